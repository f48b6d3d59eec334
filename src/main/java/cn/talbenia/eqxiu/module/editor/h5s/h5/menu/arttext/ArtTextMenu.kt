/*
 * Shows a two-row, horizontally scrolling grid of art-text styles in a single-tab menu and reports
 * the chosen style's properties to an ArtTextEventCallback. getItemTabs inflates the tab,
 * prepareTabs wires the RecyclerView and starts the fetch, and the response refills the list the
 * adapter draws from. The choice is kept only as a style name that the adapter checks on each
 * bind, so every change to it is followed by notifyDataSetChanged.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppApiService
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontItem
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class ArtTextMenu : BaseMenuView {
    private lateinit var artFontMenu: View
    private var recyclerView: RecyclerView? = null
    /**
     * ArtFontAdapter is built on this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val styles = mutableListOf<H5sArtFontItem>()
    /**
     * Starts as a do-nothing callback, so selection, confirm and cancel can call it before a real
     * one is bound.
     */
    var eventCallback: ArtTextEventCallback = NoOpEventCallback()
    val mAdapter: ArtFontAdapter by lazy { ArtFontAdapter() }
    /**
     * Null means nothing is highlighted. Items are matched by name, so styles that share a name
     * are highlighted together.
     */
    private var selectedStyleName: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The "list" field of the JSON body is parsed into items. A null parse leaves the menu
     * unchanged, and an exception from updateStyles is logged rather than thrown.
     */
    private fun getWordArtStyles() {
        ApiClient.getService(AppApiService::class.java).listArtWordsDynamic("scene").enqueue(object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                val list = JsonUtils.fromJson<ArrayList<H5sArtFontItem>>(body.optString("list"), object : TypeToken<ArrayList<H5sArtFontItem>>() {}.type)
                if (list != null) {
                    try {
                        updateStyles(list)
                    } catch (e: Exception) {
                        Logger.e(e)
                    }
                }
            }
        })
    }

    fun updateStyles(styles: ArrayList<H5sArtFontItem>) {
        this.styles.clear()
        this.styles.addAll(styles)
        mAdapter.notifyDataSetChanged()
        // The listener reads this.styles by position, so it follows the current list. A style with
        // no propertyMap is still highlighted but fires no callback.
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val item = this.styles[i]
            selectedStyleName = item.name
            item.propertyMap?.let {
                eventCallback.onStyleSelected(it)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Before prepareTabs has run, recyclerView is null and only the highlight is cleared.
     */
    fun resetSelection() {
        selectedStyleName = null
        mAdapter.notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
    }

    override fun getItemTabs(): List<MenuTab> {
        // Must run before prepareTabs, which reads the lateinit artFontMenu.
        artFontMenu = LayoutInflater.from(context).inflate(LayoutIds.view_h5s_art_text_menu, flMenuContainer, false)
        return listOf(MenuTab("艺术字", artFontMenu))
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        eventCallback.onMenuHide()
    }

    override fun notifyCancel() {
        super.notifyCancel()
        eventCallback.onMenuRelease()
    }

    override fun prepareTabs() {
        recyclerView = artFontMenu.findViewById<RecyclerView>(ViewIds.rv_fonts)
        recyclerView?.run {
            // With a span count of 2 and horizontal orientation, items fill column by column:
            // items 0 and 1 share the first column.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
        }

        getWordArtStyles()
    }

    inner class ArtFontAdapter : BaseQuickAdapter<H5sArtFontItem, ArtFontViewHolder>(LayoutIds.item_art_font, styles) {

        override fun createBaseViewHolder(view: View): ArtFontViewHolder {
            return ArtFontViewHolder(view)
        }

        override fun convert(holder: ArtFontViewHolder?, item: H5sArtFontItem?) {
            if (holder == null || item == null) {
                return
            }
            holder.model = item
            holder.bindItem()
            if (item.name == selectedStyleName) {
                holder.bgPictureView.visibility = View.VISIBLE
                holder.bgPictureView.isSelected = true
            } else {
                holder.bgPictureView.visibility = View.GONE
            }
        }
    }

    inner class ArtFontViewHolder(view: View) : BaseViewHolder(view) {
        private val styleNameView by lazy { view.findViewById<TextView>(ViewIds.tv_style_name) }
        private val styleCoverView by lazy { view.findViewById<ImageView>(ViewIds.iv_style_cover) }
        val bgPictureView by lazy { view.findViewById<ImageView>(ViewIds.iv_bg_picture) }
        lateinit var model: H5sArtFontItem
        fun bindItem() {
            styleNameView.text = model.name
            ImageLoader.loadImageIfNotEmpty(context, PictureUtil.toCutUrl(model.icon), styleCoverView)
        }
    }

    interface ArtTextEventCallback {
        fun onMenuRelease()
        fun onStyleSelected(bean: H5sArtFontBean)
        fun onMenuHide()
    }
}
