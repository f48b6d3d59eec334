/*
 * Collects the settings for a TorviLin on one scene and submits them through TorviLinFormPresenter
 * after the user confirms. The settings are the type (same amount or random), the total amount and
 * count, an end time, optional per-user limits and an estimated participant count. initViews binds
 * the views, and initData then uses them: it parses the scene from the intent, asks the presenter
 * for the account balance and watches the amount and count fields to show a live per-item amount.
 * The balance arrives through showAccountBalance or from the recharge dialog through
 * onAmountChanged, and the save click compares the entered total against it. The click handlers
 * and the save step share state such as endTime, limitGetTimeOn and the request fields.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.set

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.RechargeAmountListener
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.TorviLinRechargeDialogFragment
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.work.R

import com.alibaba.android.arouter.facade.annotation.Route

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

import state.PaySuccessEvent
import state.SceneState

import app.util.JsonUtils
import app.util.ViewUtils

/**
 * ARouter registers this screen under this path, so callers reach it by path and pass the scene
 * JSON as the "scene" extra.
 */
@Route(path = "/work/form/red/paper/setting")
class TorviLinSettingActivity : BaseActivity<TorviLinFormPresenter>(), TorviLinSetView, View.OnClickListener, RechargeAmountListener {

    /**
     * Stays null until initData parses sceneJson; the save step reads its id, and
     * loadAccountBalance saves it through the presenter.
     */
    private var scene: Scene? = null
    /**
     * Epoch milliseconds from the date-time picker. Zero means no time has been picked, and the
     * save step rejects it.
     */
    private var endTime: Long = 0
    /**
     * Balance in yuan, set from hbBalance / 100 or from a recharge amount. The save step compares
     * the entered total against it.
     */
    private var balance: Float = 0F

    /**
     * Recomputed by both text watchers as total / count, and only used for the per-item label; the
     * label shows 0 until both fields hold non-zero values.
     */
    private var singleAmount: Double = 10.00

    /**
     * Reads the "scene" intent extra and falls back to an empty string when it is absent.
     */
    private val sceneJson by intentExtra("scene", "")

    /**
     * Filled from scene.id during save; if it is still 0 there, the save stops with a toast.
     */
    private var sceneId = 0

    /**
     * Toggled by the switch image; true maps to limitGetTimeFlag 1 and keeps the per-user limit
     * rows visible.
     */
    private var limitGetTimeOn = true

    private var sendType: Int = 3 // 3普通红包，4拼手气红包
    private var totalAmountText: String = "0" // 红包总额
    private var totalNumText: String = "" // 红包总数
    private var limitGetTimeFlag = 0 // 0不限时间段，1限时间段
    /**
     * Set to null when the limit is off. When the limit is on and the field is empty, it keeps its
     * earlier value, which starts at 0.
     */
    private var getTorviLinNum: Int? = 0 // 单个用户领取红包数
    private var getTorviLinTotal: Int? = 0 // 单个用户领取金额
    /**
     * Only given a value for random-type packets when the random-sum option is checked; it is null
     * otherwise.
     */
    private var totalPeople: Int? = 0 // 预计参与人总数
    private var probabilityText: String = "" // 普通红包为单个红包金额，拼手气红包为"2"
    private var randomSumType: Int? = 0 // 拼手气红包：随机领取为2，否则为1；普通红包为null


    private lateinit var titleBar: TitleBar
    private lateinit var llSameTorviLin: LinearLayout
    private lateinit var cbSameTorviLin: CheckBox
    private lateinit var cbRandomTorviLin: CheckBox
    private lateinit var llRandomTorviLin: LinearLayout
    private lateinit var llTorviLinGetEndTime: LinearLayout
    private lateinit var llRedRecharge: LinearLayout
    private lateinit var tvRedSaveSetting: TextView
    private lateinit var ivLimitGetTimeOpen: ImageView
    private lateinit var cbRandomGetRedPacketSum: CheckBox
    private lateinit var cbGetRedPacketSum: CheckBox
    private lateinit var etTorviLinTotalNum: EditText
    private lateinit var etTorviLinTotalAmount: EditText
    private lateinit var tvTorviLinSetInfo: TextView
    private lateinit var llGetTorviLinProbability: LinearLayout
    private lateinit var tvGetSingleTorviLinMoney: TextView
    private lateinit var tvTorviLinSetEndTime: TextView
    private lateinit var etTotalPeople: EditText
    private lateinit var tvGetRedBalance: TextView
    private lateinit var etGetTorviLinNum: EditText
    private lateinit var llGetTorviLinNum: LinearLayout
    private lateinit var llGetTorviLinTotal: LinearLayout
    private lateinit var etGetTorviLinTotal: EditText
    private lateinit var tvToDrainMoney: View

    /**
     * The layout has to contain every view id that initViews looks up, or findViewById returns
     * null for a lateinit view.
     */
    override fun getLayoutId() = R.layout.activity_red_paper_setting

    /**
     * Reads the bound views, so it depends on initViews having run before it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTransparentStatusBar()
        scene = JsonUtils.fromJson(sceneJson, Scene::class.java)
        // Starts in same-amount mode and hides the probability row, matching the state the
        // same-amount branch of onClick sets.
        cbSameTorviLin.isChecked = true
        llGetTorviLinProbability.visibility = View.GONE
        tvTorviLinSetInfo.text = Html.fromHtml("""2. 红包生成后，<font color='#FF5A89'>不可再次修改</font>，请谨慎操作""")
        // The presenter's balance request; its answer comes back through showAccountBalance.
        presenter(this).loadAccountBalance()
        tvGetSingleTorviLinMoney.text = Html.fromHtml("""单一红包金额<font color='#333333'>0</font>元""")
        // Both watchers share totalAmountText and totalNumText, so the label follows whichever
        // field changed last.
        etTorviLinTotalAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stored so that the count watcher can divide by the latest amount without reading
                // this field again.
                totalAmountText = s.toString()
                // The empty checks run first and short-circuit, so toDouble never sees an empty
                // string. The zero checks keep the division from running on a zero count.
                if (totalAmountText != "" && totalNumText != "" && totalAmountText.toDouble() != 0.0 && totalNumText.toDouble() != 0.0) {
                    // Example: an amount of 100 and a count of 8 give 12.5, which the format shows
                    // as 12.50.
                    singleAmount = totalAmountText.toDouble() / totalNumText.toDouble()
                    // "#0.00" always prints two decimals and at least one integer digit, so 0.5
                    // shows as 0.50.
                    val df = DecimalFormat("#0.00")
                    tvGetSingleTorviLinMoney.text = Html.fromHtml("""单一红包金额<font color='#333333'>${df.format(singleAmount)}</font>元""")
                } else {
                    tvGetSingleTorviLinMoney.text = Html.fromHtml("""单一红包金额<font color='#333333'>0</font>元""")
                }
            }
        })
        etTorviLinTotalNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the amount watcher; the zero check keeps the division from running with
                // a count of 0.
                totalNumText = s.toString()
                if (totalAmountText != "" && totalNumText != "" && totalAmountText.toDouble() != 0.0 && totalNumText.toDouble() != 0.0) { // 不为空且不为0
                    singleAmount = totalAmountText.toDouble() / totalNumText.toDouble()
                    val df = DecimalFormat("#0.00")
                    tvGetSingleTorviLinMoney.text = Html.fromHtml("""单一红包金额<font color='#333333'>${df.format(singleAmount)}</font>元""")
                } else {
                    tvGetSingleTorviLinMoney.text = Html.fromHtml("""单一红包金额<font color='#333333'>0</font>元""")
                }
            }
        })
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        llSameTorviLin = findViewById(R.id.ll_same_red_paper)
        cbSameTorviLin = findViewById(R.id.cb_same_red_paper)
        cbRandomTorviLin = findViewById(R.id.cb_random_red_paper)
        llRandomTorviLin = findViewById(R.id.ll_random_red_paper)
        llTorviLinGetEndTime = findViewById(R.id.ll_red_paper_get_end_time)
        llRedRecharge = findViewById(R.id.ll_red_recharge)
        tvRedSaveSetting = findViewById(R.id.tv_red_save_setting)
        ivLimitGetTimeOpen = findViewById(R.id.iv_limit_get_time_open)
        cbRandomGetRedPacketSum = findViewById(R.id.cb_random_get_red_packet_sum)
        cbGetRedPacketSum = findViewById(R.id.cb_get_red_packet_sum)
        etTorviLinTotalNum = findViewById(R.id.et_red_paper_total_num)
        etTorviLinTotalAmount = findViewById(R.id.et_red_paper_total_amount)
        tvTorviLinSetInfo = findViewById(R.id.tv_red_paper_set_info)
        llGetTorviLinProbability = findViewById(R.id.ll_get_red_paper_probability)
        tvGetSingleTorviLinMoney = findViewById(R.id.tv_get_single_red_paper_money)
        tvTorviLinSetEndTime = findViewById(R.id.tv_red_paper_set_end_time)
        etTotalPeople = findViewById(R.id.et_total_people)
        tvGetRedBalance = findViewById(R.id.tv_get_red_balance)
        etGetTorviLinNum = findViewById(R.id.et_get_red_paper_num)
        llGetTorviLinNum = findViewById(R.id.ll_get_red_paper_num)
        llGetTorviLinTotal = findViewById(R.id.ll_get_red_paper_total)
        etGetTorviLinTotal = findViewById(R.id.et_get_red_paper_total)
        tvToDrainMoney = findViewById(R.id.tv_to_drain_money)
    }

    /**
     * Each view registered here is handled by id in onClick. The checkboxes go through onClick
     * too, so the two options in each pair are set as exclusive there.
     */
    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }
        llSameTorviLin.setOnClickListener(this)
        cbSameTorviLin.setOnClickListener(this)
        cbRandomTorviLin.setOnClickListener(this)
        llRandomTorviLin.setOnClickListener(this)
        llTorviLinGetEndTime.setOnClickListener(this)
        llRedRecharge.setOnClickListener(this)
        tvRedSaveSetting.setOnClickListener(this)
        ivLimitGetTimeOpen.setOnClickListener(this)
        cbRandomGetRedPacketSum.setOnClickListener(this)
        cbGetRedPacketSum.setOnClickListener(this)
        tvToDrainMoney.setOnClickListener(this)
    }

    override fun createPresenter(): TorviLinFormPresenter {
        return TorviLinFormPresenter()
    }

    /**
     * Shows the returned message in the illegal-words dialog, then clears the loading state.
     */
    override fun showSetSuccess(message: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, message)
        dismissLoading()
    }

    /**
     * Posts SceneState and PaySuccessEvent so that subscribers can refresh, then returns RESULT_OK
     * to the caller and closes.
     */
    fun finishWithResult() {
        EventBus.getDefault().post(SceneState())
        EventBus.getDefault().post(PaySuccessEvent())
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSetError(message: String) {
        ViewUtils.showToast(message)
    }

    /**
     * Ending the loading state here closes the screen with a result, by way of finishWithResult.
     */
    override fun hideLoading() {
        finishWithResult()
    }

    /**
     * hbBalance is divided by 100 for yuan. For example, 1234 shows as 12.34 and sets balance to
     * 12.34F. The label uses Double division and the field uses Float division.
     */
    override fun showAccountBalance(balance: AccountBalanceBean?) {
        balance?.let {
            tvGetRedBalance.text = "当前红包余额" + it.hbBalance.toDouble() / 100 + "元"
            this.balance = it.hbBalance / 100F
        }
    }

    /**
     * This is the view callback, not the presenter call in initData. It saves the scene through
     * the presenter when one was parsed, then shows a toast.
     */
    @Throws(JSONException::class)
    override fun loadAccountBalance() {
        scene?.let { presenter(this).saveSceneInfo(it) }
        ViewUtils.showToast("设置红包成功")
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the row or its checkbox selects same-amount mode. The per-item label is
            // shown and the probability row is hidden.
            R.id.ll_same_red_paper, R.id.cb_same_red_paper -> {
                cbSameTorviLin.isChecked = true
                cbRandomTorviLin.isChecked = false
                llGetTorviLinProbability.visibility = View.GONE
                tvGetSingleTorviLinMoney.visibility = View.VISIBLE
            }
            // Random mode shows the probability options and hides the per-item label, which
            // applies only to equal amounts.
            R.id.ll_random_red_paper, R.id.cb_random_red_paper -> {
                cbRandomTorviLin.isChecked = true
                cbSameTorviLin.isChecked = false
                llGetTorviLinProbability.visibility = View.VISIBLE
                tvGetSingleTorviLinMoney.visibility = View.GONE
            }
            // These two checkboxes act as a radio pair: the one tapped is checked and the other
            // cleared.
            R.id.cb_random_get_red_packet_sum -> {
                cbRandomGetRedPacketSum.isChecked = true
                cbGetRedPacketSum.isChecked = false
            }
            R.id.cb_get_red_packet_sum -> {
                cbRandomGetRedPacketSum.isChecked = false
                cbGetRedPacketSum.isChecked = true
            }
            // Flips the switch, swaps its drawable, and shows or hides both per-user limit rows.
            R.id.iv_limit_get_time_open -> {
                limitGetTimeOn = !limitGetTimeOn
                ivLimitGetTimeOpen.setImageResource(if (limitGetTimeOn) {
                    R.drawable.switch_on_o
                } else {
                    R.drawable.switch_off_o
                })
                if (limitGetTimeOn) {
                    llGetTorviLinNum.visibility = View.VISIBLE
                    llGetTorviLinTotal.visibility = View.VISIBLE
                } else {
                    llGetTorviLinNum.visibility = View.GONE
                    llGetTorviLinTotal.visibility = View.GONE
                }
            }
            // Product type 11 goes to the recharge dialog. Passing this as the listener routes the
            // new amount to onAmountChanged.
            R.id.ll_red_recharge -> {
                val rechargeDialog = TorviLinRechargeDialogFragment()
                rechargeDialog.setRechargeAmountListener(this)
                val bundle = Bundle()
                bundle.putInt("product_type", 11)
                rechargeDialog.arguments = bundle
                rechargeDialog.show(supportFragmentManager, "RedRechargeDialogFragment")
            }
            R.id.ll_red_paper_get_end_time -> {
                showEndTimePicker()
            }
            // The checks run in order: amount empty, amount zero, amount above balance, count
            // empty, count zero, end time missing, end time past, then the type checks and the
            // scene id. The first one that fails shows its message and returns.
            R.id.tv_red_save_setting -> {
                if (cbSameTorviLin.isChecked) {
                    sendType = 3
                } else {
                    sendType = 4
                }

                // Re-read from the field so that the check uses the current text, whatever the
                // watchers last stored.
                totalAmountText = etTorviLinTotalAmount.text.toString()
                if (totalAmountText == "") {
                    ViewUtils.showToast("红包总额不能为空")
                    return
                }
                // The amount is parsed as a whole number here and is passed on later as an Int.
                if (totalAmountText.toInt() == 0) {
                    ViewUtils.showToast("红包总额不能为0")
                    return
                }
                // Example: with a balance of 50 and a total of 80, the recharge tip opens and
                // nothing is saved.
                if (totalAmountText.toFloat() > balance) {
                    showRechargeBalanceTip()
                    return
                }

                // Re-read from the field, the same as the amount above.
                totalNumText = etTorviLinTotalNum.text.toString()
                if (totalNumText == "") {
                    ViewUtils.showToast("红包总数不能为空")
                    return
                }
                if (totalNumText.toInt() == 0) {
                    ViewUtils.showToast("红包总数不能为0")
                    return
                }

                if (endTime == 0L) {
                    ViewUtils.showToast("请选择红包结束时间")
                    return
                }
                // The picker starts five minutes ahead, but that time can pass before saving. Any
                // endTime earlier than now is rejected.
                if (System.currentTimeMillis() - endTime > 0) {
                    ViewUtils.showTip("发送时间不可早于当前时间")
                    return
                }

                // When the switch is off, both per-user limits are sent as null.
                limitGetTimeFlag = if (limitGetTimeOn) 1 else 0
                if (limitGetTimeFlag == 0) {
                    getTorviLinNum = null
                    getTorviLinTotal = null
                } else {
                    // An empty limit field leaves the earlier value in place.
                    if (etGetTorviLinNum.text.toString() != "") {
                        getTorviLinNum = etGetTorviLinNum.text.toString().toInt()
                    }
                    if (etGetTorviLinTotal.text.toString() != "") {
                        getTorviLinTotal = etGetTorviLinTotal.text.toString().toInt()
                    }
                }

                // 不同的随机的设置不同的请求参数值
                if (cbSameTorviLin.isChecked) {
                    // In same-amount mode, probabilityText carries the per-item amount. For
                    // example, 100 / 8 gives "12.5".
                    totalPeople = null
                    probabilityText = (totalAmountText.toDouble() / totalNumText.toDouble()).toString()
                    randomSumType = null
                } else {
                    // With random sum checked, an estimated participant count is required;
                    // otherwise it is sent as null.
                    if (cbRandomGetRedPacketSum.isChecked) {
                        if (etTotalPeople.text.toString() == "") {
                            ViewUtils.showToast("预计参与总人数不能为空")
                            return
                        }
                        totalPeople = etTotalPeople.text.toString().toInt()
                    } else {
                        totalPeople = null
                    }

                    probabilityText = "2" // 拼手气逻辑
                    // 2 when random sum is checked and 1 otherwise, as the field comment says.
                    randomSumType = if (cbRandomGetRedPacketSum.isChecked) {
                        2
                    } else {
                        1
                    }
                }
                // The scene id is converted to Int; if the scene or its id is null, sceneId keeps
                // its earlier value.
                scene?.id?.let { sceneId = it.toInt() }
                if (sceneId == 0) {
                    ViewUtils.showToast("获取作品id为空，请重试")
                    return
                }
                // The validated values are passed as arguments, and 4 is sent as the action.
                // Nothing reaches the presenter until the dialog is confirmed.
                showSaveConfirmDialog(sendType, totalAmountText.toInt(), totalNumText.toInt(), endTime, limitGetTimeFlag, getTorviLinNum, getTorviLinTotal, totalPeople, probabilityText, randomSumType, sceneId, 4)

            }
            // Opens a web page that explains how to withdraw the balance, titled by the "name"
            // extra.
            R.id.tv_to_drain_money -> {
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", "红包余额提现步骤")
                intent.putExtra("url", "https://landing.example/ls/Mjnesk2a?bt=yxy&eip=true")
                startActivity(intent)
            }
        }
    }

    /**
     * The parameters shadow the fields, so confirming sends the values validated at click time
     * even if the fields change while the dialog is open.
     */
    private fun showSaveConfirmDialog(sendType: Int, totalAmount: Int, totalNum: Int, endTime: Long, limitGetTimeFlag: Int,
                                      getTorviLinNum: Int?, getTorviLinTotal: Int?, totalPeople: Int?,
                                      probabilityText: String, randomSumType: Int?, sceneId: Int, action: Int) {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = true
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
            }

            override fun onConfirmClicked() {
                // Sends the settings through the presenter; its reply comes back through
                // showSetSuccess or showSetError.
                presenter(this@TorviLinSettingActivity).saveTorviLinSettings(sendType, totalAmount, totalNum, endTime, limitGetTimeFlag, getTorviLinNum, getTorviLinTotal, totalPeople, probabilityText, randomSumType, sceneId, action)
            }

            override fun onBetweenClicked() {

            }
        })
        val viewBinder = SaveConfirmListener()
        dialog.setViewBinder(viewBinder)
        dialog.show(supportFragmentManager, "EqxiuCommonDialog")
    }

    /**
     * Sets up the confirmation dialog: the title and middle button are hidden, and the message and
     * two buttons get their text and colors.
     */
    class SaveConfirmListener : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            title.visibility = View.GONE
            message.text = "\n红包生成后，不可进行二次修改，确定保存？\n"
            message.textSize = 16F
            message.setTextColor(ViewUtils.getColor(R.color.c_111111))
            leftBtn.text = "我再看看"
            leftBtn.visibility = View.VISIBLE
            rightBtn.text = "知道了"
            rightBtn.visibility = View.VISIBLE
            leftBtn.setTextColor(ViewUtils.getColor(R.color.c_666666))
            rightBtn.setTextColor(ViewUtils.getColor(R.color.main_color))
            betweenBtn.visibility = View.GONE
        }
    }

    /**
     * The picker opens at the current time plus 5 * 60 * 1000 = 300000 ms, five minutes ahead,
     * with no upper limit.
     */
    private fun showEndTimePicker() {
        val dateTimeSelector = BottomDateTimeSelector.getInstance("", System.currentTimeMillis() + 5 * 60 * 1000)
        dateTimeSelector.setEndTimeLimit(null)
        dateTimeSelector.setOnDateTimeSelectedListener { timeStamp ->
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // Storing the timestamp makes the save step's missing-time and past-time checks pass
            // for a future choice.
            this@TorviLinSettingActivity.endTime = timeStamp
            tvTorviLinSetEndTime.text = sdf.format(timeStamp)
            tvTorviLinSetEndTime.setTextColor(resources.getColor(R.color.c_333333))
        }
        dateTimeSelector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * Replaces balance with the amount the recharge dialog reports. The label prints the Float as
     * it is, with no /100 scaling.
     */
    override fun onAmountChanged(amount: Float) {
        balance = amount
        tvGetRedBalance.text = "当前余额 $amount" + "元"
    }

    /**
     * Shown when the total exceeds balance. Confirming opens the same recharge dialog that the
     * recharge row opens, with product type 11.
     */
    private fun showRechargeBalanceTip() {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = true
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
            }

            override fun onConfirmClicked() {
                val rechargeDialog = TorviLinRechargeDialogFragment()
                val bundle = Bundle()
                bundle.putInt("product_type", 11)
                // This activity is the listener, so a completed recharge updates balance before
                // the user saves again.
                rechargeDialog.setRechargeAmountListener(this@TorviLinSettingActivity)
                rechargeDialog.arguments = bundle
                rechargeDialog.show(supportFragmentManager, "")
            }

            override fun onBetweenClicked() {

            }
        })

        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                title.text = ""
                // Reads balance when the dialog binds its views, so it shows the balance held at
                // that moment.
                message.text = "当前账号余额" + balance + "元，低于您所设置的红包总额，请充值"
                message.textSize = 13f
                leftBtn.text = "我再想想"
                rightBtn.text = "去充值"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                leftBtn.setTextColor(ViewUtils.getColor(R.color.c_666666))
                rightBtn.setTextColor(ViewUtils.getColor(R.color.main_color))
                betweenBtn.visibility = View.GONE
            }
        })
        dialog.show(supportFragmentManager, "rechargeBalanceTipDialog")
    }
}
