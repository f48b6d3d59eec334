/*
 * Holds nullable size, angle and color values, each defaulting to null.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ArtFontCube(
  var size: Float? = null,
  var angle: String? = null,
  var color: String? = null
) : Serializable {
  companion object {
    private const val serialVersionUID = 1L
  }
}
