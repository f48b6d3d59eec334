/*
 * Shows a two-row, horizontally scrolling grid of container shapes loaded from PrintApi, led by a
 * "no container" cell, and reports the icon URL of the tapped shape. getItemTabs must run before
 * prepareTabs, since prepareTabs uses the lateinit RecyclerView found there. The network reply
 * fills the list and creates the adapter. Taps and setContainerUrl both write the shared
 * containerUrl, which the adapter reads to mark the selected cell.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api2.PrintApi
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import org.json.JSONObject

class LdImageContainerMenu : BaseMenuView {
    private lateinit var rvImageContainer: RecyclerView

    private var containerAdapter: ContainerAdapter? = null
    private val containers = ArrayList<CopyrightGoodsInfo>()
    /**
     * Icon URL of the current selection; convert compares each item's icon against it.
     */
    private var containerUrl: String? = null

    /**
     * Called only when a tap picks a URL different from the current one, not by setContainerUrl.
     */
    var containerChangeCallback: ((String?) -> Unit)? = null

    constructor(cxt: Context, attrs: AttributeSet?) : super(cxt, attrs)
    constructor(cxt: Context, attrs: AttributeSet?, style: Int) : super(cxt, attrs, style)

    override fun getItemTabs() = listOf(MenuTab("蒙版", inflateContent(LayoutIds.menu_image_container).also {
        rvImageContainer = it.findViewById(ResourceIds.rv_image_container)
    }))

    override fun prepareTabs() {
        // Two rows scrolling sideways, so items fill column by column.
        rvImageContainer.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        rvImageContainer.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Ignore rapid repeated taps
                if (ViewUtils.isFastClick()) return

                val container = adapter.getItem(position) as CopyrightGoodsInfo
                val url = container.icon
                // Re-tapping the selected cell does nothing, so the callback never fires twice for
                // the same URL.
                if (containerUrl == url) return

                containerUrl = url
                containerChangeCallback?.invoke(containerUrl)
                // A full refresh is needed because both the old and new cells change their
                // selected state.
                containerAdapter?.notifyDataSetChanged()
            }
        })

        ApiClient.create(PrintApi::class.java).listShapes().enqueue(object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                val list = body.optString("list")
                // The "list" field holds the array as a string. If parsing gives null, the !!
                // throws inside the try, and the error is logged instead of crashing.
                val shapList = JsonUtils.fromJson<ArrayList<CopyrightGoodsInfo>>(list, ContainerListTypeToken().type)
                try {
                    setContainerView(shapList!!)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        })
    }

    private fun setContainerView(list: ArrayList<CopyrightGoodsInfo>) {
        containers.clear()
        // Leading entry with id "-1" stands for "no container"
        val default = CopyrightGoodsInfo()
        default.id = "-1"
        containers.add(default)
        containers.addAll(list)
        // A new adapter is built on each load; until then containerAdapter is null and taps or
        // refreshes skip it.
        containerAdapter = ContainerAdapter(LayoutIds.rv_item_image_container, containers)
        rvImageContainer.adapter = containerAdapter
    }

    inner class ContainerAdapter(layoutResId: Int, containers: List<CopyrightGoodsInfo>) : BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, containers) {
        override fun convert(helper: BaseViewHolder, item: CopyrightGoodsInfo) {
            val iv = helper.getView<ImageView>(ResourceIds.iv_cover)
            val cover = item.path
            val icon = item.icon
            // The "-1" sentinel shows a fixed drawable. Other cells load a cut-down version of
            // path, not icon.
            if (item.id == "-1") {
                iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                iv.setImageResource(DrawableRes.ic_no_animation_new)
            } else {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageLoader.loadImageIfNotEmpty(context, PictureUtil.toCutUrl(cover), iv)
            }
            // Selection matches by icon, while the picture comes from path.
            iv.isSelected = containerUrl == icon
        }

    }

    fun setContainerUrl(containerUrl: String?) {
        this.containerUrl = containerUrl
        containerAdapter?.notifyDataSetChanged()

        // Stays -1 if no item's icon matches, for example before the list has loaded, when
        // containers is empty.
        var position = -1
        val iterator = containers.iterator()
        while (iterator.hasNext()) {
            val container = iterator.next()
            if (this.containerUrl == container.icon) {
                position = containers.indexOf(container)
                break
            }
        }
        rvImageContainer.scrollToPosition(position)
    }

    /**
     * The menu hides itself before the base class handles cancel; notifyConfirm below does the
     * same.
     */
    override fun notifyCancel() {
        hide()
        super.notifyCancel()
    }

    override fun notifyConfirm() {
        hide()
        super.notifyConfirm()
    }
}
