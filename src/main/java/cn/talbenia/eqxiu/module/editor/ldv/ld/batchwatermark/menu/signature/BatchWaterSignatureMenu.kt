/*
 * Shows a batch-watermark signature menu: a two-row, sideways-scrolling grid of art-font styles,
 * where the user picks one and then confirms or cancels. getContentView inflates the layout, binds
 * the views and wires the clicks. refreshContent then sets up the grid, attaches this view to the
 * presenter and asks it to load styles, which arrive through getWordArtStylesSuccess. Taps are
 * forwarded to the host through EventCallback, and mPosition drives which row shows its highlight.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.signature

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.res2.LayoutIds
import app.res2.ResourceIds
import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BaseBatchWaterMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.WordArtStylesView
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterArtFontPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 批量加水印-签名
 */
class BatchWaterSignatureMenu(context: Context, attrs: AttributeSet) :
        BaseBatchWaterMenu(context, attrs),
        WordArtStylesView,
        IBaseView,
        View.OnClickListener {
    /**
     * These stay null until getContentView binds them, so every use goes through a safe call.
     */
    var rvSignature: RecyclerView? = null
    var ivCancel: ImageView? = null
    var ivEnsure: ImageView? = null
    var rlGetFocus: RelativeLayout? = null
    private val presenter = BatchWaterArtFontPresenter()
    /**
     * Index into artFonts of the picked style, with -1 meaning nothing is picked.
     */
    var mPosition = -1
    /**
     * The inner adapter is given artFonts as its data, and that list is refilled in place rather
     * than replaced.
     */
    val mAdapter: ArtFontAdapter by lazy { ArtFontAdapter() }
    private val artFonts: MutableList<ArtFontBean> = mutableListOf()
    var eventCallback: EventCallback? = null


    override fun refreshContent() {
        rvSignature?.apply {
            // A span count of 2 with horizontal orientation gives two rows that scroll sideways,
            // filling each column top to bottom before moving right.
            layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }
        // The view is attached before loading so the presenter has a target for the result.
        presenter.run {
            attachView(this@BatchWaterSignatureMenu)
            loadArtFonts()
        }
    }

    /**
     * Inflated with attachToRoot false, and the views are bound and given listeners right away,
     * before any click can occur.
     */
    override fun getContentView(): View = LayoutInflater.from(context).inflate(LayoutIds.batch_water_signature_menu, this, false).also {
        bindViews(it)
        setClickListeners()
    }

    private fun bindViews(view: View) {
        ivCancel = view.findViewById(ResourceIds.iv_cancel)
        ivEnsure = view.findViewById(ResourceIds.iv_ensure)
        rlGetFocus = view.findViewById(ResourceIds.rl_get_focus)
        rvSignature = view.findViewById(ResourceIds.rv_signature)
    }

    private fun setClickListeners() {
        ivCancel?.setOnClickListener(this)
        ivEnsure?.setOnClickListener(this)
        // onClick has no branch for this id, so a tap here forwards nothing to the callback.
        rlGetFocus?.setOnClickListener(this)
    }

    fun setArtFontMenuEventCallbackk(callback: EventCallback) {
        eventCallback = callback
    }

    override fun getWordArtStylesSuccess(result: ResultBean<ArtFontBean, *, *>) {
        artFonts.clear()
        // A null list throws here through the !! operator.
        artFonts.addAll(result.list!!)
        mAdapter.notifyDataSetChanged()
        // Setting the listener on each success replaces the previous one. Redrawing every row
        // clears the old highlight and shows the new one.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = artFonts[position]
            mPosition = position
            eventCallback?.onFontSelected(bean)
            mAdapter.notifyDataSetChanged()
        }
    }

    inner class ArtFontAdapter :
            BaseQuickAdapter<ArtFontBean, ArtFontViewHolder>(LayoutIds.item_art_font, artFonts) {
        override fun convert(holder: ArtFontViewHolder?, bean: ArtFontBean?) {
            holder ?: return
            bean ?: return
            holder.model = bean
            holder.bind()
            // The match is on styleName, so if mPosition is 2 and artFonts[2] is named "A", every
            // row named "A" is highlighted.
            if (mPosition != -1 && bean.styleName == artFonts[mPosition].styleName) {
                holder.mBgPicture.visibility = View.VISIBLE
                holder.mBgPicture.isSelected = true
            } else {
                // Rows are recycled, so the background must be hidden explicitly or a reused row
                // would keep a stale highlight.
                holder.mBgPicture.visibility = View.GONE
            }
        }

        override fun createBaseViewHolder(view: View): ArtFontViewHolder {
            return ArtFontViewHolder(view)
        }
    }

    inner class ArtFontViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The lazy lookups run findViewById once per holder and then reuse the result when the
         * holder is rebound.
         */
        private val tvStyleName: TextView by lazy { itemView.findViewById(ResourceIds.tv_style_name) }
        private val ivStyleCover: ImageView by lazy {
            itemView.findViewById(ResourceIds.iv_style_cover)
        }
        val mBgPicture: ImageView by lazy { itemView.findViewById(ResourceIds.iv_bg_picture) }
        /**
         * convert sets this before calling bind, which reads it.
         */
        lateinit var model: ArtFontBean
        fun bind() {
            tvStyleName.text = model.styleName
            ImageLoader.loadImageIfNotEmpty(
                    this@BatchWaterSignatureMenu.context,
                    PictureUtil.toCutUrl(model.styleCover),
                    ivStyleCover
            )
        }
    }

    override fun getMenuHeight(): Int = 1

    override fun getWordArtStylesFail(bean: ResultBean<ArtFontBean, *, *>?) {
    }

    override fun onHide() {
    }

    override fun onWidgetChanged() {
    }

    override fun getMenuType(): String = "art_text"

    /**
     * Only the cancel and ensure ids are forwarded; any other view does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ResourceIds.iv_cancel -> eventCallback?.onCancel()
            ResourceIds.iv_ensure -> eventCallback?.onEnsure()
        }
    }

    fun resetSelection() {
        // With -1, convert hides every row's background on the redraw.
        mPosition = -1
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * onFontSelected fires on every tap, even a repeated tap on the same row.
     */
    interface EventCallback {
        fun onCancel()
        fun onEnsure()
        fun onFontSelected(font: ArtFontBean)
    }
}
