/*
 * Shows the signed-in account's H5 works in a three-column grid that loads more pages as the user
 * scrolls, and opens a PDF export dialog for the tapped work. initData starts the first request
 * through the presenter. The presenter answers with showScenes on success or onPageCount on
 * failure, and both branch on the page number: page 1 drives the full-screen loading view, while
 * later pages drive the refresh footer. pageNo advances only after a successful page, so a failed
 * load retries the same page. The adapter is built on the first result and is afterwards only
 * notified, because it shares the growing works list.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.pdf

import account.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import res.R
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@Route(path = "/h5s/h5/to/pdf/work/list")
class H5PdfWorkListActivity : BaseActivity<PdfWorkPresenter>(), PdfView {

    /**
     * Stays null until the first page arrives in showScenes.
     */
    private var adapter: WorksAdapter? = null

    /**
     * One-based number of the next page to request; loadWorks always reads the current value.
     */
    private var pageNo = 1

    /**
     * Holds every page loaded so far. The adapter wraps this same instance, so it is only appended
     * to and never replaced.
     */
    private val works = ArrayList<Scene>()

    private lateinit var titleBar: TitleBar
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var worksRecycler: RecyclerView
    private lateinit var loadingView: LoadingView

    /**
     * Sent as the "device" parameter. A groupId of "0" makes the repository leave out the group
     * filter.
     */
    private var platform: String = "5"
    private var groupId: String = "0"

    override fun getLayoutId() = R.layout.activity_h5_to_pdf_work_list

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.h5_list_title_bar)
        refreshLayout = findViewById(R.id.srl)
        worksRecycler = findViewById(R.id.rv_works)
        loadingView = findViewById(R.id.loading_view)
    }

    override fun initData(bundle: Bundle?) {
        loadingView.setLoading()
        refreshLayout.setNoMoreData(false)
        // Three cells per row.
        worksRecycler.layoutManager = GridLayoutManager(this, 3)
        val typeName = "H5"
        loadingView.setEmptyText("还没有" + "${typeName}作品\n先创建一个吧")
        loadWorks()
    }

    override fun setListener() {
        titleBar.setBackClickListener { finish() }

        refreshLayout.setOnLoadMoreListener {
            loadWorks()
        }

        // Used after page 1 has failed; since pageNo was not advanced, this requests page 1 again.
        loadingView.setReloadListener {
            loadWorks()
        }

        worksRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The nullable cast lets a position with no item be ignored.
                val scene = adapter.getItem(position) as Scene?
                scene?.let {
                    showExportPdfDialog(scene)
                }
            }
        })
    }

    private fun showExportPdfDialog(scene: Scene) {
        val fragment = ExportPDFDialogFragment()
        val bundle = Bundle()
        bundle.putLong("sceneId", scene.id.toLong())
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, ExportPDFDialogFragment.getTag())
        dismissLoading()
    }

    /**
     * PdfView callbacks for the export flow are not used on this screen and are left empty.
     */
    override fun showExportDialog() {}

    override fun createPresenter() = PdfWorkPresenter()

    private fun loadWorks() {
        presenter(this).loadWorks(platform, pageNo, AccountManager.getInstance().switchId, groupId)
    }

    override fun showScenes(scenes: List<Scene>, pageNo: Int) {
        works.addAll(scenes)

        // notifyDataSetChanged returns Unit, which is non-null, so the let branch runs only while
        // adapter is still null, that is, on the first result.
        adapter?.notifyDataSetChanged() ?: WorksAdapter(R.layout.rv_item_work_select_single, works).let {
            adapter = it
            worksRecycler.adapter = it
        }

        // Later pages use the page size of 30 set in the repository. For example, 12 items means
        // this was the last page, and the footer is marked as having no more data; 30 items leaves
        // loading enabled.
        if (pageNo == 1) {
            loadingView.setLoadFinish()
        } else if (scenes.size < 30) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore()
        }

        // Reached when the first page came back empty, which shows the empty text set in initData.
        if (works.isEmpty()) {
            loadingView.setLoadEmpty()
        }

        // Increments the field, not the parameter. After page 1 succeeds, the next load requests
        // page 2.
        this.pageNo++
    }

    /**
     * Called on failure, despite its name. A failed first page shows the reload view; a failed
     * later page closes the footer as unsuccessful, and pageNo stays the same.
     */
    override fun onPageCount(pageNo: Int) {
        if (pageNo == 1) {
            loadingView.setLoadFail()
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    inner class WorksAdapter(layoutResId: Int, data: List<Scene>)
        : BaseQuickAdapter<Scene, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, work: Scene) {
            // Falls back to the name when the title is empty.
            helper.setText(R.id.tv_title, if (TextUtils.isEmpty(work.title)) {
                work.name
            } else {
                work.title
            })
            ImageLoader.loadBitmapWithPlaceholder(mContext, PictureUtil.toCutUrl(work.cover), helper.getView<ImageView>(R.id.iv_cover))
            // The selection marker in the shared item layout is hidden because a tap here exports
            // the work instead of selecting it.
            helper.getView<View>(R.id.ll_selected).visibility = View.GONE
        }
    }

    override fun showPdfUrl(url: String?) {}

    override fun showFontReplace(similarFonts: java.util.ArrayList<FontReplaceDomain>) {
    }

    override fun showPageList(pageList: PageListBean?, paidMaterial: EditorPaidMaterial?, copyright: Copyright?) {
    }
}
