package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.module.editor.h5s.common.link.TextLinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.common.phone.TextPhoneEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown.NlpDropdownWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.H5FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.ChoiceWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMultiSelectMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import app.editor.ScreenInfo
import app.res4.AnimRes
import k.AnimConfig
import k.AnimListener
import app.router.RouterUtils
import editor.widget.WidgetHost
import app.util.ColorUtils
import app.util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import app.editor.listener.ElementActionListener

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener,
    WidgetHost,
    View.OnClickListener, FloatMenu.MenuActionListener {

    private var copyright: Copyright? = null
    private var pageList: PageListBean? = null
    private var sceneId: Long = 0
    private var modified = false
    private var pageIndex = 0

    private lateinit var rlRoot: View

    private var currentWidget: BaseWidget? = null
    private var copiedElement: ElementBean? = null
    private var loadingController: AnimConfig? = null
    private var editingEnabled = false

    private var offsetAnimState = 0
    private lateinit var pageWidget: H5PageWidget
    private lateinit var lpl: LongPageLayout
    private val menuState = NlpMenuManager()
    private lateinit var menuText: NlpTextMenu

    private lateinit var menuMultiSelect: NlpMultiSelectMenu
    private lateinit var llDrag: View
    private var lastTouchTime: Long? = 0
    private var fontReplaceList = ArrayList<FontReplaceDomain>()
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Every message, whatever its what or arguments, results in a single editor state
            // refresh.
            refreshEditorState()
        }
    }

    private fun showFormAddDialog() {
        val f = LpFormAddDialogFragment()
        f.setAdvanced(true)
        f.setAddFormListener(object : LpFormAddDialogFragment.LpFormAddListener {
            override fun onLinkWidgetAdded(toView: Boolean) {
                addLinkWidget(toView)
            }

            override fun onMapAdded() {
                runPageSave()
            }

            override fun onWxHeadAdded() {
                runWidgetRefresh()
            }

            override fun onSubmitClicked() {
                runPageRefresh()
            }

            override fun onElementSelected(bean: ElementBean?) {
                bean?.let {
                    // The overlay flag and form style are set on the bean before the widget is
                    // created from it.
                    it.getProperties()?.overlayElement = true
                    applyStyle(it, formStyle)
                    val widget = pageWidget.addWidgetAndFocus(it)
                    // The layout hooks are attached only after the widget has been added to the
                    // page.
                    if (widget is ChoiceWidget) {
                        widget.addLayoutListener()
                    }
                    if (widget is NlpDropdownWidget) {
                        widget.bindLayoutListener()
                    }
                    if (widget is H5FormWidget) {
                        widget.adjustHeightOnLayout()
                    }
                }
            }

            override fun onVideoAdded() {
                RouterUtils.buildPostcard("/ldv/ld/qr/type")
                    .withBoolean("need_return_qr_code_pic", true)
                    .withString("from_editor_type", "H5")
                    .navigation(this@NlpEditorActivity, 3301)
            }

            override fun onPhoneAdded() {
                pageWidget.addPhoneWidget()
            }

            override fun onTelephoneAdded() {
                addTelephoneWidget()
            }

            override fun onViewsTapped() {
                runPageNavigate()
            }

            override fun onFormWorksAdded() {
                addFormWorks()
            }

            override fun onSmsVerificationAdded(option: ElementBean?) {
                pageWidget.addSmsWidget()
            }
        })
        f.show(supportFragmentManager, LpFormAddDialogFragment.tag())
    }

    private fun setupMultiSelectMenu() {
        menuMultiSelect.setMultiSelectCallback(object : NlpMultiSelectMenu.MultiSelectCallback {
            override fun onStepChanged(step: Int) {
                onSelectionChanged(step)
            }

            override fun onDelete() {
                runLayoutRefresh()
            }
        })
        // Registering the menu with the manager lets index changes reach it together with the
        // other menus.
        menuState.addMenu(menuMultiSelect)
        pageWidget.setiMultiSelect { index -> onMultiSelectIndex(index) }
    }

    private fun adjustScrollForWidget(widget: BaseWidget, paddingTop: Int) {
        val widgetBottom = widget.contentBottom + paddingTop
        val widgetTop = widget.contentTop - paddingTop
        val pageHeight = ScreenInfo.screenHeight
        val scrollY = lpl.scrollY
        val bottomScroll = widgetBottom - pageHeight
        // The padded top is checked first, so a widget taller than the screen is aligned by its
        // top. For example, contentTop 300, padding 20 and scrollY 400 scroll to 280. Nothing
        // scrolls if the padded box is already visible.
        when {
            scrollY > widgetTop -> lpl.scrollToY(widgetTop)
            bottomScroll > scrollY -> lpl.scrollToY(bottomScroll)
        }
        // The drag handle is shown only while the layout reports it can be dragged after the
        // scroll.
        llDrag.visibility = if (lpl.canDrag()) View.VISIBLE else View.GONE
    }

    private fun initTextMenu() {
        menuText.setTextMenuCallback(object : NlpTextMenu.TextMenuCallback {
            override fun onPhoneClick() {
                val intent = Intent(this@NlpEditorActivity, TextPhoneEditActivity::class.java)
                intent.putExtra("element_bean", currentWidget?.element)
                intent.putExtra("trigger_group", findTriggerGroupById(currentWidget?.element?.id))
                // Phone and link editing share request code 701, so the result cannot be told
                // apart by request code alone.
                startActivityForResult(intent, 701)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }

            override fun onLinkClick() {
                val intent = Intent(this@NlpEditorActivity, TextLinkEditActivity::class.java)
                intent.putExtra("element_bean", currentWidget?.element)
                intent.putExtra("trigger_group", findTriggerGroupById(currentWidget?.element?.id))
                startActivityForResult(intent, 701)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }
        })
        menuText.setFontCopyrightCallback { font -> showFontCopyright(font) }
        menuText.setTextWidgetElementChangedCallback { rb -> pushRevokeCopy(rb) }
        menuState.addMenu(menuText)
    }

    private fun animateEditorOffset() {
        // Runs only when the focused widget sits near the bottom edge. offsetAnimState keeps a
        // repeat call from replaying the animation once the offset has been applied.
        if (!isBelowEditorTop() || offsetAnimState == editorTopOffset) return
        offsetAnimState = editorTopOffset
        val animator = ValueAnimator.ofInt(0, editorTopOffset)
        animator.addUpdateListener { onScrollAnimatedAlt(it) }
        animator.duration = 300
        animator.start()
    }

    private fun initMenus() {
        // The index listener is set before any menu registers, so it covers every menu added
        // below.
        menuState.setIndexListener { refreshCurrentWidget(it) }
        initBottomMenu()
        initTextMenu()
        initImageMenu()
        initEditWithAnimMenu()
        initLinkAnimMenu()
        initBgMenu()
        setupMultiSelectMenu()
        setupContainerMenu()
    }

    private fun openPictureSelect() {
        val fileType = if (modified) 3 else 4
        // The request code follows the same flag as file_type, so the returned result can be
        // matched to the case that opened the picker.
        val requestCode = if (modified) 891 else 892
        RouterUtils.buildPostcard("/materials/picture/select")
            .withInt("file_type", fileType)
            .withBoolean("should_compress", true)
            .withString("from_editor_type", "lp")
            .withInt("product_type", 10)
            .navigation(this, requestCode)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    inner class HideExportTipTask : Runnable {
        override fun run() {
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                // This drops every pending callback and message on the shared handler, including
                // queued refresh messages, not only this task.
                handler?.removeCallbacksAndMessages(null)
            }
        }
    }

    // Collects up to six distinct lower-case hex colors of the text elements on the first page.
    private fun collectTextColors(): ArrayList<String> {
        val list = ArrayList<String>()
        pageList?.list?.let { pages ->
            if (pages.size > 0) {
                pages[0]?.getElements()?.let { elements ->
                    for (element in elements) {
                        // Once six colors are collected, the loop keeps running but adds nothing
                        // more.
                        if (LpWidgetType.TYPE_TEXT.value == element.type && list.size < 6) {
                            val color = element.css.color
                            if (!StringUtils.isEmpty(color)) {
                                // The color goes through parseColor and parseToHex before
                                // comparison, so duplicates are judged on the lower-cased hex form
                                // rather than the raw css string.
                                if (!list.contains(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())) {
                                    list.add(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())
                                }
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    private fun findTriggerGroupById(templateId: Long?): TriggerGroupBean? {
        templateId?.let { id ->
            pageList?.let { list ->
                val directoryBean = list.list
                if (directoryBean != null) {
                    if (directoryBean.size > 0) {
                        // Only the first page's trigger groups are searched. The first group whose
                        // source id matches is returned, and a null id or an empty page list gives
                        // null.
                        directoryBean.get(0)?.let { pageBean ->
                            pageBean.getProperties()?.let { pageProperties ->
                                pageProperties.getTriggerGroup()?.let { tpmBeanList ->
                                    for (tgb in tpmBeanList) {
                                        if (tgb != null && id == tgb.getSourceId()) {
                                            return tgb
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }


    companion object {
        /**
         * This is 56dp converted to pixels once, when the class is first used, and shared by every
         * instance.
         */
        private var editorTopOffset = ViewUtils.dpToPx(56)
    }

    private fun copyElement() {
        currentWidget?.element?.let { be ->
            copiedElement = ElementBean().also { copy ->
                copy.parseElement(be.jsonObject)
            }
        }
    }

    private fun startLoadingAnim() {
        // The controller is created once and then reused, so repeated calls restart the same
        // AnimConfig.
        if (loadingController == null) {
            loadingController = AnimConfig()
        }
        loadingController?.animate(
            rlRoot, 120, -1, -1,
            object : AnimListener() {
                private var previousValue = 0
                private var currentValue = 0

                override fun onUpdate(value: ValueAnimator) {
                    super.onUpdate(value)
                    currentValue = value.animatedValue as Int
                    // previousValue starts at 0, so an initial frame of 0 is ignored. Editing is
                    // re-enabled only when the value returns to 0 after having changed, and only
                    // once per return.
                    if (previousValue != currentValue) {
                        previousValue = currentValue
                        if (currentValue == 0) {
                            setEditingEnabled(true)
                            if (AccountManager.getInstance().isBindOrRelationPhone) {
                                refreshEditorLayout(rebuild = false)
                            }
                        }
                    }
                }
            }
        )
    }

    private fun isBelowEditorTop(): Boolean {
        val widgetBottom = currentWidget?.getmBottom() ?: 0
        // screenHeight + scrollY is the bottom edge of the visible area in content coordinates.
        // For example, screen 2000, scrollY 500 and widget bottom 2460 leave 40 px, which is below
        // the 56dp offset, so this is true. With no focused widget the bottom counts as 0, so this
        // is usually false.
        return ScreenInfo.screenHeight + lpl.scrollY - widgetBottom < editorTopOffset
    }

    private fun containsCopyrightGoods(goods: CopyrightGoodsInfo): Boolean {
        copyright?.let { cp ->
            cp.fontList?.let { fontList ->
                for (cgi in fontList) {
                    // Matching is by id alone and covers both the font and picture lists.
                    if (cgi.getId() == goods.getId()) {
                        return true
                    }
                }
            }
            cp.picList?.let { picList ->
                for (cgi in picList) {
                    if (cgi.getId() == goods.getId()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun addFontGoods(goods: CopyrightGoodsInfo) {
        if (!containsCopyrightGoods(goods)) {
            copyright?.fontList?.add(goods)
            refreshCopyright()
        }
    }

    private fun hasGoodsInElements(goods: CopyrightGoodsInfo): Boolean {
        pageWidget.elements?.let { elements ->
            for (elementBean in elements) {
                val elementType = elementBean.getType()
                elementBean.getProperties()?.let { props ->
                    when (elementType) {
                        // These types keep their goods info on the first word.
                        "1", "2", "7", "201" -> {
                            val words = props.getWords()
                            // Only the first word's goods info is compared, and an element with no
                            // words never matches.
                            if (words != null && words.isNotEmpty()) {
                                if (props.getWords()!![0].getGoodsInfo()?.getId() == goods.getId()) {
                                    return true
                                }
                            }
                        }

                        else ->
                            if (props.getGoodsInfo()?.getId() == goods.getId()) {
                                return true
                            }
                    }
                }
            }
        }
        return false
    }

}
