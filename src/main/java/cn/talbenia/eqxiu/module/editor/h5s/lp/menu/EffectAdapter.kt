/*
 * Shows a list of EffectItem entries as fixed-size square tiles and keeps track of one selected
 * entry. onBindViewHolder passes each item and its selected state into EffectItemViewHolder. The
 * holder's refresh draws the icon, label and badge, and the adapter then sets the selection mark
 * and the sizes. A tap on an unselected tile makes it selectedItem and rebinds the whole list. A
 * tap on the tile that is already selected is reported, and it can also request the setting panel.
 * All outward events go through the optional EffectListener.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.DensityUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.common.util.EffectItem
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

class EffectAdapter(
        var items: List<EffectItem>?,
        private val activity: EditorEffectActivity
) : RecyclerView.Adapter<EffectAdapter.EffectItemViewHolder>() {
    /**
     * Each bound item is compared to this with ==, so matching uses the item's equals. Null means
     * no tile shows as selected.
     */
    var selectedItem: EffectItem? = null
    var lastSelectedItem: EffectItem? = null
    var listener: EffectListener? = null
    var filterKey: String? = null
    override fun onBindViewHolder(holder: EffectItemViewHolder, position: Int) {
        val item = items!![position]
        holder.setItem(item)
        // refresh must run after setItem and setSelected, because it reads both. The selected-mark
        // branch below runs after refresh, so its background replaces the one refresh chose.
        holder.setSelected(item == selectedItem)
        holder.refresh()
        if (item == selectedItem) {
            holder.selectedMarkView.visibility = View.VISIBLE
            // Items with setting choices get a config icon and a gray-filled background on the
            // mark. Other items get no image, only the blue outline.
            if (item.hasSettingChoice()) {
                holder.selectedMarkView.setImageResource(DrawableRes.ic_anim_config)
                holder.selectedMarkView.setBackgroundResource(DrawableRes.shape_rect_blue_line_and_gray_solid_r4)
            } else {
                holder.selectedMarkView.setImageResource(0)
                holder.selectedMarkView.setBackgroundResource(DrawableRes.shape_rect_line_blue_r4)
            }
        } else {
            holder.selectedMarkView.visibility = View.GONE
        }
        // Sizes are reset on every bind: a 28dp icon, drawn centered without scaling, inside a
        // 56dp container. The casts require the item layout to place the icon in a FrameLayout and
        // the container in a LinearLayout.
        var flParams = holder.imageView.layoutParams as FrameLayout.LayoutParams
        flParams.height = DensityUtils.dp2px(28)
        flParams.width = DensityUtils.dp2px(28)
        holder.imageView.layoutParams = flParams
        var containerParams = holder.container.layoutParams as LinearLayout.LayoutParams
        containerParams.height = DensityUtils.dp2px(56)
        containerParams.width = DensityUtils.dp2px(56)
        holder.container.layoutParams = containerParams
        holder.imageView.scaleType = ImageView.ScaleType.CENTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectItemViewHolder {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(LayoutIds.item_effect, parent, false)
        return EffectItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows as empty instead of throwing.
        return if (items == null) 0 else items!!.size
    }

    interface EffectListener {
        fun onItemClick(item: EffectItem)
        fun onSettingClick()
        fun onItemSelected(item: EffectItem)
        fun onSelectedItemClick(item: EffectItem)
    }


    inner class EffectItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val imageView: EqxRoundImageView = itemView.findViewById(ViewIds.image_view)

        private val labelView: TextView = itemView.findViewById(ViewIds.tv_label)

        private val memberFreeView: ImageView = itemView.findViewById(ViewIds.iv_member_free)

        val selectedMarkView: EqxRoundImageView = itemView.findViewById(ViewIds.iv_selected)

        val container: FrameLayout = itemView.findViewById(ViewIds.fl_effect_container)
        private var selected: Boolean = false

        init {
            itemView.setOnClickListener(this)
        }

        private var item: EffectItem? = null

        fun setItem(item: EffectItem) {
            this.item = item
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }


        fun refresh() {
            // Icon priority is: a non-empty remote icon URL, loaded through PictureUtil.toCutUrl
            // with a placeholder; otherwise a local resourceId; otherwise the image is hidden.
            if (!StringUtils.isEmpty(this.item?.icon)) {
                imageView.visibility = View.VISIBLE
                ImageLoader.loadImageWithPlaceholder(activity, PictureUtil.toCutUrl(item?.icon), imageView)
            } else {
                if (this.item?.resourceId != null) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(this.item?.resourceId!!)
                } else
                    imageView.visibility = View.GONE
            }
            // item!! throws if setItem was not called first. The itemView.isSelected value set
            // here is what onClick later reads to tell a first tap from a repeat tap.
            labelView.text = item!!.name
            itemView.isSelected = selected
            if (this.item?.isMemberFreeFlag == true) {
                memberFreeView.visibility = View.VISIBLE
            } else {
                memberFreeView.visibility = View.GONE
            }
            if (selected) {
                selectedMarkView.setBackgroundResource(DrawableRes.shape_rect_line_blue_r4)
            } else {
                selectedMarkView.setBackgroundDrawable(null)
            }
        }

        /**
         * onItemClick fires on every tap, before the split between selected and unselected. For
         * example, tapping tile B while A is selected calls onItemClick(B) and then
         * onItemSelected(B), and selectedItem becomes B.
         */
        override fun onClick(v: View) {
            if (listener != null) {
                listener!!.onItemClick(item!!)
            }
            //如果是选中状态，打开二级面板
            if (!v.isSelected) {
                if (listener != null) {
                    listener!!.onItemSelected(item!!)
                }
                selectedItem = item
                lastSelectedItem = selectedItem
                // A full rebind is needed because both the old and the new selected tiles change
                // appearance.
                notifyDataSetChanged()
            } else {
                if (listener != null) {
                    listener!!.onSelectedItemClick(item!!)
                }
                // On a repeat tap, onSettingClick follows onSelectedItemClick only for items that
                // have setting choices.
                if (item?.hasSettingChoice() == true) {
                    listener!!.onSettingClick()
                }
            }
        }
    }
}
