/*
 * Previews a saved ebook scene in a WebView and lets the user change its page flip and music
 * before publishing. Scene and EbookSetting arrive as intent extras. The flip menu and the music
 * selector write into setting.properties, and savePropertiesAndRefresh sends the properties
 * through EbookPreviewPresenter. Among the EbookPreviewView methods, showProgress reloads the
 * preview, hideProgress marks the scene published and leaves for the main screen, and the fail
 * methods show an error. Pressing back asks for confirmation, then calls deleteEbook before
 * finishing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Music
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityEbookPreviewBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.EbookMusic
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.EbookSetting
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.flip.EbookPageFlipMenu
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.net.ServerUrls
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import res.R
import app.router.RouterUtils
import state.PageSelectEvent
import state.PublishStateEvent
import state.TabSwitchEvent
import app.util.Logger
import app.util.ViewUtils

/**
 * 翻页电子书预览 Preview页面
 */
class EbookPreviewActivity : BaseActivity<EbookPreviewPresenter>(), EbookPreviewView, View.OnClickListener {

    /**
     * Reports URLs that contain one fixed path as handled, so the page cannot navigate to them.
     * Every other URL gets the default handling.
     */
    class PreviewWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            url?.let {
                if (url.contains("app.vendor.example/awaken/app")) {
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(webView, url)
        }
    }

    private val binding: ActivityEbookPreviewBinding by ActivityViewBinding(ActivityEbookPreviewBinding::class.java, this)
    /**
     * Both extras are null when the intent lacks them, so every use below goes through a null-safe
     * call or a fallback value.
     */
    private val scene: Scene? by intentExtra(this, "scene", null)
    private val setting: EbookSetting? by intentExtra(this, "work_setting", null)

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)

        WebViewUtils.configureTbsWebView(binding.wvPreview)
        binding.wvPreview.webViewClient = PreviewWebViewClient()
        loadPreviewUrl()

    }

    override fun setListener() {
        binding.apply {
            ivBack.setOnClickListener(this@EbookPreviewActivity)
            tvPublish.setOnClickListener(this@EbookPreviewActivity)
            llPageFlip.setOnClickListener(this@EbookPreviewActivity)
            llMusic.setOnClickListener(this@EbookPreviewActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 217 is the request code that openMusicSelector passes to navigation, so this branch
            // handles the selector's result. A missing or non-numeric musicId such as "abc"
            // becomes id 0, while "42" becomes 42.
            217 -> {
                val musicId = data?.getStringExtra("musicId")
                val musicName = data?.getStringExtra("musicName")
                val musicPath = data?.getStringExtra("musicPath")
                // A missing music object is created first. If setting or properties is null,
                // nothing is updated.
                setting?.properties?.apply { if (music == null) music = EbookMusic() }?.music?.apply {
                    url = musicPath
                    this.data = Music().apply {
                        id = musicId?.toIntOrNull() ?: 0
                        name = musicName
                        title = musicName
                        path = musicPath
                    }
                }
                // Runs even when no music was written. It does nothing when setting or properties
                // is null.
                savePropertiesAndRefresh()
            }
        }
    }

    override fun onBackPressed() {
        // Only the confirm action does anything. It deletes the ebook by the setting's ebookId (0
        // when setting is null), finishes through the default back handling, then destroys the
        // WebView.
        EqxiuCommonDialog.createDialog(
            supportFragmentManager,
            null,
            "有未保存的修改，确定退出生成电子画册？",
            onConfirm = {
                saveEbook()
                super.onBackPressed()
                WebViewUtils.destroyTbsWebView(binding.wvPreview)
            }
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.ll_page_flip -> openPageFlipMenu()
            R.id.ll_music -> openMusicSelector()
            R.id.tv_publish -> publish()
        }
    }

    override fun showPreviewUrl(url: String?) {
        // The url is handed to the IllegalWordsUtils dialog, not loaded into the WebView.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, url)
    }

    override fun showProgress() {
        // Reloads the whole preview page from the scene id.
        loadPreviewUrl()
    }

    override fun hideProgress() {
        // The scene is flagged as published and given works type 5 before exitToMain, which puts
        // this same scene into the PublishStateEvent.
        scene?.apply {
            setPublish(true)
            worksType = 5
        }
        exitToMain()
    }

    override fun saveEbookSettingFail(msg: String?) {
        showError(msg)
    }

    override fun publishFail(msg: String?) {
        showError(msg)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug("onConfigurationChanged")
    }

    override fun onPause() {
        super.onPause()
        // Pausing the activity also pauses the WebView and runs releaseAudioFocus. onResume only
        // resumes the WebView.
        binding.wvPreview.onPause()
        releaseAudioFocus()
    }

    override fun onResume() {
        super.onResume()
        binding.wvPreview.onResume()
    }

    override fun createPresenter(): EbookPreviewPresenter {
        return EbookPreviewPresenter()
    }

    private fun loadPreviewUrl() {
        // Used both at start and from showProgress, so each call loads the page again.
        binding.wvPreview.loadUrl("${ServerUrls.h2ShareUrl}${scene?.id}?pre=true")
    }

    private fun openMusicSelector() {
        // The selector opens with the stored music as JSON, or null when none is set. Its result
        // comes back to onActivityResult under request code 217.
        RouterUtils
            .buildPostcard("/materials/music/select")
            .withInt("product_type", 18)
            .withString("music", getMusicJson())
            .navigation(this, 217)
    }

    private fun openPageFlipMenu() {
        // Nothing opens when setting or properties is null. Inside apply, this.flip and this.type
        // are the properties' fields, while the lambda's flip and type are the menu's result. The
        // callback stores them and saves at once.
        setting?.properties?.apply {
            val menu = EbookPageFlipMenu()
            menu.setFlip(flip)
            menu.setType(type)
            menu.setCallback { flip, type ->
                this.flip = flip
                this.type = type
                savePropertiesAndRefresh()
            }
            menu.show(supportFragmentManager, EbookPageFlipMenu.tag)
        }
    }

    private fun getMusicJson(): String? {
        // The return inside apply leaves the function. So JSON with url and name is built only
        // when every link from setting down to the music data is non-null; otherwise the result is
        // null.
        setting?.properties?.music?.data?.apply {
            val musicObject = JSONObject()
            musicObject.put("url", path)
            musicObject.put("name", name)
            return musicObject.toString()
        }
        return null
    }

    private fun exitToMain() {
        // The WebView is destroyed before leaving. The three events then go to the default
        // EventBus for any subscribers, and the publish event carries the scene as hideProgress
        // left it.
        WebViewUtils.destroyTbsWebView(binding.wvPreview)

        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(PublishStateEvent(true, scene))
        finish()
    }

    // 释放音频焦点
    private fun releaseAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager != null && audioManager.isMusicActive()) {
            var result = AudioManager.AUDIOFOCUS_REQUEST_FAILED
            // Runs only while music is active. It asks for full audio focus up to ten times and
            // stops at the first grant. The request sends a focus loss to the current holder, and
            // abandoning right after gives the focus up again.
            for (i in 1..10) {
                result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    break
                }
            }

            audioManager.abandonAudioFocus(null)
        }
    }

    private fun publish() {
        setting?.apply {
            // Share properties are refreshed on setting before it is sent, so the saved setting
            // carries them. With no setting, a retry toast is shown instead.
            updateSharePropertiesStr()
            presenter(this@EbookPreviewActivity).saveEbookSetting(this)
        } ?: ViewUtils.showToast(R.string.retry_for_error)
    }

    private fun savePropertiesAndRefresh() {
        setting?.properties?.apply {
            // A null scene sends an empty id.
            presenter(this@EbookPreviewActivity).updateEbookProperties(scene?.id ?: "", this)
        }
    }

    private fun saveEbook() {
        // With no setting, id 0 is sent.
        presenter(this).deleteEbook(setting?.ebookId ?: 0L)
    }

}
