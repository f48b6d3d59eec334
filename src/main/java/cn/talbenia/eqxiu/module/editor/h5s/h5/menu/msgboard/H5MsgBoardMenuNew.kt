/*
 * Bottom editor menu for a message-board element that opens three sub-menus (settings, style and
 * animation) and writes their changes back into the selected element. prepareShow takes the
 * activity's selected element, keeps its ElementBean in elementBean and pushes its values into
 * each sub-menu. Before editing, backupElement deep-copies elementBean into originalElement. Edits
 * go straight into elementBean and are reattached by refreshElement, and the page is marked
 * modified. When a sub-menu is cancelled, onCancel restores css and properties from that copy, so
 * the backup must be taken before an edit starts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import anim.AnimFactory
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import editormenu.BaseEditorMenu
import app.res4.AnimRes
import app.res4.ViewIds
import app.util.ViewUtils

class H5MsgBoardMenuNew(activity: H5EditorActivity) : BaseEditorMenu<BasePresenter<*, *>?>(activity), BaseMenuView.CancelListener {

    private lateinit var llMsgEdit: View
    private lateinit var llMsgStyle: View
    private lateinit var llMsgAnim: View
    private lateinit var menuSetting: MsgBoardSettingMenu
    private lateinit var menuStyle: MsgBoardStyleMenu
    private lateinit var menuAnimation: AnimationMenu

    /**
     * Deep copy made by backupElement and used by onCancel as the state to restore.
     */
    private var originalElement: ElementBean? = null
    /**
     * Read-only from outside; set from the selected element in prepareShow and changed in place by
     * the sub-menu callbacks.
     */
    var elementBean: ElementBean? = null
        private set

    override fun createContentView(): View {
        return rootView.findViewById(ViewIds.rl_editor_bottom_msg_menu_root_new)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initView() {
        llMsgEdit = controlView.findViewById(ViewIds.ll_msg_edit)
        llMsgStyle = controlView.findViewById(ViewIds.ll_msg_style)
        llMsgAnim = controlView.findViewById(ViewIds.ll_msg_anim)


        // The three sub-menus are lateinit, so initView must run before prepareShow, onHide or any
        // callback uses them.
        menuSetting = controlView.findViewById(ViewIds.menu_setting)
        menuStyle = controlView.findViewById(ViewIds.menu_style)
        menuAnimation = controlView.findViewById(ViewIds.menu_animation)

        initMenus()
    }

    private fun initMenus() {
        initSettingMenu()
        initStyleMenu()
        initAnimationMenu()
    }

    override fun onItemClick(position: Int) {

    }

    override fun prepareShow() {
        element = activity.selectedElement
        elementBean = element?.element
        syncSettingMenu()
        syncStyleMenu()
        syncAnimationMenu()
    }

    override fun bindListeners() {
        llMsgEdit.setOnClickListener(this)
        llMsgStyle.setOnClickListener(this)
        llMsgAnim.setOnClickListener(this)
    }

    override fun onMenuClick(viewId: Int) {
        // When ViewUtils reports a fast double click, the tap is ignored so a sub-menu is not
        // opened twice.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        if (viewId == ViewIds.ll_msg_edit) {
            showEditMenu()
        } else if (viewId == ViewIds.ll_msg_style) {
            showStyleMenu()
        } else if (viewId == ViewIds.ll_msg_anim) {
            showAnimationMenu()
        }
    }

    private fun showEditMenu() {
        // The backup is taken first so that a cancel returns to the state from before this edit
        // session.
        backupElement()
        syncSettingMenu()
        menuSetting.show()
    }

    private fun showStyleMenu() {
        backupElement()
        syncStyleMenu()
        menuStyle.show()
    }

    private fun showAnimationMenu() {
        // No explicit backup is needed here because syncAnimationMenu takes one itself.
        syncAnimationMenu()
        menuAnimation.show()
    }

    private fun syncSettingMenu() {
        menuSetting.propertiesBean = elementBean?.properties
    }

    private fun syncStyleMenu() {
        menuStyle.selectedStyle = elementBean?.properties?.style
    }

    private fun syncAnimationMenu() {
        // prepareShow also calls this, so the backup is refreshed each time the menu is prepared,
        // not only when the animation sub-menu opens.
        backupElement()
        var localAnimType = ""
        val direction: Int
        val duration: Float
        val delay: Float
        if (element?.hasAnimation() == true) {
            val prop = element!!.firstAnim
            // A null type keeps the empty string, which playPreviewAnimation treats as nothing to
            // preview.
            localAnimType = if ((prop.localAnimType != null)) prop.localAnimType else localAnimType
            // A missing direction falls back to -1, the same value used when the element has no
            // animation.
            direction = if (prop.getDirection() != null) prop.getDirection() else -1
            duration = prop.getDuration().toFloat()
            delay = prop.getDelay().toFloat()
        } else {
            // With no animation, the sub-menu opens with no type, direction -1, duration 1.2 and
            // delay 0.
            direction = -1
            duration = 1.2f
            delay = 0f
        }
        menuAnimation.setAnimConfig(localAnimType, direction, duration, delay)
    }

    override fun onShow() {
        val animShow = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_in_from_bottom)
        controlView.visibility = View.VISIBLE
        controlView.startAnimation(animShow)
    }

    override fun onHide() {
        val animHide = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_out_to_bottom)
        controlView.visibility = View.GONE
        controlView.startAnimation(animHide)

        // Any sub-menu that is still open is closed together with this menu.
        listOf(menuSetting, menuStyle, menuAnimation).forEach {
            if (it.visibility == View.VISIBLE) {
                it.hide()
            }
        }
    }

    private fun backupElement() {
        originalElement = SerializationUtils.clone<ElementBean>(elementBean)
    }

    /**
     * Assigns elementBean back to the selected element; after onCancel this also pushes the
     * restored css and properties.
     */
    private fun refreshElement() {
        element?.element = elementBean
    }

    private fun initSettingMenu() {
        // The callback receives no values; it only reattaches elementBean and marks the page
        // modified.
        menuSetting.msgBoardSettingCallback = {
            refreshElement()
            activity.setCurrentPageModified(true)
        }
        menuSetting.setCancelListener(this)
    }

    private fun initStyleMenu() {
        // When properties is null the style write is skipped, but the page is still marked
        // modified.
        menuStyle.styleSelectedCallback = {
            elementBean?.properties?.style = it
            refreshElement()
            activity.setCurrentPageModified(true)
        }
        menuStyle.setCancelListener(this)
    }

    private fun initAnimationMenu() {
        menuAnimation.setAnimationChangeListener(object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(animType: String, direction: Int, duration: Float, delay: Float, preview: Boolean) {
                if (preview) {
                    // A non-positive duration previews at 2 while the stored value stays
                    // unchanged. For example, duration 0 previews for 2, but setAnimation saves 0.
                    playPreviewAnimation(animType, if (duration > 0) duration else 2F, delay)
                }
                setAnimation(animType, direction, duration, delay)
                activity.setCurrentPageModified(true)
            }
        })
        menuAnimation.setCancelListener(this)

    }

    private fun playPreviewAnimation(animType: String, duration: Float, delay: Float) {
        // There is no preview for an empty type.
        if (TextUtils.isEmpty(animType)) return
        var animation: Animation? = null
        // Types "1", "1_2", "1_3" and "1_4" share one direction animation with different direction
        // codes. Types "8" and "11" also receive half the element's width and height. Any other
        // type leaves animation null.
        when (animType) {
            "1" -> animation = AnimFactory.createDirectionAnim(1, duration, delay)
            "1_2" -> animation = AnimFactory.createDirectionAnim(3, duration, delay)
            "1_3" -> animation = AnimFactory.createDirectionAnim(0, duration, delay)
            "1_4" -> animation = AnimFactory.createDirectionAnim(2, duration, delay)
            "0" -> animation = AnimFactory.createAnim0(duration, delay)
            "4" -> animation = AnimFactory.createAnim4(duration, delay)
            "7" -> animation = AnimFactory.createAnim7(duration, delay)
            "8" -> animation = AnimFactory.createAnim8(duration, delay, element!!.width / 2f, element!!.height / 2f)
            "9" -> animation = AnimFactory.createAnim9(duration, delay)
            "10" -> animation = AnimFactory.createAnim10(duration, delay)
            "11" -> animation = AnimFactory.createAnim11(duration, delay, element!!.width / 2f, element!!.height / 2f)
            "" -> return
            else -> {
            }
        }
        element?.startAnimation(animation)
    }

    private fun setAnimation(animType: String, direction: Int, duration: Float, delay: Float) {
        // Does nothing when no element is selected.
        val ele = element ?: return
        activity.refreshCurrentPage()
        // These three checks make sure properties, the anim list and a non-null first entry all
        // exist before firstAnim is read.
        if (ele.element.properties == null) {
            ele.element.properties = PropertiesBean()
        }
        if (ele.element.properties.anim == null) {
            ele.element.properties.anim = ArrayList()
        }
        if (ele.element.properties.anim.size == 0 || ele.element.properties.anim[0] == null) {
            ele.element.properties.anim.add(0, AnimSubBean())
        }
        val animSubBean = ele.firstAnim
        // The result of firstAnim becomes the only entry in the anim list, so any other animations
        // on the element are dropped.
        element?.element?.properties?.anim?.run {
            clear()
            add(animSubBean)
        }
        // Types that AnimSubBean.checkIsMoveAnim accepts are stored as "1"; every other type keeps
        // its own string.
        if (AnimSubBean.checkIsMoveAnim(animType)) {
            animSubBean.type = "1"
        } else {
            animSubBean.type = animType
        }
        animSubBean.direction = direction
        animSubBean.duration = duration.toDouble()
        animSubBean.delay = delay.toDouble()
        // countNum is set to 1 on every change.
        animSubBean.countNum = 1
    }

    override fun onCancel() {
        //cancel element change
        originalElement?.css?.run {
            elementBean?.css?.let {
                width = it.width
                height = it.height
                left = it.left
                top = it.top
            }
        }
        elementBean?.run {
            // Only css and properties are restored; if originalElement is null, both are set to
            // null.
            css = originalElement?.css
            properties = originalElement?.properties
        }
        // Reattaches the restored bean to the selected element.
        refreshElement()
    }
}
