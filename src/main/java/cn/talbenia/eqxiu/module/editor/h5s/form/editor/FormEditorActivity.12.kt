package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.PageFormProductSettingsBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkDialogWebViewActivity
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.text.FormTextWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import state.FontListRefreshEvent
import state.FontSelectEvent
import event.SceneLoadEvent
import form.element.FormWidgetFactory
import app.editor.listener.ElementActionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import save.PageSaver
import app.util.ViewUtils
import editor.widget.WidgetHost

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView,
    View.OnClickListener, WidgetHost, ElementActionListener, FloatMenu.MenuActionListener {
    private var saveClicked = false
    private lateinit var menuText: NlpTextMenu
    private var selectedWidget: BaseWidget? = null
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var pendingCopyrightGoods: CopyrightGoodsInfo? = null
    private var canvasReady = false
    private var finishOnBack = false
    private lateinit var rvWidgets: RecyclerView
    private lateinit var formMenuText: FormTextMenu
    private var serviceElement: ElementBean? = null
    private lateinit var flCoverContainer: View
    private lateinit var lpl: LongPageLayout
    private var currentWidget: FormWidget? = null
    private var pageList: PageListBean? = null
    private var scene: Scene? = null
    private var saver: PageSaver? = null
    private val menuManager = NlpMenuManager()

    companion object

    override fun showIllegalWordsError(words: String?) {
        IllegalWordsUtils.checkIllegalWords(supportFragmentManager, words)
        dismissLoading()
    }

    override fun onLoadFail() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onScenePropertyLoaded(scene: Scene?) {
        // Only propMap and property are copied into the existing scene. If no scene is held,
        // nothing is stored, and a null argument clears both fields.
        this.scene?.propMap = scene?.propMap
        this.scene?.property = scene?.property
        dismissLoading()
    }

    override fun onLoadDataFail() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is dropped for every request code, even those whose
        // branch would accept null data.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            101 -> {
                data ?: return
                handleSelectedPhotos(data)
            }

            261 -> {
                data ?: return
                applyImageWidgetResult(data, true)
            }

            601 -> {
                val newScene = data?.getSerializableExtra("scene") as Scene?
                if (newScene != null) {
                    this.scene = newScene
                }
                val newPageList = data?.getSerializableExtra("lp_page_list")
                        as PageListBean? ?: return
                this.pageList = newPageList
                val list = newPageList.list ?: return
                if (list.size > 0) {
                    // Only the first page is bound and shown. A null first entry skips both steps,
                    // but pageList has already been replaced.
                    list[0]?.apply {
                        elements?.let { bindElements(it) }
                        showPage(this)
                    }
                }
            }

            801 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean? ?: return
                val widget = currentWidget ?: return
                // The element is set before the voting refresh calls so they read the returned
                // element.
                widget.setElement(element)
                updateVotingSignUp()
                applyVotingConfig()
                // Absent start or end extras leave 0, and setVoteTime is still called with those
                // zeros.
                var beginTime = 0L
                var endTime = 0L
                if (data != null && data.hasExtra("start_time")) {
                    beginTime = data.getLongExtra("start_time", 0L)
                }
                if (data != null && data.hasExtra("end_time")) {
                    endTime = data.getLongExtra("end_time", 0L)
                }
                setVoteTime(beginTime, endTime)
            }

            803 -> {
                data ?: return
                // This overwrites serviceElement even with null, unlike request 125, which keeps
                // the old value when nothing comes back.
                serviceElement = data.getSerializableExtra("element_service") as ElementBean?
                updateFloatViews()
                updateCustomerServiceIcon()
                val productSettings = data.getSerializableExtra("product_setting")
                        as PageFormProductSettingsBean?
                if (productSettings != null) {
                    val list = pageList?.list
                    if (list != null && list.size > 0) {
                        // Product settings are stored on the first page only. An empty or missing
                        // list drops them silently.
                        list[0].properties?.productSettings = productSettings
                    }
                }
                // Without an element_bean the branch returns here, after the service icon and
                // product settings were already applied.
                val element = data.getSerializableExtra("element_bean")
                        as ElementBean? ?: return
                currentWidget?.setElement(element)
            }

            892 -> {
                data ?: return
                applyImageResult(data)
            }

            3301 -> {
                onSDKGoodsReturn(data)
            }

            9999 -> {
                addImageFromIntent(data)
            }

            123 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean? ?: return
                currentWidget?.setElement(element)
            }

            125 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean? ?: return
                serviceElement = element
                updateCustomerServiceIcon()
            }

            126 -> {
                val template = data?.getSerializableExtra("form_template")
                        as FormTemplate? ?: return
                showCoverTemplateDialog(template)
            }

            104 -> {
                data ?: return
                applyTextWidgetResult(data)
            }

            105 -> {
                data ?: return
                applyVideoInfo(data)
            }

            106 -> {
                data ?: return
                addVideoElement(data)
            }

            107 -> {
                data ?: return
                applyImageResult(data, false)
            }

            108 -> {
                data ?: return
                applyImageResult(data, true)
            }

            110 -> {
                val musicInfo = data?.getStringExtra("musicJSONString") ?: ""
                val bgAudio = data?.getStringExtra("bgAudioMaterial")
                copyrightGoodsInfo?.let { applyGoodsInfo(it, musicInfo, bgAudio, 1) }
            }

            111 -> {
                val newElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_TEXT)
                val content = data?.getStringExtra("lp_element_bean_content")
                // The content may be null when the extra is absent, yet the new text element is
                // still styled and added.
                newElement.content = content
                copyStyleFrom(newElement, getTextStyleElement())
                addElement(newElement)
            }

            112 -> {
                val content = data?.getStringExtra("lp_element_bean_content")
                currentWidget?.let {
                    val element = it.elementBean
                    element?.content = content
                    it.setElement(element)
                }
            }

            115 -> {
                val newElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_TITLE)
                val content = data?.getStringExtra("lp_element_bean_content")
                newElement.content = content
                copyStyleFrom(newElement, getTitleStyleElement())
                addElement(newElement)
            }

            132, 122, 152, 153, 113, 114 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean?
                if (element != null) {
                    currentWidget?.setElement(element)
                }
                val group = data?.getSerializableExtra("trigger_group")
                        as TriggerGroupBean? ?: return
                setLinkTriggerGroup(group)
                val widget = currentWidget
                // Only text widgets take the trigger group directly. Other widgets get it through
                // setLinkTriggerGroup alone.
                if (widget is FormTextWidget) {
                    widget.setTriggerGroupBean(group)
                }
            }
        }
    }

    override fun onBackPressed() {
        // An open text menu consumes back before any exit path, so the first press only closes it.
        if (formMenuText.visibility == View.VISIBLE) {
            hideFloatMenu()
            return
        }
        // Unsaved changes always prompt first. finishOnBack then takes priority over returning to
        // the main screen when a scene exists.
        if (isContentChanged()) {
            showConfirmDialog()
        } else if (finishOnBack) {
            finish()
        } else if (scene != null) {
            exitToMain()
        } else {
            finish()
        }
    }

    override fun onClick(v: View) {
        // Clicks that come too close together are dropped before any action runs, back and save
        // included.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_back -> onBackPressed()
            R.id.ll_save -> {
                // The flag is set before saveWork starts, so code reached from the save can tell a
                // user-started save apart.
                saveClicked = true
                saveWork()
            }

            R.id.ll_move_up -> {
                moveWidgetUp()
            }

            R.id.ll_move_down -> {
                moveWidgetDown()
            }

            R.id.ll_edit_widget,
            R.id.ll_change_video -> {
                currentWidget?.let { editWidget(it) }
            }

            R.id.ll_copy_self -> {
                copyWidget()
            }

            R.id.ll_change_image -> {
                refreshCurrentWidget()
            }

            R.id.ll_cut_image -> {
                cropSelectedImage()
            }

            R.id.rl_form_title_root -> {
                hideFloatMenu()
            }

            R.id.rl_brand_load_page -> {
                navigateLoadPage()
            }

            R.id.iv_edit_service,
            R.id.iv_customer_service -> {
                openChatEditor()
            }

            R.id.iv_delete_service -> {
                handleRemoveCustomer()
            }

            R.id.iv_vip_help_guide -> {
                val dialogFragment = LinkDialogWebViewActivity()
                val args = Bundle()
                args.putString("name", "帮助中心")
                args.putString("url", "https://help.example/doc/2517/")
                dialogFragment.arguments = args
                dialogFragment.show(supportFragmentManager, "LinkDialogWebViewActivity")
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super stops font and scene events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // EditorState is shared beyond this activity, so it is reset to defaults for the next
        // editor session.
        EditorState.setElementList(null)
        EditorState.setLoaded(false)
        EditorState.setDirty(false)
        EditorState.setSaved(false)
        EditorState.setSelectedIndex(0)
        EditorState.setAccentColor("#FF5A89")
        EditorState.setThemeColor("#FF5A89")
        // The saver is stopped and dropped so it does no further work after the screen is gone.
        if (saver != null) {
            saver?.stop()
            saver = null
        }
    }

    /**
     * 字体更改
     */
    @Subscribe
    fun onEvent(event: FontSelectEvent) {
        menuText.applyFont(event.font)
        applyFont(event.font)
    }

    override fun onPause() {
        super.onPause()
        canvasReady = true
    }

    override fun onResume() {
        super.onResume()
        canvasReady = false
    }

    override fun onRequestFail() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    fun getFirstPage(): PageBean? {
        val list = pageList?.list
        // Returns null for both a missing list and an empty one.
        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }

    override fun setCurrentWidget(b: BaseWidget?) {
        if (b != null) {
            // The previous widget is deselected only when a different one is chosen, so
            // reselecting keeps its state.
            if (selectedWidget != null && selectedWidget != b) {
                selectedWidget?.isSelected = false
            }
            b.isSelected = true
            b.requestFocus()
            selectedWidget = b
            b.setCoverWidget(getCoverWidget())
            // Page scrolling by touch is off while a widget is selected, and it is turned back on
            // when the selection clears.
            lpl.setCanTouchScroll(false)
        } else {
            selectedWidget?.isSelected = false
            selectedWidget = null
            lpl.setCanTouchScroll(true)
        }
        // The menu manager is notified on deselection too, with null.
        menuManager.notifyWidget(b)
    }

    override fun examineWorkFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    /**
     * Type codes "1", "2" and "7" open the text menu, "4" the image menu.
     */
    override fun onWidgetSelected(widget: BaseWidget?) {
        // The selection is recorded for every type, but only the listed codes open a menu.
        selectedWidget = widget
        when (widget?.type) {
            "1", "2", "7" -> {
                onEditText()
            }

            "4" -> {
                onEditPic()
            }
        }
    }

    @Subscribe
    fun onEvent(event: FontListRefreshEvent) {
        menuText.applyFont(null)
    }

    @Subscribe
    fun onEvent(event: SceneLoadEvent) {
        // Without a scene id, no loading indicator is shown and nothing is requested.
        val sceneId = getCurrentSceneId() ?: return
        showLoading()
        presenter(this).loadSceneById(sceneId)
    }

    private fun onWidgetEdited(widget: FormWidget) {
    }

    private fun onWidgetsChanged() {
        refreshWidgetList()
    }

    private fun onPanelAnimationUpdate(va: ValueAnimator) {
        // The animator must produce Int values, because any other type fails this cast.
        flCoverContainer.scrollTo(0, va.animatedValue as Int)
    }

    private fun reloadEditor() {
        refreshEditor()
    }
}
