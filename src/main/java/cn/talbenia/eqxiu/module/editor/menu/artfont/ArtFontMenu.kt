/*
 * Shows a tab-based menu that loads art-font styles through ArtFontPresenter and lays them out in
 * a two-row horizontal grid. getItemTabs inflates the tab content, and prepareTabs wires the grid
 * to the adapter and starts the load. getArtFontsSuccess refills the shared fontList and installs
 * the click handler. The selected style name drives the highlight in convert and is reported
 * through eventCallback; confirm and cancel are forwarded to the callback as well.
 */
package cn.talbenia.eqxiu.module.editor.menu.artfont

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoader
import app.res2.LayoutIds
import app.res2.ResourceIds

class ArtFontMenu : BaseMenuView, ArtFontView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val presenter = ArtFontPresenter()

    interface EventCallback {
        fun onFontSelected(model: ArtFontBean)
        fun onViewAttached()
        fun onViewDetached()
    }

    private lateinit var artFontMenu: View

    /**
     * Defaults to a no-op implementation, so calls never need a null check.
     */
    var eventCallback: EventCallback = DefaultEventCallback()

    /**
     * Selection is tracked by style name rather than position, so every item with the same name is
     * highlighted.
     */
    private var selectedStyleName: String? = null

    inner class ArtFontViewHolder(view: View) : BaseViewHolder(view) {
        lateinit var model: ArtFontBean

        val mBgPicture: ImageView by lazy { view.findViewById(ResourceIds.iv_bg_picture) }

        private val tvStyleName: TextView by lazy {
            view.findViewById(ResourceIds.tv_style_name)
        }
        private val ivStyleCover: ImageView by lazy {
            view.findViewById(ResourceIds.iv_style_cover)
        }

        fun bind() {
            tvStyleName.text = model.styleName
            ImageLoader.loadImage(context, PictureUtil.toFullUrl(model.styleCover), ivStyleCover)
        }

    }

    /**
     * Built over fontList, which the success handler refills in place before notifying.
     */
    inner class ArtFontAdapter :
        BaseQuickAdapter<ArtFontBean, ArtFontViewHolder>(LayoutIds.item_art_font, fontList) {
        override fun convert(helper: ArtFontViewHolder?, item: ArtFontBean?) {
            if (helper == null) return
            if (item == null) return

            helper.model = item
            helper.bind()
            if (TextUtils.equals(item.styleName, selectedStyleName)) {
                helper.mBgPicture.visibility = View.VISIBLE
                helper.mBgPicture.isSelected = true
            } else {
                helper.mBgPicture.visibility = View.GONE
            }
        }

        override fun createBaseViewHolder(view: View): ArtFontViewHolder {
            return ArtFontViewHolder(view)
        }
    }

    /**
     * Lazy, so the adapter is created on first use, after fontList has been initialized even
     * though fontList is declared below.
     */
    val mAdapter: ArtFontAdapter by lazy { ArtFontAdapter() }

    private val fontList = mutableListOf<ArtFontBean>()

    /**
     * Cancel maps to onViewDetached and confirm below maps to onViewAttached, each after the base
     * handling.
     */
    override fun notifyCancel() {
        super.notifyCancel()
        eventCallback.onViewDetached()
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        eventCallback.onViewAttached()
    }

    /**
     * Reads artFontMenu, which only getItemTabs assigns, so getItemTabs must have run first. The
     * presenter is attached before the load starts.
     */
    override fun prepareTabs() {
        presenter.attachView(this)
        with(artFontMenu.findViewById<RecyclerView>(ResourceIds.rv_fonts)) {
            // With horizontal orientation, a span count of 2 gives two rows that scroll sideways.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            adapter = this@ArtFontMenu.mAdapter
        }

        presenter.loadArtFonts()
    }

    override fun getItemTabs(): List<BaseMenuView.MenuTab> {
        artFontMenu = LayoutInflater.from(context)
            .inflate(LayoutIds.view_ld_art_font_menu, flMenuContainer, false)
        return listOf(MenuTab("艺术字", artFontMenu))
    }

    override fun getArtFontsSuccess(result: ResultBean<ArtFontBean, *, *>) {
        fontList.clear()
        // result.list must be non-null, because the !! throws otherwise.
        fontList += result.list!!
        mAdapter.notifyDataSetChanged()

        // The listener is replaced on every successful load. A tap stores the style name, reports
        // the item, then redraws so the highlight moves.
        mAdapter.setOnItemClickListener { _, _, position ->
            with(fontList[position]) {
                selectedStyleName = styleName

                eventCallback.onFontSelected(this)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    fun resetSelection() {
        selectedStyleName = null
        mAdapter.notifyDataSetChanged()
    }

    override fun getWordArtStylesFail(bean: ResultBean<ArtFontBean, *, *>?) {
        // Shows the server message when present, otherwise a fixed fallback text.
        if (bean != null && !TextUtils.isEmpty(bean.msg)) {
            showInfo(bean.msg)
        } else {
            showInfo("获取字体失败")
        }
    }
}
