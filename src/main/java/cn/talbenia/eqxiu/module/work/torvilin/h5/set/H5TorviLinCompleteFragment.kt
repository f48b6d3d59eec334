/*
 * Shows a read-only summary of an H5 TorviLin activity that has already been set up, and lets the
 * user end it, top up the balance or open the withdrawal steps page. The activity id, the sceneId
 * and fromWhere come from fragment arguments; initData uses them to pick a tip text and to ask
 * H5TorviLinSetPresenter for the config and the account balance. The presenter answers through the
 * TorviLinSetView callbacks, mainly showH5TorviLinConfig and showAccountBalance, which fill the
 * bound views. Both the recharge dialog and the end-confirmation dialog call back into this
 * fragment, and bindViews must run before any of them because the views are lateinit.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.set

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.RechargeAmountListener
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.TorviLinRechargeDialogFragment
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.fragmentArgument
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinConfigBean
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import state.FinishTorviLinEvent
import app.util.ViewUtils

/**
 * Serves three roles at once: the presenter's view, the click handler for its own entries, and the
 * RechargeAmountListener that the recharge dialog reports its result to.
 */
class H5TorviLinCompleteFragment : BaseFragment<H5TorviLinSetPresenter>(), TorviLinSetView, View.OnClickListener, RechargeAmountListener {
    override fun getRootView(): Int = R.layout.fragment_h5_red_paper_complete

    /**
     * These three snapshots are written only by showH5TorviLinConfig, and averageAmount is derived
     * from the other two.
     */
    private var torviLinBalance = 0.0   // 红包总额  快照
    private var torviLinNum = 0         // 红包总个数 快照
    private var averageAmount = 0.0     // 平均金额 快照
    private var presentBalance = 0.00f // 当前余额

    private lateinit var llFinishTorviLin: LinearLayout
    private lateinit var llSetDetailRedRechargeResult: LinearLayout
    private lateinit var tvTorviLinSetExplainResult: TextView
    private lateinit var tvCompleteTorviLinTip: TextView
    private lateinit var tvH5TorviLinType: TextView
    private lateinit var llH5WinRedProbability: LinearLayout
    private lateinit var llH5TorviLinGetRange: LinearLayout
    private lateinit var h5TorviLinGetRangeLine: View
    private lateinit var tvH5TorviLinBalance: TextView
    private lateinit var tvH5TorviLinTotalCount: TextView
    private lateinit var tvH5TorviLinProbability: TextView
    private lateinit var tvH5TorviLinGetRange: TextView
    private lateinit var tvH5TorviLinGetStartTime: TextView
    private lateinit var tvH5TorviLinGetEndTime: TextView
    private lateinit var llH5RedLimitGetTime: LinearLayout
    private lateinit var tvH5EverydayGetTotalTorviLinNum: TextView
    private lateinit var tvH5GetTotalTorviLinNum: TextView

    private lateinit var tvPresentRedBalance: TextView

    private lateinit var tvToDrainMoney: View


    /**
     * Defaults to 0 when the argument is absent; in that case initData never loads a config.
     */
    private val activityId: Int by fragmentArgument("getActivityId", 0)  // 活动ID

    private val sceneId: String by fragmentArgument("sceneId", "")  // 作品id

    /**
     * Selects the tip in initData and is passed on unchanged to the recharge dialog; when the
     * argument is missing it counts as 1.
     */
    private val fromWhere by fragmentArgument("from_where", 1)

    override fun createPresenter(): H5TorviLinSetPresenter {
        return H5TorviLinSetPresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llFinishTorviLin = rootView.findViewById(R.id.ll_finish_red_paper)
        llSetDetailRedRechargeResult = rootView.findViewById(R.id.ll_set_detail_red_recharge_result)
        tvTorviLinSetExplainResult = rootView.findViewById(R.id.tv_red_paper_set_explain_result)
        tvCompleteTorviLinTip = rootView.findViewById(R.id.tv_complete_red_paper_tip)
        tvH5TorviLinType = rootView.findViewById(R.id.tv_h5_red_paper_type)
        llH5WinRedProbability = rootView.findViewById(R.id.ll_h5_win_red_probability)
        llH5TorviLinGetRange = rootView.findViewById(R.id.ll_h5_red_paper_get_range)
        h5TorviLinGetRangeLine = rootView.findViewById(R.id.h5_red_paper_get_range_line)
        tvH5TorviLinBalance = rootView.findViewById(R.id.tv_h5_red_paper_balance)
        tvH5TorviLinTotalCount = rootView.findViewById(R.id.tv_h5_red_paper_total_count)
        tvH5TorviLinProbability = rootView.findViewById(R.id.tv_h5_red_paper_probability)
        tvH5TorviLinGetRange = rootView.findViewById(R.id.tv_h5_red_paper_get_range)
        tvH5TorviLinGetStartTime = rootView.findViewById(R.id.tv_h5_red_paper_get_start_time)
        tvH5TorviLinGetEndTime = rootView.findViewById(R.id.tv_h5_red_paper_get_end_time)
        llH5RedLimitGetTime = rootView.findViewById(R.id.ll_h5_red_limit_get_time)
        tvH5EverydayGetTotalTorviLinNum = rootView.findViewById(R.id.tv_h5_everyday_get_total_red_paper_num)
        tvH5GetTotalTorviLinNum = rootView.findViewById(R.id.tv_h5_get_total_red_paper_num)
        tvPresentRedBalance = rootView.findViewById(R.id.tv_present_red_balance)
        tvToDrainMoney = rootView.findViewById(R.id.tv_to_drain_money)
    }

    override fun initData() {
        // Only 1, 2 and 3 set a tip; for any other value the text keeps whatever the layout
        // supplies.
        when (fromWhere) {
            1 -> {
                tvCompleteTorviLinTip.text = "在页面中添加红包组件，简单快捷 点击即领红包"
            }
            2 -> {
                tvCompleteTorviLinTip.text = "填表人提交表单后，可以领取到你发放的红包"
            }
            3 -> {
                tvCompleteTorviLinTip.text = "客户浏览到最后一页时，可以领取到你发放的红包"
            }
        }

        // The config is loaded only when both arguments differ from their defaults; sceneId must
        // then parse as an Int, because toInt throws NumberFormatException on non-numeric text.
        if (sceneId != "" && activityId != 0) {
            presenter(this).loadH5TorviLinConfig(sceneId.toInt(), activityId)
        }

        // Three numbered notes, with the font tags colouring the key phrases; Html.fromHtml turns
        // the markup into a styled Spanned.
        tvTorviLinSetExplainResult.text = Html.fromHtml("1、红包生成后，<font color='#FF5A89'>不可再次修改 </font><br></br>" + "2、红包组件被删除后，红包金额不会立刻返回到余额中，需要等<font color='#FF5A89'>活动结束后48小时内</font>返还到红包余额中<br></br>" + "3、为保证数据正确，红包组件不可复制，含有红包的作品，<font color='#FF5A89'>不支持转赠</font>")

        // Runs whether or not the config load above was skipped, so the balance line is filled
        // even without an activity.
        presenter(this).loadAccountBalance()
    }

    override fun onFinishTorviLinSuccess() {
        // Success changes nothing on this screen and is only broadcast as a FinishTorviLinEvent.
        EventBus.getDefault().post(FinishTorviLinEvent())
    }

    override fun onFinishTorviLinFailed() {
        ViewUtils.showToast("结束红包失败、请稍后再试")
    }

    override fun setListener() {
        llFinishTorviLin.setOnClickListener(this) // 红包结束界面-结束红包入口
        llSetDetailRedRechargeResult.setOnClickListener(this) // 充值入口
        tvToDrainMoney.setOnClickListener(this) // 提现
    }

    /**
     * Dispatches on view id, so each id must match one of the three views registered in
     * setListener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_finish_red_paper -> {
                finishTorviLin()
            }
            R.id.ll_set_detail_red_recharge_result -> {
                val dlg = TorviLinRechargeDialogFragment()
                val bundle = Bundle()
                // The dialog receives the product type and this screen's fromWhere as arguments,
                // and because this fragment is registered it reports the new amount through
                // onAmountChanged.
                bundle.putInt("product_type", 2)
                bundle.putInt("from_where", fromWhere)
                dlg.arguments = bundle
                dlg.setRechargeAmountListener(this)
                dlg.show(childFragmentManager, "")
            }
            R.id.tv_to_drain_money -> {
                val url = "https://landing.example/ls/Mjnesk2a?bt=yxy&eip=true"
                // Opens the withdrawal steps in LinkWebViewActivity, which reads the page title
                // from the name extra and the address from the url extra.
                val intent = Intent(context, LinkWebViewActivity::class.java)
                intent.putExtra("name", "红包余额提现步骤")
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
    }


    /**
     * These presenter callbacks have no role on this screen and are left empty.
     */
    override fun showPaperCount(count: Int) {}

    override fun showErrorMessage(msg: String) {}

    override fun hideLoading() {}

    override fun showShareLink(msg: String) {}

    /**
     * Called by the recharge dialog, because it was registered through setRechargeAmountListener. The
     * amount is shown exactly as received, with no division.
     */
    override fun onAmountChanged(amount: Float) {//充值完毕,刷新余额
        presentBalance = amount
        tvPresentRedBalance.text = "当前红包余额 " + amount + "元"
    }

    override fun showH5TorviLinConfig(h5TorviLinConfigBean: H5TorviLinConfigBean) {
        // An undulateType of 2 means equal amounts, so the probability and range rows are hidden;
        // every other value is treated as random and shows them.
        val undulateType = h5TorviLinConfigBean.undulateType
        if (undulateType == 2) {//等额红包
            tvH5TorviLinType.text = "等额红包"
            llH5WinRedProbability.visibility = View.GONE
            llH5TorviLinGetRange.visibility = View.GONE
            h5TorviLinGetRangeLine.visibility = View.GONE
        } else { //随机红包
            tvH5TorviLinType.text = "随机红包"
            llH5WinRedProbability.visibility = View.VISIBLE
            llH5TorviLinGetRange.visibility = View.VISIBLE
            h5TorviLinGetRangeLine.visibility = View.VISIBLE
        }

        // The amount arrives in cents and becomes yuan, e.g. 10000 gives 100.0; with 20 packets
        // averageAmount is 5.0. A count of 0 does not throw but yields Infinity or NaN, since this
        // is Double division.
        torviLinBalance = h5TorviLinConfigBean.redpackageAmount / 100.0
        torviLinNum = h5TorviLinConfigBean.redpackageNum
        averageAmount = torviLinBalance / torviLinNum
        // Double.toString is used here rather than the formatter, so 100 yuan shows as 100.0元.
        tvH5TorviLinBalance.text = torviLinBalance.toString() + "元"
        tvH5TorviLinTotalCount.text = torviLinNum.toString() + "个"
        tvH5TorviLinProbability.text = h5TorviLinConfigBean.probability.toString() + "%"

        // DecimalFormat rounds half-even by default, so 0.125 shows as 0.12 and 0.135 as 0.14.
        val format = DecimalFormat("#0.00") //0.12345 --> 0.12

        // Levels 2 to 4 show a band of plus or minus 20%, 50% and 80% around the average; with an
        // average of 5.0, level 3 gives 2.50-7.50. Level 1 shows no numbers, and any other level
        // leaves the previous text in place.
        when (h5TorviLinConfigBean.undulateLevel) {//浮动等级
            1 -> tvH5TorviLinGetRange.text = "完全随机"
            2 -> tvH5TorviLinGetRange.text = "小  单个红包范围\n在" + format.format(averageAmount * 0.8) + "-" + format.format(averageAmount * 1.2) + "元"
            3 -> tvH5TorviLinGetRange.text = "中  单个红包范围\n在" + format.format(averageAmount * 0.5) + "-" + format.format(averageAmount * 1.5) + "元"
            4 -> tvH5TorviLinGetRange.text = "大  单个红包范围\n在" + format.format(averageAmount * 0.2) + "-" + format.format(averageAmount * 1.8) + "元"
            else -> {
            }
        }

        // Times are formatted in the device's time zone; format accepts a Date or a millisecond
        // Number and throws IllegalArgumentException for anything else.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        tvH5TorviLinGetStartTime.text = simpleDateFormat.format(h5TorviLinConfigBean.startTime)
        tvH5TorviLinGetEndTime.text = simpleDateFormat.format(h5TorviLinConfigBean.endTime)

        // A drawRule of 0 hides the row with the per-day and total limits; any other value shows
        // drawDay and drawTotal.
        if (h5TorviLinConfigBean.drawRule == 0) {
            llH5RedLimitGetTime.visibility = View.GONE
        } else {
            llH5RedLimitGetTime.visibility = View.VISIBLE
            tvH5EverydayGetTotalTorviLinNum.text = h5TorviLinConfigBean.drawDay.toString() + "个"
            tvH5GetTotalTorviLinNum.text = h5TorviLinConfigBean.drawTotal.toString() + "个"
        }
    }

    /**
     * A null bean leaves the balance text as it was. hbBalance is in cents and is divided by 100
     * only for display, e.g. 2550 shows as 25.5, while presentBalance keeps the undivided value.
     */
    override fun showAccountBalance(bean: AccountBalanceBean?) {
        if (bean != null) {
            val hbBalance = bean.hbBalance
            tvPresentRedBalance.text = "当前红包余额" + hbBalance.toDouble() / 100 + "元"
            presentBalance = hbBalance.toFloat()
        }
    }
    /**
     * Builds a confirmation dialog in which only the confirm button acts; the middle and cancel
     * buttons close it without doing anything here.
     */
    private fun finishTorviLin() {
        val eqxCommonDialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.text = "确定结束该微信红包？"
                    message.text = Html.fromHtml("结束后该红包将立即终止。未发出、未被领取的红包将在<font color='#FF5A89'>48小时</font>内退款到你的账号。")
                    leftBtn.text = "我再想想"
                }
            })

            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onBetweenClicked() {

                }

                override fun onCancelClicked() {

                }

                // 确定结束红包-手动结束请求接口
                override fun onConfirmClicked() {
                    requestFinishTorviLin()
                }
            })
        }

        // Needs the fragment to be attached, because the !! throws NullPointerException when
        // mActivity is null.
        eqxCommonDialog.show(mActivity?.supportFragmentManager!!, EqxiuCommonDialog.getTag())
    }

    private fun requestFinishTorviLin() {
        // Sends the end request for the activityId taken from the arguments, and is reached only
        // from the dialog's confirm button.
        presenter(this).endTorviLin(activityId)
    }

}
