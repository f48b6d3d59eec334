/*
 * Lets the user set a button's name and its target, picked from three tabs: a typed web link (type
 * 5), a page of the current work (type 6, offered only when a page-id list is passed in), or a
 * work chosen in the select widget (type 100). initData reads the intent extras, picks the
 * starting tab, fills the fields and builds the page list, and it relies on initViews having bound
 * the views first. switchTab keeps linkType and the visible panel in step. Saving checks the
 * active tab's input and returns link_type, link_content and button_name, with type 100 reported
 * as 5. A typed link flagged by IllegalLinkChecker opens a hint dialog that either moves the user
 * to the work tab or saves the link anyway.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.link

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.workselect.single.WorkSingleSelectWidget
import cn.talbenia.eqxiu.lib.editor.common.hint.IllegalLinkHintDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import config.IllegalLinkChecker
import app.net.ServerUrls
import app.res4.AnimRes
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import ui.ActivityUtils
import app.util.KeyboardUtils
import app.util.ViewUtils

/**
 * Has no presenter, and createPresenter returns null; all logic lives in the activity and its
 * click handlers.
 */
class H5LinkEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var ivClose: ImageView
    private lateinit var ivSave: ImageView
    private lateinit var tvTabLink: TextView
    private lateinit var tvTabPage: TextView
    private lateinit var tvTabWork: TextView
    private lateinit var rvPage: RecyclerView

    private lateinit var llName: View
    private lateinit var llLink: View
    private lateinit var llPage: View

    private lateinit var etName: EditText
    private lateinit var etLink: EditText

    private lateinit var workSelectWidget: WorkSingleSelectWidget

    /**
     * These read the incoming intent extras, falling back to an empty string or false when an
     * extra is absent.
     */
    val linkContent by intentExtra("link_content", "")
    val buttonName by intentExtra("button_name", "")
    val hideLinkTitle by intentExtra("hide_link_title", false)
    val isSelectFormWork by intentExtra("is_select_form_work", false)

    /**
     * Holds the active tab code (5, 6 or 100). Only switchTab and initData change it, and saveLink
     * branches on it.
     */
    var linkType = 5
        private set
    /**
     * A null list hides the page tab entirely, while an empty list still shows the tab with no
     * items.
     */
    private var pageIdList: ArrayList<Long>? = null
    /**
     * Holds the selected page id as text, compared against Long.toString() of each page item. For
     * type 6 it starts as the incoming link content.
     */
    var selectedPage: String? = null


    override fun getLayoutId() = LayoutIds.activity_h5_edit_link

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        ActivityUtils.init(this)
        // This cast is unchecked, so the extra is assumed to be a serialized ArrayList<Long> or to
        // be absent.
        pageIdList = intent.getSerializableExtra("page_id_list") as ArrayList<Long>?
        linkType = intent.getIntExtra("link_type", 5)
        // An existing link that points at one of the server preview URLs, or a request to pick a
        // form work, opens on the work tab whatever link_type says.
        if (isPreviewUrl(linkContent) || isSelectFormWork) {
            linkType = 100
        }
        switchTab(linkType)
        if (hideLinkTitle) {
            llName.visibility = View.GONE
            etLink.requestFocus()
        } else {
            etName.setText(buttonName, TextView.BufferType.NORMAL)
        }
        when (linkType) {
            5 -> {
                etLink.setText(extractLinkContent(linkContent), TextView.BufferType.NORMAL)
                // Focus and keyboard are deferred by 300 ms, then applied through focusInputField
                // to whichever field is visible first.
                ViewUtils.postDelayed(300L) { focusInputField() }
            }
            6 -> selectedPage = linkContent
            100 -> workSelectWidget.setCurrLinkContent(linkContent)
        }
        if (isSelectFormWork) {
            // In form-work mode the name field gets fixed text, replacing any buttonName set just
            // above.
            etName.setText("填写信息", TextView.BufferType.EDITABLE)
            ViewUtils.moveCursorToEnd(etName)
            workSelectWidget.selectH5Tab()
        }
        // Runs after selectedPage is set, so the first bind already highlights the incoming page.
        setupPageList()
    }

    override fun initViews() {
        super.initViews()
        ivClose = findViewById(ViewIds.iv_close)
        ivSave = findViewById(ViewIds.iv_save)
        tvTabLink = findViewById(ViewIds.tv_tab_link)
        tvTabPage = findViewById(ViewIds.tv_tab_page)
        tvTabWork = findViewById(ViewIds.tv_tab_work)
        rvPage = findViewById(ViewIds.rv_page)

        llName = findViewById(ViewIds.ll_name)
        llLink = findViewById(ViewIds.ll_link)
        llPage = findViewById(ViewIds.ll_page)

        etName = findViewById(ViewIds.et_name)
        etLink = findViewById(ViewIds.et_link)

        workSelectWidget = findViewById(ViewIds.wsv)
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivSave.setOnClickListener(this)
        tvTabLink.setOnClickListener(this)
        tvTabPage.setOnClickListener(this)
        tvTabWork.setOnClickListener(this)
        rvPage.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The item's Long id is stored as a string, and the full redraw lets
                // PageAdapter.convert move the highlight to the new item.
                selectedPage = adapter.getItem(position).toString()
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }

    override fun onClick(v: View) {
        // Clicks closer together than ViewUtils.isFastClick allows are dropped, which prevents a
        // double save or double tab switch.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_close -> onBackPressed()
            ViewIds.tv_tab_link -> {
                switchTab(5)
                KeyboardUtils.showKeyboardImplicit(this, etLink)
            }
            ViewIds.tv_tab_page -> {
                switchTab(6)
                KeyboardUtils.hideKeyboard(this, etLink)
            }
            ViewIds.tv_tab_work -> {
                switchTab(100)
                KeyboardUtils.hideKeyboard(this, etLink)
            }
            ViewIds.iv_save -> saveLink()
        }
    }

    /**
     * Checks the button name first, unless it is hidden, then the active tab's input. Any failure
     * shows a toast and keeps the screen open.
     */
    private fun saveLink() {
        val name = etName.text.toString().trim()
        if (!hideLinkTitle && TextUtils.isEmpty(name)) {
            ViewUtils.showToast("请输入按钮名称")
            return
        }
        val url: String?
        when (linkType) {
            6 -> {
                if (TextUtils.isEmpty(selectedPage)) {
                    ViewUtils.showToast("请选择作品页面")
                    return
                }
                url = selectedPage
            }
            100 -> {
                if (TextUtils.isEmpty(workSelectWidget.linkContent)) {
                    ViewUtils.showToast("请选择作品")
                    return
                }
                url = workSelectWidget.linkContent
            }
            else -> {
                val content = etLink.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    ViewUtils.showToast("请输入链接地址")
                    return
                }
                url = addHttpPrefix(content)
                if (IllegalLinkChecker.isIllegalLink(url)) {
                    KeyboardUtils.hideKeyboard(this, etLink)
                    showLinkIllegalHint()
                    return
                }
            }
        }
        finishWithResult(RESULT_OK) {
            // Callers only ever receive type 5 or 6 here, because a chosen work is returned as a
            // plain link.
            putExtra("link_type", if (linkType == 100) 5 else linkType)
            putExtra("link_content", url)
            putExtra("button_name", name)
        }
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }

    private fun addHttpPrefix(input: String): String {
        return if (!(input.startsWith("http") || input.startsWith("ftp"))) {
            "http://$input"
        } else {
            input
        }
    }

    private fun switchTab(type: Int) {
        linkType = type
        tvTabLink.isSelected = type == 5
        llLink.visibility = if (type == 5) View.VISIBLE else View.GONE
        // Without a page-id list the page tab and its panel stay hidden, even when type is 6.
        if (pageIdList != null) {
            tvTabPage.visibility = View.VISIBLE
            tvTabPage.isSelected = type == 6
            llPage.visibility = if (type == 6) View.VISIBLE else View.GONE
        } else {
            tvTabPage.visibility = View.GONE
            llPage.visibility = View.GONE
        }
        tvTabWork.isSelected = type == 100
        workSelectWidget.visibility = if (type == 100) View.VISIBLE else View.GONE
    }

    private fun focusInputField() {
        if (hideLinkTitle) {
            KeyboardUtils.showKeyboardImplicit(this, etLink)
            ViewUtils.moveCursorToEnd(etLink)
        } else {
            KeyboardUtils.showKeyboardImplicit(this, etName)
            ViewUtils.moveCursorToEnd(etName)
        }
    }

    /**
     * Takes the value after the first "&" and "=" and decodes the escaped slashes.
     */
    private fun extractLinkContent(content: String?): String? {
        if (!TextUtils.isEmpty(content)) {
            try {
                var url = content!!.substring(content.indexOf("&") + 1)
                url = url.substring(url.indexOf("=") + 1)
                if (url.contains("%3A%2F%2F")) {
                    url = url.replace("%3A%2F%2F".toRegex(), "://")
                }
                if (url.contains("%2F")) {
                    url = url.replace("%2F".toRegex(), "/")
                }
                return url
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    private fun isPreviewUrl(url: String): Boolean {
        // Returns true if any of the four server base URLs appears anywhere in the string. An
        // empty linkContent matches only if one of those URLs is itself empty.
        return (url.contains(ServerUrls.h5ShareUrl)
                || url.contains(ServerUrls.lpsUrl)
                || url.contains(ServerUrls.formUrl)
                || url.contains(ServerUrls.videoPlayerUrl))
    }

    private fun setupPageList() {
        rvPage.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvPage.adapter = PageAdapter(LayoutIds.item_link_page, pageIdList ?: ArrayList())
    }

    private fun showLinkIllegalHint() {
        val dialog = IllegalLinkHintDialog()
        // Confirming sends the user to the work tab with its H5 section selected, and the screen
        // stays open.
        dialog.setConfirmCallback {
            switchTab(100)
            workSelectWidget.selectH5Tab()
        }
        // Cancelling saves the flagged link as typed.
        dialog.setCancelCallback { persistSaveLink() }
        dialog.show(supportFragmentManager, IllegalLinkHintDialog.TAG)
    }

    /**
     * 持久化保存链接
     */
    private fun persistSaveLink() {
        // Repeats the tail of saveLink without validation or the illegal-link check, reading the
        // link text again from etLink.
        val name = etName.text.toString().trim()
        val url = addHttpPrefix(etLink.text.toString().trim())
        finishWithResult(RESULT_OK) {
            putExtra("link_type", if (linkType == 100) 5 else linkType)
            putExtra("link_content", url)
            putExtra("button_name", name)
        }
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }


    inner class PageAdapter(layoutResId: Int, data: List<Long>) : BaseQuickAdapter<Long, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Long) {
            val tvPage = helper.getView<TextView>(ViewIds.tv_link_page)
            val rlPageBg = helper.getView<RelativeLayout>(ViewIds.rl_link_page_bg)
            // The label uses the 1-based adapter position, so the first item is shown as page 1
            // whatever its id.
            tvPage.text = "第" + (helper.layoutPosition + 1) + "页"
            // The item whose id text equals selectedPage gets the main-color text and
            // blue-outlined background, and every other item gets the default styling.
            if (selectedPage == item.toString()) {
                tvPage.setTextColor(ViewUtils.getColor(ColorRes.main_color))
                rlPageBg.setBackgroundResource(DrawableRes.shape_rect_white_line_blue_r4)
            } else {
                tvPage.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
                rlPageBg.setBackgroundResource(DrawableRes.shape_rect_2c323d_shadow_r4)
            }
        }
    }
}
