/*
 * Shows a screen that turns the intent's content text into an art QR code, lets the user pick a
 * style template or a logo, and saves the result as a one-page work. Generation runs in a
 * QrCodeWidget page script; its bitmap comes back through onQrCodeGenerated and is shown with any
 * logo by refreshLogoPreview. Template taps either load the work detail or go through a paid check
 * and a buy screen, and the chosen materials feed the next generation. Saving asks the presenter
 * for a new work, builds a 500 x 500 image page from view snapshots, and syncs it before storing
 * the pages. The presenter reports back through the ArtQrCodeWorkView overrides, which share the
 * fields below.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Materials
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivityNew
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.widget.QrCodeWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.buy.LdBuySampleActivity
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.editor.EditorState
import app.editor.element.LdElementFactory
import app.image.ImageLoader
import app.res2.CloudPageSync
import module.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.router.RouterUtils
import state.QuadeVikState
import app.util.JsonUtils
import app.util.QrCodeUtils
import util.StringUtils
import app.util.ViewUtils
import java.io.File

class QrCodeEditorActivity : BaseActivity<LightDesignPresenter>(), ArtQrCodeWorkView {

    companion object

    /**
     * The text encoded into the QR code; generateQrCode2 writes it into the script options as
     * "text".
     */
    private val content: String by intentExtra("content", "")
    /**
     * When true, a successful save finishes with the cover path as the result instead of opening
     * the share screen.
     */
    private val needReturnQrCodePic: Boolean by intentExtra("need_return_qr_code_pic", false)
    private val fromEditorType: String by intentExtra("from_editor_type", "")

    private lateinit var llSave: View // 保存
    private lateinit var llBack: View
    private lateinit var llArtQrCode: View
    private lateinit var llAddLogo: View
    private lateinit var qrCodeWidget: QrCodeWidget
    private lateinit var ivLock: View
    private lateinit var rlContainer: View
    private lateinit var ivQrCode: ImageView
    private lateinit var qrCodeRecyclerView: RecyclerView
    private lateinit var ivAddCustomLogoIcon: ImageView
    private lateinit var tvAddCustom: TextView

    /**
     * Paths handed to the share screen; createLdEmptySceneSuccess resets it to hold only the
     * container snapshot.
     */
    private var images = arrayListOf<String>()
    /**
     * Style units passed to the page script; null means the template's own empty material slots
     * are sent.
     */
    private var materials: Materials? = null

    /**
     * Last bitmap from the page script; refreshLogoPreview does nothing while it is null.
     */
    var qrBitmap: Bitmap? = null
    /**
     * Cropped, rounded logo set by CropImageTarget; it is public so that nested class can write
     * it.
     */
    var logoBitmap: Bitmap? = null

    var quadeVik: QuadeVik? = null
        private set
    /**
     * Snapshot of the container view, used as cover, share image and media store copy.
     */
    private var coverPath: String? = null

    /**
     * Index of the highlighted template; -1 means none, so no item shows the selection background.
     */
    private var selectedPosition = -1
    private val ldSamples = arrayListOf<NormeTo>()

    private val sampleAdapter by lazy {
        ArtQrTemplateAdapter(R.layout.item_art_qr_editor_template, ldSamples).apply {
            // The whole list is refreshed so the old item's highlight is cleared as well as the
            // new one drawn.
            setOnItemClickListener { adapter, _, position ->
                selectedPosition = position
                adapter.notifyDataSetChanged()
                downloadSample(ldSamples[position])
            }
        }
    }

    private fun loadSampleDetail(sample: NormeTo) {
        // A missing sourceId becomes 0 rather than skipping the request.
        val workId = sample.sourceId ?: 0L
        presenter(this).loadWorkDetail(workId)
    }

    /**
     * Loading is shown here and cleared by whichever presenter callback follows.
     */
    private fun downloadSample(sample: NormeTo) {
        showLoading()
        // A template needs the paid path only if its price is above 0 and the user is not an
        // enterprise user getting it member-free. Example: price 10, enterprise user,
        // memberFreeFlag true, so the detail loads directly; the same template for a
        // non-enterprise user goes to buySample. A null price counts as 0.
        if ((sample.price ?: 0) > 0 && !(AccountManager.getInstance().isEnterpriseUser && sample.memberFreeFlag)) {
            buySample(sample)
        } else {
            loadSampleDetail(sample)
        }
    }

    private fun buySample(sample: NormeTo) {
        presenter(this).checkPaid(sample)
    }

    private fun openBuySampleActivity() {
        // The sample list goes through EditorState rather than the intent; only the index travels
        // as an extra, and the result returns under request code 191.
        EditorState.samples = ldSamples
        val intent = Intent(this, LdBuySampleActivity::class.java)
        intent.putExtra("position", selectedPosition)
        startActivityForResult(intent, 191)
    }

    private fun openShareActivity(fromOrder: Boolean, work: QuadeVik) {
        // EditorState.work must be set before the share screen starts, since only the image paths
        // are put on the intent.
        EditorState.work = work
        val intent = Intent(this@QrCodeEditorActivity, LdImageShareActivity::class.java)
        intent.putExtra("images", images)
        intent.putExtra("is_from_editor", true)
        intent.putExtra("hide_go_back", true)
        startActivity(intent)
        // After the screen starts, listeners get the saved work through EventBus, and a download
        // stat is reported for it.
        EventBus.getDefault().post(QuadeVikState(false, work))

        PrintDownloadStats.reportPrintWork(work, "作品列表海报无水印下载", "0")
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        // Fast repeat taps and users who still need a bound phone stop here, before any loading
        // dialog is shown.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (PhoneUtils.needBindPhone(this)) {
            return
        }

        showLoadingWithMsg("数据保存中")
        // These units and sizes should stay in step with the 500 x 500 px page built in
        // createLdEmptySceneSuccess.
        val propertyMap = LightDesignWorkBenchBean.PropertyMapBean("px", "500", "0", "500", null)
        presenter(this).createWork(propertyMap, "艺术二维码", fromEditorType)
    }

    private fun onArtQrClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val intent = Intent(this@QrCodeEditorActivity, ArtQrTemplateActivity::class.java)
        // The chosen materials come back under request code 2001 and trigger a new generation.
        startActivityForResult(intent, 2001)
    }

    private fun onAddLogoClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        // Opens the picture picker with compression on; the chosen path returns under request code
        // 106 and is then sent to cropping.
        val postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withBoolean("should_compress", true)
        postcard.withInt("product_type", 7)
        postcard.navigation(
            this@QrCodeEditorActivity, 106
        )
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    override fun initData(bundle: Bundle?) {
        // The lock view is hidden whatever template is shown.
        ivLock.visibility = View.GONE

        llBack.setOnClickListener { view -> onBackClick(view) }

        // The widget callbacks are wired here, before any template list arrives.
        initQrCodeWidget()

        qrCodeRecyclerView.layoutManager =
            LinearLayoutManager(this@QrCodeEditorActivity, RecyclerView.HORIZONTAL, false)
        qrCodeRecyclerView.adapter = sampleAdapter

        presenter(this).loadWorkList(896645L)
    }

    // Options passed to the page's generateQrCode script
    private val qrCodeTemplateJson =  "{\n" +
            "    text: \"https://www.qrcode.example\",\n" +
            "    /**\n" +
            "     * width,height 是输出图的宽高\n" +
            "     * codeWidth,codeHeight 是二维码的宽高\n" +
            "     * top,left 是二维码区域的定位\n" +
            "     */\n" +
            "    width: 500,\n" +
            "    height: 500,\n" +
            "    codeWidth: 420,\n" +
            "    codeHeight: 420,\n" +
            "    top: 36,\n" +
            "    left: 36,\n" +
            "    /**\n" +
            "     * materials unit options\n" +
            "     */\n" +
            "    \"materials\": {\n" +
            "        \"eye\": \"\",\n" +
            "        \"row2col2\": \"\",\n" +
            "        \"row2col3\": \"\",\n" +
            "        \"row3col2\": \"\",\n" +
            "        \"row2\": \"\",\n" +
            "        \"row3\": \"\",\n" +
            "        \"row4\": \"\",\n" +
            "        \"col2\": \"\",\n" +
            "        \"col3\": \"\",\n" +
            "        \"col4\": \"\",\n" +
            "        \"corner\": \"\",\n" +
            "        \"single\": \"\"\n" +
            "    }\n" +
            "}"

    private fun initQrCodeWidget() {
        // Loading is dismissed first so a failure message is not hidden behind the dialog. A
        // recycled bitmap is handled like a missing one. refreshLogoPreview touches views, so it
        // is posted to the UI thread.
        qrCodeWidget.onQrCodeGenerated = { bitmap ->
            dismissLoading()
            qrBitmap = bitmap
            if (qrBitmap == null || qrBitmap!!.isRecycled) {
                showInfo("二维码生成失败，请重试")
            } else {
                ViewUtils.runOnUiThread(::refreshLogoPreview)
            }
        }

        // The first generation waits for the page to finish loading, because generateQrCode is a
        // script function of that page.
        qrCodeWidget.onPageFinished = {
            generateQrCode2()
        }

        qrCodeWidget.initView()
    }

    fun generateQrCode2() {
        showLoadingWithMsg("正在生成二维码，请稍等")
        val options = JSONObject(qrCodeTemplateJson)
        options.put("text", content)
        // toFullUrlJson replaces the template's empty material slots as a whole.
        materials?.let { options.put("materials", it.toFullUrlJson()) }
        // The options object is inlined as a script literal; the bitmap comes back through
        // onQrCodeGenerated, not as a return value.
        qrCodeWidget.loadUrl("javascript:generateQrCode(${options})")
    }

    private fun refreshLogoPreview() {
        val bitmap = qrBitmap ?: return
        val finalBitmap = logoBitmap
        // With a usable logo the preview is the QR code with the logo drawn on by
        // QrCodeUtils.drawWatermark, and the label says the logo can be changed. Otherwise an
        // immutable ARGB_8888 copy is shown, so the ImageView never holds qrBitmap itself.
        val showBitmap = if (finalBitmap != null && !finalBitmap.isRecycled) {
            ivAddCustomLogoIcon.visibility = View.GONE
            tvAddCustom.text = "修改自定义logo"
            QrCodeUtils.drawWatermark(bitmap, finalBitmap)
        } else {
            ivAddCustomLogoIcon.visibility = View.VISIBLE
            tvAddCustom.text = "自定义logo"
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }
        ivQrCode.setImageBitmap(showBitmap)
    }

    /**
     * Every lateinit view is bound here; initData and setListener read them, so this must run
     * first.
     */
    override fun initViews() {
        super.initViews()

        llSave = findViewById(R.id.ll_save)
        llBack = findViewById(R.id.ll_back)
        llArtQrCode = findViewById(R.id.ll_art_qr_code)
        llAddLogo = findViewById(R.id.ll_add_logo)
        qrCodeWidget = findViewById(R.id.qr_code_widget)
        ivLock = findViewById(R.id.iv_lock)
        rlContainer = findViewById(R.id.rl_container)
        ivQrCode = findViewById(R.id.iv_qr_code)
        qrCodeRecyclerView = findViewById(R.id.qr_code_recycler_view)
        ivAddCustomLogoIcon = findViewById(R.id.iv_add_custom_logo_icon)
        tvAddCustom = findViewById(R.id.tv_add_custom)
    }

    override fun setListener() {
        llSave.setOnClickListener { view -> onSaveClick(view) }
        llArtQrCode.setOnClickListener { view -> onArtQrClick(view) }
        llAddLogo.setOnClickListener { view -> onAddLogoClick(view) }
    }

    override fun getLayoutId(): Int = R.layout.activity_qr_code_editor

    override fun createPresenter(): LightDesignPresenter = LightDesignPresenter()

    private fun saveQuadeVikPages() {
        // Does nothing without a created work; the page list is sent to updateWorkData as a JSON
        // string with the work id.
        val work = quadeVik ?: return
        val pages = JsonUtils.toJson(work.pages)
        presenter(this).updateWorkData(work.id, pages)
    }

    override fun getQuadeVikSuccess(result: ResultBean<*, *, QuadeVik>) {
        dismissLoading()
        // Only the first element of the first page is read for art materials.
        val pages = result.obj?.pages?.get(0)
        val art = pages?.elements?.get(0)?.property?.art

        // Without materials the current code is kept and nothing is regenerated; loading has
        // already been dismissed.
        val materials = art?.materials ?: return
        this.materials = materials
        generateQrCode2()
    }

    override fun createLdEmptySceneSuccess(result: ResultBean<*, *, QuadeVik>) {
        val work = result.obj ?: return
        quadeVik = work

        // Both snapshots are taken from the views as they are now, so the saved images match the
        // current preview and logo.
        coverPath = captureContainerImage()
        images.clear()
        images.add(coverPath ?: "")

        val page = LdPage()
        page.cover = coverPath
        page.printId = work.id
        page.pureImagePath = captureQrCodeImage()
        page.width = 500
        page.height = 500
        page.unit = "px"
        page.sort = 1

        // One image element fills the whole 500 x 500 page from 0,0; its src stays empty until
        // onStarted copies the pure image path into it.
        val element = LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE)
        element.css?.left = "0"
        element.css?.top = "0"
        element.css?.width = "500"
        element.css?.height = "500"
        element.property?.src = ""
        page.elements = arrayListOf(element)
        work.pages = arrayListOf(page)
        // Only onStarted moves the save forward; cancellation ends it with a failure message, and
        // status changes are ignored.
        CloudPageSync(work.pages?.get(0), object : CloudTaskListener {
            override fun onCancelled() {
                dismissLoading()
                showInfo("保存失败，请重试")
            }

            // These paths must be copied onto the work, page and element before saveQuadeVikPages()
            // serializes work.pages. Otherwise the saved data would keep the empty src.
            override fun onStarted() {
                val quadeVik = this@QrCodeEditorActivity.quadeVik ?: return
                val ldPage = quadeVik.pages?.get(0)
                val ldElement = ldPage?.elements?.get(0)
                if (ldPage == null || ldElement == null) {
                    return
                }

                // The work cover comes from the page cover, which is the container snapshot.
                quadeVik.cover = ldPage.cover
                ldPage.pureCover = ldPage.pureImagePath
                ldElement.property?.src = ldPage.pureImagePath
                saveQuadeVikPages()
            }

            override fun onStatusChanged(status: Int) {
            }
        }).sync()
    }

    override fun createLdEmptySceneFail(bean: ResultBean<*, *, QuadeVik>) {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    override fun getPrintElementForQrCodeFail(bean: ResultBean<*, *, QuadeVik>) {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun saveQuadeVikDataFail(bean: ResultBean<*, *, *>) {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    override fun deleteWorkSuccess() {
        dismissLoading()
        // The container snapshot is written to the media store before the work is returned or
        // shared.
        coverPath?.let { PictureUtil.saveImageAsyncToMediaStore(this, it) }

        val quadeVik = quadeVik ?: return
        // Either the caller gets the cover path back, or the share screen opens; the event is
        // posted in both branches.
        if (needReturnQrCodePic) {
            EventBus.getDefault().post(QuadeVikState(false, quadeVik))
            // The caller receives quadeVik.cover, which onStarted set from the page cover.
            finishWithResult(Activity.RESULT_OK) { putExtra("path", quadeVik.cover) }
        } else {
            openShareActivity(true, quadeVik)
        }
    }

    /**
     * Besides clearing the loading dialog, this always shows the load-failure toast.
     */
    override fun hideLoading() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    fun captureQrCodeImage(): String? {
        // Returns null when the view cannot be captured. The timestamp in milliseconds keeps file
        // names apart between saves.
        val coverBitmap = PictureUtil.captureViewSize(this, ivQrCode) ?: return null
        return PictureUtil.saveBitmapAsPng("ld_cover_" + System.currentTimeMillis(), coverBitmap)
    }

    fun captureContainerImage(): String? {
        // Same as captureQrCodeImage, but for the whole container, so the result includes
        // everything inside it, not only the code image.
        val coverBitmap = PictureUtil.captureViewSize(this, rlContainer) ?: return null
        return PictureUtil.saveBitmapAsPng("ld_cover_" + System.currentTimeMillis(), coverBitmap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 106 is the picked logo; it goes straight to cropping with 1 x 1 ratio extras and
        // wrapper size, so the crop is square, and the result returns as 107.
        if (requestCode == 106 && data != null) {
            val path = data.getStringExtra("path")
            val intent = Intent(this@QrCodeEditorActivity, CropImageActivityNew::class.java)
            intent.putExtra("path", path)
            intent.putExtra("type", 2)
            intent.putExtra("imageWidth", 1)
            intent.putExtra("imageHeight", 1)
            val imageInfo = ImageInfo()
            imageInfo.wrapperWidth = 1
            imageInfo.wrapperHeight = 1
            intent.putExtra("image_info", imageInfo)
            startActivityForResult(intent, 107)
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        } else if (requestCode == 107 && data != null) {
            val imageInfo = data.getSerializableExtra("image_info") as ImageInfo
            val imagePath = if (imageInfo.isLocal) imageInfo.path else PictureUtil.toCutUrl(imageInfo.path)
            Glide.with(this)
                .load(imagePath ?: "")
                .downloadOnly(CropImageTarget(imageInfo, this))
        } else if (requestCode == 2001 && data != null) {
            // New materials from the template screen start a fresh generation at once.
            materials = data.getSerializableExtra("materials") as Materials
            generateQrCode2()
        } else if (requestCode == 191) {
            val sample = data?.getSerializableExtra("ld_sample") as NormeTo?
            if (sample != null) {
                showLoading()
                loadSampleDetail(sample)
            }
        }
    }

    /**
     * Holds the activity directly so the finished logo can be stored on it and the preview
     * redrawn.
     */
    class CropImageTarget(private val info: ImageInfo, private val activity: QrCodeEditorActivity) :
        SimpleTarget<File>() {
        override fun onResourceReady(file: File?, glideAnimation: GlideAnimation<in File>?) {
            if (file == null) {
                return
            }
            val filePath = file.absolutePath
            // Cuts the rectangle stored in the ImageInfo out of the downloaded file and saves it
            // again, returning the new path.
            val imagePath = ImageInfo.cropPictureAndReSave(
                filePath,
                info.left,
                info.top,
                info.width,
                info.height,
            )

            // A file that fails to decode leaves the old logo in place.
            val bitmap = BitmapFactory.decodeFile(imagePath) ?: return
            activity.logoBitmap = bitmap
            // Corner radius and border scale with logo width. Example: a 400 px wide logo gets
            // radius 50 and border 25.
            val radius = (activity.logoBitmap!!.width / 8)
            val border = (activity.logoBitmap!!.width / 16)
            activity.logoBitmap = PictureUtil.roundCornerBitmapWithBorder(activity.logoBitmap, radius, border)
            activity.refreshLogoPreview()
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the preview on each return to the screen, so a logo set while away shows up.
        refreshLogoPreview()
    }

    override fun getArtQrProductListFail(result: ResultBean<NormeTo, *, *>) {
        dismissLoading()
    }

    override fun getArtQrProductListSuccess(result: ResultBean<NormeTo, *, *>) {
        // A null list keeps the current templates; a non-null one replaces them, empty included.
        result.list?.let {
            ldSamples.clear()
            ldSamples.addAll(it)
            sampleAdapter.notifyDataSetChanged()
        }
    }

    override fun deleteWorkFail(error: String) {
        // The error text is shown in the illegal-words dialog before loading is dismissed.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, error)
        dismissLoading()
    }

    override fun showNormeTo(normeTo: NormeTo, isFree: Int) {
        // Only isFree equal to 1 loads the detail directly; any other value opens the buy screen
        // with the current selectedPosition.
        if (isFree != 1) {
            dismissLoading()
            openBuySampleActivity()
        } else {
            loadSampleDetail(normeTo)
        }
    }

    inner class ArtQrTemplateAdapter(layoutResId: Int, data: MutableList<NormeTo>) :
        BaseQuickAdapter<NormeTo, ArtQrTemplateItemViewHolder>(layoutResId, data) {

        override fun createBaseViewHolder(view: View): ArtQrTemplateItemViewHolder {
            return ArtQrTemplateItemViewHolder(view)
        }

        override fun convert(helper: ArtQrTemplateItemViewHolder?, template: NormeTo?) {
            if (helper == null) {
                return
            }
            if (template == null) {
                return
            }
            // bindSample must run before bindTemplate, since bindTemplate reads the stored sample.
            helper.bindSample(template)
            helper.bindTemplate(helper.getLayoutPosition())
        }
    }

    inner class ArtQrTemplateItemViewHolder(view: View) : BaseViewHolder(view) {

        private var sample: NormeTo? = null

        fun bindTemplate(position: Int) {
            val ivImage = itemView.findViewById<ImageView>(R.id.iv_template)
            val ivTemplateSelectBg = itemView.findViewById<ImageView>(R.id.iv_template_select_bg)
            // Compares against the activity's selectedPosition, so the highlight follows the last
            // tap.
            if (position == selectedPosition) {
                ivTemplateSelectBg.visibility = View.VISIBLE
            } else {
                ivTemplateSelectBg.visibility = View.GONE
            }

            // Every thumbnail is forced to 82 dp square, whatever the layout file says.
            val lp = ivImage.layoutParams
            lp?.width = ViewUtils.dp(82)
            lp?.height = ViewUtils.dp(82)
            ivImage.layoutParams = lp
            val tvTag = itemView.findViewById<TextView>(R.id.tv_tag)

            // With no sample bound, the highlight and size are set but the image and tag are left
            // as they are.
            val template = sample ?: return
            val imagePath = StringUtils.nullToEmpty(template.tmbPath)
            // Empty paths and the literal text "null" are skipped, so no image request is made for
            // them.
            if (!TextUtils.isEmpty(imagePath) && "null" != imagePath) {
                ImageLoader.loadRoundedBitmapDefault(
                    this@QrCodeEditorActivity,
                    PictureUtil.toCutUrl(imagePath), ivImage
                )
            }

            // A member-free template shows only the member-free tag, even if it has a price.
            if (template.memberFreeFlag) {
                tvTag.visibility = View.VISIBLE
                tvTag.setBackgroundResource(R.drawable.shape_bg_tag_vip_free_qr_code)
                tvTag.text = "会员免费"
                tvTag.setTextColor(Color.parseColor("#7B5113"))
            } else {
                val finalPrice = template.price
                if ((finalPrice ?: 0) > 0) {
                    // Enterprise users see memberPrice when memberDiscountFlag is true; everyone
                    // else sees price. A missing or zero price hides the tag.
                    val price = if (template.memberDiscountFlag == true && AccountManager.getInstance().isEnterpriseUser) {
                        template.memberPrice
                    } else {
                        template.price
                    }
                    tvTag.visibility = View.VISIBLE
                    tvTag.setBackgroundResource(R.drawable.shape_bg_tag_blue_qr_code)
                    tvTag.setText("${price}秀点")
                    tvTag.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    tvTag.visibility = View.GONE
                }
            }
        }

        /**
         * Stores the template for the next bindTemplate call; a null leaves that call with nothing
         * to draw.
         */
        fun bindSample(template: NormeTo?) {
            sample = template
        }
    }


}
