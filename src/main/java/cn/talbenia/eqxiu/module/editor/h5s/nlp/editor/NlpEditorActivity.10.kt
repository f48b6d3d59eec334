package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import res.Anim
import app.router.RouterUtils
import app.util.BackgroundTask
import app.util.Logger
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import app.editor.listener.ElementActionListener
import editor.widget.WidgetHost
import state.PageSelectEvent
import state.SceneEditState
import state.TabSwitchEvent
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.OwnerCss
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.H5LinkWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.H5VideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.nlp.export.ExportLongImageDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpEditWithAnimMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.Stack
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView,
        ElementActionListener, WidgetHost, View.OnClickListener,
        FloatMenu.MenuActionListener {

    companion object

    private lateinit var pageWidget: H5PageWidget
    private lateinit var menuText: NlpTextMenu
    private lateinit var linkMenu: NlpLinkMenu
    private lateinit var editWithAnimMenu: NlpEditWithAnimMenu
    private var rlEditorContainer: RelativeLayout? = null
    private var bottomBarView: View? = null
    private var lockTipView: View? = null
    private var backLayout: View? = null
    private lateinit var ivWaterMark: ImageView
    private var scene: Scene? = null
    private var sceneId: Long = 0L
    private var dirty: Boolean = false
    private var currentIndex = 0
    private var copyrightGoods: CopyrightGoodsInfo? = null
    private var exportDialog: ExportLongImageDialogFragment? = null
    private var currentIndex2 = 0
    private var isExporting: Boolean = false
    private var copiedElement: ElementBean? = null
    private var currentWidget: BaseWidget? = null
    private val revokeStack = Stack<LpRevokeBean>()
    private val menuManager = NlpMenuManager()
    private var fontReplaceList = ArrayList<FontReplaceDomain>()

    private fun initPhoneElement(widget: SmsVerificationWidget, inElement: ElementBean?): ElementBean {

        val element = widget.element

        element.type = "502"

        element.title = "电话"

        val css = element.css

        var ownerCss: OwnerCss? = null

        if (css != null) {

            // The height defaults to 40 unless the source element has css. In that case its
            // height, color and font size are carried over.
            var height = 40

            var inCss: CssBean? = null

            if (inElement != null) {

                inCss = inElement.css

                if (inCss != null) {

                    height = inCss.height

                    css.color = inCss.color

                    css.fontSize = inCss.fontSize
                }
            }

            css.height = height

            val properties = element.properties

            if (properties != null) {

                properties.placeholder = "电话"

                ownerCss = properties.ownerCss

                val title = properties.formRelevant?.title

                if (title != null) {

                    var oldTitle: String? = null

                    if (inElement != null) {

                        val inProperties = inElement.properties

                        if (inProperties != null) {

                            val inTitle = inProperties.formRelevant?.title

                            if (inTitle != null) {

                                oldTitle = inTitle.content
                            }
                        }
                    }

                    // The title is blanked when the source element had no title text. Otherwise it
                    // is set to the fixed label.
                    if (StringUtils.isEmpty(oldTitle)) {

                        title.content = ""

                    } else {

                        title.content = "电话"
                    }
                }

                properties.required = false
            }

            // Source css takes priority for background and border. ownerCss is used only when
            // there is no source css, and its background is applied only when non-empty.
            if (inCss != null) {

                css.backgroundColor = inCss.backgroundColor
                css.borderColor = inCss.borderColor
                css.borderStyle = inCss.borderStyle
                css.borderWidth = inCss.borderWidth

            } else if (ownerCss != null) {

                if (!StringUtils.isEmpty(ownerCss.getBgColor())) {

                    css.backgroundColor = ownerCss.getBgColor()
                }

                css.borderColor = ownerCss.getBorderColor()
                css.borderStyle = ownerCss.getBorderStyle()
                css.borderWidth = ownerCss.getBorderWidth()
            }
        }

        return element
    }

    private fun openPictureSelect() {

        val postcard = RouterUtils.buildPostcard("/materials/picture/select")

        postcard.withBoolean("should_compress", true)
        postcard.withString("from_editor_type", "lp")
        postcard.withInt("product_type", 10)

        val path = copyrightGoods?.productTypeMap?.path ?: ""

        postcard.withString("similarity_pic_path", path)

        // Request code 9999 identifies the picture result in the result handler.
        postcard.navigation(this, 9999)

        overridePendingTransition(Anim.base_slide_in_from_bottom, 0)
    }

    private fun applyLinkResult(data: Intent?) {

        val firstPage = getFirstPage()

        if (firstPage != null) {

            val properties = firstPage.properties

            if (properties != null) {

                val widget = currentWidget

                if (widget == null) {

                    return
                }

                val triggerGroup = findTriggerGroup(widget.element)

                // The revoke snapshot is pushed before any change below, so undo restores the
                // pre-edit state. The trigger group is rebuilt from its JSON so the snapshot holds
                // its own copy and is not altered by the edits that follow.
                copiedElement?.let {

                    // 做一个copy
                    val oldElement = pushRevokeCopy(it)

                    triggerGroup?.let {

                        val temp = TriggerGroupBean()
                        temp.parseTriggerGroup(triggerGroup.triggerGroupJSONObject)
                        oldElement.elementBean?.triggerGroupBean = temp
                    }
                }

                val linkContent = data?.getStringExtra("link_content")
                val buttonName = data?.getStringExtra("button_name")
                // A missing extra gives link type 5. A null intent leaves linkType null, which
                // becomes targetState 0 below.
                val linkType = data?.getIntExtra("link_type", 5)

                currentWidget?.element?.properties?.let {

                    currentWidget?.element?.properties?.title = buttonName
                }

                triggerGroup?.let {

                    it.targetContent = linkContent
                    it.targetState = linkType ?: 0
                }

                val linkWidget = currentWidget

                if (linkWidget is H5LinkWidget) {

                    linkWidget.refresh(currentWidget?.element)
                }
            }
        }
    }

    private fun refreshTextMenu() {

        val type = currentWidget?.type ?: return

        // The palette is only refreshed for widget types "1", "2" and "7". All other selections
        // return early.
        if (type != "1" && type != "2" && type != "7") {

            return
        }

        menuText.setColorPalette(colorPalette())
    }

    /**
     * 打开视频选择页面
     */
    private fun openVideoSelect() {

        RouterUtils.buildPostcard("/materials/video/select")
                .withString("from_editor_type", "lp")
                .withInt("product_type", 10)
                .navigation(this@NlpEditorActivity, 893)

        overridePendingTransition(Anim.base_slide_in_from_bottom, 0)
    }

    /**
     * 打开音乐列表页面
     */
    private fun openMusicSelect() {

        // Returns early with no scene, because the postcard needs the scene's bgAudio and the
        // scene itself.
        if (scene == null) {

            return
        }

        val postcard = RouterUtils.buildPostcard("/materials/music/select")

        postcard.withString("music", scene!!.bgAudio)
        postcard.withSerializable("scene", scene)
        postcard.withInt("file_type", 2)
        scene!!.topicId?.let { postcard.withLong("topicId", it.toLong()) }
        postcard.withInt("product_type", 10)
        postcard.navigation(this, 110)
    }

    private fun applyPhoneResult(data: Intent?) {

        val phoneNum = data?.getStringExtra("phone_num")
        val btnName = data?.getStringExtra("button_name")

        val firstPage = getFirstPage()

        if (firstPage != null) {

            val properties = firstPage.properties

            if (properties != null) {

                val widget = currentWidget

                if (widget == null) {

                    return
                }

                val triggerGroup = findTriggerGroup(widget.element)

                // This takes the same snapshot-before-edit step as the link result, so undo sees
                // the old trigger group.
                copiedElement?.let {

                    // 做一个copy
                    val oldElement = pushRevokeCopy(it)

                    triggerGroup?.let {

                        val temp = TriggerGroupBean()
                        temp.parseTriggerGroup(triggerGroup.triggerGroupJSONObject)
                        oldElement.elementBean?.triggerGroupBean = temp
                    }
                }

                currentWidget?.element?.properties?.let {

                    currentWidget?.element?.properties?.title = btnName
                }

                // Only the target content is replaced here. targetState keeps its previous value,
                // unlike in the link result.
                triggerGroup?.let {

                    it.targetContent = phoneNum
                }

                val linkWidget = currentWidget

                if (linkWidget is H5LinkWidget) {

                    linkWidget.refresh(currentWidget?.element)
                }
            }
        }
    }

    private fun updateWxCount(count: Int) {

        scene?.let {

            if (it.property != null) {

                try {
                    val obj = JSONObject(scene!!.property.toString())
                    // When openMsg is true, one is added to the count. Example: count 3 with
                    // openMsg stores wxCount 4, and without it stores 3. If the JSON fails to
                    // parse, the error is logged and property is left unchanged.
                    obj.put("wxCount", if (obj.optBoolean("openMsg")) count + 1 else count)
                    scene!!.property = obj.toString()
                } catch (e: Exception) {

                    Logger.error(e)
                }
            }
        }
    }

    private fun resetPageWidget() {
        // The selection is cleared before the container, so no widget stays marked current after
        // the reset.
        setCurrentWidget(null)
        pageWidget.clearCurrentContainer()
    }

    private fun exitEditor() {

        // The tab, page and edit-state events are posted after navigating to main and before
        // finish, so the main screen receives them.
        MainRouter.navigateToMain()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(SceneEditState(false, scene))

        finish()
    }

    /**
     * 导出长图
     */
    private fun exportLongImage(isImitateWechat: Boolean) {

        showLoadingWithMsg("导出长图中...")

        isExporting = true

        exportDialog?.dismiss()

        // Each preference key makes the member toast show only once. Scenes with a non-zero
        // sceneId use the label_5 key and the rest use label_13.
        var isShowVipTips: Boolean

        if (sceneId != 0L) {

            isShowVipTips = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_5", false)

            if (AccountManager.getInstance().isEnterpriseUser && !isShowVipTips) {

                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_5", true)

                ViewUtils.showCustomToast("尊贵的会员，长图已导出至手机相册", 44)
            }
        } else {

            isShowVipTips = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_13", false)

            if (AccountManager.getInstance().isEnterpriseUser && !isShowVipTips) {

                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_13", true)

                ViewUtils.showCustomToast("尊贵的会员，长图已导出至手机相册", 44)
            }
        }

        // The watermark is attached before capture so it is drawn into the bitmap. It is only
        // attached when imitating WeChat.
        if (isImitateWechat) {

            pageWidget.addView(ivWaterMark)
        }

        val width = pageWidget.width
        val height = pageWidget.height
        // Scales the capture so the image fits within 1200 px wide and 16000 px tall, keeping the
        // aspect ratio. Example: a 400×8000 page gives scaleW 3 and scaleH 2, so scale 2 and an
        // 800×16000 image.
        val scaleW = 1200.0f / width
        val scaleH = 16000.0f / height
        val scale = Math.min(scaleH, scaleW)

        object : BackgroundTask<Unit>() {
			override fun doInBackground() =
                    captureLongImage()

			override fun onResult(result: Unit) {

                dismissLoading()

                if (getPageId2() != 0L) {

                    runWidgetReset()
                } else {

                    ViewUtils.showToast("长图已导出，请到手机相册查看")
                }

                setLoadingState(isImitateWechat)

                runControlsRefresh()
            }

            private fun captureLongImage() {

                // This runs on the background thread, so the 500 ms wait before capture does not
                // block the UI.
                SystemClock.sleep(500)

                val targetView = pageWidget

                val bitmap = PictureUtil.captureViewRgb565(targetView, scale)

                // The watermark is removed on the main thread after the bitmap is taken, so it
                // never stays on the editing page. The removal is skipped once the activity is
                // finishing.
                ViewUtils.runOnMainThread {

                    if (!isFinishing) {

                        val imageView = ivWaterMark

                        val parent = imageView.parent

                        if (parent is ViewGroup) {

                            parent.removeView(imageView)
                        }
                    }
                }

                PictureUtil.saveBitmapToGallery(this@NlpEditorActivity, bitmap)
            }
		}
		.execute2()
    }

    private fun setElementTypeById(id: Long, type: String) {

        getFirstPage()?.elements?.let {

            // Every element with a matching id is updated, not only the first.
            for (element in it) {

                val properties = element.properties

                if (properties != null && properties.id == id) {

                    properties.type = type
                }
            }
        }
    }

    /**
     * 设置视频元素
     */
    private fun applyVideoResult(data: Intent?) {

        // The snapshot is pushed before the video info is applied, so undo restores the previous
        // video.
        currentWidget?.element?.let {

            pushRevokeCopy(it)
        }

        val videoInfo = data?.getSerializableExtra("video_info") as VideoInfo?
        videoInfo?.let {

            (currentWidget as H5VideoWidget).applyVideoInfo(it)
        }
    }

    private fun showAddSubmitHintDialog() {

        createEqxCommonDialog {
            setViewBinder(AddSubmitHintDialogStyle())
            setButtonListener(AddSubmitHintListener(this@NlpEditorActivity))
        }
        .show(supportFragmentManager, EqxiuCommonDialog.dialogTag())
    }
}
