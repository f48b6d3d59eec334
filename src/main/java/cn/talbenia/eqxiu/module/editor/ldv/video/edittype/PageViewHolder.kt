/*
 * Binds one sortable page thumbnail view to a VSortItem. The child views are looked up once, and
 * bind then shows or hides the bitmap, outlines the current page, writes a one-based label and
 * stores the holder's position back into the item.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.edittype

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import res.R

class PageViewHolder(var rootView: View, var page: VSortItem?, var position: Int) {

    val tvPage: TextView? = rootView.findViewById(R.id.tv_page)
    val ibDelete: ImageButton? = rootView.findViewById(R.id.ib_delete)
    val ivPage: ImageView? = rootView.findViewById(R.id.iv_page)
    val ivPageSelected: View? = rootView.findViewById(R.id.iv_page_selected)
    val flBg: View? = rootView.findViewById(R.id.fl_for_bg)

    fun bind() {
        if (page?.bitmap != null) {
            ivPage?.visibility = View.VISIBLE
            ivPage?.setImageBitmap(page!!.bitmap)
        } else {
            ivPage?.setImageBitmap(null)
            ivPage?.visibility = View.GONE
        }

        if (page != null && page!!.isCurrent) {
            flBg?.setBackgroundResource(R.drawable.shape_rect_line_blue)
        } else {
            flBg?.setBackgroundDrawable(null)
        }

        // The label is one-based, so position 0 shows 1, while sortPos keeps the zero-based value.
        tvPage?.text = (position + 1).toString()
        page?.sortPos = position
    }
}
