package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container.H5ContainerWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu
import com.alibaba.android.arouter.facade.annotation.Route
import event.EditorClosedEvent
import editor.widget.WidgetHost
import app.imagecrop.ImageMogrParams
import app.editor.listener.ElementActionListener
import org.greenrobot.eventbus.EventBus
import upload.LocalImageUploader
import app.util.ViewUtils
import java.util.ArrayList
import java.util.Stack

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener, WidgetHost, View.OnClickListener, FloatMenu.MenuActionListener {
  private var copyright: Copyright? = null
  private var isExporting = false
  private val handler: Handler? = object : Handler() {
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      refreshEditorState(this@NlpEditorActivity)
    }
  }

  /**
   * Rewrites src of each local image element to its cropped form, then saves the work. On cancel
   * it only shows a toast and closes the loading state, so the caller can retry.
   */
  private fun uploadLocalImages(deleteInvalidGoods: Boolean) {
    fun isLocalImage(it: ElementBean): Boolean {
      var result: Boolean
      // Any exception while reading the flag counts as not local, so that element is skipped.
      try {
        result = it.localImage == true
      } catch (e: Exception) {
        e.printStackTrace()
        result = false
      }
      return result
    }
    pageList?.let { pageList ->
      showLoadingWithMsg("正在上传图片\n请稍等")
      LocalImageUploader(pageList.getList(), object : CloudTaskListener {
        override fun onStarted() {
          pageList.getList().map {
            it.elements
          }.flatten().filter {
            it.type == LpWidgetType.TYPE_IMAGE.value
          }.filter {
            isLocalImage(it)
          }.forEach { ele ->
            ele.properties.originSrc = ele.properties.src
            (ele.imageInfo as? ImageInfo)?.let { imageInfo ->
              ele.properties.src = "${ele.properties.originSrc}?${ImageMogrParams.cropRegionParams(imageInfo)}"
              ele.properties.lpCoverImageSrc = "${ele.properties.originSrc}?${ImageMogrParams.squareCropParams(imageInfo)}"
            }
            // Clearing the flag stops this element from being treated as a local image again on
            // the next pass.
            ele.localImage = null
          }
          // Saving is started from onStarted, after the image elements have been rewritten.
          saveWork(deleteInvalidGoods)
        }

        override fun onStatusChanged(percent: Int) {
        }

        override fun onCancelled() {
          ViewUtils.showToast("上传图片失败请点击重试")
          dismissLoading()
        }
      }).start()
    }
  }

  private fun confirmRemoveWidget(widget: BaseWidget) {
    var message = "确定删除此组件？"
    if (FormInfoConverter.isFormType(widget.type)) {
      message = "删除此组件后，已收集的数据也将被删除"
    }
    val eqxCommonDialog = createEqxCommonDialog {
      setMessage(message)
      setConfirmListener { removeWidget(widget) }
    }
    eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
  }

  private fun removeCopyrightGoods(element: CopyrightGoodsInfo) {
    // Removes every entry with the element's id from both the picture list and the font list.
    // Missing productTypeMap, and for fonts a missing title, are copied from the removed entry
    // onto the element first.
    copyright?.apply {
      picList?.run {
        val iterator = iterator()
        while (iterator.hasNext()) {
          val goodsInfo = iterator.next()
          if (goodsInfo.id == element.id) {
            if (element.productTypeMap == null) {
              element.productTypeMap = goodsInfo.productTypeMap
            }
            iterator.remove()
          }
        }
      }
    }
    copyright?.apply {
      fontList?.run {
        val iterator = iterator()
        while (iterator.hasNext()) {
          val fontInfo = iterator.next()
          if (fontInfo.id == element.id) {
            if (element.productTypeMap == null) {
              element.productTypeMap = fontInfo.productTypeMap
            }
            if (element.title.isNullOrEmpty()) {
              element.title = fontInfo.title
            }
            iterator.remove()
          }
        }
      }
    }
    reservedRp()
  }

  private fun handleBack() {
    // Unsaved changes go through exitEditor. Otherwise the router is told about the exit, and the
    // close event is posted only when notifyOnExit is set.
    if (isModified) {
      exitEditor()
    } else {
      super.onBackPressed()
      MainRouter.onEditorExit()
      if (notifyOnExit) {
        EventBus.getDefault().post(EditorClosedEvent())
      }
    }
  }

  private fun undoLast() {
    // An empty stack does nothing. Type codes not listed below pop the entry without restoring
    // anything, but the icon is still refreshed.
    if (undoStack.isEmpty()) {
      return
    }
    val revokeBean = undoStack.pop()
    when (revokeBean.type) {
      0 -> {
        removeElement(revokeBean)
      }
      1 -> {
        restoreElementAction(revokeBean)
      }
      2 -> {
        selectElement(revokeBean)
      }
      16 -> {
        restoreContainer(revokeBean)
      }
      17 -> {
        restoreContainerItem(revokeBean)
      }
      18 -> {
        restoreElement(revokeBean)
      }
      19 -> {
        restoreContainerElement(revokeBean)
      }
    }
    updateRevokeIcon()
  }

  private fun removeWidget(widget: BaseWidget) {
    pageWidget.run {
      // When the current container holds at most one widget, the whole container is removed
      // instead. That return skips the undo record below.
      if (currentContainer != null && currentContainer.widgets.size <= 1) {
        removeSelectedContainer()
        return
      }
    }
    if (widget is GroupWidget) {
      // A group removes all of its elements and its group entry from the first page.
      val elementBeans = widget.groupElements
      getFirstPage()?.elements?.removeAll(elementBeans)
      getFirstPage()?.groups?.remove(widget.group)
    } else {
      val element = widget.element
      getFirstPage()?.elements?.remove(element)
    }
    val containerId: String?
    val position: Int
    // Inside a container the view is not removed here and only its index is looked up. At page
    // level, removeWidgetView removes the view and returns its former position.
    if (pageWidget.currentContainer != null) {
      containerId = pageWidget.currentContainer.containerId
      position = pageWidget.indexOfWidget(widget)
    } else {
      position = pageWidget.removeWidgetView(widget)
      containerId = null
    }
    setCurrentWidget(null)
    handleGoodsElement(widget.element)
    // The undo record keeps the position and container id so the widget can be put back in the
    // same place.
    pushElementEdit(widget.element, position, containerId)
  }

  // Opens the editor that fits the type of the selected widget
  private fun showWidgetEditor(widget: BaseWidget?) {
    currentWidget = widget
    // Types not listed here, and a null widget, open no editor, but currentWidget is still
    // updated.
    when (widget?.widgetType) {
      "1", "2", "7" -> applyMaterialFreeState()
      "4" -> markSaved()
      "6", "601" -> openButtonEditor()
      "8", "l" -> openLinkEditor()
      "12" -> openEditSmsDialog()
      "401" -> handleWidgetType401()
      "501", "502", "503", "504", "505", "506", "507", "508" -> openFormEditDialog()
      "c", "r", "z" -> openFormSelectDialog()
      "d" -> showCounterEdit()
      "m" -> startChangeLocation()
      "o" -> openVideoSelect()
    }
  }

  private fun lockPageScroll(widget: BaseWidget) {
    lpl.setCanTouchScroll(false)
    refreshTextMenu()
  }

  // Replaces the first SMS verification widget found with a phone widget
  private fun replaceSmsWidget() {
    val inputElement = findInputElement(pageWidget.elements)
    val childCount = pageWidget.childCount
    for (index in 0 until childCount) {
      val childAt = pageWidget.getChildAt(index)
      if (childAt is H5ContainerWidget) {
        // Only the first SMS widget found is replaced. Each return ends the whole method, not just
        // the loop.
        childAt.widgets.forEachIndexed { position, widget ->
          if (widget is SmsVerificationWidget) {
            val phoneElement = initPhoneElement(widget, inputElement)
            val phoneWidget = pageWidget.createWidget(phoneElement)
            // The new widget is taken off the page-level list so it is kept only in the
            // container's list.
            pageWidget.widgets.remove(phoneWidget)
            childAt.widgets[position] = phoneWidget
            childAt.removeView(widget)
            childAt.addView(phoneWidget, position)
            focusWidget(phoneWidget, 300)
            // Picking waits 100 ms, while the focus call gets a 300 ms value.
            ViewUtils.postDelayed(100L) { onWidgetPicked(this, phoneWidget) }
            return
          }
        }
      }
      if (childAt is SmsVerificationWidget) {
        val phoneElement = initPhoneElement(childAt, inputElement)
        pageWidget.removeView(childAt)
        pageWidget.widgets.remove(childAt)
        val phoneWidget = pageWidget.createWidget(phoneElement)
        // Inserting at the same index keeps the phone widget in the old widget's place.
        pageWidget.addView(phoneWidget, index)
        focusWidget(phoneWidget, 300)
        ViewUtils.postDelayed(100L) { onWidgetDropped(this, phoneWidget) }
        return
      }
    }
  }

  private var hintDialog: HintDialogFragment? = null
  private var iconView: ImageView? = null
  private var linkMenu: NlpLinkMenu? = null
  private var currentWidget: BaseWidget? = null
  private var pageList: PageListBean? = null
  private lateinit var lpl: LongPageLayout

  private val undoStack = Stack<LpRevokeBean>()
  private var fontReplaceList = ArrayList<FontReplaceDomain>()

  private lateinit var pageWidget: H5PageWidget

  private var isModified = false
  private var notifyOnExit = false

  inner class HideExportTipTask : Runnable {
    override fun run() {
      if (llExportLongPictureTip.visibility == View.VISIBLE) {
        llExportLongPictureTip.visibility = View.GONE
        // Clears all pending callbacks and messages on this handler, but only when the tip was
        // still visible.
        handler?.removeCallbacksAndMessages(null)
      }
    }
  }

  companion object
}
