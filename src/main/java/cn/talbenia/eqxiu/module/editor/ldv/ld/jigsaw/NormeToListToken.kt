package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.NormeTo

import com.google.gson.reflect.TypeToken

/**
 * Lets Gson parse a JSON array into List<NormeTo> despite type erasure.
 */
class NormeToListToken : TypeToken<List<NormeTo>>()
