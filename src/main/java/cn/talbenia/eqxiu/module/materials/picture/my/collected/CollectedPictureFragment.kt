/*
 * Shows the collected pictures in a three-column grid that loads page by page. Pages are requested
 * through CollectedPicturePresenter, which answers through onCollectedPhotosLoaded on success and
 * onPhotoRemoved on failure. The adapter, the click handler and the preview launch all share one
 * photos list, so each change to it is followed by notifyDataSetChanged. pageNumber holds the next
 * page to request, and refresh or reload sets it back to 1. PhotoEvent messages from EventBus add
 * or remove photos between loads.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.collected

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.materials.R
import cn.talbenia.eqxiu.module.materials.picture.mall.MallPictureAdapter
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import dialog.UnshelvedDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.ViewUtils

class CollectedPictureFragment : BaseFragment<CollectedPicturePresenter>(), CollectedPhotoView {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var pictureList: RecyclerView

    private var adapter: MallPictureAdapter? = null
    private var sourceIndex = 0
    /**
     * Next page to request; it goes up by one after each successful load.
     */
    private var pageNumber = 1
    /**
     * The same list is handed to the adapter and to the preview, so changes made here show in the
     * grid once the adapter is notified.
     */
    private val photos = ArrayList<Photo>()
    /**
     * Only the value "print" matters; openPreview then puts an extra on the intent.
     */
    private val fromEditorType: String by argument("from_editor_type", "")

    fun setSourceIndex(sourceIndex: Int) {
        this.sourceIndex = sourceIndex
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.srl)
        loadingView = rootView.findViewById(R.id.loading_view)
        pictureList = rootView.findViewById(R.id.rv_pictures)
    }

    override fun initData() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        loadingView.setLoading()
        pictureList.layoutManager = GridLayoutManager(context, 3)
        pictureList.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(6)))
        loadPhotos()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // A removal event drops every photo with the same id; otherwise the photo is put first.
    @Subscribe
    fun onEvent(event: PhotoEvent) {
        // A null photo is ignored, and after this check event.photo is smart-cast to non-null.
        event.photo ?: return
        if (event.remove) {
            photos.removeAll { it.id == event.photo.id }
        } else {
            photos.add(0, event.photo)
            loadingView.setLoadFinish()
        }
        adapter?.notifyDataSetChanged()
    }

    override fun setListener() {
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener { loadPhotos() }
        loadingView.setReloadListener {
            // Requests the first page again after a failure; unlike refresh, it does not reset the
            // no-more-data flag.
            pageNumber = 1
            loadPhotos()
        }
        pictureList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // The click position indexes the shared photos list directly.
                if (photos[position].isUnshelved) {
                    UnshelvedDialog.show(childFragmentManager)
                    return
                }
                openPreview(position)
            }
        })
    }

    override fun getRootView(): Int {
        return R.layout.fragment_collected_picture
    }

    private fun refresh() {
        refreshLayout.resetNoMoreData()
        pageNumber = 1
        loadPhotos()
    }

    private fun openPreview(position: Int) {
        val intent = MallPicturePreviewActivity.createIntent(mActivity, position, photos, sourceIndex)
        if (fromEditorType == "print") {
            intent.putExtra("is_from_ld_editor", true)
        }
        startActivity(intent)
    }

    override fun createPresenter(): CollectedPicturePresenter? {
        return CollectedPicturePresenter()
    }

    override fun onCollectedPhotosLoaded(newPhotos: List<Photo>, end: Boolean?, page: Int) {
        // Page 1 replaces the list, so a refresh after 30 loaded photos starts again from the
        // first 15.
        if (page == 1) {
            photos.clear()
            refreshLayout.finishRefresh()
        }
        photos.addAll(newPhotos)
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        val currentAdapter = adapter
        // The adapter is created once, on the first success, and wraps the photos list; later
        // loads only notify it.
        if (currentAdapter == null) {
            adapter = MallPictureAdapter(R.layout.item_select_picture_mall, photos)
            pictureList.adapter = adapter
        } else {
            currentAdapter.notifyDataSetChanged()
        }
        // A null end counts as more pages available. True finishes load-more after 500 ms and sets
        // no-more-data.
        if (end == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // After page 1 loads, pageNumber is 2, which is the page the next load-more asks for.
        pageNumber++
    }

    override fun onPhotoRemoved(page: Int) {
        // With no adapter yet, nothing has been shown, so the full failure view with reload
        // appears; otherwise only the refresh fails.
        if (page == 1) {
            if (adapter == null) {
                loadingView.setLoadFail()
            } else {
                refreshLayout.finishRefresh(false)
            }
        } else {
            // pageNumber is left unchanged, so the next load-more retries the same page.
            refreshLayout.finishLoadMore(false)
        }
    }

    private fun loadPhotos() {
        presenter(this).loadPage(pageNumber)
    }
}
