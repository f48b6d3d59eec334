/*
 * When the task starts, src is copied to originSrc, and lpCoverImageSrc is updated only when
 * imageInfo is an ImageInfo; src itself stays unchanged.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import app.imagecrop.ImageMogrParams
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget

class ImageInfoSrcCallback(private val bean: ElementBean)
    : CloudTaskListener{

    override fun onStarted() {
        bean.properties.run{
            originSrc = bean.properties.src
            (bean.imageInfo as? ImageInfo)?.let {
                lpCoverImageSrc = "${bean.properties.originSrc}?${ImageMogrParams.squareCropParams(it)}"
            }
        }
    }

    override fun onStatusChanged(status: Int) {
    }

    override fun onCancelled() {
    }

}
