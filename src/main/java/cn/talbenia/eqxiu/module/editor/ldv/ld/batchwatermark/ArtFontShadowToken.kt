/*
 * Gson type token that keeps ArtFontShadow's type for deserialization.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow

import com.google.gson.reflect.TypeToken

class ArtFontShadowToken : TypeToken<ArtFontShadow>() {
}
