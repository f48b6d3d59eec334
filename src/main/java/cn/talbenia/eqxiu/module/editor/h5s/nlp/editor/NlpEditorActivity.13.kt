package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.LpFormStyleBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpContainerMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMultiSelectMenu
import com.alibaba.android.arouter.facade.annotation.Route
import app.editor.CrashReport2
import app.editor.listener.ElementActionListener
import res.R
import app.util.ViewUtils
import editor.widget.WidgetHost
import java.util.ArrayList
import java.util.Stack

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener, WidgetHost, View.OnClickListener

, FloatMenu.MenuActionListener {

    private var isExporting = false

    private var modified = false

    val menuState = NlpMenuManager()

    private lateinit var rlEditorContainer: RelativeLayout

    private lateinit var menuContainer: NlpContainerMenu

    private lateinit var menuMultiSelect: NlpMultiSelectMenu


    // Last-in, first-out, so an undo restores the most recent change first.
    private val undoStack = Stack<LpRevokeBean>()

    private var currentWidget: BaseWidget? = null

    // 所使用的字体
    private var fontReplaceList = ArrayList<FontReplaceDomain>()

    private var copiedElement: ElementBean? = null

    private var copyrightInfo: CopyrightGoodsInfo? = null
    private var copyrightGoods: CopyrightGoodsInfo? = null
    private var waterMarkView: ImageView? = null


    private var tipHandler: Handler? = null

    private lateinit var lpl: LongPageLayout
    private lateinit var pageWidget: H5PageWidget

    private var sceneId: Long = 0
    private var editingEnabled = false
    private var coverWidget: H5CoverWidget? = null

    var currentIndex = 0
        private set

    private lateinit var llExportLongPictureTip: View


    override fun onElementSelected(b: BaseWidget?) {}

    override fun onElementLongClick(b: BaseWidget?) {}

    // Only touch scrolling of the long page is toggled. Element editing is governed separately by
    // editingEnabled.
    override fun setEditable(z: Boolean) {
        lpl.canTouchScroll = z
    }

    override fun addElement(w: BaseWidget) {
        scrollToWidget(w)
    }

    override fun getSelectedElement(): BaseWidget? = currentWidget

    override fun onElementEvent(view: BaseWidget?, vararg objects: Any?) {
        // A null widget is ignored, so no change is recorded.
        view ?: return

        onWidgetChanged(view)

    }

    // False-or-true depends on currentWidget, which may be null when nothing is selected.
    override fun isTopLocked(): Boolean {
        return pageWidget.isLastElement(currentWidget)
    }

    override fun isBottomLocked(): Boolean {
        return pageWidget.isFirstElement(currentWidget)
    }

    // Each menu direction calls the opposite-named H5PageWidget method, and the lock checks above
    // treat the last element as top. Change these six together.
    override fun moveToTop() {
        pageWidget.moveWidgetToBottom(currentWidget)
    }

    override fun moveUp() {
        pageWidget.moveWidgetDown(currentWidget)
    }

    override fun moveDown() {
        pageWidget.moveWidgetUp(currentWidget)
    }

    override fun moveToBottom() {
        pageWidget.moveWidgetToTop(currentWidget)
    }

    fun setEditingEnabled(enabled: Boolean) {
        editingEnabled = enabled
    }

    companion object

    fun getPageId2(): Long {
        return sceneId

    }

    private fun refreshDisplay() {
        exportLongImage()
    }

    // Export needs at least one media element and must have no form element.
    private fun canExport(): Boolean {
        return hasMediaElements() && !hasFormElement()
    }

    // 设置容器菜单的操作回调
    private fun setupContainerMenu() {
        menuContainer.containerControlListener = object : NlpContainerMenu.ContainerControlListener {
            override fun onCopy() {
                val w = pageWidget.addContainerAfterCurrent()
                w?.run {
                    // The layout height grows by the new container's height scaled by
                    // CrashReport2.maxZoom before scrolling, so the scroll can reach the copy.
                    updateLongPageHeight(cssContainerHeight * CrashReport2.maxZoom)
                    scrollToWidget(this)
                }

                // The bean change is reported only when a container was actually added and has an
                // element.
                w?.element?.run {
                    onElementBeanChanged(this)
                }

            }

            override fun onRemove() {
                showRemoveContainerDialog()
            }

            override fun onMoveUp() {
                // A null result means the container did not move, and the selection is left
                // unchanged.
                pageWidget.moveCurrentContainerUp()?.run {
                    onPageItemSelected(this)
                }
            }

            override fun onMoveDown() {
                pageWidget.moveCurrentContainerDown()?.run {
                    onPageItemSelected(this)
                }

            }

        }
    }

    // Each of these returns null if there is no first page or any link in the extend/style chain
    // is missing.
    private fun getFormStyle(): LpFormStyleBean? = getFirstPage()?.extend?.scStyleObj?.formStyle
    private fun getTextElement(): ElementBean? = getFirstPage()?.extend?.scStyleObj?.textStyle?.baseComp
    private fun getTitleElement(): ElementBean? = getFirstPage()?.extend?.scStyleObj?.titleStyle?.baseComp
    private fun refreshPageWidget() {
        pageWidget.addCounterWidget()
    }

    override fun refreshPages() {
        fetchSceneById()
    }

    private fun updatePageWidget() {
        pageWidget.addDefaultWidgetPair()
    }

    private fun reservedPp() {}

    private fun reservedQp() {}

    private fun reservedRp() {}

    private fun runXnRefresh() {
        openMusicSelect()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_nlp_editor
    }

    override fun createPresenter2(): NlpEditorPresenter {
        return NlpEditorPresenter()
    }

    override fun showProgress() {
        dismissLoading()
    }

    override fun hideProgress() {
        refreshEditorState()
    }

    override fun onCopyWidget() {
        currentWidget?.copyToPageWidget(pageWidget)
    }

    override fun onEditText() {
        applyMaterialFreeState()
    }

    override fun onEditPic() {
        markSaved()
    }

    override fun onEditVideo() {
        openVideoSelect()
    }

    override fun onElementClick(b: BaseWidget?) {}

    override fun onCollectPic(picUrl: String?) {
    }

    override fun showEmptyView() {
        ViewUtils.showToast(R.string.load_fail)
    }

    // Only acts while the tip is visible. Clearing with null drops every pending callback and
    // message on tipHandler, not just this task.
    inner class HideExportTipTask : Runnable {
        override fun run() {
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                tipHandler?.removeCallbacksAndMessages(null)
            }
        }

    }
}
