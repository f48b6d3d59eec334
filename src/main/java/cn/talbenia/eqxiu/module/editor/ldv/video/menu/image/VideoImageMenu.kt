/*
 * Shows the editing menu for an image element in the video editor. Crop and change taps are passed
 * on to an external ImageEditListener. The fillet and frame taps open a shared corner/border
 * submenu on the matching tab, and every slider or color change goes straight to the widget. Each
 * sync first takes a snapshot of the element with SerializationUtils.clone. Cancel restores the
 * background and border fields from that snapshot, while confirm keeps the live edits.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ColorValue
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

/**
 * 图片菜单
 */
class VideoImageMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : BaseVideoMenu(context, attrs), View.OnClickListener, BaseMenuView.CancelListener,
    BaseMenuView.ConfirmListener {

    /**
     * Assigned only in getContentView; any call that reaches it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuCornerBorder: CornerBorderMenu

    /**
     * Snapshot that onCancel restores from, replaced on every syncBorderFromElement.
     */
    var originVideoElement: VideoElement? = null

    override fun getMenuType(): String = "image"

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_image_new, this, false)
        val ld_crop_image: LinearLayout = view.findViewById(ResourceIds.ld_crop_image)
        val ld_change_image: LinearLayout = view.findViewById(ResourceIds.ld_change_image)
        val ld_img_fillet: LinearLayout = view.findViewById(ResourceIds.ld_img_fillet)
        val ld_img_frame: LinearLayout = view.findViewById(ResourceIds.ld_img_frame)
        //隐藏抠图
        view.findViewById<View>(ResourceIds.ld_cutout_image).visibility = View.GONE

        menuCornerBorder = view.findViewById(ResourceIds.menu_corner_border)
        menuCornerBorder.cancelListener = this
        menuCornerBorder.confirmListener = this
        //切换至圆角时、需刷新最大值
        menuCornerBorder.onTabSelectedListener = {
            if (it.index == 1) {
                menuCornerBorder.bisCorner.changeMaxValue(
                    mVideoWidget?.getRadius() ?: 1000f
                )
            }
        }
        menuCornerBorder.eventCallback = object : CornerBorderMenu.CornerBorderCallback {
            override fun onBgColorChanged(color: String?) {
            }

            override fun onBorderColorChanged(color: String?) {
                mVideoWidget?.setBorderColor(color)
                // Elvis binds tighter than ==, so a missing element or a null or 0 border width
                // shows the toast. The color is still applied to the widget first.
                if (mVideoElement?.borderWidth ?: 0 == 0) {
                    ViewUtils.showToast("请先调整【边框大小】再设置颜色")
                }
            }

            override fun onBorderWidthChanged(size: Float) {
                mVideoWidget?.setBorderWidth(size)
            }

            override fun onCornerSizeChanged(size: Float) {
                mVideoWidget?.setBorderRadius(size)
            }
        }

        ld_crop_image.setOnClickListener(this)
        ld_change_image.setOnClickListener(this)
        ld_img_frame.setOnClickListener(this)
        ld_img_fillet.setOnClickListener(this)
        return view
    }

    override fun refreshContent() {
        syncBorderFromElement()
    }

    /**
     * The snapshot is taken before the menu controls are loaded, so cancel returns to the values
     * shown when the menu opened. Null width and radius load as 0.
     */
    private fun syncBorderFromElement() {
        cacheOriginVideoElement()
        refreshCornerMaxValue()
        mVideoElement?.let {
            menuCornerBorder.setBorderWidth((it.borderWidth ?: 0).toFloat())
            menuCornerBorder.setBorderColor(ColorValue(it.borderColor ?: "").toRgbHexString())
            menuCornerBorder.setCornerSize((it.borderRadius ?: 0).toFloat())
        }
    }

    override fun getMenuHeight(): Int {
        // Returns a 1/0 flag for whether the submenu is visible, not a pixel height.
        return if (menuCornerBorder.visibility == View.VISIBLE) 1 else 0
    }

    override fun onClick(v: View?) {
        // Drops taps that isFastClick reports as too fast, so rapid taps cannot open the submenu
        // twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            ResourceIds.ld_crop_image -> imageEditListener?.onCropImage(mVideoWidget)
            ResourceIds.ld_change_image -> imageEditListener?.onChangeImage(mVideoWidget)
            ResourceIds.ld_img_fillet -> {
                // Selects the corner tab, reloads the values, shows the submenu, then reports the
                // height change because the submenu is now visible.
                menuCornerBorder.clickTab(1)
                refreshCornerBorderMenu()
                mMenuHeightChangeListener?.onHeightChanged()
            }
            ResourceIds.ld_img_frame -> {
                // Same as the fillet branch but for tab 0, the border tab.
                menuCornerBorder.clickTab(0)
                refreshCornerBorderMenu()
                mMenuHeightChangeListener?.onHeightChanged()
            }
        }
    }

    private fun refreshCornerMaxValue() {
        // Without a widget the previous maximum is left unchanged.
        val widget = mVideoWidget ?: return
        menuCornerBorder.bisCorner.changeMaxValue(widget.getRadius())
    }

    private fun refreshCornerBorderMenu() {
        syncBorderFromElement()
        menuCornerBorder.show()
    }

    private fun cacheOriginVideoElement() {
        originVideoElement = SerializationUtils.clone(mVideoElement)
    }

    override fun onCancel() {
        // Copies the current size and position into the snapshot. Only the background and border
        // fields below are taken back into the element.
        originVideoElement?.let { origin ->
            mVideoElement?.let { current ->
                origin.width = current.width
                origin.height = current.height
                origin.left = current.left
                origin.top = current.top
            }
        }
        // 恢复其他数据
        mVideoElement?.apply {
            // If no snapshot exists, these four fields are set to null.
            backgroundColor = originVideoElement?.backgroundColor
            borderWidth = originVideoElement?.borderWidth
            borderColor = originVideoElement?.borderColor
            borderRadius = originVideoElement?.borderRadius
        }
        // Re-applies the element so the widget drops the previewed border and radius.
        mVideoWidget?.setElement(mVideoElement)
        mMenuHeightChangeListener?.onHeightChanged()
    }

    override fun onConfirm() {
        // Edits were already applied live, so confirming only reports the height change.
        mMenuHeightChangeListener?.onHeightChanged()
    }

    override fun onHide() {
        menuCornerBorder.hide()
    }

    /**
     * Receives the current widget, which may be null.
     */
    var imageEditListener: ImageEditListener? = null

    interface ImageEditListener {
        fun onCropImage(widget: BaseVideoWidget?)
        fun onChangeImage(widget: BaseVideoWidget?)
    }
}
