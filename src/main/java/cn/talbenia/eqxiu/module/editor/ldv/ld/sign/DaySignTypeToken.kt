package cn.talbenia.eqxiu.module.editor.ldv.ld.sign

import cn.talbenia.eqxiu.lib.common.domain.DaySignBean
import com.google.gson.reflect.TypeToken

/**
 * 日签TypeToken
 */
class DaySignTypeToken : TypeToken<DaySignBean>()
