/*
 * Lets the user pick several local images, and optionally videos, from the device media store,
 * grouped by folder, and then returns the picks or forwards them to another screen. Once the
 * storage permission callback runs, loadPhotoList scans images and builds the folder rows in the
 * background, filling folderPhotosMap. The grid then shows the "全部" list through showPhotos.
 * Checkbox taps edit selectedPhotos, and folder rows swap what showPhotos holds. Both lists are
 * shared by reference with the adapters, so they are only changed in place. On confirm,
 * createScene runs PhotoProcessTask, which compresses or copies every selected item on its own
 * thread, waits for all of them, and then calls submitSelection to route the result by the launch
 * flags.
 */
package cn.talbenia.eqxiu.module.materials.picture.multiselect

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import cache.AppDataCache
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker
import cn.talbenia.eqxiu.lib.common.domain.ImageBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.img.preview.PreviewPhotoFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.VideoMetadataReader
import cn.talbenia.eqxiu.lib.common.util.bundleExtra
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.module.materials.R
import cn.talbenia.eqxiu.module.materials.picture.FolderAdapter
import cn.talbenia.eqxiu.module.materials.widget.HorizontalListView
import app.image.PhotoModifiedTimeComparator
import permission.request.PermissionHelper
import app.router.RouterUtils
import storage.StoragePaths
import app.h5.PageTemplates
import app.h5.TemplatePresenter
import app.util.BackgroundTask
import app.util.IoUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import com.alibaba.android.arouter.facade.annotation.Route

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

@Route(path = "/materials/picture/multi/select")
class PictureMultiSelectActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Each launch option is delegated to bundleExtra with a key and a default. For example, with
     * neither max_count nor min_count passed, the limits are 1 and 12, and initData shows
     * "请选择1-12张图片".
     */
    private val showNotSelectMaxPrompt by bundleExtra("show_not_select_max_promot", false)
    private val fromEditorType by bundleExtra("from_editor_type", "")
    private val showVideo by bundleExtra("show_video", false)
    private val parseWidthHeight by bundleExtra("parse_width_height", false)
    private val productType by bundleExtra("product_type", -1)
    private val usedVideoDuration by bundleExtra("used_video_duration", 0L)
    private val maxCount by bundleExtra("max_count", 12)
    private val minCount by bundleExtra("min_count", 1)
    private val goJigsawDirectly by bundleExtra("go_jigsaw_directly", false)
    private val goBatchWater by bundleExtra("go_batch_water", false)
    private val goOneClickVideo by bundleExtra("go_one_click_video", false)
    private val cutVideoFlag by bundleExtra("is_cut_video", false)
    private val cutVideoSegmentFlag by bundleExtra("is_cut_video_add_segment", false)
    /**
     * These get()-only aliases return the delegated values unchanged, and the rest of the class
     * reads the options only through them.
     */
    private val isParseWidthHeight get() = parseWidthHeight
    private val getProductType get() = productType
    private val isShowMaxPrompt get() = showNotSelectMaxPrompt
    private val isShowVideo get() = showVideo
    private val getUsedVideoDuration get() = usedVideoDuration
    private val isCutVideo get() = cutVideoFlag
    private val isCutVideoAddSegment get() = cutVideoSegmentFlag
    private val isGoBatchWater get() = goBatchWater
    private val isGoJigsawDirectly get() = goJigsawDirectly
    private val isGoOneClickVideo get() = goOneClickVideo
    private val getFromEditorType get() = fromEditorType
    private val getMaxCount get() = maxCount
    private val getMinCount get() = minCount
    /**
     * Built at the end of initData with the product type, and used before createScene on the
     * confirm button and in the preview confirm. Because it is lateinit, initData has to run
     * before either path reaches it.
     */
    private lateinit var cloudStorageChecker: CloudStorageChecker

    /**
     * Bound in initViews. initData and setListener read these views, so initViews must have run
     * before either of them.
     */
    lateinit var cpsBack: ImageView
    lateinit var cpsTitle: TextView
    lateinit var cpsCreateScene: View
    lateinit var rlListViewParent: View
    lateinit var cpsPhotosGrid: GridView
    lateinit var cpsPathList: ListView
    lateinit var cpsSelectedPhotos: HorizontalListView
    lateinit var cpsNumber: TextView
    lateinit var cpsNoPhoto: TextView
    lateinit var cpsCreateTip: TextView
    private var previewFragment: PreviewPhotoFragment? = null
    private var topicId: String? = null
    private var topicName: String? = null
    /**
     * Read from the "listInto" extra; when it is false, initData calls setTouchEnabled(false).
     */
    private var listInto: Boolean = false

    /**
     * Both list adapters are created lazily on first display and then reused; later refreshes go
     * through updateData or setItems.
     */
    private var photoGridAdapter: PhotoSelectAdapter<Photo>? = null
    /**
     * Holds the max-count toast between taps; togglePhotoSelection shows it on one over-limit tap
     * and cancels it on the next.
     */
    private var toast: Toast? = null
    private var selectedAdapter: SelectPhotoAdapter? = null
    private var folderAdapter: FolderAdapter? = null

    /**
     * Keyed by the image's parent directory name only, so directories with the same last name
     * share one list. After buildFolderList it also holds the "全部" entry with every image plus any
     * videos.
     */
    private val folderPhotosMap = HashMap<String, LinkedList<Photo>>()
    /**
     * Handed to PhotoSelectAdapter by reference, so it is cleared and refilled rather than
     * replaced.
     */
    private val showPhotos = LinkedList<Photo>()
    /**
     * Row i here is row i of cpsPathList; after loading, row 0 is always the "全部" entry.
     */
    private var folderBeans: MutableList<ImageBean> = ArrayList()
    /**
     * Kept in tap order and shared with both adapters. PhotoProcessTask rewrites path fields on
     * these same Photo objects before they are passed on.
     */
    private val selectedPhotos = ArrayList<Photo>()

    override fun getLayoutId(): Int {
        return R.layout.activity_select_photo
    }

    override fun initData(savedInstanceState: Bundle?) {
        // In cut-video mode the tip shows the selected count and the button reads "开始剪辑";
        // otherwise the tip shows the allowed range.
        if (isCutVideo) {
            cpsCreateTip.text = "已选${selectedPhotos.size}张图片或视频"
            cpsNumber.text = "开始剪辑"
        } else {
            cpsCreateTip.text = "请选择${getMinCount}-${getMaxCount}张图片"
        }
        listInto = intent.getBooleanExtra("listInto", false)
        if (!listInto) {
            setTouchEnabled(false)
        }
        topicId = intent.getStringExtra("topicId")
        topicName = intent.getStringExtra("topicName")
        // Photo loading starts only from this callback, or later from onActivityResult; nothing is
        // scanned before it.
        PermissionRequester.requestStoragePermission(this) {
            initPhotoData()
        }
        cloudStorageChecker = CloudStorageChecker(this, getProductType)
    }

    override fun initViews() {
        super.initViews()
        cpsBack = findViewById(R.id.cps_back)
        cpsTitle = findViewById(R.id.cps_title)
        cpsCreateScene = findViewById(R.id.cps_create_scene)
        rlListViewParent = findViewById(R.id.rl_list_view_parent)
        cpsPhotosGrid = findViewById(R.id.cps_photos_grid)
        cpsPathList = findViewById(R.id.cps_path_list)
        cpsSelectedPhotos = findViewById(R.id.cps_selected_photos)
        cpsNumber = findViewById(R.id.cps_number)
        cpsNoPhoto = findViewById(R.id.cps_no_photo)
        cpsCreateTip = findViewById(R.id.cps_create_tip)
    }

    override fun setListener() {
        cpsBack.setOnClickListener(this)
        cpsTitle.setOnClickListener(this)
        cpsCreateScene.setOnClickListener(this)
        rlListViewParent.setOnClickListener(this)
        // Tapping a grid cell opens the preview. Checkbox taps come separately, through the
        // adapter's photo click listener that showPhotoGrid sets.
        cpsPhotosGrid.setOnItemClickListener { _, _, position, _ -> openPhotoPreview(position) }
        cpsPathList.setOnItemClickListener { _, _, position, _ -> handleFolderItemClick(position) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On returning with request code 999, the permission is checked again through
        // PermissionHelper, and photos load only if that call returns true.
        if (requestCode == 999 && PermissionHelper.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) initPhotoData()
    }

    /**
     * Back cancels with the same slide-out animation that the back button uses.
     */
    override fun onBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED)
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.cps_back -> {
                finishWithResult(Activity.RESULT_CANCELED)
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
            // Both the title and the backdrop around the folder list toggle the list, so tapping
            // outside the list also closes it.
            R.id.rl_list_view_parent, R.id.cps_title -> toggleFolderList()
            R.id.cps_create_scene -> {
                if (isCutVideo) {
                    createScene() // 视频裁剪不做云存储校验
                } else {
                    // Outside cut-video mode, createScene runs only from the checker's callback.
                    cloudStorageChecker.checkCloudStorageStatus {
                        createScene()
                    }
                }
            }
        }
    }

    /**
     * Sums the selection in milliseconds. Each selected item without localVideoPath counts as
     * 3000, and each video counts its duration, or 0 when that is null. The candidate and
     * usedVideoDuration are then added and compared with 30 × 60000 = 1,800,000. For example, two
     * images (6000) plus a 1,790,000 video gives 1,796,000; a 5000 video with 0 used makes
     * 1,801,000, so the result is true.
     */
    private fun exceedsDurationLimit(photo: Photo): Boolean {
        // 已选的视频总时长
        var count = selectedPhotos.sumOf { it.localVideoPath?.let { _ -> it.localVideoDuration ?: 0 } ?: 3000 }
        // 本次即将选择的视频时长
        val curTime = photo.localVideoPath?.let { photo.localVideoDuration ?: 0 } ?: 3000
        count = count + curTime + getUsedVideoDuration
        return count > 30L * 60000
    }

    private fun submitSelection() {
        // The flags are checked in this order and the first true one wins. For example,
        // goJigsawDirectly together with is_cut_video still goes to the jigsaw route.
        when {
            isGoJigsawDirectly -> {
                // 直接跳转到拼图界面
                RouterUtils.buildPostcard("/ldv/ld/jigsaw").withSerializable("photo_list", selectedPhotos)
                    .withString("from_editor_type", getFromEditorType).navigation()
                finish()
            }
            isGoBatchWater -> {
                // 跳转到批量水印
                RouterUtils.buildPostcard("/ldv/ld/batch/water").withSerializable("photo_list", selectedPhotos).navigation()
                finish()
            }
            isGoOneClickVideo -> {
                // 跳转到一键视频
                RouterUtils.buildPostcard("/ldv/one/click/video").withSerializable("photo_list", selectedPhotos).navigation()
                finish()
            }
            isCutVideo -> {
                if (isCutVideoAddSegment) {
                    // 视频裁剪的添加片段
                    val intent = Intent()
                    // Uses the same "photo_list" key as the routed branches, so the caller of the
                    // add-segment flow reads the list under that key.
                    intent.putExtra("photo_list", selectedPhotos)
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    RouterUtils.buildPostcard("/ldv/video/tailor").withSerializable("photo_list", selectedPhotos).navigation()
                }
                finish()
            }
            else -> {
                // The default flow returns the list to the caller under "selected_photos". The
                // animation below applies after every branch.
                finishWithResult(Activity.RESULT_OK) {
                    putExtra("selected_photos", selectedPhotos)
                }
            }
        }
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    /**
     * Called from loadPhotoList once loading ends. The map argument is used only for the emptiness
     * check, and the grid shows the showPhotos field. An empty map also counts as having no
     * photos, because all is true on no values.
     */
    fun showPhotoGrid(photos: Map<String, LinkedList<Photo>>) {
        // Returns early once the activity is finishing, so views are not touched after finish.
        if (isFinishing) return
        // When the map holds no photos, only the "no photo" view is shown and the title stops opening the
        // folder list.
        if (photos.values.all { it.isEmpty() }) {
            cpsPhotosGrid.visibility = View.GONE
            cpsNoPhoto.visibility = View.VISIBLE
            cpsPathList.visibility = View.GONE
            rlListViewParent.visibility = View.GONE
            cpsTitle.isClickable = false
            dismissLoading()
            return
        }
        cpsPhotosGrid.visibility = View.VISIBLE
        cpsNoPhoto.visibility = View.GONE
        cpsPathList.visibility = View.GONE
        rlListViewParent.visibility = View.GONE
        // Same lazy adapter setup as in handleFolderItemClick; whichever method runs first creates
        // the adapter and sets the checkbox listener.
        if (photoGridAdapter == null) {
            photoGridAdapter = PhotoSelectAdapter(this, R.layout.item_select_picture, showPhotos, selectedPhotos)
            cpsPhotosGrid.adapter = photoGridAdapter
            photoGridAdapter!!.setOnPhotoClickListener { view, position -> togglePhotoSelection(view, position) }
        } else {
            photoGridAdapter!!.updateData(showPhotos, selectedPhotos)
        }
        photoGridAdapter!!.notifyDataSetChanged()
        if (selectedAdapter == null) {
            selectedAdapter = SelectPhotoAdapter(this, context, selectedPhotos)
            // Runs whenever the selected strip's adapter is notified, including the notifications
            // sent from togglePhotoSelection and the preview. It keeps the count text and the
            // grid's check marks in step with selectedPhotos.
            selectedAdapter!!.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    if (!isCutVideo) {
                        cpsNumber.text = "确定(${selectedPhotos.size})"
                    } else {
                        cpsCreateTip.text = "已选${selectedPhotos.size}张图片或视频"
                        cpsNumber.text = "开始剪辑"
                    }
                    photoGridAdapter!!.updateData(showPhotos, selectedPhotos)
                    photoGridAdapter!!.notifyDataSetChanged()
                }
            })
            cpsSelectedPhotos.adapter = selectedAdapter
        } else {
            // On later loads the strip is re-pointed at the same selectedPhotos list, so the
            // current selection survives a reload.
            selectedAdapter!!.setItems(selectedPhotos)
        }
        selectedAdapter!!.notifyDataSetChanged()
        dismissLoading()
    }

    /**
     * Runs on the background thread of loadPhotoList, after scanLocalImages. It builds one folder
     * row per map entry and then the combined "全部" entry.
     */
    private fun buildFolderList() {
        // This local list shadows the field. The field is refilled on the main thread once loading
        // finishes. Everything goes into the local list: all folder photos and then,
        // optionally, the videos.
        val showPhotos = LinkedList<Photo>()
        folderBeans = LinkedList()
        var imageCount = 0
        for ((folderName, photoList) in folderPhotosMap) {
            val bean = ImageBean()
            showPhotos.addAll(photoList)
            bean.folderName = folderName
            bean.imageCounts = photoList.size
            // Each list in the map has at least one photo, because scanLocalImages creates a list
            // only together with its first photo.
            bean.topImagePath = photoList[0].path
            folderBeans.add(bean)
            // Only images are counted. With folders of 3 and 2 images plus 4 videos, "全部" reports
            // 5 while its list holds 9 items.
            imageCount += photoList.size
        }
        // Videos are added only to the combined list and to no folder, so they appear only under
        // "全部".
        if (isShowVideo) {
            val videoInfos = queryVideos(this@PictureMultiSelectActivity)
            for (videoInfo in videoInfos) {
                val photo = Photo()
                photo.id = "${videoInfo.id}"
                photo.path = videoInfo.thumbPath ?: ""
                photo.localVideoPath = videoInfo.path
                photo.localVideoUri = videoInfo.uri
                photo.uri = videoInfo.uri
                photo.localVideoDuration = videoInfo.duration.toLong()
                photo.modifieTime = videoInfo.modifyTime
                showPhotos.add(photo)
            }
        }
        // Images and videos are ordered together by PhotoModifiedTimeComparator; both carry
        // DATE_MODIFIED from the media store in modifieTime.
        Collections.sort(showPhotos, PhotoModifiedTimeComparator())
        val photoBean = ImageBean()
        photoBean.folderName = "全部"
        photoBean.imageCounts = imageCount
        // Takes the cover of the first folder row, whichever folder the HashMap iteration put
        // first.
        if (folderBeans.isNotEmpty()) photoBean.topImagePath = folderBeans[0].topImagePath
        folderBeans.add(0, photoBean)
        // Stored under the same name as row 0, so handleFolderItemClick(0) finds the combined list
        // in the map.
        folderPhotosMap[photoBean.folderName] = showPhotos
    }

    /**
     * 扫描本地图片
     */
    private fun scanLocalImages() {
        // Filled locally and swapped into folderPhotosMap only at the end. Any exception is
        // swallowed, and if it happens before the swap the previous map contents stay in place.
        val hashMap: MutableMap<String, LinkedList<Photo>> = HashMap()
        try {
            val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
            if (cursor != null && cursor.count > 0) {
                // Walks the cursor from its last row back to the first, so each folder list holds
                // rows in reverse cursor order.
                cursor.moveToLast()
                do {
                    val photo = Photo()
                    val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    // The uri is built from the row's _ID, and the same _ID becomes the photo id.
                    photo.uri = "content://media/external/images/media/" + cursor.getString(idIndex)
                    photo.id = cursor.getString(idIndex)
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    photo.modifieTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
                    // Rows with an empty DATA path, or a path inside PageTemplates.previewDir, are
                    // skipped and appear in no folder.
                    if (!StringUtils.isEmpty(path)) {
                        // 过滤掉之前制作的缩略图
                        if (!path.contains(PageTemplates.previewDir)) {
                            photo.path = path
                            // Only the parent directory's name becomes the key, not its full path.
                            val folderPath = File(path).parentFile.name
                            if (!hashMap.containsKey(folderPath)) {
                                val list = LinkedList<Photo>()
                                list.add(photo)
                                hashMap[folderPath] = list
                            } else {
                                hashMap[folderPath]!!.add(photo)
                            }
                        }
                    }
                } while (cursor.moveToPrevious())
            }
            IoUtils.closeCursor(cursor)
            // Clear and putAll replace the map as a whole, so stale folders from an earlier scan
            // do not remain.
            folderPhotosMap.clear()
            folderPhotosMap.putAll(hashMap)
        } catch (_: Exception) {

        }
    }

    /**
     * Runs from the initData permission callback and from onActivityResult, so a load can happen
     * more than once.
     */
    private fun initPhotoData() {
        loadPhotoList()
        TemplatePresenter().checkH5Template()
    }

    /**
     * Cut-video mode only requires a non-empty selection and skips the count range. Other modes
     * need a count from min to max. For example, with min 1 and max 12, 0 or 13 selected shows the
     * range toast.
     */
    private fun createScene() {
        if (isCutVideo) {
            if (selectedPhotos.isEmpty()) {
                ViewUtils.showToast("请选择图片或视频")
                return
            }
            val photoProcessTask = PhotoProcessTask()
            photoProcessTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "")
            return
        }
        if (selectedPhotos.size < getMinCount || selectedPhotos.size > getMaxCount) {
            ViewUtils.showToast("请选择${getMinCount}-${getMaxCount}张图片")
        } else {
            // With the prompt enabled and fewer than max picked, such as 5 of 9, the dialog's left
            // button starts processing and the right button closes the dialog to keep picking.
            if (isShowMaxPrompt && selectedPhotos.size < getMaxCount) {
                val dialog = createEqxCommonDialog {
                    title { text = "提示" }
                    message { text = "上传9张图片，拼图效果最佳哦。" }
                    leftButton {
                        visibility = View.VISIBLE
                        text = "开始拼图"
                        setOnClickListener {
                            val photoProcessTask = PhotoProcessTask()
                            photoProcessTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "")
                        }
                    }
                    centerButton { visibility = View.GONE }
                    rightButton {
                        visibility = View.VISIBLE
                        text = "继续上传"
                        setOnClickListener { dismiss() }
                    }
                }
                dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
            } else {
                val photoProcessTask = PhotoProcessTask()
                photoProcessTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "")
            }
        }
    }

    /**
     * Ignores positions past the end of showPhotos, then validates videos before toggling the
     * photo.
     */
    private fun togglePhotoSelection(view: View, position: Int) {
        if (position > showPhotos.size - 1) return
        val photo = showPhotos[position]

        if (photo.localVideoPath != null) {
            val localVideoDuration = photo.localVideoDuration ?: 0L
            // Videos with a missing or 0 duration are always rejected.
            if (localVideoDuration == 0L) {
                ViewUtils.showToast("所选视频时长不能为0")
                return
            }
            // Integer division in seconds: 90,999 ms gives 90 and passes, while 91,000 gives 91
            // and is rejected. This limit is skipped in cut-video mode.
            if (!isCutVideo && localVideoDuration / 1000 > 90) {
                ViewUtils.showToast("所选视频不能超过90s")
                return
            }
            val metadataReader = VideoMetadataReader(photo.localVideoPath!!)
            // Rejected only when both sides exceed 3840×2160 in either orientation. For example,
            // 3840×2160 passes while 4096×2304 is rejected.
            if (metadataReader.width > 3840 && metadataReader.height > 2160 || metadataReader.width > 2160 && metadataReader.height > 3840) {
                ViewUtils.showToast("所选视频分辨率过高，暂不支持")
                return
            }
        }

        // A photo already in selectedPhotos is removed, and any other photo is added after the
        // count and duration checks.
        if (selectedPhotos.contains(photo)) {
            (view as ImageView).setImageResource(R.drawable.ic_cb_unselected)
            selectedPhotos.remove(photo)
            selectedAdapter?.setItems(selectedPhotos)
            selectedAdapter?.notifyDataSetChanged()
            // Scrolls the selected strip to its end after each change.
            cpsSelectedPhotos.setSelection(selectedAdapter?.count ?: -1)
        } else {
            // The max count applies only outside cut-video mode. Repeated over-limit taps
            // alternate between showing the toast and cancelling it.
            if (!isCutVideo && selectedPhotos.size >= getMaxCount) {
                if (toast == null) {
                    toast = ViewUtils.makeToast("最多可选择${getMaxCount}张照片")
                    toast?.show()
                } else {
                    toast?.cancel()
                    toast = null
                }
            } else {
                if (isCutVideo && exceedsDurationLimit(photo)) {
                    ViewUtils.showToast("总时长不能超过30分钟")
                } else {
                    (view as ImageView).setImageResource(R.drawable.ic_checked_24dp)
                    selectedPhotos.add(photo)
                    selectedAdapter?.setItems(selectedPhotos)
                    selectedAdapter?.notifyDataSetChanged()
                    cpsSelectedPhotos.setSelection(selectedAdapter?.count ?: -1)
                }
            }
        }
        // The label is refreshed even when the tap was rejected, so it always matches
        // selectedPhotos.
        if (!isCutVideo) {
            cpsNumber.text = "确定(${selectedPhotos.size})"
        } else {
            cpsCreateTip.text = "已选${selectedPhotos.size}张图片或视频"
        }
    }

    /**
     * Position indexes folderBeans, and the row's name is the map key. showPhotos is refilled in
     * place, and selectedPhotos is kept across folder switches.
     */
    private fun handleFolderItemClick(position: Int) {
        cpsPathList.visibility = View.GONE
        rlListViewParent.visibility = View.GONE
        cpsNoPhoto.visibility = View.GONE
        cpsPhotosGrid.visibility = View.VISIBLE
        showPhotos.clear()
        // 找到对应的照片集合，然后显示
        val list = folderPhotosMap[folderBeans[position].folderName]
        showPhotos.addAll(list!!)
        cpsTitle.text = folderBeans[position].folderName
        cpsTitle.isSelected = false
        if (photoGridAdapter == null) {
            photoGridAdapter = PhotoSelectAdapter(this, R.layout.item_select_picture, showPhotos, selectedPhotos)
            cpsPhotosGrid.adapter = photoGridAdapter
            photoGridAdapter!!.setOnPhotoClickListener { view, position -> togglePhotoSelection(view, position) }
        } else {
            photoGridAdapter!!.updateData(showPhotos, selectedPhotos)
        }
        photoGridAdapter!!.notifyDataSetChanged()
    }

    /**
     * Swaps between the grid and the folder list. FolderAdapter is created on the first open with
     * the folderBeans list of that moment, then reused.
     */
    private fun toggleFolderList() {
        if (cpsPathList.visibility == View.VISIBLE) {
            cpsPhotosGrid.visibility = View.VISIBLE
            cpsNoPhoto.visibility = View.GONE
            cpsPathList.visibility = View.GONE
            rlListViewParent.visibility = View.GONE
            cpsTitle.isSelected = false
        } else {
            cpsPhotosGrid.visibility = View.GONE
            cpsNoPhoto.visibility = View.GONE
            cpsPathList.visibility = View.VISIBLE
            rlListViewParent.visibility = View.VISIBLE
            cpsTitle.isSelected = true
            if (folderAdapter == null) folderAdapter = FolderAdapter(context, folderBeans)
            cpsPathList.adapter = folderAdapter
        }
    }

    /**
     * Taps within 1500 ms of the last one are ignored. The preview receives the grid position, the
     * limits and the cut-video state, so it can apply the same selection rules.
     */
    private fun openPhotoPreview(position: Int) {
        if (ViewUtils.isFastDoubleClick(1500)) {
            return
        }
        previewFragment = PreviewPhotoFragment()
        val bundle = Bundle()
        AppDataCache.photos = showPhotos
        AppDataCache.recentPhotos = selectedPhotos
        bundle.putInt("position", position)
        bundle.putString("topicId", topicId)
        bundle.putString("topicName", topicName)
        bundle.putInt("max_count", getMaxCount)
        bundle.putBoolean("is_cut_video", isCutVideo)
        bundle.putLong("used_video_duration", getUsedVideoDuration)
        previewFragment!!.arguments = bundle
        AppDataCache.clear()
        previewFragment!!.setSelectionListener(object : PreviewPhotoFragment.SelectionListener {
            // A non-empty confirm replaces the selection, refreshes both adapters, and then goes
            // to createScene through the cloud check in every mode, unlike the button in onClick.
            // An empty list changes nothing.
            override fun onConfirm(select: List<Photo>) {
                if (!select.isEmpty()) {
                    selectedPhotos.clear()
                    selectedPhotos.addAll(select)
                    selectedAdapter?.setItems(selectedPhotos)
                    selectedAdapter?.notifyDataSetChanged()
                    photoGridAdapter?.updateData(showPhotos, selectedPhotos)
                    photoGridAdapter?.notifyDataSetChanged()
                    cloudStorageChecker.checkCloudStorageStatus {
                        createScene()
                    }
                }
            }

            // Exit only replaces the selection, if the list is non-empty, and does not submit.
            override fun onExit(select: List<Photo>) {
                if (!select.isEmpty()) {
                    selectedPhotos.clear()
                    selectedPhotos.addAll(select)
                    selectedAdapter?.setItems(selectedPhotos)
                    selectedAdapter?.notifyDataSetChanged()
                    photoGridAdapter?.updateData(showPhotos, selectedPhotos)
                    photoGridAdapter?.notifyDataSetChanged()
                }
            }
        })
        previewFragment!!.show(supportFragmentManager, PreviewPhotoFragment.TAG)
    }

    /**
     * Shows loading, scans and builds in the background, then fills showPhotos from the "全部"
     * entry. If that entry is missing, showPhotos stays empty.
     */
    private fun loadPhotoList() {
        showLoading()
        object : BackgroundTask<Unit?>() {
            override fun doInBackground(): Unit? {
                scanLocalImages()
                buildFolderList()
                return null
            }

            override fun onResult(t: Unit?) {
                showPhotos.clear()
                folderPhotosMap["全部"]?.let { showPhotos.addAll(it) }
                showPhotoGrid(folderPhotosMap)
            }
        }.execute2()
    }

    /**
     * No presenter is used.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Starts one thread per selected item and waits on a latch sized to the selection; an empty
     * selection returns at once. Once all threads count down, loading is dismissed and
     * submitSelection routes the updated items.
     */
    private inner class PhotoProcessTask : AsyncTask<String, Int, String>() {
        override fun doInBackground(vararg params: String): String {
            val length = selectedPhotos.size
            val countDownLatch = CountDownLatch(length)
            for (i in 0 until length) {
                val photo = selectedPhotos[i]
                PhotoProcessThread(photo, countDownLatch).start()
            }
            countDownLatch.await()
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showDefaultLoading()
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            dismissLoading()
            submitSelection()
        }

        /**
         * Image items (picPath set) are compressed and their path is replaced, and their size is
         * read when parse_width_height is set. Video items are copied from their content uri to a
         * file and get the new localVideoPath. Other items are left as they were. countDown sits
         * in finally so await returns even if a copy throws.
         */
        private inner class PhotoProcessThread (private val photo: Photo, private val countDownLatch: CountDownLatch) : Thread() {
            override fun run() {
                super.run()
                try {
                    if (photo.picPath != null) { // 本地图片
                        val pictureFilePath = PictureUtil.compressImageSafely(photo.picPath)
                        photo.path = pictureFilePath
                        if (isParseWidthHeight) {
                            try {
                                val bitmap = BitmapFactory.decodeFile(pictureFilePath)
                                photo.width = bitmap.width
                                photo.height = bitmap.height
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                        }
                    } else if (photo.uri != null && photo.localVideoPath != null) {
                        // 本地视频
                        val pictureFileName = photo.localVideoPath!!.substring(photo.localVideoPath!!.lastIndexOf("/"))
                        // 视频裁剪时拷贝到指定目录，否则拷贝到默认目录
                        val pictureFilePath = if (isCutVideo) {
                            // The file name keeps the leading slash from lastIndexOf:
                            // "/sdcard/DCIM/a.mp4" gives "/a.mp4". Cut-video mode writes under
                            // StoragePaths.originalSceneJson, and other modes write to the default
                            // directory.
                            PictureUtil.saveUriToDir(Uri.parse(photo.localVideoUri), pictureFileName, StoragePaths.originalSceneJson)
                        } else {
                            PictureUtil.saveUriToDefaultDir(Uri.parse(photo.localVideoUri), pictureFileName)
                        }
                        photo.localVideoPath = pictureFilePath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    countDownLatch.countDown()
                }
            }
        }
    }

    /**
     * Reads four columns for every external video and returns an empty list when the cursor is
     * null. A row that throws is logged and skipped, and the uri is built from the row's _ID.
     */
    fun queryVideos(context: Context): List<VideoInfo> {
        val videoList = mutableListOf<VideoInfo>()
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION
        )

        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null
        ) ?: return videoList

        if (cursor.moveToFirst()) {
            do {
                try {
                    val video = VideoInfo()
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    video.id = id.toLong()
                    video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    video.modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                    // Duration is read as an int in milliseconds and widened to Long when
                    // buildFolderList copies it into the Photo.
                    video.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    video.uri = "content://media/external/video/media/$id"
                    if (video.path != null && video.path!!.trim().contains(" ").not()) {
                        // 过滤路径中有空格的视频
                        videoList.add(video)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    // 安全处理异常，防止应用崩溃
                }
            } while (cursor.moveToNext())
        }
        cursor.close()

        return videoList
    }

    companion object
}
