/*
 * Gson type token that describes a nullable ResultBean of ArtFontBean, used when parsing art-font
 * responses.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ArtFontTypeToken : TypeToken<ResultBean<ArtFontBean?, *, *>?>()
