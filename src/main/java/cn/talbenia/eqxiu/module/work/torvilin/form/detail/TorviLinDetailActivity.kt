/*
 * Shows one scene's red-packet settings and the user's current balance, and opens a recharge
 * dialog. initData parses the scene passed as a JSON extra. It then asks TorviLinDetailPresenter
 * for the count data and, if the scene has an id, for the configuration detail. The presenter
 * answers through showCount and showSetDetail, which fill views bound in initViews. The list,
 * summary, error and message callbacks of TorviLinDetailView do nothing here, and recharge results
 * arrive through onAmountChanged.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.CountData
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.RechargeAmountListener
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.TorviLinRechargeDialogFragment
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetDetailListBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetSummaryBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinSetDetailBean
import com.alibaba.android.arouter.facade.annotation.Route
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.JsonUtils

@Route(path = "/work/form/red/paper/detail")
class TorviLinDetailActivity : BaseActivity<TorviLinDetailPresenter>(), TorviLinDetailView,
	RechargeAmountListener {

	/**
	 * These views are lateinit and only assigned in initViews, so reading any of them earlier
	 * throws UninitializedPropertyAccessException; the presenter callbacks and setListener rely on
	 * initViews having run first.
	 */
	private lateinit var titleBar: TitleBar
	private lateinit var typeText: TextView
	private lateinit var balanceText: TextView
	private lateinit var totalCountText: TextView
	private lateinit var rechargeLayout: LinearLayout
	private lateinit var redBalanceText: TextView

	private lateinit var winProbabilityLayout: LinearLayout

	private lateinit var limitTimeLayout: LinearLayout

	private lateinit var probabilityText: TextView
	private lateinit var getEndTimeText: TextView

	private var scene: Scene? = null
	/**
	 * Holds the scene as a JSON string from the "scene" intent extra, or "0" when the extra is
	 * absent, read on first access; initData turns it into the Scene stored in scene.
	 */
	private val sceneId by lazyExtra("scene", "0")

	override fun showDetailListError(msg: String) {}

	override fun showSetDetail(torviLinSetDetailBean: TorviLinSetDetailBean) {
		// Type 3 gets the equal-amount label and hides the win-probability row, and any other
		// value gets the random label and shows it. The INVISIBLE set on limitTimeLayout here is
		// overridden by the countLimitIsOpen check below, which always decides that layout's final
		// visibility.
		if (torviLinSetDetailBean.type == 3) {
			typeText.text = "等额红包"
			winProbabilityLayout.visibility = View.GONE
			limitTimeLayout.visibility = View.INVISIBLE
		} else {
			typeText.text = "随机红包"
			winProbabilityLayout.visibility = View.VISIBLE
		}
		// With the pattern "#0.00", a totalAmount of 1234 gives "12.34元" and 5 gives "0.05元", so
		// there is always an integer digit and two decimals.
		val df = DecimalFormat("#0.00")
		// totalAmount is in cents
		balanceText.text = df.format(torviLinSetDetailBean.totalAmount / 100.0) + "元"
		totalCountText.text = torviLinSetDetailBean.totalCount.toString() + "个"
		// A probability of 0 selects the first-come text; any other value is shown as the expected
		// total number of participants, e.g. 500 ends in "500人".
		probabilityText.text = if (torviLinSetDetailBean.probability == 0)
			"100%抽中红包,\n先到先得，领完为止"
		else
			"有概率抽中红包\n预计总参与人数" + torviLinSetDetailBean.probability + "人"
		val sim = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
		getEndTimeText.text = sim.format(torviLinSetDetailBean.deadLineTime).toString()
		// 0 hides the limit row but keeps its space, since INVISIBLE is used rather than GONE; any
		// other value shows it.
		if (torviLinSetDetailBean.countLimitIsOpen == 0) {
			limitTimeLayout.visibility = View.INVISIBLE
		} else {
			limitTimeLayout.visibility = View.VISIBLE
		}
	}

	override fun showSummary(torviLinSetDetailBean: TorviLinGetSummaryBean, approvalCount: Int) {}

	override fun showDetailList(
		torviLinGetDetailListBean: MutableList<TorviLinGetDetailListBean>,
		end: Boolean?, pageNum: Int, count: Int
	) {
	}

	override fun getLayoutId(): Int = R.layout.activity_red_paper_setting_detail

	override fun createPresenter(): TorviLinDetailPresenter {
		return TorviLinDetailPresenter()
	}

	/**
	 * A null data leaves the balance text as it was; otherwise balance is shown with two decimals,
	 * e.g. 3.5 becomes "当前余额3.50元".
	 */
	override fun showCount(data: CountData?) {
		val df = DecimalFormat("#0.00")
		data?.apply {
			redBalanceText.text = "当前余额" + df.format(balance) + "元"
		}
	}

	override fun showMessage(msg: String) {}

	/**
	 * The amount is appended without DecimalFormat, so 12.5f shows as "12.5" where showCount would
	 * give "12.50".
	 */
	override fun onAmountChanged(amount: Float) {
		redBalanceText.text = "当前余额" + amount + "元"
	}

	/**
	 * Count data is requested whatever the scene is, but the detail request needs a non-null scene
	 * with a non-null id; Integer.parseInt throws NumberFormatException if that id is not a
	 * decimal integer.
	 */
	override fun initData(bundle: Bundle?) {
		setTransparentStatusBar()
		scene = JsonUtils.fromJson(sceneId, Scene::class.java)
		presenter(this).loadCountData()
		scene?.let {
			it.id?.let { id ->
				presenter(this).loadTorviLinSetDetail(Integer.parseInt(id))
			}
		}
	}

	override fun initViews() {
		super.initViews()
		titleBar = findViewById(R.id.red_paper_detail_title_bar)
		typeText = findViewById(R.id.tv_red_paper_type)
		balanceText = findViewById(R.id.tv_red_paper_balance)
		totalCountText = findViewById(R.id.tv_red_paper_total_count)
		rechargeLayout = findViewById(R.id.ll_set_detail_red_recharge)
		redBalanceText = findViewById(R.id.tv_set_get_red_balance)
		winProbabilityLayout = findViewById(R.id.ll_win_red_probability)
		limitTimeLayout = findViewById(R.id.ll_red_limit_get_time)
		probabilityText = findViewById(R.id.tv_red_paper_probability)
		getEndTimeText = findViewById(R.id.tv_red_paper_get_end_time)
	}

	override fun setListener() {
		titleBar.setBackClickListener {
			onBackPressed()
		}
		// Each tap builds a new recharge dialog that reports back to this activity through
		// onAmountChanged, and passes product_type 11 in its arguments.
		rechargeLayout.setOnClickListener {
			val rechargeDialogFragment = TorviLinRechargeDialogFragment()
			rechargeDialogFragment.setRechargeAmountListener(this)
			val arguments = Bundle()
			arguments.putInt("product_type", 11)
			rechargeDialogFragment.setArguments(arguments)
			rechargeDialogFragment.show(
				supportFragmentManager,
				"RedRechargeDialogFragment"
			)
		}
	}
}
