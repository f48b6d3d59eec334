/*
 * Lists the signed-in account's calendar subscriptions and lets the user cancel one. initViews
 * binds the views. initData then sets up the status bar, loading view and adapter, and asks the
 * presenter for page pageNo of size pageSize. The presenter answers through showSubscribeList or
 * showSubscribeListFailed. Tapping a row's status text stores its position and opens a confirm
 * dialog, and confirming calls the presenter with the row id. showEmptyState then cancels that
 * row's calendar reminder, drops the row, posts SubscribeRemovedEvent and sets RESULT_OK.
 */
package cn.talbenia.eqxiu.module.stable.calendar

import account.AccountManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.CommonResources
import app.res3.LayoutIds
import app.res3.ResourceIds
import util.ReminderUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import state.SubscribeRemovedEvent
import ui.ActivityUtils

@Route(path = "/stable/calendar/subscribe")
class CalendarSubscribeActivity : BaseActivity<CalendarSubscribePresenter>(), CalendarSubscribeView {
    private lateinit var tvGoSubscribe: View
    private lateinit var viewSubscribe: View
    private lateinit var holderStatusBar: View
    private lateinit var rvCalendarSubscribe: RecyclerView
    private lateinit var titleBar: TitleBar
    private lateinit var calendarSubscribeLoadingView: LoadingView
    private var adapter: CalendarSubscribeAdapter? = null
    /**
     * Backing list shared with the adapter; rows are added or removed here first, then
     * notifyDataSetChanged refreshes the list.
     */
    private val items = arrayListOf<CalendarSubscribeBean>()
    /**
     * Next page to request; it starts at 1 and showSubscribeList raises it after each answered
     * page.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 200
    /**
     * Adapter position of the row whose cancel was last started; -1 means no row has been chosen.
     */
    private var selectedPosition: Int = -1

    override fun getLayoutId(): Int {
        return LayoutIds.activity_calendar_subscribe
    }

    override fun initData(bundle: Bundle?) {
        ActivityUtils.translucentStatusBar(this)
        ActivityUtils.lightStatusBar(this)
        ViewUtils.setStatusBarHeight(holderStatusBar)
        // The loading state is shown before the first request, and showSubscribeList or
        // showSubscribeListFailed ends it with setLoadFinish.
        calendarSubscribeLoadingView.setLoading()
        titleBar.setBackClickListener {
            finish()
        }
        adapter = CalendarSubscribeAdapter(LayoutIds.item_calendar_subscribe, items)
        rvCalendarSubscribe.layoutManager = LinearLayoutManager(this)
        rvCalendarSubscribe.adapter = adapter
        presenter(this).loadSubscribeList(AccountManager.getInstance().accountId, pageNo, pageSize)
    }

    override fun initViews() {
        super.initViews()
        tvGoSubscribe = findViewById(ResourceIds.tv_go_subscribe)
        calendarSubscribeLoadingView = findViewById(ResourceIds.calendar_subscribe_loading_view)
        titleBar = findViewById(ResourceIds.title_bar)
        rvCalendarSubscribe = findViewById(ResourceIds.rv_calendar_subscribe)
        viewSubscribe = findViewById(ResourceIds.view_subscribe)
        holderStatusBar = findViewById(ResourceIds.holder_status_bar)
    }

    override fun setListener() {
        tvGoSubscribe.setOnClickListener {
            finish()
        }
        calendarSubscribeLoadingView.setReloadListener {
            // Retry reuses the current pageNo, so after one successful load (pageNo 1 becomes 2)
            // it asks for page 2.
            presenter(this).loadSubscribeList(AccountManager.getInstance().accountId, pageNo, pageSize)
        }
    }


    override fun createPresenter(): CalendarSubscribePresenter {
        return CalendarSubscribePresenter()
    }

    override fun showSubscribeListFailed() {
        calendarSubscribeLoadingView.setLoadFinish()
        calendarSubscribeLoadingView.setLoadFail()
    }

    override fun showSubscribeList(result: List<CalendarSubscribeBean?>, hasMore: Boolean?, page: Int) {
        calendarSubscribeLoadingView.setLoadFinish()
        // An answer for page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            items.clear()
        }
        items.addAll(result as List<CalendarSubscribeBean>)
        // The empty-subscription view is visible only when no rows remain.
        if (items.isEmpty()) {
            viewSubscribe.visibility = View.VISIBLE
        } else {
            viewSubscribe.visibility = View.GONE
        }
        // Raised for every answered page, so a reply for page 1 leaves pageNo at 2.
        pageNo++
        adapter?.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        // The reminder is found by the selected row's remindTitle, so this step runs before the
        // row is removed.
        ReminderUtils.cancelCalendarReminder(this, items[selectedPosition].remindTitle)
        if (selectedPosition != -1) {
            items.removeAt(selectedPosition)
            adapter?.notifyDataSetChanged()
            // Subscribers on the default EventBus are told that a subscription was removed.
            EventBus.getDefault().post(SubscribeRemovedEvent())
        }
        if (items.isEmpty()) {
            viewSubscribe.visibility = View.VISIBLE
        }else {
            viewSubscribe.visibility = View.GONE
        }
        // Reports RESULT_OK to the screen that started this one.
        setResult(RESULT_OK)
    }

    override fun hideLoading() {
        // Only shows a toast saying that cancelling the subscription failed.
        ViewUtils.showToast("取消订阅失败")
    }

    /**
     * An inner class, so a row click can write selectedPosition and open the activity's dialog.
     */
    inner class CalendarSubscribeAdapter(layoutResId: Int, data: MutableList<CalendarSubscribeBean>) :
        BaseQuickAdapter<CalendarSubscribeBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: CalendarSubscribeBean) {
            val status = helper.getView<TextView>(ResourceIds.tv_subscribe_status)
            helper.getView<TextView>(ResourceIds.tv_subscribe_title).text = item.title
            helper.getView<TextView>(ResourceIds.tv_subscribe_content).text = item.description
            // The cover URL is resolved by FileUrlUtil, and img_bg is shown both while loading and
            // when loading fails.
            Glide.with(mContext).load(FileUrlUtil.resolveUrl(item.cover)).asBitmap().placeholder(CommonResources.img_bg).error(CommonResources.img_bg).into(helper.getView<EqxRoundImageView>(ResourceIds.tv_subscribe_icon))
            status.setOnClickListener {
                // Remember the row so it can be removed once the cancel request succeeds
                selectedPosition = helper.layoutPosition
                // The id is passed to the dialog as a string, so a bean left at its default id
                // sends "-1".
                showCancelDialog(item.id.toString())
            }
        }
    }

    private fun showCancelDialog(id: String) {
        EqxiuCommonDialog().run {
            isCancelable = true
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {

                }

                override fun onBetweenClicked() {

                }

                override fun onConfirmClicked() {
                    // The presenter's subscribe call with the row id is made from the calendar
                    // permission request's callback.
                    PermissionRequester.requestCalendarPermission(this@CalendarSubscribeActivity) {
                        this@CalendarSubscribeActivity.presenter(this@CalendarSubscribeActivity).subscribe(id)
                    }
                }
            })
            // The binder fills in the dialog's texts and buttons before it is shown.
            setViewBinder(CancelSubscribeDialogBinder())
            show(this@CalendarSubscribeActivity.supportFragmentManager, "calendarSubscribeTipDialog")
        }
    }

    /**
     * Fills the confirm dialog. The title asks whether to cancel this subscription, and the
     * message says hot-topic notifications will stop. The left button keeps the subscription, the
     * right button cancels it, and the middle button is hidden.
     */
    class CancelSubscribeDialogBinder : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            title.text = "确定取消该订阅？"
            message.text = "取消后将不会收到热点通知哦"
            message.textSize = 13f
            leftBtn.text = "我再想想"
            rightBtn.text = "取消订阅"
            rightBtn.visibility = View.VISIBLE
            leftBtn.visibility = View.VISIBLE
            leftBtn.setTextColor(ViewUtils.getColor(CommonResources.c_666666))
            rightBtn.setTextColor(ViewUtils.getColor(CommonResources.main_color))
            betweenBtn.visibility = View.GONE
        }
    }


}
