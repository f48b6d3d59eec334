/*
 * Previews a form scene in an embedded web view and lets the user change its music, style, title
 * and submit settings, then publish it. On start it reads the scene and its page list from the
 * launching intent, asks the presenter for a preview link for the scene id, and shows that link in
 * the web view. Style and music edits are written straight into the in-memory scene and into the
 * elements of the first page, then saved through the presenter, and several presenter callbacks
 * answer by requesting a fresh preview link. Activity results 501 and 502 bring back music and
 * style choices, and a SceneReloadEvent from EventBus reloads the scene. Leaving either returns
 * the edited scene and pages to the caller or routes to the main screen through EventBus events.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.scene.PublishView
import app.scene.PublishPresenter
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView
import cn.talbenia.eqxiu.lib.common.audit.AuditingView
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.util.UrlLoadingWebViewClient
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormPreviewStyle
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormStyleAttr
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormStyleAttrPropMap
import cn.talbenia.eqxiu.module.editor.h5s.form.style.FormChangeStyleActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.submitsetting.FormSubmitSettingActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import state.PageSelectEvent
import state.SceneReloadEvent
import state.SceneState
import state.TabSwitchEvent

/**
 * Serves as the presenter's PublishView and as the one click listener for every button,
 * dispatching on view id in onClick.
 */
class FormPreviewActivity : BaseActivity<PublishPresenter>(), PublishView, View.OnClickListener {

    /**
     * Working copy that edits change in place and that is sent to saveScene, publishScene and back
     * to the caller; when it is null most actions do nothing and scene ids fall back to "".
     */
    private var scene: Scene? = null
    /**
     * Only the first entry of its list is restyled; the whole object goes to publishPages and back
     * to the caller in onBackPressed.
     */
    private var pageList: PageListBean? = null
    /**
     * When true, back navigation goes to the main screen instead of returning a result to the
     * caller.
     */
    private var fromPunchIn = false

    private lateinit var changeMusicView: View
    private lateinit var changeStyleView: View
    private lateinit var changeTitleView: View
    private lateinit var submitSettingView: View
    private lateinit var publishView: View
    private lateinit var backView: View
    private lateinit var rightView: View
    private lateinit var webView: WebView
    private lateinit var auditingView: AuditingView
    private lateinit var auditStatusView: AuditStatusView
    private lateinit var goAdsPreviewView: TextView

    override fun getLayoutId(): Int = LayoutIds.activity_form_preview

    /**
     * Assigns the lateinit views; setListener and initData both read them and would throw if they
     * ran before this.
     */
    override fun initViews() {
        super.initViews()
        changeMusicView = findViewById(ViewIds.tv_change_music)
        changeStyleView = findViewById(ViewIds.tv_change_style)
        changeTitleView = findViewById(ViewIds.tv_change_title)
        submitSettingView = findViewById(ViewIds.tv_submit_setting)
        publishView = findViewById(ViewIds.ll_publish)
        backView = findViewById(ViewIds.iv_back)
        rightView = findViewById(ViewIds.tv_right)
        webView = findViewById(ViewIds.wv_content)
        auditingView = findViewById(ViewIds.av_audit)
        auditStatusView = findViewById(ViewIds.asv)
        goAdsPreviewView = findViewById(ViewIds.tv_go_ads_preview)
    }

    override fun setListener() {
        changeMusicView.setOnClickListener(this)
        changeStyleView.setOnClickListener(this)
        changeTitleView.setOnClickListener(this)
        submitSettingView.setOnClickListener(this)
        goAdsPreviewView.setOnClickListener(this)
        publishView.setOnClickListener(this)
        backView.setOnClickListener(this)
        rightView.setOnClickListener(this)
    }

    /**
     * Registers for EventBus here, matched by the unregister in onDestroy. The web view is set up
     * before requestForm, so the link loaded later gets these settings. The ad label reflects the
     * scene as passed in; onSceneLoaded updates it after a reload.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        scene = intent.getSerializableExtra("scene") as Scene?
        pageList = intent.getSerializableExtra("lp_page_list") as PageListBean?
        fromPunchIn = intent.getBooleanExtra("is_from_punch_in", false)
        initWebView()
        requestForm()
        goAdsPreviewView.text = if (hasAdRemoval()) "去广告中" else "去广告"
    }

    // 作品属性中是否已去除广告/标识
    private fun hasAdRemoval(): Boolean {
        // The property is turned into a string and parsed as JSON again; a null property or text
        // that fails to parse gives false. Example: {"removeLabel":1} gives true, while
        // {"boughtLabel":true,"removeLabel":0} gives false unless thirdPartyAdRemoval or
        // eqxLogoRemoval is true.
        val property = scene?.property ?: return false
        return try {
            val jsonObj = JSONObject(property.toString())
            (jsonObj.optBoolean("boughtLabel") && jsonObj.optInt("removeLabel") == 1)
                    || jsonObj.optInt("removeLabel") == 1
                    || jsonObj.optBoolean("thirdPartyAdRemoval")
                    || jsonObj.optBoolean("eqxLogoRemoval")
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }

    /**
     * A scale of 100 and a background with alpha 0 make the page render over the activity's own
     * layout; JavaScript must stay on because postStartBgm calls a script function in the page.
     */
    private fun initWebView() {
        webView.setInitialScale(100)
        webView.setBackgroundColor(0)
        webView.background.alpha = 0
        webView.webChromeClient = PreviewChromeClient()
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.databaseEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = true
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setAllowFileAccessFromFileURLs(true)
        webView.webViewClient = UrlLoadingWebViewClient(this)
    }

    /**
     * Asks for a preview link of type "form"; the outcome comes back through view callbacks such
     * as onSaveFail, which loads the link, or onTmpLinkFail.
     */
    private fun requestForm() {
        presenter(this).loadPreviewLink(scene?.id?:"", "form")
    }

    override fun onTmpLinkFail(error: String?) {
        showError(error)
    }

    override fun onSaveFormScenePagesFail(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun onPublishFail(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun dismissLoading3() {
        dismissLoading()
    }

    override fun createPresenter(): PublishPresenter {
        return PublishPresenter()
    }

    /**
     * Despite its name, this callback gets a link and shows it in the preview.
     */
    override fun onSaveFail(link: String) {
        loadLink(link)
    }

    /**
     * Clicks that come too soon after the last one are dropped before any action runs.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == ViewIds.tv_change_music) {// 切换音乐
            openMusicSelect()
        } else if (v.id == ViewIds.tv_change_style) {// 更改样式
            openChangeStyle()
        } else if (v.id == ViewIds.ll_publish) {// 发布
            onPublishClick()
        } else if (v.id == ViewIds.tv_change_title) {// 修改标题, 介绍
            showChangeTitleDialog()
        } else if (v.id == ViewIds.tv_submit_setting) {// 提交信息设置
            openSubmitSetting()
        } else if (v.id == ViewIds.iv_back) {// 返回
            onBackPressed()
        } else if (v.id == ViewIds.tv_right) {// 关闭
            finishToMain(false)
        } else if (v.id == ViewIds.tv_go_ads_preview) {// 去广告
            // The ad-removal screen gets the whole scene serialized to JSON.
            RouterUtils.buildPostcard("/work/remove/new/ad")
            .withString("settingjson", JsonUtils.toJson(scene))
            .navigation()
        }
    }

    /**
     * Opens the main route, posts tab, page and scene-state events, then finishes this screen.
     * Only onShowError passes true for hasExport; the close button and the punch-in back path pass
     * false.
     */
    private fun finishToMain(hasExport: Boolean) {
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(SceneState(hasExport, scene))
        finish()
    }

    private fun openSubmitSetting() {
        val intent = Intent(this, FormSubmitSettingActivity::class.java)
        intent.putExtra("scene", scene)
        startActivity(intent)
    }

    /**
     * The settings dialog gets the scene as JSON; when it reports back, the returned scene
     * replaces the working copy and a new preview link is requested. The dismiss listener is
     * attached after 500 ms because show() commits the fragment asynchronously and its dialog may
     * not exist yet; if it is still null then, the music is not restarted on dismiss.
     */
    private fun showChangeTitleDialog() {
        scene?.let {
            val settingJson = JsonUtils.toJson(it)
            val sceneSettingFragment = SceneSettingFragment.newInstance(settingJson) { isShared, newScene, _, _ ->
                scene = newScene
                requestForm()
            }
            sceneSettingFragment.show(supportFragmentManager, SceneSettingFragment.TAG)
            ViewUtils.postDelayed(500) {
                sceneSettingFragment.dialog?.setOnDismissListener {
                    postStartBgm()
                }
            }
            resetAudioFocus()
        }
    }

    private fun openChangeStyle() {
        val intent = Intent(this, FormChangeStyleActivity::class.java)
        // Request code 502 is handled in onActivityResult.
        startActivityForResult(intent, 502)
    }

    /**
     * With a null scene the picker opens with no extras; the result returns under request code
     * 501.
     */
    private fun openMusicSelect() {
        val postCard = RouterUtils.buildPostcard("/materials/music/select")
        scene?.let {
            postCard.withString("music", it.bgAudio)
            postCard.withSerializable("scene", scene)
            postCard.withInt("file_type", 2)
            it.topicId?.let { topicId ->
                postCard.withLong("topicId", topicId.toLong())
            }
            postCard.withInt("product_type", 11)
        }
        postCard.navigation(this, 501)
    }

    /**
     * Only RESULT_OK results are handled. 501 stores the music and saves without refreshing
     * images, 502 applies the chosen style and saves with refresh, and 5501 only sets
     * isRedpackSwitch on the scene without saving.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                501 -> {
                    data?.run {
                        applyMusicResult(data)
                        requestPageData(false)
                    }
                }
                502 -> {
                    val previewStyle = data?.getSerializableExtra("lp_style")
                            as FormPreviewStyle?
                    if (previewStyle != null) {
                        applyPreviewStyle(previewStyle)
                    }
                }
                5501 -> {
                    scene?.isRedpackSwitch = true
                }
            }
        }
    }

    /**
     * The background color is applied before the attribute styles, and the save runs even when the
     * style carries neither.
     */
    private fun applyPreviewStyle(style: FormPreviewStyle) {
        style.bgColor?.let {
            applyBgColor(it)
        }
        style.attrs?.let {
            applyAttrStyles(it)
        }
        requestPageData(true)
    }

    /**
     * Codes other than the four listed are ignored, as are null entries.
     */
    private fun applyAttrStyles(attrs: List<FormStyleAttr?>) {
        attrs.forEach { attr ->
            if (attr != null) {
                // A null propMap skips only this attr; the rest of the list is still applied.
                if (attr.propMap == null) {
                    return@forEach
                }
                when (attr.code) {
                    "skin_form" -> applyFormStyle(attr.propMap!!)
                    "skin_textField" -> applyTextFieldStyle(attr.propMap!!)
                    "skin_text" -> applyTextStyle(attr.propMap!!)
                    "skin_btn" -> applyButtonStyle(attr.propMap!!)
                }
            }
        }
    }

    /**
     * For each non-cover element of type "6", both the shared formStyle button and the element's
     * own css get the colors, so the shared style is written once per matching element with the
     * same values. If no element matches, the shared button style stays unchanged. Null map values
     * keep existing colors.
     */
    private fun applyButtonStyle(map: FormStyleAttrPropMap) {
        getElements()?.forEach {
            if (it != null && it.type == "6" && it.pageIndex != "cover") {
                ensureFormStyle()?.button?.run {
                    map.btn_bg_color?.let { backgroundColor = it }
                    map.btn_font_color?.let { color = it }
                }
                it.css?.run {
                    map.btn_font_color?.let { color = it }
                    map.btn_bg_color?.let { backgroundColor = it }
                }
            }
        }
    }

    /**
     * The text background is assigned even when map.text_bg_color is null, which clears it, while
     * colors are only set when present. The shared content color is written only while visiting a
     * matching element whose css is not null.
     */
    private fun applyTextStyle(map: FormStyleAttrPropMap) {
        getElements()?.forEach {
            if (it != null && (it.type == "7" || it.type == "lpHeadFormTitle" || it.type == "lpHeadFormDes")
                    && it.pageIndex != "cover") {
                it.css?.run {
                    map.text_color?.let { color = it }
                    ensureFormStyle()?.content?.run {
                        map.text_color?.let { color = it }
                    }
                    backgroundColor = map.text_bg_color
                }
            }
        }
    }

    /**
     * Returns the elements of the first page only. Example: with three pages, the elements of
     * index 0 come back; a null or empty page list gives null.
     */
    fun getElements(): MutableList<ElementBean>? {
        return pageList?.list?.run {
            if (size > 0) {
                this[0]?.elements
            } else {
                null
            }
        }
    }

    /**
     * Unlike the button style, the shared input style is updated even when no element matches the
     * core form types.
     */
    private fun applyTextFieldStyle(map: FormStyleAttrPropMap) {
        getElements()?.forEach {
            if (it != null && FormInfoConverter.instance.isCoreFormType(it.type)
                    && it.pageIndex != "cover") {
                it.css?.run {
                    map.textField_txt_color?.let { color = it }
                    map.textField_bg_color?.let { backgroundColor = it }
                }
            }
        }
        ensureFormStyle()?.input?.run {
            map.textField_txt_color?.let { color = it }
            map.textField_bg_color?.let { backgroundColor = it }
        }
    }

    /**
     * Each matching element gets the title color on properties.formRelevant.title.css and border
     * values on its own css, and the shared formStyle then gets the same values. Bold is only ever
     * set: a title_bold other than "1" leaves the current weight as it was.
     */
    private fun applyFormStyle(map: FormStyleAttrPropMap) {
        getElements()
                ?.forEach {
                    if (it != null && FormInfoConverter.instance.isFormType(it.type)
                            && it.pageIndex != "cover") {
                        it.properties?.run {
                            formRelevant?.title?.run {
                                css?.run {
                                    map.form_title_color?.let { color = it }
                                    if (map.title_bold == "1") {
                                        fontWeight = "bold"
                                    }
                                }
                            }
                        }
                        it.css?.run {
                            map.form_border_color?.let { borderColor = it }
                            map.form_border_radian?.let { borderRadius = it }
                            map.form_border_width?.let { borderWidth = it }
                            map.form_border_style?.let { borderStyle = it }
                        }
                    }
                }
        ensureFormStyle()?.run {
            title?.run {
                map.form_title_color?.let { color = it }
                if (map.title_bold == "1") {
                    fontWeight = "bold"
                }
            }
            border?.run {
                map.form_border_color?.let { borderColor = it }
                map.form_border_radian?.let { borderRadius = it }
                map.form_border_width?.let { borderWidth = it }
                map.form_border_style?.let { borderStyle = it }
            }
        }
    }

    /**
     * Stores the color on the scene, then on the properties of every non-cover element of type
     * "3".
     */
    private fun applyBgColor(color: String) {
        scene?.bgColor = color
        getElements()?.run {
            forEach {
                if (it != null && it.type == "3" && it.pageIndex != "cover") {
                    it.properties?.bgColor = color
                }
            }
        }
    }

    /**
     * Creates formStyle on the first page's properties the first time it is needed, with five
     * empty CssBean parts so that later writes have a target. An existing formStyle is returned as
     * is, so any null part in it is skipped by the callers' safe calls. Returns null when there
     * are no pages or the first page has no properties.
     */
    private fun ensureFormStyle(): FormStyle? {
        pageList?.list?.run {
            if (size > 0) {
                get(0).properties?.run {
                    if (formStyle == null) {
                        formStyle = FormStyle().apply {
                            border = CssBean()
                            input = CssBean()
                            title = CssBean()
                            content = CssBean()
                            button = CssBean()
                        }
                    }
                    return formStyle
                }
            }
        }
        return null
    }

    /**
     * A missing extra sets bgAudio to null.
     */
    private fun applyMusicResult(data: Intent) {
        scene?.bgAudio = data.getStringExtra("musicJSONString")
    }

    /**
     * Copies only propMap and property into the existing scene, so other local edits survive a
     * reload; a null result clears both fields. The ad label is then recomputed from the new
     * property.
     */
    override fun onSceneLoaded(scene: Scene?) {
        this.scene?.propMap = scene?.propMap
        this.scene?.property = scene?.property
        goAdsPreviewView.text = if (hasAdRemoval()) "去广告中" else "去广告"
        dismissLoading()
    }

    private fun onPublishClick() {
        publish()
    }

    /**
     * The loading message stays until a failure callback or dismissLoading3 hides it.
     */
    private fun publish() {
        showLoadingWithMsg("发布中...")
        presenter(this).publishScene(scene?.id ?: "")
    }

    /**
     * The query parameters are added with "?" onto whatever link the presenter returned.
     */
    private fun loadLink(link: String?) {
        webView.loadUrl("$link?appclient=true&platform=1")
    }

    /**
     * Shows the illegal-words dialog with the returned info and hides loading.
     */
    override fun getTmpLinkFail(info: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, info)
        dismissLoading()
    }

    /**
     * true publishes the current pages for the scene id, and does nothing when the id is null;
     * false requests a new preview link.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            scene?.id?.let {
                presenter(this).publishPages(it, pageList!!, visible)
            }
        } else {
            requestForm()
        }
    }

    override fun setPublishEnabled(enabled: Boolean) {
        requestForm()
    }

    /**
     * Any SceneReloadEvent triggers a reload; the event's contents are not read.
     */
    @Subscribe fun onEvent(@Suppress("UNUSED_PARAMETER") event: SceneReloadEvent) {
        reloadScene()
    }

    /**
     * The string id is converted with toLong, which throws NumberFormatException for a non-numeric
     * id.
     */
    private fun reloadScene() {
        scene?.let {
            showLoading()
            it.id?.let { it1 -> presenter(this).loadScene(it1.toLong()) }
        }
    }

    /**
     * refreshImage is true after a style change and false after a music change.
     */
    private fun requestPageData(refreshImage: Boolean) {
        showLoading()
        scene?.let { presenter(this).saveScene(it, refreshImage) }
    }

    /**
     * Stops receiving events before the web view is destroyed, so a late reload event cannot reach
     * a destroyed view.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        WebViewUtils.destroyTbsWebView(webView)
        super.onDestroy()
    }

    /**
     * Pauses the page and takes back audio focus while the screen is hidden; onResume restarts the
     * page music.
     */
    override fun onPause() {
        super.onPause()
        webView.onPause()
        resetAudioFocus()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        postStartBgm()
    }

    /**
     * An open audit status view is closed first. Otherwise a punch-in launch goes to the main
     * screen, and any other launch returns the scene and page list as RESULT_OK and posts an empty
     * SceneState before closing.
     */
    override fun onBackPressed() {
        if (auditStatusView.isVisible()) {
            auditStatusView.hide()
        } else if (fromPunchIn) {
            finishToMain(false)
        } else {
            val data = Intent()
            data.putExtra("scene", scene)
            data.putExtra("lp_page_list", pageList)
            setResult(Activity.RESULT_OK, data)
            EventBus.getDefault().post(SceneState())
            super.onBackPressed()
        }
    }

    override fun onLoadFail(info: String?) {
        dismissLoading()
        showError(info)
    }

    /**
     * A toast is shown only for a normal user with a non-empty message; the audit status is then
     * checked and the screen routes to main with hasExport true.
     */
    override fun onShowError(errorInfo: String?) {
        dismissLoading()
        if (AccountManager.getInstance().isNormalUser() && !StringUtils.isEmpty(errorInfo)) {
            ViewUtils.showToast(errorInfo)
        }
        PublishUtils.checkAuditStatus(scene?.id ?: "", 9)
        finishToMain(true)
    }

    /**
     * Requesting and then at once abandoning focus while music is playing sends a focus loss to
     * the current player, which stops it if it listens for focus changes; nothing happens when no
     * music is active.
     */
    private fun resetAudioFocus() {
        val audioManager = this@FormPreviewActivity.getSystemService(Context.AUDIO_SERVICE)
                as AudioManager?
        if (audioManager != null && audioManager.isMusicActive) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN)
            audioManager.abandonAudioFocus(null)
        }
    }

    /**
     * The one-second delay gives the page time to be ready before EQX.startBgm is called through a
     * javascript: URL.
     */
    private fun postStartBgm() {
        webView.postDelayed({
            webView.loadUrl("javascript:EQX.startBgm()")
        }, 1000)
    }

    /**
     * Adds nothing to WebChromeClient; it is the client set in initWebView.
     */
    class PreviewChromeClient : WebChromeClient()
}
