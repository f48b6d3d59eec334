/*
 * Shows a horizontal strip of calendar cards with a subscribe button above a product-search
 * fragment that is added into a container. The presenter loads the cards and calls back showCards,
 * which fills cardList and sets the shared selection state: cardId and selectedPosition. A card
 * tap or the subscribe button reads that state. The button either asks the presenter to subscribe
 * or opens a confirm dialog that asks it to cancel, and showPage or showCount then write the new
 * status back into cardList. initViews must run before initData and setListener, because they use
 * the lateinit views it assigns.
 */
package cn.talbenia.eqxiu.module.main.mainpage.calendar

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import component.ComponentInitializer
import resources.R
import app.router.RouterUtils
import app.subscribe.CalendarView
import app.subscribe.CardSubscribePresenter
import ui.ActivityUtils as StatusBarUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.CalendarCardBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.lazyIntExtra
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.widget.CenterLinearLayoutManager
import com.alibaba.android.arouter.facade.Postcard
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus
import state.CalendarCardEvent

/**
 * Implements CalendarView, so the presenter's showCards, showTitle, showPage and showCount
 * callbacks land in this activity.
 */
class CalendarSearchActivity : BaseActivity<CardSubscribePresenter>() , CalendarView {
    private lateinit var ivCalendarSearchBack: ImageView
    private var rvCalendarItem: RecyclerView? = null
    private lateinit var tvCalendarSubscribe: TextView
    private lateinit var tvMySubscribe: TextView
    private lateinit var holderStatusBar: View
    /**
     * Replaced by a new adapter on every showCards call.
     */
    private var calendarCardAdapter: CalendarCardAdapter? = null
    /**
     * Id of the selected card. The adapter highlights the row whose id equals it, and it is sent
     * as a string to subscribe and cancelSubscription.
     */
    private var cardId = 0
    /**
     * Index into cardList of the selected card, kept in step with cardId.
     */
    private var selectedPosition = 0
    private lateinit var centerLinearLayoutManager: CenterLinearLayoutManager
    /**
     * Read lazily under the key calendar_card_position, defaulting to 0, and used only to seed
     * selectedPosition.
     */
    private val cardPosition by lazyIntExtra("calendar_card_position", 0)
    /**
     * 日历卡片列表
     */
    private val cardList = ArrayList<CalendarCardBean>()
    /**
     * 分页页数
     */
    private var pageNum = 1
    /**
     * 每页条数
     */
    private var pageSize = 300

    override fun getLayoutId(): Int {
        return R.layout.activity_calendar_search
    }

    override fun createPresenter(): CardSubscribePresenter {
        return CardSubscribePresenter()
    }

    override fun initData(bundle: Bundle?) {
        StatusBarUtils.fitStatusBar(this)
        ViewUtils.setStatusBarHeight(holderStatusBar)
        // For example, an extra of 3 preselects the fourth card once the data arrives.
        selectedPosition = cardPosition
        centerLinearLayoutManager = CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvCalendarItem?.layoutManager = centerLinearLayoutManager
        val spaceItemDecoration = SpaceItemDecoration(ViewUtils.dp2px(6), ViewUtils.dp2px(6), 0, ViewUtils.dp2px(6))
        rvCalendarItem?.addItemDecoration(spaceItemDecoration)
        rvCalendarItem?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Tapping the card that is already selected changes nothing and does not scroll.
                if (selectedPosition == i) {
                    return
                } else {
                    // If the item is null, the selection state stays unchanged, but the list still
                    // refreshes and scrolls to i.
                    val cardBean: CalendarCardBean? = adapter.getItem(i) as CalendarCardBean?
                    cardBean?.let {
                        cardId = it.id
                        selectedPosition = i
                        //切换日历卡片 标题切换
                        EventBus.getDefault().post(CalendarCardEvent(it.remindTitle))
                        // Status 1 shows the grey "已订阅" state; any other value, including the 2
                        // written by showCount, shows the blue "订阅" state.
                        if (it.subscribeStatus == 1){
                            tvCalendarSubscribe.text = "已订阅"
                            tvCalendarSubscribe.setBackgroundResource(R.drawable.shape_rect_d8d8d8_r100)
                        } else {
                            tvCalendarSubscribe.setBackgroundResource(R.drawable.shape_rect_246dff_r100)
                            tvCalendarSubscribe.text = "订阅"
                        }
                    }
                    // A full refresh is needed because both the old and the new row change
                    // highlight, and convert decides the highlight by comparing against cardId.
                    calendarCardAdapter?.notifyDataSetChanged()
                    val state = RecyclerView.State()
                    // A fresh RecyclerView.State is passed only to satisfy the signature, and the
                    // strip animates to the tapped index.
                    centerLinearLayoutManager.smoothScrollToPosition(rvCalendarItem,state,i)
                }
            }
        })
        // The results arrive through showCards, which needs selectedPosition to be set already, as
        // it is above.
        presenter(this).loadCalendarCards(pageNum, pageSize)

        // Builds the routed search page with is_calendar_card set to true. navigation() is cast to
        // Fragment, so the route must resolve to a Fragment.
        val postcard: Postcard = ComponentInitializer.getInstance().build("/sample/product/search")
        postcard.withBoolean("is_calendar_card",true)
        // Adds the fragment only when the container is empty, so a fragment restored with the
        // fragment manager is not duplicated. commitAllowingStateLoss avoids an exception if state
        // was already saved.
        if (supportFragmentManager.findFragmentById(R.id.ll_calendar_search_product_container) == null) {
            val fragment = postcard.navigation() as Fragment
            supportFragmentManager.beginTransaction().add(R.id.ll_calendar_search_product_container,fragment).commitAllowingStateLoss()
        }
    }

    override fun initViews() {
        super.initViews()
        ivCalendarSearchBack = findViewById(R.id.iv_calendar_search_back)
        rvCalendarItem = findViewById(R.id.rv_calendar_item)
        tvCalendarSubscribe = findViewById(R.id.tv_calendar_subscribe)
        tvMySubscribe = findViewById(R.id.tv_my_subscribe)
        holderStatusBar = findViewById(R.id.holder_status_bar)
    }

    override fun setListener() {
        ivCalendarSearchBack.setOnClickListener {
            finish()
        }
        tvCalendarSubscribe.setOnClickListener {
            // Guards the case where cards have not loaded, or where showCards left cardList empty
            // because the preset position was out of range.
            if (selectedPosition >= cardList.size){
                return@setOnClickListener
            }
            if (cardList[selectedPosition].subscribeStatus != 1){
                // The position is passed along so that the presenter's showPage callback knows
                // which entry to mark as subscribed.
                presenter(this).subscribe(cardId.toString(), selectedPosition)
            } else {
                showCancelSubscribeDialog()
            }
        }
        tvMySubscribe.setOnClickListener {
            // Request code 5000 is the one onActivityResult checks before reloading.
            RouterUtils.build("/stable/calendar/subscribe").navigation(this,5000)
        }
    }

    override fun showCards(data: ArrayList<CalendarCardBean>?) {
        // cardList is cleared in place, so a reload with null or too-short data leaves the strip
        // empty.
        cardList.clear()
        //如果引入app传递进来的position大于列表数据总数，不显示
        data?.let {
            // A selected position beyond the loaded list leaves cardList empty, so no cards are
            // shown and cardId keeps its previous value.
            if (it.size > selectedPosition){
                cardList.addAll(it)
                //selectedPosition是当前选中的position
                cardId = it[selectedPosition].id
                //判断默认选中的卡片 是不是已经订阅
                EventBus.getDefault().post(CalendarCardEvent(it[selectedPosition].remindTitle))
                val subscribeStatus = it[selectedPosition].subscribeStatus
                if (subscribeStatus == 1){
                    tvCalendarSubscribe.text = "已订阅"
                    tvCalendarSubscribe.setBackgroundResource(R.drawable.shape_rect_d8d8d8_r100)
                } else {
                    tvCalendarSubscribe.setBackgroundResource(R.drawable.shape_rect_246dff_r100)
                    tvCalendarSubscribe.text = "订阅"
                }
                // Jumps without animation, unlike the smooth scroll used on a tap.
                rvCalendarItem?.scrollToPosition(selectedPosition)
            }
        }
        // The adapter wraps cardList itself, so the status changes made later by showPage and
        // showCount modify the same list it reads.
        calendarCardAdapter =
            CalendarCardAdapter(R.layout.item_calendar_card, cardList)
        rvCalendarItem?.adapter = calendarCardAdapter
    }

    override fun showTitle(title: String) {
        ViewUtils.toast(title)
    }

    /**
     * Success callback for subscribe. Setting the status to 1 makes the next button tap open the
     * cancel dialog instead of subscribing again.
     */
    override fun showPage(position: Int) {
        tvCalendarSubscribe.setBackgroundResource(R.drawable.shape_rect_d8d8d8_r100)
        tvCalendarSubscribe.text = "已订阅"
        cardList[position]?.subscribeStatus = 1
        ViewUtils.toast("订阅成功，热点内容会提前通知你哦～")
    }

    /**
     * Callback after a cancellation. Status 2 makes the next button tap subscribe again.
     */
    override fun showCount(position: Int) {
        tvCalendarSubscribe.setBackgroundResource(R.drawable.shape_rect_246dff_r100)
        tvCalendarSubscribe.text = "订阅"
        cardList[position]?.subscribeStatus = 2
    }

    inner class CalendarCardAdapter(layoutResId: Int, data: ArrayList<CalendarCardBean>) :
        BaseQuickAdapter<CalendarCardBean, BaseViewHolder>(layoutResId,data) {
        override fun convert(helper: BaseViewHolder, item: CalendarCardBean) {
            val llCalendarCardBg = helper.getView<LinearLayout>(R.id.ll_calendar_card_bg)
            val ivCalendarCardArrow = helper.getView<ImageView>(R.id.iv_calendar_card_arrow)
            val tvCalendarSeveralDaysLater = helper.getView<TextView>(R.id.tv_calendar_several_days_later)
            val tvCalendarUnit = helper.getView<TextView>(R.id.tv_calendar_unit)
            val llCalendarDaysBg = helper.getView<LinearLayout>(R.id.ll_calendar_days_bg)
            // Reduces item.color to hex digits without '#'. For example, "#3A7BFF" becomes
            // "3A7BFF", "3A7BFF" is kept as it is, and a null or empty value becomes "FF5A89".
            val colorValue =
                if (item.color?.contains("#") == true) {
                    item.color?.run { substring(1, length) } ?: "FF5A89"
                } else {
                    if (!TextUtils.isEmpty(item.color)) {
                        item.color ?: "FF5A89"
                    } else {
                        "FF5A89"
                    }
                }
            // Color.parseColor accepts only #RRGGBB or #AARRGGBB. The "1a" and "33" alpha prefixes
            // therefore parse only when colorValue is six digits, and any exception falls back to
            // the pink values in the catch block.
            try {
                tvCalendarUnit.setTextColor(Color.parseColor("#$colorValue"))
                tvCalendarSeveralDaysLater.setTextColor(Color.parseColor("#$colorValue"))
                // mutate() keeps the colour change from spreading to other rows whose background
                // shares the same drawable state.
                val drawable: GradientDrawable = llCalendarDaysBg.background.mutate() as GradientDrawable
                drawable.setColor(Color.parseColor("#1a$colorValue"))
                drawable.setStroke(ViewUtils.dp2px(1), Color.parseColor("#33$colorValue"))
                llCalendarDaysBg.background = drawable
            } catch (ex: Exception) {
                tvCalendarUnit.setTextColor(Color.parseColor("#FF5A89"))
                tvCalendarSeveralDaysLater.setTextColor(Color.parseColor("#FF5A89"))
                val drawable: GradientDrawable = llCalendarDaysBg.background.mutate() as GradientDrawable
                drawable.setColor(Color.parseColor("#1aFF5A89"))
                drawable.setStroke(ViewUtils.dp2px(1), Color.parseColor("#33FF5A89"))
                llCalendarDaysBg.background = drawable
            }
            // The selected card gets the pink-stroked background and a visible arrow. INVISIBLE,
            // rather than GONE, keeps the row layout the same either way.
            if (cardId == item.id) {
                llCalendarCardBg.setBackgroundResource(R.drawable.shape_bg_white_stroke_pink_r12)
                ivCalendarCardArrow.visibility = View.VISIBLE
            } else {
                ivCalendarCardArrow.visibility = View.INVISIBLE
                llCalendarCardBg.setBackgroundResource(R.drawable.shape_bg_white_stroke_f7f9fc_r12)
            }
            helper.getView<TextView>(R.id.tv_calendar_title).text = item.remindTitle
            helper.getView<TextView>(R.id.tv_calendar_date).text =
                item.dateMark + "  " + item.weekMark
            // A dayMark of "0" reads "今天" with no unit; otherwise, for example, "5" shows "5"
            // followed by "天后".
            if ("0" == item.dayMark) {
                tvCalendarSeveralDaysLater.text = "今天"
                tvCalendarUnit.text = ""
            } else {
                tvCalendarSeveralDaysLater.text = item.dayMark
                tvCalendarUnit.text = "天后"
            }
            val eqxIvCalendarCard =
                helper.getView<EqxRoundImageView>(R.id.eqx_iv_calendar_card)
            // Loads the cover as a bitmap from the URL returned by PictureUtil.toCutUrl, tied to
            // this activity's lifecycle.
            Glide.with(this@CalendarSearchActivity).load(PictureUtil.toCutUrl(item.cover)).asBitmap()
                .into(eqxIvCalendarCard)
        }
    }

    /**
     * The confirm button cancels using the current cardId and selectedPosition. The between and
     * cancel handlers do nothing themselves.
     */
    private fun showCancelSubscribeDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = true
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                presenter(this@CalendarSearchActivity).cancelSubscription(cardId.toString(),selectedPosition)
            }

            override fun onBetweenClicked() {

            }

            override fun onCancelClicked() {

            }
        })
        dialog.setViewBinder(CancelSubscribeDialogConfigurer())
        dialog.show(supportFragmentManager, "calendarSubscribeTipDialog")
    }

    /**
     * Fills in the dialog's title, message and two visible buttons, and hides the middle button.
     */
    class CancelSubscribeDialogConfigurer : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(
            title: TextView,
            message: TextView,
            leftBtn: Button,
            betweenBtn: Button,
            rightBtn: Button
        ) {
            title.text = "确定取消该订阅？"
            message.text = "取消后将不会收到热点通知哦"
            message.textSize = 13.0F
            leftBtn.text = "我再想想"
            rightBtn.text = "取消订阅"
            rightBtn.visibility = View.VISIBLE
            leftBtn.visibility = View.VISIBLE
            leftBtn.setTextColor(ViewUtils.getColor(R.color.c_666666))
            rightBtn.setTextColor(ViewUtils.getColor(R.color.main_color))

            betweenBtn.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A back press or any other non-OK result leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        //如果是从我的订阅界面返回的，刷新列表数据
        if (requestCode == 5000){
            // The reload reapplies the current selectedPosition, so subscription changes made on
            // the other screen appear on the selected card and its button.
            presenter(this).loadCalendarCards(pageNum, pageSize)
        }
    }
}
