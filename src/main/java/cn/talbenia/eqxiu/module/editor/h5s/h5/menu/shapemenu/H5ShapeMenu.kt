/*
 * Shows a bottom editor menu for the selected element that opens a fill-color submenu or an
 * animation submenu. prepareShow reads the selected view from the activity into the inherited
 * element field and its data bean into element4, then loads both submenus from that data. Each
 * refresh deep-copies element4 into elementBackup first, so onCancel can restore styles and
 * properties from the snapshot. Color changes write the fill into the element's items and redraw
 * it. Animation changes can preview on the view and always store the settings as the element's
 * single animation entry, and both paths mark the current page as modified.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.shapemenu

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
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ItemBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.ShapeElement

import editormenu.BaseEditorMenu

/**
 * Acts as the cancel listener of both submenus, so backing out of either one runs onCancel.
 */
class H5ShapeMenu(activity: H5EditorActivity) : BaseEditorMenu<BasePresenter<*, *>?>(activity), BaseMenuView.CancelListener {
    private lateinit var menuShapeColor: ColorMenu
    private lateinit var menuAnimation: AnimationMenu

    private lateinit var llShapeColor: View
    private lateinit var llLotteryAnim: View

    /**
     * Data bean of the selected view, edited in place by both submenus; null when no element is
     * selected.
     */
    private var element4: ElementBean? = null
    /**
     * Snapshot taken by each refresh call; onCancel restores from it, so it only covers changes
     * made since the latest submenu refresh.
     */
    private var elementBackup: ElementBean? = null

    override fun createContentView(): View = rootView.findViewById(ViewIds.fl_menu_shape_root)

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initView() {
        llShapeColor = controlView.findViewById(ViewIds.ll_shape_color)
        llLotteryAnim = controlView.findViewById(ViewIds.ll_shape_anim)
        menuAnimation = controlView.findViewById(ViewIds.menu_shape_animation)
        menuShapeColor = controlView.findViewById(ViewIds.menu_shape_color)

        // Submenu callbacks are wired here, after the submenu views have been looked up above.
        setupMenus()
    }

    override fun bindListeners() {
        llShapeColor!!.setOnClickListener(this)
        llLotteryAnim!!.setOnClickListener(this)
    }

    /**
     * Must run before either submenu opens, because both refresh methods read element and element4
     * set here.
     */
    override fun prepareShow() {
        val baseView = activity.getSelectedElement()
        element = baseView
        element4 = baseView?.element
        refreshAnimationMenu()
        refreshShapeColorMenu()
    }

    override fun onShow() {
        val inAnim: Animation = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_in_from_bottom)
        controlView.visibility = View.VISIBLE
        controlView.startAnimation(inAnim)
    }

    override fun onHide() {
        val outAnim: Animation = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_out_to_bottom)
        controlView.visibility = View.GONE
        controlView.startAnimation(outAnim)

        // A submenu still open when this menu hides is closed too, so it does not stay on screen
        // by itself.
        val menuViews: Array<BaseMenuView> = arrayOf(menuAnimation, menuShapeColor)
        for (v in menuViews) {
            if (v.visibility == View.VISIBLE) {
                v.hide()
            }
        }
    }

    override fun onItemClick(id: Int) {}

    override fun onMenuClick(id: Int) {
        // Rapid repeated taps are ignored so a submenu is not refreshed and shown twice.
        if (ViewUtils.isFastClick()) return
        if (id == ViewIds.ll_shape_color) {
            showShapeColorMenu()
        } else if (id == ViewIds.ll_shape_anim) {
            showAnimationMenu()
        }
    }

    private fun showAnimationMenu() {
        // Refreshing on open also retakes the backup, so cancel reverts only what changed during
        // this opening.
        refreshAnimationMenu()
        menuAnimation!!.show()
    }

    private fun showShapeColorMenu() {
        refreshShapeColorMenu()
        menuShapeColor!!.show()
    }

    /**
     * Size and position come from the live element, while everything else reverts. Example: backup
     * left 10, current left 40; the backup's left becomes 40, then the backup css is put back, so
     * the element stays at 40 but its color and animation revert.
     */
    override fun onCancel() {
        // 将当前的尺寸和位置保留到备份样式中，再恢复备份的样式与属性
        val originalCss = elementBackup?.css
        if (originalCss != null) {
            val propCss: CssBean? = element4?.css
            if (propCss != null) {
                originalCss.width = propCss.width
                originalCss.height = propCss.height
                originalCss.left = propCss.left
                originalCss.top = propCss.top
            }
        }

        // The backup's css and properties objects are assigned directly, so element4 and
        // elementBackup share them afterwards.
        element4?.css = elementBackup?.css
        element4?.properties = elementBackup?.properties
        // Pushes the restored bean back onto the selected view.
        commitElement()
    }

    private fun backupElement() {
        elementBackup = SerializationUtils.deepCopy(element4)
    }

    fun getElement(): ElementBean? = element4

    private fun commitElement() {
        val w = element
        if (w != null) {
            w.element = element4
        }
    }

    private fun setupMenus() {
        setupAnimationMenu()
        setupShapeColorMenu()
    }

    private fun setupAnimationMenu() {
        val menu = menuAnimation ?: return

        menu.setAnimationChangeListener(object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(animType: String, direction: Int, duration: Float, delay: Float, play: Boolean) {
                if (play) {
                    // Previews only when play is set; a duration of 0 or less previews for 2 while
                    // the stored duration stays as given. Example: duration 0 previews for 2
                    // seconds and saves 0.
                    animAtFixedDuration(animType, if (duration > 0) duration else 2f, delay)
                }
                // Settings are saved whether or not a preview ran.
                applyAnimSettings(animType, direction, duration, delay)
                activity.setCurrentPageModified(true)
            }
        })

        menu.cancelListener = this
    }

    private fun setupShapeColorMenu() {
        val menu = menuShapeColor ?: return

        menu.colorChangeCallback = { newColor ->
            val itemsToTraverse: List<ItemBean?>? = element4?.properties?.items

            if (itemsToTraverse != null) {
                // Every non-null item gets the same new fill; null entries are skipped.
                for (itemBean: ItemBean? in itemsToTraverse) {
                    if (itemBean == null) {
                        continue
                    }
                    itemBean.fill = newColor
                }
            }

            val w = element
            if (w is ShapeElement) {
                // Only a ShapeElement view is redrawn; for any other view, only the data changes.
                w.updateElement(getElement())
            }

            activity.setCurrentPageModified(true)
        }

        menu.cancelListener = this
    }

    private fun refreshShapeColorMenu() {
        backupElement()

        // 设置颜色
        val itemsToTraverse: List<ItemBean?>? = element4?.properties?.items

        // Only the first item's fill seeds the picker; a null first item or a null fill leaves the
        // picker's color unchanged.
        if (itemsToTraverse != null && itemsToTraverse.size > 0) {
            val itemBean: ItemBean? = itemsToTraverse[0]
            if (itemBean == null) {
                return
            }
            val fill: String? = itemBean.fill
            fill?.let { menuShapeColor?.setColor(it) }
        }
    }

    private fun refreshAnimationMenu() {
        backupElement()

        val path: String
        val direction: Int
        val duration: Float
        val delay: Float

        val w = element
        // Without an animation, the picker gets the defaults: empty type, direction -1, duration
        // 1.2, delay 0. A missing type or direction falls back to "" or -1.
        if (w != null && w.hasAnimation()) {
            val firstAnim: AnimSubBean = w.firstAnim
            path = firstAnim.localAnimType ?: ""
            direction = firstAnim.direction ?: -1
            duration = firstAnim.duration.toFloat()
            delay = firstAnim.delay.toFloat()
        } else {
            path = ""
            direction = -1
            duration = 1.2f
            delay = 0f
        }

        menuAnimation?.setAnimConfig(path, direction, duration, delay)
    }

    private fun animAtFixedDuration(animType: String, duration: Float, delay: Float) {
        // An empty type gives no preview.
        if (TextUtils.isEmpty(animType)) return

        var animation: Animation? = null
        when (animType) {
            "" -> {
                return
            }
            "11" -> {
                // This factory call and the one for "8" also receive half the view's width and
                // height, the view's centre point.
                animation = AnimFactory.createType11Animation(duration, delay, element!!.width / 2.0f, element!!.height / 2.0f)
            }
            "10" -> {
                animation = AnimFactory.createType10Animation(duration, delay)
            }
            "9" -> {
                animation = AnimFactory.createType9Animation(duration, delay)
            }
            "8" -> {
                animation = AnimFactory.createType8Animation(duration, delay, element!!.width / 2.0f, element!!.height / 2.0f)
            }
            "7" -> {
                animation = AnimFactory.createType7Animation(duration, delay)
            }
            "4" -> {
                animation = AnimFactory.createType4Animation(duration, delay)
            }
            "1_3" -> {
                animation = AnimFactory.createMoveAnimation(0, duration, delay)
            }
            "1_4" -> {
                animation = AnimFactory.createMoveAnimation(2, duration, delay)
            }
            "1_2" -> {
                animation = AnimFactory.createMoveAnimation(3, duration, delay)
            }
            "1" -> {
                animation = AnimFactory.createMoveAnimation(1, duration, delay)
            }
            "0" -> {
                animation = AnimFactory.createType0Animation(duration, delay)
            }
            else -> {
            }
        }
        // Plays on the selected view; an unknown type leaves animation null.
        element?.startAnimation(animation)
    }

    /**
     * @param animType  动画类型
     * @param direction 方向
     * @param duration  时长
     * @param delay     延迟
     */
    private fun applyAnimSettings(animType: String, direction: Int, duration: Float, delay: Float) {
        val w = element ?: return

        activity.refreshCurrentPage2()

        // Ensures properties exist, the anim list exists and its first slot is non-null before
        // firstAnim is read.
        if (w.element.properties == null) {
            val propCss = PropertiesBean()
            w.element.properties = propCss
        }

        if (w.element.properties.anim == null) {
            val animSubBeans: MutableList<AnimSubBean?> = ArrayList<AnimSubBean?>()
            w.element.properties.anim = animSubBeans
        }
        if (w.element.properties.anim.size == 0 || w.element.properties.anim[0] == null) {
            w.element.properties.anim.add(0, AnimSubBean())
        }

        val firstAnim: AnimSubBean = w.firstAnim

        // Clears the list and keeps only firstAnim, so any other animation entries are dropped.
        if (w.element != null && w.element.properties != null && w.element.properties.anim != null) {
            w.element.properties.anim.clear()
            w.element.properties.anim.add(firstAnim)
        }

        // Types accepted by checkIsMoveAnim are stored as "1", with the variant carried by
        // direction; other types are stored as given.
        if (AnimSubBean.checkIsMoveAnim(animType)) {
            firstAnim.type = "1"
        } else {
            firstAnim.type = animType
        }
        firstAnim.direction = direction

        firstAnim.duration = duration.toDouble()
        firstAnim.delay = delay.toDouble()
        // The repeat count is reset to 1 on every apply.
        firstAnim.countNum = 1
    }
}
