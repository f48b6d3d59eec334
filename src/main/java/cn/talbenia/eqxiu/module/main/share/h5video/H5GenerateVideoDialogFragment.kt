/*
 * A bottom-anchored dialog previews a published H5 scene in a WebView and lets enterprise users
 * request a video of it. Other users see a VIP purchase button instead. Once a video name is
 * returned, it is written into the scene's property JSON. A handler then re-checks the status
 * every 3 seconds until a completion, failure or timeout callback removes message 0. That state
 * lives in the scene property, so reopening the dialog without a video_path argument resumes the
 * in-progress overlay and polling. The EventBus registration from initData is released in
 * onDestroy, and the class reacts to close and VIP-refresh events.
 */
package cn.talbenia.eqxiu.module.main.share.h5video

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.MaterialReplacedDialogHelper
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment

import account.AccountManager
import app.font.FontLinkView
import app.font.MediaPresenter
import resources.R
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import state.CloseGenerateEvent
import state.PublishEvent
import state.VideoGeneratedEvent
import state.VipRefreshEvent

/**
 * 生成视频浮层
 */
class H5GenerateVideoDialogFragment : BaseDialogFragment<MediaPresenter>(), FontLinkView, View.OnClickListener {

    private lateinit var mWebView: WebView
    private lateinit var ivGenerateVideoBack: ImageView
    private lateinit var tvBeginGenerateVideo: TextView
    private lateinit var llBeginGenerateVideo: LinearLayout
    private lateinit var llEveryPageBrowse: LinearLayout
    private lateinit var tvEveryPageBrowseTime: TextView
    private lateinit var sbEveryPageBrowseTimeOpen: Switch
    private lateinit var llGenerateVideoObscuration: LinearLayout
    private lateinit var flProgressbar: FrameLayout
    private lateinit var llVipBtn: LinearLayout
    private lateinit var tvCopyrightDesc: TextView

    /**
     * Set from the "scene" argument in setArguments, before initData runs. Its property string
     * carries generation state across dialog instances.
     */
    private var scene: Scene? = null
    /**
     * An empty value means no finished video was handed in. initData then restores polling from
     * the scene property, and showLinkMessage falls back to its own parameter.
     */
    private val videoPath: String by argument("video_path", "")

    /**
     * Holds the video name from showParseError or the restored property. It is passed to every
     * status check.
     */
    private var videoCachePath = ""
    private var fontReplaceList: ArrayList<FontReplaceDomain>? = null
    /**
     * Holds the publish time captured when generation started. Status checks send this instead of
     * the scene's current publish time.
     */
    private var generatePublishTime = ""

    /**
     * Each message runs one status check, and that check posts the next message. The loop
     * continues until some path calls removeMessages(0).
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            pollGenerateStatus()
        }
    }

    /**
     * The dialog is shown on the activity's fragment manager rather than childFragmentManager. Its
     * behaviour comes entirely from the four bundle arguments.
     */
    private fun showBuyVipDialog() {
        val vipDialog = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("benefit_id", 308)
        bundle.putInt("product_type", 2)
        bundle.putString("vip_dialog_rights_media_id", "1396")
        vipDialog.arguments = bundle
        vipDialog.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * Both file access flags are off and JavaScript plus DOM storage are on. Setting a plain
     * WebViewClient makes the WebView load navigations itself instead of handing them to another
     * app. The initial scale is 60 percent, used together with the wide viewport.
     */
    private fun initWebView() {
        mWebView.webChromeClient = WebChromeClient()
        mWebView.setInitialScale(60)
        val webSettings = mWebView.settings
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = false
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false
        webSettings.blockNetworkImage = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        mWebView.webViewClient = WebViewClient()
    }

    override fun createPresenter(): MediaPresenter {
        return MediaPresenter()
    }

    /**
     * Each call sends one check and queues message 0 three seconds later. The handler brings
     * control back here, so a single call keeps polling indefinitely. A null scene sends an empty
     * code.
     */
    private fun pollGenerateStatus() {
        presenter(this).checkVideoStatus(scene?.code ?: "", generatePublishTime, videoCachePath)
        handler.sendEmptyMessageDelayed(0, 3000)
    }

    override fun showSceneInfo(scene: Scene) {

    }

    /**
     * The timeout is measured from generate_time, which showParseError writes. optLong returns 0
     * when the key is missing, which makes delta huge and hides the overlay. For example, starting
     * at T and checking at T+601000 gives 601000 > 600000, so the overlay is hidden. A null
     * property becomes the text "null", which JSONObject rejects; the exception is caught and
     * logged here.
     */
    override fun showNoNetwork() {
        try {
            val propertyJson = JSONObject(scene?.property.toString())
            val generateTime = propertyJson.optLong("generate_time")
            val currentTime = System.currentTimeMillis()
            val delta = currentTime - generateTime
            if (delta > 600000) {
                // 已经过去 10 分钟，则隐藏“生成中”浮层
                handler.removeMessages(0)
                tvBeginGenerateVideo.text = "开始生成"
                llGenerateVideoObscuration.visibility = View.GONE
                flProgressbar.visibility = View.GONE
            }
        } catch (ignore: Exception) {
            Logger.error(ignore)
        }
    }

    private fun showBrowseTimeSelector() {
        // Builds the option labels "1" through "60". Position 0 maps to "1", so the selected index
        // is always the label value minus one.
        val timeArray = Array(60) { i -> (i + 1).toString() }
        val bottomItemSelector = BottomItemSelector.getInstance("每页浏览时长", timeArray, 0)
        bottomItemSelector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(pos: Int) {
                val time = timeArray[pos]
                // Only the label text is updated here. The begin-generate click later parses this
                // text as whole seconds.
                tvEveryPageBrowseTime.text = time
            }
        })
        // The !! throws if the fragment has no activity at this point.
        bottomItemSelector.show(activity?.supportFragmentManager!!, BottomItemSelector.TAG)
    }

    private fun showFontCopyrightDialog() {
        // Returns without showing anything when no font list has arrived yet, or when it is empty.
        if (fontReplaceList == null || fontReplaceList?.isEmpty()!!) {
            return
        }
        val copyright = Copyright()
        val fontList = ArrayList<CopyrightGoodsInfo>()
        // Builds one original/replacement pair per font. A missing replace_product leaves the
        // replacement's title and font_family null.
        fontReplaceList?.forEach {
            val copyrightGoodsInfo = CopyrightGoodsInfo()
            copyrightGoodsInfo.title = it.title
            copyrightGoodsInfo.font_family = it.font_family

            val replaceCopyrightGoodsInfo = CopyrightGoodsInfo()
            replaceCopyrightGoodsInfo.title = it.replace_product?.title
            replaceCopyrightGoodsInfo.font_family = it.replace_product?.font_family

            copyrightGoodsInfo.replaceProduct = replaceCopyrightGoodsInfo

            fontList.add(copyrightGoodsInfo)
        }
        copyright.fontList = fontList
        MaterialReplacedDialogHelper.showReplacedDialog(childFragmentManager, copyright, true)
    }

    override fun showFontReplaceList(data: ArrayList<FontReplaceDomain>) {
        fontReplaceList = data
        val fontNum = data.size
        // The font count is interpolated into the text, so the positions of the bold number and
        // the trailing link depend on how many digits it has.
        val spannableStr = SpannableStringBuilder("尊敬的会员，您作品内的 ${fontNum}个字体素材仅授权H5/长页传播，导出视频后智能替换为相似字体。查看替换素材")
        val styleSpan = StyleSpan(Typeface.BOLD)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF5A89"))

        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                showFontCopyrightDialog()
            }

            // An empty override skips ClickableSpan's default link colour and underline. The pink
            // ForegroundColorSpan therefore decides how the link looks.
            override fun updateDrawState(ds: TextPaint) {

            }
        }

        // The prefix before the number is five characters, a full-width comma, five more
        // characters and a space, which is 12 characters. The number therefore starts at index 12.
        val startIndex = 12
        // With fontNum = 3 the bold span covers [12, 13). With fontNum = 12 it covers [12, 14).
        val endIndex = startIndex + fontNum.toString().length
        spannableStr.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The trailing link text is six characters, so both the colour span and the click span
        // cover the last six characters.
        val clickLen = 6
        val clickStartIndex = spannableStr.length - clickLen
        spannableStr.setSpan(foregroundColorSpan, clickStartIndex, spannableStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(clickSpan, clickStartIndex, spannableStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        tvCopyrightDesc.movementMethod = LinkMovementMethod.getInstance()
        tvCopyrightDesc.text = spannableStr

        // This only ever makes the text visible. For non-enterprise users it stays at its layout
        // default until a VipRefreshEvent finds them upgraded.
        if (AccountManager.getInstance().isEnterpriseUser()) {
            tvCopyrightDesc.highlightColor = Color.TRANSPARENT
            tvCopyrightDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Records the returned video name and the current publish time in fields and in the scene
     * property, along with a timestamp for the 10-minute timeout. It then reloads the serialized
     * scene, announces the new video, and starts the 3-second poll. A null property starts from an
     * empty JSON object.
     */
    override fun showParseError(videoName: String) {
        val publishTime = scene?.publishTime ?: ""
        videoCachePath = videoName
        generatePublishTime = publishTime
        val propertyJson = JSONObject(scene?.property?.toString() ?: "{}")
        propertyJson.put("video_cache_path", videoCachePath)
        propertyJson.put("generate_publish_time", publishTime)
        propertyJson.put("generate_time", System.currentTimeMillis())
        scene?.property = propertyJson.toString()
        presenter(this).reloadScene(JsonUtils.toJson(scene))
        EventBus.getDefault().post(VideoGeneratedEvent())
        pollGenerateStatus()
    }

    /**
     * Reaching this callback only posts a PublishEvent; no view is changed here.
     */
    override fun hideLoading() {
        EventBus.getDefault().post(PublishEvent())
    }

    override fun showLinkLoading() {
    }

    /**
     * Stops polling and resets the button and overlay so the user can start again.
     */
    override fun onGenerateVideoFailed() {
        handler.removeMessages(0)
        tvBeginGenerateVideo.text = "开始生成"
        ViewUtils.showToast("视频生成失败，请重试")
        llGenerateVideoObscuration.visibility = View.GONE
        flProgressbar.visibility = View.GONE
    }

    /**
     * Every lateinit view is assigned here. Any listener or callback that runs before bindViews
     * would throw UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        mWebView = rootView.findViewById(R.id.wv_preview)
        ivGenerateVideoBack = rootView.findViewById(R.id.iv_generate_video_back)
        tvBeginGenerateVideo = rootView.findViewById(R.id.tv_begin_generate_video)
        llBeginGenerateVideo = rootView.findViewById(R.id.ll_begin_generate_video)
        llEveryPageBrowse = rootView.findViewById(R.id.ll_every_page_browse)
        tvEveryPageBrowseTime = rootView.findViewById(R.id.tv_every_page_browse_time)
        sbEveryPageBrowseTimeOpen = rootView.findViewById(R.id.sb_every_page_browse_time_open)
        llGenerateVideoObscuration = rootView.findViewById(R.id.ll_generate_video_obscuration)
        flProgressbar = rootView.findViewById(R.id.fl_progressBar)
        llVipBtn = rootView.findViewById(R.id.ll_vip_btn)
        tvCopyrightDesc = rootView.findViewById(R.id.tv_copyright_desc)
    }

    override fun initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initWebView()
        val preViewLinkBuilder = StringBuilder()
        // The preview URL uses scene code, with autoplay set to 3 seconds per page and looping. A
        // null scene appends the text "null".
        val preViewLink = preViewLinkBuilder.append("http://m.sceneapp.example/s/")
                .append(scene?.code)
                .append("?appclient=true&autoPlay=true&autoPlayTime=3&triggerLoop=true").toString()
        mWebView.loadUrl(preViewLink)

        if (AccountManager.getInstance().isEnterpriseUser()) {
            llBeginGenerateVideo.visibility = View.VISIBLE
            llVipBtn.visibility = View.GONE
        } else {
            llVipBtn.visibility = View.VISIBLE
            llBeginGenerateVideo.visibility = View.GONE
        }

        // A stored cache path without a video_path argument means generation started earlier and
        // has not been delivered. The overlay is shown and polling resumes.
        if (scene?.property != null) {
            val propertyJson = JSONObject(scene?.property.toString())
            videoCachePath = propertyJson.optString("video_cache_path")
            generatePublishTime = propertyJson.optString("generate_publish_time", "")
            if (this.videoPath == "" && videoCachePath != "") {
                tvBeginGenerateVideo.text = "生成中..."
                llGenerateVideoObscuration.visibility = View.VISIBLE
                flProgressbar.visibility = View.VISIBLE
                pollGenerateStatus()
            }
        }
        // A missing or non-numeric scene id sends 0.
        presenter(this).collectPageFonts(scene?.id?.toLongOrNull() ?: 0)
    }

    /**
     * The parameter shadows the property of the same name, which is why the argument value is read
     * as this.videoPath. A non-empty argument takes precedence over the path passed in.
     */
    override fun showLinkMessage(videoPath: String) {
        tvBeginGenerateVideo.text = "开始生成"
        llGenerateVideoObscuration.visibility = View.GONE
        flProgressbar.visibility = View.GONE
        // Polling must stop before the download dialog opens; otherwise checks continue every 3
        // seconds after completion.
        handler.removeMessages(0)
        val downloadH5VideoDialogFragment = DownloadH5VideoDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("scene", scene)
        if (this.videoPath != "") {
            bundle.putString("video_path", this.videoPath)
        } else {
            bundle.putString("video_path", videoPath)
        }
        downloadH5VideoDialogFragment.arguments = bundle
        downloadH5VideoDialogFragment.show(mActivity.supportFragmentManager, "")
    }

    override fun onClick(view: View?) {
        // Rapid repeated taps are dropped, so one tap cannot start two generations.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (view?.id) {
            // Dismissing does not cancel anything. The toast appears only while the overlay is
            // visible, and the stored cache path lets a later instance resume.
            R.id.iv_generate_video_back -> {
                if (llGenerateVideoObscuration.visibility == View.VISIBLE) {
                    ViewUtils.showToast("后台继续生成视频中...")
                }
                dismissAllowingStateLoss()
            }
            R.id.ll_begin_generate_video -> {
                // Once the flag is saved, the custom member toast is never shown again for any
                // later generation.
                val isShowVipEnjoySpLabel = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_9", false)
                if (AccountManager.getInstance().isEnterpriseUser() && !isShowVipEnjoySpLabel) {
                    PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_9", true)
                    ViewUtils.showCustomToast("尊贵的会员，您正在使用会员专属功能", 148)
                }
                tvBeginGenerateVideo.text = "生成中..."
                llGenerateVideoObscuration.visibility = View.VISIBLE
                flProgressbar.visibility = View.VISIBLE

                var audioUrl = ""
                var bgAudioId = ""

                val sceneBgAudio = scene?.bgAudio
                // bgAudio is parsed as JSON for its id and relative url. The url is appended to a
                // fixed asset host.
                if (!TextUtils.isEmpty(sceneBgAudio)) {
                    val property = JSONObject(sceneBgAudio.toString())
                    bgAudioId = property.optString("id") ?: ""
                    audioUrl = "https://asset.scenecdn.example/" + (property.optString("url") ?: "")
                }

                val sceneCode = scene?.code ?: ""
                val userId = scene?.createUser ?: ""
                val publishTime = scene?.publishTime ?: ""

                // The text comes from the selector (1 to 60) or the layout default. toInt throws
                // on anything non-numeric.
                val everyPageBrowseTime = tvEveryPageBrowseTime.text.toString().toInt()

                // 读取失败时为 "0"，有 orientation 时为 "1"，否则为空串
                var isALaXiaCuiShou = "0"
                try {
                    val propertyJson = JSONObject(scene?.property.toString())
                    val orientation = propertyJson.optString("orientation", "")
                    isALaXiaCuiShou = if (orientation != "") "1" else orientation
                } catch (ignore: Exception) {

                }

                // The seconds value is used unconverted in the H5 URL but as milliseconds in the
                // request. For example, 5 becomes autoPlayTime=5 in the URL and 5000 in the call.
                val h5Url = "https://h5.sceneapp.example/s/" + sceneCode + "?autoPlay=true&autoPlayTime=" + everyPageBrowseTime
                presenter(this).generateVideo(bgAudioId, audioUrl, sceneCode, userId, isALaXiaCuiShou, "1", everyPageBrowseTime * 1000, publishTime, h5Url)
            }
            R.id.tv_every_page_browse_time -> {
                showBrowseTimeSelector()
            }
            // Having a listener makes the overlay clickable, so taps on it are consumed and do
            // nothing.
            R.id.ll_generate_video_obscuration -> {

            }
            R.id.ll_vip_btn -> {
                showBuyVipDialog()
            }
        }
    }

    override fun showShortLink(url: String) {
    }

    override fun generateShortLinkFail(message: String) {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The view-level cleanup drops queued polls so that no status check runs against a destroyed
     * WebView or views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WebViewUtils.destroyWebView(mWebView)
        handler.removeMessages(0)
    }

    /**
     * Lets other screens close this dialog; it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseGenerateEvent) {
        dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VipRefreshEvent) {
        if (AccountManager.getInstance().isEnterpriseUser()) {
            llBeginGenerateVideo.visibility = View.VISIBLE
            llVipBtn.visibility = View.GONE
            if (fontReplaceList != null && fontReplaceList?.isNotEmpty()!!) {
                tvCopyrightDesc.visibility = View.VISIBLE
            }
        } else {
            llVipBtn.visibility = View.VISIBLE
            llBeginGenerateVideo.visibility = View.GONE
        }
    }

    override fun getRootView() = R.layout.fragment_h5_generate_video_dialog

    override fun onPause() {
        super.onPause()
        // The preview page reloads every time the fragment pauses.
        mWebView.reload()
    }

    /**
     * Window settings are applied on each start: 670 dp tall, anchored to the bottom, with a
     * transparent status bar and the dialog animation.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            it.setWindowAnimations(R.style.animate_dialog)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            val params = it.attributes
            params?.let {
                params.height = ViewUtils.dp2px(670)
                params.gravity = Gravity.BOTTOM
            }
            it.attributes = params
            // 透明状态栏
            it.statusBarColor = resources.getColor(R.color.transparent)
        }
    }

    /**
     * scene is read whenever arguments are assigned, so it is ready before bindViews and initData.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        bundle?.let {
            scene = it.getSerializable("scene") as Scene?
        }

    }

    override fun setListener() {
        ivGenerateVideoBack.setOnClickListener(this)
        llBeginGenerateVideo.setOnClickListener(this)
        tvEveryPageBrowseTime.setOnClickListener(this)
        llGenerateVideoObscuration.setOnClickListener(this)
        llVipBtn.setOnClickListener(this)
        // The switch only shows or hides the per-page duration row. The duration text is still
        // read when generating while the row is hidden.
        sbEveryPageBrowseTimeOpen.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                llEveryPageBrowse.visibility = View.VISIBLE
            } else {
                llEveryPageBrowse.visibility = View.GONE
            }
        }
        // Returning false leaves back-key handling to the dialog, so it still closes. The toast
        // and log are the only additions.
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (llGenerateVideoObscuration.visibility == View.VISIBLE) {
                    ViewUtils.showToast("后台继续生成视频中...")
                    Logger.info("后台继续生成视频中")
                }
            }
            false
        }
    }

    companion object {
        private val TAG: String = javaClass.simpleName
    }
}
