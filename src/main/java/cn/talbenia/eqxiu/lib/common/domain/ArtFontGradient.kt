/*
 * Holds gradient settings and renders them as a CSS linear-gradient value.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ArtFontGradient(
  var angle: Int? = null,
  var colors: ArtFontColors? = null,
  var enabled: Boolean? = null
) : Serializable {
  companion object {
    private const val serialVersionUID = 1L
  }

  /**
   * Angle 45 with colors #fff and #000 yields linear-gradient(45deg, #fff 0%, #000 100%); any null
   * part appears as the text null.
   */
  val gradientImage: String get() {
    return "linear-gradient(" + angle + "deg, " + colors?.color0 + " 0%, " + colors?.color1 + " 100%)"
  }
}
