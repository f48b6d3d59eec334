package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.AnimConfig
import cn.talbenia.eqxiu.lib.base.anim.MyItemAnimator
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormCoverBottomTemplateMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormStartBtnMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.preview.FormPreviewActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5TextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SegmentTabLayout
import form.element.FormWidgetFactory
import editor.widget.WidgetHost
import app.editor.listener.ElementActionListener
import org.greenrobot.eventbus.EventBus
import res.R
import util.StringUtils
import app.util.ViewUtils
import app.tabs.b

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener, ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    private lateinit var toolbarView: View
    private lateinit var llSave: View
    private var widgetAdapter: WidgetAdapter? = null

    private lateinit var llMoveUp: View
    private lateinit var llMoveDown: View
    private lateinit var llEditWidget: View
    private lateinit var llChangeImage: View
    private lateinit var llChangeVideo: View
    private lateinit var llCutImage: View
    private lateinit var llCopySelf: View

    private var scene: Scene? = null
    private var pageList: PageListBean? = null
    private var selectedElement: ElementBean? = null

    private var dirty = false
    private var hasChanged = false

    private lateinit var startBtnMenu: FormStartBtnMenu
    private var serviceElement: ElementBean? = null
    private var isCreateNewWork = false
    private lateinit var formMenuText: FormTextMenu

    private lateinit var rlService: RelativeLayout
    private lateinit var ivDeleteService: ImageView
    private lateinit var ivEditService: ImageView

    private var formConfig: FormConfig? = null
    private var lastSaveTime: Long = 0
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var copyright: Copyright? = null
    private var animConfig: AnimConfig? = null

    override fun showCopyright(copyright: Copyright?) {
        dismissLoading()
        // Any positive total shows the unshelved-material dialog instead, and the preview is not
        // opened.
        if (copyright != null && copyright.getTotal() > 0) {
            showMaterialUnshelvedDialog(copyright)
        } else {

            val intent = Intent(this@FormEditorActivity, FormPreviewActivity::class.java)
            intent.putExtra("scene", scene)
            intent.putExtra("lp_page_list", pageList)
            // The preview opens with request code 601 and receives the current scene and page
            // list.
            startActivityForResult(intent, 601)
        }
    }


    private lateinit var pageWidget: H5PageWidget
    private lateinit var lpl: LongPageLayout
    private lateinit var stl: SegmentTabLayout

    private var selectedIndex = -1
    private var pendingIndex = -1

    private lateinit var editorRootLayout: View

    private lateinit var coverBottomTemplateMenu: FormCoverBottomTemplateMenu
    private var selectedWidget: BaseWidget? = null
    private lateinit var llFloatMenu: View
    private lateinit var fadingLayout: FadingLayout
    private lateinit var flCoverContainer: View
    private lateinit var openCoverHintView: View
    private lateinit var switchOpenCover: Switch
    private lateinit var formEditorParent: View
    private var bizType = 0

    private lateinit var ivCustomerService: ImageView
    private lateinit var rlFormTitleRoot: View
    private lateinit var rlBrandLoadPage: View
    private lateinit var ivVipHelpGuide: View
    private lateinit var rlCover: View
    private lateinit var rlForm: View
    private lateinit var rvWidgets: RecyclerView
    private val tabs = arrayOf("封面页", "表单页")
    private lateinit var nlpImageMenu: NlpImageMenu
    private lateinit var menuText: NlpTextMenu
    private lateinit var rankingView: TextView
    private lateinit var nameTextView: TextView
    private lateinit var actionLayout: LinearLayout
    private var elementBean: ElementBean? = null
    private var edited: Boolean = false

    private lateinit var llMask: View
    private lateinit var maskEditor: View
    private var widgets = ArrayList<FormWidget>()

    companion object



    override fun initData2(savedInstanceState: Bundle?) {
        // Editing input stays blocked until page data is bound, so taps cannot reach widgets that
        // are still being built.
        setTouchEnabled(false)
        EventBus.getDefault().register(this)
        stl.setTabData(tabs)

        stl.setOnTabSelectListener(object : b {
            override fun b(position: Int) {
                rlCover.visibility = if (position == 0) View.VISIBLE else View.GONE
                rlForm.visibility = if (position == 1) View.VISIBLE else View.GONE
                // The float menu is hidden on every tab switch, since the selection belongs to the
                // page just left.
                llFloatMenu.visibility = View.GONE
                // 切换到封面页
                if (position == 0) {
                    resetPreview()
                }
            }

            override fun a(position: Int) {
            }
        })
        // The editor opens on the form tab (index 1), not the cover.
        stl.setCurrentTab(1)
        rvWidgets.layoutManager = LinearLayoutManager(this)
        val itemAnimator = MyItemAnimator()
        // Change animations are off so that rebinding an item does not flash; only additions
        // animate, over 300 ms.
        itemAnimator.setSupportsChangeAnimations(false)
        itemAnimator.addDuration = 300
        rvWidgets.itemAnimator = itemAnimator
        // A missing extra leaves scene null, which selects the branch that builds from lp_elements
        // or loads nothing.
        scene = intent.getSerializableExtra("scene") as Scene?
        bizType = intent.getIntExtra("biz_type", 0)

        isCreateNewWork = intent.getBooleanExtra("is_create_new_work", false)
        // The dirty flag starts from the is_folder_work extra, not from any edit.
        dirty = intent.getBooleanExtra("is_folder_work", false)
        scene?.setWorksType(1)
        var sceneElements = intent.getSerializableExtra("lp_elements") as ArrayList<ElementBean>?
        // 创建商品预定表单
        if (isCreateNewWork && bizType == 110 && sceneElements == null) {
            val array: ArrayList<ElementBean> = ArrayList()
            sceneElements = array

            // 标题
            FormWidgetFactory.createElement(FormWidgetType.TYPE_TITLE).run {
                content = "商品预定"
                array.add(this)
            }

            // 商品
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY).run {
                arrIndex = 1
                array.add(this)
            }

            // 购买人姓名
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY_BUYER_NAME).run {
                arrIndex = 2
                array.add(this)
            }

            // 购买人电话
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY_BUY_PHONE).run {
                arrIndex = 3
                array.add(this)
            }

            // 地址备注
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY_ADDRESS_REMARK).run {
                arrIndex = 4
                array.add(this)
            }

            // 提交按钮
            FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT).run {
                properties.setTitle("立即购买")
                arrIndex = 5
                array.add(this)
            }

            // 背景
            FormWidgetFactory.createElement(FormWidgetType.TYPE_BACKGROUND).run {
                arrIndex = 6
                array.add(this)
            }
        }

        pageList = PageListBean()
        pageList!!.setList(ArrayList<PageBean>())
        if (sceneElements != null) {
            val list = pageList!!.list
            val page = PageBean()
            page.properties = PagePropertiesBean().apply {
                triggerGroup = ArrayList()
            }
            page.groups = ArrayList()
            list.add(page)
            // The list was created empty two lines above, so index 0 is always the page just
            // added.
            pageList!!.list[0].elements = sceneElements
            bindElements(sceneElements)
            formConfig = createFormConfig()
            // Unlike the loaded-scene path, these four values are assigned outright here, because
            // the config has just been created by createFormConfig.
            if (bizType == 102) {
                formConfig?.let {
                    it.clientType = 4
                    it.clientCount = 3
                    it.clearCycle = 1
                    it.extraVotes = 1
                }
            }

            // Touch was switched off at the start of initData2. Only this delay or the 500 ms
            // delay in showPageData turns it back on. With no elements and no scene, neither runs.
            ViewUtils.postDelayed(100L) { setTouchEnabled(true) }
        } else if (scene != null) {
            showLoading()
            presenter(this).loadPageData(scene!!.id ?: "")
            // This replaces the biz_type read from the intent, so later checks in showPageData use
            // the scene's value.
            bizType = scene!!.bizType

        }

        // The brand loading page appears only when editing an existing scene.
        if (scene != null) {
            rlBrandLoadPage.visibility = View.VISIBLE
        } else {
            rlBrandLoadPage.visibility = View.GONE
        }

        StatisticsTracker.resetPageName()
        startRootSlideAnimation()
        initCoverPageMenus()


        // The long-page layout forwards its motion events to the page widget, so both views must
        // already be found in initViews.
        lpl.setPostMotionEventListener(pageWidget)
        PermissionRequester.requestPermissions(this)

    }

    override fun clearForm() {
        updateElementsJson()
        // updateElementsJson always runs first. When nothing was edited, no save request is made
        // and only the auto-save toast appears.
        if (!edited) {
            dismissLoading()
            Toast.makeText(this, "已为您自动保存当前内容", Toast.LENGTH_LONG).show()
        } else {
            saveScene()
        }

    }

    override fun onEditText() {

        val widget = selectedWidget
        // Only a text widget has a callback to reset; any other selection is ignored.
        if (widget !is H5TextWidget) {
            return
        }
        widget.resetCallbackAndCheck()
    }

    override fun initViews() {
        super.initViews()

        toolbarView = findViewById<View>(R.id.ll_back)
        llSave = findViewById<View>(R.id.ll_save)
        fadingLayout = findViewById<FadingLayout>(R.id.my_fading_layout)
        llMoveUp = findViewById<View>(R.id.ll_move_up)
        llMoveDown = findViewById<View>(R.id.ll_move_down)
        llEditWidget = findViewById<View>(R.id.ll_edit_widget)
        llChangeVideo = findViewById<View>(R.id.ll_change_video)
        llCutImage = findViewById<View>(R.id.ll_cut_image)
        llCopySelf = findViewById<View>(R.id.ll_copy_self)
        llChangeImage = findViewById<View>(R.id.ll_change_image)
        rlFormTitleRoot = findViewById<View>(R.id.rl_form_title_root)
        rlBrandLoadPage = findViewById<View>(R.id.rl_brand_load_page)
        rvWidgets = findViewById<RecyclerView>(R.id.rv_widgets)
        formMenuText = findViewById(R.id.form_menu_text)
        llFloatMenu = findViewById<View>(R.id.ll_float_menu)
        llMask = findViewById<View>(R.id.ll_mask)
        maskEditor = findViewById<View>(R.id.mask_editor)

        flCoverContainer = findViewById<View>(R.id.fl_cover_container)
        stl = findViewById<SegmentTabLayout>(R.id.stl)
        lpl = findViewById<LongPageLayout>(R.id.lpl)
        rlCover = findViewById<View>(R.id.rl_cover)
        rlForm = findViewById<View>(R.id.rl_form)

        pageWidget = findViewById<H5PageWidget>(R.id.page_widget)

        rankingView = findViewById(R.id.tv_ranking)
        nameTextView = findViewById(R.id.tv_sign_up)
        ivCustomerService = findViewById(R.id.iv_customer_service)
        actionLayout = findViewById<LinearLayout>(R.id.ll_float_parent)

        rlService = findViewById(R.id.rl_service)
        ivDeleteService = findViewById(R.id.iv_delete_service)
        ivEditService = findViewById(R.id.iv_edit_service)
        startBtnMenu = findViewById(R.id.menu_start_btn)
        formEditorParent = findViewById<View>(R.id.ll_form_editor_parent)

        openCoverHintView = findViewById<View>(R.id.ll_open_cover_hint)

        nlpImageMenu = findViewById<NlpImageMenu>(R.id.menu_image)
        menuText = findViewById<NlpTextMenu>(R.id.menu_text)
        coverBottomTemplateMenu = findViewById<FormCoverBottomTemplateMenu>(R.id.menu_bottom_template)
        editorRootLayout = findViewById<View>(R.id.rl_editor_root)
        switchOpenCover = findViewById(R.id.switch_open_cover)
        ivVipHelpGuide = findViewById<View>(R.id.iv_vip_help_guide)
    }

    override fun saveFormScenePagesFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }


    override fun showPageData(pageBean: PageBean, formConfig: FormConfig, copyright: Copyright?) {
        this.formConfig = formConfig
        this.copyright = copyright
        layoutCoverContainer()

        // 打开封面
        switchOpenCover.isChecked = formConfig.openCover

        // 转换文本类元素的内容
        pageBean.elements?.forEach {
            // Only elements of type "7" and the two head types with non-null content are
            // reformatted. Other elements pass through unchanged.
            if (it != null && ("7" == it.type || "lpHeadFormTitle" == it.type ||
                        "lpHeadFormDes" == it.type) && it.content != null) {
                it.content = StringUtils.formatContent(it.content)
            }
        }

        // 投票排行
        pageBean.properties?.checkVotingRanking?.run {
            EditorState.isLoaded = isAllow
            this.color?.let {
                EditorState.themeColor = it
            }
        }
        // 投票报名
        pageBean.properties?.checkVotingSignUp?.run {
            EditorState.isDirty = isAllow
            this.color?.let {
                EditorState.accentColor = it
            }
        }
        // 微信通知与投票次数
        pageBean.properties?.let {
            EditorState.isSaved = it.isWxNotice
            EditorState.selectedIndex = it.voteTimes
        }
        // On the scene path the list is still empty here, so the loaded page becomes index 0, the
        // same slot the intent path fills.
        pageList?.list?.add(pageBean)

        // Voting config is applied after EditorState has been filled from the page properties
        // above and before the elements are bound.
        applyVotingConfig()

        pageBean.elements?.run {
            bindElements(this)
        }
        // The page is shown before loading is dismissed, so the spinner covers the bind.
        showPage(pageBean)
        dismissLoading()
        ViewUtils.postDelayed(500L) { setTouchEnabled(true) }
        onPageDataLoaded()
        // For a new work of biz type 102, only non-positive or null values are replaced. A loaded
        // clientCount of 5 stays 5, while null or 0 becomes 3; extraVotes follows the same rule
        // with 1. clientType and clearCycle are always overwritten.
        if (isCreateNewWork && bizType == 102) {
            formConfig.clientType = 4
            if ((formConfig.clientCount ?: 0) <= 0) {
                formConfig.clientCount = 3
            }
            formConfig.clearCycle = 1
            if ((formConfig.extraVotes ?: 0) <= 0) {
                formConfig.extraVotes = 1
            }
            // Runs only after the page is shown, so the adjusted ticket config reflects the
            // defaults set just above.
            updateTicketFormConfig(true)
        }
    }

    override fun onSceneSaved() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

}
