package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.anim.MyItemAnimator
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ExtendBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.preview.LpPreviewActivity
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import lppreview.InTime
import app.layout.WidgetUtils
import org.greenrobot.eventbus.EventBus
import res.R
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView,
        View.OnClickListener, LpFormAddDialogFragment.LpFormAddListener,
        LpFormEditDialogFragment.ElementEditListener,
        LpEditFormSelectDialogFragment.OnElementSavedListener, TencentLocationListener,
        LpChangeLocationDialogFragment.OnLocationSelectedListener {

    private var copyright: Copyright? = null

    private lateinit var rlBrandLoadPage: View

    private lateinit var llFloatMenu: View

    private lateinit var llAddWidget: View

    private lateinit var llBottomMenu: View

    private lateinit var rvWidgets: RecyclerView

    private lateinit var menuText: LpTextMenu

    private var isCreateNewWork = false

    private var loaded = false

    private var bgElement: ElementBean? = null

    private var pageList: PageListBean? = null

    private var elementsJson: String? = null

    private var widgetAdapter: WidgetAdapter? = null

    private var selectedWidget: LpWidget? = null

    private var scene: Scene? = null

    private var locationManager: TencentLocationManager? = null

    private var autoSaveEnabled = false

    private var widgets = ArrayList<LpWidget>()
    private var highlightIndex: Int = -1
    private var currentIndex: Int = -1

    private var currSelectedPosition = -1

    /**
     * Returns an empty list when the first page, its style data or its decoration list is missing.
     */
    private fun findHeaderDecorations(): List<ElementBean> {
        val result = mutableListOf<ElementBean>()
        getFirstPage()?.extend?.scStyleObj?.bgAndDecorations?.forEach { bean ->
            if (bean.name != null && bean.name.contains("头图装饰")) {
                result.add(bean)
            }
        }
        return result
    }

    // Drops the trigger links of the first page that start or end at the given element
    private fun removeTriggersOf(id: Long?) {
        // Without this return a null id would equal the null sourceId of any trigger lacking a
        // source, and of any null entry, and those triggers would be removed.
        if (id == null) return
        pageList?.list?.let { elementList ->
            if (elementList.size > 0) {
                val page = elementList[0]
                val groups = page?.properties?.triggerGroup
                // Removal goes through the iterator so the list can shrink while it is walked;
                // removing from the list itself inside the loop would throw
                // ConcurrentModificationException.
                groups?.iterator()?.let { iterator ->
                    while (iterator.hasNext()) {
                        val trigger = iterator.next()
                        if (trigger?.sourceId == id || (trigger != null && trigger.targetId != null && trigger.targetId == id)) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    private fun getPageMarginTop(): Int {
        getFirstPage()?.extend?.scStyleObj?.pageStyle?.let {
            // The fraction is truncated toward zero, so 12.7 becomes 12; a null margin gives 0.
            return (it.marginTop?.toFloat() ?: 0f).toInt()
        }
        return 0
    }

    private fun removeWidget(widget: LpWidget) {
        widgets.remove(widget)
        // The adapter is told about position currentIndex, so currentIndex must still point at the
        // removed widget when this runs.
        widgetAdapter?.notifyItemRemoved(currentIndex)
        val id = widget.elementBean?.id
        removeTriggersOf(id)
        llFloatMenu.visibility = View.GONE
        if (menuText.visibility == View.VISIBLE) {
            menuText.hide()
        }
        // Once the last widget is gone the add prompt comes back and currentIndex is reset to -1.
        if (widgets.isEmpty()) {
            llAddWidget.visibility = View.VISIBLE
            currentIndex = -1
        }
    }

    private fun findBgWidgetIndex(): Int {
        // Ends up as the position of the last input widget; 0 when there is none, which is also
        // the first widget's position.
        var index = 0
        for (w in 0 until widgets.size) {
            val widget = widgets[w]
            if (WidgetUtils.isInputWidget(widget.type))
                index = w
        }
        return index
    }

    // Takes the background and the header/footer decorations out of the element list
    private fun cleanPageElements() {
        getFirstPage()?.elements?.let { elementList ->
            elementList.iterator().let { iterator ->
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if (element.type == LpWidgetType.TYPE_TEXT.value) {
                        // Text elements are stamped and converted here, before setupWidgets
                        // serialises the list.
                        element.ver = "1.0.0"
                        if (element.content != null) {
                            element.content = StringUtils.convertText(element.content)
                        }
                    }
                    // The background is kept in bgElement before it is dropped from the list, so
                    // applyBackgroundColor can still use it; with several, the last one wins.
                    if (element.type == LpWidgetType.TYPE_BG.value) bgElement = element
                    // Removed elements never become widgets; only what remains reaches
                    // setupWidgets.
                    if (element.type == LpWidgetType.TYPE_BG.value || (element.name != null
                                    && (element.name.contains("头图装饰") || element.name.contains("页尾装饰")))) {
                        iterator.remove()
                    }
                }
            }
        }
        getFirstPage()?.elements?.let { setupWidgets(it) }
    }

    private fun setupWidgets(elementsData: List<ElementBean>) {
        buildWidgets(elementsData)
        // elementsJson holds the list as passed in, after the background and decorations were
        // taken out.
        elementsJson = JsonUtils.toJson(elementsData)
        // findBackgroundElement is only consulted when the element list held no background.
        if (bgElement == null) {
            bgElement = findBackgroundElement()
        }
        applyBackgroundColor()
        widgetAdapter.let {
            // The first call creates the adapter and selects position 0 if any widget exists;
            // later calls only refresh the existing adapter.
            if (it == null) {
                widgetAdapter = WidgetAdapter(R.layout.lp_item_widget_holder, widgets)
                if (widgets.isNotEmpty()) {
                    currSelectedPosition = 0
                    currentIndex = 0
                }
                rvWidgets.adapter = widgetAdapter
            } else {
                it.notifyDataSetChanged()
            }
        }
    }

    private fun applyImageToBean(bean: ElementBean, data: Intent, url: String, info: CopyrightGoodsInfo?) {
        try {
            val imageInfo = ImageInfo().apply {
                path = url
                this.url = path
                left = 0
                top = 0
                width = data.getIntExtra("image_width", 0)
                height = data.getIntExtra("image_height", 0)
            }
            bean.imageInfo = imageInfo

            // Width defaults to 320 and the padding is subtracted for the image box, e.g. 320 with
            // 10px padding on each side gives 300, and a width/height ratio of 1.5 gives a height
            // of 200. The css keeps the full width.
            val initWidth = bean.css?.width ?: 320
            val maxWidth = initWidth - NumberParser.parsePixels(bean.css?.paddingLeft).toInt() -
                    NumberParser.parsePixels(bean.css?.paddingRight).toInt()
            val initHeight = (maxWidth / imageInfo.widthHeightRatio).toInt()

            val cssBean = bean.css
            cssBean.width = initWidth
            cssBean.height = initHeight

            bean.properties.src = imageInfo.path
            bean.properties.originSrc = imageInfo.path

            bean.properties.imgStyle.let {
                it.width = maxWidth
                it.height = initHeight
                it.marginLeft = 0
                it.marginTop = 0
            }

            // This overwrites the src set above with the crop parameters appended to the original
            // address.
            bean.properties.src = bean.properties.originSrc + "?" + LongPageImageView.cropUrl(imageInfo)
            bean.properties.lpCoverImageSrc = bean.properties.originSrc + "?" + LongPageImageView.squareCropUrl(imageInfo)
            bean.properties.goodsInfo = info
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    private fun openImageMaterialPicker(widget: LpWidget) {
        if (widget !is LongPageImageView) return
        // The picker opens only for image widgets that already have a source; its result comes
        // back with request code 105.
        if (widget.hasSource()) {
            RouterUtils.buildPostcard("/materials/picture/select").apply {
                withString("from_editor_type", "lp")
                withInt("product_type", 10)
                navigation(this@LpEditorActivity, 105)
                overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
            }
        }
    }

    private fun showAddFormDialog() {
        supportFragmentManager.let {
            LpFormAddDialogFragment().apply {
                set(this@LpEditorActivity)
            }.show(it, LpFormAddDialogFragment.TAG)
        }
    }

    private fun getFirstPageId(): Long? = pageList?.list?.let { if (it.size > 0) it[0]?.id else null }

    // Replaces the background music with the product offered by the copyright check
    private fun applyCopyrightMusic() {
        copyright?.musicList?.let {
            // Only the first music entry's replacement is applied.
            if (it.isNotEmpty()) {
                it[0].replaceProduct?.let {
                    val bg = BgMusic()
                    bg.id = it.sourceId
                    bg.name = it.title
                    bg.url = it.path
                    // The type is set on the replacement before it is serialised as the audio
                    // material.
                    it.type = "音乐"
                    scene?.let { scene ->
                        scene.bgAudio = JsonUtils.toJson(bg)
                        scene.updateBgAudioMaterial(JsonUtils.toJson(it))
                        presenter(this).updateScene(scene)
                        // loaded is set only when a scene exists to update.
                        loaded = true
                    }
                }
            }
        }
    }

    override fun onLocationSelected(location: MapLocation?, isNew: Boolean) {
        location ?: return
        // A new location adds a map element styled like the existing map element; otherwise the
        // selected widget's element is updated in place.
        if (isNew) {
            val bean = FormWidgetFactory.createElement(LpWidgetType.TYPE_MAP)
            copyStyle(bean, getMapElement())
            bean.properties?.let {
                it.lat = location.lat
                it.lng = location.lng
                it.address = location.address
                it.zoom = location.zoom
            }
            bean.content = location.label
            insertWidget(bean)
        } else {
            selectedWidget?.elementBean?.let { bean ->
                bean.properties?.let {
                    it.lat = location.lat
                    it.lng = location.lng
                    it.address = location.address
                    it.zoom = location.zoom
                }
                bean.content = location.label
            }
            selectedWidget?.element = selectedWidget?.elementBean
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setSwipeBackEnabled(false)
        EventBus.getDefault().register(this)
        rvWidgets.layoutManager = LinearLayoutManager(this)
        rvWidgets.itemAnimator = MyItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 0L
        }
        scene = intent.getSerializableExtra("scene") as Scene?
        isCreateNewWork = intent.getBooleanExtra("is_create_new_work", false)
        pageList = PageListBean()
        pageList!!.list = ArrayList()
        // An existing scene loads its pages; a null id is sent as an empty string.
        if (scene != null) {
            llAddWidget.visibility = View.GONE
            rlBrandLoadPage.visibility = View.VISIBLE
            showLoading()
            val loader = presenter(this)
            loader.loadPages(scene!!.id ?: "")
        } else {
            llAddWidget.visibility = View.VISIBLE
            rlBrandLoadPage.visibility = View.GONE
            // A new work starts with one empty page
            val pages = pageList!!.list
            val page = PageBean()
            page.properties = PagePropertiesBean().apply {
                triggerGroup = ArrayList()
            }
            page.groups = ArrayList()
            page.extend = ExtendBean().apply {
                screens = ArrayList()
            }
            pages.add(page)
            // Index 0 is the page added just above, the only page of a new work.
            pageList!!.list[0].elements = ArrayList()
            setupWidgets(pageList!!.list[0].elements!!)
            // onNewPageReady runs 500 ms later, not immediately.
            ViewUtils.postDelayed(500L) { onNewPageReady() }
        }
        locationManager = TencentLocationManager.getInstance(this)
        val request = TencentLocationRequest.create()
        locationManager?.requestLocationUpdates(request, this)
        StatisticsTracker.start()
        initFloatAnimator()
        PermissionRequester.requestPermissions(this)
    }

    override fun showCopyright(copyright: Copyright?) {
        dismissLoading()
        loaded = true
        // Unavailable materials block the preview; the dialog is shown instead.
        if (copyright != null && copyright.total > 0) {
            showMaterialUnshelvedDialog(copyright)
            return
        }
        Intent(this, LpPreviewActivity::class.java).apply {
            putExtra("scene", scene)
            // The page list goes through InTime rather than the intent, and the preview's result
            // returns with request code 601.
            InTime.setPageList(pageList)
            startActivityForResult(this, 601)
            removeSubmitButtons()
        }
    }

    override fun onSceneSaved(scene: Scene, score: String) {
        val sceneId = scene.id
        pageList?.list?.forEach {
            // Every page takes the saved scene's id; toLong throws NumberFormatException if the id
            // is not numeric.
            sceneId?.let { id -> it.id = id.toLong() }
        }
        // The snapshot is taken before this.scene is replaced.
        captureElementsSnapshot()
        this.scene = scene
        saveCurrentScene()
        notifySceneId()
    }
}
