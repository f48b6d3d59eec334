package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res4.AnimRes
import app.res4.LayoutIds
import util.ColorUtils
import app.util.JsonUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.h5s.CheckVotingRankingBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import form.element.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import com.alibaba.android.arouter.facade.annotation.Route
import editor.widget.WidgetHost
import anim.AnimConfig
import java.util.ArrayList
import app.editor.listener.ElementActionListener

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView,
    View.OnClickListener,
    ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    companion object {
        /**
         * Separate request codes tell apart results from cropping a widget image and from editing
         * the selected image.
         */
        private const val REQ_CROP_PHOTO = 108
        private const val REQ_IMAGE_SELECT = 261

        /**
         * Base title font size; the height offsets in createFormElement are measured from it.
         */
        private const val DEFAULT_FONT_SIZE = 14

        private const val HINT_SHOWN_KEY = "lp_editor_hint_shown"

        private const val DELAY_SHOW_HINT = 300L
    }

    private lateinit var rvWidgets: RecyclerView
    private var pendingIndex = -1
    private lateinit var nameTextView: TextView
    private lateinit var rankingView: TextView

    private lateinit var rlService: RelativeLayout
    private var selectedWidget: BaseWidget? = null
    private var selectedIndex = -1
    private var widgets = ArrayList<FormWidget>()

    private lateinit var llFloatMenu: View
    private var toolbarView: View? = null

    private lateinit var actionLayout: LinearLayout

    private var presenter2: AnimConfig? = null
    private lateinit var formMenuText: FormTextMenu
    private var serviceElement: ElementBean? = null  // 客服元素
    private var formConfig: FormConfig? = null
    private var widgetAdapter: WidgetAdapter? = null
    private var currentWidget: FormWidget? = null

    private var elementsJson: String? = null
    private var pageList: PageListBean? = null

    private fun createFormElement(type: FormWidgetType, widget: FormWidget): ElementBean {
        val element = FormWidgetFactory.createElement(type)
        element.properties.anim = getWidgetAnimations(widget)
        // Sponsor elements take their text colour from the form style's content colour.
        if (element.type == "sponsor") {
            val css = element.css
            getFormStyle()?.content?.let {
                css.color = it.color
            }
        }

        // 设置表单风格
        if (FormInfoConverter.isFormType(element.type)) {
            // 边框样式
            val css = element.css
            getFormStyle()?.let {
                it.border?.let {
                    css.borderColor = it.borderColor
                    css.borderStyle = it.borderStyle
                    css.borderWidth = it.borderWidth
                    css.borderRadius = it.borderRadius
                }
                // Only core form types take the input text and background colours. Other form
                // types get just the border.
                if (FormInfoConverter.isCoreFormType(element.type)) {
                    it.input?.let {
                        css.color = it.color
                        css.backgroundColor = it.backgroundColor
                    }
                }
            }

            // Set only inside the title-style branch. It is read below to resize the outer
            // element.
            var titleFontSize = 0
            // 题目设置
            element.properties.formRelevant?.title?.let {
                it.css?.let {
                    val css = it
                    getFormStyle()?.title?.let {
                        css.color = it.color
                        if (!StringUtils.isEmpty(it.fontSize)) {
                            css.fontSize = it.fontSize
                        }
                        css.fontWeight = it.fontWeight
                        titleFontSize = FormInfoConverter.parseIntPx(css.fontSize)
                        if (titleFontSize > 0) {
                            // 多出来的像素进行拆分到高度之中
                            css.height = (css.height + (titleFontSize - DEFAULT_FONT_SIZE) * 1.4).toInt() + 1
                        }
                    }
                }
            }
            // 题目字体大小导致位置偏移，单行为14*1.4
            if (titleFontSize > 0) {
                element.css.height = (element.css.height + (titleFontSize - DEFAULT_FONT_SIZE) * 1.4).toInt() + 1
            }
        }
        return element
    }

    /**
     * 删除与该元素关联的触发事件
     */
    private fun removeTriggerGroups(id: Long?) {
        if (id == null) return
        // An empty or missing page list leaves the trigger groups untouched.
        pageList?.list?.takeIf { it.size > 0 }?.get(0)?.properties?.triggerGroup?.let {
            // Uses the iterator's remove so entries can be dropped while iterating without a
            // ConcurrentModificationException.
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val trigger = iterator.next()
                // A trigger is dropped when the element is either its source or its target. Only
                // the first page's trigger groups are searched.
                if ((trigger != null && id == trigger.sourceId) || (trigger != null && id == trigger.targetId)) {
                    iterator.remove()
                }
            }
        }
    }

    // 根据排名、报名和客服状态更新悬浮按钮的显示
    private fun refreshFloatButtons() {
        rankingView.visibility = if (EditorState.isLoaded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        nameTextView.visibility = if (EditorState.isDirty) {
            View.VISIBLE
        } else {
            View.GONE
        }

        rlService.visibility = if (serviceElement != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The container is hidden only when ranking, sign-up and customer service are all hidden.
        if (!EditorState.isLoaded && !EditorState.isDirty && serviceElement == null)
            actionLayout.visibility = View.GONE
        else
            actionLayout.visibility = View.VISIBLE
    }

    /**
     * 图片编辑
     */
    private fun cropSelectedImage() {
        val properties = selectedWidget?.element?.properties ?: return
        val photoPath = properties.originSrc

        // Without an originSrc there is nothing to crop, so nothing starts.
        if (TextUtils.isEmpty(photoPath)) return
        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("path", photoPath)
        intent.putExtra("type", 2)
        startActivityForResult(intent, REQ_IMAGE_SELECT)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun removeWidget(widget: FormWidget) {
        widgets.remove(widget)
        widgetAdapter?.notifyItemRemoved(pendingIndex)
        removeTriggerGroups(widget.elementBean?.id)
        llFloatMenu.visibility = View.GONE
        if (formMenuText.visibility == View.VISIBLE) {
            formMenuText.hide()
            refreshFloatButtons()
        }
        // With no widgets left, pendingIndex goes back to -1.
        if (widgets.isEmpty()) {
            pendingIndex = -1
        }
    }

    private fun updateElementsJson() {
        pageList?.list?.takeIf { it.size > 0 }?.get(0)?.elements?.let {
            elementsJson = JsonUtils.toJson(it)
        }
    }

    private fun cropWidgetImage(widget: FormWidget) {
        if (widget !is FormImageWidget) return
        // 进入裁剪
        if (!widget.hasImageSrc()) {
            ViewUtils.showToast("请先双击添加图片 \n点击换图直接拉起相册添加图片")
        } else {
            val intent = Intent(this, CropImageActivity::class.java)
            val imageBean = widget.elementBean!!
            val originSrc = imageBean.properties.originSrc
            // Local files are passed as they are. Other sources go through FileUrlUtil.resolveUrl
            // first.
            if (FileUrlUtil.isLocalStoragePath(originSrc)) {
                intent.putExtra("path", originSrc)
            } else {
                intent.putExtra("path", FileUrlUtil.resolveUrl(originSrc))
            }
            intent.putExtra("type", 2)
            startActivityForResult(intent, REQ_CROP_PHOTO)
        }
    }

    private fun bindElements(list: List<ElementBean>) {
        for (element in list) {
            // Type "12" elements are rewritten as phone inputs ("502") before widgets are built,
            // so the widgets and the stored JSON see the new type.
            if ("12" == element.type) {
                element.type = "502"
                element.name = "手机输入框"
                element.title = "请填写手机号"
                element.properties?.let {
                    it.placeholder = "请填写手机号"

                    it.formRelevant?.title?.content = "手机号"
                }

                // 设置问题色
                var color: String? = null
                element.properties?.ownerCss?.let {
                    color = it.color
                }
                // The element colour is overwritten only when ownerCss supplies a non-empty
                // colour.
                if (!TextUtils.isEmpty(color)) {
                    element.css?.color = color
                }
            }
        }

        // Cleared first so a border image from earlier data does not survive when the first page
        // has none.
        borderSource = null
        pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.properties?.formStyle?.compBorderImage?.let {
            borderSource = it.borderSource
        }

        buildWidgets(list)
        // 记录元素json
        elementsJson = JsonUtils.toJson(list)
        applyBackgroundColor()
        refreshFloatButtons()
        updateCustomerServiceIcon()
        // The adapter is created once. Later calls only refresh it, because it holds the same
        // widgets list.
        widgetAdapter?.run {
            notifyDataSetChanged()
        } ?: run {
            widgetAdapter = WidgetAdapter(LayoutIds.lp_item_widget_holder, widgets).also {
                rvWidgets.adapter = it
            }
        }
        ViewUtils.postDelayed(DELAY_SHOW_HINT) { showEditorHintIfNeeded(this) }
    }

    private fun applyVotingSettings() {
        refreshFloatButtons()
        var checkVotingRanking = pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingRanking
        // 排名处理
        if (checkVotingRanking == null) {
            pageList?.list?.let {
                it[0]
            }?.properties?.checkVotingRanking = CheckVotingRankingBean()
        }

        // 报名处理
        val checkVotingSignUp = pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingSignUp
        // Same for sign-up: created if absent before its allow and colour are set.
        if (checkVotingSignUp == null) {
            pageList?.list?.let {
                it[0]
            }?.properties?.checkVotingSignUp = CheckVotingRankingBean()
        }

        // 微信通知、投票次数设置
        pageList?.list?.let {
            it[0]
        }?.properties?.let {
            it.wxNotice = EditorState.isSaved
            it.voteTimes = EditorState.selectedIndex
        }

        checkVotingRanking = pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingRanking
        checkVotingRanking?.let {
            it.allow = EditorState.isLoaded
            it.color = EditorState.themeColor
            val color: Int = ColorUtils.parseColor(it.color)
            (rankingView.background as GradientDrawable).setColor(color)
        }

        pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingSignUp?.let {
            it.allow = EditorState.isDirty
            // The sign-up colour changes only when an accent colour is set; otherwise the stored
            // colour is kept and parsed.
            EditorState.accentColor?.let { accentColor ->
                it.color = accentColor
            }
            val color: Int = ColorUtils.parseColor(it.color)
            (nameTextView.background as GradientDrawable).setColor(color)
        }
    }

    /**
     * 裁剪当前组件的图片
     */
    private fun cropCurrentWidgetImage() {
        currentWidget?.let { cropWidgetImage(it) }
    }

    private fun setVoteEnrollmentTime(start: Long?, end: Long?) {
        // Creates the config and its vote setting on demand, so the times below always have a
        // target.
        if (formConfig == null) {
            formConfig = createFormConfig()
        }

        if (formConfig?.voteEnrollmentSetting == null) {
            formConfig?.voteEnrollmentSetting = FormConfig.VoteEnrollmentSetting()
        }

        // A zero start or end clears both times, so a half-set range is never stored.
        if ((start != null && start == 0L) || (end != null && end == 0L)) {
            formConfig?.voteEnrollmentSetting?.startTime = null
            formConfig?.voteEnrollmentSetting?.endTime = null
        } else {
            formConfig?.voteEnrollmentSetting?.startTime = start
            formConfig?.voteEnrollmentSetting?.endTime = end
        }
    }

    private fun showEditorHintIfNeeded(activity: FormEditorActivity) {
        // The flag is written after the hint is shown, so the hint appears once until preferences
        // are cleared.
        if (!PreferenceUtils.getCommBoolean(HINT_SHOWN_KEY, false)) {
            activity.showGuide()
            PreferenceUtils.putCommBoolean(HINT_SHOWN_KEY, true)
        }
    }

    private var borderSource: String? = null
}
