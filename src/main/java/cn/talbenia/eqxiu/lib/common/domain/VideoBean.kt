/*
 * Serializable video record that keeps both camelCase and snake_case copies of the cover,
 * transcode, resolution and duration fields, and builds a small thumbnail URL from whichever cover
 * field is set.
 */
package cn.talbenia.eqxiu.lib.common.domain

import android.text.TextUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import java.io.Serializable

data class VideoBean(var id: Long = -1, var path: String = "", var title: String = "", var product: String = "",
                     var tmbPath: String = "",
                     var coverImg: String = "",
                     var cover_img: String? = null, var transcodePath: String = "",
                     var transcode_path: String = "",
                     var resolutionH: Int = -1,
                     var resolutionW: Int = -1, var resolution_h: Int = -1, var resolution_w: Int = -1,
                     var videoDuration: Double = 0.0, val video_duration: Double = 0.0
                     , var uri: String = "", var length: Long = 0, var lastModified: Long = 0,
                     var photos: ArrayList<Photo>? = null) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    fun getImageUrl(): String {
        var coverImg = coverImg
        // An empty camelCase cover falls back to cover_img, and a null cover_img becomes an empty
        // string, so the resolver gets a non-null value.
        if (TextUtils.isEmpty(coverImg)) {
            coverImg = cover_img ?: ""
        }
        // The resolved URL gets a query asking for a 60dp by 60dp image in pixels at quality 75,
        // then goes through PictureUtil.toCutUrl.
        return PictureUtil.toCutUrl(String.format("%s?imageView2/0/w/%s/h/%s/q/75|imageslim", FileUrlUtil.instance.resolveServerUrl(coverImg),
                ViewUtils.dpToPx(60), ViewUtils.dpToPx(60)))
    }

}
