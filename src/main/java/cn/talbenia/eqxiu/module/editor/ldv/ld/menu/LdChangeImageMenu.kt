/*
 * Shows a menu with a single change-image button; a click hands the bound widget, which may be
 * null, to changeImageCallback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

class LdChangeImageMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs) {
    override fun getContentView(): View {
            return LayoutInflater.from(context).inflate(LayoutIds.menu_change_image_ld, this, false).also { view ->
                view.findViewById<View>(ResourceIds.ll_change_image)
                    .setOnClickListener { handleClick(it) }
            }
        }

    /**
     * The owner sets this after construction; while it is null, clicks do nothing.
     */
    var changeImageCallback: ((LdBaseWidget?) -> Unit)? = null

    override fun onReset() = Unit

    override fun onWidgetChanged() = Unit

    private fun handleClick(view: View) {
        // Clicks for which ViewUtils.isFastClick() returns true are dropped before the callback
        // runs.
        if (ViewUtils.isFastClick()) return
        changeImageCallback?.invoke(mLdWidget)
    }

    override fun getMenuType(): String {
        // Matches the "change_image" type that MenuManager assigns to image-container widgets.
        return "change_image"
    }
}
