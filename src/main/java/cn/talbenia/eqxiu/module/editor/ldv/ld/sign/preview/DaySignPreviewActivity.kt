/*
 * Shows a day-sign poster template filled with the user's saved sign details and turns it into a
 * new work that can be shared or edited. Templates arrive through showDaySignWorks after initData
 * asks the presenter for them. prepareWork patches the text, QR code and logo elements from
 * daySign, and resizeContent plus bindPage fit and draw the first page. The share and edit buttons
 * both create a work first. onQuadeVikLoaded then captures the cover, copies the sample's pages
 * into that work, syncs the page and saves it through the presenter. When hideLoading runs,
 * shouldNavigate chooses between the editor and the share screen.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.sign.preview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import app.quadevik.DaySignPresenter
import app.quadevik.QuadeVikView
import app.editor.EditorState
import app.editor.element.LdElementFactory
import app.res2.CloudPageSync
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.router.RouterUtils
import app.util.AppUtils
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.DaySignBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Properties
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.NotificationUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import state.QuadeVikState

@Route(path = "/ldv/ld/subscribe/sign/preview")
class DaySignPreviewActivity : BaseActivity<DaySignPresenter>(), QuadeVikView, View.OnClickListener {

    /**
     * Index into ldWorks of the sample on screen. The change-sample button moves it forward and
     * wraps it.
     */
    private var position = 0

    private lateinit var ivBack: ImageView

    /**
     * The work returned by the presenter after createWork. Every save and navigation step returns
     * early while it is null.
     */
    private var currentWork: QuadeVik? = null

    private lateinit var tvUpdate: TextView

    private lateinit var llChangeSample: LinearLayout

    private lateinit var llEditSample: LinearLayout

    private lateinit var tvShare: TextView

    /**
     * Path of the PNG captured from childContent. It can be null when the capture or save fails.
     */
    private var coverPath: String? = null

    /**
     * Sign details used by prepareWork to replace template content. They are kept only when
     * showDaySignWorks receives a non-null bean.
     */
    private var daySign: DaySignBean? = null

    private lateinit var ldWorks: ArrayList<QuadeVik>

    /**
     * The sample being shown. Its size is sent to createWork, and its pages are moved into the
     * created work.
     */
    private var firstWork: QuadeVik? = null

    /**
     * Set to true by the edit button and to false by the share button. hideLoading reads it to
     * choose the next screen.
     */
    private var shouldNavigate = false

    /**
     * Holds the single cover path given to the share screen as the "images" extra. An empty string
     * is added when the capture failed.
     */
    private val images = ArrayList<String>()

    private lateinit var pageWidget: LdPageWidget

    private lateinit var parentContent: FrameLayout

    private lateinit var childContent: FrameLayout

    private lateinit var viewBgColor: View

    private lateinit var bgPage: LdPageBgWidget

    /**
     * Read from the launching intent, defaulting to false. It decides whether the notification
     * prompt may appear at start.
     */
    private val isOpenNotice: Boolean by extra("is_open_notice", false)

    /**
     * Clears shouldNavigate before routing, so a later hideLoading goes to the share page unless
     * the edit button is pressed again.
     */
    private fun openEditor() {
        val work = currentWork ?: return
        shouldNavigate = false
        val postcard = RouterUtils.buildPostcard("/ldv/ld/editor")
        postcard.withLong("ld_work_id", work.id)
        postcard.navigation()
    }

    private fun saveCoverImage(): String? {
        // Renders childContent, the scaled page area, to a bitmap. A failed capture gives null,
        // and no file is written.
        val bitmap = PictureUtil.captureViewSize(this, childContent) ?: return null
        return PictureUtil.saveBitmapAsPng("ld_cover_${System.currentTimeMillis()}", bitmap)
    }

    private fun openSharePage(work: QuadeVik) {
        // EditorState.work is set before the share activity starts, so that screen can read the
        // shared work state.
        EditorState.work = work
        val intent = Intent(this, LdImageShareActivity::class.java)
        intent.putExtra("images", images)
        intent.putExtra("is_from_editor", true)
        intent.putExtra("hide_go_back", true)
        startActivity(intent)
        // Posts the work with a false flag so EventBus subscribers learn of it after the share
        // screen is launched.
        EventBus.getDefault().post(QuadeVikState(false, work))
    }

    /**
     * Fits the page inside parentContent without changing its aspect ratio. The smaller of the two
     * axis scales is used, and childContent is sized to the scaled page. Example, assuming
     * dp2px(16) gives 48: a 1000x1500 parent leaves 1000x1404. An 800x1000 page then gives scaleX
     * 1.25 and scaleY 1.404. The X branch wins, so the child becomes 1000x1250.
     */
    private fun resizeContent(width: Int, height: Int) {
        EditorState.pageWidth = width
        EditorState.pageHeight = height
        val parentPaddingTop: Int = ViewUtils.dp2px(16)
        val horizontalPadding: Int = ViewUtils.dp2px(0)
        // Reads the parent's measured size, so it must run after layout. Before layout the size is
        // 0 and every scale becomes 0.
        var startWidth = parentContent.width - horizontalPadding * 2
        var startHeight = parentContent.height - parentPaddingTop * 2
        val scaleY = startHeight * 1.0 / height
        var scaleX = startWidth * 1.0 / width
        if (scaleX < scaleY) {
            EditorState.scaleValue = scaleX
            EditorState.offsetX = startWidth
            EditorState.offsetY = (height * EditorState.scaleValue).toInt()
        } else {
            EditorState.scaleValue = scaleY
            EditorState.offsetY = startHeight
            EditorState.offsetX = (width * EditorState.scaleValue).toInt()
        }
        val layout = childContent.layoutParams
        layout.width = EditorState.offsetX
        layout.height = EditorState.offsetY
    }

    /**
     * Mutates the template in place before it is shown. Missing page lists and properties are
     * filled in, elements are ordered by z-index, and text and image elements are rewritten from
     * daySign.
     */
    private fun prepareWork(work: QuadeVik) {
        if (work.pages == null) {
            work.pages = ArrayList()
        }
        val pages = work.pages ?: return
        var originSize = 400
        if (pages.isEmpty()) {
            // A work with no pages gets one blank page, so later code always finds pages[0].
            pages.add(LdElementFactory.createPage(work.id))
        }
        for (page in pages) {
            if (page == null) {
                continue
            }
            if (page.properties == null) {
                page.properties = Properties()
            }
            page.elements?.let {
                if (it.size > 1) {
                    // Elements are stacked by ascending zIndex, and a missing zIndex counts as 0,
                    // so higher layers are drawn later.
                    it.sortWith(compareBy { element -> element?.css?.zIndex ?: 0 })
                }
                for (element in it) {
                    if (element == null) {
                        continue
                    }
                    //刷新时间戳
                    if (EditorState.timestamp < element.id) EditorState.timestamp = element.id

                    //替换文字
                    if (element.type == LdWidgetType.TYPE_TEXT.value) {
                        element.property?.apply {
                            content?.let {
                                var tmp = it
                                // Each branch normalizes the text and drops one trailing newline.
                                // The address, title and phone labels take daySign values only
                                // when those values are non-empty. Otherwise the template text is
                                // kept.
                                if (this.markLabel == "地址" && !TextUtils.isEmpty(daySign?.address)) {
                                    tmp = "地址：${daySign?.address}"
                                    content = StringUtils.normalizeText(tmp)?.removeSuffix("\n")
                                } else if (this.markLabel == "公司名称/产品名称" && !TextUtils.isEmpty(daySign?.title)) {
                                    tmp = daySign?.title ?: ""
                                    content = StringUtils.normalizeText(tmp)?.removeSuffix("\n")
                                } else if (this.markLabel == "电话") {
                                    if (!TextUtils.isEmpty(daySign?.phone)) {
                                        tmp = daySign?.phone ?: ""
                                        content = StringUtils.normalizeText(tmp)?.removeSuffix("\n")
                                    } else {
                                        tmp = it
                                        content = StringUtils.normalizeText(tmp)?.removeSuffix("\n")
                                    }
                                } else {
                                    tmp = it
                                    content = StringUtils.normalizeText(tmp)?.removeSuffix("\n")
                                }
                            }
                        }
                        // 文字宽度小于字号时，按差距调整宽度或字号
                        element.css?.apply {
                            // Compares the box width with the font size, both parsed to pixels.
                            // Width 50 with font 60 differs by under 30, so width becomes the
                            // font-size string. Width 20 with font 60 differs by 40, so both
                            // become the average, 40px.
                            val spaceSize = NumberParser
                            val textSize = spaceSize.parsePixels(width)
                            val spacing = spaceSize.parsePixels(fontSize)
                            if (spacing > originSize) {
                                originSize = spacing.toInt()
                            }
                            if (textSize < spacing) {
                                if (abs(spacing - textSize) < 3.0f * 10.0f) {
                                    width = fontSize
                                } else {
                                    fontSize = "${(textSize + spacing) / 2}px"
                                    width = fontSize
                                }
                            }
                        }
                    }
                    // An element labelled as the QR code is turned into an image element. If
                    // daySign has a QR code, it becomes both the element's source and the page
                    // cover.
                    if (element.type == LdWidgetType.TYPE_IMAGE.value || element.type == LdWidgetType.TYPE_QR_CODE.value) {
                        if (element.property?.markLabel == "二维码") {
                            element.type = LdWidgetType.TYPE_IMAGE.value
                        }
                        element.property?.apply {
                            if (markLabel == "二维码") {
                                if (!TextUtils.isEmpty(daySign?.qrCode)) {
                                    src = daySign?.qrCode
                                    page.cover = daySign?.qrCode
                                }
                            }
                            if (markLabel == "LOGO") {
                                if (!TextUtils.isEmpty(daySign?.logo)) {
                                    src = daySign?.logo
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws only the first page, with its elements in pageWidget and its background in bgPage.
     */
    private fun bindPage(list: List<LdPage?>) {
        list[0]?.elements?.let {
            pageWidget.setLdPageData(it)
        }
        list[0]?.properties?.background?.let {
            bgPage.setBgElement(it)
        }
    }

    /**
     * Sends the current work's pages as JSON to the presenter, keyed by the work id.
     */
    private fun savePageData() {
        val work = currentWork ?: return
        val json = JsonUtils.toJson(work.pages)
        presenter(this).saveSignData(work.id, json)
    }

    override fun initData(bundle: Bundle?) {
        ldWorks = ArrayList()
        // Requests the templates. The result comes back through showDaySignWorks.
        presenter(this).loadDaySignTemplate(901965L)
        // The prompt appears only when the intent asked for it and notifications are currently
        // off.
        if (!AppUtils.isNotificationEnabled(this) && isOpenNotice) {
            showSubscribeDialog()
        }
    }

    override fun saveQuadeVikDataFail(bean: ResultBean<*, *, *>?) {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    /**
     * 初始化控件
     */
    override fun initViews() {
        super.initViews()
        ivBack = findViewById(ResourceIds.iv_my_day_sign_back)
        tvUpdate = findViewById(ResourceIds.tv_update_day_sign)
        llChangeSample = findViewById(ResourceIds.ll_change_sample)
        llEditSample = findViewById(ResourceIds.ll_edit_sample)
        tvShare = findViewById(ResourceIds.tv_day_sign_share)
        bgPage = findViewById(ResourceIds.lp_bg_page)
        pageWidget = findViewById(ResourceIds.lpw_page)
        parentContent = findViewById(ResourceIds.fl_parent_content)
        childContent = findViewById(ResourceIds.fl_content_child)
        viewBgColor = findViewById(ResourceIds.view_bg_color)
    }

    /**
     * 设置事件监听
     */
    override fun setListener() {
        ivBack.setOnClickListener(this)
        tvUpdate.setOnClickListener(this)
        llChangeSample.setOnClickListener(this)
        llEditSample.setOnClickListener(this)
        tvShare.setOnClickListener(this)
        viewBgColor.setOnClickListener(this)
    }

    override fun showMessage(msg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
        dismissLoading()
    }

    /**
     * Runs after a save. It saves the cover to the gallery when one was captured, then opens the
     * editor or the share page for currentWork. It stops after dismissing the loader if there is
     * no work.
     */
    override fun hideLoading() {
        dismissLoading()
        //插入到相册
        coverPath?.apply {
            PictureUtil.insertImageToGallery(this@DaySignPreviewActivity, this)
        }
        val work = currentWork ?: return
        if (shouldNavigate) {
            openEditor()
        } else {
            openSharePage(work)
            // The share branch also reports the work as a download.
            PrintDownloadStats.reportPrintWork(work, "作品列表海报无水印下载", "0")
        }
        dismissLoading()
    }

    override fun createLdEmptySceneFail(bean: ResultBean<*, *, QuadeVik>?) {
        dismissLoading()
        showInfo("创建失败，请重试")
    }

    /**
     * Receives the newly created work. The cover is captured from the on-screen sample before
     * anything else, so it matches what the user sees. The work then takes the sample's page list
     * as the same list object, not a copy, and the first page gets the cover, id 1 and the work id
     * as printId.
     */
    override fun onQuadeVikLoaded(result: ResultBean<*, *, QuadeVik>) {
        val work = result.obj ?: run {
            dismissLoading()
            return
        }
        currentWork = work
        coverPath = saveCoverImage()
        images.clear()
        images.add(coverPath ?: "")
        work.pages = firstWork?.pages
        val pages = work.pages
        if (pages == null || pages.isEmpty()) {
            dismissLoading()
            return
        }
        val page = pages[0]
        page?.cover = coverPath
        page?.id = 1
        page?.printId = work.id
        // Syncing the page to the cloud comes before saving. onStarted copies the page cover to
        // the work and the pure image path to pureCover, then saves the page data. onCancelled
        // reports a failure.
        CloudPageSync(page, object : CloudTaskListener {
            override fun onStarted() {
                val work = currentWork ?: return
                work.cover = page?.cover
                page?.pureCover = page?.pureImagePath
                savePageData()
            }

            override fun onStatusChanged(status: Int) {

            }

            override fun onCancelled() {
                dismissLoading()
                showInfo("保存失败，请重试")
            }
        }).sync()
    }

    override fun onClick(v: View?) {
        // Rapid repeat clicks are ignored before any branch runs.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            ResourceIds.iv_my_day_sign_back -> {
                finish()
            }
            ResourceIds.tv_update_day_sign -> {
                RouterUtils.buildPostcard("/ldv/ld/subscribe/sign").navigation()
            }
            ResourceIds.tv_day_sign_share -> {
                shouldNavigate = false
                // If the user must bind a phone first, nothing is created and no loader is shown.
                if (PhoneUtils.needBindPhone(this)) return
                showLoadingWithMsg("正在保存")
                // Creates an empty work in pixels at the sample's width and height. The result
                // arrives in onQuadeVikLoaded or createLdEmptySceneFail.
                presenter(this).createWork(LightDesignWorkBenchBean.PropertyMapBean("px", "${firstWork?.width}", "0", "${firstWork?.height}", null), "日签", "")
            }
            ResourceIds.ll_change_sample -> {
                if (ldWorks.size > 0) {
                    // Cycles through the samples. With 3 samples the index goes 0, 1, 2, 0. Each
                    // new sample is prepared, resized and redrawn at once, because the parent is
                    // already laid out.
                    position++
                    position %= ldWorks.size
                    firstWork = ldWorks[position]
                    prepareWork(ldWorks[position])
                    val work = ldWorks[position]
                    resizeContent(work.width, work.height)
                    work.pages?.apply {
                        bindPage(this)
                    }
                }
            }
            ResourceIds.ll_edit_sample -> {
                shouldNavigate = true
                if (PhoneUtils.needBindPhone(this)) return
                showLoadingWithMsg("正在保存")
                presenter(this).createWork(LightDesignWorkBenchBean.PropertyMapBean("px", "${firstWork?.width}", "0", "${firstWork?.height}", null), "日签", "")
            }
            else -> {
            }
        }
    }

    /**
     * Stores the sign details and every template, then prepares the first template as the current
     * sample.
     */
    override fun showDaySignWorks(works: MutableList<QuadeVik>, bean: DaySignBean?) {
        bean?.let {
            daySign = it
        }
        ldWorks.clear()
        ldWorks.addAll(works)
        firstWork = works[0]
        prepareWork(works[0])
        val work = works[0]
        // The page is fitted to the container's size, so it waits for the container's layout.
        parentContent.doOnLayout {
            resizeContent(work.width, work.height)
            work.pages?.apply {
                bindPage(this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_day_sign_preview
    }

    override fun createPresenter(): DaySignPresenter {
        return DaySignPresenter()
    }

    override fun showLoadError(msg: String) {
        ViewUtils.showToast(msg)
    }

    /**
     * Notification permission is checked again here. The dialog cannot be cancelled. Confirm opens
     * the notification settings, the left button only closes it, and the middle button is hidden.
     */
    private fun showSubscribeDialog() {
        if (!AppUtils.isNotificationEnabled(ViewUtils.getContext())) {
            val dialog = EqxiuCommonDialog()
            dialog.isCancelable = false
            dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    NotificationUtils.openSettings(this@DaySignPreviewActivity)
                }

                override fun onCancelClicked() {

                }

                override fun onBetweenClicked() {}
            })
            dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button
                                             , betweenBtn: Button, rightBtn: Button) {
                    title.text = "订阅成功！"
                    leftBtn.text = "暂不开启"
                    leftBtn.visibility = View.VISIBLE
                    message.text = "请开启消息通知权限，否则无法收到日签推送"
                    rightBtn.text = "立即开启"
                    betweenBtn.visibility = View.GONE
                }
            })
            dialog.show(supportFragmentManager, "CommonDialog")
        }
    }
}
