/*
 * Shows pictures similar to the one at the picPath argument in a paged three-column grid, with
 * pull-to-refresh and load-more. requestData sends the current page to
 * PhotoListPresenter.searchPhotos. Results arrive in onPhotosLoaded, which clears photos on page
 * 1, appends otherwise and advances page. The adapter is created on the first results over the
 * same photos list, so later results only need a notify. onLoadFinished ends both indicators as
 * unsuccessful and shows the failure state if nothing is loaded.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.similar

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.ServerUrls
import app.picture.list.PhotoListPresenter
import app.picture.list.PhotoView
import app.util.ViewUtils
import app.ids2.R
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.util.fragmentArgument
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import dialog.UnshelvedDialog

class SimilarityPictureFragment : BaseFragment<PhotoListPresenter>(), PhotoView {

    /**
     * Defaults to an empty string when the argument is absent, and requests still go out with just
     * the asset base URL.
     */
    private val picPath: String by fragmentArgument("similarity_pic_path", "")

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var recyclerView: RecyclerView

    private var adapter: SimilarityPictureAdapter? = null
    /**
     * Stays 0 here and is only passed to the preview screen.
     */
    private var previewMode: Int = 0
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh or reload, and goes up after
     * each delivered page.
     */
    private var page = 1
    /**
     * One list shared by the adapter, click handling and preview, so it must only change in place.
     */
    private val photos = ArrayList<Photo>()

    override fun createPresenter(): PhotoListPresenter {
        return PhotoListPresenter()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_similarity_picture
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.srl_similarity)
        loadingView = rootView.findViewById(R.id.loading_view)
        recyclerView = rootView.findViewById(R.id.rv_similarity_pictures)
    }

    override fun initData() {
        loadingView.setLoading()
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(6)))
        requestData()
    }

    override fun onPhotosLoaded(list: MutableList<Photo>?, pageNum: Int, noMoreData: Boolean) {
        // A first-page result replaces the list, which is how refresh and reload drop stale items.
        if (pageNum == 1) {
            photos.clear()
            refreshLayout.finishRefresh()
        }
        if (list != null) {
            photos.addAll(list)
        }
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter holds this same photos list, so after creation a notifyDataSetChanged is
        // enough.
        if (adapter == null) {
            adapter = SimilarityPictureAdapter(
                R.layout.item_select_picture_mall,
                photos,
                mActivity
            )
            recyclerView.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        if (noMoreData) {
            // Finishes loading after 500ms as a success and marks that there is no more data,
            // which disables load-more until resetNoMoreData.
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // Also runs for page 1, so after a refresh the next load-more asks for page 2.
        page++
    }

    override fun setListener() {
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        refreshLayout.setOnLoadMoreListener {
            requestData()
        }
        // Unlike refresh, this does not call resetNoMoreData.
        loadingView.setReloadListener {
            page = 1
            requestData()
        }
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // The position indexes photos directly, since the adapter displays that same list.
                val photo = photos[position]
                if (photo.isUnshelved) {
                    UnshelvedDialog.show(childFragmentManager)
                    return
                }
                openPreview(position)
            }
        })
    }

    private fun openPreview(position: Int) {
        startActivity(MallPicturePreviewActivity.createIntent(
            mActivity,
            position,
            photos,
            previewMode
        ))
    }

    private fun refresh() {
        // Re-enables load-more in case an earlier page reported no more data.
        refreshLayout.resetNoMoreData()
        page = 1
        requestData()
    }

    // SVG sources are searched with a different type id and category than bitmap sources
    private fun requestData() {
        // Both branches ask for 30 items of the current page for the same asset URL; only the two
        // numeric search arguments differ.
        if (picPath.contains(".svg")) {
            presenter(this).searchPhotos(
                ServerUrls.assetUrl + picPath,
                93048,
                8,
                page,
                30
            )
        } else {
            presenter(this).searchPhotos(
                ServerUrls.assetUrl + picPath,
                93041,
                1,
                page,
                30
            )
        }
    }

    override fun onLoadFinished() {
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
        // The failure state is shown only when nothing is loaded; otherwise the existing items
        // stay visible.
        if (photos.isEmpty()) {
            loadingView.setLoadFail()
        }
    }
}
