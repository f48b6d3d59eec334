/*
 * When the cloud task starts, the element's current src is saved as originSrc, and src and
 * lpCoverImageSrc are rebuilt as that original plus crop query strings from ImageInfo.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import app.imagecrop.ImageMogrParams
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean

class CoverSrcQueryCallback(
        private val bean: ElementBean,
        private val info: ImageInfo
):CloudTaskListener {
    override fun onStarted() {
        bean.properties.run {
            // This line comes first because both lines below read originSrc: with src "a.jpg",
            // originSrc becomes "a.jpg" and src becomes "a.jpg?" plus the crop parameters.
            originSrc = bean.properties.src
            src = "${bean.properties.originSrc}?${ImageMogrParams.cropRegionParams(info)}"
            lpCoverImageSrc = "${bean.properties.originSrc}?${ImageMogrParams.squareCropParams(info)}"
        }
    }

    override fun onStatusChanged(status: Int) {
    }

    override fun onCancelled() {
    }
}
