/*
 * A bottom menu with one tab: a horizontal list of animation types and a config panel with seek
 * bars for delay and duration. getItemTabs inflates the content and must run before prepareTabs,
 * because every lazy view lookup reads viewAnimationMenu. The click handler, both seek bars,
 * setAnimConfig and the adapter's convert all share animType, direction, animTime and delayTime.
 * Edits reach AnimationChangeListener with temporary set to true for list picks and false for seek
 * drags. Confirm and cancel close an open panel before they leave the menu.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar
import cn.talbenia.eqxiu.lib.common.domain.AnimationType
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlin.math.abs

class AnimationMenu : BaseMenuView {

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle)

    /**
     * Built once and shared by the adapter and indexOfAnimType; index 0 is the empty-type "no
     * animation" entry.
     */
    private val animationTypes = AnimationTypes.createAnimationTypes()

    /**
     * Assigned in getItemTabs; touching any lazy view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewAnimationMenu: View
    // Callers use both the property and setAnimationChangeListener; the property setter gets
    // another JVM name so the two can live side by side.
    var animationChangeListener: AnimationChangeListener? = null
        @JvmName("assignAnimationChangeListener") set

    fun setAnimationChangeListener(listener: AnimationChangeListener?) {
        animationChangeListener = listener
    }
    /**
     * Stays null until prepareTabs runs, which is why it is always called through ?.
     */
    var animationAdapter: AnimationAdapter? = null

    /**
     * Current config: an empty type means no animation; duration defaults to 2 seconds and delay
     * to 0.
     */
    private var animType: String = ""
    private var direction: Int = 0
    private var animTime: Float = 2f
    private var delayTime: Float = 0f

    private val rvAnimations by lazy {
        viewAnimationMenu.findViewById<RecyclerView>(ViewIds.rv_animations)
    }

    private val llAnimConfigRoot by lazy {
        viewAnimationMenu.findViewById<View>(ViewIds.fl_editor_detail_anim_menu)
    }

    private val eisDelayTime by lazy {
        viewAnimationMenu.findViewById<EqxIndicatorSeekBar>(ViewIds.eis_delay_time)
    }

    private val eisAnimTime by lazy {
        viewAnimationMenu.findViewById<EqxIndicatorSeekBar>(ViewIds.eis_anim_time)
    }

    /**
     * Keeps the inflated view so the lazy lookups can find their children later.
     */
    override fun getItemTabs(): List<MenuTab> {
        viewAnimationMenu = inflateContent(LayoutIds.view_animation_menu)
        return listOf(MenuTab("动画", viewAnimationMenu))
    }

    override fun prepareTabs() {
        rvAnimations.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        animationAdapter = AnimationAdapter(LayoutIds.rv_item_animation, animationTypes)
        rvAnimations.adapter = animationAdapter
        rvAnimations.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The cast holds because the adapter is built from animationTypes, a list of
                // AnimationType.
                val item = adapter.getItem(position) as AnimationType
                // Tapping the already selected animation opens its config panel
                if (position == 0 || animType != item.type) {
                    animType = item.type
                    // Rebinds every row so convert moves the highlight to the new animType.
                    animationAdapter?.notifyDataSetChanged()
                    if (TextUtils.equals(animType, "") || TextUtils.isEmpty(animType)) {
                        // Only choosing "none" resets duration and delay; a non-empty type keeps
                        // the previous seek values and only recomputes direction.
                        direction = 0
                        animTime = 2f
                        delayTime = 0f
                    } else {
                        direction = AnimSubBean.getDirectionByAnimType(animType)
                    }
                    animationChangeListener?.onAnimationChanged(animType, direction, animTime, delayTime, true)
                } else {
                    llAnimConfigRoot.visibility = View.VISIBLE
                }
            }
        })
        setupSeekBars()
    }

    private fun setupSeekBars() {
        eisDelayTime.setShowUnit(true)
        eisDelayTime.setUnit("s")
        eisDelayTime.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                // Every seek event is reported with temporary=false, without filtering small
                // changes.
                delayTime = seekParams.progressFloat
                animationChangeListener?.onAnimationChanged(animType, direction, animTime, delayTime, false)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
            }
        })
        eisAnimTime.setShowUnit(true)
        eisAnimTime.setUnit("s")
        eisAnimTime.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                val around = seekParams.progressFloat
                // Duration moves smaller than 0.01 s are dropped: going from 2.0 to 2.005 neither
                // updates animTime nor notifies the listener.
                if (abs(around - animTime) < 0.01) return
                animTime = around
                animationChangeListener?.onAnimationChanged(animType, direction, animTime, delayTime, false)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
            }
        })
    }

    /**
     * A linear search by type string; an unknown type such as "5" falls back to 0, the "none" row.
     */
    private fun indexOfAnimType(targetType: String): Int {
        animationTypes.forEachIndexed { index, animationType ->
            if (targetType == animationType.type) {
                return index
            }
        }
        return 0
    }

    /**
     * Pushes an existing config into the views without calling animationChangeListener itself.
     * animType is set before notifyDataSetChanged so rebound rows see the new selection.
     */
    fun setAnimConfig(animType: String, direction: Int, animTime: Float, delayTime: Float) {
        this.animType = animType
        animationAdapter?.notifyDataSetChanged()
        rvAnimations.scrollToPosition(indexOfAnimType(this.animType))
        this.direction = direction
        this.animTime = animTime
        this.delayTime = delayTime
        eisDelayTime.setProgress(delayTime)
        eisAnimTime.setProgress(animTime)
    }

    // An open config panel is closed first instead of leaving the menu
    override fun notifyConfirm() {
        if (llAnimConfigRoot.visibility == View.VISIBLE) {
            llAnimConfigRoot.visibility = View.GONE
        } else {
            hide()
            super.notifyConfirm()
        }
    }

    /**
     * Follows the same panel-first rule as notifyConfirm.
     */
    override fun notifyCancel() {
        if (llAnimConfigRoot.visibility == View.VISIBLE) {
            llAnimConfigRoot.visibility = View.GONE
        } else {
            hide()
            super.notifyCancel()
        }
    }

    interface AnimationChangeListener {
        /**
         * temporary separates a final pick from the list (true) from live seek-bar adjustments
         * (false).
         */
        fun onAnimationChanged(animType: String, direction: Int, animTime: Float, delayTime: Float, temporary: Boolean)
    }

    /**
     * An inner class so that convert can read the menu's current animType.
     */
    inner class AnimationAdapter(
        layoutRes: Int,
        animations: List<AnimationType>
    ) : BaseQuickAdapter<AnimationType, BaseViewHolder>(layoutRes, animations) {
        override fun convert(helper: BaseViewHolder, item: AnimationType) {
            helper.getView<TextView>(ViewIds.tv_animation).text = ViewUtils.getString(item.name)
            val view = helper.getView<ImageView>(ViewIds.iv_animation)
            view.setImageResource(item.img)
            // The image's selected state tracks the current type, "none" included.
            view.isSelected = animType == item.type
            // The mask needs a match and a non-empty type, so the "none" row never shows it.
            helper.getView<View>(ViewIds.fl_mask).visibility = if (animType == item.type && animType != "") View.VISIBLE else View.GONE
        }
    }
}
