/*
 * Shows the custom loading-page screen: it parses a scene from the launching intent's JSON,
 * restores its logo settings, then shows the remaining benefit count, the price and the state of
 * the setting button. The presenter loads benefit goods and checks benefit "214". Its callbacks
 * showGoods and showGoodsDetail update countNum, productId, price and selectedGoods, then redraw
 * the view. The setting button either opens CustomLoadPageSettingActivity with those values or
 * asks for a benefit check, and the VIP row opens a purchase dialog. EventBus is registered in
 * initData and unregistered in onDestroy, so other screens can close this page or make it reload
 * goods.
 */
package cn.talbenia.eqxiu.module.work.loadpage

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.goods.BenefitGoodsPresenter
import app.goods.GoodsView
import app.json.JsonResultListener
import resource.DrawableRes
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.PropMap
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.work.loadpage.setting.CustomLoadPageSettingActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import state.CouponUsedEvent
import state.FinishPageEvent
import state.RefreshBenefitGoodsEvent
import ui.ActivityUtils

/**
 * 自定义加载页
 */
@Route(path = "/work/custom/load/page")
class CustomLoadPageActivity : BaseActivity<BenefitGoodsPresenter>(), View.OnClickListener, GoodsView {
    private lateinit var tvGoAdsBack: ImageView
    private lateinit var flVipBuyPageParent: View
    private lateinit var holderStatusBar: View
    private lateinit var tvBenefitRemainNum: TextView
    private lateinit var tvUseSampleScene: TextView
    private lateinit var llBuyLoadPageVip: LinearLayout
    private lateinit var ivHead: ImageView
    private lateinit var tvGoSetting: TextView
    private lateinit var setBtParent: View
    /**
     * Scene JSON taken from the "settingjson" extra; when it is empty, restoreLogoProp leaves
     * scene null.
     */
    private var settingJson: String? = null
    /**
     * Remaining benefit uses, set by showGoods: -1 means unlimited and 0 means none left.
     */
    private var countNum = 0
    private var scene: Scene? = null
    private var goodsItems = arrayListOf<GoodsItem>()
    /**
     * Defaults that stay in use until showGoods replaces them; price is in yuan, not cents.
     */
    private var productId: Long? = 10402
    private var price: Int = 298

    override fun getLayoutId(): Int {
        settingJson = intent.getStringExtra("settingjson")
        return LayoutIds.activity_custom_load_page
    }

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        ActivityUtils.initWindowStyle(this)
        ActivityUtils.initStatusBarStyle(this)
        // holderStatusBar must already be bound by initViews, since this dereferences the lateinit
        // field.
        ViewUtils.fitStatusBarHeight(holderStatusBar)

        // restoreLogoProp must fill scene before refreshBenefitView, because isLogoEnabled reads
        // scene.property to pick the button label.
        restoreLogoProp()
        refreshBenefitView()
        showLoading()
        loadLogo()
        loadPresenterData()
        presenter(this)?.checkUserBenefit("214", false)
    }

    override fun initViews() {
        super.initViews()
        tvGoAdsBack = findViewById(ResourceIds.tv_go_ads_back)
        flVipBuyPageParent = findViewById(ResourceIds.fl_vip_buy_page_parent)
        holderStatusBar = findViewById(ResourceIds.holder_status_bar)
        tvBenefitRemainNum = findViewById(ResourceIds.tv_benefit_remain_num)
        tvUseSampleScene = findViewById(ResourceIds.tv_use_sample_scene)
        llBuyLoadPageVip = findViewById(ResourceIds.ll_buy_load_page_vip)
        ivHead = findViewById(ResourceIds.iv_head)
        tvGoSetting = findViewById(ResourceIds.tv_go_setting)
        setBtParent = findViewById(ResourceIds.set_bt_parent)
    }

    override fun setListener() {
        tvGoAdsBack.setOnClickListener(this)
        tvGoSetting.setOnClickListener(this)
        llBuyLoadPageVip.setOnClickListener(this)
    }

    /**
     * 头像
     */
    private fun loadLogo() {
        Glide.with(this@CustomLoadPageActivity).load(AccountManager.getInstance().avatarUrl).asBitmap()
                .placeholder(DrawableRes.ic_logo).error(DrawableRes.ic_logo).into(ivHead)
    }

    /**
     * 判断logo开关
     */
    private fun isLogoEnabled(): Boolean {
        try {
            // When scene or property is null this parses the text "null", which throws; the catch
            // then makes the result false.
            val propertyObject = JSONObject(scene?.property.toString())
            val logoProp = propertyObject.optString("loadingLogo")
            // Only the exact string "1" enables the logo; an empty value or any other value gives
            // false.
            return if (StringUtils.isEmpty(logoProp)) false else logoProp == "1"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 恢复logo属性
     */
    private fun restoreLogoProp() {
        if (TextUtils.isEmpty(settingJson)) return
        scene = JsonUtils.fromJson<Scene>(settingJson, Scene::class.java)
        // An existing logoProp is kept; otherwise it is rebuilt from the "logoProp" object inside
        // the property JSON.
        if (scene?.propMap?.logoProp != null) return
        if (scene?.property != null) {
            val propertyObject = JSONObject(scene?.property.toString())
            if (propertyObject.has("logoProp")) {
                val logoObj = propertyObject.optJSONObject("logoProp")
                // The type token lets the JSON helper build a PropMap.LogoProp from the object.
                val logo = JsonUtils.fromJsonObjectType<PropMap.LogoProp>(logoObj, LogoPropTypeToken().type)
                // Creates PropMap when it is missing so that logoProp has somewhere to be stored.
                if (scene?.propMap == null) scene?.propMap = PropMap()
                scene?.propMap?.logoProp = logo
            }
        }
    }

    private fun refreshBenefitView() {
        if (countNum == -1) {
            tvBenefitRemainNum.text = "无限次"
        } else {
            tvBenefitRemainNum.text = "${countNum}次"
        }

        // 加载页logo开启
        if (isLogoEnabled()) {
            tvGoSetting.setBackgroundResource(DrawableRes.shape_rect_246dff_r100)
            tvGoSetting.text = "去修改"
        } else {
            if (countNum == 0) {
                tvGoSetting.setBackgroundResource(DrawableRes.round_gray_cecece)
                tvGoSetting.text = "去设置"
            } else {
                tvGoSetting.setBackgroundResource(DrawableRes.shape_rect_246dff_r100)
                tvGoSetting.text = "去设置"
            }
        }

        // 非企业用户展示
        if (AccountManager.getInstance().isEnterpriseUser) {
            setBtParent.visibility = View.GONE
        } else {
            setBtParent.visibility = View.VISIBLE
        }
    }

    override fun showGoods(item: GoodsItem?) {
        dismissLoading()
        if (item != null) {
            countNum = item.benifitCount
            productId = item.id.toLong()
            // Converts cents to yuan with integer division, so 29850 becomes 298.
            price = item.price / 100
        }
        // selectedGoods holds at most the one item from this callback, and is sent to the settings
        // page as "goodItem".
        selectedGoods.clear()
        if (item != null) {
            selectedGoods.add(item)
        }
        // The price label is set even when item is null, in which case it shows the last known or
        // default price.
        tvUseSampleScene.text = "$price" + "元"
        refreshBenefitView()
    }

    override fun showEmpty() {
        dismissLoading()
    }

    override fun createPresenter(): BenefitGoodsPresenter = BenefitGoodsPresenter()

    override fun showBenefitCheckError() {
        ViewUtils.showToast("购买权益检获取失败，请重试")
    }

    override fun showGoodsDetail(success: Boolean, message: String?, showToast: Boolean) {
        // The buy block becomes visible on every result, whether or not a toast follows.
        flVipBuyPageParent.visibility = View.VISIBLE
        // Callers passing showToast false stop here, with no toast and no navigation.
        if (!showToast) return
        if (success) {
            openSettingPage()
        } else {
            // Falls back to a fixed message when the server message is empty.
            if (!StringUtils.isEmpty(message)) ViewUtils.showToast(message) else ViewUtils.showToast("当前账号无去幼趣设计标识的权益")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.tv_go_setting -> {
                // Ignores rapid repeated taps.
                if (ViewUtils.isFastClick()) return
                // 无次数并且logo开关未开启
                if (!isLogoEnabled() && countNum == 0) {
                    ViewUtils.showToast("当前账户剩余次数已用完")
                    return
                }
                if (countNum > 0 || countNum == -1 || isLogoEnabled()) {
                    openSettingPage()
                } else {
                    requestPermission("214")
                }
            }
            ResourceIds.tv_go_ads_back -> {
                finish()
            }
            ResourceIds.ll_buy_load_page_vip -> {
                // The dialog is set up entirely through argument keys; its pay result only
                // triggers a redraw.
                val vipDialogFragment = BuyVipDialogFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_professional_vip_page", true)
                bundle.putString("vip_dialog_rights_media_id", "0000")
                bundle.putInt("benefit_id", 73)
                vipDialogFragment.setVipPayResult(object : JsonResultListener {
                    override fun onJsonResult(jsonObject: JSONObject) {
                        // This redraws with the current countNum; the count itself changes only
                        // when goods are loaded again.
                        refreshBenefitView()
                    }
                })
                if (scene != null) {
                    // The first matching flag wins: form gives 11, lp gives 10 and H5 gives 2. No
                    // product_type is put when scene is null or no flag matches.
                    when {
                        scene?.isFormScene == true -> {
                            bundle.putInt("product_type", 11)
                        }
                        scene?.isLpScene == true -> {
                            bundle.putInt("product_type", 10)
                        }
                        scene?.isH5Scene == true -> {
                            bundle.putInt("product_type", 2)
                        }
                    }
                }
                vipDialogFragment.arguments = bundle
                vipDialogFragment.show(supportFragmentManager, "BuyVipDialogFragment")
            }
        }
    }

    /**
     * 权益需求
     */
    private fun requestPermission(prod: String) {
        presenter(this)?.checkUserBenefit(prod, true)
    }

    /**
     * 加载数据
     */
    private fun loadPresenterData() {
        presenter(this)?.loadBenefitGoods()
    }

    private fun openSettingPage() {
        val intent = Intent(this@CustomLoadPageActivity, CustomLoadPageSettingActivity::class.java)
        // Sends the scene including any restored logoProp, together with the count, the selected
        // goods, the product id and the yuan price.
        intent.putExtra("settingjson", JsonUtils.toJson(scene))
        intent.putExtra("countNum", countNum)
        intent.putExtra("goodItem", selectedGoods)
        intent.putExtra("product_id", productId)
        intent.putExtra("price", price)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Matches the register call in initData, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
        StatisticsTracker.resetAdCode()
        super.onDestroy()
    }

    /**
     * 关闭页面
     */
    @Subscribe
    fun onEvent(event: FinishPageEvent) {
        finish()
    }

    /**
     * 重新加载权益商品
     */
    @Subscribe
    fun onEvent(event: RefreshBenefitGoodsEvent) {
        // Reloads the benefit goods the same way loadPresenterData does in initData.
        presenter(this)?.loadBenefitGoods()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponUsed(event: CouponUsedEvent) {
    }

    private val goodsRows = arrayListOf<ArrayList<GoodsItem>>()
    /**
     * Although declared after showGoods, this is initialized at construction, before any callback
     * uses it.
     */
    private val selectedGoods = arrayListOf<GoodsItem>()
    private val goodsRowsBackup = arrayListOf<ArrayList<GoodsItem>>()

    /**
     * Each row is a list of goods. A single item of type 391 is shown as the SVIP upgrade.
     * Otherwise prices are summed before conversion to yuan and names are joined with "+", so
     * items A at 100 cents and B at 19800 cents show "A+B" and "199元".
     */
    inner class GoodsInfoAdapter protected constructor() : BaseQuickAdapter<ArrayList<GoodsItem>, BaseViewHolder>(0) {
        override fun convert(helper: BaseViewHolder, item: ArrayList<GoodsItem>) {
            val goodsTitle = helper.getView<TextView>(ResourceIds.tv_goods_title)
            val description = helper.getView<TextView>(ResourceIds.tv_description)
            val goodsPrice = helper.getView<TextView>(ResourceIds.tv_goods_price)
            helper.addOnClickListener(ResourceIds.tv_buy_third)
            if (item.size == 1 && item[0].type.toString() == "391") {
                goodsTitle.text = "升级SVIP会员"
                description.text = "送去广告+品牌加载页次数"
                description.visibility = View.VISIBLE
                goodsPrice.text = "${item[0].price / 100}" + "元"
            } else {
                var productPrice = 0
                var productName = ""
                item.forEach {
                    productPrice += it.price
                    productName = when (StringUtils.isEmpty(productName)) {
                        true -> it.name
                        false -> {
                            // Items with an empty name add to the price but not to the title.
                            if (StringUtils.isEmpty(it.name)) productName else "$productName+${it.name}"
                        }
                    }
                }
                goodsPrice.text = "${productPrice / 100}" + "元"
                goodsTitle.text = productName
            }
        }
    }

    companion object {
        private val TAG = CustomLoadPageActivity::class.java.simpleName
    }
}
