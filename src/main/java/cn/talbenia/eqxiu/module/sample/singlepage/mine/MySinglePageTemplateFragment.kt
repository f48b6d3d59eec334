/*
 * Shows the user's sample templates in a paged grid with load-more. page holds the next page to
 * request and goes up only after a successful load. Initial load, reload and load-more all request
 * that same page. Tapping a cell hands its bean to the hosting SingleTemplateActivity.
 */
package cn.talbenia.eqxiu.module.sample.singlepage.mine

import android.view.View
import android.widget.GridView

import app.template2.TemplateAdapter
import res.R
import template.TemplateListPresenter
import templates.TemplateListView

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.module.sample.singlepage.SingleTemplateActivity

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MySinglePageTemplateFragment : BaseFragment<TemplateListPresenter>(), TemplateListView {

    private lateinit var loadingView: LoadingView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var gridView: GridView

    private var templateAdapter: TemplateAdapter<SampleBean>? = null
    private val myTemplates = ArrayList<SampleBean>()
    /**
     * Because page advances only in showTemplates, a failed request leaves it unchanged and the
     * next reload or load-more retries the same page.
     */
    private var page = 1

    override fun showTemplates(templates: ArrayList<SampleBean>) {
        // The first page replaces the list rather than appending to it.
        if (page == 1) {
            myTemplates.clear()
        }
        myTemplates.addAll(templates)
        // The adapter is created once over myTemplates; later pages change that same list and only
        // notify.
        if (null == templateAdapter) {
            templateAdapter = TemplateAdapter(context, myTemplates)
            gridView.adapter = templateAdapter
        } else {
            templateAdapter?.notifyDataSetChanged()
        }
        // Empty and finished states apply only to the first page; later pages report through the
        // load-more footer.
        if (page == 1) {
            if (myTemplates.isEmpty()) {
                loadingView.setLoadEmpty()
            } else {
                loadingView.setLoadFinish()
            }
        }
        // Fewer than a full page means there is nothing more to load
        if (templates.size < 30) {
            // A delay of 500 ms, success, and no more data; a response of 12 items ends paging,
            // while 30 leaves load-more enabled.
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        page++
    }

    override fun onLoadFailed() {
        // A failure on the first page shows the fail view with reload; on later pages it only
        // marks load-more as failed.
        if (page == 1) {
            loadingView.setLoadFail()
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(R.id.lv)
        refreshLayout = rootView.findViewById(R.id.srl)
        gridView = rootView.findViewById(R.id.gv_template)
    }

    override fun setListener() {
        loadingView.setReloadListener { presenter(this).loadSamples(page) }
        refreshLayout.setOnLoadMoreListener { presenter(this).loadSamples(page) }
        // position indexes myTemplates directly, the same list the adapter shows. The cast
        // requires the host activity to be SingleTemplateActivity.
        gridView.setOnItemClickListener { parent, view, position, id ->
            val bean = myTemplates[position]
            (mActivity as SingleTemplateActivity).finishWithSample(bean)
        }
    }

    override fun initData() {
        loadingView.setLoading()
        // Clears any earlier no-more-data flag so load-more works again from page 1.
        refreshLayout.setNoMoreData(false)
        presenter(this).loadSamples(page)
    }

    override fun createPresenter(): TemplateListPresenter {
        return TemplateListPresenter()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_single_page_template_my
    }
}
