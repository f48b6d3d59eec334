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
import account.AccountManager
import android.animation.ValueAnimator
import anim.AnimListener
import cloud.CloudTask
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.lp.add.LpAddWidgetDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.InputFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.FormSelectWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.dropdown.DropDownWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpMapWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.text.TextElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.video.LpVideoWidget
import app.res4.DrawableRes
import app.util.JsonUtils
import app.util.Logger
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.LpFormStyleBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import state.PageSelectEvent
import state.SceneEditState
import state.TabSwitchEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.Serializable
import kotlin.jvm.internal.Ref
import android.os.Bundle
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxiuCommonDialog
import app.imagecrop.ImageMogrParams
import upload.PageImageUploader
import java.util.ArrayList
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormInfoBean
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.anim.MyItemAnimator
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.domain.h5s.ExtendBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.module.editor.h5s.lp.preview.LpPreviewActivity
import com.tencent.map.geolocation.TencentLocationRequest
import data.PageListHolder
import android.widget.Toast
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.module.editor.h5s.common.link.TextLinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.common.phone.TextPhoneEditActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.math.abs
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.map.geolocation.TencentLocation
import org.greenrobot.eventbus.Subscribe
import app.res4.LayoutIds
import state.FontListRefreshEvent
import state.FontSelectEvent
import state.SceneLoadEvent
import app.util.PreferenceUtils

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

    /**
     * Shows one row per widget; applyBackgroundColor also paints the page background color onto
     * it.
     */
    private lateinit var rvWidgets: RecyclerView

    private lateinit var ivAddWidget: ImageView

    /**
     * Empty-state add area. It is shown when there are no rows and hidden as soon as a widget is
     * inserted.
     */
    private lateinit var llAddWidget: View

    /**
     * Text formatting menu. updateTextMenu binds it to the selected text widget and unbinds it for
     * other types.
     */
    private lateinit var menuText: LpTextMenu

    private lateinit var fadingLayout: FadingLayout

    /**
     * Entry to the custom loading page. initData shows it only when an existing scene was passed
     * in.
     */
    private lateinit var rlBrandLoadPage: View

    private lateinit var bottomView: View

    private lateinit var llBack: View

    /**
     * The material dialog currently shown. It is kept so that a new dialog can replace it, and so
     * that image and music replacements can report back to it.
     */
    private var unshelvedDialog: MaterialUnshelvedDialogFragment? = null
    /**
     * The music product the unshelved dialog asked to replace. replaceBgAudio and the request-110
     * result read it, so the dialog's music callback must have set it before either runs.
     */
    private lateinit var goodsInfo: CopyrightGoodsInfo
    /**
     * The image product being replaced. openImagePicker passes its path to the picker, and
     * applyReplacedGoodsImage matches element sources against that path.
     */
    private lateinit var copyrightGoodsInfo: CopyrightGoodsInfo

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

    /**
     * Created once in setupWidgets over the widgets list itself, so changes to widgets only show
     * after a notify call.
     */
    private var widgetAdapter: WidgetAdapter? = null
    /**
     * Reset to 0 after a double tap, so a third quick tap counts as a new first tap.
     */
    var lastEditTime = 0L
    var isEditing = false

    private var isConverting = false
    /**
     * The widget that the float menu, the text menu and the activity-result handlers act on.
     * hideFloatMenu sets it to null.
     */
    var selectedWidget: LpWidget? = null

    /**
     * Null until the work exists on the server. saveToServer creates a scene while it is null and
     * saves pages into the existing scene otherwise.
     */
    var scene: Scene? = null
    /**
     * Used for a single location fix; onLocationChanged stops the updates after the first success.
     */
    private var locationManager: TencentLocationManager? = null

    private var manualKey: AnimConfig? = null

    private var autoSaveEnabled = false
    /**
     * Set while the activity is paused, so that row taps arriving then are ignored by
     * onSimpleItemClick.
     */
    var isDirty = false
    /**
     * Cleared while local images upload, so the timer's zero tick does not start a second save in
     * the middle of one.
     */
    var autoSave = true

    private var loaded = false

    /**
     * Rows of the editor in display order. The adapter shows this same list, and buildElementList
     * turns it into element beans in this order.
     */
    private val widgets = ArrayList<LpWidget>()
    /**
     * Row whose selected look must be redrawn after the selection moves; -1 means there is no such
     * row.
     */
    var highlightIndex = -1
    /**
     * Insertion anchor: insertWidget and addWidget place a new widget at currentIndex + 1, so -1
     * inserts at the top.
     */
    var currentIndex = -1

    /**
     * 当前选中组件位置
     */
    private var currSelectedPosition = -1

    /**
     * Root view that the auto-save animator is attached to.
     */
    private lateinit var rlLpEditorRoot: View

    private var skipHideFloatMenu = false

    /**
     * Holds the auto-save animator; onDestroy releases it and clears the field.
     */
    private var lifecycleHelper: AnimConfig? = null

    /**
     * When set, a save also approves comments through the presenter, and back navigation goes
     * through exitEditor.
     */
    private var hasPendingChange = false

    private var pendingIndex = -1

    private lateinit var llBottomMenu: View

    private var isCreateNewWork = false
    private lateinit var llSave: View
    private lateinit var rlTitleRoot: View
    /**
     * When set, back shows the confirm dialog instead of leaving.
     */
    var isModified = false
    /**
     * Row drawn as selected. The adapter compares each holder's layout position with it in
     * convert.
     */
    var adapterPosition = -1

    /**
     * Thumbnail path passed when a scene is created for a work that has none yet.
     */
    private val defaultImageUrl: String
        get() = "group2/M00/7F/9B/yq0KXlZNGfWAbZo_AAAdI0Feqt0138.png"

    override fun getLayoutId() = LayoutIds.activity_lp_editor

    /**
     * Inserts a group widget built from the element just after currentIndex and makes it the
     * selection. Example: with currentIndex 2 and currSelectedPosition 4, the widget goes to row
     * 3, the old selection shifts to row 5, so highlightIndex becomes 5 and row 5 is redrawn.
     */
    private fun addWidget(element: ElementBean) {
        val widget = GroupElementView(this, element)
        val insertIndex = currentIndex + 1

        widgets.add(insertIndex, widget)

        // 仅当新增位置 <= 选中位置时，选中索引需要 +1
        highlightIndex = if (insertIndex <= currSelectedPosition) currSelectedPosition + 1 else currSelectedPosition
        currSelectedPosition = insertIndex
        selectedWidget = widget

        widgetAdapter?.apply {
            notifyItemInserted(insertIndex)
            if (highlightIndex != -1) notifyItemChanged(highlightIndex)
            rvWidgets.smoothScrollToPosition(insertIndex)
        }

        // Once the list has at least one row, the empty-state add area is no longer needed.
        llAddWidget.visibility = View.GONE
        // updateTextMenu runs 300 ms later and itself defers updateFloatMenu by another 300 ms, so
        // the float menu is placed about 600 ms after the insert.
        ViewUtils.postDelayed(300L) { updateTextMenu(widget) }
    }

    /**
     * Parses the scene id string. The result is null when there is no scene yet, which leaves new
     * elements without a sceneId.
     */
    private fun getSceneIdValue(): Long? {
        return scene?.id?.toLong()
    }

    /**
     * Prepares the first page for saving and then hands it to the upload or save step. A failed
     * template step or a missing page list stops here with a save-failure toast and the loading
     * dialog closed.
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
            // The first page gets exactly one screen, and the loop below fills its compIds with
            // the id of every saved element.
            pages[0]?.extend?.let { extend ->
                if (extend.screens == null) {
                    extend.screens = ArrayList()
                }

                extend.screens?.clear()

                extend.screens?.add(ScreenBean().apply {
                    compIds = ArrayList<String>()
                    id = getSceneIdValue()?.toString()
                })
            }

            // The submit button must be in widgets before buildElementList runs, so that it
            // becomes part of the saved elements.
            addFormSubmit(pages[0])

            // Rebuilding also rewrites each widget's top and index, so the saved positions follow
            // the current row order.
            val baseElements = buildElementList()

            for (element in baseElements) {
                element?.apply {
                    // Every element, decorations included, is stamped with the current scene id
                    // and first-page id where they are known.
                    getSceneIdValue()?.let { this.sceneId = it }
                    getFirstPageId()?.let { this.pageId = it }

                    // Text content goes through StringUtils.formatText before saving;
                    // cleanPageElements applies convertText when a page is loaded.
                    if (type == LpWidgetType.TYPE_TEXT.value && content != null) {
                        content = StringUtils.formatText(content)
                    }
                }

                // Each element id is appended as a string to the single screen created above.
                pages[0]?.let {
                    val screens = it.extend?.screens
                    if ((screens?.size ?: 0) > 0) {
                        screens?.get(0)?.compIds?.add(element?.id.toString())
                    }
                }
            }

            // The forms list is derived from the same final element list, so form numbering
            // follows the saved order.
            pages[0]?.elements = baseElements

            pages[0]?.forms = extractFormInfos(baseElements)
        }

        // Images whose src still points into local storage must be uploaded first;
        // uploadLocalImages calls saveToServer when that finishes.
        if (hasStorageImage()) uploadLocalImages() else saveToServer()
    }

    /**
     * Opens the add-widget dialog anchored at the add button inside the first row. Nothing happens
     * when there are no rows.
     */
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
        // Saves the work. Closing the float menu first clears the selection and menus; an empty
        // list stops with a hint to add widgets.
        hideFloatMenu()

        if (widgets.isEmpty()) {
            ViewUtils.showToastText("页面为空，请点击加号开始创建")
            return
        }

        // Stops the save when PhoneUtils reports no network.
        if (PhoneUtils.isNetworkUnavailable(this)) return

        showLoadingWithMsg("数据保存中")
        // The loading dialog stays up until a later success or failure path dismisses it.
        getLatestTpl(false)
    }

    /**
     * 选择图片
     */
    private fun pickImages() {
        // A work holds at most 200 image widgets, and one pick adds at most 10. Example: 195
        // images allow 5 more, 150 allow 10, and 190 still allow 10 because 190 + 10 stays at 200.
        val current = countImageWidgets()
        if (current >= 200) {
            showInfo("单个作品最多添加200张图片")
            return
        }

        val maxSelection = if (current > 190) 200 - current else 10

        // Request code 101 comes back to onActivityResult, which adds each picked photo through
        // onPhotosSelected.
        RouterUtils.buildPostcard("/materials/picture/multi/select").apply {
            withInt("max_count", maxSelection)
            withInt("product_type", 10)
        }.navigation(this, 101)
    }

    /**
     * 保存作品到服务器
     */
    private fun saveToServer() {
        // With no scene yet, the work is created with a default title, description and thumbnail.
        // Otherwise the pages are saved into the existing scene, with 0 used when its id is not
        // numeric.
        if (scene == null) {
            val thumb = defaultImageUrl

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

    /**
     * Returns false so the RecyclerView still handles the touch. When the finger lifts, the menus
     * for the current selection are refreshed after 200 ms.
     */
    private fun onWidgetsTouch(activity: LpEditorActivity, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            ViewUtils.postDelayed(200L) { activity.selectedWidget?.let { activity.updateTextMenu(it) } }
        }
        return false
    }

    /**
     * Maps the type chosen in the add-widget dialog to the flow that creates it. These flows end
     * in insertWidget or addWidget, so the new row lands after currentIndex; unlisted types do
     * nothing.
     */
    private fun onWidgetTypeSelected(type: LpWidgetType) {
        when (type) {
            LpWidgetType.TYPE_TITLE -> openTitleEdit()
            LpWidgetType.TYPE_TEXT -> openTextEdit()
            LpWidgetType.TYPE_IMAGE -> pickImages()
            LpWidgetType.TYPE_GROUP -> pickGroupImages()
            LpWidgetType.TYPE_FORM -> showAddFormDialog()
            LpWidgetType.TYPE_MAP -> addMapWidget()
            LpWidgetType.TYPE_QR_CODE_IMAGE -> pickQrCode()
            LpWidgetType.TYPE_VIDEO -> pickVideo()
            else -> {
            }
        }
    }

    /**
     * Picks up to 3 photos for a picture-text group. Request 107 forwards them to the group
     * editor, whose result comes back as request 108.
     */
    private fun pickGroupImages() {
        RouterUtils.buildPostcard("/materials/picture/multi/select").apply {
            withInt("max_count", 3)
            withInt("product_type", 10)
        }.navigation(this, 107)
    }

    /**
     * Each picked photo is inserted below the one before it: insertion goes to currentIndex + 1,
     * and currentIndex then steps forward. Photos with an empty path are skipped without moving
     * the anchor.
     */
    private fun onPhotosSelected(data: Intent) {
        val photos: ArrayList<Photo> = data.getSerializableExtra("selected_photos") as ArrayList<Photo>
        for (photo in photos) {
            val path = photo.path
            if (!TextUtils.isEmpty(path)) {
                addImageFromPath(path)
                currentIndex += 1
            }
        }
    }

    /**
     * 应用背景色
     */
    private fun applyBackgroundColor() {
        // Paints both the row list and the empty-state area with the background element's color.
        // Without a color, both views keep their current background.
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
        // The widget made here only pre-fills the location dialog. When that dialog returns with
        // isNew set, onLocationSelected builds and inserts a fresh map element.
        val model = FormWidgetFactory.createElement(LpWidgetType.TYPE_MAP)
        val defaultMap = getMapElement()
        copyStyle(model, defaultMap)
        val widget = createWidget(model)

        widget?.let { editMapWidget(it, true) }
    }

    /**
     * The element is inserted at once with the local path as its source; the upload then runs with
     * a callback holding that element and its image info.
     */
    private fun addImageFromPath(path: String) {
        val imageInfo = ImageInfo.createFromPath(path)
        val element = createImageElement(imageInfo, path)
        CloudUploader.uploadImage(path, LpImageUploadCallback(element, imageInfo))
    }

    /**
     * Same insertion and selection bookkeeping as addWidget, for any element that createWidget can
     * turn into a widget. When createWidget returns null, nothing is inserted and the selection is
     * left as it was.
     */
    private fun insertWidget(element: ElementBean) {
        val widget = createWidget(element)
        if (widget != null) {
            val insertIndex = currentIndex + 1

            widgets.add(insertIndex, widget)

            // 仅当新增位置 <= 选中位置时，选中索引需要 +1
            highlightIndex = if (insertIndex <= currSelectedPosition) currSelectedPosition + 1 else currSelectedPosition
            currSelectedPosition = insertIndex
            selectedWidget = widget
            widgetAdapter?.apply {
                notifyItemInserted(insertIndex)
                if (highlightIndex != -1) notifyItemChanged(highlightIndex)
                rvWidgets.smoothScrollToPosition(insertIndex)
            }

            llAddWidget.visibility = View.GONE

            ViewUtils.postDelayed(300L) { updateTextMenu(widget) }
        }
    }

    /**
     * 查找背景元素
     */
    private fun findBackgroundElement(): ElementBean? {
        // Prefers the background entry from the page style's decorations and falls back to the
        // bgElement captured when the page's elements were cleaned.
        return getFirstPage()?.extend?.scStyleObj?.bgAndDecorations?.firstOrNull { bean ->
            bean.type == LpWidgetType.TYPE_BG.value
        } ?: bgElement
    }

    /**
     * 设置form元素的arrIndex
     */
    private fun setFormArrIndex(arrIndex: Int) {
        // Gives every group carrying the form group name the same arrIndex. buildElementList
        // passes one past the last row index.
        pageList?.list?.takeIf { it.size > 0 }?.let { pageBeans ->
            pageBeans[0]?.groups?.forEach { group ->
                if (group.name != null && group.name == "表单") {
                    group.arrIndex = arrIndex
                }
            }
        }
    }

    /**
     * Adds the QR-code image from request 3301 as a 500 by 500 image with no crop offset.
     * createImageElement inserts it, and the returned element is not used further.
     */
    private fun addImageFromIntent(data: Intent?) {
        val imageInfo = ImageInfo()
        imageInfo.width = 500
        imageInfo.height = 500
        imageInfo.imageWidth = 500
        imageInfo.imageHeight = 500
        imageInfo.left = 0
        imageInfo.top = 0
        val path = data?.getStringExtra("path")
        createImageElement(imageInfo, path)
    }

    /**
     * Rebuilds the form group's member list from the current rows: every input widget and the
     * submit button, in row order.
     */
    private fun updateFormGroup(pageBean: PageBean) {
        val compIds = ArrayList<Long>()
        for (widget in widgets) {
            val element = widget.elementBean
            if (element == null) {
                continue
            }
            if (WidgetUtils.isInputWidget(element.type) || element.type == LpWidgetType.TYPE_FORM_SUBMIT.value) {
                compIds.add(element.id)
            }
        }
        // Every existing group with the form name receives the same new id list.
        var exist = false
        if (pageBean.groups != null && !pageBean.groups.isEmpty()) {
            for (group in pageBean.groups) {
                if (group.name == "表单") {
                    group.compIds?.clear()
                    group.compIds = compIds
                    exist = true
                }
            }
        }
        // A new form group's id is built from its first member id. addFormSubmit only calls this
        // after adding a submit widget, so the list has at least one entry then.
        if (!exist) {
            if (pageBean.groups == null) {
                pageBean.groups = ArrayList()
            }
            val group = GroupBean()
            group.compIds = compIds
            group.name = "表单"
            group.id = "group:simpleForm:" + compIds[0]
            pageBean.groups.add(group)
        }
    }

    /**
     * 选择二维码
     */
    private fun pickQrCode() {
        // Request 3301 returns the generated QR-code picture, which addImageFromIntent turns into
        // an image widget.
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
        // Removes any existing submit button and, when at least one input widget exists, adds a
        // new one right after the last input row. Example: inputs in rows 2 and 5 put the submit
        // button in row 6.
        removeSubmitButtons()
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

    /**
     * Request 111 creates a new text widget from the returned text, styled from the page text
     * template.
     */
    private fun openTextEdit() {
        startActivityForResult(Intent(this, CommonTextEditActivity::class.java), 111)
    }

    /**
     * Request 115 creates a title element from the returned text, styled from the page title
     * template.
     */
    private fun openTitleEdit() {
        startActivityForResult(Intent(this, CommonTextEditActivity::class.java), 115)
    }

    /**
     * 更新链接触发组
     */
    private fun setLinkTriggerGroup(bean: TriggerGroupBean) {
        // Keeps at most one trigger per source element on the first page. Any existing trigger for
        // the same source is dropped, and the new one is added only when its targetState is not 0,
        // so targetState 0 acts as removal.
        pageList?.list?.takeIf { it.size > 0 }?.let { pageBeans ->
            pageBeans[0]?.properties?.let { properties ->
                if (properties.triggerGroup == null) {
                    properties.triggerGroup = ArrayList()
                }
                properties.triggerGroup.removeAll { it.sourceId == bean.sourceId }
                if (bean.targetState != 0) {
                    properties.triggerGroup.add(bean)
                }
            }
        }
    }

    /**
     * Stops at 20 video widgets; otherwise request 702 adds the chosen video as a new row.
     */
    private fun pickVideo() {
        if (isVideoLimitReached()) {
            ViewUtils.showToastText("每个作品最多可添加20个视频组件")
            return
        }
        RouterUtils.buildPostcard("/materials/video/select").apply {
            withString("from_editor_type", "lp")
            withInt("product_type", 10)
        }.navigation(this, 702)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * Collects up to 6 distinct colors used by text widgets, normalised to lowercase hex through
     * parseColor and parseToHex so that two spellings of one color count once. The text menu
     * offers them as quick choices.
     */
    private fun collectTextColors(): ArrayList<String> {
        val colorList = ArrayList<String>()
        if (widgets.size > 0) {
            for (item: LpWidget in widgets) {
                if (LpWidgetType.TYPE_TEXT.value == item.getType() && colorList.size < 6) {
                    val elementBean = item.elementBean
                    val css = elementBean?.css
                    val color = css?.color
                    if (!StringUtils.isEmpty(color)) {
                        if (!colorList.contains(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())) {
                            colorList.add(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())
                        }
                    }
                }
            }
        }
        return colorList
    }

    /**
     * Clears every selection marker, redraws all rows so none looks selected, and closes the text
     * menu.
     */
    private fun hideFloatMenu() {
        llFloatMenu.visibility = View.GONE
        currentIndex = -1
        currSelectedPosition = currentIndex
        adapterPosition = -1
        // All rows are redrawn because the row that was selected is not tracked anywhere once
        // adapterPosition is -1.
        widgetAdapter?.notifyDataSetChanged()
        selectedWidget = null
        if (menuText.visibility == View.VISIBLE) {
            menuText.hide()
        }
    }

    /**
     * Creates the AnimConfig on first use and attaches the auto-save timer to the root view.
     */
    private fun initFloatAnimator() {
        if (lifecycleHelper == null) {
            lifecycleHelper = AnimConfig()
        }
        lifecycleHelper?.let {
            it.attach(rlLpEditorRoot, 120, -1, -1, object : AnimListener() {

                // The animator reports many frames for each integer value. Comparing against the
                // last applied value makes the zero case run only once per cycle.
                private var appliedValue = 0

                private var latestValue = 0

                override fun onAnimationUpdate(animation: ValueAnimator) {
                    super.onAnimationUpdate(animation)
                    latestValue = animation.animatedValue as Int
                    if (appliedValue != latestValue) {
                        appliedValue = latestValue
                        // Each time the 120 s countdown reaches 0 with auto-save on, unsaved changes
                        // are saved quietly (autoSaveEnabled off, so no preview follows). The save
                        // runs only for accounts with a bound or related phone.
                        if (latestValue == 0 && autoSave) {
                            if (!hasUnsavedChanges()) {
                                return
                            }
                            autoSaveEnabled = false
                            if (AccountManager.getInstance().isBindOrRelationPhone) {
                                getLatestTpl(false)
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * Returns the first-page trigger whose source is the given element. A null id or no match
     * gives null.
     */
    private fun findTriggerGroup(id: Long?): TriggerGroupBean? {
        if (id != null) {
            pageList?.list?.let { list ->
                if (list.size > 0) {
                    list[0]?.properties?.triggerGroup?.forEach { t ->
                        if (t != null && id == t.sourceId) {
                            return t
                        }
                    }
                }
            }
        }
        return null
    }

    // Clears fonts listed in the given copyright goods from text widgets and page elements.
    private fun removeCopyrightFonts(list: ArrayList<CopyrightGoodsInfo>) {
        for (widget in widgets) {
            val elementBean = widget.elementBean
            // A matching font is cleared together with the text's words property, and the widget
            // is redrawn from the changed element.
            if (elementBean != null && elementBean.isTextWidget() && elementBean.css != null) {
                val fontFamily = elementBean.css.fontFamily
                if (!TextUtils.isEmpty(fontFamily)) {
                    for (info in list) {
                        if (info.productTypeMap != null) {
                            val productTypeMap = info.productTypeMap!!
                            if (fontFamily == productTypeMap.font_family) {
                                elementBean.css.fontFamily = null
                                if (elementBean.properties != null) {
                                    elementBean.properties.words = null
                                }
                                widget.setElement(elementBean)
                            }
                        }
                    }
                }
            }
        }
        // The rebuilt list also contains the header, footer and background entries, so matching
        // text among them is cleared as well.
        for (bean in buildElementList()) {
            if (bean.isTextWidget() && bean.css != null) {
                val fontFamily = bean.css.fontFamily
                if (!TextUtils.isEmpty(fontFamily)) {
                    for (info in list) {
                        if (info.productTypeMap != null) {
                            val productTypeMap = info.productTypeMap!!
                            if (fontFamily == productTypeMap.font_family) {
                                bean.css.fontFamily = null
                                if (bean.properties != null) {
                                    bean.properties.words = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the view class for an element by its type. An element that already belongs to a
     * group gives null because its group row shows it, and so does any type without a case here.
     */
    private fun createWidget(element: ElementBean): LpWidget? {
        var widget: LpWidget? = null
        if (element.groupId != null) {
            return widget
        }
        val type = element.type
        when {
            LpWidgetType.TYPE_TEXT.value == type -> {
                val textElementView = TextElementView(this, element)
                textElementView.triggerGroupBean = findTriggerGroup(element.id)
                widget = textElementView
            }
            LpWidgetType.TYPE_IMAGE.value == type -> {
                widget = LongPageImageView(this, element)
            }
            LpWidgetType.TYPE_NAME.value == type || LpWidgetType.TYPE_PHONE.value == type || LpWidgetType.TYPE_WECHAT.value == type || LpWidgetType.TYPE_QQ.value == type || LpWidgetType.TYPE_MAIL.value == type || LpWidgetType.TYPE_INPUT_SINGLE_LINE.value == type ||
                LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value == type -> {
                widget = InputFormWidget(this, element)
            }
            LpWidgetType.TYPE_CHECK.value == type || LpWidgetType.TYPE_RADIO.value == type -> {
                widget = FormSelectWidget(this, element)
            }
            LpWidgetType.TYPE_DROP_DOWN.value == type -> {
                widget = DropDownWidget(this, element)
            }
            LpWidgetType.TYPE_MAP.value == type -> {
                widget = LpMapWidget(this, element)
            }
            LpWidgetType.TYPE_VIDEO.value == type -> {
                widget = LpVideoWidget(this, element)
            }
        }
        return widget
    }

    /**
     * Applies an image to the selected image widget. With isResult true (crop, request 106) the
     * crop rectangle comes from the returned ImageInfo and the original source is kept; with false
     * (request 105) the new image replaces the source with no crop offset.
     */
    private fun handleImageResult(data: Intent, isResult: Boolean) {
        val widget = selectedWidget ?: return
        if (widget !is LongPageImageView) {
            return
        }
        if (widget.elementBean == null) {
            return
        }
        val imageInfo: ImageInfo
        if (isResult) {
            imageInfo = data.getSerializableExtra("image_info") as ImageInfo
            imageInfo.path = widget.elementBean!!.properties.originSrc
            widget.imageInfo?.left = imageInfo.left
            widget.imageInfo?.top = imageInfo.top
            widget.imageInfo?.width = imageInfo.width
            widget.imageInfo?.height = imageInfo.height
        } else {
            imageInfo = ImageInfo()
            imageInfo.path = data.getStringExtra("path")
            imageInfo.url = imageInfo.path
            imageInfo.left = 0
            imageInfo.top = 0
            imageInfo.width = data.getIntExtra("image_width", 0)
            imageInfo.height = data.getIntExtra("image_height", 0)
            widget.imageInfo = imageInfo
        }
        try {
            val element = widget.elementBean!!
            element.imageInfo = imageInfo
            if (imageInfo.isLocal) {
                element.properties.src = imageInfo.path
                element.properties.imgSrc = imageInfo.path
            }
            val css = element.css
            // Box size is the css width (320 when missing) less the left and right padding, and
            // the height follows the image ratio. Example: 320 with 16px on both sides leaves 288,
            // and a ratio of 1.5 gives a height of 192.
            val containerWidth = (css?.width ?: 320)
            val numberParser = NumberParser
            val paddingLeft = numberParser.parsePixels(element.css?.paddingLeft).toInt()
            val containerRealWidth = containerWidth - paddingLeft - numberParser.parsePixels(element.css?.paddingRight).toInt()
            val containerHeight = (containerRealWidth / imageInfo.widthHeightRatio).toInt()
            val css1 = element.css
            css1.width = containerWidth
            css1.height = containerHeight
            element.properties.src = imageInfo.path
            element.properties.originSrc = imageInfo.path
            val imgStyle = element.properties.imgStyle
            imgStyle.width = containerRealWidth
            imgStyle.height = containerHeight
            imgStyle.marginLeft = 0
            imgStyle.marginTop = 0

            // A local image is uploaded by a CloudTask whose callback finishes the element. A
            // remote image gets crop and square-cover query strings built from its image info.
            if (imageInfo.isLocal) {
                CloudTask(element, LpImageCropCallback(element, imageInfo)).start()
            } else {
                element.properties.src = element.properties.originSrc + "?" + LongPageImageView.cropUrl(imageInfo)
                element.properties.lpCoverImageSrc = element.properties.originSrc + "?" + LongPageImageView.squareCropUrl(imageInfo)
            }
            widget.setElement(element)
            updateTextMenu(widget)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Opens the image picker for the current selection, if there is one.
     */
    private fun openPickerForSelectedWidget() {
        val widget = selectedWidget
        if (widget != null) {
            openImageMaterialPicker(widget)
        }
    }

    /**
     * Opens the custom loading page with the whole scene as JSON. Nothing happens before the work
     * has a scene.
     */
    private fun goToCustomLoadPage() {
        if (scene != null) {
            val postcard = RouterUtils.build("/work/custom/load/page")
            postcard.withString("settingjson", JsonUtils.toJson(scene))
            postcard.navigation()
        }
    }

    /**
     * Copies the visual CSS and the animation list from a page-style template onto an element;
     * position, size and content stay unchanged. A null source, or a null css on either side,
     * leaves that part of the target unchanged.
     */
    private fun copyStyle(bean: ElementBean, source: ElementBean?) {
        bean.css?.let { css ->
            source?.css?.let { sourceCss ->
                css.textAlign = sourceCss.textAlign
                css.textDecoration = sourceCss.textDecoration
                css.fontWeight = sourceCss.fontWeight
                css.fontFamily = sourceCss.fontFamily
                css.color = sourceCss.color
                css.backgroundColor = sourceCss.backgroundColor
                css.backgroundImage = sourceCss.backgroundImage
                css.backgroundPosition = sourceCss.backgroundPosition
                css.backgroundRepeat = sourceCss.backgroundRepeat
                css.backgroundSize = sourceCss.backgroundSize
                css.opacity = sourceCss.opacity
                css.borderWidth = sourceCss.borderWidth
                css.borderStyle = sourceCss.borderStyle
                css.borderRadius = sourceCss.borderRadius
                css.borderRadiusPerc = sourceCss.borderRadiusPerc
                css.borderColor = sourceCss.borderColor
                css.borderTopLeftRadius = sourceCss.borderTopLeftRadius
                css.borderTopRightRadius = sourceCss.borderTopRightRadius
                css.borderBottomLeftRadius = sourceCss.borderBottomLeftRadius
                css.borderBottomRightRadius = sourceCss.borderBottomRightRadius
                css.boxShadow = sourceCss.boxShadow
                css.boxShadowDirection = sourceCss.boxShadowDirection
                css.boxShadowSize = sourceCss.boxShadowSize
                css.transform = sourceCss.transform
            }
        }
        bean.properties?.let { properties ->
            source?.properties?.let { sourceProperties ->
                properties.setAnim(sourceProperties.anim as ArrayList?)
            }
        }
    }

    private fun openImagePicker() {
        val postcard = RouterUtils.build("/materials/picture/select")
        postcard.withBoolean("should_compress", true)
        postcard.withString("from_editor_type", "lp")
        postcard.withInt("product_type", 10)
        postcard.withString("similarity_pic_path", copyrightGoodsInfo?.productTypeMap?.path ?: "")
        postcard.navigation(this, 9999)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * Opens the add-widget panel aligned to the tapped button's screen y. The button shows a close
     * icon until the panel is dismissed.
     */
    private fun showAddWidgetDialog(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        if (view is ImageView) {
            view.setImageResource(DrawableRes.ic_add_widget_close)
        }
        val fragment = LpAddWidgetDialogFragment()
        fragment.setAnchorY(location[1])
        fragment.setWidgetTypeListener { onWidgetTypeSelected(it) }
        fragment.setDismissListener {
            if (view is ImageView) {
                view.setImageResource(DrawableRes.ic_add_widget)
            }
        }
        fragment.show(supportFragmentManager, LpAddWidgetDialogFragment.TAG)
    }

    /**
     * Applies the page's form style to a form element: border and content color to the element,
     * weight and color to its title, the submit style's animations, and input colors for core form
     * types. Each part is skipped when the style lacks it.
     */
    private fun applyFormStyle(elementBean: ElementBean, style: LpFormStyleBean?) {
        elementBean.css?.let { css ->
            style?.border?.let { br ->
                css.borderWidth = br.borderWidth
                css.borderColor = br.borderColor
                css.borderStyle = br.borderStyle
                css.borderRadius = br.borderRadius
                css.borderTopLeftRadius = br.borderTopLeftRadius
                css.borderTopRightRadius = br.borderTopRightRadius
                css.borderBottomLeftRadius = br.borderBottomLeftRadius
                css.borderBottomRightRadius = br.borderBottomRightRadius
            }
            style?.content?.let {
                css.color = it.color
            }
        }
        elementBean.properties?.formRelevant?.title?.css?.apply {
            style?.title?.let {
                fontWeight = it.fontWeight
                color = it.color
            }
        }
        elementBean.properties?.let {
            style?.submit?.properties?.let { submit -> it.anim = submit.anim as ArrayList<AnimSubBean>? }
        }
        if (FormInfoConverter.isCoreFormType(elementBean.type)) {
            elementBean.css?.apply {
                style?.input?.let {
                    color = it.color
                    backgroundColor = it.backgroundColor
                }
            }
        }
    }

    /**
     * Request 110 returns the new music, which replaceBgAudio writes into the scene for the
     * product being replaced. Nothing happens without a scene.
     */
    private fun openMusicSelect() {
        scene?.let { sceneNonNull ->
            val postcard = RouterUtils.build("/materials/music/select")
            postcard.withString("music", sceneNonNull.bgAudio)
            postcard.withSerializable("scene", sceneNonNull)
            postcard.withInt("file_type", 2)
            sceneNonNull.topicId?.let {
                postcard.withLong("topicId", it.toLong())
            }
            postcard.withInt("product_type", 10)
            postcard.navigation(this, 110)
        }

    }

    /**
     * Asks for confirmation before leaving with changes; ConfirmDialogCallback receives this
     * activity.
     */
    private fun showConfirmDialog() {
        val dialog = createEqxCommonDialog {
            setViewBinder(ConfirmDialogStyler())
            setButtonListener(ConfirmDialogCallback(this@LpEditorActivity))
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Returns to the main screen, selects its tab 3 and page 0 through EventBus, reports the end
     * of editing with the current scene, and finishes.
     */
    internal fun exitEditor() {
        MainRouter.instance.navigateToMain()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(SceneEditState(false, scene))
        finish()
    }

    private fun fadeOutIfHasCopyright() {
        val copyrightOld = copyright ?: return
        if (copyrightOld.fontList.isNullOrEmpty() && copyrightOld.musicList.isNullOrEmpty()) {
            return
        }
        fadingLayout.startFadeOutAnimation()
    }

    /**
     * Returns a deep copy of only the first animation of the given widget, so a new element starts
     * with the selected widget's animation without sharing the object. The list is empty when
     * there is no such animation.
     */
    private fun copyAnimations(widget: LpWidget?): ArrayList<AnimSubBean> {
        val anim = arrayListOf<AnimSubBean>()
        widget?.elementBean?.properties?.anim?.let {
            if (it.size > 0) {
                anim.add(SerializationUtils.deepCopy(it[0] as AnimSubBean))
            }
        }
        return anim
    }

    /**
     * Binds the chosen video to the selected video widget; any other selection is ignored.
     */
    private fun applyVideoInfo(intent: Intent) {
        val videoInfo = intent.getSerializableExtra("video_info") as VideoInfo
        val widget = selectedWidget ?: return
        if (widget !is LpVideoWidget) return
        widget.elementBean ?: return
        widget.bindVideo(videoInfo)
    }

    /**
     * Replaces any dialog already shown with a new one and wires its callbacks: a batch reset
     * clears fonts, music actions go through goodsInfo, and an image replacement opens the picker.
     */
    private fun showMaterialUnshelvedDialog(copyright: Copyright) {
        unshelvedDialog?.apply {
            if (isAdded) {
                dismiss()
            }
        }
        unshelvedDialog = MaterialUnshelvedDialogFragment().apply {
            this.copyright = copyright
            batchResetCallback = { removeCopyrightFonts(it) }
            musicActionCallback = { music, action ->
                goodsInfo = music
                // The music is kept as goodsInfo before either path runs; action 1 picks new
                // background music, any other action removes it.
                if (action == 1) {
                    openMusicSelect()
                } else {
                    replaceBgAudio(music, "", null, 0)
                }
            }
            replaceCallback = { image ->
                copyrightGoodsInfo = image
                openImagePicker()
            }
        }
        unshelvedDialog?.show(supportFragmentManager, MaterialUnshelvedDialogFragment.TAG)
    }

    /**
     * Duplicates the selection through a JSON round trip with a fresh id. Because currentIndex is
     * set to the selected row first, the copy lands right below the original.
     */
    private fun copySelectedWidget() {
        val selectedWidget = selectedWidget
        if (selectedWidget != null) {
            if (selectedWidget.getType() == LpWidgetType.TYPE_VIDEO.value && isVideoLimitReached()) {
                ViewUtils.showToast("每个作品最多可添加20个视频组件")
                return
            }
            val elementBean =
                ElementBean().apply {
                    selectedWidget.elementBean?.let {
                        parseElement(JSONObject(it.jsonObject.toString()))
                        setId(FormWidgetFactory.generateId())
                    }
                }
            currentIndex = currSelectedPosition
            insertWidget(elementBean)
        }
    }

    /**
     * Double-tap action that opens the editor for the widget's type. Types without a case do
     * nothing.
     */
    private fun handleWidgetByType(widget: LpWidget) {
        val type = widget.getType()
        when {
            type == LpWidgetType.TYPE_TEXT.value -> openTextEditor(widget)
            type == LpWidgetType.TYPE_IMAGE.value -> {
                openImageMaterialPicker(widget)
            }
            type == LpWidgetType.TYPE_GROUP.value -> {
                editGroup(widget)
            }
            type == LpWidgetType.TYPE_NAME.value
                    || type == LpWidgetType.TYPE_PHONE.value
                    || type == LpWidgetType.TYPE_WECHAT.value || type == LpWidgetType.TYPE_QQ.value
                    || type == LpWidgetType.TYPE_MAIL.value
                    || type == LpWidgetType.TYPE_INPUT_SINGLE_LINE.value
                    || type == LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value -> {
                editFormWidget(widget)
            }
            type == LpWidgetType.TYPE_RADIO.value
                    || type == LpWidgetType.TYPE_CHECK.value
                    || type == LpWidgetType.TYPE_DROP_DOWN.value -> {
                editSelectFormWidget(widget)
            }
            type == LpWidgetType.TYPE_MAP.value -> {
                editMapWidget(widget)
            }
            type == LpWidgetType.TYPE_VIDEO.value -> {
                openVideoSelector(widget)
            }
        }

    }

    /**
     * Shows the options that suit the widget type and places the menu above the widget. Image rows
     * get change and crop but not edit, group rows cannot be copied, and move up or move down is
     * dimmed in the first or last row.
     */
    private fun updateFloatMenu(widget: LpWidget) {
        llEditWidget.visibility = if (widget.getType() == LpWidgetType.TYPE_IMAGE.value) {
            View.GONE
        } else View.VISIBLE
        llChangeImage.visibility = if (widget.getType() == LpWidgetType.TYPE_IMAGE.value) {
            View.VISIBLE
        } else View.GONE
        llCopySelf.visibility = if (widget.getType() == LpWidgetType.TYPE_GROUP.value) View.GONE else View.VISIBLE
        llCutImage.visibility = if (widget.getType() == LpWidgetType.TYPE_IMAGE.value) View.VISIBLE else View.GONE
        llMoveUp.alpha = if (currSelectedPosition == 0) 0.6f else 1.0f
        llMoveDown.alpha = if (currSelectedPosition == widgets.size - 1) 0.6f else 1.0f
        val location = IntArray(2)
        widget.getLocationInWindow(location)
        // The menu sits 70 dp above the widget's window y, clamped at 0. Example: at density 3, a
        // widget at y 150 px gives 150 - 210 < 0, so the top margin is 0; a widget at y 500 px
        // gives 290.
        val floatMenuParams = llFloatMenu.layoutParams as RelativeLayout.LayoutParams?
        floatMenuParams?.topMargin =
            if (location[1] - ViewUtils.dpToPx(70) < 0) 0 else location[1] - ViewUtils.dpToPx(
                70
            )
        llFloatMenu.layoutParams = floatMenuParams
        llFloatMenu.visibility = View.VISIBLE
    }

    /**
     * Builds a video element from the picked video and inserts it after currentIndex. A missing or
     * empty path adds nothing.
     */
    private fun addVideoElement(data: Intent) {
        val video = data.getSerializableExtra("video_info") as VideoInfo? ?: return
        if (StringUtils.isEmpty(video.path)) return
        val entity = FormWidgetFactory.createElement(LpWidgetType.TYPE_VIDEO)
        getSceneIdValue()?.let { entity.sceneId = it }
        getFirstPageId()?.let { entity.pageId = it }
        entity.src = FileUrlUtil.resolveServerUrl(video.path)
        val properties = entity.properties
        // The cover is a cut URL of the video's thumbnail, and the element takes the selected
        // widget's first animation.
        properties.coverImg = PictureUtil.toCutUrl(video?.thumbPath)
        properties.anim = copyAnimations(selectedWidget)
        insertWidget(entity)
        // The anchor moves onto the new row, so the next insert lands below it.
        currentIndex++
    }

    /**
     * Stores the first page's elements as JSON; hasUnsavedChanges compares against this snapshot.
     */
    private fun captureElementsSnapshot() {
        val page = pageList?.list?.takeIf { it.isNotEmpty() }?.get(0) ?: return
        page.elements?.let {
            elementsJson = JsonUtils.toJson(it)
        }
    }

    /**
     * The crop screen receives the original, uncropped source. Local files are passed as they are,
     * and remote ones go through resolveUrl; request 106 applies the result.
     */
    private fun cropImage(widget: LpWidget) {
        if (widget is LongPageImageView) {
            val intent = Intent(this, CropImageActivity::class.java)
            val elementBean = widget.elementBean
            val url = elementBean!!.properties.originSrc
            if (FileUrlUtil.isLocalStoragePath(url)) {
                intent.putExtra("path", url)
            } else {
                intent.putExtra("path", FileUrlUtil.resolveUrl(url))
            }
            intent.putExtra("type", 2)
            startActivityForResult(intent, 106)
        }
    }

    /**
     * Form widgets warn that the data already collected will be removed too. The message is
     * wrapped in a Ref for the dialog configurer.
     */
    private fun handleRemove(widget: LpWidget) {
        var message = "确定删除此组件？"
        if (FormInfoConverter.isFormType(widget.getType())) message = "删除此组件后，已收集的数据也将被删除"
        val msg = Ref.ObjectRef<String>()
        msg.element = message
        val eqxCommonDialog = createEqxiuCommonDialog(RemoveDialogConfigurer(msg, this, widget))
        eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Uploads the pages' local images and then saves.
     */
    private fun uploadLocalImages() {
        autoSave = false
        pageList?.let {
            showLoadingWithMsg("正在上传图片\n请稍等")
            PageImageUploader(it.list, object : CloudTaskListener {
                override fun onStarted() {
                    // Across all pages, image elements flagged localImage keep their stored src as
                    // originSrc and get src rebuilt with crop parameters. The flag is then cleared
                    // so these elements are not treated as local again.
                    val elements = it.list.map { it.elements }.flatten()
                    val localSrcElements = elements.filter { it.type == LpWidgetType.TYPE_IMAGE.value }
                        .filter {
                            try {
                                it.localImage == true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        }
                    for (bean in localSrcElements) {
                        bean.properties.originSrc = bean.properties.src
                        if (bean.imageInfo != null && bean.imageInfo is ImageInfo) {
                            val imageInfo = bean.imageInfo as ImageInfo
                            bean.properties.src =
                                bean.properties.originSrc + "?" + ImageMogrParams.cropRegionParams(imageInfo)
                            bean.properties.lpCoverImageSrc = (bean.properties.originSrc
                                    + "?" + ImageMogrParams.squareCropParams(imageInfo))
                        }
                        bean.localImage = null
                    }
                    // Saving starts once the sources are rewritten, and auto-save is allowed again
                    // right after.
                    saveToServer()
                    autoSave = true
                }

                // On cancel the save stops with a retry hint and auto-save resumes.
                override fun onCancelled() {
                    autoSave = true
                    ViewUtils.showToast("上传图片失败请点击重试")
                    dismissLoading()
                }

                override fun onStatusChanged(state: Int) {}
            }).start()
        }
    }

    private fun cropSelectedImage() {
        selectedWidget?.let {
            cropImage(it)
        }
    }

    /**
     * True when any row is an input widget; addFormSubmit uses it to decide whether a submit
     * button is needed.
     */
    private fun hasMediaWidget(): Boolean {
        for (widget: LpWidget in widgets) {
            if (WidgetUtils.isInputWidget(widget.getType())) return true
        }
        return false
    }

    /**
     * A path under /storage/ is uploaded first and replaced by the uploaded URL; any other path is
     * applied as it is. An empty path shows an error.
     */
    private fun handleCropResult(data: Intent?) {
        val url = data?.getStringExtra("path")
        if (TextUtils.isEmpty(url)) {
            ViewUtils.showToast("图片路径有误请重试")
            return
        }
        if (url!!.contains("/storage/")) {
            // 本地图片,先上传
            showLoadingWithMsg("上传图片中...")
            CloudUploader.uploadImage(url, object : UploadCallback<String> {
                override fun onUploaded(resUrl: String?, size: Long) {
                    dismissLoading()
                    applyReplacedGoodsImage(data, resUrl ?: "")
                }

                override fun onFailed() {
                    dismissLoading()
                    ViewUtils.showToast("图片上传失败请重试")
                }
            })
        } else {
            applyReplacedGoodsImage(data, url)
        }
    }

    /**
     * Counts video rows and returns as soon as the 20th is found.
     */
    private fun isVideoLimitReached(): Boolean {
        var cnt = 0
        for (widget in widgets) {
            if (LpWidgetType.TYPE_VIDEO.value == widget.getType() && ++cnt >= 20) return true
        }
        return false
    }

    /**
     * Edit action from the float menu. Unlike the double-tap handler, it has no image case,
     * because the image menu shows change and crop instead.
     */
    private fun editSelectedWidget() {
        selectedWidget?.let {
            when (it.getType()) {
                LpWidgetType.TYPE_TEXT.value -> openTextEditor(it)
                LpWidgetType.TYPE_GROUP.value -> editGroup(it)
                LpWidgetType.TYPE_NAME.value,
                LpWidgetType.TYPE_PHONE.value,
                LpWidgetType.TYPE_WECHAT.value,
                LpWidgetType.TYPE_QQ.value,
                LpWidgetType.TYPE_MAIL.value,
                LpWidgetType.TYPE_INPUT_SINGLE_LINE.value,
                LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value -> editFormWidget(it)
                LpWidgetType.TYPE_RADIO.value,
                LpWidgetType.TYPE_CHECK.value,
                LpWidgetType.TYPE_DROP_DOWN.value -> editSelectFormWidget(it)
                LpWidgetType.TYPE_MAP.value -> editMapWidget(it)
                LpWidgetType.TYPE_VIDEO.value -> openVideoSelector(it)
                else -> {
                }
            }
        }
    }

    /**
     * True when an image element of the first page still has a local storage path as its src,
     * which sends the save through the upload step.
     */
    private fun hasStorageImage(): Boolean {
        pageList?.let {
            it.list?.takeIf { list -> list.isNotEmpty() }?.get(0)?.elements?.let { elements ->
                for (bean in elements) {
                    if (LpWidgetType.TYPE_IMAGE.value == bean.type) {
                        val src = bean.properties?.src
                        if (src != null && src.contains("/storage/")) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Sends the group's elements, the page color, the text and image templates and the group's top
     * to the picture-text editor. Request 151 writes the edited elements back.
     */
    private fun editGroup(widget: LpWidget) {
        if (widget is GroupElementView) {
            // Called for its effect of assigning each widget its top and index; the returned list
            // is discarded.
            buildElementList()
            val elements = arrayListOf<ElementBean>()
            // The group's top becomes the editor's top padding, or 0 when the css or its top is
            // missing.
            var paddingTop = 0
            if (widget.elementBean?.css != null && widget.elementBean?.css?.top != null) {
                paddingTop = widget.elementBean?.css!!.top
            }

            elements.addAll((widget.elementBean as GroupElementBean).elementBeans)

            val intent = Intent(this, PictureTextEditorActivity::class.java)
            intent.putExtra("lp_elements", elements)
            var color: String? = null
            bgElement?.let {
                it.properties?.bgColor?.let { c ->
                    color = c
                    if (!StringUtils.isEmpty(color)) {
                        intent.putExtra("color", color)
                    }
                }
            }
            if (getTextElement() != null) intent.putExtra("lp_page_text_style", getTextElement())
            if (getImageElement() != null) intent.putExtra("lp_page_img_style", getImageElement())
            intent.putExtra("group_padding_top", paddingTop)
            startActivityForResult(intent, 151)
        }
    }

    /**
     * First submit-button row, or null when there is none.
     */
    private fun findFormSubmitWidget(): LpWidget? {
        for (widget: LpWidget in widgets) {
            if (LpWidgetType.TYPE_FORM_SUBMIT.value == widget.getType()) {
                return widget
            }
        }
        return null
    }

    /**
     * Opens the form edit dialog on the widget's element, flagged as coming from the long-page
     * editor.
     */
    private fun editFormWidget(widget: LpWidget) {
        LpFormEditDialogFragment().apply {
            Bundle().let {
                it.putBoolean("from_lp_edit", true)
                it.putSerializable("element", widget.elementBean)
                arguments = it
            }
            setElementEditListener(this@LpEditorActivity)
        }.show(supportFragmentManager, LpFormEditDialogFragment.TAG)
    }

    /**
     * Opens the location dialog pre-filled from the widget's element, or from fixed sample values
     * when the element has none. isAdd tells onLocationSelected whether to insert a new map or
     * update the selection.
     */
    private fun editMapWidget(widget: LpWidget, isAdd: Boolean = false) {
        val location = MapLocation()
        var label = "示例单位"
        var zoom = "0"
        var lat = 40.037287
        var lng = 116.288227
        var address = "示例单位"
        widget.elementBean?.let {
            label = it.content
        }
        widget.elementBean?.properties?.let {
            zoom = it.zoom
            lat = it.lat
            lng = it.lng
            address = it.address
        }
        location.zoom = zoom
        location.address = address
        location.lat = lat
        location.lng = lng
        location.label = label

        LpChangeLocationDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("map_location", location)
            }
            setCallback(this@LpEditorActivity, isAdd)
        }.show(supportFragmentManager, LpChangeLocationDialogFragment.TAG)
    }

    /**
     * True when the current rows, rebuilt into elements, serialize differently from the last
     * snapshot.
     */
    private fun hasUnsavedChanges(): Boolean {
        val elementList = buildElementList()
        val json = JsonUtils.toJson(elementList)
        val cancelEdit = elementsJson == json
        return !cancelEdit
    }

    /**
     * Swaps the selected row with the one below and redraws both. Example: row 3 moves to 4, and
     * rows 3 and 4 are redrawn; the last row stays where it is.
     */
    private fun moveSelectedDown() {
        if (currSelectedPosition >= widgets.size - 1) {
            return
        }
        val widget: LpWidget = widgets.removeAt(currSelectedPosition)
        widgets.add(++currSelectedPosition, widget)
        widgetAdapter?.notifyItemRangeChanged(currSelectedPosition - 1, 2)
        rvWidgets.smoothScrollToPosition(currSelectedPosition)
        selectedWidget?.let {
            ViewUtils.postDelayed(300L, { updateTextMenu(it) })
        }
    }

    private fun editSelectFormWidget(widget: LpWidget) {
        LpEditFormSelectDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("element", widget.elementBean)
                putBoolean("from_lp_edit", true)
            }
            setSelectListener(this@LpEditorActivity)
        }.show(supportFragmentManager, LpEditFormSelectDialogFragment.TAG)
    }

    /**
     * The editor gets the text without markup, and request 112 writes the result back as content.
     */
    private fun openTextEditor(widget: LpWidget) {
        val intent = Intent(this, CommonTextEditActivity::class.java)
        intent.putExtra("text_content", StringUtils.toPlainText(widget.elementBean?.content))
        startActivityForResult(intent, 112)
    }

    /**
     * Mirror of moveSelectedDown: row 3 moves to 2 and rows 2 and 3 are redrawn. The first row
     * stays where it is.
     */
    private fun moveSelectedWidgetUp() {
        if (currSelectedPosition <= 0) return
        val w = widgets.removeAt(currSelectedPosition)
        currSelectedPosition--
        widgets.add(currSelectedPosition, w)
        widgetAdapter?.notifyItemRangeChanged(currSelectedPosition, 2)
        rvWidgets.smoothScrollToPosition(currSelectedPosition)
        selectedWidget?.let { ViewUtils.runDelayed(300) { updateTextMenu(it) } }
    }

    /**
     * Request 703 puts the chosen video into the selected video widget; other widget types open
     * nothing.
     */
    private fun openVideoSelector(widget: LpWidget) {
        if (widget !is LpVideoWidget) return
        val postcard = RouterUtils.buildPostcard("/materials/video/select")
        postcard.withString("from_editor_type", "lp")
        postcard.withInt("product_type", 10)
        postcard.navigation(this, 703)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * After the preview, re-reads the background and redraws every row from its element.
     */
    private fun syncElementsToWidgets() {
        bgElement = findBackgroundElement()
        applyBackgroundColor()
        for (widget in widgets) {
            widget.setElement(widget.elementBean)
        }
    }

    /**
     * Back path for an existing scene. With hasPendingChange set it goes through exitEditor;
     * otherwise it goes back and, after a load, posts an empty SceneEditState.
     */
    private fun exitEditor2() {
        if (hasPendingChange) {
            exitEditor()
        } else {
            super.onBackPressed()
            MainRouter.instance.navigateToMain()
            if (loaded) {
                EventBus.getDefault().post(SceneEditState())
            }
        }
    }

    /**
     * For a text widget, shows the text menu bound to it, scrolls its row into view and refreshes
     * the color choices. For other types, hides and unbinds the menu. The float menu follows 300
     * ms later.
     */
    private fun updateTextMenu(widget: LpWidget) {
        val isText = LpWidgetType.TYPE_TEXT.value == widget.getType()
        if (isText) {
            menuText.setWidget(widget)
            if (menuText.visibility == View.GONE) {
                menuText.show()
            }
            rvWidgets.scrollToPosition(currSelectedPosition)
            menuText.updateColorOptions(collectTextColors())
        } else {
            menuText.setWidget(null)
            if (menuText.visibility == View.VISIBLE) {
                menuText.hide()
            }
        }
        ViewUtils.runDelayed(300) { updateFloatMenu(widget) }
    }

    /**
     * After a save the scene id goes to the copyright check; its result opens the preview or the
     * unshelved-material dialog.
     */
    private fun notifySceneId() {
        scene?.id?.let { presenter(this).checkCopyright(it) }
    }

    /**
     * Asks the presenter's agreeComment for the scene only while hasPendingChange is set.
     */
    private fun saveCurrentScene() {
        if (hasPendingChange) {
            scene?.id?.let { presenter(this).agreeComment(it) }
        }
    }

    /**
     * Builds an image element 320 wide with 16px side padding, so the picture is 288 wide and its
     * height follows the ratio. Example: ratio 2 gives 144. The page image template is applied,
     * the element is inserted, and the element is returned for the upload callback.
     */
    private fun createImageElement(info: ImageInfo, s1: String?): ElementBean {
        val bean = FormWidgetFactory.createElement(LpWidgetType.TYPE_IMAGE)
        bean.imageInfo = info
        getSceneIdValue()?.let { bean.sceneId = it }
        getFirstPageId()?.let { bean.pageId = it }
        val properties = bean.properties
        properties.src = s1
        properties.originSrc = s1
        val imgStyle = properties.imgStyle
        imgStyle.marginTop = 0
        imgStyle.marginLeft = 0
        imgStyle.width = 288
        imgStyle.height = (288f / info.widthHeightRatio).toInt()
        properties.anim = copyAnimations(selectedWidget)
        val css = bean.css
        css.width = 320
        css.height = (288f / info.widthHeightRatio).toInt()
        css.paddingLeft = "16px"
        css.paddingRight = "16px"
        css.paddingTop = "0px"
        css.paddingBottom = "0px"
        copyStyle(bean, getImageElement())
        insertWidget(bean)
        return bean
    }

    /**
     * Turns the rows into the page's element list and writes positions back into the widgets. Rows
     * are stacked from the page top margin with 10 between them. Example: a margin of 20 and
     * heights of 100 and 50 give tops 20 and 130, and the footer starts at 190.
     */
    private fun buildElementList(): ArrayList<ElementBean> {
        val list = ArrayList<ElementBean>()
        var um = getPageMarginTop()
        var i = 1
        var i2 = 0
        for (widget in widgets) {
            widget.setWidgetTop(um)
            widget.setArrIndex(i)
            widget.setWidgetZIndex(i)
            val widgetHeight = widget.getWidgetHeight()
            um = um + widgetHeight + 10
            // A group row adds all its members, each carrying the row height, and renames its page
            // group while giving that group the row index.
            if (widget is GroupElementView) {
                var s1: String? = null
                val elementBeans = widget.elementBeans
                if (elementBeans != null) {
                    list.addAll(elementBeans)
                    if (elementBeans.isNotEmpty()) {
                        s1 = elementBeans[0].groupId
                    }
                    for (elementBean in elementBeans) {
                        elementBean.groupHeight = widgetHeight
                    }
                }
                pageList?.list?.let { list1 ->
                    if (list1.size > 0) {
                        val firstPage = list1[0]
                        firstPage?.groups?.let { groupList ->
                            for (groups in groupList) {
                                if (groups.id == s1) {
                                    groups.name = "图文"
                                    groups.arrIndex = i
                                }
                            }
                        }
                    }
                }
            } else {
                widget.elementBean?.let { list.add(it) }
            }
            i++
        }
        // i is now one past the last row, so the form group sorts after every row.
        setFormArrIndex(i)
        // Header decorations go first and the footer and background last. Every entry is then
        // numbered again from 1 in this final order for arrIndex and zIndex.
        list.addAll(0, findHeaderDecorations())
        findFooterElement()?.let { footer ->
            val css = footer.css
            if (css != null) {
                css.top = um
                um += css.height
            }
            list.add(footer)
        }
        findBackgroundElement()?.let { list.add(it) }
        // The page's long-page height is the bottom of the last row plus the footer height.
        getFirstPage()?.properties?.let { it.longPage = um }
        for (bean3 in list) {
            i2++
            bean3.arrIndex = i2
            bean3.css?.setzIndex(i2)
        }
        return list
    }

    private fun applyReplacedGoodsImage(intent: Intent, s1: String) {
        val goods = copyrightGoodsInfo ?: return
        if (goods.productTypeMap == null) return
        val serializableExtra = intent.getSerializableExtra("result_photo") as Photo?
        val info = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, serializableExtra)
        val path = copyrightGoodsInfo!!.productTypeMap!!.path
        for (widget in widgets) {
            val elementBean = widget.elementBean
            val properties = elementBean?.properties
            if (elementBean != null && elementBean.isImageLikeWidget && properties != null) {
                var src = properties.src
                if (src != null && src.contains("?")) {
                    val split = src.split("\\?").toTypedArray()
                    src = split[0]
                }
                if (src != null && path != null && src.contains(path)) {
                    applyImageToBean(elementBean, intent, s1, info)
                    widget.setElement(elementBean)
                }
            }
        }
        for (bean2 in buildElementList()) {
            val properties = bean2.properties
            if (bean2.isImageLikeWidget && properties != null) {
                var src = properties.src
                if (src != null && src.contains("?")) {
                    val split = src.split("\\?").toTypedArray()
                    src = split[0]
                }
                if (src != null && path != null && src.contains(path)) {
                    applyImageToBean(bean2, intent, s1, info)
                }
            }
        }
        // The background matches on imgSrc, or on its vein image when imgSrc is empty, and only
        // gets the goods info set.
        val bg = bgElement
        val bgProperties = bg?.properties
        if (bg != null && bgProperties != null) {
            var bgPath = bgProperties.imgSrc
            val veinCss = bgProperties.veinCss
            if (TextUtils.isEmpty(bgPath) && veinCss != null) {
                bgPath = veinCss.imgSrc
            }
            if (bgPath != null && path != null && bgPath.contains(path)) {
                bgProperties.goodsInfo = info
                applyBackgroundColor()
            }
        }
        val fragment = unshelvedDialog
        val goodsInfo = copyrightGoodsInfo
        if (fragment != null && goodsInfo != null) {
            fragment.onImageReplaced(goodsInfo)
        }
    }

    /**
     * Replaces the scene's background music when its URL equals the product path, then tells the
     * dialog the outcome with code i. An empty s1 clears the music, and audio JSON that fails to
     * parse is logged and skipped.
     */
    private fun replaceBgAudio(info: CopyrightGoodsInfo, s1: String, s2: String?, i: Int) {
        if (!TextUtils.isEmpty(scene?.bgAudio)) {
            try {
                val currentScene = scene!!
                val bgAudio = currentScene.bgAudio
                val bgUrl = JSONObject(bgAudio).optString("url")
                if (StringUtils.isSame(bgUrl, info.productTypeMap?.path)) {
                    currentScene.bgAudio = s1
                    currentScene.updateBgAudioMaterial(s2)
                    presenter(this).updateScene(currentScene)
                }
            } catch (e: Exception) {
                Logger.printException(e)
            }
        }
        val fragment = unshelvedDialog
        val goodsInfo1 = goodsInfo
        if (fragment != null && goodsInfo1 != null) {
            fragment.onMusicChanged(goodsInfo1, i)
        }
    }

    /**
     * Footer decoration from the page style, found by its name.
     */
    private fun findFooterElement(): ElementBean? {
        val firstPage = getFirstPage() ?: return null
        val extend = firstPage.extend
        val scStyleObj = extend?.scStyleObj ?: return null
        val elements = scStyleObj.bgAndDecorations ?: return null
        for (bean in elements) {
            val name = bean.name
            if (name != null && name.contains("页尾装饰")) {
                return bean
            }
        }
        return null
    }

    /**
     * Rebuilds the rows from the first page's elements.
     */
    private fun clearWidgets() {
        widgets.clear()
        cleanPageElements()
    }

    /**
     * Builds one FormInfoBean per form element, numbered by position in the whole list, so
     * decorations before it count too. Example: a form at position 3 gets num 3. The title comes
     * from the form title, or else from the placeholder.
     */
    private fun extractFormInfos(list: List<ElementBean>): List<FormInfoBean> {
        val list1 = arrayListOf<FormInfoBean>()
        var i = 0
        for (bean in list) {
            i++
            if (FormInfoConverter.isFormType(bean.type)) {
                val bean1 = FormInfoBean()
                bean1.id = bean.id
                bean1.pageId = bean.pageIdForLp
                bean1.sceneId = bean.sceneIdForLp
                bean1.fieldType = bean.type
                bean1.type = bean.type
                bean1.num = i
                bean1.choices = bean.choices
                val properties = bean.properties
                if (properties != null) {
                    val formRelevant = properties.formRelevant
                    if (formRelevant != null) {
                        val title = formRelevant.title
                        if (title != null) {
                            bean1.title = title.content
                        }
                    }
                }
                if (TextUtils.isEmpty(bean1.title)) {
                    bean1.title = bean.properties?.placeholder
                }
                list1.add(bean1)
            }
        }
        return list1
    }

    /**
     * Drops the submit row so that addFormSubmit can place a new one and the rows shown after the
     * preview starts have none.
     */
    private fun removeSubmitButtons() {
        if (findFormSubmitWidget() != null) {
            widgets.remove(findFormSubmitWidget())
        }
        val elementList = buildElementList()
        val dataIterator = elementList.iterator()
        while (dataIterator.hasNext()) {
            if (dataIterator.next().type == LpWidgetType.TYPE_FORM_SUBMIT.value) {
                dataIterator.remove()
            }
        }
    }

    /**
     * Header decorations from the page style, found by their names.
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
        if (id == null) return
        pageList?.list?.let { elementList ->
            if (elementList.size > 0) {
                val page = elementList[0]
                val groups = page?.properties?.triggerGroup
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

    /**
     * Page top margin from the style, truncated to an int; 0 when the style has none.
     */
    private fun getPageMarginTop(): Int {
        getFirstPage()?.extend?.scStyleObj?.pageStyle?.let {
            return (it.marginTop?.toFloat() ?: 0f).toInt()
        }
        return 0
    }

    /**
     * Drops the row and every trigger linked to it, and hides the menus. The adapter is notified
     * at currentIndex, which onItemChildClick sets to the tapped row before calling this.
     */
    internal fun removeWidget(widget: LpWidget) {
        widgets.remove(widget)
        widgetAdapter?.notifyItemRemoved(currentIndex)
        val id = widget.elementBean?.id
        removeTriggersOf(id)
        llFloatMenu.visibility = View.GONE
        if (menuText.visibility == View.VISIBLE) {
            menuText.hide()
        }
        // An empty list shows the add area again and resets the insertion anchor to the top.
        if (widgets.isEmpty()) {
            llAddWidget.visibility = View.VISIBLE
            currentIndex = -1
        }
    }

    /**
     * Returns the index of the last input row, or 0 when there is none; addFormSubmit inserts
     * after it.
     */
    private fun findBgWidgetIndex(): Int {
        var index = 0
        for (w in 0 until widgets.size) {
            val widget = widgets[w]
            if (WidgetUtils.isInputWidget(widget.getType()))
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
                    // Loaded text is marked as version 1.0.0 and converted with
                    // StringUtils.convertText.
                    if (element.type == LpWidgetType.TYPE_TEXT.value) {
                        element.ver = "1.0.0"
                        if (element.content != null) {
                            element.content = StringUtils.convertText(element.content)
                        }
                    }
                    if (element.type == LpWidgetType.TYPE_BG.value) bgElement = element
                    if (element.type == LpWidgetType.TYPE_BG.value || (element.name != null
                                    && (element.name.contains("头图装饰") || element.name.contains("页尾装饰")))) {
                        iterator.remove()
                    }
                }
            }
        }
        // The rows are then built from the elements that remain.
        getFirstPage()?.elements?.let { setupWidgets(it) }
    }

    /**
     * Builds the rows, takes the snapshot used by hasUnsavedChanges and applies the background.
     * The first call creates the adapter with the first row selected; later calls only redraw.
     */
    private fun setupWidgets(elementsData: List<ElementBean>) {
        initWidgets(elementsData)
        elementsJson = JsonUtils.toJson(elementsData)
        if (bgElement == null) {
            bgElement = findBackgroundElement()
        }
        applyBackgroundColor()
        widgetAdapter.let {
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

    /**
     * Same sizing as handleImageResult for a remote image, plus the goods info; errors are logged.
     * Example: width 320 with 16px paddings and a ratio of 2 gives a 288 by 144 image in a 320 by
     * 144 box.
     */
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

            bean.properties.src = bean.properties.originSrc + "?" + LongPageImageView.cropUrl(imageInfo)
            bean.properties.lpCoverImageSrc = bean.properties.originSrc + "?" + LongPageImageView.squareCropUrl(imageInfo)
            bean.properties.goodsInfo = info
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    /**
     * Request 105 replaces the image of a widget that already has a source.
     */
    private fun openImageMaterialPicker(widget: LpWidget) {
        if (widget !is LongPageImageView) return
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
                setAddFormListener(this@LpEditorActivity)
            }.show(it, LpFormAddDialogFragment.tag)
        }
    }

    /**
     * Id of the first page, or null when there are no pages.
     */
    private fun getFirstPageId(): Long? = pageList?.list?.let { if (it.size > 0) it[0]?.id else null }

    // Replaces the background music with the product offered by the copyright check
    private fun applyCopyrightMusic() {
        copyright?.musicList?.let {
            if (it.isNotEmpty()) {
                it[0].replaceProduct?.let {
                    val bg = BgMusic()
                    bg.id = it.sourceId
                    bg.name = it.title
                    bg.url = it.path
                    // The replacement product is given its type before being stored as the scene's
                    // audio material.
                    it.type = "音乐"
                    scene?.let { scene ->
                        scene.bgAudio = JsonUtils.toJson(bg)
                        scene.updateBgAudioMaterial(JsonUtils.toJson(it))
                        presenter(this).updateScene(scene)
                        loaded = true
                    }
                }
            }
        }
    }

    /**
     * isNew true inserts a new map element styled from the page template. False writes the
     * location into the selected widget's element and redraws it.
     */
    override fun onLocationSelected(location: MapLocation, isNew: Boolean) {
        location ?: return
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
            selectedWidget?.setElement(selectedWidget?.elementBean)
        }
    }

    /**
     * Starts with an empty page list. With a scene, the page detail is requested from the
     * presenter; without one, a blank first page is built and the add panel opens. Location
     * updates, the auto-save timer and the storage permission request follow in both cases.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setSwipeBackEnabled(false)
        EventBus.getDefault().register(this)
        rvWidgets.layoutManager = LinearLayoutManager(this)
        rvWidgets.itemAnimator = MyItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 0L
        }
        // A null scene means a new work, which is created on its first save.
        scene = intent.getSerializableExtra("scene") as Scene?
        isCreateNewWork = intent.getBooleanExtra("is_create_new_work", false)
        pageList = PageListBean()
        pageList!!.list = ArrayList()
        if (scene != null) {
            llAddWidget.visibility = View.GONE
            rlBrandLoadPage.visibility = View.VISIBLE
            showLoading()
            val loader = presenter(this)
            loader.loadPageDetail(scene!!.id ?: "")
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
            pageList!!.list[0].elements = ArrayList()
            setupWidgets(pageList!!.list[0].elements!!)
            // The add-widget click runs 500 ms later, not immediately.
            ViewUtils.postDelayed(500L) { clickAddWidget(this) }
        }
        locationManager = TencentLocationManager.getInstance(this)
        val request = TencentLocationRequest.create()
        locationManager?.requestLocationUpdates(request, this)
        StatisticsTracker.resetStartTime()
        initFloatAnimator()
        PermissionRequester.requestStoragePermission(this)
    }

    /**
     * A positive total opens the unshelved-material dialog instead of the preview.
     */
    override fun showCopyright(copyright: Copyright?) {
        dismissLoading()
        loaded = true
        if (copyright != null && copyright.total > 0) {
            showMaterialUnshelvedDialog(copyright)
            return
        }
        Intent(this, LpPreviewActivity::class.java).apply {
            putExtra("scene", scene)
            // The page list goes through PageListHolder rather than the intent, and the preview's result
            // returns with request code 601.
            PageListHolder.record(pageList)
            startActivityForResult(this, 601)
            // The submit row is removed again once the preview starts; the next save adds it back.
            removeSubmitButtons()
        }
    }

    override fun onSceneSaved(scene: Scene, score: String) {
        val sceneId = scene.id
        pageList?.list?.forEach {
            sceneId?.let { id -> it.id = id.toLong() }
        }
        captureElementsSnapshot()
        this.scene = scene
        saveCurrentScene()
        notifySceneId()
    }

    override fun initViews() {
        super.initViews()
        ivAddWidget = findViewById(R.id.iv_add_widget)
        llBack = findViewById(R.id.ll_back)
        llSave = findViewById(R.id.ll_save)
        fadingLayout = findViewById(R.id.my_fading_layout)
        rlTitleRoot = findViewById(R.id.rl_title_root)
        llMoveUp = findViewById(R.id.ll_move_up)
        llMoveDown = findViewById(R.id.ll_move_down)
        llCutImage = findViewById(R.id.ll_cut_image)
        llChangeImage = findViewById(R.id.ll_change_image)
        llEditWidget = findViewById(R.id.ll_edit_widget)
        llCopySelf = findViewById(R.id.ll_copy_self)
        rlBrandLoadPage = findViewById(R.id.rl_brand_load_page)
        rvWidgets = findViewById(R.id.rv_widgets)
        llFloatMenu = findViewById(R.id.ll_float_menu)
        menuText = findViewById(R.id.menu_text)
        llAddWidget = findViewById(R.id.ll_add_widget)
        rlLpEditorRoot = findViewById(R.id.rl_lp_editor_root)
    }

    /**
     * First page of the work, or null.
     */
    fun getFirstPage(): PageBean? {
        val list = pageList?.list
        return when {
            list != null && list.isNotEmpty() -> list[0]
            else -> null
        }
    }

    override fun saveLpScenePagesFail(errMsg: String?) {
        dismissLoading()
        showError(errMsg)
    }

    /**
     * Wires the clicks, the row touch and scroll handling, and the text menu callbacks.
     */
    override fun setListener() {
        ivAddWidget.setOnClickListener(this)
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        rlTitleRoot.setOnClickListener(this)
        llMoveUp.setOnClickListener(this)
        llMoveDown.setOnClickListener(this)
        llCutImage.setOnClickListener(this)
        llChangeImage.setOnClickListener(this)
        llEditWidget.setOnClickListener(this)
        llCopySelf.setOnClickListener(this)
        rlBrandLoadPage.setOnClickListener(this)

        //控件点击事件
        rvWidgets.addOnItemTouchListener(object : OnItemClickListener() {
            // Row button taps set the anchor and the selection to the tapped row, then open the
            // add panel or remove the row.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }

                currentIndex = position
                selectedWidget = adapter.getItem(position) as LpWidget?
                selectedWidget?.let {
                    when (view.id) {
                        R.id.iv_add_widget -> showAddWidgetDialog(view)
                        R.id.iv_remove_widget -> removeWidget(it)
                    }
                }
            }

            // A second tap on the same row within 400 ms counts as a double tap and opens the
            // widget. lastEditTime holds the time of the last single tap and adapterPosition the last
            // tapped row, so taps at 1000 ms and 1300 ms on row 2 open it.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (isDirty) return
                isEditing = true
                selectedWidget = adapter.getItem(position) as LpWidget?
                if (adapterPosition == position && System.currentTimeMillis() - lastEditTime < 400) {
                    (adapter.getItem(position) as LpWidget?)?.let { handleWidgetByType(it) }
                    lastEditTime = 0
                } else {
                    lastEditTime = System.currentTimeMillis()
                }
                // highlightIndex keeps the previous selection so both the old and the new rows are
                // redrawn. -1 means there is no row to refresh.
                highlightIndex = adapterPosition
                adapterPosition = position
                currSelectedPosition = position
                if (highlightIndex != -1) adapter.notifyItemChanged(highlightIndex)
                if (adapterPosition != -1) {
                    adapter.notifyItemChanged(adapterPosition)
                    selectedWidget?.let {
                        updateTextMenu(it)
                    }
                }

            }
        })

        // Scrolling more than 20 px in one step hides both menus, because the float menu's
        // position was computed from the row's earlier location.
        rvWidgets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (abs(dy) > 20) {
                    llFloatMenu.visibility = View.GONE
                    if (menuText.visibility == View.VISIBLE)
                        menuText.hide()
                }
            }
        })

        rvWidgets.setOnTouchListener { v, event ->
            onWidgetsTouch(this, v, event)
        }

        // The link and phone editors both return with request 701, which stores the trigger group.
        menuText.editTextLinkCallback = {
            Intent(this@LpEditorActivity, TextLinkEditActivity::class.java).also {
                it.putExtra("element_bean", selectedWidget?.elementBean)
                it.putExtra("trigger_group", findTriggerGroup(selectedWidget?.elementBean?.id))
                startActivityForResult(it, 701)
            }
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }

        menuText.editTextPhoneCallback = {
            Intent(this@LpEditorActivity, TextPhoneEditActivity::class.java).also {
                it.putExtra("element_bean", selectedWidget?.elementBean)
                it.putExtra("trigger_group", findTriggerGroup(selectedWidget?.elementBean?.id))
                startActivityForResult(it, 701)
            }
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)

        }

        // When the text menu closes, the menus are refreshed for the selection 200 ms later.
        menuText.hideTextMenuCallback = {
            ViewUtils.postDelayed(200) {
                selectedWidget?.let {
                    updateTextMenu(it)
                }
            }
        }
    }

    override fun onLoadFailed() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * Number of image rows, used for the 200-image limit in pickImages.
     */
    fun countImageWidgets() =
        widgets.filter { it.elementBean?.type == LpWidgetType.TYPE_IMAGE.value }.count()

    override fun refreshPages() {
        captureElementsSnapshot()
        if (!autoSaveEnabled) {
            dismissLoading()
            Toast.makeText(this, "已为您自动保存当前内容", Toast.LENGTH_LONG).show()
            return
        }
        notifySceneId()
    }

    override fun hideLoading() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onElementSaved(bean: ElementBean) {
        selectedWidget?.setElement(bean)
    }

    /**
     * Shows the message as an illegal-words dialog and closes the loading dialog.
     */
    override fun showToast(message: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, message)
        dismissLoading()
    }

    /**
     * Copies only the property data from the loaded scene into the current one.
     */
    override fun onSceneLoaded(s: Scene?) {
        scene?.propMap = s?.propMap
        scene?.property = s?.property
        dismissLoading()
    }

    override fun onElementChanged(e: ElementBean?) {
        selectedWidget?.setElement(e)
    }

    override fun onElementSelected(bean: ElementBean) {
        // A chosen form element is styled from the page form style and inserted after
        // currentIndex.
        bean?.let { element -> applyFormStyle(element, getFormElement()).also { insertWidget(element) } }
    }

    /**
     * Group rows come first, then each ungrouped element; the rows are then sorted by css top.
     */
    fun initWidgets(elements: List<ElementBean?>) {
        val pages = pageList?.list
        val page = if (pages != null && pages.size > 0) pages[0] else null
        val groups = page?.groups
        // Each group with members collects its image and text elements in compIds order and marks
        // them with the group id.
        if (groups != null && groups.isNotEmpty() && page != null) {
            for (group in groups) {
                if (group.compIds != null && group.compIds.isNotEmpty()) {
                    // Only image and text elements of a group are combined into a group widget
                    val groupElements = ArrayList<ElementBean>()
                    for (compId in group.compIds) {
                        page.elements?.forEach { element ->
                            if (compId != null && compId == element.id
                                && (element.type == LpWidgetType.TYPE_IMAGE.value
                                        || element.type == LpWidgetType.TYPE_TEXT.value)
                            ) {
                                groupElements.add(element)
                                element.groupId = group.id
                            }
                        }
                    }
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
                    css.paddingLeft = css.paddingLeft?.let { "${it.replace("px", "")}px" }
                    css.paddingRight = css.paddingRight?.let { "${it.replace("px", "")}px" }
                    css.paddingTop = css.paddingTop?.let { "${it.replace("px", "")}px" }
                    css.paddingBottom = css.paddingBottom?.let { "${it.replace("px", "")}px" }
                }
                // createWidget returns null for the members marked with groupId above, so they are
                // not added twice.
                createWidget(element)?.let { widgets.add(it) }
            }
        }
        widgets.sortBy { it.elementBean?.css?.top }
    }

    /**
     * Only RESULT_OK results are handled, and each request code continues the flow that started
     * it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    if (data == null) {
                        return
                    }
                    onPhotosSelected(data)
                }
                115 -> {
                    val element = FormWidgetFactory.createElement(LpWidgetType.TYPE_TITLE)
                    element.content = data?.getStringExtra("text_content")
                    copyStyle(element, getTitleElement())
                    insertWidget(element)
                }
                // Writes the edited group members back: the page group's id list is refilled, and
                // each member takes the group row's first animation.
                151 -> {
                    if (selectedWidget != null && selectedWidget is GroupElementView) {
                        val elements = data?.getSerializableExtra("lp_elements") as ArrayList<ElementBean>?
                        val groupElement = (selectedWidget as GroupElementView).elementBean as GroupElementBean
                        val groupId = elements?.get(0)?.groupId
                        val pages = pageList?.list
                        if (pages != null && pages.size > 0) {
                            pages[0]?.groups?.forEach { group ->
                                if (group.id == groupId) {
                                    group.compIds.clear()
                                    elements?.forEach { element ->
                                        element.properties?.let { properties ->
                                            selectedWidget?.let { properties.anim = copyAnimations(it) }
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
                // Preview result: a reverted work is rebuilt from the page elements; otherwise the
                // rows are redrawn from their elements.
                601 -> {
                    val newScene = data?.getSerializableExtra("scene") as Scene?
                    if (newScene != null) {
                        scene = newScene
                    }
                    if (data?.getBooleanExtra("reverted", false) == true) {
                        clearWidgets()
                    } else {
                        syncElementsToWidgets()
                    }
                }
                3301 -> addImageFromIntent(data)
                9999 -> handleCropResult(data)
                105 -> {
                    if (data == null) {
                        return
                    }
                    handleImageResult(data, false)
                }
                106 -> {
                    if (data == null) {
                        return
                    }
                    handleImageResult(data, true)
                }
                // Passes the picked photos to the picture-text editor. The new group's top is 10
                // below the bottom of the selected row, or 10 without a selection. Example: a row
                // at top 200 with height 80 gives 290.
                107 -> {
                    val photos = data?.getSerializableExtra("selected_photos") as ArrayList<Photo>
                    buildElementList()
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
                    startActivityForResult(intent, 108)
                }
                // Creates a page group from the returned elements and inserts its row after
                // currentIndex.
                108 -> {
                    val elements = data?.getSerializableExtra("lp_elements") as? ArrayList<ElementBean>
                    if (elements != null && elements.isNotEmpty()) {
                        val page = pageList!!.list[0]
                        val group = GroupBean()
                        group.id = elements[0].groupId
                        val compIds = ArrayList<Long>()
                        for (element in elements) {
                            val properties = element.properties
                            selectedWidget?.let { properties.anim = copyAnimations(it) }
                            compIds.add(element.id)
                        }
                        group.compIds = compIds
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
                        addWidget(groupElement)
                    }
                }
                // Runs only when a music product was queued by the material dialog.
                110 -> {
                    val musicJson = data?.getStringExtra("musicJSONString") ?: ""
                    val bgAudioMaterial = data?.getStringExtra("bgAudioMaterial")
                    if (goodsInfo != null) {
                        replaceBgAudio(goodsInfo!!, musicJson, bgAudioMaterial, 1)
                    }
                }
                111 -> {
                    val element = FormWidgetFactory.createElement(LpWidgetType.TYPE_TEXT)
                    element.content = data?.getStringExtra("text_content")
                    copyStyle(element, getTextElement())
                    insertWidget(element)
                }
                // Replaces the selected widget's content with the edited text and redraws it.
                112 -> {
                    val content = data?.getStringExtra("text_content")
                    selectedWidget?.let { widget ->
                        widget.setElement(widget.elementBean?.apply { this.content = content })
                    }
                }
                // Stores the link or phone trigger, or removes it when targetState is 0, and
                // updates a text widget's trigger.
                701 -> {
                    val triggerGroup = data?.getSerializableExtra("trigger_group") as TriggerGroupBean?
                    if (triggerGroup != null) {
                        setLinkTriggerGroup(triggerGroup)
                    }
                    val widget = selectedWidget
                    if (widget is TextElementView) {
                        widget.triggerGroupBean = triggerGroup
                    }
                }
                702 -> {
                    if (data == null) {
                        return
                    }
                    addVideoElement(data)
                }
                703 -> {
                    if (data == null) {
                        return
                    }
                    applyVideoInfo(data)
                }
            }
        }
    }

    /**
     * Back first closes an open text menu. After that, a modified work asks for confirmation, an
     * existing scene leaves through exitEditor2, and a new work returns to the main screen.
     */
    override fun onBackPressed() {
        if (menuText.visibility == View.VISIBLE) {
            hideFloatMenu()
            return
        }
        if (isModified) {
            showConfirmDialog()
        } else if (scene != null) {
            exitEditor2()
        } else {
            super.onBackPressed()
            MainRouter.instance.navigateToMain()
        }
    }

    /**
     * Rapid repeated clicks are dropped through isFastClick.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_back -> {// 退出
                onBackPressed()
            }
            ViewIds.ll_save -> {// 保存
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
                openPickerForSelectedWidget()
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
                goToCustomLoadPage()
            }
        }
    }

    /**
     * Unregisters from EventBus and releases the auto-save timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (lifecycleHelper != null) {
            lifecycleHelper?.release()
            lifecycleHelper = null
        }
    }

    /**
     * Reloads the scene's properties when a scene load is reported, as long as the work has a
     * scene id.
     */
    @Subscribe
    fun onEvent(event: SceneLoadEvent?) {
        getSceneIdValue()?.let {
            showLoading()
            presenter(this).loadScene(it)
        }
    }

    private fun reloadWidgets() {
        openMusicSelect()
    }

    private fun loadPage() {
        presenter(this).loadPageDetail(scene?.id ?: "")
    }

    /**
     * The page-style templates are read from the first page's scStyleObj; each getter gives null
     * when any link in that chain is missing.
     */
    private fun getFormElement(): LpFormStyleBean? {
        return getFirstPage()?.extend?.scStyleObj?.formStyle
    }

    private fun getImageElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.imageStyle?.baseComp
    }

    private fun getMapElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.mapStyle?.baseComp
    }

    private fun getTextElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.textStyle?.baseComp
    }

    private fun getTitleElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.titleStyle?.baseComp
    }

    override fun onPhoneAdded() {

    }

    override fun onVideoAdded() {

    }

    override fun onWxHeadAdded() {

    }

    override fun onTelephoneAdded() {

    }

    override fun onViewsTapped() {

    }

    /**
     * A long page created from blank does not accept phone verification.
     */
    override fun onSmsVerificationAdded(bean: ElementBean) {
        ViewUtils.showToast("空白创建，暂不支持手机号验证")
    }

    override fun onSubmitClicked() {

    }

    override fun hideProgress() {
        dismissLoading()
    }

    override fun addLinkWidgetSuccess(z: Boolean) {

    }

    override fun onMapAdded() {

    }

    override fun onFormWorksAdded() {

    }

    override fun createPresenter(): LpEditorPresenter {
        return LpEditorPresenter()
    }

    override fun examineWorkFail(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun showPageCopyright(pageBean: PageBean, copyright: Copyright?) {
        this.copyright = copyright
        pageList?.list?.add(pageBean)
        clearWidgets()
        if (widgets.isNotEmpty()) {
            // Both branches defer their follow-up by 300 ms, so it runs after clearWidgets and
            // dismissLoading in this method have finished.
            ViewUtils.postDelayed(300L) { showAddWidgetHint(this) }
        } else {
            llAddWidget.visibility = View.VISIBLE
            // an empty page opens the add-widget panel
            ViewUtils.postDelayed(300L) { clickAddWidget(this) }
        }
        dismissLoading()
        ViewUtils.postDelayed(500L) { fadeOutCopyright(this) }
        applyCopyrightMusic()
    }

    /**
     * Stores the first successful fix under KEY_LOCATION as JSON, then stops further updates.
     */
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (error == TencentLocation.ERROR_OK && location != null) {
            val mapLocation = MapLocation()
            mapLocation.label = location.name
            mapLocation.address = location.name
            mapLocation.lat = location.latitude
            mapLocation.lng = location.longitude
            PreferenceUtils.putCommString(KEY_LOCATION, JsonUtils.toJson(mapLocation))
            locationManager?.removeUpdates(this)
        }
    }

    override fun onPause() {
        super.onPause()
        isDirty = true
    }

    override fun onResume() {
        super.onResume()
        isDirty = false
    }

    /**
     * Saving starts here, behind the storage permission request; chameleon is passed on to
     * GetLatestTplAction.
     */
    private fun getLatestTpl(chameleon: Boolean) {
        PermissionRequester.requestStoragePermission(this,
                GetLatestTplAction(chameleon, this))
    }

    override fun onStatusUpdate(succeed: String?, code: Int, msg: String?) {

    }

    @Subscribe
    fun onEvent(event: FontSelectEvent) {
        event.font?.let {
            menuText.applyFontFamily(it)
        }
    }

    @Subscribe
    fun onEvent(event: FontListRefreshEvent) {
        menuText.applyFontFamily(null)
    }

    /**
     * Adapter whose items are the widget views themselves, placed into a holder layout per row.
     */
    inner class WidgetAdapter(layoutResId: Int, elements: List<LpWidget>) :
            BaseQuickAdapter<LpWidget, BaseViewHolder>(layoutResId, elements) {

        override fun convert(helper: BaseViewHolder, item: LpWidget?) {
            item?.let { widget ->

                val container: LinearLayout = helper.getView(ViewIds.ll_holder)
                // A view can have only one parent, so the widget is detached from its old holder
                // before being added to this one.
                container.removeAllViews()
                val parent = widget.parent as ViewGroup?
                parent?.removeView(widget)
                container.addView(widget)

                // The row's selected look follows adapterPosition.
                container.findViewById<View>(ViewIds.ll_content_container).isSelected =
                        helper.layoutPosition == adapterPosition

                widget.setWidgetSelected(helper.layoutPosition == adapterPosition)

                // Child clicks on the add and remove buttons reach onItemChildClick.
                helper.addOnClickListener(ViewIds.iv_add_widget)
                        .addOnClickListener(ViewIds.iv_remove_widget)
            }
        }
    }

    companion object {
        private const val KEY_LOCATION = "location"

        /**
         * Invoked later through postDelayed; simulating a click on the add button opens the add
         * panel.
         */
        private fun clickAddWidget(activity: LpEditorActivity) {
            activity.ivAddWidget.performClick()
        }

        private fun fadeOutCopyright(activity: LpEditorActivity) {
            activity.fadeOutIfHasCopyright()
        }

        /** The template check's result goes on to fillPageData, which saves the pages once it succeeded. */
        fun handleLatestTpl(activity: LpEditorActivity, success: Boolean) {
            activity.fillPageData(success)
        }
    }
}
