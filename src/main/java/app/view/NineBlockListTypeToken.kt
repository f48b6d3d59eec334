package app.view

import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain.NineBlockTemplate

import com.google.gson.reflect.TypeToken

/**
 * 泛型
 */
class NineBlockListTypeToken : TypeToken<List<NineBlockTemplate>>()
