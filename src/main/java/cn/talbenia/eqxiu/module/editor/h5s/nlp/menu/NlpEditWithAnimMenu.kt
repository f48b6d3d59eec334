/*
 * Shows a menu for the bound widget with an edit entry and an animation entry. Opening the
 * animation entry deep-copies the element as a backup, loads the widget's first animation into
 * AnimationMenu and shows it. Each change reported by AnimationMenu can preview the animation, and
 * is then written into the element as its only animation. Cancel puts back the backed-up css and
 * properties but keeps the current size and position, while confirm only notifies the height
 * listener. onWidgetBound resets a flag so widgetElementChangedCallback fires at most once per
 * binding, before the first animation change is stored.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationTypes
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget

class NlpEditWithAnimMenu : BaseNlpMenu, BaseMenuView.CancelListener, View.OnClickListener, BaseMenuView.ConfirmListener {

    /**
     * Set by fillMenuAnimation each time the animation menu opens, and read by onCancel; it stays
     * null until the menu is first opened.
     */
    var originElement: ElementBean? = null
    lateinit var menuAnimation: AnimationMenu
    lateinit var llEdit: View
    lateinit var tvEdit: TextView
    lateinit var ivEdit: ImageView
    lateinit var llAnim: View

    var editWidgetCallback: ((BaseWidget?) -> Unit)? = null
    var widgetElementChangedCallback: ((ElementBean) -> Unit)? = null
    /**
     * Cleared in onWidgetBound and set by recordElementOnce, so the element is reported only once
     * per binding.
     */
    var elementDataRecorded = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_nlp_edit_with_anim, this, false)
        menuAnimation = view.findViewById(ViewIds.menu_animation)
        llEdit = view.findViewById(ViewIds.ll_edit)
        tvEdit = view.findViewById(ViewIds.tv_edit)
        ivEdit = view.findViewById(ViewIds.iv_edit)
        llAnim = view.findViewById(ViewIds.ll_anim)
        initAnimationListeners()
        bindClickListeners()
        return view
    }

    override fun getMenuHeight(): Int {
        // Returns 1 while the animation sub-menu is visible and 0 otherwise; openAnimMenu,
        // onCancel and onConfirm notify mMenuHeightChangeListener after that visibility may have
        // changed.
        return if (menuAnimation.visibility == View.VISIBLE) 1 else 0
    }

    override fun getMenuType(): String {
        return "edit_with_anim"
    }

    private fun backupOriginElement() {
        // A deep copy is needed because applyAnimation edits mElement's properties in place, and a
        // shared reference would change the backup as well.
        originElement = SerializationUtils.deepCopy(mElement)
    }

    private fun recordElementOnce() {
        if (elementDataRecorded) return
        mElement?.let { widgetElementChangedCallback?.invoke(it) }
        elementDataRecorded = true
    }

    private fun updateEditText() {
        ivEdit.setImageResource(DrawableRes.unselected_text_text_h5)
        // A VideoCoverWidget gets the video icon and the change-video label, replacing the icon
        // set just above; every other widget keeps the text icon and the edit label.
        val text = if (baseWidget is VideoCoverWidget) {
            ivEdit.setImageResource(DrawableRes.unselected_vedio_h5)
            "换视频"
        } else {
            "编辑"
        }
        tvEdit.text = text
    }

    private fun initAnimationListeners() {
        bindAnimationListeners()
    }

    private fun bindAnimationListeners() {
        menuAnimation.setAnimationChangeListener(object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(type: String, direction: Int, animTime: Float, delayTime: Float, isSelected: Boolean) {
                // The preview runs only for a selected option. A non-positive animTime is
                // previewed with 2f, while applyAnimation still stores the given value; for
                // example, 0 previews with 2f but is saved as 0.0.
                if (isSelected) {
                    baseWidget?.let {
                        AnimationTypes.applyAnimation(type, if (animTime > 0f) animTime else 2f, delayTime, it)
                    }
                }
                // Recording comes before applyAnimation, so the callback sees the element before
                // this change is written.
                recordElementOnce()
                applyAnimation(type, direction, animTime, delayTime)
            }
        })
        menuAnimation.setCancelListener(this)
        menuAnimation.setConfirmListener(this)
    }

    private fun applyAnimation(type: String, direction: Int, animTime: Float, delayTime: Float) {
        // Missing properties and anim lists are created first, so the checks below can read index
        // 0.
        baseWidget ?: return
        if (baseWidget?.element?.properties == null) {
            baseWidget?.element?.properties = PropertiesBean()
        }
        if (baseWidget?.element?.properties?.anim == null) {
            baseWidget?.element?.properties?.anim = ArrayList()
        }

        val emptyAnimList = baseWidget != null && baseWidget?.element?.properties?.anim?.size == 0
        // An empty list, or a null first slot, gets a fresh AnimSubBean at index 0.
        if (emptyAnimList || baseWidget?.element?.properties?.anim!!.get(0) == null) {
            baseWidget?.element?.properties?.anim?.add(0, AnimSubBean())
        }

        // the element keeps only its first animation
        val anim = baseWidget?.firstAnim
        // Every entry after the first is dropped; a list of three animations becomes just
        // firstAnim.
        baseWidget?.element?.properties?.anim?.apply {
            clear()
            add(anim)
        }

        // Each type that checkIsMoveAnim accepts is stored as "1"; any other type is stored
        // unchanged.
        if (AnimSubBean.checkIsMoveAnim(type)) {
            anim?.type = "1"
        } else {
            anim?.type = type
        }
        anim?.direction = direction
        anim?.duration = animTime.toDouble()
        anim?.delay = delayTime.toDouble()
        anim?.countNum = 1
    }

    private fun bindClickListeners() {
        llEdit.setOnClickListener(this)
        llAnim.setOnClickListener(this)
    }

    override fun onWidgetBound() {
        elementDataRecorded = false
        updateEditText()
    }

    private fun openAnimMenu() {
        fillMenuAnimation()
        menuAnimation.show()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    private fun fillMenuAnimation() {
        backupOriginElement()
        val animType: String
        val direction: Int
        val animTime: Float
        val delayTime: Float
        // With no animation, the menu opens with an empty type, direction -1, time 1.2f and delay
        // 0f. An existing animation with no localAnimType falls back to "", and one with no
        // direction falls back to -1.
        if (baseWidget != null && baseWidget?.hasAnimation() == true) {
            val anim = baseWidget!!.firstAnim
            animType = anim.localAnimType ?: ""
            direction = anim.direction ?: -1
            animTime = anim.duration.toFloat()
            delayTime = anim.delay.toFloat()
        } else {
            animType = ""
            direction = -1
            animTime = 1.2f
            delayTime = 0f
        }
        menuAnimation.setAnimConfig(animType, direction, animTime, delayTime)
    }

    // restores the backed-up css and properties, keeping the current size and position
    override fun onCancel() {
        // The current width, height, left and top are copied into the backup first, so cancelling
        // does not undo moves or resizes made while the menu was open.
        originElement?.apply {
            css?.let { originCss ->
                mElement?.css?.let { currentCss ->
                    originCss.width = currentCss.width
                    originCss.height = currentCss.height
                    originCss.left = currentCss.left
                    originCss.top = currentCss.top
                }
            }
        }
        // The backup's own css and properties objects are assigned here, not copies of them.
        mElement?.apply {
            css = originElement?.css
            properties = originElement?.properties
        }
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun onConfirm() {
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are ignored, so the menu cannot be opened twice.
        if (ViewUtils.isFastDoubleClick()) return
        when (v.id) {
            // baseWidget is passed as is and may be null.
            ViewIds.ll_edit -> editWidgetCallback?.invoke(baseWidget)
            ViewIds.ll_anim -> openAnimMenu()
        }
    }

    override fun hide() {
        super.hide()
        // The animation sub-menu is hidden only when it is currently visible.
        hideMenuAnimation()
    }

    private fun hideMenuAnimation() {
        if (menuAnimation.visibility == View.VISIBLE) {
            menuAnimation.hide()
        }
    }
}
