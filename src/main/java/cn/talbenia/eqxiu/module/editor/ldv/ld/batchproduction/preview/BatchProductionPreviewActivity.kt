/*
 * Builds and saves a batch of filled-in works from one template. The activity loads the sample
 * templates for the bean's category and fetches the selected sample's work. It deep-copies that
 * work once per option, fills the marked elements of each copy and shows the first copy in the
 * preview. Saving walks workList in order: each work is rendered into the preview views and
 * captured as PNG covers. After the last work the covers are compressed and the works are
 * uploaded. When the presenter returns ids, stats are reported and the download screen opens with
 * coverList. layoutPreviewSize writes the page size and scale into EditorState, and
 * captureViewToFile reads them back. Type "5" adds a second page at every step.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ld.batch.LdCoverUploader
import app.ld.batch.LdTemplateView
import app.ld.batch.QuadeVikBatchPresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.extraOrDefault
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchProductionPreviewBinding
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionCover
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.download.BatchProductionDownloadActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import app.editor.EditorState
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import state.QuadeVikState
import app.util.BackgroundTask
import util.StringUtils
import app.util.ViewUtils
import kotlin.math.max

class BatchProductionPreviewActivity : BaseActivity<QuadeVikBatchPresenter>(), LdTemplateView,
    View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityBatchProductionPreviewBinding::class.java, this)

    /**
     * Read from the "bean_data" intent extra, or an empty bean if the extra is absent. Its type
     * "5" switches on the two-page layout, rendering and capture.
     */
    private val beanData: BatchMakeEditorBean by extraOrDefault("bean_data", BatchMakeEditorBean())

    /**
     * Position of the highlighted template in the strip. Both the adapter's highlight and the
     * click handler compare against it.
     */
    private var selectedIndex = 0
    /**
     * Source id of the last requested sample, or 0 when the sample has none. It is sent with the
     * batch upload.
     */
    private var sourceId = 0L
    /**
     * Index of the work being captured. After a full run it equals workList.size. Any nonzero
     * value tells startGenerateCovers that the preview no longer shows the first work.
     */
    private var generateIndex = 0
    private var templateAdapter: TemplateAdapter? = null
    private var progressDialog: BatchCoverProgressDialog? = null

    /**
     * One filled copy per option in beanData, or the fetched work itself when there are no
     * options.
     */
    private val workList = ArrayList<QuadeVik>()
    /**
     * Captured cover paths in capture order, one per work or two for a two-page type "5" work. The
     * list is handed to the download screen.
     */
    private val coverList = ArrayList<BatchProductionCover>()

    /**
     * Clicks that ViewUtils.isFastClick reports as too quick are dropped, so one tap cannot start
     * two generation runs.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.iv_back -> onBackPressed()
            ResourceIds.tv_save -> startGenerateCovers()
        }
    }

    private fun startGenerateCovers() {
        // Nothing can be captured until a work detail has loaded and built workList.
        if (workList.isEmpty()) return

        // Reset on every attempt, so a retry after a failure starts at the first work and
        // coverList drops the covers from the earlier attempt.
        // A previous attempt left a later work in the preview views, so the first work is drawn
        // again and given a second to show before it is captured.
        val previewMoved = generateIndex != 0
        generateIndex = 0
        coverList.clear()
        showProgressDialog()
        if (previewMoved) {
            renderWorkPages(workList[0])
            ViewUtils.postDelayed(1000) { generateNextCover() }
        } else {
            generateNextCover()
        }
    }

    // Captures the rendered pages of the current work, then renders and captures the next one
    private fun generateNextCover() {
        // Captures whatever the preview views show now. The first work was rendered in
        // onQuadeVikCopyrightLoaded or, on a retry, in startGenerateCovers, and each later one
        // in onResult before the delayed call.
        val work = workList[generateIndex]
        // The capture runs in doInBackground. onResult then advances the index and schedules the
        // next work, so each work is handled one at a time.
        object : BackgroundTask<String?>() {
            override fun doInBackground(): String? {
                val firstCover = captureViewToFile(binding.flPageContent)
                work.cover = firstCover
                // The first page's cover gets the same path as the work cover.
                work.pages?.takeIf { it.isNotEmpty() }?.getOrNull(0)?.cover = firstCover
                // A null path from a failed save is still added, as an empty entry, so each work
                // keeps its slot in coverList.
                coverList.add(BatchProductionCover(firstCover.orEmpty(), true))

                // The second page is captured only for type "5" works with at least two pages. For
                // example, three such works give six covers.
                if (beanData.type == "5" && work.pages != null && work.pages!!.size > 1) {
                    val secondCover = captureViewToFile(binding.flPageContent1)
                    work.pages!![1]?.cover = secondCover
                    coverList.add(BatchProductionCover(secondCover.orEmpty(), true))
                }
                return null
            }

            override fun onResult(result: String?) {
                // Only the first work's captures are shown. They are drawn over the preview from
                // the saved files and stay visible while later works render underneath. Both
                // failure paths hide them again.
                if (generateIndex == 0) {
                    binding.firstCoverImage.apply {
                        setImageBitmap(BitmapFactory.decodeFile(work.cover))
                        visibility = View.VISIBLE
                    }
                    if (beanData.type == "5" && work.pages != null && work.pages!!.size > 1) {
                        val cover = work.pages!![1]?.cover
                        binding.secondCoverImage.apply {
                            setImageBitmap(BitmapFactory.decodeFile(cover))
                            visibility = View.VISIBLE
                        }
                    }
                }

                // The index is advanced before the progress update, so the dialog shows completed
                // works: 1 of 3 after the first capture.
                generateIndex++
                progressDialog?.updateProgress(generateIndex, workList.size)

                // The next work is drawn into the same views, and capture waits one second so the
                // new content has time to show.
                if (generateIndex < workList.size) {
                    renderWorkPages(workList[generateIndex])
                    ViewUtils.postDelayed(1000) { generateNextCover() }
                } else {
                    saveAllWorks()
                }
            }
        }.execute2()
    }

    private fun captureViewToFile(view: View): String? {
        // The scale factor is the output width over the on-screen page width. For example, a 720
        // px page shown at 600 px uses max(1080, 720) / 600 = 1.8.
        val bitmap =
            PictureUtil.captureView(view, max(1080, EditorState.pageWidth) * 1f / EditorState.offsetX)
        // The file name comes from the current time, and only the returned path is kept.
        val path = PictureUtil.saveBitmapAsPng("ld_cover_${System.currentTimeMillis()}", bitmap)
        // The bitmap is recycled right after saving because only the file is used from here on.
        bitmap.recycle()
        return path
    }

    private fun buildWorkList(work: QuadeVik) {
        workList.clear()
        // Copies follow the order of the options. A null option list yields no copies.
        beanData.weddingOrMeetingOptions?.forEach { workList += fillWorkForBean(it, work) }
        if (workList.isEmpty()) workList += work
    }

    private fun fillWorkForBean(bean: BatchMakeEditorBean.BatchMakeOptionBean, work: QuadeVik): QuadeVik {
        // A deep copy keeps each option's edits out of the fetched work and out of the other
        // copies.
        val filledWork = SerializationUtils.deepCopy(work)
        // The title is replaced only by a non-empty moniker. Otherwise the template title stays.
        if (!StringUtils.isEmpty(bean.moniker)) {
            filledWork.title = bean.moniker
        }
        filledWork.pages?.forEach { page -> page?.elements?.forEach { element -> element?.let { fillElementContent(bean, it) } } }
        return filledWork
    }

    // Fills the element's text or image source according to its mark label
    private fun fillElementContent(
        bean: BatchMakeEditorBean.BatchMakeOptionBean,
        element: LdElement,
    ) {
        // Labels must match exactly, and elements with any other label are left as they are. Some
        // fields come from the option (bean) and others are shared from beanData. The two phone
        // labels read from different sources. The QR code comes from the option for types "5" and
        // "4", and is shared otherwise.
        when (element.property?.markLabel) {
            "姓名", "获奖人姓名", "被邀请人姓名" -> element.property?.content = bean.moniker
            "企业地址", "地址" -> element.property?.content = beanData.address
            "奖项" -> element.property?.content = bean.awards
            "新郎" -> element.property?.content = beanData.groomName
            "新娘" -> element.property?.content = beanData.brideName
            "主办单位" -> element.property?.content = beanData.orgnanizer
            "举办时间", "颁证日期" -> element.property?.content = beanData.holdingTime
            "电话" -> element.property?.content = bean.phone
            "联系电话" -> element.property?.content = beanData.phone
            "网址" -> element.property?.content = beanData.netWorkAddress
            "企业名称" -> element.property?.content = beanData.idCardEnterpriseName
            "会议主题" -> element.property?.content = beanData.meetingTheme
            "会议名称" -> element.property?.content = beanData.meetingName
            "职位" -> element.property?.content = bean.position
            "二维码引导语" -> element.property?.content = beanData.qrCodeGuide
            "邮箱" -> element.property?.content = bean.email
            "LOGO", "logo" -> element.property?.src = beanData.logo
            "二维码" -> when (beanData.type) {
                "5", "4" -> element.property?.src = bean.qrCode
                else -> element.property?.src = beanData.qrCode
            }

            "英文名" -> element.property?.content = bean.englishName
            "企业文化主题词" -> element.property?.content = beanData.themeWords
            "证件类型" -> element.property?.content = bean.cardType
            "正文" -> element.property?.content = beanData.mainBody
        }
    }

    /**
     * Fits the sample page into the preview container. Width and height fall back to 1080 and 1920
     * when they are not integers.
     */
    private fun layoutPreviewSize(sample: NormeTo) {
        val pageWidth = sample.width?.toIntOrNull() ?: 1080
        val pageHeight = sample.height?.toIntOrNull() ?: 1920

        EditorState.pageWidth = pageWidth
        EditorState.pageHeight = pageHeight

        val horizontalMargin = ViewUtils.dip2px(this, 16)
        val verticalMargin = ViewUtils.dip2px(this, 38)
        val availableWidth = binding.previewContainer.width - horizontalMargin * 2
        var availableHeight = binding.previewContainer.height - verticalMargin * 2

        if (beanData.type == "5") {
            // For two stacked pages, a 20 dp gap is taken off and the rest is halved, so each page
            // gets half the height.
            availableHeight = (availableHeight - ViewUtils.dip2px(this, 20)) / 2
        }

        val heightScale = availableHeight * 1.0 / pageHeight
        val widthScale = availableWidth * 1.0 / pageWidth

        // The smaller scale wins so the page fits both ways. Example: a 904x1572 px area and a
        // 1080x1920 page give widthScale 0.837 and heightScale 0.81875. The height scale is used,
        // so offsetY = 1572 and offsetX = 884. offsetX and offsetY hold the displayed page size in
        // pixels.
        if (widthScale < heightScale) {
            EditorState.scaleValue = widthScale
            EditorState.offsetX = availableWidth
            EditorState.offsetY = (pageHeight * EditorState.scaleValue).toInt()
        } else {
            EditorState.scaleValue = heightScale
            EditorState.offsetY = availableHeight
            EditorState.offsetX = (pageWidth * EditorState.scaleValue).toInt()
        }

        binding.firstPageLayout.layoutParams =
            LinearLayout.LayoutParams(EditorState.offsetX, EditorState.offsetY)
        // The second page gets the same size, so both captures have equal dimensions.
        if (beanData.type == "5") {
            binding.secondPageLayout.layoutParams =
                LinearLayout.LayoutParams(EditorState.offsetX, EditorState.offsetY)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (beanData.type == "5") {
            binding.tvPage2.visibility = View.VISIBLE
            binding.secondPageLayout.visibility = View.VISIBLE
        }
        // Touch is disabled and the loading state is shown until the template list arrives.
        setTouchEnabled(false)
        binding.loadingLayout.setLoading()
        binding.rvTemplate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        loadTemplateList()
    }

    private fun loadTemplateList() {
        presenter(this).fetchSamples(beanData.getCategoryId())
    }

    override fun onSamplesLoaded(templateList: ArrayList<NormeTo>) {
        templateAdapter = TemplateAdapter(LayoutIds.rv_item_batch_production_template, templateList)
        binding.rvTemplate.adapter = templateAdapter
        // The first sample is the default, which matches the initial selectedIndex of 0.
        val defaultSample = templateList[0]
        // The page is fitted to the container's size, so it waits for the container's layout.
        binding.previewContainer.doOnLayout { layoutPreviewSize(defaultSample) }
        loadWorkDetail(defaultSample)
    }

    override fun onIdsLoaded(ids: ArrayList<Long>?) {
        // Each returned id is reported as a print download before the download screen opens.
        ids?.forEach { PrintDownloadStats.reportPrint(it, "作品列表海报无水印下载", "0", 3, 120) }
        navigateToDownload()
    }

    private fun loadWorkDetail(sample: NormeTo) {
        val id = sample.sourceId ?: 0L
        // The id is stored so the later batch upload sends the source of the template that was
        // loaded last.
        sourceId = id
        presenter(this).fetchWork(id)
    }

    override fun onQuadeVikCopyrightLoaded(quadeVikDetail: QuadeVik, copyright: Copyright?) {
        // workList is rebuilt on every load, including after a template switch. generateIndex is
        // left as it was, so the next save redraws the first work before capturing.
        buildWorkList(quadeVikDetail)
        renderWorkPages(workList[0])
        binding.loadingLayout.setLoadFinish()
        dismissLoading()
    }

    /**
     * Mutates the given work in place. Elements are sorted by ascending z-index, and text content
     * has its HTML tags and one trailing newline removed. Because of this, the captured and
     * uploaded data carry the same changes.
     */
    private fun renderWorkPages(work: QuadeVik) {
        work.pages?.forEach { page ->
            page?.elements?.also { elements ->
                if (elements.size > 1) {
                    elements.sortWith(ZIndexComparator())
                }
                elements.forEach { element ->
                    if (element != null && element.type == LdWidgetType.TYPE_TEXT.value) {
                        element.property?.let { property ->
                            property.content?.let {
                                property.content = StringUtils.delHTMLTag(it)?.removeSuffix("\n")
                            }
                        }
                    }
                }
            }
        }

        // A work without pages leaves whatever the preview views already show.
        if (work.pages.isNullOrEmpty()) return

        val firstPage = work.pages!![0]
        firstPage?.elements?.let { binding.firstPageView.setLdPageData(it) }
        firstPage?.properties?.background?.let { binding.firstPageBgView.setBgElement(it) }

        if (beanData.type == "5" && work.pages!!.size > 1) {
            val secondPage = work.pages!![1]
            secondPage?.elements?.let { binding.secondPageView.setLdPageData(it) }
            secondPage?.properties?.background?.let { binding.secondPageBgView.setBgElement(it) }
        }
    }

    private fun saveAllWorks() {
        // The works and their covers go to LdCoverUploader. The upload request is sent from
        // onStarted. onCancelled closes the dialog and hides the captured images, and the save
        // button then restarts the whole run.
        LdCoverUploader(workList, object : CloudTaskListener {
            override fun onStarted() {
                requestSaveWorks()
            }

            override fun onStatusChanged(i: Int) = Unit

            override fun onCancelled() {
                dismissProgressDialog()
                ViewUtils.showShortToast("保存失败，请点击重试")
                binding.firstCoverImage.visibility = View.GONE
                binding.secondCoverImage.visibility = View.GONE
            }
        }).compressAllCovers()
    }

    private fun requestSaveWorks() {
        presenter(this).uploadBatch(sourceId, workList)
    }

    /**
     * The captured images are hidden so the live preview shows again before a retry.
     */
    override fun batchCreateFail(error: String?) {
        showError(error)
        dismissProgressDialog()
        binding.firstCoverImage.visibility = View.GONE
        binding.secondCoverImage.visibility = View.GONE
    }

    override fun onLoadError(error: String?) {
        dismissProgressDialog()
        // Load errors are shown as an illegal-words dialog, using the error string as its content.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, error)
    }

    override fun getTemplatesFail(msg: String?) {
        showError(msg)
        binding.loadingLayout.setLoadFail()
    }

    override fun getLdTemplateWorkDetailFail(msg: String?) {
        dismissLoading()
        showError(msg)
        // If the first load fails, the failed state is shown. If switching templates fails, the
        // previously loaded preview is kept.
        if (workList.isEmpty()) binding.loadingLayout.setLoadFail()
    }

    private fun showProgressDialog() {
        // Any open dialog is closed first, so at most one progress dialog is held.
        progressDialog?.dismiss()
        progressDialog = BatchCoverProgressDialog().apply { setTotal(workList.size) }
        progressDialog?.show(supportFragmentManager, "")
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun navigateToDownload() {
        dismissProgressDialog()
        // The download screen receives coverList, and finish() removes this screen from the back
        // stack.
        EventBus.getDefault().post(QuadeVikState())
        val intent = Intent(this, BatchProductionDownloadActivity::class.java)
        intent.putExtra("picture_list", coverList)
        startActivity(intent)
        finish()
    }

    override fun setListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.loadingLayout.setReloadListener { loadTemplateList() }
        binding.rvTemplate.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Tapping the already selected item does nothing. Otherwise every item is rebound
                // to move the highlight before the new work loads.
                if (selectedIndex == position) return
                selectedIndex = position
                templateAdapter?.notifyDataSetChanged()
                val sample = adapter?.getItem(position) as NormeTo? ?: return
                showLoading()
                loadWorkDetail(sample)
            }
        })
    }

    override fun createPresenter() = QuadeVikBatchPresenter()

    inner class TemplateAdapter(layoutResId: Int, data: List<NormeTo>) :
        BaseQuickAdapter<NormeTo, BaseViewHolder>(layoutResId, data) {

        // Computed once, from the first item bound, and reused for every item. For example, a
        // 1080x1920 sample at an itemHeight of 288 px gives 162 px. The fallback of 64x96 gives
        // two thirds of the height.
        private var cachedItemWidth = 0
        private val itemHeight = ViewUtils.dp2px(96)

        override fun convert(helper: BaseViewHolder, item: NormeTo) {
            if (cachedItemWidth == 0) {
                val sampleWidth = item.width?.toIntOrNull() ?: 64
                val sampleHeight = item.height?.toIntOrNull() ?: 96
                cachedItemWidth = sampleWidth * itemHeight / sampleHeight
            }
            helper.getView<View>(ResourceIds.fl_cover_container).layoutParams =
                FrameLayout.LayoutParams(cachedItemWidth, itemHeight)

            val position = helper.layoutPosition
            val container = helper.getView<View>(ResourceIds.fl_item_root)
            val imageView = helper.getView<ImageView>(ResourceIds.iv_cover)
            // The selected item gets the blue stroke background, and every other item has its
            // background cleared.
            container.setBackgroundResource(if (position == selectedIndex) DrawableRes.shape_rect_stroke_blue_r8_width2 else 0)
            ImageLoader.loadImageWithPlaceholder(this@BatchProductionPreviewActivity, PictureUtil.toCutUrl(item.tmbPath), imageView)
        }
    }
}
