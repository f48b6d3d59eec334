/*
 * Base for bottom menus bound to a form widget: subclasses supply the content view and a type
 * string, and react in onWidgetBound once setWidget has stored the widget and its element. show
 * and hide switch visibility with slide animations.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import res.R

abstract class BaseFormMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var mElement: ElementBean? = null
    var mLpWidget: FormWidget? = null

    open fun hide() {
        visibility = GONE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_out_to_bottom))
    }

    fun show() {
        visibility = VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_in_from_bottom))
    }

    abstract val contentView: View
    abstract val menuType: String

    abstract fun onWidgetBound()
    fun setWidget(widget: FormWidget?) {
        this.mLpWidget = widget
        mElement = widget?.elementBean
        onWidgetBound()
    }

    /**
     * Runs in the base constructor, so a subclass's contentView getter executes before that
     * subclass's own property initializers.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(contentView)
    }

    companion object
}
