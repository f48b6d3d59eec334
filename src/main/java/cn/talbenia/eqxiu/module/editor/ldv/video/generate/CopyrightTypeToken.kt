package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import cn.talbenia.eqxiu.lib.common.domain.Copyright
import com.google.gson.reflect.TypeToken

class CopyrightTypeToken : TypeToken<Copyright>()
