/*
 * Edits a single lyrics element (type "26") of an H5 page: it either receives an existing
 * ElementBean to edit, or builds a new element and a one-page PageListBean from recognised lyric
 * lines and audio extras. The working `element` is never rendered directly; refreshPreview
 * deep-clones it into `previewElement`, scales it to 320 x 562 and renders it in a freshly built
 * WebView through a local H5 template. The style menu changes only `previewElement` until
 * confirmed, while the text editor and audio screens return results that replace lyric data on
 * `element`. Saving in edit mode hands `element` back as the result. In create mode, saving goes
 * through the presenter, whose callbacks (showScene, then showPageList, then openPreview) end in
 * the preview activity. `originalSnapshot` holds element JSON as a baseline for the
 * unsaved-changes check on back.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import account.AccountManager

import app.h5.PageTemplates
import app.h5.TemplatePresenter

import res.R

import app.util.CacheStore
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.Audio
import cn.talbenia.eqxiu.lib.common.domain.h5s.Audio.LrcBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.Audio.LrcBean.AnimRuleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.Audio.LrcBean.PositionBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.BgImg
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ExtendBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageFilter
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.LyricsStyle
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.RecognisedData
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.create.CreateLyricsWorkActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.style.LyricsStyleMenuDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.text.LyricsTextEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.preview.H5PreviewActivity

import org.json.JSONObject

import kotlin.math.floor
import kotlin.math.min

class LyricsEditorActivity : BaseActivity<LyricsEditPresenter>(), LyricsEditorView, View.OnClickListener {

    private lateinit var backLayout: View
    private lateinit var saveLayout: View
    private lateinit var changeAudioView: View
    private lateinit var styleLayout: View
    private lateinit var textLayout: View
    private lateinit var saveTextView: TextView
    private lateinit var webContainer: LinearLayout

    /**
     * The copy that is saved, returned or uploaded. Only it is compared against originalSnapshot,
     * never previewElement.
     */
    private var element: ElementBean? = null
    /**
     * Deep clone of element with scaled geometry and no anim. Style changes are tried out here
     * first.
     */
    private var previewElement: ElementBean? = null
    private var webView: WebView? = null
    /**
     * JSON of element at the last baseline. It is set on entry in edit mode and again in
     * openPreview, and isModified compares against it.
     */
    private var originalSnapshot: String? = null
    /**
     * Null until the presenter reports a created scene. save() uses it to choose between creating
     * a new work and updating the pages of an existing one.
     */
    private var scene: Scene? = null
    private var pageList: PageListBean? = null
    /**
     * TYPE_EDIT (1) means an existing element came in; any other value, including the default 0,
     * takes the create path.
     */
    private var editType = 0
    private var fileUrl: String? = null
    private var fileName: String? = null
    private var lyricsType: String? = null

    override fun createPresenter(): LyricsEditPresenter {
        return LyricsEditPresenter()
    }

    override fun initViews() {
        super.initViews()
        backLayout = findViewById(R.id.ll_back)
        saveLayout = findViewById(R.id.ll_save)
        changeAudioView = findViewById(R.id.tv_change_audio)
        styleLayout = findViewById(R.id.ll_style)
        textLayout = findViewById(R.id.ll_text)
        saveTextView = findViewById(R.id.tv_save)
        webContainer = findViewById(R.id.ll_wv_container)
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        editType = intent.getIntExtra(KEY_EDIT_TYPE, 0)
        fileUrl = intent.getStringExtra(KEY_FILE_URL)
        fileName = intent.getStringExtra(KEY_FILE_NAME)
        lyricsType = intent.getStringExtra(KEY_TYPE)
        // The snapshot is taken right after reading the extra, so leaving without changes shows no
        // discard dialog. In create mode no snapshot exists until openPreview, so the comparison
        // is made against null.
        if (editType == TYPE_EDIT) {
            element = intent.getSerializableExtra(EXTRA_EDIT_WIDGET) as ElementBean?
            originalSnapshot = JsonUtils.toJson(element)
        } else {
            // In create mode the save button leads to the preview flow, so its label changes.
            saveTextView.text = "预览"
            val createData = intent.getSerializableExtra(KEY_RECOGNISED_DATA) as ArrayList<RecognisedData>?
            val idString = StringUtils.getRandomNumberByNum(10)
            val elementId = idString.toLong()
            element = ElementBean().apply {
                setId(elementId)
                type = "26"
                num = "1"
                name = "自说字画1"
                css = CssBean().apply {
                    backgroundColor = "#000000"
                    color = "#676767"
                    height = 487
                    width = 320
                    left = 0
                    top = 0
                    transform = "rotateZ(0deg)"
                    setzIndex(1)
                }
                properties = PropertiesBean().apply {
                    bgImg = BgImg().apply {
                        opacity = 1
                        img = BgImg.ImgBean()
                    }
                    sourceType = lyricsType
                    audio = Audio().apply {
                        lrcStyle = 1
                        name = fileName
                        url = fileUrl
                        val lrcList = arrayListOf<LrcBean>()
                        // Destructuring takes the first component as the start time and the third
                        // as the text; the second is ignored.
                        createData?.forEach { (beginTime, _, lyricText) ->
                            lrcList.add((LrcBean().apply {
                                color = "#FFFFFF"
                                text = lyricText?.replace("。", "")?.replace("，", "")
                                if (beginTime != null) {
                                    try {
                                        // Milliseconds become seconds: a beginTime of 2500 gives
                                        // 2500 / 1000.0 = 2.5. If the conversion throws, the
                                        // exception is swallowed and time keeps LrcBean's initial
                                        // value.
                                        time = beginTime.toInt() / 1000.0
                                    } catch (e: Exception) {
                                    }
                                }
                            }))
                        }
                        lrc = lrcList
                        // lrcStyle is set to 1 just above, so the lines get the matching style 1
                        // (rotation) rules.
                        applyAnimByStyle(lrc, 1)
                    }
                    zoom = "11"
                    initType = 1
                    // This entrance anim stays on element. refreshPreview strips it from the
                    // preview copy, and style confirmation keeps it.
                    anim = arrayListOf(AnimSubBean().apply {
                        type = "0"
                        setCount(0)
                        countNum = 1
                        delay = 0.2
                        duration = 2.0
                        interval = 0.0
                    })
                }
            }
            pageList = PageListBean().apply {
                list = arrayListOf(PageBean().apply {
                    properties = PagePropertiesBean().apply {
                        triggerGroup = arrayListOf(TriggerGroupBean().apply {
                            eventType = 1
                            sourceType = "e"
                            targetType = "e"
                            sourceId = elementId
                            targetId = elementId
                            targetState = 4
                        })
                        groupSettings = arrayListOf()
                        pagefilter = PageFilter().apply {
                            disableAnimation = true
                        }
                    }
                    // element was assigned just above, so the non-null assertion holds here.
                    elements = arrayListOf(element!!)
                    groups = arrayListOf()
                    extend = ExtendBean().apply {
                        screens = arrayListOf(ScreenBean().apply {
                            compIds = arrayListOf(elementId.toString())
                        })
                    }
                })
            }
        }
        // Both paths render the initial preview from the element built or received above.
        refreshPreview()
    }

    override fun setListener() {
        backLayout.setOnClickListener(this)
        saveLayout.setOnClickListener(this)
        changeAudioView.setOnClickListener(this)
        styleLayout.setOnClickListener(this)
        textLayout.setOnClickListener(this)
    }

    private fun refreshPreview() {
        // Cloning keeps the scaling below and the anim removal off the element that gets saved.
        previewElement = SerializationUtils.deepClone(element)
        previewElement?.let {
            it.css?.run {
                // Fit the element into the 320 x 562 preview area and center it
                val scaleValue = min(320 * 1.0 / width, 562 * 1.0 / height)
                // Adding 1.0 before truncating rounds up. For the default 320 x 487 the scale is
                // min(1.0, 1.154) = 1.0, giving 321 x 488, top (562 - 488) / 2 = 37 and left (320
                // - 321) / 2 = 0, because integer division truncates toward zero.
                val width = (this.width * scaleValue + 1.0).toInt()
                val height = (this.height * scaleValue + 1.0).toInt()
                val top = (562 - height) / 2
                val left = (320 - width) / 2
                this.top = top
                this.left = left
                this.width = width
                this.height = height
            }
            it.properties?.run {
                // Only the preview copy loses its anim; element keeps it.
                anim = null
            }
        }
        previewElement?.apply { preview(this) }
    }

    /**
     * Mutates bean in place. A null field in the style leaves the matching bean value untouched,
     * and a given background image replaces bgImg entirely with opacity 1.
     */
    private fun applyStyle(bean: ElementBean, style: LyricsStyle) {
        bean.css?.apply {
            style.backgroundColor?.apply {
                backgroundColor = this
            }
        }
        bean.properties?.apply {
            style.backgroundImg?.let { backgroundImg ->
                bgImg = BgImg().apply {
                    opacity = 1
                    img = BgImg.ImgBean().apply {
                        src = backgroundImg
                        originSrc = backgroundImg
                    }
                }
            }
            audio?.apply {
                lrcStyle = style.style
                style.textColor?.apply {
                    if (isNotEmpty()) {
                        // Text colors are applied in turn, starting over when they run out
                        var colorIndex = 0
                        // With two colors A and B and five lines, the lines get A, B, A, B, A.
                        lrc?.forEach { lrcBean ->
                            lrcBean.color = this[colorIndex]
                            colorIndex++
                            if (colorIndex >= size) {
                                colorIndex = 0
                            }
                        }
                    }
                }
                // Animation rules are rebuilt to match the new lrcStyle. Styles other than 1 to 4
                // leave existing rules as they are.
                lrc?.let { applyAnimByStyle(it, style.style) }
            }
        }
    }

    private fun clearAnim(lrc: ArrayList<LrcBean>) {
        lrc.forEach {
            it.animRule = null
        }
    }

    /**
     * Gives each line an AnimRuleBean. The line's protate is the previous line's lrotate, and
     * lrotate is "n", "r" or "l".
     */
    private fun applyRotateAnim(lrc: ArrayList<LrcBean>) {
        // lrotate carries the previous line's rotation, num counts lines handled, and countNum
        // counts consecutive non-rotating lines.
        var lrotate = "n"
        var num = 0
        var countNum = 0
        lrc.forEach {
            val animRule = AnimRuleBean()
            var presize = 0f
            // The first line gets no protate or presize, so presize stays 0. A random size factor
            // follows only a non-rotating line; a rotated line is followed by 1f.
            if (num > 0) {
                animRule.protate = lrotate
                presize = if (lrotate == "n") {
                    randomResizeFactor()
                } else {
                    1f
                }
                animRule.presize = presize
            }
            // Fewer than two non-rotating lines in a row force 0.0, which rules out "l". More than
            // five force 1.0, which makes this line rotate "l" and resets the run.
            val rand = if (countNum < 2) {
                0.0
            } else if (countNum > 5) {
                1.0
            } else {
                Math.random()
            }
            lrotate = "r"
            // Above 0.85 the line rotates left and the run restarts.
            if (rand > 0.85) {
                lrotate = "l"
                countNum = 0
            } else if (presize != 0.5f || rand >= 0.6) {
                if (num > 0) {
                    animRule.entry = if (Math.random() < 0.5) "l" else "r"
                } else {
                    animRule.entry = "c"
                }
                countNum++
                lrotate = "n"
            } else {
                countNum = 0
            }
            animRule.lrotate = lrotate
            it.animRule = animRule
            num++
        }
    }

    /**
     * Math.random() is in [0, 1), so y is 0 to 5 and x is 0 to 2.
     */
    private fun applyRandomPosition(lrc: ArrayList<LrcBean>) {
        lrc.forEach {
            it.animRule = AnimRuleBean().apply {
                pos = PositionBean().apply {
                    y = floor(Math.random() * 6).toInt()
                    x = floor(Math.random() * 3).toInt()
                }
            }
        }
    }

    /**
     * Styles 2 and 3 remove all rules, and any other value changes nothing.
     */
    private fun applyAnimByStyle(lrc: ArrayList<LrcBean>, style: Int) {
        when (style) {
            1 -> applyRotateAnim(lrc)
            2, 3 -> clearAnim(lrc)
            4 -> applyRandomPosition(lrc)
        }
    }

    /**
     * Picks one of four size factors with equal chance.
     */
    private fun randomResizeFactor() = arrayOf(0.5f, 0.75f, 1.5f, 2f).random()

    private fun releaseAudioFocus() {
        (applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.apply {
            if (isMusicActive) {
                requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                abandonAudioFocus(null)
            }
        }
    }

    /**
     * Each call builds a new WebView. The page is written and loaded only inside the listener
     * given to TemplatePresenter, and checkH5Template is started from the storage permission
     * callback.
     */
    private fun preview(ele: ElementBean) {
        initWebView()
        val tplPresenter = TemplatePresenter().apply {
            setLoadListener { _, _ ->
                PageListBean().apply {
                    sceneId = ele.sceneId
                    list = arrayListOf(PageBean().apply {
                        properties = PagePropertiesBean().apply {
                            triggerGroup = arrayListOf(TriggerGroupBean().apply {
                                eventType = 1
                                sourceId = ele.id
                                targetId = ele.id
                                sourceType = "e"
                                targetState = 4
                                targetType = "e"
                            })
                            groupSettings = arrayListOf()
                        }
                        // The plain background element (type "3") comes first in the list, before
                        // the lyrics element.
                        elements = arrayListOf(ElementBean().apply {
                            type = "3"
                            properties = PropertiesBean().apply {
                                bgColor = "#2F2F33"
                            }
                        }, ele)
                        groups = arrayListOf()
                    })
                }.apply {
                    // The current time is passed where openPreview passes the scene id. The scene
                    // part comes from H5_CONTENT, not from the user's scene.
                    PageTemplates.writeH5Scene(H5_CONTENT, getAllPageListJSONArrayString(System.currentTimeMillis()))
                    webView?.run {
                        // History is cleared before loading so the fresh WebView starts with the
                        // new page.
                        clearHistory()
                        loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html")
                    }
                }
            }
        }
        PermissionRequester.requestStoragePermission(this) { tplPresenter.checkH5Template() }
    }

    /**
     * Edit mode returns element to the caller and finishes. Create mode stops early if a phone
     * must be bound, and otherwise shows loading before calling the presenter.
     */
    private fun save() {
        if (editType == TYPE_EDIT) {
            val intent = Intent().apply {
                putExtra(EXTRA_EDIT_WIDGET, element)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            if (PhoneUtils.needBindPhone(this)) {
                return
            }
            showLoading()
            // The first save creates a work with a random id and posts the scene together with all
            // pages. Later saves send only the pages that are marked as modified.
            if (scene == null) {
                val json = JSONObject()
                Scene().apply {
                    val id = RandomNumbers.randomMillionId()
                    this.id = id.toString()
                    name = "自说字画作品"
                    title = "自说字画作品"
                    createUser = AccountManager.getInstance().accountId
                    // The scene is serialized and parsed again so it nests as a JSON object rather
                    // than as a string.
                    json.put("scene", JSONObject(JsonUtils.toJson(this)))
                    json.put("pages", pageList?.allPageListJSONArray)
                    presenter(this@LyricsEditorActivity).createH5Work(id.toLong(), json.toString())
                }
            } else {
                // The first page is flagged so that getModifiedPageListJSONArrayString includes
                // it.
                pageList?.list?.takeIf { it.size > 0 }?.get(0)?.setModified(true)
                val pages = pageList?.getModifiedPageListJSONArrayString(scene!!.id?.toLong() ?: 0L)
                presenter(this).saveWorkPages(scene?.id ?: "", pages ?: "")
            }
        }
    }

    /**
     * Resetting the snapshot here makes the previewed state the new baseline for isModified.
     */
    private fun openPreview() {
        originalSnapshot = JsonUtils.toJson(element)
        try {
            if (pageList == null) {
                return
            }
            scene?.apply {
                // publishTime is stamped with the current milliseconds, as a string, before the
                // scene is serialized.
                publishTime = System.currentTimeMillis().toString()
            }
            val json = JsonUtils.toJson(scene)
            val pages = pageList?.getAllPageListJSONArrayString(scene?.id?.toLong() ?: 0L) ?: ""
            // The same scene JSON and pages go to the local template files, to the intent extra
            // and to CacheStore under "page_list_string".
            PageTemplates.writeH5Scene(json, pages)
            val intent = Intent(this, H5PreviewActivity::class.java)
            intent.putExtra("scene", json)
            CacheStore.put("page_list_string", pages)
            // The preview may return an updated Scene, which onActivityResult stores.
            startActivityForResult(intent, REQUEST_CODE_PREVIEW)
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast(R.string.retry_for_error)
        }
        // Loading is dismissed once the try completes or its exception has been caught.
        dismissLoading()
    }

    private fun showStyleMenu() {
        LyricsStyleMenuDialogFragment().also {
            // Cancel rebuilds the preview from element, dropping styles that were only tried.
            it.onCancel = { refreshPreview() }
            // Styles pile up on previewElement, since each change is applied to the already styled
            // copy and then rendered again.
            it.onStyleChanged = { style ->
                previewElement?.apply {
                    applyStyle(this, style)
                    preview(this)
                }
            }
            // Confirming copies a deep clone of the preview properties into element but restores
            // element's own anim, because the preview copy has anim set to null. From css, only
            // the background color is copied, so the preview's scaled geometry never reaches
            // element.
            it.onStyleConfirmed = { style ->
                element?.run {
                    previewElement?.properties?.let { previewProperties ->
                        val ownAnim = properties?.anim
                        properties = SerializationUtils.deepClone(previewProperties)
                        properties?.anim = ownAnim
                    }
                    css?.apply {
                        style.backgroundColor?.let { backgroundColor = it }
                    }
                }
            }
        }.show(supportFragmentManager, LyricsStyleMenuDialogFragment.tag)
    }

    /**
     * The lyric list goes out under KEY_LYRICS_TEXT and comes back under the same key in
     * applyLyricsResult.
     */
    private fun openTextEditor() {
        val intent = Intent(this, LyricsTextEditorActivity::class.java)
        element?.properties?.audio?.lrc?.let {
            intent.putExtra(KEY_LYRICS_TEXT, it)
        }
        startActivityForResult(intent, REQUEST_CODE_TEXT_EDIT)
    }

    private fun applyLyricsResult(intent: Intent) {
        (intent.getSerializableExtra(KEY_LYRICS_TEXT) as ArrayList<LrcBean>?)?.let {
            // The returned list replaces lrc entirely. A missing extra leaves element and the
            // preview unchanged.
            element?.properties?.audio?.lrc = it
            refreshPreview()
        }
    }

    /**
     * Mirrors the create-mode build in initData but reuses the existing audio and lrc objects.
     * sourceType is always updated, while audio fields and lines change only when recognised data
     * came back.
     */
    private fun applyCreateResult(intent: Intent) {
        val createData = intent.getSerializableExtra(KEY_RECOGNISED_DATA) as ArrayList<RecognisedData>?
        fileUrl = intent.getStringExtra(KEY_FILE_URL)
        fileName = intent.getStringExtra(KEY_FILE_NAME)
        lyricsType = intent.getStringExtra(KEY_TYPE)
        element?.properties?.run {
            sourceType = lyricsType
            createData?.let { recognisedList ->
                audio?.run {
                    // The style resets to 1 whatever style was chosen before, and the rotation
                    // rules are regenerated below to match.
                    lrcStyle = 1
                    name = fileName
                    url = fileUrl
                    lrc?.run {
                        // The old lines are cleared before the recognised ones are added, so this
                        // is a replacement, not a merge.
                        clear()
                        for ((beginTime, _, lyricText) in recognisedList) {
                            add(LrcBean().also {
                                it.color = "#FFFFFF"
                                it.text = lyricText?.replace("。", "")?.replace("，", "")
                                if (beginTime != null) {
                                    try {
                                        it.time = beginTime.toInt() / 1000.0
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                        }
                    }
                    applyAnimByStyle(lrc, 1)
                }
            }
        }
        refreshPreview()
    }

    private fun launchCreateLyrics() {
        // The result comes back under REQUEST_CODE_LYRICS and is applied by applyCreateResult.
        startActivityForResult(Intent(this, CreateLyricsWorkActivity::class.java).apply {
            putExtra(KEY_EDIT_TYPE, TYPE_EDIT)
        }, REQUEST_CODE_LYRICS)
    }

    /**
     * The previous WebView is destroyed first, and the new one fills the container.
     */
    private fun initWebView() {
        webView?.apply {
            WebViewUtils.destroyWebView(this)
        }
        webView = WebView(this).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            webContainer.addView(this)
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                builtInZoomControls = false
                setSupportZoom(false)
                domStorageEnabled = true
                databaseEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                blockNetworkImage = false
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
            webChromeClient = WebChromeClient()
            settings.allowUniversalAccessFromFileURLs = true
            settings.mediaPlaybackRequiresUserGesture = false
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are ignored, so save cannot run twice from a double tap.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_style ->
                showStyleMenu()
            R.id.ll_text ->
                openTextEditor()
            R.id.ll_back ->
                onBackPressed()
            R.id.ll_save ->
                save()
            R.id.tv_change_audio ->
                launchCreateLyrics()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lyrics_editor
    }

    /**
     * This view callback opens the preview rather than hiding a dialog.
     */
    override fun dismissProgressDialog() {
        openPreview()
    }

    /**
     * This view callback reports a load failure and ends the loading state.
     */
    override fun showProgressDialog() {
        ViewUtils.showToast(R.string.load_fail)
        dismissLoading()
    }

    /**
     * The first element of the first page, if present, becomes the working element before the
     * preview opens.
     */
    override fun showPageList(pageList: PageListBean) {
        this.pageList = pageList
        pageList.list?.takeIf { it.size > 0 }?.get(0)?.elements?.takeIf { it.size > 0 }?.get(0)?.also { element = it }
        openPreview()
    }

    /**
     * This follows a successful create. The page list is loaded by scene id, using 0 when the id
     * is null, and arrives in showPageList.
     */
    override fun showScene(scene: Scene) {
        this.scene = scene
        presenter(this).loadPageList(scene.id?.toLong() ?: 0L)
    }

    override fun onCreateH5WorkFail(msg: String?) {
        ViewUtils.showMessage(msg ?: ViewUtils.getString(R.string.load_fail))
        dismissLoading()
    }

    override fun onSaveWorkPagesFail(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    /**
     * Shows the flagged text in a dialog and ends the loading state.
     */
    override fun showLyricsText(text: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, text)
        dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from any child activity are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PREVIEW ->
                    (data?.getSerializableExtra("scene") as Scene?)?.let {
                        scene = it
                    }
                REQUEST_CODE_LYRICS ->
                    data?.apply { applyCreateResult(this) }
                REQUEST_CODE_TEXT_EDIT ->
                    data?.apply { applyLyricsResult(this) }
            }
        }
    }

    /**
     * The discard dialog appears only when element's JSON differs from the baseline.
     */
    override fun onBackPressed() {
        if (isModified()) {
            showDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun isModified(): Boolean {
        return originalSnapshot != JsonUtils.toJson(element)
    }

    /**
     * Choosing to discard finishes the activity with RESULT_CANCELED, so an edit-mode caller
     * receives no element.
     */
    private fun showDiscardDialog() {
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定放弃编辑么？")
                .setPositiveButton("放弃") { _, _ ->
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                .setNegativeButton("取消", null)
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the base class finishes its own cleanup.
        WebViewUtils.destroyWebView(webView)
    }

    override fun onPause() {
        super.onPause()
        // Pausing the WebView and releasing audio focus stop preview playback while the screen is
        // hidden.
        webView?.onPause()
        releaseAudioFocus()
    }

    override fun onResume() {
        // The WebView is resumed before the base class's onResume runs.
        webView?.onResume()
        super.onResume()
    }

    companion object {

        /**
         * The three request codes (802, 803 and 1988) are distinct, which lets onActivityResult
         * route each result.
         */
        private const val REQUEST_CODE_TEXT_EDIT = 0x322

        private const val REQUEST_CODE_LYRICS = 0x323

        private const val REQUEST_CODE_PREVIEW = 1988

        /**
         * Only this value selects edit mode, both for this activity and in the extra sent to
         * CreateLyricsWorkActivity.
         */
        private const val TYPE_EDIT = 1

        /**
         * Extra keys shared between this activity and the screens it starts or is started by.
         */
        private const val KEY_EDIT_TYPE = "lyrics_edit_type"

        private const val KEY_FILE_URL = "lyrics_file_url"

        private const val KEY_FILE_NAME = "lyrics_file_name"

        private const val KEY_TYPE = "lyrics_type"

        private const val KEY_LYRICS_TEXT = "lyrics_text"

        private const val KEY_RECOGNISED_DATA = "lyrics_recognised_data"

        private const val EXTRA_EDIT_WIDGET = "edit_widget"

        // Scene data used by the local preview page
        private const val H5_CONTENT = "{\"code\":\"6f5qujGz\",\"id\":25749,\"property\":\"{\\\"slideNumber\\\":false,\\\"eqAdType\\\":1,\\\"shareDes\\\":\\\"\\\",\\\"hideEqAd\\\":false,\\\"triggerLoop\\\":true,\\\"forbidHandFlip\\\":true,\\\"autoFlipTime\\\":3}\",\"name\":\"秀我所想\",\"description\":\"这是我用样例工坊创作的\"};"
    }
}
