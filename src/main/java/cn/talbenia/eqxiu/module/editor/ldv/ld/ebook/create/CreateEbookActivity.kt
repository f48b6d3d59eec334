/*
 * Builds an ebook from photos or existing works that the user picks, then hands it to the preview
 * screen. Each create entry opens a picker for a result. onActivityResult sends photos through
 * CloudPhotoPathResolver and sends works straight to createEbook, which builds scene JSON with one
 * page per item and passes it to the presenter. The presenter answers through showScene, which
 * fills workSetting and pushes the default properties back. showLoading16 then opens the preview.
 * An embedded web view shows a demo page.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import android.content.Intent
import android.os.Bundle
import android.view.View
import res.AnimResources
import app.res2.ResourceIds
import app.res2.StringResources
import app.router.RouterUtils
import app.util.JsonConverter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudPhotoPathResolver
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.domain.ld.Bottom
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.Middle
import cn.talbenia.eqxiu.lib.common.domain.ld.Properties
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.domain.ld.Top
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityCreateEbookBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.preview.EbookPreviewActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/ldv/ld/create/ebook")
class CreateEbookActivity : BaseActivity<EbookCreatePresenter>(), EbookCreateView, View.OnClickListener {

    /**
     * View binding delegate tied to this activity; views are reached through it.
     */
    private val binding by ActivityViewBinding(ActivityCreateEbookBinding::class.java, this)

    /**
     * Scene returned by the presenter. It stays null until showScene runs and is passed as is to
     * the preview.
     */
    private var scene: Scene? = null

    /**
     * Shared by one creation. buildPagesJson fills its cover list while the JSON is built, and
     * fillEbookSetting later sets the rest from the returned scene, so both must run before the
     * preview opens.
     */
    private val workSetting = EbookSetting()

    /**
     * Width, height and cover come from the first item only, and every page is laid out inside
     * that size. With an empty list the size is 0 by 0, the cover key is dropped because org.json
     * removes a key put with null, and pages is an empty array.
     */
    private fun buildEbookJson(
        worksData: ArrayList<WorkSelectBean>
    ): JSONObject {
        val first = worksData.firstOrNull()
        val sceneWidth = first?.width ?: 0
        val sceneHeight = first?.height ?: 0
        val coverUrl = first?.cover
        return JSONObject().apply {
            put("title", "电子画册")
            put("description", "轻松制作电子画册，快使用星光工坊吧！")
            put("type", 0)
            put("width", sceneWidth)
            put("height", sceneHeight)
            put("unit", "px")
            put("cover", coverUrl)
            put("pages", buildPagesJson(worksData, sceneWidth, sceneHeight))
            put("properties", JSONObject().apply { put("appToolType", 301) })
        }
    }

    /** 用 scene 填充 EbookSetting 及其默认的 properties。 */
    private fun fillEbookSetting(scene: Scene) {
        workSetting.run {
            // A missing or non-numeric scene id becomes 0.
            ebookId = scene.id?.toLongOrNull() ?: 0L
            title = scene.title
            width = scene.width
            height = scene.height
            description = scene.description
            share = 2
            viewUrl = ""
            // Replaces any earlier properties with a fresh default set, which showScene relies on
            // being non-null.
            properties = EbookProperty().apply {
                type = 1
                slide = Slide().apply {
                    isPageShow = true
                    backgroundTransitionType = 0
                    contentTransitionType = 0
                }
                flip = Flip().apply {
                    soundType = 0
                    model = 1
                    time = 3
                }
                sharedInfo = ShareInfo(
                    title = scene.title,
                    description = scene.description,
                    cover = scene.cover
                )
                logo = Logo(show = true)
                background = EbookBackground(
                    pageId = 1L,
                    blur = 20,
                    backUrl = scene.cover
                )
                noMark = true
                music = EbookMusic()
            }
        }
    }

    /**
     * The loading dialog must already be showing; only the presenter callbacks showLoading16 or
     * createEbookFail dismiss it.
     */
    private fun createEbook(worksData: ArrayList<WorkSelectBean>) {
        val sceneJson = buildEbookJson(worksData)
        presenter(this).loadScene(sceneJson)
    }

    /**
     * Builds one page holding a single image element scaled by PictureUtil.getMinScale and centred
     * in the scene. Sizes round to the nearest pixel by adding 0.5 before truncating. With a 1000
     * by 800 work, a 600 by 600 scene and a scale of 0.5, the element is 500 by 400 px at left 50
     * px and top 100 px.
     */
    private fun buildPageJson(
        worksDataIndex: Int,
        work: WorkSelectBean,
        sceneWidth: Int,
        sceneHeight: Int
    ): JSONObject {
        val minScale = PictureUtil.getMinScale(
            work.width,
            work.height,
            sceneWidth,
            sceneHeight
        )
        val elementWidth = (work.width * minScale + 0.5).toInt()
        val elementHeight = (work.height * minScale + 0.5).toInt()
        val leftCss = (sceneWidth - elementWidth) / 2
        val topCss = (sceneHeight - elementHeight) / 2
        val ldPage = LdPage().apply {
            cover = work.cover
            // Page id and sort are the 1-based position in the list.
            id = (worksDataIndex + 1).toLong()
            sort = id.toInt()
            version = 0
            elements = ArrayList<LdElement>().apply {
                add(LdElement().apply {
                    type = 102
                    css = Css().apply {
                        width = "${elementWidth}px"
                        height = "${elementHeight}px"
                        left = "${leftCss}px"
                        top = "${topCss}px"
                        transform = "rotateZ(0deg)"
                    }
                    property = Property().apply {
                        src = work.cover
                    }
                })
            }
            properties = Properties().apply {
                background = Background().apply {
                    bottom = Bottom()
                    top = Top()
                    middle = Middle()
                }
            }
        }
        return JsonConverter.instance.toJsonObject(ldPage)
    }

    /**
     * Resets coverList first so repeated creations don't accumulate covers. It then appends one
     * page and one cover per item in order, storing a null cover as an empty string so covers stay
     * aligned with pages.
     */
    private fun buildPagesJson(
        worksData: ArrayList<WorkSelectBean>,
        sceneWidth: Int,
        sceneHeight: Int
    ): JSONArray {
        workSetting.coverList = ArrayList()
        return JSONArray().apply {
            worksData.forEachIndexed { index, work ->
                put(buildPageJson(index, work, sceneWidth, sceneHeight))
                workSetting.coverList?.add(work.cover.orEmpty())
            }
        }
    }

    /**
     * Opens the picture picker with request code 3201, capped at 10, and asks for width and
     * height, which page layout needs.
     */
    private fun openPhotoSelector() {
        RouterUtils.buildPostcard("/materials/picture/multi/select")
            .withInt("max_count", 10)
            .withInt("product_type", 7)
            .withBoolean("parse_width_height", true)
            .navigation(this, 3201)
        overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0)
    }

    private fun openWorkSelector() {
        RouterUtils.buildPostcard("/work/multi/select/by/product")
            .withString("type", "print")
            .withInt("max_count", 10)
            .navigation(this, 199)
    }

    /**
     * Shows a non-cancelable loading dialog and hands the photos to CloudPhotoPathResolver. On
     * success each photo becomes a WorkSelectBean with its path as cover and null sizes as 0. On
     * failure the dialog closes and a load-failure toast appears.
     */
    private fun uploadPictures(selectedPictures: ArrayList<Photo>) {
        showLoadingUnCancelable("生成中...")
        CloudPhotoPathResolver(selectedPictures).apply {
            successCallback = {
                val work = ArrayList<WorkSelectBean>()
                selectedPictures.forEach {
                    val bean = WorkSelectBean()
                    bean.cover = it.path
                    bean.width = it.width ?: 0
                    bean.height = it.height ?: 0
                    work.add(bean)
                }
                createEbook(work)
            }
            failureCallback = {
                dismissLoading()
                ViewUtils.showToast(StringResources.load_fail)
            }
            resolvePhotoPaths()
        }
    }

    /**
     * Works go straight to createEbook without the path resolution that photos need.
     */
    private fun createFromWorks(worksData: ArrayList<WorkSelectBean>) {
        showLoadingUnCancelable("生成中...")
        createEbook(worksData)
    }

    /**
     * The blocking client is installed before loadUrl so the demo page's first navigation already
     * passes through it.
     */
    override fun initData(arguments: Bundle?) {
        WebViewUtils.configureTbsWebView(binding.demoWebView)
        binding.demoWebView.setWebViewClient(AwakenLinkBlocker())
        binding.demoWebView.loadUrl("https://h2.viewer.example/e/3120517")
    }

    /**
     * 拦截唤起 App 的链接，其余链接按默认方式加载。
     */
    private class AwakenLinkBlocker : WebViewClient() {
        /**
         * Returning true stops the web view from loading URLs containing the awaken path; all
         * other URLs get the default handling.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            if (url != null && url.contains("app.studio.example/awaken/app")) return true
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Last step of creation: closes the loading dialog and opens the preview with the scene and
     * the filled setting.
     */
    override fun showLoading16() {
        dismissLoading()
        startActivity(Intent(this, EbookPreviewActivity::class.java).apply {
            putExtra("scene", scene)
            putExtra("work_setting", workSetting)
        })
    }

    override fun setListener() {
        binding.titleBar.setBackClickListener {
            if (ViewUtils.isFastClick()) {
                return@setBackClickListener
            }
            onBackPressed()
        }
        binding.photoCreateLayout.setOnClickListener(this)
        binding.workCreateLayout.setOnClickListener(this)
    }

    /**
     * Result of loadScene: keeps the scene, derives workSetting from it and sends the default
     * properties to the presenter. The !! holds because fillEbookSetting has just assigned
     * properties.
     */
    override fun showScene(scene: Scene) {
        this.scene = scene
        fillEbookSetting(scene)
        presenter(this).updateProperties(
            id = scene.id ?: "",
            properties = workSetting.properties!!
        )
    }

    /**
     * Any failure closes the loading dialog before the message is shown.
     */
    override fun createEbookFail(message: String) {
        dismissLoading()
        showError(message)
    }

    /**
     * Ignores canceled results. When data or the expected extra is missing, the method returns
     * without creating anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3201 -> {
                    val selectedPictures = data
                        ?.getSerializableExtra("selected_photos") as ArrayList<Photo>?
                        ?: return
                    uploadPictures(selectedPictures)
                }
                199 -> {
                    val worksData = data
                        ?.getSerializableExtra("works") as ArrayList<WorkSelectBean>?
                        ?: return
                    createFromWorks(worksData)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        WebViewUtils.destroyTbsWebView(binding.demoWebView)
    }

    /**
     * Ignores fast repeated clicks, then opens the picker matching the view id; other ids do
     * nothing.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ResourceIds.ll_create_by_photo -> openPhotoSelector()
            ResourceIds.ll_create_by_work -> openWorkSelector()
            else -> {}
        }
    }

    override fun onDestroy() {
        WebViewUtils.destroyTbsWebView(binding.demoWebView)
        super.onDestroy()
    }

    override fun createPresenter(): EbookCreatePresenter {
        return EbookCreatePresenter()
    }
}
