/*
 * Renders an editor preview of a score (rating) form element: a title, an optional hint, low and
 * high end labels, and a row of score icons tinted and sized from the element's properties.
 * setViewData reads the ElementBean and applies text, colors, icon count and icon images. It then
 * posts updateHeight, which runs on a later pass and writes the computed title, hint and total
 * heights back into the bean's css objects. All view fields are lateinit and bound in
 * onViewInflated, so that must run before setViewData.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.widget.DrawTextImageView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds

import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * Holds eleven score icons: nine numbered slots shown according to the level, scoreTen as the last
 * icon for picture types, and scoreTen0 as the last icon for the numeric scale type.
 */
class ScoreFormWidget : FormWidget {
    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var lowLevelTitle: TextView
    lateinit var highLevelTitle: TextView
    lateinit var scoreFirst: DrawTextImageView
    lateinit var scoreSecond: DrawTextImageView
    lateinit var scoreThree: DrawTextImageView
    lateinit var scoreFour: DrawTextImageView
    lateinit var scoreFive: DrawTextImageView
    lateinit var scoreSix: DrawTextImageView
    lateinit var scoreSeven: DrawTextImageView
    lateinit var scoreEight: DrawTextImageView
    lateinit var scoreNigh: DrawTextImageView
    lateinit var scoreTen: DrawTextImageView
    lateinit var scoreTen0: DrawTextImageView
    lateinit var titleParent: LinearLayout
    lateinit var scoreParent: LinearLayout
    /**
     * Level number as text, assigned in setViewData just before setVisibilityMode reads it as the
     * last label on the numeric scale; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scoreLevel: String

    constructor(context: Context, elementBean: ElementBean?, pageId: String?) : super(context, elementBean, pageId)

    override fun getContentView(): View {
        return ViewUtils.inflate(LayoutIds.lp_widget_score_form)
    }

    /**
     * Binds every lateinit field to its view in the inflated layout; a view missing from the
     * layout would surface as a failure when it is first used.
     */
    override fun onViewInflated(root: View) {
        super.onViewInflated(root)
        tvTitle = root.findViewById(ViewIds.tv_title)
        tvHint = root.findViewById(ViewIds.tv_hint)
        lowLevelTitle = root.findViewById(ViewIds.tv_low_level_title)
        highLevelTitle = root.findViewById(ViewIds.tv_high_level_title)
        scoreFirst = root.findViewById(ViewIds.iv_score_first)
        scoreSecond = root.findViewById(ViewIds.iv_score_second)
        scoreThree = root.findViewById(ViewIds.iv_score_three)
        scoreFour = root.findViewById(ViewIds.iv_score_four)
        scoreFive = root.findViewById(ViewIds.iv_score_five)
        scoreSix = root.findViewById(ViewIds.iv_score_six)
        scoreSeven = root.findViewById(ViewIds.iv_score_seven)
        scoreEight = root.findViewById(ViewIds.iv_score_eight)
        scoreNigh = root.findViewById(ViewIds.iv_score_nigh)
        scoreTen = root.findViewById(ViewIds.iv_score_ten)
        scoreTen0 = root.findViewById(ViewIds.iv_score_ten0)
        titleParent = root.findViewById(ViewIds.ll_title_parent)
        scoreParent = root.findViewById(ViewIds.ll_score_parent)
    }

    /**
     * Applies the bean's properties in a fixed order: title, hint, end labels, colors, icon count,
     * icon images. Any missing property leaves the matching views as they were.
     */
    override fun setViewData(elementBean: ElementBean) {
        // Set title
        elementBean.properties?.formRelevant?.title?.let { title ->
            tvTitle.setText(StringUtils.toDisplayText(title.content))
            title.css?.let { css ->
                tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                // The font size is scaled by FormInfoConverter and applied in raw pixels
                // (COMPLEX_UNIT_PX), so Android adds no density scaling on top.
                val textSizePx = FormInfoConverter.scaleToWidth(css.fontSize)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            }
        }

        // Set hint
        elementBean.properties?.formRelevant?.des?.let { hint ->
            tvHint.setText(StringUtils.toDisplayText(hint.content))
            hint.css?.let { css ->
                tvHint.setTextColor(ColorUtils.parseColor(css.color))
                val textSizePx = FormInfoConverter.scaleToWidth(css.fontSize)
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            }
        }

        // hide hint if no content
        val hintContent = elementBean.properties?.formRelevant?.des?.content
        // Visibility depends only on the hint text being non-empty, so a hint with styling but no
        // content is hidden. Its text is set again here even when the css block above was skipped.
        if (!StringUtils.isEmpty(hintContent)) {
            tvHint.visibility = View.VISIBLE
            tvHint.setText(StringUtils.toDisplayText(hintContent))
        } else {
            tvHint.visibility = View.GONE
        }

        // score settings
        elementBean.properties?.formRelevant?.scoreSettings?.let { scoreSettings ->
            if (!StringUtils.isEmpty(scoreSettings.maxValue)) {
                // The end labels change only when a value is given; an empty value keeps whatever
                // text the label already shows.
                highLevelTitle.setText(scoreSettings.maxValue)
            }
            if (!StringUtils.isEmpty(scoreSettings.minValue)) {
                lowLevelTitle.setText(scoreSettings.minValue)
            }
            if (!StringUtils.isEmpty(scoreSettings.color)) {
                val color = ColorUtils.parseColor(scoreSettings.color)
                // The tint also goes to scoreTen0, so the numeric-scale last icon matches the
                // others.
                scoreFirst.setColorFilter(color)
                scoreSecond.setColorFilter(color)
                scoreThree.setColorFilter(color)
                scoreFour.setColorFilter(color)
                scoreFive.setColorFilter(color)
                scoreSix.setColorFilter(color)
                scoreSeven.setColorFilter(color)
                scoreEight.setColorFilter(color)
                scoreNigh.setColorFilter(color)
                scoreTen.setColorFilter(color)
                scoreTen0.setColorFilter(color)
            }
            if (!StringUtils.isEmpty(scoreSettings.bgColor)) {
                val bgColor = ColorUtils.parseColor(scoreSettings.bgColor)
                titleParent.setBackgroundColor(bgColor)
                scoreParent.setBackgroundColor(bgColor)
            }
            if (!StringUtils.isEmpty(scoreSettings.scoreLevel.toString())) {
                // The level must be assigned to scoreLevel before setVisibilityMode, which reads
                // it. Levels outside 2..10 match no branch, leaving icon visibility as it was.
                val level = scoreSettings.scoreLevel
                scoreLevel = level.toString()
                val isCommonUseScoreType = "eqf-score-scale" == scoreSettings.type
                when (level) {
                    // Level n shows the first n-1 slots plus the last icon. For level 5: slots one
                    // to four plus the last, five icons in all. Level 10 shows all nine slots plus
                    // the last.
                    2 -> setVisibilityMode(
                        View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    3 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    4 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    5 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    6 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    7 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.GONE, View.GONE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    8 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    9 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, isCommonUseScoreType
                    )
                    10 -> setVisibilityMode(
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, isCommonUseScoreType
                    )
                }
            }
            // Chooses the drawable pair by type after visibility has been set. An unrecognised
            // type keeps the current images.
            if (!StringUtils.isEmpty(scoreSettings.type)) {
                when (scoreSettings.type) {
                    "eqf-score-scale" -> {
                        setScoreImages(DrawableRes.ic_form_score_num_selected, DrawableRes.ic_form_score_num)
                    }
                    "eqf-zan-l" -> {
                        setScoreImages(DrawableRes.ic_form_score_gesture_selected, DrawableRes.ic_form_score_gesture)
                    }
                    "eqf-heart-l" -> {
                        setScoreImages(DrawableRes.ic_form_score_heart_selected, DrawableRes.ic_form_score_heart)
                    }
                    "eqf-star-l" -> {
                        setScoreImages(DrawableRes.ic_form_score_star_selected, DrawableRes.ic_form_score_star)
                    }
                }
            }
        }
    }

    /**
     * Gives the nine slot icons resId and scoreTen lastResId; scoreTen0 keeps its own image.
     */
    private fun setScoreImages(resId: Int, lastResId: Int) {
        listOf(scoreFirst, scoreSecond, scoreThree, scoreFour, scoreFive,
            scoreSix, scoreSeven, scoreEight, scoreNigh).forEach { it.setImageResource(resId) }
        scoreTen.setImageResource(lastResId)
    }

    /**
     * On the numeric scale, scoreTen is hidden whatever tenVisibility says. scoreTen0 is shown as
     * the last icon labeled with scoreLevel, and slots are labeled 1 to 9. For level 5 the labels
     * shown are 1, 2, 3, 4 and then 5 on scoreTen0. Other types clear all labels.
     */
    private fun setVisibilityMode(
        firstVisibility: Int, secondVisibility: Int, threeVisibility: Int, fourVisibility: Int,
        fiveVisibility: Int, sixVisibility: Int, sevenVisibility: Int, eightVisibility: Int,
        nighVisibility: Int, tenVisibility: Int, isCommonUseScoreType: Boolean
    ) {
        scoreFirst.visibility = firstVisibility
        scoreSecond.visibility = secondVisibility
        scoreThree.visibility = threeVisibility
        scoreFour.visibility = fourVisibility
        scoreFive.visibility = fiveVisibility
        scoreSix.visibility = sixVisibility
        scoreSeven.visibility = sevenVisibility
        scoreEight.visibility = eightVisibility
        scoreNigh.visibility = nighVisibility
        if (isCommonUseScoreType) {
            scoreTen.visibility = View.GONE
            scoreTen0.visibility = View.VISIBLE
            scoreFirst.setDrawText("1")
            scoreSecond.setDrawText("2")
            scoreThree.setDrawText("3")
            scoreFour.setDrawText("4")
            scoreFive.setDrawText("5")
            scoreSix.setDrawText("6")
            scoreSeven.setDrawText("7")
            scoreEight.setDrawText("8")
            scoreNigh.setDrawText("9")
            scoreTen0.setDrawText(scoreLevel)
        } else {
            scoreTen.visibility = tenVisibility
            scoreTen0.visibility = View.GONE
            scoreFirst.setDrawText("")
            scoreSecond.setDrawText("")
            scoreThree.setDrawText("")
            scoreFour.setDrawText("")
            scoreFive.setDrawText("")
            scoreSix.setDrawText("")
            scoreSeven.setDrawText("")
            scoreEight.setDrawText("")
            scoreNigh.setDrawText("")
            scoreTen0.setDrawText("")
        }
        // Posted rather than called so it runs after layout, when the TextViews report real line
        // counts.
        post { updateHeight() }
    }

    /**
     * Writes heights into the bean's css rather than resizing views: title, hint, then the whole
     * element as their sum plus a fixed 88.
     */
    private fun updateHeight() {
        var titleHeight = 0
        var hintHeight = 0

        elementBean?.properties?.formRelevant?.title?.css?.let { css ->
            val lines = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
            val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
            val fontSize = FormInfoConverter.parseFloatPx(css.fontSize)
            val paddingBottom = FormInfoConverter.parseFloatPx(css.paddingBottom)
            val paddingTop = FormInfoConverter.parseFloatPx(css.paddingTop)
            // lineHeight is multiplied by fontSize, so it acts as a factor. Example: lineHeight
            // 1.5, fontSize 14, 2 lines and paddings of 5 and 5 give 1.5×14×2 + 10 = 52. The
            // result is truncated to Int.
            titleHeight = (lineHeight * fontSize * lines + paddingBottom + paddingTop).toInt()
            css.height = titleHeight
        }

        elementBean?.properties?.formRelevant?.des?.css?.let { css ->
            val hintContent = elementBean?.properties?.formRelevant?.des?.content
            if (!StringUtils.isEmpty(hintContent)) {
                val lines = if (tvHint.lineCount == 0) 1 else tvHint.lineCount
                val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                val fontSize = FormInfoConverter.parseFloatPx(css.fontSize)
                val paddingBottom = FormInfoConverter.parseFloatPx(css.paddingBottom)
                val paddingTop = FormInfoConverter.parseFloatPx(css.paddingTop)
                hintHeight = (lineHeight * fontSize * lines + paddingBottom + paddingTop).toInt()
            }
            // An empty hint still writes height 0 here, matching the hint being hidden in
            // setViewData.
            css.height = hintHeight
        }

        elementBean?.css?.let { css ->
            val extraHeight = 88
            // Title or hint heights stay 0 when their css is absent. With a 52 title and no hint
            // the element height becomes 52 + 0 + 88 = 140.
            css.height = titleHeight + hintHeight + extraHeight
        }
    }
}
