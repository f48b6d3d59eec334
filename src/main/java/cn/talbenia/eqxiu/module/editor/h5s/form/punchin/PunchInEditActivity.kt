/*
 * Builds a punch-in form and publishes it. initData assembles a one-page PageListBean holding a
 * title, a description, a default multi-blank input and a background, plus a FormConfig with
 * default limits. initForm then creates three candidate elements (blank, upload and score), which
 * stay in fields outside the page. Clicks toggle which of these methods are selected and open
 * child activities and dialogs; their results return through onActivityResult or the upload
 * listener callbacks and replace the held element. On finish, validateAndSave checks the input,
 * splices the selected elements after the title and description, and lays them out. saveForm then
 * encodes text and uploads any local cover before the presenter publishes, and presenter callbacks
 * carry the flow on to saving the config and opening the preview.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.punchin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.EditTextWithScrollView
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormCheck
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.editor.common.content.ContentEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.FormBlankEditOptionActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.FormEditBlankStyleDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.preview.FormPreviewActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.select.FormSelectEditOptionActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.upfile.FormEditUpFileCountDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.upfile.FormEditUpFileTypeDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType

import com.alibaba.android.arouter.facade.annotation.Route

import upload.PageImageUploader
import cloud.CloudTask

import app.res4.AnimRes
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.ViewIds
import app.image.ImageLoader
import app.router.RouterUtils
import app.util.PhoneUtils2 as DateUtils
import app.util.MaxLengthInputFilter
import app.util.NetworkUtils
import util.StringUtils
import app.util.ViewUtils
import form.element.FormWidgetFactory
import settings.Options

import org.json.JSONArray
import org.json.JSONObject
import java.util.IdentityHashMap

/**
 * 打卡编辑页
 */
@Route(path = "/h5s/form/punch/in")
class PunchInEditActivity : BaseActivity<PunchInEditPresenter>(), PunchInFormView, View.OnClickListener, FormEditUpFileTypeDialogFragment.UploadTypeListener, FormEditUpFileCountDialogFragment.UploadCountListener {
    //信息打卡父布局
    private var informationPunchInParent: LinearLayout? = null
    //信息打卡文本
    private var informationPunchInText: TextView? = null
    //上传文件布局
    private var uploadFileTypeLayout: LinearLayout? = null
    //上传文件图标
    private var uploadFileTypeIcon: ImageView? = null
    //内容打卡图标
    private var selectContentClockInIcon: ImageView? = null
    //上传类型选择布局
    private var uploadTypeSelectLayout: LinearLayout? = null
    //上传文件文本
    private var uploadFileText: TextView? = null
    //最大上传文件数量
    private var maxUploadFileLayout: LinearLayout? = null
    //最大数量文本
    private var maxUploadText: TextView? = null
    //内容打卡父布局
    private var contentClockClickLayout: LinearLayout? = null
    //单选文本
    private var singleSelectText: TextView? = null
    //多选文本
    private var multiSelectText: TextView? = null
    //内容打卡内容布局
    private var contentPunchOptionLayout: LinearLayout? = null
    //内容打卡选择数量文本
    private var contentPunchSelectCountText: TextView? = null

    //内容打卡最少选择布局
    private var contentPunchLeastChoiceLayout: LinearLayout? = null
    //内容打卡最少选择文本
    private var contentPunchLeastChoiceText: TextView? = null
    //完成选择文本
    private var finishText: TextView? = null
    //返回图标
    private var ivBack: ImageView? = null

    /**
     * 长页表单（轻应用提交表单）
     */
    private var pageList: PageListBean? = null
    /**
     * Holds the device, fill-count, WeChat and time limits. initData creates it through
     * createDefaultConfig, the selectors and the switch edit it, and submitScene passes it to the
     * presenter.
     */
    private var formConfig: FormConfig? = null

    /**
     * 轻应用，用来获取打卡 ID
     */
    private var scene: Scene? = null

    /**
     * 填空打卡元素
     */
    private var blankElement: ElementBean? = null
    /**
     * 上传打卡元素
     */
    private var uploadElement: ElementBean? = null
    /**
     * 积分打卡元素
     */
    private var scoreElement: ElementBean? = null

    /**
     * 打卡标题
     */
    private var titleEditText: EditTextWithScrollView? = null

    /**
     * 打卡说明布局
     */
    private var descLayout: LinearLayout? = null
    /**
     * 打卡说明文本
     */
    private var descText: TextView? = null

    /**
     * 打卡时间开始父布局
     */
    private var startTimeLayout: LinearLayout? = null
    /**
     * 打卡开始时间文本
     */
    private var startTimeText: TextView? = null
    /**
     * 打卡时间结束父布局
     */
    private var endTimeLayout: LinearLayout? = null
    /**
     * 打卡结束时间文本
     */
    private var endTimeText: TextView? = null
    /**
     * 头部图片
     */
    private var headImage: EqxRoundImageView? = null
    /**
     * 去除头部图片图标
     */
    private var removeHeadImageIcon: ImageView? = null
    /**
     * 增加头部图片文本
     */
    private var addHeadImageText: TextView? = null
    /**
     * 更改图片布局
     */
    private var changeImageLayout: LinearLayout? = null
    /**
     * 裁剪图片布局
     */
    private var cropImageLayout: LinearLayout? = null
    /**
     * 微信 switch
     */
    private var wxOnlySwitch: Switch? = null
    /**
     * 限制设备布局
     */
    private var deviceLimitLayout: LinearLayout? = null
    /**
     * 限制设备文本
     */
    private var deviceLimitText: TextView? = null
    /**
     * 打卡规则布局
     */
    private var ruleLayout: LinearLayout? = null
    /**
     * 打卡规则文本
     */
    private var ruleLimitText: TextView? = null
    /**
     * 信息打卡布局
     */
    private var informationPunchInLayout: LinearLayout? = null
    /**
     * 信息打卡图标
     */
    private var informationPunchInIcon: ImageView? = null


    /**
     * 打开打卡说明编辑
     */
    private fun openDescEditor() {
        // Request code 171 means no description element exists, so the result creates and inserts
        // one. Code 172 edits the existing element in place. initData adds an empty description,
        // so 172 is used at first. After validateAndSave drops an empty description, 171 is used.
        var descElement = findElementByType("lpHeadFormDes")
        val requestCode = if (descElement == null) {
            171
        } else {
            172
        }
        val intent = Intent(this@PunchInEditActivity, ContentEditActivity::class.java)
        intent.putExtra("title", "打卡说明")
        intent.putExtra("hint", "请输入打卡内容说明")
        // saveForm stores description text through StringUtils.encode, so the editor receives the
        // decoded form here.
        intent.putExtra("content", StringUtils.decode(descElement?.content))
        startActivityForResult(intent, requestCode)
    }

    /**
     * 是否包含本地封面图
     */
    private fun hasLocalCover(): Boolean {
        // Only the first page is inspected. An element counts as a local cover when its type is
        // "4" or "lpHeadFigure" and its src starts with "/storage/". saveForm uses this result to
        // choose between uploadLocalImages and publishing directly.
        pageList ?: return false

        if (pageList!!.list == null || pageList!!.list!!.size <= 0) {
            return false
        }

        val page = pageList!!.list!![0]
        val elements = page?.elements ?: return false
        for (element in elements) {
            if (element.type == "4" || element.type == "lpHeadFigure") {
                if (element.properties?.src?.startsWith("/storage/") == true) {
                    return true
                }
            }
        }

        return false
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_punch_in
    }

    override fun createPresenter(): PunchInEditPresenter {
        return PunchInEditPresenter()
    }

    /**
     * Builds the default page in order: title, description, a multi-blank input named 填写信息, then a
     * background element. Every later lookup reads only page 0 of this list.
     */
    override fun initData(bundle: Bundle?) {
        val list = ArrayList<ElementBean>()

        val widgetFactory: FormWidgetFactory = FormWidgetFactory
        val title = widgetFactory.createElement(FormWidgetType.TYPE_TITLE)
        title.type = "lpHeadFormTitle"
        title.content = ""
        list.add(title)
        val desc = widgetFactory.createElement(FormWidgetType.TYPE_TEXT)
        desc.type = "lpHeadFormDes"
        desc.content = ""
        list.add(desc)

        // 创建默认表单
        val nameBlank = widgetFactory.createElement(FormWidgetType.TYPE_MULTIPLE_BLANK_INPUT)
        nameBlank.name = "填写信息"
        nameBlank.title = "填写信息"
        nameBlank.properties.placeholder = "填写信息"
        nameBlank.properties.formRelevant?.title?.content = "填写信息"

        // choices is a JSON object with "seq" and an "options" array of two scored entries, 姓名 and
        // 时间. refreshOptionCount counts only the length of "options", so it would report 2 for
        // this element.
        val options = JSONObject()
        options.put("seq", 3)

        val optionsArray = JSONArray()
        optionsArray.put(widgetFactory.createScoredOptionJson(1, "姓名", 1))
        optionsArray.put(widgetFactory.createScoredOptionJson(2, "时间", 1))

        options.put("options", optionsArray)

        nameBlank.choices = options.toString()
        // A height of 163 feeds fillElementPositions, which adds each element's css height to the
        // running top offset.
        nameBlank.css?.apply {
            lineHeight = "1.2"
            height = 163
            paddingTop = "8px"
            paddingBottom = "16px"
        }
        list.add(nameBlank)
        list.add(widgetFactory.createElement(FormWidgetType.TYPE_BACKGROUND))

        // pageList gets exactly one PageBean, with empty triggerGroup and groups lists. The
        // element list is attached to that page right after.
        pageList = PageListBean()
        pageList!!.list = ArrayList()
        pageList?.list?.let {
            val page = PageBean()
            val properties = PagePropertiesBean()
            properties.triggerGroup = ArrayList()
            page.properties = properties
            page.groups = ArrayList()
            it.add(page)
        }

        pageList!!.list!![0]!!.elements = list

        // formConfig has to be set before initForm, because refreshStartTime, refreshEndTime and
        // refreshCountText read it.
        formConfig = createDefaultConfig()

        initForm()
    }

    override fun initViews() {
        super.initViews()
        titleEditText = findViewById(ViewIds.et_punch_in_title)

        descLayout = findViewById(ViewIds.ll_punch_in_desc_parent)
        descText = findViewById(ViewIds.tv_punch_in_desc)

        startTimeLayout = findViewById(ViewIds.ll_start_time_parent)

        startTimeText = findViewById(ViewIds.tv_start_time)

        endTimeLayout = findViewById(ViewIds.ll_end_time_parent)
        endTimeText = findViewById(ViewIds.tv_end_time)

        headImage = findViewById(ViewIds.iv_head_image)
        removeHeadImageIcon = findViewById(ViewIds.iv_remove_head_image)
        addHeadImageText = findViewById(ViewIds.tv_add_head_image)
        changeImageLayout = findViewById(ViewIds.ll_change_image)
        cropImageLayout = findViewById(ViewIds.ll_crop_image)

        wxOnlySwitch = findViewById(ViewIds.switch_wx_only)

        deviceLimitLayout = findViewById(ViewIds.ll_device_limit_parent)

        deviceLimitText = findViewById(ViewIds.tv_device_limit)

        ruleLayout = findViewById(ViewIds.ll_rule_parent)
        ruleLimitText = findViewById(ViewIds.tv_rule_limit)

        informationPunchInLayout = findViewById(ViewIds.ll_information_punch_in)
        informationPunchInIcon = findViewById(ViewIds.iv_information_punch_in)
        informationPunchInParent = findViewById(ViewIds.ll_information_punch_in_parent)
        informationPunchInText = findViewById(ViewIds.tv_information_punch_in)

        uploadFileTypeLayout= findViewById(ViewIds.ll_upload_file_type)
        uploadFileTypeIcon= findViewById(ViewIds.iv_upload_file_type)

        selectContentClockInIcon= findViewById(ViewIds.iv_select_content_clock_in)

        uploadTypeSelectLayout= findViewById(ViewIds.ll_upload_type_select)
        uploadFileText= findViewById(ViewIds.tv_upload_file)

        maxUploadFileLayout= findViewById(ViewIds.ll_max_upload_file)
        maxUploadText= findViewById(ViewIds.tv_max_upload)

        contentClockClickLayout= findViewById(ViewIds.ll_content_clock_click_parent)
        singleSelectText= findViewById(ViewIds.tv_single_select)
        multiSelectText= findViewById(ViewIds.tv_multi_select)

        contentPunchOptionLayout= findViewById(ViewIds.ll_content_punch_option)
        contentPunchSelectCountText= findViewById(ViewIds.tv_content_punch_select_count)

        contentPunchLeastChoiceLayout= findViewById(ViewIds.ll_content_punch_least_choice)
        contentPunchLeastChoiceText= findViewById(ViewIds.tv_content_punch_least_choice)

        finishText= findViewById(ViewIds.tv_finish)
        ivBack = findViewById(ViewIds.iv_back)
    }

    override fun setListener() {
        finishText?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        deviceLimitLayout?.setOnClickListener(this)
        ruleLayout?.setOnClickListener(this)
        descLayout?.setOnClickListener(this)
        addHeadImageText?.setOnClickListener(this)
        changeImageLayout?.setOnClickListener(this)
        cropImageLayout?.setOnClickListener(this)
        removeHeadImageIcon?.setOnClickListener(this)
        startTimeLayout?.setOnClickListener(this)
        contentPunchOptionLayout?.setOnClickListener(this)
        endTimeLayout?.setOnClickListener(this)
        informationPunchInParent?.setOnClickListener(this)
        contentClockClickLayout?.setOnClickListener(this)
        informationPunchInLayout?.setOnClickListener(this)
        uploadFileTypeLayout?.setOnClickListener(this)
        uploadTypeSelectLayout?.setOnClickListener(this)
        maxUploadFileLayout?.setOnClickListener(this)
        singleSelectText?.setOnClickListener(this)
        contentPunchLeastChoiceLayout?.setOnClickListener(this)
        multiSelectText?.setOnClickListener(this)

        // Titles are capped at 24 characters by the filter. Every change writes the trimmed text
        // into the title element, which validateAndSave and publishForm read later.
        titleEditText?.filters = arrayOf<InputFilter>(MaxLengthInputFilter(24))
        titleEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s?.toString()?.trim()
                val titleElement = findElementByType("lpHeadFormTitle")
                titleElement?.content = content
            }
        })

        // The switch writes straight into formConfig. No refresh call is needed because nothing
        // else displays this flag.
        wxOnlySwitch?.setOnCheckedChangeListener { _, isChecked -> formConfig?.wxOnly = isChecked }
    }


    /**
     * initWidgets must run first, because refreshOptionCount and selectWidgetType("scoreRadio")
     * both act on scoreElement. The information method starts selected, so at least one method is
     * selected from the start.
     */
    private fun initForm() {
        // 初始化各打卡方式的元素
        initWidgets()
        // Besides setting the count text, this rebuilds optionLabels, which
        // showLeastChoiceSelector and setLeastChoice index into.
        scoreElement ?.let {
            refreshOptionCount(it)
        }

        // 默认值
        selectWidgetType("scoreRadio")
        informationPunchInIcon?.isSelected = true

        refreshHeadImage()
        refreshStartTime()
        refreshEndTime()
        refreshCountText()
    }

    /**
     * 创建填空、上传、内容打卡三种元素
     */
    private fun initWidgets() {
        // blankElement is a deep copy of the page's "5211" element. collectElementsToSave later
        // removes every "5211" from the page and inserts this copy back only when the information
        // method is selected.
        blankElement = SerializationUtils.deepCopy(findElementByType("5211"))
        // The upload and score elements live only in fields until collectElementsToSave inserts
        // the selected ones into page 0.
        uploadElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_UP_UPLOAD_FILE)
        val scoreRadio = FormWidgetFactory.createElement(FormWidgetType.TYPE_SCORE_RADIO)
        scoreRadio.name = "选择内容"
        scoreRadio.properties.formRelevant?.title?.content = "选择内容"
        scoreElement = scoreRadio
    }

/**
 * 检查是否只选中了一个打卡选项的辅助方法
 */
private fun isSingleMethodSelected(): Boolean {
    // Counts how many of the three method icons are selected. handleSingleSelect uses this to stop
    // the user from deselecting the last selected one.
    var selectedCount = 0
    if (informationPunchInIcon?.isSelected == true) selectedCount++
    if (uploadFileTypeIcon?.isSelected == true) selectedCount++
    if (selectContentClockInIcon?.isSelected == true) selectedCount++

    return selectedCount == 1
}

    /**
     * The label resets to 文件 first. A specific name replaces it only when exactly one upload type
     * is set: ["image"] shows 图片, while ["image","video"] or an empty list keeps 文件.
     */
    private fun refreshUploadTypeText() {
    uploadFileText?.setText("文件")

    val uploadTypeList = uploadElement?.properties?.uploadType

    if (uploadTypeList != null && uploadTypeList.size == 1) {
        uploadFileText?.let { textView ->
            val selectedItem = uploadTypeList[0]
            val typeName = when (selectedItem) {
                "image" -> "图片"
                "video" -> "视频"
                "word" -> "Word"
                "excel" -> "Excel"
                "ppt" -> "PPT"
                "pdf" -> "PDF"
                else -> "文件"
            }
            textView.text = typeName
        }
    }
}

    /**
 * 处理图片选择器返回的结果
 */
private fun handleImagePicked(data: Intent) {
    // 创建新的图片元素
    val newImageElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_IMAGE)
    // The new figure goes in at index 0. findElementByType returns the first match, so
    // applyHeadImage then works on this new element rather than on an older head figure.
    newImageElement.type = "lpHeadFigure"

    // 将新元素添加到页面首位
    pageList?.list?.let {
        pageList!!.list!![0]!!.elements?.add(0, newImageElement)
    }

    // 调用辅助方法完成后续操作
    applyHeadImage(data, false)
}

/**
 * First, every element of the four method types is removed from page 0. The insert position is
 * computed after the removal, so indices refer to the cleaned list. Selected elements are then
 * inserted in the order blank, upload, score. Example: with the title at 0 and the description at
 * 1, insertIndex is 2, and all three selected land at 2, 3 and 4. With neither title nor
 * description present, titleIndex is -1, so insertion starts at 0.
 */
private fun collectElementsToSave() {
    // 清理之前的组件
    removeElementsOfType("5211")
    removeElementsOfType("uploadNew")
    removeElementsOfType("scoreRadio")
    removeElementsOfType("scoreCheckbox")

    // 新组件插入在标题和描述元素之后
    val descIndex = indexOfElementByType("lpHeadFormDes")
    val titleIndex = indexOfElementByType("lpHeadFormTitle")

    var insertIndex = if (descIndex != -1) {
        descIndex + 1
    } else {
        titleIndex + 1
    }

    // 1. 处理信息打卡（信息填写）
    if (informationPunchInIcon?.isSelected == true) {
        blankElement?.let {
            pageList?.list?.get(0)?.elements?.add(insertIndex++, it)
        }
    }

    // 2. 处理上传打卡（文件上传）
    if (uploadFileTypeIcon?.isSelected == true) {
        uploadElement?.let {
            pageList?.list?.get(0)?.elements?.add(insertIndex++, it)
        }
    }

    // 3. 处理内容打卡（选项选择）
    if (selectContentClockInIcon?.isSelected == true) {
        scoreElement?.let {
            // This is the last possible insertion, so the index is not advanced.
            pageList?.list?.get(0)?.elements?.add(insertIndex, it)
        }
    }
}

/**
 * Removes every match, not just the first, and touches only the first page.
 */
private fun removeElementsOfType(elementType: String) {
    pageList?.list?.get(0)?.elements?.removeAll { it.type == elementType }
}


    /**
     * Removes every head figure. refreshHeadImage then finds none and shows the add-image prompt
     * again.
     */
    fun removeHeadFigure() {
        removeElementsOfType("lpHeadFigure")
        refreshHeadImage()
    }
/**
 * There are two input shapes. A crop result carries a serialized ImageInfo whose path is reset to
 * originSrc, so the crop region applies to the original image. A picker result carries a path plus
 * width and height extras, and the offsets are zeroed.
 */
private fun applyHeadImage(intent: Intent, isCropImage: Boolean) {
    // 如果没有找到封面元素，则直接返回
    val coverElement = findElementByType("lpHeadFigure") ?: return

    // 1. 从 Intent 中获取图片信息对象
    val imageInfo: ImageInfo
    if (isCropImage) {
        imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        // 裁剪操作基于原始图片，所以需要恢复原始路径
        imageInfo.path = coverElement.properties?.originSrc
    } else {
        // 初始化一个新的 ImageInfo 对象，用于处理从图片选择页返回的图片
        imageInfo = ImageInfo().apply {
            path = intent.getStringExtra("path")
            url = path
            left = 0
            top = 0
            width = intent.getIntExtra("image_width", 0)
            height = intent.getIntExtra("image_height", 0)
        }
    }

    // 2. 如果是本地图片，更新元素的 src 和 imgSrc
    if (imageInfo.isLocal) {
        coverElement.properties.src = imageInfo.path
        coverElement.properties.imgSrc = imageInfo.path
    }

    // 3. 根据固定宽度和图片比例，计算元素的高度
    val fixedWidth = 320
    // Width is fixed at 320 and height follows the ratio, truncated by toInt. Example: with
    // widthHeightRatio 2.0 the height is 160; with 1.5 it is 213.
    val calculatedHeight = (fixedWidth / imageInfo.widthHeightRatio).toInt()

    // 4. 更新元素的画布中的宽度和高度 (css)
    coverElement.css.apply {
        width = fixedWidth
        height = calculatedHeight
    }

    // 5. 更新元素的图片属性样式 (imgStyle)，并设置偏移量
    coverElement.properties.apply {
        // 设置用于显示的图片源
        src = imageInfo.path // 初始显示用的路径
        // src and originSrc both take the path. The non-local branch below builds the display src
        // from originSrc plus a region-crop query, so originSrc must hold the base address first.
        originSrc = imageInfo.path // 初始的原图路径
        imgStyle.apply {
            width = fixedWidth
            height = calculatedHeight
            // 重置左、上边距
            marginLeft = 0
            marginTop = 0
        }
    }

    // 6. 如果是本地图片，需要上传到云端
    if (imageInfo.isLocal) {
        // In onStarted, originSrc is copied from src before src is overwritten with the
        // region-crop URL. Reversing these steps would store the cropped URL as the original. The
        // loading indicator is dismissed in both onStarted and onCancelled.
        CloudTask(coverElement, object : CloudTaskListener {
            override fun onStarted() {
                // 上传成功后，将图片地址设置为云端原图
                coverElement.properties.originSrc = coverElement.properties.src

                // 生成区域裁剪图片地址，用于显示
                coverElement.properties.src = coverElement.properties.originSrc + "?" + FormImageWidget.getRegionCropUrl(imageInfo)

                // 生成方形裁剪图片地址，用于设置为打卡封面
                coverElement.properties.lpCoverImageSrc = coverElement.properties.originSrc + "?" + FormImageWidget.getSquareCropUrl(imageInfo)

                dismissLoading()
                ViewUtils.showToast("图片上传成功")
                refreshHeadImage() // 上传成功后再次刷新UI
            }

            override fun onStatusChanged(status: Int) {}
            override fun onCancelled() {
                dismissLoading()
            }
        }).start()

        // The loading message is shown after the upload starts. The listener callbacks are the
        // only place that dismisses it.
        showLoadingWithMsg("图片上传中...")
    } else {
        // 非本地图片，直接拼接裁剪参数
        val properties = coverElement.properties
        properties.src = coverElement.properties.originSrc + "?" + FormImageWidget.getRegionCropUrl(imageInfo)
        coverElement.properties.lpCoverImageSrc = coverElement.properties.originSrc + "?" + FormImageWidget.getSquareCropUrl(imageInfo)
        refreshHeadImage()
    }
}



    /**
     * fillElementPositions runs first, so positions are set and a submit element exists before ids
     * are stamped. Each page-0 element then gets the scene id (when known) and the page id. Text
     * elements of type "7", description or title are encoded.
     */
    private fun saveForm() {
        pageList?.let {
            // 拼页
            if (it.list != null && it.list!!.size > 0) {
                fillElementPositions()

                val mainPage = it.list!![0]
                mainPage?.elements?.apply {
                    for (element in this) {
                        element?.let { bean ->
                            getSceneId()?.let { sceneId -> bean.sceneId = sceneId }
                            bean.setPageId(getPageId())
                            // 保存前对文本内容做转换
                            if (bean.type == "7" || bean.type == "lpHeadFormDes" || bean.type == "lpHeadFormTitle") {
                                // encodedContents remembers the value last produced by encoding
                                // each element. A repeated save, for example after an upload
                                // retry, skips content that is already encoded. Example: "abc" is
                                // encoded once and stored; on the next save the content equals the
                                // stored value, so it is left alone. A title edited in between
                                // differs from the stored value and is encoded again.
                                if (bean.content != null && bean.content != encodedContents[bean]) {
                                    bean.content = StringUtils.encode(bean.content)
                                    encodedContents[bean] = bean.content
                                }
                            }
                        }
                    }
                }

                // 添加 Forms 字段
                val elements = mainPage?.elements
                // The forms list is derived from the elements after encoding, so it carries the
                // same encoded text.
                elements?.let { formElements ->
                    mainPage.forms = FormInfoConverter.toFormInfoList(formElements)
                }
            }

            // With a local cover, publishing waits for uploadLocalImages to finish; otherwise it
            // happens at once.
            if (hasLocalCover()) {
                uploadLocalImages()
            } else {
                publishForm()
            }
        } ?: let {
            // With no pageList there is nothing to save, so the loading indicator opened by
            // validateAndSave is closed here.
            dismissLoading()
            ViewUtils.showToastByRes(StringIds.save_fail)
        }
    }

    /**
     * 校验并保存
     */

    private fun validateAndSave() {
        // 检查网络状态
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast("网络异常，请检查网络")
            return
        }

        // needBindPhone returning true stops the save.
        if (PhoneUtils.needBindPhone(this)) return

        // 检查标题是否为空
        val titleElement = findElementByType("lpHeadFormTitle")
        // The title element receives its text from the watcher in setListener. An untouched title
        // therefore keeps the empty content set in initData.
        if (TextUtils.isEmpty(titleElement?.content)) {
            ViewUtils.showToast("请填写打卡主题")
            return
        }
    // 检查是否至少选择了一种打卡方式
    if ( informationPunchInIcon?.isSelected==false&& uploadFileTypeIcon?.isSelected==false&& selectContentClockInIcon?.isSelected==false) {
        // Shown only when all three icons report isSelected false.
        ViewUtils.showToast("至少选择一种打卡方式")
        return
    }
        // 如果描述元素存在但内容为空，则移除描述元素
        val descElement = findElementByType("lpHeadFormDes")
        // An empty description is removed instead of being published. The next openDescEditor call
        // then uses request 171 to create a new one.
        descElement?.let {
            if (TextUtils.isEmpty(it.content)) {
                removeElementsOfType("lpHeadFormDes")
            }
        }

        // 整理待提交的组件列表
        collectElementsToSave()

        // 显示加载提示并开始保存
        showLoadingWithMsg("数据保存中")

        // collectElementsToSave has already rebuilt page 0 before saveForm stamps ids and encodes
        // text.
        saveForm()
    }

    /**
     * 上传页面中的本地图片，完成后发布
     */
    private fun uploadLocalImages() {
        // PageImageUploader receives every page. In onStarted, each "4" or "lpHeadFigure" element
        // flagged localImage gets originSrc from its src. When it has an ImageInfo, it also gets
        // region-crop and square-crop URLs. Its flag is then cleared and publishing continues. An
        // exception while reading the flag counts as not local.
        val pageListBean = pageList ?: return
        showLoadingWithMsg("正在上传图片\n请稍等")
        PageImageUploader(pageListBean.list, object : CloudTaskListener {
            override fun onStarted() {
                pageListBean.list
                    .map { it.elements }
                    .flatMap { it }
                    .filter { it.type == "4" || it.type == "lpHeadFigure" }
                    .filter {
                        try {
                            it.localImage == true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    }
                    .forEach { element ->
                        element.properties.originSrc = element.properties.src
                        if (element.imageInfo != null && element.imageInfo is ImageInfo) {
                            val info = element.imageInfo as ImageInfo
                            element.properties.src = element.properties.originSrc + "?" + FormImageWidget.getRegionCropUrl(info)
                            element.properties.lpCoverImageSrc = element.properties.originSrc + "?" + FormImageWidget.getSquareCropUrl(info)
                        }
                        element.localImage = null
                    }
                publishForm()
            }

            // A failed upload only closes the loading indicator and asks for a retry. Tapping
            // finish runs the whole validate-and-save path again.
            override fun onCancelled() {
                ViewUtils.showToast("上传图片失败请点击重试")
                dismissLoading()
            }

            override fun onStatusChanged(status: Int) {}
        }).start()
    }


    /**
     * A title that is empty, or that equals the prompt text 请输入打卡主题, is replaced with 打卡签到. The
     * else branch is reached only for non-empty content.
     */
    private fun publishForm() {
        // 获取表单标题，如果为空则使用默认值
        val titleElement = findElementByType("lpHeadFormTitle")
        val title = if (StringUtils.isEmpty(titleElement?.content) || titleElement?.content == "请输入打卡主题") {
            "打卡签到"
        } else {
            titleElement?.content
        }

        // 获取封面图片地址
        val cover = getCoverImageSrc()

        // 确保表单数据已准备就绪
        val elements = pageList?.list?.get(0)?.elements
        // Publishing is refused when page 0 has no elements, since the presenter needs the form
        // content.
        if (elements == null || elements.isEmpty()) {
            ViewUtils.showToast("创建打卡失败，请重新创建")
            return
        }

        // 准备描述信息
        val description = "酷炫作品，一键制作，就用示例工坊APP"

        // 调用 Presenter 进行保存和发布
        presenter(this).publishForm(title!!, description, cover, 112, pageList!!)
    }


    /**
     * Stamps the scene with the current time in milliseconds as a string. It then opens the
     * preview with the scene, the punch-in flag and the page list; the result comes back under
     * request 601.
     */
    override fun onPunchInStart() {
        scene?.publishTime = System.currentTimeMillis().toString()
        dismissLoading()
        val intent = Intent(this@PunchInEditActivity, FormPreviewActivity::class.java)
        intent.putExtra("scene", scene)
        intent.putExtra("is_from_punch_in", true)
        intent.putExtra("lp_page_list", pageList)
        startActivityForResult(intent, 601)
    }


    override fun onPunchInSuccess() {
        dismissLoading()
        ViewUtils.showToastByRes(StringIds.load_fail)
    }

    /**
     * Each page takes the scene id, converted to Long, as its own id. The scene is stored before
     * submitScene, which dereferences it. getSceneId and getPageId read these ids on the next
     * saveForm.
     */
    override fun showPunchInScene(scene: Scene, getScore: String) {
        pageList?.list?.forEach { page ->
            scene.id?.let { page.id = it.toLong() }
        }
        this.scene = scene
        submitScene()
    }

    /**
     * Shows the illegal-words dialog with the presenter's message and closes the loading
     * indicator.
     */
    override fun showError8(msg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
        dismissLoading()
    }

    override fun examineWorkFail(msg: String?) {
        dismissLoading()
        ViewUtils.showToastByRes(StringIds.load_fail)
    }

    override fun refreshPunchIn() {
        dismissLoading()
        ViewUtils.showToastByRes(StringIds.load_fail)
    }

    override fun onPunchInFail() {
        // Asks the presenter to check the form template for the current scene id, or for "" when
        // no scene is set.
        loadSceneData()
    }

    /**
     * The note combines uploadLimit with the formats of each upload type, joined by "/". Example:
     * ["image","pdf"] gives "jpg/png/gif/pdf". Unknown types fall back to the image formats.
     */
    fun refreshUploadNote() {
    // 允许的最大上传文件数量
    val maxNum: Int? = uploadElement?.properties?.uploadLimit

    // 构建支持的文件格式字符串
    val sb = StringBuilder()
    val array: List<String?>? = uploadElement?.properties?.uploadType
    array?.forEachIndexed { i, item ->
        val fileType = when (item) {
            "image" -> "jpg/png/gif"
            "video" -> "mp4"
            "word" -> "doc/docx"
            "excel" -> "xlsx/xls"
            "ppt" -> "ppt"
            "pdf" -> "pdf"
            else -> "jpg/png/gif"
        }
        sb.append(fileType)
        // 在多个格式之间添加分隔符 "/"
        if (i < array.size - 1) {
            sb.append("/")
        }
    }

    // 格式化上传说明文本
    uploadElement?.properties?.uploadNote="最多${maxNum}个,每个30MB/n支持${sb}格式"
}

    /**
     * Results are handled only on RESULT_OK. Code 101 inserts a new head figure first. Code 107
     * reuses the existing one and does nothing if none exists. Codes 152 and 153 replace the held
     * score or blank element with the edited copy. Code 601 replaces the first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
    super.onActivityResult(requestCode, resultCode, result)

    // 仅在操作成功时处理返回结果
    if (resultCode == Activity.RESULT_OK) {
        when (requestCode) {
            // 添加头图
            101 -> result?.let { handleImagePicked(it) }
            // 裁剪头图
            108 -> result?.let { applyHeadImage(it, true) }
            // 更换头图
            107 -> result?.let { applyHeadImage(it, false) }
            // 编辑内容打卡选项
            152 -> {
                // The option editors receive a deep copy, so edits reach scoreElement or
                // blankElement only through this assignment.
                val element = result?.getSerializableExtra("element_bean") as ElementBean?
                element?.let {
                    scoreElement = it
                    refreshOptionCount(it)
                }
            }
            // 编辑信息打卡选项
            153 -> {
                val element = result?.getSerializableExtra("element_bean") as ElementBean?
                element?.let {
                    blankElement = it
                    refreshOptionCount(it)
                }
            }
            // 新建打卡说明
            171 -> {
                val content = result?.getStringExtra("content")
                content?.let {
                    // The new description takes its text colour from the title element, when a
                    // title and a colour exist.
                    val descElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_TEXT).apply {
                        type = "lpHeadFormDes"
                        this.content = it
                        css?.color = findElementByType("lpHeadFormTitle")?.css?.color
                    }
                    // The description goes directly after the title. With no title the index is
                    // -1, so it goes in at 0.
                    val titleIndex = indexOfElementByType("lpHeadFormTitle")
                    pageList?.let { pageList?.list?.get(0)?.elements?.add(titleIndex + 1, descElement) }
                    refreshDescText() // 统一刷新UI
                }
            }
            // 修改打卡说明
            172 -> {
                val content = result?.getStringExtra("content")
                content?.let {
                    val descElement = findElementByType("lpHeadFormDes")
                    descElement?.content = it
                    refreshDescText() // 统一刷新UI
                }
            }
            // 预览返回
            601 -> {
                // A scene returned by the preview replaces the stored one. Without one, the
                // current scene stays.
                val updatedScene = result?.getSerializableExtra("scene") as Scene?
                updatedScene?.let { this.scene = it }

                val updatedPageList = result?.getSerializableExtra("lp_page_list") as PageListBean?
                if (updatedPageList?.list?.isNotEmpty() == true) {
                    // The pageList object is kept and only its contents are swapped. Fields read
                    // through pageList then see the preview's first page.
                    pageList?.list?.clear()
                    pageList?.list?.add(updatedPageList.list!![0])
                }
            }
        }
    }
}

/**
 * The three method rows toggle their icons through handleSingleSelect. The separate parent rows
 * open the matching editors. Requests 101 and 107 differ only in how the picker result is applied.
 */
override fun onClick(view: View?) {
    // 防止快速重复点击
    if (ViewUtils.isFastClick()) return

    when (view?.id) {
        ViewIds.tv_finish -> validateAndSave()
        ViewIds.iv_back -> finish()
        ViewIds.ll_punch_in_desc_parent -> openDescEditor()
        ViewIds.ll_device_limit_parent -> showClientTypeSelector()
        ViewIds.ll_rule_parent -> showCountSelector()
        ViewIds.tv_add_head_image -> openImageSelector(101)
        ViewIds.ll_change_image -> openImageSelector(107)
        ViewIds.ll_crop_image -> openCropImage()
        ViewIds.iv_remove_head_image -> showRemoveHeadImageDialog()
        ViewIds.ll_start_time_parent -> showStartTimeSelector()
        ViewIds.ll_end_time_parent -> showEndTimeSelector()
        ViewIds.ll_information_punch_in ->handleSingleSelect(informationPunchInIcon)
         ViewIds.ll_upload_file_type ->handleSingleSelect(uploadFileTypeIcon)
        ViewIds.ll_content_clock_click_parent -> handleSingleSelect(selectContentClockInIcon)
        ViewIds.ll_information_punch_in_parent -> openBlankOptionEditor()
        ViewIds.ll_upload_type_select -> openUploadTypeDialog()
        ViewIds.ll_max_upload_file -> openUploadCountDialog()
        ViewIds.tv_single_select -> selectWidgetType("scoreRadio")
        ViewIds.tv_multi_select -> selectWidgetType("scoreCheckbox")
        ViewIds.ll_content_punch_option  -> openOptionEditor()
        ViewIds.ll_content_punch_least_choice -> showLeastChoiceSelector()
    }
}

/**
 * 处理单选切换的公共逻辑
 * @param icon 被点击的图标
 */
private fun handleSingleSelect(icon: ImageView?) {
    icon ?: return

    // 检查是否只有一个选项被选中
    if (isSingleMethodSelected() && icon.isSelected) {
        ViewUtils.showToast("至少选择一种打卡方式")
        return
    }

    // 切换被点击图标的选中状态
    icon.isSelected = !icon.isSelected
}

    /**
     * 切换内容打卡的单选/多选
     */
    private fun selectWidgetType(type: String) {
        // The type set here decides whether collectElementsToSave inserts a scoreRadio or a
        // scoreCheckbox. The least-choice row is shown only for the checkbox type.
        singleSelectText?.isSelected = type == "scoreRadio"
        multiSelectText?.isSelected = type == "scoreCheckbox"
        scoreElement?.type = type
        if (type == "scoreCheckbox") {
            contentPunchLeastChoiceLayout?.visibility = View.VISIBLE
        } else {
            contentPunchLeastChoiceLayout?.visibility = View.GONE
        }
    }

    /**
     * 移除头图前的确认弹窗
     */
    private fun showRemoveHeadImageDialog() {
        // The dialog shows only the left and right buttons. Only confirm removes the head figure.
        val eqxCommonDialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                    title?.text = "提示"
                    message?.text = "确定删除头图吗？"
                    leftButton?.text = "取消"
                    betweenButton?.visibility = View.GONE
                    rightButton?.text = "确定"
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}

                override fun onBetweenClicked() {}

                override fun onConfirmClicked() {
                    removeHeadFigure()
                }
            })
        }
        eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Shows the current uploadLimit from uploadElement.
     */
    private fun refreshUploadLimit() {
        val lim = uploadElement?.properties?.uploadLimit
            maxUploadText?.text =lim.toString()

    }


    private fun submitScene() {
        // Falls back to a fresh default config when formConfig is null.
        presenter(this).saveForm(scene!!, formConfig ?: createDefaultConfig())
    }

    private fun loadSceneData() {
        presenter(this).checkFormTemplate(scene?.id ?: "")
    }

    /**
     * The type dialog works on a deep copy. The returned element becomes uploadElement, and both
     * the label and the upload note are rebuilt from it.
     */
    override fun onTypesChanged(element: ElementBean?) {
        element?.let {
            uploadElement = it
            refreshUploadTypeText()
            refreshUploadNote()
        }
    }

    /**
     * Same pattern for the count dialog: the returned copy replaces uploadElement, then the limit
     * text and the note are refreshed.
     */
    override fun onUploadCountChanged(element: ElementBean?) {
        element?.let {
            uploadElement = it
            refreshUploadLimit()
            refreshUploadNote()
        }
    }
    private fun openUploadTypeDialog() {
        val fragment = FormEditUpFileTypeDialogFragment()
        val bundle = Bundle()
        // Passing a deep copy keeps edits made in the dialog away from uploadElement until a
        // callback hands the element back.
        bundle.putSerializable("element", SerializationUtils.deepCopy(uploadElement))
        fragment.arguments = bundle
        fragment.setTypeListener(this)
        fragment.show(supportFragmentManager, FormEditBlankStyleDialogFragment.tag)
    }

    private fun openUploadCountDialog() {
        val fragment = FormEditUpFileCountDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("element", SerializationUtils.deepCopy(uploadElement))
        fragment.arguments = bundle
        fragment.setCountListener(this)
        fragment.show(supportFragmentManager, FormEditUpFileCountDialogFragment.getTag2())
    }

    /**
     * The selector opens on the current clientType, with 0 when none is set.
     */
    private fun showClientTypeSelector() {
        val currentClientType = formConfig?.clientType ?: 0
        val selector = BottomItemSelector.getInstance(
            "",
            Options.instance.limitTypes,
            currentClientType
        )
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                formConfig?.apply {
                    // Index 0 clears the device limit by setting clientType to null. Any other
                    // index becomes the clientType. Choosing a limit also fills in a missing
                    // clientCount with 1 and a missing clearCycle with 0. Example: picking 2 with
                    // both unset gives clientType 2, clientCount 1 and clearCycle 0, so
                    // refreshCountText shows entry 1.
                    clientType = if (index == 0) null else index

                    if (index > 0) {
                        if (clientCount == null || clientCount == 0) {
                            clientCount = 1
                        }
                        if (clearCycle == null) {
                            clearCycle = 0
                        }
                    }
                }
                refreshClientTypeText()
                refreshCountText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun showCountSelector() {
        val currentClearCycle = formConfig?.clearCycle ?: 1
        val currentClientCount = formConfig?.clientCount ?: 1
        // Options.instance.fillLimits is indexed as 5 * clearCycle + clientCount. When formConfig has no
        // values, the selector opens on clearCycle 1 and clientCount 1, which is entry 6.
        // refreshCountText instead falls back to 0 and 0 and shows no text.
        val index = 5 * currentClearCycle + currentClientCount

        val selector = BottomItemSelector.getInstance(
            "",
            Options.instance.fillLimits,
            index
        )
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(selectedIndex: Int) {
                formConfig?.apply {
                    if (selectedIndex == 0) {
                        clearCycle = null
                        clientCount = null
                    } else {
                        // Decodes the picked entry into cycle and count, and 5 * cycle + count
                        // re-encodes it. Example: 7 gives cycle 1 and count 2; 5 gives cycle 0 and
                        // count 5; 6 gives cycle 1 and count 1. Count always lands in 1..5. Entry
                        // 0 clears both fields.
                        val cycle = (selectedIndex - 1) / 5
                        clearCycle = cycle
                        clientCount = selectedIndex - cycle * 5
                    }
                }
                refreshCountText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun refreshCountText() {
        // Missing values count as 0, so index 0 shows no text. The defaults from
        // createDefaultConfig (1 and 1) show entry 6.
        val clearCycle: Int = formConfig?.clearCycle ?: 0
        val clientCount: Int = formConfig?.clientCount ?: 0
        val index = 5 * clearCycle + clientCount

        ruleLimitText?.text = if (index == 0) null else Options.instance.fillLimits[index]
    }

    private fun showStartTimeSelector() {
        val currentStartTime = formConfig?.timeLimitStart!!
        // The start picker is bounded by the current end time, and showEndTimeSelector bounds the
        // end picker by the start time.
        val startTimeSelector = BottomDateTimeSelector.getInstance("开始时间", currentStartTime)
        startTimeSelector.setEndTimeLimit(formConfig?.timeLimitEnd)
        startTimeSelector
            .setOnDateTimeSelectedListener { selectedMillis ->
                formConfig?.timeLimitStart = selectedMillis
                refreshStartTime()
            }
        startTimeSelector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    private fun showEndTimeSelector() {
        val currentEndTime = formConfig?.timeLimitEnd!!
        val endTimeSelector = BottomDateTimeSelector.getInstance("结束时间", currentEndTime)
        endTimeSelector.setStartTimeLimit(formConfig?.timeLimitStart)
        endTimeSelector
            .setOnDateTimeSelectedListener { selectedMillis ->
                formConfig?.timeLimitEnd = selectedMillis
                refreshEndTime()
            }
        endTimeSelector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    
    private fun refreshClientTypeText() {
        val clientType = formConfig?.clientType ?: 0
        // A null or 0 clientType shows no text. Otherwise the text is the limitTypes entry at that
        // index, matching the selector's indexing.
        deviceLimitText?.text = if (clientType == 0) null else Options.instance.limitTypes[clientType]
    }

    private fun refreshEndTime() {
        formConfig?.let {
            if (it.timeLimitEnd == null) {
                // A missing end time becomes now plus seven days: 1000 * 60 * 60 * 24 * 7 =
                // 604,800,000 ms, computed as a Long.
                val sevenDaysMillis = 1000L * 60 * 60 * 24 * 7
                it.timeLimitEnd = System.currentTimeMillis() + sevenDaysMillis
            }
            endTimeText?.text = DateUtils.formatDateTime(it.timeLimitEnd)
        }
    }

    private fun refreshStartTime() {
        formConfig?.let {
            if (it.timeLimitStart == null) {
                // A missing start time becomes the current time before it is displayed.
                it.timeLimitStart = System.currentTimeMillis()
            }
            startTimeText?.text = DateUtils.formatDateTime(it.timeLimitStart)
        }
    }

    /**
     * 刷新“打卡说明”文本视图
     */
    private fun refreshDescText() {
        val descElement = findElementByType("lpHeadFormDes")
        // Decodes because saveForm stores the description encoded.
        descText?.text = StringUtils.decode(descElement?.content)
    }

private fun refreshHeadImage() {
    val coverElement = findElementByType("lpHeadFigure")
    // A cover exists only when a head figure is present and its src is non-empty. A head figure
    // with an empty src is treated as no cover.
    val hasCoverImage = coverElement != null && !StringUtils.isEmpty(coverElement.properties?.src)

    if (hasCoverImage) {
        addHeadImageText?.visibility = View.GONE
        removeHeadImageIcon?.visibility = View.VISIBLE
        changeImageLayout?.visibility = View.VISIBLE
        cropImageLayout?.visibility = View.VISIBLE

        val cuttingUrl = PictureUtil.toCutUrl(coverElement?.properties?.src)
        // The image is loaded from the cut-URL form of src. After a region crop, src already
        // carries the crop query.
        ImageLoader.loadImage(this@PunchInEditActivity, cuttingUrl, headImage)
    } else {
        addHeadImageText?.visibility = View.VISIBLE
        removeHeadImageIcon?.visibility = View.GONE
        changeImageLayout?.visibility = View.GONE
        cropImageLayout?.visibility = View.GONE

        // Clearing the bitmap keeps a removed cover from staying visible.
        headImage?.setImageBitmap(null)
    }
}

    /**
     * 刷新组件的选项数量显示
     * @param element 需要刷新显示的组件元素
     */
    private fun refreshOptionCount(element: ElementBean) {
    val choices = element.choices

    // 解析选项数量
    val optionCount = if (StringUtils.isEmpty(choices)) {
        0
    } else {
        // choices must be a JSON object. Only the length of its "options" array is used, and an
        // empty string or a missing array counts as 0.
        JSONObject(choices).optJSONArray("options")?.length() ?: 0
    }

    // 判断是填空类型还是单选/多选类型，然后更新相应的UI
    when (element.type) {
        "5211" -> {
            // 填空类型，显示选项数量
            informationPunchInText?.text="${optionCount}个选项"
        }
        else -> {
            // 单选/多选类型，重新构建 optionLabels 列表
            optionLabels.clear()
            // Index 0 means no minimum, and index i means at least i choices. Example: 3 options
            // give ["未设置","1个","2个","3个"], so the selector index equals the minimum count.
            optionLabels.add("未设置")
            for (i in 1..optionCount) {
                optionLabels.add("${i}个")
            }
            // 更新UI显示
            contentPunchSelectCountText?.text="${optionCount}个选项"
        }
    }
}



    /**
     * 更新并显示最少选择项
     * @param index 最少选择项的索引。如果为 0，表示不限制最少选择项。
     */
    private fun setLeastChoice(index: Int) {


            // Makes sure properties, formCheck and formCheck.min exist before writing, because the
            // writes below go through safe calls and would otherwise be skipped.
            if (scoreElement?.properties!=null){
                val formCheck = scoreElement?.properties?.formCheck
                if (formCheck == null) {
                    scoreElement?.properties?.formCheck = FormWidgetFactory.createFormCheck()
                } else if (scoreElement?.properties?.formCheck?.min == null) {
                    scoreElement?.properties?.formCheck?.min = FormCheck.CheckBean()
                }}
            else {
                scoreElement?.properties=FormWidgetFactory.createDefaultProperties()
                scoreElement?.properties?.formCheck=FormWidgetFactory.createFormCheck()
            }



        // Index 0 turns the minimum off and clears its limit. Any other index enables the minimum
        // with limit equal to the index. Example: index 2 sets limit 2 and shows 2个.
        if (index == 0) {
            // 如果选择了“不限制”选项，清空最少选择限制
            scoreElement?.properties?.formCheck?.min?.checked=false
            scoreElement?.properties?.formCheck?.min?.limit= null
        } else {
            // 否则设置最少选择限制
            scoreElement?.properties?.formCheck?.min?.checked= true
            scoreElement?.properties?.formCheck?.min?.limit=index
        }
        // 刷新UI显示
        contentPunchLeastChoiceText?.text=optionLabels[index]


    }
    /**
     * 显示最少选择项的选择对话框
             */
    private fun showLeastChoiceSelector() {

        // 初始化默认选中项为第一个
        var selectedIndex = 0
        // 根据当前显示的文本找到对应的索引
        for (i in optionLabels.indices) {
            // The current choice is found by matching the displayed label against optionLabels.
            // When the labels were rebuilt and no longer contain that text, the selector opens on
            // index 0.
            if (!StringUtils.isEmpty(contentPunchLeastChoiceText?.text.toString())
                && contentPunchLeastChoiceText?.text.toString() == optionLabels[i]
            ) {
                selectedIndex = i
            }
        }

        // 创建并显示底部弹窗
        val selector = BottomItemSelector.getInstance(
            "最少选择",
            optionLabels.toTypedArray<String>(),
            selectedIndex
        )
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // 回调中调用 setLeastChoice 方法来更新界面
                setLeastChoice(index)
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * 统一管理组件的起始坐标、索引等属性
     */
    private fun fillElementPositions() {
    // 1. 第一页不存在时直接返回

    pageList?.list?.get(0)?.apply{
            // Elements are stacked top to bottom: each takes the running top, an arrIndex starting
            // at 1, and the same value as its z-index. Example: heights 50, 60 and 163 give tops
            // 0, 50 and 110, and top ends at 273.
            var top = 0
            var arrIndex = 1

            // 遍历所有元素，设置坐标和索引
            elements?.forEach { element ->
                element.css?.top = top
                element.arrIndex = arrIndex
                num = arrIndex.toString()
                element.css?.setzIndex(arrIndex)

                // 更新索引和Y轴坐标，为下一个元素做准备
                arrIndex++
                element.css?.let { top += it.height }
            }

            // 2. 检查是否存在提交按钮，如果不存在，则创建一个
            val submitButton = findElementByType("6")
            // A missing submit element, type "6", is appended at the final top with the next
            // arrIndex. Its height is added to top.
            if (submitButton == null) {
                val newSubmitElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT).apply {
                    this.arrIndex = arrIndex
                    css.top = top
                    top += css.height
                }
                elements?.add(newSubmitElement)
            }

            // 3. 更新页面（第一页）的长页属性
            pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.properties?.longPage =(top)
        }

}

    /**
     * 打开填空打卡编辑选项
     */
    private fun openBlankOptionEditor() {
    // Does nothing when there is no blank element. The editor works on a deep copy, and the result
    // comes back under request 153.
    if (blankElement != null) {
        val intent = Intent(this@PunchInEditActivity, FormBlankEditOptionActivity::class.java)
        intent.putExtra("element_bean", SerializationUtils.deepCopy(blankElement))
        startActivityForResult(intent, 153)
    }
}

    /**
     * 打开内容打卡编辑选项，编辑单选、多选
     */
    private fun openOptionEditor() {
    // The result returns under request 152 and replaces scoreElement.
    val intent = Intent(this@PunchInEditActivity, FormSelectEditOptionActivity::class.java)
    intent.putExtra("element_bean", SerializationUtils.deepCopy(scoreElement))
    startActivityForResult(intent, 152)
}



    /**
     * 打开裁剪图片页面
     */
    private fun openCropImage() {
    // Cropping starts from originSrc, the uncropped address, passed through toCutUrl. The result
    // under request 108 is applied by applyHeadImage with isCropImage true.
    val intent = Intent(this, CropImageActivity::class.java)
    val headImage = findElementByType("lpHeadFigure")
    val imagePath = headImage?.properties?.originSrc
    intent.putExtra("path", PictureUtil.toCutUrl(imagePath))
    intent.putExtra("type", 2)
    startActivityForResult(intent, 108)
    // 自定义页面切换动画（从底部弹出）
    overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)}

    /**
     * 打开图片选择
     */
    private fun openImageSelector(requestCode: Int) {
    // The same picker serves request 101 (add) and request 107 (change). onActivityResult then
    // reads the path, image_width and image_height extras from the result.
    val postcard = RouterUtils.buildPostcard("/materials/picture/select")
    postcard.withString("select_type", "long_page_picture") // 设置图片选择类型
    postcard.withString("from_editor_type", "form") // 设置入口类型
    postcard.withInt("product_type", 11) // 设置模块类型
    postcard.withBoolean("should_compress", true) // 设置是否压缩

    // 使用 ARouter 进行跳转并等待返回结果
    postcard.navigation(this@PunchInEditActivity, requestCode)

    // 自定义页面切换动画（从底部弹出）
    overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)}

    /**
     * 获取封面图片
     */
    private fun getCoverImageSrc(): String {
    // 获取第一页的元素列表
    val firstPageElements = pageList?.list?.get(0)?.elements

    // 如果元素列表不存在，直接返回默认图片地址
    firstPageElements ?: return "group2/M00/7F/9B/yq0KXlZNGfWAbZo_AAAdI0Feqt0138.png"

    // 遍历元素列表
    for (element in firstPageElements) {
        // Uses the first head figure that has properties. The square-crop lpCoverImageSrc is
        // preferred over src. Without either, the fixed default path is returned.
        if (element.type == "lpHeadFigure") {
            val properties = element.properties
            properties ?: continue // 如果 properties 为空，继续下一次循环

            // 优先使用 lpCoverImageSrc
            if (!TextUtils.isEmpty(properties.lpCoverImageSrc)) {
                return properties.lpCoverImageSrc
            }

            // 其次使用 src
            if (!TextUtils.isEmpty(properties.src)) {
                return properties.src
            }
        }
    }

    // 如果没有找到封面或封面图片地址为空，返回默认图片地址
    return "group2/M00/7F/9B/yq0KXlZNGfWAbZo_AAAdI0Feqt0138.png"
}

    /**
     * 根据 type 查询元素
     */
    private fun findElementByType(type: String): ElementBean? {
    // 安全地获取第一页的元素列表
    val firstPageElements = pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.elements ?: return null

    // 使用 forEach 循环遍历元素
    firstPageElements.forEach { element ->
        // 检查元素的类型是否匹配
        if (element.type == type) {
            // Searches only the first page and returns the first element of the given type. It
            // returns null when there is no page or no match.
            return element // 找到匹配的元素，立即返回
        }
    }

    // 如果遍历完所有元素都没有找到，返回 null
    return null
}

    /**
     * 根据类型判断该元素的索引位置
     *
     * @param type 元素类型
     * @return 如果没有找到该元素，则返回 -1
     */
    private fun indexOfElementByType(type: String): Int {
    // 使用安全调用链，避免多次 null 检查
    pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.elements?.let { elements ->
        // 遍历元素列表，使用 forEachIndexed 获取索引
        elements.forEachIndexed { index, element ->
            // 检查元素的类型是否匹配
            if (element.type == type) {
                // Searches the first page only. The -1 result lets callers add 1 to get index 0.
                return index // 找到匹配的元素，返回其索引
            }
        }
    }

    // 如果遍历完列表或列表为空，返回 -1
    return -1
}

    /**
     * 创建默认表单配置
     */
    private fun createDefaultConfig(): FormConfig {
    // clearCycle 1 and clientCount 1 make refreshCountText show entry 6 from the start. The time
    // window runs from now to seven days later.
    return FormConfig().apply {
        // 设置基本信息
        wxOnly = false
        openCover = false
        clearCycle = 1
        clientCount = 1
        timeLimitInDay = null

        // 设置时间限制
        val currentTime = System.currentTimeMillis()
        timeLimitStart = currentTime
        timeLimitEnd = currentTime + 1000 * 60 * 60 * 24 * 7 // 7天
    }}

    /**
     * 获取第一页的 ID
     *
     * @return 如果第一页或其ID不存在，则返回 null
     */
    private fun getPageId(): Long? {
    // 安全地获取第一页，并直接访问其 id
    return pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.id
}

    /**
     * Converts the scene id string set by showPunchInScene. It is null until a scene has been
     * received.
     */
    private fun getSceneId(): Long? {
    // 使用安全调用操作符 ?. 安全地访问 id，如果 scene 或 id 为 null，则直接返回 null
    return scene?.id?.toLong()
}
/**
 * Rebuilt by refreshOptionCount for the score element. Position i is the label for a minimum of i
 * choices, and position 0 means no minimum.
 */
private val optionLabels = mutableListOf<String>()
/**
 * Keyed by element identity, so two distinct elements with equal fields keep separate entries.
 * Each value is the content produced by the last encoding in saveForm.
 */
private val encodedContents = IdentityHashMap<ElementBean, String?>()
}
