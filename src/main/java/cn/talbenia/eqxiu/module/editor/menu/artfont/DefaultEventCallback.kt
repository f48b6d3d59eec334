/*
 * Provides a no-op EventCallback used as ArtFontMenu's default, so the menu works before a real
 * callback is set.
 */
package cn.talbenia.eqxiu.module.editor.menu.artfont

import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean

internal class DefaultEventCallback : ArtFontMenu.EventCallback {

    override fun onViewDetached() {}

    override fun onFontSelected(bean: ArtFontBean) {}

    override fun onViewAttached() {}

}
