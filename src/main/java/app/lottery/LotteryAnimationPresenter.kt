/*
 * Bottom menu for the selected lottery widget in the H5 editor, with edit, delete and an animation
 * submenu. prepareShow reads the selected element and its bean, then loadCurrentAnimation takes a
 * serialized copy of that bean and loads its first animation into the AnimationMenu. Each change
 * the submenu reports is previewed on the element when flagged as changed, written back as the
 * only entry of the bean's anim list, and marks the page modified. onCancel keeps the current size
 * and position but puts the copy's other css and its properties back on the bean.
 */
package app.lottery

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import anim.AnimFactory
import app.res4.AnimRes
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import editormenu.BaseEditorMenu

/**
 * 抽奖控件动画menu
 *
 */
class LotteryAnimationPresenter(activity: H5EditorActivity) :
    BaseEditorMenu<BasePresenter<*, *>>(activity), BaseMenuView.CancelListener {

    /**
     * These four are assigned in initView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llLotteryEdit: View
    private lateinit var llLotteryAnim: View
    private lateinit var llLotteryDelete: View
    private lateinit var menuAnimation: AnimationMenu

    /**
     * Bean returned by element.getElement() in prepareShow; saveAnimation and onCancel change it.
     */
    private var element5: ElementBean? = null
    /**
     * Deep copy of element5 made by backupElement; onCancel restores css and properties from it.
     */
    private var backupElement: ElementBean? = null

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Besides sliding the menu out, this also closes the animation submenu if it is still open.
     */
    override fun onHide() {
        val slideOutAnimation = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_out_to_bottom)
        contentView.visibility = View.GONE
        contentView.startAnimation(slideOutAnimation)
        val menus = listOf(menuAnimation)
        for (menu in menus) {
            if (menu.visibility == View.VISIBLE) {
                menu.hide()
            }
        }
    }

    /**
     * Geometry is copied into the backup first, so cancelling reverts animation and other styling
     * but keeps any move or resize made meanwhile.
     */
    override fun onCancel() {
        backupElement?.css?.let { css ->
            element5?.css?.let { elementCss ->
                css.width = elementCss.width
                css.height = elementCss.height
                css.left = elementCss.left
                css.top = elementCss.top
            }
        }
        // The backup's objects replace the live ones, so element5 now shares css and properties
        // with backupElement.
        element5?.css = backupElement?.css
        element5?.properties = backupElement?.properties

        // Sets the restored bean back on the element.
        restoreElement()
    }

    override fun onMenuClick(viewId: Int) {
        // Clicks that come too quickly after the last one are dropped.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (viewId == ViewIds.ll_lottery_delete) {
            activity.confirmDeleteWidget()
        } else if (viewId == ViewIds.ll_lottery_edit) {
            activity.showLotteryEditor()
        } else if (viewId == ViewIds.ll_lottery_anim) {
            showAnimationMenu()
        }
    }

    override fun onItemClick(position: Int) {}

    override fun onShow() {
        val slideInAnimation = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_in_from_bottom)
        contentView.visibility = View.VISIBLE
        contentView.startAnimation(slideInAnimation)
    }

    /**
     * element must be set before loadCurrentAnimation, which both copies the bean and reads the
     * element's animation.
     */
    override fun prepareShow() {
        element = activity.getSelectedElement()
        element5 = element?.getElement()
        loadCurrentAnimation()
    }

    override fun createContentView(): View = rootView.findViewById(ViewIds.fl_menu_lottery_root)

    override fun initView() {
        llLotteryEdit = contentView.findViewById(ViewIds.ll_lottery_edit)
        llLotteryAnim = contentView.findViewById(ViewIds.ll_lottery_anim)
        llLotteryDelete = contentView.findViewById(ViewIds.ll_lottery_delete)
        menuAnimation = contentView.findViewById(ViewIds.menu_animation)

        initAnimationMenu()
    }

    override fun bindListeners() {
        llLotteryEdit.setOnClickListener(this)
        llLotteryDelete.setOnClickListener(this)
        llLotteryAnim.setOnClickListener(this)
    }

    private fun initAnimationMenu() {
        setupAnimationMenu()
    }

    private fun setupAnimationMenu() {
        menuAnimation.setAnimationChangeListener(object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(
                animType: String,
                direction: Int,
                duration: Float,
                delay: Float,
                changed: Boolean
            ) {
                // Only flagged changes are previewed; a duration of 0 or less is previewed as 2
                // seconds, but saveAnimation still stores the raw duration.
                if (changed) {
                    applyAnimation(animType, if (duration > 0) duration else 2f, delay)
                }
                saveAnimation(animType, direction, duration, delay)
                activity.setCurrentPageModified(true)
            }
        })
        menuAnimation.setCancelListener(this)
    }

    /**
     * 在控件上预览所选动画
     */
    private fun applyAnimation(animType: String?, duration: Float, delay: Float) {
        // An empty or null type previews nothing.
        if (TextUtils.isEmpty(animType)) {
            return
        }

        var animation: Animation? = null
        // The "1" variants all map to moveIn with a different first argument; "8" and "11" also
        // need the element's centre point.
        when (animType) {
            "0" -> animation = AnimFactory.forType0(duration, delay)
            "1" -> animation = AnimFactory.moveIn(1, duration, delay)
            "1_2" -> animation = AnimFactory.moveIn(3, duration, delay)
            "1_3" -> animation = AnimFactory.moveIn(0, duration, delay)
            "1_4" -> animation = AnimFactory.moveIn(2, duration, delay)
            "4" -> animation = AnimFactory.forType4(duration, delay)
            "7" -> animation = AnimFactory.forType7(duration, delay)
            "8" -> {
                // For an element 300 wide and 200 high the centre is (150, 100); element!! throws
                // if no element is selected.
                val centerX = element!!.width / 2f
                val centerY = element!!.height / 2f
                animation = AnimFactory.forType8(duration, delay, centerX, centerY)
            }
            "9" -> animation = AnimFactory.forType9(duration, delay)
            "10" -> animation = AnimFactory.forType10(duration, delay)
            "11" -> {
                val floatCenterX = element!!.width / 2f
                val floatCenterY = element!!.height / 2f
                animation = AnimFactory.forType11(duration, delay, floatCenterX, floatCenterY)
            }
        }
        element?.startAnimation(animation)
    }

    /**
     * 加载当前元素的动画配置
     */
    private fun loadCurrentAnimation() {
        // The copy is refreshed every time the config is loaded, on prepareShow and on opening the
        // submenu, so cancel returns to the state at the latest of these.
        backupElement()

        // Values the menu shows when the element has no animation.
        var animType = ""
        var direction = -1
        var duration = 1.2f
        var delay = 0f

        element?.let { element ->
            if (element.hasAnimation()) {
                val animSubBean = element.firstAnim
                animSubBean.localAnimType?.let { animType = it }
                animSubBean.direction?.let { direction = it }
                duration = animSubBean.duration.toFloat()
                delay = animSubBean.delay.toFloat()
            }
        }
        menuAnimation.setAnimConfig(animType, direction, duration, delay)
    }

    /**
     * 保存动画配置
     */
    private fun saveAnimation(animType: String, direction: Int, duration: Float, delay: Float) {
        // Before writing, the bean is given a properties object, an anim list and a first entry
        // wherever these are missing.
        val element = this.element ?: return
        activity.refreshCurrentPage2()
        if (element.getElement().properties == null) {
            val propertiesBean = PropertiesBean()
            element.getElement().properties = propertiesBean
        }

        if (element.getElement().properties.anim == null) {
            val anim = arrayListOf<AnimSubBean>()
            element.getElement().properties.anim = anim
        }

        if (element.getElement().properties.anim.size == 0
            || element.getElement().properties.anim[0] == null
        ) {
            val animSubBean = AnimSubBean()
            element.getElement().properties.anim.add(animSubBean)
        }

        // The list is rebuilt to hold only the first animation, so any later entries are dropped.
        val animSubBean = element.firstAnim
        val anim = element.getElement().properties?.anim
        if (anim != null) {
            anim.clear()
            anim.add(animSubBean)
        }

        // Types for which checkIsMoveAnim is true are all stored as "1"; direction is saved
        // alongside.
        if (AnimSubBean.checkIsMoveAnim(animType)) {
            animSubBean.type = "1"
        } else {
            animSubBean.type = animType
        }
        animSubBean.direction = direction
        animSubBean.duration = duration.toDouble()
        animSubBean.delay = delay.toDouble()
        animSubBean.countNum = 1
    }

    /**
     * 显示动画菜单
     */
    private fun showAnimationMenu() {
        // Reloading refreshes the backup and shows the element's saved values, not what the menu
        // last displayed.
        loadCurrentAnimation()
        menuAnimation.show()
    }

    private fun backupElement() {
        backupElement = SerializationUtils.clone(element5)
    }

    private fun restoreElement() {
        element?.setElement(element5)
    }
}
