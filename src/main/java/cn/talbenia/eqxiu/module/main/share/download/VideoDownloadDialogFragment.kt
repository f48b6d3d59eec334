/*
 * Shows a bottom-anchored dialog for a shared video, with a free download and a membership
 * purchase that removes the watermark. initData reads the video and product details from the
 * arguments and registers with EventBus, and onDestroyView unregisters. GoodsPresenter answers
 * through showGoods, whose price, id, name and benefit count later feed the PayInfo built in
 * showBuyVipDialog. A download tap goes through downloadVideo, which checks for WiFi and shows a
 * progress dialog on the parent fragment manager. It then asks the presenter to record the
 * download, reports statistics and closes this dialog.
 */
package cn.talbenia.eqxiu.module.main.share.download

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.operationdialog.download.VideoDownloadProgressDialog
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment

import state.CouponRefreshEvent

import app.resources.LayoutRes
import app.resources.StyleIds
import app.resources.ViewIds

import goods.GoodsPresenter
import goods.view.GoodsView

import app.json.FontPurchasedEvent
import app.json.JsonResultListener

import shop.goods.PayResultCallback

import app.util.NetworkUtils
import app.util.ViewUtils

import account.AccountManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class VideoDownloadDialogFragment : BaseDialogFragment<GoodsPresenter>(), GoodsView, View.OnClickListener {
    private val progressDialogTag = VideoDownloadProgressDialog::class.java.simpleName
    private var videoUrl: String? = null
    private var sceneId: String? = null
    private var videoDuration = 0
    /**
     * Price per unit; 0.5 holds only until showGoods replaces it with the goods price.
     */
    private var price = 0.5
    private var goodsId = 0
    private var productName = ""
    private var productId = -1
    private var templateId = 0
    private var productCreator = ""
    private var shareCover: String? = null
    private var benefitCount = 0

    /**
     * Platform code from the arguments; reportStatistic maps 1 and 6 to named platforms and
     * anything else, including this -1 default, to "APP".
     */
    private var sharePlatform: Int = -1
    private lateinit var ivClose: View
    private lateinit var llGoWatermarkBuyVip: View
    private lateinit var llPayContainer: View
    private lateinit var tvBtnDownLoad: TextView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        llGoWatermarkBuyVip = rootView.findViewById(ViewIds.ll_go_watermark_buy_vip)
        llPayContainer = rootView.findViewById(ViewIds.ll_pay_container)
        tvBtnDownLoad = rootView.findViewById(ViewIds.btn_download_free)
    }

    /**
     * Registering here pairs with the unregister in onDestroyView, so CouponRefreshEvent reaches
     * this fragment only while its view exists.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        arguments?.run {
            // Duration arrives as a double and is truncated, so 12.9 becomes 12 units for both
            // pricing and statistics.
            videoDuration = getDouble("video_duration", 0.0).toInt()
            videoUrl = getString("video_url")
            sharePlatform = getInt("share_platform",-1)
            sceneId = getString("sceneId")
            shareCover = getString("share_cover")
            productId = getInt("product_id", -1)
            templateId = getInt("template_id", 0)
            productCreator = getString("product_creator", "")
            productId = getInt("product_id", -1)
        }
    }

    override fun onClick(v: View) {
        // Dropping rapid repeat taps keeps one press from opening two purchase dialogs or starting
        // two downloads.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_close -> dismissAllowingStateLoss()
            ViewIds.ll_go_watermark_buy_vip -> showBuyVipDialog(0, false)//去除水印购买vip
            ViewIds.btn_download_free -> downloadVideo(false)//免费下载视频
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts on coupon refreshes only for enterprise accounts, passing state 2 to handleVipPayResult
     * through refreshVip.
     */
    @Subscribe
    fun onMemberInfoRefresh(event: CouponRefreshEvent) {
        if (AccountManager.getInstance().isEnterpriseUser()) {
            refreshVip()
        }
    }

    override fun onStart() {
        super.onStart()
        // The non-null assertions rely on the dialog existing once super.onStart has run for a
        // shown dialog fragment.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.run {
            window?.run {
                setWindowAnimations(StyleIds.animate_dialog)
                val params = attributes
                params?.gravity = Gravity.BOTTOM
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Writing attributes back is what makes the window apply the bottom gravity and
                // the full-width, content-height size.
                attributes = params
            }
        }

    }

    override fun getRootView(): Int
        = LayoutRes.fragment_dialog_video_download

    override fun createPresenter(): GoodsPresenter {
        return GoodsPresenter()
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        llGoWatermarkBuyVip.setOnClickListener(this)
        tvBtnDownLoad.setOnClickListener(this)
    }

    override fun showGoods(goodsItem: GoodsItem) {
        dismissLoading()
        // Goods price comes in hundredths, so 50 becomes 0.5 per unit.
        price = 0.01 * goodsItem.price
        goodsId = goodsItem.id
        productName = goodsItem.name
        benefitCount = goodsItem.benifitCount
    }

    override fun showGoodsEmpty() {
        dismissLoading()
    }

    private fun refreshVip() {
        handleVipPayResult(2)
    }

    private fun handleVipPayResult(vipState: Int) {
    }

    /**
     * 显示去水印购买会员弹窗
     */
    private fun showBuyVipDialog(tab: Int, isBasicVipPage: Boolean) {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        val payInfo = PayInfo()
        payInfo.id = goodsId.toLong()
        // Only units beyond the benefit allowance are charged: with a 30-unit video and 10 benefit
        // units, count is 20 and price is (0.5 × 20).toInt() = "10", while singlePrice truncates
        // 0.5 to "0".
        payInfo.count = videoDuration - benefitCount
        payInfo.price = (price * (videoDuration - benefitCount)).toInt().toString()
        payInfo.singlePrice = price.toInt().toString()
        payInfo.productCreator = productCreator
        payInfo.templateId = productId.toLong()
        payInfo.title = "作品去水印"
        payInfo.productName = productName
        payInfo.cover = shareCover
        payInfo.category = "7"
        payInfo.payType = 31
        payInfo.desc = "去除作品中的水印，提高作品及品牌展示的聚焦度"
        payInfo.productId = productId

        bundle.run {
            putSerializable("pay_info", payInfo)
            putInt("vip_dialog_change_tab", tab)
            putBoolean("is_basic_vip_page", true)
            putInt("product_id", productId)
            if (isBasicVipPage) {
                putInt("benefit_id", 392)
            } else {
                putInt("benefit_id", 87)
            }

            putString("vip_dialog_rights_media_id", "1396")
            putInt("product_type", 15)
        }
        buyVipDialogFragment.arguments = bundle
        // The membership result listener closes this dialog whatever JSON it receives.
        buyVipDialogFragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(obj: JSONObject?) {
                dismissAllowingStateLoss()
            }
        })
        buyVipDialogFragment.setPayResultHandler(object : PayResultCallback {
            override fun onPayResult(responseBody: JSONObject?) {
                // showGoods and showGoodsEmpty are the callbacks here that dismiss this loading
                // indicator; FontPurchasedEvent notifies other EventBus subscribers of the
                // payment.
                showLoading()
                presenter(this@VideoDownloadDialogFragment).onPaySuccess()
                EventBus.getDefault().post(FontPurchasedEvent())
            }
        })
        buyVipDialogFragment.show(childFragmentManager, progressDialogTag)
    }

    private fun requestDownload() {
        // Local copies let the null checks smart-cast the mutable fields; the request goes out
        // only when both URL and scene id are present.
        val url = videoUrl
        val sceneId = sceneId
        url?.let {
            sceneId?.let {
                presenter(this).requestVideoDownload(sceneId, url, "1")
            }
        }
    }

    /**
     * 统计数据上报
     */
    private fun reportStatistic(sceneId: String?, isPay: Boolean) {
        val platform = when (sharePlatform) {
            1 -> "PC"
            6 -> "Applet"
            else -> "APP"
        }
        // The paid path reports "0" and the free path "1" in the second-to-last slot.
        StatisticsTracker.reportLocalDownload(
            context, sceneId, videoDuration.toString(),
            "作品列表视频下载", "video",
            view, "video", "MP4", "标清", StatisticsTracker.defaultValue,
            if (isPay) "0" else "1", platform
        )
    }

    private fun downloadVideo(isPay: Boolean) {
        // Only the paid path hands the scene id to the progress dialog; the free path passes null.
        val downloadSceneId = if (isPay) {
            sceneId
        } else {
            null
        }
        val videoDownloadDialog =
            VideoDownloadProgressDialog.newInstance(videoUrl, null, false, downloadSceneId)
        if (NetworkUtils.isWifiConnected()) {
            // The progress dialog goes on the parent fragment manager because this dialog
            // dismisses right after, and a child fragment would be torn down with it.
            videoDownloadDialog.show(
                requireFragmentManager(),
                VideoDownloadProgressDialog::class.java.simpleName
            )
            requestDownload()//上报
            reportStatistic(sceneId, isPay)
            dismissAllowingStateLoss()
        } else {
            // Off WiFi the same show, request, report and dismiss steps run only after the user
            // confirms; the negative button closes just the alert and leaves this dialog open.
            AlertDialog.Builder(mActivity).setTitle("提醒")
                .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                .setPositiveButton(
                    "继续下载"
                ) { _, _ ->
                    videoDownloadDialog.show(
                        requireFragmentManager(),
                        VideoDownloadProgressDialog::class.java.simpleName
                    )
                    requestDownload()
                    reportStatistic(sceneId, isPay)
                    dismissAllowingStateLoss()
                }
                .setNegativeButton("取消下载", null).show()
        }
    }

}
