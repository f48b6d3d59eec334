package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.config2.AppStateStore
import app.editor.EditorState
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.BackgroundTask
import app.util.Logger
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.Middle
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import kotlin.math.max

/**
 * 编辑页Fragment
 */
class LdPageFragment : BaseFragment<BasePresenter<IBaseView, BaseModel>>() {

    lateinit var lpbwPage: LdPageBgWidget
    lateinit var lpwPage: LdPageWidget
    lateinit var flPageRoot: LdEditorFrameLayout
    // 页面内容
    lateinit var contentRoot: View

    /**
     * Captured by captureWaterMarkBitmap, whose scale uses this view's own width.
     */
    lateinit var contentWithWaterMark: View

    /**
     * Set in updateWaterMark to one of the two image views; before that, the visibility helpers
     * check isInitialized and return.
     */
    lateinit var waterMark: View

    lateinit var ivWatermark: ImageView
    lateinit var ivWatermarkFullScreen: ImageView

    /**
     * setBackground and setBackgroundMedia change its properties in place, so the change shows up
     * when the page is later reloaded.
     */
    var page: LdPage? = null
    var widgetHandleListener: LdEditorListener? = null
    /**
     * When this or its product is null, the watermark is hidden.
     */
    var copyright: Copyright? = null

    private var hPadding = 0
    private var vPadding = 0

    override fun getRootView(): Int = LayoutIds.fragment_ld_edit_page

    override fun createPresenter(): BasePresenter<IBaseView, BaseModel>? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        lpbwPage = rootView.findViewById(ResourceIds.lpbw_page)
        lpwPage = rootView.findViewById(ResourceIds.lpw_page)

        flPageRoot = rootView.findViewById(ResourceIds.fl_page_root)

        ivWatermark = rootView.findViewById(ResourceIds.iv_watermark)
        ivWatermarkFullScreen = rootView.findViewById(ResourceIds.iv_watermark_full_screen)

        contentRoot = rootView.findViewById(ResourceIds.content_root)
        contentWithWaterMark = rootView.findViewById(ResourceIds.content_with_water_mark)
    }

    override fun initData() {
        // 内容边距
        val bundle = arguments
        if (bundle != null) {
            hPadding = bundle.getInt("h_padding", 0)
            vPadding = bundle.getInt("v_padding", 0)
        }

        // Without arguments, both paddings stay at 0.
        flPageRoot.setPadding(hPadding, vPadding, hPadding, vPadding)

        // Copied only here; assigning widgetHandleListener afterwards does not reach lpwPage.
        lpwPage.ldWidgetHandleListener = widgetHandleListener

        reloadPage()
    }

    override fun setListener() {
        // Any touch that reaches the frame clears the selection. Returning false leaves the touch
        // unconsumed, so normal handling still runs.
        flPageRoot.setOnTouchListener { _, _ ->
            deselectWidget()
            false
        }
    }

    fun reloadPage() {
        applyPageData()

        updateWaterMark()
    }

    /**
     * A null page, element list or background leaves the matching widget as it was; nothing is
     * cleared.
     */
    private fun applyPageData() {
        // 应用视图数据
        page?.elements?.let { elementData ->
            lpwPage.setLdPageData(elementData)
        }

        // 应用背景
        page?.properties?.background?.let { bgElement ->
            lpbwPage.setBgElement(bgElement)
        }
    }

    /**
     * 更新水印
     */
    private fun updateWaterMark() {
        // 计算水印大小
        val previewWidth = 0.45f * EditorState.offsetX
        // The height keeps a fixed 396:102 ratio to the width. Example: offsetX 1000 gives 450 by
        // 115 after truncation.
        val previewHeight = previewWidth * 102 / 396

        ivWatermark.layoutParams = (ivWatermark.layoutParams)?.apply {
            width = previewWidth.toInt()
            height = previewHeight.toInt()
        }

        // Only the config value "1" selects the small image; a null config falls to the
        // full-screen one.
        waterMark = if ("1" == AppStateStore.instance.appConfig?.printMarkCoverStyle) {
            ivWatermark
        } else {
            ivWatermarkFullScreen
        }

        updateWaterMarkVisibility()
    }

    private fun updateWaterMarkVisibility() {
        if (!::waterMark.isInitialized) {
            return
        }

        // 更新版权水印
        if (AccountManager.getInstance().isEnterpriseUser || copyright?.product == null) {
            waterMark.visibility = View.GONE
        } else {
            waterMark.visibility = View.VISIBLE
        }
    }

    /**
     * 保存封面
     */
    fun saveCoverAsUri(callback: (Uri?) -> Unit) {
        // Video widgets are reset on the calling thread first. The capture and the media store
        // insert then run in the background task. The callback receives null when the capture or
        // the insert fails.
        resetPageWidget()

        object : BackgroundTask<Uri?>() {
            override fun doInBackground(): Uri? {
                val bitmap = captureFrameBitmap() ?: return null

                return PictureUtil.insertBitmapToMediaStore(this@LdPageFragment.context?.contentResolver, bitmap, "", "")
            }

            override fun onResult(result: Uri?) {
                callback(result)
            }
        }.execute2()
    }

    /**
     * 捕捉画面
     */
    private fun captureFrameBitmap(): Bitmap? {
        // 放大4倍
        val scaleValue = max(EditorState.pageWidth, 640) * 4 * 1f / flPageRoot.width
        return PictureUtil.captureView(flPageRoot, scaleValue)
    }

    /**
     * Returns null once the fragment is detached, before any view is touched.
     */
    private fun captureContentRoot(): Bitmap? {
        if (!isAdded) {
            return null
        }

        // 确保图片为1080比例
        val scaleValue = max(EditorState.pageWidth, 1080) * 1f / flPageRoot.width
        return PictureUtil.captureView(contentRoot, scaleValue)
    }

    /**
     * 捕捉封面图
     */
    fun captureContentCover(): String? {
        val coverBitmap = captureContentRoot() ?: return null

        val coverName = "ld_cover_${System.currentTimeMillis()}"
        return PictureUtil.saveBitmapAsPng(coverName, coverBitmap)
    }

    /**
     * 捕捉带水印的内容
     */
    private fun captureWaterMarkBitmap(): Bitmap? {
        // 确保图片为1080比例
        val scaleValue = max(EditorState.pageWidth, 1080) * 1f / contentWithWaterMark.width
        return PictureUtil.captureView(contentWithWaterMark, scaleValue)
    }

    private fun hideWaterMark() {
        if (!::waterMark.isInitialized) {
            return
        }

        waterMark.visibility = View.GONE
    }

    /**
     * 保存带水印的封面
     */
    fun captureWaterMarkCover(): String? {
        // Unlike captureContentCover, this has no isAdded check.
        val coverBitmap = captureWaterMarkBitmap() ?: return null

        val coverName = "ld_cover_${System.currentTimeMillis()}"
        return PictureUtil.saveBitmapAsPng(coverName, coverBitmap)
    }

    fun resumePage() {
        if (!isAdded) {
            return
        }

        updateWaterMarkVisibility()
        lpwPage.refreshEditors()
        lpbwPage.updateWatermark()
    }

    fun pausePage() {
        if (!isAdded) {
            return
        }

        // Calls run in this order: hide this watermark, call resumeWidgets on the element widget,
        // then hide the background widget's watermark.
        hideWaterMark()
        lpwPage.resumeWidgets()
        lpbwPage.hideWatermark()
    }

    fun refreshWidgets() {
        lpwPage.pauseVideoWidgets()
    }

    fun resetPageWidget() {
        lpwPage.resumeVideoWidgets()
    }

    /**
     * 添加元素
     */
    fun addElement(element: LdElement) {
        lpwPage.addElement(element)
    }

    /**
     * 更新元素
     */
    fun updateElement(element: LdElement, index: Int) {
        // Passes the element and index straight to addElementAt.
        lpwPage.addElementAt(element, index)
    }

    /**
     * 移除元素
     */
    fun removeElement(element: LdElement) {
        lpwPage.removeWidgetByElement(element)
    }

    /**
     * Returns null when the page widget is not bound yet or when addElement throws; the exception
     * is logged rather than rethrown.
     */
    fun createWidgetFor(element: LdElement): LdBaseWidget? {
        if (::lpwPage.isInitialized) {
            try {
                return lpwPage.addElement(element)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        return null
    }

    fun clearPage() {
        if (!isAdded) {
            return
        }

        lpwPage.clearCopyright()
        lpbwPage.resetMiddle()
        copyright = null

        updateWaterMarkVisibility()
    }

    /**
     * 设置背景
     */
    fun setBackgroundMedia(
        url: String,
        pureUrl: String?,
        type: Int,
        hasCopyright: Boolean? = false
    ) {

        // Does nothing when page or its properties are null. A missing background is created with
        // an empty Middle, and its size is set to 0.2 only for type 0. After that, type, src and
        // pureSrc are always overwritten.
        page?.properties?.let {
            if (it.background == null) {
                it.background = Background().apply {
                    middle = Middle().apply {
                        if (type == 0) {
                            size = 0.2
                        }
                    }
                }
            }

            it.background?.apply {
                middle?.apply {
                    this.type = type
                    src = url
                    pureSrc = pureUrl
                    // Set only when goodsInfo already exists.
                    goodsInfo?.hasCopyright = hasCopyright

                    // For type 1, an existing crop is reset to the full offsetX by offsetY area; a
                    // null crop stays null.
                    if (type == 1) {
                        crop?.apply {
                            left = 0f
                            top = 0f
                            width = EditorState.offsetX.toFloat()
                            height = EditorState.offsetY.toFloat()
                        }
                    }
                }

                // Safe to call before the views are bound: the data is kept in page and applied by
                // the next reload.
                if (this@LdPageFragment::lpbwPage.isInitialized) {
                    lpbwPage.setBgElement(this)
                }
            }
        }
    }

    /**
     * 设置背景
     */
    fun setBackground(background: Background?) {
        page?.properties?.let {
            it.background = background

            // 应用背景
            it.background?.let { bgElement ->
                if (this@LdPageFragment::lpbwPage.isInitialized) {
                    lpbwPage.setBgElement(bgElement)
                }
            }
        }
    }

    fun findElementById(elementId: Long): LdElement? {
        // Returns the first match; null entries in the list are skipped.
        return page?.elements?.find { ld ->
            ld?.id == elementId
        }
    }

    fun indexOfWidget(widget: LdBaseWidget): Int {
        // Returns -1 when the widget is not in the list.
        return lpwPage.widgetsList.indexOf(widget)
    }

    fun deselectWidget() {
        if (::lpwPage.isInitialized) {
            lpwPage.deselectWidget()
        }
    }

    companion object

}
