/*
 * On upload success, points an image element at the returned URL and derives its square cover URL
 * from that URL; failures change nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView

/**
 * 上传回调
 */
class LpImageUploadCallback(
    private val bean: ElementBean,
    private val info: ImageInfo
) : UploadCallback<String> {
    override fun onUploaded(t: String?, sizeS: Long) {
        // A null result leaves the element untouched. Otherwise src and originSrc both take the
        // URL, and only the cover gets the square-crop query.
        t?.let {
            bean.properties.src = it
            bean.properties.originSrc = it
            bean.properties.lpCoverImageSrc = "$it?${LongPageImageView.squareCropUrl(info)}"
        }
    }

    override fun onFailed() {

    }
}
