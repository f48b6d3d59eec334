/*
 * Builds the editor's bullet-chat element from the widget_bullet_chat layout. It has an icon-font
 * glyph in the edit text view and two frames whose backgrounds are tinted from the element's
 * properties. getContentView binds the views and applies colours once through setViewData.
 * applyColors can be called again later with another bean to recolour the same views.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bullet

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import res.R
import util.ColorUtils
import app.util.ViewUtils

class BulletElementView(context: Context, bean: ElementBean?) : BaseWidget(context, bean) {

    private lateinit var tvBulletChat: TextView
    private lateinit var tvBulletEdit: TextView
    private lateinit var flOne: FrameLayout
    private lateinit var flTwo: FrameLayout

    override fun getContentView(): View {
        val parent = ViewUtils.inflate(R.layout.widget_bullet_chat)
        tvBulletChat = parent.findViewById(R.id.tv_bullet_chat)
        tvBulletEdit = parent.findViewById(R.id.tv_bullet_edit)
        flOne = parent.findViewById(R.id.fl_one)
        flTwo = parent.findViewById(R.id.fl_two)
        // createFromAsset is called on every getContentView and throws if the font asset is
        // missing.
        val typeface = Typeface.createFromAsset(activity.assets, "eqxiuallfont.ttf")
        tvBulletEdit.typeface = typeface
        tvBulletEdit.text = "\uEAF4"
        tvBulletEdit.gravity = Gravity.CENTER
        // With a null element no colours are applied, and the views keep the colours from the
        // layout.
        element?.let { setViewData(it) }
        return parent
    }

    override fun onElementBound() {
        setIcons(0, -1, -1, 0)
    }

    /**
     * bgColor and iconColor are applied separately: when either is null, its views stay as they
     * are. A frame is only tinted when its background is a GradientDrawable.
     */
    fun applyColors(bean: ElementBean?) {
        bean?.properties?.bgColor?.let { colorText ->
            (flOne.background as? GradientDrawable)?.setColor(ColorUtils.parseColor(colorText))
            (flTwo.background as? GradientDrawable)?.setColor(ColorUtils.parseColor(colorText))
        }
        bean?.properties?.iconColor?.let { colorText ->
            tvBulletChat.setTextColor(ColorUtils.parseColor(colorText))
            tvBulletEdit.setTextColor(ColorUtils.parseColor(colorText))
        }
    }

    fun setViewData(bean: ElementBean) {
        applyColors(bean)
    }
}
