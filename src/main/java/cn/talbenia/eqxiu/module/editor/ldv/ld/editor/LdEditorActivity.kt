package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.editor.EditorState
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.Gson
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.MenuManager

import app.json.JsonResultListener

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

/**
 * 海报编辑器：按 ld_work_id 加载作品，在 LdPageFragment 中编辑首页，保存后退出。
 */
class LdEditorActivity : BaseActivity<LdEditorPresenter>(), QuadeVikDetailView, LdEditorListener {
    private var workId = 0L
    private var work: QuadeVik? = null
    private var selectedWidget: LdBaseWidget? = null
    private val pageFragment = LdPageFragment()
    /** Switches the editor's bottom menus by type; menus register with it through addMenu. */
    val menuController = MenuManager()

    override fun createPresenter() = LdEditorPresenter()

    override fun initViews() {
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        pageFragment.widgetHandleListener = this
        supportFragmentManager.beginTransaction().add(container.id, pageFragment).commitNow()
    }

    override fun initData(savedInstanceState: Bundle?) {
        workId = intent.getLongExtra("ld_work_id", 0L)
        presenter.loadWorkDetail(workId)
    }

    override fun onWorkPublished(result: QuadeVik, dataCopyright: Copyright?, originCopyright: Copyright?) {
        work = result
        EditorState.work = result
        pageFragment.page = result.pages?.firstOrNull()
        pageFragment.copyright = dataCopyright
        pageFragment.reloadPage()
    }

    override fun onWorkSaved(work: QuadeVik, copyright: Copyright?, cover: String?, coverId: Long?) {
        onWorkPublished(work, copyright, null)
    }

    override fun getQuadeVikDetailFail(msg: String?) {
        ViewUtils.showToast(msg ?: "作品加载失败")
    }

    override fun loadWorkForEditFail() {
        getQuadeVikDetailFail(null)
    }

    override fun saveQuadeVikDataFail(msg: String?) {
        ViewUtils.showToast(msg ?: "保存失败")
    }

    override fun publishFail(msg: String?) {
        ViewUtils.showToast(msg ?: "发布失败")
    }

    /** 保存成功：状态 3 为保存后退出。 */
    override fun showWorkStatus(status: Int) {
        if (status == 3) {
            go()
        }
    }

    override fun showCopyright(copyright: Copyright?) {
        pageFragment.copyright = copyright
        pageFragment.reloadPage()
    }

    override fun showLoading17() {
        showLoading()
    }

    override fun showMessage(msg: String?) {
        ViewUtils.showToast(msg)
    }

    override fun showErrorCode(msg: String?, code: Int) {
        ViewUtils.showToast(msg)
    }

    override fun onEditorReset() {
        selectedWidget = null
    }

    override fun onWidgetSelected(widget: LdBaseWidget?) {
        selectedWidget = widget
    }

    override fun onWidgetMoved(widget: LdBaseWidget?) {}

    override fun onWidgetDeleted(widget: LdBaseWidget) {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(RemoveWidgetViewBinder())
        dialog.setButtonListener(RemoveWidgetListener(this, widget))
        dialog.show(supportFragmentManager, "remove_widget")
    }

    override fun onElementChanged(element: LdElement?) {}

    override fun onWidgetCopied(widget: LdBaseWidget) {
        widget.duplicateElement()?.let { pageFragment.addElement(it) }
    }

    fun removeWidget(widget: LdBaseWidget) {
        pageFragment.lpwPage.removeWidget(widget)
        if (selectedWidget == widget) selectedWidget = null
    }

    /** 用首页重新加载页面，替换当前的所有内容。 */
    fun useTemplate() {
        pageFragment.page = work?.pages?.firstOrNull()
        pageFragment.reloadPage()
    }

    fun go() {
        finish()
    }

    /** 保存当前页面，保存成功后按状态继续（3 为退出）。 */
    fun foIndex(status: Int) {
        val page = pageFragment.page ?: return go()
        presenter.printWork(workId, Gson().toJson(work?.pages ?: arrayListOf(page)), status)
    }

    fun unCopyrightShowWidget(info: CopyrightGoodsInfo) {
        pageFragment.refreshWidgets()
    }

    /** 把艺术字的描边、阴影和颜色用到选中的控件上。 */
    fun applyArtFont(bean: ArtFontBean) {
        val widget = selectedWidget ?: return
        val element = widget.ldElement ?: return
        bean.property?.let { art ->
            element.property?.stroke = art.stroke
            element.property?.dropShadow = art.dropshow
            art.fontColor?.let { element.css?.color = it }
        }
        widget.setElement(element)
    }

    override fun onBackPressed() {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(ExitConfirmViewBinder())
        dialog.setButtonListener(ExitConfirmListener(this))
        dialog.show(supportFragmentManager, "exit_confirm")
    }

    companion object {
        /** 方向键面板关闭后记下，下次显示收起状态。 */
        @JvmStatic
        var showDirection = false
            private set

        @JvmStatic
        fun updateShowDirection(show: Boolean) {
            showDirection = show
        }
    }

    /**
     * A concrete subclass captures ArtFontShadow as the generic type, so Gson can read it at
     * runtime.
     */
    class ArtFontShadowTypeToken : TypeToken<ArtFontShadow>()

    /**
     * Sorts ascending by css.zIndex. A null element, css or zIndex counts as 0. Any non-LdElement
     * item makes the cast throw.
     */
    class ZIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val e1 = o1 as LdElement?
            val z1 = e1?.css?.zIndex ?: 0
            val e2 = o2 as LdElement?
            val z2 = e2?.css?.zIndex ?: 0
            return compareValues(z1, z2)
        }
    }

    private object WidgetLayerAction : () -> Unit {

        override fun invoke() {
        }

    }

    class RemoveWidgetViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            message.setText("确定删除此组件?")
        }
    }

    class RemoveWidgetListener(
            private val activity: LdEditorActivity,
            private val widget: LdBaseWidget) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {
        }

        override fun onConfirmClicked() {
            activity.removeWidget(widget)
        }

        override fun onBetweenClicked() {
        }

    }

    class TemplateConfirmViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            title.setText("确定使用此模板？")
            message.setText("使用模板后，将会替换当前的所有内容")
            rightBtn.setText("保存")
            // Hides the middle button, leaving only cancel and save.
            betweenBtn.visibility = View.GONE
        }
    }

    class TemplateConfirmListener(private val activity: LdEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {}

        /**
         * Replaces all current content, as the dialog message warns.
         */
        override fun onConfirmClicked() {
            activity.useTemplate()
        }

        override fun onBetweenClicked() {}
    }

    private class UpdateContentAction(private val newContent: String) : (LdElement) -> Unit {

        override fun invoke(updateElement: LdElement) {
            // Does nothing when the element has no property.
            updateElement.property?.content = newContent
        }

    }

    class ExitConfirmViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            message.setText("退出前保存更改内容？")
            leftBtn.setText("不保存")
            rightBtn.setText("保存")
        }

    }

    /**
     * The "不保存" button calls go() without saving; confirm calls foIndex(3).
     */
    class ExitConfirmListener(private val activity: LdEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {
            activity.go()
        }

        override fun onConfirmClicked() {
            activity.foIndex(3)
        }

        override fun onBetweenClicked() {
        }
    }

    private class CopyrightHintAction(
            private val activity: LdEditorActivity) : (CopyrightGoodsInfo) -> Unit {

        override fun invoke(info: CopyrightGoodsInfo) {
            activity.unCopyrightShowWidget(info)
        }
    }

    class JsonResultCallback : JsonResultListener {
        override fun onJsonResult(obj: JSONObject?) {}
    }
}
