/*
 * Shows a bottom-sheet dialog that edits a three-layer page background: a bottom colour, a middle
 * image and a top cover colour. initData reads the Background from the arguments and keeps three
 * copies: the original, a deep-cloned backup and a JSON-copied editing instance. Colour pickers,
 * alpha seekbars and the picture list change only the editing copy, and each change is pushed out
 * through changeListener. BackgroundPhotoPresenter loads the picture list and checks paid photos,
 * and its results return through onBgPicturesLoaded, onBgPictureChanged or getBgPicturesFail.
 * bindViews must run before initData and setListener, because both dereference the bound views
 * with !!.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.background

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ProductTypeMap
import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.warkiz.widget.SeekParams

import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.res2.StringResources

import app.image.ImageLoader

import app.util.ColorValue
import app.util.JsonUtils
import app.util.ViewUtils

import app.editor.element.LdElementFactory

import java.util.ArrayList

/**
 * Implements BackgroundPicturesView so the presenter can return its picture-list and paid-photo
 * results here; it is its own click listener for every button.
 */
class BackgroundMenuDialogFragment : BaseBottomPopDialog<BackgroundPhotoPresenter>(), BackgroundPicturesView, View.OnClickListener {

    companion object {
        private val TAG: String = BackgroundMenuDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Called when the mall button or the trailing "more" picture row is tapped, just before the
     * dialog dismisses.
     */
    var mallCallback: (() -> Unit)? = null
    private var bgPictureAdapter: BgPictureAdapter? = null
    /**
     * Holds the bottom layer's colour and alpha between picker and seekbar events, so each event
     * can rebuild the full RGBA string.
     */
    val bottomColorHelper = ColorValue()
    /**
     * Same role as bottomColorHelper, but for the top cover layer.
     */
    val topColorHelper = ColorValue()
    /**
     * Called each time the change-background panel is shown, whether from initData or from the
     * replace button.
     */
    var onChangeBgShow: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    private var llRemoveBg: View? = null
    private var llReplaceBg: View? = null
    private var llBgMall: View? = null
    private var tvBgPic: TextView? = null
    private var tvBgColor: TextView? = null
    private var tvBgCover: TextView? = null
    private var ivCancel: ImageView? = null
    private var ivSave: ImageView? = null
    private var lcswBgColor: ColorSelectWidget? = null
    private var bisBgColorAlpha: ButtonIndicatorSeekbar? = null
    private var lcswBgCover: ColorSelectWidget? = null
    private var bisBgCoverAlpha: ButtonIndicatorSeekbar? = null
    private var rvBgImage: RecyclerView? = null
    private var llEditorType: View? = null
    private var llChangeBg: View? = null
    private var ivBgReplace: ImageView? = null
    private var ivRemoveBg: ImageView? = null
    private var llBgImage: View? = null
    private var llBisBgColorAlpha: View? = null
    private var llBisBgCoverAlpha: View? = null
    /**
     * The instance read from arguments. Of this class's code, only clearBackground mutates it.
     */
    private var background: Background? = null
    /**
     * A deep clone taken in initData before any edits. The remove and save handlers pass it to
     * saveCallback.
     */
    private var backupBackground: Background? = null
    /**
     * A JSON round-trip copy of background, so edits here never touch background itself. initData
     * guarantees it has all three layers.
     */
    var editingBackground: Background? = null
        private set
    /**
     * The source of the chosen middle image. The adapter compares it against each row to decide
     * which thumbnail is highlighted.
     */
    var currentImagePath: String? = null
        private set
    var changeListener: ((Background?, CopyrightGoodsInfo?) -> Unit)? = null
    var saveCallback: ((Background?) -> Unit)? = null

    /**
     * Index 0 shows the picture list, 1 the bottom colour panel and 2 the cover panel. Any other
     * value deselects every tab and hides every panel.
     */
    private fun switchTab(index: Int) {
        tvBgPic!!.isSelected = index == 0
        tvBgColor!!.isSelected = index == 1
        tvBgCover!!.isSelected = index == 2
        llBgImage!!.visibility = if (index == 0) View.VISIBLE else View.GONE
        llBisBgColorAlpha!!.visibility = if (index == 1) View.VISIBLE else View.GONE
        llBisBgCoverAlpha!!.visibility = if (index == 2) View.VISIBLE else View.GONE
        lcswBgColor!!.visibility = if (index == 1) View.VISIBLE else View.GONE
        lcswBgCover!!.visibility = if (index == 2) View.VISIBLE else View.GONE
    }

    /**
     * True when the original background's middle layer has a non-empty src.
     */
    private fun hasImageBackground(): Boolean {
        return background?.middle?.src.isNullOrEmpty().not()
    }

    /**
     * Type 0 means a solid colour, which needs a non-empty color. Any other type is treated as a
     * gradient that needs at least two entries with one of the first two non-empty. For example,
     * colors ["", "#fff"] gives true, while a one-entry list gives false.
     */
    private fun hasTopBackground(): Boolean {
        val top = background?.top
        if (top != null) {
            if (top.type == 0) {
                return top.color.isNullOrEmpty().not()
            } else {
                val colors = top.colors
                return if (colors?.size ?: 0 < 2) {
                    false
                } else {
                    (colors!![0].isNullOrEmpty().not() || colors[1].isNullOrEmpty().not())
                }
            }
        }
        return false
    }

    /**
     * Empties the original background in place, not the editing copy, and returns that same
     * instance, or null when there is none. Gradient colour arrays are blanked only when they hold
     * at least two entries.
     */
    private fun clearBackground(): Background? {
        val background = background
        if (background != null) {
            background.top?.apply {
                type = 0
                color = ""
                colors?.takeIf {
                    it.size >= 2
                }?.apply {
                    this[0] = ""
                    this[1] = ""
                }
            }
            background.middle?.apply {
                type = 0
                src = ""
                pureSrc = null
                // The middle image size is reset to 0.2 rather than 0.
                size = 0.2
                goodsInfo?.apply {
                    hasCopyright = false
                }
            }
            background.bottom?.apply {
                type = 0
                color = ""
                colors?.takeIf {
                    it.size >= 2
                }?.apply {
                    this[0] = ""
                    this[1] = ""
                }
            }
            background.color = null
            return background
        }
        return null
    }

    /**
     * Uses path and falls back to tmpPath, the same preference the adapter uses for its selection
     * test, so the tapped row becomes the highlighted one after the refresh below.
     */
    private fun applyPhoto(photo: Photo) {
        val path = if (photo.path.isNullOrEmpty()) photo.tmpPath else photo.path
        currentImagePath = path
        bgPictureAdapter?.notifyDataSetChanged()
        editingBackground?.apply {
            middle?.apply {
                type = 0
                src = path
                pureSrc = photo.getAuthedPath()
                goodsInfo?.apply {
                    hasCopyright = photo.hasCopyright
                }
            }
        }
        val goods = CopyrightGoodsInfo()
        goods.id = photo.id
        goods.price = photo.price
        goods.discountPrice = photo.discountPrice
        goods.sourceId = photo.sourceId
        goods.title = photo.name
        goods.isOfficial = true
        goods.hasCopyright = photo.hasCopyright
        val type = ProductTypeMap()
        type.path = photo.getAuthedPath()
        type.tmbPath = photo.tmpPath
        goods.productTypeMap = type
        changeListener?.invoke(editingBackground, goods)
    }

    /**
     * True when the background's own color field is non-empty, separate from the three layers.
     */
    private fun hasBackgroundColor(): Boolean {
        return background?.color.isNullOrEmpty().not()
    }

    /**
     * Same rule as hasTopBackground, applied to the bottom layer.
     */
    private fun hasBottomBackground(): Boolean {
        val bottom = background?.bottom
        if (bottom != null) {
            if (bottom.type == 0) {
                return bottom.color.isNullOrEmpty().not()
            } else {
                val colors = bottom.colors
                return if (colors?.size ?: 0 < 2) {
                    false
                } else {
                    (colors!![0].isNullOrEmpty().not() || colors[1].isNullOrEmpty().not())
                }
            }
        }
        return false
    }

    /**
     * Appends an empty Photo to the caller's list to act as the trailing "more" row. Both the
     * adapter and the click listener treat the last position as that row.
     */
    override fun onBgPicturesLoaded(photoList: ArrayList<Photo>) {
        photoList.add(Photo())
        bgPictureAdapter = BgPictureAdapter(LayoutIds.ld_item_menu_bg_picture, photoList)
        rvBgImage!!.adapter = bgPictureAdapter
    }

    override fun onBgPictureChanged(integer: Int?, photo: Photo) {
        photo.hasCopyright = (integer == null || integer != 1)
        applyPhoto(photo)
        dismissLoading()
    }

    /**
     * Caches every view this dialog touches. All later methods assume these lookups succeeded.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llRemoveBg = rootView.findViewById(ResourceIds.ll_remove_bg)
        llReplaceBg = rootView.findViewById(ResourceIds.ll_replace_bg)
        llBgMall = rootView.findViewById(ResourceIds.ll_bg_mall)
        tvBgPic = rootView.findViewById(ResourceIds.tv_bg_pic)
        tvBgColor = rootView.findViewById(ResourceIds.tv_bg_color)
        tvBgCover = rootView.findViewById(ResourceIds.tv_bg_cover)
        ivCancel = rootView.findViewById(ResourceIds.iv_cancel)
        ivSave = rootView.findViewById(ResourceIds.iv_save)
        lcswBgColor = rootView.findViewById(ResourceIds.lcsw_bg_color)
        bisBgColorAlpha = rootView.findViewById(ResourceIds.bis_bg_color_alpha)
        lcswBgCover = rootView.findViewById(ResourceIds.lcsw_bg_cover)
        bisBgCoverAlpha = rootView.findViewById(ResourceIds.bis_bg_cover_alpha)
        rvBgImage = rootView.findViewById(ResourceIds.rv_bg_image)
        llEditorType = rootView.findViewById(ResourceIds.ll_editor_type)
        llChangeBg = rootView.findViewById(ResourceIds.ll_change_bg)
        ivBgReplace = rootView.findViewById(ResourceIds.iv_bg_replace)
        ivRemoveBg = rootView.findViewById(ResourceIds.iv_remove_bg)
        llBgImage = rootView.findViewById(ResourceIds.ll_bg_image)
        llBisBgColorAlpha = rootView.findViewById(ResourceIds.ll_bis_bg_color_alpha)
        llBisBgCoverAlpha = rootView.findViewById(ResourceIds.ll_bis_bg_cover_alpha)
    }

    /**
     * Sets up the three copies of the background, chooses which panel to show, loads the current
     * colours into the controls and starts the picture request.
     */
    override fun initData() {
        dialog!!.setCanceledOnTouchOutside(true)
        ivBgReplace!!.setImageResource(DrawableRes.unselected_replace_ld)
        ivRemoveBg!!.setImageResource(DrawableRes.unselected_del_ld)
        ivCancel!!.setImageResource(DrawableRes.common_cancel_ld)
        ivSave!!.setImageResource(DrawableRes.common_ensure_ld)
        background = arguments?.getSerializable("ld_background") as Background?
        backupBackground = SerializationUtils.deepClone(background)
        // Serializing and parsing back yields an editing instance independent of background.
        editingBackground = JsonUtils.fromJson(JsonUtils.toJson(background), object : TypeToken<Background>() {}.type) as Background?
        if (editingBackground == null) {
            // Used when no background argument was given, so editing still has something to
            // change.
            editingBackground = LdElementFactory.createBackground()
        }
        // Fills any missing layer so the ?. chains in the colour callbacks and applyPhoto always
        // reach a layer.
        editingBackground?.apply {
            if (bottom == null) {
                bottom = LdElementFactory.createBottom()
            }
            if (middle == null) {
                middle = LdElementFactory.createMiddle()
            }
            if (top == null) {
                top = LdElementFactory.createTop()
            }
        }

        // An existing background opens on the edit/remove controls; an empty one opens straight on
        // the picker panel.
        if (hasAnyBackground()) {
            llEditorType!!.visibility = View.VISIBLE
            llChangeBg!!.visibility = View.GONE
        } else {
            llEditorType!!.visibility = View.GONE
            llChangeBg!!.visibility = View.VISIBLE
            onChangeBgShow?.invoke()
        }
        // Only the colour tab's selected state is set here; panel visibility stays as the layout
        // defines it until switchTab runs.
        tvBgColor!!.isSelected = true
        editingBackground?.apply {
            bottom?.apply {
                // Gradient layers (type not 0) leave the picker and seekbar at their defaults.
                if (type == 0) {
                    bottomColorHelper.setColor(color)
                    lcswBgColor!!.setCurrentColor(bottomColorHelper.toRgbHexString())
                    // The seekbar shows transparency, which is the inverse of the mapping in
                    // onSeeking below.
                    bisBgColorAlpha!!.setProgress(100 - bottomColorHelper.alphaPercent)
                }
            }
            top?.apply {
                if (type == 0) {
                    topColorHelper.setColor(color)
                    lcswBgCover!!.setCurrentColor(topColorHelper.toRgbHexString())
                    bisBgCoverAlpha!!.setProgress(100 - topColorHelper.alphaPercent)
                }
            }
            middle?.apply {
                currentImagePath = src
            }
            rvBgImage!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The response arrives later in onBgPicturesLoaded or getBgPicturesFail.
            presenter(this@BackgroundMenuDialogFragment).loadBgPictures(893821L)
        }
    }

    override fun onClick(view: View) {
        // Clicks that isFastClick(500) flags are ignored, so a double tap cannot run an action
        // twice.
        if (ViewUtils.isFastClick(500)) {
            return
        }
        when (view.id) {
            // Clears the original background, previews it with empty goods, hands the backup to
            // saveCallback and then closes.
            ResourceIds.ll_remove_bg -> {
                clearBackground()
                changeListener?.invoke(background, CopyrightGoodsInfo())
                saveCallback?.invoke(backupBackground)
                ViewUtils.showToast("背景已删除")
                dismissAllowingStateLoss()
            }
            // While choosing a replacement, the dialog can no longer be cancelled by back or an
            // outside touch.
            ResourceIds.ll_replace_bg -> {
                llChangeBg!!.visibility = View.VISIBLE
                llEditorType!!.visibility = View.GONE
                onChangeBgShow?.invoke()
                dialog?.setCancelable(false)
            }
            // Resets the panels to the edit controls before closing, matching the trailing-row
            // handler in setListener.
            ResourceIds.ll_bg_mall -> {
                mallCallback?.invoke()
                llEditorType!!.visibility = View.VISIBLE
                llChangeBg!!.visibility = View.GONE
                dismissAllowingStateLoss()
            }
            ResourceIds.tv_bg_pic -> {
                switchTab(0)
            }
            ResourceIds.tv_bg_color -> {
                switchTab(1)
            }
            ResourceIds.tv_bg_cover -> {
                switchTab(2)
            }
            // Previews the original background with its own goods, which undoes the edits shown so
            // far, because editingBackground was a separate copy.
            ResourceIds.iv_cancel -> {
                changeListener?.invoke(background, background?.middle?.goodsInfo)
                dismissAllowingStateLoss()
            }
            ResourceIds.iv_save -> {
                saveCallback?.invoke(backupBackground)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs onDismissCallback however the dialog closes, whether through a button, back or an
     * outside touch.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * Every handler here writes to editingBackground and then calls changeListener with null
     * goods.
     */
    override fun setListener() {
        llRemoveBg!!.setOnClickListener(this)
        llReplaceBg!!.setOnClickListener(this)
        llBgMall!!.setOnClickListener(this)
        tvBgPic!!.setOnClickListener(this)
        tvBgColor!!.setOnClickListener(this)
        tvBgCover!!.setOnClickListener(this)
        ivCancel!!.setOnClickListener(this)
        ivSave!!.setOnClickListener(this)
        // Choosing a colour forces the bottom layer to type 0, replacing any gradient with a solid
        // colour that keeps the current alpha.
        lcswBgColor!!.setColorSelectedCallback { hexColor ->
            bottomColorHelper.setRgbColor(hexColor)
            editingBackground?.bottom?.apply {
                type = 0
                color = bottomColorHelper.toRgbaString()
            }
            changeListener?.invoke(editingBackground, null)
            return@setColorSelectedCallback
        }
        bisBgColorAlpha!!.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // Progress is the transparency percent. For example, progress 40 gives alpha (255
                // × 0.6) = 153, and progress 0 gives fully opaque 255.
                bottomColorHelper.setAlpha((255f * (1f - seekParams.progress / 100f)).toInt())
                editingBackground?.bottom?.apply {
                    type = 0
                    color = bottomColorHelper.toRgbaString()
                }
                changeListener?.invoke(editingBackground, null)
            }
        })
        // Same as the bottom picker, but writes the top cover layer.
        lcswBgCover!!.setColorSelectedCallback { hexColor ->
            topColorHelper.setRgbColor(hexColor)
            editingBackground?.top?.apply {
                type = 0
                color = topColorHelper.toRgbaString()
            }
            changeListener?.invoke(editingBackground, null)
            return@setColorSelectedCallback
        }
        bisBgCoverAlpha!!.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // Same mapping as the bottom seekbar: progress 100 gives alpha 0.
                topColorHelper.setAlpha((255f * (1f - seekParams.progress / 100f)).toInt())
                editingBackground?.top?.apply {
                    type = 0
                    color = topColorHelper.toRgbaString()
                }
                changeListener?.invoke(editingBackground, null)
            }
        })
        rvBgImage!!.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The trailing item opens the background mall
                if (position == adapter.data.size - 1) {
                    mallCallback?.invoke()
                    llEditorType!!.visibility = View.VISIBLE
                    llChangeBg!!.visibility = View.GONE
                    dismissAllowingStateLoss()
                } else {
                    val item = adapter.getItem(position) as Photo?
                    if (item != null) {
                        // Paid photos (price above 0) are checked by the presenter first, and the
                        // result returns through onBgPictureChanged; free photos are applied
                        // immediately.
                        if (item.price > 0) {
                            showLoading()
                            presenter(this@BackgroundMenuDialogFragment).verifyPhotoPaid(item)
                        } else {
                            applyPhoto(item)
                        }
                    }
                }
            }
        })
    }

    /**
     * Checks the original background, not the editing copy, so the result reflects what the dialog
     * opened with.
     */
    private fun hasAnyBackground(): Boolean {
        return hasBottomBackground() || hasImageBackground() || hasTopBackground() || hasBackgroundColor()
    }

    override fun getContentHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isOutsideTouchCancelable(): Boolean {
        return true
    }

    override fun isBackCancelable(): Boolean {
        return true
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_ld_menu_bg
    }

    override fun createPresenter(): BackgroundPhotoPresenter? {
        return BackgroundPhotoPresenter()
    }

    override fun getBgPicturesFail() {
        ViewUtils.showToastRes(StringResources.load_fail)
    }

    /**
     * Inner class so convert can read currentImagePath. Each rebinding happens after applyPhoto
     * calls notifyDataSetChanged.
     */
    inner class BgPictureAdapter(layoutResId: Int, data: List<Photo>) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: Photo) {
            // The thumbnail prefers tmpPath, while the selection test below prefers path.
            val path = if (item.tmpPath.isNullOrEmpty()) item.path else item.tmpPath
            val ivBgPicture = helper.getView<ImageView>(ResourceIds.iv_bg_picture)
            val tvMorePic = helper.getView<TextView>(ResourceIds.tv_more_pic)
            // The last row is the empty placeholder from onBgPicturesLoaded. It shows the "more"
            // label and is never highlighted.
            if (helper.layoutPosition == data.size - 1) {
                tvMorePic.visibility = View.VISIBLE
                ivBgPicture.isSelected = false
            } else {
                tvMorePic.visibility = View.GONE
                ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(path), ivBgPicture)
                // A row is highlighted when its stored path (path, else tmpPath) equals currentImagePath.
                ivBgPicture.isSelected = (currentImagePath == (if (item.path.isNullOrEmpty()) item.tmpPath else item.path))
            }
        }
    }
}
