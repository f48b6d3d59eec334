/*
 * Backs a list or grid of background pictures: getView inflates or recycles a row, binds the Photo
 * at that position through a ViewHolder kept in the row's tag, and the holder loads the thumbnail
 * and sets a membership badge. getItem exposes each picture's path, falling back to its temporary
 * path when the path is empty. The photo list is fixed at construction and read by position, with
 * getCount reporting zero when it is null.
 */
package app.editor.bgpic

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

class BgPicAdapter(private val mContext: Context, private val photos: List<Photo>?) : BaseAdapter() {
    /**
     * Starts at -1, below any valid position; each assignment redraws every row through
     * notifyDataSetChanged.
     */
    var selectedIndex = -1
        set(selectedIndex) {
            field = selectedIndex
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Any? {
        // TextUtils.isEmpty treats both null and "" as empty, so a photo with path "" and tmpPath
        // "a.jpg" yields "a.jpg".
        return if (TextUtils.isEmpty(photos!![position].path)) {
            photos!![position].tmpPath
        } else {
            photos!![position].path
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        // A fresh row gets a holder stored in its tag, so a recycled convertView reuses that
        // holder and its already-found views.
        if (null == convertView) {
            val view = LayoutInflater.from(mContext).inflate(LayoutIds.item_editor_bottom_bg_pic, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.position = position
        holder.photo = photos!![position]
        holder.updateViews()
        return holder.itemView
    }

    override fun getCount(): Int {
        return photos?.size ?: 0
    }

    internal inner class ViewHolder(val itemView: View) {
        private val bgImage: ImageView = itemView.findViewById(ViewIds.iv_bg)
        var position = -1
        var photo: Photo? = null
        private val tagView: TextView = itemView.findViewById(ViewIds.tv_tag)

        fun updateViews() {
            if (photo == null) {
                return
            } else {
                // The thumbnail comes from tmpPath passed through PictureUtil.toCutUrl, not from
                // the path that getItem prefers.
                ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(photo!!.tmpPath), bgImage)
            }
            // The free-for-members flag is checked first, so a photo with both flags shows the VIP
            // badge; the last branch hides the tag so a recycled row does not keep the previous
            // photo's badge.
            if (photo!!.memberFreeFlag) {
                tagView.text = "VIP"
                tagView.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
                tagView.visibility = View.VISIBLE
                tagView.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            } else if (photo!!.memberDiscountFlag) {
                tagView.text = "会员特价"
                tagView.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection)
                tagView.visibility = View.VISIBLE
                tagView.setTextColor(Color.WHITE)
            } else {
                tagView.visibility = View.GONE
            }
        }

    }
}
