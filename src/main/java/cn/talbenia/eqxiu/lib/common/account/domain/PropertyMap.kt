/*
 * Serializable, mutable account property holder; every field defaults to null, so absent values
 * stay distinguishable from zero.
 */
package cn.talbenia.eqxiu.lib.common.account.domain

import java.io.Serializable

data class PropertyMap(
  var subCount: Int? = null,
var identityInfo: String? = null,
var orderCount: Int? = null,
var couponCount: Int? = null,
var myTplId: Int? = null,
var favoriteCount: Int? = null
)  :Serializable{

  companion object {
    private const val serialVersionUID: Long = 1
  }
}
