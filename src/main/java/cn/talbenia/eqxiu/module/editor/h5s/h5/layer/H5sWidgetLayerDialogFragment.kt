/*
 * Shows the editor's widgets as a reorderable layer list inside a dialog, and keeps each widget's
 * z-index in step with its position in that list. The caller assigns widgetList and the callbacks,
 * and initData then wraps the list in WidgetAdapter and attaches click and drag handling. Tapping
 * a row selects that widget and closes the dialog; tapping the lock icon calls lockStatusCallback;
 * dragging a row swaps z-indexes and calls zIndexChangeCallback. Image elements get a thumbnail
 * through a URL chain (getImageUrl, then getPngImageUrl) and a Glide load whose cache decoder
 * crops the cached source file with computeCropRect.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.layer

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.databinding.FragmentDialogH5sWidgetLayerBinding
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.H5ShapeView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.ImageViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.redpacket.EditorState
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max
import app.util.ImageUrlBuilder
import app.util.IoUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

class H5sWidgetLayerDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    private val binding by FragmentViewBinding(FragmentDialogH5sWidgetLayerBinding::class.java, this)

    /**
     * Set in initData. It stays uninitialized until then, so nothing may touch it before initData
     * has run.
     */
    lateinit var widgetAdapter: WidgetAdapter
    /**
     * Must be assigned by the caller before initData runs, because it is read there without a
     * check. Drag moves reorder it in place, so the caller sees the new order after the dialog
     * closes.
     */
    lateinit var widgetList: ArrayList<BaseWidget>

    /**
     * Private and set only through setOnDismissCallback; onDismiss calls it whichever way the
     * dialog was closed.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Invoked when the lock icon of a row is tapped; the row list is redrawn straight afterwards.
     */
    var lockStatusCallback: (() -> Unit)? = null
    /**
     * Invoked after each single drag step, once the z-indexes of the two swapped widgets have been
     * changed.
     */
    var zIndexChangeCallback: (() -> Unit)? = null

    companion object {
        val TAG: String = BaseDialogFragment::class.java.simpleName
    }

    override fun getBindingRootView(): View? {
        return binding.root
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun isNeedLightTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        widgetAdapter = WidgetAdapter(R.layout.rv_item_widget_layer_h5, widgetList)
        binding.widgetList.apply {
            // With reverseLayout, index 0 is drawn at the bottom, so the last widget in the list
            // shows at the top of the panel.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            adapter = widgetAdapter
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Repeated taps inside the ViewUtils double-click window are dropped, so one
                    // widget is never selected twice.
                    if (ViewUtils.isFastDoubleClick()) {
                        return
                    }
                    // 图层面板中点击元素直接选中
                    val widget = adapter.getItem(position) as BaseWidget
                    // When EditorState.tipsEnabled is on, group-like widgets are treated as
                    // locked: the tap only shows a toast and selects nothing.
                    if (EditorState.tipsEnabled && widget.isGroupLike) {
                        ViewUtils.toast("点击左侧小锁，解锁后可编辑该组件")
                        return
                    }
                    // The dialog is dismissed first, then the widget is selected, so the selection
                    // is made in the editor behind the closed panel.
                    dismissAllowingStateLoss()
                    widget.selectWidget()
                }

                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    super.onItemChildClick(adapter, view, position)
                    if (ViewUtils.isFastDoubleClick()) {
                        return
                    }
                    if (view.id == R.id.iv_lock_status) {
                        lockStatusCallback?.invoke()
                        // A full refresh is used because the lock icon depends on the global
                        // EditorState.tipsEnabled, not on this one row, so every visible row may
                        // change.
                        adapter.notifyDataSetChanged()
                    }
                }
            })
        }
        // Allows vertical drag only. The swipe flags are 0, so onSwiped is never reached by a
        // swipe gesture.
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            // Called once for each neighbouring step of a drag. Example: moving from 1 to 3 runs
            // swap(1,2) and swap(2,3), so the dragged widget ends at 3 and the old items 2 and 3
            // drop to 1 and 2.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition

                val fromWidget = widgetList[fromPosition]
                val fromZIndex: Int
                val toZIndex: Int
                val toWidget = widgetList[toPosition]
                // A higher position is higher in the stack. Moving up, the dragged widget takes
                // the target's maxZIndex and the target takes the dragged widget's minZIndex.
                // Moving down, the two are mirrored.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(widgetList, i, i + 1)
                    }
                    fromZIndex = fromWidget.minZIndex
                    toZIndex = toWidget.maxZIndex
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(widgetList, i, i - 1)
                    }
                    fromZIndex = fromWidget.maxZIndex
                    toZIndex = toWidget.minZIndex
                }
                // Only the two widgets in the step get a new z-index; the ones in between keep
                // their values.
                fromWidget.setZIndex(toZIndex)
                toWidget.setZIndex(fromZIndex)
                widgetAdapter.notifyItemMoved(fromPosition, toPosition)
                // Calls bringToFront on each widget in the new list order, so the order of the
                // calls matches the list, ending with the topmost widget.
                widgetList.forEach {
                    it.bringToFront()
                }

                zIndexChangeCallback?.invoke()

                return true
            }

        }).attachToRecyclerView(binding.widgetList)
        // Scrolls to the last index, which the reversed layout places at the top of the panel.
        binding.widgetList.scrollToPosition(widgetList.size - 1)
    }

    /**
     * Binds one BaseWidget per row and shows one of three previews: text for text types, a cropped
     * image for "4", and a scaled shape for "h". The other types get an icon-and-label row
     * instead.
     */
    inner class WidgetAdapter(layoutResId: Int, data: ArrayList<BaseWidget>) : BaseQuickAdapter<BaseWidget, BaseViewHolder>(layoutResId, data) {

        /**
         * 返回组件名称和图标
         */
        private fun getWidgetLabelAndIcon(item: BaseWidget): Pair<String, Int> {
            // Title-based labels use the element's propertiesTitle or titleContent when it is
            // non-null, and a fixed label otherwise. Any type not matched here falls through to
            // the final else pair.
            return when (item.type) {
                "upload" -> Pair("上传图片", R.drawable.ic_pc_widget)
                "13" -> Pair("头像墙", R.drawable.ic_add_wx_head_image_wall)
                "8" -> Pair(item.element.propertiesTitle ?: "电话", R.drawable.ic_form_telephone_new)
                "6", "601" -> Pair(item.element.propertiesTitle ?: "提交按钮", R.drawable.ic_h5_submit_button)
                "r" -> Pair(item.element.titleContent ?: "单选", R.drawable.ic_form_add_menu_item_single_choice)
                "c" -> Pair(item.element.titleContent ?: "多选", R.drawable.ic_form_add_menu_item_multiple_choice)
                "z" -> Pair(item.element.titleContent ?: "下拉框", R.drawable.ic_form_add_menu_item_drop_down)
                "j", "k" -> Pair(item.element.titleContent ?: "投票", R.drawable.ic_h5_vote)
                "d" -> Pair("浏览次数", R.drawable.ic_eyes)
                in listOf("501", "502", "503", "504", "505", "506", "507", "508", "5") -> Pair(item.element.formContent, R.drawable.ic_h5_input_box)
                "u" -> Pair("画板", R.drawable.ic_widget_h5_palette)
                "a" -> Pair("评分", R.drawable.ic_widget_h5_score)
                "s" -> Pair("音效", R.drawable.ic_widget_h5_sound)
                "l" -> Pair(item.element.propertiesTitle ?: "链接", R.drawable.ic_add_link_h5)
                "e" -> Pair("计时", R.drawable.ic_widget_h5_counter)
                "w01", "w02" -> Pair("微信语音", R.drawable.ic_widget_h5_wx_sound)
                "i" -> Pair("点赞", R.drawable.ic_widget_h5_praise)
                "10" -> Pair("随机事件", R.drawable.ic_widget_h5_random)
                "group" -> Pair("图文组合", R.drawable.ic_widget_h5_group)
                "m" -> Pair("地图", R.drawable.ic_add_map)
                "b" -> Pair("留言板", R.drawable.ic_add_msg_board)
                "401" -> Pair("微信头像", R.drawable.ic_add_wx_icon)
                "403" -> Pair("微信图片", R.drawable.ic_pc_widget)
                "n11" -> Pair("打赏", R.drawable.ic_add_reward)
                "2021" -> Pair("微信红包", R.drawable.ic_tool_wx_red_paper)
                "26" -> Pair("自说字画", R.drawable.ic_widget_h5_lyrics)
                "12" -> Pair("手机号验证", R.drawable.ic_form_add_menu_item_sms_verification)
                "23" -> Pair("二维码", R.drawable.ic_form_add_menu_item_qrcode)
                "barrage" -> Pair("弹幕", R.drawable.ic_bullet_chat)
                "o" -> Pair("视频", R.drawable.ic_add_video)
                "27" -> Pair("立体魔方", R.drawable.icon_magic_cube)
                "66" -> Pair("抽奖", R.drawable.ic_lottery)
                "24" -> Pair("点击截图", R.drawable.ic_widget_h5_screen_shot)
                "38" -> Pair("实时对话", R.drawable.ic_realtime_chat)
                else -> Pair("电脑端组件", R.drawable.ic_pc_widget)
            }
        }

        /**
         * Rows are recycled, so every call first resets visibility and then shows only the views
         * that fit item.type.
         */
        override fun convert(helper: BaseViewHolder, item: BaseWidget) {
            val ivImg = helper.getView<ImageView>(R.id.iv_widget_img)
            val tvText = helper.getView<TextView>(R.id.tv_widget_text)
            val svImg = helper.getView<H5ShapeView>(R.id.sv_img).apply {
                setRemoveBitmapOnDetach(false)
            }
            val llContent = helper.getView<View>(R.id.ll_widget_content)
            val ivIcon = helper.getView<ImageView>(R.id.iv_widget_icon)
            val ivLockStatus = helper.getView<ImageView>(R.id.iv_lock_status)
            val tvType = helper.getView<TextView>(R.id.tv_widget_type)
            // Hides the three previews and the label row, so views left visible by a reused holder
            // from another type never carry over.
            listOf(ivImg, tvText, svImg, llContent).forEach { it.visibility = View.GONE }
            // Types with their own preview skip the icon-and-label row. All other types get it,
            // filled from getWidgetLabelAndIcon.
            when (item.type) {
                "4", "h", "1", "2", "7", "201" -> Unit
                else -> {
                    llContent.visibility = View.VISIBLE
                    val pair = getWidgetLabelAndIcon(item)
                    ivIcon.setImageResource(pair.second)
                    tvType.text = pair.first
                }
            }

            when (item.type) {
                "1", "2", "7", "201" -> {
                    tvText.visibility = View.VISIBLE
                    // A null element content shows as empty text.
                    tvText.text = StringUtils.nullToEmpty(item.element.content)
                }
                "4" -> {
                    ivImg.visibility = View.VISIBLE
                    loadElementImage(ivImg, item.element)
                }
                "h" -> {
                    svImg.visibility = View.VISIBLE
                    val maxWidth = ViewUtils.dp(this@H5sWidgetLayerDialogFragment.context, 54)
                    val maxHeight = ViewUtils.dp(this@H5sWidgetLayerDialogFragment.context, 54)
                    val originalWidth = item.widthFromCss
                    val originalHeight = item.heightFromCss
                    // Fits the shape into a 54dp square while keeping its aspect ratio. Example at
                    // 2x density (108px box) with 200x100: ratio = max(1.85, 0.93) = 1.85, which
                    // gives about 108x54. A ratio below 1 scales small shapes up.
                    val ratio = max(1f * originalWidth / maxWidth, 1f * originalHeight / maxHeight)
                    val width = originalWidth / ratio
                    val height = originalHeight / ratio
                    // Only applied when the view already has layout params; with null params the
                    // size is left as it is.
                    svImg.layoutParams = svImg.layoutParams?.apply {
                        this.width = width.toInt()
                        this.height = height.toInt()
                    }
                    svImg.setElement(item.element)
                }
            }
            // The lock icon is shown only for group-like widgets. Its image follows the global
            // tipsEnabled flag.
            ivLockStatus.visibility = if (item.isGroupLike) View.VISIBLE else View.GONE
            ivLockStatus.setImageResource(if (EditorState.tipsEnabled) R.drawable.ic_lock_locked_widget_layer else R.drawable.ic_lock_unlocked_widget_layer)
            // Registers the lock icon for child clicks, which are routed to onItemChildClick in
            // initData.
            helper.addOnClickListener(R.id.iv_lock_status)
        }
    }

    /**
     * Any exception thrown while building the URL or starting the load is logged, and the
     * ImageView keeps whatever it showed before.
     */
    private fun loadElementImage(ivImg: ImageView, element: ElementBean) {
        try {
            val url = getPngImageUrl(element)
            loadBitmapInto(ivImg, url!!, element)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    @Throws(IOException::class)
    private fun decodeRegion(inputStream: InputStream, element: ElementBean): Bitmap {
        // The stream is shared with the decoder instead of being copied; the caller closes it
        // after decodeRegion returns.
        val decoder = BitmapRegionDecoder.newInstance(inputStream, true)
        val decodeBitmapOptions = BitmapFactory.Options()
        try {
            // The cropped region is decoded with a sample size from calcSampleSize, so the
            // thumbnail is not decoded at full resolution.
            val sampleSize = calcSampleSize(decoder!!.width, decoder.height, element)
            decodeBitmapOptions.inSampleSize = sampleSize
            return decoder.decodeRegion(getCropRect(decoder.width, decoder.height, element), decodeBitmapOptions)
        } finally {
            // The decoder is freed once the region bitmap has been produced; the returned bitmap
            // stays usable.
            decoder?.recycle()
        }
    }

    /**
     * Divides each image side by 50dp and takes the smaller factor. Example with 1000x800 at 3x
     * density (150px): min(6, 5) = 5. Results of 0 or 1 mean no downsampling.
     */
    private fun calcSampleSize(elementWidth: Int, elementHeight: Int, element: ElementBean): Int {
        val cssWidth = ViewUtils.dp(50)
        val cssHeight = ViewUtils.dp(50)
        return Math.min(elementWidth / cssWidth, elementHeight / cssHeight)
    }

    /**
     * Passes the element's css size as the visible frame for computeCropRect.
     */
    private fun getCropRect(elementWidth: Int, elementHeight: Int, element: ElementBean): Rect {
        return computeCropRect(
            elementWidth,
            elementHeight,
            element.css.width,
            element.css.height,
            element
        )
    }

    /**
     * 根据图片裁剪样式计算在原图中的解码区域
     */
    private fun computeCropRect(
        elementWidth: Int,
        elementHeight: Int,
        cssWidth: Int,
        cssHeight: Int,
        element: ElementBean
    ): Rect {
        // A missing size reads as 0 and falls back to the css size, so it never divides by zero.
        val imgWidth = element.properties.imgStyle.width?.toInt()?.takeIf { it != 0 } ?: cssWidth
        val imgHeight = element.properties.imgStyle.height?.toInt()?.takeIf { it != 0 } ?: cssHeight
        val original = element.properties.imgStyle.marginTop?.toInt() ?: 0
        val imgLeft = element.properties.imgStyle.marginLeft?.toInt() ?: 0

        // Maps the margins and frame of the style space into pixels of the decoded image. Example:
        // a 1000px-wide image, imgWidth 500, cssWidth 250, marginLeft -100: left = |100*1000/500|
        // = 200 and width = 1000*250/500 = 500, so the crop spans 200..700.
        val elementWidthF = elementWidth.toFloat()
        val imgWidthF = imgWidth.toFloat()
        val left = abs((-imgLeft * elementWidthF / imgWidthF).toInt())
        val elementHeightF = elementHeight.toFloat()
        val imgHeightF = imgHeight.toFloat()
        val top = abs((-original * elementHeightF / imgHeightF).toInt())
        var width = (elementWidthF * cssWidth / imgWidthF).toInt()
        var height = (elementHeightF * cssHeight / imgHeightF).toInt()

        // Clamps the region so it does not run past the right or bottom edge of the image.
        if (left + width > elementWidth) {
            width = elementWidth - left
        }
        if (top + height > elementHeight) {
            height = elementHeight - top
        }
        // A region that clamps to zero or less is replaced by a fixed non-empty size, so the Rect
        // is never empty.
        if (width <= 0) {
            width = 88
        }
        if (height <= 0) {
            height = 88
        }
        return Rect(left, top, left + width, top + height)
    }

    /**
     * 获取元素图片的缩略图地址
     */
    private fun getImageUrl(element: ElementBean?): String? {
        // A null element or an empty src yields an empty string, never null.
        if (element == null) {
            return ""
        }
        val properties = element.properties
        if (TextUtils.isEmpty(properties.src)) {
            return ""
        }
        val imgStyle = properties.imgStyle
        // A local path under /storage/ is returned unchanged, without any URL processing.
        if (properties.src?.startsWith("/storage/") == true) {
            return properties.src
        }
        var url = PictureUtil.toCutUrl(properties.src)
        // A GIF gets a format=png parameter, so its preview is a still image.
        if (url.contains(".gif")) {
            val builder = ImageUrlBuilder(url)
            builder.addParam("format", "png")
            url = builder.build()
        } else {
            if (imgStyle != null) {
                // A URL that already carries thumbnail processing is kept as is. One that carries
                // crop or cut gets a "/WxH>" size suffix at twice the image style size. Any other
                // URL is rebuilt by buildThumbnailUrl.
                if (url.contains("?") && (url.contains("thumbnail") || url.contains("crop") || url.contains("cut"))) {
                    if (!url.contains("thumbnail")) {
                        val size = computeImageSize(element, imgStyle)
                        if (size[0] > 0 && size[1] > 0) {
                            url = String.format("%s/%sx%s>", url, size[0] * 2, size[1] * 2)
                        }
                    }
                } else {
                    url = buildThumbnailUrl(element, url, imgStyle)
                }
            }
        }
        return url
    }

    /**
     * Example: for an image style of 120x80, "a.jpg?x" becomes
     * "a.jpg?imageMogr2/auto-orient/thumbnail/240x160>". A non-positive size returns the URL
     * unchanged.
     */
    private fun buildThumbnailUrl(element: ElementBean, url: String, imgStyle: ImgStyleBean): String {
        val size = computeImageSize(element, imgStyle)
        return if (size[0] <= 0 || size[1] <= 0) {
            url
        } else {
            // Drops any existing query, so the thumbnail parameters start a new one.
            val fixedUrl = url.split("\\?".toRegex(), 0).toTypedArray()[0]
            String.format("%s?imageMogr2/auto-orient/thumbnail/%sx%s>", fixedUrl, size[0] * 2, size[1] * 2)
        }
    }

    /**
     * Falls back to the css size when the style has no width or height. Only the first two entries
     * are read by the URL builders.
     */
    private fun computeImageSize(element: ElementBean, imgStyle: ImgStyleBean): IntArray {
        val cssWidth = element.css.width
        val cssHeight = element.css.height
        val imgWidth = imgStyle.width?.toInt() ?: cssWidth
        val imgHeight = imgStyle.height?.toInt() ?: cssHeight
        val top = imgStyle.marginTop?.toInt() ?: 0
        val left = imgStyle.marginLeft?.toInt() ?: 0
        return intArrayOf(imgWidth, imgHeight, cssWidth, cssHeight, -left, -top)
    }

    /**
     * The memory cache is skipped and only the source is cached on disk. The cache decoder then
     * turns that cached file into a cropped bitmap.
     */
    private fun loadBitmapInto(ivImg: ImageView, url: String, element: ElementBean) {
        Glide.with(this)
            .load(url)
            .asBitmap()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .cacheDecoder(object : ResourceDecoder<File, Bitmap> {
                // A failed decode is printed and returns null, so no bitmap is delivered for that
                // load.
                override fun decode(file: File?, width: Int, height: Int): Resource<Bitmap>? {
                    var fis: FileInputStream? = null
                    try {
                        fis = FileInputStream(file)
                        val bitmap = decodeRegion(fis, element)
                        // The bitmap is wrapped with Glide's bitmap pool, so Glide can reuse it
                        // when the resource is released.
                        return BitmapResource(bitmap, Glide.get(context).bitmapPool)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        IoUtils.closeQuietly(fis)
                    }
                    return null
                }

                // A fixed id shared by every load made through this decoder.
                override fun getId(): String {
                    return "cache_decoder"
                }
            })
            .into(BitmapImageTarget(ivImg))
    }

    /**
     * Sets the decoded bitmap straight onto the ImageView; a null bitmap clears it.
     */
    private class BitmapImageTarget constructor(private val imageView: ImageView) : ImageViewTarget<Bitmap>(imageView) {
        override fun setResource(bitmap: Bitmap?) {
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Adds a PNG conversion step unless the URL already names a format or a jpg/jpeg/png
     * extension. The step is joined with "|" after existing imageMogr2 processing, with "&" after
     * another query, and with "?" otherwise.
     */
    fun getPngImageUrl(element: ElementBean): String? {
        val url = getImageUrl(element) ?: return null
        val formatString = when {
            url.contains("format") -> ""
            url.contains(".jpg") -> ""
            url.contains(".jpeg") -> ""
            url.contains(".png") -> ""
            url.contains("imageMogr2") -> "|imageMogr2/format/png"
            url.contains("?") -> "&imageMogr2/format/png"
            else -> "?imageMogr2/format/png"
        }
        return url + formatString
    }

    override fun onStart() {
        super.onStart()
        // Turns the background dim off. The attributes are written back because a change to the
        // copy takes effect only once the window's attributes are set again.
        dialog?.window?.apply {
            val layoutParams = attributes
            if (layoutParams != null) {
                layoutParams.dimAmount = 0f
            }
            attributes = layoutParams
        }
    }

    override fun setListener() {
        // Tapping the container around the list closes the panel, with the same double-click guard
        // as the rows.
        binding.container.setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs the caller's callback after the base dismissal handling, for every way the dialog
     * closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * Sets the status bar color of the dialog's own window, which exists only after the base
     * dialog has been created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.statusBarColor = ViewUtils.getColor(R.color.c_edeff3)
        }
        return dialog
    }

    /**
     * Passing null removes the callback.
     */
    fun setOnDismissCallback(onDismissCallback: (() -> Unit)?) {
        dismissCallback = onDismissCallback
    }
}
