/*
 * Shows one folder's photos in a paged three-column grid, uploads newly picked pictures into it,
 * and offers a manage mode for selecting photos to move, remove or delete through the presenter.
 * loadPhotos asks the presenter for the current pageIndex, and results come back through the view
 * callbacks. Those callbacks change photoList, which the adapter wraps directly, and then call
 * notifyDataSetChanged. manageMode and selectedPhotos are shared by the click handlers, the
 * adapter's convert and the callbacks that prune photoList. Each batch action sends the selected
 * ids as one comma-joined string.
 */
package cn.talbenia.eqxiu.module.materials.my.picture.uploadpic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.PhotoCache
import app.image.ImageLoader
import state.PictureChangedEvent
import app.util.Logger
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.cloud.CloudPhotoPathResolver
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectPicDialogFragment
import cn.talbenia.eqxiu.module.materials.picture.multiselect.PictureMultiSelectActivity
import cn.talbenia.eqxiu.module.materials.picture.preview.local.LocalPicturePreviewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.io.IOException

/**
 * 上传图片界面
 */
class UploadPictureActivity : BaseActivity<UploadPicPresenter>(), UploadPicView, View.OnClickListener {

    /** 分组data  */
    private var folder: FolderBean? = null
    /**
     * Read by the item click handler and by convert: when true, taps toggle selection and cells
     * show the check icon instead of the preview icon.
     */
    private var manageMode = false//是否是管理模式
    private var adapter: UploadPictureAdapter? = null //列表adapter
    /**
     * Next page to request. It starts at 1, rises after every showPhotos, and is reset to 1 after
     * a successful upload so the reload replaces the list.
     */
    private var pageIndex: Int = 1
    /**
     * The adapter is built around this same list object, so changing it and then calling
     * notifyDataSetChanged is what refreshes the grid.
     */
    private val photoList = ArrayList<Photo>()
    /**
     * Membership tests rely on Photo's equals. The selection is cleared on leaving manage mode and
     * by the callbacks that prune photoList.
     */
    private val selectedPhotos = ArrayList<Photo>() //保存被选择的图片data

    override fun initData(savedInstanceState: Bundle?) {
        // Without the extra, folder stays null. loadPhotos then sends -1 as the folder id, while
        // the folder?.id != -1L checks treat null as different from -1.
        folder = intent.getSerializableExtra("folder_bean") as FolderBean?
        tv_title.text = folder?.name
        refreshLayout.setNoMoreData(false)
        rv_pictures.layoutManager = GridLayoutManager(this, 3)
        rv_pictures.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(4)))
        // The grid starts in the loading state. showPhotos later switches it to finished or empty,
        // and onDeleteSuccess switches it to failed on page 1.
        loading_view.setLoading()
        loadPhotos()
    }

    /**
     * Assigns every lateinit view field. Reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        iv_back = findViewById(ViewIds.iv_back)
        tv_manage = findViewById(ViewIds.tv_manage)
        iv_upload_picture = findViewById(ViewIds.iv_upload_picture)
        tv_finish = findViewById(ViewIds.tv_finish)
        ll_select_all = findViewById(ViewIds.ll_select_all)
        iv_delete_picture = findViewById(ViewIds.iv_delete_picture)
        ll_move_picture = findViewById(ViewIds.ll_move_picture)
        refreshLayout = findViewById(ViewIds.srl)
        rv_pictures = findViewById(ViewIds.rv_pictures)
        loading_view = findViewById(ViewIds.loading_view)
        tv_title = findViewById(ViewIds.tv_title)
        ll_manage = findViewById(ViewIds.ll_manage)
        iv_select_all = findViewById(ViewIds.iv_select_all)
        ll_manage_bottom = findViewById(ViewIds.ll_manage_bottom)

    }

    override fun setListener() {
        iv_back.setOnClickListener(this)
        tv_manage.setOnClickListener(this)
        iv_upload_picture.setOnClickListener(this)
        tv_finish.setOnClickListener(this)
        ll_select_all.setOnClickListener(this)
        iv_delete_picture.setOnClickListener(this)
        ll_move_picture.setOnClickListener(this)
        // Each load-more gesture requests the page held in pageIndex. enterManageMode switches
        // this off while selecting.
        refreshLayout.setOnLoadMoreListener {
            loadPhotos()
        }

        rv_pictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Drops taps that fall within the 200 threshold of the previous tap. This is
                // separate from the isFastClick guard on the buttons.
                if (ViewUtils.isFastClickWithin(200)) {
                    return
                }
                if (manageMode) {
                    // The adapter's items are photoList itself, so the position points into the
                    // same list that the selection and the prune steps use.
                    val photo = adapter.getItem(position) as Photo?
                    if (photo != null) {
                        if (selectedPhotos.contains(photo)) {
                            selectedPhotos.remove(photo)
                        } else {
                            selectedPhotos.add(photo)
                        }
                        // Rebinds the whole grid because convert draws each cell's check state
                        // from selectedPhotos, then recomputes the select-all icon.
                        this@UploadPictureActivity.adapter?.notifyDataSetChanged()
                        updateSelectAllIcon()
                    }
                } else {
                    previewPicture(position)
                }
            }
        })

        loading_view.setReloadListener { loadPhotos() }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from the picker are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_UPDATE_PICTURE -> {
                // The cast is unchecked. A missing extra yields null, and nothing is uploaded.
                val photosList = data?.getSerializableExtra("selected_photos") as ArrayList<Photo>?
                if (photosList != null) {
                    uploadPictures(photosList)
                }
            }
        }
    }

    override fun onClick(v: View) {

        // One debounce guard covers every button handled below.
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v.id) {
            ViewIds.tv_manage -> enterManageMode()
            ViewIds.tv_finish -> exitManageMode()
            ViewIds.ll_select_all -> toggleSelectAll()
            ViewIds.iv_delete_picture -> showDeleteDialog()
            ViewIds.iv_back -> onBackPressed()
            ViewIds.ll_move_picture -> showMoveDialog()
            ViewIds.iv_upload_picture -> openPictureSelect()
        }
    }

    /**
     * Shows the move-success toast. Unless the folder id is exactly -1, it first drops every
     * selected photo from photoList; with id -1 the photos stay and only the selection is cleared.
     */
    override fun onError() {
        if (folder?.id != -1L) {
            // The iterator's remove is required here, because removing from photoList inside a
            // for-each loop would throw ConcurrentModificationException.
            val iterator = photoList.iterator()
            while (iterator.hasNext()) {
                val photo = iterator.next()
                if (selectedPhotos.contains(photo)) {
                    iterator.remove()
                }
            }
        }
        selectedPhotos.clear()
        adapter?.notifyDataSetChanged()
        updateSelectAllIcon()
        ViewUtils.showToast("移动成功")
    }

    /**
     * Both this and hideLoading only show the load-failure toast; neither touches the loading view
     * or the refresh layout.
     */
    override fun showLoading29() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    override fun hideLoading() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, 30 results on page 1 and
     * then 12 on page 2 leave 42 photos. An empty list after the merge shows the empty state.
     */
    override fun showPhotos(results: List<Photo>, isHasNext: Boolean?, pageIndex: Int) {
        if (pageIndex == 1) {
            photoList.clear()
            if (!manageMode) {
                // The manage entry appears with the first page, except in manage mode, where
                // enterManageMode has hidden it.
                ll_manage.visibility = View.VISIBLE
            }
        }
        photoList.addAll(results)
        if (photoList.isEmpty()) {
            loading_view.setLoadEmpty()
        } else {
            loading_view.setLoadFinish()
        }
        // The adapter is created lazily on the first result and wraps photoList; later calls only
        // notify it.
        if (adapter == null) {
            adapter = UploadPictureAdapter(LayoutIds.item_select_picture_mall, photoList)
            rv_pictures.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // A null isHasNext takes the same branch as false.
        if (isHasNext == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // The field is incremented regardless of the pageIndex argument, so the next loadPhotos
        // asks for the following page.
        this.pageIndex++
    }

    /**
     * Prunes every selected photo from photoList whatever the folder id, shows the delete-success
     * toast, and posts PictureChangedEvent to EventBus subscribers.
     */
    override fun showEmptyView() {
        val iterator = photoList.iterator()
        while (iterator.hasNext()) {
            val photo = iterator.next()
            if (selectedPhotos.contains(photo)) {
                iterator.remove()
            }
        }
        selectedPhotos.clear()
        adapter?.notifyDataSetChanged()
        updateSelectAllIcon()
        ViewUtils.showToast("删除成功")
        EventBus.getDefault().post(PictureChangedEvent());//刷新
    }

    /**
     * On page 1 the loading view shows its failed state, whose reload listener (set in
     * setListener) calls loadPhotos again. On later pages the load-more ends unsuccessfully.
     */
    override fun onDeleteSuccess(pageIndex: Int) {
        if (pageIndex == 1) {
            loading_view.setLoadFail()
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showVideos(results: List<VideoBean>, isHasNext: Boolean?, pageIndex: Int) {
        //此类不需要实现该方法
    }

    /**************************声明外部控件 开始*************************/
    override fun getLayoutId(): Int {
        return LayoutIds.activity_upload_picture1
    }

    private lateinit var iv_back: View
    private lateinit var tv_manage: View
    private lateinit var iv_upload_picture: View
    private lateinit var tv_finish: View
    private lateinit var ll_select_all: View
    private lateinit var iv_delete_picture: View
    private lateinit var ll_move_picture: View
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rv_pictures: RecyclerView
    private lateinit var loading_view: LoadingView
    private lateinit var tv_title: TextView
    private lateinit var ll_manage: View
    private lateinit var iv_select_all: ImageView
    private lateinit var ll_manage_bottom: View
    /**************************声明外部控件 结束*************************/

    /****************************内部类声明 开始************************/
    /**
     *
     * 上传图片列表 内部类adapter
     */
    inner class UploadPictureAdapter(layoutResId: Int, data: List<Photo>) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {

        /**
         * Computed once per adapter from the screen width. For example, a 1080 px screen where
         * dp2px(48) is 144 gives (1080 − 144) / 3 = 312 px for both width and height.
         */
        private val itemWidth: Int
        private val itemHeight: Int

        init {
            itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(48)) / 3
            itemHeight = itemWidth
        }

        override fun convert(helper: BaseViewHolder, item: Photo) {
            // The size is reapplied on every bind because recycled cells may carry other layout
            // params.
            val itemView = helper.getView<GifImageView>(ViewIds.tb)
            val params = itemView.layoutParams as FrameLayout.LayoutParams
            params.height = itemHeight
            params.width = itemWidth
            itemView.layoutParams = params
            // The member flag and price container are hidden in every cell.
            helper.setGone(ViewIds.tv_member_flag, false)
            helper.setGone(ViewIds.ll_price_container, false)
            loadImage(item, itemView)
            val imageViewSelected = helper.getView<ImageView>(ViewIds.iv_selected)
            val imageViewPicture = helper.getView<ImageView>(ViewIds.img_preview)
            // The selection mark and the preview icon are mutually exclusive and follow
            // manageMode.
            imageViewSelected.visibility = if (manageMode) View.VISIBLE else View.GONE
            imageViewPicture.visibility = if (manageMode) View.GONE else View.VISIBLE
            if (manageMode) {
                if (selectedPhotos.contains(item)) {
                    imageViewSelected.setImageResource(DrawableRes.base_ic_checked_20dp)
                } else {
                    imageViewSelected.setImageResource(DrawableRes.ic_picture_no_select)
                }
            }
        }

        private fun loadImage(photo: Photo, view: GifImageView) {
            val imageUrl = photo.imageUrl
            Logger.log("imageUrl=" + imageUrl)
            // The tag records the URL this view last requested. The gif callback compares against
            // it, so a recycled view already rebound to another photo does not receive a stale
            // gif.
            view.setTag(ViewIds.tb, imageUrl)
            // Any URL containing ".gif" is downloaded as a file and decoded with GifDrawable. All
            // others, including null, go to ImageLoader.
            if (imageUrl != null && imageUrl.contains(".gif")) {
                Glide.with(mContext).load(imageUrl).downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                        try {
                            if (view.getTag(ViewIds.tb) == imageUrl) {
                                val gDrawable = GifDrawable(resource)
                                view.setImageDrawable(gDrawable)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
            } else {
                ImageLoader.loadImage(mContext, imageUrl, view)
            }
        }
    }
    /****************************内部类声明 结束************************/

    override fun createPresenter(): UploadPicPresenter {
        return UploadPicPresenter()
    }
    

    /**
     * 进入管理模式
     */
    private fun enterManageMode() {
        // Load-more is off during manage mode, so the list does not grow while photos are being
        // selected.
        manageMode = true
        refreshLayout.setEnableLoadMore(false)
        ll_manage.visibility = View.GONE
        tv_finish.visibility = View.VISIBLE
        ll_manage_bottom.visibility = View.VISIBLE
        adapter?.notifyDataSetChanged()
    }

    /**
     * 退出管理模式
     */
    private fun exitManageMode() {
        // Clearing the selection and the icon here means re-entering manage mode starts with
        // nothing selected.
        manageMode = false
        refreshLayout.setEnableLoadMore(true)
        ll_manage.visibility = View.VISIBLE
        tv_finish.visibility = View.GONE
        ll_manage_bottom.visibility = View.GONE
        selectedPhotos.clear()
        updateSelectAllIcon()
        adapter?.notifyDataSetChanged()
    }

    /**
     * 全选/取消全选
     */
    private fun toggleSelectAll() {
        // An empty list returns early, so zero selected out of zero is never treated as all
        // selected.
        if (photoList.size == 0) {
            return
        }
        // Only the counts are compared. With 6 photos, 6 selected clears the selection, while 2
        // selected becomes all 6.
        if (selectedPhotos.size == photoList.size) {
            selectedPhotos.clear()
        } else {
            selectedPhotos.clear()
            selectedPhotos.addAll(photoList)
        }
        adapter?.notifyDataSetChanged()
        updateSelectAllIcon()
    }

    /**
     * 显示删除对话框
     */
    private fun showDeleteDialog() {
        // The delete and move dialogs both refuse to open with an empty selection, so the joined
        // id string sent later is never empty.
        if (selectedPhotos.size == 0) {
            ViewUtils.showToast("请选择图片")
            return
        }
        //分组内删除
        if (folder?.id != -1L) {
            // This branch is taken when the folder id is not -1, including when folder is null.
            // Confirming calls removeSelectedFromFolder, and the message says photos leave only
            // this group.
            val commonDialog = createEqxCommonDialog {
                setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                    override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button,
                                                 middleButton: Button, rightButton: Button) {
                        title.visibility = View.GONE
                        message.text = "只在该分组中删除图片，若要真正删除请到\"全部\"中"
                        leftButton.text = "我再想想"
                        rightButton.text = "确定删除"
                        middleButton.visibility = View.GONE
                        rightButton.visibility = View.VISIBLE
                    }
                })
                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onCancelClicked() {

                    }

                    override fun onConfirmClicked() {
                        removeSelectedFromFolder()
                    }

                    override fun onBetweenClicked() {

                    }
                })
            }
            commonDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
        } else {
            // With folder id -1, confirming calls deleteSelectedPictures, and the message warns
            // that works using the picture will no longer show it.
            val commonDialog = createEqxCommonDialog {
                setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                    override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button,
                                                 middleButton: Button, rightButton: Button) {
                        title.text = "确定删除所选图片？"
                        message.text = "删除后作品中的该图片将无法显示"
                        leftButton.text = "我再想想"
                        rightButton.text = "确定"
                        middleButton.visibility = View.GONE
                        rightButton.visibility = View.VISIBLE
                    }
                })
                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onCancelClicked() {

                    }

                    override fun onConfirmClicked() {
                        deleteSelectedPictures()
                    }

                    override fun onBetweenClicked() {
                    }
                })
            }
            commonDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
        }
    }

    /**
     * 拼接所选图片id
     */
    private fun joinSelectedIds(): String {
        // Joins the ids in selection order with commas and no trailing separator. For example, ids
        // 5, 7 and 9 give "5,7,9".
        val sb = StringBuilder()
        var i = 0
        for (photo in selectedPhotos) {
            if (i > 0) {
                sb.append(",")
            }
            sb.append(photo.id)
            i++
        }
        return sb.toString()
    }

    /**
     * 显示移动对话框
     */
    private fun showMoveDialog() {
        if (selectedPhotos.size == 0) {
            ViewUtils.showToast("请选择图片")
            return
        }
        // The current folder is passed as excluded, and the folder the user picks is handed to
        // movePictures.
        val dialog = FolderSelectPicDialogFragment()
        dialog.setExcludedFolder(folder)
        dialog.setOnFolderSelectedListener { movePictures(it) }
        dialog.show(supportFragmentManager, FolderSelectPicDialogFragment.getTag())
    }

    /**
     * 加载图片
     */
    private fun loadPhotos() {
        // Requests page pageIndex of the current folder, using -1 when there is none. The second
        // argument is always 1.
        presenter(this).loadPhotos(folder?.id ?: -1L, 1, pageIndex)
    }

    /**
     *
     * 打开图片选择页
     */
    private fun openPictureSelect() {
        val intent = Intent(this, PictureMultiSelectActivity::class.java)
        // The picker is limited to between 1 and 9 pictures with product type 2. The chosen photos
        // return through onActivityResult under REQUEST_CODE_UPDATE_PICTURE.
        intent.putExtra(KEY_MAX_COUNT, 9)
        intent.putExtra(KEY_MIN_COUNT, 1)
        intent.putExtra(KEY_PRODUCT_TYPE, 2)
        startActivityForResult(intent, REQUEST_CODE_UPDATE_PICTURE)
    }

    /**
     * 上传图片
     *
     * @param list 图片列表数据
     */
    private fun uploadPictures(list: ArrayList<Photo>) {

        // The loading dialog opens before resolving, and both callbacks dismiss it.
        showLoadingWithMsg("图片上传中...")
        val resolver = CloudPhotoPathResolver(list, folder)
        // Both callbacks are assigned before resolvePhotoPaths is called, so they are in place
        // whenever it reports.
        resolver.failureCallback = {
            dismissLoading()
            ViewUtils.showToastRes(StringRes.load_fail)
        }
        resolver.successCallback = {
            dismissLoading()
            ViewUtils.showToast("图片上传成功")
            //刷新列表
            if (!isFinishing) {
                // Resetting pageIndex first makes loadPhotos request page 1, which showPhotos
                // treats as a full replacement of the list.
                pageIndex = 1
                loadPhotos()
                EventBus.getDefault().post(PictureChangedEvent());//刷新
            }
        }
        resolver.resolvePhotoPaths()
    }

    /**
     * 移动图片
     */
    private fun movePictures(bean: FolderBean) {
        // Passes the current folder id (or -1), the chosen folder's id and the joined selected ids
        // to presenter.deletePhotos.
        val joinIds = joinSelectedIds()
        presenter(this).deletePhotos(folder?.id ?: -1L, bean.id, joinIds)
    }

    /**
     * 从分组中删除
     */
    private fun removeSelectedFromFolder() {
        // Passes the current folder id (or -1) and the joined ids to presenter.movePhotos, with no
        // target folder.
        val joinIds = joinSelectedIds()
        presenter(this).movePhotos(folder?.id ?: -1L, joinIds)
    }

    /**
     * 删除图片
     */
    private fun deleteSelectedPictures() {
        // Passes only the joined selected ids to presenter.collectPhotos.
        val joinIds = joinSelectedIds()
        presenter(this).collectPhotos(joinIds)
    }

    /**
     * 图片预览
     *
     * @param position 位置
     */
    private fun previewPicture(position: Int) {
        // A new list is made so later changes to photoList do not alter what PhotoCache holds,
        // though the Photo objects are shared. The position indexes into this copy.
        val photos = ArrayList(photoList)
        PhotoCache.instance.setPhotos(photos)
        val intent = Intent(this, LocalPicturePreviewActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("location", 1)
        startActivity(intent)
    }

    /**
     * 刷新全选图标
     */
    private fun updateSelectAllIcon() {
        // The icon shows unchecked when the list is empty or only partly selected, and checked
        // only once the selection count reaches the list size. For example, 0 of 0 is unchecked
        // and 6 of 6 is checked.
        if (photoList.size == 0 || selectedPhotos.size < photoList.size) {
            iv_select_all.setImageResource(DrawableRes.ic_unchecked_20dp)
        } else {
            iv_select_all.setImageResource(DrawableRes.base_ic_checked_20dp)
        }
    }

    /**
     * Holds the request code and extra keys shared by openPictureSelect and onActivityResult.
     */
    companion object {

        /*****************************常量声明 开始*******************************/
        private val REQUEST_CODE_UPDATE_PICTURE = 3201
        private val KEY_MAX_COUNT = "max_count"
        private val KEY_MIN_COUNT = "min_count"
        private val KEY_PRODUCT_TYPE = "product_type"
        /*****************************常量声明 结束*******************************/
    }

}
