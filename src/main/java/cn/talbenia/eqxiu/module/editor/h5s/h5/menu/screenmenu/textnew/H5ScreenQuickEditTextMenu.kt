/*
 * Shows a bottom quick-edit menu in the screen editor: a horizontal strip of the activity's text
 * and image elements, plus buttons to add text or pick collected text. Tapping an item asks the
 * current page fragment to edit that element, and tapping an item's delete icon removes the
 * matching widget after confirmation. Editing (through the accept callback) and deleting both
 * re-copy the element list from the activity and refresh the strip. Activation sets the editor
 * request-code state, fills the list and slides the panels in; deactivation sets the other code
 * and plays the same slides with the offsets swapped.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.textnew

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.AnimConfig
import anim.AnimListener
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.collected.CollectedLetterDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.H5ScreenPageFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import com.chad.library.adapter.base.BaseQuickAdapter
import editor.screen.base.BaseEditorPage
import res.R
import app.redpacket.EditorState
import app.util.DensityUtils
import app.util.ViewUtils

class H5ScreenQuickEditTextMenu(activity: ScreenEditorActivity) : BaseEditorPage<BasePresenter<*, *>>(activity), EditTextDialogPWFragment.ContentCallback {

    companion object {
        // Slide distances used when the menu panel moves in and out
        private val menuHideOffset: Float = -DensityUtils.dpToPx(184).toFloat()
        private var menuHideOffsetSmall: Float = -DensityUtils.dpToPxFloat(120F)
    }

    /**
     * Shared with the adapter as its data list, so refreshTextList clears and refills it in place
     * instead of replacing it, keeping adapter positions aligned with this list.
     */
    private var elementBeans: ArrayList<ElementBean>? = ArrayList<ElementBean>()
    private var recyclerView: RecyclerView? = null
    private var adapter: H5ScreenQuickTextEditAdapter? = null
    private var addTextButton: RelativeLayout? = null
    private var collectTextButton: RelativeLayout? = null
    private var confirmDialog: EqxiuCommonDialog? = null

    /**
     * The edited text itself is ignored; the whole list is rebuilt from the activity so any change
     * to element content shows up.
     */
    override fun accept(text: String?) {
        refreshTextList()
    }

    /**
     * Builds the adapter and its click listeners only on the first call; later calls only notify
     * it. If the activity's element list is null, the previous contents are kept.
     */
    private fun refreshTextList() {
        if (activity.textAndImageElements != null) {
            elementBeans?.clear()
            elementBeans?.addAll(activity.textAndImageElements)
        }
        if (adapter == null) {
            adapter = H5ScreenQuickTextEditAdapter(R.layout.item_quick_text, elementBeans)
            val layoutManager = LinearLayoutManager(activity)
            recyclerView?.layoutManager = layoutManager
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.adapter = adapter
            adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                if (!ViewUtils.isRepeatClick(view)) {
                    // Position i indexes elementBeans directly because the adapter was created
                    // over this same list.
                    val elementBean = elementBeans?.get(i)
                    elementBean?.let {
                        pageFragment?.applyTextEdit(
                            elementBean,
                            this@H5ScreenQuickEditTextMenu
                        )
                    }
                }
            }
            adapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->
                if (view.id == R.id.iv_delete_current_content) {
                    // Rapid taps are ignored so that duplicate confirm dialogs are not stacked.
                    if (ViewUtils.isFastClick()) {
                        return@OnItemChildClickListener
                    }
                    val elementBean = elementBeans?.get(i)
                    if (elementBean != null && pageFragment != null) {
                        if (pageFragment?.getScreenWidget() != null) {
                            val widgetList = pageFragment?.getScreenWidget()?.widgets!!
                            // Widgets are matched by element id. Every match calls
                            // showDeleteConfirm, which dismisses any earlier dialog, so only the
                            // last match's dialog stays open.
                            for (f in widgetList.indices) {
                                if (widgetList[f].element.id == elementBean.id) {
                                    showDeleteConfirm("确定删除文字？", widgetList[f])
                                }
                            }
                        }
                    }
                }
            }
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Dismisses any dialog already held before creating a new one, so this menu keeps at most one
     * confirm dialog. Confirming deletes the widget and rebuilds the list; cancelling only
     * dismisses the dialog.
     */
    private fun showDeleteConfirm(s: String, baseWidget: BaseWidget) {
        if (confirmDialog != null) {
            confirmDialog?.dismissAllowingStateLoss()
            confirmDialog = null
        }
        confirmDialog = EqxiuCommonDialog()
        confirmDialog?.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                pageFragment?.deleteElement(baseWidget)
                refreshTextList()
            }

            override fun onBetweenClicked() {

            }

            override fun onCancelClicked() {
                confirmDialog?.let { it.dismissAllowingStateLoss() }
            }
        })
        // Only the message and the left and right buttons are filled in; the title and the middle
        // button are left as they are.
        confirmDialog?.setViewBinder(EqxiuCommonDialog.DialogViewBinder { pTvTitle, pTvMessage, pBtnLeft, pBtnBetween, pBtnRight ->
            pTvMessage.text = s
            pBtnLeft.text = "取消"
            pBtnRight.text = "确定"
        })
        confirmDialog?.show(activity.supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Handles clicks by view id for the two buttons registered in initViews; both branches drop
     * fast repeat clicks.
     */
    override fun onItemClicked(id: Int) {
        if (id == R.id.rl_add_text) {
            if (ViewUtils.isFastClick()) {
                return
            }
            activity.showAddTextDialog()
        } else if (id == R.id.rl_text_collect) {
            if (ViewUtils.isFastClick()) {
                return
            }
            val fragment = CollectedLetterDialogFragment()
            // The picked text is passed to the activity rather than handled by this menu.
            fragment.letterSelectListener = { text ->
                activity.sendTextToWidget(text)
            }
            fragment.show(activity.supportFragmentManager, "")
        }
    }

    override fun onAfterItemClicked(id: Int) {}

    override fun createContentView(): View {
        return rootView.findViewById(R.id.rl_editor_bottom_quick_editor_menu_root)
    }

    /**
     * This menu needs no presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Listeners are attached only if bindViews has already found the buttons; otherwise the safe
     * calls do nothing.
     */
    override fun initViews() {
        addTextButton?.setOnClickListener(this)
        collectTextButton?.setOnClickListener(this)
    }

    override fun bindViews() {
        recyclerView = contentView.findViewById(R.id.recycler_view)
        addTextButton = contentView.findViewById(R.id.rl_add_text)
        collectTextButton = contentView.findViewById(R.id.rl_text_collect)
    }

    override fun prepare() {}

    /**
     * Resets the shared request-code state and disables it, then slides the menu panel and the
     * edit area using the offsets of onActivate in reverse order.
     */
    override fun onDeactivate() {
        EditorState.RequestCodes.requestCode = 19002
        EditorState.RequestCodes.enabled = false
        animationHelper.translate(contentView, menuHideOffset, 0f, AnimConfig.DURATION, null)
        animationHelper.translate(editArea, BaseEditorPage.hiddenOffset, 0f, AnimConfig.DURATION, object : AnimListener() {
            override fun onAnimEnd(animation: Animator) {
                super.onAnimEnd(animation)
            }
        })
    }

    /**
     * The list is refreshed before the slide-in starts, so the strip already has its items when
     * the panel appears.
     */
    override fun onActivate() {
        EditorState.RequestCodes.enabled = true
        EditorState.RequestCodes.requestCode = 19001
        refreshTextList()
        animationHelper.translate(contentView, 0f, menuHideOffset, AnimConfig.DURATION, null)
        animationHelper.translate(editArea, 0f, BaseEditorPage.hiddenOffset, AnimConfig.DURATION, null)
    }

    /**
     * Read from the activity on every access, so it follows whichever page fragment is current and
     * may be null.
     */
    private val pageFragment: H5ScreenPageFragment?
        private get() = activity.currentFragment

}
