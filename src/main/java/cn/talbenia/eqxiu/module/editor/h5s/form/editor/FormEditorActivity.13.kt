package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean
import cn.talbenia.eqxiu.module.editor.h5s.form.add.FormNewAddWidgetDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import editor.widget.WidgetHost
import app.editor.listener.ElementActionListener
import app.res4.LayoutIds
import app.res4.ViewIds
import support.EditorSupport

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener,
        ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    var hasChanged = false
    var bizType = 0
        private set
    private var nlpImageMenu: NlpImageMenu? = null
    private var selectedWidget: BaseWidget? = null
    var dirty = false
        private set
    var isMove = false
        private set
    private var llFloatMenu: View? = null
    private var addWidgetView: View? = null
    private var formMenuText: FormTextMenu? = null
    private var widgetAdapter: WidgetAdapter? = null
    var serviceElement: ElementBean? = null
        private set
    var edited = false

    /**
     * 画布
     */
    private lateinit var lpl: LongPageLayout
    private lateinit var pageWidget: H5PageWidget

    private var floatMenuView: View? = null
    private var llEditWidget: View? = null
    var currentWidget: FormWidget? = null

    /**
     * 弹窗
     */
    private var addWidgetDialog: FormNewAddWidgetDialogFragment? = null

    private lateinit var llOpenCoverHint: View
    var scene: Scene? = null
        private set
    var lastSaveTime = 0L
    private lateinit var llFloatParent: LinearLayout
    private var editorSupport: EditorSupport? = null

    /**
     * -1 means no row is selected: layoutPosition is never negative, so no row is highlighted.
     */
    var selectedIndex = -1
    var dragIndex = -1
    var pendingIndex = -1
    var canTouchScroll = true
    val elements: ArrayList<ElementBean> = ArrayList()

    override fun getLayoutId(): Int = LayoutIds.activity_form_editor

    override fun createPresenter(): FormEditorPresenter {
        return FormEditorPresenter()
    }

    private fun hideFloatParent() {
        llFloatParent.visibility = View.GONE
    }

    private fun loadSceneData() {
        presenter(this).getSceneData(scene?.id ?: "")
    }

    private fun getGroupList(): List<GroupBean>? = null

    private fun loadTemplate(template: FormTemplate) {
        presenter(this).getTemplateDetail(template.id)
    }

    private fun getTextStyleElement(): ElementBean? {
        // Returns null when there is no first page or any step of the style chain is null.
        getFirstPage()?.let {
            return it.extend?.scStyleObj?.textStyle?.baseComp
        }
        return null
    }

    private fun getTitleStyleElement(): ElementBean? {
        getFirstPage()?.let {
            return it.extend?.scStyleObj?.titleStyle?.baseComp
        }
        return null
    }

    private fun dismissAddWidgetDialog() {
        // Allowing state loss avoids an exception if this runs after the activity state is saved;
        // it does nothing if the dialog was never created.
        addWidgetDialog?.dismissAllowingStateLoss()
    }

    override fun onCheckFinished(result: Boolean) {
        // A passing check keeps the current data; only a failed check triggers a reload.
        if (result) {
            return
        }
        // 检查未通过时重新请求作品数据
        loadSceneData()
    }

    override fun isTopLocked(): Boolean {
        return pageWidget.isWidgetOnTop(selectedWidget)
    }

    override fun isBottomLocked(): Boolean {
        return pageWidget.isWidgetOnBottom(selectedWidget)
    }

    override fun onWidgetSelectChanged(widget: BaseWidget?) {}

    override fun onEditVideo() {}

    override fun onWidgetsChanged() {
        updateWidgets()
    }

    override fun modifyOption(widget: BaseWidget?, vararg objects: Any?) {
        // A null widget is ignored, and the extra arguments are not used.
        if (widget != null) {
            selectWidget(widget)
        }
    }

    override fun addElement(widget: BaseWidget?) {}

    override fun onCollectPic(url: String?) {}

    override fun deleteElement(widget: BaseWidget?) {}

    override fun cancelCarouselAndVideoPage() {}

    /**
     * This hides the loading indicator, not the add-widget dialog.
     */
    override fun dismissDialog() {
        dismissLoading()
    }

    override fun forceDisappear() {}

    override fun copyWidget(widget: BaseWidget?) {}

    override fun dismissCopyrightLayout() {}

    override fun lockWidget(widget: BaseWidget?) {}

    override fun getSelectedElement(): BaseWidget? = selectedWidget

    override fun onFloatMenuHide() {}

    override fun setPageScrollEnabled(enabled: Boolean) {
        // lpl is lateinit, so calling this before it is assigned throws.
        lpl.setCanTouchScroll(enabled)
    }

    inner class WidgetAdapter(layoutResId: Int, elements: List<FormWidget>) :
            BaseQuickAdapter<FormWidget, BaseViewHolder>(layoutResId, elements) {

        override fun convert(helper: BaseViewHolder, item: FormWidget?) {
            if (item != null) {
                val activity = this@FormEditorActivity
                val view = helper.getView<LinearLayout>(ViewIds.ll_holder)
                // Rows are recycled, so the holder may still contain a widget from an earlier
                // bind; clearing it first keeps exactly one widget per row.
                view.removeAllViews()
                // 组件视图只能有一个父布局，先从原父布局移除
                val parent = item.parent as ViewGroup?
                parent?.removeView(item)
                view.addView(item)
                // The container highlight and the widget's own selected state are both taken from
                // selectedIndex, so they always agree for a given row.
                view.findViewById<View>(ViewIds.ll_content_container).isSelected =
                        helper.layoutPosition == activity.selectedIndex
                item.setWidgetSelected(helper.layoutPosition == activity.selectedIndex)
                // Registering these child ids routes add and remove taps to the adapter's
                // child-click listener instead of the whole row's click.
                helper.addOnClickListener(ViewIds.iv_add_widget).addOnClickListener(ViewIds.iv_remove_widget)
            }
        }
    }

    companion object
}
