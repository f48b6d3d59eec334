/*
 * Shows a two-step multi-select bar: in step 1 the user picks widgets and the caller feeds in the
 * count through updateSelectCount, and "next step" moves to step 2, where the selection is moved
 * as a whole. Cancel and finish set step 0. Every step change goes out through
 * MultiSelectCallback.onStepChanged. updateUi redraws the texts, the icon and which button row is
 * visible from mStatus and selectWidgetCnt. getContentView must run before show or
 * updateSelectCount, because it binds the lateinit views those methods use.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.util.ViewUtils

import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu

class NlpMultiSelectMenu(context: Context, attrs: AttributeSet) : BaseNlpMenu(context, attrs), View.OnClickListener {

    lateinit var ivStatus: ImageView
    lateinit var tvAction: TextView
    lateinit var tvDesc: TextView
    lateinit var tvCancel: TextView
    lateinit var tvNextStep: TextView
    lateinit var tvDelete: TextView
    lateinit var tvFinish: TextView

    lateinit var llFirstStep: View
    lateinit var llSecondStep: View

    /**
     * Receives step changes and delete requests; while null, those calls are skipped.
     */
    var multiSelectCallback: MultiSelectCallback? = null

    override fun getMenuType() = "multi_select"

    override fun onWidgetBound() {
    }

    /**
     * Inflated without attaching to this view; clicks on the four buttons are routed to onClick.
     */
    override fun getContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.menu_lp_multi_select,
            this,
            false
        )
        contentView.apply {
            ivStatus = findViewById(R.id.iv_status)
            tvAction = findViewById(R.id.tv_action)
            tvDesc = findViewById(R.id.tv_desc)
            tvCancel = findViewById(R.id.tv_cancel)
            tvNextStep = findViewById(R.id.tv_next_step)
            tvDelete = findViewById(R.id.tv_delete)
            tvFinish = findViewById(R.id.tv_finish)

            llFirstStep = findViewById(R.id.ll_first_step)
            llSecondStep = findViewById(R.id.ll_second_step)

            tvCancel.setOnClickListener(this@NlpMultiSelectMenu)
            tvNextStep.setOnClickListener(this@NlpMultiSelectMenu)
            tvDelete.setOnClickListener(this@NlpMultiSelectMenu)
            tvFinish.setOnClickListener(this@NlpMultiSelectMenu)
        }
        return contentView
    }

    // 0: left multi-select, 1: first step (selecting), 2: second step (moving)
    var mStatus = 1
    /**
     * Set only through updateSelectCount; step 1 uses it to pick the text and the color of next
     * step, and step 2 displays it.
     */
    var selectWidgetCnt = 0

    /**
     * Each show restarts at step 1 and tells the callback before redrawing, so a menu shown again
     * does not come back in step 2.
     */
    override fun show() {
        super.show()
        mStatus = 1
        multiSelectCallback?.onStepChanged(mStatus)
        updateUi()
    }

    /**
     * Status 0 matches neither branch, so after cancel or finish the views keep their last
     * content.
     */
    private fun updateUi() {
        when(mStatus) {
            1 -> {
                if (selectWidgetCnt > 0) {
                    tvAction.text = Html.fromHtml("当前选中 <font color='#FF5A89'>$selectWidgetCnt</font> 个组件")
                    tvDesc.text = "单击可取消单个组件选中"
                } else {
                    tvAction.text = "调整多选框选择组件"
                    tvDesc.text = "拖拽上下箭头可选择区域"
                }

                // The color is only a hint; the real check is in onClick, so with a count of 0 the
                // button is gray and a tap shows a toast.
                tvNextStep.setTextColor(ViewUtils.getColor(if (selectWidgetCnt > 0) R.color.main_color else R.color.theme_gray_ce_btn))
                ivStatus.setImageResource(R.drawable.up_down)
                llFirstStep.visibility = View.VISIBLE
                llSecondStep.visibility = View.GONE
            }
            2 -> {
                tvAction.text = Html.fromHtml("已选中 <font color='#FF5A89'>$selectWidgetCnt</font> 个组件")
                tvDesc.text = "拖拽某一组件可整体移动"
                ivStatus.setImageResource(R.drawable.ic_check_blue_18dp)
                llFirstStep.visibility = View.GONE
                llSecondStep.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any step change.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.tv_cancel, R.id.tv_finish -> {
                mStatus = 0
                multiSelectCallback?.onStepChanged(mStatus)
            }
            R.id.tv_next_step -> {
                // Step 2 is refused while nothing is selected, so it always starts with at least
                // one widget.
                if (selectWidgetCnt <= 0) {
                    ViewUtils.showToast("还没有选中组件")
                    return
                }
                mStatus = 2
                multiSelectCallback?.onStepChanged(mStatus)
                updateUi()
            }
            R.id.tv_delete -> {
                // Only notifies the callback; status and count stay as they are until the caller
                // updates them.
                multiSelectCallback?.onDelete()
            }
        }
    }

    /**
     * Redraws at once, so a call during step 2 also refreshes the count shown there.
     */
    fun updateSelectCount(count: Int) {
        selectWidgetCnt = count
        updateUi()
    }

    interface MultiSelectCallback {
        fun onStepChanged(step: Int)
        fun onDelete()
    }
}
