/*
 * Bottom menu for the full-screen editor. It shows the current page's image elements in a
 * horizontal strip and offers adding an image, picking a collected image and batch replacement.
 * refreshPicItems copies the page's image elements from the activity into the shared elements list
 * that the adapter reads. It runs on prepare, after a text-edit accept, from reloadPics and after
 * a confirmed delete. Taps on a strip item are mapped back to page widgets by element id.
 * onActivate and onDeactivate run opposite translations of the menu and edit area and flip the
 * EditorState request-code settings.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.picmenu

import android.animation.Animator
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.redpacket.EditorState
import app.util.DensityUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.collected.CollectedPicDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.H5ScreenPageFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import editor.screen.base.BaseEditorPage
import anim.AnimConfig
import anim.AnimListener
import res.R

/**
 * 全屏编辑中的图片快捷编辑栏
 */
class ScreenQuickEditPicMenu(activity: ScreenEditorActivity) : BaseEditorPage<BasePresenter<*, *>>(activity),
        EditTextDialogPWFragment.ContentCallback {
    private var recyclerView: RecyclerView? = null
    /**
     * This same list instance goes to the adapter on the first refresh. It is only cleared and
     * refilled, never reassigned, so the adapter keeps seeing current data.
     */
    private var elements: ArrayList<ElementBean> = ArrayList()
    private var adapter: ScreenQuickPicEditAdapter? = null
    private var addPicLayout: RelativeLayout? = null

    private var replacementLayout: LinearLayout? = null
    /**
     * At most one confirm dialog is held, because showDeleteConfirm dismisses any earlier one
     * before creating a new one.
     */
    private var confirmDialog: EqxiuCommonDialog? = null
    override fun onItemClicked(viewId: Int) {
        if (viewId == R.id.rl_add_pic) {
            // Fast repeated taps are dropped so the picker is not opened twice.
            if (ViewUtils.isFastClick()) {
                return
            }
            activity.pickImageForCurrentPage()
        } else if (viewId == R.id.rl_pic_collect) {
            val collectedPicDialogFragment = CollectedPicDialogFragment()
            // The chosen image arrives as an element JSON string, which the activity applies to
            // the page.
            collectedPicDialogFragment.selectListener = { element: String -> activity.applyElementJson(element) }
            collectedPicDialogFragment.show(activity.supportFragmentManager, "")
        } else if (viewId == R.id.ll_chang_replacement) {
            if (ViewUtils.isFastClick()) {
                return
            }
            // The number of current image elements is passed to the multi-picker. With none, only
            // a toast is shown.
            if (elements.size > 0) {
                activity.openMultiImagePicker(elements.size)
            } else {
                ViewUtils.showToast("当前无可替换的图片")
            }
        }
    }

    override fun onAfterItemClicked(viewId: Int) {}

    override fun createContentView(): View {
        return rootView.findViewById(R.id.rl_editor_bottom_quick_editor_pic_menu_root)
    }

    override fun bindViews() {
        recyclerView = contentView.findViewById(R.id.recycler_view)
        addPicLayout = contentView.findViewById(R.id.rl_add_pic)
        replacementLayout = contentView.findViewById(R.id.ll_chang_replacement)
        picCollectLayout = contentView.findViewById(R.id.rl_pic_collect)
    }

    private var picCollectLayout: RelativeLayout? = null

    override fun initViews() {
        addPicLayout?.setOnClickListener(this)
        replacementLayout?.setOnClickListener(this)
        picCollectLayout?.setOnClickListener(this)
    }

    override fun onActivate() {
        // Activating sets code 19001 and enables it, and onDeactivate sets 19002 and disables it,
        // so the two methods must stay paired.
        EditorState.RequestCodes.requestCode = 19001
        EditorState.RequestCodes.enabled = true
        animationHelper.translate(contentView, 0f, bottomHiddenOffset.toFloat(), AnimConfig.duration, null)
        animationHelper.translate(editArea, 0f, hiddenOffset, AnimConfig.duration, null)
    }

    override fun onDeactivate() {
        EditorState.RequestCodes.requestCode = 19002
        EditorState.RequestCodes.enabled = false
        animationHelper.translate(contentView, bottomHiddenOffset.toFloat(), 0f, AnimConfig.duration, null)
        animationHelper.translate(editArea, hiddenOffset, 0f, AnimConfig.duration, object : AnimListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

            }
        })
    }

    override fun accept(s: String) {
        refreshPicItems()
    }

    override fun prepare() {
        refreshPicItems()
    }

    fun reloadPics() {
        refreshPicItems()
    }

    private fun refreshPicItems() {
        // A null result keeps the previous elements instead of clearing them.
        val imageelements: List<ElementBean>? = activity.getImageElementsOnPage()
        if (imageelements != null) {
            elements.clear()
            elements.addAll(imageelements)
        }
        // Replacement is offered only for two or more images. For example, one image hides the
        // option and three show it.
        if (elements.size >= 2) {
            replacementLayout?.visibility = View.VISIBLE
        } else {
            replacementLayout?.visibility = View.GONE
        }
        // The adapter and its listeners are built once. Later refreshes only notify, relying on
        // the shared elements list already being refilled.
        if (adapter == null) {
            adapter = ScreenQuickPicEditAdapter(R.layout.item_quick_pic, elements, currentPageFragment)
            val layoutManager = LinearLayoutManager(activity)
            recyclerView?.layoutManager = layoutManager
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, i ->
                if (ViewUtils.isFastClick()) {
                    return@setOnItemClickListener
                }
                // The tapped position indexes elements directly, because the adapter was built on
                // this same list.
                val element = elements[i]
                if (currentPageFragment?.screenWidget == null) {
                    return@setOnItemClickListener
                }
                val widgets = currentPageFragment?.screenWidget!!.widgets
                            ?: return@setOnItemClickListener
                val a = widgets.size
                // Every widget on the page whose element id matches the tapped entry is passed to
                // the image picker together with true.
                for (j in 0 until a) {
                    val w = widgets[j]
                    if (element != null && w.element.id == element.id) {
                        activity.openWidgetImagePicker(w, true)
                    }
                }
            }
            adapter?.setOnItemChildClickListener { adapter, view, i ->
                if (view.id == R.id.iv_delete_current_content) {
                    if (ViewUtils.isFastClick()) {
                        return@setOnItemChildClickListener
                    }
                    val element = elements[i]
                    if (element == null || currentPageFragment?.screenWidget == null) {
                        return@setOnItemChildClickListener
                    }
                    val widgets = currentPageFragment?.screenWidget?.widgets!!
                    val a = widgets.size
                    for (j in 0 until a) {
                        val w = widgets[j]
                        if (w.element.id == element.id) {
                            // Each matching widget calls showDeleteConfirm. Since that method
                            // replaces any open dialog, the last match is the one left showing.
                            showDeleteConfirm("确定删除图片？", w)
                        }
                    }
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Read from the activity on every access, so actions always target the fragment currently
     * shown.
     */
    private val currentPageFragment: H5ScreenPageFragment?
        private get() = activity.currentFragment

    private fun showDeleteConfirm(s: String, elementWidget: BaseWidget) {
        if (confirmDialog != null) {
            confirmDialog?.dismissAllowingStateLoss()
            confirmDialog = null
        }
        confirmDialog = EqxiuCommonDialog()
        confirmDialog!!.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                // On confirm, the screen's image count is reduced, the widget is removed from the
                // page, and then the strip is refreshed so the deleted image drops out.
                val screen = activity.currentScreen
                screen?.cutImgCount()
                val fragment = currentPageFragment
                fragment?.deleteElement(elementWidget)
                refreshPicItems()
            }

            override fun onCancelClicked() {
                if (confirmDialog != null) {
                    confirmDialog!!.dismissAllowingStateLoss()
                }
            }

            override fun onBetweenClicked() {}
        })
        confirmDialog?.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            // Only the message and two button labels are set. The middle button is hidden, leaving
            // a cancel and confirm pair.
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                message.text = s
                betweenBtn.visibility = View.GONE
                leftBtn.text = "取消"
                rightBtn.text = "确定"
            }
        })
        confirmDialog?.show(activity.supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * This menu works directly through the activity and has no presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Offsets are converted from dp to pixels once for all instances. bottomHiddenOffset is
     * negative, so at a density of 2, 184 dp becomes -368 px.
     */
    companion object {
        // 菜单隐藏时的位移
        private val bottomHiddenOffset = -DensityUtils.dp2px(184)
        private var sideHiddenOffset = -DensityUtils.dp2pxFloat(120f)
    }
}
