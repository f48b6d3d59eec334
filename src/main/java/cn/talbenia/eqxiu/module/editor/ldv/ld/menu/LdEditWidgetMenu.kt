/*
 * Shows a menu with one edit button. The button's icon and label follow the bound element's type,
 * and a click passes the bound widget to editWidgetCallback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

class LdEditWidgetMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs) {
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView

    override fun getContentView(): View {
            return LayoutInflater.from(context).inflate(LayoutIds.menu_edit_widget_ld, this, false).also { view ->
                view.findViewById<View>(ResourceIds.ll_edit)
                    .setOnClickListener { handleClick(it) }
                // These lateinit fields are filled when the base constructor calls getContentView,
                // before onWidgetChanged can ever run.
                ivIcon = view.findViewById(ResourceIds.iv_icon)
                tvTitle = view.findViewById(ResourceIds.tv_title)
            }
        }

    var editWidgetCallback: ((LdBaseWidget?) -> Unit)? = null

    override fun onReset() = Unit

    override fun onWidgetChanged() {
        // MenuManager routes both QR-code and video widgets here. Video gets the change-video icon
        // and label; every other type, including a null element, gets the edit label.
        when (mLdElement?.type) {
            LdWidgetType.TYPE_VIDEO.value -> {
                ivIcon.setImageResource(DrawableRes.ic_add_video_black)
                tvTitle.text = "换视频"
            }
            else -> {
                ivIcon.setImageResource(DrawableRes.unselected_text_text_h5)
                tvTitle.text = "编辑"
            }
        }
    }

    private fun handleClick(view: View) {
        // Taps for which ViewUtils.isFastClick() returns true are ignored. Otherwise the callback
        // receives mLdWidget, which may be null.
        if (ViewUtils.isFastClick()) return
        editWidgetCallback?.invoke(mLdWidget)
    }

    override fun getMenuType(): String {
        return "edit_widget"
    }
}
