/*
 * Serializable product settings for a page form: payment and stock deduction types default to 1,
 * and a nested seller holds contact details and a QR code image.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class PageFormProductSettingsBean(
		var paymentType: Int? = 1,
		var seller: SellerBean? = null,
		var stockDeductionType: Int? = 1) : Serializable {

	companion object {
		private const val serialVersionUID = 1L
	}

	/**
	 * nickName, phone and qrcCodeImg have no defaults, so callers must always pass them.
	 */
	data class SellerBean(
			var contactType: Int? = 1,
			var nickName: String?,
			var phone: String?,
			var qrcCodeImg: QrcCodeImg?) : Serializable {
		companion object {
			private const val serialVersionUID = 1L
		}
	}

	data class QrcCodeImg(
			var cropInfo: String? = null,
			var height: String?,
			var src: String?,
			var width: String?) : Serializable {
		companion object {
			private const val serialVersionUID = 1L
		}
	}
}
