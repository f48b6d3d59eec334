/*
 * Shows a horizontally scrolling list of filters fetched from the server and reports the one the
 * user picks. getItemTabs inflates the content view and must run before prepareTabs, because
 * rvFilter looks up its RecyclerView inside that view the first time it is used. prepareTabs sets
 * the layout manager and starts the request. On success, the JSON "list" string is parsed and
 * passed to setFilters, which builds the adapter and the click handling. currType is the shared
 * selection state: the adapter marks rows whose propertyMap type equals it, and a click updates it
 * and invokes filterMenuCallback.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.JsonUtils
import app.util.Logger

class FilterMenu(context: Context, attrs: AttributeSet?) : BaseMenuView(context, attrs) {

    private lateinit var filterMenu: View
    /**
     * Resolved only when first used, so filterMenu must already be set by getItemTabs, otherwise
     * the lateinit access throws.
     */
    private val rvFilter by lazy {
        filterMenu.findViewById<RecyclerView>(ViewIds.rv_filter)
    }
    /**
     * The adapter is handed this same list, and each setFilters call appends to it rather than
     * replacing its contents.
     */
    private val filters = ArrayList<FilterItem>()
    private var filterAdapter: FilterAdapter? = null
    var filterMenuCallback: ((FilterItem) -> Unit)? = null

    override fun getItemTabs(): List<BaseMenuView.MenuTab> {
        filterMenu = inflateContent(LayoutIds.view_filter_menu)
        return listOf(
            MenuTab("滤镜", filterMenu)
        )
    }

    override fun prepareTabs() {
        rvFilter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        getFilters()
    }

    private fun getFilters() {
        ApiClient.getService(AppApiService::class.java).listFilterDynamic().enqueue(object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                val type = FilterItemListType().type
                val filterItems = JsonUtils.fromJsonType<ArrayList<FilterItem>>(body.optString("list"), type)
                try {
                    // If parsing returns null, the !! throws inside the try and the error is only
                    // logged, so the list stays empty and no adapter is set.
                    setFilters(filterItems!!)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        })
    }

    var currType = 0
        set(type) {
            // Setting the current value again does nothing, so there is no scroll and no redraw.
            if (field == type) return
            field = type
            // Scroll to the first filter of the new type and refresh the selection marks
            for ((index, item) in filters.withIndex()) {
                // Items with a null propertyMap never match. If no item has the new type, the
                // field still changes but nothing scrolls and the adapter is not refreshed.
                if (item.propertyMap?.type == type) {
                    rvFilter.scrollToPosition(index)
                    filterAdapter?.notifyDataSetChanged()
                    break
                }
            }
        }

    private fun setFilters(filterItems: ArrayList<FilterItem>) {
        filters.addAll(filterItems)
        filterAdapter = FilterAdapter(LayoutIds.rv_item_filter, filters)
        rvFilter.adapter = filterAdapter
        rvFilter.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View?, position: Int) {
                @Suppress("DEPRECATION")
                val filterItem = adapter.getItem(position) as FilterItem
                // An Int compared with a null type is never equal, so items without a propertyMap
                // always get past this check.
                if (currType == filterItem.propertyMap?.type) return
                // A null propertyMap maps to 0. For example, with currType already 0 the setter
                // returns early, but the refresh and callback below still run.
                currType = filterItem.propertyMap?.type ?: 0
                // The refresh is repeated here because the setter skips it when the value is
                // unchanged or no item matches.
                adapter.notifyDataSetChanged()
                filterMenuCallback?.invoke(filterItem)
            }
        })
    }

    inner class FilterAdapter(layoutResId: Int, data: List<FilterItem>) : BaseQuickAdapter<FilterItem, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: FilterItem) {
            val ivItem = helper.getView<ImageView>(ViewIds.iv_item)
            val tvFilter = helper.getView<TextView>(ViewIds.tv_filter)
            val viewSelected = helper.getView<View>(ViewIds.view_selected)
            // Every row whose type equals currType shows the mark, so all filters of the selected
            // type are highlighted together.
            viewSelected.visibility = if (currType == item.propertyMap?.type) View.VISIBLE else View.GONE
            tvFilter.text = item.name
            ImageLoader.loadImageIfNotEmpty(this@FilterMenu.context, PictureUtil.toCutUrl(item.path), ivItem)
        }
    }

    override fun notifyCancel() {
        hide()
        super.notifyCancel()
    }

    override fun notifyConfirm() {
        hide()
        super.notifyConfirm()
    }
}
