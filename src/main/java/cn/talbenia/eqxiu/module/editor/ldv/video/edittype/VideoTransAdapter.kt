/*
 * Supplies list rows of transition titles from a VideoTransItem list. The row at selectedPos gets
 * a blue outline and the rest get a white one. Rows are recycled through a holder kept in the
 * view's tag, and the last row gets extra bottom padding.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.edittype

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import res.R
import app.util.ViewUtils

/**
 * The property setter is renamed on the JVM so it does not clash with setSelectedPos, and
 * assigning the property directly skips the list refresh.
 */
class VideoTransAdapter(private val ctx: Context?, private val data: List<VideoTransItem>, @set:JvmName("assignSelectedPos") var selectedPos: Int) :
    BaseAdapter() {

    fun setSelectedPos(position: Int) {
        selectedPos = position
        notifyDataSetChanged()
    }

    override fun getView(position: Int, oldView: View?, parent: ViewGroup?): View {
        val viewHolder: VViewHolder
        if (oldView == null) {
            val result = LayoutInflater.from(ctx).inflate(
                R.layout.item_video_transation,
                parent,
                false
            )
            viewHolder = VViewHolder(result).apply {
                result.tag = this
            }

        } else {
            // A recycled row carries the VViewHolder tag that was set when it was inflated above.
            viewHolder = oldView.tag as VViewHolder
        }

        if (data.isNotEmpty() && position < data.size) {
            val item = data[position]
            viewHolder.tvTitle.text = item.title
            val bg = if (position == selectedPos) R.drawable.shape_rect_stroke_blue else R.drawable.shape_rect_stroke_white
            viewHolder.tvTitle.background =
                ctx?.resources?.getDrawable(bg)
        }
        // With five items, only position 4 gets the 20 dp bottom padding. Every other row resets
        // it to zero, because a recycled view keeps its old padding.
        if (position == data.size - 1) {
            viewHolder.view2.setPadding(0, 0, 0, ViewUtils.dp(20))
        } else {
            viewHolder.view2.setPadding(0, 0, 0, 0)
        }

        return viewHolder.view2

    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    inner class VViewHolder(var view2: View) {
        var tvTitle: TextView = view2.findViewById(R.id.tv_item_trans)
    }

}
