/*
 * Shows a live countdown to a vote's end time inside a form widget. setViewData fills the title,
 * end time and colours, then creates or reuses one CountdownController and starts it with this
 * view as listener. The controller reports back through onTick2 and onFinish. An attach listener
 * restarts the timer from the stored endTime when the view returns to a window and cancels it on
 * detach. setViewData writes to the lateinit views, so it has to run after onViewInflated.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.countdown.CountdownController
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import form.element.FormWidgetFactory

/**
 * 投票倒计时
 */
class VoteCountDownView(context: Context, data: ElementBean?) : FormWidget(context, data), CountdownController.TickListener {
    private lateinit var tvTitleDes : TextView
    private lateinit var tvTime: TextView
    private lateinit var llCountDownParent: View
    private var timer: CountdownController? = null
    /**
     * Set only by setViewData; while it is still null, attaching to a window starts nothing.
     */
    private var endTime: Long? = null

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitleDes = view.findViewById(ViewIds.tv_title_des)
        tvTime = view.findViewById(ViewIds.tv_time)
        llCountDownParent = view.findViewById(ViewIds.ll_count_down_parent)
        // On attach, any running countdown is cancelled first and then restarted from the same
        // endTime. On detach it is cancelled, so ticks stop while the view is off screen.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val end = endTime ?: return
                timer?.cancel()
                timer?.start(end, this@VoteCountDownView)
            }

            override fun onViewDetachedFromWindow(v: View) {
                timer?.cancel()
            }
        })
    }

    override fun setViewData(elementBean: ElementBean) {
        elementBean.properties?.let {
            tvTitleDes.text = it.title
            // The timer is created on the first data bind. Later binds cancel the running
            // countdown before starting a new one.
            if (timer == null) {
                timer = CountdownController()
            } else {
                timer?.cancel()
            }
            // An empty end time is filled with a generated timestamp and written back into the
            // properties, so the bean keeps that value. A non-numeric endTime makes toLong below
            // throw NumberFormatException.
            if (StringUtils.isEmpty(it.endTime)) {
                it.endTime = FormWidgetFactory.createEndTimestamp()
            }
            val end = it.endTime.toLong()
            endTime = end
            timer?.start(end, this)
        }

        elementBean.css?.let {
            // The rounded background (3dp corner radius) is set only when backgroundColor is
            // non-null. Text colour is applied either way.
            it.backgroundColor?.run {
                val backgroundDrawable = GradientDrawable()
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
                backgroundDrawable.cornerRadius = ViewUtils.dp2px(3).toFloat()
                backgroundDrawable.setColor(ColorUtils.parseColor(it.backgroundColor))
                llCountDownParent.background = backgroundDrawable
            }
            tvTitleDes.setTextColor(ColorUtils.parseColor(it.color))
            tvTime.setTextColor(ColorUtils.parseColor(it.color))
        }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(LayoutIds.widget_form_vote_count_dowm)
    }

    override fun onTick2(days: Int, hours: Int, minutes: Int, seconds: Int) {
        // For example, days=2, hours=5, minutes=30, seconds=7 gives "2天 05时 30分 07秒". Days are not
        // padded.
        tvTime.text = "${days}天 ${formatTwoDigits(hours)}时 ${formatTwoDigits(minutes)}分 ${formatTwoDigits(seconds)}秒"
    }

    fun formatTwoDigits(i: Int): String {
        // Padding depends only on string length: 7 becomes "07" and 12 stays "12". -5 already has
        // length 2, so it is left as "-5".
        return if (i.toString().length > 1) {
            "$i"
        } else {
            "0$i"
        }
    }

    override fun onFinish() {
        timer?.cancel()
        // Shows the zero state in the same format that onTick2 uses.
        tvTime.text = "0天 00时 00分 00秒"
    }
}
