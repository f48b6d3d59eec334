package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import anim.AnimConfig
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerCss
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerProperity
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PositionBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5PhoneEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.wechat.WeChatIconTypeMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxAutoAcquireElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import editor.widget.WidgetHost
import app.editor.listener.ElementActionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import res.R
import app.router.RouterUtils
import state.CouponRefreshEvent
import state.FontListRefreshEvent
import state.FontSelectEvent
import state.SceneFetchEvent
import app.util.ViewUtils

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView,
    ElementActionListener, WidgetHost, View.OnClickListener, FloatMenu.MenuActionListener {

    companion object {
        /**
         * Results are dispatched by these codes in onActivityResult, so each value must stay
         * distinct.
         */
        private const val REQUEST_TEXT = 111
        private const val REQUEST_MAP = 202
        private const val REQUEST_VIDEO = 893
        private const val REQUEST_LINK = 301
        private const val REQUEST_LINK_RESULT = 302
        private const val REQUEST_PHONE = 311
        private const val REQUEST_PHONE_RESULT = 312
        private const val REQUEST_CROP = 261
        private const val REQUEST_IMAGE = 9999
        private const val REQUEST_EFFECT = 1822
        private const val REQUEST_IMAGE_EDIT = 891
        private const val REQUEST_ASSISTANT = 898
        private const val REQUEST_TRIGGER_LINK = 701 // 页面交互
        private const val REQUEST_PAGE_FORM = 3301
        private const val REQUEST_TITLE = 115 // 添加标题
        private const val REQUEST_BG_AUDIO = 110 // 音频
        private const val REQUEST_SHAPE = 3202
        private const val REQUEST_MATERIAL = 266
        private const val REQUEST_SCENE_SETTING = 601
        private const val REQUEST_IMAGE_REPLACE = 892
    }

    private var currentIndex = 0
    private var tipHandler: Handler? = null
    private var copyright: Copyright? = null
    private var copyright2: Copyright? = null
    private var loadingController: AnimConfig?= null
    private var editingEnabled = false

    private lateinit var pageWidget: H5PageWidget
    private lateinit var lpl: LongPageLayout
    private lateinit var menuText: NlpTextMenu
    private var rlEditorContainer: RelativeLayout? = null
    private var lockTipView: View? = null
    private lateinit var tvNlpEffect: TextView

    private var scene: Scene? = null
    private var pageList: PageListBean? = null
    private var fromTemplate: Boolean? = null
    private var copyrightInfo: CopyrightGoodsInfo? = null
    private var pageIndex = 0

    private var isExporting = false
    private var currentWidget: BaseWidget? = null //点击的组件
    private var coverWidget: H5CoverWidget? = null // 遮罩层
    private val menuState = NlpMenuManager()
    private var fontReplaceList = arrayListOf<FontReplaceDomain>()
    /**
     * Any message, whatever its content, only refreshes the editor state.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshEditorState()
        }
    }


    /**
     * 修改微信图标类型
     */
    fun editWeChatIconType() {
        if (currentWidget !is WxAutoAcquireElement) return
        val widget = currentWidget as WxAutoAcquireElement
        val element: ElementBean = widget.getElement() ?: return
        var typeChanged = false
        // When the element has no properties or no type, the menu opens on the default type.
        val currentType = element.properties?.type ?: WeChatIconTypeMenu.defaultType()

        val iconTypeMenu = WeChatIconTypeMenu()
        iconTypeMenu.setSelectedType(currentType)
        iconTypeMenu.setOnTypeChanged { type ->
            typeChanged = true
            // With null properties, the new type is not stored, yet the view is still refreshed.
            element.properties?.type = type
            currentWidget?.setViewData(element)
        }
        iconTypeMenu.show(supportFragmentManager, WeChatIconTypeMenu.TAG)
    }

    // 确保 coverWidget 不为空
    fun ensureCoverWidget(): H5CoverWidget {
        return coverWidget ?: H5CoverWidget(this, 1).also {
            coverWidget = it
        }
    }

    override fun showToast(msg: String?) {
        // Messages are shown in the illegal-words dialog rather than as a toast, and any loading
        // state is closed.
        IllegalWordsUtils.showDialog(supportFragmentManager, msg)
        dismissLoading()
    }

    override fun onElementClick(widget: BaseWidget?) {
        showLockTip()
        // A plain element click shows the lock tip and leaves no widget bound to the menu.
        menuState.bindWidget(null)
    }

    override fun onSceneLoaded(scene: Scene?) {
        // Only propMap and property are copied into the scene already held; if none is held,
        // nothing is kept.
        this.scene?.propMap = scene?.propMap
        this.scene?.property = scene?.property
        dismissLoading()
    }

    /**
     * 电话编辑器
     */
    fun openPhoneEditor() {
        val intent = Intent(this, H5PhoneEditActivity::class.java)
        startActivityForResult(intent, REQUEST_PHONE)
        overridePendingTransition(
            R.anim.base_slide_in_from_bottom,
            0
        )
    }


    override fun setButtonsEnabled(result: Boolean, isVip: Boolean) {
        if (editingEnabled) {
            dismissLoading()
            editingEnabled = false
            Toast.makeText(this, "已为您自动保存当前内容", Toast.LENGTH_LONG).show()
            return
        }
        if (!isVip) {
            presenter(this).checkCopyright(scene?.id ?: "", result)
        } else {
            isExporting = false
        }
    }

    /**
     * 打开链接交互
     */
    fun openLinkEditor(isSelectFormWork: Boolean) {
        val intent = Intent(this, H5LinkEditActivity::class.java)
        intent.putExtra("is_select_form_work", isSelectFormWork)
        startActivityForResult(intent, REQUEST_LINK)
        overridePendingTransition(
            R.anim.base_slide_in_from_bottom,
            0
        )
    }

    /**
     * 选择视频
     */
    fun openVideoSelect() {
        val firstPage = getFirstPage()
        val elements = firstPage?.elements
        // With no first page or no element list, the picker is not opened and no message is shown.
        if (firstPage == null || elements == null) return

        if (isElementCountExceeded(elements)) {
            ViewUtils.showToast("每个作品最多可添加20个视频组件")
            return
        }
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "lp")
            .withInt("product_type", 10)
            .navigation(this, REQUEST_ASSISTANT)
        overridePendingTransition(
            R.anim.base_slide_in_from_bottom,
            0
        )
    }

    override fun showPageDetail(
        pageBean: PageBean,
        pageIndex: Int,
        copyright: Copyright?,
        copyright2: Copyright?,
        fromTemplate: Boolean?
    ) {
        layoutEditorContainer()
        this.pageIndex = pageIndex
        this.copyright = copyright
        this.copyright2 = copyright2
        this.fromTemplate = fromTemplate
        var newContainer = false
        // A default container is built only when the page has properties but no containers; with
        // null properties, no container is added and no element is placed in one.
        if (pageBean.properties != null && (pageBean.properties.containers == null || pageBean.properties?.containers?.isEmpty() == true)) {
            // A missing longPage falls back to a height of 554 for the new container.
            val longPageSize = pageBean.properties?.longPage ?: 554
            val containers = arrayListOf<ContainerBean>()
            val container = ContainerBean()
            container.id = "container:${FormWidgetFactory.generateId()}"
            val containerProperty = ContainerProperity()
            containerProperty.elementIds = arrayListOf()
            container.properties = containerProperty
            val css = ContainerCss()
            css.height = longPageSize
            container.css = css
            containers.add(container)
            pageBean.properties.containers = containers
            newContainer = true
        }
        pageBean.elements?.forEach { element ->
            if (element.type == "7") {
                element.ver = "1.0.0"
            }
            // Every element on the page is marked as an overlay, whether or not a container was
            // created.
            element.properties?.overlayElement = true
            // Only elements of a freshly built container are registered here; type "3" elements
            // stay out of it, and existing containers are left as they are.
            if (newContainer && element.type != "3") {
                pageBean.properties.containers[0].properties.elementIds.add(element.id.toString())
                if (element.positionInContainer == null) {
                    element.positionInContainer = PositionBean()
                }
                // The element's container-relative top starts out equal to its css top, e.g. css
                // top 120 gives a container top of 120.
                element.positionInContainer!!.top = element.css?.top
            }
        }
        // If pageList is null, the page is shown but not recorded in the list.
        pageList?.list?.add(pageBean)
        updateBottomBorder(pageBean)
        lpl.canTouchScroll = true
        lpl.setBottomReachedListener { atBottom ->
            updateDragViewVisibility(atBottom)
        }
        pageWidget.isLp = true
        pageWidget.pageBean = pageBean
        pageWidget.reloadPage()
        menuState.switchMenu("bottom_control")
        pageBean.properties?.effect?.src?.name?.let {
            // The effect label is shown only when the effect has a source name.
            tvNlpEffect.visibility = View.VISIBLE
            tvNlpEffect.text = "特效-$it"
        }
        refreshPayInfo()
        refreshMemberInfo()
        hideFadingLayoutIfEmpty()
        applyBgMusic()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CROP -> data?.let { applyCropResult(it) }
            REQUEST_MATERIAL -> data?.let { applyMaterialResult(it) }
            REQUEST_TEXT -> {
                val content = data?.getStringExtra("text_content") ?: ""
                // If no text widget could be added, the rest of this branch is skipped.
                val textWidget = pageWidget.addTextWidget(content) ?: return
                val element = textWidget.element
                element?.properties?.overlayElement = true
                copyStyleFrom(element, getTextStyleElement())
                textWidget.setViewData(element)
            }
            REQUEST_TITLE -> {
                val content = data?.getStringExtra("text_content") ?: ""
                val textWidget = pageWidget.addTextWidget(content) ?: return
                val element = textWidget.element
                element?.properties?.apply {
                    isTitle = true
                    overlayElement = true
                }
                element?.css?.apply {
                    fontSize = "22"
                    fontStyle = "bold"
                    textAlign = "center"
                }
                // The fixed title size, weight and alignment are set before copyStyleFrom runs.
                copyStyleFrom(element, getTitleStyleElement())
                textWidget.setViewData(element)

            }
            REQUEST_VIDEO -> applyVideoResult(data)
            REQUEST_LINK -> handleLinkIntent(data)
            REQUEST_LINK_RESULT -> applyLinkResult(data)
            REQUEST_PHONE -> handlePhoneIntent(data)
            REQUEST_PHONE_RESULT -> applyPhoneResult(data)
            REQUEST_IMAGE_EDIT -> data?.let { applyImageWrapper(it) }
            // The page-form result goes through the same handler as an edited image.
            REQUEST_PAGE_FORM -> data?.let { applyImageWrapper(it) }
            REQUEST_MAP -> data?.let { applyMapLocation(it) }
            REQUEST_IMAGE -> uploadImage(data)
            REQUEST_EFFECT -> applyEffectFromIntent(data)
            REQUEST_ASSISTANT -> onVideoResult(data)
            REQUEST_SCENE_SETTING -> {
                val scene = data?.getSerializableExtra("scene") as Scene?
                if (scene != null) {
                    onSceneBgMusicChanged(scene)
                    this.scene = scene
                }
                // The effect is read from the result even when no scene came back.
                applyEffectFromIntent(data)
            }
            REQUEST_IMAGE_REPLACE, REQUEST_SHAPE -> data?.let { applyImageToElement(it) }
            REQUEST_BG_AUDIO -> {
                val musicJson = data?.getStringExtra("musicJSONString") ?: ""
                val audioMaterial = data?.getStringExtra("bgAudioMaterial")
                val info = copyrightInfo ?: return
                applyBgAudioMaterial(info, musicJson, audioMaterial, 1)
            }
            REQUEST_TRIGGER_LINK -> {
                val triggerGroupBean = data?.getSerializableExtra("trigger_group") as TriggerGroupBean?
                if (triggerGroupBean != null) setLinkTriggerGroup(triggerGroupBean)
            }
        }
    }


    override fun onBackPressed() {
        // Back is consumed and does nothing unless currentIndex is 0; super is never called, so
        // the screen does not close on its own.
        if (currentIndex != 0) return
        showConfirmDialog()
    }

    override fun onClick(v: View?) {
        // Repeated quick taps are dropped so an action such as export does not start twice.
        if (ViewUtils.isFastClick()) return;
        when(v?.id) {
            R.id.ll_back -> {
                onBackPressed()
            }
            R.id.ll_save -> {
                startExport();
            }
            R.id.iv_lock -> {
                toggleLock()
            }
            R.id.fl_export_long_image -> {
                saveScene()
            }
            R.id.rl_brand_load_page -> {
                openCustomLoadPage()
            }
            R.id.iv_multi_select -> {
                setCurrentWidget(null)
                menuState.switchMenu("multi_select")
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        menuState.clearMenus()
        // Unregistering here stops font, coupon and scene events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this)
        // Pending tip callbacks and the loading animation are cancelled so they cannot run after
        // destroy.
        tipHandler?.removeCallbacksAndMessages(null)
        loadingController?.cancel()
        loadingController = null
    }

    @Subscribe
    fun onEvent(event: FontSelectEvent) {
        menuText.setFont(event.font)
        applyCopyrightFont(event.font)
    }

    override fun setCurrentWidget(w: BaseWidget?) {
        if(w != null) {
            val currentWidget = currentWidget
            // The previous widget is deselected only when a different one is chosen, so
            // reselecting the same widget keeps it selected.
            if (currentWidget != null && currentWidget != w) {
                currentWidget.setSelected(false)
            }
            w.isSelected = true
            w.requestFocus()
            this@NlpEditorActivity.currentWidget = w
            // All selections share one cover widget, created on first use.
            w.setCoverWidget(ensureCoverWidget())
            // Long-page scrolling stays off while a widget is selected; clearing the selection
            // turns it back on.
            disableLongPageScroll(w)
        } else {
            this.currentWidget?.setSelected(false)
            this@NlpEditorActivity.currentWidget = null
            lpl.canTouchScroll = true
        }
        // Called in both branches, so a null selection also unbinds the menu.
        menuState.bindWidget(w)
    }

    override fun examineWorkFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    override fun onElementSelected(widget: BaseWidget?) {
        if (ViewUtils.isEmpty(widget)) return
        onWidgetSelected(widget)
        dispatchWidgetSelected(widget)
    }

    override fun setPageCount(pageCount: Int) {
        dismissLoading()
        // Counts below 50 show the buy-SMS hint; 50 or more continue straight away.
        if (pageCount < 50) {
            showHintBuySmsDialog(pageCount)
        } else {
            onSmsCountChecked()
        }
    }

    @Subscribe
    fun onEvent(event: FontListRefreshEvent) {
        // A refreshed font list clears the font shown in the text menu.
        menuText.setFont(null)
    }

    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        refreshPayInfo()
        refreshMemberInfo()
        refreshCouponInfo()
    }

    @Subscribe
    fun onEvent(event: SceneFetchEvent) {
        fetchSceneById()
    }

    private fun undoContainerSwap(entry: LpRevokeBean) {
        pageWidget.swapContainers(entry.from, entry.to)
    }
}
