/*
 * Shows a swipeable preview of the samples held in EditorState.samples and lets the user either
 * use the current one or buy it. Every page change and every CouponRefreshEvent runs
 * onPageSelected. For free or member-free samples it shows the use buttons; otherwise it asks
 * LdBuyPresenter for the paid status, and showPayResult then picks the use or buy buttons. Using a
 * sample, or a pay result from BuyVipDialogFragment, finishes the screen with RESULT_OK carrying
 * the sample and its position. The list must be set in EditorState before launch, because initData
 * reads it and onDestroy clears it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.buy

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import account.AccountManager
import app.editor.EditorState
import app.image.ImageLoader
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.PreviewPageTransform
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import shop.goods.PayResultCallback
import state.CouponRefreshEvent

@SuppressLint("SetTextI18n")
class LdBuySampleActivity : BaseActivity<LdBuyPresenter>(), BuyView, ViewPager.OnPageChangeListener,
    View.OnClickListener {
    /**
     * Snapshot of EditorState.samples taken in initData; when it is null no pages are built and
     * every handler returns early.
     */
    private var samples: List<NormeTo>? = null
    /**
     * Index of the page now shown. It is written only by initData and onPageSelected, and
     * showPayResult uses it to match pay-status answers.
     */
    var position = 0
        private set
    private lateinit var btnUse: Button
    private lateinit var btnMemberUse: Button
    private lateinit var btnMemberBuy: Button
    private lateinit var btnBuy: Button
    private lateinit var ivBack: ImageView
    private lateinit var viewPager: ViewPager
    private lateinit var tvTitle: TextView
    private lateinit var llContainerUse: View
    private lateinit var llContainerBuy: View

    override fun initViews() {
        super.initViews()
        btnUse = findViewById(ResourceIds.btn_use)
        btnMemberUse = findViewById(ResourceIds.btn_member_use)
        btnMemberBuy = findViewById(ResourceIds.btn_member_buy)
        btnBuy = findViewById(ResourceIds.btn_buy)
        ivBack = findViewById(ResourceIds.iv_back)
        viewPager = findViewById(ResourceIds.vp)
        tvTitle = findViewById(ResourceIds.tv_title)
        llContainerUse = findViewById(ResourceIds.ll_container_use)
        llContainerBuy = findViewById(ResourceIds.ll_container_buy)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_buy_ld_sample
    }

    override fun setListener() {
        btnUse.setOnClickListener(this)
        btnMemberUse.setOnClickListener(this)
        btnMemberBuy.setOnClickListener(this)
        btnBuy.setOnClickListener(this)
        ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped, so the dialog can't open twice and the screen can't
        // finish twice from one burst of taps.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ResourceIds.iv_back -> onBackPressed()
            // Both use buttons return the same sample; only which one is visible differs.
            ResourceIds.btn_member_use,
            ResourceIds.btn_use
            -> useSample()
            // The tab value reaches the dialog as vip_dialog_change_tab: 0 from the member-buy
            // button, 1 from the points-buy button.
            ResourceIds.btn_member_buy -> buySample(0)
            ResourceIds.btn_buy -> buySample(1)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        EventBus.getDefault().register(this)
        // Start page comes from the launching intent and defaults to 0.
        position = intent.getIntExtra("position", 0)
        samples = EditorState.samples
        viewPager.setPageTransformer(false, PreviewPageTransform())
        samples?.let {
            viewPager.adapter = LdPagerAdapter(it)
            // The listener is added before currentItem is set, so moving to a non-zero start page
            // reaches onPageSelected.
            viewPager.addOnPageChangeListener(this)
            viewPager.currentItem = position
            if (position == 0) { // 刚开始 默认为索引0时，不会触发滚动事件
                onPageSelected(position)
            }
        }
    }

    override fun createPresenter(): LdBuyPresenter {
        return LdBuyPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the shared list; launching again without setting it shows no pages.
        EditorState.samples = null
    }

    /**
     * Applies a paid-status answer only if its position is still the page shown, so a slow reply
     * can't overwrite a newer page's buttons. Example: the check for page 2 is pending, the user
     * swipes to page 3, and the page-2 answer is ignored when it arrives.
     */
    override fun showPayResult(position: Int, paid: Int?) {
        samples?.let {
            if (position == this.position) {
                val data = it[position]
                if (paid != 1) { // 未购买
                    llContainerUse.visibility = View.GONE
                    llContainerBuy.visibility = View.VISIBLE
                    btnMemberBuy.visibility = if (data.memberFreeFlag) View.VISIBLE else View.GONE
                    // Enterprise users with memberDiscountFlag set see memberPrice; everyone else
                    // sees price. Example: price 30 and memberPrice 20 for such a user gives the
                    // label "20秀点购买".
                    val price = if (data.memberDiscountFlag == true && AccountManager.getInstance().isEnterpriseUser()) {
                        data.memberPrice
                    } else {
                        data.price
                    }
                    btnBuy.visibility = View.VISIBLE
                    btnBuy.text = "${price}秀点购买"
                } else {
                    llContainerUse.visibility = View.VISIBLE
                    llContainerBuy.visibility = View.GONE
                    btnUse.visibility = View.VISIBLE
                    btnMemberUse.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Opens the pay dialog for the current sample, with tab choosing the dialog's starting tab.
     * Any exception while building or showing the dialog is logged, and the screen stays open.
     */
    private fun buySample(tab: Int) {
        val list = samples ?: return
        val data = list[position]
        try {
            val dialog = BuyVipDialogFragment()
            // Same price rule as showPayResult; a null price is sent as "0".
            val price = if (data.memberDiscountFlag == true && AccountManager.getInstance().isEnterpriseUser()) {
                data.memberPrice
            } else {
                data.price
            }
            val payInfo = PayInfo().apply {
                category = "3"
                this.price = (price ?: 0).toString()
                cover = PictureUtil.toCutUrl(data.cover)
                title = data.name
                productName = data.name
                desc = data.description
                if (!TextUtils.isEmpty(data.property)) {
                    property = data.property
                }
                payType = 1
                val sampleId = data.id
                // With a null id, the id, templateId and productId fields keep whatever PayInfo
                // starts with.
                if (sampleId != null) {
                    val id = sampleId.toLong()
                    this@apply.id = id
                    this@apply.templateId = id
                    this@apply.productId = id.toInt()
                }
                synMallCreate = 0
            }
            dialog.arguments = Bundle().apply {
                putSerializable("pay_info", payInfo)
                putInt("product_type", 7)
                putString("sample_verify_type", "print")
                putBoolean("buy_sample_only", true)
                putInt("vip_dialog_change_tab", tab)
                putBoolean("is_basic_vip_page", false)
            }
            // Whenever the dialog reports a pay result, even with a null JSON object, the screen
            // finishes with the sample captured when the dialog was opened.
            dialog.setPayResultHandler(object : PayResultCallback {
                override fun onPayResult(obj: JSONObject?) {
                    finishWithResult(Activity.RESULT_OK) {
                        putExtra("ld_sample", data)
                        putExtra("position", this@LdBuySampleActivity.position)
                    }
                }
            })
            dialog.show(supportFragmentManager.beginTransaction(), BuyVipDialogFragment.TAG)
            // Both analytics reports run after the dialog is shown, whichever tab was chosen, and
            // both are tied to btnBuy.
            StatisticsTracker.reportElementClick(
                mContext,
                "print",
                "1",
                "def",
                "button",
                "秀点消耗按钮点击",
                StatisticsTracker.extraData,
                btnBuy
            )

            StatisticsTracker.reportPageEnter(
                mContext,
                "秀点消耗页",
                null,
                "def",
                "print",
                btnBuy
            )
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns the current sample and position without checking payment. It relies on the button
     * visibility set in onPageSelected and showPayResult.
     */
    private fun useSample() {
        val list = samples ?: return
        finishWithResult(Activity.RESULT_OK) {
            putExtra("ld_sample", list[position])
            putExtra("position", this@LdBuySampleActivity.position)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Updates the counter and picks the buttons. A sample with a null or non-positive price shows
     * btnUse. An enterprise user on a sample with memberFreeFlag set shows btnMemberUse. Every
     * other case fetches the paid status. Example: price 0 gives btnUse even for enterprise users;
     * price 30 with memberFreeFlag set gives an enterprise user btnMemberUse.
     */
    override fun onPageSelected(position: Int) {
        val list = samples ?: return
        this.position = position
        val data = list[position]
        // Counter is one-based; index 0 of 5 samples reads "1/5".
        tvTitle.text = (position + 1).toString() + "/" + list.size
        if ((data.price ?: 0) <= 0 || (AccountManager.getInstance().isEnterpriseUser() && data.memberFreeFlag)) {
            llContainerUse.visibility = View.VISIBLE
            llContainerBuy.visibility = View.GONE
            if ((data.price ?: 0) <= 0) {
                btnUse.visibility = View.VISIBLE
                btnMemberUse.visibility = View.GONE
            } else {
                btnUse.visibility = View.GONE
                btnMemberUse.visibility = View.VISIBLE
            }
        } else {
            // 传入当前位置，防止网络延时导致显示错乱
            presenter(this).checkPaidStatus(data, position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        onPageSelected(position)
    }

    /**
     * Builds one cover page per sample; the adapter's list never changes after construction.
     */
    inner class LdPagerAdapter(private val samples: List<NormeTo>) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ViewUtils.inflate(LayoutIds.item_preview_ld_sample)
            val ivCover = view.findViewById<ImageView>(ResourceIds.iv_cover)
            val sample = samples[position]
            // Loads the cut-size cover URL into the page's image view.
            ImageLoader.loadImageIfNotEmpty(container.context, PictureUtil.toCutUrl(sample.cover), ivCover)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val item = `object` as View
            val ivCover = item.findViewById<ImageView>(ResourceIds.iv_cover) ?: return
            // Releases the loaded image before the page is removed from the container.
            ImageLoader.clearImageView(ivCover)
            container.removeView(item)
        }

        override fun getCount(): Int {
            return samples.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view === obj
        }
    }


}
