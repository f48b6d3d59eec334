/*
 * Drives a preview screen for a long-page scene. It shows the first page of a PageListBean in a
 * TBS WebView and lets the user restyle it, change music, pick an effect, stamp a picture
 * watermark on its images, edit scene settings, and then publish or go back. Edits change the
 * Scene and page beans in place, and the flags styleChanged, contentUpdated and effectChanged
 * record what still has to be saved. The LpPreviewView callbacks, such as setSaveEnabled,
 * setButtonsEnabled and showPage, carry each save on to its next step. Scenes with bizType 302 are
 * previewed from a locally written HTML file, other scenes from a fetched link, and watermark
 * history is kept as JSON in preferences.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.preview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView
import cn.talbenia.eqxiu.lib.common.audit.AuditingView
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WatermarkBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.LpFormStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.StyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.StyleDetailBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.lib.common.util.UrlLoadingWebViewClient
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.EditorEffectActivity
import cn.talbenia.eqxiu.module.editor.h5s.lp.style.LpChangeStyleActivity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

import state.PageSelectEvent
import state.SceneEditState
import state.SceneRefreshEvent
import state.TabSwitchEvent

import app.res4.AnimRes
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.ViewIds

import app.util.Base64Util
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import app.util.BackgroundTask
import app.image.ImageLoader
import app.layout.WidgetUtils
import app.redpacket.WordArtHelper
import app.h5.PageTemplates
import app.router.RouterUtils
import account.AccountManager
import data.PageListHolder

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.select.Elements

/**
 * Every clickable control except the save-local button and the title bar back button is routed
 * through onClick; the two lists use item touch listeners set up in setListener.
 */
class LpPreviewActivity : BaseActivity<LpPreviewPresenter>(), LpPreviewView, View.OnClickListener {

    /**
     * The scene's pages. Only the first page is read and edited here, through getFirstPage and
     * getElements, and its JSON feeds both the save calls and the local preview file.
     */
    private var pageList: PageListBean? = null
    /**
     * URL of the watermark image currently applied. An empty string means no watermark, which is
     * also what makes the header row of LpWatermarkAdapter show as selected.
     */
    private var watermarkUrl: String = ""
    /**
     * Local path of the logo picked for a new watermark; empty when none is picked. Saving a
     * watermark needs either this or a non-empty name.
     */
    private var watermarkPicPath: String = ""
    /**
     * Pixel size of the last captured watermark bitmap. saveWatermarkImage writes it; it is copied
     * into the new history entry and into the spcent parameter of the image sources.
     */
    private var watermarkWidth = 0
    private var watermarkHeight = 0
    private lateinit var tvChangeStyle: TextView
    private lateinit var ivHide: View
    private lateinit var titleBar: TitleBar
    private lateinit var llStyleContainer: View
    private lateinit var llStyleControl: View
    private lateinit var rvStyles: RecyclerView
    private lateinit var avAudit: AuditingView
    private lateinit var wvContent: WebView
    private lateinit var tvLpEffects: TextView
    private lateinit var tvLpComment: TextView
    private lateinit var tvChangeTitle: TextView
    private lateinit var tvChangeMusic: LinearLayout
    private lateinit var tvSaveLocal: View
    private lateinit var llPublish: View
    private lateinit var llAllTemplate: View

    /**
     * Watermark history shown in rvWatermark. Index 0 is the type 0 header entry with no URL, and
     * each uploaded watermark is inserted at index 1, so newer entries come first.
     */
    private lateinit var watermarkBean: ArrayList<WatermarkBean>

    /**
     * Snapshot of all pages taken in initData before any edit; resetStyle parses it again to undo
     * applied styles.
     */
    private var allPageJson: String? = null

    private var scene: Scene? = null
    /**
     * Set when a style or music change touched the Scene itself. publishOrSave then saves the
     * scene before anything else, and setSaveEnabled clears the flag.
     */
    private var styleChanged = false
    /**
     * Set through setPendingUpdate when a watermark change altered image sources. publishOrSave
     * and setSaveEnabled then save the pages, and setButtonsEnabled clears the flag.
     */
    private var contentUpdated = false
    private var selectedStyle: SampleBean? = null
    /**
     * Becomes true once the default style is restored, and is returned to the caller under
     * "reverted" in onBackPressed.
     */
    private var styleReverted = false
    /**
     * sourceId of the highlighted style. -1 matches the default entry added in showSamples, so
     * that entry starts out highlighted.
     */
    private var selectedSourceId = -1

    private var styleAdapter: LpStyleAdapter? = null

    private var waterAdapter: LpWatermarkAdapter? = null

    /**
     * Set by applyEffect so that the next setButtonsEnabled call refreshes the preview from a new
     * link. It is cleared there, or in saveLpScenePagesFail.
     */
    private var effectChanged = false
    private var effects: EffectBean? = null
    private lateinit var tvEffectConfirm: TextView
    private lateinit var llSetPageSpecial: View
    private lateinit var ivWatermarkHide: View
    private lateinit var llWatermarkAdd: View
    private lateinit var llWatermarkControl: View
    private lateinit var ivWatermarkClose: View
    private lateinit var ivWatermarkSave: View
    private lateinit var llWatermarkSet: View
    private lateinit var tvOpenWatermark: TextView
    private lateinit var llAddWatermarkPic: View
    private lateinit var flWatermarkPic: View
    private lateinit var ivDeleteWatermarkPic: ImageView
    private lateinit var ivPreviewPic: ImageView
    private lateinit var ivWatermarkPic: ImageView
    private lateinit var tvPreviewName: TextView
    private lateinit var etWatermarkName: EditText
    private lateinit var llPreviewWatermark: LinearLayout
    private lateinit var tvGoAdsPreview: TextView
    private lateinit var asv: AuditStatusView
    private lateinit var rvWatermark: RecyclerView
    private lateinit var flPicWatermark: View
    /**
     * Returns the new-watermark form to its empty state: no picked logo, an empty name, and the
     * add-picture tile shown in place of the picked image.
     */
    private fun resetWatermarkPic() {
        watermarkPicPath = ""
        ivPreviewPic.setImageResource(0)
        etWatermarkName.setText("")
        llAddWatermarkPic.visibility = View.VISIBLE
        flWatermarkPic.visibility = View.GONE
        ivDeleteWatermarkPic.visibility = View.GONE
        llAddWatermarkPic.setBackgroundResource(DrawableRes.shape_bg_246dff_al10_r4)
    }

    /**
     * Shows the style list with a slide-in and marks its tab as selected. showWatermarkPanel does
     * the same for the watermark list, and both use the shared llStyleContainer.
     */
    private fun showStylePanel() {
        llStyleContainer.visibility = View.VISIBLE
        llStyleControl.visibility = View.VISIBLE
        val inAnim = AnimationUtils.loadAnimation(this, AnimRes.base_slide_in_from_bottom)
        llStyleControl.startAnimation(inAnim)
        tvChangeStyle.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_lp_change_style_new_selected, 0, 0)
        tvChangeStyle.setTextColor(ViewUtils.getColor(ColorRes.main_color))
    }

    /**
     * Copies the text colour found in the inline style of the component's HTML content into its
     * css, so copyStyleToElements spreads it later. For content <div
     * style="font-size:14px;color:#333">, css.color becomes "#333". Content with no colour is left
     * alone, and so is an "inherit" value in any letter case and with surrounding spaces.
     */
    private fun normalizeColor(style: StyleDetailBean?) {
        if (style == null) return
        val comp = style.baseComp ?: return
        val color = extractColor(comp.content)
        if (StringUtils.isEmpty(color)) return
        val lower = color!!.toLowerCase()
        if (lower.trim() != "inherit") {
            comp.css?.color = color
        }
    }

    private fun showWatermarkPanel() {
        llWatermarkControl.visibility = View.VISIBLE
        llStyleContainer.visibility = View.VISIBLE
        val inAnim = AnimationUtils.loadAnimation(this, AnimRes.base_slide_in_from_bottom)
        llWatermarkControl.startAnimation(inAnim)
        tvOpenWatermark.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_lp_pic_watermark_selected, 0, 0)
        tvOpenWatermark.setTextColor(ViewUtils.getColor(ColorRes.main_color))
    }

    /**
     * Calls EQX.startBgm() in the page one second later. This is used on resume and after the
     * scene setting sheet closes, since both can follow pauseBackgroundMusic.
     */
    private fun reloadPreviewDelayed() {
        wvContent.postDelayed({ startBgm(this) }, 1000L)
    }

    /**
     * Handles request code 10 from the picture picker. Only image_from_type 1, the default when
     * the extra is missing, and 4 read the "path" extra. Any other type, or an empty path, shows a
     * failure toast. The decoded bitmap is then checked in onPickedBitmap.
     */
    private fun handlePickedImage(data: Intent?) {
        if (data == null) return
        val fromType = data.getIntExtra("image_from_type", 1)
        val path: String?
        if (fromType == 1) {
            path = data.getStringExtra("path")
        } else if (fromType == 4) {
            path = data.getStringExtra("path")
        } else {
            path = null
        }
        if (StringUtils.isEmpty(path)) {
            ViewUtils.showToast("图片添加失败,请重新选择")
            return
        }
        ImageLoader.loadBitmapCallback(this, path) { bitmap -> onPickedBitmap(this, path, bitmap) }
    }

    /**
     * Uploads the captured watermark file. On success it records the returned URL as a new history
     * entry, stamps it on the page images, refreshes the preview, closes the watermark panels and
     * clears the form.
     */
    private fun uploadWatermark(url: String) {
        showLoadingWithMsg("图片上传中...")
        CloudUploader.uploadImage(url, object : UploadCallback<String> {
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }

            override fun onUploaded(t: String?, fileSize: Long) {
                dismissLoading()
                if (!TextUtils.isEmpty(t)) {
                    watermarkUrl = t.toString()
                    if (TextUtils.isEmpty(watermarkUrl)) return
                    // An empty history gets its header entry first, so the new entry at index 1
                    // always comes after it.
                    if (watermarkBean.size == 0) {
                        watermarkBean.add(WatermarkBean().apply { type = 0 })
                    }
                    watermarkBean.add(1, WatermarkBean().apply {
                        waterMarkUrl = this@LpPreviewActivity.watermarkUrl
                        watermarkWidth = this@LpPreviewActivity.watermarkWidth
                        watermarkHigh = this@LpPreviewActivity.watermarkHeight
                    })
                    try {
                        // Caps the history at 11 entries, the header plus ten. With 11 entries,
                        // the insert above makes 12, and the oldest, now at index 11, is dropped.
                        if (watermarkBean.size >= 12) {
                            watermarkBean.removeAt(11)
                        }
                    } catch (e: Exception) {
                    }
                    // The whole list, header included, is saved under "watermark_json" and read
                    // back in initData, so the history persists between visits.
                    PreferenceUtils.putCommString("watermark_json", JsonUtils.toJson(watermarkBean))
                    // Marks the pages as changed, so publishOrSave saves them before publishing or
                    // leaving.
                    setPendingUpdate(true)
                    applyWatermarkToElements(watermarkUrl, watermarkWidth)
                    refreshPreview()
                    hideWatermarkPanel()
                    // The new-watermark form is open while saving, so this toggle closes it.
                    toggleWatermarkSetPanel()
                    getWatermarkAdapter()?.notifyDataSetChanged()
                    resetWatermarkPic()
                } else {
                    llAddWatermarkPic.setBackgroundResource(DrawableRes.shape_bg_246dff_al10_r4)
                    ViewUtils.showToast("上传失败，请重试")
                    dismissLoading()
                }
            }
        })
    }

    /**
     * Returns the form style kept on the first page's properties. On first use it is created with
     * empty border, input, title and content CssBeans, so applyFormStyle can fill them. Gives null
     * when there is no first page or it has no properties.
     */
    private fun getFormStyle(): FormStyle? {
        pageList?.list?.let {
            if (it.size > 0) {
                val properties = it[0]?.properties
                if (properties != null) {
                    if (properties.formStyle == null) {
                        val formStyle = FormStyle()
                        formStyle.border = CssBean()
                        formStyle.input = CssBean()
                        formStyle.title = CssBean()
                        formStyle.content = CssBean()
                        properties.formStyle = formStyle
                    }
                    return properties.formStyle
                }
            }
        }
        return null
    }

    private fun getSceneId(): Long? {
        val j = scene
        if (j != null) {
            val id = j.id
            if (id != null) {
                return id.toLong()
            }
        }
        return null
    }

    /**
     * Scans each element's style attribute for a colour declaration and returns the first
     * non-empty value. Declarations are split on ";" and then on ":", and the key is trimmed and
     * lowercased. So " Color: red" matches, while "background-color" does not. The value is
     * returned as written after the colon.
     */
    private fun findColorInElements(elements: Elements?): String? {
        elements?.let {
            for (e in it) {
                val style = e.attr("style")
                val styles = style?.split(";")
                styles?.forEach { s ->
                    val item = s.split(":")
                    if (item.size > 1) {
                        val key = item[0].trim().toLowerCase()
                        if (key == "color") {
                            val value = item[1]
                            if (!StringUtils.isEmpty(value)) return value
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Recovers the watermark already on the page. It looks for the first non-decoration image
     * whose source contains "image_key/", takes the text between "image_key/" and "/gravity", and
     * Base64-decodes it into watermarkUrl. This reverses applyWatermarkToElements; a source that
     * fails to parse is skipped.
     */
    private fun loadWatermarkFromElements() {
        val elements = getElements() ?: return
        for (e in elements) {
            if (e.type == LpWidgetType.TYPE_IMAGE.value && e.name != null && !e.name!!.contains("头图装饰") && !e.name!!.contains("页尾装饰")) {
                try {
                    if (e.properties.src != null && e.properties.src!!.contains("image_key/")) {
                        watermarkUrl = e.properties.src!!.split("image_key/").toTypedArray()[1]
                        watermarkUrl = watermarkUrl.split("/gravity").toTypedArray()[0]
                        watermarkUrl = Base64Util.decodeBase64(watermarkUrl)
                        return
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Opens the scene settings sheet with the scene as JSON and pauses music. The result callback
     * replaces the scene and refreshes the preview. The dismiss listener is attached 500 ms later,
     * because a DialogFragment has no dialog until its show transaction has run; if the dialog is
     * still null, no listener is set.
     */
    private fun showSceneSetting() {
        val j = scene ?: return
        val p = SceneSettingFragment.newInstance(JsonUtils.toJson(j)) { publish, scene, videoCoverWork, quadeVik ->
            onSceneSettingResult(this@LpPreviewActivity, publish, scene, videoCoverWork, quadeVik)
        }
        p.show(supportFragmentManager, SceneSettingFragment.TAG)
        ViewUtils.postDelayed(500L) { attachDialogListener(p, this@LpPreviewActivity) }
        pauseBackgroundMusic()
    }

    /**
     * Opens the main route, posts the tab, page and edit-state events carrying this scene and the
     * publish flag, then finishes this screen.
     */
    private fun navigateBackToMain(publish: Boolean) {
        val postcard = RouterUtils.buildPostcard("/main/main")
        postcard.navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(SceneEditState(publish, scene))
        finish()
    }

    /**
     * Opens or closes the style list. The watermark panels are closed first and their tab reset,
     * so only one bottom panel shows at a time; toggleWatermarkPanel mirrors this.
     */
    private fun toggleStylePanel() {
        llWatermarkControl.visibility = View.GONE
        llWatermarkSet.visibility = View.GONE
        tvOpenWatermark.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_lp_pic_watermark, 0, 0)
        tvOpenWatermark.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
        if (llStyleControl.visibility == View.VISIBLE) {
            hideStylePanel()
        } else {
            showStylePanel()
        }
    }

    private fun toggleWatermarkPanel() {
        llStyleControl.visibility = View.GONE
        llWatermarkSet.visibility = View.GONE
        tvChangeStyle.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_lp_change_style_new_unselected, 0, 0)
        tvChangeStyle.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
        if (llWatermarkControl.visibility == View.VISIBLE) {
            hideWatermarkPanel()
        } else {
            showWatermarkPanel()
        }
    }

    /**
     * True when the scene's property JSON turns on any of adSwitch, removeLabel equal to 1,
     * thirdPartyAdRemoval or eqxLogoRemoval. Missing keys read as false, and a null or unparsable
     * property gives false. It only chooses which text tvGoAdsPreview shows.
     */
    private fun hasEndPage(): Boolean {
        val j = scene
        if (j != null && j.property != null) {
            try {
                val propertyObj = JSONObject(scene?.property.toString())
                Logger.info("thirdPartyAdRemoval" + propertyObj.optBoolean("thirdPartyAdRemoval"))
                return propertyObj.optBoolean("adSwitch") || propertyObj.optInt("removeLabel") == 1 ||
                        propertyObj.optBoolean("thirdPartyAdRemoval") || propertyObj.optBoolean("eqxLogoRemoval")
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        return false
    }

    private fun hideKeyboard(editText: EditText) {
        val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun hideStylePanel() {
        llStyleContainer.visibility = View.GONE
        llStyleControl.visibility = View.GONE
        val outAnim = AnimationUtils.loadAnimation(this, AnimRes.base_slide_out_to_bottom)
        llStyleControl.startAnimation(outAnim)
        tvChangeStyle.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_lp_change_style_new_unselected, 0, 0)
        tvChangeStyle.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
    }

    private fun hideWatermarkPanel() {
        llWatermarkControl.visibility = View.GONE
        llStyleContainer.visibility = View.GONE
        val outAnim = AnimationUtils.loadAnimation(this, AnimRes.base_slide_out_to_bottom)
        llWatermarkControl.startAnimation(outAnim)
        tvOpenWatermark.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_lp_pic_watermark, 0, 0)
        tvOpenWatermark.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
    }

    /**
     * Sets up the TBS WebView for the preview. JavaScript is needed for EQX.startBgm(), and file
     * access, including from file URLs, is needed because bizType 302 scenes load from a file
     * under PageTemplates.previewDir. The view's background is made fully transparent.
     */
    private fun setupWebView() {
        wvContent.setInitialScale(100)
        wvContent.setBackgroundColor(Color.TRANSPARENT)
        wvContent.background.alpha = 0
        wvContent.setWebChromeClient(object : WebChromeClient() {})
        wvContent.setHorizontalScrollBarEnabled(false)
        wvContent.setVerticalScrollBarEnabled(false)
        with(wvContent.settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setLoadWithOverviewMode(true)
            databaseEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            displayZoomControls = false
            builtInZoomControls = true
            domStorageEnabled = true
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
            setAllowFileAccessFromFileURLs(true)
        }
        wvContent.setWebViewClient(UrlLoadingWebViewClient(this))
    }

    /**
     * Parses the HTML with Jsoup and looks for a colour on div elements first, then on span
     * elements. Parse errors are logged and give null.
     */
    private fun extractColor(html: String?): String? {
        if (html == null) return null
        try {
            val doc = Jsoup.parse(html)
            var color = findColorInElements(doc.getElementsByTag("div"))
            if (StringUtils.isEmpty(color)) {
                color = findColorInElements(doc.getElementsByTag("span"))
            }
            return color
        } catch (e: Exception) {
            Logger.error(e)
        }
        return null
    }

    /**
     * Acts only while music is playing. It takes audio focus with AUDIOFOCUS_GAIN and gives it
     * back at once; the request tells the current focus holders that they lost focus.
     */
    private fun pauseBackgroundMusic() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager != null && audioManager.isMusicActive) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            audioManager.abandonAudioFocus(null)
        }
    }

    /**
     * Copies the visual css of a style's sample component, plus its animation, onto every element
     * of the given type. With titleOnly, only elements whose properties mark them as a title are
     * changed. The old border width is read before it is overwritten, because the text height
     * change below needs both values.
     */
    private fun copyStyleToElements(source: ElementBean?, type: String?, titleOnly: Boolean = false) {
        if (source == null) return
        val elements = getElements() ?: return
        for (e in elements) {
            val typeMatch = if (titleOnly) (e?.properties?.isTitle == true) else true
            // In titleOnly mode, an element without a title flag fails the check and is skipped;
            // otherwise every element of the type passes.
            if (e == null || e.type != type || !typeMatch) continue
            val eCss = e.css
            val srcCss = source.css
            if (eCss != null && srcCss != null) {
                val destHeight = eCss.borderWidth
                eCss.textAlign = srcCss.textAlign
                eCss.textDecoration = srcCss.textDecoration
                eCss.fontWeight = srcCss.fontWeight
                eCss.fontFamily = srcCss.fontFamily
                eCss.color = srcCss.color
                eCss.backgroundColor = srcCss.backgroundColor
                eCss.backgroundImage = srcCss.backgroundImage
                eCss.backgroundPosition = srcCss.backgroundPosition
                eCss.backgroundRepeat = srcCss.backgroundRepeat
                eCss.backgroundSize = srcCss.backgroundSize
                eCss.opacity = srcCss.opacity
                eCss.borderWidth = srcCss.borderWidth
                eCss.borderStyle = srcCss.borderStyle
                eCss.borderRadius = srcCss.borderRadius
                eCss.borderRadiusPerc = srcCss.borderRadiusPerc
                eCss.borderColor = srcCss.borderColor
                eCss.borderTopLeftRadius = srcCss.borderTopLeftRadius
                eCss.borderTopRightRadius = srcCss.borderTopRightRadius
                eCss.borderBottomLeftRadius = srcCss.borderBottomLeftRadius
                eCss.borderBottomRightRadius = srcCss.borderBottomRightRadius
                eCss.boxShadow = srcCss.boxShadow
                eCss.boxShadowDirection = srcCss.boxShadowDirection
                eCss.boxShadowSize = srcCss.boxShadowSize
                eCss.transform = srcCss.transform
                if (e.type == LpWidgetType.TYPE_TEXT.value) {
                    // text height grows or shrinks by twice the border width change
                    val top = eCss.height
                    val destH = WidgetUtils.parseDimension(destHeight)
                    val srcH = WidgetUtils.parseDimension(srcCss.borderWidth)
                    // If parseDimension gives 1 for the old border width and 3 for the new one, a
                    // text height of 40 becomes 40 + (3 - 1) * 2 = 44, cut to an Int.
                    eCss.height = (top + (srcH - destH) * 2).toInt()
                }
            }
            if (e.properties != null && source.properties != null) {
                e.properties.anim = source.properties.anim
            }
        }
    }

    /**
     * Applies a loaded style to the first page. Colours are normalized before anything is copied,
     * and the title style is copied after the general text style, so titles end up with the title
     * look. Layout and decorations are rebuilt last. The style's bgAudio replaces the scene's,
     * which is why styleChanged is set.
     */
    private fun applyStyle(style: StyleBean) {
        normalizeColor(style.titleStyle)
        normalizeColor(style.textStyle)
        applyTextStyle(style.textStyle, LpWidgetType.TYPE_TEXT.value)
        copyStyleToElements(style.titleStyle?.baseComp, LpWidgetType.TYPE_TEXT.value, true)
        applyTextStyle(style.mapStyle, LpWidgetType.TYPE_MAP.value)
        applyTextStyle(style.imageStyle, LpWidgetType.TYPE_IMAGE.value)
        applyFormStyle(style.formStyle)
        applyPageStyle(style.bgAndDecorations, style.pageStyle)
        val j = scene
        j?.bgAudio = JsonUtils.toJson(style.bgAudio)
        styleChanged = true
    }

    /**
     * Updates the WebView with the current edits. bizType 302 scenes are rendered from a locally
     * written HTML file. Any other scene, or no scene, goes through saveScene, which asks for a
     * publish link that getTmpLinkSuccess loads.
     */
    private fun refreshPreview() {
        val j = scene
        if (j == null || j.bizType != 302) {
            saveScene()
        } else {
            val json = pageList?.getAllPageListJSONArrayString(0L)
            saveHtmlAndLoad(json)
        }
    }

    /**
     * Writes the scene JSON and the pages JSON into scene_lp_new.html and loads that file 200 ms
     * later. The scene is changed first: publishTime is set to the current time in milliseconds,
     * name copies title, and a null property becomes "{}".
     */
    private fun saveHtmlAndLoad(pageJson: String?) {
        val j = scene
        var sceneJson = ""
        if (j != null) {
            j.publishTime = System.currentTimeMillis().toString()
            j.name = j.title
            if (j.property == null) {
                j.property = "{}"
            }
            sceneJson = JsonUtils.toJson(scene)
        }
        PageTemplates.writeLandingScene(sceneJson, pageJson, "scene_lp_new.html")
        ViewUtils.postDelayed(200L) { loadLocalHtml(this) }
    }

    private fun publishScene() {
        showLoadingWithMsg("发布中...")
        presenter(this).publishWorkStatus(scene?.id ?: "")
    }

    private fun loadSceneDetail() {
        if (scene != null) {
            showLoading()
            scene?.id?.let { presenter(this).loadSceneById(it.toLong()) }
        }
    }

    /**
     * Returns to the default style. It clears the selection so the default entry is highlighted,
     * and rebuilds the page list from the allPageJson snapshot using the scene id, or 0 when there
     * is none. It then saves the restored pages and flags the revert for the caller.
     */
    private fun resetStyle() {
        selectedSourceId = -1
        selectedStyle = null
        styleAdapter?.notifyDataSetChanged()
        val pl = pageList
        if (pl != null) {
            val id = if (scene?.id != null) scene!!.id!!.toLong() else 0L
            pl.parsePageList(id, allPageJson)
        }
        updatePages()
        styleReverted = true
    }

    /**
     * Handles request code 1822 from EditorEffectActivity. The chosen effect is cloned, so the
     * first page holds its own copy. The no-effect entry, matched by its name, removes any
     * existing effect instead. The pages are then saved with effectChanged set, so
     * setButtonsEnabled refreshes the preview from a new link.
     */
    private fun applyEffect(data: Intent?) {
        effects = data?.getSerializableExtra("effect") as EffectBean?
        val pl = pageList
        val firstPage: PageBean? = pl?.list?.get(0)
        effects = SerializationUtils.clone(effects)
        if (firstPage == null) return
        if (TextUtils.equals(effects?.name, "无特效")) {
            if (firstPage.hasEffect()) {
                firstPage.properties?.effect = null
            }
        } else {
            if (firstPage.properties == null) {
                firstPage.properties = PagePropertiesBean()
            }
            firstPage.properties.effect = effects
        }
        effectChanged = true
        presenter(this).savePages(scene!!.id!!, pl!!, false)
    }

    /**
     * Off the main thread, renders llPreviewWatermark, which holds the picked logo and the name,
     * to a bitmap at scale 1. It records the bitmap's size and saves it to the cache. onResult
     * then uploads the saved path or reports the failure.
     */
    private fun saveWatermarkImage() {
        showLoadingWithMsg("保存中...")
        object : BackgroundTask<String>() {
            override fun onResult(imagePath: String?) {
                if (imagePath != null) {
                    uploadWatermark(imagePath)
                } else {
                    ViewUtils.showToastRes(StringIds.save_fail)
                    dismissLoading()
                }
            }

            override fun doInBackground(): String {
                val container = llPreviewWatermark
                val bitmap = PictureUtil.captureViewAtScale(container, 1)
                watermarkWidth = bitmap.width
                watermarkHeight = bitmap.height
                return PictureUtil.saveBitmapToCache(bitmap)
            }
        }.execute2()
    }

    /**
     * Opens the new-watermark form with a slide-in, or closes it without animation. The style list
     * is hidden either way.
     */
    private fun toggleWatermarkSetPanel() {
        llStyleControl.visibility = View.GONE
        if (llWatermarkSet.visibility == View.VISIBLE) {
            llWatermarkSet.visibility = View.GONE
        } else {
            llWatermarkSet.visibility = View.VISIBLE
            val inAnim = AnimationUtils.loadAnimation(this, AnimRes.base_slide_in_from_bottom)
            llWatermarkSet.startAnimation(inAnim)
        }
    }

    /**
     * Stamps the watermark onto every image element except the header and footer decorations by
     * appending image parameters to its source. Anything from the text "watermark" onward is cut
     * off first, so applying again replaces an earlier watermark rather than adding a second one.
     */
    private fun applyWatermarkToElements(url: String, width: Int) {
        val elements = getElements() ?: return
        for (e in elements) {
            if (e.type != LpWidgetType.TYPE_IMAGE.value) continue
            if (!TextUtils.isEmpty(e.name) && (e.name!!.contains("头图装饰") || e.name!!.contains("页尾装饰"))) continue
            var fileName = if (e.properties.src.contains("watermark"))
                e.properties.src.split("watermark").toTypedArray()[0]
            else
                e.properties.src
            val prefix = if (e.properties.src.contains("?")) "watermark/1/image_key/" else "?watermark/1/image_key/"
            // With src "a.jpg" and width 120, the source becomes "a.jpg?watermark/1/image_key/",
            // then the Base64 of url, then "/gravity/southeast/scatype/1/spcent/120". With src
            // "a.jpg?watermark/1/…", the cut leaves "a.jpg?", which already has "?", so only
            // "watermark/1/image_key/…" is appended.
            fileName += prefix + Base64Util.encodeBase64(url) + "/gravity/southeast/scatype/1/spcent/" + width
            e.properties.src = fileName
        }
    }

    /**
     * Undoes applyWatermarkToElements on the same image elements. "a.jpg?watermark/1/…" is cut to
     * "a.jpg?" and the trailing "?" dropped, giving "a.jpg". Sources without "watermark" are left
     * unchanged.
     */
    private fun removeWatermarkFromElements() {
        val elements = getElements() ?: return
        for (e in elements) {
            if (e.type != LpWidgetType.TYPE_IMAGE.value) continue
            if (!TextUtils.isEmpty(e.name) && (e.name!!.contains("头图装饰") || e.name!!.contains("页尾装饰"))) continue
            val src = e.properties.src
            if (src != null && src.contains("watermark")) {
                e.properties.src = src.split("watermark").toTypedArray()[0].removeSuffix("?")
            }
        }
    }

    /**
     * Handles request code 501 from the music picker. It stores the returned music JSON and
     * material on the scene, then rewrites the local preview for bizType 302 scenes or saves the
     * scene for others.
     */
    private fun applyMusicResult(data: Intent) {
        scene?.bgAudio = data.getStringExtra("musicJSONString")
        val bgAudio = data.getStringExtra("bgAudioMaterial")
        scene?.updateBgAudioMaterial(bgAudio)
        if (scene?.bizType == 302) {
            val json = pageList?.getAllPageListJSONArrayString(0L)
            saveHtmlAndLoad(json)
        } else {
            presenter(this).saveScene(scene!!, false, true)
        }
    }

    /**
     * Rebuilds the first page's layout for a new style. Old background and decoration elements are
     * removed. The style's decorations are sorted into header pieces, one footer and one
     * background, and the remaining elements are stacked from pageStyle.marginTop down. Headers go
     * in front, and the footer and background go at the end. The final height becomes longPage,
     * and every element is renumbered and listed in a single screen.
     */
    private fun applyPageStyle(decorations: ArrayList<ElementBean>?, pageStyle: PageStyleBean?) {
        val elements = getElements() ?: return
        val iter = elements.iterator()
        while (iter.hasNext()) {
            val e = iter.next()
            if (e.type == LpWidgetType.TYPE_BG.value) {
                iter.remove()
                continue
            }
            if (e.name == null) continue
            if (e.name!!.contains("头图装饰") || e.name!!.contains("页尾装饰")) {
                iter.remove()
            }
        }
        val heads = ArrayList<ElementBean>()
        var footer: ElementBean? = null
        var bg: ElementBean? = null
        if (decorations != null) {
            for (e in decorations) {
                if (e.isTextWidget) {
                    WordArtHelper.applyHtmlStyles(e)
                }
                // Decoration text widgets first get their HTML styles applied, and every
                // decoration is flagged as one in its properties.
                if (e.properties != null) e.properties.isDecoration = true
                if (e.name != null && e.name!!.contains("头图装饰")) heads.add(e)
                // If several decorations carry the footer name, the last one is kept; the same
                // holds for background elements.
                if (e.name != null && e.name!!.contains("页尾装饰")) footer = e
                if (e.type == LpWidgetType.TYPE_BG.value) bg = e
            }
        }
        val offset = pageStyle?.marginTop?.toInt() ?: 0
        val group = HashMap<String, ArrayList<ElementBean>>()
        for (e in elements) {
            if (e.groupId != null) {
                val list = group.getOrPut(e.groupId!!) { ArrayList() }
                list.add(e)
            }
        }
        // stack the elements top to bottom, 10 apart; a group advances once, at its last member
        var top = offset
        // With marginTop 20 and two ungrouped elements of heights 100 and 50, the tops become 20
        // and 130, and top ends at 190. A group member keeps its offset inside the group, shifted
        // by the current top, and parentTop records that top.
        for (e in elements) {
            if (e.groupId == null) {
                e.css?.top = top
                top += (e.css?.height ?: 0) + 10
            } else {
                e.css?.top = (e.css?.top ?: 0) + top
                e.css?.parentTop = top
                val list = group[e.groupId]
                if (list != null && list.indexOf(e) == list.size - 1) {
                    top += e.groupHeight + 10
                }
            }
        }
        elements.addAll(0, heads)
        // The footer sits right below the stack with no gap. In the example above, a footer of
        // height 80 gets top 190 and the page length becomes 270. Header pieces keep their own
        // tops.
        if (footer != null) {
            footer.css?.top = top
            top += footer.css?.height ?: 0
            elements.add(footer)
        }
        if (bg != null) elements.add(bg)
        val first = getFirstPage()
        first?.properties?.longPage = top
        val firstScreen = getFirstPage()
        // The first page's screen list is replaced by one screen whose id is the scene id as text,
        // or null; the loop below fills its compIds.
        if (firstScreen?.extend != null) {
            if (firstScreen.extend!!.screens == null) {
                firstScreen.extend!!.screens = ArrayList()
            }
            val screens = firstScreen.extend!!.screens
            screens?.clear()
            if (screens != null) {
                val screen = ScreenBean()
                screen.compIds = ArrayList()
                screen.id = getSceneId()?.toString()
                screens.add(screen)
            }
        }
        // arrIndex and zIndex are renumbered from 1 to n in the new list order, and each element
        // gets the current scene and page ids.
        var i = 0
        for (e in elements) {
            e.arrIndex = ++i
            e.css?.setzIndex(i)
            getSceneId()?.let { e.sceneId = it }
            getPageId()?.let { e.pageId = it }
            val page = getFirstPage()
            page?.extend?.let { ext ->
                ext.screens?.let { screens ->
                    if (screens.size > 0) {
                        screens[0].compIds?.add(e.id.toString())
                    }
                }
            }
        }
    }

    /**
     * Decides what publish, or save and leave, does next, based on what is still unsaved. A scene
     * change is saved first, then changed pages. Only when nothing is pending does it publish or
     * return to main. The publish flag is passed to each save call.
     */
    private fun publishOrSave(publish: Boolean) {
        if (styleChanged) {
            val j = scene
            if (j != null) {
                showLoading()
                presenter(this).saveScene(j, publish, false)
            }
        } else if (contentUpdated) {
            val j = scene
            if (j != null && j.id != null) {
                presenter(this).savePages(j.id!!, pageList!!, publish)
            }
        } else if (publish) {
            publish()
        } else {
            navigateBackToMain(false)
        }
    }

    private fun applyTextStyle(style: StyleDetailBean?, type: String?) {
        copyStyleToElements(style?.baseComp, type, false)
    }

    /**
     * Applies a style's form look in three places: the submit buttons through copyStyleToElements,
     * the page-level form style from getFormStyle, and the css of every form element. Core form
     * types also take the input colours. Parts the style leaves null are not changed.
     */
    private fun applyFormStyle(form: LpFormStyleBean?) {
        copyStyleToElements(form?.submit, LpWidgetType.TYPE_FORM_SUBMIT.value, false)
        val style = getFormStyle()
        style?.let {
            val st = it.title
            if (st != null && form != null && form.title != null) {
                st.fontWeight = form.title!!.fontWeight
                st.color = form.title!!.color
            }
            val border = it.border
            if (border != null && form != null && form.border != null) {
                val fb = form.border
                border.borderWidth = fb!!.borderWidth
                border.borderColor = fb.borderColor
                border.borderStyle = fb.borderStyle
                border.borderRadius = fb.borderRadius
                border.borderTopLeftRadius = fb.borderTopLeftRadius
                border.borderTopRightRadius = fb.borderTopRightRadius
                border.borderBottomLeftRadius = fb.borderBottomLeftRadius
                border.borderBottomRightRadius = fb.borderBottomRightRadius
            }
            val input = it.input
            if (input != null && form != null && form.input != null) {
                input.color = form.input!!.color
                input.backgroundColor = form.input!!.backgroundColor
            }
            val content = it.content
            if (content != null && form != null && form.content != null) {
                content.color = form.content!!.color
            }
        }
        val elements = getElements() ?: return
        for (e in elements) {
            if (e != null && FormInfoConverter.isFormType(e.type)) {
                e.css?.let { css ->
                    if (form != null && form.border != null) {
                        css.borderWidth = form.border!!.borderWidth
                        css.borderColor = form.border!!.borderColor
                        css.borderStyle = form.border!!.borderStyle
                        css.borderRadius = form.border!!.borderRadius
                        css.borderTopLeftRadius = form.border!!.borderTopLeftRadius
                        css.borderTopRightRadius = form.border!!.borderTopRightRadius
                        css.borderBottomLeftRadius = form.border!!.borderBottomLeftRadius
                        css.borderBottomRightRadius = form.border!!.borderBottomRightRadius
                    }
                    if (form != null && form.content != null) {
                        css.color = form.content!!.color
                    }
                }
                e.properties?.formRelevant?.title?.css?.let {
                    if (form != null && form.title != null) {
                        it.fontWeight = form.title!!.fontWeight
                        it.color = form.title!!.color
                    }
                }
                e.properties?.let {
                    val submitProperties = form?.submit?.properties
                    if (submitProperties != null) {
                        it.anim = submitProperties.anim
                    }
                }
            }
            if (e != null && FormInfoConverter.isCoreFormType(e.type)) {
                e.css?.let {
                    if (form != null && form.input != null) {
                        it.color = form.input!!.color
                        it.backgroundColor = form.input!!.backgroundColor
                    }
                }
            }
        }
    }

    /**
     * Opens the music picker for request code 501. It passes the scene's current music and the
     * scene itself, and a topicId only when the scene has one.
     */
    private fun openMusicSelect() {
        val pc = RouterUtils.buildPostcard("/materials/music/select")
        scene?.let {
            pc.withString("music", it.bgAudio)
            pc.withSerializable("scene", it)
            pc.withInt("file_type", 2)
            if (it.topicId != null) {
                pc.withLong("topicId", it.topicId!!.toLong())
            }
            pc.withInt("product_type", 10)
        }
        pc.navigation(this, 501)
    }

    private fun openChangeStyle() {
        startActivityForResult(Intent(this, LpChangeStyleActivity::class.java), 502)
    }

    override fun getLayoutId(): Int
        = LayoutIds.activity_lp_preview

    override fun createPresenter(): LpPreviewPresenter {
        return LpPreviewPresenter()
    }

    /**
     * Sets up the screen. It registers for SceneRefreshEvent, reads the scene and pages, keeps a
     * snapshot for resetStyle, recovers the current watermark and loads the watermark history
     * before the first preview. For bizType 302 scenes it loads 20 style samples and shows the
     * style and watermark tools in place of effects and comments.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        setTouchEnabled(false)
        scene = intent.getSerializableExtra("scene") as Scene?
        pageList = PageListHolder.currentPageList()
        // effects is taken from the first page, so onBackPressed returns it even when no effect
        // was picked.
        val firstValue = pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)
        effects = firstValue?.properties?.effect
        allPageJson = pageList?.getAllPageListJSONArrayString(0)
        loadWatermarkFromElements()
        setupWebView()
        rvStyles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvWatermark.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        watermarkBean = ArrayList()
        watermarkBean.clear()
        val json = PreferenceUtils.getCommString("watermark_json", "")
        // When parsing gives null, the history starts empty; uploadWatermark adds the header along
        // with the first entry.
        val fromList = JsonUtils.fromJsonType<ArrayList<WatermarkBean>>(json, object : com.google.gson.reflect.TypeToken<ArrayList<WatermarkBean>>() {}.type) as ArrayList<WatermarkBean>?
        if (fromList != null) {
            watermarkBean.addAll(fromList)
        }
        waterAdapter = LpWatermarkAdapter(watermarkBean)
        rvWatermark.setAdapter(waterAdapter)
        refreshPreview()
        val j = scene
        if (j != null && j.bizType == 302) {
            presenter(this).loadSamples(20)
            llStyleContainer.visibility = View.VISIBLE
            llStyleControl.visibility = View.VISIBLE
            tvChangeStyle.visibility = View.VISIBLE
            tvOpenWatermark.visibility = View.VISIBLE
            flPicWatermark.visibility = View.VISIBLE
            tvLpEffects.visibility = View.GONE
            tvLpComment.visibility = View.GONE
        }
        // Posted so that the effects button has been laid out by the time the hint reads its left
        // edge.
        tvLpEffects.post { showSpecialEffectHint(this) }
        if (hasEndPage()) {
            tvGoAdsPreview.text = "去广告中"
        } else {
            tvGoAdsPreview.text = "去广告"
        }
    }

    /**
     * Puts a default SampleBean with sourceId -1 at the front of the list; choosing it calls
     * resetStyle instead of loading a page.
     */
    override fun showSamples(styles: ArrayList<SampleBean>) {
        val defaultStyle = SampleBean()
        defaultStyle.setSourceId(-1)
        styles.add(0, defaultStyle)
        styleAdapter = LpStyleAdapter(LayoutIds.rv_item_lp_style_at_preview, styles)
        rvStyles.adapter = styleAdapter
    }

    override fun initViews() {
        super.initViews()
        tvChangeMusic = findViewById(ViewIds.tv_change_music)
        tvChangeStyle = findViewById(ViewIds.tv_change_style)
        tvOpenWatermark = findViewById(ViewIds.tv_pic_watermark)
        flPicWatermark = findViewById(ViewIds.fl_pic_watermark)
        tvSaveLocal = findViewById(ViewIds.tv_save_local)
        tvLpEffects = findViewById(ViewIds.tv_lp_effects)
        tvEffectConfirm = findViewById(ViewIds.tv_effect_confirm)
        tvLpComment = findViewById(ViewIds.tv_lp_comment)
        tvChangeTitle = findViewById(ViewIds.tv_change_title)
        llPublish = findViewById(ViewIds.ll_publish)
        llAllTemplate = findViewById(ViewIds.ll_all_template)
        ivHide = findViewById(ViewIds.iv_hide)
        llStyleContainer = findViewById(ViewIds.ll_style_container)
        titleBar = findViewById(ViewIds.title_bar)
        rvStyles = findViewById(ViewIds.rv_styles)
        rvWatermark = findViewById(ViewIds.rv_watermark)
        llStyleControl = findViewById(ViewIds.ll_style_control)
        llWatermarkControl = findViewById(ViewIds.ll_watermark_control)
        avAudit = findViewById(ViewIds.av_audit)
        asv = findViewById(ViewIds.asv)
        llSetPageSpecial = findViewById(ViewIds.ll_set_page_special)
        wvContent = findViewById(ViewIds.wv_content)
        llWatermarkAdd = findViewById(ViewIds.ll_watermark_add)
        llWatermarkSet = findViewById(ViewIds.ll_watermark_set)
        ivWatermarkClose = findViewById(ViewIds.iv_watermark_close)
        ivWatermarkSave = findViewById(ViewIds.iv_watermark_save)
        llAddWatermarkPic = findViewById(ViewIds.ll_add_watermark_pic)
        flWatermarkPic = findViewById(ViewIds.fl_watermark_pic)
        ivDeleteWatermarkPic = findViewById(ViewIds.iv_delete_watermark_pic)
        ivWatermarkHide = findViewById(ViewIds.iv_watermark_hide)
        ivWatermarkPic = findViewById(ViewIds.iv_watermark_pic)
        etWatermarkName = findViewById(ViewIds.et_watermark_name)
        llPreviewWatermark = findViewById(ViewIds.ll_preview_watermark)
        tvPreviewName = findViewById(ViewIds.tv_preview_name)
        ivPreviewPic = findViewById(ViewIds.iv_preview_pic)
        tvGoAdsPreview = findViewById(ViewIds.tv_go_ads_preview)
    }

    /**
     * Elements of the first page, or null when there are no pages. The watermark and style methods
     * edit this list in place.
     */
    fun getElements(): ArrayList<ElementBean>? {
        return pageList?.list?.let { if (it.size > 0) it[0]?.elements as ArrayList<ElementBean>? else null }
    }

    /**
     * Clears effectChanged, so a later save is not handled as an effect save.
     */
    override fun saveLpScenePagesFail(errorMsg: String?) {
        effectChanged = false
        dismissLoading()
        showError(errorMsg)
    }

    override fun setListener() {
        tvChangeMusic.setOnClickListener(this)
        tvChangeStyle.setOnClickListener(this)
        tvOpenWatermark.setOnClickListener(this)
        tvLpEffects.setOnClickListener(this)
        tvEffectConfirm.setOnClickListener(this)
        tvLpComment.setOnClickListener(this)
        tvChangeTitle.setOnClickListener(this)
        llPublish.setOnClickListener(this)
        llAllTemplate.setOnClickListener(this)
        ivHide.setOnClickListener(this)
        llWatermarkAdd.setOnClickListener(this)
        ivWatermarkClose.setOnClickListener(this)
        ivWatermarkSave.setOnClickListener(this)
        llWatermarkSet.setOnClickListener(this)
        llAddWatermarkPic.setOnClickListener(this)
        flWatermarkPic.setOnClickListener(this)
        ivDeleteWatermarkPic.setOnClickListener(this)
        llWatermarkControl.setOnClickListener(this)
        ivWatermarkHide.setOnClickListener(this)
        tvGoAdsPreview.setOnClickListener(this)
        etWatermarkName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Mirrors the name into the preview label that saveWatermarkImage captures. A length
            // of 12 or more shows a warning on every change but does not cut the text.
            override fun afterTextChanged(s: Editable?) {
                tvPreviewName.text = s.toString()
                val text = tvPreviewName
                text.setShadowLayer(0.5f, 3f, 3f, resources.getColor(ColorRes.lib_color_33000000))
                if ((s?.length ?: 0) > 11) {
                    ViewUtils.showWarning("水印文字不能超过12个字")
                }
            }
        })
        tvSaveLocal.setOnClickListener { onSaveLocalClick(this, it) }
        titleBar.setBackClickListener { onBackPressed() }
        rvStyles.addOnItemTouchListener(object : OnItemClickListener() {
            // Tapping the highlighted style does nothing. The default entry resets the style. Any
            // other entry is highlighted and its page requested with loadPage, and showPage then
            // applies that page's style.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val style = adapter?.getItem(position) as SampleBean?
                if (style != null && getSelectedSourceId() == style.sourceId) {
                    return
                }
                if (style != null && style.sourceId == -1) {
                    resetStyle()
                } else if (style != null) {
                    setSelectedSourceId(style.sourceId)
                    setSelectedStyle(style)
                    presenter(this@LpPreviewActivity).loadPage(style.sourceId)
                    val s = getStyleAdapter()
                    s?.notifyDataSetChanged()
                }
            }
        })
        rvWatermark.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val b = adapter?.getItem(position) as WatermarkBean?
                if (b == null) return
                setPendingUpdate(true)
                // Choosing an entry applies it to all non-decoration images, or removes it for the
                // header, and marks the pages for saving.
                watermarkUrl = b.waterMarkUrl ?: ""
                if (TextUtils.isEmpty(watermarkUrl)) {
                    removeWatermarkFromElements()
                } else {
                    applyWatermarkToElements(watermarkUrl, b.watermarkWidth)
                }
                // The preview is rebuilt from the edited sources, and the adapter redraws so the
                // chosen entry is highlighted.
                refreshPreview()
                val wa = getWatermarkAdapter()
                wa?.notifyDataSetChanged()
            }
        })
    }

    fun getFirstPage(): PageBean? {
        return pageList?.list?.let { if (it.size > 0) it[0] else null }
    }

    override fun getTmpLinkFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    /**
     * Applies the style carried by a page loaded with loadPage. Its scStyleObj is stored on the
     * first page and applied, and then the pages are saved. A page without scStyleObj is saved
     * unchanged.
     */
    override fun showPage(pageBean: PageBean) {
        pageBean.extend?.scStyleObj?.let { styleObj ->
            getFirstPage()?.extend?.scStyleObj = styleObj
            applyStyle(styleObj)
        }
        updatePages()
    }

    override fun saveLpSettingFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    /**
     * Loads the link with appclient and platform query parameters, then reloads it 700 ms later
     * unless the activity is finishing.
     */
    override fun getTmpLinkSuccess(link: String) {
        dismissLoading()
        wvContent.loadUrl("$link?appclient=true&platform=1")
        ViewUtils.postDelayed(700L) { reloadWebView(this) }
    }

    /**
     * Messages routed here are shown in the illegal-words dialog rather than as a toast.
     */
    override fun showToast(message: String?) {
        val fm = supportFragmentManager
        IllegalWordsUtils.showIllegalWordsDialog(fm, message)
        dismissLoading()
    }

    /**
     * Copies only propMap and property from the freshly loaded scene, which is all that hasEndPage
     * needs to recompute the ad-removal label.
     */
    override fun onSceneLoaded(data: Scene?) {
        scene?.propMap = data?.propMap
        scene?.property = data?.property
        Logger.info("hasEndPage()=" + hasEndPage())
        if (hasEndPage()) {
            tvGoAdsPreview.text = "去广告中"
        } else {
            tvGoAdsPreview.text = "去广告"
        }
        dismissLoading()
    }

    override fun publishFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    /**
     * Continues a save based on its flags. contentUpdated is cleared. An effect save refreshes the
     * preview from a new link. A successful save rewrites and loads the local HTML. Otherwise it
     * publishes or returns to main, depending on publish.
     */
    override fun setButtonsEnabled(publish: Boolean, isSuccess: Boolean) {
        contentUpdated = false
        if (effectChanged) {
            effectChanged = false
            saveScene()
        } else if (isSuccess) {
            val json = pageList?.getAllPageListJSONArrayString(0L)
            saveHtmlAndLoad(json)
            dismissLoading()
        } else {
            dismissLoading()
            if (publish) {
                publish()
            } else {
                navigateBackToMain(false)
            }
        }
    }

    /**
     * Clears styleChanged, then continues. With r true it refreshes the preview from a new link.
     * Otherwise it saves pending pages, or else publishes or returns to main.
     */
    override fun setSaveEnabled(publish: Boolean, r: Boolean) {
        styleChanged = false
        // This path returns without dismissLoading. The loading view is closed by getTmpLinkSuccess or
        // getTmpLinkFail when the link request ends.
        if (r) {
            saveScene()
            return
        }
        if (contentUpdated) {
            val j = scene
            if (j != null && j.id != null) {
                presenter(this).savePages(j.id!!, pageList!!, publish)
            }
        } else {
            if (publish) {
                publish()
            } else {
                navigateBackToMain(false)
            }
        }
        dismissLoading()
    }

    /**
     * The request codes match calls in this file: 10 for the picture picker, 501 for music, 502
     * for LpChangeStyleActivity and 1822 for EditorEffectActivity. Results other than RESULT_OK
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            10 -> handlePickedImage(data)
            501 -> if (data != null) {
                applyMusicResult(data)
                // Marks the scene as changed, so the new music is saved with the scene on publish.
                styleChanged = true
            }
            502 -> {
                // A style chosen in the full list arrives as a SampleBean inside the "lp_style_id"
                // bundle. Without that bundle, the previously selected style is applied again.
                val bundle = data?.getBundleExtra("lp_style_id")
                if (bundle != null) {
                    selectedStyle = bundle.getSerializable("lp_style_bean") as SampleBean
                }
                val style = selectedStyle
                if (style != null) {
                    selectedSourceId = style.sourceId
                    styleAdapter?.notifyDataSetChanged()
                    if (style.sourceId == -1) {
                        resetStyle()
                    } else {
                        presenter(this).loadPage(style.sourceId)
                    }
                }
            }
            1822 -> if (data != null) applyEffect(data)
        }
    }

    /**
     * A visible audit status view is closed first, and the screen stays open. Otherwise the caller
     * gets the edited scene, the effect and whether the default style was restored.
     */
    override fun onBackPressed() {
        if (asv.isVisible()) {
            asv.hide()
            return
        }
        val result = Intent()
        result.putExtra("scene", scene)
        result.putExtra("effect", effects)
        result.putExtra("reverted", styleReverted)
        setResult(RESULT_OK, result)
        EventBus.getDefault().post(SceneEditState())
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Repeated fast taps are dropped.
        if (ViewUtils.isFastClick()) return
        val id = v.id
        when {
            id == ViewIds.tv_change_music -> openMusicSelect()
            id == ViewIds.ll_all_template -> openChangeStyle()
            id == ViewIds.ll_publish -> publishOrSave(true)
            id == ViewIds.tv_change_title -> showSceneSetting()
            id == ViewIds.iv_hide || id == ViewIds.iv_watermark_hide -> {
                hideStylePanel()
                hideWatermarkPanel()
            }
            id == ViewIds.tv_change_style -> toggleStylePanel()
            id == ViewIds.tv_pic_watermark -> {
                // When the history holds only the header, or nothing, there is no list to show, so
                // the new-watermark form opens directly.
                if (watermarkBean.size > 1) {
                    toggleWatermarkPanel()
                } else {
                    toggleWatermarkSetPanel()
                }
                StatisticsTracker.reportButtonClick("图片水印点击")
            }
            id == ViewIds.ll_watermark_add -> toggleWatermarkSetPanel()
            id == ViewIds.iv_watermark_close -> {
                toggleWatermarkSetPanel()
                resetWatermarkPic()
                hideKeyboard(etWatermarkName)
            }
            id == ViewIds.iv_watermark_save -> {
                // A watermark needs at least a picked logo or a name.
                if (TextUtils.isEmpty(watermarkPicPath) && TextUtils.isEmpty(etWatermarkName.text.toString())) {
                    ViewUtils.showWarning("请输入企业名称或添加品牌LOGO")
                    return
                }
                llWatermarkControl.visibility = View.VISIBLE
                saveWatermarkImage()
                hideKeyboard(etWatermarkName)
                StatisticsTracker.reportButtonClick("新增水印完成点击")
            }
            id == ViewIds.ll_add_watermark_pic || id == ViewIds.fl_watermark_pic -> {
                val pc = RouterUtils.buildPostcard("/materials/picture/select")
                pc.withString("select_type", "local_picture")
                pc.navigation(this, 10)
            }
            id == ViewIds.iv_delete_watermark_pic -> {
                watermarkPicPath = ""
                ivPreviewPic.setImageResource(0)
                llAddWatermarkPic.visibility = View.VISIBLE
                flWatermarkPic.visibility = View.GONE
                ivDeleteWatermarkPic.visibility = View.GONE
                llAddWatermarkPic.setBackgroundResource(DrawableRes.shape_bg_246dff_al10_r4)
            }
            id == ViewIds.tv_lp_comment -> {
                val pc = RouterUtils.buildPostcard("/work/comment/setting")
                pc.withString("sceneId", scene?.id).navigation()
            }
            id == ViewIds.tv_lp_effects -> startActivityForResult(Intent(this, EditorEffectActivity::class.java), 1822)
            id == ViewIds.tv_effect_confirm -> llSetPageSpecial.visibility = View.GONE
            id == ViewIds.tv_go_ads_preview -> {
                val pc = RouterUtils.buildPostcard("/work/remove/new/ad")
                pc.withString("settingjson", JsonUtils.toJson(scene))
                pc.navigation()
            }
        }
    }

    /**
     * Unregisters from EventBus, pairing with the register in initData, before the WebView is torn
     * down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        WebViewUtils.destroyTbsWebView(wvContent)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        wvContent.onPause()
        pauseBackgroundMusic()
    }

    override fun onResume() {
        super.onResume()
        wvContent.onResume()
        reloadPreviewDelayed()
    }

    /**
     * Dismisses loading and shows a non-empty message to normal users only. It then starts the
     * audit status check for the scene and returns to main with publish set.
     */
    override fun showWarning(msg: String) {
        dismissLoading()
        if (AccountManager.getInstance().isNormalUser && !StringUtils.isEmpty(msg)) {
            ViewUtils.showToast(msg)
        }
        PublishUtils.checkAuditStatus(scene?.id ?: "", 2)
        navigateBackToMain(true)
    }

    private fun getPageId(): Long? {
        val p = getFirstPage()
        return if (p != null) p.id.toLong() else null
    }

    private fun publish() {
        publishScene()
    }

    /**
     * Asks for the scene's publish link of type "lp"; the WebView loads the link in
     * getTmpLinkSuccess.
     */
    private fun saveScene() {
        presenter(this).loadPublishLink(scene?.id ?: "", "lp")
    }

    /**
     * Saves the edited pages with the extra true flag that the style and reset paths use. Both
     * scene with an id and pageList must be set.
     */
    private fun updatePages() {
        presenter(this).savePages(scene!!.id!!, pageList!!, false, true)
    }

    fun getSelectedSourceId(): Int {
        return selectedSourceId
    }

    fun getStyleAdapter(): LpStyleAdapter? {
        return styleAdapter
    }

    fun getWatermarkAdapter(): LpWatermarkAdapter? {
        return waterAdapter
    }

    override fun hideProgress() {}

    override fun showProgress() {
        ViewUtils.showToastRes(StringIds.load_fail)
    }

    override fun onPreviewReady() {
        dismissLoading()
    }

    /**
     * A SceneRefreshEvent reloads the scene, and onSceneLoaded then updates the ad-removal label.
     */
    @Subscribe
    fun onEvent(event: SceneRefreshEvent) {
        loadSceneDetail()
    }

    fun setSelectedSourceId(sourceId: Int) {
        this.selectedSourceId = sourceId
    }

    fun setSelectedStyle(style: SampleBean?) {
        this.selectedStyle = style
    }

    /**
     * Marks the pages as needing savePages before the next publish or exit.
     */
    fun setPendingUpdate(pending: Boolean) {
        this.contentUpdated = pending
    }

    /**
     * Binds style samples. The default entry shows a text tile instead of a cover, and the
     * selection marker follows selectedSourceId.
     */
    inner class LpStyleAdapter(layoutId: Int, styles: List<SampleBean>) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutId, styles) {
        override fun convert(helper: BaseViewHolder, item: SampleBean) {
            val cover = helper.getView<ImageView>(ViewIds.iv_cover)
            val selected = helper.getView<View>(ViewIds.ll_selected)
            val tag = helper.getView<TextView>(ViewIds.tv_tag)
            val def = helper.getView<TextView>(ViewIds.tv_default_style)
            selected.visibility = if (getSelectedSourceId() == item.sourceId) View.VISIBLE else View.GONE
            if (item.sourceId == -1) {
                def.visibility = View.VISIBLE
                cover.visibility = View.GONE
            } else {
                cover.visibility = View.VISIBLE
                def.visibility = View.GONE
                // The cover uses tmbPath and falls back to thumbnails when tmbPath is empty.
                var thumb = StringUtils.nullToEmpty(item.tmbPath)
                if (TextUtils.isEmpty(thumb)) {
                    thumb = StringUtils.nullToEmpty(item.thumbnails)
                }
                ImageLoader.loadRoundedImage(mContext, PictureUtil.toNorthCrop256x538Url(thumb), cover)
            }
            // A member-free style shows the VIP tag. Otherwise a price above 0 is shown, and
            // memberPrice is used only for enterprise users on a member-discount style: with price
            // 10 and memberPrice 8, such a user sees 8 and others see 10.
            if (item.isMemberFreeFlag()) {
                tag.visibility = View.VISIBLE
                tag.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                tag.text = "VIP"
                tag.setTextColor(Color.parseColor("#7B5113"))
            } else if (item.price > 0) {
                val price = if (item.isMemberDiscountFlag() && AccountManager.getInstance().isEnterpriseUser) {
                    item.memberPrice
                } else {
                    item.price
                }
                tag.visibility = View.VISIBLE
                tag.setBackgroundResource(DrawableRes.shape_bg_tag_blue_jigsaw)
                tag.text = price.toString() + "秀点"
                tag.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                tag.visibility = View.GONE
            }
        }
    }

    /**
     * Row type 0 is the header row and type 1 a watermark row, matching WatermarkBean type. A row
     * is highlighted when its URL equals watermarkUrl.
     */
    inner class LpWatermarkAdapter(items: List<WatermarkBean>) : BaseMultiItemQuickAdapter<WatermarkBean, BaseViewHolder>(items) {
        init {
            addItemType(0, LayoutIds.rv_item_lp_watermark_headview)
            addItemType(1, LayoutIds.rv_item_lp_watermark)
        }

        override fun convert(helper: BaseViewHolder, item: WatermarkBean) {
            when (helper.itemViewType) {
                0 -> {
                    val noWater = helper.getView<LinearLayout>(ViewIds.ll_no_watermark_checked)
                    // A null header URL counts as empty, so the header is highlighted when no
                    // watermark is applied.
                    if ((item.waterMarkUrl ?: "") == watermarkUrl) {
                        noWater.setBackgroundResource(DrawableRes.shape_stroke_line_246dff_r6)
                    } else {
                        noWater.setBackgroundResource(ColorRes.transparent)
                    }
                }
                1 -> {
                    val iv = helper.getView<ImageView>(ViewIds.iv_watermark_logo)
                    val ll = helper.getView<LinearLayout>(ViewIds.ll_watermark_checked)
                    val params = iv.getLayoutParams()
                    // Each logo row is sized to the captured bitmap size stored with its entry.
                    params.width = item.watermarkWidth
                    params.height = item.watermarkHigh
                    iv.setLayoutParams(params)
                    ImageLoader.loadBitmapCallback(this@LpPreviewActivity, PictureUtil.toCutUrl(item.waterMarkUrl)
                    ) { bitmap ->
                        setLogoBitmap(iv, bitmap)
                    }
                    if (item.waterMarkUrl == watermarkUrl) {
                        ll.setBackgroundResource(DrawableRes.shape_stroke_line_246dff_r6)
                    } else {
                        ll.setBackgroundResource(ColorRes.transparent)
                    }
                }
            }
        }

        private fun setLogoBitmap(iv: ImageView, bitmap: Bitmap?) {
            iv.setImageBitmap(bitmap)
        }
    }

    companion object {
        /**
         * Rejects images more than 12 times as wide as they are high: 1300 by 100 is refused,
         * while 1200 by 100 is accepted. A null bitmap passes the check. An accepted image
         * replaces the add tile and fills both the form and the captured preview, and the preview
         * image is loaded again 100 ms later.
         */
        private fun onPickedBitmap(activity: LpPreviewActivity, path: String?, bitmap: Bitmap?) {
            if (bitmap != null && bitmap.width > bitmap.height * 12) {
                ViewUtils.showWarning("上传的图片太宽了～")
                return
            }
            activity.llAddWatermarkPic.visibility = View.GONE
            activity.flWatermarkPic.visibility = View.VISIBLE
            activity.ivDeleteWatermarkPic.visibility = View.VISIBLE
            activity.flWatermarkPic.setBackgroundResource(DrawableRes.shape_bg_f2f2f7_r4)
            path?.let {
                activity.watermarkPicPath = it
            }
            activity.ivWatermarkPic.setImageBitmap(bitmap)
            ImageLoader.loadImageSourceCache(activity, path, activity.ivPreviewPic)
            ViewUtils.postDelayed(100L) { reloadPreviewImage(activity, path) }
        }

        private fun reloadWebView(activity: LpPreviewActivity) {
            if (activity.isFinishing) return
            activity.wvContent.reload()
        }

        private fun reloadPreviewImage(activity: LpPreviewActivity, path: String?) {
            ImageLoader.loadImageSourceCache(activity, path, activity.ivPreviewPic)
        }

        private fun startBgm(activity: LpPreviewActivity) {
            activity.wvContent.loadUrl("javascript:EQX.startBgm()")
        }

        /**
         * The scene returned by the settings sheet replaces the current one, and the preview is
         * rebuilt from it.
         */
        private fun onSceneSettingResult(activity: LpPreviewActivity, publish: Boolean, scene: Scene?, videoCoverWork: VideoWork?, quadeVik: QuadeVik?) {
            activity.scene = scene
            activity.refreshPreview()
        }

        private fun attachDialogListener(p: SceneSettingFragment, activity: LpPreviewActivity) {
            val d = p.getDialog()
            d?.setOnDismissListener { di -> onSceneDialogDismissed(activity, di) }
        }

        /**
         * When the settings sheet closes, background music is restarted after a second.
         */
        private fun onSceneDialogDismissed(activity: LpPreviewActivity, di: DialogInterface?) {
            activity.reloadPreviewDelayed()
        }

        /**
         * Shows the effects hint only once in total, for scenes other than bizType 302. It aligns
         * the hint's left margin with the effects button and sets the preference as it is shown.
         */
        private fun showSpecialEffectHint(activity: LpPreviewActivity) {
            val shown = PreferenceUtils.getPermanentBoolean("only_show_one_time_effect", false)
            val j = activity.scene
            if ((j == null || j.bizType != 302) && !shown) {
                val params = activity.llSetPageSpecial.getLayoutParams() as RelativeLayout.LayoutParams
                params.leftMargin = activity.tvLpEffects.getLeft()
                activity.llSetPageSpecial.visibility = View.VISIBLE
                PreferenceUtils.putPermanentBoolean("only_show_one_time_effect", true)
            }
        }

        private fun loadLocalHtml(activity: LpPreviewActivity) {
            activity.wvContent.loadUrl("file://" + PageTemplates.previewDir + "scene_lp_new.html")
        }

        /**
         * The save-local button has its own listener, so the fast-click check is repeated here
         * before publishOrSave runs without publishing.
         */
        private fun onSaveLocalClick(activity: LpPreviewActivity, it: View?) {
            if (ViewUtils.isFastClick()) return
            activity.publishOrSave(false)
        }
    }
}
