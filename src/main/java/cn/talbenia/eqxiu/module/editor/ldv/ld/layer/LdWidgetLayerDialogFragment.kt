/*
 * Shows the editor's widgets as a list of layer rows and lets the user reorder, select or unlock
 * them. The caller fills widgetList, and optionally ldElements and the callbacks, before initData
 * runs. initData binds widgetList to WidgetAdapter, which draws one preview per row: a scaled
 * shape, a cropped image thumbnail, text, or an icon and label. Dragging a row swaps entries in
 * that same widgetList, then rebuilds ldElements, zIndex and the view stacking from the new order.
 * Tapping a row dismisses the dialog and reports the widget, and every dismissal also fires
 * onDismissCallback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.layer

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.Crop
import cn.talbenia.eqxiu.lib.common.domain.ld.FramesWrapper
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogLdWidgetLayerBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.shape.LdShapeView
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.editor.date.DateFormatHelper
import app.editor.EditorState
import java.util.Collections
import app.util.BitmapUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

class LdWidgetLayerDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>() {
    private val binding: FragmentDialogLdWidgetLayerBinding by FragmentViewBinding(FragmentDialogLdWidgetLayerBinding::class.java, this)
    /**
     * Must be assigned before initData, or the lateinit access throws. The adapter and the drag
     * handler both work on this exact list, so reordering rows changes the caller's list in place.
     */
    lateinit var widgetList: ArrayList<LdBaseWidget>
    /**
     * When set, it is cleared and refilled in widget order after every drag step; when null, the
     * rebuild is skipped.
     */
    var ldElements: ArrayList<LdElement?>? = null
    lateinit var widgetAdapter: WidgetAdapter
    /**
     * Called from onDismiss, so it runs however the dialog closes: a row tap, a tap on the
     * container or a system dismiss.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Invoked when a row's lock icon is tapped; the adapter then redraws every row so any lock
     * change shows.
     */
    var onLockStatusClick: (() -> Unit)? = null
    /**
     * Receives the tapped widget after the dialog has already been dismissed.
     */
    var onWidgetSelected: ((LdBaseWidget) -> Unit)? = null
    var onActionDone: (() -> Unit)? = null

    /**
     * Fills each recycled row with a preview chosen by the element's type string, plus the lock
     * icon.
     */
    inner class WidgetAdapter(layoutResId: Int, data: ArrayList<LdBaseWidget>) : BaseQuickAdapter<LdBaseWidget, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: LdBaseWidget) {
            val mContentView = helper.getView<RelativeLayout>(R.id.rl_content_root)
            val mImageView: ImageView = helper.getView<ImageView>(R.id.iv_widget_img)
            val mShapeView: LdShapeView = helper.getView<LdShapeView>(R.id.sv_img)
            val mTextView: TextView = helper.getView<TextView>(R.id.tv_widget_text)
            val mTextLayout: View = helper.getView(R.id.ll_widget_content)
            val mIconImageView = helper.getView<ImageView>(R.id.iv_widget_icon)
            val mStatusView = helper.getView<ImageView>(R.id.iv_lock_status)
            val mTextViewContent = helper.getView<TextView>(R.id.tv_widget_type)
            // Rows are recycled, so every preview view is hidden first, and each branch below
            // makes exactly one visible again.
            val views = arrayOf<View>(mImageView, mShapeView, mTextView, mTextLayout)
            for (view in views) {
                view.visibility = View.GONE
            }
            item.ldElement?.type.also {
                when (it) {
                    LdWidgetType.TYPE_SHAPE.value -> {
                        mShapeView.visibility = View.VISIBLE
                        // Shape previews fit a 54dp square, the same box scaleToThumbnail uses.
                        val wRatio = 54
                        val hRatio = 54
                        val dpToPxWidth: Int = ViewUtils.dip2px(this@LdWidgetLayerDialogFragment.context, wRatio)
                        val dpToPxHeight: Int = ViewUtils.dip2px(this@LdWidgetLayerDialogFragment.context, hRatio)
                        val realWidth: Int = item.mWidgetWidth
                        val realHeight: Int = item.mWidgetHeight
                        // Dividing both sides by the larger ratio keeps the aspect ratio and makes
                        // the longer side fill the box. Example at density 2 (box 108 px): a
                        // 300x150 widget gives ratios 2.78 and 1.39, so it is drawn at 108x54. A
                        // widget smaller than the box has a ratio below 1 and is enlarged. A 0x0
                        // widget gives 0/0 = NaN, which toInt turns into 0.
                        val rWidth: Float = realWidth / dpToPxWidth.toFloat()
                        val rHeight: Float = realHeight / dpToPxHeight.toFloat()
                        val baseRatio = Math.max(rWidth, rHeight)
                        var realShowWidth: Float = realWidth / baseRatio
                        var realShowHeight: Float = realHeight / baseRatio
                        val layoutParams = mShapeView.getLayoutParams()
                        if (layoutParams != null) {
                            layoutParams.width = realShowWidth.toInt()
                            layoutParams.height = realShowHeight.toInt()
                        }
                        mShapeView.setLayoutParams(layoutParams)
                        // The double-bang throws if the element is null, though the branch was
                        // reached through its non-null type.
                        mShapeView.bindElement(item.ldElement!!)
                    }
                    LdWidgetType.TYPE_IMAGE_CONTAINER.value -> {
                        mImageView.visibility = View.VISIBLE
                        val element: LdElement = item.ldElement!!
                        val frames: FramesWrapper? = element.property?.frames
                        // A null src loads an empty URL. Local paths load as they are, and remote
                        // ones go through PictureUtil.toCutUrl.
                        val src = frames?.frame0?.src
                        val imageUrl = if (src == null) "" else if (ImageInfo.isLocalPicture(src)) src else PictureUtil.toCutUrl(src)
                        // SIZE_ORIGINAL makes Glide deliver the full-size bitmap, and the crop
                        // rectangle below is applied to those pixels. Overriding onResourceReady
                        // replaces the default behaviour of setting the raw bitmap.
                        Glide.with(this@LdWidgetLayerDialogFragment.context).load(imageUrl).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(object : BitmapImageViewTarget(mImageView) {
                            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                if (resource == null) {
                                    return
                                }
                                // Image containers keep their crop on frame0 of the frames
                                // wrapper, not on the property itself.
                                val crop: Crop? = element.property?.frames?.frame0?.crop
                                if (crop == null) {
                                    val frameBitmap: Bitmap = scaleToThumbnail(resource)
                                    mImageView.setImageBitmap(frameBitmap)
                                } else {
                                    try {
                                        val originWidth: Int = resource.getWidth()
                                        val originHeight: Int = resource.getHeight()
                                        val startX = crop.left.toInt()
                                        val startY = crop.top.toInt()
                                        // Width and height are clipped to the pixels left after
                                        // the offset. Example: a bitmap 800 wide with left 700 and
                                        // crop width 200 yields min(100, 200) = 100. A negative
                                        // offset, or one past the bitmap edge, makes createBitmap
                                        // throw.
                                        val frameBitmap: Bitmap = Bitmap.createBitmap(resource, startX, startY, Math.min(originWidth - startX, crop.width.toInt()), Math.min(originHeight - startY, crop.height.toInt()))
                                        val scaledBitmap = scaleToThumbnail(frameBitmap)
                                        mImageView.setImageBitmap(scaledBitmap)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        val scaledBitmap: Bitmap = scaleToThumbnail(resource)
                                        mImageView.setImageBitmap(scaledBitmap)
                                    }
                                }
                            }
                        })
                    }
                    LdWidgetType.TYPE_IMAGE.value -> {
                        mImageView.visibility = View.VISIBLE
                        val element: LdElement = item.ldElement!!
                        val property: Property? = element.property
                        // A non-empty pureSrc wins over src.
                        val src = if (!TextUtils.isEmpty(property?.pureSrc)) element.property?.pureSrc else element.property?.src
                        val imageUrl = if (src == null) "" else if (ImageInfo.isLocalPicture(src)) src else PictureUtil.toCutUrl(src)
                        Glide.with(this@LdWidgetLayerDialogFragment.context).load(imageUrl).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(object : BitmapImageViewTarget(mImageView) {
                            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                if (resource == null) {
                                    return
                                }
                                // Unlike the container case, the crop is read straight from the
                                // property, and the double-bang throws if the property is null.
                                val crop: Crop? = element.property!!.crop
                                if (crop == null) {
                                    val frameBitmap: Bitmap = scaleToThumbnail(resource)
                                    mImageView.setImageBitmap(frameBitmap)
                                } else {
                                    try {
                                        val originWidth: Int = resource.getWidth()
                                        val originHeight: Int = resource.getHeight()
                                        val startX = crop.left.toInt()
                                        val startY = crop.top.toInt()
                                        val frameBitmap: Bitmap = Bitmap.createBitmap(resource, startX, startY, Math.min(originWidth - startX, crop.width.toInt()), Math.min(originHeight - startY, crop.height.toInt()))
                                        val scaledBitmap = scaleToThumbnail(frameBitmap)
                                        mImageView.setImageBitmap(scaledBitmap)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        val scaledBitmap: Bitmap = scaleToThumbnail(resource)
                                        mImageView.setImageBitmap(scaledBitmap)
                                    }
                                }
                            }
                        })
                    }
                    LdWidgetType.TYPE_TEXT.value, LdWidgetType.TYPE_ART_TEXT.value -> {
                        mTextView.visibility = View.VISIBLE
                        val textContent: String? = item.ldElement?.property?.content
                        // Plain and art text both show the element's content through
                        // StringUtils.toDisplayText.
                        mTextView.setText(StringUtils.toDisplayText(textContent))
                    }
                    LdWidgetType.TYPE_DATE_WIDGET.value -> {
                        mTextView.visibility = View.VISIBLE
                        val textContent: String? = item.ldElement?.property?.content
                        // Empty date content falls back to the year-month-day format value, and
                        // DateFormatHelper.formatDate renders the date from that string.
                        mTextView.setText(DateFormatHelper.formatDate((if (!TextUtils.isEmpty(textContent)) textContent else LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value)!!))
                    }
                    else -> {
                        // Types with no visual preview show an icon and a label from
                        // getWidgetTypeInfo.
                        mTextLayout.visibility = View.VISIBLE
                        val (value: String, strId: Int) = getWidgetTypeInfo(item)
                        mIconImageView.setImageResource(strId)
                        mTextViewContent.text = value
                    }
                }
            }
            // The lock icon only appears for locked widgets. Its drawable depends on
            // EditorState.enabled, not on the widget.
            mStatusView.visibility = if (item.isLocked()) View.VISIBLE else View.GONE
            mStatusView.setImageResource(if (EditorState.enabled) R.drawable.ic_lock_locked_widget_layer else R.drawable.ic_lock_unlocked_widget_layer)
            // Registering the lock icon as a child view is what routes its taps to
            // onItemChildClick in initData.
            helper.addOnClickListener(R.id.iv_lock_status)
        }

        // Label and icon for widgets that have no preview of their own
        private fun getWidgetTypeInfo(widget: LdBaseWidget): Pair<String, Int> {
            // QR codes get their own label and icon; any other type falls into the generic one.
            return if (widget.ldElement?.type == LdWidgetType.TYPE_QR_CODE.value) {
                Pair("二维码", R.drawable.ic_form_add_menu_item_qrcode)
            } else {
                Pair("电脑端组件", R.drawable.ic_pc_widget)
            }
        }

        /**
         * Only downscales, and only by width. Example: a 540 px wide bitmap with a 108 px box gets
         * scale 0.2. A bitmap no wider than the box, or any scaling error, returns the input
         * unchanged.
         */
        private fun scaleToThumbnail(bitmap: Bitmap): Bitmap {
            try {
                val dpToPx: Int = ViewUtils.dip2px(this@LdWidgetLayerDialogFragment.context, 54)
                if (bitmap.getWidth() > dpToPx) {
                    val rScale = dpToPx * 1.0f / bitmap.getWidth()
                    // Guards against zero-sized bitmaps before scaling.
                    if (rScale > 0 && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                        return BitmapUtils.scaleBitmap(bitmap, rScale)
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
            return bitmap
        }
    }

    /**
     * Wires the list, click handling and drag reordering. It reads widgetList, so that list must
     * already be set.
     */
    override fun initData() {
        widgetAdapter = WidgetAdapter(R.layout.rv_item_widget_layer_ld, widgetList)
        val widgetLs = binding.widgetList
        // With reverseLayout, index 0 sits at the bottom and the last widget, the topmost in
        // z-order, sits at the top.
        widgetLs.setLayoutManager(LinearLayoutManager(widgetLs.context, RecyclerView.VERTICAL, true))
        widgetLs.setAdapter(widgetAdapter)
        widgetLs.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Fast repeated taps are ignored so the lock callback does not fire twice.
                if (ViewUtils.isFastClick()) {
                    return
                }
                when (view.id) {
                    R.id.iv_lock_status -> {
                        onLockStatusClick?.invoke()
                        // A full refresh, because the lock callback may change the state of rows
                        // other than the tapped one.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val widget = adapter.getItem(position) as LdBaseWidget
                // While EditorState.enabled is true, a locked widget cannot be picked. A toast
                // points to the lock icon, and the dialog stays open.
                if (EditorState.enabled && widget.isLocked()) {
                    ViewUtils.showToast("点击左侧小锁，解锁后可编辑该组件")
                    return
                }
                // The dialog closes before the callback runs, so the callback sees it already
                // dismissed.
                dismissAllowingStateLoss()
                onWidgetSelected?.invoke(widget)
            }
        })
        val callback = object : ItemTouchHelper.Callback() {
            // Rows can be dragged up or down, and swiping is disabled by passing 0.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipFlags = 0
                return makeMovementFlags(dragFlags, swipFlags)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPos: Int = viewHolder.getAdapterPosition()
                val toPos: Int = target.getAdapterPosition()
                // Adjacent swaps shift the item one slot at a time. Example: from 1 to 4 swaps
                // (1,2), (2,3), (3,4), so the item lands at 4 and the rows between move down by
                // one. The reverse branch mirrors this.
                if (fromPos < toPos) {
                    for (i in fromPos until toPos) {
                        Collections.swap(widgetList, i, i + 1)
                    }
                } else {
                    for (i in fromPos downTo toPos + 1) {
                        Collections.swap(widgetList, i, i - 1)
                    }
                }
                // Tells the adapter about the move only after the backing list already matches it.
                widgetAdapter.notifyItemMoved(fromPos, toPos)
                // Rebuild the element list and z-order to follow the new list order
                ldElements?.clear()
                for (widget in widgetList.withIndex()) {
                    widget.value.bringToFront()
                    // zIndex is the list index plus one, so the first widget gets 1. Calling
                    // bringToFront in list order leaves the last widget on top. Widgets without an
                    // element add a null entry.
                    ldElements?.add(widget.value.ldElement?.also { it.css?.zIndex = widget.index + 1 })
                }
                return true
            }

            // Left empty because the swipe flags are 0, so this is never triggered.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(widgetLs)
        // Starts the view on the last widget, which the reversed layout puts at the top.
        widgetLs.scrollToPosition(widgetList.size - 1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Sets the dialog window's status bar colour, and only when a window exists.
        if (dialog.window != null) {
            dialog.window!!.statusBarColor = ViewUtils.getColor(R.color.c_edeff3)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window: Window? = dialog!!.window
            if (window != null) {
                val wm = window.attributes
                // A dim amount of 0 stops the dialog from darkening the editor behind it.
                wm?.dimAmount = 0f
                window.attributes = wm
            }
        }
    }

    /**
     * The dialog has no presenter; the callbacks carry all of its logic.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun isNeedLightTitleBar(): Boolean {
        return true
    }

    override fun setListener() {
        // Taps on the outer container close the dialog, debounced by dismissOnClick.
        binding.layerContainer.setOnClickListener { dismissOnClick(it) }
    }

    private fun dismissOnClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG: String = BaseDialogFragment::class.java.simpleName
    }
}
