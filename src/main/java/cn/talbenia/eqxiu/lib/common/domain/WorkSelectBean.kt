/*
 * Serializable data holder for a selectable work, carrying ids, titles, cover fields and size;
 * isSelected is @Transient, so Java serialization skips it and a deserialized copy reads false.
 */
package cn.talbenia.eqxiu.lib.common.domain

import android.text.TextUtils
import java.io.Serializable

/**
 * 作品选择的bean
 */
data class WorkSelectBean(
    var id: Long = 0,
    var title: String? = null,
    var name: String? = null,
    var code: String? = null,
    var playCode: String? = null,
    var cover: String? = null,
    var coverImg: String? = null,
    var type: Int = 0,
    var workType: String?= null,
    var activityName:String?  = null,
    val coverKey: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    @Transient var isSelected: Boolean = false
): Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the fields.
     */
    companion object {
        //版本号
        private const val serialVersionUID = 1L
    }

    /**
     * Falls back to name when title is null or empty, e.g. title "" and name "A" gives "A".
     */
    fun getTitleStr(): String? {
        return if (TextUtils.isEmpty(title)) {
            name
        } else title
    }

    /**
     * Null or any unlisted workType, e.g. "h5", gives "tracker_view"; "lp" is the only value
     * renamed, to "ls".
     */
    fun getProductType(): String {
        return when (workType) {
            "lp" -> "ls"
            "form" -> "form"
            "print" -> "print"
            "video" -> "video"
            else -> "tracker_view"
        }
    }
}
