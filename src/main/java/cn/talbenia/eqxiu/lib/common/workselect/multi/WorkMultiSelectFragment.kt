/*
 * Shows the user's works of one type in a three-column grid that loads more pages on scroll, and
 * lets the user select and deselect several of them. initData starts the first request, and
 * loadWorks picks a presenter call from workType using pageNum. The presenter answers through
 * showWorks, which appends the page to works, builds or refreshes the adapter, sets the loading
 * and load-more states and advances pageNum; onTabSelected handles failure. Taps go through
 * toggleSelect, which keeps selectedWorks and each bean's isSelected in step and reports each
 * change through the listener lambdas. setWorkType2 affects the first page only if it is called
 * before initData runs.
 */
package cn.talbenia.eqxiu.lib.common.workselect.multi

import account.AccountManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.ViewIds
import app.image.ImageLoader
import app.util.ViewUtils
import app.work.WorkPresenter
import app.work.WorkSelectView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WorkMultiSelectFragment: BaseFragment<WorkPresenter>(), WorkSelectView {

    /**
     * These ids live in the companion, so every instance of this fragment shares them; nothing in
     * this class changes them.
     */
    companion object {
        private var categoryId = "5"
        private var subCategoryId = "0"
    }

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var worksRecyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private var onSelectCallback: ((bean: WorkSelectBean) -> Unit)? = null
    private var onDeselectCallback: ((bean: WorkSelectBean) -> Unit)? = null
    private var selectFilter: ((bean: WorkSelectBean) -> Boolean)? = null
    private var adapter: WorksAdapter? = null
    /**
     * Beans are added on select and removed by id on deselect, so this list mirrors the beans
     * whose isSelected is true.
     */
    private var selectedWorks = arrayListOf<WorkSelectBean>()
    private var workType = "h5"
    /**
     * This is the next page to request. It starts at 1 and only showWorks increments it, so a
     * failed request asks for the same page again on retry.
     */
    private var pageNum = 1
    /**
     * Every loaded page accumulates here. The adapter is built once over this same list, so later
     * appends only need notifyDataSetChanged.
     */
    private val works = arrayListOf<WorkSelectBean>()

    inner class WorksAdapter(layoutResId: Int, data: List<WorkSelectBean>) : BaseQuickAdapter<WorkSelectBean, BaseViewHolder>(layoutResId, data) {

        // The title falls back to name when it is empty, and the cover URL falls back to coverImg.
        // The check icon is chosen from isSelected, so redrawing an item is enough to show a
        // toggle.
        override fun convert(helper: BaseViewHolder, item: WorkSelectBean) {
            val name = item.title
            helper.setText(ViewIds.tv_title, if (TextUtils.isEmpty(name)) item.name else name)
            val cover = item.cover
            ImageLoader.loadBitmapWithPlaceholder(mContext, PictureUtil.toCutUrl(if (TextUtils.isEmpty(cover)) item.coverImg else  cover), helper.getView<ImageView>(ViewIds.iv_cover))
            helper.getView<ImageView>(ViewIds.iv_selected).setImageResource(
                if (item.isSelected) {
                    DrawableRes.ic_check_32dp
                } else {
                    DrawableRes.ic_ld_page_unselected
                }
            )
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_work_select_list_multi
    }

    override fun createPresenter(): WorkPresenter {
        return WorkPresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(ViewIds.srl)
        worksRecyclerView = rootView.findViewById(ViewIds.rv_works)
        loadingView = rootView.findViewById(ViewIds.loading_view)
    }

    override fun initData() {
        loadingView.setLoading()
        refreshLayout.setNoMoreData(false)
        worksRecyclerView.layoutManager = GridLayoutManager(context, 3)
        (worksRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 关闭条目变更动画
        loadWorks()
    }

    override fun setListener() {
        refreshLayout.setOnLoadMoreListener { loadWorks() }
        loadingView.setReloadListener { loadWorks() }
        worksRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                // Rapid repeat taps are dropped so one tap cannot toggle a cell twice.
                if (ViewUtils.isFastClick()) return
                // A position with no item ends the handling quietly.
                val bean = adapter.getItem(i) as WorkSelectBean? ?: return
                toggleSelect(bean)
                // Only the tapped cell is rebound, which redraws its check icon to match the new
                // state.
                adapter.notifyItemChanged(i)
            }
        })
    }

    /**
     * When page is 1, loadingView shows its failed state, whose reload listener calls loadWorks
     * again. For any other page, load-more is ended as unsuccessful and the grid stays as it is.
     */
    override fun onTabSelected(page: Int) {
        if (page == 1) {
            loadingView.setLoadFail()
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showWorks(newWorks: List<WorkSelectBean>, page: Int) {
        // Each bean is stamped with the current workType, so the beans passed to the callbacks
        // carry their type.
        for (one in newWorks) {
            one.workType = workType
        }
        works.addAll(newWorks)
        if (adapter == null) {
            adapter = WorksAdapter(LayoutIds.rv_item_work_select_multi, works)
            worksRecyclerView.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // The empty or finished state is decided on the first page only. For example, an empty
        // page 1 shows the empty view, while an empty page 3 leaves the grid unchanged.
        if (page == 1) {
            if (works.isEmpty()) {
                loadingView.setLoadEmpty()
            } else {
                loadingView.setLoadFinish()
            }
        }
        // A page with fewer than 30 items is treated as the last one. For example, 12 items finish
        // load-more after 500 ms and mark no more data, while exactly 30 items leave load-more
        // open.
        if (newWorks.size < 30) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore()
        }
        pageNum++
    }

    private fun loadWorks() {
        // A workType outside these five strings sends no request, so the loading view stays in its
        // loading state.
        when(workType) {
            "h5"-> requestH5Works()
            "lp"-> requestLpWorks()
            "print"-> requestPrintWorks()
            "video"-> requestVideoWorks()
            "form"-> requestFormWorks()
        }
    }

    private fun removeItem(bean: WorkSelectBean) {
        // Matching is by id rather than by reference, so an entry for the same work is removed
        // even when it is a different object, and so is every duplicate.
        selectedWorks.removeAll { one -> one.id == bean.id }
    }

    private fun requestH5Works() {
        val switchId = AccountManager.getInstance().switchId
        presenter(this).loadUserWorks(categoryId, pageNum, switchId, subCategoryId)
    }

    private fun requestVideoWorks() {
        presenter(this).loadSceneList(categoryId, pageNum)
    }

    private fun requestPrintWorks() {
        presenter(this).loadGroupWorks(categoryId, pageNum)
    }

    private fun requestLpWorks() {
        presenter(this).loadLpWorks(categoryId, pageNum, subCategoryId)
    }

    private fun requestFormWorks() {
        presenter(this).loadWorkList(categoryId, pageNum, subCategoryId)
    }

    /**
     * Deselecting is always allowed. Selecting is refused when selectFilter returns true, and goes
     * ahead when no filter is set. Each callback fires after both the list and the flag are
     * updated.
     */
    private fun toggleSelect(bean: WorkSelectBean) {
        if (bean.isSelected) {
            removeItem(bean)
            bean.isSelected = false
            onDeselectCallback?.invoke(bean)
        } else {
            if (selectFilter?.invoke(bean) == true) return
            selectedWorks.add(bean)
            bean.isSelected = true
            onSelectCallback?.invoke(bean)
        }
    }

    fun setOnSelectListener(listener: (bean: WorkSelectBean) -> Unit) {
        onSelectCallback = listener
    }

    fun setOnDeselectListener(listener: (bean: WorkSelectBean) -> Unit) {
        onDeselectCallback = listener
    }

    fun setSelectFilter(listener: (bean: WorkSelectBean) -> Boolean) {
        selectFilter = listener
    }

    /**
     * The values that lead to a request are h5, lp, print, video and form.
     */
    fun setWorkType2(type2: String) {
        this.workType = type2
    }
}
