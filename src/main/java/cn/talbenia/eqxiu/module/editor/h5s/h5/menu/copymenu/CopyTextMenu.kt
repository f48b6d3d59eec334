/*
 * A bottom menu for copying the bound text element to a range of pages, either every page or a
 * custom start and end picked from page lists. The lazy view lookups read viewCopyTextMenu, so
 * getItemTabs must have inflated it before prepareTabs or bindData touch them. bindData stores the
 * page ids and activity, resets the range to first through last page, and shows the element's
 * text. prepareTabs wires the two checkboxes and the two pickers, which share selectStartPosition
 * and selectEndPosition. Confirming opens a dialog, and only its confirm button passes the range
 * to mCopyCallback and hides the menu.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.copymenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.res4.LayoutIds
import app.res4.ViewIds
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity

class CopyTextMenu : BaseMenuView {
    var mElement: ElementBean? = null
    /**
     * Receives the start and end as 1-based page numbers; a range picked from the first to the
     * third page arrives as (1, 3).
     */
    var mCopyCallback: ((Int, Int) -> Unit)? = null
    var mActivity: H5EditorActivity? = null
    /**
     * Only its size is used here, to build the picker labels.
     */
    private var pageIds: ArrayList<Long>? = null
    /**
     * Set in getItemTabs; reading any lazy view below before that throws because this is still
     * uninitialized.
     */
    private lateinit var viewCopyTextMenu: View
    private val originalCopyContent by lazy { viewCopyTextMenu.findViewById<TextView>(ViewIds.tv_original_copy_content) }
    private val flStartSelectPage by lazy { viewCopyTextMenu.findViewById<FrameLayout>(ViewIds.fl_start_select_page) }
    private val tvStartSelectPage by lazy { viewCopyTextMenu.findViewById<TextView>(ViewIds.tv_start_select_page) }
    private val tvEndSelectPage by lazy { viewCopyTextMenu.findViewById<TextView>(ViewIds.tv_end_select_page) }
    private val llSelfDefinitionPage by lazy { viewCopyTextMenu.findViewById<LinearLayout>(ViewIds.ll_self_definition_page) }
    private val cbSelfDefinitionPage by lazy { viewCopyTextMenu.findViewById<CheckBox>(ViewIds.cb_self_definition_page) }
    private val cbAllPage by lazy { viewCopyTextMenu.findViewById<CheckBox>(ViewIds.cb_all_page) }
    /**
     * 0-based indices into the page list; the picker listeners keep start no greater than end.
     */
    var selectStartPosition = 0
    var selectEndPosition = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun notifyConfirm() {
        // The dialog is only shown here; nothing is copied until its confirm button is tapped.
        onEnsureDialog()
        super.notifyConfirm()
    }

    private fun onEnsureDialog() {
        val dialog = createEqxCommonDialog {
            title { text = "确定批量复制此文本？" }
            message { text = "确定后，符合条件的文本将会一键复制到对应页面" }
            leftButton {
                visibility = View.VISIBLE
                text = "取消"
                setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
            centerButton {
                visibility = View.GONE
            }
            rightButton {
                visibility = View.VISIBLE
                text = "确定"
                setOnClickListener {
                    //执行复制
                    mCopyCallback?.invoke(selectStartPosition + 1, selectEndPosition + 1)
                    ViewUtils.showToast("批量复制成功")
                    dismissAllowingStateLoss()
                    hide()
                }
            }
        }
        // mActivity must already be set by bindData, or the non-null assertion throws.
        dialog.show(mActivity!!.supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    override fun notifyCancel() {
        hide()
        super.notifyCancel()
    }

    override fun getItemTabs(): List<MenuTab> {
        // Stores the inflated view so the lazy lookups can find their children in it.
        viewCopyTextMenu = inflateContent(LayoutIds.view_batch_copy_menu)
        return listOf(
            MenuTab("批量复制", viewCopyTextMenu)
        )
    }

    override fun prepareTabs() {
        cbSelfDefinitionPage.setOnClickListener { onSelfDefinitionClick(it) }
        cbAllPage.setOnClickListener { onAllPageClick(it) }
        flStartSelectPage.setOnClickListener { onStartPageClick(it) }
        tvEndSelectPage.setOnClickListener { onEndPageClick(it) }
    }

    private fun onSelfDefinitionClick(view: View) {
        // The two checkboxes act as an exclusive pair; custom mode also shows the start and end
        // rows.
        cbSelfDefinitionPage.isChecked = true
        cbAllPage.isChecked = false
        llSelfDefinitionPage.visibility = View.VISIBLE
    }

    private fun onAllPageClick(view: View) {
        cbAllPage.isChecked = true
        cbSelfDefinitionPage.isChecked = false
        llSelfDefinitionPage.visibility = View.GONE
    }

    private fun onStartPageClick(view: View) {
        showStartPagePicker()
    }

    private fun onEndPageClick(view: View) {
        showEndPagePicker()
    }

    private fun showEndPagePicker() {
        val ids = pageIds ?: arrayListOf()
        // Labels come from each position, not the id value, so three ids give "第1页", "第2页" and
        // "第3页".
        val pages = Array(ids.size) { "" }
        for (i in ids.indices) {
            pages[i] = "第${i + 1}页"
        }
        // The current end index is passed as the item the picker starts on.
        val endSelect = BottomItemSelector.getInstance("", pages, selectEndPosition)
        endSelect.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // An end before the start snaps to the start: with start 2 and a pick of 0, end
                // becomes 2 and the label shows "第3页".
                if (selectStartPosition > position) {
                    ViewUtils.showToast("开始页码不能大于结束页码")
                    selectEndPosition = selectStartPosition
                    val item1 = pages[selectEndPosition]
                    setEndPageText(item1)
                } else {
                    val item = pages[position]
                    selectEndPosition = position
                    setEndPageText(item)
                }
            }
        })
        endSelect.show(mActivity!!.supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun showStartPagePicker() {
        val ids = pageIds ?: arrayListOf()
        val pages = Array(ids.size) { "" }
        for (i in ids.indices) {
            pages[i] = "第${i + 1}页"
        }
        // The current start index is passed as the item the picker starts on.
        val startSelect = BottomItemSelector.getInstance("", pages, selectStartPosition)
        startSelect.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // A start after the end snaps to the end: with end 1 and a pick of 3, start
                // becomes 1 and the label shows "第2页".
                if (selectEndPosition < position) {
                    ViewUtils.showToast("开始页码不能大于结束页码")
                    selectStartPosition = selectEndPosition
                    val item1 = pages[selectStartPosition]
                    setStartPageText(item1)
                } else {
                    val item = pages[position]
                    selectStartPosition = position
                    setStartPageText(item)
                }
            }
        })
        startSelect.show(mActivity!!.supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun setStartPageText(item: String) {
        tvStartSelectPage.text = item
    }

    private fun setEndPageText(item: String) {
        tvEndSelectPage.text = item
    }

    fun bindData(element: ElementBean?, activity: H5EditorActivity, ids: ArrayList<Long>) {
        this.pageIds = ids
        // Resets to the widest range, so five ids give indices 0 to 4; the end label shows "尾页"
        // rather than a page number.
        selectEndPosition = ids.size - 1
        selectStartPosition = 0
        tvEndSelectPage.text = "尾页"
        tvStartSelectPage.text = "第1页"
        this.mElement = element
        this.mActivity = activity
        // Shows the element's content, passed through StringUtils.toDisplayText, as the text to be
        // copied.
        originalCopyContent.text = StringUtils.toDisplayText(this.mElement?.content)
    }
}
