package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditLpViewsDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container.H5ContainerWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.H5CounterWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.lp.preview.LpPreviewActivity
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBgMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBottomMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpContainerMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpEditWithAnimMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMultiSelectMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import data.PageListHolder
import java.util.Stack
import app.editor.listener.ElementActionListener
import org.greenrobot.eventbus.EventBus
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils
import editor.widget.WidgetHost

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener,
    WidgetHost, View.OnClickListener, FloatMenu.MenuActionListener {

    private var topOffset = 0
    private var tipHandler: Handler? = null
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var waterMarkView: ImageView? = null
    private lateinit var llBack: View
    private lateinit var llSave: View
    private lateinit var flExportLongImage: View
    private lateinit var rlBrandLoadPage: View
    private lateinit var rlRoot: View
    private lateinit var ivLock: ImageView
    private lateinit var pageWidget: H5PageWidget
    private lateinit var lpl: LongPageLayout
    private lateinit var flEditorRoot: NlpEditorFrameLayout
    private lateinit var bottomMenu: NlpBottomMenu
    private lateinit var textMenu: NlpTextMenu
    private lateinit var menuImage: NlpImageMenu
    private lateinit var linkMenu: NlpLinkMenu
    private lateinit var menuBg: NlpBgMenu
    private lateinit var editWithAnimMenu: NlpEditWithAnimMenu
    private lateinit var menuMultiSelect: NlpMultiSelectMenu
    private lateinit var rlEditorContainer: RelativeLayout
    private lateinit var llDrag: View
    private lateinit var lockTipView: View
    private lateinit var llExportLongPictureTip: View
    private lateinit var effectTextView: TextView
    private lateinit var fadingLayout: FadingLayout
    private lateinit var ivMultiSelect: View
    private var scene: Scene? = null
    private lateinit var headerView: View
    private var sceneId: Long = 0
    private lateinit var dragHintView: View
    private var pageList: PageListBean? = null
    private lateinit var copyrightCountView: TextView
    private var exitPending = false
    private var dirty = false
    private lateinit var menuContainer: NlpContainerMenu
    private var bgAudioUpdated = false
    private var bottomOffset = 0
    private var currentWidget: BaseWidget? = null
    private var hintDialog: HintDialogFragment? = null
    private val undoStack = Stack<LpRevokeBean>()
    private val menuState = NlpMenuManager()
    private var lastTouchTime: Long? = 0L
    private var fontReplaceList: ArrayList<FontReplaceDomain>? = ArrayList()

    override fun showFonts(similarFont: java.util.ArrayList<FontReplaceDomain>) {
        // The list is replaced, not merged, so fonts from an earlier call do not linger.
        fontReplaceList?.clear()
        fontReplaceList?.addAll(similarFont)
        // Container widgets are not passed in themselves; only their direct children get the font
        // replacement.
        pageWidget.widgets?.forEach { widget ->
            if (widget is H5ContainerWidget) {
                widget.widgets.forEach { replaceSimilarFont(it) }
            } else {
                replaceSimilarFont(widget)
            }
        }
        refreshEditorState()
    }

    override fun initData2(bundle: Bundle?) {
        // 修改状态栏颜色
        window.statusBarColor = ViewUtils.getColor(R.color.c_edeff3)
        // Registered before the page loads so that events arriving during loading are delivered to
        // this activity.
        EventBus.getDefault().register(this)
        // Touch stays off until the editor is ready, so the user cannot act on a half-loaded page.
        setTouchEnabled(false)
        scene = intent.getSerializableExtra("scene") as Scene?
        sceneId = intent.getLongExtra("sceneId", 0)
        // The value stored here comes from the "sample_id" extra, with 0 when the extra is absent.
        lastTouchTime = intent.getLongExtra("sample_id", 0)
        exitPending = intent.getBooleanExtra("is_create_new_work", false)
        dirty = intent.getBooleanExtra("is_show_use_work", false)
        flExportLongImage.visibility = View.VISIBLE
        val imageView = ImageView(this)
        imageView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        imageView.setBackgroundResource(R.drawable.shape_water_mark)
        waterMarkView = imageView
        pageWidget.setCurrentPage(true)
        lpl.setPostMotionEventListener(pageWidget)
        pageWidget.setContainerMenu(menuContainer)
        pageList = PageListBean()
        // The page list starts empty so that later code can fill it without null checks on the
        // list itself.
        pageList!!.list = ArrayList()
        // Requires the "scene" extra; a missing extra throws here. A scene with a null id loads
        // with an empty string.
        presenter(this).loadPage(scene!!.id ?: "")
        setupEditor()
        flEditorRoot.handleLpCallback = { handleLp(it) }
        // Text refresh on tap runs only while the current index is 0.
        flEditorRoot.tapedCallback = { if (getCurrentIndex() == 0) runTextRefresh() }
        showHintSlideDialog()
        if (sceneId != 0L) {
            tipHandler = Handler()
            llExportLongPictureTip.visibility = View.VISIBLE
            // The export tip is shown only for a non-zero sceneId and hides itself after 3000 ms.
            tipHandler?.postDelayed(HideExportTipTask(), 3000)
        }
        PermissionRequester.request(this)
        reloadScene()
        //创建新作品 并且 有已使用内容
        if (exitPending && dirty) {
            val isShowVipEnjoy =
                PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_2", false)
            val isEnterprise = AccountManager.getInstance().isEnterpriseUser()
            if (isEnterprise && !isShowVipEnjoy) {
                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_2", true)
                ViewUtils.showIconToast("尊贵的会员，您正在使用会员专属模板",
                    44)
            }
        }
        showTips()
        loadSceneDetail()
    }

    override fun initViews() {
        super.initViews()
        effectTextView = findViewById(R.id.tv_nlp_effect)
        llBack = findViewById(R.id.ll_back)
        llSave = findViewById(R.id.ll_save)
        ivLock = findViewById(R.id.iv_lock)
        fadingLayout = findViewById(R.id.my_fading_layout)
        flExportLongImage = findViewById(R.id.fl_export_long_image)
        rlBrandLoadPage = findViewById(R.id.rl_brand_load_page)
        rlRoot = findViewById(R.id.rl_root)
        pageWidget = findViewById(R.id.page_widget)
        lpl = findViewById(R.id.lpl)
        flEditorRoot = findViewById(R.id.fl_editor_root)
        bottomMenu = findViewById(R.id.menu_bottom)
        textMenu = findViewById(R.id.menu_text)
        menuImage = findViewById(R.id.menu_image)
        linkMenu = findViewById(R.id.menu_link_anim)
        menuBg = findViewById(R.id.menu_bg)
        editWithAnimMenu = findViewById(R.id.menu_edit_with_anim)
        rlEditorContainer = findViewById(R.id.rl_editor_container)
        llDrag = findViewById(R.id.ll_drag)
        lockTipView = findViewById(R.id.ll_lock_tip)
        llExportLongPictureTip = findViewById(R.id.ll_export_long_picture_tip)
        menuMultiSelect = findViewById(R.id.menu_multi_select)
        ivMultiSelect = findViewById(R.id.iv_multi_select)
        headerView = findViewById(R.id.view_nlp_header)
        dragHintView = findViewById(R.id.tv_drag_hint)
        copyrightCountView = findViewById(R.id.tv_copyright_cnt)
        menuContainer = findViewById(R.id.menu_container)
    }

    fun pushRevoke(revokeBean: LpRevokeBean) {
        undoStack.push(revokeBean)
        updateRevokeIcon()
    }

    fun addRevokeElement(element: ElementBean, eid: String?) {
        val revokeBean = LpRevokeBean(0, element, 0, eid)
        pushRevoke(revokeBean)
    }

    fun pushRevokeCopy(element: ElementBean): LpRevokeBean {
        val newElement = ElementBean()
        // The snapshot is a separate ElementBean built from the element's JSON, not the live
        // instance, so later edits to the widget's own bean do not reach this object.
        newElement.parseElement(element.jsonObject)
        val revokeBean = LpRevokeBean(2, newElement)
        pushRevoke(revokeBean)
        return revokeBean
    }

    override fun saveLpScenePagesFail(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun showCopyright(copyright: Copyright?, refreshOnly: Boolean) {
        // This flag is set on every result, whether or not material problems were found.
        bgAudioUpdated = true
        if (copyright != null && copyright.total > 0) {
            showMaterialUnshelvedDialog(copyright)
            dismissLoading()
        } else {
            if (refreshOnly) {
                refreshDisplay()
            } else {
                dismissLoading()
                val intent = Intent(this, LpPreviewActivity::class.java)
                intent.putExtra("scene", scene)
                // The page list is handed to the preview through the holder rather than through
                // the intent. Result code 601 identifies the return from preview.
                PageListHolder.record(pageList)
                startActivityForResult(intent, 601)
            }
        }
    }

    override fun setListener2() {
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        ivLock.setOnClickListener(this)
        flExportLongImage.setOnClickListener(this)
        rlBrandLoadPage.setOnClickListener(this)
        ivMultiSelect.setOnClickListener(this)
        rlRoot.setOnTouchListener { _, event ->
            onPageTouch(event)
        }
    }

    override fun onElementSelected2(newWidget: BaseWidget?) {
        try {
            hideLockTip()
            if (newWidget == null) {
                lpl.setCanTouchScroll(true)
                menuState.setCurrentWidget(null)
                return
            } else {
                currentWidget?.run {
                    // The previous widget is deselected only if it is a different one, so
                    // selecting the same widget twice keeps it selected.
                    if (this != newWidget) {
                        isSelected = false
                    }
                }
                newWidget.isSelected = true
                newWidget.requestFocus()
                currentWidget = newWidget
                newWidget.coverWidget = getCoverWidget()
                menuState.setCurrentWidget(newWidget)
                // Scrolling is disabled while a widget is selected, so dragging it does not also
                // move the page.
                disableLongPageScroll(newWidget)
                pageWidget.updateCurrentContainerFromWidget(newWidget)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        copyrightGoodsInfo = findFontCopyright(newWidget)
    }

    fun showCounterEdit() {
        if (currentWidget != null && currentWidget is H5CounterWidget) {
            resetStyle()
            //修改标记，避免编辑未改变时添加重复记录
            var isHasModify = false
            val elementBean = currentWidget?.element
            val dialog = EditLpViewsDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("element", elementBean)
            dialog.arguments = bundle
            dialog.setEditListener(
                object : EditLpViewsDialogFragment.EditH5ViewsListener {
                    override fun onElementChanged(newElement: ElementBean?) {
                        newElement?.run {
                            if (currentWidget is H5CounterWidget) {
                                // Only the first change in one dialog session pushes an undo
                                // entry. The snapshot is taken before refresh, so undo goes back
                                // to the state from before the dialog opened.
                                if (!isHasModify) {
                                    isHasModify = true
                                    val mElementBean = getCurrentElementBean()
                                    mElementBean?.let {
                                        pushRevokeCopy(it)
                                    }
                                }
                                (currentWidget as H5CounterWidget).refresh(this)
                            }
                        }
                    }
                }
            )
            dialog.show(supportFragmentManager, "dialogFragment")
        }
    }

    inner class HideExportTipTask : Runnable {
        override fun run() {
            // Hides the tip only if it is still visible, then drops every pending callback on the
            // tip handler.
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                tipHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    companion object {

    }
}
