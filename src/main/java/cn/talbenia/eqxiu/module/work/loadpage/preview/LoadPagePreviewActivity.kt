/*
 * Previews a scene's branded loading page in a WebView and lets the user switch that page on.
 * initData sets up the WebView, reads the scene, benefit count, price, product id and goods list
 * from the intent, styles the open button, then loads a local preview template 500 ms later. A
 * click on the button goes through handleOpenLoadPage and dispatchPreview. With no benefit left
 * and no loading logo, it opens a VIP purchase dialog, and the payment result reloads goods
 * through GoodsPresenter, whose onGoodsLoaded replaces count, productId and productName. Otherwise
 * submitLoadPage fills in a default logo prop and saves it; onSavePropertiesSuccess then posts
 * EventBus events by scene kind and finishes.
 */
package cn.talbenia.eqxiu.module.work.loadpage.preview

import account.AccountManager
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.goods2.GoodsView
import app.goods2.GoodsPresenter
import app.h5.PageTemplates
import app.json.FontPurchasedEvent
import app.resource.ColorRes
import app.resource.DrawableRes
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.util.JsonConverter
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import app.util.CacheStore
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.PropMap
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.UrlLoadingWebViewClient
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import shop.goods.PayResultCallback
import state.LoadPageOpenedEvent
import state.PaySuccessEvent
import state.PublishEvent
import state.SceneEditState
import state.SceneState

/**
 * Acts as the GoodsView for its own GoodsPresenter, so the presenter's load and save results come
 * back through the on… callbacks below.
 */
class LoadPagePreviewActivity : BaseActivity<GoodsPresenter?>(), View.OnClickListener, GoodsView {
    private lateinit var llBack: View
    private lateinit var openLoadPage: Button
    private lateinit var editPreviewWeb: WebView
    private var pageList: JSONArray? = null
    private var scene: Scene? = null
    /**
     * Remaining benefit count, first from the "countNum" extra and later from onGoodsLoaded; -1 or
     * any value above 0 lets a save go ahead.
     */
    private var count = 0
    private var productName: String? = null
    /**
     * True when the caller reports the logo settings were edited; it enables the button and always
     * allows a save.
     */
    private var dataChanged = false
    private var productId: Long? = 0
    private var goodsItems: ArrayList<GoodsItem>? = ArrayList()
    private var price = 0
    /**
     * Everything runs in one try block, so the first failing step skips the rest. For example, bad
     * scene JSON leaves productId, price and count at their defaults.
     */
    private fun readIntentExtras() {
        try {
            dataChanged = intent.getBooleanExtra("data_change", false)
            scene = JsonUtils.fromJson(intent.getStringExtra("scene"), Scene::class.java)
            productId = intent.getLongExtra("product_id", 0)
            price = intent.getIntExtra("price", 0)
            count = intent.getIntExtra("countNum", 0)
            // Gives null when the "goodItem" extra is absent; the value is passed on to the
            // purchase dialog as is.
            goodsItems = intent?.getSerializableExtra("goodItem") as ArrayList<GoodsItem>?
            val page_list_string: String = CacheStore.getString("page_list_string")
            // The page list is read from CacheStore, not from the intent; text that is not valid
            // JSON throws and is only logged.
            pageList = JSONArray(page_list_string)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Parses scene.property as JSON and is true only when loadingLogo reads "1". optString turns a
     * numeric 1 into "1" as well, while a missing key gives "". A null scene or bad JSON throws
     * and yields false.
     */
    private fun hasLoadingLogo(): Boolean {
        try {
            val jObj = JSONObject(
                scene!!.property.toString()
            )
            val loadingLogo = jObj.optString("loadingLogo")
            return !StringUtils.isEmpty(loadingLogo) && loadingLogo == "1"
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Runs before any URL is loaded, so every setting below is in place for the first page.
     */
    private fun initWebView() {
        editPreviewWeb.setInitialScale(100)
        val webSettings = editPreviewWeb.settings
        // 支持js
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        // 设置缩放支持
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        // 设置布局支持
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //设置存储支持
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.blockNetworkImage = false
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        editPreviewWeb.webChromeClient = WebChromeClient()
        editPreviewWeb.webViewClient = UrlLoadingWebViewClient(this)
        editPreviewWeb.settings.setAllowUniversalAccessFromFileURLs(true)
        // Needed so the startBgm call made on resume can play audio without a user tap.
        editPreviewWeb.settings.mediaPlaybackRequiresUserGesture = false //自动播放音频
    }

    /**
     * H5 and form scenes share scene_h5.html, and light-page scenes use scene_lp_new.html. A null
     * scene or any other kind loads nothing and leaves the WebView blank.
     */
    private fun loadLocalPage() {
        try {
            if (scene?.isH5Scene() == true) {
                editPreviewWeb.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html")
            } else if (scene?.isFormScene() == true) {
                editPreviewWeb.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html")
            } else if (scene?.isLpScene() == true) {
                editPreviewWeb.loadUrl("file://" + PageTemplates.previewDir + "scene_lp_new.html")
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * A save is attempted when the data changed or the scene has no logo prop yet. An existing
     * logo prop with no change only shows a toast asking for an edit first.
     */
    private fun handleOpenLoadPage() {
        if (dataChanged) {
            dispatchPreview(true)
        } else if (scene?.propMap?.logoProp == null) {
            dispatchPreview(true)
        } else {
            ViewUtils.showToast("当前未做任何修改，请修改后再保存")
        }
    }

    /**
     * Taking AUDIOFOCUS_GAIN makes the current focus holder get a focus loss so it can stop
     * playing; focus is then dropped at once, since no listener is kept. Nothing happens when no
     * music is active.
     */
    private fun stopBackgroundMusic() {
        val mAudioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        if (mAudioManager.isMusicActive) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            mAudioManager.abandonAudioFocus(null)
        }
    }

    /**
     * Chooses between buying and saving. count 0 with no loading logo opens the dialog; count -1,
     * count 3, or count 0 with loadingLogo "1" all submit.
     */
    private fun dispatchPreview(isRequireBgDark: Boolean) {
        if ((count != -1 && count <= 0) && !hasLoadingLogo()) {
            showBuyVipDialog()
        } else {
            submitLoadPage()
        }
    }

    /**
     * The loading indicator shown here is dismissed by onGoodsLoaded or onGoodsLoadFailed once
     * loadSpecialGoods answers.
     */
    private fun requestRefresh() {
        showLoading()
        EventBus.getDefault().post(PaySuccessEvent())
        presenter(this)?.loadSpecialGoods()
    }

    /**
     * Does nothing for a null scene. Otherwise it makes sure a logo prop exists before saving: a
     * missing propMap or logoProp gets the same defaults (animType -1, progress bar off, opacity
     * 1). A logo prop that already exists is left untouched.
     */
    private fun submitLoadPage() {
        val scene = this.scene
        if (scene != null) {
            if (scene.propMap == null) {
                scene.propMap = PropMap()
                scene!!.propMap!!.setLogoProp(PropMap.LogoProp())
                scene!!.propMap!!.getLogoProp().setAnimType(-1)
                scene!!.propMap!!.getLogoProp().setProperties(PropMap.LogoPropProperties())
                val properties: PropMap.LogoPropProperties? = scene!!.propMap!!.getLogoProp().getProperties()
                if (properties != null) {
                    properties.bgColor = "rgba(72,66,79,1)"
                    properties.setLogoImg("o_1dj6kbq8vt3v4l47n75uv18oq9.png")
                    properties.setProgressBarColor("rgba(235,238,252,1)")
                    properties.isProgressBarOn = false
                    properties.setOpacity(1.0f)
                    properties.setLogoImgCut("o_1dj6kbq8vt3v4l47n75uv18oq9.png")
                }
            } else { // PropMap 不为 null
                if (scene.propMap!!.logoProp == null) {
                    scene!!.propMap!!.setLogoProp(PropMap.LogoProp())
                    scene!!.propMap!!.getLogoProp().setAnimType(-1)
                    scene!!.propMap!!.getLogoProp().setProperties(PropMap.LogoPropProperties())
                    val properties: PropMap.LogoPropProperties? = scene!!.propMap!!.getLogoProp().getProperties()
                    if (properties != null) {
                        properties.bgColor = "rgba(72,66,79,1)"
                        properties.setLogoImg("o_1dj6kbq8vt3v4l47n75uv18oq9.png")
                        properties.setProgressBarColor("rgba(235,238,252,1)")
                        properties.isProgressBarOn = false
                        properties.setOpacity(1.0f)
                        properties.setLogoImgCut("o_1dj6kbq8vt3v4l47n75uv18oq9.png")
                    }
                }
            }
            // Only logoProp is sent, wrapped in a fresh PropMap, so the scene's other prop map
            // entries are not part of the request.
            if (scene.propMap != null && scene.propMap.logoProp != null) {
                showLoading()
                val id = scene!!.id.toString()
                // Falls back to "" when any level down to properties is null; the presenter gets
                // it next to the new JSON.
                val oldLoadingLogo = scene.propMap?.logoProp?.properties?.loadingLogo ?: ""
                val propMap = PropMap()
                propMap.logoProp = scene.propMap?.logoProp

                // 轻页面和表单标记为已购买加载页
                if (scene!!.isLpScene() || scene.isFormScene()) {
                    propMap.loadingLogo = 1
                    propMap.setBoughtLogo(true)
                }
                // A light-page scene gives 2 and a form scene 9; any other scene, including H5,
                // gives 1.
                val productType = if (scene!!.isLpScene()) 2 else if (scene.isFormScene()) 9 else 1
                val propMapJson = JsonConverter.instance.toJsonObject(propMap)
                presenter(this)?.updateSceneProperties(id, productType, propMapJson.toString(), oldLoadingLogo)
            }
        }
    }

    /**
     * dataChanged is the only branch that sets isEnabled; the other branches only change colours.
     * A scene with a logo prop and no change gets the gray style. Every other case uses
     * shape_gradient_vip_free when count is 1000 or -1 or the user is an enterprise user, and the
     * blue style with white text otherwise.
     */
    private fun updateOpenButton() {
        if (dataChanged) {
            openLoadPage!!.isEnabled = true
            if (count == 1000 || count == -1) {
                openLoadPage!!.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                openLoadPage!!.setTextColor(resources.getColor(ColorRes.c_643400))
            } else {
                if (AccountManager.getInstance().isEnterpriseUser) {
                    openLoadPage!!.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                    openLoadPage!!.setTextColor(resources.getColor(ColorRes.c_643400))
                } else {
                    openLoadPage!!.setTextColor(resources.getColor(ColorRes.white))
                    openLoadPage!!.setBackgroundResource(DrawableRes.base_shape_gradient_blue_r)
                }
            }
        } else if (scene?.propMap == null) {
            if (count == 1000 || count == -1) {
                openLoadPage!!.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                openLoadPage!!.setTextColor(resources.getColor(ColorRes.c_643400))
            } else {
                if (AccountManager.getInstance().isEnterpriseUser) {
                    openLoadPage!!.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                    openLoadPage!!.setTextColor(resources.getColor(ColorRes.c_643400))
                } else {
                    openLoadPage!!.setTextColor(resources.getColor(ColorRes.white))
                    openLoadPage!!.setBackgroundResource(DrawableRes.base_shape_gradient_blue_r)
                }
            }
        } else if (scene?.propMap?.logoProp != null) {
            openLoadPage!!.setBackgroundResource(DrawableRes.shape_rect_gray_ce_r)
            openLoadPage!!.setTextColor(resources.getColor(ColorRes.white))
        } else {
            if (count == 1000 || count == -1) {
                openLoadPage!!.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                openLoadPage!!.setTextColor(resources.getColor(ColorRes.c_643400))
            } else {
                if (AccountManager.getInstance().isEnterpriseUser) {
                    openLoadPage!!.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                    openLoadPage!!.setTextColor(resources.getColor(ColorRes.c_643400))
                } else {
                    openLoadPage!!.setTextColor(resources.getColor(ColorRes.white))
                    openLoadPage!!.setBackgroundResource(DrawableRes.base_shape_gradient_blue_r)
                }
            }
        }
    }

    /**
     * Hides any loading indicator, then builds the purchase dialog. Its PayInfo takes the price
     * from the intent, productId and productName as last set by onGoodsLoaded, and the scene id
     * and cover.
     */
    private fun showBuyVipDialog() {
        dismissLoading()
        val fragment = BuyVipDialogFragment()
        val payInfo = PayInfo()
        payInfo.price = price.toString()
        payInfo.title = "品牌加载页"
        payInfo.desc = "作品加载图允许自定义上传，场景最强的企业Logo曝光位"
        // toInt keeps only the low 32 bits of the Long id.
        if (productId != null) payInfo.productId = productId!!.toInt()
        scene?.id?.let { payInfo.id = it.toLong() }
        payInfo.productName = productName
        payInfo.cover = PictureUtil.toCutUrl(scene?.cover)
        // Category stays "2" for H5 or unknown scenes. payType is left unset when the scene is
        // null.
        var category = "2"
        if (scene?.isFormScene() == true) {
            payInfo.payType = 39
            category = "5"
        } else if (scene?.isLpScene() == true) {
            payInfo.payType = 38
            category = "4"
        } else if (scene != null) {
            payInfo.payType = 27
        }
        payInfo.category = category
        val bundle = Bundle()
        bundle.putBoolean("is_xiu_dian_page", true)
        bundle.putBoolean("is_cash_xiu_dian_page", true)
        bundle.putSerializable("goodItem", goodsItems)
        bundle.putSerializable("pay_info", payInfo)
        bundle.putString("vip_dialog_rights_media_id", "0000")
        bundle.putInt("vip_dialog_change_tab", 1)
        // Any scene that is not form, light page or H5 adds no product_type.
        if (scene?.isFormScene() == true) {
            bundle.putInt("product_type", 11)
        } else if (scene?.isLpScene() == true) {
            bundle.putInt("product_type", 10)
        } else if (scene?.isH5Scene() == true) {
            bundle.putInt("product_type", 2)
        }
        bundle.putInt("benefit_id", 73)
        fragment.arguments = bundle
        // Both payment callbacks reload the goods so count is refreshed; this one also posts
        // FontPurchasedEvent.
        fragment.setPayResultHandler(object : PayResultCallback{
            override fun onPayResult(data: JSONObject?) {
                requestRefresh()
                EventBus.getDefault().post(FontPurchasedEvent())
            }
        })
        // Restyles the button straight away, before the reload started by requestRefresh has
        // returned.
        fragment.setVipPayResult {
            requestRefresh()
            updateOpenButton()
        }
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        fragment.show(transaction, BuyVipDialogFragment.TAG)
    }

    /**
     * Asks the page to start its background music one second later, after each resume.
     */
    private fun startBgmDelayed() {
        editPreviewWeb.postDelayed({ editPreviewWeb.loadUrl("javascript:EQX.startBgm()") }, 1000)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_loadpage_preview
    }

    /**
     * readIntentExtras must run before updateOpenButton, since the styling reads dataChanged,
     * scene and count. Page loading waits 500 ms after both.
     */
    override fun initData(bundle: Bundle?) {
        initWebView()
        readIntentExtras()
        updateOpenButton()
        ViewUtils.postDelayed(500L) { loadLocalPage() }
    }

    /**
     * Assigns the lateinit views; using any of them before this throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        llBack = findViewById(ResourceIds.ll_back)
        openLoadPage = findViewById(ResourceIds.open_load_page)
        editPreviewWeb = findViewById(ResourceIds.edit_preview_web)
    }

    override fun setListener() {
        llBack.setOnClickListener(this)
        openLoadPage.setOnClickListener(this)
    }

    override fun createPresenter(): GoodsPresenter? {
        return GoodsPresenter()
    }

    /**
     * A null item makes the !! throw before count changes; a missing id sets productId to 0.
     */
    override fun onGoodsLoaded(item: GoodsItem?) {
        dismissLoading()
        count = item?.getBenifitCount()!!
        productId = item?.getId()?.toLong() ?: 0
        productName = item?.getName()
    }

    /**
     * After a save, LoadPageOpenedEvent always goes out. Then H5 scenes post PublishEvent, form
     * scenes SceneState and light-page scenes SceneEditState, and the screen closes.
     */
    override fun onSavePropertiesSuccess() {
        dismissLoading()
        ViewUtils.showToast("开启品牌加载页成功")
        EventBus.getDefault().post(LoadPageOpenedEvent())
        if (scene != null && scene!!.isH5Scene() == true) {
            EventBus.getDefault().post(PublishEvent())
        } else if (scene != null && scene!!.isFormScene() == true) {
            EventBus.getDefault().post(SceneState())
        } else if (scene != null && scene!!.isLpScene() == true) {
            EventBus.getDefault().post(SceneEditState())
        }
        finish()
    }

    override fun onGoodsLoadFailed() {
        dismissLoading()
    }

    override fun onSavePropertiesFailed() {
        dismissLoading()
    }

    /**
     * Steps back through WebView history first. Once history is empty, a loaded scene finishes
     * directly, and a null scene falls back to the default back handling.
     */
    override fun onBackPressed() {
        if (editPreviewWeb.canGoBack()) {
            editPreviewWeb.goBack()
        } else {
            if (scene != null) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils counts as too fast are dropped, which keeps a double tap from
        // sending the save twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == ResourceIds.ll_back) {
            finish()
        } else if (id == ResourceIds.open_load_page) {
            handleOpenLoadPage()
        }
    }

    /**
     * The WebView is destroyed and the decor view emptied before super.onDestroy runs.
     */
    override fun onDestroy() {
        WebViewUtils.destroyTbsWebView(editPreviewWeb)
        val parentView = window.decorView as ViewGroup
        parentView.removeAllViews()
        super.onDestroy()
    }

    /**
     * Pauses the page and then silences any music still playing, so audio does not go on in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        editPreviewWeb.onPause()
        //停止背景音乐
        stopBackgroundMusic()
    }

    /**
     * Resumes the page and restarts its music through startBgmDelayed.
     */
    override fun onResume() {
        super.onResume()
        editPreviewWeb.onResume()
        startBgmDelayed()
    }

}
