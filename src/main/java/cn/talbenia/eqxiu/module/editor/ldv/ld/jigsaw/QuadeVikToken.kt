package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

import com.google.gson.reflect.TypeToken

/**
 * Type token for parsing a single QuadeVik object with Gson.
 */
class QuadeVikToken : TypeToken<QuadeVik>()
