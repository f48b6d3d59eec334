/*
 * Edits one text-vote or image-vote form element that arrives as a serialized ElementBean in the
 * launching Intent, and returns the edited bean as the result, with registration start and end
 * times added when both are set. initData first adds default sort collations to the bean and then
 * clones it into elementCopy. It reads five settings from EditorState and binds the views from the
 * bean and those fields. The listeners registered in setListener write changes straight into
 * elementBean or into activity fields. The sort list edits elementCopy's collations, which are
 * copied back into elementBean only when the confirm button passes validation; at that point the
 * activity fields are also written to EditorState. Option editing is handed to
 * FormVoteOptionEditActivity, and its returned VoteSettings replace the bean's own in
 * onActivityResult.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.form.videovote.AddSponsorTipDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import res.R
import util.ColorUtils
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import java.util.Collections

/**
 * 文字投票/图片投票组件编辑页
 */
class FormVoteEditorActivity : BaseActivity<BasePresenter<*,*>>(), View.OnClickListener {

    /**
     * The element being edited, changed in place by the listeners and put into the result Intent
     * under "element_bean". If the extra is missing it stays null, and every safe-call chain that
     * reads or writes it is skipped.
     */
    var elementBean: ElementBean? = null

    /**
     * Deep copy taken after ensureDefaultCollations, so it holds the default collations whenever
     * the source had voteSettings. The sort RecyclerView is backed by this copy's collations list,
     * and the list replaces elementBean's only in the confirm handler.
     */
    var elementCopy : ElementBean? = null

    // 多排
    private val ARRAY_TYPE_MULTI = 0
    // 列表
    private val ARRAY_TYPE_LIST = 1

    // 0 多排，1列表；默认多排
    private var arrayTypeIndex = ARRAY_TYPE_MULTI

    /**
     * Mirrors switchShowVoteRanking and decides whether the style colour row is shown. It is
     * loaded from EditorState.isLoaded in initData and written back with setLoaded on confirm.
     */
    var showRanking: Boolean = false
    /**
     * Colours are kept as strings and turned into ints with ColorUtils.parseColor only when
     * painting the swatches. DEFAULT_COLOR is replaced in initData by EditorState values, and
     * afterwards only a non-empty picker result changes them.
     */
    private var bgColor: String? = DEFAULT_COLOR
    var registrationBgColor: String? = DEFAULT_COLOR
    /**
     * Follows switchShowAuditResult and is stored through EditorState.setSaved on confirm.
     */
    var showAuditResult = false

    /**
     * Selected index of the registration-times selector. 0 means unlimited and 1 to 5 mean that
     * many times per person, so the index is also the count shown by refreshRegistrationTimesText.
     */
    var registrationTimesLimit: Int = 0

    /**
     * Created in initSortList only when elementCopy has a collations list. While it is null, the
     * notify calls in the drag callback and the row switches do nothing.
     */
    var sortAdapter: VoteSortItemsAdapter? = null

    companion object {

        private const val DEFAULT_COLOR = "#FF5A89"
        /**
         * Request code used for FormVoteOptionEditActivity and checked in onActivityResult.
         */
        private const val REQUEST_OPTION_EDIT = 802
    }

    /**
     * Registration start as an epoch-millisecond string, taken either from the Long extra or from
     * the date picker; null means unset. It is turned back into a Long with toLong wherever it is
     * compared, formatted or returned.
     */
    var startTime: String? = null

    /**
     * Registration end, in the same string-of-milliseconds form as startTime.
     */
    var endTime: String? = null

    /**
     * True when the registration period is limited. In that case confirm requires both times and
     * rejects an end earlier than the start.
     */
    var timeLimitEnabled = false

    override fun getLayoutId() = R.layout.activity_lp_vote_editor

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * The steps run in a fixed order: collations are completed before the clone, the EditorState
     * values are read next, and bindAllViews runs last because it reads everything set here.
     */
    override fun initData(bundle: Bundle?) {
        val time1 = intent.getLongExtra("start_time", 0)
        val time2 = intent.getLongExtra("end_time", 0)
        // getLongExtra returns 0 when the extra is absent, so 0 is treated as "not set" and the
        // field stays null.
        if (time1 != 0L) {
            startTime = time1.toString()
        }
        if (time2 != 0L) {
            endTime = time2.toString()
        }
        // The cast is to a nullable type, so a missing extra leaves elementBean null instead of
        // throwing.
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?

        // 投票排序数据补全
        ensureDefaultCollations()

        // The clone follows ensureDefaultCollations so that the sort list, which reads from this
        // copy, always has rows to show for a bean that has voteSettings.
        elementCopy = SerializationUtils.clone(elementBean)

        // These are the same five values the confirm handler writes back, so each visit starts
        // from the last confirmed state kept by EditorState.
        showRanking = EditorState.INSTANCE.isLoaded()
        bgColor = EditorState.INSTANCE.getThemeColor()
        registrationBgColor = EditorState.INSTANCE.getAccentColor()
        showAuditResult = EditorState.INSTANCE.isSaved()
        registrationTimesLimit = EditorState.INSTANCE.getSelectedIndex()

        bindAllViews()
    }

    /**
     * Acts only when the voteSettings exist but their collations are null; if any earlier link is
     * null, the assignment and the adds are all skipped by the safe calls. It adds three entries
     * in the order default, hottest, latest, all open. Only the default entry sets isRandomSort,
     * so the other two keep whatever value the Collations constructor gives them.
     */
    private fun ensureDefaultCollations() {
        if (elementBean?.properties?.formRelevant?.voteSettings?.collations == null) {
            elementBean?.properties?.formRelevant?.voteSettings?.collations = ArrayList<VoteSettings.Collations>()

            // default 排序数据
            val c1 = VoteSettings.Collations()
            c1.name = "default"
            c1.isOpen = true
            c1.isRandomSort = false
            // hottest 排序数据
            val c2 = VoteSettings.Collations()
            c2.name = "hottest"
            c2.isOpen = true
            // latest 排序数据
            val c3 = VoteSettings.Collations()
            c3.name = "latest"
            c3.isOpen = true

            elementBean?.properties?.formRelevant?.voteSettings?.collations?.add(c1)
            elementBean?.properties?.formRelevant?.voteSettings?.collations?.add(c2)
            elementBean?.properties?.formRelevant?.voteSettings?.collations?.add(c3)
        }
    }

    /**
     * Fills the controls from elementBean and the activity fields. It calls the same refresh
     * helpers that the listeners use later, so the first display and later changes follow the same
     * visibility and text rules.
     */
    private fun bindAllViews() {

        // 名称
        val title = elementBean?.properties?.formRelevant?.title
        if (title != null) {
            etName.setText(StringUtils.toDisplayText(title.content), TextView.BufferType.EDITABLE)
        }
        // Puts the cursor after any restored name so that typing continues at the end.
        if (!StringUtils.isEmpty(etName.text.toString())) {
            etName.setSelection(etName.text.length)
        }
        // title
        if (elementBean?.type == "textVote") {
            titleBar.setTitle("文字投票")
        } else {
            titleBar.setTitle("图片投票")
        }
        // 必填项
        val properties = elementBean?.properties
        if (properties != null) {
            // A null required flag is shown as off.
            switchRequired.isChecked = properties.required ?: false
        }

        // 搜索提示文字
        val searchDes = elementBean?.properties?.formRelevant?.voteSettings?.searchDes
        if (searchDes != null) {
            etSearchHintName.setText(StringUtils.toDisplayText(searchDes), TextView.BufferType.EDITABLE)
        }
        // The cursor is moved to the end even when no hint was restored; with empty text that is
        // position 0.
        if (etSearchHintName.text != null) {
            etSearchHintName.setSelection(etSearchHintName.text.length)
        }
        // 是否显示排名
        switchShowVoteRanking.isChecked = showRanking
        // 是否显示审核结果
        switchShowAuditResult.isChecked = showAuditResult

        // 是否显示颜色选项框
        refreshStyleColorVisibility()

        // 是否显示查询框
        refreshSearchHintVisibility()

        // 是否显示自主报名管理
        refreshSelfRegistrationVisibility()

        // 刷新报名次数文字
        refreshRegistrationTimesText()

        // 是否显示结果
        val voteSettings = elementBean?.properties?.formRelevant?.voteSettings
        // The result switch and the initial-times field are set only when voteSettings exist. A
        // null initValue is shown as "0".
        if (voteSettings != null) {
            switchShowResult.isChecked = voteSettings.isShowResult

            if (voteSettings.initValue != null) {
                etSetVoteInitialTimes.setText(voteSettings.initValue?.toString(), TextView.BufferType.EDITABLE)
                etSetVoteInitialTimes.setSelection(etSetVoteInitialTimes.text.length)
            } else {
                etSetVoteInitialTimes.setText("0", TextView.BufferType.EDITABLE)
                etSetVoteInitialTimes.setSelection(etSetVoteInitialTimes.text.length)
            }
        }

        // 是否需要自主报名
        switchShowSelfRegistration.isChecked = elementBean?.properties?.isOnVotingSignUp == true

        // 搜索框开启开关
        switchShowOptionsSearch.isChecked = elementBean?.properties?.formRelevant?.voteSettings?.isHasSearch == true

        // 投票样式
        val arraySettings = elementBean?.properties?.formRelevant?.voteSettings
        if (arraySettings != null) {
            // Only "list" selects the list index; every other value, including "single" and null,
            // selects the multi-row index. "single" additionally hides the rlSelectEditParent row,
            // and any other value shows it.
            arrayTypeIndex = if (arraySettings.arrayType == "list")
                ARRAY_TYPE_LIST
            else
                ARRAY_TYPE_MULTI
            if (arraySettings.arrayType == "single") {
                // 单排
                rlSelectEditParent.visibility = View.GONE
            } else {
                // 多排 列表
                rlSelectEditParent.visibility = View.VISIBLE
            }
        }

        // 校验提示输入框内容
        val hintDes = elementBean?.properties?.formRelevant?.des?.content
        // A null or empty description leaves the description field as laid out.
        if (hintDes != null && !StringUtils.isEmpty(hintDes)) {
            etHintDes.setText(hintDes)
            etHintDes.setSelection(etHintDes.text.length)
        }

        // 投票样式的描述
        refreshVoteType()
        // 选项数量
        refreshOptionCount()
        // 投票排列的初始化
        initSortList()

        // 选择次数
        refreshChooseViews()

        // 刷新样式默认颜色
        (ivBgStyleColor.background as GradientDrawable).setColor(ColorUtils.parseColor(bgColor))
        // 刷新报名popUp的背景色
        (ivRegistrationBgStyleColor.background as GradientDrawable).setColor(ColorUtils.parseColor(registrationBgColor))

        // 报名时间
        refreshTimeLimit()
    }

    /**
     * Assigns every lateinit view field. Reading any of them before this runs throws
     * UninitializedPropertyAccessException, so bindAllViews and setListener depend on it.
     */
    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        tvRegistrationTimes = findViewById(R.id.tv_registration_times)
        rlSubtract = findViewById(R.id.rl_subtract)
        rlAddTimes = findViewById(R.id.rl_add_times)
        tvType = findViewById(R.id.tv_type)
        tvOptionCnt = findViewById(R.id.tv_option_cnt)
        tvChooseMode = findViewById(R.id.tv_choose_mode)
        tvMinChooseCnt = findViewById(R.id.tv_min_choose_cnt)
        tvMaxChooseCnt = findViewById(R.id.tv_max_choose_cnt)
        tvRegistrationPeriod = findViewById(R.id.tv_registration_period)
        llTimeLimitContainer = findViewById(R.id.ll_time_limit_container)
        rlStyleBgColorParent = findViewById(R.id.rl_style_bg_color_parent)
        etName = findViewById(R.id.et_name)
        etSetVoteInitialTimes = findViewById(R.id.et_set_vote_initial_times)
        etSearchHintName = findViewById(R.id.et_search_hint_name)
        switchShowOptionsSearch = findViewById(R.id.switch_show_options_search)
        switchShowAuditResult = findViewById(R.id.switch_show_audit_result)
        switchRequired = findViewById(R.id.switch_required)
        switchShowVoteRanking = findViewById(R.id.switch_show_vote_ranking)
        switchShowSelfRegistration = findViewById(R.id.switch_show_self_registration)
        switchShowResult = findViewById(R.id.switch_show_result)
        rlRegistrationColorParent = findViewById(R.id.rl_registration_color_parent)
        rlSelectEditParent = findViewById(R.id.rl_select_edit_parent)
        ivBgStyleColor = findViewById(R.id.iv_bg_style_color)
        ivRegistrationBgStyleColor = findViewById(R.id.iv_registration_bg_style_color)
        llSearchHintParent = findViewById(R.id.ll_search_hint_parent)
        llMinChooseCnt = findViewById(R.id.ll_min_choose_cnt)
        llMaxChooseCnt = findViewById(R.id.ll_max_choose_cnt)
        ivMinus = findViewById(R.id.iv_minus)
        llSelfRegistrationManage = findViewById(R.id.ll_self_registration_manage)
        llSponsorHintParent = findViewById(R.id.ll_sponsor_hint_parent)
        ivHintQuestion = findViewById(R.id.iv_hint_question)
        etHintDes = findViewById(R.id.et_hint_des)
        rvSortItems = findViewById(R.id.rv_sort_items)
        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)
    }

    /**
     * The min and max rows are hidden only for "single" and shown for any other value, including
     * null. The count texts are filled only for exactly "multiple". For example, with chooseModal
     * null the rows are visible and the mode reads "多选", but the count texts keep their previous
     * values.
     */
    private fun refreshChooseViews() {
        val vote = elementBean?.properties?.formRelevant?.voteSettings

        if (vote != null) {
            if (vote.chooseModal == "single") {
                llMinChooseCnt.visibility = View.GONE
            } else {
                llMinChooseCnt.visibility = View.VISIBLE
            }
            if (vote.chooseModal == "single") {
                tvChooseMode.text = "单选"
            } else {
                tvChooseMode.text = "多选"
            }

            if (vote.chooseModal == "single") {
                llMaxChooseCnt.visibility = View.GONE
            } else {
                llMaxChooseCnt.visibility = View.VISIBLE
            }

            if (vote.chooseModal == "multiple") {
                val form = elementBean?.properties?.formCheck
                if (form != null) {
                    val min = form.min
                    if (min != null) {
                        // A limit counts only when it is both checked and non-null. A checked
                        // limit of 3 shows "3个", while an unchecked min shows "未设置" even if an old
                        // limit is still stored.
                        if (min.checked && min.limit != null) {
                            tvMinChooseCnt.text = "" + min.limit + "个"
                        } else {
                            tvMinChooseCnt.text = "未设置"
                        }
                    }
                    val max = form.max
                    if (max != null) {
                        if (max.checked && max.limit != null) {
                            tvMaxChooseCnt.text = "" + max.limit + "个"
                        } else {
                            tvMaxChooseCnt.text = "未设置"
                        }
                    }
                }
            }
        }
    }

    override fun setListener() {
        tvStartTime.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
        titleBar.setBackClickListener { onBackPressed() }
        tvRegistrationTimes.setOnClickListener(this)

        // Confirm handler. Each check shows a toast and returns before anything is written. Only
        // when all checks pass are EditorState, the default search hint, the collations and the
        // description saved, after which the result is set and the activity finishes.
        titleBar.setRightImageButtonClickListener {
            if (TextUtils.isEmpty(etName.text.toString().trim())) {
                ViewUtils.showToast("名称不能为空")
                return@setRightImageButtonClickListener
            }
            if (timeLimitEnabled) {
                if (StringUtils.isEmpty(startTime)) {
                    ViewUtils.showToast("请设置报名开始时间")
                    return@setRightImageButtonClickListener
                }
                if (StringUtils.isEmpty(endTime)) {
                    ViewUtils.showToast("请设置报名结束时间")
                    return@setRightImageButtonClickListener
                }
                // Both strings are known to be non-empty here because of the checks above, so they
                // are parsed and compared as milliseconds. Equal times pass the check.
                if (endTime!!.toLong() < startTime!!.toLong()) {
                    ViewUtils.showToast("校验结束时间不得早于开始时间")
                    return@setRightImageButtonClickListener
                }
            }
            // Persists the five activity-level settings that initData restored at start.
            EditorState.INSTANCE.setLoaded(showRanking)
            EditorState.INSTANCE.setThemeColor(bgColor)
            EditorState.INSTANCE.setAccentColor(registrationBgColor)
            EditorState.INSTANCE.setSaved(showAuditResult)
            EditorState.INSTANCE.setSelectedIndex(registrationTimesLimit)

            // An empty hint field causes the fixed default text to be stored instead of an empty
            // searchDes.
            if (StringUtils.isEmpty(etSearchHintName.text.toString())) {
                // 搜索提示输入框为空时使用默认文案
                elementBean?.properties?.formRelevant?.voteSettings?.searchDes = "请输入选项名称"
            }

            val voteSettings = elementBean?.properties?.formRelevant?.voteSettings
            if (voteSettings != null) {
                // Takes the collations list that the sort RecyclerView reordered and toggled,
                // which lives on elementCopy, and assigns it to the bean being returned. Any
                // collations that came back from the option editor are replaced by it.
                voteSettings.collations = elementCopy?.properties?.formRelevant?.voteSettings?.collations
            }

            // 校验提示输入框内容
            saveHintDes()

            val intent = Intent()
            intent.putExtra("element_bean", elementBean)
            // The time extras are added only when both times exist. Choosing "不限制" nulls both
            // times, so in that case the extras are left out.
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                intent.putExtra("start_time", startTime!!.toLong())
                intent.putExtra("end_time", endTime!!.toLong())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        tvRegistrationPeriod.setOnClickListener(this)

        rlSubtract.setOnClickListener(this)
        rlAddTimes.setOnClickListener(this)
        tvType.setOnClickListener(this)
        tvOptionCnt.setOnClickListener(this)
        tvChooseMode.setOnClickListener(this)
        tvMinChooseCnt.setOnClickListener(this)
        llSponsorHintParent.setOnClickListener(this)
        tvMaxChooseCnt.setOnClickListener(this)
        rlStyleBgColorParent.setOnClickListener(this)
        rlRegistrationColorParent.setOnClickListener(this)

        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Keeps the title content in step with every edit. If the bean has no title object,
            // nothing is stored.
            override fun afterTextChanged(editable: Editable?) {
                elementBean?.properties?.formRelevant?.title?.content = editable?.toString()
            }
        })
        // 投票初始值
        etSetVoteInitialTimes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // An empty field resets initValue to 0 and clears isHasInitValue. Text longer than 5
            // characters is cut to its first 5 and set again. That setText fires this watcher a
            // second time with the shortened text, and the second pass stores the value; for
            // example, typing "123456" ends with initValue 12345. The stored value is parsed from
            // the field with toInt.
            override fun afterTextChanged(editable: Editable?) {
                if (StringUtils.isEmpty(editable?.toString())) {
                    elementBean?.properties?.formRelevant?.voteSettings?.initValue = 0
                    elementBean?.properties?.formRelevant?.voteSettings?.isHasInitValue = false
                } else {
                    if (editable.toString().length > 5) {
                        etSetVoteInitialTimes.setText(editable.toString().substring(0, 5),
                                TextView.BufferType.EDITABLE)
                        etSetVoteInitialTimes.setSelection(etSetVoteInitialTimes.text.toString().length)
                    } else {
                        elementBean?.properties?.formRelevant?.voteSettings?.isHasInitValue = true
                        elementBean?.properties?.formRelevant?.voteSettings?.initValue = etSetVoteInitialTimes.text.toString().toInt()
                    }
                }
            }
        })

        etSearchHintName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(15))
        etSearchHintName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Stores the hint on every edit; if the field is empty at confirm, the default
                // hint text overwrites it.
                elementBean?.properties?.formRelevant?.voteSettings?.searchDes = editable?.toString()
            }
        })

        // 搜索框
        switchShowOptionsSearch.setOnCheckedChangeListener { _, isChecked ->
            elementBean?.properties?.formRelevant?.voteSettings?.isHasSearch = isChecked
            // Turning search on or off shows or hides the search-hint input row.
            refreshSearchHintVisibility()
        }
        // 拦截回车键
        etName.setOnEditorActionListener { _, _, keyEvent ->
            keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // Only the activity field changes here; it reaches EditorState on confirm.
        switchShowAuditResult.setOnCheckedChangeListener { _, isChecked -> showAuditResult = isChecked }
        // 必填项
        switchRequired.setOnCheckedChangeListener { _ , isChecked -> elementBean?.properties?.required = isChecked }
        // 是否显示排名
        switchShowVoteRanking.setOnCheckedChangeListener { _, isChecked ->
            showRanking = isChecked
            // Ranking decides whether the style background colour row is visible.
            refreshStyleColorVisibility()
        }
        // 是否需要自主报名
        switchShowSelfRegistration.setOnCheckedChangeListener { _, isChecked ->
            elementBean?.properties?.isOnVotingSignUp = isChecked
            // The sign-up flag lives on the bean, and its management row is shown or hidden to
            // match.
            refreshSelfRegistrationVisibility()
        }

        // 是否显示结果
        switchShowResult.setOnCheckedChangeListener { _, isChecked ->
            elementBean?.properties?.formRelevant?.voteSettings?.isShowResult = isChecked
        }

        // 文字投票/图片投票的校验提示
        ivHintQuestion.setOnClickListener(this)

        // 投票排序项
        rvSortItems.addOnItemTouchListener(object : OnItemClickListener() {
            // Only clicks on the question icon inside a row are handled; the adapter registers
            // that icon with addOnClickListener. A collation whose name is not one of the three
            // defaults shows no dialog.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val collation = adapter.getItem(position) as VoteSettings.Collations?
                if (collation != null) {
                    if (view.id == R.id.iv_random_question) {
                        when (collation.name) {
                            "default" -> showHintDialog("默认排序", "未开启选项随机时，根据您编辑选项时设置的顺序进行排序")
                            "hottest" -> showHintDialog("最热排序", "按照投票多少排序")
                            "latest" -> showHintDialog("最新排序", "按照选项添加的顺序排序")
                        }
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }
        })
    }

    /**
     * 刷新报名次数的文字
     */
    fun refreshRegistrationTimesText() {
        // 0 shows "不限制", and any other value n shows "每人n次"; for example, 3 gives "每人3次".
        if (registrationTimesLimit == 0) {
            tvRegistrationTimes.text = "不限制"
        } else {
            tvRegistrationTimes.text = "每人" + registrationTimesLimit + "次"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the option editor is handled. The returned settings object
        // replaces voteSettings as a whole, so the option count is re-read from it. The option
        // count text is refreshed even when no settings came back.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OPTION_EDIT) {
            // 编辑投票选项返回
            val setting = data?.getSerializableExtra("lp_vote_setting") as VoteSettings?
            if (setting != null) {
                elementBean?.properties?.formRelevant?.setVoteSettings(setting)
            }
            refreshOptionCount()
        }
    }

    override fun onClick(view: View?) {
        // A click that ViewUtils.isFastClick rejects is dropped entirely.
        if (ViewUtils.isFastClick()) return
        when (view?.id) {
            R.id.tv_start_time -> // 开始时间
                showStartTimePicker()

            R.id.tv_end_time -> // 结束时间
                showEndTimePicker()

            R.id.tv_type -> // 投票样式
                showArrayTypeSelector()

            R.id.tv_option_cnt -> // 编辑投票选项
                openOptionEdit()

            R.id.tv_choose_mode -> // 选择模式
                showChooseModeSelector()

            R.id.tv_min_choose_cnt -> // 最少选项个数
                showMinChooseSelector()

            R.id.tv_max_choose_cnt -> // 最多选项个数
                showMaxChooseSelector()

            R.id.rl_style_bg_color_parent -> // 设置投票颜色样式
                showBgColorPicker()

            R.id.rl_registration_color_parent -> {
                // Hides the keyboard before opening the bottom colour sheet so the sheet is not
                // covered.
                KeyboardUtils.hideSoftInput(this, etName)
                 showRegistrationColorPicker()
            }

            R.id.rl_subtract -> {
                decreaseInitialTimes()
            }
            R.id.rl_add_times -> {
                increaseInitialTimes()
            }

            R.id.ll_sponsor_hint_parent -> {
               AddSponsorTipDialogFragment().show(supportFragmentManager,"AddSponsorTipDialogFragment")
            }

            R.id.tv_registration_times -> {
                // Hides the keyboard before opening the times selector, as for the colour picker.
                KeyboardUtils.hideSoftInput(this, etName)
                showRegistrationTimesSelector()
            }

            R.id.iv_hint_question -> { // 校验提示
                val contentText = ViewUtils.getString(R.string.form_question_hint)
                showHintDialog("提示", contentText)
            }
            R.id.tv_registration_period -> {
                showRegistrationPeriodSelector()
            }
        }
    }

    private fun showRegistrationPeriodSelector() {
        val items = arrayOf("不限制", "限制")
        // Preselects "限制" when the period is limited, otherwise "不限制".
        val selector = BottomItemSelector.getInstance("", items, if (timeLimitEnabled) 1 else 0)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(s: Int) {
                // Choosing "不限制" clears both times at once. Choosing "限制" only reveals the time
                // row; the times stay as they were, null if never picked, so confirm then asks for
                // both.
                if (s == 0) {
                    timeLimitEnabled = false
                    tvRegistrationPeriod.text = "不限制"
                    llTimeLimitContainer.visibility = View.GONE
                    startTime = null
                    endTime = null
                } else {
                    timeLimitEnabled = true
                    llTimeLimitContainer.visibility = View.VISIBLE
                    tvRegistrationPeriod.text = "限制"
                }
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * 投票初始值减一
     */
    private fun decreaseInitialTimes() {
        if (etSetVoteInitialTimes.text != null) {
            // Blank or non-numeric text counts as 0.
            var submitCount: Long = etSetVoteInitialTimes.text.toString().trim().toLongOrNull() ?: 0
            if (submitCount > 0) {
                submitCount--
            }
            // The minus icon shows its active image only while the new value is above 0; for
            // example, "1" becomes "0" and the icon switches to the plain image. Setting the text
            // goes through the initial-times watcher, which stores the value in voteSettings.
            if (submitCount > 0) {
                ivMinus.setImageResource(R.drawable.ic_submit_minus_real)
            } else {
                ivMinus.setImageResource(R.drawable.ic_submit_minus)
            }
            etSetVoteInitialTimes.setText(submitCount.toString(), TextView.BufferType.EDITABLE)
            if (etSetVoteInitialTimes.text != null) {
                etSetVoteInitialTimes.setSelection(etSetVoteInitialTimes.text.length)
            }
        }
    }

    /**
     * Increases the initial vote count by one.
     */
    private fun increaseInitialTimes() {
        if (etSetVoteInitialTimes.text != null) {
            val el: Long = etSetVoteInitialTimes.text.toString().trim().toLongOrNull() ?: 0
            // 输入位数限制
            if ((el + 1).toString().length > 5) {
                ViewUtils.showToast("最多只能输入5位")
                return
            }

            if ((el + 1) > 0) {
                ivMinus.setImageResource(R.drawable.ic_submit_minus_real)
            } else {
                ivMinus.setImageResource(R.drawable.ic_submit_minus)
            }
            etSetVoteInitialTimes.setText((el + 1).toString(), TextView.BufferType.EDITABLE)
        } else {
            etSetVoteInitialTimes.setText("1", TextView.BufferType.EDITABLE)
        }
        if (etSetVoteInitialTimes.text != null) {
            etSetVoteInitialTimes.setSelection(etSetVoteInitialTimes.text.length)
        }
    }

    private fun showRegistrationTimesSelector() {
        // Builds six items: index 0 is "不限制" and index i is "每人i次". Because of this, the chosen
        // index is stored directly as the limit count.
        val items = Array(6) { "" }
        items[0] = "不限制"
        for (i in 1..5) {
            items[i] = "每人" + i + "次"
        }
        val selector = BottomItemSelector.getInstance("", items, registrationTimesLimit)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(s: Int) {
                registrationTimesLimit = s
                refreshRegistrationTimesText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun showArrayTypeSelector() {
        // Offers only two choices. Index 1 stores "list" and any other index stores "multiple", so
        // "single" cannot be chosen here.
        val items = arrayOf("多排", "列表")
        val selector = BottomItemSelector.getInstance("", items, arrayTypeIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                elementBean?.properties?.formRelevant?.voteSettings?.arrayType = if (index == 1)
                    "list"
                else
                    "multiple"
                arrayTypeIndex = if (index == 1) ARRAY_TYPE_LIST else ARRAY_TYPE_MULTI
                refreshVoteType()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Decides the time limit from the data alone. When both times are present, the limit is on and
     * the times are shown. Otherwise both times are cleared, so a lone start or end time is
     * dropped.
     */
    private fun refreshTimeLimit() {
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            timeLimitEnabled = true
            llTimeLimitContainer.visibility = View.VISIBLE
            tvRegistrationPeriod.text = "限制"
            showStartTime()
            showEndTime()
        } else {
            // 不限制
            timeLimitEnabled = false
            tvRegistrationPeriod.text = "不限制"
            llTimeLimitContainer.visibility = View.GONE
            startTime = null
            endTime = null
        }
    }

    /**
     * Offers 0..maxCount, where item i means i options and item 0 is "未设置". That is why the
     * current limit serves directly as the preselected index and the selected index is stored
     * directly as the limit. For example, with 4 options and no max, the items run up to "4个";
     * with a checked max of 2, they stop at "2个".
     */
    private fun showMinChooseSelector() {
        val maxCount = getSelectLimit()

        // With no options and no max, there is nothing to offer, so no selector opens.
        if (maxCount == 0) return

        val items = Array(maxCount + 1) { "" }
        items[0] = "未设置"
        for (i in 1..maxCount) {
            items[i] = i.toString() + "个"
        }

        var selectedIndex = 0
        val currentMin = elementBean?.properties?.formCheck?.min
        if (currentMin != null) {
            if (currentMin.checked && currentMin.limit != null) {
                selectedIndex = currentMin.limit.toInt()
            }
        }

        val selector = BottomItemSelector.getInstance("", items, selectedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(s: Int) {
                val min = elementBean?.properties?.formCheck?.min
                if (min != null) {
                    if (s == 0) {
                        min.checked = false
                        min.limit = null
                    } else {
                        min.checked = true
                        min.limit = s
                    }
                }
                refreshChooseViews()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Upper bound for the minimum: the checked max limit if there is one, otherwise the option
     * count. For example, 5 options with a checked max of 3 gives 3.
     */
    private fun getSelectLimit(): Int {
        var result = elementBean?.properties?.formRelevant?.voteSettings?.list?.size ?: 0

        val max = elementBean?.properties?.formCheck?.max
        if (max != null) {
            if (max.checked && max.limit != null) {
                result = max.limit.toInt()
            }
        }
        return result
    }

    /**
     * Lists the counts from a lower bound up to the option count, behind "未设置". The lower bound is
     * 2, or the checked min limit when that is larger.
     */
    private fun showMaxChooseSelector() {
        val maxCount: Int = elementBean?.properties?.formRelevant?.voteSettings?.list?.size ?: 0
        var min = 2

        val currentMin = elementBean?.properties?.formCheck?.min
        if (currentMin != null) {
            if (currentMin.checked && currentMin.limit != null) {
                if (currentMin.limit.toInt() > 2) min = currentMin.limit.toInt()
            }
        }

        // Nothing opens when the lower bound is above the option count, for example with only 1
        // option.
        if (min > maxCount) return

        val iterator: IntRange
        val indexList = ArrayList<Int>()
        // indexList maps each menu position to a count. For example, with 6 options and a min of 3
        // it is [0,3,4,5,6], and the menu shows "未设置","3个","4个","5个","6个".
        indexList.add(0)
        if (min <= maxCount) {
            iterator = min..maxCount
            for (i in iterator) {
                indexList.add(i)
            }
        }

        val items = Array(indexList.size) { "" }
        items[0] = "未设置"
        if (items.size > 1) {
            val iterator1: IntRange = 1..(items.size - 1)
            for (i in iterator1) {
                items[i] = "${indexList[i]}个"
            }
        }

        var selectedIndex = 0
        val currentMax = elementBean?.properties?.formCheck?.max
        if (currentMax != null) {
            if (currentMax.checked && currentMax.limit != null) {
                selectedIndex = currentMax.limit.toInt()
            }
        }

        // Turns the stored max into its menu position. In the example above a max of 5 gives
        // position 2, and an unset max (0) gives position 0.
        selectedIndex = indexList.indexOf(selectedIndex)

        val selector = BottomItemSelector.getInstance("", items, selectedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(s: Int) {
                val result = elementBean?.properties?.formCheck?.max
                if (result != null) {
                    // Maps the chosen position back to its count; position 0 maps to 0, which
                    // clears the max.
                    val value = indexList[s]
                    if (value == 0) {
                        result.checked = false
                        result.limit = null
                    } else {
                        result.checked = true
                        result.limit = value
                    }
                }
                refreshChooseViews()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun showChooseModeSelector() {
        val items = arrayOf("单选", "多选")
        // Only "multiple" preselects "多选"; any other value preselects "单选".
        val selectedIndex: Int = if (elementBean?.properties?.formRelevant?.voteSettings?.chooseModal == "multiple") 1 else 0

        val selector = BottomItemSelector.getInstance("", items, selectedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(s: Int) {
                elementBean?.properties?.formRelevant?.voteSettings?.chooseModal = if (s == 0) "single" else "multiple"

                // Switching to single clears both min and max so that no old limit stays in force.
                // Switching to multiple keeps whatever limits are already stored.
                if (s == 0) {
                    val formCheck = elementBean?.properties?.formCheck
                    if (formCheck != null) {
                        val min = formCheck.min
                        if (min != null) {
                            min.checked = false
                            min.limit = null
                        }
                        val max = formCheck.max
                        if (max != null) {
                            max.checked = false
                            max.limit = null
                        }
                    }
                }
                refreshChooseViews()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun showBgColorPicker() {
        val selector = BottomColorSelector.getInstance("选择颜色", bgColor, false)
        // An empty colour from the picker is ignored. A non-empty one updates the field and the
        // swatch, and it reaches EditorState only on confirm.
        selector.setColorSelectedCallback { colorRgb ->
            if (!StringUtils.isEmpty(colorRgb)) {
                bgColor = colorRgb
                val gDrawable = ivBgStyleColor.background as GradientDrawable
                gDrawable.setColor(ColorUtils.parseColor(colorRgb))
            }
        }
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showRegistrationColorPicker() {
        val selector = BottomColorSelector.getInstance("选择颜色", registrationBgColor, false)
        // Same flow as showBgColorPicker, but for the sign-up popup colour.
        selector.setColorSelectedCallback { colorRgb ->
            if (!StringUtils.isEmpty(colorRgb)) {
                registrationBgColor = colorRgb
                val gDrawable = ivRegistrationBgStyleColor.background as GradientDrawable
                gDrawable.setColor(ColorUtils.parseColor(colorRgb))
            }
        }
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun openOptionEdit() {
        // Passes the current voteSettings and the element type. The edited settings come back in
        // onActivityResult under REQUEST_OPTION_EDIT.
        val intent = Intent(this, FormVoteOptionEditActivity::class.java)

        intent.putExtra("lp_vote_setting", elementBean?.properties?.formRelevant?.voteSettings)
        intent.putExtra("lp_widget_type", elementBean?.type)
        startActivityForResult(intent, REQUEST_OPTION_EDIT)
    }

    /**
     * 提示校验的弹窗
     */
    private fun showHintDialog(title: String, message: String) {
        // Shows a title and message in the custom view layout. Both button callbacks are empty, so
        // this code adds no action of its own to either button.
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(object : EqxiuCommonDialog.ViewBinder() {
            override fun bindView(v: View) {
                val tvCustomViewContent = v.findViewById<TextView>(R.id.tv_custom_view_content)
                val titleTv = v.findViewById<TextView>(R.id.title_tv)
                tvCustomViewContent.text = message
                titleTv.text = title
            }

            override fun getLayoutId(): Int {
                return R.layout.lp_dialog_common_custom_view2
            }
        })
        dialog.setButtonListener(object : EqxiuCommonDialog.OnButtonClickListener() {
            override fun leftClick() {
            }

            override fun rightClick() {
            }
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)

    }

    /**
     * 选项数量
     */
    private fun refreshOptionCount() {
        // When the option list is null, the count text is left as it was.
        val options = elementBean?.properties?.formRelevant?.voteSettings?.list
        if (options != null) {
            tvOptionCnt.text = "${options.size}个选项"
        }
    }

    /**
     * 刷新投票样式
     */
    private fun refreshVoteType() {
        // Only image votes label the type row; for text votes tvType keeps its laid-out text. The
        // nested condition comes down to arrayType == "list" giving "列表样式" and anything else
        // giving "多排样式".
        val vote = elementBean?.properties?.formRelevant?.voteSettings
        if (vote != null) {
            if (elementBean?.type == "imageVote") {
                tvType.text = if ((ARRAY_TYPE_LIST == if ((vote.arrayType == "list"))
                            ARRAY_TYPE_LIST
                        else
                            ARRAY_TYPE_MULTI)) "列表样式" else "多排样式"
            }

        }

    }

    /**
     * 刷新颜色选项的可见性
     */
    private fun refreshStyleColorVisibility() {
        if (showRanking) {
            rlStyleBgColorParent.visibility = View.VISIBLE
        } else {
            rlStyleBgColorParent.visibility = View.GONE
        }
    }

    /**
     * 刷新搜索提示的可见性
     */
    private fun refreshSearchHintVisibility() {
        // A null flag and false both hide the search-hint row.
        if (elementBean?.properties?.formRelevant?.voteSettings?.isHasSearch != null && elementBean?.properties?.formRelevant?.voteSettings?.isHasSearch == true) {
            llSearchHintParent.visibility = View.VISIBLE
        } else {
            llSearchHintParent.visibility = View.GONE
        }
    }

    /**
     * 保存校验提示内容
     */
    private fun saveHintDes() {
        // Creates des and its css if they are missing, and fills the css defaults only when
        // creating it, so an existing css keeps its values. display "block" and the content are
        // written on every call; an empty field stores empty content.
        val hintDes = etHintDes.text.toString()
        if (elementBean?.properties?.formRelevant?.des == null) {
            elementBean?.properties?.formRelevant?.des = FormRelevant.RelevantBean()
        }
        if (elementBean?.properties?.formRelevant?.des?.css == null) {
            elementBean?.properties?.formRelevant?.des?.css = CssBean()
            elementBean?.properties?.formRelevant
                    ?.des?.css?.color = "#666666"
            elementBean?.properties?.formRelevant
                    ?.des?.css?.fontSize = "12"
            elementBean?.properties?.formRelevant
                    ?.des?.css?.fontWeight = "normal"
            elementBean?.properties?.formRelevant
                    ?.des?.css?.height = 25
            elementBean?.properties?.formRelevant
                    ?.des?.css?.lineHeight = "1.4"
            elementBean?.properties?.formRelevant
                    ?.des?.css?.paddingBottom = "8px"
            elementBean?.properties?.formRelevant
                    ?.des?.css?.textAlign = "left"
        }
        elementBean?.properties?.formRelevant
                ?.des?.css?.display = "block"
        elementBean?.properties?.formRelevant
                ?.des?.content = hintDes
    }

    /**
     * 刷新自主报名开关
     */
    private fun refreshSelfRegistrationVisibility() {
        // A null flag and false both hide the sign-up management row.
        if (elementBean?.properties?.isOnVotingSignUp != null && elementBean?.properties?.isOnVotingSignUp == true) {
            llSelfRegistrationManage.visibility = View.VISIBLE
        } else {
            llSelfRegistrationManage.visibility = View.GONE
        }
    }

    /**
     * Sets up the sort list on elementCopy's collations list itself, so drag swaps and switch
     * toggles change that list directly.
     */
    private fun initSortList() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvSortItems.layoutManager = manager
        val dataAnimation = rvSortItems.itemAnimator as SimpleItemAnimator
        // Turning off change animations avoids the cross-fade that notifyDataSetChanged would
        // otherwise trigger after each switch toggle.
        dataAnimation.supportsChangeAnimations = false
        val collations = elementCopy?.properties?.formRelevant?.voteSettings?.collations
        if (collations != null) {
            sortAdapter = VoteSortItemsAdapter(R.layout.lp_item_vote_sort, collations)
            rvSortItems.adapter = sortAdapter
        }
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // Moves the item one step at a time with adjacent swaps so the other rows keep their
            // relative order. For example, a move from 0 to 2 does swap(0,1) then swap(1,2), so
            // the first item ends at 2 and the next two shift up. A move the other way walks down
            // with downTo. Returning true accepts every move.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val collations = elementCopy?.properties?.formRelevant?.voteSettings?.collations
                if (collations != null) {
                    val fromPosition = viewHolder.adapterPosition//得到拖动ViewHolder的position
                    val toPosition = target.adapterPosition//得到目标ViewHolder的position
                    if (fromPosition < toPosition) {
                        //分别把中间所有的item的位置重新交换
                        for (i in fromPosition until toPosition) {
                            Collections.swap(collations, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(collations, i, i - 1)
                        }
                    }
                    sortAdapter?.notifyItemMoved(fromPosition, toPosition)
                }
                return true
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Allows vertical dragging only. The swipe flags are 0, so onSwiped is never
                // called.
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }
        })

        itemTouchHelper.attachToRecyclerView(rvSortItems)
    }

    /**
     * Opens the picker at the stored start, or at the current time when none is set. A stored end
     * time becomes the upper limit of the picker.
     */
    private fun showStartTimePicker() {
        var startRegistrationTime = System.currentTimeMillis()
        if (!StringUtils.isEmpty(startTime)) {
            startRegistrationTime = startTime!!.toLong()
        }

        val selector = BottomDateTimeSelector.getInstance("", startRegistrationTime)
        if (!StringUtils.isEmpty(endTime)) {
            selector.setEndTimeLimit(endTime!!.toLong())
        }
        selector.setOnDateTimeSelectedListener { timeMillis ->
            startTime = "$timeMillis"
            showStartTime()
        }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    private fun showEndTimePicker() {
        // Starts the picker at 0 when no end is set. The lower limit is the stored start, or the
        // current time when there is none.
        var endRegistrationTime: Long = 0
        if (!StringUtils.isEmpty(endTime)) {
            endRegistrationTime = endTime!!.toLong()
        }

        val selector = BottomDateTimeSelector.getInstance("", endRegistrationTime)
        if (!StringUtils.isEmpty(startTime)) {
            selector.setStartTimeLimit(startTime!!.toLong())
        } else {
            selector.setStartTimeLimit(System.currentTimeMillis())
        }
        selector.setOnDateTimeSelectedListener { timeMillis ->
            endTime = "$timeMillis"
            showEndTime()
        }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * Formats the stored millisecond string with DateUtils.formatDateMinute; a null start leaves
     * the text as it is.
     */
    private fun showStartTime() {
        val time = startTime
        if (time != null) {
            tvStartTime.text = DateUtils.formatDateMinute(time.toLong())
        }
    }

    private fun showEndTime() {
        val time = endTime
        if (time != null) {
            tvEndTime.text = DateUtils.formatDateMinute(time.toLong())
        }
    }

    /**
     * Declared inner so the row listeners can reach sortAdapter to ask for a rebind.
     */
    inner class VoteSortItemsAdapter(layoutResId: Int, data: List<VoteSettings.Collations>) : BaseQuickAdapter<VoteSettings.Collations, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: VoteSettings.Collations) {

            val tvSort = helper.getView<TextView>(R.id.tv_title_one)
            val ivTip = helper.getView<ImageView>(R.id.iv_random_question)
            val switchOpen = helper.getView<Switch>(R.id.sort_open)
            val switchRandom = helper.getView<Switch>(R.id.option_random)
            val llRandomParent = helper.getView<LinearLayout>(R.id.ll_random_parent)

            // The random-order row appears only for the default collation while it is open.
            if (item.name == "default" && item.isOpen) {
                llRandomParent.visibility = View.VISIBLE
            } else {
                llRandomParent.visibility = View.GONE
            }

            // Any name other than "hottest" or "latest" is labelled as default sort.
            if (item.name == "hottest") {
                tvSort.text = "最热排序"
            } else if (item.name == "latest") {
                tvSort.text = "最新排序"
            } else {
                tvSort.text = "默认排序"
            }
            helper.addOnClickListener(R.id.iv_random_question)
            // Listeners are removed before isChecked is set, so a recycled row does not fire the
            // previous item's listener with this item's state.
            switchOpen.setOnCheckedChangeListener(null)
            switchRandom.setOnCheckedChangeListener(null)
            switchOpen.isChecked = item.isOpen
            switchRandom.isChecked = item.isRandomSort

            switchOpen.setOnCheckedChangeListener { buttonView, isChecked ->
                item.isOpen = isChecked
                // Toggling "open" changes the item directly. The random row follows the same rule
                // as in the first binding: it is visible only for an open default collation.
                if (isChecked && "default" == item.name) {
                    llRandomParent.visibility = View.VISIBLE
                } else {
                    llRandomParent.visibility = View.GONE
                }
                // Rebinds every row so the list reflects the change.
                sortAdapter?.notifyDataSetChanged()
            }
            switchRandom.setOnCheckedChangeListener { buttonView, isChecked ->
                item.isRandomSort = isChecked
                sortAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * View references assigned in initViews.
     */
    private lateinit var titleBar: TitleBar
    private lateinit var tvRegistrationTimes: TextView
    private lateinit var rlSubtract: View
    private lateinit var rlAddTimes: View
    private lateinit var tvType: TextView
    private lateinit var tvOptionCnt: TextView
    private lateinit var tvChooseMode: TextView
    private lateinit var tvMinChooseCnt: TextView
    private lateinit var tvMaxChooseCnt: TextView
    private lateinit var tvRegistrationPeriod: TextView
    private lateinit var llTimeLimitContainer: LinearLayout
    private lateinit var rlStyleBgColorParent: View
    private lateinit var etName: EditText
    private lateinit var etSetVoteInitialTimes: EditText
    private lateinit var etSearchHintName: EditText
    private lateinit var switchShowOptionsSearch: Switch
    private lateinit var switchShowAuditResult: Switch
    private lateinit var switchRequired: Switch
    private lateinit var switchShowVoteRanking: Switch
    private lateinit var switchShowSelfRegistration: Switch
    private lateinit var switchShowResult: Switch
    private lateinit var rlRegistrationColorParent: View
    private lateinit var rlSelectEditParent: View
    private lateinit var ivBgStyleColor: ImageView
    private lateinit var ivRegistrationBgStyleColor: ImageView
    private lateinit var llSearchHintParent: View
    private lateinit var llMinChooseCnt: View
    private lateinit var llMaxChooseCnt: View
    private lateinit var ivMinus: ImageView
    private lateinit var llSelfRegistrationManage: View
    private lateinit var llSponsorHintParent: LinearLayout
    private lateinit var ivHintQuestion: ImageView
    private lateinit var etHintDes: EditText
    private lateinit var rvSortItems: RecyclerView

    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
}
