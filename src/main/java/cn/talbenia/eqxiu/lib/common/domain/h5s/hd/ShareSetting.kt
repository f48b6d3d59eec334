/*
 * Holds share-page settings as a mutable, serializable data class; every property has a default,
 * so an empty instance can be built and filled field by field, and companion constants hold fixed
 * code values.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable
import java.util.ArrayList

data class ShareSetting(
    var PCflag: Int = 0,
    var actKeySetting: ActKeySetting? = null,
    var advarues: ArrayList<Advarue>? = null,
    var btnName: String? = null,
    var codeImg: String? = null,   //二维码
    var coverKey: String? = null,

    //宣传描述
    var eqxDesc: String? = null,
    var flag: Int = 0,
    var hrefUrl: String? = null,    //左侧图片点击跳转的链接
    var imgUrl0: Any? = null,    //专属二维码logo
    var imgUrl1: Any? = null,    //二维码引导页的背景
    var noSharing: Int = 0,          //0-分享页，1-不需要分享页
    var phone: String? = null,    //联系电话
    var shareLinks: String? = null,    //分享链接
    var shareRadio: Int? = null,    //传播设置，1-二维码，2-链接
    var onceRadio: String? = null,
    var oldOnceRadio: String? = null,

    //立即关注，关注加粉
    var soonAttent: String? = null,

    //再次关注，优雅回头
    var oldAttent: String? = null,

    //底部栏赞助
    var sponsor: String? = null,

    //底部微信号
    var wxNo: String? = null

) : Serializable {
    companion object {
        /**
         * Kept as strings, while the share modes below are Int.
         */
        const val TRY_ONCE_AGAIN_HIDE = "2"
        const val TRY_ONCE_AGAIN_SHOW = "1"

        /**
         * These match the values the shareRadio comment lists: 1 for QR code and 2 for link.
         */
        const val SHARE_RADIO_TYPE_QR_CODE = 1            //二维码
        const val SHARE_RADIO_TYPE_LINK = 2               //链接

        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }

}
