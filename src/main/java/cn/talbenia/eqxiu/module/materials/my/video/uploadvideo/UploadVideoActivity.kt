/*
 * Shows the videos of one material folder in a three-column grid, loads them page by page through
 * UploadPicPresenter, and lets the user preview, upload, move or delete them. initViews binds the
 * views, and initData reads the folder from the intent and requests page 1. The presenter answers
 * through the UploadPicView callbacks, which update videoList and refresh the adapter that is
 * bound to that same list. Manage mode switches a tap from opening the preview to toggling
 * selection in selectedVideos. Move and delete requests send the selected ids as one comma-joined
 * string. After an upload returns, the list reloads at once and again six seconds later.
 */
package cn.talbenia.eqxiu.module.materials.my.video.uploadvideo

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
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectPicDialogFragment
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectVideoDialogFragment
import cn.talbenia.eqxiu.module.materials.my.picture.uploadpic.UploadPicPresenter
import cn.talbenia.eqxiu.module.materials.my.picture.uploadpic.UploadPicView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.router.RouterUtils
import state.RefreshVideoEvent
import app.util.Logger
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.R
import java.io.File
import java.io.IOException

class UploadVideoActivity : BaseActivity<UploadPicPresenter>(), UploadPicView, View.OnClickListener {
    /**
     * When true, item taps toggle selection instead of opening the preview, load-more is disabled
     * and each grid cell shows its check icon.
     */
    private var manageMode = false
    private lateinit var backView: View
    private lateinit var manageView: View
    private lateinit var uploadPictureView: View
    private lateinit var finishView: View
    private lateinit var selectAllLayout: View
    private lateinit var deletePictureView: View
    private lateinit var moveLayout: View
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var pictureRecycler: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var titleView: TextView
    private lateinit var manageLayout: View
    private lateinit var selectAllIcon: ImageView
    private lateinit var bottomManageLayout: View

    /**
     * Folder read from the intent extra; when it is null, every presenter request sends -1 as the
     * folder id.
     */
    private var folderBean: FolderBean? = null
    /**
     * Next page to request; showVideos increments it after each page it receives, and the upload
     * paths reset it to 1 so that the next result replaces the list.
     */
    private var pageIndex = 1

    /**
     * Passed by reference to UploadVideoAdapter, so edits made here only appear on screen after
     * notifyDataSetChanged.
     */
    private val videoList: ArrayList<VideoBean> = ArrayList()
    /**
     * Matched against videoList by equality; getSelectedIds, the select-all icon and both removal
     * loops read it.
     */
    private val selectedVideos: ArrayList<VideoBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_upload_picture1
    }

    override fun createPresenter(): UploadPicPresenter {
        return UploadPicPresenter()
    }

    /**
     * Relies on initViews having already assigned the lateinit views, otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    override fun initData(bundle: Bundle?) {
        folderBean = intent.getSerializableExtra("folder_bean") as FolderBean?
        titleView.text = folderBean?.name
        Logger.info("folderBean?.id=" + folderBean?.id)
        refreshLayout.setNoMoreData(false)
        pictureRecycler.layoutManager = GridLayoutManager(this, 3)
        pictureRecycler.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(4)))
        loadingView.setLoading()
        loadVideos()
    }

    override fun initViews() {
        super.initViews()
        backView = findViewById(R.id.iv_back)
        manageView = findViewById(R.id.tv_manage)
        uploadPictureView = findViewById(R.id.iv_upload_picture)
        finishView = findViewById(R.id.tv_finish)
        selectAllLayout = findViewById(R.id.ll_select_all)
        deletePictureView = findViewById(R.id.iv_delete_picture)
        moveLayout = findViewById(R.id.ll_move_picture)
        refreshLayout = findViewById(R.id.srl)
        pictureRecycler = findViewById(R.id.rv_pictures)
        loadingView = findViewById(R.id.loading_view)
        titleView = findViewById(R.id.tv_title)
        manageLayout = findViewById(R.id.ll_manage)
        selectAllIcon = findViewById(R.id.iv_select_all)
        bottomManageLayout = findViewById(R.id.ll_manage_bottom)
    }

    override fun setListener() {
        backView.setOnClickListener(this)
        manageView.setOnClickListener(this)
        uploadPictureView.setOnClickListener(this)
        finishView.setOnClickListener(this)
        selectAllLayout.setOnClickListener(this)
        deletePictureView.setOnClickListener(this)
        moveLayout.setOnClickListener(this)
        // Load-more requests pageIndex, which showVideos has already advanced past the last page
        // it received.
        refreshLayout.setOnLoadMoreListener { loadVideos() }

        pictureRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps that come within 200 ms of the previous one are ignored.
                if (ViewUtils.isFastClick(200)) {
                    return
                }
                if (manageMode) {
                    // getItem can return null for a position outside the data, and the let then
                    // skips the tap.
                    val videoBean = adapter.getItem(position) as VideoBean?
                    videoBean?.let {
                        // Toggles the item: tapping a selected video removes it, and tapping an
                        // unselected one adds it.
                        if (selectedVideos.contains(videoBean)) {
                            selectedVideos.remove(videoBean)
                        } else {
                            selectedVideos.add(videoBean)
                        }
                        // Redraws the whole grid so the cell's check mark changes, then brings the
                        // select-all icon in line with the new count.
                        uploadAdapter?.notifyDataSetChanged()
                        updateSelectAllIcon()
                    }
                } else {
                    openPreview(position)
                }
            }
        })

        // The reload button retries the current pageIndex.
        loadingView.setReloadListener {
            loadVideos()
        }
    }

    /**
     * Unless the current folder id is exactly -1, removes the selected videos from the local list,
     * then clears the selection and shows a toast saying the move succeeded.
     */
    override fun onError() {
        if (folderBean?.id != -1L) {
            // Removes through the iterator because calling remove on the list inside a for-each
            // loop would throw ConcurrentModificationException.
            val iterator = videoList.iterator()
            while (iterator.hasNext()) {
                val video = iterator.next()
                if (selectedVideos.contains(video)) {
                    iterator.remove()
                }
            }
        }
        selectedVideos.clear()
        uploadAdapter?.notifyDataSetChanged()
        updateSelectAllIcon()
        ViewUtils.showToast("移动成功")
    }

    private fun moveSelected(folder: FolderBean) {
        val ids = getSelectedIds()
        // Passes the current folder id (or -1), the chosen target folder id and the comma-joined
        // ids to the presenter's deletePhotos.
        presenter(this).deletePhotos(folderBean?.id ?: -1, folder.id, ids)
    }

    /**
     * Removes every selected video from the local list, clears the selection, shows a toast saying
     * the delete succeeded, and posts RefreshVideoEvent to EventBus subscribers.
     */
    override fun showEmptyView() {
        val iterator = videoList.iterator()
        while (iterator.hasNext()) {
            val video = iterator.next()
            if (selectedVideos.contains(video)) {
                iterator.remove()
            }
        }
        selectedVideos.clear()
        uploadAdapter?.notifyDataSetChanged()
        updateSelectAllIcon()
        ViewUtils.showToast("删除成功")
        EventBus.getDefault().post(RefreshVideoEvent())
    }

    private fun openPreview(position: Int) {
        val intent = Intent(this, VideoPreviewActivity::class.java)
        // Copies the list so the preview receives a snapshot, and position indexes into that copy;
        // ArrayList is Serializable, so putExtra stores it as a Serializable extra.
        val videos = ArrayList(videoList)
        intent.putExtra("position", position)
        intent.putExtra("video", videos)
        startActivity(intent)
    }

    private fun loadVideos() {
        // Requests the folder id (or -1), the value 3 and the current pageIndex.
        presenter(this).loadVideos(folderBean?.id ?: -1, 3, pageIndex)
    }

    /**
     * On page 1 the loading view switches to its failed state, which has a reload button; on later
     * pages only load-more ends as failed, and the items already shown stay.
     */
    override fun onDeleteSuccess(page: Int) {
        if (page == 1) {
            loadingView.setLoadFail()
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showLoading29() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    override fun hideLoading() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * Left empty because this screen only displays videos.
     */
    override fun showPhotos(photo: List<Photo>, hasMore: Boolean?, page: Int) {
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, 12 videos on page 1 and
     * 5 on page 2 give 17 items, and pageIndex ends at 3.
     */
    override fun showVideos(videos: List<VideoBean>, hasMore: Boolean?, page: Int) {
        if (page == 1) {
            videoList.clear()
            // The manage entry is shown only outside manage mode, which hides it while selecting.
            if (!manageMode) {
                manageLayout.visibility = View.VISIBLE
            }
        }
        videoList.addAll(videos)
        // The empty check runs after the append, so an empty later page leaves the earlier items
        // on screen.
        if (videoList.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有上传视频")
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created on the first result and bound to videoList itself, so later
        // results only need a refresh.
        if (uploadAdapter == null) {
            uploadAdapter = UploadVideoAdapter(R.layout.item_select_picture_mall, videoList)
            pictureRecycler.adapter = uploadAdapter
        } else {
            uploadAdapter?.notifyDataSetChanged()
        }
        // hasMore decides which finishLoadMore overload ends the load-more state.
        if (hasMore == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // Also increments after page 1, so after a reset to 1 the next load-more asks for page 2.
        pageIndex++
    }

    /**
     * Stays null until the first showVideos call, and every refresh goes through ?. so earlier
     * calls do nothing.
     */
    private var uploadAdapter: UploadVideoAdapter? = null

    inner class UploadVideoAdapter(layoutResId: Int, data: List<VideoBean>) :
        BaseQuickAdapter<VideoBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Square cells are one third of the screen width after 48dp is taken off; for example, a
         * 1080 px screen at density 3 (48dp = 144 px) gives 312 px cells.
         */
        private val itemWidth = (ScreenUtils.screenWidth() - ViewUtils.dp2px(48)) / 3
        private val itemHeight = itemWidth

        /**
         * Views are recycled, so every visibility and image is set again on each bind rather than
         * only when it changes.
         */
        override fun convert(helper: BaseViewHolder, item: VideoBean) {
            val imageView = helper.getView<GifImageView>(R.id.tb)
            val durationView = helper.getView<TextView>(R.id.tv_duration)
            durationView.visibility = View.VISIBLE
            val params = imageView.layoutParams as FrameLayout.LayoutParams
            params.height = itemHeight
            params.width = itemWidth
            imageView.layoutParams = params
            helper.setGone(R.id.tv_member_flag, false)
            helper.setGone(R.id.ll_price_container, false)
            loadCover(item, imageView)
            val selectView = helper.getView<ImageView>(R.id.iv_selected)
            val previewView = helper.getView<ImageView>(R.id.img_preview)
            selectView.visibility = if (!manageMode) View.GONE else View.VISIBLE
            previewView.visibility = if (manageMode) View.GONE else View.GONE
            // Multiplies by 1000 to get milliseconds for DateUtils; toInt drops any fractional
            // part first, so a 75-second video is formatted from 75000.
            val durationStr = DateUtils.formatMinutesSeconds((item.videoDuration.toInt() * 1000))
            helper.setText(R.id.tv_duration, durationStr)
            // Outside manage mode the select icon is gone, so its image is not updated.
            if (manageMode) {
                if (selectedVideos.contains(item)) {
                    selectView.setImageResource(R.drawable.base_ic_checked_20dp)
                } else {
                    selectView.setImageResource(R.drawable.ic_picture_no_select)
                }
            }
        }

        private fun loadCover(item: VideoBean, imageView: GifImageView) {
            val imageUrl = item.getImageUrl()
            // The tag records which URL this view is now waiting for, and a recycled view gets a
            // new tag when it is bound to another item.
            imageView.setTag(R.id.tb, imageUrl)
            // GIF covers are downloaded as a file and decoded with GifDrawable so they animate;
            // every other URL goes through ImageLoader.
            if (imageUrl != null && imageUrl.endsWith(".gif")) {
                Glide.with(mContext)
                    .load(imageUrl)
                    .downloadOnly(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                            // If the view was rebound to another item before the download
                            // finished, the result is dropped so the wrong cover is not shown.
                            if (imageView.getTag(R.id.tb) != imageUrl) {
                                return
                            }
                            // An unreadable file makes GifDrawable throw IOException; the
                            // exception is printed and the view keeps whatever image it had.
                            try {
                                val drawable = GifDrawable(resource)
                                imageView.setImageDrawable(drawable)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    })
            } else {
                ImageLoader.loadImageIfNotEmpty(mContext, imageUrl, imageView)
            }
        }
    }

    /**
     * Request code 141 matches the one used in startUploadVideo, and only a RESULT_OK result
     * triggers the reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 141) {
            ViewUtils.showToast("视频上传成功")
            // Reloads page 1 at once, then again after 6000 ms through reloadAfterUpload, which
            // also posts RefreshVideoEvent.
            pageIndex = 1
            loadVideos()
            val runnable = Runnable { reloadAfterUpload() }
            ViewUtils.runDelayed(6000L, runnable)
        }
    }

    override fun onClick(v: View) {
        // Uses ViewUtils' default debounce interval, unlike the 200 ms used for grid taps.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_manage -> enterManageMode()
            R.id.tv_finish -> exitManageMode()
            R.id.ll_select_all -> toggleSelectAll()
            R.id.iv_delete_picture -> showDeleteDialog()
            R.id.iv_back -> onBackPressed()
            R.id.ll_move_picture -> showMoveDialog()
            R.id.iv_upload_picture -> startUploadVideo()
        }
    }

    /**
     * Opens the video picker route with the current folder id (or -1) and request code 141, so the
     * result returns to onActivityResult.
     */
    private fun startUploadVideo() {
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("editor_type", "video")
            .withString("from_editor_type", "video")
            .withLong("video_tag_id", folderBean?.id ?: -1)
            .withInt("product_type", 2)
            .withBoolean("is_local_video", true)
            .navigation(this, 141)
        // Replaces the default enter transition with a slide in from the bottom.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    private fun showMoveDialog() {
        // Moving needs at least one selected video; otherwise only a toast is shown.
        if (selectedVideos.size == 0) {
            ViewUtils.showToast("请选择视频")
            return
        }
        val dialogFragment = FolderSelectVideoDialogFragment()
        // The current folder is excluded from the choices, and choosing a folder runs moveSelected
        // with it.
        dialogFragment.setExcludedFolder(folderBean)
        dialogFragment.setOnFolderSelectedListener { folder -> moveSelected(folder) }
        // The dialog is shown under FolderSelectPicDialogFragment's TAG.
        dialogFragment.show(supportFragmentManager, FolderSelectPicDialogFragment.TAG)
    }

    /**
     * Clears the selection on exit, so entering manage mode again starts with nothing selected.
     */
    private fun exitManageMode() {
        manageMode = false
        refreshLayout.setEnableLoadMore(true)
        manageLayout.visibility = View.VISIBLE
        finishView.visibility = View.GONE
        bottomManageLayout.visibility = View.GONE
        selectedVideos.clear()
        updateSelectAllIcon()
        uploadAdapter?.notifyDataSetChanged()
    }

    private fun enterManageMode() {
        manageMode = true
        // No load-more pages are requested while selecting.
        refreshLayout.setEnableLoadMore(false)
        manageLayout.visibility = View.GONE
        finishView.visibility = View.VISIBLE
        bottomManageLayout.visibility = View.VISIBLE
        uploadAdapter?.notifyDataSetChanged()
    }

    /**
     * The delayed second reload after an upload; it resets to page 1 and notifies EventBus
     * subscribers.
     */
    private fun reloadAfterUpload() {
        pageIndex = 1
        loadVideos()
        EventBus.getDefault().post(RefreshVideoEvent())
    }

    private fun removeSelectedFromFolder() {
        val ids = getSelectedIds()
        // Passes the current folder id (or -1) and the joined ids to the presenter's movePhotos.
        presenter(this).movePhotos(folderBean?.id ?: -1, ids)
    }

    private fun deleteSelected() {
        val ids = getSelectedIds()
        // Passes only the joined ids to the presenter's collectPhotos.
        presenter(this).collectPhotos(ids)
    }

    /**
     * Joins the ids with commas and no trailing comma, so ids 7, 9 and 12 give "7,9,12"; both
     * dialogs refuse an empty selection before this runs.
     */
    private fun getSelectedIds(): String {
        val builder = StringBuilder()
        for ((index, video) in selectedVideos.withIndex()) {
            if (index > 0) {
                builder.append(",")
            }
            builder.append(video.id)
        }
        return builder.toString()
    }

    private fun toggleSelectAll() {
        if (videoList.size == 0) {
            return
        }
        // Compares counts: a full selection is cleared, and any other state selects every loaded
        // video, but only pages already loaded are included.
        if (selectedVideos.size == videoList.size) {
            selectedVideos.clear()
        } else {
            selectedVideos.clear()
            selectedVideos.addAll(videoList)
        }
        uploadAdapter?.notifyDataSetChanged()
        updateSelectAllIcon()
    }

    private fun updateSelectAllIcon() {
        // Shows the checked icon only when the list is non-empty and every loaded video is
        // selected.
        if (videoList.size == 0 || selectedVideos.size < videoList.size) {
            selectAllIcon.setImageResource(R.drawable.ic_unchecked_20dp)
        } else {
            selectAllIcon.setImageResource(R.drawable.base_ic_checked_20dp)
        }
    }

    private fun showDeleteDialog() {
        if (selectedVideos.size == 0) {
            ViewUtils.showToast("请选择视频")
            return
        }
        // Only a folder whose id is exactly -1 takes this branch; a null folderBean compares
        // unequal and goes to the else dialog.
        if (folderBean?.id == -1L) {
            val dialog = createEqxCommonDialog {
                setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                    override fun bindDialogViews(
                        title: TextView,
                        message: TextView,
                        leftBtn: Button,
                        betweenBtn: Button,
                        rightBtn: Button
                    ) {
                        title.text = "确定删除所选视频？"
                        message.text = "删除后作品中的该视频将无法显示"
                        leftBtn.text = "我再想想"
                        rightBtn.text = "确定"
                        betweenBtn.visibility = View.GONE
                        rightBtn.visibility = View.VISIBLE
                    }
                })

                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onCancelClicked() {
                    }

                    override fun onBetweenClicked() {
                    }

                    // Confirm runs deleteSelected, and the cancel and middle buttons do nothing
                    // here.
                    override fun onConfirmClicked() {
                        deleteSelected()
                    }

                })
            }
            dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
        } else {
            val dialog = createEqxCommonDialog {
                setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                    override fun bindDialogViews(
                        title: TextView,
                        message: TextView,
                        leftBtn: Button,
                        betweenBtn: Button,
                        rightBtn: Button
                    ) {
                        // This dialog has no title, and its confirm removes the videos only from
                        // this folder through removeSelectedFromFolder.
                        title.visibility = View.GONE
                        message.text = "只在该分组中删除视频，若要真正删除请到\"全部\"中"
                        leftBtn.text = "我再想想"
                        rightBtn.text = "确定删除"
                        betweenBtn.visibility = View.GONE
                        rightBtn.visibility = View.VISIBLE
                    }
                })
                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onCancelClicked() {
                    }

                    override fun onBetweenClicked() {
                    }

                    override fun onConfirmClicked() {
                        removeSelectedFromFolder()
                    }

                })
            }
            dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
        }
    }

    companion object
}
