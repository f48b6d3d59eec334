/*
 * Shows a horizontal, one-tab menu for choosing one of a fixed list of message board styles and
 * reports the chosen style's type string. getItemTabs inflates the tab content and binds the
 * lateinit RecyclerView. prepareTabs then attaches the layout manager, adapter and tap listener,
 * so getItemTabs must run before prepareTabs and before selectedStyle is assigned. selectedStyle
 * is the shared state: the adapter reads it to place the selection mask, and its setter refreshes
 * the list and scrolls to the matching item.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import res.R

class MsgBoardStyleMenu(context: Context, attrs: AttributeSet) : BaseMenuView(context, attrs) {
    private lateinit var rvMsgBoardStyle: RecyclerView
    private var styleAdapter: StyleAdapter? = null
    /**
     * Called only when a tap picks a style other than the current one. Assigning selectedStyle
     * directly does not call it.
     */
    var styleSelectedCallback: ((String) -> Unit)? = null
    var selectedStyle: String? = null
        set(value) {
            field = value
            // Before prepareTabs creates the adapter, this is a no-op. After that it reruns
            // convert on every row so the mask follows the new value.
            styleAdapter?.notifyDataSetChanged()
            scrollToStyle(value)
        }

    // Scrolls to the last style whose type matches, or to the first item if none does
    private fun scrollToStyle(value: String?) {
        var selectIndex = 0
        for (i in styles.indices) {
            if (styles[i].type == value) {
                selectIndex = i
            }
        }
        rvMsgBoardStyle.scrollToPosition(selectIndex)
    }

    /**
     * The type strings are what selectedStyle is compared against. List order sets positions, so
     * "pink" is index 2 and scrollToStyle("pink") scrolls to it.
     */
    val styles: List<Style> = arrayListOf(
            Style(R.drawable.ic_msg_style_default, "默认", "default"),
            Style(R.drawable.ic_msg_style_black, "简约黑", "black"),
            Style(R.drawable.ic_msg_style_pink, "少女粉", "pink"),
            Style(R.drawable.ic_msg_style_blue, "邮票风", "blue"),
            Style(R.drawable.ic_msg_style_yellow, "便签风", "yellow"),
            Style(R.drawable.ic_msg_style_national, "新国风", "national"),
            Style(R.drawable.ic_msg_style_trend, "潮流风", "trend"),
            Style(R.drawable.ic_msg_style_nostalgia, "怀旧风", "nostalgia"),
            Style(R.drawable.ic_msg_style_postbar, "贴吧风", "postBar"),
            Style(R.drawable.ic_msg_style_button, "按钮风", "button")
    )

    /**
     * Both confirm and cancel run the base handling first and then hide the menu.
     */
    override fun notifyConfirm() {
        super.notifyConfirm()
        hide()
    }

    override fun notifyCancel() {
        super.notifyCancel()
        hide()
    }

    override fun getItemTabs(): List<MenuTab> {
        val view = inflateContent(R.layout.menu_msg_board_style)
        rvMsgBoardStyle = view.findViewById<RecyclerView>(R.id.rv_msg_board_style)
        return listOf(MenuTab("风格选择", view))
    }

    override fun prepareTabs() {
        rvMsgBoardStyle.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The cast holds because arrayListOf builds an ArrayList.
        styleAdapter = StyleAdapter(R.layout.item_msg_bord_style, styles as ArrayList<Style>)
        rvMsgBoardStyle.adapter = styleAdapter
        rvMsgBoardStyle.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val item = adapter.getItem(position) as Style
                // Tapping the already selected style returns here, so neither a refresh nor the
                // callback happens.
                if (item.type == selectedStyle) {
                    return
                }
                selectedStyle = item.type
                adapter.notifyDataSetChanged()
                styleSelectedCallback?.invoke(item.type)
            }
        })
    }

    inner class StyleAdapter(layoutResId: Int, data: ArrayList<Style>)
        : BaseQuickAdapter<Style, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: Style) {
            val imageView = helper.getView<ImageView>(R.id.iv_filter)
            val view = helper.getView<View>(R.id.iv_mask)
            val titleView = helper.getView<TextView>(R.id.tv_title)
            val tagView = helper.getView<TextView>(R.id.tv_tag)
            imageView.setImageResource(item.iconRes)
            titleView.text = item.title
            // The mask appears only on the row whose type equals selectedStyle. When selectedStyle
            // is null or matches no type, no row is masked.
            view.visibility = if (item.type == selectedStyle) View.VISIBLE else View.GONE
            // The tag view is hidden on every row.
            tagView.visibility = View.GONE
        }

    }

    inner class Style(val iconRes: Int, val title: String, val type: String) {
    }
}
