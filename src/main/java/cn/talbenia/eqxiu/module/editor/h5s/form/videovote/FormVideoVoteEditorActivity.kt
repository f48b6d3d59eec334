/*
 * Edits one video-vote form element: it reads a serialized ElementBean and optional start/end
 * times from the launching Intent, shows them in the form, and writes most edits straight back
 * into that bean. Sort-rule edits go to a deep copy made after default sort rules are ensured, and
 * that copy's list is put back into the bean only on save. Some settings (ranking flag, two
 * colours, audit flag, registration limit) live in fields that are loaded from and written back to
 * the shared EditorState singleton. Saving checks the name and any time limit, then returns the
 * bean and both times as an OK result. The option list is edited in another screen, started with
 * request code 802 and read back in onActivityResult.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.videovote

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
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
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings.Collations
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteOptionEditActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import util.ColorUtils
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import java.util.Collections

/**
 * Runs without a presenter; each clickable view routes through the single onClick below, while
 * switches and text fields use their own listeners set in setListener and bindData.
 */
class FormVideoVoteEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var typeText: TextView
    private lateinit var optionCountText: TextView
    private lateinit var chooseModeText: TextView
    private lateinit var registrationTimesText: TextView
    private lateinit var minChooseCntText: TextView
    private lateinit var maxChooseCntText: TextView
    private lateinit var styleBgColorParent: View
    private lateinit var registrationColorParent: View
    private lateinit var nameEdit: EditText
    private lateinit var searchHintNameEdit: EditText
    private lateinit var initialTimesEdit: EditText
    private lateinit var requiredSwitch: Switch
    private lateinit var showOptionsSearchSwitch: Switch
    private lateinit var showVoteRankingSwitch: Switch
    private lateinit var showAuditResultSwitch: Switch
    private lateinit var showResultSwitch: Switch
    private lateinit var showSelfRegistrationSwitch: Switch
    private lateinit var styleBgColorImage: ImageView
    private lateinit var registrationBgColorImage: ImageView
    private lateinit var minChooseCntLayout: View
    private lateinit var maxChooseCntLayout: View
    private lateinit var addTimesLayout: View
    private lateinit var subtractLayout: View
    private lateinit var minusImage: ImageView

    private lateinit var searchHintParent: View

    private lateinit var selfRegistrationManageLayout: View
    private lateinit var sponsorHintParent: LinearLayout
    private lateinit var hintQuestionImage: ImageView
    private lateinit var hintDesEdit: EditText
    private lateinit var sortItemsRecycler: RecyclerView
    private lateinit var registrationPeriodText: TextView
    private lateinit var timeLimitContainer: LinearLayout
    private lateinit var startTimeText: TextView
    private lateinit var endTimeText: TextView

    /**
     * Bean being edited and returned on save; most listeners mutate it in place.
     */
    var element: ElementBean? = null
        private set

    /**
     * Deep copy taken in initData after ensureDefaultCollations, so its collations list is never
     * null at that point; the sort list shows and reorders this copy's list.
     */
    var elementCopy: ElementBean? = null
        private set

    /**
     * Only acts when voteSettings exists but has no collations list; then it adds three open rules
     * in a fixed order, "default", "hottest", "latest", and only "default" gets isRandomSort set
     * to false here.
     */
    private fun ensureDefaultCollations() {
        if (element?.properties?.formRelevant?.voteSettings?.collations == null) {
            element?.properties?.formRelevant?.voteSettings?.collations = ArrayList()
            val default = Collations().apply {
                name = "default"
                isOpen = true
                isRandomSort = false
            }
            val hottest = Collations().apply {
                name = "hottest"
                isOpen = true
            }
            val latest = Collations().apply {
                name = "latest"
                isOpen = true
            }
            element?.properties?.formRelevant?.voteSettings?.collations?.let {
                it.add(default)
                it.add(hottest)
                it.add(latest)
            }
        }
    }

    /**
     * Start of the registration period as epoch milliseconds in decimal text, or null when not
     * set; it is parsed back with toLong wherever it is compared or sent.
     */
    var startTime: String? = null

    /**
     * End of the registration period, in the same millisecond text form as startTime.
     */
    var endTime: String? = null

    /**
     * True when the period is limited; set by refreshTimeLimit and the period selector, and it
     * makes save require both times.
     */
    var isTimeLimited: Boolean = false

    /**
     * Preselected index for the layout selector: 1 when voteSettings.arrayType is "multiple",
     * otherwise 0.
     */
    var arrayTypeIndex: Int = 0

    /**
     * Loaded from EditorState.isLoaded and written back to it on save; it also decides whether the
     * style colour row is shown.
     */
    var isShowVoteRanking: Boolean = false
        private set

    /**
     * This default is replaced by EditorState's value in initData.
     */
    var registrationColor: String = "#FF5A89"

    /**
     * Loaded from EditorState.isSaved and written back to it on save.
     */
    var isShowAuditResult: Boolean = false
        private set

    /**
     * Index picked in the registration-times selector, 0 to 5; 0 means no limit and n means n
     * times per person. It is kept in EditorState.selectedIndex.
     */
    var registrationLimit: Int = 0

    /**
     * Colour string for the style swatch; replaced by EditorState.themeColor in initData and
     * written back on save.
     */
    private var styleColor: String = "#FF5A89"

    /**
     * Adapter over elementCopy's collations; null if that list was missing when setupSortList ran.
     */
    var sortItemsAdapter: VoteSortItemsAdapter? = null
        private set

    /**
     * Order matters: defaults are added to element before cloning, so both element and elementCopy
     * start with the same rules. Then EditorState values are loaded before bindData draws them.
     */
    override fun initData(bundle: Bundle?) {
        element = intent.getSerializableExtra("element_bean") as ElementBean?

        val start = intent.getLongExtra("start_time", 0L)
        val end = intent.getLongExtra("end_time", 0L)
        // A missing extra reads as 0L, so 0 counts as "no time" and leaves the field null.
        if (start != 0L) {
            startTime = start.toString()
        }
        if (end != 0L) {
            endTime = end.toString()
        }
        ensureDefaultCollations()
        elementCopy = SerializationUtils.clone(element)
        isShowVoteRanking = EditorState.INSTANCE.isLoaded
        styleColor = EditorState.INSTANCE.themeColor
        registrationColor = EditorState.INSTANCE.accentColor
        isShowAuditResult = EditorState.INSTANCE.isSaved
        registrationLimit = EditorState.INSTANCE.selectedIndex
        bindData()
    }

    /**
     * Upper bound for the minimum-choice selector. It is the option count, but a checked max limit
     * replaces it. Example: 6 options with max checked at 3 gives 3; with max unchecked it gives
     * 6.
     */
    private fun getMaxChooseLimit(): Int {
        var max = element?.properties?.formRelevant?.voteSettings?.list?.size ?: 0
        if (element?.properties?.formCheck?.max?.checked == true && element?.properties?.formCheck?.max?.limit != null) {
            max = element?.properties?.formCheck?.max?.limit ?: 0
        }
        return max
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        typeText = findViewById(R.id.tv_type)
        optionCountText = findViewById(R.id.tv_option_cnt)
        chooseModeText = findViewById(R.id.tv_choose_mode)
        registrationTimesText = findViewById(R.id.tv_registration_times)
        minChooseCntText = findViewById(R.id.tv_min_choose_cnt)
        maxChooseCntText = findViewById(R.id.tv_max_choose_cnt)
        styleBgColorParent = findViewById(R.id.rl_style_bg_color_parent)
        registrationColorParent = findViewById(R.id.rl_registration_color_parent)
        nameEdit = findViewById(R.id.et_name)
        searchHintNameEdit = findViewById(R.id.et_search_hint_name)
        initialTimesEdit = findViewById(R.id.et_set_vote_initial_times)
        requiredSwitch = findViewById(R.id.switch_required)
        showOptionsSearchSwitch = findViewById(R.id.switch_show_options_search)
        showVoteRankingSwitch = findViewById(R.id.switch_show_vote_ranking)
        showAuditResultSwitch = findViewById(R.id.switch_show_audit_result)
        showResultSwitch = findViewById(R.id.switch_show_result)
        showSelfRegistrationSwitch = findViewById(R.id.switch_show_self_registration)
        styleBgColorImage = findViewById(R.id.iv_bg_style_color)
        registrationBgColorImage = findViewById(R.id.iv_registration_bg_style_color)
        minChooseCntLayout = findViewById(R.id.ll_min_choose_cnt)
        maxChooseCntLayout = findViewById(R.id.ll_max_choose_cnt)
        addTimesLayout = findViewById(R.id.rl_add_times)
        subtractLayout = findViewById(R.id.rl_subtract)
        minusImage = findViewById(R.id.iv_minus)
        searchHintParent = findViewById(R.id.ll_search_hint_parent)

        selfRegistrationManageLayout = findViewById(R.id.ll_self_registration_manage)
        sponsorHintParent = findViewById(R.id.ll_sponsor_hint_parent)
        hintQuestionImage = findViewById(R.id.iv_hint_question)
        hintDesEdit = findViewById(R.id.et_hint_des)
        sortItemsRecycler = findViewById(R.id.rv_sort_items)
        registrationPeriodText = findViewById(R.id.tv_registration_period)
        timeLimitContainer = findViewById(R.id.ll_time_limit_container)
        startTimeText = findViewById(R.id.tv_start_time)
        endTimeText = findViewById(R.id.tv_end_time)

    }

    /**
     * Wires the back button, the save button, the click targets and the input listeners; save
     * reads the state those listeners have built up.
     */
    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        startTimeText.setOnClickListener(this)
        endTimeText.setOnClickListener(this)

        // Save button. Checks run in order: non-blank name, then, only when time-limited, start
        // present, end present and end not before start. The first failure shows a toast and
        // stops, so no result is set.
        titleBar.setRightImageButtonClickListener {

            if (TextUtils.isEmpty(nameEdit.text.toString().trim())) {
                ViewUtils.showToast("名称不能为空")
                return@setRightImageButtonClickListener
            }

            if (isTimeLimited) {
                if (StringUtils.isEmpty(startTime)) {
                    ViewUtils.showToast("请设置报名开始时间")
                    return@setRightImageButtonClickListener
                }
                if (StringUtils.isEmpty(endTime)) {
                    ViewUtils.showToast("请设置报名结束时间")
                    return@setRightImageButtonClickListener
                }

                if (endTime!!.toLong() < startTime!!.toLong()) {
                    ViewUtils.showToast("校验结束时间不得早于开始时间")
                    return@setRightImageButtonClickListener
                }
            }

            // Shared editor state is updated only after all checks pass.
            EditorState.INSTANCE.isLoaded = isShowVoteRanking
            EditorState.INSTANCE.themeColor = styleColor
            EditorState.INSTANCE.accentColor = registrationColor
            EditorState.INSTANCE.isSaved = isShowAuditResult
            EditorState.INSTANCE.selectedIndex = registrationLimit

            // An empty search hint is replaced with a fixed default text before the bean is
            // returned.
            if (StringUtils.isEmpty(searchHintNameEdit.text.toString())) {
                element?.properties?.formRelevant?.voteSettings?.searchDes = "请输入选项名称"
            }

            // Applies the sort-rule edits made on elementCopy; until this line, reordering and
            // toggles do not touch element.
            element?.properties?.formRelevant?.voteSettings?.collations = elementCopy?.properties?.formRelevant?.voteSettings?.collations

            saveHintDescription()

            val intent = Intent()
            intent.putExtra("element_bean", element)
            // Times are sent only as a pair; with either one missing, neither extra is put and the
            // caller reads 0 for both.
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                intent.putExtra("start_time", startTime!!.toLong())
                intent.putExtra("end_time", endTime!!.toLong())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        addTimesLayout.setOnClickListener(this)
        subtractLayout.setOnClickListener(this)
        hintQuestionImage.setOnClickListener(this)
        typeText.setOnClickListener(this)
        optionCountText.setOnClickListener(this)
        chooseModeText.setOnClickListener(this)
        registrationTimesText.setOnClickListener(this)
        minChooseCntText.setOnClickListener(this)
        sponsorHintParent.setOnClickListener(this)
        maxChooseCntText.setOnClickListener(this)
        styleBgColorParent.setOnClickListener(this)
        registrationColorParent.setOnClickListener(this)

        // Caps the name at 100 characters and the search hint at 15, using the filter's own length
        // rule.
        nameEdit.filters = arrayOf(MaxLengthInputFilter(100))
        searchHintNameEdit.filters = arrayOf(MaxLengthInputFilter(15))
        searchHintNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Copies every change, including clearing, into voteSettings.searchDes.
            override fun afterTextChanged(editable: Editable?) {
                element?.properties?.formRelevant?.voteSettings?.searchDes = editable?.toString()
            }
        })

        initialTimesEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Text longer than 5 characters is cut to its first 5, and that setText runs this
            // watcher again on the shorter text. Text of 5 or fewer characters is stored as the
            // int initValue with the flag set; empty text resets initValue to 0 and clears the
            // flag.
            override fun afterTextChanged(editable: Editable?) {
                if (!StringUtils.isEmpty(editable?.toString())) {
                    val text = editable.toString()
                    if (text.length > 5) {
                        initialTimesEdit.setText(text.substring(0, 5), TextView.BufferType.EDITABLE)
                        initialTimesEdit.setSelection(initialTimesEdit.text.toString().length)
                    } else {
                        element?.properties?.formRelevant?.voteSettings?.setHasInitValue(true)
                        element?.properties?.formRelevant?.voteSettings?.initValue =
                            initialTimesEdit.text.toString().toInt()
                    }
                } else {
                    element?.properties?.formRelevant?.voteSettings?.initValue = 0
                    element?.properties?.formRelevant?.voteSettings?.setHasInitValue(false)
                }
            }
        })

        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Keeps formRelevant.title.content equal to the field text at every edit.
            override fun afterTextChanged(editable: Editable?) {

                element?.properties?.formRelevant?.title?.content = editable?.toString()
            }
        })

        // Returns true, consuming the action, only for an Enter key event. A null event, as with a
        // soft keyboard action, gives false.
        nameEdit.setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        requiredSwitch.setOnCheckedChangeListener { _, isChecked -> element?.properties?.required = isChecked }
        // Turning search on or off also shows or hides the hint-name row at once.
        showOptionsSearchSwitch.setOnCheckedChangeListener { _, isChecked ->
            element?.properties?.formRelevant?.voteSettings?.setHasSearch(isChecked)
            refreshSearchHintVisibility()
        }
        showVoteRankingSwitch.setOnCheckedChangeListener { _, checked ->
            isShowVoteRanking = checked
            refreshStyleBgVisibility()
        }

        showAuditResultSwitch.setOnCheckedChangeListener { _, checked ->
            isShowAuditResult = checked
        }
        showResultSwitch.setOnCheckedChangeListener { _, checked ->
            element?.properties?.formRelevant?.voteSettings?.setShowResult(checked)
        }

        // Item clicks do nothing; only the child view registered in convert reacts, showing a tip
        // dialog matched by the rule's name. Names outside the three known ones show nothing.
        sortItemsRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                val item = adapter.getItem(position) as Collations?
                item?.let {
                    if (view.id == R.id.iv_random_question) {
                        item.name?.let {
                            when (it) {
                                "hottest" -> showTipDialog("最热排序", "按照投票多少排序")
                                "latest" -> showTipDialog("最新排序", "按照选项添加的顺序排序")
                                "default" -> showTipDialog("默认排序", "未开启选项随机时，根据您编辑选项时设置的顺序进行排序")
                            }
                        }
                    }
                }
            }
        })
        registrationPeriodText.setOnClickListener(this)
    }

    /**
     * Binds one sort rule per row. The random-order row appears only for an open "default" rule,
     * and the title falls back to the default label for any name other than "hottest" or "latest".
     */
    inner class VoteSortItemsAdapter(layoutId: Int, data: List<Collations>) : BaseQuickAdapter<Collations, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: Collations) {
            val titleTv: TextView = helper.getView(R.id.tv_title_one)
            val randomQuestion: ImageView = helper.getView(R.id.iv_random_question)
            val sortOpen: Switch = helper.getView(R.id.sort_open)
            val optionRandom: Switch = helper.getView(R.id.option_random)
            val llRandomParent: LinearLayout = helper.getView(R.id.ll_random_parent)
            if (item.name == "default" && item.isOpen) {
                llRandomParent.visibility = View.VISIBLE
            } else {
                llRandomParent.visibility = View.GONE
            }
            if (item.name == "hottest") {
                titleTv.text = "最热排序"
            } else if (item.name == "latest") {
                titleTv.text = "最新排序"
            } else {
                titleTv.text = "默认排序"
            }

            // Registers the help icon so clicks reach onItemChildClick in setListener.
            helper.addOnClickListener(R.id.iv_random_question)
            // Listeners are cleared before isChecked is set, so a recycled row's old listener
            // cannot write this item's state into the previous item.
            sortOpen.setOnCheckedChangeListener(null)
            optionRandom.setOnCheckedChangeListener(null)
            sortOpen.isChecked = item.isOpen
            optionRandom.isChecked = item.isRandomSort
            // Toggling writes straight into the Collations object of elementCopy's list, then
            // rebinds all rows so visibility matches the new state.
            sortOpen.setOnCheckedChangeListener { _, isChecked ->
                item.isOpen = isChecked
                if (isChecked && "default".equals(item.name)) {
                    llRandomParent.visibility = View.VISIBLE
                } else {
                    llRandomParent.visibility = View.GONE
                }
                sortItemsAdapter?.notifyDataSetChanged()
            }
            optionRandom.setOnCheckedChangeListener { _, isChecked ->
                item.isRandomSort = isChecked
                sortItemsAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Runs on save. It creates des and a CssBean with fixed default style values when missing, but
     * keeps an existing css. Then it always sets display to block and puts in the field text, even
     * when that text is empty.
     */
    private fun saveHintDescription() {
        val hintContent = hintDesEdit.text.toString()
        if (element?.properties?.formRelevant?.des == null) {
            element?.properties?.formRelevant?.des = FormRelevant.RelevantBean()
        }
        if (element?.properties?.formRelevant?.des?.css == null) {
            element?.properties?.formRelevant?.des?.css = CssBean()
            element?.properties?.formRelevant?.des?.css?.apply {
                this.color = "#666666"
                this.fontSize = "12"
                this.fontWeight = "normal"
                this.height = 25
                this.lineHeight = "1.4"
                this.paddingBottom = "8px"
                this.textAlign = "left"
            }
        }
        element?.properties?.formRelevant?.des?.css?.display = "block"
        element?.properties?.formRelevant?.des?.content = hintContent
    }

    /**
     * Only an OK result for request 802, the option editor, is handled. A null voteSettings in the
     * result keeps the current one, but the count label is refreshed either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                802 -> {
                    val voteSettings = data?.getSerializableExtra("lp_vote_setting") as VoteSettings?
                    if (voteSettings != null) {
                        element?.properties?.formRelevant?.voteSettings = voteSettings
                    }
                    refreshOptionCount()
                }
                else -> {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
    }

    /**
     * The keyboard is hidden after the default back handling has already begun finishing the
     * screen; no result is set on this path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
    }

    /**
     * Does nothing on blank text. Otherwise it lowers the value by one but never below 0, so 0
     * stays 0. The minus icon switches to its other drawable once the new value is 0. The setText
     * then passes through the watcher, which stores initValue.
     */
    private fun decreaseInitialTimes() {
        if (initialTimesEdit.text.isNullOrBlank()) {
            return
        }
        var number = initialTimesEdit.text.toString().trim().toLong()

        if (number > 0) {
            number--
        }
        if (number > 0) {
            minusImage.setImageResource(R.drawable.ic_submit_minus_real)
        } else {
            minusImage.setImageResource(R.drawable.ic_submit_minus)
        }
        initialTimesEdit.setText(number.toString(), TextView.BufferType.EDITABLE)
        if (initialTimesEdit.text != null) {
            initialTimesEdit.setSelection(initialTimesEdit.text.length)
        }
    }

    /**
     * Blank text becomes "1". Otherwise it adds one, but refuses results longer than 5 digits:
     * 99999 + 1 = 100000 has 6 digits, so a toast is shown and the value stays 99999.
     */
    private fun increaseInitialTimes() {
        if (!initialTimesEdit.text.isNullOrBlank()) {
            var number = initialTimesEdit.text.toString().trim().toLong() + 1
            if (number.toString().length > 5) {
                ViewUtils.showToast("最多只能输入5位")
                return
            }
            if (number > 0) {
                minusImage.setImageResource(R.drawable.ic_submit_minus_real)
            } else {
                minusImage.setImageResource(R.drawable.ic_submit_minus)
            }
            initialTimesEdit.setText(number.toString(), TextView.BufferType.EDITABLE)
        } else {
            initialTimesEdit.setText("1", TextView.BufferType.EDITABLE)
        }
        if (initialTimesEdit.text != null) {
            initialTimesEdit.setSelection(initialTimesEdit.text.length)
        }
    }

    /**
     * Sends element's own voteSettings; the result comes back in onActivityResult under the same
     * code, 802.
     */
    private fun openOptionEditor() {
        val intent = Intent(this@FormVideoVoteEditorActivity, FormVoteOptionEditActivity::class.java)
        val voteSettings = element?.properties?.formRelevant?.voteSettings
        intent.putExtra("lp_vote_setting", voteSettings)
        intent.putExtra("lp_widget_type", element?.type)
        this@FormVideoVoteEditorActivity.startActivityForResult(intent, 802)
    }

    /**
     * Copies the bean and loaded fields into the views. Setting text and isChecked here can fire
     * listeners already attached, which write the same values back. The listeners attached inside
     * this method take over from any set earlier on the same switches.
     */
    private fun bindData() {
        element?.properties?.formRelevant?.title?.let { title ->
            StringUtils.toDisplayText(title.content).let { text ->
                nameEdit.setText(text, TextView.BufferType.EDITABLE)
            }
        }
        if (nameEdit.text != null) {
            nameEdit.setSelection(nameEdit.text.length)
        }
        element?.properties?.formRelevant?.voteSettings?.searchDes?.let { it ->
            StringUtils.toDisplayText(it).let { text ->
                searchHintNameEdit.setText(text, TextView.BufferType.EDITABLE)
            }
        }
        if (searchHintNameEdit.text != null) {
            searchHintNameEdit.setSelection(searchHintNameEdit.text.length)
        }

        showVoteRankingSwitch.isChecked = isShowVoteRanking
        showAuditResultSwitch.isChecked = isShowAuditResult
        // A null voteSettings or properties reads as off for these switches.
        showOptionsSearchSwitch.isChecked = element?.properties?.formRelevant?.voteSettings?.isHasSearch() ?: false
        showSelfRegistrationSwitch.isChecked = element?.properties?.isOnVotingSignUp() ?: false
        refreshSelfRegistrationVisibility()
        refreshRegistrationTimes()

        element?.properties?.let {
            requiredSwitch.isChecked = it.required ?: false
        }

        showVoteRankingSwitch.setOnCheckedChangeListener { _, isChecked -> isShowVoteRanking = isChecked }
        showSelfRegistrationSwitch.setOnCheckedChangeListener { _, isChecked ->
            element?.properties?.setOnVotingSignUp(isChecked)
            refreshSelfRegistrationVisibility()
        }

        refreshStyleBgVisibility()
        refreshSearchHintVisibility()

        element?.properties?.formRelevant?.voteSettings?.let { voteSettings ->
            showResultSwitch.isChecked = voteSettings.isShowResult()
            // A null initValue is shown as "0"; the watcher then stores 0 and clears the init
            // flag.
            if (voteSettings.initValue != null) {
                initialTimesEdit.setText(voteSettings.initValue?.toString(), TextView.BufferType.EDITABLE)
            } else {
                initialTimesEdit.setText("0", TextView.BufferType.EDITABLE)
            }
            initialTimesEdit.setSelection(initialTimesEdit.text.length)
        }


        element?.properties?.formRelevant?.voteSettings?.let {
            arrayTypeIndex = if ("multiple" == it.arrayType) 1 else 0
        }

        // An empty description leaves the hint field as laid out.
        element?.properties?.formRelevant?.des?.content?.let { desc ->
            if (!StringUtils.isEmpty(desc)) {
                hintDesEdit.setText(desc)
                hintDesEdit.setSelection(hintDesEdit.text.length)
            }
        }

        refreshVoteType()
        refreshOptionCount()
        setupSortList()
        refreshChooseModeViews()
        (styleBgColorImage.background as GradientDrawable).setColor(ColorUtils.parseColor(styleColor))
        (registrationBgColorImage.background as GradientDrawable).setColor(ColorUtils.parseColor(registrationColor))
        // Called last, so the time rows reflect the start and end times read in initData.
        refreshTimeLimit()
    }

    private fun refreshSelfRegistrationVisibility() {
        val allow = element?.properties?.isOnVotingSignUp() ?: false
        selfRegistrationManageLayout.visibility = if (allow) View.VISIBLE else View.GONE
    }

    /**
     * Example: registrationLimit 3 shows the per-person text with 3; 0 shows the no-limit text.
     */
    fun refreshRegistrationTimes() {
        registrationTimesText.text = if (registrationLimit == 0) {
            "不限制"
        } else {
            "每人${registrationLimit}次"
        }
    }

    private fun refreshOptionCount() {
        // Leaves the label unchanged when there is no option list.
        val optionList = element?.properties?.formRelevant?.voteSettings?.list ?: return
        optionCountText.text = "${optionList.size}个选项"
    }

    private fun refreshVoteType() {
        val voteSettings = element?.properties?.formRelevant?.voteSettings ?: return
        typeText.text = if ("multiple" == voteSettings.arrayType) "竖版" else "横板"
    }

    private fun refreshStyleBgVisibility() {
        styleBgColorParent.visibility = if (isShowVoteRanking) View.VISIBLE else View.GONE
    }

    private fun refreshSearchHintVisibility() {
        val hasSearch = element?.properties?.formRelevant?.voteSettings?.isHasSearch() ?: false
        searchHintParent.visibility = if (hasSearch) View.VISIBLE else View.GONE
    }

    /**
     * "single" hides both count rows; any other value shows them, with the mode label for multiple
     * choice. Count texts are filled only for "multiple" and only for min or max entries that
     * exist. An unchecked or null limit shows the not-set text.
     */
    private fun refreshChooseModeViews() {
        val voteSettings: VoteSettings = element?.properties?.formRelevant?.voteSettings ?: return
        val isSingle = voteSettings.chooseModal == "single"
        minChooseCntLayout.visibility = if (isSingle) View.GONE else View.VISIBLE
        maxChooseCntLayout.visibility = if (isSingle) View.GONE else View.VISIBLE
        chooseModeText.text = if (isSingle) "单选" else "多选"

        if (voteSettings.chooseModal == "multiple") {
            val formCheck = element?.properties?.formCheck ?: return
            formCheck.min?.let { min ->
                if (min.checked && min.limit != null) {
                    minChooseCntText.text = "${min.limit}个"
                } else {
                    minChooseCntText.text = "未设置"
                }
            }
            formCheck.max?.let { max ->
                if (max.checked && max.limit != null) {
                    maxChooseCntText.text = "${max.limit}个"
                } else {
                    maxChooseCntText.text = "未设置"
                }
            }
        }
    }

    /**
     * The period counts as limited only when both times are present. If either is missing, both
     * are cleared, so a lone start or end time from the Intent is dropped.
     */
    private fun refreshTimeLimit() {
        val hasTime = !StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)
        if (hasTime) {
            isTimeLimited = true
            timeLimitContainer.visibility = View.VISIBLE
            registrationPeriodText.text = "限制"
            showStartTime()
            showEndTime()
        } else {
            isTimeLimited = false
            registrationPeriodText.text = "不限制"
            timeLimitContainer.visibility = View.GONE
            startTime = null
            endTime = null
        }
    }

    /**
     * Turns off change animations so the notifyDataSetChanged calls from the switch toggles redraw
     * without cross-fades, and adds drag-to-reorder (up and down only, no swipe).
     */
    private fun setupSortList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        sortItemsRecycler.layoutManager = layoutManager
        val animator = sortItemsRecycler.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
        elementCopy?.properties?.formRelevant?.voteSettings?.collations?.let { collations ->
            sortItemsAdapter = VoteSortItemsAdapter(R.layout.lp_item_vote_sort, collations)
            sortItemsRecycler.adapter = sortItemsAdapter
        }
        val callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val swipeFlags = 0
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            // Moves the item one step at a time so the others shift by one. Example: from 0 to 2
            // swaps (0,1) then (1,2); from 2 to 0 swaps (2,1) then (1,0). It works on
            // elementCopy's list, which the adapter also holds.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val collations = elementCopy?.properties?.formRelevant?.voteSettings?.collations ?: return true
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(collations, i, i + 1)
                    }
                } else {
                    var i = fromPosition
                    while (i >= toPosition + 1) {
                        Collections.swap(collations, i, i - 1)
                        i--
                    }
                }
                sortItemsAdapter?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(sortItemsRecycler)
    }

    /**
     * Picking "limited" only shows the time rows. Save then requires both times, while picking the
     * first entry clears them.
     */
    private fun showRegistrationPeriodSelector() {
        val options = arrayOf("不限制", "限制")
        val selectedIndex = if (isTimeLimited) 1 else 0
        val selector = BottomItemSelector.getInstance("", options, selectedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                if (index == 0) {
                    isTimeLimited = false
                    registrationPeriodText.text = "不限制"
                    timeLimitContainer.visibility = View.GONE
                    startTime = null
                    endTime = null
                } else {
                    isTimeLimited = true
                    timeLimitContainer.visibility = View.VISIBLE
                    registrationPeriodText.text = "限制"
                }
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Choosing single choice also clears both min and max limits, so no stale counts remain for a
     * later switch back.
     */
    private fun showChooseModeSelector() {
        val options = arrayOf("单选", "多选")
        val selectedIndex = if (element?.properties?.formRelevant?.voteSettings?.chooseModal == "multiple") 1 else 0
        val selector = BottomItemSelector.getInstance("", options, selectedIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                element?.properties?.formRelevant?.voteSettings?.chooseModal = if (index == 0) "single" else "multiple"
                if (index == 0) {
                    element?.properties?.formCheck?.let { formCheck ->
                        formCheck.min?.let {
                            it.checked = false
                            it.limit = null
                        }
                        formCheck.max?.let {
                            it.checked = false
                            it.limit = null
                        }
                    }
                }
                refreshChooseModeViews()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Index 1 stores arrayType "multiple" and 0 stores "single", which matches how arrayTypeIndex
     * is loaded. Each branch also rewrites one fixed cover asset name to its paired name on every
     * option, and the other branch maps it back.
     */
    private fun showVoteTypeSelector() {
        val options = arrayOf("横板", "竖版")
        val selector = BottomItemSelector.getInstance("", options, arrayTypeIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                arrayTypeIndex = index
                element?.properties?.formRelevant?.voteSettings?.arrayType = if (index == 1) "multiple" else "single"
                if (index == 0) {
                    element?.properties?.formRelevant?.voteSettings?.list?.forEach {
                        when (it.cover) {
                            "o_1df84v3vc2tpevfth41f5i1t4o.svg" -> it.cover = "o_1df84vcsv1bve111bat3efa1laj12.svg"
                        }
                    }
                } else {
                    element?.properties?.formRelevant?.voteSettings?.list?.forEach {
                        when (it.cover) {
                            "o_1df84vcsv1bve111bat3efa1laj12.svg" -> it.cover = "o_1df84v3vc2tpevfth41f5i1t4o.svg"
                        }
                    }
                }
                refreshVoteType()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Entry i means a minimum of i, and entry 0 means not set. Example: a bound of 4 gives five
     * entries: not set, then 1 to 4. A bound of 0 opens nothing.
     */
    private fun showMinChooseSelector() {
        val maxOption = getMaxChooseLimit()
        if (maxOption == 0) return
        val opts = Array(maxOption + 1) { "" }
        opts[0] = "未设置"
        for (i in 1..maxOption) opts[i] = "${i}个"
        var currentIndex = 0
        // A checked minimum preselects the entry with that number.
        element?.properties?.formCheck?.min?.let {
            if (it.checked && it.limit != null) {
                currentIndex = it.limit!!
            }
        }
        val selector = BottomItemSelector.getInstance("", opts, currentIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(idx: Int) {
                element?.properties?.formCheck?.min?.let {
                    if (idx == 0) {
                        it.checked = false
                        it.limit = null
                    } else {
                        it.checked = true
                        it.limit = idx
                    }
                }
                refreshChooseModeViews()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Maximum entries start at the larger of 2 and a checked minimum, and run up to the option
     * count. Example: 5 options with minimum 3 gives displayList [0, 3, 4, 5]. With fewer options
     * than the start value, nothing opens.
     */
    private fun showMaxChooseSelector() {
        val totalOptions = element?.properties?.formRelevant?.voteSettings?.list?.size ?: 0
        val minCount = element?.properties?.formCheck?.min?.let {
            if (it.checked && (it.limit ?: 0) > 2) it.limit ?: 2 else 2
        } ?: 2
        if (minCount > totalOptions) return

        val displayList = mutableListOf(0) // 0 means not set
        for (i in minCount..totalOptions) displayList.add(i)

        val opts = Array(displayList.size) { "" }
        opts[0] = "未设置"
        for (i in 1 until displayList.size) opts[i] = "${displayList[i]}个"

        val currentLimit = element?.properties?.formCheck?.max?.let {
            if (it.checked && it.limit != null) it.limit else 0
        } ?: 0
        // Maps the stored limit back to its entry; 0 (not set) is at index 0.
        val currentIndex = displayList.indexOf(currentLimit)

        val selector = BottomItemSelector.getInstance("", opts, currentIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(idx: Int) {
                element?.properties?.formCheck?.max?.let {
                    // displayList turns the picked entry into the actual count, because entries
                    // after 0 do not start at 1.
                    if (displayList[idx] == 0) {
                        it.checked = false
                        it.limit = null
                    } else {
                        it.checked = true
                        it.limit = displayList[idx]
                    }
                }
                refreshChooseModeViews()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Formats the millisecond string to minute precision for display.
     */
    private fun showStartTime() {
        startTime?.let { startTimeText.text = DateUtils.formatDateMinute(it.toLong()) }
    }

    private fun showEndTime() {
        endTime?.let { endTimeText.text = DateUtils.formatDateMinute(it.toLong()) }
    }

    /**
     * An empty colour from the callback is ignored. The new value is only kept in the field and
     * swatch, and goes to EditorState on save.
     */
    private fun showStyleColorPicker() {
        val selector = BottomColorSelector.getInstance("选择颜色", styleColor, false)
        selector.setColorSelectedCallback { color ->
            if (!StringUtils.isEmpty(color)) {
                styleColor = color
                (styleBgColorImage.background as GradientDrawable).setColor(ColorUtils.parseColor(styleColor))
            }
        }
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showRegistrationColorPicker() {
        val selector = BottomColorSelector.getInstance("选择颜色", registrationColor, false)
        selector.setColorSelectedCallback { color ->
            if (!StringUtils.isEmpty(color)) {
                registrationColor = color
                (registrationBgColorImage.background as GradientDrawable).setColor(ColorUtils.parseColor(registrationColor))
            }
        }
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * The entry index is stored directly as registrationLimit, so entry n means n times per person
     * and 0 means no limit.
     */
    private fun showRegistrationTimesSelector() {
        val options = arrayOf(
            "不限制",
            "每人1次",
            "每人2次",
            "每人3次",
            "每人4次",
            "每人5次"
        )
        val selector = BottomItemSelector.getInstance("", options, registrationLimit)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                registrationLimit = index
                refreshRegistrationTimes()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Preselects the current end time, or 0 when unset. Earliest allowed is the start time when
     * set, otherwise the current time.
     */
    private fun showEndTimePicker() {
        val selectedMillis = if (!StringUtils.isEmpty(endTime)) endTime!!.toLong() else 0L
        val picker = BottomDateTimeSelector.getInstance("", selectedMillis)
        if (!StringUtils.isEmpty(startTime)) {
            picker.setStartTimeLimit(startTime!!.toLong())
        } else {
            picker.setStartTimeLimit(System.currentTimeMillis())
        }
        picker.setOnDateTimeSelectedListener { date ->
            endTime = date.toString()
            showEndTime()
        }
        picker.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * Preselects the current start time, or now when unset. Latest allowed is the end time when
     * set.
     */
    private fun showStartTimePicker() {
        var initialTime = System.currentTimeMillis()
        if (!StringUtils.isEmpty(startTime)) {
            initialTime = startTime!!.toLong()
        }
        val picker = BottomDateTimeSelector.getInstance("", initialTime)
        if (!StringUtils.isEmpty(endTime)) {
            picker.setEndTimeLimit(endTime!!.toLong())
        }
        picker.setOnDateTimeSelectedListener { date ->
            startTime = date.toString()
            showStartTime()
        }
        picker.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    private fun showConfirmDialog() {
        val dialogFragment = EqxiuCommonDialog()
        val viewBinder = ConfirmViewBinder()
        dialogFragment.setViewBinder(viewBinder)
        dialogFragment.setButtonListener(ConfirmButtonListener())
        dialogFragment.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    private fun showTipDialog(title: String, content: String) {
        val dialogFragment = EqxiuCommonDialog()
        val viewBinder = TipViewBinder(title, content)
        dialogFragment.setViewBinder(viewBinder)
        dialogFragment.setButtonListener(TipButtonListener())
        dialogFragment.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_form_video_vote_editor
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Fast repeated clicks are dropped before any branch runs. Most branches that open a selector
     * hide the keyboard first so the bottom sheet is not covered.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_hint_question -> showConfirmDialog()
            R.id.ll_sponsor_hint_parent -> {
                AddSponsorTipDialogFragment().show(supportFragmentManager, "AddSponsorTipDialogFragment")
            }
            R.id.tv_type -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                showVoteTypeSelector()
            }
            R.id.tv_option_cnt -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                openOptionEditor()
            }
            R.id.tv_choose_mode -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                showChooseModeSelector()
            }
            R.id.tv_min_choose_cnt -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                showMinChooseSelector()
            }
            R.id.tv_max_choose_cnt -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                showMaxChooseSelector()
            }
            R.id.rl_style_bg_color_parent -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                showStyleColorPicker()
            }
            R.id.rl_subtract -> decreaseInitialTimes()
            R.id.rl_add_times -> increaseInitialTimes()
            R.id.rl_registration_color_parent -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                showRegistrationColorPicker()
            }
            R.id.tv_registration_times -> {
                KeyboardUtils.hideKeyboard(this@FormVideoVoteEditorActivity, nameEdit)
                showRegistrationTimesSelector()
            }
            // These three branches open their selectors without hiding the keyboard first.
            R.id.tv_registration_period -> showRegistrationPeriodSelector()
            R.id.tv_start_time -> showStartTimePicker()
            R.id.tv_end_time -> showEndTimePicker()
            else -> {
            }
        }
    }
}
