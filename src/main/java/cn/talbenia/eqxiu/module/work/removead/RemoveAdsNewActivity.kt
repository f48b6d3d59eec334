/*
 * Lets the user switch two ad-removal benefits on and off for one work and buy goods bundles:
 * benefit id 199 drives the third-party tab and id 200 the brand flag tab. The work is a Scene
 * parsed from the settingjson extra or, without one, the video id extra, and each presenter call
 * maps it to a type string with the same branch order. initData asks the presenter for banners,
 * switch states and goods, and the DigitalHumanView callbacks fill the fields and views. Switch
 * taps go through openBenefit, or a confirm dialog and closeBenefit; each success updates the
 * switch, reloads and posts delayed EventBus events.
 */
package cn.talbenia.eqxiu.module.work.removead

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.image.ImageLoader
import app.json.FontPurchasedEvent
import app.json.JsonResultListener
import app.resource.ColorRes
import app.resource.DrawableRes
import app.resource.LayoutIds
import app.resource.ResourceIds

import benefit.BenefitPresenter
import benefit.DigitalHumanView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponGoodsBean
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.BannerCache
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.work.domain.AdvBenefitInfo

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import shop.goods.PayResultCallback

import state.PublishEvent
import state.RefreshEvent
import state.SceneEditState
import state.SceneState
import state.VideoWorkState
import state.VipStatusEvent

import ui.ActivityUtils

import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import account.AccountManager

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements View.OnClickListener for every header, tab, switch and buy view, and DigitalHumanView
 * so the BenefitPresenter made in createPresenter can report each request's outcome back to this
 * screen.
 */
@Route(path = "/work/remove/new/ad")
class RemoveAdsNewActivity : BaseActivity<BenefitPresenter>(), View.OnClickListener, DigitalHumanView {
    private var ivTakeOutAdsBack: ImageView? = null
    private var statusBarHolder: View? = null
    private var tvBrandFlag: TextView? = null
    private var tvThirdAdv: TextView? = null
    private var llToThirdParent: LinearLayout? = null
    private var llToBrandFlagParent: LinearLayout? = null
    private var ivGoBrandFlagAdsDes: ImageView? = null
    private var ivGoThirdAdsDes: ImageView? = null
    private var rvAdsGoods: RecyclerView? = null
    private var btnVipFreeBrandFlag: TextView? = null
    private var btnVipFreeThird: TextView? = null
    private var tvAccountThirdRemain: TextView? = null
    private var tvThirdAdvSceneCount: TextView? = null
    private var tvBrandFlagAccountRemain: TextView? = null
    private var tvBrandFlagCurrentSceneRemain: TextView? = null
    private var ivHotAreaBrandFlag: ImageView? = null
    private var ivHotAreaThirdAds: ImageView? = null
    private var rlGoThirdIvParent: RelativeLayout? = null
    private var rlGoFlagIvParent: RelativeLayout? = null
    private var flVipBuyParentThird: FrameLayout? = null
    private var flVipBuyParentBrandFlag: FrameLayout? = null
    private var ivSwitchNoThirdAdv: ImageView? = null
    private var ivSwitchNoBrandFlag: ImageView? = null
    /**
     * Switch state of benefit 199, where 1 means on and any other value off.
     * loadAdvBenefitsSuccess sets it from the server status, and open and close successes flip it
     * locally. onClick reads it to choose between opening and asking to close.
     */
    private var thirdSwitchState = 0
    /**
     * Switch state of benefit 200, kept by the same rules as thirdSwitchState.
     */
    private var brandFlagSwitchState = 0
    /**
     * Filled from loadBenefitInfoSuccess, cleared and refilled on each response; applyBanners
     * reads the entries by mediaId.
     */
    private val banners: ArrayList<Banner> = ArrayList()
    private var goodsAdapter: GoodsInfoAdapter? = null

    private var benefitRemainNum = 0
    private var curWorkRemainTimes = 0
    private var consumeStatus = 0

    /**
     * Account-wide remaining uses reported in adFreeBenefitRemain. -1 stands for unlimited and is
     * shown as the unlimited label. onClick lets a switch open only when its value is -1 or above
     * 0.
     */
    private var thirdAccountRemain = 0
    private var brandFlagAccountRemain = 0
    /**
     * Per-work remaining counts from adFreeRemain. They are shown as received, with no special
     * case for -1.
     */
    private var thirdSceneRemain = 0
    private var brandFlagSceneRemain = 0

    /**
     * Each extra is read from the launching intent on first access through the getters below, then
     * cached. Missing extras give 0, an empty string, or true for selectThird.
     */
    private val consumeStatusProp = lazy { intent.getIntExtra("consume_status", 0) }
    private val benefitRemainProp = lazy { intent.getIntExtra("benefit_remain_num", 0) }
    private val curWorkRemainTimesProp = lazy { intent.getIntExtra("cur_work_remain_times", 0) }
    /**
     * A non-zero video id with no settingjson selects the video branch in every work-type
     * decision.
     */
    private val videoIdProp = lazy { intent.getLongExtra("video_id", 0L) }
    private val settingJsonProp = lazy { intent.getStringExtra("settingjson") ?: "" }
    private val selectThirdProp = lazy { intent.getBooleanExtra("selectThird", true) }

    /**
     * Stays null when settingjson is empty. Then the video id decides the mode.
     */
    private var scene: Scene? = null

    /**
     * Each entry is one buyable bundle of goods items. The adapter shows one row per bundle, and
     * startBuyGoods pays for a whole bundle.
     */
    private val goodsGroups = ArrayList<ArrayList<GoodsItem>>()
    private val goodsList = ArrayList<GoodsItem>()
    /**
     * Replaced on every goods response, even with null.
     */
    private var flagGoods: GoodsItem? = null
    private var thirdGoods: GoodsItem? = null

    /**
     * The initial value is replaced by the selectThird extra in initData.
     */
    private var thirdTabSelected: Boolean = true
    private var payPending: Boolean = false

    /**
     * Overwritten only by non-null items, so a response without a flag or third item keeps the
     * earlier one here.
     */
    private var savedFlagGoods: GoodsItem? = null
    private var savedThirdGoods: GoodsItem? = null

    override fun getLayoutId(): Int {
        return LayoutIds.activity_remove_ads_new_flow
    }

    /**
     * Looks up every view once. Later code dereferences these with !!, so a layout missing any of
     * the ids throws at the first use.
     */
    override fun initViews() {
        super.initViews()
        ivTakeOutAdsBack = findViewById(ResourceIds.iv_take_out_ads_back)
        statusBarHolder = findViewById(ResourceIds.holder_status_bar)
        tvBrandFlag = findViewById(ResourceIds.tv_eqx_flag)
        tvThirdAdv = findViewById(ResourceIds.tv_third_adv)
        llToThirdParent = findViewById(ResourceIds.ll_to_third_parent)
        llToBrandFlagParent = findViewById(ResourceIds.ll_to_eqx_flag_parent)
        ivGoBrandFlagAdsDes = findViewById(ResourceIds.iv_go_eqx_flag_ads_des)
        ivGoThirdAdsDes = findViewById(ResourceIds.iv_go_third_ads_des)
        rvAdsGoods = findViewById(ResourceIds.rv_ads_goods)
        btnVipFreeBrandFlag = findViewById(ResourceIds.btn_vip_free_eqx_flag)
        btnVipFreeThird = findViewById(ResourceIds.btn_vip_free_third)
        flVipBuyParentThird = findViewById(ResourceIds.fl_vip_buy_parent_third)
        flVipBuyParentBrandFlag = findViewById(ResourceIds.fl_vip_buy_parent_eqx_flag)
        ivSwitchNoThirdAdv = findViewById(ResourceIds.iv_switch_no_third_adv)
        ivSwitchNoBrandFlag = findViewById(ResourceIds.iv_switch_no_eqx_flag)
        tvAccountThirdRemain = findViewById(ResourceIds.tv_account_third_remain_count)
        tvThirdAdvSceneCount = findViewById(ResourceIds.tv_third_adv_scene_count)
        tvBrandFlagAccountRemain = findViewById(ResourceIds.tv_eqx_flag_account_remain)
        tvBrandFlagCurrentSceneRemain = findViewById(ResourceIds.tv_flag_current_scene_remain)
        ivHotAreaBrandFlag = findViewById(ResourceIds.iv_hot_area_eqx_flag)
        ivHotAreaThirdAds = findViewById(ResourceIds.iv_hot_area_third_ads)
        rlGoThirdIvParent = findViewById(ResourceIds.rl_go_third_iv_parent)
        rlGoFlagIvParent = findViewById(ResourceIds.rl_go_flag_iv_parent)
    }

    /**
     * Reads the extras and parses the scene before the loads start, because refreshPayButtons
     * picks its request type from the scene. Any exception is logged and ends setup at that point,
     * so requests after the failing step are never sent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        try {
            ActivityUtils.setImmersiveMode(this)
            ActivityUtils.setStatusBarStyle(this)
            ViewUtils.fitStatusBarHeight(statusBarHolder!!)
            benefitRemainNum = getBenefitRemainNum()
            curWorkRemainTimes = getCurWorkRemainTimes()
            consumeStatus = getConsumeStatus()
            thirdTabSelected = getSelectThird()
            // Parsing is skipped for an empty string. scene then stays null, and video mode
            // applies when a video id was passed.
            if (!TextUtils.isEmpty(getSettingJson())) {
                scene = JsonUtils.fromJson(getSettingJson(), Scene::class.java)
            }
            rvAdsGoods!!.layoutManager = LinearLayoutManager(rvAdsGoods!!.context)
            rvAdsGoods!!.addItemDecoration(
                SpaceItemDecoration(
                    ViewUtils.dp2px(0),
                    ViewUtils.dp2px(0),
                    ViewUtils.dp2px(8),
                    ViewUtils.dp2px(0)
                )
            )
            // The four media ids are the ones applyBanners matches: 1289 and 1290 set the two VIP
            // button texts, and 1291 and 1292 the two explanation images.
            presenter(this).loadBenefitInfo("1289,1290,1291,1292")
            // Loads switch states and counts, starts the VIP check and sets the buy-button
            // visibility.
            refreshPayButtons()
            queryBenefits()
        } catch (e: Exception) {
            Logger.info(e.toString())
        }
    }

    /**
     * Failure path of checkUserBenefit, started by queryVipState. It shows a toast and changes no
     * state.
     */
    override fun checkBenefitFailed() {
        ViewUtils.showToast("查询去广告权益信息失败")
    }

    /**
     * Replaces the bundle list with the presenter's result. A null or empty list leaves it empty,
     * so the list shows no rows.
     */
    override fun loadGoodsSuccess(
        list: java.util.ArrayList<java.util.ArrayList<GoodsItem>>?,
        flagItem: GoodsItem?,
        thirdItem: GoodsItem?
    ) {
        goodsGroups.clear()
        if (flagItem != null)
            savedFlagGoods = flagItem
        if (thirdItem != null)
            savedThirdGoods = thirdItem
        goodsList.clear()
        flagGoods = flagItem
        thirdGoods = thirdItem
        if (list != null && !list.isEmpty()) {
            goodsGroups.addAll(list)
        }
        refreshGoodsList()
    }

    /**
     * Failure of loadAdvBenefits. Switch states and counts keep their previous values.
     */
    override fun loadAdvBenefitsFailed() {
        ViewUtils.showTip("购买权益检获取失败，请重试")
    }

    /**
     * goodsGroups is cleared and refilled in place rather than replaced. After the first call,
     * updates only notify the adapter that was created with this list.
     */
    private fun refreshGoodsList() {
        if (goodsAdapter == null) {
            goodsAdapter = GoodsInfoAdapter(LayoutIds.item_ads_goods_new, goodsGroups)
            rvAdsGoods!!.adapter = goodsAdapter
        } else {
            goodsAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Empties the rows instead of keeping stale bundles from an earlier response.
     */
    override fun loadGoodsFailed() {
        goodsGroups.clear()
        refreshGoodsList()
    }

    /**
     * The answer arrives in loadGoodsSuccess or loadGoodsFailed. It runs at start, after a bundle
     * purchase reports its VIP result, and after a professional VIP purchase.
     */
    private fun queryBenefits() {
        presenter(this).loadGoodsItems(
            intArrayOf(
                210,
                209,
                208,
                207,
                206,
                205
            )
        )
    }

    /**
     * The answer arrives in checkBenefitResult, which takes no action, or in checkBenefitFailed.
     */
    private fun queryVipState(id: String) {
        presenter(this).checkUserBenefit(id)
    }

    /**
     * Each getter returns the cached lazy value, so repeated calls see the same extra.
     */
    private fun getVideoId(): Long {
        return videoIdProp.value as Long
    }

    private fun getSelectThird(): Boolean {
        return selectThirdProp.value as Boolean
    }

    private fun getSettingJson(): String {
        return settingJsonProp.value as String
    }

    private fun getBenefitRemainNum(): Int {
        return benefitRemainProp.value as Int
    }

    private fun getCurWorkRemainTimes(): Int {
        return curWorkRemainTimesProp.value as Int
    }

    private fun getConsumeStatus(): Int {
        return consumeStatusProp.value as Int
    }

    /**
     * Passed as product_type to both purchase dialogs. Video mode gives 15, worksType 1 gives 11
     * and worksType 3 gives 10. Anything else gives 2, including a missing scene with a zero video
     * id.
     */
    private fun getProductType(): Int {
        return when {
            scene == null && getVideoId() != 0L ->
                15

            scene?.worksType == 1 ->
                11

            scene?.worksType == 3 ->
                10

            else ->
                2
        }
    }

    /**
     * All plain clicks go to onClick. List rows use an item touch listener that reacts only to
     * child-view clicks.
     */
    override fun setListener() {
        ivSwitchNoBrandFlag!!.setOnClickListener(this)
        ivSwitchNoThirdAdv!!.setOnClickListener(this)
        ivTakeOutAdsBack!!.setOnClickListener(this)
        tvBrandFlag!!.setOnClickListener(this)
        tvThirdAdv!!.setOnClickListener(this)
        ivHotAreaBrandFlag!!.setOnClickListener(this)
        ivHotAreaThirdAds!!.setOnClickListener(this)
        flVipBuyParentThird!!.setOnClickListener(this)
        flVipBuyParentBrandFlag!!.setOnClickListener(this)
        rvAdsGoods!!.addOnItemTouchListener(object : OnItemClickListener() {
            // Tapping a row outside its buy button does nothing.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            // A buy tap inside the fast-click window is ignored. Otherwise the tapped row's whole
            // bundle goes to startBuyGoods.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (!ViewUtils.isFastClick()) {
                    val list = adapter!!.getItem(position) as ArrayList<GoodsItem>
                    if (view != null && view.id == ResourceIds.tv_buy_third) {
                        startBuyGoods(list)

                    }
                }
            }
        })
    }

    /**
     * Shows a loading message and asks the presenter to redeem the benefit for this work. The
     * answer arrives in redeemBenefitSuccess or redeemBenefitFailed, and both dismiss the loading.
     * With no scene and a zero video id, worksType reads as null, so the call goes out as h5 with
     * a null id.
     */
    private fun closeBenefit(benefitId: Long) {
        showLoadingWithMsg("去广告权益关闭中")
        if (scene == null && getVideoId() != 0L)
            presenter(this).redeemBenefit(getVideoId().toString(), benefitId, "video")
        else
            when {
                scene?.worksType == null || scene?.worksType == 0 ->
                    presenter(this).redeemBenefit(scene?.id, benefitId, "h5")

                scene?.worksType == 1 ->
                    presenter(this).redeemBenefit(scene?.id, benefitId, "lf")

                scene?.worksType == 3 ->
                    presenter(this).redeemBenefit(scene?.id, benefitId, "lc")

                else ->
                    presenter(this).redeemBenefit(scene?.id, benefitId, "h5")
            }
    }

    /**
     * Mirrors closeBenefit with receiveBenefit. The answer arrives in receiveBenefitSuccess or
     * receiveBenefitFailed, and both dismiss the loading.
     */
    private fun openBenefit(benefitId: Long) {
        showLoadingWithMsg("开启中")

        if (scene == null && getVideoId() != 0L)
            presenter(this).receiveBenefit(getVideoId().toString(), benefitId, "video")
        else
            when {
                scene?.worksType == null || scene?.worksType == 0 ->
                    presenter(this).receiveBenefit(scene?.id, benefitId, "h5")

                scene?.worksType == 1 ->
                    presenter(this).receiveBenefit(scene?.id, benefitId, "lf")

                scene?.worksType == 3 ->
                    presenter(this).receiveBenefit(scene?.id, benefitId, "lc")

                else ->
                    presenter(this).receiveBenefit(scene?.id, benefitId, "h5")
            }
    }

    /**
     * Builds a PayInfo for one bundle and opens the purchase dialog. Example: items 10430 priced
     * 990 and 10431 priced 1990 give benefitIds "10430,10431" and a total of 2980. info.price
     * becomes "29" because integer division drops the remainder.
     */
    private fun startBuyGoods(list: ArrayList<GoodsItem>) {
        payPending = true
        val dialog = BuyVipDialogFragment()
        val info = PayInfo()
        var buyVipTitle = ""
        var buyVipDes = ""
        val couponGoodsBeanList: ArrayList<CouponGoodsBean> = ArrayList()
        var priceTemp = 0
        var benefitIds = ""
        // Ids are joined in list order. The title match below therefore depends on the order the
        // presenter returned, and "10431,10430" would match no case.
        list.forEach {
            priceTemp += it.price
            if (StringUtils.isEmpty(benefitIds))
                benefitIds += it.id
            else
                benefitIds += "," + it.id
        }
        // Each item's price is also divided on its own further down, so the parts can add up to
        // less than this total. Two items of 150 give 3 here but 1 each in the goods JSON.
        info.price = (priceTemp / 100).toString()
        // Any combination not listed leaves the title and description empty.
        when (benefitIds) {
            "10428" -> {
                buyVipTitle = "去除第三方广告"
                buyVipDes = "去除作品第三方广告，提高作品及品牌展示的聚焦度"
            }
            "10429" -> {
                buyVipTitle = "去除示例品牌标识"
                buyVipDes = "去除作品示例品牌标识，提高作品集品牌展示的聚焦度"
            }
            "10430,10431" -> {
                buyVipTitle = "去除第三方广告+去除示例品牌标识"
                buyVipDes = "去除作品广告，提升作品及品牌展示聚焦度"
            }
            "10432,10433" -> {
                buyVipTitle = "去除第三方广告+品牌加载页"
                buyVipDes = """去除示例品牌标识：去除作品示例品牌标识，聚焦品牌
加载页：自定义上传加载图，增加品牌logo曝光"""
            }
            "10434,10435" -> {
                buyVipTitle = "去除示例品牌标识+品牌加载页"
                buyVipDes = """去除示例品牌标识：去除作品示例品牌标识，聚焦品牌
加载页：自定义上传加载图，增加品牌logo曝光"""
            }
            "10436,10437,10438" -> {
                buyVipTitle = "去除第三方广告+去除示例品牌标识+品牌加载页"
                buyVipDes = """去除作品广告，提升作品及品牌展示聚焦度
加载页：自定义上传加载图，增加品牌logo曝光"""
            }
        }
        info.title = buyVipTitle
        info.desc = buyVipDes
        // A scene with a null id leaves info.id unset. Without a scene, the video id and worksType
        // 11 are used instead.
        scene?.id?.let { info.id = it.toLong() }
        if (scene != null) {
            info.worksType = scene?.worksType ?: 0
        } else {
            info.id = getVideoId()
            info.worksType = 11
        }
        when {
            info.worksType == 11 -> info.category = "7"
            info.worksType == 1 -> info.category = "5"
            info.worksType == 3 -> info.category = "4"
            else -> info.category = "2"
        }
        info.payType = 5
        // Each item becomes one CouponGoodsBean with count 1. The list is serialized into
        // goodsJsonStr.
        for (item in list) {
            val couponGoodsBean = CouponGoodsBean()
            couponGoodsBean.productName = item.name
            couponGoodsBean.productType = "3"
            couponGoodsBean.count = "1"
            couponGoodsBean.productId = item.id.toString()
            couponGoodsBean.price = (item.price / 100).toString()
            couponGoodsBeanList.add(couponGoodsBean)
        }
        info.goodsJsonStr = JsonUtils.toJson(couponGoodsBeanList)
        val bundle = Bundle()
        bundle.putSerializable("pay_info", info)
        bundle.putBoolean("is_xiu_dian_page", true)
        bundle.putBoolean("is_cash_xiu_dian_page", true)
        bundle.putInt("vip_dialog_change_tab", 1)
        bundle.putString("vip_dialog_rights_media_id", "0000")
        bundle.putInt("benefit_id", 74)
        bundle.putInt("product_type", getProductType())
        // The bundle itself travels under goodItem next to the serialized PayInfo.
        bundle.putSerializable("goodItem", list)
        dialog.arguments = bundle
        // A payment result reloads switch data and posts FontPurchasedEvent. The VIP result
        // listener below reloads the goods instead.
        dialog.setPayResultHandler(object : PayResultCallback {
            override fun onPayResult(result: JSONObject?) {
                refreshPayButtons()
                EventBus.getDefault().post(FontPurchasedEvent())
            }
        })
        dialog.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(result: JSONObject?) {
                queryBenefits()
            }
        })
        dialog.show(supportFragmentManager.beginTransaction(), BuyVipDialogFragment.TAG)
    }

    /**
     * Requests switch states with the same work-type mapping as openBenefit and closeBenefit. It
     * also starts the VIP benefit check and sets the buy-button visibility. It is called at start
     * and after every switch change or purchase result.
     */
    private fun refreshPayButtons() {
        when {
            scene == null && getVideoId() != 0L ->
                presenter(this).loadAdvBenefits(getVideoId().toString(), "video")

            scene?.worksType == null || scene?.worksType == 0 ->
                presenter(this).loadAdvBenefits(scene?.id, "h5")

            scene?.worksType == 1 ->
                presenter(this).loadAdvBenefits(scene?.id, "lf")

            scene?.worksType == 3 ->
                presenter(this).loadAdvBenefits(scene?.id, "lc")

            else ->
                presenter(this).loadAdvBenefits(scene?.id, "h5")
        }
        queryVipState("213")
        // Enterprise accounts get no VIP buy buttons. The check runs on every refresh, so an
        // account change shows up on the next reload.
        if (AccountManager.getInstance().isEnterpriseUser) {
            flVipBuyParentBrandFlag!!.visibility = View.GONE
            flVipBuyParentThird!!.visibility = View.GONE
        } else {
            flVipBuyParentBrandFlag!!.visibility = View.VISIBLE
            flVipBuyParentThird!!.visibility = View.VISIBLE
        }
    }

    /**
     * Id 199 turns on the third-party switch and any other id the brand flag switch, each with its
     * notice dialog (type 2 or 1). The switch image is set locally before the reload from
     * refreshPayButtons reports the server state.
     */
    override fun receiveBenefitSuccess(message: String?, benefitId: Long) {
        if (benefitId == 199L) {
            thirdSwitchState = 1
            ivSwitchNoThirdAdv!!.setImageResource(DrawableRes.switch_on_o)
            showConfirmDialog(
                "开启成功",
                "若当前无第三方广告浏览次数消耗完毕，将自动扣除下一次权益。",
                2
            )
        } else {
            brandFlagSwitchState = 1
            ivSwitchNoBrandFlag!!.setImageResource(DrawableRes.switch_on_o)
            showConfirmDialog(
                "开启成功",
                "若当前无示例品牌标识浏览次数消耗完毕，将自动扣除下一次权益。",
                1
            )
        }
        // Every success posts VipStatusEvent after one second. A second delayed post depends on
        // the work: VideoWorkState for video, PublishEvent plus RefreshEvent for h5 and unlisted
        // types, SceneState for worksType 1 and SceneEditState for worksType 3.
        ViewUtils.postDelayed(1000L) { postVipStatusEvent() }
        if (scene == null && getVideoId() != 0L)
            ViewUtils.postDelayed(1000L) { postPayResultEvent() }
        else
            when {
                scene?.worksType == null || scene?.worksType == 0 ->
                    ViewUtils.postDelayed(1000L) { postBenefitRefreshEvents() }

                // This branch and the next refresh and return early, with the same result as
                // falling through to the end.
                scene?.worksType == 1 -> {
                    ViewUtils.postDelayed(1000L) { postRefreshEvent() }
                    refreshPayButtons()
                    dismissLoading()
                    return
                }

                scene?.worksType == 3 -> {
                    ViewUtils.postDelayed(1000L) { postSwitchEvent() }
                    refreshPayButtons()
                    dismissLoading()
                    return
                }

                else ->
                    ViewUtils.postDelayed(1000L) { postPaymentSuccessEvents() }
            }
        // The reload runs right away, before the delayed events fire.
        refreshPayButtons()
        dismissLoading()
    }

    /**
     * Shows a toast only for a non-empty message. The switch is left as it was.
     */
    override fun receiveBenefitFailed(message: String?) {
        if (!StringUtils.isEmpty(message)) ViewUtils.showToast(message)
        dismissLoading()
    }

    /**
     * As in receiveBenefitSuccess, 199 is the third-party switch and any other id is the brand flag
     * switch.
     */
    override fun redeemBenefitSuccess(benefitId: Long) {
        if (benefitId == 199L) {
            thirdSwitchState = 0
            ivSwitchNoThirdAdv!!.setImageResource(DrawableRes.switch_off_o)
        } else {
            brandFlagSwitchState = 0
            ivSwitchNoBrandFlag!!.setImageResource(DrawableRes.switch_off_o)
        }
        // The reload brings the counts in line after the local switch-off.
        refreshPayButtons()
        dismissLoading()
    }

    override fun redeemBenefitFailed(message: String?) {
        if (!StringUtils.isEmpty(message)) ViewUtils.showToast(message)
        dismissLoading()
    }

    /**
     * Only entries with benefit id 199 or 200 are used. A null field leaves its state and text as
     * they were, so a partial response keeps older values. Example: adFreeBenefitRemain -1 for 199
     * sets thirdAccountRemain to -1 and shows the unlimited label, which later lets that switch
     * open.
     */
    override fun loadAdvBenefitsSuccess(list: ArrayList<AdvBenefitInfo>?) {
        list?.forEach {
            if (it.benefitId == 199L) {
                it.status?.let {
                    thirdSwitchState = it
                    if (thirdSwitchState == 1)
                        ivSwitchNoThirdAdv!!.setImageResource(DrawableRes.switch_on_o)
                    else
                        ivSwitchNoThirdAdv!!.setImageResource(DrawableRes.switch_off_o)
                }
                it.adFreeBenefitRemain?.run {
                    thirdAccountRemain = this
                    if (this == -1) {
                        tvAccountThirdRemain!!.text = "无限次"
                    } else
                        tvAccountThirdRemain!!.text = "$this"
                }
                // The per-work count is shown as is, even when it is -1.
                it.adFreeRemain?.run {
                    thirdSceneRemain = this
                    tvThirdAdvSceneCount!!.text = "$this"
                }
            } else if (it.benefitId == 200L) {
                it.status?.let {
                    brandFlagSwitchState = it
                    if (brandFlagSwitchState == 1)
                        ivSwitchNoBrandFlag!!.setImageResource(DrawableRes.switch_on_o)
                    else
                        ivSwitchNoBrandFlag!!.setImageResource(DrawableRes.switch_off_o)
                }
                it.adFreeBenefitRemain?.run {
                    brandFlagAccountRemain = this
                    if (this == -1) {
                        tvBrandFlagAccountRemain!!.text = "无限次"
                    } else
                        tvBrandFlagAccountRemain!!.text = "$this"
                }
                it.adFreeRemain?.run {
                    brandFlagSceneRemain = this
                    tvBrandFlagCurrentSceneRemain!!.text = "$this"
                }
            }
        }
    }

    /**
     * A null parse result leaves banners empty, so applyBanners then only restyles the tabs.
     */
    override fun loadBenefitInfoSuccess(result: JSONObject?) {
        val list = BannerCache.parseBannerList(result)
        banners.clear()
        if (list != null) {
            banners.addAll(list)
        }
        applyBanners()
    }

    /**
     * Empty content keeps the layout's button text. An empty path hides an explanation image's
     * parent, and a non-empty one shows it and loads the cut URL. The method ends with
     * updateTabStyle, so the first tab styling waits for the banner response.
     */
    private fun applyBanners() {
        for (banner in banners) {
            when (banner.mediaId) {
                1289 -> if (!StringUtils.isEmpty(banner.content))
                    btnVipFreeThird!!.text = banner.content
                1290 -> if (!StringUtils.isEmpty(banner.content))
                    btnVipFreeBrandFlag!!.text = banner.content
                1291 -> {
                    if (!StringUtils.isEmpty(banner.path)) {
                        rlGoThirdIvParent!!.visibility = View.VISIBLE
                        val bannerUrl = PictureUtil.toCutUrl(banner.path)
                        ImageLoader.loadImageWithPlaceholder(this, bannerUrl, ivGoThirdAdsDes!!)
                    } else rlGoThirdIvParent!!.visibility = View.GONE
                }
                1292 -> {
                    if (!StringUtils.isEmpty(banner.path)) {
                        rlGoFlagIvParent!!.visibility = View.VISIBLE
                        val bannerUrl = PictureUtil.toCutUrl(banner.path)
                        ImageLoader.loadImageWithPlaceholder(this, bannerUrl, ivGoBrandFlagAdsDes!!)
                    } else rlGoFlagIvParent!!.visibility = View.GONE
                }
            }
        }
        updateTabStyle()
    }

    /**
     * Shows the selected tab's panel and hides the other one. The selected label gets dark text, a
     * white background and weight 1.4 against 1.0. Its left padding also grows, with different
     * values for each label.
     */
    private fun updateTabStyle() {
        if (thirdTabSelected) { // 展示第三方广告
            llToBrandFlagParent!!.visibility = View.GONE
            llToThirdParent!!.visibility = View.VISIBLE
            tvBrandFlag!!.background = null
            tvBrandFlag!!.setTextColor(ViewUtils.getColor(ColorRes.white))

            tvThirdAdv!!.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
            tvThirdAdv!!.setBackgroundResource(DrawableRes.ic_bg_to_abs_white_left)

            val layoutParamsGoth = tvThirdAdv!!.layoutParams as LinearLayout.LayoutParams
            layoutParamsGoth.weight = 1.4F
            tvThirdAdv!!.layoutParams = layoutParamsGoth

            val layoutParamsBrandFlag = tvBrandFlag!!.layoutParams as LinearLayout.LayoutParams
            layoutParamsBrandFlag.weight = 1.0F
            tvBrandFlag!!.layoutParams = layoutParamsBrandFlag

            tvThirdAdv!!.setPadding(ViewUtils.dp2px(40), 0, 0, 0)
            tvBrandFlag!!.setPadding(ViewUtils.dp2px(11), 0, 0, 0)
        } else { // 展示标识
            llToBrandFlagParent!!.visibility = View.VISIBLE
            llToThirdParent!!.visibility = View.GONE
            tvThirdAdv!!.background = null
            tvThirdAdv!!.setTextColor(ViewUtils.getColor(ColorRes.white))

            tvBrandFlag!!.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
            tvBrandFlag!!.setBackgroundResource(DrawableRes.ic_bg_to_abs_white_right)

            val layoutParamsGoth = tvThirdAdv!!.layoutParams as LinearLayout.LayoutParams
            layoutParamsGoth.weight = 1.0F
            tvThirdAdv!!.layoutParams = layoutParamsGoth

            val layoutParamsBrandFlag = tvBrandFlag!!.layoutParams as LinearLayout.LayoutParams
            layoutParamsBrandFlag.weight = 1.4F
            tvBrandFlag!!.layoutParams = layoutParamsBrandFlag

            tvBrandFlag!!.setPadding(ViewUtils.dp2px(60), 0, 0, 0)
            tvThirdAdv!!.setPadding(ViewUtils.dp2px(32), 0, 0, 0)
        }
    }

    /**
     * Hides both explanation images and still applies the tab style. Otherwise the style is
     * applied only by applyBanners or a tab tap.
     */
    override fun loadBenefitInfoFailed() {
        rlGoThirdIvParent!!.visibility = View.GONE
        rlGoFlagIvParent!!.visibility = View.GONE
        updateTabStyle()
    }

    override fun checkBenefitResult(isVip: Boolean, mediaId: String?) {

    }

    /**
     * Sets RESULT_OK with an empty Intent. The back arrow in the header also routes here through
     * onClick.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * One fast-click guard covers every view. Tab taps only change thirdTabSelected and restyle,
     * and the buy containers open the professional VIP dialog with 440 for the brand flag and 439
     * for third-party ads.
     */
    override fun onClick(view: View) {
        if (!ViewUtils.isFastClick()) {
            val id = view.id
            if (id == ResourceIds.iv_take_out_ads_back) {
                onBackPressed()
            } else if (id == ResourceIds.tv_eqx_flag) {
                thirdTabSelected = false
                updateTabStyle()
            } else if (id == ResourceIds.tv_third_adv) {
                thirdTabSelected = true
                updateTabStyle()
            } else if (id == ResourceIds.fl_vip_buy_parent_eqx_flag) { // 购买去标识
                showProfessionalVipDialog(440)
            } else if (id == ResourceIds.fl_vip_buy_parent_third) { // 购买第三方广告
                showProfessionalVipDialog(439)
            } else if (id == ResourceIds.iv_switch_no_third_adv) {
                // When the switch is on, confirm dialog type 4 must be accepted before
                // closeBenefit(199) runs.
                if (thirdSwitchState == 1)
                    showConfirmDialog(
                        "确认关闭？",
                        "关闭后将不再连续消耗去第三方广告权益，浏览次数耗尽后您的作品将展示第三方广告。",
                        4
                    )
                else {
                    // The benefit opens only if the count is -1 or positive. Until
                    // loadAdvBenefitsSuccess sets the field it stays 0, so a tap before then shows
                    // the "used up" tip.
                    if (thirdAccountRemain != -1 && thirdAccountRemain <= 0)
                        ViewUtils.showTip("当前账户剩余次数已用完")
                    else
                        openBenefit(199L)
                }
            } else if (id == ResourceIds.iv_switch_no_eqx_flag) {
                if (brandFlagSwitchState == 1)
                    showConfirmDialog(
                        "确认关闭？",
                        "关闭后将不再连续消耗去示例品牌标识权益，浏览次数耗尽后您的作品将展示示例品牌标识。",
                        3
                    )
                else {
                    // Same rule for benefit 200, using brandFlagAccountRemain.
                    if (brandFlagAccountRemain != -1 && brandFlagAccountRemain <= 0)
                        ViewUtils.showTip("当前账户剩余次数已用完")
                    else
                        openBenefit(200L)
                }
            } else if (id == ResourceIds.iv_hot_area_eqx_flag) {
                // Picks the explanation page by scene kind, checked in this order. A scene that is
                // none of the three, or no scene with a zero video id, opens nothing.
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", "图例说明")
                when {
                    scene?.isH5Scene == true -> {
                        intent.putExtra("url", "https://pages.example/ls/0IC4bgB0?bt=yxy")
                        startActivity(intent)
                    }
                    scene?.isFormScene == true -> {
                        intent.putExtra("url", "https://pages.example/ls/HpueFwzT?bt=yxy")
                        startActivity(intent)
                    }
                    scene?.isLpScene == true -> {
                        intent.putExtra("url", "https://pages.example/ls/z7W649h9?bt=yxy")
                        startActivity(intent)
                    }
                    scene == null && getVideoId() != 0L -> {
                        intent.putExtra("url", "https://pages.example/ls/TzCfZGT5?bt=yxy")
                        startActivity(intent)
                    }
                }
            } else if (id == ResourceIds.iv_hot_area_third_ads) {
                // Same selection as the brand flag hot area, with the third-party pages.
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", "图例说明")
                when {
                    scene?.isH5Scene == true -> {
                        intent.putExtra("url", "https://pages.example/ls/aNQrsKJM?bt=yxy")
                        startActivity(intent)
                    }
                    scene?.isFormScene == true -> {
                        intent.putExtra("url", "https://pages.example/ls/ThEJ6Nv1?bt=yxy")
                        startActivity(intent)
                    }
                    scene?.isLpScene == true -> {
                        intent.putExtra("url", "https://pages.example/ls/HU8JWubN?bt=yxy")
                        startActivity(intent)
                    }
                    scene == null && getVideoId() != 0L -> {
                        intent.putExtra("url", "https://pages.example/ls/KZWG13Ii?bt=yxy")
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun createPresenter(): BenefitPresenter {
        return BenefitPresenter()
    }

    /**
     * One row per bundle: the price is the integer-divided sum and the title joins the names with
     * a plus. Example: names A and B priced 500 and 800 give "A+B" and "13元".
     */
    inner class GoodsInfoAdapter(layoutId: Int, data: java.util.ArrayList<java.util.ArrayList<GoodsItem>>?) :
        BaseQuickAdapter<java.util.ArrayList<GoodsItem>, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: java.util.ArrayList<GoodsItem>) {
            val tvTitle = helper.getView<TextView>(ResourceIds.tv_goods_title)
            val tvPrice = helper.getView<TextView>(ResourceIds.tv_goods_price)
            var priceTemp = 0
            var buyVipTitle = ""
            item.forEach {
                priceTemp += it.price
                // The first non-empty name starts the title. Empty names after it are skipped.
                if (StringUtils.isEmpty(buyVipTitle))
                    buyVipTitle = it.name
                else {
                    if (!StringUtils.isEmpty(it.name))
                        buyVipTitle += "+" + it.name
                }
            }
            tvPrice.text = priceTemp.div(100).toString() + "元"
            tvTitle.text = buyVipTitle
            // Registers the buy button so its tap reaches onItemChildClick in setListener.
            helper.addOnClickListener(ResourceIds.tv_buy_third)
        }
    }

    /**
     * Types 1 and 2 are notices after opening, with the left button hidden. Types 3 and 4 ask to
     * close, with the center button hidden. Only confirming 3 or 4 acts: 3 closes benefit 200 and
     * 4 closes 199. Every other button does nothing.
     */
    private fun showConfirmDialog(title: String, des: String, type: Int) {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder { tvMessageTitle, tvMessageContent, btnLeft, btnCenter, btnRight ->
            tvMessageTitle.apply {
                text = title
                setTextSize(17f)
                setTextColor(ViewUtils.getColor(ColorRes.c_111111))
            }
            when (type) {
                1 -> {
                    btnLeft?.visibility = View.GONE
                    btnRight?.text = "知道了"
                    tvMessageContent?.apply {
                        text =
                            Html.fromHtml("<font color='#666666'>若当前</font><font color='#FF5A89'>无示例品牌标识</font><font color='#666666'>浏览次数消耗完毕，将自动扣除下一次权益。</font>")
                        setTextColor(ViewUtils.getColor(ColorRes.c_666666))
                    }
                }
                2 -> {
                    btnLeft?.visibility = View.GONE
                    btnRight?.text = "知道了"
                    tvMessageContent?.apply {
                        text =
                            Html.fromHtml("<font color='#666666'>若当前</font><font color='#FF5A89'>无第三方广告</font><font color='#666666'>浏览次数消耗完毕，将自动扣除下一次权益</font>")
                        setTextColor(ViewUtils.getColor(ColorRes.c_666666))
                        setTextSize(14f)
                    }
                }
                3 -> {
                    btnCenter?.visibility = View.GONE
                    btnRight?.text = "确定"
                    tvMessageContent?.apply {
                        text =
                            Html.fromHtml("<font color='#666666'>关闭后将不再连续消耗</font><font color='#FF5A89'>去示例品牌标识</font><font color='#666666'>权益，浏览次数耗尽后您的作品将展示</font><font color='#FF5A89'>示例品牌标识</font>")
                        gravity = Gravity.LEFT
                    }
                }
                4 -> {
                    btnCenter?.visibility = View.GONE
                    btnRight?.text = "确定"
                    tvMessageContent?.apply {
                        text =
                            Html.fromHtml("<font color='#666666'>关闭后将不再连续消耗</font><font color='#FF5A89'>去第三方广告</font><font color='#666666'>权益，浏览次数耗尽后您的作品将展示</font><font color='#FF5A89'>第三方广告</font>")
                        gravity = Gravity.LEFT
                    }
                }
            }
        }
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                when (type) {
                    3 -> closeBenefit(200L)
                    4 -> closeBenefit(199L)
                }
            }

            override fun onBetweenClicked() {
            }

            override fun onCancelClicked() {
            }
        })
        dialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Opens the purchase dialog in professional VIP mode for the given benefit id. Its result
     * reloads both the switch data and the goods.
     */
    private fun showProfessionalVipDialog(benefitId: Int){
        val dialog = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_dialog_rights_media_id", "0000")
        bundle.putInt("benefit_id", benefitId)
        bundle.putInt("product_type", getProductType())
        bundle.putBoolean("is_professional_vip_page", true)
        dialog.arguments = bundle
        dialog.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(result: JSONObject?) {
                refreshPayButtons()
                queryBenefits()
            }
        })
        dialog.show(supportFragmentManager, "BuyVipDialogFragment")
    }

    companion object {
        private val TAG = RemoveAdsNewActivity::class.java.simpleName
    }

    /**
     * Posted one second after a benefit opens for a scene whose worksType is not 0, 1 or 3.
     */
    private fun postPaymentSuccessEvents() {
        EventBus.getDefault().post(PublishEvent())
        EventBus.getDefault().post(RefreshEvent())
    }

    /**
     * Posted for h5 works, where worksType is null or 0. It sends the same two events as
     * postPaymentSuccessEvents.
     */
    private fun postBenefitRefreshEvents() {
        EventBus.getDefault().post(PublishEvent())
        EventBus.getDefault().post(RefreshEvent())
    }

    /**
     * Posted one second after a benefit opens for worksType 3.
     */
    private fun postSwitchEvent() {
        EventBus.getDefault().post(SceneEditState())
    }

    /**
     * Posted one second after every successful open.
     */
    private fun postVipStatusEvent() {
        EventBus.getDefault().post(VipStatusEvent())
    }

    /**
     * Posted one second after a benefit opens in video mode.
     */
    private fun postPayResultEvent() {
        EventBus.getDefault().post(VideoWorkState())
    }

    /**
     * Posted one second after a benefit opens for worksType 1.
     */
    private fun postRefreshEvent() {
        EventBus.getDefault().post(SceneState())
    }

    /**
     * Resets the ad code in StatisticsTracker after the base class finishes its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        StatisticsTracker.resetAdCode()
    }
}
