/*
 * Shows the user's automatic renewal: avatar, name and expiry from AccountManager, then product
 * name, price, next renewal date and payment method from RenewalPresenter, plus an optional
 * banner. initData marks the loading view busy, fills the account fields at once and starts two
 * requests. Their results land in showRenewalInfo or hideLoading, and in showRenewalDetail or
 * showError6. Tapping cancel either shows an instructions dialog for product code A020236 or opens
 * AutoRenewalCancelDialogFragment, whose confirm callback asks the presenter to cancel. A
 * successful cancel reaches showEmpty, which refreshes the account and closes the screen; a failed
 * one reaches showLoading6.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import account.AccountManager
import banner.BannerUtils
import app.common.view.EmptyLoadingView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.util.BannerCache
import com.bumptech.glide.Glide
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.StringIds
import app.config2.ViewIds
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import state.CouponRefreshEvent
import transform.CircleTransformation
import app.util.PhoneUtils2 as DateUtils
import app.util.ViewUtils

class AutoRenewalManagementActivity : BaseActivity<RenewalPresenter>(),
    RenewalManagementView, View.OnClickListener {
    companion object

    private lateinit var tbTitle: TitleBar
    private lateinit var tvCancelRenew: View
    private lateinit var ivRenewBanner: ImageView
    private lateinit var loadingView: LoadingView
    private lateinit var tvGoodsName: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvRenewDate: TextView
    private lateinit var tvPayMethod: TextView
    private lateinit var tvUsername: TextView
    private lateinit var tvExpireTime: TextView
    private lateinit var ivAvatar: ImageView

    /**
     * Set from the last loaded RenewalInfo and null until then, so a cancel tap before loading
     * opens the cancel dialog rather than the instructions dialog.
     */
    private var productCode: String? = null

    /**
     * Last parsed banner, or null; a banner tap does nothing while it is null.
     */
    private var banner: Banner? = null

    override fun getLayoutId() = LayoutIds.activity_auto_renew_management

    override fun createPresenter() = RenewalPresenter()

    @SuppressLint("SetTextI18n")
    override fun showRenewalInfo(renewalInfo: RenewalInfo) {
        tvGoodsName.text = renewalInfo.goodsName
        // price is in fen and integer division drops the remainder, so 1990 shows as 19元.
        tvPrice.text = "${renewalInfo.price / 100}元"
        tvRenewDate.text = DateUtils.formatDate(renewalInfo.nextRenewTime)
        tvPayMethod.text = if (renewalInfo.productCode == "A020236") {
            "IOS应用内支付"
        } else {
            "微信支付"
        }
        productCode = renewalInfo.productCode
        // Only a parsed RenewalInfo ends the loading state successfully; a failed load reaches
        // hideLoading instead.
        loadingView.setLoadFinish()
    }

    override fun showRenewalDetail(body: JSONObject) {
        val banner = BannerCache.parseFirstBanner(body)
        this.banner = banner
        // Hidden first so a reply without an image path leaves no empty gap; it becomes visible
        // only once an image load starts.
        ivRenewBanner.visibility = View.GONE
        banner?.path?.let {
            ImageLoader.loadImage(this, it, ivRenewBanner)
            ivRenewBanner.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        super.initViews()
        tbTitle = findViewById(ViewIds.tb_title)
        tvCancelRenew = findViewById(ViewIds.tv_cancel_renew)
        ivRenewBanner = findViewById(ViewIds.iv_renew_banner)
        loadingView = findViewById(ViewIds.loading_view)
        tvGoodsName = findViewById(ViewIds.tv_goods_name)
        tvPrice = findViewById(ViewIds.tv_price)
        tvRenewDate = findViewById(ViewIds.tv_renew_date)
        tvPayMethod = findViewById(ViewIds.tv_pay_method)
        tvUsername = findViewById(ViewIds.tv_username)
        tvExpireTime = findViewById(ViewIds.tv_expire_time)
        ivAvatar = findViewById(ViewIds.iv_avatar)
    }
    
    // 取消自动续费失败，提示加载失败
    override fun showLoading6() {
        dismissLoading()
        ViewUtils.showToast(StringIds.load_fail)
    }

    // 续费信息加载失败，展示失败页
    override fun hideLoading() {
        loadingView.setLoadFail()
    }

    private fun showCancelRenewDialog() {
        // For product code A020236 the screen only shows written instructions and returns without
        // calling the presenter.
        if (productCode == "A020236") {
            AlertDialog.Builder(this)
                    .setTitle("取消自动续费")
                    .setMessage("您的续费会员支付方式为iOS应用内支付。\n\n根据苹果公司规定，您需要到苹果设备上，登录您开通自动续费服务的Apple ID来取消续费。\n\n取消方法：\n通过手机【设置】进入顶部【AppleID、iCloud、媒体与购买项目】>>选择【订阅】>>点击【示例应用】>>取消会员的订阅即可。取消订阅应当在会员服务到期前，提前至少24小时完成。")
                    .setPositiveButton("好的", null)
                    .show()
            return
        }
        AutoRenewalCancelDialogFragment().apply {
            // The dialog calls back into cancelRenewal on confirm, so the presenter's result
            // arrives in this activity, not in the dialog.
            setOnConfirm(::cancelRenewal)
        }.show(supportFragmentManager, AutoRenewalCancelDialogFragment.getTag())
    }

    override fun showError6() {
        // A failed banner request only hides the banner; the renewal details are unaffected.
        ivRenewBanner.visibility = View.GONE
    }

    // 取消自动续费成功，刷新账号信息后关闭页面
    override fun showEmpty() {
        AccountManager.getInstance().requestAccountInfo(object : EmptyLoadingView() {
            override fun onAccountLoaded(account: Account) {
                super.onAccountLoaded(account)
                dismissLoading()
                ViewUtils.showToast("自动续费服务已取消")
                finish()
                // Only the successful account refresh posts CouponRefreshEvent; both paths show
                // the same toast and finish.
                EventBus.getDefault().post(CouponRefreshEvent())
            }

            override fun onAccountLoadFailed() {
                super.onAccountLoadFailed()
                dismissLoading()
                ViewUtils.showToast("自动续费服务已取消")
                finish()
            }
        }, false)
    }

    override fun initData(bundle: Bundle?) {
        loadingView.setLoading()
        // Account fields are filled once from AccountManager here; reload only repeats loadData.
        loadUserInfo()
        setBannerAspectRatio(342, 180)
        loadData()
    }

    override fun setListener() {
        tbTitle.setBackClickListener { onBackPressed() }
        tvCancelRenew.setOnClickListener(this)
        ivRenewBanner.setOnClickListener(this)
        loadingView.setReloadListener(::reload)
    }

    private fun reload() {
        loadData()
    }

    private fun loadData() {
        presenter(this).loadRenewalInfo()
        // The two requests are independent: each reply updates its own views, in whichever order
        // they arrive.
        presenter(this).loadRenewalDetail("213")
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ViewIds.tv_cancel_renew -> {
                showCancelRenewDialog()
            }
            ViewIds.iv_renew_banner -> {
                banner?.let {
                    BannerUtils.openBanner(this, it, 0)
                }
            }
        }
    }

    private fun cancelRenewal() {
        presenter(this).cancelRenewal()
    }

    /**
     * @param ratioWidth 宽度比例
     * @param ratioHeight 高度比例
     */
    private fun setBannerAspectRatio(ratioWidth: Int, ratioHeight: Int) {
        ivRenewBanner.layoutParams = ivRenewBanner.layoutParams?.apply {
            //计算出高度
            height = (ViewUtils.screenWidth() - ViewUtils.dp2px(32)) * ratioHeight / ratioWidth
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadUserInfo() {
        // Loads a round avatar; the app logo shows while loading and when the URL fails.
        Glide.with(this)
            .load(AccountManager.getInstance().avatarUrl)
            .asBitmap()
            .transform(CircleTransformation(this))
            .placeholder(DrawableRes.ic_logo_round)
            .error(DrawableRes.ic_logo_round)
            .into(ivAvatar)
        tvUsername.text = AccountManager.getInstance().accountName
        val expireTime = AccountManager.getInstance().expiryDate
        tvExpireTime.text = "${expireTime}到期"
    }
}
