package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import anim.AnimConfig
import cloud.CloudTask
import cloud.CloudUploadTask
import app.editor.listener.ElementActionListener
import app.imagecrop.ImageMogrParams
import app.res4.AnimRes
import app.router.RouterUtils
import app.util.Base64Util
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.JsonUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.form.add.FormNewAddWidgetDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.smsverification.SmsVerificationWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.H5ImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SegmentTabLayout
import editor.widget.WidgetHost
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener,
    ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {
    private var selectedWidget: BaseWidget? = null
    private lateinit var rvWidgets: RecyclerView
    private var toolbarView: View? = null
    private var headerView: View? = null
    private lateinit var stl: SegmentTabLayout

    private var widgets = ArrayList<FormWidget>()
    private var widgetAdapter: WidgetAdapter? = null
    private var currentWidget: FormWidget? = null
    private var selectedElement: ElementBean? = null
    private var serviceElement: ElementBean? = null
    private var selectedIndex = -1
    private var pendingIndex = -1

    private var addWidgetDialog: FormNewAddWidgetDialogFragment? = null

    private lateinit var pageWidget: H5PageWidget

    private var pageList: PageListBean? = null

    private var lastSaveTime: Long = 0L

    private var presenter2: AnimConfig? = null
    private var canTouchScroll = true

    companion object

    /**
     * 将短信验证控件替换为手机号输入框
     */
    private fun replaceWithPhoneInput() {
        val inputElement = findInputElement(widgets)
        for (index in widgets.indices) {
            val widget = widgets[index]

            when (widget) {
                is SmsVerificationWidget -> {
                    // Only the first SMS verification widget is converted; the method returns
                    // after it, so any later ones stay unchanged.
                    val bean = widget.elementBean!!

                    // Retyping the same bean in place keeps its id and other settings; only type,
                    // labels and placeholder are switched to the phone input.
                    bean.type = "502"
                    bean.name = "手机输入框"
                    bean.title = "请填写手机号"

                    bean.properties?.let {
                        it.placeholder = "请填写手机号"
                        it.formRelevant?.title?.content = "手机号"
                    }

                    // Copies the text colour of the input element found in the list so the new
                    // phone field matches the other inputs; the colour stays unchanged when none
                    // is found.
                    inputElement?.css?.let { css ->
                        bean.css?.color = css.color
                    }

                    val newWidget = createFormWidget(bean)

                    if (newWidget != null) {
                        widgets[index] = newWidget
                        currentWidget = newWidget

                        // On tab 1 the new widget is retried 300 ms later, once the list has been
                        // refreshed.
                        if (stl.currentTab == 1) {
                            ViewUtils.postDelayed(300) {
                                onWidgetLpRetry(widget = newWidget)
                            }
                        }
                    }
                    // Selection moves to the replaced row even when no new widget could be
                    // created, so the row at this index is always redrawn.
                    selectedIndex = index
                    pendingIndex = index
                    widgetAdapter?.notifyDataSetChanged()
                    rvWidgets.scrollToPosition(index)
                    return
                }
            }
        }
    }

    /**
     * 上传本地图片
     */
    private fun uploadLocalImages() {
        // Touch scrolling stays off until the upload either starts or is cancelled; both callbacks
        // turn it back on.
        canTouchScroll = false
        var task: CloudUploadTask? = null
        pageList?.let { pageList1 ->
            showLoadingWithMsg("正在上传图片\n请稍等")
            task = CloudUploadTask(pageList1.list, object : CloudTaskListener {
                override fun onStarted() {
                    // Only image elements of type "4" or "lpHeadFigure" still marked as local get
                    // crop parameters here; clearing localImage afterwards keeps a second run from
                    // appending them again.
                    pageList1.list.map { it.elements }.flatMap {
                        it
                    }.filter { (it.type == "4" || it.type == "lpHeadFigure") }.filter {
                        // A failure while reading the flag counts as not local, so one bad element
                        // cannot stop the others.
                        try {
                            it.localImage == true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    }.forEach {
                        // originSrc keeps the bare address, and src and lpCoverImageSrc are built
                        // from it with a region crop and a square crop query.
                        it.properties.originSrc = it.properties.src
                        it.imageInfo.takeIf { it is ImageInfo }?.let { info ->
                            it.properties.src = it.properties.originSrc + "?" + FormImageWidget.getRegionCropUrl(info as ImageInfo)
                            it.properties.lpCoverImageSrc = it.properties.originSrc + "?" + FormImageWidget.getSquareCropUrl(info as ImageInfo)
                        }
                        it.localImage = null
                    }
                    moveUpWidget()
                    setCanTouchScroll(true)
                }

                override fun onStatusChanged(status: Int) {
                }

                override fun onCancelled() {
                    setCanTouchScroll(true)
                    ViewUtils.showToast("上传图片失败请点击重试")
                    dismissLoading()
                }
            })
            task?.start()
        }
    }

    private fun clearTempBean() {
        serviceElement = null
        updateFloatViews()
    }

    private fun countHeadFigures(): Int {
        return widgets.count { widget ->
            val bean = widget.elementBean
            bean?.type == "4"
        }
    }

    private fun getFirstTextContent(): String {
        var text = ""
        for (widget in widgets) {
            if (widget.type == "7") {
                val bean = widget.elementBean
                if (bean != null && !TextUtils.isEmpty(bean.content)) {
                    text = StringUtils.getAndroidText(bean.content)
                    break
                }
            }
        }
        return text
    }

    private fun applyLocalImage(
        bean: ElementBean,
        data: Intent,
        resId: String,
        copyrightGoodsInfo: CopyrightGoodsInfo?
    ) {
        try {
            val imageInfo = ImageInfo()
            imageInfo.path = resId
            imageInfo.url = imageInfo.path
            imageInfo.left = 0
            imageInfo.top = 0
            imageInfo.width = data.getIntExtra("image_width", 0)
            imageInfo.height = data.getIntExtra("image_height", 0)

            bean.imageInfo = imageInfo

            // Height follows the image ratio over the width left after padding. For example, width
            // 320 with 10 px on each side gives 300, and a ratio of 1.5 gives height 200. A
            // missing width falls back to 320.
            val width = bean.css?.width ?: 320
            val leftInset = NumberParser.parsePixels(bean.css?.paddingLeft)
            val rightInset = NumberParser.parsePixels(bean.css?.paddingRight)
            val contentWidth = width - leftInset.toInt() - rightInset.toInt()
            val height = (contentWidth / imageInfo.widthHeightRatio).toInt()

            val css = bean.css
            css.width = width
            css.height = height

            bean.properties.src = imageInfo.path
            bean.properties.originSrc = imageInfo.path

            val imgStyle = bean.properties.imgStyle
            imgStyle.width = contentWidth
            imgStyle.height = height
            imgStyle.marginLeft = 0
            imgStyle.marginTop = 0
            bean.properties.src =
                bean.properties.originSrc + "?" + LongPageImageView.cropUrl(imageInfo)
            bean.properties.lpCoverImageSrc =
                bean.properties.originSrc + "?" + LongPageImageView.squareCropUrl(imageInfo)
            bean.properties.goodsInfo = copyrightGoodsInfo
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun applyImageWidgetResult(data: Intent, isCrop: Boolean = false) {
        (selectedWidget as? H5ImageWidget)?.let { widget ->
            val oldElement = widget.getElement() ?: return
            // A cropped result takes back the original source path, so the crop parameters always
            // apply to the uncropped image.
            val newInfo = if (isCrop) {
                (data.getSerializableExtra("image_info") as ImageInfo).apply {
                    path = oldElement.properties.originSrc
                }
            } else {
                ImageInfo().apply {
                    path = data.getStringExtra("path")
                    url = path
                    left = 0
                    top = 0
                    width = data.getIntExtra("image_width", 0)
                    height = data.getIntExtra("image_height", 0)
                }
            }
            try {
                val bean = widget.getElement()!!
                bean.imageInfo = newInfo
                if (newInfo.isLocal) {
                    bean.properties.src = newInfo.path
                    bean.properties.imgSrc = newInfo.path
                }

                val width = bean.css?.width ?: 320
                val leftInset = NumberParser.parsePixels(bean.css?.paddingLeft)
                val rightInset = NumberParser.parsePixels(bean.css?.paddingRight)
                val contentWidth = width - leftInset.toInt() - rightInset.toInt()
                val height = (contentWidth / newInfo.widthHeightRatio).toInt()

                val css = bean.css
                css.width = width
                css.height = height

                bean.properties.src = newInfo.path
                bean.properties.originSrc = newInfo.path

                val imgStyle = bean.properties.imgStyle
                imgStyle.width = contentWidth
                imgStyle.height = height
                imgStyle.marginLeft = 0
                imgStyle.marginTop = 0
                // Local files are uploaded first through CoverSrcQueryCallback; remote images get
                // their crop and square-crop queries at once.
                if (newInfo.isLocal) {
                    var task: CloudTask? = null
                    task = CloudTask(bean, CoverSrcQueryCallback(bean, newInfo))
                    task.start()
                } else {
                    bean.properties.src = bean.properties.originSrc + "?" + ImageMogrParams.cropRegionParams(newInfo)
                    bean.properties.lpCoverImageSrc = bean.properties.originSrc + "?" + ImageMogrParams.squareCropParams(newInfo)
                }
                widget.updateElement(bean, 1, false)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun findStartButtonWidget(): BaseWidget? {
        for (childIndex in 0..pageWidget.childCount) {
            val child = pageWidget.getChildAt(childIndex)
            if (child is BaseWidget) {
                if (child.getElement()?.type == "startBtn") {
                    return child
                }
            }
        }
        return null
    }

    private fun applyCoverImage(
        bean: ElementBean,
        data: Intent,
        resId: String,
        copyrightGoodsInfo: CopyrightGoodsInfo?
    ) {
        try {
            val w = JsonUtils.dpToPx(bean.css.width)
            val h = JsonUtils.dpToPx(bean.css.height)
            val imgW = data.getIntExtra("image_width", 0)
            val imgH = data.getIntExtra("image_height", 0)
            // Scaling by the smaller of the two ratios makes the image cover the whole box, and
            // the other axis overflows. For a 300x200 px box and a 900x900 image, the rate is 3,
            // the result is 300x300 and marginTop is -50 px, converted to dp.
            val wRate = imgW.toFloat() / w
            val hRate = imgH.toFloat() / h
            val rate: Float = if (wRate < hRate) {
                wRate
            } else {
                hRate
            }

            val resW = (imgW / rate).toInt()
            val resH = (imgH / rate).toInt()

            bean.properties.src = resId
            if (bean.properties.imgStyle == null) {
                bean.properties.imgStyle = ImgStyleBean()
            }
            bean.properties.imgStyle.width = JsonUtils.pxToDp(resW)
            bean.properties.imgStyle.height = JsonUtils.pxToDp(resH)
            bean.properties.imgStyle.marginLeft = 0
            bean.properties.imgStyle.marginTop = 0

            // The overflowing axis is centred with a negative margin of half the excess.
            if (wRate < hRate) {
                val moveLen = (resH - h) / 2
                bean.properties.imgStyle.marginTop = -JsonUtils.pxToDp(moveLen)
            } else {
                val moveLen = (resW - w) / 2
                bean.properties.imgStyle.marginLeft = -JsonUtils.pxToDp(moveLen)
            }
            bean.properties.goodsInfo = copyrightGoodsInfo
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun findTriggerGroup(id: Long?): TriggerGroupBean? {
        // Returns null for a null id or an empty page list. Only the first page's trigger groups
        // are searched.
        if (id == null || pageList?.list.isNullOrEmpty()) {
            return null
        }
        return pageList?.list?.getOrNull(0)?.properties?.triggerGroup?.find {
            it?.sourceId == id
        }
    }

    private fun openLongPicturePicker(widget: FormWidget) {
        // Only image widgets open the long-picture picker; its result comes back under request
        // code 107.
        if (widget is FormImageWidget) {
            RouterUtils.buildPostcard("/materials/picture/select")
                .withString("select_type", "long_page_picture")
                .withString("from_editor_type", "form")
                .withInt("product_type", 11)
                .navigation(this@FormEditorActivity, 107)
            overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
        }
    }

    private fun openPicturePicker() {
        RouterUtils.buildPostcard("/materials/picture/select")
            .withInt("file_type", 4)
            .withBoolean("should_compress", true)
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this@FormEditorActivity, 892)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun setEvaluateJson(jsonStr: String, bean: ElementBean) {
        try {
            // An empty string returns early and leaves the current evaluate value as it was.
            if (StringUtils.isEmpty(jsonStr)) {
                return
            }
            val jsonObject = JSONObject(jsonStr)
            // Missing keys get defaults, and keys already present are never overwritten.
            if (!jsonObject.has("showScoreAndAnswer")) {
                jsonObject.put("showScoreAndAnswer", false)
            }
            if (!jsonObject.has("type")) {
                jsonObject.put("type", 2)
            }
            if (!jsonObject.has("score")) {
                jsonObject.put("score", 0)
            }
            if (!jsonObject.has("answers")) {
                jsonObject.put("answers", JSONArray())
            }
            if (!jsonObject.has("answerKeys")) {
                jsonObject.put("answerKeys", "")
            }
            if (!jsonObject.has("isOptionRandom")) {
                jsonObject.put("isOptionRandom", false)
            }
            if (!jsonObject.has("isOptionFixed")) {
                jsonObject.put("isOptionFixed", false)
            }

            // The JSON is URL-encoded first and then Base64-encoded. If parsing fails, the
            // exception is only printed and evaluate is not touched.
            val url = URLEncoder.encode(jsonObject.toString(), "UTF-8")
            val evaluateJson = Base64Util.encodeBase64(url)
            bean.properties?.formRelevant?.evaluate = evaluateJson
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
