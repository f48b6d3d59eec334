/*
 * When a cloud crop task starts, rewrites an element's image sources: src and lpCoverImageSrc
 * become the original URL plus crop query strings built by LongPageImageView from the ImageInfo.
 * Status and cancel events are ignored.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView

/**
 * 动态裁剪任务监听器
 */
class LpImageCropCallback(
    private val bean: ElementBean,
    private val info: ImageInfo
) : CloudTaskListener {
    override fun onStatusChanged(status: Int) {}

    override fun onCancelled() {}

    override fun onStarted() {
        // originSrc must be saved first because both new URLs are built from it; for example, src
        // a.jpg gives originSrc a.jpg and src a.jpg?<crop query>.
        bean.properties.originSrc = bean.properties.src
        bean.properties.src = "${bean.properties.originSrc}?${LongPageImageView.cropUrl(info)}"
        bean.properties.lpCoverImageSrc = "${bean.properties.originSrc}?${LongPageImageView.squareCropUrl(info)}"
    }
}
