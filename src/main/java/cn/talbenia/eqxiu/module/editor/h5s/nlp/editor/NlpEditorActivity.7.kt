package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormInfoBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBgMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBottomMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpEditWithAnimMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import com.alibaba.android.arouter.facade.annotation.Route
import dimens.EditorDimens
import app.editor.listener.ElementActionListener
import app.res4.StringIds
import util.StringUtils
import app.util.ViewUtils
import editor.widget.WidgetHost

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener, WidgetHost, View.OnClickListener, FloatMenu.MenuActionListener {
    private lateinit var bottomName: View
    private lateinit var extraView: View
    private lateinit var rlEditorContainer: RelativeLayout
    private lateinit var flEditorRoot: NlpEditorFrameLayout
    private lateinit var llDrag: View
    private lateinit var menuBg: NlpBgMenu

    private lateinit var menuBottom: NlpBottomMenu
    private lateinit var menuLinkAnim: NlpLinkMenu
    private lateinit var menuImage: NlpImageMenu
    private lateinit var menuEditWithAnim: NlpEditWithAnimMenu
    private lateinit var tvNlpEffect: TextView

    private var offsetAnimState = 0
    private var scene: Scene? = null
    private var sceneId: Long = 0L
    private var pageList: PageListBean? = null
    private val menuState = NlpMenuManager()

    private var fontReplaceList: ArrayList<FontReplaceDomain>? = ArrayList()

    private fun createFormInfos(elementBeans: List<ElementBean>): List<FormInfoBean> {
        val formInfoList: MutableList<FormInfoBean> = ArrayList()
        var num = 0
        for (elementBean in elementBeans) {
            // Counts every element, not just form ones, so num is the element's 1-based position
            // in the whole list.
            num++
            if (FormInfoConverter.isFormType(elementBean.type)) {
                val formInfo = FormInfoBean()
                formInfo.id = elementBean.id
                formInfo.pageId = elementBean.pageIdForLp
                formInfo.sceneId = elementBean.sceneIdForLp
                formInfo.fieldType = elementBean.type
                formInfo.type = elementBean.type
                formInfo.num = num
                formInfo.choices = elementBean.choices
                if (elementBean.properties != null && elementBean.properties.formRelevant != null) {
                    val formRelevant = elementBean.properties.formRelevant
                    if (formRelevant.title != null) {
                        formInfo.title = formRelevant.title.content
                    }
                }
                // Title fallback order is the formRelevant title content, then the placeholder,
                // then the element's own title.
                if (TextUtils.isEmpty(formInfo.title)) {
                    formInfo.title = elementBean.properties?.placeholder
                }
                if (TextUtils.isEmpty(formInfo.title)) {
                    formInfo.title = elementBean.title
                }
                formInfoList.add(formInfo)
            }
        }
        return formInfoList
    }

    inner class HideExportTipTask : Runnable {
        override fun run() {
            val tipView: View = getTipView(this@NlpEditorActivity)
            // Only acts while the tip is shown. Clearing the handler also drops any other pending
            // hide tasks.
            if (tipView.visibility == View.VISIBLE) {
                getTipView(this@NlpEditorActivity).visibility = View.GONE
                val tipHandler: Handler? = getTipHandler(this@NlpEditorActivity)
                tipHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    private fun initBottomMenu() {
        menuBottom.setBottomControlListener(object : NlpBottomMenu.BottomControlListener {
            override fun onSetBackground() {
                runEditRefresh(this@NlpEditorActivity)
            }

            override fun onAddElement() {
                runMenuRefresh(this@NlpEditorActivity)
            }

            override fun onBottomEffects() {
                runPageStyleReset(this@NlpEditorActivity)
            }

            override fun onAddTitle() {
                // The title request uses code 115 and the text request uses 111, which keeps the
                // two results apart.
                startActivityForResult(Intent(
                    this@NlpEditorActivity,
                    CommonTextEditActivity::class.java), 115)
            }

            override fun onAddText() {
                startActivityForResult(Intent(
                    this@NlpEditorActivity,
                    CommonTextEditActivity::class.java), 111)
            }

            override fun onAddImageText() {

            }

            override fun onAddImage() {
                setMultiSelectMode(this@NlpEditorActivity, true)
                runNodeRefresh(this@NlpEditorActivity)
            }

            override fun onMenuTop() {
                runTextRefresh(this@NlpEditorActivity)
            }

            override fun onRevoke() {
                revoke(this@NlpEditorActivity)
            }
        })
        menuState.addMenu(menuBottom)
    }

    private fun applyEffectFromIntent(intent: Intent?) {
        val effectBean = intent?.getSerializableExtra("effect") as EffectBean?
        val pageBean = pageList?.list?.get(0)
        // The page keeps its own deep copy, detached from the object read from the intent. Only
        // the first page receives the effect.
        val eqEffect = SerializationUtils.deepCopy(effectBean)

        if(pageBean == null){
            return
        }

        // Selecting the no-effect entry removes any existing effect and hides the label. Any other
        // entry creates properties if needed before storing the effect.
        if (TextUtils.equals(eqEffect?.name,"无特效")) {
            if (pageBean.hasEffect()) {
                pageBean.properties!!.effect = null
            }
            tvNlpEffect.visibility = View.GONE

        } else {
            if (pageBean.properties == null) {
                pageBean.properties = PagePropertiesBean()
            }

            pageBean.properties!!.effect = eqEffect
            tvNlpEffect.visibility =View.VISIBLE
            tvNlpEffect.text = "特效-" + eqEffect?.src?.name
        }
    }

    private fun getPageId(): Long? {
        // Returns null when there is no page list or it is empty, otherwise the id of the first
        // page.
        return if (pageList == null || pageList!!.list == null || pageList!!.list.size <= 0) null else pageList!!.list[0]?.id
    }

    private fun updatePageElements(save: Boolean = false) {
        if (pageList != null) {
            var pageExtraHeight = 0
            if (pageList!!.list != null && pageList!!.list.size > 0) {
                //update screens
                if (pageList!!.list[0]?.extend != null) {
                    if (pageList!!.list[0]?.extend?.screens == null) {
                        pageList!!.list[0]?.extend?.screens = ArrayList<ScreenBean>()
                    }
                    // Screens are rebuilt on every save as one screen tagged with the scene id and
                    // an empty compIds list.
                    pageList!!.list[0]?.extend?.screens?.clear()
                    pageList!!.list[0]?.extend?.screens?.add(ScreenBean().also {
                        it.compIds = arrayListOf()
                        it.id = getSceneId()?.toString()
                    })
                }


                pageExtraHeight = pageList!!.list[0]?.properties?.longPage ?: 0
                if (pageList!!.list[0]?.elements != null) {
                    for (elementBean in pageList!!.list[0]?.elements!!) {
                        if (elementBean != null) {
                            getSceneId()?.let {
                                elementBean.sceneId = it
                            }
                            elementBean.pageId = getPageId()
                            if (elementBean.type == LpWidgetType.TYPE_TEXT.value && elementBean.content != null) {
                                elementBean.content = StringUtils.formatTextContent(elementBean.content)
                            }
                            val top = elementBean.css?.top ?: 0
                            val height = elementBean.css?.height ?: 0
                            // Worked example: top 500, height 100 and longPage 200 give an
                            // extraHeight of 400. With no css or no longPage the missing values
                            // count as 0.
                            elementBean.properties?.extraHeight = (top + height - pageExtraHeight).toFloat()
                        }
                    }
                }
                // Forms are regenerated from the current elements, so deleted form elements drop
                // out of the page's forms.
                pageList!!.list[0]?.elements?.let { elements ->
                    pageList!!.list[0]?.forms = createFormInfos(elements)
                }
            }
            // Local images must be uploaded first, so that path runs instead of savePage here.
            if (hasLocalImage()) {
                uploadLocalImages(save)
            } else {
                savePage(save)
            }
        } else {
            dismissLoading()
            ViewUtils.showToast(StringIds.save_fail)
        }
    }

    private fun getSceneId(): Long? {
        return if (scene != null && scene?.id != null) scene?.id?.toLong() else null
    }

    private fun initEditWithAnimMenu() {
        menuEditWithAnim.editWidgetCallback = { widget -> onWidgetTransformed(this@NlpEditorActivity, widget) }
        menuEditWithAnim.widgetElementChangedCallback = { elementBean: ElementBean -> pushRevokeCopy(elementBean) }
        menuState.addMenu(menuEditWithAnim)
    }

    private fun savePage(save: Boolean, needGenCover: Boolean = false) {
        // Requires scene to be non-null. A missing or non-numeric id is sent as 0.
        presenter(this).syncAllPages(scene!!.id?.toLongOrNull() ?: 0L, pageList!!, needGenCover, save)
    }

    // Fits the 320x554 editor page into the container and centers it
    private fun initEditorSize() {
        rlEditorContainer.visibility = View.VISIBLE
        // Read after the container has been laid out. At width or height 0 the available sizes go
        // negative and so does the scale.
        val width = rlEditorContainer.width
        val height = rlEditorContainer.height
        val topMargin = ViewUtils.dpToPx(20)
        val bottomMargin = ViewUtils.dpToPx(148)
        val horizontalMargin = ViewUtils.dpToPx(44)
        val availableWidth = width - horizontalMargin * 2
        val availableHeight = height - topMargin - bottomMargin - ViewUtils.dpToPx(13)
        val baseHeight = 554f
        // Worked example at density 3 with a 1080x1920 container: margins are 60, 444, 132 and 39
        // px, so the available area is 816x1377. heightScale is about 2.486 and widthScale 2.55,
        // so height limits: the page becomes 795x1377 and horizontalOffset is (816-795)/2 = 10.
        val heightScale = availableHeight * 1.0f / baseHeight
        val baseWidth = 320f
        val widthScale = availableWidth * 1.0f / baseWidth
        var verticalOffset = 0
        val horizontalOffset: Int
        if (widthScale < heightScale) {
            EditorDimens.scale = widthScale
            EditorDimens.editorWidth = availableWidth
            EditorDimens.editorHeight = (baseHeight * EditorDimens.scale).toInt()
            verticalOffset = (availableHeight - EditorDimens.editorHeight) / 2
            horizontalOffset = 0
        } else {
            EditorDimens.scale = heightScale
            EditorDimens.editorHeight = availableHeight
            EditorDimens.editorWidth = (baseWidth * EditorDimens.scale).toInt()
            horizontalOffset = (availableWidth - EditorDimens.editorWidth) / 2
        }
        EditorDimens.editorTop = topMargin + verticalOffset
        val top = EditorDimens.editorTop
        val horizontalPadding = horizontalOffset + horizontalMargin
        // verticalOffset is added to both top and bottom padding so a width-limited page stays
        // centered vertically. horizontalOffset is 0 in that branch.
        flEditorRoot.setPadding(horizontalPadding, top, horizontalPadding, verticalOffset + bottomMargin)
    }

    private fun initImageMenu() {
        menuImage.imageMenuCallback = object : NlpImageMenu.ImageMenuCallback {
            override fun onFlipVerticalRequested(widget: BaseWidget?) {
                widget?.flipHorizontal()
            }

            override fun onFlipHorizontalRequested(widget: BaseWidget?) {
                widget?.flipVertical()
            }

            override fun onChangeImageRequested(widget: BaseWidget?) {
                runKeyRefresh(this@NlpEditorActivity)
            }

            override fun onCropRequested(widget: BaseWidget?) {
                runAnimRefresh(this@NlpEditorActivity)
            }

            override fun onImageCutoutRequested(widget: BaseWidget?) {
                onWidgetDisplayed(this@NlpEditorActivity, widget)
            }

            override fun onElementRecorded(element: ElementBean) {
                pushRevokeCopy(element)
            }
        }
        menuState.addMenu(menuImage)
    }

    private fun startExport() {
        // Ordering matters: the widget is reset before any exit, and the hint dialog or a blocked
        // phone stops the export before anything is saved.
        resetPageWidget()
        if (canExport()) {
            showAddSubmitHintDialog()
            return
        }
        if (PhoneUtils.isBlocked(this)) {
            return
        }
        saveScene2()
        // With a type-twelve element the page count is loaded first, under a loading indicator.
        // Otherwise elements are prepared and saved at once.
        if (hasTypeTwelveElement()) {
            showLoading()
            presenter(this).loadPageCount()
        } else {
            updatePageElements()
        }
    }

    private fun initLinkAnimMenu() {
        menuLinkAnim.linkWidgetCallback = { widget -> onWidgetTransformed(this@NlpEditorActivity, widget) }
        menuLinkAnim.widgetElementChangedCallback = { elementBean: ElementBean -> pushRevokeCopy(elementBean) }
        menuState.addMenu(menuLinkAnim)
    }

    private fun animateTopOffsetReset() {
        if (offsetAnimState == 0) {
            return
        }
        // The state is cleared before the animation starts, so repeated calls run at most one
        // reset until the state is set again.
        offsetAnimState = 0
        // Animates from the 56 dp top offset back to 0 over 300 ms.
        val animator = ValueAnimator.ofInt(editorTopOffset, 0)
        animator.addUpdateListener { animation -> applyOffsetAnimation(this@NlpEditorActivity, animation) }
        animator.duration = 300
        animator.start()
    }

    companion object {
        /**
         * Computed once, when the class is first loaded.
         */
        private var editorTopOffset = ViewUtils.dpToPx(56)
        private fun updateDragViewVisibility(activity: NlpEditorActivity, show: Boolean) {
            // Avoids touching views once the activity is finishing.
            if (activity.isFinishing) {
                return
            }
            // 0 and 8 are View.VISIBLE and View.GONE. Show always makes the view visible. Hiding
            // leaves it visible while the root is handling page height.
            var visibility = 0
            if (!show) {
                visibility = if (activity.flEditorRoot.handlingPageHeight) {
                    0
                } else {
                    8
                }
            }
            activity.llDrag.visibility = visibility
        }
    }
}
