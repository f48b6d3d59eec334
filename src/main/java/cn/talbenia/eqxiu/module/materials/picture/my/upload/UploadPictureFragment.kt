/*
 * Lists the user's uploaded pictures in a three-column grid, filtered by a horizontal folder
 * strip, and acts as the view callback for PhotoPresenter. initData requests folders first.
 * onFoldersLoaded prepends an entry with id -1 and then requests the first photo page for
 * selectedFolderId. onPhotosLoaded replaces the shared photos list on page 1 and appends to it on
 * later pages. pageNum advances with each accepted page and is reset by refresh, reload or a
 * folder change. Tapping a picture hands its path to the hosting SelectPictureActivity, and the
 * preview button opens LocalPicturePreviewActivity through PhotoCache.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.upload

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.editor.PhotoCache
import app.ids2.ColorRes
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds
import app.json.JsonResultListener
import app.photo.PhotoPresenter
import app.photo.PhotoView
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.util.fragmentArgument
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity
import cn.talbenia.eqxiu.module.materials.picture.preview.local.LocalPicturePreviewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.json.JSONObject

class UploadPictureFragment : BaseFragment<PhotoPresenter>(), PhotoView, View.OnClickListener {

    /**
     * Read from the "product_type" argument, or -1 when it is absent; it is only passed on to the
     * VIP dialog.
     */
    private val productType: Int by fragmentArgument("product_type", -1)

    private val folders = ArrayList<FolderBean>()
    /**
     * The adapter is built over this same list, so it is mutated in place and then followed by
     * notifyDataSetChanged.
     */
    private val photos = ArrayList<Photo>()

    private lateinit var loadingView: LoadingView
    private lateinit var rvFolder: RecyclerView
    private lateinit var srl: SmartRefreshLayout
    private lateinit var rvPictures: RecyclerView
    private var tvUsedMaterialSpace: TextView? = null
    private var llUpgradeCapacity: LinearLayout? = null
    private var tvUpgradeCapacityText: TextView? = null

    /**
     * Starts at -1 to match the id of the prepended folder entry, so that tab is highlighted
     * first.
     */
    private var selectedFolderId = -1L
    private var folderAdapter: PictureFolderAdapter? = null
    private var photoAdapter: UploadPictureAdapter? = null
    /**
     * The next page to request, counted from 1.
     */
    private var pageNum = 1

    override fun getRootView() = LayoutIds.fragment_upload_picture

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        rvFolder = rootView.findViewById(ViewIds.rv_folder)
        srl = rootView.findViewById(ViewIds.srl)
        rvPictures = rootView.findViewById(ViewIds.rv_pictures)
        tvUsedMaterialSpace = rootView.findViewById(ViewIds.tv_used_material_space)
        llUpgradeCapacity = rootView.findViewById(ViewIds.ll_upgrade_capacity)
        tvUpgradeCapacityText = rootView.findViewById(ViewIds.tv_upgrade_capacity_text)
    }

    override fun createPresenter() = PhotoPresenter()

    override fun initData() {
        loadingView.setLoading()
        rvPictures.layoutManager = GridLayoutManager(context, 3)
        rvPictures.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(4)))
        rvFolder.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        presenter(this).loadFolders()
    }

    /**
     * Also reached from onFoldersLoadFailed with an empty list; the strip then holds only the
     * prepended entry, and photos still load.
     */
    override fun onFoldersLoaded(folders: ArrayList<FolderBean>) {
        this.folders.clear()
        this.folders.addAll(folders)
        this.folders.add(0, FolderBean(name = "全部", id = -1))
        folderAdapter = PictureFolderAdapter(LayoutIds.rv_item_tab_picture_folder, this.folders)
        rvFolder.adapter = folderAdapter
        loadPhotos()
    }

    override fun onPhotosLoaded(photos: MutableList<Photo>, hasMore: Boolean?, page: Int, folderId: Long) {
        // Pages for a folder other than the current selection are dropped. For example, a page for
        // folder 5 that arrives after the user switched to -1 is ignored.
        if (selectedFolderId != folderId) {
            return
        }
        dismissLoading()
        // Page 1 means a fresh load, so old items are cleared and any pull-to-refresh indicator is
        // closed.
        if (page == 1) {
            this.photos.clear()
            srl.finishRefresh()
        }
        this.photos.addAll(photos)
        if (this.photos.size == 0) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created once, on the first accepted page; later pages only notify it.
        if (photoAdapter == null) {
            photoAdapter = UploadPictureAdapter(LayoutIds.item_select_picture_mall, this.photos)
            rvPictures.adapter = photoAdapter
        } else {
            photoAdapter?.notifyDataSetChanged()
        }

        if (hasMore == true) {
            srl.finishLoadMore(500, true, true)
        } else {
            srl.finishLoadMore(true)
        }

        // Only accepted pages advance the counter, so a first load leaves pageNum at 2 for the
        // next load-more.
        pageNum++
    }

    override fun onFoldersLoadFailed() {
        onFoldersLoaded(arrayListOf())
    }

    /**
     * On page 1, a grid that is already shown only fails its refresh indicator; with no adapter
     * yet, the full-screen failure state is shown so its reload listener can retry.
     */
    override fun onPhotosLoadFailed(page: Int) {
        if (page == 1) {
            if (photoAdapter != null) {
                srl.finishRefresh(false)
            } else {
                loadingView.setLoadFail()
            }
        } else {
            srl.finishLoadMore(false)
        }
        dismissLoading()
        ViewUtils.showToast(StringRes.load_fail)
    }

    override fun setListener() {
        llUpgradeCapacity?.setOnClickListener(this)
        loadingView.setReloadListener {
            resetAndReload()
        }
        rvFolder.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // A null item or a tap on the already selected folder does nothing, which avoids a
                // needless reload.
                val folder = adapter.getItem(position) as FolderBean? ?: return
                if (selectedFolderId == folder.id) {
                    return
                }
                selectedFolderId = folder.id
                // Redraws the strip so PictureFolderAdapter restyles the tabs from the new
                // selectedFolderId.
                adapter.notifyDataSetChanged()
                showLoading()
                resetAndReload()
            }
        })
        srl.setOnRefreshListener {
            resetAndReload()
        }
        srl.setOnLoadMoreListener {
            loadPhotos()
        }
        rvPictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val photo = adapter.getItem(position) as Photo?
                deliverSelectedPath(photo?.path)
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view?.id == ViewIds.img_preview) {
                    openPreview(position)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            ViewIds.ll_upgrade_capacity -> {
                // The dialog's JSON result is discarded through the no-op EmptyJsonCallback.
                VipDialogHelper.show(mActivity, 271, productType, false, false, EmptyJsonCallback())
            }
        }
    }

    /**
     * Clears the no-more-data flag so load-more works again, and sets pageNum to 1 so
     * onPhotosLoaded clears the old list.
     */
    private fun resetAndReload() {
        srl.resetNoMoreData()
        pageNum = 1
        loadPhotos()
    }

    private fun loadPhotos() {
        presenter(this).loadPhotos(selectedFolderId, pageNum)
    }

    /**
     * Does nothing when the fragment is detached, the path is null, or the host is not a
     * SelectPictureActivity.
     */
    private fun deliverSelectedPath(path: String?) {
        if (!isAdded || path == null) {
            return
        }

        (activity as? SelectPictureActivity)?.loadSearchImage(path)
    }

    private fun openPreview(position: Int) {
        // The preview gets a copy of the photos in grid order; since the adapter is backed by this
        // list, position indexes the same item.
        PhotoCache.instance.setPhotos(ArrayList(photos))
        val data = Intent(activity, LocalPicturePreviewActivity::class.java)
        data.putExtra("position", position)
        startActivity(data)
    }

    /**
     * A no-op listener passed where a JsonResultListener is required but its result is not used.
     */
    class EmptyJsonCallback: JsonResultListener {
        override fun onJsonResult(json: JSONObject?) {

        }
    }

    /**
     * Inner so it can read selectedFolderId; the selected tab gets the gradient background and
     * white text, and every other tab gets the plain style.
     */
    inner class PictureFolderAdapter(layoutResId: Int, data: ArrayList<FolderBean>) : BaseQuickAdapter<FolderBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: FolderBean) {
            val view = helper.getView<TextView>(ViewIds.tv_tab_name)
            view.text = item.name
            if (selectedFolderId == item.id) {
                view.setBackgroundResource(DrawableRes.shape_gradient_pink_r)
                view.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else {
                view.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r)
                view.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
            }
        }
    }
}
