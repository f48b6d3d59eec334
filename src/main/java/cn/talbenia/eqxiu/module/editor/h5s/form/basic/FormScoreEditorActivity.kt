/*
 * Edits the settings of one rating question in a form, passed in as an ElementBean under the
 * intent extra "element_bean", and sends the edited bean back as the activity result. initData
 * copies the bean's formRelevant.scoreSettings, title, description and required flag into the
 * views and into the pending fields scoreLevel, baseNum, type, scoreColor and scoreBgColor.
 * Pickers, the color selector and the four style buttons change only those pending fields and
 * their labels. The right title-bar button checks the inputs, writes the pending fields into the
 * bean, creating any missing levels of properties, formRelevant, title and scoreSettings, and then
 * finishes. The required toggle is the only control that changes the bean at once instead of at
 * save time.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import res.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.showToast

/**
 * 评分题属性页
 */
class FormScoreEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * Every view field is lateinit and bound in initViews, so reading one before initViews has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var titleBar: TitleBar
    private lateinit var tvScoreTitleContent: EditText
    private lateinit var etLowerOptionsContent: EditText
    private lateinit var etHighOptionsContent: EditText
    private lateinit var llScoreLevel: View
    private lateinit var llScoreSetting: View

    private lateinit var tvScoreSetTip: TextView
    private lateinit var rlStyleColorParent: View
    private lateinit var rlStyleBgcolorParent: View

    private lateinit var ivScoreHeart: ImageView
    private lateinit var ivScoreStar: ImageView
    private lateinit var ivScoreGesture: ImageView
    private lateinit var ivScoreNum: ImageView
    private lateinit var ivScoreMustFillCheckbox: ImageView
    private lateinit var tvScoreLevel: TextView
    private lateinit var tvScoreSetting: TextView
    private lateinit var ivCircleStyleColor: ImageView
    private lateinit var ivCircleStyleBgcolor: ImageView

    private lateinit var ivHintQuestion: ImageView
    private lateinit var etHint: EditText


    /**
     * The bean being edited, or null when the extra is missing; saving and cancelling both do
     * nothing while it is null.
     */
    var elementBean: ElementBean? = null
        private set
    /**
     * Hex colors chosen for the rating marks and their background; they stay null until the bean
     * or the color selector supplies one, and null is what gets saved in that case.
     */
    private var scoreColor: String? = null
    private var scoreBgColor: String? = null
    /**
     * Pending level count, default 5; the level picker sets it to 2 through 10.
     */
    private var scoreLevel = 5
    /**
     * Pending step as a string; "0" is shown as 不计分, and any other value v is shown as "v的倍数",
     * e.g. "5" becomes "5的倍数".
     */
    private var baseNum = "1"
    /**
     * Pending style key; each apply…Style method sets it to one of four keys, and initData loads
     * it from the bean.
     */
    private var type = "eqf-star-l"


    override fun getLayoutId(): Int {
        return LayoutIds.lp_activity_score_editor
    }

    /**
     * Fills the lateinit views, so it must run after initViews. Each setting is copied only when
     * the bean has a value for it, so the defaults of the pending fields stay in place for a new
     * question.
     */
    override fun initData(bundle: Bundle?) {
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?
        if (elementBean != null) {
            elementBean?.properties.let { properties ->
                properties?.formRelevant?.scoreSettings?.let { scoreSettings ->
                    if (!StringUtils.isEmpty("${scoreSettings.scoreLevel}")) {
                        // The level is kept as a number for saving and shown as "N级", e.g. 7
                        // becomes "7级", which is also the label showScoreLevelPicker looks for.
                        scoreLevel = scoreSettings.scoreLevel!!
                        tvScoreLevel.text =
                            "${scoreSettings.scoreLevel}级"
                    }
                    if (!StringUtils.isEmpty(scoreSettings.baseNum)) {
                        baseNum = scoreSettings.baseNum
                        // These labels must match the texts in showScoreSettingPicker, which finds
                        // its preselected row by comparing the label text.
                        if (scoreSettings.baseNum == "0") {
                            tvScoreSetting.text = "不计分"
                        } else {
                            tvScoreSetting.text = "${scoreSettings.baseNum}的倍数"
                        }
                    }
                    if (!StringUtils.isEmpty(scoreSettings.minValue)) {
                        etLowerOptionsContent.setText(scoreSettings.minValue, TextView.BufferType.EDITABLE)
                    }
                    if (!StringUtils.isEmpty(scoreSettings.maxValue)) {
                        etHighOptionsContent.setText(scoreSettings.maxValue, TextView.BufferType.EDITABLE)
                    }
                    if (!StringUtils.isEmpty(scoreSettings.color)) {
                        // The cast needs the circle's background to be a GradientDrawable;
                        // setColor then tints it with the parsed color, so the swatch shows the
                        // stored color.
                        val gradientDrawable = ivCircleStyleColor.background as GradientDrawable
                        val color = ColorUtils.parseColor(scoreSettings.color)
                        scoreColor = scoreSettings.color
                        gradientDrawable.setColor(color)
                    }
                    if (!StringUtils.isEmpty(scoreSettings.bgColor)) {
                        val gradientDrawable = ivCircleStyleBgcolor.background as GradientDrawable
                        val color = ColorUtils.parseColor(scoreSettings.bgColor)  //根据返回的颜色生成
                        scoreBgColor = scoreSettings.bgColor
                        gradientDrawable.setColor(color)
                    }
                    if (!StringUtils.isEmpty(scoreSettings.type)) {
                        type = scoreSettings.type
                        // A stored type outside these four keys is still kept in type and saved
                        // again, but no style button is highlighted for it.
                        when (type) {
                            "eqf-star-l" -> {
                                applyStarStyle()
                            }
                            "eqf-heart-l" -> {
                                applyHeartStyle()
                            }
                            "eqf-zan-l" -> {
                                applyZanStyle()
                            }
                            "eqf-score-scale" -> {
                                applyScoreScaleStyle()
                            }
                        }
                    }
                }

                properties?.required?.let {
                    if (it) ivScoreMustFillCheckbox.setImageResource(DrawableRes.switch_on_o) else ivScoreMustFillCheckbox.setImageResource(
                        DrawableRes.switch_off_o
                    )
                }
                properties?.formRelevant?.title?.let { title ->
                    if (!StringUtils.isEmpty(title.content)) {
                        tvScoreTitleContent.setText(StringUtils.trimToEmpty(title.content), TextView.BufferType.EDITABLE)
                        // Puts the cursor after the loaded title text so the user types at its
                        // end.
                        tvScoreTitleContent.text?.let { tvScoreTitleContent.setSelection(tvScoreTitleContent.text.length) }
                    }
                }
            }


            // The click handler reads isSelected as the current required state, so it has to match
            // the bean before the user taps the switch.
            ivScoreMustFillCheckbox.isSelected = elementBean!!.properties?.required == true
            elementBean!!.properties?.formRelevant?.des?.content?.let {
                if (!StringUtils.isEmpty(it)) {
                    // The description is loaded only when it is non-empty, so etHint keeps its
                    // layout hint for a blank description.
                    etHint.setText(it)
                    etHint.setSelection(etHint.text.length)
                }
            }

        }

    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById<TitleBar>(ViewIds.title_bar)
        tvScoreTitleContent = findViewById<EditText>(ViewIds.tv_score_title_content)
        llScoreLevel = findViewById<View>(ViewIds.ll_score_level)
        llScoreSetting = findViewById<View>(ViewIds.ll_score_setting)

        tvScoreSetTip = findViewById<TextView>(ViewIds.tv_score_set_tip)
        rlStyleColorParent = findViewById<View>(ViewIds.rl_style_color_parent)
        rlStyleBgcolorParent = findViewById<View>(ViewIds.rl_style_bgcolor_parent)

        ivScoreHeart = findViewById<ImageView>(ViewIds.iv_score_heart)
        ivScoreStar = findViewById<ImageView>(ViewIds.iv_score_star)
        ivScoreGesture = findViewById<ImageView>(ViewIds.iv_score_gesture)
        ivScoreNum = findViewById<ImageView>(ViewIds.iv_score_num)
        ivScoreMustFillCheckbox = findViewById<ImageView>(ViewIds.iv_score_must_fill_checkbox)
        etLowerOptionsContent = findViewById<EditText>(ViewIds.et_lower_options_content)
        etHighOptionsContent = findViewById<EditText>(ViewIds.et_high_options_content)
        tvScoreLevel = findViewById<TextView>(ViewIds.tv_score_level)
        tvScoreSetting = findViewById<TextView>(ViewIds.tv_score_setting)
        ivCircleStyleColor = findViewById<ImageView>(ViewIds.iv_circle_style_color)
        ivCircleStyleBgcolor = findViewById<ImageView>(ViewIds.iv_circle_style_bgcolor)

        ivHintQuestion = findViewById<ImageView>(ViewIds.iv_hint_question)
        etHint = findViewById<EditText>(ViewIds.et_hint)

    }

    override fun setListener() {
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        // Caps the title at 100 through MaxLengthInputFilter; this replaces any filters set in the
        // layout.
        tvScoreTitleContent.filters = arrayOf(MaxLengthInputFilter(100))
        tvScoreTitleContent.setOnClickListener(this)

        llScoreLevel.setOnClickListener(this)
        llScoreSetting.setOnClickListener(this)

        tvScoreSetTip.setOnClickListener(this)
        rlStyleColorParent.setOnClickListener(this)
        rlStyleBgcolorParent.setOnClickListener(this)

        ivScoreHeart.setOnClickListener(this)

        ivScoreStar.setOnClickListener(this)
        ivScoreGesture.setOnClickListener(this)
        ivScoreNum.setOnClickListener(this)

        ivScoreMustFillCheckbox.setOnClickListener(this)
        ivHintQuestion.setOnClickListener(this)

        // Returns true, so the Enter key is reported as handled, only for a real key event whose
        // code is Enter; IME actions that arrive with a null event are not handled here.
        tvScoreTitleContent.setOnEditorActionListener { view, actionId, event ->
            event != null && isEnterKey(view, actionId, event)
        }

        // The low and high end labels are limited to 10 through the same filter.
        etLowerOptionsContent.filters = arrayOf(MaxLengthInputFilter(10))
        etHighOptionsContent.filters = arrayOf(MaxLengthInputFilter(10))

    }

    /**
     * Routes every click registered in setListener; the title bar's back and right buttons are
     * matched by the ids ib_back and ib_right.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.ib_back -> {
                // Cancel only finishes when a bean was loaded; changes already made, such as the
                // required flag, go back only through the OK result.
                elementBean?.let {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            ViewIds.iv_hint_question -> {
                showLeaveDialog()
            }
            ViewIds.ib_right -> {
                // Checks run in order: title first, then the low label, then the high label, and
                // only the first empty field is reported.
                val s_score_title = tvScoreTitleContent.text.toString()
                val s_level_lower = etLowerOptionsContent.text.toString()
                val s_level_high = etHighOptionsContent.text.toString()
                when {
                    !StringUtils.isEmpty(s_score_title) -> {
                        when {
                            StringUtils.isEmpty(s_level_lower) -> showToast(this@FormScoreEditorActivity, "低级选项不能为空")
                            StringUtils.isEmpty(s_level_high) -> showToast(this@FormScoreEditorActivity, "高级选项不能为空")
                            else -> {
                                // Missing levels of properties → formRelevant →
                                // title/scoreSettings are created before writing. The title and
                                // the score settings are written on every path.
                                elementBean?.let {
                                    if (elementBean!!.properties != null) {
                                        if (elementBean!!.properties!!.formRelevant != null) {
                                            if (elementBean!!.properties!!.formRelevant!!.title != null) {
                                                elementBean!!.properties!!.formRelevant!!.title!!.content = s_score_title
                                            } else {
                                                val relevantBean = FormRelevant.RelevantBean()
                                                elementBean!!.properties!!.formRelevant!!.title = relevantBean
                                                elementBean!!.properties!!.formRelevant!!.title!!.content = s_score_title
                                            }
                                            if (elementBean!!.properties!!.formRelevant!!.scoreSettings != null) {
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.scoreLevel = scoreLevel
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.baseNum = baseNum
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.maxValue = s_level_high
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.minValue = s_level_lower
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.type = type
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.color = scoreColor
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.bgColor = scoreBgColor
                                            } else {
                                                val scoreSettingBean = FormRelevant.ScoreSettingBean()

                                                elementBean!!.properties!!.formRelevant!!.scoreSettings = scoreSettingBean
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.baseNum = baseNum
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.scoreLevel = scoreLevel
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.maxValue = s_level_high
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.minValue = s_level_lower
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.type = type
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.color = scoreColor
                                                elementBean!!.properties!!.formRelevant!!.scoreSettings!!.bgColor = scoreBgColor
                                            }
                                        } else {
                                            // With no formRelevant, the settings come from
                                            // newScoreSettings, which reads the same pending
                                            // fields as the in-place branch above, so both paths
                                            // save the same values.
                                            val formRelevant = FormRelevant()
                                            val relevantBean = FormRelevant.RelevantBean()
                                            formRelevant.title = relevantBean
                                            formRelevant.scoreSettings = newScoreSettings(s_level_lower, s_level_high)
                                            elementBean!!.properties!!.formRelevant = formRelevant
                                            elementBean!!.properties!!.formRelevant!!.title!!.content = s_score_title
                                        }

                                    } else {
                                        // With no properties at all, the whole chain is created
                                        // here; the required flag is left as PropertiesBean sets
                                        // it by default.
                                        val properties = PropertiesBean()
                                        val formRelevant = FormRelevant()
                                        val relevantBean = FormRelevant.RelevantBean()
                                        properties.formRelevant = formRelevant
                                        properties.formRelevant!!.title = relevantBean
                                        properties.formRelevant!!.scoreSettings = newScoreSettings(s_level_lower, s_level_high)
                                        elementBean!!.properties = properties
                                        elementBean!!.properties!!.formRelevant!!.title!!.content = s_score_title
                                    }

                                    // Runs after the branches above so that properties and
                                    // formRelevant exist; saveDescription uses safe calls and
                                    // would store nothing without them.
                                    saveDescription()

                                    val intent = Intent()
                                    // The edited bean goes back under the same key initData reads,
                                    // so the caller can read it the same way it passed it in.
                                    intent.putExtra("element_bean", elementBean)
                                    setResult(Activity.RESULT_OK, intent)

                                    finish()
                                }

                            }
                        }
                    }
                    else -> {
                        showToast(this@FormScoreEditorActivity, "名称不能为空")
                    }
                }

            }
            ViewIds.ll_score_level -> {
                showScoreLevelPicker()
            }
            ViewIds.ll_score_setting -> {
                showScoreSettingPicker()
            }
            ViewIds.tv_score_set_tip -> {
                showTipDialog()
            }
            ViewIds.rl_style_color_parent -> {
                showChangeColorSelector(1)
            }
            ViewIds.rl_style_bgcolor_parent -> {
                showChangeColorSelector(2)
            }
            ViewIds.iv_score_heart -> {
                applyHeartStyle()
            }
            ViewIds.iv_score_star -> {
                applyStarStyle()
            }
            ViewIds.iv_score_gesture -> {
                applyZanStyle()
            }
            ViewIds.iv_score_num -> {
                applyScoreScaleStyle()
            }
            ViewIds.iv_score_must_fill_checkbox -> {
                // The switch writes required into the bean at once, creating properties if they
                // are missing, and then flips both isSelected and the icon so the next tap sees
                // the new state.
                elementBean?.let {
                    if (ivScoreMustFillCheckbox.isSelected) {
                        if (elementBean!!.properties == null) {
                            val properties = PropertiesBean()
                            properties.required = false
                            elementBean!!.properties = properties
                        } else {
                            elementBean!!.properties!!.required = false
                        }
                        ivScoreMustFillCheckbox.isSelected = false
                        ivScoreMustFillCheckbox.setImageResource(DrawableRes.switch_off_o)
                    } else {
                        if (elementBean!!.properties == null) {
                            val properties = PropertiesBean()
                            properties.required = true
                            elementBean!!.properties = properties
                        } else {
                            elementBean!!.properties!!.required = true
                        }
                        ivScoreMustFillCheckbox.isSelected = true
                        ivScoreMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
                    }
                }
            }
        }
    }

    /**
     * Shows the shared dialog with the tip binder and a button listener that is given the dialog
     * instance, using the dialog's shared fragment tag.
     */
    private fun showTipDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(TipDialogButtonListener(dialog))
        dialog.setViewBinder(TipDialogViewBinder())
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Stores etHint's text as formRelevant.des.content, even when it is empty. The default css is
     * added only when des has no css, so styling already in the bean is kept, while display is set
     * to "block" on every save.
     */
    private fun saveDescription() {
        val desc = etHint.text.toString()
        if (elementBean?.properties?.formRelevant?.des == null) {
            elementBean?.properties?.formRelevant?.des = FormRelevant.RelevantBean()
        }
        if (elementBean?.properties?.formRelevant?.des?.css == null) {
            elementBean?.properties?.formRelevant?.des?.css = CssBean()
            elementBean?.properties?.formRelevant?.des?.css?.color = "#666666"
            elementBean?.properties?.formRelevant?.des?.css?.fontSize = "12"
            elementBean?.properties?.formRelevant?.des?.css?.fontWeight = "normal"
            elementBean?.properties?.formRelevant?.des?.css?.height = 25
            elementBean?.properties?.formRelevant?.des?.css?.lineHeight = "1.4"
            elementBean?.properties?.formRelevant?.des?.css?.paddingBottom = "8px"
            elementBean?.properties?.formRelevant?.des?.css?.textAlign = "left"
        }
        elementBean?.properties?.formRelevant?.des?.css?.display = "block"
        elementBean?.properties?.formRelevant?.des?.content = desc
    }

    /**
     * Opened by the hint question icon; it pairs the shared dialog with the leave binder and
     * button listener.
     */
    private fun showLeaveDialog() {
        val commonDialog = EqxiuCommonDialog()
        commonDialog.setViewBinder(LeaveDialogViewBinder())
        commonDialog.setButtonListener(LeaveDialogButtonListener())
        commonDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * A value of 1 edits the mark color and any other value edits the background color. The
     * selector is preset to the color stored in the bean's scoreSettings, not to the pending
     * field.
     */
    private fun showChangeColorSelector(value: Int) {
        var myColor: String? = null
        if (value ==1) {
            myColor = elementBean?.properties?.formRelevant?.scoreSettings?.color
        }else{
            myColor = elementBean?.properties?.formRelevant?.scoreSettings?.bgColor
        }
        val selector = BottomColorSelector.getInstance("选择颜色", myColor, false)
        selector.setColorSelectedCallback(object : (String) -> Unit {
            fun onColorSelect(components: FloatArray) {

            }

            // Called with the chosen hex; it saves the hex in the matching pending field and tints
            // that swatch's GradientDrawable background, the same way initData does.
            override fun invoke(colorHex: String) {

                colorHex?.let {
                    it.let {
                        if (value == 1) {
                            scoreColor = it
                            ivCircleStyleColor.drawable.mutate()
                            val gradientDrawable = ivCircleStyleColor.background as GradientDrawable
                            val color = ColorUtils.parseColor(scoreColor)  //根据返回的颜色生成
                            gradientDrawable.setColor(color)
                        } else {
                            scoreBgColor = it
                            ivCircleStyleBgcolor.drawable.mutate()
                            val gradientDrawable = ivCircleStyleBgcolor.background as GradientDrawable
                            val color = ColorUtils.parseColor(scoreBgColor)  //根据返回的颜色生成
                            gradientDrawable.setColor(color)
                        }
                    }
                }
            }

            fun onCanceled() {}

        })
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * texts and values line up by index, e.g. "5的倍数" is index 3 and maps to "5". The current label
     * picks the preselected row, and an unmatched label selects index 1, "1的倍数".
     */
    private fun showScoreSettingPicker() {
        val texts = arrayOf("不计分", "1的倍数", "2的倍数", "5的倍数", "10的倍数")
        val values = arrayOf("0", "1", "2", "5", "10")
        val value = when (tvScoreSetting.text) {
            "不计分" -> 0
            "1的倍数" -> 1
            "2的倍数" -> 2
            "5的倍数" -> 3
            "10的倍数" -> 4
            else -> 1
        }
        val selector = BottomItemSelector.getInstance("分数设置", texts, value)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                setBaseNum(values[position])
                tvScoreSetting.text = texts[position]
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Row index is the level minus 2, e.g. "5级" is row 3. An unmatched label preselects row 4,
     * "6级"; picking row p stores level p + 2.
     */
    private fun showScoreLevelPicker() {
        val texts = arrayOf("2级", "3级", "4级", "5级", "6级", "7级", "8级", "9级", "10级")

        val value = when (tvScoreLevel.text) {
            "2级" -> 0
            "3级" -> 1
            "4级" -> 2
            "5级" -> 3
            "6级" -> 4
            "7级" -> 5
            "8级" -> 6
            "9级" -> 7
            "10级" -> 8
            else -> 4
        }
        val selector = BottomItemSelector.getInstance("评级分数", texts, value)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                setScoreLevel2(position + 2)
                tvScoreLevel.text = texts[position]
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Changes only the pending level; the bean gets it when the right button saves.
     */
    fun setScoreLevel2(scoreLevel: Int) {
        this.scoreLevel = scoreLevel
    }

    /**
     * Changes only the pending step string, which is expected to be one of the values listed in
     * showScoreSettingPicker.
     */
    fun setBaseNum(baseNum: String) {
        this.baseNum = baseNum
    }

    /**
     * Builds a new settings bean from every pending field, with the two end labels passed in from
     * the inputs; used when formRelevant itself has to be created.
     */
    private fun newScoreSettings(minValue: String, maxValue: String): FormRelevant.ScoreSettingBean {
        val bean = FormRelevant.ScoreSettingBean()
        bean.scoreLevel = scoreLevel
        bean.baseNum = baseNum
        bean.maxValue = maxValue
        bean.minValue = minValue
        bean.type = type
        bean.color = scoreColor
        bean.bgColor = scoreBgColor
        return bean
    }

    /**
     * Each style method sets all four buttons: the chosen one gets its selected background segment
     * and icon, the rest get normal ones, and then type is set. A new style would have to update
     * every one of these methods.
     */
    private fun applyStarStyle() {
        ivScoreStar.setBackgroundResource(DrawableRes.ic_lp_score_left_selected)
        ivScoreHeart.setBackgroundResource(DrawableRes.ic_lp_score_middle_normal)
        ivScoreGesture.setBackgroundResource(DrawableRes.ic_lp_score_middle_normal)
        ivScoreNum.setBackgroundResource(DrawableRes.ic_lp_score_right_normal)

        ivScoreStar.setImageResource(DrawableRes.ic_form_score_edit_star_selected)
        ivScoreHeart.setImageResource(DrawableRes.ic_form_score_heart)
        ivScoreGesture.setImageResource(DrawableRes.ic_form_score_gesture)
        ivScoreNum.setImageResource(DrawableRes.ic_form_score_edit_num)
        type = "eqf-star-l"
    }

    private fun applyHeartStyle() {
        ivScoreStar.setBackgroundResource(DrawableRes.ic_lp_score_left_normal)
        ivScoreHeart.setBackgroundResource(DrawableRes.ic_lp_score_middle_selected)
        ivScoreGesture.setBackgroundResource(DrawableRes.ic_lp_score_middle_normal)
        ivScoreNum.setBackgroundResource(DrawableRes.ic_lp_score_right_normal)
        ivScoreStar.setImageResource(DrawableRes.ic_form_score_star)
        ivScoreHeart.setImageResource(DrawableRes.ic_form_score_edit_heart_selected)
        ivScoreGesture.setImageResource(DrawableRes.ic_form_score_gesture)
        ivScoreNum.setImageResource(DrawableRes.ic_form_score_edit_num)
        type = "eqf-heart-l"
    }

    /**
     * The gesture button stands for the "eqf-zan-l" type.
     */
    private fun applyZanStyle() {
        ivScoreStar.setBackgroundResource(DrawableRes.ic_lp_score_left_normal)
        ivScoreHeart.setBackgroundResource(DrawableRes.ic_lp_score_middle_normal)
        ivScoreGesture.setBackgroundResource(DrawableRes.ic_lp_score_middle_selected)
        ivScoreNum.setBackgroundResource(DrawableRes.ic_lp_score_right_normal)

        ivScoreStar.setImageResource(DrawableRes.ic_form_score_star)
        ivScoreHeart.setImageResource(DrawableRes.ic_form_score_heart)
        ivScoreGesture.setImageResource(DrawableRes.ic_form_score_edit_gesture_selected)
        ivScoreNum.setImageResource(DrawableRes.ic_form_score_edit_num)
        type = "eqf-zan-l"
    }

    /**
     * The numeric button stands for the "eqf-score-scale" type and uses the right-hand segment
     * background.
     */
    private fun applyScoreScaleStyle() {

        ivScoreStar.setBackgroundResource(DrawableRes.ic_lp_score_left_normal)
        ivScoreHeart.setBackgroundResource(DrawableRes.ic_lp_score_middle_normal)
        ivScoreGesture.setBackgroundResource(DrawableRes.ic_lp_score_middle_normal)
        ivScoreNum.setBackgroundResource(DrawableRes.ic_lp_score_right_selected)

        ivScoreStar.setImageResource(DrawableRes.ic_form_score_star)
        ivScoreHeart.setImageResource(DrawableRes.ic_form_score_heart)
        ivScoreGesture.setImageResource(DrawableRes.ic_form_score_gesture)
        ivScoreNum.setImageResource(DrawableRes.ic_form_score_edit_num_selected)
        type = "eqf-score-scale"
    }

    companion object {
        /**
         * Checks only the key code, so both the down and the up event of the Enter key match.
         */
        private fun isEnterKey(v: TextView, actionId: Int, event: KeyEvent): Boolean {
            return event.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * No presenter is created; all of the editing logic stays in this activity.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null
}
