/*
 * Edits the settings of one vote page and its form config. The presenter loads the page and
 * config, this screen shows them in switches, text fields and bottom selectors, and each change is
 * written straight back into the shared page, the cached vote element or the config. The page's
 * element list is the central state. Elements are looked up by type string, and several inserts
 * depend on where the title, head image, sponsor or submit element currently sits. Child screens
 * for options, description, sponsor, images and preview report back through onActivityResult by
 * request code. Finish checks the input and saves the scene and config; setVotingEnabled(false)
 * completes and saves the page list, and a successful page save opens the preview.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote.editor

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.editor.common.content.ContentEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.preview.FormPreviewActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.sponsor.FormSponsorEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.videovote.FormVideoVoteOptionEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteOptionEditActivity
import com.alibaba.android.arouter.facade.annotation.Route
import cloud.CloudTask
import state.PageSelectEvent
import state.TabSwitchEvent
import org.greenrobot.eventbus.EventBus
import app.router.RouterUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import util.ColorUtils
import app.util.ViewUtils
import app.util.PhoneUtils2 as TimeUtils
import app.util.KeyboardUtils
import app.image.ImageLoader
import settings.Options
import form.element.FormWidgetFactory

/**
 * Implements FormVoteEditorView for VoteEditorPresenter and routes every registered click through
 * onClick by view id. Most handlers expect showPageConfig to have run first, because they read
 * page and formConfig, and some force-unwrap config times that are only filled in during that
 * load.
 */
@Route(path = "/h5s/vote/editor")
class VoteEditorActivity : BaseActivity<VoteEditorPresenter>(), FormVoteEditorView, View.OnClickListener {

    /**
     * Read from the intent in initData. Its id keys both the load and the page save. A preview
     * result with request code 601 can replace it.
     */
    private var scene: Scene? = null
    /**
     * Set in showPageConfig, where the invitation, notice hour, device, count and extra-vote
     * defaults are filled in before any view reads it.
     */
    private var formConfig: FormConfig? = null
    /**
     * The single page being edited. Handlers add, remove and replace entries of its elements list
     * in place, and buildPageListBean sends this same object.
     */
    private var page: PageBean? = null
    /**
     * Cache behind getVoteElement. It is cleared when a preview result replaces the page, so the
     * next lookup scans the new element list.
     */
    private var lpElement: ElementBean? = null
    /** Texts buildPageListBean has escaped, so building again does not escape them twice. */
    private val escapedTexts = HashSet<String>()
    /**
     * Sign-up window bounds held as epoch-millisecond strings, or null when unset. They are parsed
     * with toLong wherever they are compared or saved.
     */
    var signUpStartTime: String? = null
    var signUpEndTime: String? = null
    /**
     * True while the sign-up window is set to restricted. Only then does onFinishClick require
     * both bounds and check their order.
     */
    var limitSignUp: Boolean = false

    /**
     * Read from the "vote_type" intent extra, with 0 when absent, and passed unchanged to every
     * saveScene call.
     */
    private val voteType: Int by intentExtra("vote_type", 0)

    /**
     * These views are assigned in initViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingView: LoadingView
    private lateinit var ivBack: View
    private lateinit var tvFinish: View
    private lateinit var ivRemoveHeadImage: ImageView
    private lateinit var tvAddHeadImage: TextView
    private lateinit var llChangeImage: View
    private lateinit var llCropImage: View
    private lateinit var llDesc: View
    private lateinit var llStartTime: View
    private lateinit var llEndTime: View
    private lateinit var tvVoteOption: TextView
    private lateinit var etTitle: EditText
    private lateinit var etSearchHint: EditText
    private lateinit var switchAllowSignUp: Switch
    private lateinit var switchNotifySignUpResult: Switch
    private lateinit var switchAllowOptionSearch: Switch
    private lateinit var llSignBtnColor: View
    private lateinit var tvSignUpLimit: TextView
    private lateinit var rgChoice: RadioGroup
    private lateinit var tvMinChooseCnt: TextView
    private lateinit var tvMaxChooseCnt: TextView
    private lateinit var tvSingleColumn: TextView
    private lateinit var tvMultiColumn: TextView
    private lateinit var tvListColumn: TextView
    private lateinit var tvDeviceLimit: TextView
    private lateinit var tvCntLimit: TextView
    private lateinit var switchShowVoteResult: Switch
    private lateinit var switchShowRankingBeforeVote: Switch
    private lateinit var switchShowRankingAfterVote: Switch
    private lateinit var switchWxOnly: Switch
    private lateinit var llArrangeMode: View
    private lateinit var llSearchHint: View
    private lateinit var llMinChooseCnt: View
    private lateinit var llMaxChooseCnt: View
    private lateinit var llSignUpDetail: View
    private lateinit var tvEndTime: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvDesc: TextView
    private lateinit var ivHeadImage: ImageView
    private lateinit var rcv: RoundCornerView
    private lateinit var tvExtraVote: TextView
    private lateinit var ivExtraVoteQuest: ImageView
    private lateinit var tvGoSetSponsor: TextView
    private lateinit var llHaveSponsorParent: LinearLayout
    private lateinit var tvGoFixSponsor: TextView
    private lateinit var tvGoDeleteSponsor: TextView
    private lateinit var switchInvitationVote: Switch
    private lateinit var llSendTimeParent: LinearLayout
    private lateinit var ivVoteInvite: ImageView
    private lateinit var tvInviteTime: TextView
    private lateinit var tvSignUpTimeLimit: TextView
    private lateinit var tvSignUpStartTime: TextView
    private lateinit var tvSignUpEndTime: TextView
    private lateinit var llTimeLimitContainer: LinearLayout
    private lateinit var llSignUpEndTime: LinearLayout
    private lateinit var llSignTimeStartTime: LinearLayout

    override fun getLayoutId(): Int = R.layout.activity_vote_editor

    override fun createPresenter(): VoteEditorPresenter = VoteEditorPresenter()

    // ─── 初始化 ──────────────────────────────────────────────

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        // The scene may be missing from the intent. In that case loadFormData asks for an empty
        // id.
        scene = intent.getSerializableExtra("scene") as Scene?
        loadingView.setLoading()
        loadFormData()
    }

    private fun loadFormData() {
        // Also called by the loading view's reload listener. A missing scene or id becomes an
        // empty string rather than skipping the request.
        presenter(this).loadFormPage(scene?.id ?: "")
    }

    /**
     * This runs on every load and fills clientType and clearCycle only when they are missing.
     * clientCount and extraVotes are only raised when they are missing or not positive. The
     * adjusted config is saved right away, before the user edits anything.
     */
    private fun initFormConfigDefaults() {
        formConfig?.apply {
            if (clientType == null) clientType = 4
            // With clearCycle defaulting to 1 just below, a clientCount of 3 gives a packed
            // count-limit index of 1 * 5 + 3 = 8.
            if ((clientCount ?: 0) <= 0) clientCount = 3
            if (clearCycle == null) clearCycle = 1
            if ((extraVotes ?: 0) <= 0) extraVotes = 1
        }
        // This save passes true as the fourth argument, which the save in onFinishClick leaves
        // out.
        if (scene != null && formConfig != null) {
            presenter(this).saveScene(scene!!, formConfig!!, voteType, true)
        }
    }

    override fun initViews() {
        super.initViews()
        // Every lookup here must match an id in activity_vote_editor, since setListener and the
        // refresh methods use these fields without null checks.
        loadingView = findViewById(R.id.loading_view)
        ivBack = findViewById(R.id.iv_back)
        tvFinish = findViewById(R.id.tv_finish)
        ivRemoveHeadImage = findViewById(R.id.iv_remove_head_image)
        tvAddHeadImage = findViewById(R.id.tv_add_head_image)
        llChangeImage = findViewById(R.id.ll_change_image)
        llCropImage = findViewById(R.id.ll_crop_image)
        llDesc = findViewById(R.id.ll_desc)
        llStartTime = findViewById(R.id.ll_start_time)
        llEndTime = findViewById(R.id.ll_end_time)
        tvVoteOption = findViewById(R.id.tv_vote_option)
        etTitle = findViewById(R.id.et_title)

        switchAllowSignUp = findViewById(R.id.switch_allow_sign_up)
        switchNotifySignUpResult = findViewById(R.id.switch_notify_sign_up_result)
        llSignBtnColor = findViewById(R.id.ll_sign_btn_color)
        tvSignUpLimit = findViewById(R.id.tv_sign_up_limit)
        switchAllowOptionSearch = findViewById(R.id.switch_allow_option_search)
        etSearchHint = findViewById(R.id.et_search_hint)
        rgChoice = findViewById(R.id.rg_choice)
        tvMinChooseCnt = findViewById(R.id.tv_min_choose_cnt)
        tvMaxChooseCnt = findViewById(R.id.tv_max_choose_cnt)
        tvSingleColumn = findViewById(R.id.tv_single_column)
        tvMultiColumn = findViewById(R.id.tv_multi_column)
        tvListColumn = findViewById(R.id.tv_list_column)
        tvDeviceLimit = findViewById(R.id.tv_device_limit)
        tvCntLimit = findViewById(R.id.tv_cnt_limit)
        switchShowVoteResult = findViewById(R.id.switch_show_vote_result)
        switchShowRankingBeforeVote = findViewById(R.id.switch_show_ranking_before_vote)
        switchShowRankingAfterVote = findViewById(R.id.switch_show_ranking_after_vote)
        switchWxOnly = findViewById(R.id.switch_wx_only)
        llArrangeMode = findViewById(R.id.ll_arrange_mode)
        llSearchHint = findViewById(R.id.ll_search_hint)
        llMinChooseCnt = findViewById(R.id.ll_min_choose_cnt)
        llMaxChooseCnt = findViewById(R.id.ll_max_choose_cnt)
        llSignUpDetail = findViewById(R.id.ll_sign_up_detail)

        tvEndTime = findViewById(R.id.tv_end_time)
        tvStartTime = findViewById(R.id.tv_start_time)
        tvDesc = findViewById(R.id.tv_desc)
        ivHeadImage = findViewById(R.id.iv_head_image)
        rcv = findViewById(R.id.rcv)

        tvExtraVote = findViewById(R.id.tv_extra_vote)
        ivExtraVoteQuest = findViewById(R.id.iv_extra_vote_question)
        tvGoSetSponsor = findViewById(R.id.tv_go_set_sponsor)
        llHaveSponsorParent = findViewById(R.id.ll_have_sponsor_parent)
        tvGoFixSponsor = findViewById(R.id.tv_go_fix_sponsor)
        tvGoDeleteSponsor = findViewById(R.id.tv_go_delete_sponsor)

        switchInvitationVote = findViewById(R.id.switch_invitation_vote)
        llSendTimeParent = findViewById(R.id.ll_send_time_parent)
        ivVoteInvite = findViewById(R.id.iv_vote_invite)
        tvInviteTime = findViewById(R.id.tv_invite_time)

        tvSignUpTimeLimit = findViewById(R.id.tv_sign_up_time_limit)
        llTimeLimitContainer = findViewById(R.id.ll_sin_up_time_parent)
        llSignTimeStartTime = findViewById(R.id.ll_sign_up_start_time)
        llSignUpEndTime = findViewById(R.id.ll_sign_up_end_time)
        tvSignUpStartTime = findViewById(R.id.tv_sign_up_start_time)
        tvSignUpEndTime = findViewById(R.id.tv_sign_up_end_time)
    }

    override fun setListener() {
        // Lets the user retry the whole page load from the loading view.
        loadingView.setReloadListener { loadFormData() }
        ivBack.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        tvSignUpTimeLimit.setOnClickListener(this)
        ivRemoveHeadImage.setOnClickListener(this)
        tvAddHeadImage.setOnClickListener(this)
        llChangeImage.setOnClickListener(this)
        llCropImage.setOnClickListener(this)
        llDesc.setOnClickListener(this)
        llStartTime.setOnClickListener(this)
        llEndTime.setOnClickListener(this)
        tvVoteOption.setOnClickListener(this)

        llSignTimeStartTime.setOnClickListener(this)
        llSignUpEndTime.setOnClickListener(this)

        // 标题最多 24 个字符，去掉末尾空白后写回标题元素
        etTitle.filters = arrayOf<InputFilter>(MaxLengthInputFilter(24))
        // The watcher also fires when refreshTitleText calls setText, so loading a title writes
        // its trimmed form back into the element. When there is no title element, the typed text
        // is dropped.
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString()?.trimEnd()
                findElementByType("lpHeadFormTitle")?.content = text
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Switch listeners also fire when init code sets isChecked to a new state. For that reason
        // most of the handlers first compare with the stored value and return when nothing
        // changed.
        switchAllowSignUp.setOnCheckedChangeListener { buttonView, isChecked -> onAllowSignUpCheckedChanged(buttonView, isChecked) }
        switchNotifySignUpResult.setOnCheckedChangeListener { buttonView, isChecked -> onNotifySignUpResultChanged(buttonView, isChecked) }
        llSignBtnColor.setOnClickListener(this)
        tvSignUpLimit.setOnClickListener(this)
        switchAllowOptionSearch.setOnCheckedChangeListener { buttonView, isChecked -> onAllowOptionSearchCheckedChanged(buttonView, isChecked) }
        // The search hint is capped at 15 characters. The watcher below stores each trimmed edit
        // in the vote element's searchDes, which creates a vote element through getVoteElement if
        // the page has none.
        etSearchHint.filters = arrayOf<InputFilter>(MaxLengthInputFilter(15))
        etSearchHint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString()?.trimEnd()
                getVoteElement().properties?.formRelevant?.voteSettings?.searchDes = text
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Switches between single and multiple choice; onChooseModalChanged maps the checked radio
        // id to a modal string.
        rgChoice.setOnCheckedChangeListener { group, checkedId -> onChooseModalChanged(group, checkedId) }
        tvMinChooseCnt.setOnClickListener(this)
        tvMaxChooseCnt.setOnClickListener(this)
        tvSingleColumn.setOnClickListener(this)
        tvMultiColumn.setOnClickListener(this)
        tvListColumn.setOnClickListener(this)
        switchShowVoteResult.setOnCheckedChangeListener { buttonView, isChecked -> onShowResultChanged(buttonView, isChecked) }
        switchShowRankingBeforeVote.setOnCheckedChangeListener { buttonView, isChecked -> onRankShowChanged(buttonView, isChecked) }
        ivVoteInvite.setOnClickListener(this)
        switchShowRankingAfterVote.setOnCheckedChangeListener { buttonView, isChecked -> onRankAfterChanged(buttonView, isChecked) }
        switchWxOnly.setOnCheckedChangeListener { buttonView, isChecked -> onWxOnlyChanged(buttonView, isChecked) }
        tvDeviceLimit.setOnClickListener(this)
        tvCntLimit.setOnClickListener(this)

        tvExtraVote.setOnClickListener(this)
        ivExtraVoteQuest.setOnClickListener(this)
        tvGoSetSponsor.setOnClickListener(this)
        llHaveSponsorParent.setOnClickListener(this)
        tvGoFixSponsor.setOnClickListener(this)
        tvGoDeleteSponsor.setOnClickListener(this)

        tvInviteTime.setOnClickListener(this)
        switchInvitationVote.setOnCheckedChangeListener { buttonView, isChecked -> onInvitationChanged(buttonView, isChecked) }
    }

    // ─── 页面配置回调 ────────────────────────────────────────

    override fun showPageConfig(pageBean: PageBean, formConfig: FormConfig) {
        // 反转义已保存的文本内容
        pageBean.elements?.forEach { element ->
            if (element.type == "7" || element.type == "lpHeadFormTitle" || element.type == "lpHeadFormDes") {
                // Only these three element types are unescaped. buildPageListBean escapes the same
                // three types, so loaded text is shown raw and sent escaped.
                element.content?.let { element.content = StringUtils.unescapeText(it) }
            }
        }
        // Every later handler reads these two fields, so they are stored before any default is
        // applied or any view is filled.
        this.page = pageBean
        this.formConfig = formConfig
        // 默认开启邀请好友投票
        if (formConfig.voteInvite == null) formConfig.voteInvite = true
        // 默认9点发送
        if (formConfig.messageNoticeTime == null) formConfig.messageNoticeTime = 9
        // 初始化表单配置默认值
        initFormConfigDefaults()
        // The invitation switch is set after the voteInvite default, so a config without a value
        // shows as enabled.
        switchInvitationVote.isChecked = formConfig.voteInvite == true
        // The head section runs first because refreshTitleText may insert a title element, and
        // initVoteSettings may then insert a vote element before the submit element.
        initHeadSection()
        initVoteSettings()
        initRankingSection()
        refreshInviteTimeText()
        refreshSponsorViews()
        // The stored window is restored only when both start and end exist. Otherwise limitSignUp
        // stays false and the time rows keep their layout visibility.
        formConfig.voteEnrollmentSetting?.let { setting ->
            if (setting.startTime != null && setting.endTime != null) {
                signUpStartTime = setting.startTime.toString()
                signUpEndTime = setting.endTime.toString()
                limitSignUp = true
                tvSignUpTimeLimit.text = "限制"
                llTimeLimitContainer.visibility = View.VISIBLE
                refreshSignUpStartTimeText()
                refreshSignUpEndTimeText()
            }
        }
        // The loading state ends only here, after every section has been filled.
        loadingView.setLoadFinish()
    }

    override fun setVotingEnabled(enabled: Boolean) {
        // Only a false value does anything; true leaves the page untouched.
        if (!enabled) {
            if (findElementByType("lpHeadFormDes") != null) {
                // 活动说明为空时移除该元素
                val lpHeadFormDes = findElementByType("lpHeadFormDes")!!
                // A description element with empty content is removed so that it is not saved as
                // an empty block.
                if (TextUtils.isEmpty(lpHeadFormDes.content)) {
                    removeElementsByType("lpHeadFormDes")
                }
            }
            // 添加提交按钮
            if (findElementByType("6") == null) {
                // The submit element is appended at the end only when no element of type "6"
                // exists.
                page?.elements?.apply {
                    add(size, FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT))
                }
            }
            // 构建页面
            val pageListBean = buildPageListBean()
            // 提交页面元素
            presenter(this).savePageList(scene?.id ?: "", pageListBean)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled child screen leaves the page
        // and config unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Option editor result: the returned settings replace the vote element's
                // voteSettings as a whole, and the option count label is refreshed.
                802 -> {
                    val voteSettings =
                        data?.getSerializableExtra("lp_vote_setting") as VoteSettings?
                    if (voteSettings != null) {
                        getVoteElement().properties?.formRelevant?.voteSettings = voteSettings
                        updateVoteOptionText()
                    }
                }
                // Preview result: the scene and the first returned page replace the current ones.
                // An empty or missing list keeps the old page. The views are not refreshed here.
                601 -> {
                    (data?.getSerializableExtra("scene") as Scene?)?.let {
                        this.scene = it
                    }
                    (data?.getSerializableExtra("lp_page_list") as PageListBean?)?.let {
                        if (it.list?.isNotEmpty() == true) {
                            this.page = it.list!![0]
                            this.lpElement = null
                        }
                    }
                }
                // A newly picked image creates a head image element before its image data is
                // filled in.
                101 -> data?.let { addHeadImageElement(it) }
                // A replacement image for the existing head element. When no head element exists,
                // handleCroppedImageResult returns without changes.
                107 -> data?.let { handleCroppedImageResult(it) }
                // Crop result: the true flag makes handleCroppedImageResult read the returned
                // image_info and keep the element's original source path.
                108 -> data?.let { handleCroppedImageResult(it, true) }
                // New description: a text widget is retyped as the description, given the title's
                // colour and inserted right after the title. With no title, an index of -1 inserts
                // it at position 0.
                171 -> {
                    data?.getStringExtra("content")?.let { stringExtra ->
                        val element = FormWidgetFactory.createElement(FormWidgetType.TYPE_TEXT)
                        element.type = "lpHeadFormDes"
                        element.content = stringExtra
                        element.css?.let { style ->
                            style.color =
                                findElementByType("lpHeadFormTitle")?.css?.color
                        }
                        // 标题插入后面
                        val index = indexOfElementType("lpHeadFormTitle")
                        page?.elements?.add(index + 1, element)
                        refreshDescText()
                    }
                }
                // Edits the existing description. A result without content sets it to null.
                172 -> {
                    val content = data?.getStringExtra("content")
                    findElementByType("lpHeadFormDes")?.content = content
                    refreshDescText()
                }
                // The edited sponsor replaces the first sponsor element at its position. The
                // sponsor views are not refreshed because the element is still present.
                123 -> {
                    val element = data?.getSerializableExtra("element_bean") as ElementBean?
                    if (element != null) {
                        val index = indexOfElementType("sponsor")
                        if (index != -1) {
                            page?.elements?.set(index, element)
                        }
                    }
                }
                // A new sponsor is put first in the list. addHeadImageElement relies on that
                // position when it decides where a head image goes.
                124 -> {
                    val element = data?.getSerializableExtra("element_bean") as ElementBean?
                    if (element != null) {
                        page?.elements?.add(0, element)
                        refreshSponsorViews()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat clicks are dropped. Every accepted click also hides the keyboard held by
        // the search hint field.
        if (ViewUtils.isFastDoubleClick()) return
        // 点击时收起键盘
        KeyboardUtils.hideKeyboard(this, etSearchHint)
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_remove_head_image -> showRemoveHeadImageHintDialog()
            R.id.tv_add_head_image -> openMaterialPicker(101)
            R.id.ll_change_image -> openMaterialPicker(107)
            R.id.ll_crop_image -> startHeadImageCrop()
            R.id.ll_desc -> openActivityDescEdit()
            R.id.ll_start_time -> showVoteStartTimeSelector()
            R.id.ll_end_time -> showVoteEndTimeSelector()
            R.id.tv_vote_option -> openVoteOptionEditor()
            R.id.ll_sign_btn_color -> showSignBtnColorSelector()
            R.id.tv_sign_up_limit -> showSignUpTimesSelector()
            R.id.tv_min_choose_cnt -> showMinChooseSelector()
            R.id.tv_max_choose_cnt -> showMaxChooseSelector()

            R.id.tv_extra_vote -> showExtraVoteSelector()
            R.id.iv_extra_vote_question -> showExtraVoteHintDialog()
            R.id.tv_go_set_sponsor -> openSponsorEditorNew()
            R.id.tv_go_delete_sponsor -> showRemoveSponsorHintDialog()
            R.id.tv_go_fix_sponsor -> openSponsorEditor()
            // Opens a web page with a feature introduction through the router.
            R.id.iv_vote_invite -> {
                // 功能介绍
                RouterUtils.buildPostcard("/eqxiu/webview/product")
                    .withString("title", "功能介绍")
                    .withString("url", "https://lps.example/ls/ZDj4bpwR?bt=yxy")
                    .navigation()
            }
            R.id.tv_invite_time -> showInviteTimeSelector()
            R.id.tv_sign_up_time_limit -> showSignUpLimitSelector()
            R.id.ll_sign_up_start_time -> showSignUpStartTimeSelector()
            R.id.ll_sign_up_end_time -> showSignUpEndTimeSelector()
            R.id.tv_single_column -> updateArrayType("single")
            R.id.tv_multi_column -> updateArrayType("multiple")
            R.id.tv_list_column -> updateArrayType("list")
            R.id.tv_device_limit -> showDeviceLimitSelector()
            R.id.tv_cnt_limit -> showCntLimitSelector()
            R.id.tv_finish -> onFinishClick()
        }
    }

    // ─── 表单回调：预览 + 保存 ──────────────────────────

    override fun onSavePageSuccess() {
        // The publish time is set to the current epoch milliseconds as a string before the scene
        // is handed to the preview.
        scene?.publishTime = System.currentTimeMillis().toString()
        val intent = Intent(this, FormPreviewActivity::class.java)
        intent.putExtra("scene", scene)
        // The page list is built a second time here. The escapedTexts set keeps the text escaped
        // by the save from being escaped again.
        intent.putExtra("lp_page_list", buildPageListBean())
        startActivityForResult(intent, 601)
        dismissLoading()
    }

    override fun onSaveSuccess() {
        loadingView.setLoadFail()
    }

    /**
     * Hides the loading dialog opened by onFinishClick and shows the message from the presenter.
     */
    override fun saveFail(message: String?) {
        dismissLoading()
        showError(message)
    }

    override fun onIllegalWords(s: String?) {
        // Shows the flagged words in a dialog and ends the loading state, so the user can edit and
        // finish again.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, s)
        dismissLoading()
    }

    override fun onBackPressed() {
        // Back always asks for confirmation. Only the confirm button leaves, through goToMainPage.
        showConfirmDialog()
    }

    // ─── 内部方法 ────────────────────────────────────────────

    /** 初始化头部区域（图片/标题/简介/开始时间/结束时间） */
    private fun initHeadSection() {
        // The head image is refreshed before the title, because a missing title is inserted right
        // after the head image element.
        refreshHeadImage()
        refreshTitleText()
        refreshDescText()
        refreshVoteStartTime()
        refreshVoteEndTimeText()
    }

    // ─── 投票设置区域 ──────────────────────────

    /** 初始化投票设置（参选选项/报名/搜索/选择方式/排列方式/投票结果） */
    private fun initVoteSettings() {
        // Each init step calls getVoteElement, so a page without a vote element gets one created
        // here during load.
        updateVoteOptionText()
        initSignUpSettings()
        initSearchSettings()
        initChooseSection()
        initArrangeMode()
        initShowVoteResult()
    }

    // ─── 排名结果设置 ────────────────────────────

    /** 初始化排名结果相关设置 */
    private fun initRankingSection() {
        // The before-vote switch reads the page properties, while the after-vote, device, count
        // and extra-vote settings read formConfig.
        initShowRankingBeforeVote()
        initShowRankingAfterVote()
        initWxOnly()
        refreshDeviceLimitText()
        refreshClientLimitText()
        refreshExtraVoteText()
    }

    // ─── 报名设置区域 ──────────────────────────────────

    /** 是否允许报名开关状态 */
    private fun onAllowSignUpCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val lpElement = getVoteElement()
        // Returns when the switch only mirrors the stored value, for example when
        // initSignUpSettings sets isChecked during load.
        if (isChecked == lpElement.properties?.isOnVotingSignUp) return
        lpElement.properties?.isOnVotingSignUp = isChecked
        // The same flag is mirrored into the page's checkVotingSignUp.isAllow, so the element
        // property and the page property change together.
        page?.properties?.checkVotingSignUp?.isAllow = isChecked
        updateSignUpDetail(isChecked)
    }

    private fun onNotifySignUpResultChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Returns when nothing changed. Only the page's isWxNotice is updated.
        if (isChecked == page?.properties?.isWxNotice) return
        page?.properties?.isWxNotice = isChecked
    }

    private fun onInvitationChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Stores the choice and shows the send time row only while invitations are enabled.
        formConfig?.voteInvite = isChecked
        if (isChecked) {
            llSendTimeParent.visibility = View.VISIBLE
        } else {
            llSendTimeParent.visibility = View.GONE
        }
    }


    private fun initSignUpSettings() {
        val lpElement = getVoteElement()
        val allowSignUp = lpElement.properties?.isOnVotingSignUp
        switchAllowSignUp.isChecked = allowSignUp == true
        // The detail block is shown only when isOnVotingSignUp is exactly true. Null counts as
        // off.
        updateSignUpDetail(allowSignUp)
        switchNotifySignUpResult.isChecked = page?.properties?.isWxNotice == true
        refreshSignBtnColor()
        refreshSignUpLimitText()
    }

    private fun updateSignUpDetail(allowSignUp:Boolean?) {
        if (allowSignUp == true) {
            llSignUpDetail.visibility = View.VISIBLE
        } else {
            llSignUpDetail.visibility = View.GONE
        }
    }

    /** 报名按钮颜色选择 */
    private fun showSignBtnColorSelector() {
        // The selector starts at the stored button colour, if any. An empty colour from the
        // callback is ignored.
        val currentColor = page?.properties?.checkVotingSignUp?.color
        val selector = BottomColorSelector.getInstance("选择颜色", currentColor, false)
        selector.setColorSelectedCallback { color ->
            if (!StringUtils.isEmpty(color)) {
                page?.properties?.checkVotingSignUp?.color = color
                refreshSignBtnColor()
            }
        }
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun refreshSignBtnColor() {
        // A page without a stored sign-up button colour shows a fixed default colour.
        val currentColor = page?.properties?.checkVotingSignUp?.color ?: "#FF5A89"
        rcv.setColor(ColorUtils.parseColor(currentColor))
    }

    /** 投票次数限制选择（每人N次） */
    private fun showSignUpTimesSelector() {
        // Entry 0 means no limit, and entry i reads i times per person for i from 1 to 5. The
        // chosen index is stored as voteTimes, so the index equals the count.
        val values = Array(6) { "" }
        values[0] = "不限制"
        for (i in 1..5) {
            values[i] = "每人${i}次"
        }
        // Preselects the stored voteTimes, with 0 when it is missing.
        val selector = BottomItemSelector.getInstance("", values, page?.properties?.voteTimes ?: 0)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                page?.properties?.voteTimes = index
                refreshSignUpLimitText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun refreshSignUpLimitText() {
        val times = page?.properties?.voteTimes ?: 0
        tvSignUpLimit.text = if (times > 0) "每人${times}次" else "不限制"
    }

    // ─── 选项搜索区域 ───────────────────────────

    /** 初始化搜索设置（开关 + 占位符文字 + 可见性同步） */
    private fun initSearchSettings() {
        val lpElement = getVoteElement()
        // When searchDes is null, a default placeholder is shown. setText then triggers the
        // watcher, which stores that placeholder in searchDes.
        val searchDes = lpElement.properties?.formRelevant?.voteSettings?.searchDes ?: "请输入选项名称"
        etSearchHint.setText(StringUtils.nullToEmpty(searchDes), TextView.BufferType.EDITABLE)
        val hasSearch = lpElement.properties?.formRelevant?.voteSettings?.isHasSearch
        // The switch and the hint row both follow isHasSearch, and null counts as off.
        switchAllowOptionSearch.isChecked = hasSearch == true
        updateSearchHintVisibility(hasSearch)
    }

    /** 允许选项搜索开关切换 */
    private fun onAllowOptionSearchCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val lpElement = getVoteElement()
        // Returns when the switch matches the stored flag. Otherwise it stores the flag, toggles
        // the hint row and hides the keyboard.
        if (isChecked == lpElement.properties?.formRelevant?.voteSettings?.isHasSearch) return
        lpElement.properties?.formRelevant?.voteSettings?.isHasSearch = isChecked
        updateSearchHintVisibility(isChecked)
        KeyboardUtils.hideKeyboard(this, etSearchHint)
    }

    // ─── 选择方式区域 ───────────────────────────

    /** 初始化选择设置（单选/多选 + 最小/最大选择数） */
    private fun initChooseSection() {
        val lpElement = getVoteElement()
        val chooseModal =
            lpElement.properties?.formRelevant?.voteSettings?.chooseModal ?: "single"
        // A missing chooseModal is treated as single. Any other value checks the multiple-choice
        // button.
        rgChoice.check(if (chooseModal == "single") R.id.rb_single_choice else R.id.rb_multi_choice)
        updateChooseCountVisibility(chooseModal)
        // The min and max labels are updated only when formCheck exists. A bound that is unchecked
        // or has no limit clears its label.
        lpElement.properties?.formCheck?.let { formCheck ->
            formCheck.min?.let { min ->
                tvMinChooseCnt.text =
                    if (min.checked && min.limit != null) "${min.limit}个" else null
            }
            formCheck.max?.let { max ->
                tvMaxChooseCnt.text =
                    if (max.checked && max.limit != null) "${max.limit}个" else null
            }
        }
    }

    /** 选择模式变更（单选/多选） */
    private fun onChooseModalChanged(group: RadioGroup, checkedId: Int) {
        val lpElement = getVoteElement()
        // Any checked id other than the single-choice button maps to "multiple".
        val modal = when (checkedId) {
            R.id.rb_single_choice -> "single"
            else -> "multiple"
        }
        // A null stored modal counts as "single", so checking single on such an element writes
        // nothing.
        if (modal == (lpElement.properties?.formRelevant?.voteSettings?.chooseModal ?: "single")) {
            return
        }
        lpElement.properties?.formRelevant?.voteSettings?.chooseModal = modal
        updateChooseCountVisibility(modal)
    }

    /** 最小可选择数量选择（0=未设置, 1~N） */
    private fun showMinChooseSelector() {
        val lpElement = getVoteElement()
        // The highest value offered is the checked max limit, or else the option count. When it is
        // 0 the selector is not shown.
        val maxSelectableCount = getMaxChooseCount()
        if (maxSelectableCount == 0) {
            return
        }
        // Example: with 4 options and no max, there are 5 entries, "not set" plus 1 to 4. The
        // chosen index is stored directly as the min limit.
        val values = Array(maxSelectableCount + 1) { "" }
        values[0] = "未设置"
        for (i in 1..maxSelectableCount) {
            values[i] = "${i}个"
        }
        val min = lpElement.properties?.formCheck?.min
        // Preselects the stored limit when min is checked, and otherwise entry 0.
        val checkedIndex = if (min?.checked == true && min?.limit != null) min?.limit?.toInt()
            ?: 0 else 0
        val selector = BottomItemSelector.getInstance("", values, checkedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                lpElement.properties?.formCheck?.min?.limit = index
                // Entry 0 also unchecks the minimum. initChooseSection then redraws both labels
                // from the element.
                lpElement.properties?.formCheck?.min?.checked = (index != 0)
                initChooseSection()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /** 最大可选择数量选择（默认=选项总数, 最小2） */
    private fun showMaxChooseSelector() {
        val lpElement = getVoteElement()
        // The upper range of the max choices is the number of options in voteSettings.list.
        val totalOptions = lpElement.properties?.formRelevant?.voteSettings?.list?.size ?: 0
        val maxList = mutableListOf<Int>()
        // The range starts at the checked min when it exceeds 2, and otherwise at 2. Example: min
        // 3 with 5 options gives [0, 3, 4, 5].
        var minStart = lpElement.properties?.formCheck?.min?.let {
            if (it.checked && it.limit != null && it.limit.toInt() > 2) it.limit.toInt() else 2
        } ?: 2
        // With fewer options than the start value, for instance one option, no selector is shown.
        if (minStart > totalOptions) {
            return
        }
        maxList.add(0)
        for (i in minStart..totalOptions) {
            maxList.add(i)
        }
        val values = maxList.mapIndexed { index, value ->
            if (index == 0) "未设置" else "${value}个"
        }.toTypedArray()

        val max = lpElement.properties?.formCheck?.max
        val checkedValue = if (max?.checked == true && max?.limit != null) max?.limit?.toInt() ?: 0
        else 0
        // Maps the stored max to its position in maxList. Example: max 4 in [0, 3, 4, 5]
        // preselects index 2.
        val checkedIndex = maxList.indexOf(checkedValue)

        val selector = BottomItemSelector.getInstance("", values, checkedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                val selectedValue = maxList[index]
                // Entry 0 clears the limit to null and unchecks the maximum. Any other entry
                // stores its value and checks it.
                lpElement.properties?.formCheck?.max?.limit =
                    if (selectedValue == 0) null else selectedValue
                lpElement.properties?.formCheck?.max?.checked = (selectedValue != 0)
                initChooseSection()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    // ─── 发送时间选择 ──────────────────────────

    private fun showInviteTimeSelector() {
        var item = 1
        if (formConfig?.messageNoticeTime != null) {
            // Reduces to hour − 8, the inverse of the index + 8 written by the listener. Example:
            // 9 gives item 1, and picking index 5 stores 13.
            item = 14 - (22 - formConfig?.messageNoticeTime!!)
        }
        val selector = BottomItemSelector.getInstance("", Options.instance.hours, item)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                formConfig?.let {
                    it.messageNoticeTime = index + 8
                    refreshInviteTimeText()
                }
            }
        })
        selector.show(supportFragmentManager, "selector")
    }

    private fun refreshInviteTimeText() {
        // A missing hour is reset to 9 here, so refreshing also writes the default into the
        // config.
        if (formConfig?.messageNoticeTime != null) {
            tvInviteTime.text = "${formConfig?.messageNoticeTime}点"
        } else {
            formConfig?.messageNoticeTime = 9
            tvInviteTime.text = "9点"
        }
    }

    /** 刷新参选选项数量 */
    private fun updateVoteOptionText() {
        val lpElement = getVoteElement()
        val options = lpElement.properties?.formRelevant?.voteSettings?.list
        // The label is empty when there are no options or the list is null.
        tvVoteOption.text = if (options != null && options.size > 0) "${options.size}个选项" else null
    }

    /** 搜索提示区域显示 */
    private fun updateSearchHintVisibility(hasSearch:Boolean?) {
        llSearchHint.visibility = if (hasSearch==true) View.VISIBLE else View.GONE
    }

    /** 排名结果区域 */
    private fun initShowRankingBeforeVote() {
        val checkVotingRanking = page?.properties?.checkVotingRanking
        // Reads the page's checkVotingRanking.isAllow, which onRankShowChanged writes.
        switchShowRankingBeforeVote.isChecked = checkVotingRanking?.isAllow == true
    }

    private fun onShowResultChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Writes isShowResult on the vote element's settings, and not on formConfig.
        getVoteElement().properties?.formRelevant?.voteSettings?.isShowResult = isChecked
    }

    private fun onRankShowChanged(buttonView: CompoundButton, isChecked: Boolean) {
        page?.properties?.checkVotingRanking?.isAllow = isChecked
    }

    private fun onRankAfterChanged(buttonView: CompoundButton, isChecked: Boolean) {

        // Stores 3 when the switch is on and 1 when it is off. initShowRankingAfterVote shows the
        // switch on only for 3.
        formConfig?.showAfterSubmit = if (isChecked) 3 else 1
    }

    private fun initShowRankingAfterVote() {
        switchShowRankingAfterVote.isChecked = formConfig?.showAfterSubmit!=null &&formConfig?.showAfterSubmit == 3
    }

    /** 仅微信参与开关 */
    private fun initWxOnly() {
        // Only an explicit true in wxOnly turns the switch on.
        switchWxOnly.isChecked = formConfig?.wxOnly== true
    }


    private fun onWxOnlyChanged(buttonView: CompoundButton, isChecked: Boolean) {
        formConfig?.wxOnly = isChecked
    }

    /** 刷新赞助商区域显示 */
    private fun refreshSponsorViews() {
        // Shows the edit and delete row when any sponsor element exists, and the add link when
        // none does.
        val lpElement = findElementByType("sponsor")
        if (lpElement != null) {
            llHaveSponsorParent.visibility = View.VISIBLE
            tvGoSetSponsor.visibility = View.GONE
        } else {
            llHaveSponsorParent.visibility = View.GONE
            tvGoSetSponsor.visibility = View.VISIBLE
        }
    }

    /** 刷新设备限制文字 */
    private fun refreshDeviceLimitText() {
        val clientType = formConfig?.clientType ?: 0
        // clientType is used as an index into limitTypes. A value of 0 or null clears the label.
        tvDeviceLimit.text = if (clientType != 0) Options.instance.limitTypes[clientType] else null
    }

    /** 刷新提交次数限制文字 */
    private fun refreshClientLimitText() {
        // Packs the reset cycle and the count into one selector index, cycle × 5 + count. Example:
        // cycle 0 and count 2 give 2. The result 0 clears the label.
        val period = (formConfig?.clearCycle ?: 0) * 5 + (formConfig?.clientCount?:0)
        tvCntLimit.text = if (period == 0) null else Options.instance.fillLimits.get(period)
    }

    /** 额外赠送投票 */
    private fun refreshExtraVoteText() {
        if (formConfig?.extraVotes != null) {
            // Shows the stored extra-vote count, or "0" when it is null.
            tvExtraVote.text = formConfig?.extraVotes?.toString()
        } else {
            tvExtraVote.text = "0"
        }
    }

    /** 额外赠送投票数量选择 */
    private fun showExtraVoteSelector() {
        var selected = 0
        if (formConfig != null && formConfig?.extraVotes != null) {
            // The stored extra-vote count is used as the selector index, and the picked index is
            // stored back unchanged.
            selected = formConfig?.extraVotes!!
        }
        val selector = BottomItemSelector.getInstance("", Options.instance.counts, selected)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                formConfig?.extraVotes = index
                refreshExtraVoteText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun updateChooseCountVisibility(modal: String?) {
        // Both count rows are shown only for "multiple"; a null modal hides them.
        llMinChooseCnt.visibility = if (modal == "multiple") View.VISIBLE else View.GONE
        llMaxChooseCnt.visibility = if (modal == "multiple") View.VISIBLE else View.GONE
    }

    // ─── 辅助方法 ───────────────────────────────────────────────

    /** 返回首页并关闭编辑页 */
    private fun goToMainPage() {
        // Opens the main screen, posts the two switch events and closes this editor.
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(4))
        finish()
    }

    /** 点击完成按钮 - 保存表单配置 */
    private fun onFinishClick() {
        // Stops early when PhoneUtils.needBindPhone returns true.
        if (PhoneUtils.needBindPhone(this)) return
        val titleElement = findElementByType(VOTE_ELEMENT_TITLE)
        val title = titleElement?.content
        // The watcher has already trimmed trailing whitespace, so a title typed as only spaces is
        // stored as "" and fails this check.
        if (TextUtils.isEmpty(title)) {
            ViewUtils.showToast("请填写活动名称")
            return
        }
        // 报名时间校验
        if (limitSignUp) {
            if (StringUtils.isEmpty(signUpStartTime)) {
                ViewUtils.showToast("请设置报名开始时间")
                return
            }
            if (StringUtils.isEmpty(signUpEndTime)) {
                ViewUtils.showToast("请设置报名结束时间")
                return
            }
            // Both values are epoch-millisecond strings. An end of 1000 with a start of 2000 shows
            // the error, while equal times pass.
            if (signUpEndTime!!.toLong() < signUpStartTime!!.toLong()) {
                ViewUtils.showToast("校验结束时间不得早于开始时间")
                return
            }
        }
        // 写回场景标题
        scene?.apply {
            // The title from the title element becomes both the scene name and the scene title.
            name = title
            this.title = title
        }
        // 写回活动配置
        if (formConfig?.voteEnrollmentSetting == null) {
            // A setting object is created first, so the time fields below always have a target
            // when formConfig exists.
            formConfig?.voteEnrollmentSetting = FormConfig.VoteEnrollmentSetting()
        }
        // Both bounds are saved only when both are present. If either is missing, both are stored
        // as null.
        if (!StringUtils.isEmpty(signUpStartTime) && !StringUtils.isEmpty(signUpEndTime)) {
            formConfig?.voteEnrollmentSetting?.startTime = signUpStartTime?.toLong()
            formConfig?.voteEnrollmentSetting?.endTime = signUpEndTime?.toLong()
        } else {
            formConfig?.voteEnrollmentSetting?.startTime = null
            formConfig?.voteEnrollmentSetting?.endTime = null
        }
        // 调用保存
        if (scene != null && formConfig != null) {
            // The loading dialog is closed by saveFail, onIllegalWords or onSavePageSuccess. This
            // save passes no fourth argument, unlike the default save during load.
            showLoading()
            presenter(this).saveScene(scene!!, formConfig!!, voteType)
        }
    }

    /** 返回确认弹窗 */
    private fun showConfirmDialog() {
        // A two-button confirmation with the middle button hidden. Cancel does nothing, and
        // confirm leaves the editor.
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                    betweenButton?.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}

                override fun onBetweenClicked() {}

                override fun onConfirmClicked() {
                    goToMainPage()
                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /** 点击删除图片按钮 */
    private fun showRemoveHeadImageHintDialog() {
        // Confirming removes every head image element and redraws the head section controls.
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                    betweenButton?.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}

                override fun onBetweenClicked() {}

                override fun onConfirmClicked() {
                    removeHeadFigureAndRefresh()
                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /** 移除头图并刷新 */
    private fun removeHeadFigureAndRefresh() {
        // 移除元素
        removeElementsByType("lpHeadFigure")
        // 刷新图片
        refreshHeadImage()
    }

    /** 移除赞助商按钮 */
    private fun showRemoveSponsorHintDialog() {
        // Confirming removes every sponsor element and switches the sponsor row back to the add
        // link.
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                    betweenButton?.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}

                override fun onBetweenClicked() {}

                override fun onConfirmClicked() {
                    removeElementsByType("sponsor")
                    refreshSponsorViews()
                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /** 移除指定类型的元素 */
    private fun removeElementsByType(type: String) {
        val elements = page?.elements
        if (elements != null) {
            // Removes through the iterator, so every matching element is dropped during one pass
            // without a concurrent modification error.
            val iterator = elements.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (type == element.type) {
                    iterator.remove()
                }
            }
        }
    }

    /** 额外赠票说明弹窗 */
    private fun showExtraVoteHintDialog() {
        // An information dialog that cannot be dismissed by tapping outside. Its left and right
        // buttons are hidden, and all of its button callbacks are empty.
        EqxiuCommonDialog().apply {
            isCancelable = false
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}

                override fun onBetweenClicked() {}

                override fun onConfirmClicked() {}
            })
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                    leftButton?.visibility = View.GONE
                    rightButton?.visibility = View.GONE
                }
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /** 指定位置添加头图图片 */
    private fun addHeadImageElement(data: Intent) {
        // 设置头图到页面中
        val element = FormWidgetFactory.createElement(FormWidgetType.TYPE_IMAGE)
        // The type is set so that findElementByType and refreshHeadImage find this element as the
        // head image.
        element.type = "lpHeadFigure"
        // 赞助商位于首位时，头图插在赞助商之后
        if (findElementByType("sponsor") != null && indexOfElementType("sponsor") == 0) {
            page?.elements?.add(1, element)
        } else {
            page?.elements?.add(0, element)
        }
        // 设置图片信息
        handleCroppedImageResult(data)
    }

    /** 获取元素 index */
    private fun indexOfElementType(type: String): Int {
        // Returns the first matching position, or -1 when there is no match or no page. Callers
        // that insert at index + 1 therefore insert at 0 when the type is missing.
        val elements = page?.elements
        if (elements != null) {
            var i = 0
            elements.forEach { element ->
                if (type == element.type) return i
                ++i
            }
        }
        return -1
    }

    /** 报名时间限制选择 */
    private fun showSignUpLimitSelector() {
        // Entry 0 is the unrestricted option and entry 1 the restricted one. The current flag
        // picks the preselected entry.
        val values = arrayOf("不限制", "限制")
        val checkedIndex = if (limitSignUp) 1 else 0
        val selector = BottomItemSelector.getInstance("", values, checkedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Turning the limit off also clears both stored times. Their labels keep the old
                // text but stay hidden with the container.
                if (index == 0) {
                    limitSignUp = false
                    tvSignUpTimeLimit.text = "不限制"
                    llTimeLimitContainer.visibility = View.GONE
                    signUpStartTime = null
                    signUpEndTime = null
                } else {
                    limitSignUp = true
                    llTimeLimitContainer.visibility = View.VISIBLE
                    tvSignUpTimeLimit.text = "限制"
                }
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /** 报名结束时间 */
    private fun showSignUpEndTimeSelector() {
        // Starts from the stored end, or 0 when it is unset. The earliest allowed end is the
        // sign-up start, or the current time when no start is set.
        val endTime = if (!StringUtils.isEmpty(signUpEndTime)) signUpEndTime!!.toLong() else 0L
        val selector = BottomDateTimeSelector.getInstance("", endTime)
        if (!StringUtils.isEmpty(signUpStartTime)) {
            selector.setStartTimeLimit(signUpStartTime!!.toLong())
        } else {
            selector.setStartTimeLimit(System.currentTimeMillis())
        }
        selector.setOnDateTimeSelectedListener { timestamp -> onSignUpEndTimeSelected(timestamp) }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /** 报名结束时间选择回调 */
    private fun onSignUpEndTimeSelected(time: Long) {
        // Stores the picked end as a string and updates its label. The order against the start is
        // checked only by onFinishClick.
        signUpEndTime = time.toString()
        refreshSignUpEndTimeText()
    }

    private fun refreshSignUpEndTimeText() {
        // A null end leaves the label unchanged.
        if (signUpEndTime != null) {
            tvSignUpEndTime.text = DateUtils.formatDateMinute(signUpEndTime!!.toLong())
        }
    }

    /** 报名开始时间 */
    private fun showSignUpStartTimeSelector() {
        // Starts from the stored sign-up start, or the current time when it is unset.
        var selectTime = System.currentTimeMillis()
        if (!StringUtils.isEmpty(signUpStartTime)) {
            selectTime = signUpStartTime!!.toLong()
        }
        val selector = BottomDateTimeSelector.getInstance("", selectTime)
        // 已设置结束时间时，开始时间不能晚于结束时间
        if (!StringUtils.isEmpty(signUpEndTime)) {
            // When an end is set, it becomes the latest start the selector allows.
            selector.setEndTimeLimit(signUpEndTime!!.toLong())
        }
        selector.setOnDateTimeSelectedListener { timestamp -> onSignUpStartTimeSelected(timestamp) }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    private fun onSignUpStartTimeSelected(time: Long) {
        signUpStartTime = time.toString()
        refreshSignUpStartTimeText()
    }

    private fun refreshSignUpStartTimeText() {
        // A null start leaves the label unchanged.
        if (signUpStartTime != null) {
            tvSignUpStartTime.text = DateUtils.formatDateMinute(signUpStartTime!!.toLong())
        }
    }

    /** 打开图片素材选择 */
    private fun openMaterialPicker(requestCode: Int) {
        // Opens the picture picker for a result. Request code 101 adds a head image and 107
        // replaces the existing one.
        val router = RouterUtils.buildPostcard("/materials/picture/select")
        router.withString("select_type", "long_page_picture")
        router.withString("from_editor_type", "form")
        router.withInt("product_type", 11)
        router.withBoolean("should_compress", true)
        router.navigation(this, requestCode)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /** 活动描述文本点击 */
    private fun openActivityDescEdit() {
        val findElementByType = findElementByType(VOTE_ELEMENT_DESC)
        // Code 171 creates a description element and 172 edits the existing one. Both paths send
        // the current text, or an empty string.
        val requestCode = if (findElementByType == null) 171 else 172
        val intent = Intent(this, ContentEditActivity::class.java)
        intent.putExtra("title", "活动说明")
        intent.putExtra("hint", "请输入活动说明")
        intent.putExtra("content", StringUtils.nullToEmpty(findElementByType?.content))
        startActivityForResult(intent, requestCode)
    }

    /** 点击结束时间区域 */
    private fun showVoteEndTimeSelector() {
        // The force unwrap depends on refreshVoteEndTimeText having filled timeLimitEnd during
        // load. The vote start is the earliest end allowed.
        val selector =
            BottomDateTimeSelector.getInstance("结束时间", formConfig?.timeLimitEnd!!)
        selector.setStartTimeLimit(formConfig?.timeLimitStart)
        selector.setOnDateTimeSelectedListener { timestamp -> onVoteEndTimeSelected(timestamp) }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }


    private fun onVoteEndTimeSelected(time: Long) {
        // 记录结束时间
        formConfig?.timeLimitEnd = time
        // 刷新结束时间显示
        refreshVoteEndTimeText()
        // 设置结束时间到元素中
        getVoteCountdownElement()?.properties?.endTime = time.toString()
    }

    /**
     * Returns the first countdown element, or null. Callers skip the update when it is null.
     */
    private fun getVoteCountdownElement(): ElementBean? {
        // 投票倒计时元素
        return findElementByType(VOTE_ELEMENT_COUNT_DOWN)
    }

    /** 点击开始时间区域 */
    private fun showVoteStartTimeSelector() {
        // Relies on refreshVoteStartTime having filled timeLimitStart during load. The vote end is
        // the latest start allowed.
        val selector =
            BottomDateTimeSelector.getInstance("开始时间", formConfig?.timeLimitStart!!)
        selector.setEndTimeLimit(formConfig?.timeLimitEnd)
        selector.setOnDateTimeSelectedListener { timestamp -> onVoteStartTimeSelected(timestamp) }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    private fun onVoteStartTimeSelected(time: Long) {
        // The start is stored only in formConfig; the countdown element's properties are not
        // changed.
        formConfig?.timeLimitStart = time
        refreshVoteStartTime()
    }

    /** 点击编辑赞助商元素 */
    private fun openSponsorEditor() {
        // Opens the sponsor editor with the first sponsor element, and does nothing when there is
        // none. Its result comes back as code 123.
        val element = findElementByType(VOTE_ELEMENT_SPONSORS)
        if (element != null) {
            val intent = Intent(this, FormSponsorEditorActivity::class.java)
            intent.putExtra("element_bean", element)
            startActivityForResult(intent, 123)
        }
    }

    /** 点击创建赞助商元素 */
    private fun openSponsorEditorNew() {
        // Opens the sponsor editor with no element. Its result is added as a new sponsor under
        // code 124.
        startActivityForResult(Intent(this, FormSponsorEditorActivity::class.java), 124)
    }

    /** 点击参选选项区域 */
    private fun openVoteOptionEditor() {
        val lpElement = getVoteElement()
        // 跳转编辑页面
        val intent = if (VOTE_TYPE_VIDEO == lpElement.type) {
            Intent(this, FormVideoVoteOptionEditActivity::class.java)
        } else {
            Intent(this, FormVoteOptionEditActivity::class.java)
        }
        intent.putExtra("lp_vote_setting", lpElement.properties?.formRelevant?.voteSettings)
        intent.putExtra("lp_widget_type", lpElement.type)
        startActivityForResult(intent, 802)
    }

    /** 裁剪头图 */
    private fun startHeadImageCrop() {
        // Crops starting from the head image's originSrc, the uncropped source. The result returns
        // as code 108.
        val intent = Intent(this, CropImageActivity::class.java)
        val findElementByType = findElementByType(VOTE_ELEMENT_HEADER_IMAGE)
        val originSrc = findElementByType?.properties?.originSrc
        intent.putExtra("path", PictureUtil.toCutUrl(originSrc))
        intent.putExtra("type", 2)
        startActivityForResult(intent, 108)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /** 页面列表信息 */
    private fun buildPageListBean(): PageListBean {
        val elements = page?.elements
        if (elements != null) {
            // This rewrites the elements in place rather than on a copy. Positions are 1-based
            // (the third element gets arrIndex 3 and num "3"), and text of the escaped types is
            // escaped directly inside the page, once: a text this screen escaped before is left
            // as it is.
            page?.forms = FormInfoConverter.toFormInfoList(elements) // 生成表单结构
            elements.forEachIndexed { i, it ->
                if (it != null) {
                    /*赋值场景ID和页面ID */
                    getSceneIdOrNull()?.let { sceneId -> it.sceneId = sceneId }
                    it.setPageId(getPageIdOrNull())
                    /*赋值排序 */
                    it.arrIndex = i + 1
                    it.num = it.arrIndex.toString()
                    // 转义文本内容
                    if ((it.type == "7" || it.type == "lpHeadFormTitle" || it.type == "lpHeadFormDes") && it.content != null && !escapedTexts.contains(it.content)) {
                        it.content = StringUtils.escapeText(it.content)
                        escapedTexts.add(it.content)
                    }
                }
            }
        }
        // Wraps the one page in a single-entry list. Without a page, the list is empty.
        val bean = PageListBean()
        val pageList = ArrayList<PageBean>()
        page?.let {
            pageList.add(it)
        }
        bean.list = pageList
        return bean
    }

    /**
     * Returns null for a missing or non-numeric scene id.
     */
    private fun getSceneIdOrNull(): Long? = scene?.id?.toLongOrNull()
    private fun getPageIdOrNull(): Long? = page?.id
    private fun refreshTitleText() {
        // Creates a default title when none exists and puts it right after the head image.
        // Example: no head image puts it at 0, and a head image at 1 puts it at 2.
        val element = findElementByType("lpHeadFormTitle") ?: run {
            val e = FormWidgetFactory.createElement(FormWidgetType.TYPE_TITLE)
            e.type = "lpHeadFormTitle"
            e.content = "幼趣设计活动"
            val index = indexOfElementType("lpHeadFigure")
            page?.elements?.add(index + 1, e)
            e
        }
        val text = StringUtils.nullToEmpty(element.content)
        // setText triggers the title watcher, which writes the trimmed text back into the element.
        etTitle.setText(text, TextView.BufferType.EDITABLE)
    }

    private fun refreshDescText() {
        val des = findElementByType(VOTE_ELEMENT_DESC)
        // Shows the description text, or an empty string when there is no description element.
        tvDesc.text = StringUtils.nullToEmpty(des?.content)
    }

    private fun refreshHeadImage() {
        val headerImage = findElementByType(VOTE_ELEMENT_HEADER_IMAGE)
        // With a head image, the add link is hidden, the remove, change and crop controls are
        // shown and the image is loaded. Without one, the controls are reversed and the image is
        // cleared.
        if (headerImage != null) {
            tvAddHeadImage.visibility = View.GONE
            ivRemoveHeadImage.visibility = View.VISIBLE
            llChangeImage.visibility = View.VISIBLE
            llCropImage.visibility = View.VISIBLE
            ImageLoader.loadImageWithPlaceholder(
                this,
                PictureUtil.toCutUrl(headerImage.properties?.src),
                ivHeadImage
            )
        } else {
            tvAddHeadImage.visibility = View.VISIBLE
            ivRemoveHeadImage.visibility = View.GONE
            llChangeImage.visibility = View.GONE
            llCropImage.visibility = View.GONE
            ivHeadImage.setImageBitmap(null)
        }
    }

    private fun refreshVoteEndTimeText() {
        formConfig?.let {
            // A missing end is set to a fixed offset after the current time. Each refresh also
            // copies the end into the countdown element.
            if (it.timeLimitEnd == null) {
                it.timeLimitEnd = System.currentTimeMillis() + 604800000L
            }
            getVoteCountdownElement()?.properties?.endTime = it.timeLimitEnd?.toString()
            tvEndTime.text = TimeUtils.formatTime(it.timeLimitEnd)
        }
    }

    private fun refreshVoteStartTime() {
        formConfig?.let {
            if (it.timeLimitStart == null) {
                // A missing start is set to the current time before it is shown.
                it.timeLimitStart = System.currentTimeMillis()
            }
            tvStartTime.text = TimeUtils.formatTime(it.timeLimitStart)
        }
    }

    private fun handleCroppedImageResult(data: Intent, isEdit: Boolean = false) {
        // The image is written into the first head image element. Without one, the result is
        // ignored.
        val element = findElementByType(VOTE_ELEMENT_HEADER_IMAGE) ?: return
        val imageInfo = if (isEdit) {
            // The edit path takes the crop data from image_info, then resets its path to the
            // element's originSrc so the source stays the uncropped image.
            val info = data.getSerializableExtra("image_info") as ImageInfo
            info.path = element.properties?.originSrc
            info
        } else {
            // A fresh pick covers the whole image from 0,0 with the size reported by the picker,
            // and its URL equals its path.
            ImageInfo().apply {
                path = data.getStringExtra("path")
                url = path
                left = 0
                top = 0
                width = data.getIntExtra("image_width", 0)
                height = data.getIntExtra("image_height", 0)
            }
        }
        if (imageInfo.isLocal) {
            element.properties.src = imageInfo.path
            element.properties.imgSrc = imageInfo.path
        }
        val width = 320
        // The width is fixed at 320 and the height follows the ratio, truncated to an integer.
        // Example: a ratio of 1.5 gives 320 / 1.5 = 213.
        val height = (width / imageInfo.widthHeightRatio).toInt()
        element.css.run {
            this.width = width
            this.height = height
        }
        element.properties.run {
            src = imageInfo.path
            originSrc = imageInfo.path
        }
        element.properties.imgStyle.run {
            this.width = width
            this.height = height
            marginLeft = 0
            marginTop = 0
        }
        if (imageInfo.isLocal) {
            // Local images go through a CloudTask. The loading message is shown right after the
            // task starts, and cancelling only hides it.
            CloudTask(element, object : CloudTaskListener {
                override fun onStarted() {
                    // On the onStarted callback, the element's current src becomes originSrc. The
                    // region crop and square crop queries are then appended to build src and the
                    // cover source.
                    element.properties.originSrc = element.properties.src
                    element.properties.src =
                        element.properties.originSrc + '?' + FormImageWidget.getRegionCropUrl(
                            imageInfo
                        )
                    element.properties.lpCoverImageSrc =
                        element.properties.originSrc + '?' + FormImageWidget.getSquareCropUrl(
                            imageInfo
                        )
                    dismissLoading()
                    ViewUtils.showToast("图片上传成功")
                    refreshHeadImage()
                }

                override fun onStatusChanged(status: Int) {}

                override fun onCancelled() {
                    dismissLoading()
                }
            }).start()
            showLoadingWithMsg("图片上传中...")
        } else {
            // Remote images need no upload. The crop queries are appended to originSrc right away
            // and the head image is redrawn.
            element.properties.run {
                src =
                    element.properties.originSrc + '?' + FormImageWidget.getRegionCropUrl(
                        imageInfo
                    )
            }
            element.properties.lpCoverImageSrc =
                element.properties.originSrc + '?' + FormImageWidget.getSquareCropUrl(
                    imageInfo
                )
            refreshHeadImage()
        }
    }

    /**
     * Returns the first element whose type matches, or null when there is no match or no page.
     */
    private fun findElementByType(elementType: String): ElementBean? {
        page?.elements?.forEach { element ->
            if (element.type == elementType) {
                return element
            }
        }
        return null
    }

    private fun getVoteElement(): ElementBean {
        if (lpElement == null) {
            page?.elements?.forEach { element ->
                if (VOTE_TYPE_IMAGE == element.type || VOTE_TYPE_VIDEO == element.type || VOTE_TYPE_TEXT == element.type) {
                    lpElement = element
                    return@forEach
                }
            }
        }
        if (lpElement == null) {
            // 创建一个图片投票组件，放在提交按钮之前
            val index = indexOfElementType(VOTE_ELEMENT_SUBMIT)
            val element = FormWidgetFactory.createElement(FormWidgetType.TYPE_VOTE_IMAGE)
            page?.elements?.let { elements ->
                elements.add(if (index < 0) elements.size else index, element)
            }
            lpElement = element
        }
        return lpElement!!
    }

    private fun getMaxChooseCount(): Int {
        val lpElement = getVoteElement()
        // Example: with 6 options, a checked max of 3 gives 3. An unchecked max, or a checked max
        // with a null limit, gives 6.
        var maxSelectableCount = lpElement.properties?.formRelevant?.voteSettings?.list?.size ?: 0
        maxSelectableCount =
            lpElement.properties?.formCheck?.max?.let {
                if (it.checked) {
                    it.limit?.toInt() ?: maxSelectableCount
                } else maxSelectableCount
            } ?: maxSelectableCount
        return maxSelectableCount
    }

    // ─── 排列方式 ────────────────────────────────────────────

    /** 更新排列方式UI选中操作 */
    private fun updateArrayType(type: String) {
        val lpElement = getVoteElement()
        val current = lpElement.properties?.formRelevant?.voteSettings?.arrayType ?: "single"
        // Clicking the tab that is already selected changes nothing.
        if (type == current) return
        lpElement.properties?.formRelevant?.voteSettings?.arrayType = type
        refreshArrangeSelection(type)
    }

    /** 初始化排列方式 */
    private fun initArrangeMode() {
        val lpElement = getVoteElement()
        // 仅 IMG/VIDEO 显示排列方式
        when (lpElement.type) {
            "imageVote" -> {
                // IMG: 显示三个tab
                llArrangeMode.visibility = View.VISIBLE
                tvListColumn.visibility = View.VISIBLE
            }
            "videoVote" -> {
                // VIDEO: 显示两个tab
                llArrangeMode.visibility = View.VISIBLE
                tvListColumn.visibility = View.GONE
            }
            else -> {
                // TEX: 隐藏整个排列区域
                llArrangeMode.visibility = View.GONE
            }
        }
        val currentType =
            lpElement.properties?.formRelevant?.voteSettings?.arrayType ?: "single"
        refreshArrangeSelection(currentType)
    }

    /** 刷新排列方式选中状态 */
    private fun refreshArrangeSelection(type: String) {
        // Exactly one tab is selected when type is one of the three values; any other value leaves
        // all three unselected.
        tvSingleColumn.isSelected = type == "single"
        tvMultiColumn.isSelected = type == "multiple"
        tvListColumn.isSelected = type == "list"
    }

    // ─── 投票结果与限制设置 ────────────────────────────────────────────

    /** 初始化显示投票结果开关 */
    private fun initShowVoteResult() {
        val lpElement = getVoteElement()
        // The switch is on only when isShowResult is exactly true.
        switchShowVoteResult.isChecked =
            lpElement.properties?.formRelevant?.voteSettings?.isShowResult == true
    }

    /** 弹出设备限制选择器 */
    private fun showDeviceLimitSelector() {
        // clientType is the selector index. Entry 0 stores null.
        val selected = formConfig?.clientType ?: 0
        val selector = BottomItemSelector.getInstance("", Options.instance.limitTypes, selected)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                formConfig?.let {
                    it.clientType = if (index == 0) null else index
                    // Any real limit type also fills a missing count with 1 and a missing cycle
                    // with 0, so the count label has a packed index of at least 1.
                    if (index > 0) {
                        if (it.clientCount == null || it.clientCount == 0) {
                            it.clientCount = 1
                        }
                        if (it.clearCycle == null) {
                            it.clearCycle = 0
                        }
                    }
                }
                refreshDeviceLimitText()
                refreshClientLimitText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /** 弹出提交次数限制选择器 */
    private fun showCntLimitSelector() {
        var period = 0
        if (formConfig != null) {
            // Packs cycle × 5 + count into the preselected index. Example: cycle 1 and count 3
            // give 8.
            period = (formConfig?.clearCycle ?: 0).times(5).plus(formConfig?.clientCount ?: 0)
        }
        val selector = BottomItemSelector.getInstance("", Options.instance.fillLimits, period)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                formConfig?.let {
                    if (index == 0) {
                        // Entry 0 clears both the cycle and the count.
                        it.clearCycle = null
                        it.clientCount = null
                    } else {
                        // Decodes the index. Example: 8 gives cycle (8 − 1) / 5 = 1 and count 8 −
                        // 5 = 3, while 5 gives cycle 0 and count 5, so the count stays between 1
                        // and 5.
                        it.clearCycle = (index - 1) / 5
                        it.clientCount = index - it.clearCycle!! * 5
                    }
                }
                refreshClientLimitText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Element type strings that are compared with element.type. The submit type "6" matches the
     * literal used in setVotingEnabled.
     */
    companion object {
        private const val VOTE_ELEMENT_SUBMIT = "6"
        private const val VOTE_ELEMENT_COUNT_DOWN = "voteCountdown"
        private const val VOTE_ELEMENT_SPONSORS = "sponsor"
        private const val VOTE_ELEMENT_TITLE = "lpHeadFormTitle"
        private const val VOTE_ELEMENT_DESC = "lpHeadFormDes"
        private const val VOTE_ELEMENT_HEADER_IMAGE = "lpHeadFigure"
        private const val VOTE_TYPE_IMAGE = "imageVote"
        private const val VOTE_TYPE_TEXT = "textVote"
        private const val VOTE_TYPE_VIDEO = "videoVote"

    }
}
