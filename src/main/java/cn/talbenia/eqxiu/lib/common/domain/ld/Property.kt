/*
 * Holds the editable attributes of one page element, such as image source, text, QR settings,
 * art-font effects, crop, container and video metadata, and can be serialized. Besides the fields,
 * it derives three values on demand: a CSS background-image JSON from backgroundImage, and a local
 * video file name and path from src. These getters read the current field values on every access,
 * so they follow later changes to the fields.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import cn.talbenia.eqxiu.lib.common.domain.ArtFontCube
import cn.talbenia.eqxiu.lib.common.domain.ArtFontGradient
import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow
import cn.talbenia.eqxiu.lib.common.domain.ArtFontShake
import cn.talbenia.eqxiu.lib.common.domain.ArtFontStroke
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import storage.StoragePaths
import java.io.Serializable
import org.json.JSONObject

data class Property(
    var lock: Boolean = false,
    var src: String? = null,
    var pureSrc: String? = null,
    var backgroundColor: String? = null,
    var foregroundColor: String? = null,
    var text: String? = null,
    var qcType: Int? = null,
    var type: Int = 0,

    var card: Card? = null,

    var centerLogo: ByteArray? = null,
    var wxQRLink: String? = null,
    var content: String? = null,
    var items: ArrayList<SvgFill>? = null,
    var url: String? = null,
    var stroke: ArtFontStroke? = null,
    var cube: List<ArtFontCube>? = null,
    var shadow: ArtFontShadow? = null,
    var dropShadow: ArtFontShadow? = null,
    var gradient: ArtFontGradient? = null,
    var lastModifyColor: String? = null,
    var shake: ArtFontShake? = null,
    var angle: Int? = null,
    var backgroundImage: String? = null,
    var crop: Crop? = null,
    var art: Art? = null,
    var borderRadius: BorderRadius? = null,
    /**
     * 字体
     */
    var fontstylename: String? = null,
    /**
     * 动画贴纸
     */
    var chartlet: Any? = null,
    var goodsInfo: CopyrightGoodsInfo? = null,
    var hasCopyright: Boolean? = null,
    var rotateX: Any? = null,
    var rotateY: Any? = null,
    var words: ArrayList<CopyrightGoodsInfo>? = null,
    var frames: FramesWrapper? = null,
    var markLabel: String? = null,
    // 容器属性
    var container: Container? = null,
    // 视频封面
    var videoCover: String? = null,
    var videoDuration: Float? = null,
    var videoWidth: Int? = null,
    var videoHeight: Int? = null
) : Serializable {
    // Flipped when given a rotation of 180 or a true flag
    fun shouldFlip(obj: Any?): Boolean {
        // Any other type, including null or a numeric string, leaves this false.
        var flip = false
        if (obj is Number) {
            // toInt truncates, so 180.9 counts as 180 and returns true, while -180 does not.
            if (obj.toInt() == 180) {
                flip = true
            }
        } else if (obj is Boolean) {
            flip = obj
        }
        return flip
    }

    val jsonObject: JSONObject
        get() {
            // A new object is built on each access, so callers can modify it without affecting
            // later calls.
            val json = JSONObject()
            // The converted address is wrapped in CSS url('...') syntax.
            val url = "url('${PictureUtil.toCutUrl(backgroundImage)}')"
            json.put("background-image", url)
            return json
        }

    val localVideoFileName: String
        get() = "${(FileUrlUtil.resolveServerUrl(src) ?: "").hashCode()}.mp4"

    val localVideoPath: String
        get() = StoragePaths.VIDEO_DIR + localVideoFileName

    companion object {
        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = 1L
    }
}
