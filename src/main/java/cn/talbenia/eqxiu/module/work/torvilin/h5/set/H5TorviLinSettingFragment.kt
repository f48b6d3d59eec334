/*
 * Lets the user set up a red-packet giveaway for the work identified by sceneId and submit it
 * through H5TorviLinSetPresenter. bindViews assigns the lateinit views, setListener routes their
 * clicks to onClick, and initData fills the texts, requests the account balance and installs text
 * watchers that keep the per-packet ranges and the participant estimate in step with the inputs.
 * The watchers, click handlers, time pickers and submitTorviLin share totalAmount, totalNum,
 * probability, startTime, endTime and limitGetTimeEnabled. The balance arrives through
 * showAccountBalance or onAmountChanged, and submitTorviLin checks the inputs against it before
 * calling saveTorviLin.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.set

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.RechargeAmountListener
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.TorviLinRechargeDialogFragment
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinConfigBean

import state.PaySuccessEvent
import state.StateEvent

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

import res.R

import app.util.ViewUtils

/**
 * Serves as the presenter's view (TorviLinSetView), as the click handler for its own controls, and
 * as the listener that receives the new balance from the recharge dialog.
 */
class H5TorviLinSettingFragment : BaseFragment<H5TorviLinSetPresenter>(), TorviLinSetView, View.OnClickListener, RechargeAmountListener {
    /**
     * Every lateinit view below is assigned in bindViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cbH5SameTorviLin: CheckBox
    lateinit var llH5SameTorviLin: View
    lateinit var cbH5RandomTorviLin: CheckBox
    lateinit var llH5RandomTorviLin: View
    lateinit var cbH5GetRedPacketRandom: CheckBox
    lateinit var cbH5GetRedPacketSmall: CheckBox
    lateinit var cbH5GetRedPacketMiddle: CheckBox
    lateinit var cbH5GetRedPacketBig: CheckBox
    lateinit var tvH5GetRedBalance: TextView
    lateinit var llGetEndTime: View
    lateinit var llGetStartTime: View
    lateinit var ivLimitGetTime: ImageView
    lateinit var llRedRecharge: View
    lateinit var tvAddTorviLinTip: TextView
    lateinit var tvGetCompleteNeedPeople: TextView
    lateinit var tvTorviLinSetExplain: TextView
    lateinit var tvGetStartTime: TextView
    lateinit var tvGetEndTime: TextView
    lateinit var tvH5TorviLinGetRangeSmall: TextView
    lateinit var tvH5TorviLinGetRangeMiddle: TextView
    lateinit var tvH5TorviLinGetRangeBig: TextView
    lateinit var etH5TorviLinTotalAmount: EditText
    lateinit var etH5TorviLinTotalNum: EditText
    lateinit var etTorviLinProbability: EditText
    lateinit var etH5GetTorviLinNum: EditText
    lateinit var etH5GetTorviLinTotal: EditText
    lateinit var llGetH5TorviLinProbability: View
    lateinit var llH5TorviLinFluctuateRange: View
    lateinit var llH5GetTorviLinNum: View
    lateinit var llH5GetTorviLinTotal: View
    lateinit var tv_to_drain_money: View
    /**
     * Both times are taken when the fragment is constructed and change only through the pickers.
     * endTime starts 604,800,000 ms (7 days) later; 7*24*60*60*1000 still fits in an Int, so the
     * product does not overflow before it is added to the Long.
     */
    private var startTime: Long = System.currentTimeMillis()
    private var endTime: Long = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000
    /**
     * Read from the fragment arguments with default 1. It picks the tip text in initData and is
     * forwarded to the recharge dialog and to saveTorviLin.
     */
    private val fromWhere: Int by argument("from_where", 1)
    /**
     * True means the per-account limits are on. The iv_limit_get_time click flips it.
     */
    private var limitGetTimeEnabled = true
    /**
     * The work id is held as text. submitTorviLin rejects "" and otherwise parses it with toInt.
     */
    private val sceneId: String by argument("sceneId", "")
    private var redPacketName = "微信红包"
    /**
     * Set in submitTorviLin: 1 when the random box is checked, 2 otherwise.
     */
    private var torviLinMode = 1
    /**
     * These hold the raw text of the amount and count fields. Their watchers update them and
     * submitTorviLin reads them again; the defaults 100 and 10 give the initial average of 10.
     */
    var totalAmount = "100"
    var totalNum = "10"
    /**
     * This is percentage text. submitTorviLin forces it to "100" in same-amount mode.
     */
    var probability: String = ""
    private var torviLinType: Int = 0
    private var timeRangeDiff: Long = 0
    private var endTimeRemaining: Long = 0
    private var limitGetFlag: Int = 0
    /**
     * These are nullable so that submitTorviLin can send null when limits are off.
     */
    private var dailyGetCount: Int? = 0
    private var totalGetCount: Int? = 0
    /**
     * Balance in yuan. It stays 0 until showAccountBalance or onAmountChanged sets it, so any
     * positive total fails the balance check in submitTorviLin before then.
     */
    private var currentBalance = 0F
    /**
     * Average amount per packet, totalAmount / totalNum. All three range texts are derived from
     * it.
     */
    private var avgTorviLinAmount: Double = 10.0

    /**
     * Holds the last result passed to showPaperCount; only this class can change it.
     */
    var saveResult = 0
        private set

    /**
     * Asks the user to recharge when the total exceeds currentBalance. Confirming opens the same
     * recharge dialog as ll_red_recharge, with this fragment as its amount listener, so
     * onAmountChanged refreshes the balance.
     */
    private fun showRechargeDialog() {
        EqxiuCommonDialog().apply {
            isCancelable = true
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                // Cancel and the middle button run no code here.
                override fun onCancelClicked() {

                }

                override fun onConfirmClicked() {
                    TorviLinRechargeDialogFragment().apply {
                        arguments = Bundle().apply {
                            putInt("product_type", 2)
                            // product_type 2 and fromWhere are passed identically everywhere this
                            // fragment opens the recharge dialog.
                            putInt("from_where", this@H5TorviLinSettingFragment.fromWhere)
                        }
                        setRechargeAmountListener(this@H5TorviLinSettingFragment)
                    }.show(this@H5TorviLinSettingFragment.childFragmentManager, "")
                }

                override fun onBetweenClicked() {

                }
            })
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.visibility = View.GONE
                    // The message embeds currentBalance as a Float, for example 50.0.
                    message.text = "当前账号红包余额${currentBalance}元，低于您所设置的红包总额，请充值"
                    message.textSize = 16f
                    leftBtn.text = "我再想想"
                    rightBtn.text = "去充值"
                    rightBtn.visibility = View.VISIBLE
                    leftBtn.visibility = View.VISIBLE
                    leftBtn.setTextColor(ViewUtils.getColor(R.color.c_666666))
                    rightBtn.setTextColor(ViewUtils.getColor(R.color.main_color))
                    betweenBtn.visibility = View.GONE
                }
            })
            // This dialog is shown on the activity's fragment manager, while the recharge dialog
            // uses this fragment's child manager.
            show(this@H5TorviLinSettingFragment.requireActivity().supportFragmentManager, "rechargeBalanceTipDialog")
        }
    }

    /**
     * Passes startTime as the start limit so that a picked end time is bounded by the current
     * start. The preset is now plus 7 days, not the current endTime.
     */
    private fun showEndTimePicker() {
        BottomDateTimeSelector.getInstance("", System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000).apply {
            setStartTimeLimit(startTime)
            setOnDateTimeSelectedListener {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                // Stored in milliseconds and displayed in the same yyyy-MM-dd HH:mm form that
                // initData uses.
                endTime = it
                tvGetEndTime.text = sdf.format(it)
                tvGetEndTime.setTextColor(this@H5TorviLinSettingFragment.resources.getColor(R.color.c_333333))
            }
        }.show(requireActivity().supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * Mirror of showEndTimePicker: passes endTime as the end limit and presets the current moment.
     */
    private fun showStartTimePicker() {
        BottomDateTimeSelector.getInstance("", System.currentTimeMillis()).apply {
            setEndTimeLimit(endTime)
            setOnDateTimeSelectedListener {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                startTime = it
                tvGetStartTime.text = sdf.format(it)
                tvGetStartTime.setTextColor(this@H5TorviLinSettingFragment.resources.getColor(R.color.c_333333))
            }
        }.show(requireActivity().supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    @SuppressLint("SetTextI18n")
    override fun onAmountChanged(amount: Float) {
        currentBalance = amount
        tvH5GetRedBalance.text = "当前红包余额 ${amount}元"
    }

    /**
     * Looks up each view by id. setListener and initData both use these fields.
     */
    override fun bindViews(rootView: View) {
        cbH5SameTorviLin = rootView.findViewById(R.id.cb_h5_same_red_paper)
        llH5SameTorviLin = rootView.findViewById(R.id.ll_h5_same_red_paper)
        cbH5RandomTorviLin = rootView.findViewById(R.id.cb_h5_random_red_paper)
        llH5RandomTorviLin = rootView.findViewById(R.id.ll_h5_random_red_paper)
        cbH5GetRedPacketRandom = rootView.findViewById(R.id.cb_h5_get_red_packet_random)
        cbH5GetRedPacketSmall = rootView.findViewById(R.id.cb_h5_get_red_packet_small)
        cbH5GetRedPacketMiddle = rootView.findViewById(R.id.cb_h5_get_red_packet_middle)
        cbH5GetRedPacketBig = rootView.findViewById(R.id.cb_h5_get_red_packet_big)
        llGetEndTime = rootView.findViewById(R.id.ll_get_end_time)
        llGetStartTime = rootView.findViewById(R.id.ll_get_start_time)
        ivLimitGetTime = rootView.findViewById(R.id.iv_limit_get_time)
        llRedRecharge = rootView.findViewById(R.id.ll_red_recharge)
        tvAddTorviLinTip = rootView.findViewById(R.id.tv_add_red_paper_tip)
        tvGetCompleteNeedPeople = rootView.findViewById(R.id.tv_get_complete_need_people)
        tvTorviLinSetExplain = rootView.findViewById(R.id.tv_red_paper_set_explain)
        tvGetStartTime = rootView.findViewById(R.id.tv_get_start_time)
        tvGetEndTime = rootView.findViewById(R.id.tv_get_end_time)
        tvH5TorviLinGetRangeSmall = rootView.findViewById(R.id.tv_h5_red_paper_get_range_small)
        tvH5TorviLinGetRangeMiddle = rootView.findViewById(R.id.tv_h5_red_paper_get_range_middle)
        tvH5TorviLinGetRangeBig = rootView.findViewById(R.id.tv_h5_red_paper_get_range_big)
        etH5TorviLinTotalAmount = rootView.findViewById(R.id.et_h5_red_paper_total_amount)
        etH5TorviLinTotalNum = rootView.findViewById(R.id.et_h5_red_paper_total_num)
        etTorviLinProbability = rootView.findViewById(R.id.et_red_paper_probability)
        etH5GetTorviLinNum = rootView.findViewById(R.id.et_h5_get_red_paper_num)
        etH5GetTorviLinTotal = rootView.findViewById(R.id.et_h5_get_red_paper_total)
        llH5GetTorviLinNum = rootView.findViewById(R.id.ll_h5_get_red_paper_num)
        llH5GetTorviLinTotal = rootView.findViewById(R.id.ll_h5_get_red_paper_total)
        tvH5GetRedBalance = rootView.findViewById(R.id.tv_h5_get_red_balance)
        llGetH5TorviLinProbability = rootView.findViewById(R.id.ll_get_h5_red_paper_probability)
        llH5TorviLinFluctuateRange = rootView.findViewById(R.id.ll_h5_red_paper_fluctuate_range)
        tv_to_drain_money = rootView.findViewById(R.id.tv_to_drain_money)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Values other than 1, 2 or 3 leave the layout's own tip text.
        when (fromWhere) {
            1 -> tvAddTorviLinTip.text = "在页面中添加红包组件，简单快捷 点击即领红包"
            2 -> tvAddTorviLinTip.text = "填表人提交表单后，可以领取到你发放的红包"
            3 -> tvAddTorviLinTip.text = "客户浏览到最后一页时，可以领取到你发放的红包"
        }
        tvGetCompleteNeedPeople.text = Html.fromHtml("大概<font color='#333333'>20</font>人参与会全部领完")
        tvTorviLinSetExplain.text = Html.fromHtml("1、红包生成后，<font color='#FF5A89'>不可再次修改 </font><br></br>" +
                "2、红包组件被删除后，红包金额不会立刻返回到余额中，需要等<font color='#FF5A89'>活动结束后48小时内</font>返还到红包余额中<br></br>" +
                "3、为保证数据正确，红包组件不可复制，含有红包的作品，<font color='#FF5A89'>不支持转赠</font>")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        tvGetStartTime.text = sdf.format(System.currentTimeMillis())
        tvGetEndTime.text = sdf.format(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000)
        // The balance comes back through showAccountBalance.
        presenter(this).loadAccountBalance()
        // With the defaults 100 and 10 the average is 10, so the three ranges are 8-12, 5-15 and
        // 2-18 (factors 0.8/1.2, 0.5/1.5, 0.2/1.8). Here the values are concatenated as raw
        // Doubles, without the two-decimal format or the 0.3 and 200 bounds that the count watcher
        // applies.
        if (totalAmount != "" && totalNum != "" && totalAmount.toInt() != 0 && totalNum.toInt() != 0) {
            avgTorviLinAmount = totalAmount.toDouble() / totalNum.toDouble()
            tvH5TorviLinGetRangeSmall.text = "小  " + "单个红包范围在" + avgTorviLinAmount * 0.8 + "-" + avgTorviLinAmount * 1.2 + "元"
            tvH5TorviLinGetRangeMiddle.text = "中  " + "单个红包范围在" + avgTorviLinAmount * 0.5 + "-" + avgTorviLinAmount * 1.5 + "元"
            tvH5TorviLinGetRangeBig.text = "大  " + "单个红包范围在" + avgTorviLinAmount * 0.2 + "-" + avgTorviLinAmount * 1.8 + "元"
        }
        // Recomputes the three ranges with two decimals whenever the amount changes, without the
        // 0.3 or 200 bounds. For example, 50 over 10 gives 4.00-6.00, 2.50-7.50 and 1.00-9.00.
        etH5TorviLinTotalAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            // Both fields are read as numbers; "" and 0 are screened out before the division.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                totalAmount = charSequence.toString()
                if (totalAmount != "" && totalNum != "" && totalAmount.toDouble() != 0.0 && totalNum.toDouble() != 0.0) {
                    val df = DecimalFormat("#0.00")
                    avgTorviLinAmount = totalAmount.toDouble() / totalNum.toDouble()
                    tvH5TorviLinGetRangeSmall.text = "小  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.8) + "-" + df.format(avgTorviLinAmount * 1.2) + "元"
                    tvH5TorviLinGetRangeMiddle.text = "中  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.5) + "-" + df.format(avgTorviLinAmount * 1.5) + "元"
                    tvH5TorviLinGetRangeBig.text = "大  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.2) + "-" + df.format(avgTorviLinAmount * 1.8) + "元"
                    //显示预计完全领取需要人数时更新
                    if (cbH5SameTorviLin.isChecked)
                        // In same-amount mode the participant text becomes the single amount; for
                        // example, 100 over 10 shows 10.00.
                        tvGetCompleteNeedPeople.text = Html.fromHtml("单一红包金额<font color='#333333'>" + df.format(avgTorviLinAmount) + "</font>元")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        // Besides the ranges, this watcher refreshes the participant text, so changing the count
        // in random mode updates how many people are needed.
        etH5TorviLinTotalNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                totalNum = charSequence.toString()
                if (totalAmount != "" && totalNum != "" && totalAmount.toDouble() != 0.0 && totalNum.toDouble() != 0.0) {
                    val df = DecimalFormat("#0.00")
                    avgTorviLinAmount = totalAmount.toDouble() / totalNum.toDouble()
                    // Each range is kept within 0.3 to 200 per packet. For example, 10 over 100
                    // averages 0.1, so 0.08 and 0.12 are both below 0.3 and the text becomes
                    // 0.3-0.3. By contrast, 30 over 100 gives 0.24-0.36, which is shown as
                    // 0.3-0.36.
                    if (avgTorviLinAmount * 0.8 < 0.3) {   //因为不能低于0.3，所以需要对计算结果进行处理,以下同理
                        if (avgTorviLinAmount * 1.2 > 0.3)
                            tvH5TorviLinGetRangeSmall.text = "小  " + "单个红包范围在0.3-" + df.format(avgTorviLinAmount * 1.2) + "元"
                        else
                            tvH5TorviLinGetRangeSmall.text = "小  " + "单个红包范围在0.3-0.3" + "元"

                    } else if (avgTorviLinAmount * 1.2 > 200.0) {   //因为不能高于200,所以需要对计算结果进行处理，以下同理
                        // For example, 1000 over 5 averages 200, so the small range 160-240 is
                        // shown as 160.00-200. It collapses to 200-200 only when the low end also
                        // exceeds 200.
                        if (avgTorviLinAmount * 0.8 < 200.0)
                            tvH5TorviLinGetRangeSmall.text = "小  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.8) + "-200" + "元"
                        else
                            tvH5TorviLinGetRangeSmall.text = "小  " + "单个红包范围在200-200" + "元"
                    } else
                        tvH5TorviLinGetRangeSmall.text = "小  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.8) + "-" + df.format(avgTorviLinAmount * 1.2) + "元"

                    // Applies the same bounds with factors 0.5 and 1.5.
                    if (avgTorviLinAmount * 0.5 < 0.3) {
                        if (avgTorviLinAmount * 1.5 > 0.3)
                            tvH5TorviLinGetRangeMiddle.text = "中  " + "单个红包范围在0.3-" + df.format(avgTorviLinAmount * 1.5) + "元"
                        else
                            tvH5TorviLinGetRangeMiddle.text = "中  " + "单个红包范围在0.3-0.3" + "元"
                    } else if (avgTorviLinAmount * 1.5 > 200.0) {
                        if (avgTorviLinAmount * 0.5 < 200.0)
                            tvH5TorviLinGetRangeMiddle.text = "中  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.5) + "-200" + "元"
                        else
                            tvH5TorviLinGetRangeMiddle.text = "中  " + "单个红包范围在200-200" + "元"
                    } else
                        tvH5TorviLinGetRangeMiddle.text = "中  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.5) + "-" + df.format(avgTorviLinAmount * 1.5) + "元"

                    // Applies the same bounds with factors 0.2 and 1.8. For example, 10 over 10
                    // averages 1, giving 0.3-1.80.
                    if (avgTorviLinAmount * 0.2 < 0.3) {
                        if (avgTorviLinAmount * 1.8 > 0.3)
                            tvH5TorviLinGetRangeBig.text = "大  " + "单个红包范围在0.3-" + df.format(avgTorviLinAmount * 1.8) + "元"
                        else
                            tvH5TorviLinGetRangeBig.text = "大  " + "单个红包范围在0.3-0.3" + "元"
                    } else if (avgTorviLinAmount * 1.8 > 200.0) {
                        if (avgTorviLinAmount * 0.2 < 200.0)
                            tvH5TorviLinGetRangeBig.text = "大  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.2) + "-200" + "元"
                        else
                            tvH5TorviLinGetRangeBig.text = "大  " + "单个红包范围在200-200" + "元"
                    } else
                        tvH5TorviLinGetRangeBig.text = "大  " + "单个红包范围在" + df.format(avgTorviLinAmount * 0.2) + "-" + df.format(avgTorviLinAmount * 1.8) + "元"
                    //显示预计完全领取需要人数时更新
                    if (cbH5RandomTorviLin.isChecked) {
                        // Reads the probability field directly; an empty or zero value returns
                        // early and leaves the previous text. needPeople uses integer division: 10
                        // packets at 30 gives 1000 / 30 = 33.
                        probability = etTorviLinProbability.text.toString()
                        if (probability == "" || probability.toInt() == 0) {
                            return
                        }
                        val needPeople = totalNum.toInt() * 100 / probability.toInt()
                        tvGetCompleteNeedPeople.text = Html.fromHtml("大概<font color='#333333'>$needPeople</font>人参与会全部领完")
                    } else
                        tvGetCompleteNeedPeople.text = Html.fromHtml("单一红包金额<font color='#333333'>" + df.format(avgTorviLinAmount) + "</font>元")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        etTorviLinProbability.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Recomputes needPeople = totalNum * 100 / probability in either mode, because
                // this watcher does not look at cbH5RandomTorviLin.
                probability = etTorviLinProbability.text.toString()
                if (probability == "" || probability.toInt() == 0) {
                    return
                }
                if (TextUtils.isEmpty(totalNum)) {
                    return
                }
                val needPeople = totalNum.toInt() * 100 / probability.toInt()
                tvGetCompleteNeedPeople.text = Html.fromHtml("大概<font color='#333333'>$needPeople</font>人参与会全部领完")
                //当输入大于100时默认设置为100
                if (probability.toInt() > 100) {
                    // setText runs this watcher again with "100". So with 10 packets, typing 150
                    // first shows 6 people and then 10.
                    etTorviLinProbability.setText("100")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        // Keeps the daily count between 1 and 10: afterTextChanged replaces 15 with 10 and 0 with
        // 1, each time with a toast. The setText re-enters this watcher with an in-range value,
        // which passes both checks. An empty field is left alone.
        etH5GetTorviLinNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == "") {
                    return
                }

                if (s.toString().toInt() > 10) {
                    etH5GetTorviLinNum.setText("10")
                    ViewUtils.showToast("每个账号每天领取红包个数不得超过10个")
                }

                if (s.toString().toInt() < 1) {
                    etH5GetTorviLinNum.setText("1")
                    ViewUtils.showToast("每个账号每天领取红包个数不得少于1个")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Follows the same pattern for the total per-account count, bounded to 1..100.
        etH5GetTorviLinTotal.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == "") {
                    return
                }

                if (s.toString().toInt() > 100) {
                    etH5GetTorviLinTotal.setText("100")
                    ViewUtils.showToast("每个账号共领取红包个数不得超过100个")
                }

                if (s.toString().toInt() < 1) {
                    etH5GetTorviLinTotal.setText("1")
                    ViewUtils.showToast("每个账号共领取红包个数不得少于1个")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * A non-zero result posts the saved and pay-success events. The success toast is shown for
     * any result.
     */
    override fun showPaperCount(result: Int) {
        saveResult = result
        if (result != 0) {
            EventBus.getDefault().post(StateEvent())
            EventBus.getDefault().post(PaySuccessEvent())
        }
        ViewUtils.showToast("保存成功")
    }

    /**
     * hbBalance is divided by 100 for both the text and currentBalance; for example, 12345 becomes
     * 123.45. A null bean leaves both unchanged.
     */
    override fun showAccountBalance(accountBalanceBean: AccountBalanceBean?) {
        if (accountBalanceBean != null) {
            val balance = accountBalanceBean.hbBalance
            tvH5GetRedBalance.text = "当前红包余额" + (balance.toDouble() / 100F) + "元"
            currentBalance = balance / 100F
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The two mode boxes act as a single choice. Clicking a CheckBox toggles it before
            // onClick runs, so setting isChecked = true here keeps a clicked box checked even if
            // it was already checked.
            R.id.ll_h5_random_red_paper, R.id.cb_h5_random_red_paper -> {
                cbH5RandomTorviLin.isChecked = true
                cbH5SameTorviLin.isChecked = false
                llGetH5TorviLinProbability.visibility = View.VISIBLE
                llH5TorviLinFluctuateRange.visibility = View.VISIBLE
                probability = etTorviLinProbability.text.toString()
                // Refreshes the estimate only when probability and totalNum are both non-empty and
                // non-zero.
                if (probability == "" || probability.toInt() == 0 || totalNum == "" || totalNum.toInt() == 0) {
                    return
                }
                val needPeople = totalNum.toInt() * 100 / probability.toInt()
                tvGetCompleteNeedPeople.text = Html.fromHtml("大概<font color='#333333'>$needPeople</font>人参与会全部领完")
            }

            R.id.ll_h5_same_red_paper, R.id.cb_h5_same_red_paper -> {
                cbH5SameTorviLin.isChecked = true
                cbH5RandomTorviLin.isChecked = false
                // Hides the probability and range rows in same-amount mode; submitTorviLin then
                // sends probability 100.
                llGetH5TorviLinProbability.visibility = View.GONE
                llH5TorviLinFluctuateRange.visibility = View.GONE

                if (totalAmount != "" && totalNum != "" && totalAmount.toDouble() != 0.0 && totalNum.toDouble() != 0.0) {
                    val df = DecimalFormat("#0.00")
                    avgTorviLinAmount = totalAmount.toDouble() / totalNum.toDouble()
                    tvGetCompleteNeedPeople.text = Html.fromHtml("单一红包金额<font color='#333333'>" + df.format(avgTorviLinAmount) + "</font>元")
                }
            }

            // The four size boxes form one choice, which submitTorviLin maps to torviLinType 1 to
            // 4. Each branch re-checks the clicked box for the same toggle reason as the mode
            // boxes.
            R.id.cb_h5_get_red_packet_random -> {
                cbH5GetRedPacketRandom.isChecked = true
                cbH5GetRedPacketSmall.isChecked = false
                cbH5GetRedPacketMiddle.isChecked = false
                cbH5GetRedPacketBig.isChecked = false
            }

            R.id.cb_h5_get_red_packet_small -> {
                cbH5GetRedPacketSmall.isChecked = true
                cbH5GetRedPacketRandom.isChecked = false
                cbH5GetRedPacketMiddle.isChecked = false
                cbH5GetRedPacketBig.isChecked = false
            }

            R.id.cb_h5_get_red_packet_middle -> {
                cbH5GetRedPacketMiddle.isChecked = true
                cbH5GetRedPacketRandom.isChecked = false
                cbH5GetRedPacketSmall.isChecked = false
                cbH5GetRedPacketBig.isChecked = false
            }

            R.id.cb_h5_get_red_packet_big -> {
                cbH5GetRedPacketBig.isChecked = true
                cbH5GetRedPacketRandom.isChecked = false
                cbH5GetRedPacketSmall.isChecked = false
                cbH5GetRedPacketMiddle.isChecked = false
            }

            R.id.tv_immediately_recharge -> {
                val intent = Intent(activity, H5TorviLinSettingFragment::class.java)
                activity?.startActivity(intent)
            }
            // The two pickers limit each other through startTime and endTime.
            R.id.ll_get_start_time -> {
                showStartTimePicker()
            }
            R.id.ll_get_end_time -> {
                showEndTimePicker()
            }
            // Direct recharge entry, using the same dialog and listener as the confirm button of
            // showRechargeDialog.
            R.id.ll_red_recharge -> {
                TorviLinRechargeDialogFragment().apply {
                    arguments = Bundle().apply {
                        putInt("product_type", 2)
                        putInt("from_where", this@H5TorviLinSettingFragment.fromWhere)
                    }
                    setRechargeAmountListener(this@H5TorviLinSettingFragment)
                }.show(childFragmentManager, "")
            }
            R.id.iv_limit_get_time -> {
                // This only flips the flag and the rows' visibility. submitTorviLin reads the flag
                // to decide whether the counts are sent.
                limitGetTimeEnabled = !limitGetTimeEnabled
                // The switch image follows the new state of the flag.
                ivLimitGetTime.setImageResource(if (limitGetTimeEnabled) R.drawable.switch_on_o else R.drawable.switch_off_o)
                if (limitGetTimeEnabled) {
                    llH5GetTorviLinNum.visibility = View.VISIBLE
                    llH5GetTorviLinTotal.visibility = View.VISIBLE
                } else {
                    llH5GetTorviLinNum.visibility = View.GONE
                    llH5GetTorviLinTotal.visibility = View.GONE
                }
            }
            R.id.tv_to_drain_money -> {
                // Opens LinkWebViewActivity, passing a title in the name extra and a page address
                // in the url extra.
                val intent = Intent(context, LinkWebViewActivity::class.java)
                intent.putExtra("name", "红包余额提现步骤")
                intent.putExtra("url", "https://pages.example/ls/withdraw-steps?bt=yxy&eip=true")
                startActivity(intent)
            }
        }
    }

    /**
     * Registers this fragment as the click listener for the mode, size, time, limit, recharge and
     * tv_to_drain_money controls.
     */
    override fun setListener() {
        cbH5SameTorviLin.setOnClickListener(this)
        llH5SameTorviLin.setOnClickListener(this)
        cbH5RandomTorviLin.setOnClickListener(this)
        llH5RandomTorviLin.setOnClickListener(this)
        cbH5GetRedPacketRandom.setOnClickListener(this)
        cbH5GetRedPacketSmall.setOnClickListener(this)
        cbH5GetRedPacketMiddle.setOnClickListener(this)
        cbH5GetRedPacketBig.setOnClickListener(this)

        llGetEndTime.setOnClickListener(this)
        llGetStartTime.setOnClickListener(this)
        ivLimitGetTime.setOnClickListener(this)
        llRedRecharge.setOnClickListener(this)

        tv_to_drain_money.setOnClickListener(this)

    }

    /**
     * Returns a message for the first failed check, or "" once saveTorviLin has been requested.
     * Checks run in order: amount, balance, count, probability, size, times, limits, scene id. The
     * recharge dialog can therefore appear before the count is checked.
     */
    fun submitTorviLin(): String {
        // The mode follows the random box only: it is 2 whenever that box is unchecked, even if
        // neither box is checked.
        torviLinMode = if (cbH5RandomTorviLin.isChecked) {
            1
        } else {
            2
        }
        // The amount is parsed as an Int for the zero check and the presenter call, but compared
        // to the balance as a Float. For example, 100 against a balance of 50.0 opens the recharge
        // dialog and returns the shortage message.
        totalAmount = etH5TorviLinTotalAmount.text.toString()
        if (totalAmount == "") {
            return "红包总额不能为空"
        } else if (totalAmount.toInt() == 0) {
            return "红包总额不能为0"
        } else if (totalAmount.toFloat() > currentBalance) {
            showRechargeDialog()
            return "当前账号红包余额不足，请先充值"
        }
        // The field text also replaces the shared totalNum that the watchers read.
        totalNum = etH5TorviLinTotalNum.text.toString()
        if (totalNum == "") {
            return "红包总数不能为空"
        } else if (totalNum.toInt() == 0) {
            return "红包总数不能为0"
        }
        if (cbH5RandomTorviLin.isChecked) {
            probability = etTorviLinProbability.text.toString()
            if (probability == "") {
                return "概率不能为空"
            } else if (probability.toInt() == 0) {
                return "概率不能为0"
            }
        } else {
            probability = "100"
        }
        // If no size box is checked, torviLinType keeps its previous value, which is 0 at first.
        if (cbH5GetRedPacketRandom.isChecked) {
            torviLinType = 1
        } else if (cbH5GetRedPacketSmall.isChecked)
            torviLinType = 2
        else if (cbH5GetRedPacketMiddle.isChecked) {
            torviLinType = 3
        } else if (cbH5GetRedPacketBig.isChecked) {
            torviLinType = 4
        }
        // Equal start and end times give 0 and pass; the check fails only when the start is later
        // than the end.
        timeRangeDiff = startTime - endTime
        if (timeRangeDiff > 0) {
            return "开始时间不可晚于结束时间"
        }
        // Checked against the clock at submit time, so an end time that has passed since it was
        // picked fails here.
        endTimeRemaining = endTime - System.currentTimeMillis()
        if (endTimeRemaining < 0) {
            return "结束时间必须大于当前时间"
        }
        limitGetFlag = if (limitGetTimeEnabled)
            1
        else
            0

        // With limits off, both counts are sent as null. With limits on, an empty field keeps the
        // previous value: 0 at first, or null after an earlier submit with limits off.
        if (limitGetFlag == 0) {
            dailyGetCount = null
            totalGetCount = null
        } else {
            if (etH5GetTorviLinNum.text.toString() != "") {
                dailyGetCount = etH5GetTorviLinNum.text.toString().toInt()
            }
            if (etH5GetTorviLinTotal.text.toString() != "") {
                totalGetCount = etH5GetTorviLinTotal.text.toString().toInt()
            }
        }
        // The id check comes last, after the balance dialog and every field check.
        if (sceneId == "") {
            return "获取作品id为空，请重试"
        }
        // Sends the checked values, parsing amount, count, probability and sceneId with toInt
        // here. The "" returned next tells the caller that no check failed.
        presenter(this).saveTorviLin(torviLinMode, totalAmount.toInt(), totalNum.toInt(), probability.toInt(), torviLinType, startTime, endTime, limitGetFlag,
                dailyGetCount, totalGetCount, fromWhere, sceneId.toInt(), redPacketName)
        return ""
    }

    /**
     * This layout is inflated for the fragment, and bindViews looks up its ids.
     */
    override fun getRootView(): Int {
        return R.layout.fragment_h5_red_paper_get_set
    }

    override fun showLoading() {

    }

    /**
     * Supplies the H5TorviLinSetPresenter instance for this fragment.
     */
    override fun createPresenter(): H5TorviLinSetPresenter {
        return H5TorviLinSetPresenter()
    }

    /**
     * The config, error and loading callbacks do nothing in this fragment.
     */
    override fun showH5TorviLinConfig(h5TorviLinConfigBean: H5TorviLinConfigBean) {
    }

    override fun showErrorMessage(msg: String) {
    }

    override fun hideLoading() {
    }

    /**
     * Passes the message to ViewUtils.showMessage.
     */
    override fun showShareLink(msg: String) {
        ViewUtils.showMessage(msg)
    }
}
