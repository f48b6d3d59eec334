package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.LpFormStyleBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.video.LpVideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import app.router.RouterUtils
import app.util.ViewUtils
import state.PageSelectEvent
import state.SceneEditState
import state.TabSwitchEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.map.geolocation.TencentLocationListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.Serializable

@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView,
    View.OnClickListener, LpFormAddDialogFragment.LpFormAddListener,
    LpFormEditDialogFragment.ElementEditListener,
    LpEditFormSelectDialogFragment.OnElementSavedListener, TencentLocationListener,
    LpChangeLocationDialogFragment.OnLocationSelectedListener {

    private var copyright: Copyright? = null

    private lateinit var llMoveUp: View
    private lateinit var llMoveDown: View
    private lateinit var llCutImage: View
    private lateinit var llChangeImage: View
    private lateinit var llEditWidget: View
    private lateinit var llCopySelf: View
    private lateinit var llFloatMenu: View
    private lateinit var menuText: LpTextMenu
    private lateinit var fadingLayout: FadingLayout
    private var unshelvedDialog: MaterialUnshelvedDialogFragment? = null
    private var loaded: Boolean = false
    private var widgetAdapter: WidgetAdapter? = null
    private var selectedWidget: LpWidget? = null
    private var scene: Scene? = null
    private var isDirty: Boolean = false
    private var widgets = arrayListOf<LpWidget>()

    private var highlightIndex: Int = -1
    /**
     * -1 means no widget is selected.
     */
    private var currentIndex: Int = -1
    private var currSelectedPosition = -1

    private fun applyFormStyle(elementBean: ElementBean, style: LpFormStyleBean?) {
        // A null style or null css leaves the element's css unchanged.
        elementBean.css?.let { css ->
            style?.border?.let { br ->
                css.borderWidth = br.borderWidth
                css.borderColor = br.borderColor
                css.borderStyle = br.borderStyle
                css.borderRadius = br.borderRadius
                css.borderTopLeftRadius = br.borderTopLeftRadius
                css.borderTopRightRadius = br.borderTopRightRadius
                css.borderBottomLeftRadius = br.borderBottomLeftRadius
                css.borderBottomRightRadius = br.borderBottomRightRadius
            }
            style?.content?.let {
                css.color = it.color
            }
        }
        elementBean.properties?.formRelevant?.title?.css?.apply {
            style?.title?.let {
                fontWeight = it.fontWeight
                color = it.color
            }
        }
        elementBean.properties?.let {
            // The submit button's animation list replaces the element's own animations, but only
            // when the element has properties and the style has submit properties.
            style?.submit?.properties?.let { submit -> it.anim = submit.anim as ArrayList<AnimSubBean>? }
        }
        // Border and content color apply to every element with css; input colors apply only to
        // core form types.
        if (FormInfoConverter.isCoreFormType(elementBean.type)) {
            elementBean.css?.apply {
                style?.input?.let {
                    color = it.color
                    backgroundColor = it.backgroundColor
                }
            }
        }
    }

    private fun openMusicSelect() {
        scene?.let { sceneNonNull ->
            val postcard = RouterUtils.build("/materials/music/select")
            postcard.withString("music", sceneNonNull.bgAudio)
            postcard.withSerializable("scene", sceneNonNull)
            postcard.withInt("file_type", 2)
            sceneNonNull.topicId?.let {
                // topicId is sent only when the scene has one.
                postcard.withLong("topicId", it.toLong())
            }
            postcard.withInt("product_type", 10)
            // Request code 110 identifies the music selection result.
            postcard.navigation(this, 110)
        }

    }

    private fun showConfirmDialog() {
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.ViewBinder() {
                override fun initTitle(tvTitle: TextView) {
                    tvTitle.setText(R.string.hint)
                }

                override fun initMessage(tvMessage: TextView) {
                    tvMessage.setText(R.string.dxqrhzjzxxmbds_bczz)
                }

                override fun initPositiveText(tvPositive: TextView) {
                    tvPositive.setText(R.string.qd)
                }

                override fun initNegativeText(tvNegative: TextView) {
                    tvNegative.setText(R.string.qx)
                }
            })
            setButtonListener(object : EqxiuCommonDialog.ButtonCallback {
                override fun onPositive(dialog: EqxiuCommonDialog) {
                    // Saving does not dismiss the dialog here; cancelling dismisses it and leaves
                    // without saving.
                    presenter.save()
                }

                override fun onNegative(dialog: EqxiuCommonDialog) {
                    dialog.dismiss()
                    finish()
                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun hideFloatMenu() {
        llFloatMenu.visibility = View.GONE
        currentIndex = -1
        // Both indices are reset to -1, meaning nothing selected, and the adapter redraws so no
        // row stays highlighted.
        currSelectedPosition = currentIndex
        widgetAdapter?.notifyDataSetChanged()
        selectedWidget = null
        if (menuText.visibility == View.VISIBLE) {
            menuText.hide()
        }
    }

    private fun exitEditor() {
        MainRouter.navigateToMain()
        // The events go out after navigating to main and before finish, and the last one reports
        // the scene as no longer being edited.
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(SceneEditState(false, scene))
        finish()
    }

    private fun fadeOutIfHasCopyright() {
        val copyrightOld = copyright ?: return
        if (copyrightOld.fontList.isNullOrEmpty() && copyrightOld.musicList.isNullOrEmpty()) {
            return
        }
        fadingLayout.startFadeOutAnimation()
    }

    private fun copyAnimations(widget: LpWidget?): ArrayList<AnimSubBean> {
        val anim = arrayListOf<AnimSubBean>()
        widget?.elementBean?.properties?.anim?.let {
            if (it.size > 0) {
                // Only the first animation is copied, as a deep copy, so the new list shares no
                // animation object with the widget. The result is empty when the widget, its
                // properties or its animations are missing.
                anim.add(SerializationUtils.deepCopy(it[0] as Serializable))
            }
        }
        return anim
    }

    private fun applyVideoInfo(intent: Intent) {
        // The video_info extra is required: the non-null cast runs before the selection checks
        // below.
        val videoInfo = intent.getSerializableExtra("video_info") as VideoInfo
        val widget = selectedWidget ?: return
        if (widget !is LpVideoWidget) return
        // The video is bound only when a video widget is selected and it has an element bean.
        widget.elementBean ?: return
        widget.bindVideo(videoInfo)
    }

    private fun showMaterialUnshelvedDialog(copyright: Copyright) {
        // Any dialog still shown is dismissed first, so one unshelved-material dialog is on screen
        // at a time.
        unshelvedDialog?.apply {
            if (isAdded) {
                dismiss()
            }
        }
        unshelvedDialog = MaterialUnshelvedDialogFragment().apply {
            setCopyright(copyright)
            setBatchResetCallback { batchReplaceCopyright(it) }
            setMusicActionCallback { music, action ->
                pickReplaceMusic(music)
                // The music is handed to pickReplaceMusic before either picker opens; action 1
                // picks background music, any other action picks local music.
                if (action == 1) {
                    pickBgMusic()
                } else {
                    pickLocalMusic(music, "", null, 0)
                }
            }
            setReplaceCallback { music ->
                replaceMusic(music)
                onResetCopyrightSuccess()
            }
        }
        unshelvedDialog?.show(supportFragmentManager, MaterialUnshelvedDialogFragment.TAG)
    }

    private fun copySelectedWidget() {
        val selectedWidget = selectedWidget
        if (selectedWidget != null) {
            // Only video copies are checked against the limit; other widget types are always
            // copied.
            if (selectedWidget.type == LpWidgetType.TYPE_VIDEO.value && isVideoLimitReached()) {
                ViewUtils.showToast("每个作品最多可添加20个视频组件")
                return
            }
            val elementBean =
                ElementBean().apply {
                    selectedWidget.elementBean?.let {
                        // Round-tripping through a JSON string gives the copy its own data, so
                        // editing it cannot alter the original; the fresh id keeps the two from
                        // sharing an id.
                        parseElement(JSONObject(it.jsonObject.toString()))
                        id = FormWidgetFactory.generateId()
                    }
                }
            // The copy's insertion position is taken from the current selection.
            currentIndex = currSelectedPosition
            insertWidget(elementBean)
        }
    }

    private fun handleWidgetByType(widget: LpWidget) {
        val type = widget.type
        // Types not listed here open no editor.
        when {
            type == LpWidgetType.TYPE_TEXT.value -> openTextEditor(widget)
            type == LpWidgetType.TYPE_IMAGE.value -> {
                openImageMaterialPicker(widget)
            }
            type == LpWidgetType.TYPE_GROUP.value -> {
                editGroup(widget)
            }
            type == LpWidgetType.TYPE_NAME.value
                    || type == LpWidgetType.TYPE_PHONE.value
                    || type == LpWidgetType.TYPE_WECHAT.value || type == LpWidgetType.TYPE_QQ.value
                    || type == LpWidgetType.TYPE_MAIL.value
                    || type == LpWidgetType.TYPE_INPUT_SINGLE_LINE.value
                    || type == LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value -> {
                editFormWidget(widget)
            }
            type == LpWidgetType.TYPE_RADIO.value
                    || type == LpWidgetType.TYPE_CHECK.value
                    || type == LpWidgetType.TYPE_DROP_DOWN.value -> {
                editSelectFormWidget(widget)
            }
            type == LpWidgetType.TYPE_MAP.value -> {
                openLocationPicker(widget)
            }
            type == LpWidgetType.TYPE_VIDEO.value -> {
                openVideoSelector(widget)
            }
        }

    }

    private fun updateFloatMenu(widget: LpWidget) {
        // Image widgets swap edit for change and cut; group widgets cannot be copied.
        llEditWidget.visibility = if (widget.type == LpWidgetType.TYPE_IMAGE.value) {
            View.GONE
        } else View.VISIBLE
        llChangeImage.visibility = if (widget.type == LpWidgetType.TYPE_IMAGE.value) {
            View.VISIBLE
        } else View.GONE
        llCopySelf.visibility = if (widget.type == LpWidgetType.TYPE_GROUP.value) View.GONE else View.VISIBLE
        llCutImage.visibility = if (widget.type == LpWidgetType.TYPE_IMAGE.value) View.VISIBLE else View.GONE
        // Move up is dimmed at the first position and move down at the last; with one widget both
        // are dimmed.
        llMoveUp.alpha = if (currSelectedPosition == 0) 0.6f else 1.0f
        llMoveDown.alpha = if (currSelectedPosition == widgets.size - 1) 0.6f else 1.0f
        // Places the menu 70dp above the widget's top in the window, clamped at 0. At density 3,
        // 70dp is 210px: a widget at y=150 gives 0, at y=500 gives 290.
        val location = IntArray(2)
        widget.getLocationInWindow(location)
        val floatMenuParams = llFloatMenu.layoutParams as RelativeLayout.LayoutParams?
        floatMenuParams?.topMargin =
            if (location[1] - ViewUtils.dpToPx(70) < 0) 0 else location[1] - ViewUtils.dpToPx(
                70
            )
        llFloatMenu.layoutParams = floatMenuParams
        llFloatMenu.visibility = View.VISIBLE
    }

}
