/*
 * An Android screen where the user picks an image from tabbed sources and hands it back to the
 * caller through setResult. initData waits for the storage-permission callback, then calls
 * setupTabs. setupTabs fills two matching lists of pages and titles, which MenuAdapter and the
 * CommonTabLayout both read, and two listeners keep the tabs and the pager in step. The public
 * methods take a chosen image from the camera, local storage, a remote URL or an SVG. They route
 * it by fromWhere and the boolean extras to a crop screen, another routed screen, a cloud upload
 * and matting call, or a sized result intent. Two fields carry state across calls: cameraImagePath
 * must be set before the camera returns with request 5, and selectedPhoto, once set, is attached
 * to later results.
 */
package cn.talbenia.eqxiu.module.materials.picture

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api2.PrintApi
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.materials.R
import cn.talbenia.eqxiu.module.materials.picture.local.LocalPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.material.HotmaterialFragment
import cn.talbenia.eqxiu.module.materials.picture.my.MyPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity
import cn.talbenia.eqxiu.module.materials.picture.shape.ShapeFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.editor.CrashReport2
import app.image.ImageLoader
import java.io.File
import kotlin.math.roundToInt
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import permission.request.PermissionHelper
import retrofit2.Response
import app.router.RouterUtils
import storage.StoragePaths
import app.util.AppManager
import app.util.BackgroundTask
import app.util.Base64Util
import app.util.FileUtils2
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/materials/picture/select")
class SelectPictureActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * Read only by compressAndReturn: when true, the rotated camera image is also passed through
     * compressImageSafely before it is returned.
     */
    private val isCompressRequested: Boolean by intentExtra("should_compress", false)

    /**
     * Forwarded to HotmaterialFragment together with typeDynamicElement, and only for the
     * "video_material" and "video_picture" select types.
     */
    private val isTypeDynamicTransverse: Boolean by intentExtra("type_dynamic_transverse_key", false)
    /**
     * Defaults to an empty string; every fragment bundle forwards it, but the dynamic-effect route
     * adds it only when it is non-empty.
     */
    private val fromEditorType: String by intentExtra("from_editor_type", "")
    /**
     * Nullable with a null default, so the hot-material fragment may receive a null serializable
     * under this key.
     */
    private val typeDynamicElement: VideoElement? by intentExtra("type_dynamic_element_key", null)

    /**
     * Used only to fill the LocalPictureFragment bundle for the "local_picture" type.
     */
    private val isHideJigsaw: Boolean by intentExtra("hide_jigsaw", false)
    /**
     * In dispatchSelectedPath this flag wins over isCutoutImage, isDynamicEffect and
     * isCompressEnabled, so an image sent with several flags set goes to the cutout route.
     */
    private val isImageCutoutEnabled: Boolean by intentExtra("is_image_cutout", false)

    /**
     * Changes both the processing and the destination: LoadImageTask copies and rotates instead of
     * compressing, and dispatchSelectedPath sends the result to the compress editor route.
     */
    private val isCompressEnabled: Boolean by intentExtra("is_image_compress", false)


    /**
     * Sends the processed image through uploadToCloud and fetchCloudUrl; LoadImageTask also leaves
     * the loading indicator up so it spans the upload and matting calls.
     */
    private val isCutoutImage: Boolean by intentExtra("cutout_image", false)
    /**
     * A non-empty value makes initData open page index 1; only the default branch of setupTabs
     * forwards it to the gallery fragment.
     */
    private val similarityPicPath: String by intentExtra("similarity_pic_path", "")
    /**
     * Forwarded only to LocalPictureFragment for the "local_picture" type.
     */
    private val isHideStoreSpaceLimit: Boolean by intentExtra("hide_store_space_limit", false)

    companion object

    /**
     * Set in launchCamera before the capture intent starts, because the camera writes to this file
     * and request 5 reads this path rather than the returned intent.
     */
    private var cameraImagePath: String? = null
    private lateinit var templateBack: ImageView
    private lateinit var customViewPager: CustomViewPager
    private lateinit var ctTabLayout: CommonTabLayout
    private lateinit var ivCopyrightExplain: ImageView
    /**
     * Parallel to tabEntities: entry i of each list describes the same pager page, and MenuAdapter
     * indexes both with the same position.
     */
    private val fragments = arrayListOf<Fragment>()
    private val tabEntities = arrayListOf<CustomTabEntity>()
    /**
     * Routes the chosen image to the dynamic-effect screen, and on request 5 it makes the camera
     * image go through loadLocalImage first.
     */
    private val isDynamicEffect: Boolean by intentExtra("go_picture_dynamic_effect", false)
    /**
     * Set only by selectRemotePhoto and never cleared, so a later request-100 result or remote
     * download still attaches it as "result_photo".
     */
    private var selectedPhoto: Photo? = null

    /**
     * Both lists are cleared first, so a second call (as from request 999) rebuilds the pages
     * instead of adding duplicates. "shape", "local_picture" and "video_flash_picture" yield one
     * page, and every other branch yields two. An unlisted select type, including the default
     * "picture", falls into the else branch.
     */
    private fun setupTabs() {
        fragments.clear()
        tabEntities.clear()

        // Each branch must add one title per fragment, in the same order, or
        // MenuAdapter.getPageTitle would read a mismatched or missing index.
        when (selectType) {
            "light_design_picture" -> {
                MyPictureFragment().apply {
                    arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putInt("product_type", productType)
                    }
                }.also { fragments.add(it) }
                PictureGalleryFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("select_type", selectType)
                        putString("from_editor_type", fromEditorType)
                    }
                    fragments.add(fragment)
                }
                tabEntities.add(TabEntity("我的图片", 0, 0))
                tabEntities.add(TabEntity("图片库", 0, 0))
            }
            "ld_background" -> {
                MyPictureFragment().apply {
                    arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putInt("product_type", productType)
                    }
                }.also { fragments.add(it) }
                PictureGalleryFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("select_type", selectType)
                        putString("from_editor_type", fromEditorType)
                    }
                    fragments.add(fragment)
                }
                tabEntities.add(TabEntity("我的图片", 0, 0))
                tabEntities.add(TabEntity("图片库", 0, 0))
            }
            "video_background" -> {
                MyPictureFragment().apply {
                    arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putInt("product_type", productType)
                    }
                }.also { fragments.add(it) }
                PictureGalleryFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("select_type", selectType)
                        // This is the only branch that tells the gallery whether the video is
                        // transverse.
                        putBoolean("video_transverse", isVideoTransverse)
                        putString("from_editor_type", fromEditorType)
                    }
                    fragments.add(fragment)
                }
                tabEntities.add(TabEntity("我的图片", 0, 0))
                tabEntities.add(TabEntity("图片库", 0, 0))
            }
            "video_material", "video_picture" -> {
                MyPictureFragment().apply {
                    arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putInt("product_type", productType)
                    }
                }.also { fragments.add(it) }
                // The second page here is the hot-material list instead of the picture gallery,
                // and it receives the dynamic-element extras instead of select_type.
                HotmaterialFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putBoolean("type_dynamic_transverse_key", isTypeDynamicTransverse)
                        putSerializable("type_dynamic_element_key", typeDynamicElement)
                    }
                    fragments.add(fragment)
                }
                tabEntities.add(TabEntity("我的图片", 0, 0))
                tabEntities.add(TabEntity("热门素材", 0, 0))
            }
            "video_flash_picture" -> {
                MyPictureFragment().apply {
                    arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putInt("product_type", productType)
                    }
                }.also { fragments.add(it) }
                tabEntities.add(TabEntity("我的图片", 0, 0))
            }
            "shape" -> {
                // ShapeFragment gets no arguments bundle, unlike the other page types.
                fragments.add(ShapeFragment())
                tabEntities.add(TabEntity("形状库", 0, 0))
            }
            //只加载手机相册
            "local_picture" -> {
                LocalPictureFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putBoolean("hide_jigsaw", isHideJigsaw)
                        putBoolean("hide_store_space_limit", isHideStoreSpaceLimit)
                        putInt("product_type", productType)
                    }
                    fragments.add(fragment)
                }
                tabEntities.add(TabEntity("手机相册", 0, 0))
            }
            "long_page_picture" -> {
                MyPictureFragment().apply {
                    arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putInt("product_type", productType)
                    }
                }.also { fragments.add(it) }
                PictureGalleryFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("select_type", selectType)
                        putString("from_editor_type", fromEditorType)
                    }
                    fragments.add(fragment)
                }
                tabEntities.add(TabEntity("我的图片", 0, 0))
                tabEntities.add(TabEntity("图片库", 0, 0))
            }
            else -> {
                MyPictureFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("from_editor_type", fromEditorType)
                        putInt("product_type", productType)
                    }
                    fragments.add(fragment)
                }
                PictureGalleryFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("select_type", selectType)
                        putString("from_editor_type", fromEditorType)
                        // Only this fallback branch passes the similarity path along to the
                        // gallery.
                        putString("similarity_pic_path", similarityPicPath)
                    }
                    fragments.add(fragment)
                }
                tabEntities.add(TabEntity("我的图片", 0, 0))
                tabEntities.add(TabEntity("图片库", 0, 0))
            }
        }
    }

    /**
     * The slide-in from the bottom pairs with the slide-out passed to overridePendingTransition
     * after every finish in this class.
     */
    override fun preInit() {
        super.preInit()
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }


    override fun setListener() {
        ivCopyrightExplain.setOnClickListener {
            // isFastClick drops rapid repeat taps so the web page is not opened twice.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this@SelectPictureActivity, LinkWebViewActivity::class.java)
            intent.putExtra("name", "图片版权许可与服务协议")
            intent.putExtra("url", "https://lps.pages.example/ls/H58J66Ta?bt=yxy?appclient=true")
            startActivity(intent)
        }

        templateBack.setOnClickListener {
            // A back exit reports result code 100, not RESULT_OK or RESULT_CANCELED, the same as
            // onBackPressed, so callers see one cancel code for both ways out.
            setResult(100)
            finish()
            overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
        }

        ctTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            // Tab taps move the pager, and onPageSelected below moves the tab strip on swipes,
            // keeping both on the same index.
            override fun onTabSelect(position: Int) {
                customViewPager.currentItem = position
            }

        })

        customViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                ctTabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * These delegated extras are read from the launching intent on access; productType defaults to
     * -1 and selectType defaults to "picture", which setupTabs handles in its else branch.
     */
    private val productType: Int by intentExtra("product_type", -1)
    private val selectType: String by intentExtra("select_type", "picture")
    private val isVideoTransverse: Boolean by intentExtra("video_transverse", false)
    private val fromWhere: String by intentExtra("from_where", "")
    /**
     * When true, openLdCrop passes the path to the crop screen without resolving it and forwards
     * the flag.
     */
    private val isValueFromBatchWater: Boolean by intentExtra("value_from_batch_water", false)

    /**
     * The two when blocks run one after the other for the same code. 101 and 102 match the first
     * block and then reach the second block's else, so super still receives them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Crop results of the picture-text editor and the loading-page logo
        when (requestCode) {
            101 -> {
                if (RESULT_OK == resultCode) {
                    // Only the picture-text crop result (101) is tagged with the caller's
                    // from_where; the logo crop result (102) is forwarded unchanged.
                    data?.putExtra("from_where", fromWhere)
                    setResult(RESULT_OK, data)
                    finish()
                    overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                }
            }
            102 -> {
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK, data)
                    finish()
                    overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                }
            }
        }
        when (requestCode) {
            // Request 5 is the camera result.
            5 -> {
                if (RESULT_OK != resultCode) {
                    return
                }
                // A missing cameraImagePath, for example when launchCamera failed before setting
                // it, shows a toast and leaves the screen open.
                if (TextUtils.isEmpty(cameraImagePath)) {
                    ViewUtils.showToast("图片路径有误请重试")
                    return
                }
                when {
                    "value_from_ld_editor" == fromWhere -> {
                        openLdCrop(cameraImagePath!!)
                    }
                    "value_from_ld_image_container" == fromWhere -> {
                        openLdCrop(cameraImagePath!!, 4)
                    }
                    "value_from_pic_text_editor" == fromWhere -> {
                        openPicTextCrop(cameraImagePath!!)
                    }
                    "from_load_page_logo_change" == fromWhere -> {
                        openLogoCrop(cameraImagePath!!)
                    }
                    // Any of these four flags sends the image through LoadImageTask, which
                    // processes it off the main thread and then repeats the same routing in
                    // dispatchSelectedPath.
                    isImageCutoutEnabled || isDynamicEffect || isCutoutImage || isCompressEnabled -> {
                        loadLocalImage(cameraImagePath!!)
                    }
                    else -> {
                        // With no source match and no flag set, the image is rotated, optionally
                        // compressed, and returned directly.
                        compressAndReturn(cameraImagePath!!)
                    }
                }
            }

            // 100 is the request code of openLdCrop, so this forwards the crop result with
            // from_where and any selected photo attached.
            100 -> {
                if (RESULT_OK == resultCode) {
                    data?.putExtra("from_where", fromWhere)
                    selectedPhoto?.let {
                        data?.putExtra("result_photo", it)
                    }
                    setResult(RESULT_OK, data)
                    // Closes PictureSearchActivity as well, so the caller receives the result with
                    // both picker screens gone.
                    AppManager.finishActivity(PictureSearchActivity::class.java)
                    finish()
                    overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                }
            }


            999 -> {
                // Rebuilds the page lists only when the helper returns true; the adapter and tab
                // data are not set again here.
                if (PermissionHelper.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    setupTabs()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    override fun onBackPressed() {
        // Any loading dialog is dismissed before finishing, and the default back handling is
        // replaced by the same code-100 exit as the back button.
        dismissLoading()
        setResult(100)
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        // All tab, adapter and pager setup sits inside this callback, so the pager stays empty
        // until the requester invokes it.
        PermissionRequester.requestStoragePermission(this) {
            setupTabs()
            ctTabLayout.setTabData(tabEntities)
            ctTabLayout.currentTab = 0
            customViewPager.adapter = MenuAdapter(supportFragmentManager)
            // No type builds more than two pages, so a limit of 3 keeps every page alive while
            // switching.
            customViewPager.setOffscreenPageLimit(3)
            // These three types open on the second page; "ld_background", for example, starts on
            // the gallery at index 1.
            when (selectType) {
                "ld_background", "video_material", "video_background" -> {
                    customViewPager.currentItem = 1
                    ctTabLayout.currentTab = 1
                }
                else -> {
                    customViewPager.currentItem = 0
                    ctTabLayout.currentTab = 0
                }
            }
            // A similarity path overrides the choice above and forces index 1 for any select type.
            if (!TextUtils.isEmpty(similarityPicPath)) {
                customViewPager.currentItem = 1
                ctTabLayout.currentTab = 1
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared statistics id and the image memory cache when the picker goes away.
        StatisticsTracker.tkId = null
        ImageLoader.clearMemoryCache()
    }

    override fun initViews() {
        super.initViews()
        templateBack = findViewById(R.id.template_back)
        customViewPager = findViewById(R.id.pager)
        ctTabLayout = findViewById(R.id.ct_tab_layout)
        ivCopyrightExplain = findViewById(R.id.iv_copyright_explain)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        // This screen works without a presenter; all logic lives in the activity.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_picture
    }

    fun loadLocalImage(path: String) {
        // The string argument to execute is ignored; LoadImageTask works only from the path given
        // to its constructor.
        LoadImageTask(path).execute("")
    }

    fun loadSearchImage(url: String) {
        // Type 3 marks a search image; selectRemotePhoto uses 2. Either value ends up in
        // "image_from_type" only in the default branch of loadRemoteImage.
        loadRemoteImage(url, 3)
    }

    /**
     * An inner class so that it can read the activity's flags; its output travels through
     * processedPath, not the returned string.
     */
    private inner class LoadImageTask(private val sourcePath: String) : AsyncTask<String, Int, String>() {
        private var processedPath: String? = null

        override fun doInBackground(vararg params: String?): String {
            processedPath = if (isCompressEnabled) {
                // A source path that lacks the app's own directory segment is copied into a file
                // first, and only then rotated and saved.
                val copyPath = if (!sourcePath.contains("/cn.talbenia.eqxiu/")) {
                    PictureUtil.copyMediaToFile(sourcePath)
                } else {
                    sourcePath
                }
                PictureUtil.rotateAndSaveImage(copyPath)
            } else {
                PictureUtil.compressImageSafely(sourcePath)
            }
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showLoadingWithMsg("图片处理中...")
        }

        /**
         * When isCutoutImage is set the loading dialog stays up, because the upload that follows
         * is still part of the processing.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            if (!isCutoutImage) {
                dismissLoading()
            }
            when {
                // A processed path is preferred; if processing returned empty, the original path
                // is dispatched. The error message is shown only when both are empty.
                !TextUtils.isEmpty(processedPath) -> dispatchSelectedPath(processedPath!!)
                !TextUtils.isEmpty(sourcePath) -> dispatchSelectedPath(sourcePath)
                else -> showInfo("图片出错，请重新选择")
            }
        }
    }

    /**
     * The order of these branches is the routing precedence: the four fromWhere sources, then
     * cutout, cloud matting, dynamic effect, compress, and finally a direct result. In the four
     * source branches an empty path does nothing and the screen stays open.
     */
    private fun dispatchSelectedPath(path: String) {
        when {
            "value_from_ld_editor" == fromWhere -> {
                if (!TextUtils.isEmpty(path)) {
                    openLdCrop(path)
                }
            }

            "value_from_ld_image_container" == fromWhere -> {
                if (!TextUtils.isEmpty(path)) {
                    openLdCrop(path, 4)
                }
            }

            "value_from_pic_text_editor" == fromWhere -> {
                if (!TextUtils.isEmpty(path)) {
                    openPicTextCrop(path)
                }
            }

            "from_load_page_logo_change" == fromWhere -> {
                if (!TextUtils.isEmpty(path)) {
                    openLogoCrop(path)
                }
            }

            isImageCutoutEnabled -> {
                openImageCutout(path)
            }

            isCutoutImage -> {
                uploadToCloud(path)
            }

            isDynamicEffect -> {
                RouterUtils.buildPostcard("/ldv/video/dynamic/effect/svga").apply {
                    withString("path", path)
                    if (!StringUtils.isEmpty(fromEditorType)) {
                        withString("from_editor_type", fromEditorType)
                    }
                    navigation()
                    // finish runs inside apply right after navigation, so this screen closes as
                    // the effect screen opens.
                    finish()
                }
            }

            isCompressEnabled -> {
                RouterUtils.buildPostcard("/ldv/image/compress/editor")
                        .withString("path", path)
                        .navigation()
                finish()
                // Unlike the other exits, this one plays both the slide-in and the slide-out
                // animation.
                overridePendingTransition(R.anim.base_slide_in_from_bottom, R.anim.base_slide_out_to_bottom)
            }

            else -> {
                // Direct return tags the image with image_from_type 1 and closes the search screen
                // too.
                val intent = createImageResultIntent(path, 1)
                intent.putExtra("path", path)
                setResult(RESULT_OK, intent)
                AppManager.finishActivity(PictureSearchActivity::class.java)
                finish()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
        }
    }

    /**
     * Hands the path to the cutout route and closes the picker without returning a result.
     */
    private fun openImageCutout(path: String) {
        RouterUtils.buildPostcard("/ldv/ld/image/cutout")
                .withString("path", path)
                .navigation()
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    private fun uploadToCloud(path: String) {
        CloudUploader.uploadImage(path, object : UploadCallback<String> {
            override fun onUploaded(data: String?, length: Long) {
                // The upload callback may arrive after the screen has started finishing, so it
                // stops there before any network call.
                if (isFinishing) {
                    return
                }
                fetchCloudUrl(data)
            }

            override fun onFailed() {
                showProcessFailed()
            }
        })
    }

    /**
     * Asks the matting API to process the uploaded key. A non-empty "map.cloudUrl" in the reply is
     * Base64-decoded and passed to copyAndReturn, while an empty one or an HTTP error shows the
     * recognition-failure dialog.
     */
    private fun fetchCloudUrl(path: String?) {
        // A missing or empty upload key cannot be matted, so it counts as a processing failure.
        if (TextUtils.isEmpty(path)) {
            showProcessFailed()
            return
        }
        val api = ApiClient.createP1Service(PrintApi::class.java)
        api.matteImage(PictureUtil.toCutUrl(path)).enqueue(object : JsonCallback(null) {
            override fun onSuccess(obj: JSONObject) {
                val cloudUrl = obj.optJSONObject("map")?.optString("cloudUrl", "")
                if (!TextUtils.isEmpty(cloudUrl)) {
                    copyAndReturn(Base64Util.decodeBase64(cloudUrl!!))
                } else {
                    showRecognizeFailDialog()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                showRecognizeFailDialog()
            }
        })
    }

    /**
     * Takes the caller's ImageInfo from this activity's intent before the local val intent shadows
     * it, sets both path and url to the new image, and starts crop type 2 with request code 102.
     */
    private fun openLogoCrop(imagePath: String) {
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        imageInfo.path = imagePath
        imageInfo.url = imagePath
        val intent = Intent(this, CropImageActivity::class.java)
        intent.putExtra("path", imageInfo.path)
        intent.putExtra("type", 2)
        intent.putExtra("from_where", "from_load_page_logo_change")
        intent.putExtra("image_info", imageInfo)
        startActivityForResult(intent, 102)
    }

    /**
     * Only path is updated on the caller's ImageInfo. Local storage paths go to the crop screen as
     * they are, and anything else is first passed through FileUrlUtil.resolveUrl. The result comes
     * back as request 101.
     */
    private fun openPicTextCrop(imagePath: String) {
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        imageInfo.path = imagePath
        val intent = Intent(this, CropImageActivity::class.java)
        val path = imageInfo.path
        if (FileUrlUtil.isLocalStoragePath(path)) {
            intent.putExtra("path", path)
        } else {
            intent.putExtra("path", FileUrlUtil.resolveUrl(path))
        }
        intent.putExtra("type", 2)
        intent.putExtra("from_where", "value_from_pic_text_editor")
        intent.putExtra("image_info", imageInfo)
        startActivityForResult(intent, 101)
    }

    /**
     * cropType defaults to 2, and the image-container source passes 4. from_where is always
     * "value_from_ld_editor", even for the container source, and the result returns as request
     * 100.
     */
    private fun openLdCrop(imagePath: String, cropType: Int = 2) {
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        imageInfo.path = imagePath
        val intent = Intent(this, CropImageActivity::class.java)
        val path = imageInfo.path
        when {
            // Batch-watermark calls skip the local check and URL resolution, so the path is sent
            // exactly as given.
            isValueFromBatchWater -> intent.putExtra("path", path)
            FileUrlUtil.isLocalStoragePath(path) -> intent.putExtra("path", path)
            else -> intent.putExtra("path", FileUrlUtil.resolveUrl(path))
        }
        intent.putExtra("type", cropType)
        intent.putExtra("from_where", "value_from_ld_editor")
        intent.putExtra("value_from_batch_water", isValueFromBatchWater)
        intent.putExtra("image_info", imageInfo)
        startActivityForResult(intent, 100)
    }

    /**
     * The caller chooses the request code; onActivityResult handles the camera only under 5. Any
     * exception while building the capture intent is logged and no camera opens, though
     * cameraImagePath may already hold the new file path.
     */
    fun launchCamera(requestCode: Int) {
        PermissionRequester.requestCameraPermission(this) {
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraImagePath = FileUtils2.getMediaFile(1).absolutePath
                val uri: Uri = PermissionHelper.getUriForFile(this@SelectPictureActivity, File(cameraImagePath!!))
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, requestCode)
            } catch (ex: Exception) {
                Logger.error(ex)
            }
        }
    }

    /**
     * Returns a serialized element string instead of an image, flagged with
     * "from_picture_edit_collect" so the caller can tell the two kinds of result apart.
     */
    fun returnElement(element: String) {
        val intent = Intent()
        intent.putExtra("element_bean", element)
        intent.putExtra("from_picture_edit_collect", true)
        setResult(RESULT_OK, intent)
        AppManager.finishActivity(PictureSearchActivity::class.java)
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    /**
     * Rotation always runs and compression runs only when isCompressRequested is set. An empty
     * result dismisses the loading dialog and leaves the screen open with no result.
     */
    private fun compressAndReturn(path: String) {
        showLoading()
        object : BackgroundTask<String>() {
            override fun doInBackground(): String {
                var ret = PictureUtil.rotateAndSaveImage(path)
                if (isCompressRequested) {
                    ret = PictureUtil.compressImageSafely(ret)
                }
                return ret
            }

            override fun onResult(result: String) {
                dismissLoading()
                if (TextUtils.isEmpty(result)) {
                    return
                }
                // buildResultIntent stores a null image_from_type, which the put of 4 below
                // replaces; the ImageInfo inside still carries fromType 0.
                val intent = buildResultIntent(result)
                intent.putExtra("path", result)
                intent.putExtra(
                    "camera_uri",
                    PermissionHelper.getUriForFile(this@SelectPictureActivity, File(result))
                )
                intent.putExtra("image_from_type", 4)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
        }.execute2()
    }

    fun selectRemotePhoto(url: String, photo: Photo) {
        // Stored before loading so that loadRemoteImage and the request-100 handler can attach
        // this photo to the result.
        selectedPhoto = photo
        loadRemoteImage(url, 2)
    }

    /**
     * Downloads the SVG with Glide, parses it, and returns its size without cropping. Each side
     * uses the viewBox value when its integer part is above 0, otherwise the document size. A
     * viewBox width of 120.7 gives 120, while 0.5 truncates to 0 and falls back to documentWidth.
     */
    fun loadSvgPhoto(path: String?, photo: Photo) {
        Glide.with(this).load(PictureUtil.toCutUrl(path)).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                val svg: SVG
                try {
                    svg = resource.inputStream().use { SVG.getFromInputStream(it) }
                } catch (ex: Exception) {
                    Logger.error(ex)
                    ViewUtils.showToastRes(R.string.load_fail)
                    dismissLoading()
                    return
                }
                val info = ImageInfo().apply {
                    // The result is tagged as type 5 in both the ImageInfo and the intent, and url
                    // and path hold the remote path rather than the downloaded file.
                    fromType = 5
                    url = path
                    imageWidth = if (svg.documentViewBox != null && svg.documentViewBox!!.width().toInt() > 0) {
                        svg.documentViewBox!!.width().toInt()
                    } else {
                        svg.documentWidth.toInt()
                    }
                    imageHeight = if (svg.documentViewBox != null && svg.documentViewBox!!.height().toInt() > 0) {
                        svg.documentViewBox!!.height().toInt()
                    } else {
                        svg.documentHeight.toInt()
                    }
                }
                val intent = Intent()
                intent.putExtra("image_info", info)
                intent.putExtra("path", path)
                intent.putExtra("image_from_type", 5)
                intent.putExtra("result_photo", photo)
                dismissLoading()
                setResult(RESULT_OK, intent)
                AppManager.finishActivity(PictureSearchActivity::class.java)
                finish()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }

            // The Glide load lifecycle drives the loading dialog: it shows on start and hides on
            // failure, on clear, and in each exit of onResourceReady.
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                showLoading()
            }

            override fun onLoadFailed(ex: Exception?, error: Drawable?) {
                super.onLoadFailed(ex, error)
                dismissLoading()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                super.onLoadCleared(placeholder)
                dismissLoading()
            }
        })
    }

    /**
     * The ld and logo sources crop the original path without downloading it. The picture-text
     * source downloads first and then crops the original path. Every other caller gets a result
     * sized from the downloaded file but with "path" set to the original path and image_from_type
     * set to type.
     */
    private fun loadRemoteImage(path: String, type: Int) {
        // The transformed URL is used only for the downloads; the crop branches receive the
        // untransformed path.
        val url = PictureUtil.toCutUrl(path)
        when {
            "value_from_ld_editor" == fromWhere -> {
                openLdCrop(path)
            }

            "value_from_ld_image_container" == fromWhere -> {
                openLdCrop(path, 4)
            }

            "from_load_page_logo_change" == fromWhere -> {
                openLogoCrop(path)
            }

            "value_from_pic_text_editor" == fromWhere -> {
                Glide.with(this).load(url).downloadOnly(object : SimpleTarget<File>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        showLoading()
                    }

                    override fun onLoadFailed(ex: Exception?, error: Drawable?) {
                        super.onLoadFailed(ex, error)
                        dismissLoading()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        dismissLoading()
                    }

                    override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                        dismissLoading()
                        openPicTextCrop(path)
                    }
                })
            }
            else -> {
                Glide.with(this).load(url).downloadOnly(object : SimpleTarget<File>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        showLoading()
                    }

                    override fun onLoadFailed(ex: Exception?, error: Drawable?) {
                        super.onLoadFailed(ex, error)
                        dismissLoading()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        dismissLoading()
                    }

                    override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                        dismissLoading()
                        // The dimensions come from the cached download, which replaces the null
                        // image_from_type that buildResultIntent stored with the caller's type.
                        val intent = buildResultIntent(resource.path)
                        intent.putExtra("path", path)
                        intent.putExtra("image_from_type", type)
                        if (null != selectedPhoto) {
                            intent.putExtra("result_photo", selectedPhoto)
                        }
                        setResult(RESULT_OK, intent)
                        AppManager.finishActivity(PictureSearchActivity::class.java)
                        finish()
                        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                    }
                })
            }
        }
    }

    /**
     * The decoded matting result is downloaded and then copied into local storage by
     * SaveImageTask, which sets the result. A null file or a failed load shows the
     * recognition-failure dialog.
     */
    private fun copyAndReturn(path: String) {
        if (isFinishing) {
            return
        }
        Glide.with(this).load(PictureUtil.toCutUrl(path)).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(result: File?, glideAnimation: GlideAnimation<in File>) {
                if (result == null) {
                    showRecognizeFailDialog()
                    return
                }
                SaveImageTask(this@SelectPictureActivity, result).execute2()
            }

            override fun onLoadFailed(ex: Exception?, error: Drawable?) {
                super.onLoadFailed(ex, error)
                showRecognizeFailDialog()
            }
        })
    }


    /**
     * Skipped once the screen is finishing, so no dialog is shown against a closing activity;
     * otherwise the loading dialog is dismissed first.
     */
    private fun showRecognizeFailDialog() {
        if (isFinishing) {
            return
        }
        dismissLoading()
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(DialogTextSetter())
        dialog.setButtonListener(ComplianceDialogListener())
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * A nested class that holds the activity explicitly. The copy runs in the background, and the
     * result carries only the new local "path", with no size or ImageInfo extras.
     */
    private class SaveImageTask(private val activity: SelectPictureActivity, private val file: File) : BackgroundTask<String>() {
        override fun doInBackground(): String {
            return activity.saveImageToStorage(file).absolutePath
        }

        override fun onResult(path: String) {
            val data = Intent()
            data.putExtra("path", path)
            activity.setResult(RESULT_OK, data)
            activity.finish()
            activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
        }
    }

    /**
     * The copy goes into a "pic_cache" folder under the storage root, created if it does not
     * exist. The name joins the current millis, the file's hash code and the detected extension;
     * millis 1000 and hash 42 with extension "png" give "100042.png".
     */
    private fun saveImageToStorage(file: File): File {
        val ext = PictureUtil.getImageExtension(file.absolutePath)
        val cacheDir = File(StoragePaths.rootDir, "pic_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val target = File(cacheDir, System.currentTimeMillis().toString() + file.hashCode() + "." + ext)
        FileUtils2.copyFile(file, target)
        return target
    }

    /**
     * Fills in the title, the body and two of the three buttons; the middle button's label is left
     * as the dialog sets it.
     */
    private class DialogTextSetter : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(title: TextView, content: TextView, cancelButton: Button, betweenButton: Button, confirmButton: Button) {
            title.text = "无法识别图片"
            content.text = "请重新选择照片或者重新拍照"
            cancelButton.text = "查看攻略"
            confirmButton.text = "换张照片"
        }
    }

    private class ComplianceDialogListener : EqxiuCommonDialog.OnDialogButtonListener {
        /**
         * Only the cancel button adds behaviour, opening the instruction page; confirm and the
         * middle button add nothing beyond what the dialog itself does.
         */
        override fun onConfirmClicked() {

        }

        override fun onBetweenClicked() {

        }

        override fun onCancelClicked() {
            InstructionUtils.showInstruction("证件攻略", "https://lps.pages.example/ls/9FcOVdeX?bt=yxy")
        }
    }

    /**
     * Shows the failure message and clears the loading dialog, so the user can pick again without
     * the screen closing.
     */
    private fun showProcessFailed() {
        showInfo("图片处理失败，请重新选择")
        dismissLoading()
    }

    /**
     * maxWidth and maxHeight use integer arithmetic, so a pageWidth of 640 gives 480. The scale
     * from getClampedScale applies to the pixel size read from the file. If it returned 0.48, a
     * width of 1000 would round to 480, and a NaN product falls back to the raw size. Raw sizes go
     * to image_width/height and the ImageInfo, scaled sizes to width/height and wrapper sizes, and
     * both margins are 0.
     */
    private fun createImageResultIntent(path: String, imageFromType: Int?): Intent {
        val maxWidth = CrashReport2.pageWidth * 3 / 4
        val maxHeight = CrashReport2.pageHeight * 3 / 4
        val options = PictureUtil.readImageOptions(path)
        val scale = PictureUtil.getClampedScale(options.outWidth, options.outHeight, maxWidth, maxHeight)
        val width = if ((options.outWidth * scale).isNaN()) options.outWidth else (options.outWidth.toFloat() * scale).roundToInt()
        val height = if ((options.outHeight * scale).isNaN()) options.outHeight else (options.outHeight.toFloat() * scale).roundToInt()

        val intent = Intent()
        intent.putExtra("image_width", options.outWidth)
        intent.putExtra("image_height", options.outHeight)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("marginLeft", 0)
        intent.putExtra("marginTop", 0)
        intent.putExtra("wrapperWidth", width)
        intent.putExtra("wrapperHeight", height)
        intent.putExtra("image_from_type", imageFromType)

        // A null imageFromType is stored as fromType 0 in the ImageInfo, even though the intent
        // extra itself is null.
        val fromType = imageFromType ?: 0
        val info = ImageInfo().apply {
            imageWidth = options.outWidth
            imageHeight = options.outHeight
            this.width = options.outWidth
            this.height = options.outHeight
            left = 0
            top = 0
            this.fromType = fromType
        }
        intent.putExtra("image_info", info)
        return intent
    }

    private fun buildResultIntent(path: String): Intent {
        // Passes null so that each caller can put its own image_from_type afterwards.
        return createImageResultIntent(path, null)
    }

    /**
     * Reads the activity's live lists, so the page count and titles always follow the last
     * setupTabs call.
     */
    inner class MenuAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabEntities[position].tabTitle
        }
    }

}
