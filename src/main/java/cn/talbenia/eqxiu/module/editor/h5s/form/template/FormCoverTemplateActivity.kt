/*
 * A paged grid picker for form cover templates: it asks FormTemplatePresenter for pages of 30
 * templates of the bizType in the launching Intent and returns the tapped one to the caller.
 * Loading, refresh and load-more share one page counter. It starts at 1, resets to 1 on
 * pull-to-refresh and advances only in showTemplates, so a failed request retries the same page.
 * Results arrive through showTemplates and failures through selectTemplate, both carrying the page
 * number so the right indicator is finished.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.template

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.res4.AnimRes
import app.res4.LayoutIds
import app.res4.ViewIds

class FormCoverTemplateActivity : BaseActivity<FormTemplatePresenter>(), FormTemplateView {
    private lateinit var titleBar: TitleBar
    private lateinit var loadingView: LoadingView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var templateList: RecyclerView

    /**
     * When the Intent lacks it, the business type defaults to 0.
     */
    val bizType by intentExtra(this, "biz_type", 0)

    private var page = 1
    private val templates = ArrayList<FormTemplate>()
    private var adapter: FormCoverTemplateAdapter? = null

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        loadingView = findViewById(ViewIds.loading_view)
        refreshLayout = findViewById(ViewIds.srl)
        templateList = findViewById(ViewIds.rv_template)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_form_cover_template
    }

    override fun initData(bundle: Bundle?) {
        // Three columns, matching the adapter's item width of a third of the screen after margins.
        templateList.layoutManager = GridLayoutManager(this, 3)
        loadingView.setLoading()
        loadTemplates()
    }

    private fun loadTemplates() {
        presenter(this).loadTemplates(bizType, page, 30)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        loadingView.setReloadListener {
            loadTemplates()
        }
        refreshLayout.setOnRefreshListener {
            // The no-more-data flag is cleared so load-more works again after an earlier load
            // reached the last page.
            refreshLayout.resetNoMoreData()
            page = 1
            loadTemplates()
        }
        refreshLayout.setOnLoadMoreListener {
            loadTemplates()
        }
        templateList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position) as FormTemplate?
                if (item != null) {
                    val resultIntent = Intent()
                    // The picked template goes back under form_template, which needs FormTemplate
                    // to be Parcelable or Serializable for putExtra to accept it.
                    resultIntent.putExtra("form_template", item)
                    this@FormCoverTemplateActivity.setResult(Activity.RESULT_OK, resultIntent)
                    onBackPressed()
                }
            }
        })
    }

    override fun createPresenter(): FormTemplatePresenter {
        return FormTemplatePresenter()
    }

    override fun showTemplates(styles: ArrayList<FormTemplate>, pageNo: Int) {
        // A first page replaces the list, which covers both the initial load and a
        // pull-to-refresh.
        if (pageNo == 1) {
            loadingView.setLoadFinish()
            refreshLayout.finishRefresh()
            templates.clear()
        }
        // A page shorter than the page size means there is nothing further, and finishing with
        // noMoreData stops more load-more calls. Example: pages of 30 and then 12 leave 42 items,
        // page at 3 and load-more off.
        if (styles.size < 30) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore()
        }
        templates.addAll(styles)
        val adapter = this.adapter
        if (adapter == null) {
            // The adapter is created once and holds the same templates list, so later pages only
            // need a data-set notification.
            this.adapter = FormCoverTemplateAdapter(LayoutIds.rv_item_form_cover_template, templates).also {
                templateList.adapter = it
            }
        } else {
            adapter.notifyDataSetChanged()
        }
        page++
    }

    override fun selectTemplate(pageNo: Int) {
        if (pageNo == 1) {
            // When the first page fails, an existing list stays visible and only the refresh is
            // marked failed. With nothing shown yet, the full-screen error with its reload
            // listener appears.
            if (adapter != null) {
                refreshLayout.finishRefresh(false)
            } else {
                loadingView.setLoadFail()
            }
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Replaces the exit animation with a slide to the bottom; this also runs after a template
        // is picked.
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }
}
