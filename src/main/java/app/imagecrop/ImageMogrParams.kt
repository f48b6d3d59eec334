/*
 * Builds image-processing parameter strings: each auto-orients first, then cuts either a centred
 * square or an offset rectangle.
 */
package app.imagecrop

import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import kotlin.math.min

object ImageMogrParams {

    /**
     * 生成1:1正方形裁剪参数
     */
    fun squareCropParams(imageInfo: ImageInfo): String {
        // For an 800x600 image this gives 600, so the cut is 600x600.
        val minEdge = min(imageInfo.width, imageInfo.height)
        return "imageMogr2/auto-orient|imageMogr2/gravity/Center/cut/${minEdge}x$minEdge"
    }

    /**
     * 生成矩形区域裁剪参数
     */
    fun cropRegionParams(imageInfo: ImageInfo): String {
        return "imageMogr2/auto-orient|imageMogr2/auto-orient/cut/!${imageInfo.width}x${imageInfo.height}a" +
                "${imageInfo.left}a${imageInfo.top}"
    }
}
