/*
 * Shows a sticker picker. refreshContent lays out a two-row horizontal grid with a tap handler,
 * attaches this view to BatchWaterPicturePresenter and requests pictures. Results come back
 * through the BgPicturesView callbacks: onBgPicturesLoaded fills photoDataList and creates or
 * refreshes the adapter, and getBgPicturesFail requests again. A tapped photo's path goes to
 * StickersListener as either a new or a replacing picture, chosen by the replace flag, and the
 * cancel and ensure icons forward to the same listener. getContentView binds the views, so it must
 * run before refreshContent, which uses rvFonts.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.stickers

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterPicturePresenter
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BgPicturesView
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BaseBatchWaterMenu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.image.ImageLoader
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

class BatchWaterStickers(
    context: Context,
    attributeSet: AttributeSet,
) : BaseBatchWaterMenu(context, attributeSet), BgPicturesView, View.OnClickListener {
    /**
     * Decides whether a tapped photo goes to onPictureSelected or onPictureReplaceSelected. It is
     * false until set.
     */
    private var replace: Boolean = false

    /**
     * These are assigned in bindViews from getContentView, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llGetFocus: LinearLayout
    lateinit var ivCancel: ImageView
    lateinit var ivEnsure: ImageView
    lateinit var rvFonts: RecyclerView

    lateinit var ivKeyboard: ImageView

    var stickersListener: StickersListener? = null

    var originLdElement: LdElement? = null

    private val stickerDataLoader = BatchWaterPicturePresenter()
    /**
     * Counts failed loads for the life of this menu and is only ever increased.
     */
    private var retryCount: Int = 0
    var stickerAdapter: StickerPictureAdapter? = null
    var photoDataList = arrayListOf<Photo>()

    fun isReplace(): Boolean = replace

    fun setIsReplace(replace: Boolean) {
        this.replace = replace
    }

    /**
     * Sets the same flag as setIsReplace.
     */
    fun setRelpace(replace: Boolean) {
        this.replace = replace
    }

    private fun bindViews(view: View) {
        llGetFocus = view.findViewById(ResourceIds.ll_get_focus)
        ivCancel = view.findViewById(ResourceIds.iv_cancel)
        ivEnsure = view.findViewById(ResourceIds.iv_ensure)
        rvFonts = view.findViewById(ResourceIds.rv_fonts)
    }

    private fun bindClickListeners() {
        llGetFocus.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        ivEnsure.setOnClickListener(this)
    }

    /**
     * The list object stays the same across loads. Only the first load builds the adapter over it;
     * later loads clear, refill and notify. Example: a first load of 6 photos creates the adapter,
     * and a second load of 4 leaves the same list holding 4.
     */
    override fun onBgPicturesLoaded(photoList: ArrayList<Photo>) {
        photoDataList.clear()
        photoDataList.addAll(photoList)
        if (stickerAdapter == null) {
            stickerAdapter =
                StickerPictureAdapter(
                    LayoutIds.batrch_water_item_menu_sticker_picture,
                    photoDataList,
                )
            rvFonts.adapter = stickerAdapter
        } else {
            stickerAdapter?.notifyDataSetChanged()
        }
    }

    override fun refreshContent() {
        // With a horizontal orientation the span count of 2 is the number of rows, so photos fill
        // columns of two and scroll sideways.
        rvFonts.layoutManager = GridLayoutManager(rvFonts.context, 2, RecyclerView.HORIZONTAL, false)
        rvFonts.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int,
            ) {
                val obj = adapter.getItem(position) as Photo?
                if (obj != null) {
                    // Uses tmpPath and falls back to path when tmpPath is null or empty. This is
                    // the same rule convert uses for the thumbnail, so the path sent matches the
                    // image shown.
                    var tmpPath = obj.tmpPath
                    if (TextUtils.isEmpty(tmpPath)) {
                        tmpPath = obj.path
                    }
                    // The flag only picks the callback and is not reset after a selection.
                    if (isReplace()) {
                        stickersListener?.onPictureReplaceSelected(path = tmpPath)
                    } else {
                        stickersListener?.onPictureSelected(path = tmpPath)
                    }
                }
            }
        })
        // This view is attached before the first load request is made.
        stickerDataLoader.attachView(this)
        getStickersData()
    }

    /**
     * Trace: failures 1 to 4 raise retryCount to 1 through 4, and each one issues a new request.
     * The fifth failure makes it 5, and no further request follows.
     */
    override fun getBgPicturesFail() {
        // Retry loading, at most five attempts in total
        retryCount++
        if (retryCount < 5) {
            getStickersData()
        }
    }

    override fun getContentView(): View = LayoutInflater.from(context).inflate(LayoutIds.menu_stickers, this, false).also {
        bindViews(it)
        bindClickListeners()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any listener call. llGetFocus is registered here
        // but has no branch below, so its taps do nothing in this method.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == ResourceIds.iv_cancel) {
            stickersListener?.onCancel2()
        } else if (v.id == ResourceIds.iv_ensure) {
            stickersListener?.onEnsure2()
        }
    }

    private fun getStickersData() {
        // Every call, retries included, sends the same fixed argument.
        stickerDataLoader.loadBgPictures(898553L)
    }

    override fun getMenuType(): String = "image"

    override fun getMenuHeight(): Int = 2

    override fun onWidgetChanged() {}

    override fun onHide() {}

    override fun showLoading() {}

    override fun dismissLoading() {}

    interface StickersListener {
        fun onPictureSelected(path: String?)
        fun onPictureReplaceSelected(path: String?)

        fun onCancel2()

        fun onEnsure2()
    }

    inner class StickerPictureAdapter(layoutResId: Int, data: List<Photo>) :
        BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Photo) {
            // This is the same tmpPath-then-path rule as the tap handler in refreshContent. The
            // chosen path is passed through PictureUtil.toCutUrl before loading.
            var tmpPath = item.tmpPath
            if (TextUtils.isEmpty(tmpPath)) {
                tmpPath = item.path
            }
            val imageView = helper.getView<ImageView>(ResourceIds.iv_bg_picture)
            ImageLoader.loadImageIfNotEmpty(
                mContext,
                PictureUtil.toCutUrl(tmpPath),
                imageView,
            )
        }
    }
}
