package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import animLayout.AnimConfig
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormCoverBottomTemplateMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.template.FormCoverTemplateActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.text.FormTextEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.upfile.FormEditUpFileActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.video.VideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.videovote.FormVideoVoteEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.editor.listener.ElementActionListener
import form.element.FormWidgetFactory
import app.image.ImageLoader
import app.editor.CrashReport2
import app.res4.AnimRes
import app.res4.DrawableRes2
import app.router.RouterUtils
import util.StringUtils
import app.util.ViewUtils
import editor.widget.WidgetHost

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener,
    ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    private var widgets = ArrayList<FormWidget>()

    private var pageList: PageListBean? = null

    private var pendingIndex = -1

    /** 客服组件 */
    private var serviceElement: ElementBean? = null

    private var bizType: Int = 0

    private val menuManager = NlpMenuManager()

    private var formConfig: FormConfig? = null
    /** 底部模板选择菜单 */
    private lateinit var menuBottomTemplate: FormCoverBottomTemplateMenu

    // ======== 视图 ========

    private lateinit var llMask: View       // 封面编辑开关的蒙层
    private lateinit var maskEditor: View     // 编辑区蒙层

    private var toolbarView: View? = null

    private lateinit var flCoverContainer: View      // 封面容器
    private lateinit var ivCustomerService: ImageView

    private lateinit var llFloatMenu: View
    private lateinit var formMenuText: FormTextMenu
    private lateinit var menuImage: NlpImageMenu

    private var hasChanged = false

    private var copyright: Copyright? = null
    private var dirty: Boolean = false

    private var presenter2: AnimConfig? = null

    /**
     * 客服样式：0=自定义图片，其余为内置样式
     */
    private fun updateCustomerServiceIcon() {
        val k2 = serviceElement ?: return
        // A missing style is treated as style 1. Style 0 with no image falls back to the small
        // type 1 icon, while every other style uses a large icon.
        val intValue = k2.properties?.compProp?.styleType ?: 1
        when (intValue) {
            0 -> {
                val src = k2.properties?.compProp?.customerImg?.src
                if (!TextUtils.isEmpty(src)) {
                    val s2 = PictureUtil.toCutUrl(src!!)
                    ImageLoader.loadImageWithPlaceholder(this, s2, ivCustomerService)
                } else {
                    // 无自定义图，使用默认样式1
                    ivCustomerService.setImageResource(DrawableRes2.ic_h5_chat_type1)
                }
            }
            2 -> ivCustomerService.setImageResource(DrawableRes2.ic_h5_chat_type2_large)
            3 -> ivCustomerService.setImageResource(DrawableRes2.ic_h5_chat_type3_large)
            else -> ivCustomerService.setImageResource(DrawableRes2.ic_h5_chat_type1_large)
        }
    }

    /**
     * 跳转到格式化文本编辑
     */
    private fun openTextEditor(widget: FormWidget) {
        // The current element list is stored before launch so the text editor sees it.
        EditorState.setElements(zn())
        val intent = Intent(this, FormTextEditorActivity::class.java)
        val elementBean = widget.elementBean
        intent.putExtra("lp_element_bean_content", StringUtils.toSafeString(elementBean?.content))
        startActivityForResult(intent, 112)
    }

    /**
     * 统计 widgets 中 type="o" 的条目数量，达到上限时阻止新增
     */
    private fun reachedItemLimit(): Boolean = widgets.count { "o" == it.type } >= 20

    /** 是否已有 isFormType 判定为真的组件 */
    private fun hasFileWidget(): Boolean =
        widgets.any { FormInfoConverter.isFormType(it.type) }

    /**
     * 跳转到文件上传编辑页
     */
    private fun openUpFileEditor(widget: FormWidget) {
        widget.elementBean?.let {
            val intent = Intent(this, FormEditUpFileActivity::class.java)
            intent.putExtra("element_bean", it)
            startActivityForResult(intent, 122)
        }
    }

    /**
     * 跳转到投票编辑页
     */
    private fun openVoteEditor(widget: FormWidget) {
        widget.elementBean?.let {
            val startTime = formConfig?.voteEnrollmentSetting?.startTime
            val endTime = formConfig?.voteEnrollmentSetting?.endTime
            val intent = Intent(this, FormVoteEditorActivity::class.java)
            intent.putExtra("element_bean", it)
            // Times are passed only as a pair. If either is missing, the editor receives neither.
            if (startTime != null && endTime != null) {
                intent.putExtra("start_time", startTime.toLong())
                intent.putExtra("end_time", endTime.toLong())
            }
            // The vote and video vote editors share request code 801, so their results cannot be
            // told apart by code.
            startActivityForResult(intent, 801)
        }
    }

    /**
     * 跳转到视频投票编辑页
     */
    private fun openVideoVoteEditor(widget: FormWidget) {
        widget.elementBean?.let {
            val startTime = formConfig?.voteEnrollmentSetting?.startTime
            val endTime = formConfig?.voteEnrollmentSetting?.endTime
            val intent = Intent(this, FormVideoVoteEditorActivity::class.java)
            intent.putExtra("element_bean", it)
            if (startTime != null && endTime != null) {
                intent.putExtra("start_time", startTime.toLong())
                intent.putExtra("end_time", endTime.toLong())
            }
            startActivityForResult(intent, 801)
        }
    }

    /**
     * 去视频选择
     */
    private fun openVideoSelector(widget: FormWidget) {
        // Only video widgets open the selector. Any other widget makes this a no-op.
        if (widget !is VideoWidget) return
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this, 106)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * 设置触发组
     */
    private fun setLinkTriggerGroup(bean: TriggerGroupBean) {
        // Triggers live only on the first page. With no pages, nothing is stored.
        val properties = pageList?.list?.getOrNull(0)?.properties ?: return
        if (properties.triggerGroup == null) {
            properties.triggerGroup = ArrayList()
        }
        val triggerGroup = properties.triggerGroup
        // Each sourceId keeps at most one trigger. A targetState of 0 removes the entry without
        // adding a new one.
        triggerGroup.removeAll { it.sourceId == bean.sourceId }
        if (bean.targetState != 0) {
            properties.triggerGroup.add(bean)
        }
    }

    /**
     * 处理多图选择结果
     *
     * 逐张添加图片组件并触发云端上传
     */
    private fun handleSelectedPhotos(intent: Intent) {
        val photos = intent.getSerializableExtra("selected_photos") as ArrayList<Photo>

        for (photo in photos) {
            if (TextUtils.isEmpty(photo.path)) continue
            addImageFromPath(photo.path)
            // Only photos with a non-empty path advance the index, so it counts images that were
            // actually added.
            pendingIndex++
        }
    }

    /**
     * 本地图片 → 添加组件 → 上传云端
     */
    private fun addImageFromPath(localPath: String) {
        val info = ImageInfo.createFromPath(localPath)
        val bean = createImageElement(info, localPath)
        CloudUploader.uploadImage(localPath, ImageUploadCallback(bean, info))
    }

    /**
     * 取第一个 type="4" 组件的封面图，没有时使用默认图
     */
    private fun getCoverImageSrc(): String {
        // The first type "4" widget with a non-empty cover or src wins. The cover takes priority
        // over src. A type "4" widget with both empty is skipped and the search goes on.
        for (widget in widgets) {
            if (widget.type == "4") {
                val properties = widget.elementBean?.properties
                if (properties != null) {
                    if (!TextUtils.isEmpty(properties.lpCoverImageSrc)) {
                        return properties.lpCoverImageSrc
                    }
                    if (!TextUtils.isEmpty(properties.src)) {
                        return properties.src
                    }
                }
            }
        }
        return "group2/M00/7F/9B/yq0KXlZNGfWAbZo_AAAdI0Feqt0138.png"
    }

    /**
     * 启动多选图片Activity并设置返回码
     */
    private fun pickImages(type: FormWidgetType) {
        val un = countHeadFigures()
        if (un >= 50) {
            showInfo("\u5355\u4e2a\u4f5c\u54c1\u6700\u591a\u6dfb\u52a050\u5f20\u56fe\u7247")
            return
        }
        // The batch limit keeps the total at 50 or less. With 45 images already counted, at most 5
        // more can be picked. At 40 or fewer the batch is 10, and 40 plus 10 is exactly 50.
        val i2 = if (un > 40) {
            50 - un
        } else {
            10
        }
        //打开选择图片的页面
        val postcard = RouterUtils.buildPostcard("/materials/picture/multi/select")
        postcard.withInt("max_count", i2)
        postcard.withInt("product_type", 11)
        postcard.navigation(this, 101)
    }


    /**
     * 计算封面容器缩放比例 — 保持 320:554 比例居中
     *
     */
    private fun layoutCoverContainer() {
        // Width and height are 0 until the view has been laid out, which would make every size
        // here negative.
        val containerWidth = flCoverContainer.width
        val containerHeight = flCoverContainer.height
        val horizontalPadding = ViewUtils.dp(48)
        val verticalPadding = ViewUtils.dp(24)
        val availableWidth = containerWidth - 2 * horizontalPadding
        val availableHeight = containerHeight - 2 * verticalPadding
        // The page is fitted at a fixed 320:554 ratio and the smaller of the two scale factors
        // wins, so the page always fits both ways. With 1080x1920 px and paddings of 144 and 72
        // px, the area is 792x1776, the factors are 2.475 and about 3.206, and width limits: the
        // page is 792x1371 with 202 px added above and below.
        val availableRatioHeight = availableHeight * 1.0f / 554.toFloat()
        val availableRatioWidth = availableWidth * 1.0f / 320.toFloat()
        var hPadding = 0
        var vPadding = 0
        if (availableRatioWidth < availableRatioHeight) {
            // 宽度受限
            CrashReport2.maxZoom = availableRatioWidth
            CrashReport2.minZoom = availableRatioWidth
            CrashReport2.pageWidth = availableWidth
            CrashReport2.pageHeight = (554.toFloat() * CrashReport2.maxZoom).toInt()
            vPadding = (availableHeight - CrashReport2.pageHeight) / 2
        } else {
            // 高度受限
            CrashReport2.maxZoom = availableRatioHeight
            CrashReport2.minZoom = availableRatioHeight
            CrashReport2.pageHeight = availableHeight
            CrashReport2.pageWidth = (320.toFloat() * CrashReport2.maxZoom).toInt()
            hPadding = (availableWidth - CrashReport2.pageWidth) / 2
        }
        flCoverContainer.setPadding(
            hPadding + horizontalPadding, vPadding + verticalPadding,
            hPadding + horizontalPadding, vPadding + verticalPadding
        )
    }

    private fun hasWidgetType6(): Boolean = widgets.any { "6" == it.type }

    private fun hasStorageImage(): Boolean {
        val firstPage = pageList?.list?.getOrNull(0) ?: return false
        return firstPage.elements?.any { bean ->
            if ("4" == bean.type || "lpHeadFigure" == bean.type) {
                // Only image elements are checked. A src under /storage/ is a file path on the
                // device.
                bean.properties?.src?.startsWith("/storage/") == true
            } else false
        } == true
    }

    private fun initBottomTemplateMenu() {
        menuBottomTemplate.setBizType(bizType)
        menuBottomTemplate.bottomTemplateMenuCallback = object : FormCoverBottomTemplateMenu.BottomTemplateMenuCallback {
            override fun onAllTemplatesClick() {
                val intent = Intent(this@FormEditorActivity, FormCoverTemplateActivity::class.java)
                intent.putExtra("biz_type", getSelectedGroupIndex())
                startActivityForResult(intent, 126)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }

            override fun onTemplateClick(template: FormTemplate) {
                dispatchApplyTemplate(this@FormEditorActivity, template)
            }

            override fun onTemplateLoaded(formTemplate: FormTemplate) {
                // A loaded template is applied only to an empty page, so existing content is never
                // replaced.
                if (getElementList().isEmpty()) {
                    applyTemplate(this@FormEditorActivity, formTemplate)
                }
            }
        }
        menuManager.addMenu(menuBottomTemplate)
        menuManager.switchMenu("bottom_control")
    }

    private fun initCoverPageMenus() {
        menuManager.setHeightChangeListener { height ->
            dispatchHn(this@FormEditorActivity, height)
        }
        initBottomTemplateMenu()
        initTextMenu()
        initImageMenu()
        initStartBtnMenu()
    }

    /**
     * 初始化图片菜单
     */
    private fun initImageMenu() {
        menuImage.setImageMenuCallback(object : NlpImageMenu.ImageMenuCallback {
            override fun onElementRecorded(element: ElementBean) {

            }

            override fun onChangeImageRequested(widget: BaseWidget?) {
                dispatchHmRefresh(this@FormEditorActivity)
            }

            override fun onCropRequested(widget: BaseWidget?) {
                dispatchQm(this@FormEditorActivity)
            }

            override fun onImageCutoutRequested(widget: BaseWidget?) {

            }

            override fun onFlipVerticalRequested(widget: BaseWidget?) {
                widget?.flipHorizontal()
            }

            override fun onFlipHorizontalRequested(widget: BaseWidget?) {
                widget?.flipVertical()
            }
        })
        menuManager.addMenu(menuImage)
    }

    private fun loadCustomerServiceElement() {
        serviceElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE)
        updateFloatViews()
        updateCustomerServiceIcon()

    }

    companion object {
        private fun onTouchUp(
            activity: FormEditorActivity,
            button: View,
            motionEvent: MotionEvent
        ): Boolean {
            // Action 1 is ACTION_UP. Returning false leaves the touch unconsumed, so the view
            // still handles it.
            if (motionEvent.action == 1) {
                ViewUtils.postDelayed(200L) { -> hideFloatMenus(activity) }
            }
            return false
        }

        private fun hideFloatMenus(activity: FormEditorActivity) {
            // A change made within the 200 ms delay keeps the menu open for this one touch-up
            // only, because the flag is cleared on every call.
            if (!activity.hasChanged) {
                activity.llFloatMenu.visibility = View.GONE
                if (activity.formMenuText.getVisibility() == View.VISIBLE) {
                    activity.formMenuText.hide()
                    // The float views are refreshed only when the text menu was actually hidden.
                    activity.updateFloatViews()
                }

            }

            activity.hasChanged = false
        }

        /** 切换封面开关 */
        private fun onCoverSwitchChanged(
            activity: FormEditorActivity,
            button: CompoundButton,
            z: Boolean
        ): Unit {
            // Turning the cover off shows both masks, and turning it on hides both. With no form
            // config the switch state is not stored.
            activity.llMask.setVisibility(if (z) View.GONE else View.VISIBLE)
            activity.maskEditor.setVisibility(if (!z) View.VISIBLE else View.GONE)
            val config = activity.formConfig
            config?.openCover = z

        }
    }
}
