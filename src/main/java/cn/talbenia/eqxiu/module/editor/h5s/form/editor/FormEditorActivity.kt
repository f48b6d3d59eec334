/*
 * Edits a form-style work on two tabs: a cover page drawn by an H5PageWidget inside a
 * LongPageLayout, and a form page shown as a RecyclerView whose items are FormWidget views built
 * from ElementBeans. Elements arrive either as an intent extra or from the presenter (loadElement,
 * then showPageData). Both paths go through bindElements, buildWidgets and createFormWidget, which
 * split the beans into the widget list, the cover list and the extra list. Saving runs the other
 * way: collectElements flattens everything into the first page, buildPageDataAndSave normalises
 * it, and submitWork creates or saves the scene. Each widget is edited in a child activity started
 * with a request code, and onActivityResult writes the returned bean back into currentWidget. The
 * EditorState singleton carries the voting and text-editor state between screens, and onDestroy
 * resets it.
 */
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
import callback.FormWidgetListener
import org.greenrobot.eventbus.EventBus
import editor.widget.WidgetHost
import state.PageSelectEvent
import state.SceneState
import state.TabSwitchEvent
import java.net.URLDecoder
import android.animation.ValueAnimator
import android.text.TextUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.buildDialog
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.FormScoreEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.select.FormSelectEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.smsverification.EditorSmsVerificationEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.sponsor.FormSponsorEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.video.VideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormEditorVoteStatisticsActivity
import app.editor.CrashReport2
import form.element.FormWidgetFactory
import org.json.JSONObject
import util.ColorUtils
import android.view.MotionEvent
import android.widget.CompoundButton
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import cn.talbenia.eqxiu.module.editor.h5s.form.template.FormCoverTemplateActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.text.FormTextEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.upfile.FormEditUpFileActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.videovote.FormVideoVoteEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteEditorActivity
import app.image.ImageLoader
import app.res4.DrawableRes
import android.graphics.Color
import app.imagecrop.ImageMogrParams
import app.util.Logger
import cloud.CloudTask
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView
import cn.talbenia.eqxiu.lib.base.widget.guide.RectTargetViewDecorator
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.form.group.GroupFormWidget
import android.os.Bundle
import anim.AnimListener
import account.AccountManager
import app.util.PreferenceUtils
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment
import shop.goods.PayResultCallback
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement
import org.json.JSONException
import android.graphics.drawable.GradientDrawable
import app.res4.LayoutIds
import cn.talbenia.eqxiu.lib.common.domain.h5s.CheckVotingRankingBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import java.util.ArrayList
import upload.PageImageUploader
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.module.editor.h5s.form.smsverification.SmsVerificationWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView
import java.net.URLEncoder
import org.json.JSONArray
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.DateFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.FormBasicEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.LocationFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.ScoreFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.TimeDropDownWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.FormMultiSelectBlank
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.HorizontalSelectBlank
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.SingleBlankWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.dropdown.AddressWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.dropdown.DropDownWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.dropdown.ProvinceDropdownWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.form.InputFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.select.SelectWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.shortanswer.ShortAnswerWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.sponsor.SponsorFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.submit.SubmitWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.text.TextFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.upfile.UploadFileWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.videovote.FormVideoVoteWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.VoteCountDownView
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.VoteStatisticsWidget
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.anim.MyItemAnimator
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.module.editor.h5s.form.preview.FormPreviewActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView
import com.flyco.tablayout.listener.OnTabSelectListener
import android.annotation.SuppressLint
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean
import cn.talbenia.eqxiu.module.editor.h5s.common.link.TextLinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.common.phone.TextPhoneEditActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.HashMap
import kit.Component
import app.util.ViewUtils as AppContextUtils
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkDialogWebViewActivity
import state.FontListRefreshEvent
import state.FontSelectEvent
import state.SceneLoadEvent
import org.greenrobot.eventbus.Subscribe
import save.PageSaver
import android.view.ViewGroup
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean
import com.chad.library.adapter.base.BaseViewHolder
import app.res4.ViewIds
import support.EditorSupport

/**
 * Besides the presenter-backed view, the activity is the element listener, widget host and
 * float-menu listener for the cover canvas, so the cover callbacks near the end of the class act
 * on currentElementWidget. The form list is handled through its own click listeners and
 * currentWidget.
 */
@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener, ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {
    /**
     * These sizes are worked out once, when the class loads. Both pairs hold 36 dp and 106 dp,
     * converted by two different helpers. isNearBottom reads the lower-case pair and setPanelState
     * reads the upper-case pair. The static helpers take the activity as a parameter because they
     * live outside its instance.
     */
    companion object {
        private var expandedHeight = ViewUtils.dip2px(106)
        private var bottomBarHeight = ViewUtils.dip2px(36)
        private var BOTTOM_BAR_HEIGHT = ViewUtils.dpToPx(36)
        private var EXPANDED_HEIGHT = ViewUtils.dpToPx(106)
        /**
         * On ACTION_UP it schedules hideFloatMenus 200 ms later. If an item tap sets hasChanged
         * within that time, the menus stay open for that one touch.
         */
        private fun onTouchUp(
            activity: FormEditorActivity,
            button: View,
            motionEvent: MotionEvent
        ): Boolean {
            // Returning false leaves the touch unconsumed, so the view still handles it.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                ViewUtils.postDelayed(200L) { -> hideFloatMenus(activity) }
            }
            return false
        }

        /**
         * The menus are hidden only when no item tap flagged hasChanged. The flag is cleared in
         * every case, so it covers a single touch: tap an item, then lift, and the menus survive;
         * the next bare lift hides them.
         */
        private fun hideFloatMenus(activity: FormEditorActivity) {
            if (!activity.hasChanged) {
                activity.llFloatMenu.visibility = View.GONE
                if (activity.formMenuText.getVisibility() == View.VISIBLE) {
                    activity.formMenuText.hide()
                    activity.refreshFloatButtons()
                }

            }

            activity.hasChanged = false
        }

        /** 切换封面开关 */
        private fun onCoverSwitchChanged(
            activity: FormEditorActivity,
            button: CompoundButton,
            z: Boolean
        ): Unit {
            activity.llMask.setVisibility(if (z) View.GONE else View.VISIBLE)
            activity.maskEditor.setVisibility(if (!z) View.VISIBLE else View.GONE)
            val config = activity.formConfig
            config?.openCover = z

        }
        /**
         * REQ_CROP_PHOTO is the code cropWidgetImage starts with, and its result goes to
         * applyImageResult(data, true) for a form image widget. REQ_IMAGE_SELECT is used by
         * cropSelectedImage, and its result (branch 261) goes to applyImageWidgetResult for the
         * cover ImageElement.
         */
        private const val REQ_CROP_PHOTO = 108
        private const val REQ_IMAGE_SELECT = 261

        /**
         * This is the base title size in createFormElement. Each pixel of title font above it adds
         * 1.4 px of height to the element.
         */
        private const val DEFAULT_FONT_SIZE = 14

        /**
         * Preference flag. Once showEditorHintIfNeeded sets it true, the guide is not shown again
         * by that path.
         */
        private const val HINT_SHOWN_KEY = "lp_editor_hint_shown"

        /**
         * bindElements waits this long before checking the hint so the adapter has bound position
         * 0. showGuide returns without showing anything when getViewByPosition(0) is still null.
         */
        private const val DELAY_SHOW_HINT = 300L
    }
    private lateinit var nlpImageMenu: NlpImageMenu
    private lateinit var menuText: NlpTextMenu
    private lateinit var formMenuText: FormTextMenu

    /**
     * This single manager holds every cover menu. initBottomTemplateMenu, initTextMenu,
     * initImageMenu and initStartBtnMenu register with it, onWidgetSelected switches the visible
     * menu, and its heightChangeListener drives the panel through onPanelStateChanged.
     */
    private val menuManager = NlpMenuManager()

    private lateinit var startBtnMenu: FormStartBtnMenu

    private lateinit var coverBottomTemplateMenu: FormCoverBottomTemplateMenu

    /**
     * Read from the intent. exitToMain uses it to decide which events tell the main screen to
     * refresh. initData and showPageData also use it for the bizType 102 defaults.
     */
    private var isCreateNewWork: Boolean = false
    /**
     * Set by applyCopyrightMusic. When isCreateNewWork is false, exitToMain then posts a bare
     * SceneState.
     */
    private var isNewWork: Boolean = false
    /**
     * A null scene means the work does not yet exist on the server. submitWork then calls
     * createFormScene instead of saveFormPages, and showScene fills the field in afterwards.
     */
    var scene: Scene? = null
        private set
    /**
     * This may stay null until something needs it. updateFormConfig saves a fresh default when it
     * is still null, and setVoteEnrollmentTime creates it on demand.
     */
    private var formConfig: FormConfig? = null
    /**
     * initData creates this with an empty list. The elements path adds one page, and showPageData
     * appends the loaded page. Nearly every reader here takes only list[0] as the form page.
     */
    private var pageList: PageListBean? = null
    var bizType = 0
        private set
    private var copyright: Copyright? = null
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var otherCopyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var materialUnshelvedDialog: MaterialUnshelvedDialogFragment? = null

    private lateinit var flCoverContainer: View      // 封面容器
    private lateinit var llSave: View
    private lateinit var rlFormTitleRoot: View
    private lateinit var llMoveUp: View
    private lateinit var llMoveDown: View
    private lateinit var llCopySelf: View
    private lateinit var llChangeImage: View
    private lateinit var llCutImage: View
    private lateinit var llChangeVideo: View

    private lateinit var llEditWidget: View

    private lateinit var toolbarView: View

    // ======== 视图 ========

    private lateinit var llMask: View       // 封面编辑开关的蒙层

    private lateinit var llFloatMenu: View
    private lateinit var rlBrandLoadPage: View
    private lateinit var ivVipHelpGuide: View

    private lateinit var actionLayout: LinearLayout
    private lateinit var switchOpenCover: Switch
    private lateinit var openCoverHintView: View
    private var tabLayout: SegmentTabLayout? = null
    private var llAddWidget: View? = null
    private lateinit var rankingView: TextView
    private var tvTitle: TextView? = null
    private lateinit var fadingLayout: FadingLayout
    private var llPreview: View? = null
    private var llShare: View? = null
    private var llSetting: View? = null
    private var ivBack: ImageView? = null
    private var ivUndo: ImageView? = null
    private var ivRedo: ImageView? = null
    private var rlBottomBar: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null

    private var longPageLayout: LongPageLayout? = null

    /**
     * 页面组件
     */
    private lateinit var pageWidget: H5PageWidget
    private var coverWidget: H5CoverWidget? = null
    private var currentElementWidget: BaseWidget? = null
    private lateinit var maskEditor: View     // 编辑区蒙层

    /**
     * The order of this list is the order on screen. collectElements turns list position into
     * arrIndex, z-index and vertical top when saving, so reordering here reorders the saved form.
     */
    private var widgets = ArrayList<FormWidget>()
    private val coverTitles = arrayOf("封面页", "表单页")
    private val coverElements = ArrayList<ElementBean>()
    private val formElements = ArrayList<ElementBean>()

    /**
     * Adapter position of the highlighted item, or -1 for none. WidgetAdapter.convert compares
     * each holder's position with it to draw the selection, so every change must be followed by an
     * item refresh.
     */
    var selectedIndex = -1
    /**
     * addElement sets this to where the old selection ended up after an insert. addElement then
     * refreshes that row so it redraws as unselected.
     */
    var dragIndex = -1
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
    var serviceElement: ElementBean? = null
        private set
    private var titleElement: ElementBean? = null

    private var addWidgetDialog: FormNewAddWidgetDialogFragment? = null
    private var widgetAdapter: WidgetAdapter? = null
    private var undoPresenter: AnimConfig? = null

    private lateinit var llFormEditorParent: View
    private lateinit var rvWidgets: RecyclerView

    /**
     * 画布
     */
    private lateinit var lpl: LongPageLayout
    /**
     * addElement inserts at pendingIndex + 1. -1 therefore inserts at the top, and a tap on an
     * item's add or remove button sets it to that item's position. Callers that add several items
     * in a row increment it after each add so the items keep their order.
     */
    var pendingIndex = -1
    /**
     * Beans with pageIndex "cover", drawn on pageWidget by showPage. collectElements appends them
     * after the form beans, so they are saved in the same first-page element list.
     */
    val elements: ArrayList<ElementBean> = ArrayList()
    var currentWidget: FormWidget? = null

    // 当前面板稳定高度：0(无) / BOTTOM_BAR_HEIGHT / EXPANDED_HEIGHT(展开态)
    private var panelState: Int = 0
    /** 底部模板选择菜单 */
    private lateinit var menuBottomTemplate: FormCoverBottomTemplateMenu
    private lateinit var ivCustomerService: ImageView
    private lateinit var menuImage: NlpImageMenu

    /**
     * An item tap sets this. hideFloatMenus reads and clears it to tell an item tap from a bare
     * touch.
     */
    var hasChanged = false
    var dirty = false
        private set

    private var rootSlideAnimConfig: AnimConfig? = null
    private lateinit var menuStartBtn: FormStartBtnMenu
    private var elementBean: ElementBean? = null
    private var elementsJson: String? = null
    /**
     * Beans whose pageIndex starts with "sub". They get no widget. They are kept aside in load
     * order, appended unchanged at the end of collectElements, and only touched by the font and
     * image replacement passes.
     */
    private val extraElements = ArrayList<ElementBean>()

    private var unshelvedDialog: MaterialUnshelvedDialogFragment? = null
    private var addWidgetView: View? = null
    private lateinit var rlEditorRoot: View
    private lateinit var llOpenCoverHint: View
    /**
     * The first cover template pick shows a confirmation dialog. After that, tryUseCoverTemplate
     * applies templates directly.
     */
    private var coverDialogShown = false
    /**
     * The unshelved item chosen for replacement in the material dialog. applyGoodsImage matches
     * its productTypeMap path against image sources to find the images to swap.
     */
    private var pendingCopyrightGoods: CopyrightGoodsInfo? = null
    private lateinit var nameTextView: TextView

    private lateinit var rlService: RelativeLayout

    /**
     * Taken from the first page's formStyle.compBorderImage in bindElements, and reset to null
     * first so a page without one does not keep the previous value. It is handed to most widget
     * constructors in createFormWidget.
     */
    private var borderSource: String? = null
    private var headerView: View? = null
    private lateinit var stl: SegmentTabLayout
    var lastSaveTime = 0L
    /**
     * Cleared while uploadLocalImages runs and set again when it finishes or is cancelled. The
     * touch listener on the list also sets it on every finger lift. The slide animation only
     * unlocks touch while it is true.
     */
    var canTouchScroll = true
    private lateinit var ivDeleteService: ImageView
    private lateinit var ivEditService: ImageView
    private var animConfig: AnimConfig? = null

    private lateinit var editorRootLayout: View
    private lateinit var formEditorParent: View
    private lateinit var rlCover: View
    private lateinit var rlForm: View
    private val tabs = arrayOf("封面页", "表单页")
    var edited = false
    private var component: Component? = null

    private lateinit var llBack: View
    /**
     * True between onPause and onResume. onSimpleItemClick ignores taps while it is set, so a tap
     * delivered during an activity switch does not open a second editor.
     */
    private var canvasReady = false
    var finishOnBack = false
    private var saver: PageSaver? = null
    var isMove = false
        private set

    private var floatMenuView: View? = null
    private lateinit var llFloatParent: LinearLayout
    private var editorSupport: EditorSupport? = null

    /**
     * Request code 122 shares the result branch with several other editors. It puts the returned
     * bean on currentWidget, so currentWidget must still be this widget when the result arrives.
     */
    private fun openFormEditor(target: FormWidget) {
        if (target.elementBean != null) {
            val intent = Intent(this@FormEditorActivity, FormFormEditorActivity::class.java)
            intent.putExtra("element_bean", target.elementBean)
            startActivityForResult(intent, 122)
        }
    }

    /**
     * Adds the scene id and name so the submit editor can show work details. The result comes back
     * under 132.
     */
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

    /**
     * The page gets default product settings first, so productSetting is not null whenever a first
     * page exists. The 803 result then replaces the customer service bean, the product settings
     * and the widget's bean.
     */
    private fun openCommodityEditor(target: FormWidget) {
        if (target is FormCommodityWidget) {
            if (target.elementBean != null) {
                ensureProductSettings()
                val productSetting = pageList?.list?.takeIf { it.size > 0 }?.let {
                    it[0]?.properties?.productSettings
                }
                val intent = Intent(this@FormEditorActivity, FormCommodityEditorActivity::class.java)
                intent.putExtra("product_setting", productSetting)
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

        this.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun openMusicSelect() {
        val currentScene = scene ?: return
        val postcard = RouterUtils.buildPostcard("/materials/music/select")
        postcard.withString("music", currentScene.bgAudio)
        postcard.withSerializable("scene", currentScene)
        postcard.withInt("file_type", 2)
        val topicId = currentScene.topicId
        if (topicId != null) {
            postcard.withLong("topicId", topicId.toLong())
        }
        postcard.withInt("product_type", 11)
        postcard.navigation(this, 110)
    }

    /**
     * Only runs when a customer service bean exists. The 125 result replaces that bean and redraws
     * its icon.
     */
    private fun openChatEditor() {
        if (serviceElement != null) {
            val intent = Intent(this@FormEditorActivity, EditFormChatActivity::class.java)
            intent.putExtra("element_bean", serviceElement)
            startActivityForResult(intent, 125)
        }
    }

    /**
     * Hands the whole scene as JSON to the load-page screen. No result is expected.
     */
    private fun navigateLoadPage() {
        if (scene != null) {
            val postcard = RouterUtils.buildPostcard("/work/custom/load/page")
            val jsonCurScene = JsonUtils.toJson(scene)
            postcard.withString("settingjson", jsonCurScene)
            postcard.navigation()
        }
    }

    /**
     * Saves formConfig, or a fresh default when none exists yet. silent is passed through to the
     * presenter unchanged.
     */
    private fun updateFormConfig(silent: Boolean) {
        presenter(this).saveFormConfig(scene, formConfig ?: createFormConfig(), silent)
    }

    /**
     * Navigates to the main screen before finishing. A work created in this session posts a tab
     * switch, a page select and a scene state with the scene. A work flagged by
     * applyCopyrightMusic posts a bare SceneState.
     */
    fun exitToMain() {
        val postcard = RouterUtils.buildPostcard("/main/main")
        postcard.navigation()

        if (isCreateNewWork) {
            EventBus.getDefault().post(TabSwitchEvent(3))
            EventBus.getDefault().post(PageSelectEvent(0))
            EventBus.getDefault().post(SceneState(false, scene))
        } else if (isNewWork) {
            EventBus.getDefault().post(SceneState())
        }

        this.finish()
    }

    /**
     * hideFloatMenu also clears selectedIndex and pendingIndex. Without a network it only
     * dismisses any loading and returns, with no message.
     */
    private fun saveWork() {
        hideFloatMenu()
        if (PhoneUtils.isNetworkUnavailable(this)) {
            dismissLoading()
            return
        }
        this.showLoadingWithMsg("数据保存中")
        buildPageDataAndSave(true)
    }

    /**
     * The save pipeline. Only isSubmit = true with a non-null pageList goes on. With no pages it
     * skips the normalisation but still uploads or submits. Every other case ends with the
     * save_fail toast.
     */
    private fun buildPageDataAndSave(isSubmit: Boolean) {
        var isHaveShop = false
        if (isSubmit) {
            val pageList = this.pageList
            if (pageList != null) {
                val pages = pageList.list
                if (pages != null && pages.size > 0) {
                    // collectElements also writes top, arrIndex and z-index into the widgets and
                    // longPage into page 0. Its result is the element list saved below, so it must
                    // run before the per-element fixes.
                    val elementList = collectElements()
                    for (element in elementList) {
                        if (element != null) {
                            // The scene id and the page id are each set only when one is
                            // known.
                            getSceneId()?.let { element.sceneId = it }
                            // Each bean is stamped with the scene and page it belongs to. For a
                            // work not yet created, getSceneId is null and the field is left as it
                            // is.
                            getCurrentPageId()?.let { element.pageId = it }

                            // A sponsor element needs button and content colours in the page's
                            // form style. A missing style is built whole. An existing style only
                            // gains a button or content block when that block is null, and its
                            // other colours are kept.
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

                            // Text, title and description bodies are saved as plain text.
                            // showPageData formats them back with formatContent when the page is
                            // loaded.
                            if (("7" == element.type || "lpHeadFormDes" == element.type || "lpHeadFormTitle" == element.type)
                                    && element.content != null) {
                                element.content = StringUtils.toPlainText(element.content)
                            }
                            // 评分/选择类组件的 evaluate 可能是 Base64 编码的
                            if ("scoreCheckbox" == element.type || "scoreRadio" == element.type ||
                                    "c" == element.type || "r" == element.type) {
                                // A Base64 evaluate is decoded and URL-decoded to JSON first, and
                                // plain JSON is passed through. setEvaluateJson fills in missing
                                // keys and re-encodes, so a saved value is URL-encoded then
                                // Base64-encoded. On any error the element keeps its original
                                // value.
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
                    // forms is rebuilt from the same list, so the form field list always matches
                    // the saved elements.
                    pages[0]?.elements = elementList
                    pages[0]?.forms = FormInfoConverter.toFormInfoList(elementList)

                    // Same defaults as ensureProductSettings, but only when a shop element is
                    // present and no settings exist yet.
                    if (pages[0].properties?.productSettings == null && isHaveShop) {
                        val qrcCodeImg: PageFormProductSettingsBean.QrcCodeImg = PageFormProductSettingsBean.QrcCodeImg(null, "", "", "")
                        val sellerBean: PageFormProductSettingsBean.SellerBean = PageFormProductSettingsBean.SellerBean(1, "", "", qrcCodeImg)
                        pages[0].properties?.productSettings = PageFormProductSettingsBean(1, sellerBean, 1)
                    }
                }

                // Images still on local storage must be uploaded before saving. uploadLocalImages
                // calls submitWork itself from the uploader callback, so returning here avoids
                // submitting twice.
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
     * With no scene, the name comes from the first non-empty type "7" text. If that text matches
     * either of the two literals checked here, a default name is used instead. showScene later
     * sets the scene and page ids and calls this again, and that second call goes to
     * saveFormPages.
     */
    private fun submitWork() {
        if (scene == null) {
            val firstTextContent = getFirstTextContent().trim()
            val name = if (firstTextContent == "请输入标题" || firstTextContent == "请输入文字") {
                "未命名作品"
            } else {
                firstTextContent
            }
            val src = getCoverImageSrc()
            if (pageList != null) {
                ensureFormStyle()
                presenter(this).createFormScene(name, "酷炫作品，一键制作，就用示例创作APP", src, bizType, pageList!!)
            }
        } else {
            if (pageList != null) {
                ensureFormStyle()
                presenter(this).saveFormPages(scene?.id!!, pageList!!)
            }
        }
    }

    /**
     * Any open dialog is dismissed first so only one exists. The picked type is refused with a
     * toast when the form already holds its single allowed instance. Otherwise handleWidgetType
     * creates the element or opens the picker it needs.
     */
    private fun showAddWidgetDialog(target: FormWidget, anchor: View) {
        dismissAddWidgetDialog()
        addWidgetDialog = FormNewAddWidgetDialogFragment()
        addWidgetDialog!!.setWidgetListener(object : FormWidgetListener {
            override fun onWidgetSelected(widgetType: FormWidgetType) {
                dismissAddWidgetDialog()

                if (widgetType.value == FormWidgetType.VOTING_STATISTICS.value && hasWidgetOfType("voteStatistic")) {
                    ViewUtils.showToast("只允许一个投票统计组件")
                    return
                }

                if (widgetType.value == FormWidgetType.COUNTDOWN_VOTING.value && hasWidgetOfType("voteCountdown")) {
                    ViewUtils.showToast("只允许一个倒计时组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_BUY_ADDRESS.value && hasWidgetOfType("buyerAddress")) {
                    ViewUtils.showToast("只允许一个收货地址组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_BUYER_NAME.value && hasWidgetOfType("buyerName")) {
                    ViewUtils.showToast("只允许一个购买人组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_BUY_PHONE.value && hasWidgetOfType("buyerPhone")) {
                    ViewUtils.showToast("只允许一个手机号组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_COMMODITY_ADDRESS_REMARK.value && hasWidgetOfType("buyerRemark")) {
                    ViewUtils.showToast("只允许一个订单备注组件")
                    return
                }

                if (widgetType.value == FormWidgetType.TYPE_FORM_SPONSOR.value && hasWidgetOfType("sponsor")) {
                    ViewUtils.showToast("只允许一个主办方组件")
                    return
                }

                // The customer service widget is limited to one, checked through
                // serviceElement rather than by name.
                if (widgetType.value == FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE.value && serviceElement != null) {
                    ViewUtils.showToast("只允许一个客服组件")
                    return
                }

                handleWidgetType(widgetType, target)
            }
        })
        addWidgetDialog!!.show(supportFragmentManager, FormNewAddWidgetDialogFragment.getTag())
    }

    /**
     * Looks only at the top-level widget list, using each widget's getType().
     */
    private fun hasWidgetOfType(type: String): Boolean = widgets.any { it.getType() == type }

    /**
     * Maps a widget's type code to the child editor or picker for it. A code not listed does
     * nothing, so a newly added widget type needs an entry here to be editable by double tap or
     * the edit button.
     */
    private fun openWidgetEditor(widget: FormWidget) {
        when (widget.getType()) {
            "6" -> openSubmitEditor(widget)
            "7" -> openTextEditor(widget)
            "sponsor" -> openSponsorEditor(widget)
            "lpHeadFormTitle" -> openTextEditor(widget)
            "eqxShop" -> openCommodityEditor(widget)
            "textVote" -> openVoteEditor(widget)
            "imageVote" -> openVoteEditor(widget)
            "buyerRemark" -> openFormEditor(widget)
            "voteCountdown" -> openVoteCountdownEditor(widget)
            "buyerName" -> openFormEditor(widget)
            "4" -> openImagePicker(widget)
            "c" -> openSelectEditor(widget)
            "o" -> openVideoSelector(widget)
            "r" -> openSelectEditor(widget)
            "z" -> openSelectEditor(widget)
            "12" -> openSmsVerificationEditor(widget)
            "group" -> removeWidget(widget)
            "score" -> openScoreEditor(widget)
            "buyerPhone" -> openFormEditor(widget)
            "lpHeadFigure" -> openImagePicker(widget)
            "voteStatistic" -> openVoteStatisticsEditor(widget)
            "lpHeadFormDes" -> openTextEditor(widget)
            "uploadNew" -> openUpFileEditor(widget)
            "videoVote" -> openVideoVoteEditor(widget)
            "scoreCheckbox" -> openSelectEditor(widget)
            "buyerAddress" -> openFormEditor(widget)
            "scoreRadio" -> openSelectEditor(widget)
            "501", "502", "503", "504", "505", "506", "507", "508" -> openFormEditor(widget)
            "5201", "5202", "5203" -> openBasicEditor(widget)
            "5204" -> openSelectEditor(widget)
            "5205" -> openBasicEditor(widget)
            "5206" -> openSelectEditor(widget)
            "5208" -> openSelectEditor(widget)
            "5209" -> openFormEditor(widget)
            "5210", "5211" -> openBlankEditor(widget)
            "5213", "5214" -> openBlankEditor(widget)
            "5215" -> openSelectEditor(widget)
        }
    }

    /**
     * Result of request 105, which adds a new video. An empty or missing path adds nothing. The
     * element takes the first animation of currentWidget, and pendingIndex moves on so a following
     * add lands after it.
     */
    private fun addVideoElement(intent: Intent) {
        val videoInfo = intent.getSerializableExtra("video_info") as VideoInfo?
        if (!StringUtils.isEmpty(videoInfo?.path)) {
            val widgetBean = FormWidgetFactory.createElement(FormWidgetType.TYPE_INTERACTIVE_VIDEO)
            getSceneId()?.let { widgetBean.sceneId = it }
            getCurrentPageId()?.let { widgetBean.pageId = it }
            widgetBean.src = FileUrlUtil.resolveServerUrl(videoInfo?.path)
            val properties = widgetBean.properties
            properties.coverImg = PictureUtil.toCutUrl(videoInfo?.thumbPath)
            properties.anim = getWidgetAnimations(currentWidget)
            addElement(widgetBean)
            pendingIndex++
        }
    }

    private fun applyVideoInfo(intent: Intent) {
        // This cast fails if the result carries no video_info extra. Only a VideoWidget that
        // already has an element bean takes the video.
        val videoInfo = intent.getSerializableExtra("video_info") as VideoInfo
        val widget = currentWidget
        if (widget == null) return else {
            if (widget !is VideoWidget) return
            if (widget.elementBean == null) return
            widget.bindVideo(videoInfo)
        }
    }

    // ---- 展开面板 ----

    private fun setPanelState(state: Int) {
        // 处于展开态时，状态 1 退回到 BOTTOM_BAR_HEIGHT
        if (state == 1 && panelState == EXPANDED_HEIGHT) {
            animatePanelHeight(panelState, BOTTOM_BAR_HEIGHT)
            panelState = BOTTOM_BAR_HEIGHT
            return
        }
        if (!isNearBottom(state)) return
        val targetHeight = when (state) {
            2 -> EXPANDED_HEIGHT
            else -> BOTTOM_BAR_HEIGHT
        }
        if (panelState != targetHeight) {
            animatePanelHeight(panelState, targetHeight)
            panelState = targetHeight
        }
    }

    /**
     * Returns at once when already collapsed, so no empty animation runs.
     */
    private fun collapsePanel() {
        if (panelState == 0) return
        animatePanelHeight(panelState, 0)
        panelState = 0
    }

    /**
     * Called by the menu manager's height listener with a state code. 1 and 2 ask for the bar or
     * the expanded panel, and any other value collapses it.
     */
    private fun onPanelStateChanged(state: Int) {
        when (state) {
            1, 2 ->
                setPanelState(state)
            else -> collapsePanel()
        }
    }

    /**
     * The animation scrolls flCoverContainer's content by the animated value; it does not resize
     * anything. Going from 0 to the expanded height pushes the cover up by that many pixels over
     * 300 ms, so a widget at the bottom stays visible above the menu.
     */
    private fun animatePanelHeight(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.addUpdateListener { onPanelAnimationUpdate(it) }
        animator.duration = 300
        animator.start()
    }

    // ---- 图片 ----

    private fun openImagePicker(widget: FormWidget) {
        if (widget !is FormImageWidget) return
        val postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withBoolean("should_compress", true)
        postcard.withInt("product_type", 11)
        postcard.navigation(this, 104)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    // ---- 背景色 ----

    private fun applyBackgroundColor() {
        val properties = selectedElement?.properties ?: return
        val bgColor = properties.bgColor ?: return
        if (TextUtils.isEmpty(bgColor)) return
        if (ColorUtils.parseColor(bgColor) == 0) return
        rvWidgets.setBackgroundColor(ColorUtils.parseColor(bgColor))
        llFormEditorParent.setBackgroundColor(ColorUtils.parseColor(bgColor))
    }

    /**
     * Replaces the element's words list with a single entry for the chosen font. Applying a second
     * font leaves only that one, and a missing properties bean or words list is created first.
     */
    private fun applyFontToElement(font: Font) {
        val element = currentWidget?.elementBean ?: return
        if (element.properties == null) {
            element.properties = PropertiesBean()
        }
        if (element.properties!!.words == null) {
            element.properties!!.words = ArrayList()
        }
        val goodsInfo = CopyrightGoodsFactory.INSTANCE.toFontGoods(2, font)
        element.properties!!.words!!.clear()
        element.properties!!.words!!.add(GoodsInfoWrapper(goodsInfo))
    }

    // ---- 编辑器跳转 ----

    private fun openScoreEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormScoreEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 122)
        }
    }

    private fun openSelectEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormSelectEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 152)
        }
    }

    private fun openSmsVerificationEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, EditorSmsVerificationEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 122)
        }
    }

    private fun openSponsorEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormSponsorEditorActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 123)
        }
    }

    private fun openVoteStatisticsEditor(widget: FormWidget) {
        if (widget.elementBean != null) {
            val intent = Intent(this, FormEditorVoteStatisticsActivity::class.java)
            intent.putExtra("element_bean", widget.elementBean)
            startActivityForResult(intent, 122)
        }
    }

    // ---- 展示已有的页面中的元素 ----

    private fun showPage(pageBean: PageBean) {
        lpl.scrollTo(0, 0)
        var height = 554
        val properties = pageBean.properties
        val pages = properties?.pages
        if (pages != null) {
            try {
                val cover = JSONObject(pages).optJSONObject("cover")
                height = if (cover != null) cover.optInt("height") else 0
                if (height <= 0) {
                    height = 554
                }
            } catch (ignored: Exception) {
            }
        }
        val bottomBorder = ViewUtils.dpToPx(height) - CrashReport2.pageHeight
        lpl.setBottomBorder(bottomBorder)
        lpl.canTouchScroll = true

        val newPage = PageBean()
        newPage.elements = elements
        newPage.longPage = height
        pageWidget.pageBean = newPage
        pageWidget.reloadPage()
        pageWidget.currentPage = true
    }

    // ---- 移除 ----

    private fun handleRemove(widget: FormWidget) {
        if (widgets.size == 1) {
            ViewUtils.showToast("最少要保留一条哦")
            return
        }
        var message = "确定删除此组件？"
        if (FormInfoConverter.isFormType(widget.getType())) {
            message = "删除此组件后，已收集的数据也将被删除"
        }
        buildDialog(RemoveDialogBuilder(message, this, widget))
            .show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Deleting a cover element also goes through a confirmation. The builder receives the activity
     * and the widget so it can act on confirm.
     */
    override fun onElementDeleted(widget: BaseWidget) {
        buildDialog(CoverWidgetDialogBuilder("确定删除此组件？", this, widget))
            .show(
                supportFragmentManager,
                EqxiuCommonDialog.getTag()
            )
    }

    /**
     * Removing the customer service bean is confirmed first. clearTempBean is the public method
     * that clears it.
     */
    private fun handleRemoveCustomer() {
        buildDialog(CustomerDialogBuilder("确定删除客服组件？", this))
            .show(
                supportFragmentManager,
                EqxiuCommonDialog.getTag()
            )
    }

    /**
     * 客服样式：0=自定义图片，其余为内置样式
     */
    private fun updateCustomerServiceIcon() {
        val k2 = serviceElement ?: return
        val intValue = k2.properties?.compProp?.styleType ?: 1
        when (intValue) {
            0 -> {
                val src = k2.properties?.compProp?.customerImg?.src
                if (!TextUtils.isEmpty(src)) {
                    val s2 = PictureUtil.toCutUrl(src!!)
                    ImageLoader.loadImageWithPlaceholder(this, s2, ivCustomerService)
                } else {
                    // 无自定义图，使用默认样式1
                    ivCustomerService.setImageResource(DrawableRes.ic_h5_chat_type1)
                }
            }
            2 -> ivCustomerService.setImageResource(DrawableRes.ic_h5_chat_type2_large)
            3 -> ivCustomerService.setImageResource(DrawableRes.ic_h5_chat_type3_large)
            else -> ivCustomerService.setImageResource(DrawableRes.ic_h5_chat_type1_large)
        }
    }

    /**
     * 跳转到格式化文本编辑
     */
    private fun openTextEditor(widget: FormWidget) {
        EditorState.INSTANCE.setElements(collectElementBeans())
        val intent = Intent(this, FormTextEditorActivity::class.java)
        val elementBean = widget.elementBean
        intent.putExtra("lp_element_bean_content", StringUtils.toSafeString(elementBean?.content))
        startActivityForResult(intent, 112)
    }

    /**
     * 统计 widgets 中 type="o" 的条目数量，达到上限时阻止新增
     */
    private fun reachedItemLimit(): Boolean = widgets.count { "o" == it.getType() } >= 20

    /** 是否已有 isFormType 判定为真的组件 */
    private fun hasFileWidget(): Boolean =
        widgets.any { FormInfoConverter.isFormType(it.getType()) }

    /**
     * 跳转到文件上传编辑页
     */
    private fun openUpFileEditor(widget: FormWidget) {
        widget.elementBean?.let {
            val intent = Intent(this, FormEditUpFileActivity::class.java)
            intent.putExtra("element_bean", it)
            startActivityForResult(intent, 122)
        }
    }

    /**
     * 跳转到投票编辑页
     */
    private fun openVoteEditor(widget: FormWidget) {
        widget.elementBean?.let {
            val startTime = formConfig?.voteEnrollmentSetting?.startTime
            val endTime = formConfig?.voteEnrollmentSetting?.endTime
            val intent = Intent(this, FormVoteEditorActivity::class.java)
            intent.putExtra("element_bean", it)
            if (startTime != null && endTime != null) {
                intent.putExtra("start_time", startTime.toLong())
                intent.putExtra("end_time", endTime.toLong())
            }
            startActivityForResult(intent, 801)
        }
    }

    /**
     * 跳转到视频投票编辑页
     */
    private fun openVideoVoteEditor(widget: FormWidget) {
        widget.elementBean?.let {
            val startTime = formConfig?.voteEnrollmentSetting?.startTime
            val endTime = formConfig?.voteEnrollmentSetting?.endTime
            val intent = Intent(this, FormVideoVoteEditorActivity::class.java)
            intent.putExtra("element_bean", it)
            if (startTime != null && endTime != null) {
                intent.putExtra("start_time", startTime.toLong())
                intent.putExtra("end_time", endTime.toLong())
            }
            startActivityForResult(intent, 801)
        }
    }

    /**
     * 去视频选择
     */
    private fun openVideoSelector(widget: FormWidget) {
        if (widget !is VideoWidget) return
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this, 106)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * 设置触发组
     */
    private fun setLinkTriggerGroup(bean: TriggerGroupBean) {
        val properties = pageList?.list?.getOrNull(0)?.properties ?: return
        if (properties.triggerGroup == null) {
            properties.triggerGroup = ArrayList()
        }
        val triggerGroup = properties.triggerGroup
        triggerGroup.removeAll { it.sourceId == bean.sourceId }
        if (bean.targetState != 0) {
            properties.triggerGroup.add(bean)
        }
    }

    /**
     * 处理多图选择结果
     *
     * 逐张添加图片组件并触发云端上传
     */
    private fun handleSelectedPhotos(intent: Intent) {
        val photos = intent.getSerializableExtra("selected_photos") as ArrayList<Photo>

        for (photo in photos) {
            if (TextUtils.isEmpty(photo.path)) continue
            addImageFromPath(photo.path)
            pendingIndex++
        }
    }

    /**
     * 本地图片 → 添加组件 → 上传云端
     */
    private fun addImageFromPath(localPath: String) {
        val info = ImageInfo.createFromPath(localPath)
        val bean = createImageElement(info, localPath)
        CloudUploader.uploadImage(localPath, ImageUploadCallback(bean, info))
    }

    /**
     * 取第一个 type="4" 组件的封面图，没有时使用默认图
     */
    private fun getCoverImageSrc(): String {
        for (widget in widgets) {
            if (widget.getType() == "4") {
                val properties = widget.elementBean?.properties
                if (properties != null) {
                    if (!TextUtils.isEmpty(properties.lpCoverImageSrc)) {
                        return properties.lpCoverImageSrc
                    }
                    if (!TextUtils.isEmpty(properties.src)) {
                        return properties.src
                    }
                }
            }
        }
        return "group2/M00/7F/9B/yq0KXlZNGfWAbZo_AAAdI0Feqt0138.png"
    }

    /**
     * 启动多选图片Activity并设置返回码
     */
    private fun pickImages(type: FormWidgetType) {
        val un = countHeadFigures()
        if (un >= 50) {
            showInfo("\u5355\u4e2a\u4f5c\u54c1\u6700\u591a\u6dfb\u52a050\u5f20\u56fe\u7247")
            return
        }
        val i2 = if (un > 40) {
            50 - un
        } else {
            10
        }
        //打开选择图片的页面
        val postcard = RouterUtils.buildPostcard("/materials/picture/multi/select")
        postcard.withInt("max_count", i2)
        postcard.withInt("product_type", 11)
        postcard.navigation(this, 101)
    }

    /**
     * 计算封面容器缩放比例 — 保持 320:554 比例居中
     *
     */
    private fun layoutCoverContainer() {
        val containerWidth = flCoverContainer.width
        val containerHeight = flCoverContainer.height
        val horizontalPadding = ViewUtils.dp(48)
        val verticalPadding = ViewUtils.dp(24)
        val availableWidth = containerWidth - 2 * horizontalPadding
        val availableHeight = containerHeight - 2 * verticalPadding
        val availableRatioHeight = availableHeight * 1.0f / 554.toFloat()
        val availableRatioWidth = availableWidth * 1.0f / 320.toFloat()
        var hPadding = 0
        var vPadding = 0
        if (availableRatioWidth < availableRatioHeight) {
            // 宽度受限
            CrashReport2.maxZoom = availableRatioWidth
            CrashReport2.minZoom = availableRatioWidth
            CrashReport2.pageWidth = availableWidth
            CrashReport2.pageHeight = (554.toFloat() * CrashReport2.maxZoom).toInt()
            vPadding = (availableHeight - CrashReport2.pageHeight) / 2
        } else {
            // 高度受限
            CrashReport2.maxZoom = availableRatioHeight
            CrashReport2.minZoom = availableRatioHeight
            CrashReport2.pageHeight = availableHeight
            CrashReport2.pageWidth = (320.toFloat() * CrashReport2.maxZoom).toInt()
            hPadding = (availableWidth - CrashReport2.pageWidth) / 2
        }
        flCoverContainer.setPadding(
            hPadding + horizontalPadding, vPadding + verticalPadding,
            hPadding + horizontalPadding, vPadding + verticalPadding
        )
    }

    /**
     * Type "6" is the submit widget that createFormWidget turns into SubmitWidget.
     */
    private fun hasWidgetType6(): Boolean = widgets.any { "6" == it.getType() }

    /**
     * Checks only the first page's saved element list, which buildPageDataAndSave has just
     * refreshed, for image beans whose source is still a "/storage/" path.
     */
    private fun hasStorageImage(): Boolean {
        val firstPage = pageList?.list?.getOrNull(0) ?: return false
        return firstPage.elements?.any { bean ->
            if ("4" == bean.type || "lpHeadFigure" == bean.type) {
                bean.properties?.src?.startsWith("/storage/") == true
            } else false
        } == true
    }

    /**
     * Template taps go through tryUseCoverTemplate, which may confirm first. A template reported
     * as loaded is applied only while the form has no widget beans, so an empty form is filled
     * without asking. The bottom template menu is made the active menu here.
     */
    private fun initBottomTemplateMenu() {
        menuBottomTemplate.bizType = bizType
        menuBottomTemplate.bottomTemplateMenuCallback = object : FormCoverBottomTemplateMenu.BottomTemplateMenuCallback {
            override fun onAllTemplatesClick() {
                val intent = Intent(this@FormEditorActivity, FormCoverTemplateActivity::class.java)
                intent.putExtra("biz_type", bizType)
                startActivityForResult(intent, 126)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }

            override fun onTemplateClick(template: FormTemplate?) {
                tryUseCoverTemplate(template ?: return)
            }

            override fun onTemplateLoaded(formTemplate: FormTemplate?) {
                if (collectElementBeans().isEmpty()) {
                    applyTemplate(formTemplate ?: return)
                }
            }
        }
        menuManager.addMenu(menuBottomTemplate)
        menuManager.switchMenu("bottom_control")
    }

    /**
     * The height listener is set before any menu is added, so the first height report already
     * drives the panel.
     */
    private fun initCoverPageMenus() {
        menuManager.heightChangeListener = { height ->
            onPanelStateChanged(height)
        }
        initBottomTemplateMenu()
        initTextMenu()
        initImageMenu()
        initStartBtnMenu()
    }

    /**
     * 初始化图片菜单
     */
    private fun initImageMenu() {
        menuImage.imageMenuCallback = object : NlpImageMenu.ImageMenuCallback {
            override fun onElementRecorded(element: ElementBean) {

            }

            override fun onChangeImageRequested(widget: BaseWidget?) {
                openPicturePicker()
            }

            override fun onCropRequested(widget: BaseWidget?) {
                cropCurrentWidgetImage()
            }

            override fun onImageCutoutRequested(widget: BaseWidget?) {

            }

            override fun onFlipVerticalRequested(widget: BaseWidget?) {
                widget?.flipVertical()
            }

            override fun onFlipHorizontalRequested(widget: BaseWidget?) {
                widget?.flipHorizontal()
            }
        }
        menuManager.addMenu(menuImage)
    }

    /**
     * A new customer service bean is not put in the widget list. It is shown as a floating button,
     * saved by collectElements, and limited to one by the check in showAddWidgetDialog.
     */
    private fun loadCustomerServiceElement() {
        serviceElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE)
        refreshFloatButtons()
        updateCustomerServiceIcon()

    }

    /**
     * Hiding the start-button menu clears the cover selection through setCurrentWidget(null).
     */
    private fun initStartBtnMenu() {
        menuStartBtn.hideCallback = {
            setCurrentWidget(null)
        }
        menuManager.addMenu(menuStartBtn)
    }

    /**
     * Example: pendingIndex 2 and selectedIndex 4 insert at 3. Since 3 ≤ 4, the old selection is
     * now at 5, so dragIndex becomes 5 and that row is refreshed to unselect it, and selectedIndex
     * becomes 3. With no selection (-1), dragIndex stays -1. Cover and "sub" beans get no widget
     * and are not inserted. The long click fires after 300 ms, the add duration set on the item
     * animator in initData.
     */
    private fun addElement(bean: ElementBean) {
        createFormWidget(bean)?.also { widget ->
            val insertPosition = pendingIndex + 1
            val dragIdx = selectedIndex
            widgets.add(insertPosition, widget)
            // The previously selected item shifts down when the new widget goes above it
            dragIndex = if (insertPosition <= dragIdx) {
                dragIdx + 1
            } else {
                dragIdx
            }
            selectedIndex = insertPosition
            currentWidget = widget
            widgetAdapter?.also { adapter ->
                adapter.notifyItemInserted(insertPosition)
                if (dragIndex != -1) {
                    adapter.notifyItemChanged(dragIndex)
                }
                rvWidgets.smoothScrollToPosition(insertPosition)
            }
            ViewUtils.postDelayed(300) { widget.performLongClick() }
        }
    }

    /**
     * Fonts chosen in the text menu are written to the current form widget's bean through
     * applyFontToElement.
     */
    private fun initTextMenu() {
        menuText.show()
        menuText.fontCopyrightCallback = { font ->
            font?.let { applyFontToElement(it) }
        }
        menuManager.addMenu(menuText)
    }

    /**
     * Fills in only the missing parts of the first page's form style, with default border, button,
     * input and title styles. Existing values are kept, so it can run before every save.
     */
    private fun ensureFormStyle() {
        pageList?.list?.takeIf { it.isNotEmpty() }?.let { list ->
            if (list[0].properties == null) {
                list[0].properties = PagePropertiesBean()
            }
            list[0].properties?.apply {
                if (formStyle == null) {
                    formStyle = FormStyle()
                }
                formStyle?.also { style ->
                    if (style.border == null) {
                        style.border = CssBean().apply {
                            borderColor = "#ccd5db"
                            borderRadius = "3"
                            borderWidth = "1"
                            borderStyle = "solid"
                        }
                    }
                    if (style.button == null) {
                        style.button = CssBean().apply {
                            backgroundColor = "#FF5A89"
                            color = "#ffffff"
                        }
                    }
                    if (style.input == null) {
                        style.input = CssBean().apply {
                            backgroundColor = "#ffffff"
                            color = "#333333"
                        }
                    }
                    if (style.title == null) {
                        style.title = CssBean().apply {
                            paddingBottom = "8"
                            color = "#333333"
                            fontSize = "14"
                            lineHeight = "1.4"
                            fontWeight = "bold"
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: widgets of height 100 and 60 get tops 0 and 100 and arrIndex 1 and 2, leaving an
     * offset of 160. If a form field exists but no "6", the cached submit bean gets arrIndex 3 and
     * top 160, and the offset grows by its height. The final offset is written as longPage. The
     * output order is form beans (a group contributes its children), submit, customer service,
     * background, cover, then "sub" beans.
     */
    private fun collectElements(): ArrayList<ElementBean> {
        var topOffset = 0
        val list = ArrayList<ElementBean>()
        var index = 1
        // Stack the widgets vertically and number them in list order
        for (widget in widgets) {
            widget.setWidgetTop(topOffset)
            widget.setArrIndex(index)
            widget.setWidgetZIndex(index)
            index++
            widget.elementBean?.css?.height?.also { height ->
                topOffset += height
            }
            if (widget is GroupFormWidget) {
                (widget.elementBean as GroupElementBean?)?.elementBeans?.let { elementBeans ->
                    list.addAll(elementBeans)
                }
            } else {
                widget.elementBean?.also { bean ->
                    list.add(bean)
                }
            }
        }

        if (hasFileWidget()) {
            if (!hasWidgetType6()) {
                if (elementBean == null) {
                    elementBean = FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT)
                }
                elementBean!!.arrIndex = index
                val css = elementBean!!.css
                css.top = topOffset
                topOffset += css.height
                list.add(elementBean!!)
            }
        }
        serviceElement?.also { bean ->
            list.add(bean)
        }
        selectedElement?.also { bean ->
            list.add(bean)
        }
        val pageBean = pageList?.list
        if (pageBean != null && pageBean.size > 0) {
            pageBean[0]?.properties?.apply {
                longPage = topOffset
            }
        }
        list.addAll(elements)
        list.addAll(extraElements)
        return list
    }

    /**
     * Only a form image widget with a bean continues. A crop keeps the original path and copies
     * the crop box into the widget's info. A new pick builds fresh info from the extras. Height
     * follows from the content width: css width 320 with 10 px padding on each side leaves 300,
     * which at a ratio of 1.5 gives 200.
     */
    private fun applyImageResult(data: Intent, fromCrop: Boolean) {
        var imageInfo: ImageInfo
        val imageWidget = if (currentWidget != null && currentWidget is FormImageWidget) {
            currentWidget as FormImageWidget
        } else {
            return
        }
        if (imageWidget.elementBean == null) {
            return
        }
        if (fromCrop) {
            imageInfo = data.getSerializableExtra("image_info") as ImageInfo
            val originSrc = imageWidget.elementBean!!.properties.originSrc
            imageInfo.path = originSrc
            imageWidget.imageInfo?.left = imageInfo.left
            imageWidget.imageInfo?.top = imageInfo.top
            imageWidget.imageInfo?.width = imageInfo.width
            imageWidget.imageInfo?.height = imageInfo.height
        } else {
            imageInfo = ImageInfo()
            imageInfo.path = data.getStringExtra("path")
            imageInfo.url = imageInfo.path
            imageInfo.left = 0
            imageInfo.top = 0
            imageInfo.width = data.getIntExtra("image_width", 0)
            imageInfo.height = data.getIntExtra("image_height", 0)
            imageWidget.imageInfo = imageInfo
        }
        try {
            val bean = imageWidget.elementBean
            bean!!.let {
                it.imageInfo = imageInfo
                if (imageInfo.isLocal) {
                    it.properties.src = imageInfo.path
                    it.properties.imgSrc = imageInfo.path
                }
                val width = it.css?.width ?: 320
                val parsePixelsLeft = NumberParser.parsePixels(it.css?.paddingLeft).toInt()
                val parsePixelsRight = NumberParser.parsePixels(it.css?.paddingRight).toInt()
                val newWidth = width - parsePixelsLeft - parsePixelsRight
                val newHeight = (newWidth / imageInfo.widthHeightRatio).toInt()
                val css = it.css
                css.width = width
                css.height = newHeight
                it.properties.src = imageInfo.path
                it.properties.originSrc = imageInfo.path
                val imgStyleBean = it.properties.imgStyle
                imgStyleBean.width = newWidth
                imgStyleBean.height = newHeight
                imgStyleBean.marginLeft = 0
                imgStyleBean.marginTop = 0
                // Local files are uploaded by CloudTask, and ElementSrcQueryCallback gets the bean
                // and info to finish with. Remote images get their crop query strings here
                // straight away.
                if (imageInfo.isLocal) {
                    CloudTask(it, ElementSrcQueryCallback(it, imageInfo)).start()
                } else {
                    it.properties.src = it.properties.originSrc + "?" + ImageMogrParams.cropRegionParams(imageInfo)
                    it.properties.lpCoverImageSrc = it.properties.originSrc + "?" + ImageMogrParams.squareCropParams(imageInfo)
                }
                imageWidget.setElement(it)
                updateFormMenu(imageWidget)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * The 3301 result goes to handleImagePath, which uploads a local QR image if needed and then
     * runs applyGoodsImage.
     */
    private fun openQrCodePicker(type: FormWidgetType) {
        RouterUtils.buildPostcard("/ldv/ld/qr/type")
            .withBoolean("need_return_qr_code_pic", true)
            .withString("from_editor_type", "form")
            .navigation(this, 3301)
    }

    /**
     * The elementsJson snapshot is taken when elements are bound and refreshed after a save.
     * onBackPressed uses the comparison to decide whether to ask before leaving.
     */
    private fun isContentChanged(): Boolean {
        return JsonUtils.toJson(collectElements()) != elementsJson
    }

    /**
     * The 111 result builds a new text element styled from the page's text style template and
     * inserts it after pendingIndex.
     */
    private fun openFormTextEditor() {
        EditorState.INSTANCE.elements = collectElementBeans()
        startActivityForResult(Intent(this, FormTextEditorActivity::class.java), 111)
    }

    /**
     * Default config: not limited to one client and no cover.
     */
    private fun createFormConfig(): FormConfig {
        return FormConfig().apply {
            wxOnly = false
            openCover = false
        }
    }

    /**
     * Example: item 2 of 5 moves to 3, and rows 2 and 3 are refreshed. The last item does not
     * move. The long click after the scroll re-selects the moved widget so its float menu follows
     * it.
     */
    private fun moveWidgetDown() {
        if (selectedIndex >= widgets.size - 1) {
            return
        }
        val widget = widgets.removeAt(selectedIndex)
        selectedIndex++
        widgets.add(selectedIndex, widget)
        widgetAdapter?.also { adapter ->
            adapter.notifyItemRangeChanged(selectedIndex - 1, 2)
        }
        rvWidgets.smoothScrollToPosition(selectedIndex)
        currentWidget?.also { lastWidget ->
            ViewUtils.postDelayed(300) { lastWidget.performLongClick() }
        }
    }

    /**
     * First of two guide steps, pointed at the first list item. Its next button opens
     * showEditorGuide. An error while showing the dialog is swallowed, so the guide is simply
     * skipped.
     */
    private fun showGuide() {
        val guideView = EditorGuideView()
        val targetView = widgetAdapter?.getViewByPosition(0, R.id.ll_content_container)
        if (targetView == null) {
            return
        }
        guideView.targetView = targetView
        guideView.popLocation = 3
        guideView.popText = "单击选中组件编辑框，可进行\n删除、编辑操作。"
        guideView.arrowPosition = 3
        guideView.targetViewDecoratorDrawer = RectTargetViewDecorator()
        guideView.setOnNextButtonClickListener {
            guideView.dismissAllowingStateLoss()
            showEditorGuide()
        }
        guideView.bgColor = Color.TRANSPARENT
        try {
            guideView.show(supportFragmentManager, EditorGuideView::class.java.simpleName)
        } catch (e: Exception) {
        }
    }

    /**
     * Same as openFormTextEditor, but the 115 result adds a title element styled from the page's
     * title template.
     */
    private fun openFormTextEditorFromList() {
        EditorState.INSTANCE.elements = collectElementBeans()
        startActivityForResult(Intent(this, FormTextEditorActivity::class.java), 115)
    }

    /**
     * Adds a new video, with the result under 105. The 20-video limit is checked before the picker
     * opens.
     */
    private fun openVideoSelector() {
        if (reachedItemLimit()) {
            ViewUtils.toast("每个作品最多可添加20个视频组件")
            return
        }
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this, 105)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * Returns the first widget bean flagged as an input. replaceWithPhoneInput copies its text
     * colour so the converted phone field looks like the other inputs.
     */
    private fun findInputElement(widgets: ArrayList<FormWidget>): ElementBean? {
        for (widget in widgets) {
            widget.elementBean!!.also { bean ->
                if (bean.isInputWidget) {
                    return bean
                }
            }
        }
        return null
    }

    /**
     * At the first position it does nothing. Otherwise it swaps with the item above, and the two
     * affected rows are refreshed from the new position.
     */
    private fun moveWidgetUp() {
        if (selectedIndex <= 0) {
            return
        }
        val widget = widgets.removeAt(selectedIndex)
        selectedIndex--
        widgets.add(selectedIndex, widget)
        widgetAdapter?.also { adapter ->
            adapter.notifyItemRangeChanged(selectedIndex, 2)
        }
        rvWidgets.smoothScrollToPosition(selectedIndex)
        currentWidget?.also { lastWidget ->
            ViewUtils.postDelayed(300) { lastWidget.performLongClick() }
        }
    }

    /**
     * Shown from onBackPressed when the content differs from the last snapshot.
     * ConfirmExitListener receives the activity to act on the user's choice.
     */
    private fun showConfirmDialog() {
        createEqxCommonDialog {
            setViewBinder(ConfirmExitMessageStyler())
            setButtonListener(ConfirmExitListener(this@FormEditorActivity))
        }.also { dialog ->
            dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
        }
    }

    /**
     * Types that need a picked file or text go to their picker or editor first and are added when
     * the result comes back. The customer service type creates its bean directly, and every other
     * type is built by createFormElement and inserted at once.
     */
    private fun handleWidgetType(type: FormWidgetType, widget: FormWidget) {
        when (type) {
            FormWidgetType.TYPE_TEXT -> openFormTextEditor()
            FormWidgetType.TYPE_TITLE -> openFormTextEditorFromList()
            FormWidgetType.TYPE_IMAGE -> pickImages(type)
            FormWidgetType.TYPE_INTERACTIVE_VIDEO -> openVideoSelector()
            FormWidgetType.TYPE_QR_CODE_IMAGE -> openQrCodePicker(type)
            FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE -> loadCustomerServiceElement()
            FormWidgetType.TYPE_PHONE -> {
                addElement(createFormElement(FormWidgetType.TYPE_PHONE, widget))
            }

            else -> addElement(createFormElement(type, widget))
        }
    }

    /**
     * Second guide step, again on the first list item, closed by its own button.
     */
    private fun showEditorGuide() {
        val guideView = EditorGuideView()
        val targetView = widgetAdapter?.getViewByPosition(
            0,
            R.id.ll_content_container
        )
        if (targetView == null) return
        guideView.setTargetView(targetView)
        guideView.setPopLocation(3)
        guideView.setPopText("双击可对组件内的文本，图片，\n表单等进行更多设置。")
        guideView.setArrowPosition(3)
        guideView.setTargetViewDecoratorDrawer(RectTargetViewDecorator())
        guideView.setNextButtonText("好的")
        guideView.setOnNextButtonClickListener { v ->
            guideView.dismissAllowingStateLoss()
        }
        guideView.setBgColor(Color.TRANSPARENT)
        try {
            guideView.show(supportFragmentManager, EditorGuideView::class.java.simpleName)
        } catch (e: Exception) {
        }
    }

    /**
     * The AnimConfig is created once and reused. The listener reacts only when the animated value
     * changes. When it reaches 0, touch is unlocked if a panel height is set and no upload is
     * blocking, and the save button is enabled only for accounts with a bound phone.
     */
    private fun startRootSlideAnimation() {
        if (rootSlideAnimConfig == null) rootSlideAnimConfig = AnimConfig()
        rootSlideAnimConfig?.start(
            rlEditorRoot,
            120, -1, -1, object : AnimListener() {
                private var prevValue = 0
                private var curValue = 0
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    super.onAnimationUpdate(animation)
                    val value = animation.animatedValue as Int
                    curValue = value
                    if (prevValue != value) {
                        prevValue = value
                        // Back at zero: unlock the page again
                        if (value == 0) {
                            if (panelState != 0 && canTouchScroll) {
                                setTouchEnabled(true)
                                if (AccountManager.getInstance().isBindOrRelationPhone) {
                                    llSave.isEnabled = true
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun getFormStyle(): FormStyle? {
        return pageList?.list?.takeIf { it.size > 0 }?.let { it[0].properties?.formStyle }
    }

    /**
     * True when the selected widget's bottom lies within the threshold of the visible page bottom.
     * Example: pageHeight 1371, scrollY 200 and a bottom of 1500 give 71, which is below a 36 dp
     * bar threshold of 108 px at 3x, so the panel may show. With no selected widget the bottom
     * counts as 0.
     */
    private fun isNearBottom(mode: Int): Boolean {
        val bottom = currentElementWidget?.getmBottom() ?: 0
        val threshold = if (mode == 2) expandedHeight else bottomBarHeight
        return CrashReport2.pageHeight + lpl.scrollY - bottom < threshold
    }

    /**
     * Clears every text font whose family equals an unshelved item's font_family, in three places:
     * form widgets (redrawn through setElement), "sub" beans (data only) and cover children
     * (reassigned). Both the family and the words list are dropped, so the text falls back to the
     * default font.
     */
    private fun clearUnshelvedFontFamilies(dataBeans: ArrayList<CopyrightGoodsInfo>) {
        for (widget in widgets) {
            val bean = widget.elementBean
            if (bean == null || !bean.isTextWidget || bean.css == null) continue
            val fontFamily = bean.css.fontFamily
            if (TextUtils.isEmpty(fontFamily)) continue
            for (info in dataBeans) {
                if (info.productTypeMap == null) continue
                if (fontFamily == info.productTypeMap?.font_family) {
                    bean.css.fontFamily = null
                    if (bean.properties != null) bean.properties.words = null
                    widget.setElement(bean)
                }
            }
        }
        for (bean in extraElements) {
            if (!bean.isTextWidget || bean.css == null) continue
            val fontFamily = bean.css.fontFamily
            if (TextUtils.isEmpty(fontFamily)) continue
            for (info in dataBeans) {
                if (info.productTypeMap == null) continue
                if (fontFamily == info.productTypeMap?.font_family) {
                    bean.css.fontFamily = null
                    if (bean.properties != null) bean.properties.words = null
                }
            }
        }
        for (i in 0 until pageWidget.childCount) {
            val child = pageWidget.getChildAt(i)
            if (child !is BaseWidget) continue
            val bean = child.element ?: continue
            if (!bean.isTextWidget || bean.css == null) continue
            val fontFamily = bean.css.fontFamily
            if (TextUtils.isEmpty(fontFamily)) continue
            for (info in dataBeans) {
                if (info.productTypeMap == null) continue
                if (fontFamily == info.productTypeMap?.font_family) {
                    bean.css.fontFamily = null
                    child.element = bean
                    if (bean.properties != null) bean.properties.words = null
                }
            }
        }
    }

    /**
     * Text, title and description widgets open the text menu and hide the floating buttons. Other
     * types close the menu and bring the buttons back.
     */
    private fun updateFormMenu(widget: FormWidget) {
        if (widget.getType() == "7" || widget.getType() == "lpHeadFormTitle" || widget.getType() == "lpHeadFormDes") {
            formMenuText.setWidget(widget)
            if (formMenuText.visibility == View.GONE) {
                formMenuText.show()
                hideFloatParent()
            }
            rvWidgets.scrollToPosition(selectedIndex)
        } else {
            formMenuText.setWidget(null)
            if (formMenuText.visibility == View.VISIBLE) {
                formMenuText.hide()
                refreshFloatButtons()
            }
        }
        val view = this
        // updateWidgetMenu runs 300 ms after the menu is shown or hidden.
        ViewUtils.postDelayed(300L) { updateWidgetMenu(widget) }
    }

    private fun fadeOutCopyrightLayout() {
        val currentCopyright = copyright
        if (currentCopyright != null
            && currentCopyright.fontList != null && !currentCopyright.fontList!!.isEmpty()
            || currentCopyright != null && currentCopyright.musicList != null && !currentCopyright.musicList!!.isEmpty()
        ) {
            fadingLayout.startFadeOutAnimation()
        }
    }

    /**
     * After a successful payment the save runs again through saveWork. The type and product
     * arguments are passed through unchanged.
     */
    fun showBuySmsDialog() {
        val buySmsFragment = BuySmsFragment()
        buySmsFragment.setPayCallback(object : PayResultCallback {
            override fun onPayResult(data: JSONObject?) {
                saveWork()
            }
        })
        val args = Bundle()
        args.putString("sms_type", "28")
        args.putInt("product_type", 11)
        buySmsFragment.arguments = args
        buySmsFragment.show(supportFragmentManager, BuySmsFragment.TAG)
    }

    /**
     * Any shown dialog is dismissed first, so one is open at a time. Unshelved fonts are cleared
     * in bulk. For music, action 1 reloads the editor data and any other action replaces the
     * background audio with an empty path. An image replacement stores the goods and opens the
     * picture picker.
     */
    private fun showMaterialUnshelvedDialog(copyright: Copyright) {
        if (unshelvedDialog != null && unshelvedDialog!!.isAdded) {
            unshelvedDialog!!.dismiss()
        }
        unshelvedDialog = MaterialUnshelvedDialogFragment()
        unshelvedDialog!!.copyright = copyright
        unshelvedDialog!!.batchResetCallback = { list -> clearUnshelvedFontFamilies(list) }
        unshelvedDialog!!.musicActionCallback = { music, actionType ->
            copyrightGoodsInfo = music
            if (actionType == 1) {
                reloadEditor()
            } else {
                applyGoodsInfo(music, "", null, 0)
            }
        }
        unshelvedDialog!!.replaceCallback = { goodsInfo ->
            pendingCopyrightGoods = goodsInfo
            openPictureSelect()
        }
        unshelvedDialog!!.show(supportFragmentManager, MaterialUnshelvedDialogFragment.TAG)
    }

    /**
     * Opens the long-page picture picker for the current widget. The 107 result is applied by
     * applyImageResult(data, false).
     */
    private fun refreshCurrentWidget() {
        val widget = currentWidget
        if (widget != null) openLongPicturePicker(widget)
    }

    /**
     * The image is sized to the 320-wide form column: for a width-to-height ratio of 0.8 the css
     * and image style heights are 400. The bean takes currentWidget's first animation, is inserted
     * via addElement and is returned for the upload callback.
     */
    private fun createImageElement(imageInfo: ImageInfo, url: String?): ElementBean {
        val widget = FormWidgetFactory.createElement(FormWidgetType.TYPE_IMAGE)
        widget.imageInfo = imageInfo
        getSceneId()?.let { widget.sceneId = it }
        getCurrentPageId()?.let { widget.pageId = it }
        val properties = widget.properties
        properties.src = url
        properties.originSrc = url
        val style = properties.imgStyle
        style.setMarginTop(0)
        style.setMarginLeft(0)
        style.setWidth(320)
        style.height = (320f / imageInfo.widthHeightRatio).toInt()
        properties.anim = getWidgetAnimations(currentWidget)
        val css = widget.css
        css.width = 320
        css.height = (320f / imageInfo.widthHeightRatio).toInt()
        addElement(widget)
        return widget
    }

    /**
     * Shown once per preference flag, and skipped when the cover is already on. It hides itself
     * after 3 s.
     */
    private fun showOpenCoverHint() {
        if (PreferenceUtils.getCommBoolean("form_cover_hint_shown", false)) return
        if (switchOpenCover.isChecked) return
        llOpenCoverHint.visibility = View.VISIBLE
        PreferenceUtils.putCommBoolean("form_cover_hint_shown", true)
        val view = this
        ViewUtils.postDelayed(3000L) { llOpenCoverHint.visibility = View.GONE }
    }

    /**
     * Copies only visual CSS and the animation list from a template bean. Position, size and
     * content stay as they are. A null source or null css or properties leaves the target
     * unchanged.
     */
    private fun copyStyleFrom(target: ElementBean, source: ElementBean?) {
        val targetCss = target.css
        if (targetCss != null && source != null) {
            val sourceCss = source.css
            if (sourceCss != null) {
                targetCss.textAlign = sourceCss.textAlign
                targetCss.textDecoration = sourceCss.textDecoration
                targetCss.fontWeight = sourceCss.fontWeight
                targetCss.fontFamily = sourceCss.fontFamily
                targetCss.color = sourceCss.color
                targetCss.backgroundColor = sourceCss.backgroundColor
                targetCss.backgroundImage = sourceCss.backgroundImage
                targetCss.backgroundPosition = sourceCss.backgroundPosition
                targetCss.backgroundRepeat = sourceCss.backgroundRepeat
                targetCss.backgroundSize = sourceCss.backgroundSize
                targetCss.opacity = sourceCss.opacity
                targetCss.borderWidth = sourceCss.borderWidth
                targetCss.borderStyle = sourceCss.borderStyle
                targetCss.borderRadius = sourceCss.borderRadius
                targetCss.borderRadiusPerc = sourceCss.borderRadiusPerc
                targetCss.borderColor = sourceCss.borderColor
                targetCss.borderTopLeftRadius = sourceCss.borderTopLeftRadius
                targetCss.borderTopRightRadius = sourceCss.borderTopRightRadius
                targetCss.borderBottomLeftRadius = sourceCss.borderBottomLeftRadius
                targetCss.borderBottomRightRadius = sourceCss.borderBottomRightRadius
                targetCss.boxShadow = sourceCss.boxShadow
                targetCss.boxShadowDirection = sourceCss.boxShadowDirection
                targetCss.boxShadowSize = sourceCss.boxShadowSize
                targetCss.transform = sourceCss.transform
            }
        }
        val targetProperties = target.properties
        if (targetProperties != null && source != null) {
            val sourceProperties = source.properties
            if (sourceProperties != null) {
                targetProperties.anim = sourceProperties.anim
            }
        }
    }

    /**
     * Returns null when no page exists or the first page has no id yet. Callers then leave pageId
     * unset.
     */
    private fun getCurrentPageId(): Long? {
        return pageList?.list?.takeIf { it.size > 0 }?.get(0)?.id
    }

    /**
     * Builds a square 500x500 info, which createImageElement then sizes to the 320-wide column.
     */
    private fun addImageFromIntent(data: Intent?) {
        val imageInfo = ImageInfo()
        imageInfo.width = 500
        imageInfo.height = 500
        imageInfo.imageWidth = 500
        imageInfo.imageHeight = 500
        imageInfo.left = 0
        imageInfo.top = 0
        createImageElement(imageInfo, data?.getStringExtra("path"))
    }

    /**
     * Gives the first page default product settings when it has none.
     */
    private fun ensureProductSettings() {
        val list = pageList?.list
        if (list != null && list.size > 0 && list[0].properties.productSettings == null) {
            val qrCodeImg = PageFormProductSettingsBean.QrcCodeImg(null, "", "", "")
            val seller = PageFormProductSettingsBean.SellerBean(1, "", "", qrCodeImg)
            list[0].properties.productSettings = PageFormProductSettingsBean(1, seller, 1)
        }
    }

    /**
     * A missing or non-numeric scene id gives null.
     */
    private fun getSceneId(): Long? {
        return scene?.id?.toLongOrNull()
    }

    /**
     * Chooses which float-menu buttons apply to the widget type. At the first or last position the
     * move buttons are dimmed to 0.6 rather than hidden. The menu is placed 63 dp above the
     * widget's window top and clamped at 0: a widget at y = 100 px on a 3x screen gives 100 − 189
     * < 0, so the menu sits at the top.
     */
    private fun updateWidgetMenu(widget: FormWidget) {
        val type = widget.getType()
        val hideEdit = when (type) {
            "lpHeadFigure", "o", "4" -> true
            else -> false
        }
        llEditWidget.visibility = if (hideEdit) View.GONE else View.VISIBLE

        val showImage = type == "lpHeadFigure" || type == "4"
        llChangeImage.visibility = if (showImage) View.VISIBLE else View.GONE

        val hideCopy = when (type) {
            "6", "sponsor", "voteCountdown", "voteStatistic" -> true
            else -> false
        }
        llCopySelf.visibility = if (hideCopy) View.GONE else View.VISIBLE

        llCutImage.visibility = if (type == "lpHeadFigure" || type == "4") View.VISIBLE else View.GONE

        val showVideoReplace = type == "o"
        llChangeVideo.visibility = if (showVideoReplace) View.VISIBLE else View.GONE

        llMoveUp.alpha = if (selectedIndex == 0) 0.6f else 1f
        llMoveDown.alpha = if (selectedIndex == widgets.size - 1) 0.6f else 1f

        val outLocation = IntArray(2)
        widget.getLocationInWindow(outLocation)
        val lp = llFloatMenu.layoutParams as RelativeLayout.LayoutParams?
        lp?.let {
            val top = outLocation[1] - ViewUtils.dpToPx(63)
            it.topMargin = if (top < 0) 0 else top
        }
        llFloatMenu.layoutParams = lp
        llFloatMenu.visibility = View.VISIBLE
    }

    /**
     * Besides hiding the menu, this clears the selection and the insertion point and redraws every
     * row, so no item stays highlighted.
     */
    private fun hideFloatMenu() {
        llFloatMenu.visibility = View.GONE
        selectedIndex = -1
        pendingIndex = -1
        widgetAdapter?.notifyDataSetChanged()
        currentWidget = null
        if (formMenuText.visibility == View.VISIBLE) {
            formMenuText.hide()
            refreshFloatButtons()
        }
    }

    /**
     * Returns when no replacement is pending or it has no type map. Image beans whose source
     * contains the pending path get the new image: form widgets and "sub" beans through
     * applyLocalImage, and cover children through applyCoverImage. The background bean only gets
     * the goods info, and the dialog is told about the swap at the end.
     */
    private fun applyGoodsImage(data: Intent, path: String?) {
        val goods = pendingCopyrightGoods ?: return
        goods.productTypeMap ?: return
        val photo = data.getSerializableExtra("result_photo") as Photo?
        val photoGoods = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo)
        val goodsBean = pendingCopyrightGoods!!
        val goodsPath = goodsBean.productTypeMap!!.path
        widgets.forEach { widget ->
            val el = widget.elementBean
            if (el != null && el.isImageLikeWidget() && el.getProperties() != null) {
                var src = el.getProperties().src
                if (src != null && src.contains("?")) {
                    // Drop the query part of the image address
                    src = src.split("\\?").toTypedArray()[0]
                }
                if (src != null && goodsPath != null && src.contains(goodsPath)) {
                    applyLocalImage(el, data, path!!, photoGoods)
                    widget.setElement(el)
                }
            }
        }
        extraElements.forEach { el ->
            if (el.isImageLikeWidget() && el.getProperties() != null) {
                var src = el.getProperties().src
                if (src != null && src.contains("?")) {
                    src = src.split("\\?").toTypedArray()[0]
                }
                if (src != null && goodsPath != null && src.contains(goodsPath)) {
                    applyLocalImage(el, data, path!!, photoGoods)
                }
            }
        }
        val childCount = pageWidget.childCount
        for (i in 0 until childCount) {
            val child = pageWidget.getChildAt(i)
            if (child is BaseWidget) {
                val el = child.element
                if (el != null && el.isImageLikeWidget()) {
                    if (el.getProperties() != null) {
                        var src = el.getProperties().src
                        if (src != null && src.contains("?")) {
                            src = src.split("\\?").toTypedArray()[0]
                        }
                        if (src != null && goodsPath != null && src.contains(goodsPath)) {
                            applyCoverImage(el, data, path!!, photoGoods)
                            val imgWidget = child as? ImageElement
                            if (imgWidget != null) {
                                imgWidget.updateElement(el, 1, true)
                            } else {
                                child.element = el
                                el.type = "4"
                            }
                        }
                    }
                }
            }
        }
        selectedElement?.let { el ->
            if (el.getProperties() != null) {
                var src = el.getProperties()?.imgSrc
                if (TextUtils.isEmpty(src) && el.getProperties()?.veinCss != null) {
                    src = el.getProperties()?.veinCss?.imgSrc
                }
                if (src != null && goodsPath != null && src!!.contains(goodsPath)) {
                    el.getProperties()?.goodsInfo = photoGoods
                    applyBackgroundColor()
                }
            }
        }
        unshelvedDialog?.let { dialog ->
            pendingCopyrightGoods?.let { dialog.onImageReplaced(it) }
        }
    }

    /**
     * Replaces the scene's background audio and saves the scene settings only when the current
     * audio JSON's url equals the goods path. Unparsable audio JSON is logged and left unchanged.
     * The dialog is then told which item changed at the given index.
     */
    private fun applyGoodsInfo(goods: CopyrightGoodsInfo, audioPath: String, audioMaterialPath: String?, index: Int) {
        if (!TextUtils.isEmpty(scene?.bgAudio)) {
            try {
                val obj = JSONObject(scene!!.bgAudio)
                val path = obj.optString("url")
                if (StringUtils.isEqual(path, goods.productTypeMap?.path)) {
                    scene!!.bgAudio = audioPath
                    scene!!.updateBgAudioMaterial(audioMaterialPath)
                    presenter(this).saveSceneSettings(scene!!)
                }
            } catch (th: Exception) {
                Logger.error(th)
            }
        }
        unshelvedDialog?.let { dialog ->
            copyrightGoodsInfo?.let { dialog.onMusicChanged(it, index) }
        }
    }

    /**
     * Stores in EditorState's dirty flag whether any saved element has voting sign-up on.
     * refreshFloatButtons shows the sign-up button from that flag.
     */
    private fun updateVotingSignUp() {
        val hasVote = collectElements().any { el ->
            el?.getProperties()?.isOnVotingSignUp() != null && el.getProperties()?.isOnVotingSignUp()!!
        }
        EditorState.INSTANCE.setDirty(hasVote)
    }

    /**
     * Only the first animation is cloned, so a new element starts with one animation copied from
     * the widget it was added from. No widget or no animations gives an empty list.
     */
    private fun getWidgetAnimations(widget: FormWidget?): ArrayList<AnimSubBean> {
        val anims = ArrayList<AnimSubBean>()
        widget?.let {
            it.elementBean?.properties?.anim?.let { list ->
                if (list.size > 0) {
                    val bean = SerializationUtils.clone(list[0])
                    anims.add(bean)
                }
            }
        }
        return anims
    }

    /**
     * The first use shows a confirmation whose listener applies the template. Later uses show
     * loading and apply it directly, because coverDialogShown stays true.
     */
    private fun tryUseCoverTemplate(template: FormTemplate) {
        if (!coverDialogShown) {
            var commonDialog: EqxiuCommonDialog = createEqxCommonDialog {
                setViewBinder(
                    UseTemplateMessageStyler()
                )
                setButtonListener(
                    UseTemplateConfirmListener(this, this@FormEditorActivity, template)
                )
            }
            val fragmentManager = supportFragmentManager
            commonDialog.show(fragmentManager, EqxiuCommonDialog.getTag())
            coverDialogShown = true
        } else {
            showLoading()
            applyTemplate(template)
        }
    }

    /**
     * The copy is made by a JSON round-trip with a fresh id, so editing it does not touch the
     * original. Setting pendingIndex to selectedIndex places it right below the original. A video
     * widget is refused at the 20-video limit.
     */
    private fun copyWidget() {
        val current = currentWidget ?: return
        if (current.getType() == "o" && reachedItemLimit()) {
            ViewUtils.showToast("每个作品最多可添加20个视频组件")
            return
        }
        val duplicated = ElementBean().apply {
            val original = current.elementBean
            if (original != null) {
                parseElement(JSONObject(original.getJSONObject().toString()))
                setId(FormWidgetFactory.generateId())
            }
        }
        pendingIndex = selectedIndex
        addElement(duplicated)
    }

    /**
     * Removes a cover element from both the data list and the canvas, then clears the cover
     * selection.
     */
    fun deleteWidget(widget: BaseWidget) {
        elements.remove(widget.element)
        pageWidget.removeView(widget)
        setCurrentWidget(null)
    }

    /**
     * Keeps the first page's pages JSON holding a "cover" object with this height. An existing
     * object only has its height updated. Unparsable JSON is left as it is without an error.
     */
    @Throws(JSONException::class)
    private fun updateCoverHeight(cover: Int) {
        val firstPage = getFirstPage() ?: return
        val propertiesBean = firstPage.getProperties() ?: return
        if (propertiesBean.pages != null) {
            try {
                val root = JSONObject(propertiesBean.pages)
                val coverObj = root.optJSONObject("cover")
                if (coverObj != null) {
                    coverObj.put("height", cover)
                } else {
                    val created = JSONObject()
                    created.put("height", cover)
                    created.put("type", "cover")
                    created.put("canNotApplyTemp", false)
                    root.put("cover", created)
                }
                propertiesBean.pages = root.toString()
            } catch (_: Exception) {
            }
        } else {
            val root = JSONObject()
            val coverObj = JSONObject()
            coverObj.put("height", cover)
            coverObj.put("type", "cover")
            coverObj.put("canNotApplyTemp", false)
            root.put("cover", coverObj)
            propertiesBean.pages = root.toString()
        }
    }

    /**
     * Example: a title fontSize that parseIntPx reads as 18 adds (18 − 14) × 1.4 = 5.6, truncated
     * to 5 plus 1, to the title height, and the same again to the element height, so text lines do
     * not overlap. A size of 12 gives −2.8: a height of 40 becomes 37 + 1 = 38.
     */
    private fun createFormElement(type: FormWidgetType, widget: FormWidget): ElementBean {
        val element = FormWidgetFactory.createElement(type)
        element.properties.anim = getWidgetAnimations(widget)
        if (element.type == "sponsor") {
            val css = element.css
            getFormStyle()?.content?.let {
                css.color = it.color
            }
        }

        // 设置表单风格
        if (FormInfoConverter.isFormType(element.type)) {
            // 边框样式
            val css = element.css
            getFormStyle()?.let {
                it.border?.let {
                    css.borderColor = it.borderColor
                    css.borderStyle = it.borderStyle
                    css.borderWidth = it.borderWidth
                    css.borderRadius = it.borderRadius
                }
                // Only core form types take the input colours. The other form types get just the
                // border.
                if (FormInfoConverter.isCoreFormType(element.type)) {
                    it.input?.let {
                        css.color = it.color
                        css.backgroundColor = it.backgroundColor
                    }
                }
            }

            var titleFontSize = 0
            // 题目设置
            element.properties.formRelevant?.title?.let {
                it.css?.let {
                    val css = it
                    getFormStyle()?.title?.let {
                        css.color = it.color
                        if (!StringUtils.isEmpty(it.fontSize)) {
                            css.fontSize = it.fontSize
                        }
                        css.fontWeight = it.fontWeight
                        titleFontSize = FormInfoConverter.parseIntPx(css.fontSize)
                        if (titleFontSize > 0) {
                            // 多出来的像素进行拆分到高度之中
                            css.height = (css.height + (titleFontSize - DEFAULT_FONT_SIZE) * 1.4).toInt() + 1
                        }
                    }
                }
            }
            // 题目字体大小导致位置偏移，单行为14*1.4
            if (titleFontSize > 0) {
                element.css.height = (element.css.height + (titleFontSize - DEFAULT_FONT_SIZE) * 1.4).toInt() + 1
            }
        }
        return element
    }

    /**
     * 删除与该元素关联的触发事件
     */
    private fun removeTriggerGroups(id: Long?) {
        if (id == null) return
        pageList?.list?.takeIf { it.size > 0 }?.get(0)?.properties?.triggerGroup?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val trigger = iterator.next()
                if ((trigger != null && id == trigger.sourceId) || (trigger != null && id == trigger.targetId)) {
                    iterator.remove()
                }
            }
        }
    }

    // 根据排名、报名和客服状态更新悬浮按钮的显示
    private fun refreshFloatButtons() {
        rankingView.visibility = if (EditorState.INSTANCE.isLoaded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        nameTextView.visibility = if (EditorState.INSTANCE.isDirty) {
            View.VISIBLE
        } else {
            View.GONE
        }

        rlService.visibility = if (serviceElement != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (!EditorState.INSTANCE.isLoaded && !EditorState.INSTANCE.isDirty && serviceElement == null)
            actionLayout.visibility = View.GONE
        else
            actionLayout.visibility = View.VISIBLE
    }

    /**
     * 图片编辑
     */
    private fun cropSelectedImage() {
        val properties = currentWidget?.elementBean?.properties ?: return
        val photoPath = properties.originSrc

        if (TextUtils.isEmpty(photoPath)) return
        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("path", photoPath)
        intent.putExtra("type", 2)
        startActivityForResult(intent, REQ_IMAGE_SELECT)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * The removal is announced at pendingIndex, which the item's remove button set to its
     * position. That keeps the adapter in step only if no other click moved pendingIndex in
     * between. Trigger groups that refer to the element are removed too.
     */
    fun removeWidget(widget: FormWidget) {
        widgets.remove(widget)
        widgetAdapter?.notifyItemRemoved(pendingIndex)
        removeTriggerGroups(widget.elementBean?.id)
        llFloatMenu.visibility = View.GONE
        if (formMenuText.visibility == View.VISIBLE) {
            formMenuText.hide()
            refreshFloatButtons()
        }
        if (widgets.isEmpty()) {
            pendingIndex = -1
        }
    }

    /**
     * Refreshes the unsaved-change snapshot from the saved first-page elements, so
     * isContentChanged compares against what was last saved.
     */
    private fun updateElementsJson() {
        pageList?.list?.takeIf { it.size > 0 }?.get(0)?.elements?.let {
            elementsJson = JsonUtils.toJson(it)
        }
    }

    /**
     * Only image widgets can be cropped, and an empty one shows a hint instead. Local paths are
     * sent as they are and remote ones are resolved to a full URL. The result comes back under
     * REQ_CROP_PHOTO.
     */
    private fun cropWidgetImage(widget: FormWidget) {
        if (widget !is FormImageWidget) return
        // 进入裁剪
        if (!widget.hasImageSrc()) {
            ViewUtils.showToast("请先双击添加图片 \n点击换图直接拉起相册添加图片")
        } else {
            val intent = Intent(this, CropImageActivity::class.java)
            val imageBean = widget.elementBean!!
            val originSrc = imageBean.properties.originSrc
            if (FileUrlUtil.isLocalStoragePath(originSrc)) {
                intent.putExtra("path", originSrc)
            } else {
                intent.putExtra("path", FileUrlUtil.resolveUrl(originSrc))
            }
            intent.putExtra("type", 2)
            startActivityForResult(intent, REQ_CROP_PHOTO)
        }
    }

    /**
     * Legacy type "12" beans are turned into "502" phone inputs before the widgets are built, and
     * take their question colour from ownerCss when it has one. The JSON snapshot is taken after
     * this conversion, so the change does not count as unsaved. The adapter is created on the
     * first call and only refreshed after that.
     */
    private fun bindElements(list: List<ElementBean>) {
        for (element in list) {
            if ("12" == element.type) {
                element.type = "502"
                element.name = "手机输入框"
                element.title = "请填写手机号"
                element.properties?.let {
                    it.placeholder = "请填写手机号"

                    it.formRelevant?.title?.content = "手机号"
                }

                // 设置问题色
                var color: String? = null
                element.properties?.ownerCss?.let {
                    color = it.color
                }
                if (!TextUtils.isEmpty(color)) {
                    element.css?.color = color
                }
            }
        }

        borderSource = null
        pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.properties?.formStyle?.compBorderImage?.let {
            borderSource = it.borderSource
        }

        buildWidgets(list)
        // 记录元素json
        elementsJson = JsonUtils.toJson(list)
        applyBackgroundColor()
        refreshFloatButtons()
        updateCustomerServiceIcon()
        widgetAdapter?.run {
            notifyDataSetChanged()
        } ?: run {
            widgetAdapter = WidgetAdapter(LayoutIds.lp_item_widget_holder, widgets).also {
                rvWidgets.adapter = it
            }
        }
        ViewUtils.postDelayed(DELAY_SHOW_HINT) { showEditorHintIfNeeded(this) }
    }

    /**
     * Makes sure the ranking and sign-up beans exist, then copies EditorState into the first page.
     * Loaded becomes ranking allowed, dirty becomes sign-up allowed, saved becomes WeChat notice
     * and selectedIndex becomes vote times, the reverse of the mapping in showPageData. The two
     * floating buttons are then tinted with the chosen colours.
     */
    private fun applyVotingSettings() {
        refreshFloatButtons()
        var checkVotingRanking = pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingRanking
        // 排名处理
        if (checkVotingRanking == null) {
            pageList?.list?.let {
                it[0]
            }?.properties?.checkVotingRanking = CheckVotingRankingBean()
        }

        // 报名处理
        val checkVotingSignUp = pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingSignUp
        if (checkVotingSignUp == null) {
            pageList?.list?.let {
                it[0]
            }?.properties?.checkVotingSignUp = CheckVotingRankingBean()
        }

        // 微信通知、投票次数设置
        pageList?.list?.let {
            it[0]
        }?.properties?.let {
            it.isWxNotice = EditorState.INSTANCE.isSaved
            it.voteTimes = EditorState.INSTANCE.selectedIndex
        }

        checkVotingRanking = pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingRanking
        checkVotingRanking?.let {
            it.setAllow(EditorState.INSTANCE.isLoaded)
            it.color = EditorState.INSTANCE.themeColor
            val color: Int = ColorUtils.parseColor(it.color)
            (rankingView.background as GradientDrawable).setColor(color)
        }

        pageList?.list?.let {
            it[0]
        }?.properties?.checkVotingSignUp?.let {
            it.setAllow(EditorState.INSTANCE.isDirty)
            EditorState.INSTANCE.accentColor?.let { accentColor ->
                it.color = accentColor
            }
            val color: Int = ColorUtils.parseColor(it.color)
            (nameTextView.background as GradientDrawable).setColor(color)
        }
    }

    /**
     * 裁剪当前组件的图片
     */
    private fun cropCurrentWidgetImage() {
        currentWidget?.let { cropWidgetImage(it) }
    }

    /**
     * A 0 for either start or end clears both, so the 801 result, which sends 0 for a missing
     * extra, resets the enrollment window.
     */
    private fun setVoteEnrollmentTime(start: Long?, end: Long?) {
        if (formConfig == null) {
            formConfig = createFormConfig()
        }

        if (formConfig?.voteEnrollmentSetting == null) {
            formConfig?.voteEnrollmentSetting = FormConfig.VoteEnrollmentSetting()
        }

        if ((start != null && start == 0L) || (end != null && end == 0L)) {
            formConfig?.voteEnrollmentSetting?.startTime = null
            formConfig?.voteEnrollmentSetting?.endTime = null
        } else {
            formConfig?.voteEnrollmentSetting?.startTime = start
            formConfig?.voteEnrollmentSetting?.endTime = end
        }
    }

    private fun showEditorHintIfNeeded(activity: FormEditorActivity) {
        if (!PreferenceUtils.getCommBoolean(HINT_SHOWN_KEY, false)) {
            activity.showGuide()
            PreferenceUtils.putCommBoolean(HINT_SHOWN_KEY, true)
        }
    }

    /**
     * 将短信验证控件替换为手机号输入框
     */
    fun replaceWithPhoneInput() {
        val inputElement = findInputElement(widgets)
        for (index in widgets.indices) {
            val widget = widgets[index]

            when (widget) {
                is SmsVerificationWidget -> {
                    val bean = widget.elementBean!!

                    bean.type = "502"
                    bean.name = "手机输入框"
                    bean.title = "请填写手机号"

                    bean.properties?.let {
                        it.placeholder = "请填写手机号"
                        it.formRelevant?.title?.content = "手机号"
                    }

                    inputElement?.css?.let { css ->
                        bean.css?.color = css.color
                    }

                    val newWidget = createFormWidget(bean)

                    if (newWidget != null) {
                        widgets[index] = newWidget
                        currentWidget = newWidget

                        // On tab 1 the float menu is placed on the new widget 300 ms later, once
                        // the list has been refreshed.
                        if (stl.currentTab == 1) {
                            ViewUtils.postDelayed(300) {
                                updateWidgetMenu(newWidget)
                            }
                        }
                    }
                    selectedIndex = index
                    pendingIndex = index
                    widgetAdapter?.notifyDataSetChanged()
                    rvWidgets.scrollToPosition(index)
                    return
                }
            }
        }
    }

    /**
     * 上传本地图片
     */
    private fun uploadLocalImages() {
        canTouchScroll = false
        var task: PageImageUploader? = null
        pageList?.let { pageList1 ->
            showLoadingWithMsg("正在上传图片\n请稍等")
            task = PageImageUploader(pageList1.list, object : CloudTaskListener {
                override fun onStarted() {
                    pageList1.list.map { it.elements }.flatMap {
                        it
                    }.filter { (it.type == "4" || it.type == "lpHeadFigure") }.filter {
                        try {
                            it.localImage == true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    }.forEach {
                        it.properties.originSrc = it.properties.src
                        it.imageInfo.takeIf { it is ImageInfo }?.let { info ->
                            it.properties.src = it.properties.originSrc + "?" + FormImageWidget.getRegionCropUrl(info as ImageInfo)
                            it.properties.lpCoverImageSrc = it.properties.originSrc + "?" + FormImageWidget.getSquareCropUrl(info as ImageInfo)
                        }
                        it.localImage = null
                    }
                    submitWork()
                    canTouchScroll = true
                }

                override fun onStatusChanged(status: Int) {
                }

                override fun onCancelled() {
                    canTouchScroll = true
                    ViewUtils.showToast("上传图片失败请点击重试")
                    dismissLoading()
                }
            })
            task?.start()
        }
    }

    fun clearTempBean() {
        serviceElement = null
        refreshFloatButtons()
    }

    /**
     * Counts type "4" widgets only. pickImages compares the result with the 50-image cap.
     */
    private fun countHeadFigures(): Int {
        return widgets.count { widget ->
            val bean = widget.elementBean
            bean?.type == "4"
        }
    }

    /**
     * Returns the first non-empty type "7" text as Android text, or an empty string. submitWork
     * uses it to name a new work.
     */
    private fun getFirstTextContent(): String {
        var text = ""
        for (widget in widgets) {
            if (widget.getType() == "7") {
                val bean = widget.elementBean
                if (bean != null && !TextUtils.isEmpty(bean.content)) {
                    text = StringUtils.getAndroidText(bean.content)
                    break
                }
            }
        }
        return text
    }

    /**
     * Sizes the bean to its css width minus parsed padding, as in applyImageResult, then adds the
     * region and square crop queries and attaches the goods info. Failures are logged and leave
     * the bean partly updated.
     */
    private fun applyLocalImage(
        bean: ElementBean,
        data: Intent,
        resId: String,
        copyrightGoodsInfo: CopyrightGoodsInfo?
    ) {
        try {
            val imageInfo = ImageInfo()
            imageInfo.path = resId
            imageInfo.url = imageInfo.path
            imageInfo.left = 0
            imageInfo.top = 0
            imageInfo.width = data.getIntExtra("image_width", 0)
            imageInfo.height = data.getIntExtra("image_height", 0)

            bean.imageInfo = imageInfo

            val width = bean.css?.width ?: 320
            val leftInset = NumberParser.parsePixels(bean.css?.paddingLeft)
            val rightInset = NumberParser.parsePixels(bean.css?.paddingRight)
            val contentWidth = width - leftInset.toInt() - rightInset.toInt()
            val height = (contentWidth / imageInfo.widthHeightRatio).toInt()

            val css = bean.css
            css.width = width
            css.height = height

            bean.properties.src = imageInfo.path
            bean.properties.originSrc = imageInfo.path

            val imgStyle = bean.properties.imgStyle
            imgStyle.width = contentWidth
            imgStyle.height = height
            imgStyle.marginLeft = 0
            imgStyle.marginTop = 0
            bean.properties.src =
                bean.properties.originSrc + "?" + LongPageImageView.cropUrl(imageInfo)
            bean.properties.lpCoverImageSrc =
                bean.properties.originSrc + "?" + LongPageImageView.squareCropUrl(imageInfo)
            bean.properties.goodsInfo = copyrightGoodsInfo
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Handles cover images rather than form widgets and returns when the selected cover widget is
     * not an ImageElement. A crop keeps the original path. Local files upload through CloudTask
     * with CoverSrcQueryCallback, and remote ones get their crop queries at once.
     */
    private fun applyImageWidgetResult(data: Intent, isCrop: Boolean = false) {
        (currentElementWidget as? ImageElement)?.let { widget ->
            val oldElement = widget.getElement() ?: return
            val newInfo = if (isCrop) {
                (data.getSerializableExtra("image_info") as ImageInfo).apply {
                    path = oldElement.properties.originSrc
                }
            } else {
                ImageInfo().apply {
                    path = data.getStringExtra("path")
                    url = path
                    left = 0
                    top = 0
                    width = data.getIntExtra("image_width", 0)
                    height = data.getIntExtra("image_height", 0)
                }
            }
            try {
                val bean = widget.getElement()!!
                bean.imageInfo = newInfo
                if (newInfo.isLocal) {
                    bean.properties.src = newInfo.path
                    bean.properties.imgSrc = newInfo.path
                }

                val width = bean.css?.width ?: 320
                val leftInset = NumberParser.parsePixels(bean.css?.paddingLeft)
                val rightInset = NumberParser.parsePixels(bean.css?.paddingRight)
                val contentWidth = width - leftInset.toInt() - rightInset.toInt()
                val height = (contentWidth / newInfo.widthHeightRatio).toInt()

                val css = bean.css
                css.width = width
                css.height = height

                bean.properties.src = newInfo.path
                bean.properties.originSrc = newInfo.path

                val imgStyle = bean.properties.imgStyle
                imgStyle.width = contentWidth
                imgStyle.height = height
                imgStyle.marginLeft = 0
                imgStyle.marginTop = 0
                if (newInfo.isLocal) {
                    var task: CloudTask? = null
                    task = CloudTask(bean, CoverSrcQueryCallback(bean, newInfo))
                    task.start()
                } else {
                    bean.properties.src = bean.properties.originSrc + "?" + ImageMogrParams.cropRegionParams(newInfo)
                    bean.properties.lpCoverImageSrc = bean.properties.originSrc + "?" + ImageMogrParams.squareCropParams(newInfo)
                }
                widget.updateElement(bean, 1, false)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Finds the cover child of type "startBtn". onCopyWidget keeps it last so it stays on top.
     */
    private fun findStartButtonWidget(): BaseWidget? {
        for (childIndex in 0..pageWidget.childCount) {
            val child = pageWidget.getChildAt(childIndex)
            if (child is BaseWidget) {
                if (child.getElement()?.type == "startBtn") {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Fills the box and centres the overflow. Example: a 100x100 dp box is 300x300 px at 3x. An
     * image of 600x400 gives rates 2 and 1.333, so height limits and rate is 1.333. That scales to
     * 450x300, and the left margin becomes −(450 − 300)/2 = −75 px, or −25 dp.
     */
    private fun applyCoverImage(
        bean: ElementBean,
        data: Intent,
        resId: String,
        copyrightGoodsInfo: CopyrightGoodsInfo?
    ) {
        try {
            val w = ViewUtils.dpToPx(bean.css.width)
            val h = ViewUtils.dpToPx(bean.css.height)
            val imgW = data.getIntExtra("image_width", 0)
            val imgH = data.getIntExtra("image_height", 0)
            val wRate = imgW.toFloat() / w
            val hRate = imgH.toFloat() / h
            val rate: Float = if (wRate < hRate) {
                wRate
            } else {
                hRate
            }

            val resW = (imgW / rate).toInt()
            val resH = (imgH / rate).toInt()

            bean.properties.src = resId
            if (bean.properties.imgStyle == null) {
                bean.properties.imgStyle = ImgStyleBean()
            }
            bean.properties.imgStyle.width = ViewUtils.px2dp(resW)
            bean.properties.imgStyle.height = ViewUtils.px2dp(resH)
            bean.properties.imgStyle.marginLeft = 0
            bean.properties.imgStyle.marginTop = 0

            if (wRate < hRate) {
                val moveLen = (resH - h) / 2
                bean.properties.imgStyle.marginTop = -ViewUtils.px2dp(moveLen)
            } else {
                val moveLen = (resW - w) / 2
                bean.properties.imgStyle.marginLeft = -ViewUtils.px2dp(moveLen)
            }
            bean.properties.goodsInfo = copyrightGoodsInfo
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns the first page's trigger group whose source is this element, or null when there is
     * no id or no page.
     */
    private fun findTriggerGroup(id: Long?): TriggerGroupBean? {
        if (id == null || pageList?.list.isNullOrEmpty()) {
            return null
        }
        return pageList?.list?.getOrNull(0)?.properties?.triggerGroup?.find {
            it?.sourceId == id
        }
    }

    /**
     * Opens the picker in long-page picture mode, used by the change-image button.
     */
    private fun openLongPicturePicker(widget: FormWidget) {
        if (widget is FormImageWidget) {
            RouterUtils.buildPostcard("/materials/picture/select")
                .withString("select_type", "long_page_picture")
                .withString("from_editor_type", "form")
                .withInt("product_type", 11)
                .navigation(this@FormEditorActivity, 107)
            overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
        }
    }

    /**
     * Used by the cover image menu and onEditPic. The 892 result is applied to the current form
     * image widget by the one-argument applyImageResult.
     */
    private fun openPicturePicker() {
        RouterUtils.buildPostcard("/materials/picture/select")
            .withInt("file_type", 4)
            .withBoolean("should_compress", true)
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this@FormEditorActivity, 892)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * Adds every missing evaluate key with its default, then URL-encodes and Base64-encodes the
     * JSON, which is the reverse of the decode in buildPageDataAndSave. An empty string or invalid
     * JSON leaves the bean unchanged.
     */
    private fun setEvaluateJson(jsonStr: String, bean: ElementBean) {
        try {
            if (StringUtils.isEmpty(jsonStr)) {
                return
            }
            val jsonObject = JSONObject(jsonStr)
            if (!jsonObject.has("showScoreAndAnswer")) {
                jsonObject.put("showScoreAndAnswer", false)
            }
            if (!jsonObject.has("type")) {
                jsonObject.put("type", 2)
            }
            if (!jsonObject.has("score")) {
                jsonObject.put("score", 0)
            }
            if (!jsonObject.has("answers")) {
                jsonObject.put("answers", JSONArray())
            }
            if (!jsonObject.has("answerKeys")) {
                jsonObject.put("answerKeys", "")
            }
            if (!jsonObject.has("isOptionRandom")) {
                jsonObject.put("isOptionRandom", false)
            }
            if (!jsonObject.has("isOptionFixed")) {
                jsonObject.put("isOptionFixed", false)
            }

            val url = URLEncoder.encode(jsonObject.toString(), "UTF-8")
            val evaluateJson = Base64Util.encodeBase64(url)
            bean.properties?.formRelevant?.evaluate = evaluateJson
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理返回的图片路径，本地图片先上传再使用
     */
    private fun handleImagePath(b: Intent?) {
        val path = b?.getStringExtra("path")
        if (TextUtils.isEmpty(path)) {
            ViewUtils.showToast("图片路径有误请重试")
        } else {
            if (path!!.startsWith("/storage/")) {
                //图片上传中...
                showLoadingWithMsg("上传图片中...")
                CloudUploader.uploadImage(path, object : UploadCallback<String> {
                    //图片上传失败，请重试
                    override fun onFailed() {
                        dismissLoading()
                        ViewUtils.showToast("图片上传失败请重试")
                    }

                    override fun onUploaded(s: String?, total: Long) {
                        dismissLoading()
                        applyGoodsImage(b, s)
                    }
                })
            } else {
                applyGoodsImage(b, path)
            }
        }
    }

    /**
     * Cover beans and "sub" beans are stored in their own lists and give no widget. The type code
     * picks the widget class. Any other type, such as the background "3" or customer service
     * beans, gives null, and buildWidgets keeps those beans in fields instead.
     */
    private fun createFormWidget(bean: ElementBean): FormWidget? {
        if (bean.pageIndex == "cover") {
            elements.add(bean)
            return null
        }

        if (bean.pageIndex != null && bean.pageIndex.startsWith("sub")) {
            extraElements.add(bean)
            return null
        }

        if (bean.type == "sponsor") {
            // The bean's css color is set before SponsorFormWidget is built, so the widget is created
            // with the form's content color. If there is no form style, the bean keeps its own
            // color.
            getFormStyle()?.content?.color?.let { bean.css.color = it }
        }

        return when (bean.type) {
            "lpHeadFormTitle", "lpHeadFormDes", "7" -> {
                TextFormWidget(this, bean).also {
                    it.triggerGroupBean = findTriggerGroup(bean.id)
                }
            }
            "sponsor" -> SponsorFormWidget(this, bean, borderSource, getFormStyle()?.button)
            "eqxShop" -> FormCommodityWidget(this, bean, borderSource)
            "textVote", "imageVote" -> {
                var voteWidget = FormVoteWidget(this, bean, borderSource,
                    getFormStyle()?.content,
                    getFormStyle()?.button?.color,
                    getFormStyle()?.button?.backgroundColor)
                voteWidget
            }
            "buyerRemark", "buyerName", "buyerPhone", "501", "502", "503", "504", "505", "506", "507",
            "508", "5209" ->
                InputFormWidget(this, bean, borderSource)
            "voteCountdown" -> VoteCountDownView(this, bean)
            "4", "lpHeadFigure" -> FormImageWidget(this, bean)
            "c", "r", "scoreCheckbox", "scoreRadio", "5204", "5206", "5215" -> {
                SelectWidget(this, bean, borderSource)
            }
            "o" -> VideoWidget(this, bean)
            "z", "5208" -> DropDownWidget(this, bean, borderSource)
            "12" -> SmsVerificationWidget(this, bean, borderSource)
            "score" -> ScoreFormWidget(this, bean, borderSource)
            "voteStatistic" -> VoteStatisticsWidget(this, bean)
            "uploadNew" -> UploadFileWidget(this, bean, borderSource)
            "videoVote" -> FormVideoVoteWidget(this, bean, borderSource,
                    getFormStyle()?.content,
                    getFormStyle()?.button?.color,
                    getFormStyle()?.button?.backgroundColor)
            "buyerAddress" -> AddressWidget(this, bean, borderSource)
            "5201" -> ProvinceDropdownWidget(this, bean, borderSource)
            "5202" -> LocationFormWidget(this, bean, borderSource)
            "5203" -> DateFormWidget(this, bean, borderSource)
            "5205" -> TimeDropDownWidget(this, bean, borderSource)
            "5210" -> SingleBlankWidget(this, bean, borderSource)
            "5211" -> FormMultiSelectBlank(this, bean, borderSource)
            "5213" -> HorizontalSelectBlank(this, bean, borderSource)
            "5214" -> ShortAnswerWidget(this, bean, borderSource)
            "6" -> SubmitWidget(this, bean)
            else -> null
        }
    }

    /**
     * Uses the first music item's replacement as the new background audio, marks the music
     * material "音乐" and saves the scene settings. It does nothing when there is no music list, no
     * replacement or no scene.
     */
    private fun applyCopyrightMusic() {
        if (copyright == null || copyright!!.musicList == null || copyright!!.musicList!!.isEmpty()) {
            return
        }
        val replaceProduct = copyright!!.musicList!![0].replaceProduct ?: return
        val bgAudio = BgMusic()
        bgAudio.id = replaceProduct.sourceId
        bgAudio.name = replaceProduct.title
        bgAudio.url = replaceProduct.path
        replaceProduct.type = "音乐"
        val scene = this.scene ?: return
        scene.bgAudio = JsonUtils.toJson(bgAudio)
        scene.updateBgAudioMaterial(JsonUtils.toJson(replaceProduct))
        presenter(this).saveSceneSettings(scene)
        isNewWork = true
    }

    /**
     * Used by the province, location, date and time widgets. The 122 result applies the edit.
     */
    private fun openBasicEditor(widget: FormWidget) {
        if (widget.elementBean == null) return
        val intent = Intent(this, FormBasicEditorActivity::class.java)
        intent.putExtra("element_bean", widget.elementBean)
        startActivityForResult(intent, 122)
    }

    /**
     * Top-level widget beans only. Unlike collectElements it adds no group children, submit,
     * service, background or cover beans and changes no positions.
     */
    private fun collectElementBeans(): ArrayList<ElementBean> {
        val list = arrayListOf<ElementBean>()
        for (widget in widgets) {
            widget.elementBean?.let { list.add(it) }
        }
        return list
    }

    /**
     * Sizes the image to the full 320 width with no padding adjustment. It keeps the first
     * animation and uploads through CloudTask with ImageInfoSrcCallback.
     */
    private fun applyImageResult(intent: Intent) {
        val widget = currentWidget as? FormImageWidget ?: return
        val bean = widget.elementBean ?: return
        val path = intent.getStringExtra("path")
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        bean.imageInfo = imageInfo
        val css = bean.css
        css.width = 320
        css.height = (320f / imageInfo.widthHeightRatio).toInt()
        val properties = bean.properties
        properties.src = path
        properties.originSrc = path
        if (properties.imgStyle == null) {
            properties.imgStyle = ImgStyleBean()
        }
        properties.imgStyle?.apply {
            marginTop = 0
            marginLeft = 0
            width = 320
            height = (320f / imageInfo.widthHeightRatio).toInt()
        }
        properties.anim = getWidgetAnimations(currentWidget)
        widget.setElement(bean)
        CloudTask(bean, ImageInfoSrcCallback(bean)).start()
    }

    /**
     * After a copy, the start button is moved to the end of the data list and to the front of the
     * canvas, so it stays the highest layer. Every cover element is then renumbered 1..n for num,
     * arrIndex and z-index.
     */
    override fun onCopyWidget() {
        // 复制元素
        currentElementWidget?.copyToPageWidget(pageWidget)
        // 吸底提到最后
        val fixedBottom = findStartButtonWidget()
        if (fixedBottom != null) {
            elements.remove(fixedBottom.element)
            elements.add(fixedBottom.element)
            pageWidget.bringChildToFront(fixedBottom)
        }
        // 放置数据
        elements.forEachIndexed { index, elementBean ->
            val currentBean = elementBean
            val newIndex = index + 1
            currentBean.num = newIndex.toString()
            currentBean.arrIndex = newIndex
            currentBean.css?.let {
                it.setzIndex(newIndex)
            }
        }
    }

    /**
     * When the check lists unshelved materials they are shown for replacement. Otherwise the
     * preview opens with the scene and pages, and its 601 result may send back changes.
     */
    override fun showCopyright(copyright: Copyright?) {
        dismissLoading()
        if (copyright != null && copyright.total > 0) {
            showMaterialUnshelvedDialog(copyright)
        } else {

            val intent = Intent(this@FormEditorActivity, FormPreviewActivity::class.java)
            intent.putExtra("scene", scene)
            intent.putExtra("lp_page_list", pageList)
            startActivityForResult(intent, 601)
        }
    }

    /**
     * Touch stays off until loading ends, the form tab is selected first, and the item animator's
     * 300 ms add matches the delays used after inserts. Elements from the intent are bound at
     * once. Otherwise an existing scene is loaded through the presenter and shown in showPageData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        EventBus.getDefault().register(this)
        stl.setTabData(tabs)

        stl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                rlCover.visibility = if (position == 0) View.VISIBLE else View.GONE
                rlForm.visibility = if (position == 1) View.VISIBLE else View.GONE
                llFloatMenu.visibility = View.GONE
                // 切换到封面页
                if (position == 0) {
                    layoutCoverContainer()
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        stl.setCurrentTab(1)
        rvWidgets.layoutManager = LinearLayoutManager(this)
        val itemAnimator = MyItemAnimator()
        itemAnimator.setSupportsChangeAnimations(false)
        itemAnimator.addDuration = 300
        rvWidgets.itemAnimator = itemAnimator
        scene = intent.getSerializableExtra("scene") as Scene?
        bizType = intent.getIntExtra("biz_type", 0)

        isCreateNewWork = intent.getBooleanExtra("is_create_new_work", false)
        dirty = intent.getBooleanExtra("is_folder_work", false)
        scene?.setWorksType(1)
        var sceneElements = intent.getSerializableExtra("lp_elements") as ArrayList<ElementBean>?
        // 创建商品预定表单
        if (isCreateNewWork && bizType == 110 && sceneElements == null) {
            // A new work with bizType 110 and no elements is seeded with a title, product, buyer
            // name, buyer phone, remark, submit button and background, with arrIndex 1 to 6 in
            // that order.
            val array: ArrayList<ElementBean> = ArrayList()
            sceneElements = array

            // 标题
            FormWidgetFactory.createElement(FormWidgetType.TYPE_TITLE).run {
                content = "商品预定"
                array.add(this)
            }

            // 商品
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY).run {
                arrIndex = 1
                array.add(this)
            }

            // 购买人姓名
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY_BUYER_NAME).run {
                arrIndex = 2
                array.add(this)
            }

            // 购买人电话
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY_BUY_PHONE).run {
                arrIndex = 3
                array.add(this)
            }

            // 地址备注
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_COMMODITY_ADDRESS_REMARK).run {
                arrIndex = 4
                array.add(this)
            }

            // 提交按钮
            FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT).run {
                properties.setTitle("立即购买")
                arrIndex = 5
                array.add(this)
            }

            // 背景
            FormWidgetFactory.createElement(FormWidgetType.TYPE_BACKGROUND).run {
                arrIndex = 6
                array.add(this)
            }
        }

        // A single empty-style page with empty trigger and group lists, so later code that reads
        // list[0] finds a page.
        pageList = PageListBean()
        pageList!!.setList(ArrayList<PageBean>())
        if (sceneElements != null) {
            val list = pageList!!.list
            val page = PageBean()
            page.properties = PagePropertiesBean().apply {
                triggerGroup = ArrayList()
            }
            page.groups = ArrayList()
            list.add(page)
            pageList!!.list[0].elements = sceneElements
            bindElements(sceneElements)
            formConfig = createFormConfig()
            // Preset config values for bizType 102, the same ones showPageData applies to a new
            // work of that type.
            if (bizType == 102) {
                formConfig?.let {
                    it.clientType = 4
                    it.clientCount = 3
                    it.clearCycle = 1
                    it.extraVotes = 1
                }
            }

            // Touch was switched off at the start of initData. Only this delay or the 500 ms
            // delay in showPageData turns it back on. With no elements and no scene, neither runs.
            ViewUtils.postDelayed(100L) { setTouchEnabled(true) }
        } else if (scene != null) {
            // The loaded scene's bizType replaces the one from the intent.
            showLoading()
            presenter(this).loadElement(scene!!.id ?: "")
            bizType = scene!!.bizType

        }

        if (scene != null) {
            rlBrandLoadPage.visibility = View.VISIBLE
        } else {
            rlBrandLoadPage.visibility = View.GONE
        }

        StatisticsTracker.resetPageName()
        startRootSlideAnimation()
        initCoverPageMenus()

        // Touches on the long page are passed on to the cover canvas.
        lpl.setPostMotionEventListener(pageWidget)
        PermissionRequester.requestStoragePermission(this)

    }

    /**
     * Called after a save. The snapshot is refreshed first. An automatic save only shows a notice.
     * A save from the save button also saves the config, which leads to the work check.
     */
    override fun clearForm() {
        updateElementsJson()
        if (!edited) {
            dismissLoading()
            Toast.makeText(this, "已为您自动保存当前内容", Toast.LENGTH_LONG).show()
        } else {
            updateFormConfig(false)
        }

    }

    /**
     * Only font text elements react. Others are ignored.
     */
    override fun onEditText() {

        val widget = currentElementWidget
        if (widget !is FontTextElementView) {
            return
        }
        widget.resetCallbackAndCheck()
    }

    override fun initViews() {
        super.initViews()

        llBack = findViewById<View>(R.id.ll_back)
        llSave = findViewById<View>(R.id.ll_save)
        fadingLayout = findViewById<FadingLayout>(R.id.my_fading_layout)
        llMoveUp = findViewById<View>(R.id.ll_move_up)
        llMoveDown = findViewById<View>(R.id.ll_move_down)
        llEditWidget = findViewById<View>(R.id.ll_edit_widget)
        llChangeVideo = findViewById<View>(R.id.ll_change_video)
        llCutImage = findViewById<View>(R.id.ll_cut_image)
        llCopySelf = findViewById<View>(R.id.ll_copy_self)
        llChangeImage = findViewById<View>(R.id.ll_change_image)
        rlFormTitleRoot = findViewById<View>(R.id.rl_form_title_root)
        rlBrandLoadPage = findViewById<View>(R.id.rl_brand_load_page)
        rvWidgets = findViewById<RecyclerView>(R.id.rv_widgets)
        formMenuText = findViewById(R.id.form_menu_text)
        llFloatMenu = findViewById<View>(R.id.ll_float_menu)
        llMask = findViewById<View>(R.id.ll_mask)
        maskEditor = findViewById<View>(R.id.mask_editor)

        flCoverContainer = findViewById<View>(R.id.fl_cover_container)
        stl = findViewById<SegmentTabLayout>(R.id.stl)
        lpl = findViewById<LongPageLayout>(R.id.lpl)
        rlCover = findViewById<View>(R.id.rl_cover)
        rlForm = findViewById<View>(R.id.rl_form)

        pageWidget = findViewById<H5PageWidget>(R.id.page_widget)

        rankingView = findViewById(R.id.tv_ranking)
        nameTextView = findViewById(R.id.tv_sign_up)
        ivCustomerService = findViewById(R.id.iv_customer_service)
        actionLayout = findViewById<LinearLayout>(R.id.ll_float_parent)

        rlService = findViewById(R.id.rl_service)
        ivDeleteService = findViewById(R.id.iv_delete_service)
        ivEditService = findViewById(R.id.iv_edit_service)
        menuStartBtn = findViewById(R.id.menu_start_btn)
        llFormEditorParent = findViewById<View>(R.id.ll_form_editor_parent)

        llOpenCoverHint = findViewById<View>(R.id.ll_open_cover_hint)

        menuImage = findViewById<NlpImageMenu>(R.id.menu_image)
        menuText = findViewById<NlpTextMenu>(R.id.menu_text)
        menuBottomTemplate = findViewById<FormCoverBottomTemplateMenu>(R.id.menu_bottom_template)
        rlEditorRoot = findViewById<View>(R.id.rl_editor_root)
        switchOpenCover = findViewById(R.id.switch_open_cover)
        ivVipHelpGuide = findViewById<View>(R.id.iv_vip_help_guide)
    }

    override fun saveFormScenePagesFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    /**
     * Order matters: the cover is laid out before showPage uses pageHeight. EditorState is filled
     * from the page before applyVotingSettings writes it back, and elements are bound before the
     * cover is drawn. Touch returns after 500 ms. A new bizType 102 work gets its vote presets,
     * keeping positive counts, and the config is saved silently.
     */
    override fun showPageData(pageBean: PageBean, formConfig: FormConfig, copyright: Copyright?) {
        this.formConfig = formConfig
        this.copyright = copyright
        layoutCoverContainer()

        // 打开封面
        switchOpenCover.isChecked = formConfig.openCover

        // 转换文本类元素的内容
        pageBean.elements?.forEach {
            if (it != null && ("7" == it.type || "lpHeadFormTitle" == it.type ||
                        "lpHeadFormDes" == it.type) && it.content != null) {
                it.content = StringUtils.formatContent(it.content)
            }
        }

        // 投票排行
        pageBean.properties?.checkVotingRanking?.run {
            EditorState.INSTANCE.isLoaded = isAllow
            this.color?.let {
                EditorState.INSTANCE.themeColor = it
            }
        }
        // 投票报名
        pageBean.properties?.checkVotingSignUp?.run {
            EditorState.INSTANCE.isDirty = isAllow
            this.color?.let {
                EditorState.INSTANCE.accentColor = it
            }
        }
        // 微信通知与投票次数
        pageBean.properties?.let {
            EditorState.INSTANCE.isSaved = it.isWxNotice
            EditorState.INSTANCE.selectedIndex = it.voteTimes
        }
        pageList?.list?.add(pageBean)

        applyVotingSettings()

        pageBean.elements?.run {
            bindElements(this)
        }
        showPage(pageBean)
        dismissLoading()
        ViewUtils.postDelayed(500L) { setTouchEnabled(true) }
        showOpenCoverHint()
        if (isCreateNewWork && bizType == 102) {
            formConfig.clientType = 4
            if ((formConfig.clientCount ?: 0) <= 0) {
                formConfig.clientCount = 3
            }
            formConfig.clearCycle = 1
            if ((formConfig.extraVotes ?: 0) <= 0) {
                formConfig.extraVotes = 1
            }
            updateFormConfig(true)
        }
    }

    override fun onSceneSaved() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * Created on first use and reused, so every selected cover widget shares one cover widget.
     */
    fun getCoverWidget(): H5CoverWidget = coverWidget ?: H5CoverWidget(this).also {
        coverWidget = it
    }

    /**
     * Rebuilds all three lists from scratch. Padding values are normalised to "px", and the
     * background "3" bean and the "eqxLiveChat" bean are remembered from the raw list. The widgets
     * are sorted by arrIndex when there are two or more, so saved order wins over list order.
     */
    fun buildWidgets(oElements: List<ElementBean>) {
        elements.clear()
        extraElements.clear()
        widgets.clear()
        val groupList = getGroupList()
        val page = pageList?.list?.firstOrNull()
        if (groupList != null && groupList.isNotEmpty() && page != null) {
            val childMap: MutableMap<Long?, ElementBean> = HashMap()
            for (bean in oElements) {
                childMap[bean.id] = bean
            }
            val groupSettings = page.properties?.groupSettings
            for (groupBean in groupList) {
                val groupId = groupBean.id
                val groupSettingList = ArrayList<GroupSettingBean?>()
                val children = mutableListOf<ElementBean>()
                groupBean.compIds?.forEach {
                    childMap[it]?.let {
                        it.groupId = groupBean.id
                        children += it
                    }
                }
                if (children.isNotEmpty()) {
                    val bean = GroupElementBean()
                    val gsWidget = GroupFormWidget(this, bean)
                    groupSettings?.forEach {
                        if (groupId == it.groupId) {
                            groupSettingList += it
                        }
                    }
                    gsWidget.groupSettings = groupSettingList
                    widgets += gsWidget
                }
            }
        }
        for (bean in oElements) {
            bean?.css?.run {
                // Strips any "px" suffix and then appends one, so "12" and "12px" both become
                // "12px". A missing value stays missing.
                paddingLeft = paddingLeft?.let { "${it.replace("px", "")}px" }
                paddingRight = paddingRight?.let { "${it.replace("px", "")}px" }
                paddingTop = paddingTop?.let { "${it.replace("px", "")}px" }
                paddingBottom = paddingBottom?.let { "${it.replace("px", "")}px" }
            }
            val w = createFormWidget(bean)
            if (w != null) {
                widgets += w
            }
            val pageIndex = bean.pageIndex ?: ""
            if (bean.type == "3" && pageIndex != "cover" && !pageIndex.contains("sub")) {
                selectedElement = bean
            }
            if (bean.type == "eqxLiveChat") {
                serviceElement = bean
            }
        }
        if (widgets.size > 1) {
            widgets.sortWith(ArrIndexComparator())
        }
    }

    /**
     * A null widget restores scrolling and clears the active menu. It returns early and leaves
     * currentWidget as it was. Any exception is logged and swallowed.
     */
    override fun onElementSelected(widget: BaseWidget?) {
        try {
            if (widget == null) {
                lpl.setCanTouchScroll(true)
                menuManager.onWidgetSelected(null)
                return
            }
            if (currentElementWidget != null && currentElementWidget != widget) {
                currentElementWidget?.isSelected = false
            }
            widget.isSelected = true
            widget.requestFocus()
            currentElementWidget = widget
            widget.setCoverWidget(getCoverWidget())
            menuManager.onWidgetSelected(widget)
            lpl.setCanTouchScroll(false)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Every button goes through onClick. The item listener sets pendingIndex and currentWidget for
     * the add and remove buttons and handles selection and double tap for plain taps.
     */
    @SuppressLint("RestrictedApi")
    override fun setListener() {
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        llMoveUp.setOnClickListener(this)
        llMoveDown.setOnClickListener(this)
        llEditWidget.setOnClickListener(this)
        llChangeVideo.setOnClickListener(this)
        llCutImage.setOnClickListener(this)
        llCopySelf.setOnClickListener(this)
        llChangeImage.setOnClickListener(this)
        rlFormTitleRoot.setOnClickListener(this)
        rlBrandLoadPage.setOnClickListener(this)
        ivDeleteService.setOnClickListener(this)
        ivEditService.setOnClickListener(this)
        ivCustomerService.setOnClickListener(this)
        ivVipHelpGuide.setOnClickListener(this)

        rvWidgets.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Fast repeated taps are dropped, so one burst opens one dialog.
                if (AppContextUtils.isFastClick()) {
                    return
                }
                pendingIndex = position
                val item = adapter.getItem(position) as FormWidget?
                currentWidget = item
                item?.let {
                    when (view.id) {
                        R.id.iv_add_widget -> showAddWidgetDialog(it, view)
                        R.id.iv_remove_widget -> handleRemove(it)
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignored while another screen is in front.
                if (canvasReady) {
                    return
                }
                hasChanged = true
                // a second tap on the same item within 400 ms counts as a double tap
                val isDoubleTouch = selectedIndex == position && System.currentTimeMillis() - lastClickTime < 400
                currentWidget = adapter.getItem(position) as FormWidget?
                if (isDoubleTouch) {
                    (adapter.getItem(position) as FormWidget?)?.let {
                        currentWidget = it
                        openWidgetEditor(it)
                    }
                    // Example: a tap at 1000 ms on an already selected item and another at 1300 ms
                    // open the editor. Resetting to 0 stops a third quick tap from counting as
                    // another double tap.
                    lastClickTime = 0
                } else {
                    lastClickTime = System.currentTimeMillis()
                }
                lastSelectedIndex = selectedIndex
                selectedIndex = position
                if (lastSelectedIndex != -1) {
                    adapter.notifyItemChanged(lastSelectedIndex)
                }
                if (selectedIndex != -1) {
                    adapter.notifyItemChanged(selectedIndex)
                    currentWidget?.run {
                        updateFormMenu(this)
                    }
                }
            }
        })

        // 添加滚动监听事件
        rvWidgets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Scroll steps over 20 px hide the menus, since their position no longer matches
                // the widget.
                if (Math.abs(dy) > 20) {
                    llFloatMenu.visibility = View.GONE

                    // 隐藏菜单按钮
                    if (formMenuText.visibility == View.VISIBLE) {
                        formMenuText.hide()
                        refreshFloatButtons()
                    }
                }

            }
        })

        // Returns false so the list still scrolls. Lifting a finger only clears the upload block
        // on the touch unlock.
        rvWidgets.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                canTouchScroll = true
            }
            false
        }

        // The link editor receives the cover elements and the widget's current trigger group. Its
        // result under 113 stores the bean and the new trigger group.
        formMenuText.editTextLinkCallback = {
            EditorState.INSTANCE.setElements(elements)

            val intent = Intent(this, TextLinkEditActivity::class.java)
            val elementBean = currentWidget?.elementBean
            intent.putExtra("element_bean", elementBean)
            val pageIndex = elementBean?.id
            intent.putExtra("trigger_group", findTriggerGroup(pageIndex))
            startActivityForResult(intent, 113)
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }
        // Same as the link editor, but the result comes back under 114.
        formMenuText.editTextPhoneCallback = {
            val intent = Intent(this, TextPhoneEditActivity::class.java)
            val elementBean = currentWidget?.elementBean
            intent.putExtra("element_bean", elementBean)
            val pageIndex = elementBean?.id
            intent.putExtra("trigger_group", findTriggerGroup(pageIndex))
            startActivityForResult(intent, 114)
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }
        // When the text menu closes, the buttons come back and the float menu is placed on the
        // current widget 200 ms later.
        formMenuText.hideTextMenuCallback = {
            refreshFloatButtons()
            AppContextUtils.postDelayed(200L) {
                currentWidget?.run {
                    updateWidgetMenu(this)
                }
            }
        }

        switchOpenCover.setOnCheckedChangeListener { button, isChecked -> onCoverSwitchChanged(this, button, isChecked) }

        // A lift on the cover area deselects both the cover element and the form item and
        // refreshes the buttons. It returns false so the cover still gets the touch.
        flCoverContainer.setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> Unit
                MotionEvent.ACTION_UP -> {
                    onElementSelected(null)
                    selectedIndex = -1
                    rvWidgets.adapter?.notifyDataSetChanged()
                    refreshFloatButtons()
                }
            }
            false
        }
    }

    /**
     * Replaces the cover elements with the template page's elements, tagged "cover" and with text
     * decoded. The cover height comes from the page's longPage (554 when missing), and the cover
     * is redrawn with the first page's height.
     */
    override fun parsePages(pageBean: PageBean) {
        pageBean.elements?.run {
            elements.clear()
            for (bean in this) {
                // 这里需要转换标题、描述文字的编码
                if ((bean.type == "7"
                                || bean.type == "lpHeadFormTitle"
                                || bean.type == "lpHeadFormDes")
                        && bean.content != null) {
                    bean.setContent(StringUtils.decodeText(bean.content))
                }
                bean.pageIndex = "cover"
                elements += bean
            }
        }
        updateCoverHeight(pageBean.properties?.longPage ?: 554)
        getFirstPage()?.run {
            showPage(this)
        }
        dismissLoading()
    }

    /**
     * Every page takes the new scene id. The snapshot is refreshed and submitWork runs again, now
     * taking the save branch because the scene is set.
     */
    override fun showScene(scene: Scene, getScore: String) {
        pageList?.list?.forEach {
            val id = scene.id
            if (id != null) {
                it.id = id.toLong()
            }
        }
        updateElementsJson()
        this.scene = scene
        submitWork()
    }

    override fun showIllegalWordsError(words: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, words)
        dismissLoading()
    }

    override fun onSaveCancel() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * Copies only the property fields onto the current scene and keeps the rest.
     */
    override fun onSceneLoaded(scene: Scene?) {
        this.scene?.propMap = scene?.propMap
        this.scene?.property = scene?.property
        dismissLoading()
    }

    override fun onPageLoadComplete() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or any other non-OK result is ignored for every request.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            101 -> {
                data ?: return
                handleSelectedPhotos(data)
            }

            261 -> {
                data ?: return
                applyImageWidgetResult(data, true)
            }

            // The preview may send back a changed scene and page list. The page list replaces the
            // current one, and its first page is rebound and redrawn.
            601 -> {
                val newScene = data?.getSerializableExtra("scene") as Scene?
                if (newScene != null) {
                    this.scene = newScene
                }
                val newPageList = data?.getSerializableExtra("lp_page_list")
                        as PageListBean? ?: return
                this.pageList = newPageList
                val list = newPageList.list ?: return
                if (list.size > 0) {
                    list[0]?.apply {
                        elements?.let { bindElements(it) }
                        showPage(this)
                    }
                }
            }

            801 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean? ?: return
                val widget = currentWidget ?: return
                widget.setElement(element)
                updateVotingSignUp()
                applyVotingSettings()
                var beginTime = 0L
                var endTime = 0L
                // Missing extras stay 0, which setVoteEnrollmentTime treats as clearing the
                // window.
                if (data != null && data.hasExtra("start_time")) {
                    beginTime = data.getLongExtra("start_time", 0L)
                }
                if (data != null && data.hasExtra("end_time")) {
                    endTime = data.getLongExtra("end_time", 0L)
                }
                setVoteEnrollmentTime(beginTime, endTime)
            }

            803 -> {
                data ?: return
                // The customer service bean is replaced by whatever comes back, and null removes
                // it.
                serviceElement = data.getSerializableExtra("element_service") as ElementBean?
                refreshFloatButtons()
                updateCustomerServiceIcon()
                val productSettings = data.getSerializableExtra("product_setting")
                        as PageFormProductSettingsBean?
                if (productSettings != null) {
                    val list = pageList?.list
                    if (list != null && list.size > 0) {
                        list[0].properties?.productSettings = productSettings
                    }
                }
                val element = data.getSerializableExtra("element_bean")
                        as ElementBean? ?: return
                currentWidget?.setElement(element)
            }

            892 -> {
                data ?: return
                applyImageResult(data)
            }

            3301 -> {
                handleImagePath(data)
            }

            9999 -> {
                addImageFromIntent(data)
            }

            123 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean? ?: return
                currentWidget?.setElement(element)
            }

            125 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean? ?: return
                serviceElement = element
                updateCustomerServiceIcon()
            }

            126 -> {
                val template = data?.getSerializableExtra("form_template")
                        as FormTemplate? ?: return
                tryUseCoverTemplate(template)
            }

            104 -> {
                data ?: return
                applyImageResult(data, false)
            }

            105 -> {
                data ?: return
                addVideoElement(data)
            }

            106 -> {
                data ?: return
                applyVideoInfo(data)
            }

            107 -> {
                data ?: return
                applyImageResult(data, false)
            }

            108 -> {
                data ?: return
                applyImageResult(data, true)
            }

            110 -> {
                val musicInfo = data?.getStringExtra("musicJSONString") ?: ""
                val bgAudio = data?.getStringExtra("bgAudioMaterial")
                copyrightGoodsInfo?.let { applyGoodsInfo(it, musicInfo, bgAudio, 1) }
            }

            111 -> {
                val newElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_TEXT)
                val content = data?.getStringExtra("lp_element_bean_content")
                newElement.content = content
                copyStyleFrom(newElement, getTextStyleElement())
                addElement(newElement)
            }

            112 -> {
                val content = data?.getStringExtra("lp_element_bean_content")
                currentWidget?.let {
                    val element = it.elementBean
                    element?.content = content
                    it.setElement(element)
                }
            }

            115 -> {
                val newElement = FormWidgetFactory.createElement(FormWidgetType.TYPE_TITLE)
                val content = data?.getStringExtra("lp_element_bean_content")
                newElement.content = content
                copyStyleFrom(newElement, getTitleStyleElement())
                addElement(newElement)
            }

            // Shared branch: the returned bean replaces currentWidget's. When a trigger group also
            // comes back it is stored on the page, and a text widget keeps it for display.
            132, 122, 152, 153, 113, 114 -> {
                val element = data?.getSerializableExtra("element_bean")
                    as ElementBean?
                if (element != null) {
                    currentWidget?.setElement(element)
                }
                val group = data?.getSerializableExtra("trigger_group")
                        as TriggerGroupBean? ?: return
                setLinkTriggerGroup(group)
                val widget = currentWidget
                if (widget is TextFormWidget) {
                    widget.triggerGroupBean = group
                }
            }
        }
    }

    override fun onBackPressed() {
        if (formMenuText.visibility == View.VISIBLE) {
            hideFloatMenu()
            return
        }
        // A change against the snapshot asks before leaving. Otherwise the screen finishes, or
        // goes to main when a scene exists and finishOnBack is off.
        if (isContentChanged()) {
            showConfirmDialog()
        } else if (finishOnBack) {
            finish()
        } else if (scene != null) {
            exitToMain()
        } else {
            finish()
        }
    }

    override fun onClick(v: View) {
        // Fast repeated clicks are dropped for every button.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_back -> onBackPressed()
            R.id.ll_save -> {
                // Marks the save as coming from the user, so clearForm also saves the config.
                edited = true
                saveWork()
            }

            R.id.ll_move_up -> {
                moveWidgetUp()
            }

            R.id.ll_move_down -> {
                moveWidgetDown()
            }

            R.id.ll_edit_widget,
            R.id.ll_change_video -> {
                currentWidget?.let { openWidgetEditor(it) }
            }

            R.id.ll_copy_self -> {
                copyWidget()
            }

            R.id.ll_change_image -> {
                refreshCurrentWidget()
            }

            R.id.ll_cut_image -> {
                cropSelectedImage()
            }

            R.id.rl_form_title_root -> {
                hideFloatMenu()
            }

            R.id.rl_brand_load_page -> {
                navigateLoadPage()
            }

            R.id.iv_edit_service,
            R.id.iv_customer_service -> {
                openChatEditor()
            }

            R.id.iv_delete_service -> {
                handleRemoveCustomer()
            }

            R.id.iv_vip_help_guide -> {
                val dialogFragment = LinkDialogWebViewActivity()
                val args = Bundle()
                args.putString("name", "帮助中心")
                args.putString("url", "https://help.example/doc/2517/")
                dialogFragment.arguments = args
                dialogFragment.show(supportFragmentManager, "LinkDialogWebViewActivity")
            }
        }
    }

    /**
     * The EditorState singleton outlives the activity, so each field is reset to its default here
     * to keep the next editor from seeing this work's state.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        EditorState.INSTANCE.setElements(null)
        EditorState.INSTANCE.setLoaded(false)
        EditorState.INSTANCE.setDirty(false)
        EditorState.INSTANCE.setSaved(false)
        EditorState.INSTANCE.setSelectedIndex(0)
        EditorState.INSTANCE.setAccentColor("#FF5A89")
        EditorState.INSTANCE.setThemeColor("#FF5A89")
        if (saver != null) {
            saver?.stop()
            saver = null
        }
    }

    /**
     * 字体更改
     */
    @Subscribe
    fun onEvent(event: FontSelectEvent) {
        // Applies the font to both the menu and the current form widget's bean.
        menuText.applySelectedFont(event.font)
        applyFontToElement(event.font)
    }

    override fun onPause() {
        super.onPause()
        // Blocks list taps while paused.
        canvasReady = true
    }

    override fun onResume() {
        super.onResume()
        canvasReady = false
    }

    override fun refreshView() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    fun getFirstPage(): PageBean? {
        val list = pageList?.list
        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }

    /**
     * Selects a cover widget and locks page scrolling so dragging moves the widget. null unselects
     * and unlocks it. The menu manager is told in both cases.
     */
    override fun setCurrentWidget(b: BaseWidget?) {
        if (b != null) {
            if (currentElementWidget != null && currentElementWidget != b) {
                currentElementWidget?.isSelected = false
            }
            b.isSelected = true
            b.requestFocus()
            currentElementWidget = b
            b.setCoverWidget(getCoverWidget())
            lpl.setCanTouchScroll(false)
        } else {
            currentElementWidget?.isSelected = false
            currentElementWidget = null
            lpl.setCanTouchScroll(true)
        }
        menuManager.onWidgetSelected(b)
    }

    override fun examineWorkFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    /**
     * Type codes "1", "2" and "7" open the text menu, "4" the image menu.
     */
    override fun onElementClicked(widget: BaseWidget?) {
        currentElementWidget = widget
        when (widget?.type) {
            "1", "2", "7" -> {
                onEditText()
            }

            "4" -> {
                onEditPic()
            }
        }
    }

    @Subscribe
    fun onEvent(event: FontListRefreshEvent) {
        menuText.applySelectedFont(null)
    }

    @Subscribe
    fun onEvent(event: SceneLoadEvent) {
        // Reloads the scene only when it has a numeric id.
        val sceneId = getSceneId() ?: return
        showLoading()
        presenter(this).loadScene(sceneId)
    }

    private fun onWidgetEdited(widget: FormWidget) {
    }

    private fun onWidgetsChanged() {
        widgetAdapter?.notifyDataSetChanged()
    }

    /**
     * The animated value is a y-scroll, not a height.
     */
    private fun onPanelAnimationUpdate(va: ValueAnimator) {
        flCoverContainer.scrollTo(0, va.animatedValue as Int)
    }

    private fun reloadEditor() {
        loadSceneData()
    }

    override fun getLayoutId(): Int = LayoutIds.activity_form_editor

    override fun createPresenter(): FormEditorPresenter {
        return FormEditorPresenter()
    }

    private fun hideFloatParent() {
        actionLayout.visibility = View.GONE
    }

    private fun loadSceneData() {
        presenter(this).loadElement(scene?.id ?: "")
    }

    private fun getGroupList(): List<GroupBean>? = null

    /**
     * Template pages are loaded by the presenter.
     */
    fun applyTemplate(template: FormTemplate) {
        presenter(this).loadPages(template.id)
    }

    private fun getTextStyleElement(): ElementBean? {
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
        addWidgetDialog?.dismissAllowingStateLoss()
    }

    override fun setLoading(result: Boolean) {
        // A silent config save ends here; after the user's own save the work is examined and,
        // when it passes, previewed (showCopyright).
        if (result) {
            return
        }
        presenter(this).examineWork(scene?.id ?: "")
    }

    /**
     * Reports whether the selected cover widget is already at the top or bottom layer, so the menu
     * can disable the move.
     */
    override fun isTopLocked(): Boolean {
        return pageWidget.isWidgetOnTop(currentElementWidget)
    }

    override fun isBottomLocked(): Boolean {
        return pageWidget.isWidgetOnBottom(currentElementWidget)
    }

    override fun onElementEdit(widget: BaseWidget?) {}

    override fun onEditVideo() {}

    override fun onEditPic() {
        openPicturePicker()
    }

    // The page keeps its widgets bottom layer first, so the top layer is the end of the list.
    override fun moveToTop() {
        pageWidget.moveWidgetToBottom(currentElementWidget)
    }

    override fun moveUp() {
        pageWidget.moveWidgetDown(currentElementWidget)
    }

    override fun moveDown() {
        pageWidget.moveWidgetUp(currentElementWidget)
    }

    override fun moveToBottom() {
        pageWidget.moveWidgetToTop(currentElementWidget)
    }

    override fun onElementChanged(widget: BaseWidget?, vararg objects: Any?) {
        if (widget != null) {
            onElementSelected(widget)
        }
    }

    override fun addElement(widget: BaseWidget?) {}

    override fun onCollectPic(url: String?) {}

    override fun deleteElement(widget: BaseWidget?) {}

    fun cancelCarouselAndVideoPage() {}

    override fun dismissDialog() {
        dismissLoading()
    }

    fun forceDisappear() {}

    override fun onElementCopied(widget: BaseWidget?) {}

    fun dismissCopyrightLayout() {}

    fun lockWidget(widget: BaseWidget?) {}

    override fun getSelectedElement(): BaseWidget? = currentElementWidget

    fun onFloatMenuHide() {}

    /**
     * Turns canvas scrolling on or off.
     */
    override fun setEditable(enabled: Boolean) {
        lpl.setCanTouchScroll(enabled)
    }

    /**
     * Each adapter item is a widget view, not a model. A view can have only one parent, so convert
     * detaches the widget from its previous holder before adding it, and draws the selection from
     * selectedIndex.
     */
    inner class WidgetAdapter(layoutResId: Int, elements: List<FormWidget>) :
            BaseQuickAdapter<FormWidget, BaseViewHolder>(layoutResId, elements) {

        override fun convert(helper: BaseViewHolder, item: FormWidget?) {
            if (item != null) {
                val activity = this@FormEditorActivity
                val view = helper.getView<LinearLayout>(ViewIds.ll_holder)
                view.removeAllViews()
                // 组件视图只能有一个父布局，先从原父布局移除
                val parent = item.parent as ViewGroup?
                parent?.removeView(item)
                view.addView(item)
                view.findViewById<View>(ViewIds.ll_content_container).isSelected =
                        helper.layoutPosition == activity.selectedIndex
                item.setWidgetSelected(helper.layoutPosition == activity.selectedIndex)
                helper.addOnClickListener(ViewIds.iv_add_widget).addOnClickListener(ViewIds.iv_remove_widget)
            }
        }
    }
}
