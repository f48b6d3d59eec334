package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.LpFormStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.DisplayUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container.H5ContainerWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.export.ExportLongImageDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import app.editor.CrashReport2
import shop.goods.PayResultCallback
import org.json.JSONObject
import app.router.RouterUtils
import app.editor.listener.ElementActionListener
import app.util.JsonUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import app.json.JsonResultListener
import editor.widget.WidgetHost

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, WidgetHost, ElementActionListener, View.OnClickListener, FloatMenu.MenuActionListener {
    private var touchMode = 0
    private var exportLongImageDialog: ExportLongImageDialogFragment? = null
    private lateinit var pageWidget: H5PageWidget
    private lateinit var lpl: LongPageLayout
    private lateinit var llDrag: View
    private var scene: Scene? = null
    private var sceneId: Long = 0
    private var pageList: PageListBean? = null
    private var exitPending = false
    private var materialDialog: MaterialUnshelvedDialogFragment? = null
    private var fontReplace: ArrayList<FontReplaceDomain>? = arrayListOf()

    companion object

    private fun loadElementActivity(b: BaseWidget): CopyrightGoodsInfo? {
        // Text-like types "1", "2", "7" and "201" keep goods info on the first entry of words, and
        // other types keep it on properties. This returns null when words is empty or missing.
        return when (b.element?.type) {
            "1", "2", "7", "201" -> b.element?.properties?.words?.getOrNull(0)?.goodsInfo
            else                 -> b.element?.properties?.goodsInfo
        }
    }

    private fun setLinkTriggerGroup(triggerGroup: TriggerGroupBean) {
        // Trigger groups live only on the first page's properties. If there is no page list or
        // first page, this does nothing.
        pageList?.list?.getOrNull(0)?.properties?.let { p ->
            if (p.triggerGroup == null) {
                p.triggerGroup = arrayListOf()
            }
            p.triggerGroup.apply {
                // At most one group is kept per sourceId and currentState pair. A targetState of 0
                // only removes the old group and adds nothing back.
                removeAll { tg -> tg.sourceId == triggerGroup.sourceId && tg.currentState == triggerGroup.currentState }
                if (triggerGroup.targetState != 0) {
                    add(triggerGroup)
                }
            }
        }
    }

    private fun findTriggerGroup(bean: ElementBean?): TriggerGroupBean? {
        return getFirstPage()?.properties?.triggerGroup?.find {
            // Returns the first group whose sourceId matches the element id. A null bean always
            // gives null.
            bean?.let { bean -> it.sourceId == bean.id } ?: false
        }
    }

    private fun showBuySms() {
        BuySmsFragment().apply {
            payCallback = object : PayResultCallback {
                override fun onPayResult(json: JSONObject?) {
                    // Retries the save after the SMS purchase returns, whatever the result JSON
                    // holds.
                    saveWork()
                }
            }
            arguments = Bundle().apply {
                putString("sms_type", "37")
                putInt("product_type", 10)
            }
        }.show(supportFragmentManager, BuySmsFragment.TAG)
    }

    inner class HideExportTipTask : Runnable {
        override fun run() {
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                // Clears every pending callback on tipHandler, so other queued hide tasks don't
                // run after the tip is gone.
                tipHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Copies only visual style and anim, so curr keeps its own position, size and content. Each
     * part is skipped when either side's css or properties is null.
     */
    private fun copyStyleFrom(curr: ElementBean, last: ElementBean?) {
        curr.css?.let { css ->
            last?.css?.let {
                css.textAlign = it.textAlign
                css.textDecoration = it.textDecoration
                css.fontWeight = it.fontWeight
                css.fontFamily = it.fontFamily
                css.color = it.color
                css.backgroundColor = it.backgroundColor
                css.backgroundImage = it.backgroundImage
                css.backgroundPosition = it.backgroundPosition
                css.backgroundRepeat = it.backgroundRepeat
                css.backgroundSize = it.backgroundSize
                css.opacity = it.opacity
                css.borderWidth = it.borderWidth
                css.borderStyle = it.borderStyle
                css.borderRadius = it.borderRadius
                css.borderRadiusPerc = it.borderRadiusPerc
                css.borderColor = it.borderColor
                css.borderTopLeftRadius = it.borderTopLeftRadius
                css.borderTopRightRadius = it.borderTopRightRadius
                css.borderBottomLeftRadius = it.borderBottomLeftRadius
                css.borderBottomRightRadius = it.borderBottomRightRadius
                css.boxShadow = it.boxShadow
                css.boxShadowDirection = it.boxShadowDirection
                css.boxShadowSize = it.boxShadowSize
                css.transform = it.transform
            }
        }

        curr.properties?.let { properties ->
            last?.properties?.let {
                properties.anim = it.anim
            }
        }
    }

    private fun showBuyVip() {
        BuyVipDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_basic_vip_page", true)
                putInt("benefit_id", 205)
                putBoolean("is_show_pay_result_page", false)
                putInt("product_type", 10)
                putString("vip_dialog_rights_media_id", "1400")
            }
            setVipPayResult(object : JsonResultListener {
                override fun onJsonResult(json: JSONObject?) {
                    setLongPicFlag(true)
                    // Allows state loss because the pay result can arrive after the activity state
                    // is saved. The long-picture flag is set before exporting.
                    this@apply.dismissAllowingStateLoss()
                    exportLongImage()
                }
            })
        }.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun collectCopyrightGoods(copyrightGoodsInfos: ArrayList<CopyrightGoodsInfo>) {
        val pageBean = pageWidget.getPageBean()
        // Scans top-level widgets and only one level of container children.
        for (i in 0 until pageWidget.childCount) {
            val widget = pageWidget.getChildAt(i)
            if (widget is H5ContainerWidget) {
                widget.getWidgets().forEach {
                    resetUnlicensedFont(it.element, copyrightGoodsInfos, it, pageBean)
                }
            } else if (widget is BaseWidget) {
                resetUnlicensedFont(widget.element, copyrightGoodsInfos, widget, pageBean)
            }
        }
    }

    private fun handlePhoneIntent(data: Intent?) {
        val phone = data?.getStringExtra("phone_num")
        val btnName = data?.getStringExtra("button_name")
        pageWidget.addTriggerButton(btnName, phone)
    }

    private fun openCustomLoadPage() {
        scene?.let {
            RouterUtils.buildPostcard("/work/custom/load/page").apply {
                withString("settingjson", JsonUtils.toJson(it))
                navigation()
            }
        }
    }

    private fun addSubmitButton() {
        if (hasFormElement()) {
            // A page allows only one submit button.
            ViewUtils.showToast("已存在提交按钮，不能重复添加")
        } else {
            pageWidget.addSubmitWidget()
        }
    }

    private fun handleLinkIntent(data: Intent?) {
        val value = data?.getStringExtra("link_content")
        val btnName = data?.getStringExtra("button_name")
        // Uses 5 when the extra is absent. The 0 fallback applies only when data itself is null.
        val triggerType = data?.getIntExtra("link_type", 5)
        pageWidget.addPageJumpTrigger(btnName, value, triggerType ?: 0)
    }

    private fun showMapLocation() {
        val l = PreferenceUtils.getCommString("location", null)
        // Falls back to a sample location when nothing is stored or it fails to parse. The zoom is
        // forced to "11" in both cases.
        val mapLocation = JsonUtils.fromJson(l, MapLocation::class.java) ?: MapLocation().apply {
            val add = "示例单位"
            label = add
            address = add
            lng = 116.288227
            lat = 40.037287
        }
        mapLocation.zoom = "11"
        pageWidget.addMapWidget(mapLocation)
    }

    // Touching the page resets the selected widget only in the default mode
    private fun onPageTouch(view: View, event: MotionEvent): Boolean {
        if (touchMode != 0) {
            return false
        }
        resetPageWidget()
        // Returning false leaves the event unconsumed, so it keeps propagating.
        return false
    }

    private fun updateBottomBorder(bean: PageBean) {
        // longPage is in dp and defaults to 554 when unset. For example, 600 dp at density 2 gives
        // 1200 px, and minus a pageHeight of 1000 that leaves 200.
        var y = DisplayUtils.dpToPx(bean.properties?.longPage ?: 554)
        y -= CrashReport2.pageHeight
        lpl.setBottomBorder(y)
        // The drag handle is only ever shown here, never hidden.
        if (y <= 0) {
            llDrag.visibility = View.VISIBLE
        }
    }

    private fun reloadScene() {
        // Acts only while exitPending is set, and only when the scene has an id.
        if (!exitPending) {
            return
        }
        val sceneId = scene?.id ?: return
        presenter(this).deleteScene(sceneId)
    }

    private fun refreshEditorState() {
        resetPageWidget()
        updateSaveState(true)
    }

    private fun openCutout(paths: String) {
        RouterUtils.buildPostcard("/ldv/ld/image/cutout").apply {
            withString("path", paths)
            withInt("from_editor_type", 10)
            withBoolean("need_return_cutout_image", true)
            // The result comes back to this activity under request code 3202.
            navigation(this@NlpEditorActivity, 3202)
        }
    }

    private fun openH5Editor() {
        val intent = Intent(context, H5EditorActivity::class.java)
        // A sceneId of 0 means no scene, so the extra is left out. The id is passed as a string.
        if (sceneId != 0L) {
            intent.putExtra("sceneId", sceneId.toString())
        }
        startActivity(intent)
        // Finishing removes this editor, so back doesn't return to it.
        finish()
    }

    private fun addFontCopyright(bean: BaseWidget) {
        when {
            bean.type == "1" || bean.type == "2" || bean.type == "7" -> {
                val font = bean.element?.css?.fontFamily
                // There is no break, so if several entries match the original font, the last match
                // sets the final family. originFontFamily keeps the font from before any
                // replacement.
                for (i in 0 until fontReplace!!.size) {
                    val domain = fontReplace!![i]
                    if (font == domain.font_family) {
                        bean.originFontFamily = font
                        bean.element?.css?.fontFamily = domain.replace_product?.font_family
                        // This assigns the element to itself through its property, after the font
                        // was changed in place.
                        bean.element = bean.element
                    }
                }
            }
        }
    }

    private fun applyFormStyle(bean: ElementBean, formStyle: LpFormStyleBean?) {
        bean.css?.let { css ->
            formStyle?.border?.let {
                css.borderWidth = it.borderWidth
                css.borderColor = it.borderColor
                css.borderStyle = it.borderStyle
                css.borderRadius = it.borderRadius
                css.borderTopLeftRadius = it.borderTopLeftRadius
                css.borderTopRightRadius = it.borderTopRightRadius
                css.borderBottomLeftRadius = it.borderBottomLeftRadius
                css.borderBottomRightRadius = it.borderBottomRightRadius
            }
            // May overwrite a color set by a border style step above.
            formStyle?.content?.let {
                css.color = it.color
            }
        }

        bean.properties?.let { properties ->
            properties.formRelevant?.let {
                it.title?.css?.let { css ->
                    formStyle?.title?.let { title ->
                        css.fontWeight = title.fontWeight
                        css.color = title.color
                    }
                }
            }
        }

        bean.properties?.let { properties ->
            formStyle?.submit?.properties?.let {
                properties.anim = it.anim
            }
        }

        // Runs after the content color, so core form types end up with the input color instead.
        if (FormInfoConverter.isCoreFormType(bean.type)) {
            bean.css?.let { css ->
                formStyle?.input?.let {
                    css.color = it.color
                    css.backgroundColor = it.backgroundColor
                }
            }
        }
    }

}
