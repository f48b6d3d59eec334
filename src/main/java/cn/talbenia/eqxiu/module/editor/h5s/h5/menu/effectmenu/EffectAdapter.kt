/*
 * Grid adapter for effect choices in the H5 editor menu, where the type string picks each cell's
 * size, label visibility and image scaling. Selection lives in selectedItem: onBindViewHolder
 * compares each item with it to set the holder's selected flag, bind draws the label, icon and
 * selected state, and then onBindViewHolder adjusts the selection overlay and sizes. A click on an
 * unselected cell reports it through EffectListener, makes it selectedItem and redraws every row.
 * A click on the selected cell reports an unselect and, for items with settings, opens the menu's
 * panel. The first position also pushes its item onto the current page fragment and clears that
 * page's background.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import res.R
import app.util.DensityUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.common.util.EffectItem
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity

class EffectAdapter(private var items: List<EffectItem>?,
                    private val activity: H5EditorActivity,
                    private val effectMenu: H5EffectMenu) : RecyclerView.Adapter<EffectAdapter.EffectItemViewHolder>() {
    /**
     * Receives click, select and unselect callbacks; when it is null, clicks still change the
     * selection but nothing is told.
     */
    private var listener: EffectListener? = null
    /**
     * Layout mode: "finger", "fallingObject" and "interactive" get special handling, and any other
     * value, including null, uses the default square cell.
     */
    private var type: String? = null
    var previousItem: EffectItem? = null
    /**
     * The item drawn as selected; every bind compares against it with ==, so items that are equal
     * but separate objects also show as selected.
     */
    var selectedItem: EffectItem? = null

    /**
     * Does not refresh the list itself; the caller has to notify the adapter after swapping items.
     */
    fun setItems(items: List<EffectItem>?) {
        this.items = items
    }

    fun setListener(listener: EffectListener?) {
        this.listener = listener
    }

    fun getListener(): EffectListener? {
        return listener
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun getType(): String? {
        return type
    }

    override fun onBindViewHolder(holder: EffectItemViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so this binding only runs once items has been
        // set.
        val item = items!![position]
        holder.item = item
        holder.selected = item == selectedItem
        // bind sets the overlay background first, and the branch below replaces it for the
        // selected cell, so the two must stay in this order.
        holder.bind()
        if (item == selectedItem) {
            holder.selectedIcon.visibility = View.VISIBLE
            // A selected item with settings shows a config icon on a filled background as a hint
            // that tapping again opens the settings panel; other selected items get only a blue
            // outline.
            if (item.hasSettingChoice()) {
                holder.selectedIcon.setImageResource(R.drawable.ic_anim_config)
                holder.selectedIcon.setBackgroundResource(R.drawable.shape_rect_blue_line_and_gray_solid_r4)
            } else {
                holder.selectedIcon.setImageResource(0)
                holder.selectedIcon.setBackgroundResource(R.drawable.shape_rect_line_blue_r4)
            }
        } else {
            holder.selectedIcon.visibility = View.GONE
        }
        // The container must sit in a LinearLayout and the image in a FrameLayout, or these casts
        // throw.
        var layoutParams = holder.container.layoutParams as LinearLayout.LayoutParams
        // finger cells are 64×96 dp with the image filling them.
        if (type == "finger") {
            layoutParams.height = DensityUtils.dp(96)
            layoutParams.width = DensityUtils.dp(64)
            holder.container.layoutParams = layoutParams
            var param = holder.imageView.layoutParams as FrameLayout.LayoutParams
            param.height = ViewGroup.LayoutParams.MATCH_PARENT
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.imageView.layoutParams = param
        } else if (type == "fallingObject") {
            layoutParams.height = DensityUtils.dp(56)
            layoutParams.width = DensityUtils.dp(56)
            holder.container.layoutParams = layoutParams
            var param = holder.imageView.layoutParams as FrameLayout.LayoutParams
            param.height = DensityUtils.dp(28)
            param.width = DensityUtils.dp(28)
            holder.imageView.layoutParams = param
        } else {
            var param = holder.imageView.layoutParams as FrameLayout.LayoutParams
            param.height = ViewGroup.LayoutParams.MATCH_PARENT
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.imageView.layoutParams = param
            layoutParams.height = DensityUtils.dp(72)
            layoutParams.width = DensityUtils.dp(72)
            holder.container.layoutParams = layoutParams
        }
        // The first position is always centered rather than stretched, whatever the type.
        if ("fallingObject" == type || "interactive" == type || position == 0) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER
        } else {
            holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectItemViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_effect, parent, false)
        return EffectItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Holds one cell's views; because it is an inner class, it reads the adapter's type, listener
     * and selection directly.
     */
    inner class EffectItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var item: EffectItem? = null
        var imageView: EqxRoundImageView = itemView.findViewById(R.id.image_view)
        private val label: TextView = itemView.findViewById(R.id.tv_label)
        var selectedIcon: EqxRoundImageView = itemView.findViewById(R.id.iv_selected)
        var container: FrameLayout = itemView.findViewById(R.id.fl_effect_container)
        var selected = false

        /**
         * onItemClicked fires on every tap, before the selected or unselected branch runs.
         */
        override fun onClick(v: View) {
            listener?.onItemClicked(item!!)
            // The view's selected state comes from bind, so it tells whether this cell was already
            // the selected one.
            if (!v.isSelected) {
                listener?.onItemSelected(item!!)
                if (adapterPosition == 0) {
                    // If no page fragment exists, this returns after onItemSelected has fired but
                    // before the selection changes, so the cell is not marked as selected.
                    val pageFragment = activity.getCurrentPageFragment() ?: return
                    pageFragment.setEffectItem(item)
                    pageFragment.clearBackgroundView()
                }
                selectedItem = item
                // Both fields end up holding the clicked item.
                previousItem = selectedItem
                // Redraws every row so the old selected cell loses its overlay and the new one
                // gains it.
                notifyDataSetChanged()
            } else {
                listener?.onItemUnselected(item!!)
                // Tapping the already-selected cell opens the settings panel only for items that
                // offer settings.
                if (item!!.hasSettingChoice()) {
                    effectMenu.onPanelAction()
                }
            }
        }

        /**
         * Labels are hidden for fallingObject cells. The icon URL comes first, then a local
         * resource, and the image is hidden only when neither exists.
         */
        fun bind() {
            if ("fallingObject" == type) {
                label.visibility = View.GONE
            } else {
                label.visibility = View.VISIBLE
                label.text = item!!.name
            }
            if (!StringUtils.isEmpty(item?.icon)) {
                imageView.visibility = View.VISIBLE
                ImageLoader.loadImageWithPlaceholder(activity, PictureUtil.toCutUrl(item?.icon), imageView)
            } else {
                if (item?.resourceId != null) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(item!!.resourceId)
                } else {
                    imageView.visibility = View.GONE
                }
            }
            // This selected state is what onClick later reads to decide whether the tap selects or
            // unselects.
            itemView.isSelected = selected
            if (selected) {
                selectedIcon.setBackgroundResource(R.drawable.shape_rect_line_blue_r4)
            } else {
                selectedIcon.background = null
            }
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Callbacks from cell taps; each one receives the tapped item and never gets null.
     */
    interface EffectListener {
        fun onItemSelected(item: EffectItem)
        fun onItemClicked(item: EffectItem)
        fun onItemUnselected(item: EffectItem)
    }

}
