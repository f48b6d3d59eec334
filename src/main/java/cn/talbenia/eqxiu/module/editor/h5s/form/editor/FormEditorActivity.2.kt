package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.JsonUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.buildDialog
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.FormScoreEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.select.FormSelectEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.smsverification.EditorSmsVerificationEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.sponsor.FormSponsorEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.video.FormVideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormEditorVoteStatisticsActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.editor.CrashReport2
import form.element.FormWidgetFactory
import app.editor.listener.ElementActionListener
import org.json.JSONObject
import app.res4.AnimRes
import app.router.RouterUtils
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import editor.widget.WidgetHost

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(),
    FormEditorView,
    View.OnClickListener,
    ElementActionListener,
    WidgetHost,
    FloatMenu.MenuActionListener {

    private lateinit var llFormEditorParent: View
    private lateinit var rvWidgets: RecyclerView
    private var widgets = ArrayList<FormWidget>()

    private lateinit var lpl: LongPageLayout
    private lateinit var pageWidget: H5PageWidget
    private var selectedWidget: BaseWidget? = null
    private var selectedElement: ElementBean? = null

    private var pendingIndex = -1
    private val elements = ArrayList<ElementBean>()
    private var currentWidget: FormWidget? = null

    // 当前面板稳定高度：0(无) / BOTTOM_BAR_HEIGHT / EXPANDED_HEIGHT(展开态)
    private var panelState: Int = 0

    private fun hasWidgetOfType(type: String): Boolean = widgets.any { it.type == type }




    private fun openWidgetEditor(widget: FormWidget) {
        // Types not listed here do nothing when tapped. "group" clears the widget instead of
        // opening an editor.
        when (widget.type) {
            "6" -> openSubmitEditor(widget)
            "7" -> openTextEditor(widget)
            "sponsor" -> openSponsorEditor(widget)
            "lpHeadFormTitle" -> openTextEditor(widget)
            "eqxShop" -> openCommodityEditor(widget)
            "textVote" -> openVoteEditor(widget)
            "imageVote" -> openVoteEditor(widget)
            "buyerRemark" -> openFormEditor(widget)
            "voteCountdown" -> openVoteCountdownEditor(widget)
            "buyerName" -> openFormEditor(widget)
            "4" -> openImagePicker(widget)
            "c" -> openSelectEditor(widget)
            "o" -> openVideoSelector(widget)
            "r" -> openSelectEditor(widget)
            "z" -> openSelectEditor(widget)
            "12" -> openSmsVerificationEditor(widget)
            "group" -> onWidgetCleared(widget)
            "score" -> openScoreEditor(widget)
            "buyerPhone" -> openFormEditor(widget)
            "lpHeadFigure" -> openImagePicker(widget)
            "voteStatistic" -> openVoteStatisticsEditor(widget)
            "lpHeadFormDes" -> openTextEditor(widget)
            "uploadNew" -> openUpFileEditor(widget)
            "videoVote" -> openVideoVoteEditor(widget)
            "scoreCheckbox" -> openSelectEditor(widget)
            "buyerAddress" -> openFormEditor(widget)
            "scoreRadio" -> openSelectEditor(widget)
            "501", "502", "503", "504", "505", "506", "507", "508" -> openFormEditor(widget)
            "5201", "5202", "5203" -> openDefaultEditor(widget)
            "5204" -> openSelectEditor(widget)
            "5205" -> openDefaultEditor(widget)
            "5206" -> openSelectEditor(widget)
            "5208" -> openSelectEditor(widget)
            "5209" -> openFormEditor(widget)
            "5210", "5211" -> openBlankEditor(widget)
            "5213", "5214" -> openBlankEditor(widget)
            "5215" -> openSelectEditor(widget)
        }
    }



    private fun addVideoElement(intent: Intent) {
        val videoInfo = intent.getSerializableExtra("video_info") as VideoInfo?
        if (!StringUtils.isEmpty(videoInfo?.path)) {
            val widgetBean = FormWidgetFactory.createElement(FormWidgetType.TYPE_INTERACTIVE_VIDEO)
            getCurrentSceneId()?.let { widgetBean.sceneId = it }
            getCurrentPageId()?.let { widgetBean.pageId = it }
            widgetBean.src = FileUrlUtil.resolveServerUrl(videoInfo?.path)
            val properties = widgetBean.properties
            properties.coverImg = PictureUtil.toCutUrl(videoInfo?.thumbPath)
            properties.anim = getWidgetAnimations(currentWidget)
            addElement(widgetBean)
            // pendingIndex moves only when a video was actually added. An empty or missing path
            // leaves both the elements and the index unchanged.
            pendingIndex++
        }
    }

    private fun applyVideoInfo(intent: Intent) {
        // This cast fails if the result carries no video_info extra. Only a FormVideoWidget that
        // already has an element bean takes the video.
        val videoInfo = intent.getSerializableExtra("video_info") as VideoInfo
        val widget = currentWidget
        if (widget == null) return else {
            if (widget !is FormVideoWidget) return
            if (widget.elementBean == null) return
            widget.bindVideo(videoInfo)
        }
    }

    // ---- 展开面板 ----

    private fun setPanelState(state: Int) {
        // 处于展开态时，状态 1 退回到 BOTTOM_BAR_HEIGHT
        if (state == 1 && panelState == EXPANDED_HEIGHT) {
            // panelState stores a pixel height, not a state code, so the next animation starts
            // from the height this one ends at.
            animatePanelHeight(panelState, BOTTOM_BAR_HEIGHT)
            panelState = BOTTOM_BAR_HEIGHT
            return
        }
        // Values other than 1 and 2 never reach this method, so this check only filters
        // out-of-range state codes. While collapsed or at the bottom bar, state 1 targets
        // BOTTOM_BAR_HEIGHT and state 2 targets EXPANDED_HEIGHT.
        if (!isNearBottom(state)) return
        val targetHeight = when (state) {
            2 -> EXPANDED_HEIGHT
            else -> BOTTOM_BAR_HEIGHT
        }
        // Skipping equal heights avoids restarting a 300 ms animation that would not move
        // anything.
        if (panelState != targetHeight) {
            animatePanelHeight(panelState, targetHeight)
            panelState = targetHeight
        }
    }

    private fun collapsePanel() {
        // Collapsing while already collapsed is a no-op, so it never animates from 0 to 0.
        if (panelState == 0) return
        animatePanelHeight(panelState, 0)
        panelState = 0
    }

    private fun onPanelStateChanged(state: Int) {
        // Codes 1 and 2 resize the panel, and any other code collapses it to 0.
        when (state) {
            1, 2 ->
                setPanelState(state)
            else -> collapsePanel()
        }
    }

    private fun animatePanelHeight(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        // Each animation frame is handed on as it happens, while panelState already holds the
        // target before the animation ends.
        animator.addUpdateListener { onPanelAnimationUpdate(it) }
        animator.duration = 300
        animator.start()
    }

    // ---- 图片 ----

    private fun openImagePicker(widget: FormWidget) {
        // Only image widgets can open the picker. Its result comes back under request code 104.
        if (widget !is FormImageWidget) return
        val postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withBoolean("should_compress", true)
        postcard.withInt("product_type", 11)
        postcard.navigation(this, 104)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    // ---- 背景色 ----

    private fun applyBackgroundColor() {
        val properties = selectedElement?.properties ?: return
        val bgColor = properties.bgColor ?: return
        if (TextUtils.isEmpty(bgColor)) return
        // A parsed value of 0 is treated as "no colour", so fully transparent black is never
        // applied either.
        if (ColorUtils.parseColor(bgColor) == 0) return
        rvWidgets.setBackgroundColor(ColorUtils.parseColor(bgColor))
        llFormEditorParent.setBackgroundColor(ColorUtils.parseColor(bgColor))
    }

    private fun applyFontToElement(font: Font) {
        val element = selectedWidget?.element ?: return
        // Missing properties and words lists are created first, so the unchecked accesses below
        // cannot fail.
        if (element.properties == null) {
            element.properties = PropertiesBean()
        }
        if (element.properties!!.words == null) {
            element.properties!!.words = ArrayList()
        }
        val goodsInfo = CopyrightGoodsFactory.toFontGoods(2, font)
        // Any fonts already recorded are replaced, so words holds only this one font entry
        // afterwards.
        element.properties!!.words!!.clear()
        element.properties!!.words!!.add(GoodsInfoWrapper(goodsInfo))
    }

    // ---- 编辑器跳转 ----

    private fun openScoreEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormScoreEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            // Request code 122 is shared by the score, SMS verification and vote statistics
            // editors, so their results are handled by the same code path.
            startActivityForResult(intent, 122)
        }
    }

    private fun openSelectEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormSelectEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            // Every select-style type (c, r, z, scoreRadio, scoreCheckbox and several 52xx types)
            // returns under request code 152.
            startActivityForResult(intent, 152)
        }
    }

    private fun openSmsVerificationEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, EditorSmsVerificationEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 122)
        }
    }

    private fun openSponsorEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormSponsorEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 123)
        }
    }

    private fun openVoteStatisticsEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormEditorVoteStatisticsActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 122)
        }
    }

    // ---- 展示已有的页面中的元素 ----

    private fun showPage(pageBean: PageBean) {
        lpl.scrollTo(0, 0)
        var height = 554
        val properties = pageBean.properties
        val pages = properties?.pages
        if (pages != null) {
            try {
                val cover = JSONObject(pages).optJSONObject("cover")
                // A missing cover or a height of 0 or less falls back to 554 dp. A parse failure
                // is caught and also keeps 554.
                height = if (cover != null) cover.optInt("height") else 0
                if (height <= 0) {
                    height = 554
                }
            } catch (ignored: Exception) {
            }
        }
        // The cover height is in dp and the page height is subtracted in pixels. For example, 554
        // dp on a 3x screen is 1662 px, so an 1100 px page gets a bottom border of 562.
        val bottomBorder = JsonUtils.dpToPx(height) - CrashReport2.pageHeight
        lpl.setBottomBorder(bottomBorder)
        lpl.canTouchScroll = true

        // The page is rebuilt from the elements list, not from pageBean.elements, so only elements
        // added to that list are shown.
        val newPage = PageBean()
        newPage.elements = elements
        newPage.longPage = height
        pageWidget.pageBean = newPage
        pageWidget.reloadPage()
        pageWidget.currentPage = true
    }

    // ---- 移除 ----

    private fun handleRemove(widget: FormWidget) {
        // The last remaining widget cannot be removed. Only a toast is shown, and no dialog opens.
        if (widgets.size == 1) {
            ViewUtils.showToast("最少要保留一条哦")
            return
        }
        var message = "确定删除此组件？"
        // Form-type widgets get a stronger warning because deleting them also deletes data already
        // collected.
        if (FormInfoConverter.isFormType(widget.type)) {
            message = "删除此组件后，已收集的数据也将被删除"
        }
        buildDialog(RemoveDialogBuilder(message, this, widget))
            .show(supportFragmentManager, EqxiuCommonDialog.dialogTag())
    }

    private fun handleRemoveCoverWidget(widget: BaseWidget) {
        buildDialog(CoverWidgetDialogBuilder("确定删除此组件？", this, widget))
            .show(
                supportFragmentManager,
                EqxiuCommonDialog.dialogTag()
            )
    }

    private fun handleRemoveCustomer() {
        buildDialog(CustomerDialogBuilder("确定删除客服组件？", this))
            .show(
                supportFragmentManager,
                EqxiuCommonDialog.dialogTag()
            )
    }

    companion object {
        /**
         * These pixel sizes are computed once and shared by every instance.
         */
        private var BOTTOM_BAR_HEIGHT = ViewUtils.dpToPx(36)
        private var EXPANDED_HEIGHT = ViewUtils.dpToPx(106)
    }
}
