/*
 * Form widget that shows vote statistics: three title-and-number pairs with icons for contestants,
 * cumulative votes and visits, inside a tinted rounded box. getContentView inflates the layout,
 * onViewInflated binds its views, and setViewData then applies titles, the formatted visit count
 * and css colors from the ElementBean. The views must be bound before setViewData runs. Counts are
 * shortened with formatCount.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.res4.LayoutIds
import app.res4.ViewIds

import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import java.math.BigInteger

class VoteStatisticsWidget : FormWidget {
    private lateinit var tvContestantTitle: TextView
    private lateinit var tvCumulativeTitle: TextView
    private lateinit var tvVisitsTitle: TextView
    private lateinit var tvVisitsNumber: TextView
    private lateinit var llStatisticsParent: View
    private lateinit var tvCumulativeNumber: TextView
    private lateinit var tvContestantNumber: TextView
    private lateinit var ivContestant: ImageView
    private lateinit var ivCumulative: ImageView
    private lateinit var ivVisits: ImageView

    constructor(context: Context, bean: ElementBean) : super(context, bean)

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvContestantTitle = view.findViewById(ViewIds.tv_contestant_title)
        tvCumulativeTitle = view.findViewById(ViewIds.tv_cumulative_title)
        tvVisitsTitle = view.findViewById(ViewIds.tv_visits_title)
        tvVisitsNumber = view.findViewById(ViewIds.tv_visits_number)
        llStatisticsParent = view.findViewById(ViewIds.ll_statistics_parent)
        tvCumulativeNumber = view.findViewById(ViewIds.tv_cumulative_number)
        tvContestantNumber = view.findViewById(ViewIds.tv_contestant_number)
        ivContestant = view.findViewById(ViewIds.iv_contestant)
        ivCumulative = view.findViewById(ViewIds.iv_cumulative)
        ivVisits = view.findViewById(ViewIds.iv_visits)
    }

    /**
     * Shortens a count based on its digit length and truncates rather than rounds. Under 5 digits
     * it is returned as is; with 5 to 7 digits it keeps the leading 1, 2 or 3 digits plus one
     * decimal digit, and the decimal is dropped when it is 0. For example, 12345 gives 1.2w, 19999
     * gives 1.9w, 10045 gives 1w, 123456 gives 12.3w and 1234567 gives 123.4w.
     */
    fun formatCount(number: BigInteger): String {
        when {
            number.toString().length < 5 -> // 1w以下显示原始数字
                return number.toString()
            number.toString().length == 5 -> {
                val result = number.toString()
                val firstPart = result.substring(0, 1)
                val secondPart = result.substring(1, 2)

                val secondPartInt = Integer.parseInt(secondPart)
                return if (secondPartInt > 0) {
                    "$firstPart.${secondPart}w"
                } else firstPart + "w"
            }
            number.toString().length == 6 -> {
                val result = number.toString()
                val firstPart = result.substring(0, 2)
                val secondPart = result.substring(2, 3)

                val secondPartInt = Integer.parseInt(secondPart)
                return if (secondPartInt > 0) {
                    "$firstPart.${secondPart}w"
                } else firstPart + "w"
            }
            // Reached only with 7 or more digits. Values below 9990000 are shown as three digits
            // plus one decimal, so 9989999 gives 998.9w. Anything larger, including every 8-digit
            // value, is capped as 999w+.
            number < BigInteger("9990000") -> {
                val result = number.toString()
                val firstPart = result.substring(0, 3)
                val secondPart = result.substring(3, 4)

                val secondPartInt = Integer.parseInt(secondPart)
                return if (secondPartInt > 0) {
                    "$firstPart.${secondPart}w"
                } else firstPart + "w"
            }
            else -> return "999w+"
        }
    }

    /**
     * Each title is overwritten only when the element supplies a non-empty value, so the layout's
     * default text stays otherwise. Of the three numbers, only the visits number is filled from
     * element data here.
     */
    override fun setViewData(elementBean: ElementBean) {
        if (!StringUtils.isEmpty(elementBean.participantsTitle))
            tvContestantTitle.text = elementBean.participantsTitle

        if (!StringUtils.isEmpty(elementBean.votedCountTitle))
            tvCumulativeTitle.text = elementBean.votedCountTitle

        if (!StringUtils.isEmpty(elementBean.trafficTitle))
            tvVisitsTitle.text = elementBean.trafficTitle

        if (elementBean.trafficInit != null) {
            tvVisitsNumber.text = formatCount(elementBean.trafficInit)
        }

        // Without css the method stops here, so the layout's colors and background stay as they
        // are.
        val css = elementBean.css ?: return

        // numberColor tints the three numbers; textColor below tints both the icons, through a
        // color filter, and the titles.
        if (!StringUtils.isEmpty(css.numberColor)) {
            tvVisitsNumber.setTextColor(ColorUtils.parseColor(css.numberColor))
            tvCumulativeNumber.setTextColor(ColorUtils.parseColor(css.numberColor))
            tvContestantNumber.setTextColor(ColorUtils.parseColor(css.numberColor))
        }

        if (!StringUtils.isEmpty(css.textColor)) {
            ivContestant.setColorFilter(ColorUtils.parseColor(css.textColor))
            ivCumulative.setColorFilter(ColorUtils.parseColor(css.textColor))
            ivVisits.setColorFilter(ColorUtils.parseColor(css.textColor))

            tvContestantTitle.setTextColor(ColorUtils.parseColor(css.textColor))
            tvCumulativeTitle.setTextColor(ColorUtils.parseColor(css.textColor))
            tvVisitsTitle.setTextColor(ColorUtils.parseColor(css.textColor))
        }

        // A background color is wrapped in a rectangle drawable with a 3 dp corner radius, which
        // replaces the box's existing background.
        css.backgroundColor?.let {
            llStatisticsParent.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = ViewUtils.dp(3).toFloat()
                setColor(ColorUtils.parseColor(css.backgroundColor))
            }
        }
    }

    /**
     * The layout inflated here holds the views that onViewInflated looks up by id.
     */
    override fun getContentView(): View {
        return ViewUtils.inflate(LayoutIds.widget_form_vote_statistics)
    }
}
