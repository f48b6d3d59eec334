package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import app.editor.listener.ElementActionListener
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.common.link.TextLinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.common.phone.TextPhoneEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.group.GroupFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import editor.widget.WidgetHost
import java.util.ArrayList
import java.util.HashMap
import kit.Component
import util.AppContextUtils
import app.util.Logger
import util.StringUtils

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener, ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    private var coverWidget: H5CoverWidget? = null
    private val menuManager = NlpMenuManager()
    private var widgets = ArrayList<FormWidget>()
    private var selectedWidget: BaseWidget? = null
    private var selectedElement: ElementBean? = null
    private var pageList: PageListBean? = null
    private val elements = ArrayList<ElementBean>()
    private val extraElements = ArrayList<ElementBean>()
    private var widgetAdapter: WidgetAdapter? = null
    private var canTouchScroll = true
    private var serviceElement: ElementBean? = null
    private var scene: Scene? = null
    private var component: Component? = null

    private lateinit var llBack: View
    private lateinit var llSave: View
    private lateinit var llMoveUp: View
    private lateinit var llMoveDown: View
    private lateinit var llEditWidget: View
    private lateinit var llChangeVideo: View
    private lateinit var llCutImage: View
    private lateinit var llCopySelf: View
    private lateinit var llChangeImage: View
    private lateinit var rlFormTitleRoot: View
    private lateinit var rlBrandLoadPage: View
    private lateinit var rvWidgets: RecyclerView
    private lateinit var formMenuText: FormTextMenu
    private lateinit var switchOpenCover: Switch
    private lateinit var ivVipHelpGuide: View
    private lateinit var flCoverContainer: View
    private lateinit var lpl: LongPageLayout
    private lateinit var ivCustomerService: ImageView
    private lateinit var ivDeleteService: ImageView
    private lateinit var ivEditService: ImageView

    fun getCoverWidget(): H5CoverWidget = coverWidget ?: H5CoverWidget(this).also {
        coverWidget = it
    }

    /**
     * Rebuilds the widget list from scratch. The three lists are cleared first, so calling this
     * again never duplicates widgets.
     */
    fun buildWidgets(oElements: List<ElementBean>) {
        elements.clear()
        extraElements.clear()
        widgets.clear()
        val groupList = groupList
        val page = pageList?.list?.firstOrNull()
        if (groupList != null && groupList.isNotEmpty() && page != null) {
            // Keyed by element id. With duplicate ids the later element wins, and group member ids
            // with no matching element are skipped.
            val childMap: MutableMap<Long?, ElementBean> = HashMap()
            for (bean in oElements) {
                childMap[bean.id] = bean
            }
            val groupSettings = page.properties?.groupSettings
            for (groupBean in groupList) {
                val groupId = groupBean.id
                val groupSettingList = ArrayList<GroupSettingBean>()
                val children = mutableListOf<ElementBean>()
                groupBean.compIds?.forEach {
                    childMap[it]?.let {
                        it.groupId = groupBean.id
                        children += it
                    }
                }
                // A group widget is added only when at least one of its member ids matched an
                // element. Groups with no matches produce nothing.
                if (children.isNotEmpty()) {
                    val bean = GroupElementBean()
                    val gsWidget = GroupFormWidget(this, bean)
                    // Only the settings whose groupId equals this group's id go to the widget.
                    groupSettings?.forEach {
                        if (groupId == it.groupId) {
                            groupSettingList += it
                        }
                    }
                    gsWidget.groupSettings = groupSettingList
                    widgets += gsWidget
                }
            }
        }
        // Every element also gets its own widget, including those already claimed by a group.
        for (bean in oElements) {
            bean?.css?.run {
                // Strips any "px" suffix and then appends one, so "12" and "12px" both become
                // "12px".
                paddingLeft = "${paddingLeft?.replace("px", "")}px"
                paddingRight = "${paddingRight?.replace("px", "")}px"
                paddingTop = "${paddingTop?.replace("px", "")}px"
                paddingBottom = "${paddingBottom?.replace("px", "")}px"
            }
            val w = createFormWidget(bean)
            if (w != null) {
                widgets += w
            }
            val pageIndex = bean.pageIndex ?: ""
            // Only type "3" elements outside the cover and outside "sub" pages qualify. When
            // several qualify, the last one in list order stays selected.
            if (bean.type == "3" && pageIndex != "cover" && !pageIndex.contains("sub")) {
                selectedElement = bean
            }
            // The last "eqxLiveChat" element is kept as the service element.
            if (bean.type == "eqxLiveChat") {
                serviceElement = bean
            }
        }
        // Widgets are ordered by ArrIndexComparator, not by list position. A single widget needs
        // no sort.
        if (widgets.size > 1) {
            widgets.sortWith(ArrIndexComparator())
        }
    }

    /**
     * A null widget restores scrolling and clears the active menu. It returns early and leaves
     * selectedWidget as it was. Any exception is logged and swallowed.
     */
    override fun setSelectedWidget(widget: BaseWidget?) {
        try {
            if (widget == null) {
                lpl.setCanTouchScroll(true)
                menuManager.setActiveWidget(null)
                return
            }
            // Deselects the previous widget only when a different one is chosen, so reselecting
            // the same widget keeps it selected.
            if (selectedWidget != null && selectedWidget != widget) {
                selectedWidget?.isSelected = false
            }
            widget.isSelected = true
            widget.requestFocus()
            selectedWidget = widget
            widget.coverWidget = getCoverWidget()
            menuManager.setActiveWidget(widget)
            // The long page stops scrolling while a widget is selected, so touches go to the
            // widget.
            lpl.setCanTouchScroll(false)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setListener() {
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        llMoveUp.setOnClickListener(this)
        llMoveDown.setOnClickListener(this)
        llEditWidget.setOnClickListener(this)
        llChangeVideo.setOnClickListener(this)
        llCutImage.setOnClickListener(this)
        llCopySelf.setOnClickListener(this)
        llChangeImage.setOnClickListener(this)
        rlFormTitleRoot.setOnClickListener(this)
        rlBrandLoadPage.setOnClickListener(this)
        ivDeleteService.setOnClickListener(this)
        ivEditService.setOnClickListener(this)
        ivCustomerService.setOnClickListener(this)
        ivVipHelpGuide.setOnClickListener(this)

        rvWidgets.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Repeated fast taps are dropped, so the add/remove menu opens only once.
                if (AppContextUtils.isFastClick()) {
                    return
                }
                pendingIndex = position
                val item = adapter.getItem(position) as FormWidget?
                selectedFormWidget = item
                item?.let {
                    when (view.id) {
                        R.id.iv_add_widget -> showAddWidgetMenu(it, view)
                        R.id.iv_remove_widget -> deleteEmptyWidget(it)
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (isCanvasReady) {
                    return
                }
                isPreviewMode = true
                // a second tap on the same item within 400 ms counts as a double tap
                val isDoubleTouch = selectedPageIndex == position && System.currentTimeMillis() - lastUpdateTime < 400
                selectedFormWidget = adapter.getItem(position) as FormWidget?
                if (isDoubleTouch) {
                    (adapter.getItem(position) as FormWidget?)?.let {
                        selectedFormWidget = it
                        showTextEditMenu(it)
                    }
                    // Resetting to 0 means a third quick tap starts a new double tap instead of
                    // counting again.
                    lastUpdateTime = 0
                } else {
                    lastUpdateTime = System.currentTimeMillis()
                }
                // The old position is kept so both the old and the new row are redrawn. -1 means
                // no row is selected.
                selectedWidgetIndex = selectedPageIndex
                selectedPageIndex = position
                if (selectedWidgetIndex != -1) {
                    adapter.notifyItemChanged(selectedWidgetIndex)
                }
                if (selectedPageIndex != -1) {
                    adapter.notifyItemChanged(selectedPageIndex)
                    selectedFormWidget?.run {
                        onWidgetSelected(this)
                    }
                }
            }
        })

        // 添加滚动监听事件
        rvWidgets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Scrolls of 20 px or less are ignored, so small jitter does not close the menus.
                if (Math.abs(dy) > 20) {
                    llFloatMenu.visibility = View.GONE

                    // 隐藏菜单按钮
                    if (formMenuText.visibility == View.VISIBLE) {
                        formMenuText.hide()
                        setAllClickEvent()
                    }
                }

            }
        })

        rvWidgets.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                canTouchScroll = true
            }
            false
        }

        formMenuText.setEditTextLinkCallback {
            // The undo snapshot is taken before the link editor opens, so its result can be
            // undone.
            EditorState.pushUndo(elements)

            val intent = Intent(this, TextLinkEditActivity::class.java)
            val elementBean = selectedFormWidget?.elementBean
            intent.putExtra("element_bean", elementBean)
            val pageIndex = elementBean?.id
            intent.putExtra("trigger_group", getTriggerGroupString(pageIndex))
            // Request code 113 marks results from the link editor. 114 below marks the phone
            // editor.
            startActivityForResult(intent, 113)
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }
        formMenuText.setEditTextPhoneCallback {
            val intent = Intent(this, TextPhoneEditActivity::class.java)
            val elementBean = selectedFormWidget?.elementBean
            intent.putExtra("element_bean", elementBean)
            val pageIndex = elementBean?.id
            intent.putExtra("trigger_group", getTriggerGroupString(pageIndex))
            startActivityForResult(intent, 114)
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }
        formMenuText.setHideTextMenuCallback {
            setAllClickEvent()
            // The ready mode switch runs 200 ms after the text menu is hidden.
            AppContextUtils.postDelayed(200L) {
                selectedFormWidget?.run {
                    translateToReadyMode(this)
                }
            }
        }

        switchOpenCover.setOnCheckedChangeListener { _, isChecked ->
            getCoverWidget().apply {
                if (isChecked) {
                    showBackButton()
                    Logger.d("cover", "cover.back visibility=${visibility}")
                } else {
                    hideBackButton()
                }
                // The cover can be edited only while the switch is on.
                isEditable = isChecked
            }
        }

        flCoverContainer.setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> Unit
                // Releasing a touch on the cover clears the selection, drops the highlighted row
                // and redraws the whole list. Returning false lets the touch continue.
                MotionEvent.ACTION_UP -> {
                    setSelectedWidget(null)
                    selectedPageIndex = -1
                    rvWidgets.adapter?.notifyDataSetChanged()
                    setAllClickEvent()
                }
            }
            false
        }
    }

    override fun parsePages(pageBean: PageBean) {
        pageBean.elements?.run {
            elements.clear()
            for (bean in this) {
                // 这里需要转换标题、描述文字的编码
                if ((bean.type == "7"
                                || bean.type == "lpHeadFormTitle"
                                || bean.type == "lpHeadFormDes")
                        && bean.content != null) {
                    // Titles, descriptions and type "7" text are stored encoded and are decoded
                    // here. Null content is left alone.
                    bean.setContent(StringUtils.decodeText(bean.content))
                }
                // Every parsed element is tagged "cover". This keeps them from becoming
                // selectedElement in buildWidgets.
                bean.pageIndex = "cover"
                elements += bean
            }
        }
        // The cover height falls back to 554 when the page has no longPage value.
        updateCoverHeight(pageBean.properties?.longPage ?: 554)
        getFirstPage()?.run {
            showPage(this)
        }
        dismissLoading()
    }

    override fun showScene(scene: Scene, getScore: String) {
        // Every page takes the scene id. When the scene id is null, the pages keep their own ids.
        pageList?.list?.forEach {
            val id = scene.id
            if (id != null) {
                it.id = id.toLong()
            }
        }
        // Element JSON is refreshed before the scene is stored and the pages are reloaded.
        updateElementsJson()
        this.scene = scene
        reloadPages()
    }

    companion object
}
