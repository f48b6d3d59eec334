package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.DateFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.FormBasicEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.LocationFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.ScoreFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.TimeDropDownWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.FormMultiSelectBlank
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.HorizontalSelectBlank
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.SingleBlankWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.dropdown.AddressWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.dropdown.DropDownWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.dropdown.ProvinceDropdownWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.form.InputFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.FormCommodityWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.select.SelectWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.shortanswer.ShortAnswerWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.smsverification.SmsVerificationWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.sponsor.SponsorWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.submit.SubmitWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.text.TextFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.upfile.UploadFileWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.video.VideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.videovote.FormVideoVoteWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.VoteCountDownView
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.VoteStatisticsWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import com.alibaba.android.arouter.facade.annotation.Route
import editor.widget.WidgetHost
import app.editor.listener.ElementActionListener
import task.CloudTask
import app.util.JsonUtils
import app.util.ViewUtils

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener,
    ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    private var borderSource: String? = null
    private var scene: Scene? = null

    /**
     * 操作组件集合
     */
    private var widgets: ArrayList<FormWidget> = arrayListOf()

    private val elements = arrayListOf<ElementBean>()
    private val extraElements = arrayListOf<ElementBean>()

    /**
     * 页面组件
     */
    private lateinit var pageWidget: H5PageWidget

    private var llCutImage: View? = null
    /**
     * 当前选中的组件
     */
    private var selectedWidget: BaseWidget? = null
    private var currentWidget: FormWidget? = null
    /**
     * 作品是否进行过修改
     */
    private var isNewWork = false
    private var formConfig: FormConfig? = null
    private var copyright: Copyright? = null

    companion object

    /**
     * 处理返回的图片路径，本地图片先上传再使用
     */
    private fun handleImagePath(b: Intent?) {
        val path = b?.getStringExtra("path")
        if (TextUtils.isEmpty(path)) {
            ViewUtils.showToast("图片路径有误请重试")
        } else {
            // A path under "/storage/" counts as a local file and is uploaded first. The uploaded
            // result, not the local path, is then applied. Any other path is applied as-is.
            if (path!!.startsWith("/storage/")) {
                //图片上传中...
                showLoadingWithMsg("上传图片中...")
                CloudUploader.uploadImage(path, object : UploadCallback<String>() {
                    //图片上传失败，请重试
                    override fun onFailed() {
                        // On failure only the loading dialog is closed and nothing is applied to
                        // the widget.
                        dismissLoading()
                        ViewUtils.showToast("图片上传失败请重试")
                    }

                    override fun onUploaded(s: String, total: Long) {
                        dismissLoading()
                        applyGoodsImage(b, s)
                    }
                })
            } else {
                applyGoodsImage(b, path)
            }
        }
    }

    private fun createFormWidget(bean: ElementBean): FormWidget? {
        // Cover-page beans and beans on "sub" pages get no widget. They are only kept in elements
        // or extraElements, and null is returned before any type handling.
        if (bean.pageIndex == "cover") {
            elements.add(bean)
            return null
        }

        if (bean.pageIndex != null && bean.pageIndex.startsWith("sub")) {
            extraElements.add(bean)
            return null
        }

        if (bean.type == "sponsor") {
            // The bean's css color is set before SponsorWidget is built, so the widget is created
            // with the form's content color. If there is no form style, the bean keeps its own
            // color.
            getFormStyle()?.content?.color?.let { bean.css.color = it }
        }

        return when (bean.type) {
            "lpHeadFormTitle", "lpHeadFormDes", "7" -> {
                TextFormWidget(this, bean).also {
                    // The trigger group is looked up by the bean id.
                    it.triggerGroupBean = findTriggerGroup(bean.id)
                }
            }
            "sponsor" -> SponsorWidget(this, bean, borderSource, getFormStyle()?.button)
            "eqxShop" -> FormCommodityWidget(this, bean, borderSource)
            "textVote", "imageVote" -> {
                var voteWidget = FormVoteWidget(this, bean, borderSource,
                    getFormStyle()?.content,
                    getFormStyle()?.button?.color,
                    getFormStyle()?.button?.backgroundColor)
                voteWidget
            }
            "buyerRemark", "buyerName", "buyerPhone", "501", "502", "503", "504", "505", "506", "507",
            "508", "5209" ->
                InputFormWidget(this, bean, borderSource)
            "voteCountdown" -> VoteCountDownView(this, bean)
            "4", "lpHeadFigure" -> FormImageWidget(this, bean)
            "c", "r", "scoreCheckbox", "scoreRadio", "5204", "5206", "5215" -> {
                SelectWidget(this, bean, borderSource)
            }
            "o" -> VideoWidget(this, bean)
            "z", "5208" -> DropDownWidget(this, bean, borderSource)
            "12" -> SmsVerificationWidget(this, bean, borderSource)
            "score" -> ScoreFormWidget(this, bean, borderSource)
            "voteStatistic" -> VoteStatisticsWidget(this, bean)
            "uploadNew" -> UploadFileWidget(this, bean, borderSource)
            "videoVote" -> FormVideoVoteWidget(this, bean, borderSource,
                    getFormStyle()?.content,
                    getFormStyle()?.button?.color,
                    getFormStyle()?.button?.backgroundColor)
            "buyerAddress" -> AddressWidget(this, bean, borderSource)
            "5201" -> ProvinceDropdownWidget(this, bean, borderSource)
            "5202" -> LocationFormWidget(this, bean, borderSource)
            "5203" -> DateFormWidget(this, bean, borderSource)
            "5205" -> TimeDropDownWidget(this, bean, borderSource)
            "5210" -> SingleBlankWidget(this, bean, borderSource)
            "5211" -> FormMultiSelectBlank(this, bean, borderSource)
            "5213" -> HorizontalSelectBlank(this, bean, borderSource)
            "5214" -> ShortAnswerWidget(this, bean, borderSource)
            "6" -> SubmitWidget(this, bean)
            else -> null
        }
    }

    private fun applyCopyrightMusic() {
        if (copyright == null || copyright!!.musicList == null || copyright!!.musicList.isEmpty()) {
            return
        }
        // Only the first music entry is used. If it has no replaceProduct, nothing changes.
        val replaceProduct = copyright!!.musicList[0].replaceProduct ?: return
        val bgAudio = BgMusic()
        bgAudio.id = replaceProduct.sourceId
        bgAudio.name = replaceProduct.title
        bgAudio.url = replaceProduct.path
        // The type is set before replaceProduct is serialized below, so the saved material carries
        // it.
        replaceProduct.type = "音乐"
        val scene = this.scene ?: return
        scene.bgAudio = JsonUtils.toJson(bgAudio)
        scene.updateBgAudioMaterial(JsonUtils.toJson(replaceProduct))
        presenter(this).saveScene(scene)
        // The work is marked as changed only after the scene has been sent for saving.
        isNewWork = true
    }

    private fun openBasicEditor(widget: FormWidget) {
        // Without a bean there is nothing to edit, so no editor is opened.
        if (widget.elementBean == null) return
        val intent = Intent(this, FormBasicEditorActivity::class.java)
        intent.putExtra("element_bean", widget.elementBean)
        // The result comes back with request code 122.
        startActivityForResult(intent, 122)
    }

    private fun collectElementBeans(): ArrayList<ElementBean> {
        val list = arrayListOf<ElementBean>()
        for (widget in widgets) {
            // Widgets without a bean are skipped, so the result can be shorter than widgets.
            widget.elementBean?.let { list.add(it) }
        }
        return list
    }

    private fun applyImageResult(intent: Intent) {
        val widget = currentWidget as? FormImageWidget ?: return
        val bean = widget.elementBean ?: return
        val path = intent.getStringExtra("path")
        // The result intent must carry an ImageInfo under "image_info". The cast is not a safe
        // cast.
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        bean.imageInfo = imageInfo
        val css = bean.css
        css.width = 320
        // Width is fixed at 320 and height follows the ratio, truncated. A ratio of 1.6 gives a
        // height of 200.
        css.height = (320f / imageInfo.widthHeightRatio).toInt()
        val properties = bean.properties
        properties.src = path
        properties.originSrc = path
        if (properties.imgStyle == null) {
            properties.imgStyle = ImgStyleBean()
        }
        properties.imgStyle?.apply {
            // The crop offset is reset so the image style matches the new css size.
            marginTop = 0
            marginLeft = 0
            width = 320
            height = (320f / imageInfo.widthHeightRatio).toInt()
        }
        // The selected widget's animations are carried over to the replaced image.
        properties.anim = getWidgetAnimations(currentWidget)
        widget.element = bean
        CloudTask(bean, ImageInfoSrcCallback(bean)).start()
    }

    override fun onCopyWidget() {
        // 复制元素
        selectedWidget?.copyToPageWidget(pageWidget)
        // 吸底提到最后
        val fixedBottom = findStartButtonWidget()
        // The fixed-bottom element goes to the end of elements and to the front of the page view.
        // This keeps it last and on top after a copy adds a new widget.
        if (fixedBottom != null) {
            elements.remove(fixedBottom.element)
            elements.add(fixedBottom.element)
            pageWidget.bringChildToFront(fixedBottom)
        }
        // 放置数据
        elements.forEachIndexed { index, elementBean ->
            val currentBean = elementBean
            val newIndex = index + 1
            currentBean.num = newIndex.toString()
            currentBean.arrIndex = newIndex
            currentBean.css?.let {
                it.setzIndex(newIndex)
            }
        }
    }
}
