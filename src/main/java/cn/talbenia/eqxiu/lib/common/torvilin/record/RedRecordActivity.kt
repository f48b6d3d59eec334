/*
 * Shows a screen with two modes, switched by two header labels: a three-page pager of record
 * fragments with a matching tab bar, and a paged, pull-to-refresh list of deposit records. The
 * pager and tab bar follow each other through a pair of listeners. Deposit records are requested
 * from the presenter with loadDepositRecords and come back through showDepositRecords, which
 * merges each page into the list the inner adapter draws from. pageIndex is the shared paging
 * cursor: refresh and reload reset it to 1, and each delivered page advances it. The lateinit
 * views are assigned in initViews and used by initData, setListener and onClick, so those must run
 * after it.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.record

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.recharge.RechargeRecordPresenter
import app.recharge.RecordView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.domain.DepositRecordBean
import cn.talbenia.eqxiu.lib.common.domain.TorviLinRecordBean
import cn.talbenia.eqxiu.lib.common.domain.TabEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class RedRecordActivity : BaseActivity<RechargeRecordPresenter>() ,RecordView,View.OnClickListener{
    override fun showTorviLinRecords(result: MutableList<TorviLinRecordBean>, hasMore: Boolean?, pageIndex: Int) {

    }
    private lateinit var torviLinRecordTitleBar: ImageView
    private lateinit var torviLinRecordCtl: CommonTabLayout
    private lateinit var vpTorviLinPages: ViewPager
    private lateinit var tvIncomingDetail: TextView
    private lateinit var tvDepositRecord: TextView
    private lateinit var rvDepositRecord: RecyclerView
    private lateinit var srlDepositRecord: SmartRefreshLayout
    private lateinit var depositRecordLoadingView: LoadingView

    /**
     * Nullable because it is only built in initData; the ?. in showDepositRecords makes a result
     * that arrives earlier skip the redraw.
     */
    private var depositRecordAdapter: DepositRecordAdapter? = null
    /**
     * The adapter wraps this same list instance, so rows added here appear without copying; only
     * showDepositRecords changes it.
     */
    private val depositRecordList=ArrayList<DepositRecordBean>()

    /**
     * The 1-based number of the next page to request, not of the last page shown.
     */
    private var pageIndex = 1
    private var pageSize = 15

    /**
     * getCount returns this list's size, so the pager always has exactly as many pages as the tab
     * bar has tabs.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
            TabEntity("全部", 0, 0),
            TabEntity("收入", 0, 0),
            TabEntity("支出", 0, 0))

    override fun initData(bundle: Bundle?) {
        torviLinRecordCtl.setTabData(tabEntities)
        // With three pages, a limit of 3 keeps every fragment alive when switching tabs.
        vpTorviLinPages.offscreenPageLimit = 3
        torviLinRecordCtl.currentTab = 0
        tvIncomingDetail.isSelected = true
        vpTorviLinPages.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                when (position) {
                    // Position 0 is the full list and 1 the income list; every other position,
                    // which with three tabs means only 2, gets the expense list.
                    0 -> return TorviLinRecordFragment()
                    1 -> return TorviLinIncomeRecordFragment()
                    else -> return TorviLinPayRecordFragment()
                }
            }

            override fun getCount(): Int {
                return tabEntities.size
            }
        }

        vpTorviLinPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Swiping the pager moves the tab indicator; onTabSelect below does the reverse.
                torviLinRecordCtl.currentTab = position
            }
        })

        torviLinRecordCtl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                vpTorviLinPages.currentItem = position
            }

        })

        // This runs before the adapter exists, but records added to depositRecordList in the
        // meantime still show, because the adapter is built over that list.
        presenter(this).loadDepositRecords(pageIndex,pageSize)

        depositRecordAdapter = DepositRecordAdapter( R.layout.item_deposit_record,depositRecordList)
        rvDepositRecord.layoutManager = LinearLayoutManager(this)
        rvDepositRecord.adapter=depositRecordAdapter

    }

    override fun initViews() {
        super.initViews()
        torviLinRecordTitleBar = findViewById(R.id.red_paper_record_title_bar)
        torviLinRecordCtl = findViewById(R.id.red_paper_record_ctl)
        vpTorviLinPages = findViewById(R.id.vp_red_paper_pages)
        tvIncomingDetail = findViewById(R.id.tv_incoming_detail)
        tvDepositRecord = findViewById(R.id.tv_deposit_record)
        rvDepositRecord = findViewById(R.id.rv_deposit_record)
        srlDepositRecord = findViewById(R.id.srl_deposit_record)
        depositRecordLoadingView = findViewById(R.id.deposit_record_loading_view)
    }

    override fun setListener() {
        tvIncomingDetail.setOnClickListener(this)
        tvDepositRecord.setOnClickListener(this)
        torviLinRecordTitleBar.setOnClickListener(this)
        // Resetting to 1 makes showDepositRecords clear the old rows before adding the new first
        // page.
        srlDepositRecord.setOnRefreshListener {
            pageIndex=1
            presenter(this).loadDepositRecords(pageIndex,pageSize)
        }
        depositRecordLoadingView.setReloadListener {
            pageIndex=1
            presenter(this).loadDepositRecords(pageIndex,pageSize)
        }
        // No reset here: showDepositRecords has already advanced pageIndex past the last delivered
        // page, so this asks for the next one.
        srlDepositRecord.setOnLoadMoreListener {
            presenter(this).loadDepositRecords(pageIndex,pageSize)
        }
    }

    override fun onClick(v: View?) {
        // Ignore rapid repeated clicks
        if (ViewUtils.isFastClick()){
            return
        }
       // A null view matches no branch and nothing happens.
       when(v?.id){
           R.id.red_paper_record_title_bar->{
               finish()
           }
           // This branch and the next mirror each other: the tapped label gets white bold text and
           // a filled background, the other gets plain dark text on transparent, then the pager
           // with tab bar or the deposit list is shown and the other hidden.
           R.id.tv_incoming_detail->{
               tvIncomingDetail.setTextColor(resources.getColor(R.color.white))
               tvIncomingDetail.setTypeface(Typeface.DEFAULT_BOLD)
               tvDepositRecord.setTextColor(resources.getColor(R.color.c_333333))
               tvDepositRecord.setTypeface(Typeface.DEFAULT)
               tvIncomingDetail.setBackgroundResource(R.drawable.selector_shape_bg_246dff_left_r4)
               tvDepositRecord.setBackgroundResource(R.color.transparent)
               vpTorviLinPages.visibility=View.VISIBLE
               torviLinRecordCtl.visibility=View.VISIBLE
               rvDepositRecord.visibility=View.GONE
           }
           R.id.tv_deposit_record->{
               tvIncomingDetail.setTextColor(resources.getColor(R.color.c_333333))
               tvIncomingDetail.setTypeface(Typeface.DEFAULT)
               tvDepositRecord.setTextColor(resources.getColor(R.color.white))
               tvDepositRecord.setTypeface(Typeface.DEFAULT_BOLD)
               tvDepositRecord.setBackgroundResource(R.drawable.selector_shape_bg_246dff_right_r4)
               tvIncomingDetail.setBackgroundResource(R.color.transparent)
               vpTorviLinPages.visibility=View.GONE
               torviLinRecordCtl.visibility=View.GONE
               rvDepositRecord.visibility=View.VISIBLE
           }
       }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_red_paper_record
    }

    override fun createPresenter(): RechargeRecordPresenter {
        return RechargeRecordPresenter()
    }

    /**
     * The pageIndex parameter shadows the field: the parameter decides whether to clear, while
     * this.pageIndex is the cursor. For example, after a refresh page 1 arrives, the list is
     * cleared and refilled and the field becomes 2; load-more then requests page 2, which is
     * appended and moves the field to 3.
     */
    override fun showDepositRecords(recordList: MutableList<DepositRecordBean>, hasNextPage: Boolean?, pageIndex: Int) {
        // The first page replaces whatever was loaded before
        if (pageIndex==1){
            depositRecordList.clear()
            srlDepositRecord.finishRefresh()

        }
        depositRecordList.addAll(recordList)
        // Checked after merging, so the empty state shows only when no page has delivered any row
        // at all.
        if (depositRecordList.isEmpty()){
            depositRecordLoadingView.setLoadEmpty()
            depositRecordLoadingView.setEmptyText("还没有提现记录")
            depositRecordLoadingView.setEmptyBg(R.color.c_f5f6f9)
        }
        else{
            depositRecordLoadingView.setLoadFinish()

        }
        // hasNextPage is nullable; only an explicit true takes the first branch, and null goes the
        // same way as false.
        if (hasNextPage==true){
           srlDepositRecord.finishLoadMore(500,true,true)
        }else{
            srlDepositRecord.finishLoadMore(true)
        }
        // Advanced for every delivered page, including page 1, whether or not it was empty.
        this.pageIndex+=1
        depositRecordAdapter?.notifyDataSetChanged()

    }

    override fun showNoData() {
        // Both gestures are ended as failed so whichever one is pending stops; pageIndex is left
        // alone, so a retry asks for the same page.
        srlDepositRecord.finishRefresh(false)
        srlDepositRecord.finishLoadMore(false)
        depositRecordLoadingView.setLoadFail()
    }

    /**
     * Binds one DepositRecordBean to a row of item_deposit_record; all text and visibility are set
     * on every bind because rows are reused.
     */
    inner  class DepositRecordAdapter (layoutResId: Int, data: MutableList<DepositRecordBean>): BaseQuickAdapter<DepositRecordBean,BaseViewHolder>(layoutResId, data){
        override fun convert(helper: BaseViewHolder, item: DepositRecordBean) {
            val status = helper.getView<ImageView>(R.id.tv_deposit_record_icon)
            val tvStatus=helper.getView<TextView>(R.id.tv_deposit_record_title)
            val cardNumber=helper.getView<TextView>(R.id.tv_deposit_reason)
            val pay=helper.getView<TextView>(R.id.tv_deposit_amount)
            val applyTime=helper.getView<TextView>(R.id.tv_deposit_record_time)
            // Any status not listed falls to else and looks exactly like PROCESSING, with the same
            // icon and text.
            when(item.status){
                "REJECT"->{
                    status.setImageResource(R.drawable.ic_deposit_record_fail)
                    tvStatus.text = "驳回"
                }
                "THIRD_PROCESSING"->{
                    status.setImageResource(R.drawable.ic_deposit_record_ing)
                    tvStatus.text="第三方处理中..."

                }
                "SUCCESS"->{
                    status.setImageResource(R.drawable.ic_deposit_record_success)
                    tvStatus.text="成功"
                }
                "PROCESSING"->{
                    status.setImageResource(R.drawable.ic_deposit_record_ing)
                    tvStatus.text="处理中..."
                }
                "FAILED"->{
                    status.setImageResource(R.drawable.ic_deposit_record_fail)
                    tvStatus.text="失败"
                }
                else->{
                    status.setImageResource(R.drawable.ic_deposit_record_ing)
                    tvStatus.text="处理中..."
                }
            }
            // The reason text takes 55% of the screen width
            val lp = cardNumber.layoutParams as LinearLayout.LayoutParams
            // Multiplying before dividing keeps integer precision: a 1080 px screen gives
            // 1080*55/100 = 594 px. The cast requires the view's parent to be a LinearLayout.
            lp.width= ViewUtils.getScreenWidth()*55/100
            cardNumber.layoutParams=lp
           // A null or empty reason hides the view; both branches set visibility so a reused row
           // never keeps the previous row's state.
           if (!TextUtils.isEmpty(item.reason))
            {
                cardNumber.text = item.reason
                cardNumber.visibility=View.VISIBLE
            }else
            {
                cardNumber.visibility=View.GONE

            }
            // The pattern always prints two decimals and no grouping: 5 gives 5.00, 0.5 gives
            // 0.50, 1234.5 gives 1234.50.
            pay.text= DecimalFormat("#0.00").format(item.applyFee)
            // Formats year, month and day, then a 24-hour time with seconds, in the device locale,
            // and appends a suffix to the formatted time.
            applyTime.text=SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault()).format(item.applyTime)+"申请"

        }

    }

}
