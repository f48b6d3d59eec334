/*
 * Holds a two-color pair whose fields map to the JSON keys "0" and "1" through Gson.
 */
package cn.talbenia.eqxiu.lib.common.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArtFontColors(
  @SerializedName("0") var color0: String? = null,
  @SerializedName("1") var color1: String? = null
) : Serializable {
  companion object {
    private const val serialVersionUID = 1L
  }
}
