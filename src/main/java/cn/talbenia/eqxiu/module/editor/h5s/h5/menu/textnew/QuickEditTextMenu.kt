/*
 * A bottom editor menu that shows the current page's text elements in a horizontal strip and
 * offers shortcuts to add text, open AI copywriting or pick a collected letter. onShow reloads the
 * strip from the activity's mediaElements, sets the shared request code, locks pager scrolling and
 * slides the panel up. onHide undoes those steps. The elements list is shared with the adapter, so
 * refreshList refills it in place and only notifies the adapter after the first call has built it.
 * Tapping an item hands its element to the page fragment, while the delete icon asks for
 * confirmation before the matching widget is removed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.textnew

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.AnimConfig
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.collected.CollectedLetterDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import editormenu.BaseEditorMenu
import app.res4.LayoutIds
import app.res4.ViewIds
import app.redpacket.EditorState
import app.util.DensityUtils
import app.util.ViewUtils

/**
 * As a ContentCallback, the menu reloads its list whenever accept is called.
 */
class QuickEditTextMenu(activity: H5EditorActivity) : BaseEditorMenu<BasePresenter<*, *>>(activity),
    EditTextDialogPWFragment.ContentCallback {

    private var recyclerView: RecyclerView? = null
    /**
     * Built lazily on the first refreshList, which comes from onShow, so initView must already
     * have found recyclerView.
     */
    private lateinit var adapter: QuickTextEditAdapter
    private var addTextLayout: RelativeLayout? = null
    private var addAiLayout: RelativeLayout? = null
    private var noTextAddAiLayout: RelativeLayout? = null
    private var noTextAddTextLayout: RelativeLayout? = null
    private var haveTextLayout: LinearLayout? = null
    private var noTextContentLayout: LinearLayout? = null
    private var collectLayout: RelativeLayout? = null
    /**
     * Holds at most one live delete dialog; showDeleteConfirm dismisses any earlier one before
     * making a new one.
     */
    var confirmDialog: EqxiuCommonDialog? = null
        private set

    /**
     * The adapter gets this same instance, so refreshList must clear and refill it rather than
     * assign a new list.
     */
    private var elements: ArrayList<ElementBean>? = ArrayList()

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getContentView(): View =
        rootView.findViewById(ViewIds.rl_editor_bottom_quick_editor_menu_root)

    override fun onItemClick(index: Int) {}

    override fun initData() {}

    /**
     * Every branch returns early on a fast repeated click, so a double tap opens only one dialog
     * or screen.
     */
    override fun onMenuClick(viewId: Int) {
        when (viewId) {
            ViewIds.rl_add_text, ViewIds.rl_no_text_add_text_content -> {
                if (ViewUtils.isFastClick()) return
                activity.showEditTextDialog()
            }
            ViewIds.rl_no_text_content_add_ai_copywriting,
            ViewIds.rl_add_ai_copywriting -> {
                if (ViewUtils.isFastClick()) return
                activity.openCopyWriting()
            }
            ViewIds.rl_text_collect -> {
                if (ViewUtils.isFastClick()) return
                CollectedLetterDialogFragment().apply {
                    // The chosen letter goes straight to the activity as a new text widget, and
                    // the dialog is shown with an empty tag.
                    letterSelectListener = { this@QuickEditTextMenu.activity.addTextWidget(it) }
                }.show(activity.supportFragmentManager, "")
            }
        }
    }

    override fun bindListeners() {
        addTextLayout?.setOnClickListener(this)
        addAiLayout?.setOnClickListener(this)
        collectLayout?.setOnClickListener(this)
        noTextAddAiLayout?.setOnClickListener(this)
        noTextAddTextLayout?.setOnClickListener(this)
    }

    override fun onHide() {
        // onShow writes 19001 and onHide writes 19002 to the shared EditorState request code, so
        // its value tracks whichever of the two ran last.
        EditorState.RequestCodes.requestCode = 19002
        activity.setPagerNoScroll(false)
        // Slides the panel from the raised position that onShow ends at back to 0.
        menuState.animateTranslationY(
            contentView,
            menuHeightOffset,
            0f,
            AnimConfig.DEFAULT,
            null
        )
    }

    override fun onShow() {
        // The list is reloaded before the slide-in so the panel never shows stale items.
        refreshList()
        EditorState.RequestCodes.requestCode = 19001
        resetState()
        // Pager swiping stays off while the menu is open; onHide turns it back on.
        activity.setPagerNoScroll(true)
        menuState.animateTranslationY(
            contentView,
            showOffset,
            menuHeightOffset,
            AnimConfig.DEFAULT,
            null
        )
    }

    override fun initView() {
        recyclerView = contentView.findViewById(ViewIds.recycler_view)
        addTextLayout = contentView.findViewById(ViewIds.rl_add_text)
        addAiLayout = contentView.findViewById(ViewIds.rl_add_ai_copywriting)
        collectLayout = contentView.findViewById(ViewIds.rl_text_collect)
        noTextAddAiLayout =
            contentView.findViewById(ViewIds.rl_no_text_content_add_ai_copywriting)
        noTextAddTextLayout =
            contentView.findViewById(ViewIds.rl_no_text_add_text_content)
        haveTextLayout = contentView.findViewById(ViewIds.ll_edit_text_have_text_parent)
        noTextContentLayout = contentView.findViewById(ViewIds.ll_no_text_content_show)
    }

    private fun resetState() {
    }

    private fun getPageFragment(): H5PageFragment? = activity.currentPageFragment


    override fun accept(content: String?) {
        refreshList()
    }

    private fun refreshList() {
        // When mediaElements is null the previous contents are kept. For example, three earlier
        // elements plus a null source still show three items.
        if (activity.mediaElements != null) {
            elements?.clear()
            elements?.addAll(activity.mediaElements!!)
        }
        // An empty list shows the no-text layout with its add buttons, and a non-empty one shows
        // the strip.
        if (elements.isNullOrEmpty()) {
            noTextContentLayout?.visibility = View.VISIBLE
            haveTextLayout?.visibility = View.GONE
        } else {
            haveTextLayout?.visibility = View.VISIBLE
            noTextContentLayout?.visibility = View.GONE
        }
        // The first call builds the adapter with a horizontal LinearLayoutManager and its click
        // listeners. Later calls only notify, since the adapter reads the same list.
        if (!this::adapter.isInitialized) {
            adapter = QuickTextEditAdapter(LayoutIds.item_quick_text, elements)
            val mLayoutManager = LinearLayoutManager(activity)
            recyclerView?.layoutManager = mLayoutManager
            //设置水平滚动方向
            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.adapter = adapter
            // 子项点击事件
            adapter.setOnItemClickListener { _, view, position ->
                if (ViewUtils.isRepeatClick(view)) return@setOnItemClickListener
                // The position indexes elements directly because the adapter shows that same list.
                val e = elements?.get(position)
                if (e == null) return@setOnItemClickListener
                val pageFragment = getPageFragment() ?: return@setOnItemClickListener
                // Passing this makes the fragment call back accept, which reloads the strip.
                pageFragment.applyMaterialFreeState(e, this)
            }
            //子项子控件点击事件(删除文字)
            adapter.setOnItemChildClickListener { _, view, position ->
                //防止快速双击多次删除
                if (view.id == ViewIds.iv_delete_current_content) {
                    if (ViewUtils.isFastClick()) return@setOnItemChildClickListener
                    val element = elements?.get(position) ?: return@setOnItemChildClickListener
                    // Returns when there is no page fragment or it has no pageWidget.
                    getPageFragment()?.pageWidget ?: return@setOnItemChildClickListener
                    // Any widget whose element id matches opens a confirm dialog, and each new
                    // dialog replaces the previous one.
                    getPageFragment()?.pageWidget?.widgets!!.forEach { widget ->
                        if (widget.element.id == element.id) {
                            showDeleteConfirm("确定删除文字？", widget)
                        }
                    }
                    return@setOnItemChildClickListener
                }
            }
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 展示删除弹窗
     */
    private fun showDeleteConfirm(text: String, widget: BaseWidget) {
        // Closing the old dialog first keeps a second delete prompt from stacking on top of an
        // open one.
        if (confirmDialog != null) {
            confirmDialog?.dismissAllowingStateLoss()
            confirmDialog = null
        }
        confirmDialog = EqxiuCommonDialog().apply {
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    // 删除弹框
                    confirmDialog?.dismissAllowingStateLoss()
                    // The page is refreshed and the widget removed before refreshList, so the
                    // strip is rebuilt after the removal.
                    this@QuickEditTextMenu.activity.refreshCurrentPage2()
                    getPageFragment()?.removeWidget(widget)
                    refreshList()
                }

                override fun onBetweenClicked() {}

                override fun onCancelClicked() {
                    // 取消删除
                    confirmDialog?.dismissAllowingStateLoss()
                }
            })
        }
        confirmDialog?.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                // The middle button is hidden, leaving a two-button cancel/confirm prompt.
                title.text = "提示"
                message.text = text
                betweenBtn.visibility = View.GONE
                leftBtn.text = "取消"
                rightBtn.text = "确定"
            }
        })
        confirmDialog?.show(
            activity.supportFragmentManager, EqxiuCommonDialog.getTag()
        )
    }

    /**
     * Returning false leaves back-press handling to other code.
     */
    override fun canHandleBack(): Boolean = false

    companion object {
        /**
         * Both offsets are computed once, when the companion object is first used. onShow slides
         * from -120dp to -184dp, and the negative values raise the panel.
         */
        private val menuHeightOffset = -DensityUtils.dpToPx(184).toFloat()
        private var showOffset = -DensityUtils.dpToPxFloat(120f)
    }
}
