/*
 * Shows a paged list of saved AI text entries that are loaded through AiTextLibPresenter, and lets
 * each row be edited, deleted, copied, sent to script creation or returned to the caller. pageNum
 * drives paging: loadData requests that page, and showHistory clears the list when it is 1,
 * appends otherwise, then advances it. Tapping a row opens an editor for a result, and
 * onActivityResult sends the edited text to the presenter. updateTextSuccess then writes it back
 * into the row at selectedPosition. Deletion follows a similar round trip: confirm dialog,
 * presenter removeText, then showCount. The lateinit views must be bound in initViews before
 * initData or setListener use them.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.refresh.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import ui.ActivityUtils
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/stable/aitext/lib/result")
class AiTextLibraryActivity : BaseActivity<AiTextLibPresenter>(), AiTextHistoryView,
    View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Created on the first updateAdapter call and only notified after that.
     */
    private var adapter: RatioAdapter? = null
    /**
     * Page to request next, 1-based. It is reset to 1 on refresh or reload and advanced after each
     * delivered page, so after the first load it is 2 and load-more asks for page 2.
     */
    private var pageNum = 1
    /**
     * Index of the row last opened in the editor. It stays -1 until a row is tapped, so an editor
     * result with no known row is ignored.
     */
    var selectedPosition = -1
    /**
     * Both flags are read from the launching intent in initData and decide which action buttons
     * each row shows.
     */
    private var showInsert: Boolean? = true
    private var showCreateScript: Boolean? = false
    /**
     * Resetting to page 1 makes showHistory replace the list rather than append to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadData()
    }

    /**
     * Rows are looked up here by adapter position for every click, edit and delete, so its order
     * must match what the adapter shows.
     */
    private var contents: ArrayList<AiTextContent>? = ArrayList()
    private lateinit var rvAiData: RecyclerView
    private lateinit var loadView: LoadingView
    lateinit var holderStatusBar: View
    lateinit var llHolderParent: LinearLayout
    lateinit var ivBack: ImageView
    lateinit var prlFilterAiCatContent: SmartRefreshLayout

    override fun getLayoutId() = R.layout.activity_ai_text_lib

    /**
     * pageNum is not reset here; it already points at the page after the last one delivered.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If the extras are missing, the insert action is shown and script creation is hidden.
        showInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        showCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        ActivityUtils.setTranslucentStatusBar(this)
        ActivityUtils.setLightStatusBar(this)
        ViewUtils.fitStatusBarHeight(holderStatusBar)
        // Title bar height includes the status bar height
        val params = llHolderParent.layoutParams as RelativeLayout.LayoutParams
        // Worked example: at density 3 with a 72px status bar, the bar is 132 + 72 = 204px tall.
        params.height = ViewUtils.dip2px(44) + ViewUtils.getStatusBarHeight()
        llHolderParent.layoutParams = params
        rvAiData.layoutManager = LinearLayoutManager(this).apply { this.orientation = RecyclerView.VERTICAL }
        // The loading state stays until showHistory or setRefreshing replaces it.
        loadView.setLoading()
        loadData()
    }

    override fun initViews() {
        super.initViews()
        rvAiData = findViewById(R.id.rv_ai_data)
        loadView = findViewById(R.id.loadingview)
        holderStatusBar = findViewById(R.id.holder_status_bar)
        llHolderParent = findViewById(R.id.ll_holder_parent)
        ivBack = findViewById(R.id.iv_back)
        prlFilterAiCatContent = findViewById(R.id.refrehlayout)
    }

    override fun setListener() {
        // Retrying after a failure starts again from the first page.
        loadView.setReloadListener {
            pageNum = 1
            loadData()
        }
        prlFilterAiCatContent.setOnRefreshLoadMoreListener(this)
        ivBack.setOnClickListener(this)
        rvAiData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Repeated quick taps are dropped so the editor is not opened twice.
                if (ViewUtils.isFastClick()) {
                    return
                }
                // Only rows with non-empty text open the editor. The position is remembered so
                // that the result can be matched back to this row.
                val content = contents?.get(position)?.content
                if (!StringUtils.isEmpty(content)) {
                    selectedPosition = position
                    val intent = Intent(this@AiTextLibraryActivity, CommonTextEditActivity::class.java)
                    intent.putExtra("text_content", content)
                    startActivityForResult(intent, requestCode)
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                when (view?.id) {
                    R.id.ll_remover_my_ai_text -> {
                        showConfirmDelete(position)
                    }
                    R.id.ll_create_script -> {
                        // The text is placed on the clipboard before script creation is launched.
                        val content = contents?.get(position)?.content
                        val clipboard = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
                        val clip = ClipData.newPlainText(null, content)
                        clipboard?.setPrimaryClip(clip)
                        InstructionUtils.launchScriptCreate(this@AiTextLibraryActivity)
                    }
                    R.id.ll_copy_ai_text -> {
                        val content = contents?.get(position)?.content
                        val clipboard = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
                        val clip = ClipData.newPlainText(null, content)
                        clipboard?.setPrimaryClip(clip)
                        ViewUtils.showToast("复制成功")
                        StatisticsTracker.reportButtonClick("AI文案复制点击")
                    }
                    R.id.ll_save_insert_ai_text -> {
                        // Returns the text to the caller as the "content" extra with RESULT_OK and
                        // closes. Empty text does nothing.
                        val content = contents?.get(position)?.content
                        if (!StringUtils.isEmpty(content)) {
                            val i = Intent()
                            i.putExtra("content", content)
                            this@AiTextLibraryActivity.setResult(Activity.RESULT_OK, i)
                            StatisticsTracker.reportButtonClick("AI文案插入点击", content)
                            this@AiTextLibraryActivity.finish()
                        }

                    }
                }
            }
        })
    }

    /**
     * Example: with pageNum 1 the list is cleared and filled, the refresh finishes and pageNum
     * becomes 2. On page 2 with isLastPage true, rows are appended, load-more is marked as having
     * no more data and pageNum becomes 3. A null list still refreshes the adapter.
     */
    override fun showHistory(contents: ArrayList<AiTextContent>?, isLastPage: Boolean?) {
        if (pageNum == 1) {
            this.contents?.clear()
        }
        contents?.let {
            this.contents?.addAll(it)
        }
        updateAdapter()
        // On the first page isLastPage is not consulted; only the refresh is finished.
        if (pageNum == 1) {
            prlFilterAiCatContent.finishRefresh()
        } else if (isLastPage == true) {
            prlFilterAiCatContent.finishLoadMoreWithNoMoreData()
        } else {
            prlFilterAiCatContent.finishLoadMore()
        }
        pageNum++
        loadView.setLoadFinish()
    }

    /**
     * On success after the first page, load-more is marked as having no more data, and an empty
     * list shows the empty state. On failure both indicators finish unsuccessfully and pageNum is
     * left unchanged, so a retry requests the same page.
     */
    override fun setRefreshing(isSuccess: Boolean) {
        if (isSuccess) {
            if (pageNum == 1) {
                prlFilterAiCatContent.finishRefresh()
            } else {
                prlFilterAiCatContent.finishLoadMoreWithNoMoreData()
            }
            if (contents?.isEmpty() == true) {
                loadView.setLoadEmpty()
            } else {
                loadView.setLoadFinish()
            }
        } else {
            if (pageNum == 1) {
                prlFilterAiCatContent.finishRefresh(false)
            } else {
                prlFilterAiCatContent.finishLoadMore(false)
            }
            loadView.setLoadFail()
        }
    }

    override fun createPresenter(): AiTextLibPresenter {
        return AiTextLibPresenter()
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v?.id) {
            R.id.iv_back -> this.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the editor started with this activity's request code are handled. A
        // null intent or empty text is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == AiTextLibraryActivity.requestCode) {
            if (data == null) {
                return
            }
            val textContent = data.getStringExtra("text_content")
            if (!StringUtils.isEmpty(textContent)) {
                if (selectedPosition != -1) {
                    // Non-empty edited text for a known row goes to the presenter, which reports
                    // back through updateTextSuccess.
                    saveEditedContent(selectedPosition, textContent!!)
                }
            }
        }
    }

    private fun deleteContent(position: Int) {
        // Rows without an id are not sent for removal. The position is passed along so that
        // showCount can drop the same index.
        contents?.get(position)?.id?.let { presenter(this).removeText(it, position) }
    }

    private fun loadData() {
        presenter(this).loadTextLib(pageNum)
    }

    private fun updateAdapter() {
        // The first call builds the adapter over contents and attaches it; later calls only notify
        // a data change.
        if (adapter == null) {
            adapter = RatioAdapter(R.layout.item_ai_text_lib_show, contents).apply {
                rvAiData.adapter = this
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun saveEditedContent(i: Int, textContent: String) {
        // The row must carry an id, and its title is passed through unchanged alongside the new
        // text.
        val id = contents?.get(i)?.id
        val title = contents?.get(i)?.title
        presenter(this).updateText(id!!, title, textContent, i)
    }

    /**
     * Callback after a removal. It drops the row at that position, redraws, and shows the empty
     * state once the last row is gone. It returns early if the list is null or empty.
     */
    override fun showCount(position: Int) {
        if (contents == null || contents!!.isEmpty()) {
            return
        }
        contents?.removeAt(position)
        adapter?.notifyDataSetChanged()
        if (contents?.isEmpty() == true) {
            loadView.setLoadEmpty()
        }
        ViewUtils.showToast("移除成功")
    }

    override fun showCopied(msg: String?) {
        ViewUtils.showToast(msg)
    }

    override fun showTitle(msg: String?) {
        ViewUtils.showToast(msg)
    }

    inner class RatioAdapter(layoutResId: Int, data: ArrayList<AiTextContent>?) : BaseQuickAdapter<AiTextContent,
            BaseViewHolder>(layoutResId, data) {
        @SuppressLint("ClickableViewAccessibility")
        override fun convert(helper: BaseViewHolder, item: AiTextContent?) {
            val aiContentTv = helper.getView(R.id.et_result_content) as TextView
            val llSaveInsertToolsShow = helper.getView(R.id.ll_save_insert_ai_text) as LinearLayout
            val llCreateGroupScript = helper.getView(R.id.ll_create_script) as LinearLayout
            helper.addOnClickListener(R.id.ll_remover_my_ai_text)
                    .addOnClickListener(R.id.ll_save_insert_ai_text)
                    .addOnClickListener(R.id.ll_copy_ai_text)
                    .addOnClickListener(R.id.ll_create_script)
            // Null or empty text is set to blank so that a recycled row does not keep the previous
            // item's text.
            if (!StringUtils.isEmpty(item?.content)) {
                aiContentTv.text = item?.content
            } else {
                aiContentTv.text = ""
            }

            if (showInsert == true) {
                llSaveInsertToolsShow.visibility = View.VISIBLE
            } else {
                llSaveInsertToolsShow.visibility = View.GONE
            }
            if (showCreateScript == true) {
                llCreateGroupScript.visibility = View.VISIBLE
            } else {
                llCreateGroupScript.visibility = View.GONE
            }
        }
    }

    private fun showConfirmDelete(index: Int) {
        // Deletion runs only when the confirm button is chosen; the other button just closes the
        // dialog.
        EqxiuCommonDialog.createDialog(supportFragmentManager, "确定删除此文案？", "", "确定", "我再想想") {
            deleteContent(index)
        }

    }

    // The edited text is applied to the item that was opened for editing
    override fun updateTextSuccess(i: Int, content: String) {
        // The i argument is not read; the row is taken from selectedPosition instead.
        contents?.get(selectedPosition)?.content = content
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Passed to startActivityForResult for the editor and checked in onActivityResult.
         */
        internal val requestCode = 0x3
    }

}
