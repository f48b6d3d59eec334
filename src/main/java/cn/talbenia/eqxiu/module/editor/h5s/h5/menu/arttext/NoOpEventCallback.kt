/*
 * Empty ArtTextEventCallback, used as ArtTextMenu's default so that calls made before binding do
 * nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext

import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean

internal class NoOpEventCallback : ArtTextMenu.ArtTextEventCallback {
    override fun onStyleSelected(bean: H5sArtFontBean) {
    }

    override fun onMenuHide() {
    }

    override fun onMenuRelease() {
    }
}
