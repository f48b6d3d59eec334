/*
 * Holds one art-font style record whose fields all default to null, so a missing value stays null;
 * the property field nests further styling.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ArtFontBean(
  var createTime: Long? = null,
  var deleteFlag: Int? = null,
  var elements: Any? = null,
  var id: Int? = null,
  var property: ArtFontProperty? = null,
  var styleCover: String? = null,
  var styleLable: String? = null,
  var styleName: String? = null,
  var styleSort: Int? = null,
  var styleStatus: Int? = null,
  var styleType: Int? = null,
  var updateTime: Long? = null
) : Serializable {
  companion object {
    /**
     * Fixed stream version for Java serialization of instances.
     */
    private const val serialVersionUID = 1L
  }
}
