package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import anim.AnimConfig
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.SubmitFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.GroupElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import app.layout.WidgetUtils
import app.res4.AnimRes
import app.res4.StringIds
import app.res4.ViewIds
import app.router.RouterUtils
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * 长页编辑页
 */
@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(),
        LpEditorView, View.OnClickListener, LpFormAddDialogFragment.LpFormAddListener, LpFormEditDialogFragment.ElementEditListener, LpEditFormSelectDialogFragment.OnElementSavedListener, TencentLocationListener, LpChangeLocationDialogFragment.OnLocationSelectedListener {

    private lateinit var backView: View

    private lateinit var emptyView: View

    private lateinit var llFloatMenu: View

    private lateinit var llMoveUp: View

    private lateinit var llMoveDown: View

    private lateinit var llCutImage: View

    private lateinit var llChangeImage: View

    private lateinit var llEditWidget: View

    private lateinit var llCopySelf: View

    private lateinit var rvWidgets: RecyclerView

    private lateinit var ivAddWidget: ImageView

    private lateinit var llAddWidget: View

    private lateinit var menuText: LpTextMenu

    private lateinit var fadingLayout: FadingLayout

    private lateinit var rlBrandLoadPage: View

    private lateinit var bottomView: View

    private lateinit var llBack: View

    private var unshelvedDialog: MaterialUnshelvedDialogFragment? = null

    private var goodsInfo: CopyrightGoodsInfo? = null

    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null

    private var copyright: Copyright? = null

    /**
     * 页面作品信息
     */
    private var pageList: PageListBean? = null

    /**
     * 背景元素
     */
    private var bgElement: ElementBean? = null

    /**
     * 页面作品元素
     */
    private var elementsJson: String? = null

    private var widgetAdapter: WidgetAdapter? = null

    private var lastEditTime: Long = 0

    private var isEditing = false

    private var isConverting = false

    private var selectedWidget: LpWidget? = null

    /**
     * 当前的作品数据
     */
    private var scene: Scene? = null
    private var locationManager: TencentLocationManager? = null

    private var manualKey: AnimConfig? = null


    private var autoSaveEnabled = false
    private var isDirty = false
    private var autoSave = true


    private var loaded = false


    private val widgets = ArrayList<LpWidget>()

    /**
     * 高亮组件位置
     */
    private var highlightIndex = -1

    /**
     * 添加组件时的位置
     */
    private var currentIndex = -1

    /**
     * 当前选中组件位置
     */
    private var currSelectedPosition = -1

    private fun addWidget(element: ElementBean) {
        val widget = GroupElementView(this, element)
        val insertIndex = currentIndex + 1

        widgets.add(insertIndex, widget)

        // 仅当新增位置 <= 选中位置时，选中索引需要 +1
        highlightIndex = if (insertIndex <= currSelectedPosition) currSelectedPosition + 1 else currSelectedPosition
        // The new widget becomes selected and the previous selection is kept as highlightIndex. An
        // insert at or before it pushes it down one row. Example: selected 3 and currentIndex 2
        // give insertIndex 3, highlight 4, selected 3. With nothing selected (-1), highlight stays
        // -1 and no row is refreshed.
        currSelectedPosition = insertIndex
        selectedWidget = widget


        widgetAdapter?.apply {
            notifyItemInserted(insertIndex)
            if (highlightIndex != -1) notifyItemChanged(highlightIndex)
            rvWidgets.smoothScrollToPosition(insertIndex)
        }

        llAddWidget.visibility = View.GONE
        // Runs 300 ms later, after the insert notification and the smooth scroll above have been
        // issued.
        ViewUtils.postDelayed(300L) { revealNewWidget(this, widget) }
    }


    private fun getSceneIdValue(): Long? {
        return scene?.id?.toLong()
    }

    /**
     * Only the first page is rebuilt: its screen, elements and forms. A failed step or a missing
     * page list ends with a toast and no request.
     */
    private fun fillPageData(success: Boolean) {
        val pageListBean = pageList
        if (!success || pageListBean == null) {
            dismissLoading()
            ViewUtils.showToast(StringIds.save_fail)
            return
        }

        val pages = pageListBean.list
        if (pages != null && pages.size > 0) {
            pages[0]?.extend?.let { extend ->
                if (extend.screens == null) {
                    extend.screens = ArrayList()
                }

                // Cleared on every save, so the first page always ends up with exactly one screen,
                // whose id is the scene id (null before the scene exists).
                extend.screens?.clear()

                extend.screens?.add(ScreenBean().apply {
                    compIds = ArrayList<String>()
                    id = getSceneIdValue()?.toString()
                })
            }

            // Runs before the element list is built, because it removes and re-adds the submit
            // button in widgets.
            addFormSubmit(pages[0])

            val baseElements = buildElementList()

            for (element in baseElements) {
                element?.apply {
                    getSceneIdValue()?.let { this.sceneId = it }
                    this.pageId = getFirstPageId()

                    if (type == LpWidgetType.TYPE_TEXT.value && content != null) {
                        content = StringUtils.formatText(content)
                    }
                }

                pages[0]?.let {
                    val screens = it.extend?.screens
                    // Element ids go into the first screen only when one exists. When extend was
                    // null above, no screen was created and ids are not recorded.
                    if ((screens?.size ?: 0) > 0) {
                        screens?.get(0)?.compIds?.add(element?.id.toString())
                    }
                }
            }

            pages[0]?.elements = baseElements

            pages[0]?.forms = extractFormInfos(baseElements)
        }

        // Local images are uploaded first. Without local images the page list is saved directly.
        if (hasStorageImage()) uploadLocalImages() else saveToServer()
    }


    private fun showAddWidgetHint(activity: LpEditorActivity) {
        if (activity.widgets.isNotEmpty()) {
            val addButton = activity.widgets[0].findViewById<View>(ViewIds.iv_add_widget)
            activity.showAddWidgetDialog(addButton)
        }
    }


    /**
     * 保存作品
     */
    private fun saveWork() {
        hideFloatMenu()

        // An empty page is never saved; the user is told to add content instead.
        if (widgets.isEmpty()) {
            ViewUtils.showToastText("页面为空，请点击加号开始创建")
            return
        }

        // When offline it returns before any loading dialog is shown.
        if (PhoneUtils.isNetworkUnavailable(this)) return

        showLoadingWithMsg("数据保存中")
        requestLatestTemplate(false)
    }


    /**
     * 选择图片
     */
    private fun pickImages() {
        val current = countImageWidgets()
        if (current >= 200) {
            showInfo("单个作品最多添加200张图片")
            return
        }

        // At most 200 images per work, picked in batches of up to 10. Near the limit the batch
        // shrinks: 195 existing allow 5, while 190 or fewer allow 10.
        val maxSelection = if (current > 190) 200 - current else 10

        RouterUtils.buildPostcard("/materials/picture/multi/select").apply {
            withInt("max_count", maxSelection)
            withInt("product_type", 10)
        }.navigation(this, 101)
    }


    /**
     * 保存作品到服务器
     */
    private fun saveToServer() {
        // Without a scene a new one is created with default title and description. Otherwise the
        // page list is saved to the existing id, or to 0 when the id is not numeric.
        if (scene == null) {
            val thumb = getDefaultImageUrl()

            pageList?.let {
                presenter(this).createScene(
                        "未命名长页",
                        "酷炫作品，一键制作，就用星海工坊APP",
                        thumb,
                        it
                )
            }
        } else {

            pageList?.let {
                presenter(this).savePageList(
                        scene?.id?.toLongOrNull() ?: 0L,
                        it
                )
            }
        }
    }

    private fun onWidgetsTouch(activity: LpEditorActivity, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Returning false leaves the event to the list. Release handling is deferred 200 ms.
            ViewUtils.postDelayed(200L) { onWidgetsTouchReleased(activity) }
        }
        return false
    }

    private fun onWidgetTypeSelected(type: LpWidgetType) {
        when (type) {
            LpWidgetType.TYPE_TITLE -> openTitleEdit()
            LpWidgetType.TYPE_TEXT -> openTextEdit()
            LpWidgetType.TYPE_IMAGE -> pickImages()
            LpWidgetType.TYPE_GROUP -> pickGroupImages()
            LpWidgetType.TYPE_FORM -> addFormWidget()
            LpWidgetType.TYPE_MAP -> addMapWidget()
            LpWidgetType.TYPE_QR_CODE_IMAGE -> pickQrCode()
            LpWidgetType.TYPE_VIDEO -> pickVideo()
            else -> {
            }
        }
    }

    private fun pickGroupImages() {
        RouterUtils.buildPostcard("/materials/picture/multi/select").apply {
            // A group widget takes at most 3 images.
            withInt("max_count", 3)
            withInt("product_type", 10)
        }.navigation(this, 107)
    }

    private fun onPhotosSelected(data: Intent) {
        val photos: ArrayList<Photo> = data.getSerializableExtra("selected_photos") as ArrayList<Photo>
        for (photo in photos) {
            val path = photo.path
            if (!TextUtils.isEmpty(path)) {
                addImageFromPath(path)
                // Advanced once per non-empty path, so the insert position moves by the number of
                // photos accepted.
                currentIndex += 1
            }
        }
    }


    /**
     * 应用背景色
     */
    private fun applyBackgroundColor() {
        // The list and the add area use the same background color, so they appear as one surface.
        bgElement?.properties?.bgColor?.let {
            rvWidgets.setBackgroundColor(
                    ColorUtils.parseColor(it)
            )
            llAddWidget.setBackgroundColor(
                    ColorUtils.parseColor(it)
            )
        }

    }

    /**
     * 增加地图组件
     */
    private fun addMapWidget() {
        val model = FormWidgetFactory.createElement(LpWidgetType.TYPE_MAP)
        val defaultMap = getMapElement()
        // The new map starts from the default map element's style.
        copyStyle(model, defaultMap)
        val widget = createWidget(model)

        widget?.let { editMapWidget(it, true) }
    }

    private fun addImageFromPath(path: String) {
        val imageInfo = ImageInfo.createFromPath(path)
        val element = createImageElement(imageInfo, path)
        CloudUploader.uploadImage(path, LpImageUploadCallback(element, imageInfo))
    }


    private fun insertWidget(element: ElementBean) {
        val widget = createWidget(element)
        if (widget != null) {
            val insertIndex = currentIndex + 1

            widgets.add(insertIndex, widget)

            // 仅当新增位置 <= 选中位置时，选中索引需要 +1
            highlightIndex = if (insertIndex <= currSelectedPosition) currSelectedPosition + 1 else currSelectedPosition
            // Same index bookkeeping as in addWidget: a previous selection at or after insertIndex
            // moves down one row.
            currSelectedPosition = insertIndex
            selectedWidget = widget
            widgetAdapter?.apply {
                notifyItemInserted(insertIndex)
                if (highlightIndex != -1) notifyItemChanged(highlightIndex)
                rvWidgets.smoothScrollToPosition(insertIndex)
            }

            llAddWidget.visibility = View.GONE

            ViewUtils.postDelayed(300L) { revealInsertedWidget(this, widget) }
        }
    }

    /**
     * 查找背景元素
     */
    private fun findBackgroundElement(): ElementBean? {
        // The background in the first page's style decorations wins; the cached bgElement is only
        // a fallback.
        return getFirstPage()?.extend?.scStyleObj?.bgAndDecorations?.firstOrNull { bean ->
            bean.type == LpWidgetType.TYPE_BG.value
        } ?: bgElement
    }

    /**
     * 设置form元素的arrIndex
     */
    private fun setFormArrIndex(arrIndex: Int) {
        pageList?.list?.takeIf { it.size > 0 }?.let { pageBeans ->
            pageBeans[0]?.groups?.forEach { group ->
                if (group.name != null && group.name == "表单") {
                    group.arrIndex = arrIndex
                }
            }
        }
    }

    private fun addImageFromIntent(data: Intent?) {
        val imageInfo = ImageInfo()
        // Images added from an intent get a fixed 500 x 500 box at the origin.
        imageInfo.width = 500
        imageInfo.height = 500
        imageInfo.imageWidth = 500
        imageInfo.imageHeight = 500
        imageInfo.left = 0
        imageInfo.top = 0
        val path = data?.getStringExtra("path")
        createImageElement(imageInfo, path)
    }

    private fun updateFormGroup(pageBean: PageBean) {
        val compIds = ArrayList<Long>()
        for (widget in widgets) {
            val element = widget.elementBean
            if (element == null) {
                continue
            }
            // The form group holds input widgets and the submit button, in widget order.
            if (WidgetUtils.isInputWidget(element.type) || element.type == LpWidgetType.TYPE_FORM_SUBMIT.value) {
                compIds.add(element.id)
            }
        }
        var exist = false
        if (pageBean.groups != null && !pageBean.groups.isEmpty()) {
            for (group in pageBean.groups) {
                if (group.name == "表单") {
                    // Every group with that name gets the same new id list.
                    group.compIds?.clear()
                    group.compIds = compIds
                    exist = true
                }
            }
        }
        if (!exist) {
            if (pageBean.groups == null) {
                pageBean.groups = ArrayList()
            }
            val group = GroupBean()
            group.compIds = compIds
            group.name = "表单"
            // The group id comes from the first member, e.g. "group:simpleForm:" + 12345.
            group.id = "group:simpleForm:" + compIds[0]
            pageBean.groups.add(group)
        }
    }

    /**
     * 选择二维码
     */
    private fun pickQrCode() {
        RouterUtils.buildPostcard("/ldv/ld/qr/type")
                .withBoolean("need_return_qr_code_pic", true)
                .withString("from_editor_type", "lp")
                .navigation(this,
                        3301)
    }

    /**
     * 添加表单提交按钮
     */
    private fun addFormSubmit(pageBean: PageBean) {
        // Existing submit buttons are removed first, so repeated saves never stack them.
        removeSubmitButtons()
        // A submit button is added only when hasMediaWidget() is true. It goes right after the
        // index that findBgWidgetIndex returns.
        if (hasMediaWidget()) {
            val lastIndex = findBgWidgetIndex()
            val element = FormWidgetFactory.createElement(LpWidgetType.TYPE_FORM_SUBMIT)
            val defaultForm = getFormElement()
            copyStyle(element, defaultForm?.submit)
            val widget = SubmitFormWidget(this, element)
            widgets.add(lastIndex + 1, widget)
            updateFormGroup(pageBean)
        }
    }

    private fun openTextEdit() {
        // Request code 111 marks a text result; titles use 115 with the same editor.
        startActivityForResult(Intent(this, CommonTextEditActivity::class.java), 111)
    }


    private fun openTitleEdit() {
        startActivityForResult(Intent(this, CommonTextEditActivity::class.java), 115)
    }

    /**
     * 更新链接触发组
     */
    private fun setLinkTriggerGroup(bean: TriggerGroupBean) {
        pageList?.list?.takeIf { it.size > 0 }?.let { pageBeans ->
            pageBeans[0]?.properties?.let { properties ->
                if (properties.triggerGroup == null) {
                    properties.triggerGroup = ArrayList()
                }
                // At most one trigger per sourceId. A targetState of 0 removes it without adding a
                // replacement.
                properties.triggerGroup.removeAll { it.sourceId == bean.sourceId }
                if (bean.targetState != 0) {
                    properties.triggerGroup.add(bean)
                }
            }
        }
    }

    private fun pickVideo() {
        // Each work allows at most 20 video widgets.
        if (isVideoLimitReached()) {
            ViewUtils.showToastText("每个作品最多可添加20个视频组件")
            return
        }
        RouterUtils.buildPostcard("/materials/video/select").apply {
            withString("from_editor_type", "lp")
            withInt("product_type", 10)
        }.navigation(this, 702)
        // The picker slides in from the bottom; this screen has no exit animation.
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

}
