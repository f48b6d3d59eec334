package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.view.View
import animLayout.AnimConfig
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.EditorExitHelper
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.GroupElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.text.TextElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.map.geolocation.TencentLocationListener
import org.greenrobot.eventbus.EventBus
import app.res4.ViewIds
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView, View.OnClickListener,
    LpFormAddDialogFragment.LpFormAddListener,
    LpFormEditDialogFragment.ElementEditListener, LpEditFormSelectDialogFragment.OnElementSavedListener,
    TencentLocationListener, LpChangeLocationDialogFragment.OnLocationSelectedListener {
    private var bgElement: ElementBean? = null
    private var scene: Scene? = null
    private var selectedWidget: LpWidget? = null
    /**
     * -1 means no widget is selected. Index checks against widgets rely on this.
     */
    private var currSelectedPosition = -1
    private var widgets = ArrayList<LpWidget>()
    private var goodsInfo: CopyrightGoodsInfo? = null
    private var pageList: PageListBean? = null
    private var lifecycleHelper: AnimConfig? = null
    private lateinit var menuText: LpTextMenu

    /**
     * -1 means nothing is highlighted.
     */
    private var highlightIndex = -1
    private var isDirty = false
    private var autoSaveEnabled = false

    fun initWidgets(elements: List<ElementBean?>) {
        val pages = pageList?.list
        val page = if (pages != null && pages.size > 0) pages[0] else null
        val groups = page?.groups
        // Groups are read only from the first page.
        if (groups != null && groups.isNotEmpty() && page != null) {
            for (group in groups) {
                if (group.compIds != null && group.compIds.isNotEmpty()) {
                    // Only image and text elements of a group are combined into a group widget
                    val groupElements = ArrayList<ElementBean>()
                    // Looping over compIds on the outside keeps the members in the group's own
                    // order, not the page's element order.
                    for (compId in group.compIds) {
                        page.elements?.forEach { element ->
                            if (compId != null && compId == element.id
                                && (element.type == LpWidgetType.TYPE_IMAGE.value
                                        || element.type == LpWidgetType.TYPE_TEXT.value)
                            ) {
                                groupElements.add(element)
                                // Tags each member with its group so the element can be traced
                                // back to the group later.
                                element.groupId = group.id
                            }
                        }
                    }
                    // A group whose members are all other types produces no widget.
                    if (groupElements.isNotEmpty()) {
                        val groupElement = GroupElementBean()
                        groupElement.elementBeans = groupElements
                        widgets.add(GroupElementView(this, groupElement))
                    }
                }
            }
        }
        for (element in elements) {
            if (element != null) {
                element.css?.let { css ->
                    css.paddingLeft = "${css.paddingLeft?.replace("px", "")}px"
                    css.paddingRight = "${css.paddingRight?.replace("px", "")}px"
                    css.paddingTop = "${css.paddingTop?.replace("px", "")}px"
                    css.paddingBottom = "${css.paddingBottom?.replace("px", "")}px"
                }
                createWidget(element)?.let { widgets.add(it) }
            }
        }
        // Orders widgets top to bottom by css top. Group widgets were added first, and the stable
        // sort keeps them ahead of plain widgets with the same top.
        widgets.sortBy { it.elementBean?.css?.top }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so a cancelled child screen leaves the editor
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    if (data == null) {
                        return
                    }
                    onImageResult(data)
                }
                115 -> {
                    val element = FormWidgetFactory.createElement(LpWidgetType.TYPE_TITLE)
                    element.content = data?.getStringExtra("text_content")
                    applyStyle(element, getTitleElement())
                    addElement(element)
                }
                151 -> {
                    if (selectedWidget != null && selectedWidget is GroupElementView) {
                        val elements = data?.getSerializableExtra("lp_elements") as ArrayList<ElementBean>?
                        val groupElement = (selectedWidget as GroupElementView).elementBean as GroupElementBean
                        // The group to rewrite is found through the groupId of the first returned
                        // element.
                        val groupId = elements?.get(0)?.groupId
                        val pages = pageList?.list
                        if (pages != null && pages.size > 0) {
                            pages[0]?.groups?.forEach { group ->
                                if (group.id == groupId) {
                                    // Membership is rebuilt from scratch in the returned order, so
                                    // members removed in the child editor leave the group.
                                    group.compIds.clear()
                                    elements?.forEach { element ->
                                        element.properties?.let { properties ->
                                            selectedWidget?.let { properties.anim = getWidgetAnims(it) }
                                        }
                                        group.compIds.add(element.id)
                                    }
                                }
                            }
                        }
                        groupElement.elementBeans = elements
                        selectedWidget?.setElement(groupElement)
                    }
                }
                601 -> {
                    val newScene = data?.getSerializableExtra("scene") as Scene?
                    if (newScene != null) {
                        scene = newScene
                    }
                    if (data?.getBooleanExtra("reverted", false) == true) {
                        onSceneReverted()
                    } else {
                        refreshScene()
                    }
                }
                3301 -> onGoodsResult(data)
                9999 -> onCropResult(data)
                105 -> {
                    if (data == null) {
                        return
                    }
                    applyImageResult(data, false)
                }
                106 -> {
                    if (data == null) {
                        return
                    }
                    applyImageResult(data, true)
                }
                107 -> {
                    val photos = data?.getSerializableExtra("selected_photos") as ArrayList<Photo>
                    collectElements()
                    val intent = Intent(this, PictureTextEditorActivity::class.java)
                    // New group is placed below the selected widget
                    var paddingTop = 10
                    if (widgets.isNotEmpty()) {
                        if (currSelectedPosition >= 0 && currSelectedPosition < widgets.size) {
                            val widget = widgets[currSelectedPosition]
                            val top = widget.elementBean?.css?.top!!
                            paddingTop = 10 + (top + widget.elementBean?.css?.height!!)
                        }
                    }
                    bgElement?.properties?.bgColor?.let {
                        if (!StringUtils.isEmpty(it)) {
                            intent.putExtra("color", it)
                        }
                    }
                    intent.putExtra("lp_page_id", getFirstPageId())
                    intent.putExtra("lp_scene_id", getSceneIdValue())
                    intent.putExtra("group_padding_top", paddingTop)
                    if (getTextElement() != null) {
                        intent.putExtra("lp_page_text_style", getTextElement())
                    }
                    if (getImageElement() != null) {
                        intent.putExtra("lp_page_img_style", getImageElement())
                    }
                    intent.putExtra("selected_photos", photos)
                    // The finished group comes back through request code 108.
                    startActivityForResult(intent, 108)
                }
                108 -> {
                    val elements = data?.getSerializableExtra("lp_elements") as? ArrayList<ElementBean>
                    if (elements != null && elements.isNotEmpty()) {
                        val page = pageList!!.list[0]
                        val group = GroupBean()
                        // The new group takes its id and member list from the returned elements,
                        // in the order returned.
                        group.id = elements[0].groupId
                        val compIds = ArrayList<Long>()
                        for (element in elements) {
                            val properties = element.properties
                            // With no selected widget, the elements keep their own animations.
                            selectedWidget?.let { properties.anim = getWidgetAnims(it) }
                            compIds.add(element.id)
                        }
                        group.compIds = compIds
                        // The first page may have no group list yet, so one is created on first
                        // use.
                        if (page.groups != null) {
                            page.groups.add(group)
                        } else {
                            val groups = ArrayList<GroupBean>()
                            groups.add(group)
                            page.groups = groups
                        }
                        val groupElement = GroupElementBean()
                        groupElement.elementBeans = elements
                        groupElement.groupId = elements[0].groupId
                        addGroupElement(groupElement)
                    }
                }
                110 -> {
                    val musicJson = data?.getStringExtra("musicJSONString") ?: ""
                    val bgAudioMaterial = data?.getStringExtra("bgAudioMaterial")
                    // Without goods info, the music result is dropped.
                    if (goodsInfo != null) {
                        handleCopyrightGoods(goodsInfo!!, musicJson, bgAudioMaterial, 1)
                    }
                }
                111 -> {
                    val element = FormWidgetFactory.createElement(LpWidgetType.TYPE_TEXT)
                    element.content = data?.getStringExtra("text_content")
                    applyStyle(element, getTextElement())
                    addElement(element)
                }
                112 -> {
                    // The new text is written into the selected widget's element and passed back
                    // through setElement. With no selection it is dropped.
                    val content = data?.getStringExtra("text_content")
                    selectedWidget?.let { widget ->
                        widget.setElement(widget.elementBean?.apply { this.content = content })
                    }
                }
                701 -> {
                    val triggerGroup = data?.getSerializableExtra("trigger_group") as TriggerGroupBean?
                    if (triggerGroup != null) {
                        updateTriggerGroup(triggerGroup)
                    }
                    val widget = selectedWidget
                    // The trigger group is passed on even when it is null. Only the stored trigger
                    // group is skipped for null.
                    if (widget is TextElementView) {
                        widget.setTriggerGroupBean(triggerGroup)
                    }
                }
                702 -> {
                    if (data == null) {
                        return
                    }
                    onActionResult(data)
                }
                703 -> {
                    if (data == null) {
                        return
                    }
                    onVideoResult(data)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open floating menu and goes no further.
        if (menuText.visibility == View.VISIBLE) {
            hideFloatMenu()
            return
        }
        // Unsaved changes need confirmation. A loaded scene leaves through exitEditor2. Only with
        // neither does the default back run, followed by the exit hook.
        if (isModified()) {
            showConfirmDialog()
        } else if (scene != null) {
            exitEditor2()
        } else {
            super.onBackPressed()
            EditorExitHelper.onEditorExit()
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are ignored, so dialogs and saves are not started twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_back -> {// 退出
                onBackPressed()
            }
            ViewIds.ll_save -> {// 保存
                // The flag is set before saveWork runs, so the save started here sees it.
                autoSaveEnabled = true
                saveWork()
            }
            ViewIds.iv_add_widget -> {// 添加组件
                showAddWidgetDialog(v)
            }
            ViewIds.rl_title_root -> {// 点空白区域,编辑框消失
                hideFloatMenu()
            }
            ViewIds.ll_edit_widget -> {// 编辑
                editSelectedWidget()
            }
            ViewIds.ll_cut_image -> {// 裁剪图片
                cropSelectedImage()
            }
            ViewIds.ll_change_image -> {// 替换图片
                refreshCurrentWidget()
            }
            ViewIds.ll_copy_self -> {// 复制自身
                copySelectedWidget()
            }
            ViewIds.ll_move_down -> {// 下移一层
                moveSelectedDown()
            }
            ViewIds.ll_move_up -> {// 上移一层
                moveSelectedWidgetUp()
            }
            ViewIds.rl_brand_load_page -> {// 自定义页面
                openCustomPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering on destroy stops the event bus from holding this activity after it is
        // gone.
        EventBus.getDefault().unregister(this)
        if (lifecycleHelper != null) {
            lifecycleHelper?.release()
            // Clearing the field after release stops the config from being released or used twice.
            lifecycleHelper = null
        }
    }

}
