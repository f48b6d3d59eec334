/*
 * Drives a bottom editor menu that lists the elements from activity.getTextElements() in a
 * horizontal RecyclerView, with add, add-from-collection, replace and per-item delete actions.
 * initView must run before bindListeners and refreshMenu, because both use the views it looks up.
 * refreshMenu is the hub: prepareShow, accept, refreshData and a confirmed delete all call it. It
 * reloads elementBeans, switches between the empty and non-empty panels, and either builds the
 * adapter once or notifies it. Item taps and delete taps turn a list position back into a page
 * widget by matching element ids.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.picmenu

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import anim.AnimConfig
import app.redpacket.EditorState
import app.util.DensityUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.collected.CollectedPicDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

import com.chad.library.adapter.base.BaseQuickAdapter

import editormenu.BaseEditorMenu

import app.res4.LayoutIds
import app.res4.ViewIds


class QuickEditPicMenu(activity: H5EditorActivity) :
    BaseEditorMenu<BasePresenter<*, *>>(activity), EditTextDialogPWFragment.ContentCallback {
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Callback from the text edit dialog; the string is ignored and the menu just reloads its
     * list.
     */
    override fun accept(s: String?) {
        refreshMenu()
    }

    private var recyclerView: RecyclerView? = null
    private var picAdapter: QuickPicEditAdapter? = null
    private var addPicLayout: RelativeLayout? = null
    private var addPicTwoLayout: RelativeLayout? = null
    private var collectPicLayout: RelativeLayout? = null
    private var replacePicLayout: LinearLayout? = null
    private var noPictureParent: LinearLayout? = null
    private var havePictureParent: LinearLayout? = null
    private var confirmDialog: EqxiuCommonDialog? = null
    /**
     * The adapter uses this list as its data; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current contents.
     */
    private var elementBeans: ArrayList<ElementBean?>? = ArrayList<ElementBean?>()
    /**
     * Read from the activity on every access, so it follows the current page; it may be null.
     */
    private val currentFragment: H5PageFragment?
        get() = activity.getCurrentPageFragment()

    override fun initView() {
        recyclerView = contentView.findViewById<RecyclerView?>(ViewIds.recycler_view)
        addPicLayout = contentView.findViewById<RelativeLayout?>(ViewIds.rl_add_pic)
        addPicTwoLayout = contentView.findViewById<RelativeLayout?>(ViewIds.rl_no_picture_add_two)
        collectPicLayout = contentView.findViewById<RelativeLayout?>(ViewIds.rl_pic_collect)
        replacePicLayout = contentView.findViewById<LinearLayout?>(ViewIds.ll_chang_replacement)
        noPictureParent =
            contentView.findViewById<LinearLayout?>(ViewIds.ll_edit_picture_no_picture_parent)
        havePictureParent =
            contentView.findViewById<LinearLayout?>(ViewIds.ll_edit_picture_have_picture_parent)
    }

    override fun bindListeners() {
        addPicLayout?.setOnClickListener(this)
        addPicTwoLayout?.setOnClickListener(this)
        collectPicLayout?.setOnClickListener(this)
        replacePicLayout?.setOnClickListener(this)
    }

    override fun prepareShow() {
        refreshMenu()
    }

    private fun refreshMenu() {
        // When the activity returns null, the previous contents are kept, so the panels reflect
        // the last loaded list.
        if (activity.getTextElements() != null) {
            elementBeans?.clear()
            elementBeans?.addAll(activity.getTextElements())
        }
        // Example: 0 elements shows the no-picture panel; 1 shows the list with the replace row
        // hidden; 3 shows the list and the replace row.
        if (elementBeans?.isEmpty() == true) {
            havePictureParent?.visibility = View.GONE
            noPictureParent?.visibility = View.VISIBLE
        } else {
            havePictureParent?.visibility = View.VISIBLE
            noPictureParent?.visibility = View.GONE
        }
        if (elementBeans != null && elementBeans!!.size >= 2) {
            replacePicLayout?.visibility = View.VISIBLE
        } else {
            replacePicLayout?.visibility = View.GONE
        }
        // The adapter and its listeners are created only on the first refresh, and currentFragment
        // must be non-null then or the !! throws; later calls only notify the existing adapter.
        if (picAdapter == null) {
            picAdapter = QuickPicEditAdapter(LayoutIds.item_quick_pic, elementBeans as List<ElementBean>, currentFragment!!)
            val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
            recyclerView?.setLayoutManager(layoutManager)
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            recyclerView?.setAdapter(picAdapter)
            picAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                if (ViewUtils.isFastClick()) {
                    return@OnItemClickListener
                }
                // Position i indexes elementBeans directly, which lines up with the adapter
                // because both use the same list.
                val bean: ElementBean? = elementBeans?.get(i)
                if (currentFragment != null && currentFragment?.pageWidget != null &&
                    currentFragment?.pageWidget!!.widgets != null
                ) {
                    val widgets: List<BaseWidget> = currentFragment?.pageWidget!!.widgets
                    // The loop does not stop at the first match, so every widget whose element id
                    // equals the bean id is passed to onElementSelected.
                    for (j in widgets.indices) {
                        val baseWidget: BaseWidget = widgets.get(j)
                        if (bean != null && baseWidget.getElement().getId() == bean.id) {
                            activity.onElementSelected(baseWidget)
                        }
                    }
                }
            })
            picAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->
                if (view.id == ViewIds.iv_delete_current_content) {
                    if (ViewUtils.isFastClick()) {
                        return@OnItemChildClickListener
                    }
                    val bean: ElementBean? = elementBeans?.get(i)
                    if (bean != null && currentFragment != null && currentFragment?.pageWidget != null) {
                        val widgets: List<BaseWidget> = currentFragment?.pageWidget?.widgets!!
                        for (j in widgets.indices) {
                            val baseWidget: BaseWidget = widgets.get(j)
                            if (baseWidget.getElement().getId() == bean.id) {
                                // Each matching widget opens the confirm dialog, and
                                // showDeleteConfirm dismisses any earlier one, so only the dialog
                                // for the last match stays open.
                                showDeleteConfirm("确定删除图片？", baseWidget)
                            }
                        }
                    }
                }
            })
        } else {
            picAdapter?.notifyDataSetChanged()
        }
    }

    override fun onMenuClick(id: Int) {
        // Both add buttons, the one in the list panel and the one in the empty panel, call
        // enterEditMode, and both return early when isFastClick reports a quick repeat.
        if (id == ViewIds.rl_add_pic || id == ViewIds.rl_no_picture_add_two) {
            if (ViewUtils.isFastClick()) {
                return
            }
            activity.enterEditMode()
        } else if (id == ViewIds.rl_pic_collect) {
            val collectedPicDialogFragment: CollectedPicDialogFragment = CollectedPicDialogFragment()
            // The chosen entry arrives as a JSON string and is handed to the activity to add as a
            // new element.
            collectedPicDialogFragment.selectListener = { element: String ->
                activity.addElementFromJson(element)
            }
            collectedPicDialogFragment.show(activity.supportFragmentManager, "")
        } else if (id == ViewIds.ll_chang_replacement) {
            if (ViewUtils.isFastClick()) {
                return
            }
            // Opens the picture picker with the current element count; with a null or empty list
            // it shows a toast instead.
            if (elementBeans != null) {
                if (elementBeans!!.size > 0) {
                    activity.openPictureSelect(elementBeans!!.size)
                    return
                }
            }
            ViewUtils.showToast("当前无可替换的图片")
        }
    }

    override fun onItemClick(id: Int) {
    }

    private fun showDeleteConfirm(content: String?, widget: BaseWidget?) {
        // A dialog still held from an earlier request is dismissed before a fresh one is created,
        // so at most one is referenced.
        if (confirmDialog != null) {
            confirmDialog?.dismissAllowingStateLoss()
            confirmDialog = null
        }
        confirmDialog = EqxiuCommonDialog()
        confirmDialog!!.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            // Steps run in this order: dismiss the dialog, refresh the page, remove the widget,
            // decrement the page bean's background image count, then reload the menu list.
            override fun onConfirmClicked() {
                confirmDialog?.dismissAllowingStateLoss()
                activity.refreshCurrentPage2()
                currentFragment?.removeWidget(widget)
                currentFragment?.getPageBean()?.reduceBgImgCount()
                refreshMenu()
            }

            override fun onBetweenClicked() {
            }

            override fun onCancelClicked() {
                confirmDialog?.dismissAllowingStateLoss()
            }
        })
        confirmDialog?.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                // The between button is hidden, leaving a cancel and confirm pair under the given
                // message.
                message.setText(content)
                betweenBtn.visibility = View.GONE
                leftBtn.setText("取消")
                rightBtn.setText("确定")
            }
        })
        confirmDialog?.show(activity.supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    override fun canHandleBack(): Boolean {
        return false
    }

    override fun getContentView(): View {
        return rootView.findViewById<View>(ViewIds.rl_editor_bottom_quick_editor_pic_menu_root)
    }

    protected override fun onHide() {
        // onHide and onShow write different constants to EditorState's shared request code and
        // pass false and true to setPagerNoScroll.
        EditorState.RequestCodes.requestCode = 19002
        activity.setPagerNoScroll(false)
        // Animates the content view from the hidden offset back to 0.
        menuState.animateTranslationY(contentView, OFFSET_HIDDEN, 0f, AnimConfig.DURATION, null)
    }

    protected override fun onShow() {
        EditorState.RequestCodes.requestCode = 19001
        // Empty hook that runs before pager scrolling is changed and the animation starts.
        beforeShow()
        activity.setPagerNoScroll(true)
        menuState.animateTranslationY(
            contentView,
            OFFSET_COLLAPSED,
            OFFSET_HIDDEN,
            AnimConfig.DURATION,
            null
        )
    }

    private fun beforeShow() {
    }

    fun refreshData() {
        refreshMenu()
    }

    companion object {
        /**
         * Both offsets are negative pixel values, converted from dp once when the companion
         * initializes; onShow animates between them.
         */
        private val OFFSET_HIDDEN: Float = (-DensityUtils.dp2px(184)).toFloat()
        private var OFFSET_COLLAPSED: Float = -DensityUtils.dp2pxFloat(120f)
    }
}
