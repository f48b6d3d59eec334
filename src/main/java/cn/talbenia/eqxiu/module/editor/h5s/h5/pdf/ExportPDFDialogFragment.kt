/*
 * Shows a dialog that draws an H5 scene's pages one at a time in an on-screen page widget,
 * captures each page as a bitmap and writes the bitmaps into a PDF file, which it then opens.
 * initData sizes the views and asks the presenter for the page list and the font-replacement list.
 * showPageList keeps the usable pages and shows the first one as a preview. An export click then
 * starts a chain of PdfPageTask runs that share pageIndex, pageList and bitmapList; each run
 * captures one page and renders the next until the last page, and then savePdf runs.
 * Non-enterprise users see a watermark overlay, and the no-watermark button sends them to a VIP
 * purchase dialog.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.util.FileUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.param
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget

import com.alibaba.android.arouter.facade.annotation.Route

import res.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import app.util.BackgroundTask
import app.util.Logger
import app.util.ViewUtils
import app.redpacket.EditorState
import app.redpacket.PageScaleHelper
import app.editor.CrashReport2
import account.AccountManager
import editormenu.MenuManager
import storage.StoragePaths

@Route(path = "/h5s/h5/to/pdf/fragment")
class ExportPDFDialogFragment : BaseDialogFragment<PdfWorkPresenter>(), View.OnClickListener, PdfView {
    private lateinit var ivClose: ImageView
    private lateinit var holderTop: View
    private lateinit var llExportWithoutWatermark: View
    private lateinit var tvExportWithWatermark: View
    private lateinit var tvExportPdfDes: TextView
    private var eqxPageWidget: H5PageWidget? = null
    private lateinit var ivWatermarkFullScreen: ImageView
    private lateinit var rlPageWidget: View
    private lateinit var viewCover: View
    /**
     * Filled through the param delegate with key "sceneId" and default 0L. A delegated property
     * always gets a JVM getter, so JvmName renames it; otherwise its signature would clash with
     * the explicit getSceneId() below.
     */
    @get:JvmName("sceneIdValue")
    private val sceneId: Long by param("sceneId", 0L)
    private var currentPage : PageBean? = null
    /**
     * %s is filled with fontReplaceList.size and the markup is rendered through Html.fromHtml. For
     * example, 3 fonts put "3" in the darker, emphasised span. memberDesFormat below works the
     * same way for enterprise users.
     */
    private var nonMemberDesFormat = "<font color='#666666' size='12'>您的作品包含 </font><font color='#111111' size='12'>%s</font><font color='#666666' size='12'> 个侵权字体素材，导出后商用有风险，建议您升级会员。</font>"
    private var memberDesFormat = "<font color='#666666' size='12'>尊敬的会员，为避免侵权损失，已为您智能替换作品内的 </font><font color='#111111' size='13'>%s</font><font color='#666666' size='12'> 个字体素材，解除导出后的传播风险。</font>"
    /**
     * Font families listed here are cleared from page elements in renderPage before each render.
     * The list is replaced as a whole by showFontReplace.
     */
    private var fontReplaceList = ArrayList<FontReplaceDomain>()

    private fun getSceneId(): Long {
        return sceneId
    }

    companion object {
        private val TAG = ExportPDFDialogFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Both loads start together. The loading indicator shown here is dismissed in showPageList or
     * in PdfPageTask.onResult.
     */
    private fun requestData() {
        showLoading()
        presenter(this).loadPageList(getSceneId())
        presenter(this).loadFontFamilies(getSceneId())
    }

    private fun showBuyVipDialog() {
        var vipDialog = BuyVipDialogFragment()
        var bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("benefit_id", 234)
        bundle.putBoolean("is_show_pay_result_page", false)
        bundle.putInt("product_type", 2)
        bundle.putString("vip_dialog_rights_media_id","1400")
        vipDialog.arguments = bundle
        // After a payment result the watermark overlay and the watermarked-export button are shown
        // or hidden again, based on the user's enterprise status at that moment.
        vipDialog.setVipPayResult {
            if(AccountManager.getInstance().isEnterpriseUser()){
                ivWatermarkFullScreen.visibility = View.GONE
                tvExportWithWatermark.visibility = View.GONE
            }else{
                ivWatermarkFullScreen.visibility = View.VISIBLE
                tvExportWithWatermark.visibility = View.VISIBLE
            }
            vipDialog.dismissAllowingStateLoss()
        }
        vipDialog.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * The container, the page widget and the watermark overlay all get the same CrashReport2 page
     * size. Because the bitmap is captured from rlPageWidget, this keeps the page and the overlay
     * lined up in the PDF. It must run after PageScaleHelper.fitMobileScale, as initData does.
     */
    private fun adjustPageWidgetSize() {
        val layoutParams = rlPageWidget.layoutParams
        layoutParams?.width = CrashReport2.pageWidth
        layoutParams?.height = CrashReport2.pageHeight
        rlPageWidget.layoutParams = layoutParams
        var layoutParamsWidget = eqxPageWidget?.layoutParams
        layoutParamsWidget?.width = CrashReport2.pageWidth
        layoutParamsWidget?.height = CrashReport2.pageHeight
        eqxPageWidget?.layoutParams = layoutParamsWidget
        var layoutParamsImage = ivWatermarkFullScreen.layoutParams
        layoutParamsImage?.width = CrashReport2.pageWidth
        layoutParamsImage?.height = CrashReport2.pageHeight
        ivWatermarkFullScreen.layoutParams = layoutParamsImage
    }

    /**
     * Index into pageList of the page currently being captured. Only PdfPageTask.onResult advances
     * it.
     */
    private var pageIndex: Int = 0
    private var pageList: ArrayList<PageBean> = ArrayList()
    /**
     * Captured page bitmaps in capture order. Each one becomes one PDF page in savePdf.
     */
    private var bitmapList: ArrayList<Bitmap> = ArrayList()
    /**
     * The file is named after the current time in milliseconds and placed under pdf_cache. Each
     * bitmap becomes a page with the bitmap's own width and height, so a 750x1334 capture gives a
     * 750x1334 page. The finally block closes the document and the stream even when writing fails,
     * and the IOException is reported with a failure toast.
     */
    private fun savePdf(list: List<Bitmap>) {
        val time = System.currentTimeMillis()
        val fileName = "$time.pdf"
        val cacheRootName = StoragePaths.rootDir + "/pdf_cache"
        try {
            if (!File(cacheRootName).exists()) {
                File(cacheRootName).mkdirs()
            }
            val filePath = File(cacheRootName, fileName)
            val fos = FileOutputStream(filePath)
            val pdfDocument = PdfDocument()
            try {
                for (bitmap in list) {
                    val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
                    val page = pdfDocument.startPage(pageInfo)
                    val canvas = page.canvas
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    pdfDocument.finishPage(page)
                }
                pdfDocument.writeTo(fos)
            } finally {
                pdfDocument.close()
                fos.close()
            }
            ViewUtils.showToast("pdf已经生成")
            FileUtils.openFile(mActivity, filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            ViewUtils.showToast("pdf生成失败")
        }
    }

    /**
     * With initialRender true the task only dismisses the loading indicator. With false it
     * captures the widget and then either renders the next page or finishes the export.
     */
    private class PdfPageTask(private val initialRender: Boolean, private val fragment: ExportPDFDialogFragment) : BackgroundTask<Unit>() {
        override fun doInBackground() {
            captureBitmap()
        }
        override fun onResult(result: Unit) {
            fragment.dismissLoading()
            if (!initialRender) {
                // Trace with 3 pages: a capture at index 0 checks 0 >= 2, which is false, so index
                // 1 is rendered, then index 2. At index 2 the check holds and the PDF is saved.
                // With a single page, size - 1 is 0 and the PDF is saved after the first capture.
                if (fragment.pageIndex >= fragment.pageList.size - 1) {
                    //生成最后一页，加载pdf
                    fragment.viewCover.visibility = View.GONE
                    fragment.isCancelable = true
                    fragment.savePdf(fragment.bitmapList)
                    fragment.dismissAllowingStateLoss()
                    return
                }else{
                    fragment.renderPage(fragment.pageList[++fragment.pageIndex], false)
                }
            }
        }

        private fun captureBitmap() {
            if (!initialRender) {
                // The wait gives the reloaded widget time to draw before the capture. The capture
                // is taken at scale 2f in RGB565 and includes the watermark overlay when it is
                // visible.
                SystemClock.sleep(1500L)
                var pageBitmap = PictureUtil.captureViewRgb565(fragment.rlPageWidget, 2f)
                fragment.bitmapList.add(pageBitmap)
            }
        }
    }

    private fun renderPage(bean: PageBean?, isInitialRender: Boolean) {
        if (bean == null){
            return
        }
        // A matching fontFamily is set to null on the PageBean itself, so the change stays in
        // place for later renders of the same bean.
        for (element in bean.elements) {
            for (domain in fontReplaceList) {
                if (element.css.fontFamily == domain.font_family) {
                    element.css.fontFamily = null
                }
            }
        }
        eqxPageWidget?.setPageBean(bean)
        eqxPageWidget?.reloadPage()
        // Each call starts one task, and for an export that task's onResult calls back here. This
        // is what makes the page-by-page chain run in order.
        PdfPageTask(isInitialRender, this).execute2()
    }

    /**
     * An empty list hides the description. Otherwise the message format is chosen by enterprise
     * status and filled with the number of replaced fonts.
     */
    override fun showFontReplace(data: ArrayList<FontReplaceDomain>) {
        fontReplaceList = data
        var isShow = data.isEmpty()
        if(isShow){
            tvExportPdfDes.visibility = View.GONE
        }else{
            tvExportPdfDes.visibility = View.VISIBLE
        }
        if(AccountManager.getInstance().isEnterpriseUser()){
            if(!fontReplaceList.isNullOrEmpty()){
                var des = String.format(memberDesFormat,fontReplaceList.size)
                tvExportPdfDes.text = Html.fromHtml(des)
            }
        }else{
            if(!fontReplaceList.isNullOrEmpty()){
                var des = String.format(nonMemberDesFormat,fontReplaceList.size)
                tvExportPdfDes.text = Html.fromHtml(des)
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        holderTop = rootView.findViewById(R.id.holder_top)
        llExportWithoutWatermark = rootView.findViewById(R.id.ll_export_without_watermark)
        tvExportWithWatermark = rootView.findViewById(R.id.tv_export_with_watermark)
        tvExportPdfDes = rootView.findViewById(R.id.tv_export_pdf_des)
        eqxPageWidget = rootView.findViewById(R.id.eqx_page_widget)
        ivWatermarkFullScreen = rootView.findViewById(R.id.iv_watermark_full_screen)
        rlPageWidget = rootView.findViewById(R.id.rl_page_widget)
        viewCover = rootView.findViewById(R.id.view_cover)
    }

    override fun onPageCount(count: Int) {

    }

    override fun showPageList(pageListBean: PageListBean?, material: EditorPaidMaterial?, copyright: Copyright?) {
        val pageList = pageListBean?.list
        // With no pages this dismisses the loading indicator and returns.
        if (pageList.isNullOrEmpty()) {
            dismissLoading()
            return
        }
        // Pages flagged as mock dialog, PIP or flash are removed before anything else. If nothing
        // is left, the method returns after the loading indicator has been dismissed.
        pageList.removeAll {
            it.isMockDialog || it.isUsedPip || it.isUsedFlash
        }
        dismissLoading()
        if (pageList.isEmpty()) return
        EditorState.currentPage = pageList[0]
        MenuManager.handleCommand(2)
        try {
            EditorState.setPages(pageList)
            currentPage = pageList[0]
            this.pageList.clear()
            this.pageList.addAll(pageList)
            // The first page is rendered with initialRender true, so it only shows as a preview
            // and no bitmap is captured.
            renderPage(currentPage, true)
            if(AccountManager.getInstance().isEnterpriseUser()){
                ivWatermarkFullScreen.visibility = View.GONE
            }else{
                ivWatermarkFullScreen.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * The scale must be fitted before adjustPageWidgetSize reads CrashReport2's page size. The
     * page widget is bound to the activity before the data requests can trigger rendering.
     */
    override fun initData() {
        PageScaleHelper.fitMobileScale()
        adjustPageWidgetSize()
        val isPdfExport = AccountManager.getInstance().isEnterpriseUser()
        if(isPdfExport){
            tvExportWithWatermark.visibility = View.GONE
        }else{
            tvExportWithWatermark.visibility = View.VISIBLE
        }
        eqxPageWidget?.setH5PdfPageFragment(mActivity)
        requestData()
    }

    /**
     * Rapid repeated clicks are dropped. holderTop has a listener but matches no branch, so its
     * clicks do nothing.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss()
        } else if(id == R.id.view_cover){

        } else if (id == R.id.tv_export_with_watermark){
            // The cover is shown and the dialog made non-cancelable so that the capture chain
            // cannot be interrupted. Rendering restarts from currentPage, the first page kept by
            // showPageList.
            viewCover.visibility = View.VISIBLE
            isCancelable = false
            renderPage(currentPage, false)
        } else if (id == R.id.ll_export_without_watermark){
            // Enterprise users export through the same chain. Their watermark overlay is already
            // hidden, so their captures carry no watermark.
            if(AccountManager.getInstance().isEnterpriseUser()){
                viewCover.visibility = View.VISIBLE
                isCancelable = false
                renderPage(currentPage, false)
            }else{
                showBuyVipDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window background and status bar are made transparent, so that only the layout's own
        // content is drawn.
        val window = dialog?.window
        if (window != null) {
            window.setWindowAnimations(R.style.animate_dialog)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        holderTop.setOnClickListener(this)
        viewCover.setOnClickListener(this)
        llExportWithoutWatermark.setOnClickListener(this)
        tvExportWithWatermark.setOnClickListener(this)
    }

    /**
     * Hides the font-risk description text.
     */
    override fun showExportDialog() {
        tvExportPdfDes.visibility = View.GONE
    }

    override fun createPresenter(): PdfWorkPresenter {
        return PdfWorkPresenter()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_export_pdf
    }

    override fun showPdfUrl(url: String?) {
    }

    override fun showScenes(works: List<Scene>, index: Int) {
    }
}
