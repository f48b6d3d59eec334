package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.listener.ElementActionListener
import app.res4.AnimRes
import app.res4.StringIds
import app.router.RouterUtils
import app.util.Base64Util
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.PageFormProductSettingsBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.add.FormNewAddWidgetDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.FormBlankEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.chat.EditFormChatActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.form.FormFormEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormCoverBottomTemplateMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormStartBtnMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.FormCommodityEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.FormCommodityWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.submit.FormSubmitEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormEditorVoteCountDownActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SegmentTabLayout
import anim.AnimConfig
import callback.WidgetListener
import org.greenrobot.eventbus.EventBus
import editor.widget.WidgetHost
import state.PageSelectEvent
import state.SceneState
import state.TabSwitchEvent
import java.net.URLDecoder

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener, ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    companion object {
        /**
         * Converted to pixels once, when the companion is first initialised.
         */
        private var expandedHeight = ViewUtils.dip2px(106)
        private var bottomBarHeight = ViewUtils.dip2px(36)
    }

    private var nlpImageMenu: NlpImageMenu? = null
    private var menuText: NlpTextMenu? = null
    private var formMenuText: FormTextMenu? = null

    private val menuManager = NlpMenuManager()
    private var startBtnMenu: FormStartBtnMenu? = null
    private var coverBottomTemplateMenu: FormCoverBottomTemplateMenu? = null

    private var isCreateNewWork: Boolean = false
    private var isNewWork: Boolean = false
    private var scene: Scene? = null
    private var formConfig: FormConfig? = null
    private var pageList: PageListBean? = null
    private var bizType: Int = 0
    private var copyright: Copyright? = null
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var otherCopyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var materialUnshelvedDialog: MaterialUnshelvedDialogFragment? = null

    private var flCoverContainer: View? = null
    private var llSave: View? = null
    private var rlFormTitleRoot: View? = null
    private var llMoveUp: View? = null
    private var llMoveDown: View? = null
    private var llCopySelf: View? = null
    private var llChangeImage: View? = null
    private var llCutImage: View? = null
    private var llChangeVideo: View? = null
    private var llEditWidget: View? = null

    private var toolbarView: View? = null
    private var llMask: View? = null
    private var llFloatMenu: View? = null
    private var rlBrandLoadPage: View? = null
    private var ivVipHelpGuide: View? = null
    private var actionLayout: LinearLayout? = null
    private var switchOpenCover: Switch? = null
    private var openCoverHintView: View? = null
    private var tabLayout: SegmentTabLayout? = null
    private var llAddWidget: View? = null
    private var rankingView: TextView? = null
    private var tvTitle: TextView? = null
    private var fadingLayout: FadingLayout? = null
    private var llPreview: View? = null
    private var llShare: View? = null
    private var llSetting: View? = null
    private var ivBack: ImageView? = null
    private var ivUndo: ImageView? = null
    private var ivRedo: ImageView? = null
    private var rlBottomBar: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null

    private var longPageLayout: LongPageLayout? = null
    private var pageWidget: H5PageWidget? = null
    private var coverWidget: H5CoverWidget? = null
    private var currentElementWidget: BaseWidget? = null
    private var maskEditor: View? = null

    private var widgets = ArrayList<FormWidget>()
    private val coverTitles = arrayOf("封面页", "表单页")
    private val coverElements = ArrayList<ElementBean>()
    private val formElements = ArrayList<ElementBean>()

    /**
     * -1 means no item is selected, dragged or previously selected.
     */
    private var selectedIndex = -1
    private var dragIndex = -1
    private var lastSelectedIndex = -1
    private var coverPageIndex: Int = 0
    private var lastClickTime: Long = 0L

    private var isDataChanged: Boolean = false
    private var isCoverOpened: Boolean = false
    private var isLoaded: Boolean = false
    private var isMenuShowing: Boolean = false
    private var isDragging: Boolean = false
    private var isFirstResume: Boolean = true

    private var sceneTitle: String? = null
    private var selectedImagePath: String? = null

    private var selectedElement: ElementBean? = null
    private var serviceElement: ElementBean? = null
    private var titleElement: ElementBean? = null
    private var selectedWidget: FormWidget? = null

    private var addWidgetDialog: FormNewAddWidgetDialogFragment? = null
    private var widgetAdapter: WidgetAdapter? = null
    private var undoPresenter: AnimConfig? = null

    private fun openFormEditor(target: FormWidget) {
        if (target.elementBean != null) {
            val intent = Intent(this@FormEditorActivity, FormFormEditorActivity::class.java)
            intent.putExtra("element_bean", target.elementBean)
            // Request code 122 is also used by the vote countdown editor, so both results arrive
            // under the same code.
            startActivityForResult(intent, 122)
        }
    }

    private fun openSubmitEditor(target: FormWidget) {
        if (target.elementBean != null) {
            val intent = Intent(this@FormEditorActivity, FormSubmitEditorActivity::class.java)
            intent.putExtra("element_bean", target.elementBean)
            intent.putExtra("sceneId", this.scene?.id)
            intent.putExtra("sceneName", this.scene?.name)
            startActivityForResult(intent, 132)
        }
    }

    private fun openBlankEditor(target: FormWidget) {
        if (target.elementBean != null) {
            val intent = Intent(this@FormEditorActivity, FormBlankEditorActivity::class.java)
            intent.putExtra("element_bean", target.elementBean)
            startActivityForResult(intent, 153)
        }
    }

    private fun openCommodityEditor(target: FormWidget) {
        if (target is FormCommodityWidget) {
            if (target.elementBean != null) {
                // Product settings are ensured before they are read. The value sent is null when
                // the page list is missing or empty.
                ensureProductSettings()
                val productSetting = pageList?.list?.takeIf { it.size > 0 }?.let {
                    it[0]?.properties?.productSettings
                }
                val intent = Intent(this@FormEditorActivity, FormCommodityEditorActivity::class.java)
                intent.putExtra("product_setting", productSetting)
                // The service element is attached only when one exists, so the commodity editor
                // can receive no service extra.
                if (serviceElement != null) {
                    intent.putExtra("element_service", serviceElement)
                }
                intent.putExtra("element_bean", target.elementBean)
                startActivityForResult(intent, 803)
            }
        }
    }

    private fun openVoteCountdownEditor(target: FormWidget) {
        if (target.elementBean != null) {
            val intent = Intent(this@FormEditorActivity, FormEditorVoteCountDownActivity::class.java)
            intent.putExtra("element_bean", target.elementBean)
            // Shares request code 122 with the form editor.
            startActivityForResult(intent, 122)
        }
    }

    private fun openPictureSelect() {
        val postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withBoolean("should_compress", true)
        postcard.withString("from_editor_type", "form")
        postcard.withInt("product_type", 11)
        val filePath = copyrightGoodsInfo?.productTypeMap?.path
        if (filePath != null) {
            postcard.withString("similarity_pic_path", filePath)
        } else {
            postcard.withString("similarity_pic_path", "")
        }
        postcard.navigation(this, 9999)

        // The slide-in animation is applied after navigation starts, so it plays for the opened
        // screen.
        this.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun openMusicSelect() {
        // Without a scene there is nothing to pick music for, so nothing opens.
        val currentScene = scene ?: return
        val postcard = RouterUtils.buildPostcard("/materials/music/select")
        postcard.withString("music", currentScene.bgAudio)
        postcard.withSerializable("scene", currentScene)
        postcard.withInt("file_type", 2)
        val topicId = currentScene.topicId
        // The topic id is sent only when the scene has one.
        if (topicId != null) {
            postcard.withLong("topicId", topicId.toLong())
        }
        postcard.withInt("product_type", 11)
        postcard.navigation(this, 110)
    }

    private fun openChatEditor() {
        if (serviceElement != null) {
            val intent = Intent(this@FormEditorActivity, EditFormChatActivity::class.java)
            intent.putExtra("element_bean", serviceElement)
            startActivityForResult(intent, 125)
        }
    }

    private fun navigateLoadPage() {
        if (scene != null) {
            val postcard = RouterUtils.buildPostcard("/work/custom/load/page")
            val jsonCurScene = JsonUtils.toJson(scene)
            postcard.withString("settingjson", jsonCurScene)
            postcard.navigation()
        }
    }

    private fun updateFormConfig(silent: Boolean) {
        // A fresh config is built when none is loaded, so saving never passes a null config.
        presenter(this).saveFormConfig(scene, formConfig ?: createFormConfig(), silent)
    }

    private fun exitToMain() {
        val postcard = RouterUtils.buildPostcard("/main/main")
        postcard.navigation()

        // A newly created work switches to tab 3, selects page 0 and posts the scene state with
        // this scene. Any other new work posts only an empty scene state, and an existing work
        // posts nothing.
        if (isCreateNewWork) {
            EventBus.getDefault().post(TabSwitchEvent(3))
            EventBus.getDefault().post(PageSelectEvent(0))
            EventBus.getDefault().post(SceneState(false, scene))
        } else if (isNewWork) {
            EventBus.getDefault().post(SceneState())
        }

        // The activity finishes only after the main screen has been asked to open.
        this.finish()
    }

    private fun saveWork() {
        hideFloatMenu()
        // With no network the method returns after dismissing loading and shows no message.
        if (PhoneUtils.isNetworkUnavailable(this)) {
            dismissLoading()
            return
        }
        this.showLoadingWithMsg("数据保存中")
        buildPageDataAndSave(true)
    }

    /**
     * Runs only for a submit with a non-null pageList; every other case falls through to the
     * save-failed toast at the end. An empty page list skips element processing but still reaches
     * the upload or submit step.
     */
    private fun buildPageDataAndSave(isSubmit: Boolean) {
        var isHaveShop = false
        if (isSubmit) {
            val pageList = this.pageList
            if (pageList != null) {
                val pages = pageList.list
                if (pages != null && pages.size > 0) {
                    val elementList = collectElements()
                    for (element in elementList) {
                        if (element != null) {
                            // The scene id is set only when one is known, but the page id is
                            // always overwritten.
                            getCurrentSceneId()?.let { element.sceneId = it }
                            element.pageId = getCurrentPageId()

                            // A sponsor element needs a form style on the first page. A missing
                            // style gets full defaults. An existing one only gets a missing button
                            // or content filled in, and its border, input and title are left as
                            // they are.
                            if ("sponsor".equals(element.type)) {
                                val pageProperties = pages[0].properties
                                if (pageProperties != null) {
                                    var formStyle = pageProperties.formStyle
                                    if (formStyle == null) {
                                        formStyle = FormStyle()
                                        formStyle.border = CssBean()
                                        formStyle.input = CssBean()
                                        formStyle.title = CssBean()
                                        formStyle.button = CssBean()
                                        formStyle.content = CssBean()
                                        formStyle.content.color = "#333333"
                                        formStyle.button.color = "#ffffff"
                                        formStyle.button.backgroundColor = "#FF5A89"
                                        pageProperties.formStyle = formStyle
                                    } else {
                                        if (formStyle.button == null) {
                                            formStyle.button = CssBean()
                                            formStyle.button.color = "#ffffff"
                                            formStyle.button.backgroundColor = "#FF5A89"
                                        }
                                        if (formStyle.content == null) {
                                            formStyle.content = CssBean()
                                            formStyle.content.color = "#333333"
                                        }
                                    }
                                }
                            }

                            if ("eqxShop" == element.type) {
                                isHaveShop = true
                            }

                            // These text types are stored as plain text, stripped of any markup.
                            if (("7" == element.type || "lpHeadFormDes" == element.type || "lpHeadFormTitle" == element.type)
                                    && element.content != null) {
                                element.content = StringUtils.toPlainText(element.content)
                            }
                            // 评分/选择类组件的 evaluate 可能是 Base64 编码的
                            if ("scoreCheckbox" == element.type || "scoreRadio" == element.type ||
                                    "c" == element.type || "r" == element.type) {
                                try {
                                    if (!StringUtils.isEmpty(element.properties.formRelevant.evaluate)) {
                                        if (Base64Util.isBase64(element.properties.formRelevant.evaluate)) {
                                            val value = element.properties.formRelevant.evaluate
                                            val jsonData: String = Base64Util.decodeBase64(value)
                                            setEvaluateJson(
                                                    URLDecoder.decode(jsonData, "UTF-8"), element)
                                        } else {
                                            setEvaluateJson(
                                                    element.properties.formRelevant.evaluate, element)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // Every collected element is written to the first page, and its form info is
                    // derived from that same list, so the two always match.
                    pages[0]?.elements = elementList
                    pages[0]?.forms = FormInfoConverter.toFormInfoList(elementList)

                    // A default product setting is created only when the first page has none and
                    // an eqxShop element exists. An existing setting is never overwritten.
                    if (pages[0].properties?.productSettings == null && isHaveShop) {
                        val qrcCodeImg: PageFormProductSettingsBean.QrcCodeImg = PageFormProductSettingsBean.QrcCodeImg(null, "", "", "")
                        val sellerBean: PageFormProductSettingsBean.SellerBean = PageFormProductSettingsBean.SellerBean(1, "", "", qrcCodeImg)
                        pages[0].properties?.productSettings = PageFormProductSettingsBean(1, sellerBean, 1)
                    }
                }

                // Local images are uploaded first and this method returns without calling
                // submitWork, so a work that still holds device image paths is never submitted
                // from here.
                if (hasStorageImage()) {
                    uploadLocalImages()
                    return
                }
                submitWork()
                return
            }
        }

        dismissLoading()
        ViewUtils.showToastRes(StringIds.save_fail)
    }

    /**
     * With no scene yet, a new one is created. Otherwise the pages are saved into the existing
     * scene. A null pageList sends nothing in either case.
     */
    private fun submitWork() {
        if (scene == null) {
            val firstTextContent = getFirstTextContent().trim()
            // Untouched placeholder text is not used as the work name, and the default name is
            // used instead.
            val name = if (firstTextContent == "请输入标题" || firstTextContent == "请输入文字") {
                "未命名作品"
            } else {
                firstTextContent
            }
            val src = findCoverImageSrc()
            if (pageList != null) {
                ensureFormStyle()
                presenter(this).createScene(name, "酷炫作品，一键制作，就用示例创作APP", src, bizType, pageList!!)
            }
        } else {
            if (pageList != null) {
                ensureFormStyle()
                presenter(this).savePages(scene?.id!!, pageList!!)
            }
        }
    }

    /**
     * Any open dialog is dismissed first, so only one add-widget dialog exists at a time.
     */
    private fun showAddWidgetDialog(target: FormWidget, anchor: View) {
        dismissAddWidgetDialog()
        addWidgetDialog = FormNewAddWidgetDialogFragment()
        addWidgetDialog!!.setWidgetListener(object : WidgetListener {
            override fun onWidgetSelected(widgetType: FormWidgetType) {
                dispatchVm(this@FormEditorActivity)

                // Each of these widget types may appear only once. When the check returns true the
                // add is refused with a toast and nothing is dispatched.
                if (widgetType.value == FormWidgetType.VOTING_STATISTICS.value && isNameAllowed(this@FormEditorActivity, "voteStatistic")) {
                    ViewUtils.showToast("只允许一个投票统计组件")
                    return
                }

                if (widgetType.value == FormWidgetType.COUNTDOWN_VOTING.value && isNameAllowed(this@FormEditorActivity, "voteCountdown")) {
                    ViewUtils.showToast("只允许一个倒计时组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_BUY_ADDRESS.value && isNameAllowed(this@FormEditorActivity, "buyerAddress")) {
                    ViewUtils.showToast("只允许一个收货地址组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_BUYER_NAME.value && isNameAllowed(this@FormEditorActivity, "buyerName")) {
                    ViewUtils.showToast("只允许一个购买人组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_BUY_PHONE.value && isNameAllowed(this@FormEditorActivity, "buyerPhone")) {
                    ViewUtils.showToast("只允许一个手机号组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_ADDRESS_REMARK.value && isNameAllowed(this@FormEditorActivity, "buyerRemark")) {
                    ViewUtils.showToast("只允许一个订单备注组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_SPONSOR.value && isNameAllowed(this@FormEditorActivity, "sponsor")) {
                    ViewUtils.showToast("只允许一个主办方组件")
                    return
                }

                // The customer service widget is limited to one, checked through
                // getSelectedElement2 rather than by name.
                if (widgetType.value == FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE.value && getSelectedElement2() != null) {
                    ViewUtils.showToast("只允许一个客服组件")
                    return
                }

                dispatchFm(this@FormEditorActivity, widgetType, target)
            }
        })
        addWidgetDialog!!.show(supportFragmentManager, FormNewAddWidgetDialogFragment.TAG)
    }
}
