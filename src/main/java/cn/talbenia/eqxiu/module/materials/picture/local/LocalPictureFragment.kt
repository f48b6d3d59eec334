/*
 * Lets the user pick a picture from the device's local photos, in folders, for the host activity,
 * and shows the account's cloud-storage use. After bindViews, initData sets the panel geometry,
 * asks the presenter to load photos and starts the storage query, and setListener wires the
 * clicks. onLocalPhotosLoaded fills the per-folder map and the folder list, copies one folder into
 * selectedPhotos and puts it in the grid. Grid positions index selectedPhotos: placeholder ids
 * open the camera or multi-select, and any other item's path goes to
 * SelectPictureActivity.loadLocalImage. Multi-select and camera pages return through
 * onActivityResult with request codes 3201 and 2201.
 */
package cn.talbenia.eqxiu.module.materials.picture.local

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import anim.AnimConfig
import anim.AnimListener

import app.json.JsonResultListener

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageInfo
import cn.talbenia.eqxiu.lib.common.domain.ImageBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.materials.picture.FolderAdapter
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity

import storage.StoragePaths

import org.json.JSONObject

import app.router.RouterUtils

import app.util.Logger
import app.util.ViewUtils

import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds

import app.vip.dialog.VipDialogHelper

import java.io.Serializable
import java.text.DecimalFormat
import java.util.LinkedList

/**
 * The grid, the folder panel and the storage bar live in one layout, and this class owns all of
 * its view state; presenter callbacks arrive through LocalPhotosView.
 */
class LocalPictureFragment : BaseFragment<LocalPicturePresenterImpl>(), LocalPhotosView,
    View.OnClickListener {

    /**
     * Passed through to the multi-select, jigsaw and watermark-camera routes so they know which
     * editor opened them.
     */
    private val fromEditorType: String by argument("from_editor_type", "")

    /**
     * When true, setPhotoList leaves out the multi-select placeholder and the adapter is told the
     * same.
     */
    private val hideJigsaw: Boolean by argument("hide_jigsaw", false)

    /**
     * Given to the storage checker, the VIP dialog and the grid adapter; -1 when the argument is
     * absent.
     */
    private val productType: Int by argument("product_type", -1)

    private lateinit var cloudStorageChecker: CloudStorageChecker
    private var tvUsedMaterialSpace: TextView? = null
    private var llUpgradeCapacity: LinearLayout? = null
    private var tvUpgradeCapacityText: TextView? = null
    private var llShowStoreParent: LinearLayout? = null
    private var rlPicMenuContainer: RelativeLayout? = null

    override fun createPresenter(): LocalPicturePresenterImpl {
        return LocalPicturePresenterImpl()
    }

    lateinit var localGrid: GridView
    lateinit var tvGoTakeCamera: TextView
    lateinit var ivScrollTop: ImageView
    lateinit var stub: View
    lateinit var picFileMenuRoot: RelativeLayout
    lateinit var picFiles: LinearLayout
    lateinit var llPicFile: LinearLayout
    lateinit var pathList: ListView
    lateinit var fileSwitch: ImageView
    lateinit var fileName: TextView
    lateinit var loadingView: LoadingView

    private var photoGridAdapter: LocalPictureAdapter<Photo>? = null
    private var slideAnimator: AnimConfig? = null
    /**
     * Flips as soon as a slide starts, not when it ends, so a second tap mid-animation reverses
     * the slide.
     */
    private var panelOpen = false

    /**
     * Folder name to that folder's photos, replaced as a whole on every load; folder clicks read
     * from it by name.
     */
    private val folderPhotosMap = HashMap<String, LinkedList<Photo>>()
    private val folderList = LinkedList<ImageBean>()
    private var folderAdapter: FolderAdapter? = null
    /**
     * The list the grid shows and that openPicture indexes, so its order must match the adapter's
     * positions, placeholders included.
     */
    private val selectedPhotos = LinkedList<Photo>()
    private var editorMode: Boolean = false

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        localGrid = rootView.findViewById<GridView>(ViewIds.local_grid)
        tvGoTakeCamera = rootView.findViewById<TextView>(ViewIds.tv_go_take_camera)
        ivScrollTop = rootView.findViewById<ImageView>(ViewIds.iv_scroll_top)
        stub = rootView.findViewById(ViewIds.stub)
        picFileMenuRoot = rootView.findViewById(ViewIds.rl_pic_file_menu_root)
        picFiles = rootView.findViewById(ViewIds.pic_files)
        llPicFile = rootView.findViewById(ViewIds.ll_pic_file)
        pathList = rootView.findViewById<ListView>(ViewIds.cps_path_list)
        fileSwitch = rootView.findViewById<ImageView>(ViewIds.open_close_pic_file)
        fileName = rootView.findViewById(ViewIds.pic_file_name)
        tvUsedMaterialSpace = rootView.findViewById(ViewIds.tv_used_material_space)
        llUpgradeCapacity = rootView.findViewById(ViewIds.ll_upgrade_capacity)
        tvUpgradeCapacityText = rootView.findViewById(ViewIds.tv_upgrade_capacity_text)
        llShowStoreParent = rootView.findViewById(ViewIds.ll_show_store_parent)
        rlPicMenuContainer = rootView.findViewById(ViewIds.rl_pic_menu_container)
        loadingView = rootView.findViewById(ViewIds.loading_view)
    }

    override fun initData() {

        // Stored in the companion, so every instance of this fragment shares the last value set;
        // at a density of 2 it is -780f.
        slideOffset = -ViewUtils.dp2px(390).toFloat()

        // Sizes the folder list to the slide distance and pulls it up by the same amount with a
        // negative bottom margin, so translationY of slideOffset hides it fully and 0 shows it.
        val params = pathList.layoutParams as RelativeLayout.LayoutParams
        params.height = (-slideOffset).toInt()
        params.setMargins(0, 0, 0, slideOffset.toInt())
        pathList.layoutParams = params

        // Editor mode hides the storage bar, lifts the menu to the top and pushes the grid 44dp
        // down below the menu.
        if (editorMode) {
            if (null != llShowStoreParent) llShowStoreParent!!.visibility = View.GONE
            val layoutParams =
                if (null != rlPicMenuContainer) rlPicMenuContainer!!.layoutParams as RelativeLayout.LayoutParams else null
            layoutParams!!.topMargin = ViewUtils.dp2px(0)
            if (null != rlPicMenuContainer) rlPicMenuContainer!!.layoutParams = layoutParams

            //修改图片列表布局
            val layoutPhoto =
                localGrid.layoutParams as RelativeLayout.LayoutParams
            layoutPhoto.topMargin = ViewUtils.dp2px(44)
            localGrid.layoutParams = layoutPhoto
        }

        loadingView.setLoading()
        // loadPictures is given the activity; until onLocalPhotosLoaded runs, the loading view
        // stays in its loading state.
        presenter(this).loadPictures(activity)
        localGrid.setNumColumns(3)
        // Created here and used by the click handlers below, so setListener's callbacks must not
        // run before initData.
        cloudStorageChecker = CloudStorageChecker(activity as BaseActivity?, productType)
        cloudStorageChecker.withCloudStorageInfo { cloudStorageInfo: CloudStorageInfo? ->
            val spaceToUsed = cloudStorageChecker.cloudStorageInfo?.total ?: 0L
            val spaceUsed = cloudStorageChecker.cloudStorageInfo?.occupied ?: 0L
            val spaceToUsedStr = mFormatSize(spaceToUsed)
            val spaceUsedStr = mFormatSize(spaceUsed)
            if (null != tvUsedMaterialSpace) tvUsedMaterialSpace!!.text =
                Html.fromHtml("素材空间已用 <font color='#F44033'>$spaceUsedStr</font>/$spaceToUsedStr")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pages change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Both the watermark camera and the jigsaw page answer with 2201, and a path extra is
        // forwarded to the host activity.
        if (requestCode == 2201) {
            // picture returned by the watermark camera or the jigsaw page
            if (data != null) {
                val path = data.getStringExtra("path")
                if (path != null) {
                    onPictureChosen(null, path)
                }
            }
        } else if (requestCode == 3201) {
            // multi select return
            val selectedPhotos = data?.getSerializableExtra("selected_photos") as ArrayList<Photo?>?
            val postcard = RouterUtils.buildPostcard("/ldv/ld/jigsaw")
            postcard.withBoolean("need_return_jigsaw_pic", true)
            postcard.withSerializable("photo_list", selectedPhotos as Serializable?)
            postcard.withString("from_editor_type", fromEditorType)
            // Starting the jigsaw page with 2201 makes its result come back through the branch
            // above, so the chain ends in onPictureChosen.
            startActivityForResult(postcard, 2201)
        }
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped for every view here.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == ViewIds.tv_go_take_camera) {
            if (activity is SelectPictureActivity) (activity as SelectPictureActivity?)!!.launchCamera(
                5
            )
        } else if (id == ViewIds.ll_pic_file) {
            if (!panelOpen)
                openPanel()
            else
                closePanel()
        } else if (id == ViewIds.iv_scroll_top) {
            ivScrollTop.visibility = View.GONE
            localGrid.smoothScrollToPosition(0)
        } else if (id == ViewIds.ll_upgrade_capacity) {
            // When the VIP dialog returns a result, storage info is fetched again and the
            // used/total label is redrawn, since the quota may have changed.
            VipDialogHelper.show(mActivity, 271, productType, false, false, object : JsonResultListener {
                override fun onJsonResult(jsonObject: JSONObject?) {
                    cloudStorageChecker.fetchCloudStorageInfo { _: CloudStorageInfo? ->
                        val spaceToUsed = cloudStorageChecker.cloudStorageInfo?.total ?: 0L
                        val spaceUsed = cloudStorageChecker.cloudStorageInfo?.occupied ?: 0L
                        val spaceToUsedStr = mFormatSize(spaceToUsed)
                        val spaceUsedStr = mFormatSize(spaceUsed)
                        if (null != tvUsedMaterialSpace) tvUsedMaterialSpace!!.text =
                            Html.fromHtml("素材空间已用 <font color='#F44033'>$spaceUsedStr</font>/$spaceToUsedStr")
                    }
                }
            })
        }
    }

    fun getScrollOffset(): Int {
        if (localGrid == null) {
            return 0
        }
        // Returns 0 before any child is laid out. Otherwise this is the first visible row (its
        // position divided by the column count) times the first child's height minus its top.
        // For example, position 6 in 3 columns, height 200 and top -50 give 450.
        val c = localGrid.getChildAt(0) ?: return 0
        val firstVisiblePosition = localGrid.firstVisiblePosition
        return firstVisiblePosition / localGrid.numColumns * c.height - c.top
    }

    /**
     * Converts bytes to MB and picks the unit at 1024 MB: 524288000 bytes gives 500.0M, and
     * 1610612736 bytes (1536 MB) gives 1.5G.
     */
    private fun mFormatSize(size: Long): String {
        val fM = size / 1024f / 1024f
        val fGb = fM / 1024f
        val dFormat = DecimalFormat("0.0")

        if (fM >= 1024) {
            return dFormat.format(fGb) + "G"
        } else {
            return dFormat.format(fM) + "M"
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_local_picture
    }

    /**
     * Adds a camera placeholder (id -1) at index 0 and, unless hideJigsaw, a multi-select
     * placeholder (id -2) at index 1 to selectedPhotos. Both callers pass selectedPhotos itself,
     * so the placeholders end up at the front of the list the grid shows.
     */
    fun setPhotoList(photos: List<Photo>) {
        // placeholder item for the camera entry
        val photoNew = Photo()
        photoNew.id = "-1"
        photoNew.path = ""
        selectedPhotos.add(0, photoNew)

        if (!hideJigsaw) {
            // placeholder item for the multi-select entry
            val photoMulti = Photo()
            photoMulti.id = "-2"
            photoMulti.path = ""
            selectedPhotos.add(1, photoMulti)
        }

        // The adapter is built once; later loads and folder switches only swap its items.
        if (photoGridAdapter == null) {
            photoGridAdapter = LocalPictureAdapter(mActivity, activity, this, photos, productType, hideJigsaw)
            localGrid.adapter = photoGridAdapter
        } else {
            photoGridAdapter?.setItems(photos)
        }
    }

    override fun setListener() {
        if (null != llUpgradeCapacity) llUpgradeCapacity!!.setOnClickListener(this)
        tvGoTakeCamera.setOnClickListener(this)
        ivScrollTop.setOnClickListener(this)
        llPicFile.setOnClickListener(this)
        localGrid.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Shows the scroll-to-top button only once scrolling stops more than
                    // StoragePaths.scrollTopThreshold pixels below the top.
                    if (getScrollOffset() > StoragePaths.scrollTopThreshold) {
                        if (ivScrollTop != null) ivScrollTop.visibility = View.VISIBLE
                    } else if (ivScrollTop != null) {
                        ivScrollTop.visibility = View.GONE
                    }
                }
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }
        })
        localGrid.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (ViewUtils.isFastClick()) {
                    return@OnItemClickListener
                }
                // Outside editor mode, opening a picture first goes through the cloud-storage
                // status check, which decides whether the callback runs.
                if (editorMode) {
                    openPicture(position)
                } else {
                    cloudStorageChecker.checkCloudStorageStatus { openPicture(position) }
                }
            }
        pathList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (ViewUtils.isFastClick()) {
                    return@OnItemClickListener
                }
                try {
                    // Replaces the grid with the clicked folder's photos and retitles the switch;
                    // setPhotoList then puts the placeholders back in front.
                    selectedPhotos.clear()
                    selectedPhotos.addAll(folderPhotosMap[folderList[position].folderName]!!)
                    setPhotoList(selectedPhotos)
                    closePanel()
                    fileName.text = folderList[position].folderName
                } catch (e: Exception) {
                    closePanel()
                    Logger.error(e)
                }
            }

        // Returning true takes every touch on the dimmed area, so the grid underneath gets none
        // while the panel is visible.
        picFileMenuRoot.setOnTouchListener { v, event ->
            closePanel()
            true
        }
    }

    private fun onPictureChosen(src: Uri?, path: String) {
        // Results can arrive after the fragment is removed, when there is no activity to pass the
        // path to.
        if (!isAdded) {
            return
        }

        if (activity is SelectPictureActivity) (activity as SelectPictureActivity?)!!.loadLocalImage(
            path
        )
    }

    private fun openPicture(position: Int) {
        if (!isAdded) {
            return
        }
        // Placeholder ids decide the action: -1 camera, -2 multi-select, -3 watermark camera; any
        // other item's path goes to the activity.
        val photo = selectedPhotos[position]
        if ("-1" == photo.id) {
            if (activity is SelectPictureActivity) (activity as SelectPictureActivity?)!!.launchCamera(
                5
            )
        } else if ("-2" == photo.id) {
            openMultiSelect()
        } else if ("-3" == photo.id) {
            openCameraWatermark()
        } else {
            openPicture(selectedPhotos[position].picUri, selectedPhotos[position].path)
        }
    }

    private fun openPicture(src: Uri?, path: String) {
        onPictureChosen(src, path)
    }

    private fun openMultiSelect() {
        // Asks for 2 to 10 photos; the selection comes back through onActivityResult with 3201.
        val postcard = RouterUtils.buildPostcard("/materials/picture/multi/select")
        postcard.withInt("max_count", 10)
        postcard.withInt("min_count", 2)
        postcard.withString(
            "from_editor_type",
            fromEditorType
        )
        startActivityForResult(postcard, 3201)
    }

    private fun openCameraWatermark() {
        // The watermark camera page opens only from the granted-permission callback.
        PermissionRequester.requestCameraPermission(activity as AppCompatActivity) {
            val postcard = RouterUtils.buildPostcard("/ldv/camera/watermark")
                .withBoolean("need_return_pic", true)
                .withString("from_editor_type", fromEditorType)
            startActivityForResult(postcard, 2201)
        }
    }

    override fun onLocalPhotosLoaded(
        mHashMap: HashMap<String, LinkedList<Photo>>,
        pathBean: LinkedList<ImageBean>
    ) {
        // Photos may finish loading after the fragment has left its activity, when the views and
        // resources here are not usable.
        if (isDetached || !isAdded) {
            return
        }
        // An empty map shows the empty stub and ends loading without touching the grid or the
        // folder list.
        if (mHashMap.size == 0) {
            stub.visibility = View.VISIBLE
            loadingView.setLoadFinish()
            return
        } else {
            stub.visibility = View.GONE
        }
        folderPhotosMap.clear()
        folderPhotosMap.putAll(mHashMap)
        folderList.clear()
        folderList.addAll(pathBean)
        selectedPhotos.clear()
        // Expects an entry under the all_photos string resource; that list becomes the first grid,
        // and the first folder's name becomes the title.
        selectedPhotos.addAll(mHashMap[resources.getString(StringRes.all_photos)]!!)
        if (pathBean.isNotEmpty()) {
            fileName.text = pathBean[0].folderName
        }
        setPhotoList(selectedPhotos)

        showFolders(pathBean)
        loadingView.setLoadFinish()
    }

    /**
     * The folder adapter is built once and updated in place afterwards.
     */
    fun showFolders(pathBean: LinkedList<ImageBean>) {
        if (folderAdapter == null) {
            folderAdapter = FolderAdapter(mActivity, pathBean)
            pathList.adapter = folderAdapter
        } else {
            folderAdapter!!.updateFolders(pathBean)
        }
    }

    /**
     * Slides the folder list from slideOffset down to 0 after making the panel root visible, so
     * the list is seen moving in.
     */
    private fun openPanel() {
        if (slideAnimator == null) {
            slideAnimator = AnimConfig()
        }
        picFileMenuRoot.visibility = View.VISIBLE
        fileSwitch.setImageResource(DrawableRes.ic_local_pic_up)
        panelOpen = true
        slideAnimator!!.animateTranslationY(pathList, slideOffset, 0f, AnimConfig.DEFAULT_DURATION, null)
    }

    private fun closePanel() {

        if (slideAnimator == null) {
            slideAnimator = AnimConfig()
        }
        fileSwitch.setImageResource(DrawableRes.ic_local_pic_down)
        panelOpen = false
        // Slides the list back up to slideOffset; the root with its touch-catching area is hidden
        // only when the animation finishes, so the list stays visible while it leaves.
        slideAnimator!!.animateTranslationY(
            pathList, 0f, slideOffset, AnimConfig.DEFAULT_DURATION,
            object : AnimListener() {
                override fun onAnimationFinished(animation: Animator) {
                    super.onAnimationFinished(animation)
                    picFileMenuRoot.visibility = View.GONE
                }
            })
    }

    companion object {
        /**
         * Shared by all instances and written only by initData; until then it is 0, and the slides
         * would not move the list.
         */
        private var slideOffset: Float = 0.toFloat()
    }
}
