/*
 * Shows one scene's form-data analysis page in a WebView and lets the user share it. initData
 * reads sceneId and the optional sceneCode from the intent and builds the share link. It then
 * configures the WebView, copies the stored JSESSIONID into the WebView cookie store and loads the
 * page. The right title-bar action asks the presenter to delete messages for the scene, then opens
 * the share dialog with the prepared link. Back steps through WebView history first and leaves for
 * the main screen only when none remains.
 */
package cn.talbenia.eqxiu.module.work.formdata.view

import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.formdata.MsgDeletePresenter
import app.net.ServerUrls
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.util.SessionCookies
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog
import cn.talbenia.eqxiu.lib.common.util.MainRouter

class ReportAnalyseActivity : BaseActivity<MsgDeletePresenter>() {
    /**
     * The share link uses this prefix, and the URL loaded in initData repeats the same base and
     * path inline.
     */
    private val analysisUrlPrefix: String = "${ServerUrls.webHomeUrl}fs/data/analysis?id="
    private val tag = ReportAnalyseActivity::class.java.simpleName

    private lateinit var titleBar: TitleBar
    private lateinit var wvContent: WebView
    private var sceneId: String? = null
    private var sceneCode: String? = null
    private lateinit var shareUrl: String

    private fun initWebView() {
        wvContent.webChromeClient = WebChromeClient()
        val settings = wvContent.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        settings.blockNetworkImage = false
        settings.allowUniversalAccessFromFileURLs = true
    }

    /**
     * Clears session cookies first. Only when both the stored JSESSIONID and its domain are
     * non-empty does it set a JSESSIONID cookie for that domain, so the page request carries the
     * app session; if either is missing, no session cookie is set. Returns true in every case.
     */
    private fun syncCookies(): Boolean {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        // 获取存储的JSESSIONID
        val jSessionId: String? = SessionCookies.getJsessionId()
        // 获取存储的作用域
        val domain: String? = SessionCookies.getCookieDomain()

        if (!TextUtils.isEmpty(jSessionId) && !TextUtils.isEmpty(domain)) {
            cookieManager.setCookie(domain, "JSESSIONID=$jSessionId; domain=$domain")
        }
        return true
    }

    /**
     * Uses wvContent, which initViews assigns, so it must run after initViews or the lateinit
     * access throws.
     */
    override fun initData(bundle: Bundle?) {
        sceneId = intent.getStringExtra("sceneId")
        sceneCode = intent.getStringExtra("sceneCode")
        // With sceneCode empty, sceneId 42 gives ...analysis?id=42&source=app&isappinstalled=0;
        // otherwise &code=<sceneCode> is inserted after the id. A null sceneId is written into the
        // string as the text null.
        shareUrl = if (TextUtils.isEmpty(sceneCode)) {
            "$analysisUrlPrefix$sceneId&source=app&isappinstalled=0"
        } else {
            "$analysisUrlPrefix$sceneId&code=$sceneCode&source=app&isappinstalled=0"
        }

        initWebView()
        // Cookies are set before loadUrl so the first request already sends them. The loaded URL
        // uses from=app and no code parameter, unlike shareUrl.
        syncCookies()
        val url = "${ServerUrls.webHomeUrl}fs/data/analysis?id=$sceneId&from=app"
        wvContent.loadUrl(url)
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ResourceIds.title_bar)
        wvContent = findViewById(ResourceIds.wv_content)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }
        titleBar.setRightTextClickListener {
            // The click is ignored when ViewUtils.isFastClick(500) returns true.
            if (ViewUtils.isFastClick(500)) {
                return@setRightTextClickListener
            }

            // deleteMsg is called only when sceneId is non-null, but the share dialog opens either
            // way.
            sceneId?.let { presenter(this).deleteMsg(it) }
            showShareDialog()
        }
    }

    private fun showShareDialog() {
        val shareDialogFragment = CommonShareDialog()
        val shareBundle = Bundle()
        val shareTitle = "示例工坊|表单数据统计报表，点击查看"
        val shareDesc = "专业数据统计与数据分析，尽在示例工坊表单"
        shareBundle.putString("share_desc", shareDesc)
        shareBundle.putString("share_title", shareTitle)
        if (!TextUtils.isEmpty(shareUrl)) {
            shareBundle.putString("share_url", shareUrl)
        } else {
            shareBundle.putString("share_url", "cn.talbenia.eqxiu")
        }
        shareBundle.putString("sceneId", null)

        shareDialogFragment.arguments = shareBundle
        shareDialogFragment.setContext(context)
        shareDialogFragment.show(supportFragmentManager, tag)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_form_analyse
    }

    /**
     * Steps back inside the WebView while it has history; otherwise asks MainRouter to open the
     * main screen and then runs the default back handling.
     */
    override fun onBackPressed() {
        if (wvContent.canGoBack()) {
            wvContent.goBack()
        } else {
            MainRouter.instance.navigateToMain()
            super.onBackPressed()
        }
    }

    override fun createPresenter(): MsgDeletePresenter = MsgDeletePresenter()

    companion object
}
