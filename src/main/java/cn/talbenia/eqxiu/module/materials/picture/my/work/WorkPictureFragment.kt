/*
 * Shows a paged three-column grid of photos fetched through QuadeVikPhotoPresenter, with
 * pull-to-refresh and load-more. loadPictures asks for the current page, and the presenter answers
 * through showWorkPictures or onLoadError, which add to photos and move page forward. Tapping an
 * item passes its path to the hosting SelectPictureActivity, while tapping the preview button
 * opens LocalPicturePreviewActivity on a copy placed in PhotoCache. The lateinit views are set in
 * bindViews, so initData and setListener only work after it has run.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.work

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.PhotoCache
import app.ids2.LayoutIds
import app.ids2.ViewIds
import app.material.QuadeVikPhotoPresenter
import app.material.WorkPictureView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity
import cn.talbenia.eqxiu.module.materials.picture.my.upload.UploadPictureAdapter
import cn.talbenia.eqxiu.module.materials.picture.preview.local.LocalPicturePreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WorkPictureFragment : BaseFragment<QuadeVikPhotoPresenter>(), WorkPictureView {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var rvPictures: RecyclerView

    private var adapter: UploadPictureAdapter? = null
    /**
     * Next page to request, starting at 1; only showWorkPictures advances it, so a failed load
     * asks for the same page again.
     */
    private var page = 1
    /**
     * This same list is handed to UploadPictureAdapter, so changing it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private val photos = arrayListOf<Photo>()

    override fun getRootView() = LayoutIds.fragment_work_picture

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(ViewIds.srl)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        rvPictures = rootView.findViewById(ViewIds.rv_pictures)
    }

    override fun initData() {
        loadingView.setLoading()
        rvPictures.layoutManager = GridLayoutManager(getContext(), 3)
        rvPictures.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(4)))
        loadPictures()
    }

    override fun setListener() {
        refreshLayout.setOnRefreshListener { refreshPictures() }
        refreshLayout.setOnLoadMoreListener {
            loadPictures()
        }
        // Reload only resets the page, unlike refreshPictures, which also clears the refresh
        // layout's no-more-data state.
        loadingView.setReloadListener {
            page = 1
            loadPictures()
        }
        rvPictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The cast allows a null item; its null path is then dropped by onPictureSelected.
                onPictureSelected((adapter.getItem(position) as Photo?)?.path)
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view?.id == ViewIds.img_preview) {
                    previewPicture(position)
                }

            }
        })
    }

    override fun showWorkPictures(works: MutableList<Photo>, isLastPage: Boolean?, pageIndex: Int) {
        // Page 1 replaces the list: after a refresh on page 4, page is reset to 1, this branch
        // clears the old items, and page becomes 2 at the end.
        if (pageIndex == 1) {
            photos.clear()
            refreshLayout.finishRefresh()
        }
        photos.addAll(works)
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The first successful response builds the adapter over photos; later responses only
        // notify it.
        adapter?.notifyDataSetChanged() ?: run {
            adapter = UploadPictureAdapter(LayoutIds.item_select_picture_mall, photos)
            rvPictures.adapter = adapter
        }
        // A null isLastPage counts as not last; on the last page, load-more finishes after 500 ms
        // and is marked as having no more data.
        if (isLastPage == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        page++
    }

    override fun onLoadError(pageIndex: Int) {
        if (pageIndex == 1) {
            // With no adapter nothing has been shown yet, so the full-screen failure state is
            // used; otherwise the list stays and only the refresh is marked failed.
            if (adapter == null) {
                loadingView.setLoadFail()
            } else {
                refreshLayout.finishRefresh(false)
            }
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    private fun loadPictures() {
        presenter(this).loadQuadeVikPhotos(page)
    }

    override fun createPresenter() = QuadeVikPhotoPresenter()

    private fun previewPicture(position: Int) {
        // The preview gets a snapshot, so later paging does not change what it shows.
        PhotoCache.instance.photos = ArrayList(photos)
        val intent = Intent(activity, LocalPicturePreviewActivity::class.java)
        intent.putExtra("position", position)
        startActivity(intent)

    }

    private fun refreshPictures() {
        refreshLayout.resetNoMoreData()
        page = 1
        loadPictures()
    }

    private fun onPictureSelected(path: String?) {
        // Callbacks can arrive after the fragment is detached, and then activity is not usable.
        if (!isAdded) {
            return
        }
        path ?: return
        (activity as? SelectPictureActivity)?.loadSearchImage(path)
    }

}
