/*
 * Holds the form values entered for batch-producing a template, with each template type using its
 * own group of nullable string fields. A list of nested option beans carries per-person entries
 * such as name, contact details and a fold flag. The type string also decides which numeric
 * category id getCategoryId returns.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction

import java.io.Serializable
import java.util.ArrayList

data class BatchMakeEditorBean(
    var type: String? = null,

    // 我的婚礼
    var groomName: String? = null,
    var brideName: String? = null,

    // 精彩会议类
    var address: String? = null,
    var phone: String? = null,
    var meetingName: String? = null,
    var meetingTheme: String? = null,
    var holdingTime: String? = null,
    var orgnanizer: String? = null,


    //个人形象类
    var honorDate: Long? = null,
    var mainBody: String? = null,


    //名片logo 填写
    var idCardEnterpriseName: String? = null,
    var netWorkAddress: String? = null,
    var themeWords: String? = null,

    var qrCode: String? = null,
    var qrCodeGuide: String? = null,

    var logo: String? = null,

    var weddingOrMeetingOptions: ArrayList<BatchMakeOptionBean>? = null
) : Serializable {

    // Maps the template type to its category; unknown or missing types fall back to the default category
    fun getCategoryId(): Long {
        // This default is returned when type is null or matches none of "1" to "4". For example,
        // type "5" returns 896260.
        var tempCategoryId = 896260L
        if (type != null) {
            // The when branches match exact strings, so values such as "01" or " 1" fall through
            // to the default.
            when (type) {
                "1" -> {
                    tempCategoryId = 896392L
                }
                "2" -> {
                    tempCategoryId = 895454L
                }
                "3" -> {
                    tempCategoryId = 896278L
                }
                "4" -> {
                    tempCategoryId = 896333L
                }
            }
        }

        return tempCategoryId

    }

    companion object {
        /**
         * A fixed id keeps serialized instances readable after compatible field changes.
         */
        private const val serialVersionUID = 1L
    }


    /**
     * This is the element type of weddingOrMeetingOptions. It must itself be Serializable so the
     * outer bean's list can be serialized.
     */
    data class BatchMakeOptionBean(
        var moniker: String? = null,
        var englishName: String? = null,
        var position: String? = null,
        var phone: String? = null,
        var email: String? = null,
        var qrCode: String? = null,
        var awards: String? = null,
        var cardType: String? = null,
        var fold: Boolean? = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
