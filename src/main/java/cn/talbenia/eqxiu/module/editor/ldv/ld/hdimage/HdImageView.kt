/*
 * Presenter callbacks: onWorkLoaded delivers the fetched work, and onHdImageReady is the failure
 * exit.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.hdimage

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

interface HdImageView : IBaseView {
    fun onWorkLoaded(quadeVik: QuadeVik)
    fun onHdImageReady()
}
