/*
 * After a successful upload, src and originSrc point at the returned url, and lpCoverImageSrc is
 * set to that url plus a square crop query from info.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import app.imagecrop.ImageMogrParams
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget

class ImageUploadCallback(private val bean: ElementBean,
                          private val info: ImageInfo
)
    : UploadCallback<String?
        > {
    override fun onFailed() {
    }

    override fun onUploaded(url: String?, size: Long) {
        // A null url leaves the bean unchanged, onFailed also changes nothing, and size is not
        // used.
        url?.let {
            bean.properties.run{
                src = url
                originSrc = url
                lpCoverImageSrc = "$url?${ImageMogrParams.squareCropParams(info)}"
            }
        }
    }
}
