/*
 * Shows a scene's pages in a swipeable pager and turns the page on screen, framed by one of three
 * bottom templates, into one bitmap saved to the gallery. preInit sizes the canvas and reads the
 * scene from the intent, initViews binds the views, and initData fills in the name, QR code and
 * pager before asking the presenter for the page list. The presenter then hands the pages back
 * through showPageList, which builds one fragment per page. The change-template button cycles
 * which template container is visible. The save button gets storage permission and runs SaveTask,
 * which captures whichever template is visible, stores the file, and opens a share dialog with its
 * path.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.h5.adapter.EditorPageAdapter
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import app.redpacket.EditorState
import app.redpacket.PageScaleHelper
import app.redpacket.ZIndexComparator
import app.editor.listener.ElementActionListener
import res.R
import app.util.DensityUtils
import app.util.QrCodeUtils
import util.StringUtils
import app.util.ViewUtils

import com.alibaba.android.arouter.facade.annotation.Route

import java.io.File
import java.util.Collections

import kotlin.math.roundToInt

@Route(path = "/h5s/h5/save/as/image")
class SaveAsImageActivity : BaseActivity<SaveAsImagePresenter>(), SaveAsImageView, ElementActionListener,
    View.OnClickListener {

    companion object

    private lateinit var btnSaveCurrentPage: Button
    private lateinit var btnChangeTemplate: Button
    private lateinit var titleBar: TitleBar
    private lateinit var viewPager: ViewPager
    private lateinit var tvName: TextView
    private lateinit var tvName2: TextView
    private lateinit var llTemplate3: View
    private lateinit var llTemplate2: View
    private lateinit var llTemplate4: View
    private lateinit var llQrCodeContainerBig: View
    private lateinit var llLogoContainer4: View
    private lateinit var llLogoContainer: View
    private lateinit var ivQrCode1: ImageView
    private lateinit var ivQrCode2: ImageView
    private lateinit var ivQrCode4: ImageView
    private var scene: Scene? = null
    private var pageAdapter: EditorPageAdapter? = null
    private var savedFilePath: String? = null
    private val fragments = ArrayList<BaseFragment<*>>()
    /**
     * Cycle position used by switchTemplate, 1 to 3: mode 1 switches to template 2, mode 2 to
     * template 4, mode 3 back to template 3.
     */
    private var templateMode = 1
    private var pageTransform: SaveAsImagePageTransform? = null
    /**
     * Canvas size in dp; these defaults hold only until preInit recomputes them from the screen
     * width.
     */
    private var canvasWidth = 290
    private var canvasHeight = 441

    private fun loadQrCode() {
        // With no scene the content is empty, so no QR image is written and the image views keep
        // whatever they had.
        val qrContent = appendBizType(scene?.scenePreviewUrl ?: "")
        val path = "$cacheDir/qr_code.png"
        val oldFile = File(path)
        // The cached file is removed first, so a failed save cannot leave a QR image from an
        // earlier run in that path.
        if (oldFile.exists()) {
            oldFile.delete()
        }
        val icon = BitmapFactory.decodeResource(this.resources, R.drawable.ic_logo)
        // The three QR views are set only when the content is non-empty and saveQrCode reports
        // success.
        if (!TextUtils.isEmpty(qrContent) && QrCodeUtils.saveQrCode(qrContent, 500, 500, icon, path)) {
            val uri = Uri.fromFile(File(path))
            ivQrCode1.setImageURI(uri)
            ivQrCode2.setImageURI(uri)
            ivQrCode4.setImageURI(uri)
        }
    }

    /**
     * 捕获当前显示的模板
     */
    private fun captureCurrentPage(): Bitmap? {
        // Templates are checked in a fixed order: template 3, then template 2, and any other state
        // falls through to template 4.
        return when {
            llTemplate3.visibility == View.VISIBLE -> captureTemplate3()
            llTemplate2.visibility == View.VISIBLE -> captureTemplate2()
            else -> captureTemplate4()
        }
    }

    /**
     * 模板2底部 二维码
     */
    private fun captureTemplate2(): Bitmap? {
        val pageContent = pageAdapter?.getPageView(viewPager.currentItem)
        if (pageContent != null) {
            val contentBitmap = PictureUtil.captureViewDrawingCache(pageContent, pageContent.width, pageContent.height)
            val qrBitmap = PictureUtil.captureViewDrawingCache(llQrCodeContainerBig, llQrCodeContainerBig.width, llQrCodeContainerBig.height)
            // 得到最后的位置
            val startX = ViewUtils.dp2px(10)
            // The QR block is placed 10dp in from the left and 10dp above the bottom; e.g. a
            // 1320px page, a 300px QR block and 10dp = 30px give startY = 1320 - 300 - 30 = 990.
            val startY = contentBitmap.height - qrBitmap!!.height - ViewUtils.dp2px(10)
            // 合并得到最后的bitmap图片
            return PictureUtil.overlayBitmap(contentBitmap, qrBitmap, startX, startY)
        }
        return null
    }

    /**
     * 模板3，底部拼接 logo 区域
     */
    private fun captureTemplate3(): Bitmap? {
        val pageContent = pageAdapter?.getPageView(viewPager.currentItem)
        if (pageContent != null) {
            val contentBitmap = PictureUtil.captureViewDrawingCache(pageContent, pageContent.width, pageContent.height)
            val bottomBitmap = PictureUtil.captureViewDrawingCache(llLogoContainer, llLogoContainer.width, llLogoContainer.height)
            // Unlike the overlay templates, the logo strip is joined below the page, so the result
            // is taller than the page by the strip's height.
            return PictureUtil.concatBitmapVertical(contentBitmap!!, bottomBitmap!!)
        }
        return null
    }

    /**
     * 模板4，底部 logo
     */
    private fun captureTemplate4(): Bitmap? {
        val pageContent = pageAdapter?.getPageView(viewPager.currentItem)
        if (pageContent != null) {
            val contentBitmap = PictureUtil.captureViewDrawingCache(pageContent, pageContent.width, pageContent.height)
            val bottomBitmap = PictureUtil.captureViewDrawingCache(llLogoContainer4, llLogoContainer4.width, llLogoContainer4.height)
            // 得到最后的位置
            val startX = 0
            // The logo bar spans from the left edge (x = 0) and sits 16dp above the bottom of the
            // page bitmap.
            val startY = contentBitmap.height - bottomBitmap!!.height - ViewUtils.dp2px(16)
            // 合并得到最后的bitmap图片
            return PictureUtil.overlayBitmap(contentBitmap, bottomBitmap, startX, startY)
        }
        return null
    }

    private fun createPageFragment(pageIndex: Int, pageBean: PageBean): H5PageFragment {
        // Elements are sorted by z-index before the bean goes into the arguments, so the fragment
        // receives them in drawing order.
        Collections.sort(pageBean.elements, ZIndexComparator())
        val fragment = SaveAsImagePageFragment()
        val args = Bundle()
        args.putInt("page_index", pageIndex)
        args.putSerializable("page_bean", pageBean)
        fragment.arguments = args
        return fragment
    }

    private fun appendBizType(qcUrl: String): String {
        var qcUrl = qcUrl
        // Only for enterprise users with a non-empty URL that has no biztype yet. A "?" is added
        // when there is no query, so "…/s" becomes "…/s?&biztype=…".
        if (AccountManager.getInstance().isEnterpriseUser() && !StringUtils.isEmpty(qcUrl) && !qcUrl.contains("biztype")) {
            if (!qcUrl.contains("?")) {
                qcUrl += "?"
            }

            qcUrl += "&biztype=cyy"
        } else if (AccountManager.getInstance().isEnterpriseUser() && !StringUtils.isEmpty(qcUrl) && !qcUrl.contains("biztype")) {
            if (!qcUrl.contains("?")) {
                qcUrl += "?"
            }
            qcUrl += "&biztype=yxy&userkey="
        }

        return qcUrl
    }

    private fun bindSceneInfo() {
        // With no scene both name views get an empty string rather than null.
        tvName.text = scene?.name ?: ""
        tvName2.text = scene?.name ?: ""
        loadQrCode()
        setupViewPager()
    }

    private fun setupViewPager() {
        val params = viewPager.layoutParams as RelativeLayout.LayoutParams
        // canvasHeight is in dp and is converted to pixels for the pager height.
        params.height = ViewUtils.dp2px(canvasHeight)
        viewPager.layoutParams = params

        // Keeps up to three pages on each side of the current one alive, so neighbours stay drawn
        // while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.pageMargin = 25
        pageTransform = SaveAsImagePageTransform()
        // The transformer runs with hardware layers on the pages, and padding is applied only
        // after layout in postPagePadding.
        viewPager.setPageTransformer(false, pageTransform, View.LAYER_TYPE_HARDWARE)
        postPagePadding()
    }

    private fun showPages(pages: List<PageBean>?) {
        pages ?: return
        // Clearing first means a second page list replaces the fragments rather than adding to
        // them.
        fragments.clear()
        val pageCount = pages.size
        for (i in 0 until pageCount) {
            val pageBean = pages[i]
            Collections.sort(pages[i].elements, ZIndexComparator())
            val fragment = createPageFragment(i, pageBean)
            fragments.add(fragment)
        }
        pageAdapter = EditorPageAdapter(supportFragmentManager, fragments)
        // The global editor type is set before the adapter is attached and the page fragments are
        // created.
        EditorState.SceneTypeIds.editorType = 20001
        viewPager.adapter = pageAdapter
        // Loading is hidden a fixed 1000 ms after the adapter is set, not when the pages finish
        // drawing.
        viewPager.postDelayed({ dismissAndReset() }, 1000)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_save_as_image
    }

    override fun createPresenter(): SaveAsImagePresenter {
        return SaveAsImagePresenter()
    }

    override fun initData(bundle: Bundle?) {
        // Runs before the null check, so the views are prepared even when the scene is missing.
        bindSceneInfo()
        if (scene != null) {
            // The result comes back through showPageList, or showLoadError, which does nothing.
            presenter(this)!!.loadPageList(scene!!.id.toLong())
        } else {
            ViewUtils.showToast("数据丢失，请按左上角返回键，重新进入")
        }
        titleBar.setBackClickListener {
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        btnSaveCurrentPage = findViewById(R.id.btn_save_current_page)
        btnChangeTemplate = findViewById(R.id.btn_change_template)
        titleBar = findViewById(R.id.title_bar)
        viewPager = findViewById(R.id.view_pager)
        tvName = findViewById(R.id.tv_name)
        tvName2 = findViewById(R.id.tv_name_2)
        llTemplate3 = findViewById(R.id.ll_template_3)
        llTemplate2 = findViewById(R.id.ll_template_2)
        llQrCodeContainerBig = findViewById(R.id.ll_qr_code_container_big)
        llLogoContainer4 = findViewById(R.id.ll_logo_container_4)
        llLogoContainer = findViewById(R.id.ll_logo_container)
        llTemplate4 = findViewById(R.id.ll_template_4)
        ivQrCode1 = findViewById(R.id.iv_qr_code_1)
        ivQrCode2 = findViewById(R.id.iv_qr_code_2)
        ivQrCode4 = findViewById(R.id.iv_qr_code_4)
    }

    override fun preInit() {
        // Canvas width is the screen width less 70dp, in dp. Height keeps a fixed ratio; e.g.
        // 290dp × 1.519573 = 440.68, rounded to 441dp.
        canvasWidth = ViewUtils.px2dp(ViewUtils.getScreenWidth() - ViewUtils.dp2px(70))
        canvasHeight = (canvasWidth * 1.519573f).roundToInt()
        // The size goes to PageScaleHelper ahead of super.preInit() and before any page fragment
        // exists; onDestroy resets it.
        PageScaleHelper.applyCanvasSize(canvasWidth, canvasHeight)
        super.preInit()
        // A missing extra leaves scene null, which initData reports with a toast.
        scene = intent.getSerializableExtra("scene") as Scene?
    }

    override fun setListener() {
        btnSaveCurrentPage.setOnClickListener(this)
        btnChangeTemplate.setOnClickListener(this)
    }

    /**
     * Each call hides the other containers, so exactly one template is visible after any call.
     */
    fun switchTemplate() {
        when (templateMode) {
            1 -> {
                llTemplate3.visibility = View.GONE
                llTemplate2.visibility = View.VISIBLE
                llTemplate4.visibility = View.GONE
                templateMode = 2
            }
            2 -> {
                llTemplate2.visibility = View.GONE
                llTemplate3.visibility = View.GONE
                llTemplate4.visibility = View.VISIBLE
                templateMode = 3
            }
            3 -> {
                llTemplate3.visibility = View.VISIBLE
                llTemplate2.visibility = View.GONE
                llTemplate4.visibility = View.GONE
                templateMode = 1
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save_current_page -> {
                run {
                    // A fast repeat click returns from onClick itself, so no second save is
                    // started.
                    if (ViewUtils.isFastClick()) {
                        return
                    }
                    // 图片保存
                    PermissionRequester.requestStoragePermission(this) { SaveTask().execute("") }
                }
            }
            R.id.btn_change_template -> switchTemplate()
        }
    }

    override fun showPageList(pageListBean: PageListBean) {
        showPages(pageListBean.list)
    }

    override fun showLoadError() {}

    /**
     * Element callbacks do nothing here, so any widget event reaching this activity is ignored.
     */
    override fun onElementClicked(widget: BaseWidget) {

    }

    override fun onElementEdit(widget: BaseWidget) {

    }

    override fun onElementChanged(widget: BaseWidget, vararg objects: Any) {

    }

    override fun onElementCopied(widget: BaseWidget) {

    }

    override fun onElementSelected(widget: BaseWidget) {

    }

    override fun onElementDeleted(widget: BaseWidget) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with applyCanvasSize in preInit, so the canvas size set for this screen is
        // cleared.
        PageScaleHelper.reset()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Called from the delayed post in showPages.
     */
    private fun dismissAndReset() {
        dismissLoading()
    }

    private fun postPagePadding() {
        // 计算上下左右的偏移量
        viewPager.post {
            val width = viewPager.width
            val height = viewPager.height
            // Runs in post so the pager has its laid-out size. E.g. a 1000px-tall pager with an
            // 880px canvas gives offsetY = 60, applied as 120px top padding and none at the
            // bottom.
            val offsetX = (width - DensityUtils.dp2px(canvasWidth)) / 2
            val offsetY = (height - DensityUtils.dp2px(canvasHeight)) / 2
            viewPager.setPadding(offsetX, offsetY * 2, offsetX, 0)
        }
    }

    /**
     * Returns "" for success and null when no page view was found or capture, storing or the
     * gallery insert threw.
     */
    inner class SaveTask : AsyncTask<String, String, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            showLoading()
        }

        override fun doInBackground(vararg strings: String): String? {
            try {
                val bitmap = captureCurrentPage() ?: return null
                // savedFilePath is written here on the background thread and read in onPostExecute
                // on the main thread.
                savedFilePath = PictureUtil.saveBitmapToCache(bitmap)
                PictureUtil.insertImageToGallery(this@SaveAsImageActivity, savedFilePath!!)
                return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            dismissLoading()
            // The share dialog opens only on success and gets the stored file path in its
            // arguments.
            if (s != null) {
                val shareDialog = SaveAsImageShareDialog()
                val bundle = Bundle()
                bundle.putString("saved_file_path", savedFilePath)
                shareDialog.arguments = bundle
                try {
                    // Any exception from show is swallowed, so the save still counts as done but
                    // no dialog appears.
                    shareDialog.show(supportFragmentManager, SaveAsImageShareDialog::class.java.simpleName)
                } catch (ignored: Exception) {
                }

            }
        }
    }
}
