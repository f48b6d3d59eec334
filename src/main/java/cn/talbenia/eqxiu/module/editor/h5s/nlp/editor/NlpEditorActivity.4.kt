package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.editor.CrashReport2
import app.editor.listener.ElementActionListener
import app.res.Resource2
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import cn.talbenia.eqxiu.lib.common.util.DimenUtils
import cn.talbenia.eqxiu.lib.editor.common.location.ChangeLocationActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu.EditSmsFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown.H5DropDownWidgetNlp
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.H5MapWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.H5RadioWidgetNlp
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationWidgetNlp
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5TextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBottomMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import editor.widget.WidgetHost
import java.util.Stack
import kotlin.math.max

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener, WidgetHost, View.OnClickListener, FloatMenu.MenuActionListener {

    private var currentWidget: BaseWidget? = null
    private var scene: Scene? = null
    private lateinit var lpl: LongPageLayout
    private lateinit var pageWidget: H5PageWidget
    private var currentIndex: Int = 0
    private var pageList: PageListBean? = null
    private lateinit var llDrag: View
    private lateinit var viewNlpHeader: View
    private lateinit var tvDragHint: View
    private lateinit var ivMultiSelect: View
    private var fromTemplate: Boolean? = null
    private var copyright: Copyright? = null
    private lateinit var flEditorRoot: NlpEditorFrameLayout
    private lateinit var menuBottom: NlpBottomMenu
    private var coverWidget: H5CoverWidget? = null
    private val undoStack = Stack<LpRevokeBean>()
    private val menuState = NlpMenuManager()

    inner class HideExportTipTask : Runnable {
        override fun run() {
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                // Once the tip is hidden, every pending task on tipHandler is cleared, so no
                // queued hide runs again.
                tipHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    companion object

    private fun startChangeLocation() {
        val intent = Intent(this, ChangeLocationActivity::class.java)
        val mapLocation = MapLocation().apply {
            // currentWidget must be an H5MapWidget here; otherwise the cast throws
            // ClassCastException.
            this.zoom = (currentWidget as H5MapWidget).zoom
            this.address = (currentWidget as H5MapWidget).address
            this.lat = (currentWidget as H5MapWidget).lat
            this.lng = (currentWidget as H5MapWidget).lng
            this.label = (currentWidget as H5MapWidget).label
        }
        intent.putExtra("map_location", mapLocation)
        // The chosen location comes back in onActivityResult under request code 202.
        startActivityForResult(intent, 202)
        overridePendingTransition(Resource2.AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun scrollLongPage(offsetPx: Float) {
        val newHeight = updateLongPageHeight(offsetPx)
        lpl.scrollTo(0, newHeight)
    }

    private fun applyMultiSelectStep(step: Int) {
        currentIndex = step
        // Step 0 is normal editing, and any other step hides the header and drag controls and
        // turns off touch scrolling.
        if (currentIndex == 0) {
            menuState.switchMenu("bottom_control")
            ivMultiSelect.visibility = View.VISIBLE
            viewNlpHeader.visibility = View.VISIBLE
            tvDragHint.visibility = View.VISIBLE
            onExitMultiSelect()
            // The drag handle is shown again only when the long page is tall enough to scroll.
            if (lpl.canScroll()) {
                llDrag.visibility = View.VISIBLE
            }
            lpl.setCanTouchScroll(true)

        } else {
            ivMultiSelect.visibility = View.GONE
            viewNlpHeader.visibility = View.GONE
            tvDragHint.visibility = View.GONE
            llDrag.visibility = View.GONE
            lpl.setCanTouchScroll(false)
        }
        flEditorRoot.setMultiSelectStep(currentIndex)
        pageWidget.setMultiSelectStep(currentIndex)
    }

    private fun updateLongPageHeight(offsetPx: Float): Int {
        // Height is kept in page units with a floor of 554, and offsetPx is divided by
        // CrashReport2.maxZoom to turn screen pixels into page units. With longPage 600, offsetPx
        // 100 and maxZoom 2 the result is 650; an offset of -200 gives 500, which is raised to
        // 554. With no first page, the base is 554.
        val h = max((getFirstPage()?.properties?.longPage ?: 554) + (offsetPx / CrashReport2.maxZoom).toInt(), 554)
        getFirstPage()?.properties?.longPage = h
        pageWidget.longPage = h
        val px = DimenUtils.dpToPx(h)
        var layoutParams = pageWidget.layoutParams
        layoutParams?.height = px
        pageWidget.layoutParams = layoutParams
        // The extra height beyond CrashReport2.pageHeight is returned, and callers use it as the
        // scroll position.
        val deltaHeight = px - CrashReport2.pageHeight
        lpl.setBottomBorder(deltaHeight)
        return deltaHeight
    }

    private fun openFormSelectDialog() {
        // The widget is saved first, so the dialog receives the element with the latest edits.
        saveCurrentWidget()
        val dialog = LpEditFormSelectDialogFragment()
        val params = Bundle()
        params.putSerializable("element", currentWidget?.getElement())
        params.putBoolean("from_lp_edit", true)
        dialog.arguments = params
        dialog.setSelectListener(object : LpEditFormSelectDialogFragment.OnElementSavedListener {
            override fun onElementSaved(elementBean: ElementBean?) {
                // A null element means nothing was saved, so no undo entry is recorded.
                if (elementBean == null) {
                    return
                }
                // A copy of the element before the edit goes on the undo stack, so an undo can
                // restore it.
                currentElementBean?.let { pushRevokeCopy(it) }

                if (currentWidget is H5RadioWidgetNlp) {
                    (currentWidget as H5RadioWidgetNlp).refreshElement(elementBean)
                    (currentWidget as H5RadioWidgetNlp).addLayoutListener()
                } else if (currentWidget is H5DropDownWidgetNlp) {
                    (currentWidget as H5DropDownWidgetNlp).refreshElement(elementBean)
                    (currentWidget as H5DropDownWidgetNlp).bindLayoutListener()
                }
            }
        })
        dialog.show(supportFragmentManager, LpEditFormSelectDialogFragment.TAG)
    }

    private fun onSceneBgMusicChanged(scene: Scene) {
        val oldBgMusic = JsonUtils.fromJson<BgMusic>(this.scene?.bgAudio, object : TypeToken<BgMusic>() {}.type)
        val newBgMusic = JsonUtils.fromJson<BgMusic>(scene.bgAudio, object : TypeToken<BgMusic>() {}.type)
        if (oldBgMusic != null && oldBgMusic.id != newBgMusic?.id) {
            copyright?.musicList?.clear()
            refreshCopyright()
        }
    }

    private fun fetchSceneById() {
        // Without a scene id, no loading indicator is shown and nothing is requested.
        getSceneId()?.let {
            showLoading()
            presenter(this).loadScene(it)
        }
    }

    private fun updateRevokeIcon() {
        // The undo history is capped at 100 entries; index 0 is the bottom of the Stack, so the
        // oldest entries are dropped first.
        while (undoStack.size > 100) {
            undoStack.removeAt(0)
        }
        menuBottom.ivRevokeBottom.setImageResource(if (undoStack.isEmpty())
            Resource2.DrawableRes2.ic_revoke_disable_small
        else
            Resource2.DrawableRes2.ic_revoke_small
        )
    }

    private fun openEditSmsDialog() {
        saveCurrentWidget()
        val dialog = EditSmsFragment()
        dialog.isPremium = true
        val params = Bundle()
        params.putString("form_elements", JsonUtils.toJson(currentWidget?.getElement()))
        dialog.arguments = params
        dialog.setConfirmListener(object : EditSmsFragment.OnConfirmListener {
            override fun onConfirm(elementBean: ElementBean?) {
                // The pre-edit element is pushed for undo before the SMS widget is refreshed.
                currentElementBean?.let { pushRevokeCopy(it) }
                if (currentWidget is SmsVerificationWidgetNlp) {
                    (currentWidget as SmsVerificationWidgetNlp).refreshElement(elementBean)
                    (currentWidget as SmsVerificationWidgetNlp).adjustHeightOnLayout()
                }
            }
        })
        dialog.show(supportFragmentManager, EditSmsFragment.TAG)
    }

    private fun restoreHeightOffset(lpRevokeBean: LpRevokeBean, step: Int) {
        val height = lpRevokeBean.elementBean?.css?.height ?: 0
        if (height != 0) {
            // The height is multiplied by maxZoom so that updateLongPageHeight's division gives
            // back exactly height * step. For example, height 40, step -1 and maxZoom 2 give -80
            // px, which shrinks the page by 40. A zero height leaves the page unchanged.
            val offsetPx = height * CrashReport2.maxZoom * step
            updateLongPageHeight(offsetPx)
        }
    }

    private fun handleCopyrightInfo(goodsInfo: CopyrightGoodsInfo) {
        if (!containsCopyrightGoods(goodsInfo)) {
            removeCopyrightGoods(goodsInfo)
        }
    }

    private fun saveScene2() {
        var wxCount = 0
        // Null pages and null elements are skipped while counting the elements that need WeChat
        // authorization.
        if (pageList?.list != null) {
            for (p in pageList?.list!!) {
                if (p?.elements != null) {
                    for (element in p.elements!!) {
                        if (element != null) {
                            if (element.needWxAuthorize()) {
                                wxCount++
                            }
                        }
                    }
                }
            }
        }
        updateWxCount(wxCount)
        // scene must be non-null here, or the !! throws.
        presenter(this).updateScene(scene!!)
    }

    private fun applyMaterialFreeState() {
        if (currentWidget is H5TextWidget) {
            // A null fromTemplate counts as false.
            if (fromTemplate == true) {
                (currentWidget as H5TextWidget).setMaterialFreeDone(true)
            } else {
                (currentWidget as H5TextWidget).setMaterialFreeDone(false)
            }
            (currentWidget as H5TextWidget).resetCallbackAndCheck()
        }
    }

    private fun handleGoodsElement(elementBean: ElementBean?) {
        // For these types the goods info sits on the first word entry; for other types it sits on
        // properties.
        val goodsInfo = when (elementBean?.type) {
            "1", "2", "7", "201" -> {
                elementBean?.properties?.words?.getOrNull(0)?.goodsInfo
            }
            else -> {
                elementBean?.properties?.goodsInfo
            }
        }

        goodsInfo?.let {
            handleCopyrightInfo(it)
        }
    }
}
