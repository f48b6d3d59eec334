/*
 * Lets the user edit a form's submission rules: device and count limits, time windows, extra
 * votes, vote invites, notices and post-submit editing. The Scene comes in as an Intent extra, and
 * the presenter then loads its FormConfig and hands it to showFormConfig, which fills every
 * control. After that, each picker, switch and text watcher writes straight into that one
 * FormConfig object and calls the matching update* method, so the view always mirrors the object.
 * The save button sends the same object to the presenter; success toasts and finishes, failure
 * shows the error. Until the config arrives, formConfig is null and most edits are silent no-ops
 * through safe calls.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.submitsetting

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomHourMinuteRangeSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import com.alibaba.android.arouter.facade.annotation.Route
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import settings.Options
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Reached through the router at this path; the caller must put a serializable Scene under the
 * "scene" extra.
 */
@Route(path = "/h5s/form/submit/setting")
class FormSubmitSettingActivity : BaseActivity<SubmitSettingPresenter>(), SubmitSettingView, View.OnClickListener {

    private lateinit var titleBar: TitleBar

    private lateinit var loadingView: LoadingView
    // 设备限制
    private lateinit var tvDeviceLimit: TextView
    // 份数限制
    private lateinit var tvCntLimit: TextView
    // 时间限制
    private lateinit var tvTimeLimitType: TextView
    // 时间限制-开始时间
    private lateinit var tvStartTime: TextView
    // 时间限制-结束时间
    private lateinit var tvEndTime: TextView
    // 时间限制-开始-结束时间
    private lateinit var tvStartEndTime: TextView
    // 额外投票
    private lateinit var tvExtraVoteCount: TextView
    private lateinit var ivExtraVoteCount: ImageView
    private lateinit var ivTimeLimitHint: ImageView

    private lateinit var llFormSettingDetail: View

    private lateinit var tvRedEnvelopesStatus: TextView
    // 只允许微信填写
    private lateinit var switchWxOnly: Switch
    // 自动填充
    private lateinit var switchAutoFill: Switch
    // 表单消息设置
    private lateinit var switchFormMessageSet: Switch
    // 数据提醒
    private lateinit var switchDataReminder: Switch
    // 表单提交后数据修改
    private lateinit var switchFormSubmitModification: Switch
    // 份数限制
    private lateinit var etTotalLimit: EditText
    // 时间限制容器
    private lateinit var llTimeLimitContainer: View
    // 时间限制-开始-结束时间 容器。for 每天可提交时段
    private lateinit var llStartEndTime: View
    // 邀请好友投票容器
    private lateinit var llShareCanVoteCount: LinearLayout
    private lateinit var ivShareCanVoteLine: View
    private lateinit var tvShareCanVoteDes: TextView
    private lateinit var ivVoteInvite: ImageView
    // 邀请好友投票
    private lateinit var switchInvitationVote: Switch
    private lateinit var tvInviteTime: TextView
    // 投票设置容器
    private lateinit var llForSendInvite: LinearLayout
    // 消息推送容器
    private lateinit var llSendTimeParent: LinearLayout

    private lateinit var llLimitTimeParent: LinearLayout

    private lateinit var etLimitTime: EditText

    private lateinit var llSubmitFixParent: LinearLayout

    /**
     * Read from the Intent in initData; its bizType decides which vote rows show, and its id is
     * used to load the config.
     */
    private var scene: Scene? = null
    /**
     * Null until the presenter calls showFormConfig; every UI callback mutates this instance in
     * place, and saveSettings sends it unchanged.
     */
    private var formConfig: FormConfig? = null

    /**
     * Index into timeLimitTypeNames: 0 means no limit, 1 an absolute start/end range, 2 a daily
     * window. It is derived from formConfig by computeTimeLimitType and changed only by the type
     * selector.
     */
    private var timeLimitType = 0

    /**
     * Rows only ever get revealed or hidden here, never reset, so the layout defaults must be
     * right for every other bizType.
     */
    private fun updateShareVoteVisibility() {
        if (scene?.bizType == 102) {
            llShareCanVoteCount.visibility = View.VISIBLE
            ivShareCanVoteLine.visibility = View.VISIBLE
            tvShareCanVoteDes.visibility = View.VISIBLE
            llForSendInvite.visibility = View.VISIBLE
        }
        // Checks bizType 102, 110 and 112, which includes the 102 case handled above.
        if (scene?.bizType == 102 || scene?.bizType == 110 || scene?.bizType == 112) {
            llSubmitFixParent.visibility = View.GONE
        }
    }

    /**
     * Needs both the scene and a loaded config; before the config loads, the save button does
     * nothing. Loading is dismissed later by hideLoading, saveFormSubmitSettingFail or
     * showMessage.
     */
    private fun saveSettings() {
        val scene = this.scene ?: return
        val enqConfig = this.formConfig ?: return
        showLoading()
        presenter(this).saveSettings(scene, enqConfig)
    }

    /**
     * The value is written only when it is non-null and non-zero, so 0 leaves the field empty; for
     * example, 1.5 is shown as "1.5".
     */
    private fun updateLimitTimeText() {
        if (!StringUtils.isEmpty(formConfig?.editorLastSubmitContentTime?.toString())) {
            if (formConfig?.editorLastSubmitContentTime != 0F) etLimitTime.setText(formConfig?.editorLastSubmitContentTime?.toString())
        }
    }

    private fun updateCountLimitText() {
        // 每个清除周期对应 5 个份数选项
        val fillNo = (formConfig?.clearCycle ?: 0) * 5 + (formConfig?.clientCount ?: 0)
        val fillLimits = Options.instance.fillLimits
        // An index past the end of the option list yields null instead of throwing.
        val fillText = if (fillNo < fillLimits.size) fillLimits[fillNo] else null
        tvCntLimit.text = if (fillNo == 0) null else fillText
    }

    private fun updateDeviceLimitText() {
        val clientType = formConfig?.clientType ?: 0
        // clientType is used directly as an index into limitTypes; 0 (or null) clears the label.
        tvDeviceLimit.text = if (clientType == 0) null else Options.instance.limitTypes[clientType]
    }

    /**
     * The list is zero-based while the vote count starts at 1, so 3 extra votes preselect index 2,
     * and null or 0 preselect index 0.
     */
    private fun showExtraVotePicker() {
        val current = Ref.IntRef()
        val extraVotes = formConfig?.extraVotes
        extraVotes?.run {
            // Ref.IntRef gives the run block a mutable slot for the preselected index.
            current.element = if (this > 0) this - 1 else 0
        }
        val selector: BottomItemSelector = BottomItemSelector.getInstance("", Options.instance.counts, current.element)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                val realExtraVotes = position + 1
                // Counts up to 3 are stored at once; higher counts are stored only if the
                // confirmation dialog's confirm button is pressed.
                if (realExtraVotes <= 3) {
                    setExtraVotesValue(realExtraVotes)
                } else {
                    showSwitchTypeConfirmDialog(realExtraVotes)
                }
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * A null count shows as "0", but formConfig is left unchanged.
     */
    private fun updateExtraVoteText() {
        if (formConfig?.extraVotes != null) {
            tvExtraVoteCount.text = formConfig?.extraVotes?.toString()
        } else {
            tvExtraVoteCount.text = "0"
        }
    }

    private fun setExtraVotesValue(value: Int) {
        formConfig?.extraVotes = value
        updateExtraVoteText()
    }

    /**
     * Shows the views for the current timeLimitType; it must run after timeLimitType or the time
     * fields change.
     */
    private fun updateTimeLimitViews() {
        when (timeLimitType) {
            // 可提交时段
            1 -> {
                showDateRangeLimit()
            }
            // 每天可提交时段
            2 -> {
                // A malformed timeLimitInDay string makes the split or toInt throw; it is logged
                // here, and the label keeps whatever text it had.
                try {
                    showDailyTimeRange()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            else -> {
                llTimeLimitContainer.visibility = View.GONE
                llStartEndTime.visibility = View.GONE
                tvTimeLimitType.text = null
            }
        }
    }

    /**
     * Hides the daily window row and formats the epoch-millisecond start and end as local
     * "yyyy-MM-dd HH:mm". A missing bound shows as empty.
     */
    private fun showDateRangeLimit() {
        llTimeLimitContainer.visibility = View.VISIBLE
        llStartEndTime.visibility = View.GONE
        tvTimeLimitType.text = "可提交时段"
        if (formConfig?.timeLimitStart != null) {
            val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            tvStartTime.text = format.format(formConfig!!.timeLimitStart)
        } else {
            tvStartTime.text = null
        }
        if (formConfig?.timeLimitEnd != null) {
            val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            tvEndTime.text = format.format(formConfig!!.timeLimitEnd)
        } else {
            tvEndTime.text = null
        }
    }

    private fun showDailyTimeRange() {
        llStartEndTime.visibility = View.VISIBLE
        llTimeLimitContainer.visibility = View.GONE
        tvTimeLimitType.text = "每天可提交时段"
        // The config stores a start and a duration, so the end is computed by addition.
        if (formConfig?.timeLimitInDay != null) {
            // 格式为 "开始分钟,时长分钟"
            val timeLimit = formConfig!!.timeLimitInDay!!.split(",")
            val timeXMinutes = timeLimit[0].toInt()
            // Example: "540,60" gives start 540 and end 600, shown as "09:00-10:00".
            val timeYMinutes = timeLimit[1].toInt() + timeXMinutes
            tvStartEndTime.text = formatMinutes(timeXMinutes) + "-" + formatMinutes(timeYMinutes)
        } else {
            tvStartEndTime.text = null
        }
    }

    /**
     * Only bizType 102 uses a notice hour. A missing hour defaults to 9 and is written into
     * formConfig, so the default gets saved too.
     */
    private fun updateInviteTimeText() {
        if (scene?.bizType == 102) {
            if (formConfig?.messageNoticeTime != null) {
                tvInviteTime.text = "${formConfig?.messageNoticeTime}" + "点"
            } else {
                formConfig?.messageNoticeTime = 9
                tvInviteTime.text = "9点"
            }
        }
    }

    /**
     * Reads the flag from the scene, not from formConfig; onActivityResult sets it after the red
     * envelope setup finishes.
     */
    private fun updateRedEnvelopeStatus() {
        val hasSet = scene?.isRedpackSwitch == true
        tvRedEnvelopesStatus.text = if (hasSet) "已设置" else ""
    }

    /**
     * Shown when a non-enterprise user turns on the post-submit modification switch.
     */
    private fun showVipHintDialog() {
        val buyVipHintDialogFragment = BuyVipHintDialogFragment()
        buyVipHintDialogFragment.setTitle("")
        buyVipHintDialogFragment.setDesc("此功能为会员专属，需升级成为会员后使用")
        buyVipHintDialogFragment.setRightsMediaId("1394")
        buyVipHintDialogFragment.setProductType(11)
        buyVipHintDialogFragment.setBenefitId(210)
        buyVipHintDialogFragment.setBtnText("立即升级")
        buyVipHintDialogFragment.show(supportFragmentManager, BuyVipHintDialogFragment.tag)
    }

    /**
     * Only shows help text. All three button callbacks do nothing, and the middle button dismisses
     * the dialog.
     */
    private fun showExtraVoteQuestionDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                //不处理
            }

            override fun onBetweenClicked() {
                //不处理
            }

            override fun onCancelClicked() {
                //不处理
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.ViewBinder() {
            override fun bindView(view: View) {
                (view.findViewById<View>(ViewIds.tv_confirm_title) as TextView).text = "额外投票说明"
                (view.findViewById<View>(ViewIds.tv_confirm_content) as TextView).text =
                        "指投票项外指定额外附加的投票，比如额外3票，那么用户在投票时，除" +
                                "了每项可投票中选择一个外，额外附加指定的3票，此3票还可用于邀请好友投票。"
                (view.findViewById<View>(ViewIds.tv_confirm_between) as TextView).text = "我知道了"
                view.findViewById<View>(ViewIds.tv_confirm_between).setOnClickListener { dialog.dismissAllowingStateLoss() }
            }
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Only shows help text about the time limit; the middle button dismisses it.
     */
    private fun showTimeLimitHintDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                //不处理
            }

            override fun onBetweenClicked() {
                //不处理
            }

            override fun onCancelClicked() {
                //不处理
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.ViewBinder() {
            override fun bindView(view: View) {
                (view.findViewById<View>(ViewIds.tv_confirm_title) as TextView).text = "时间限制说明"
                (view.findViewById<View>(ViewIds.tv_confirm_content) as TextView).text =
                        "可设置每天在相同或者不同时间段提交表单\n例如：每天15:00 - 16:00可提交"
                (view.findViewById<View>(ViewIds.tv_confirm_between) as TextView).text = "我知道了"
                view.findViewById<View>(ViewIds.tv_confirm_between).setOnClickListener { dialog.dismissAllowingStateLoss() }
            }
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Receives the extra vote count chosen in showExtraVotePicker (always above 3 here). Only
     * onConfirmClicked stores it, and the middle button just dismisses.
     */
    private fun showSwitchTypeConfirmDialog(value: Int) {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                setExtraVotesValue(value)
            }

            override fun onBetweenClicked() {
            }

            override fun onCancelClicked() {
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.ViewBinder() {
            override fun bindView(view: View) {
                (view.findViewById<View>(ViewIds.tv_confirm_title) as TextView).text = "提示"
                (view.findViewById<View>(ViewIds.tv_confirm_content) as TextView).text = "会员专属功能，升级成会员后可设置，免费版本最多可设置3票"
                (view.findViewById<View>(ViewIds.tv_confirm_between) as TextView).text = "取消"
                view.findViewById<View>(ViewIds.tv_confirm_between).setOnClickListener { dialog.dismissAllowingStateLoss() }
            }
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Opens the list at the combined index built by updateCountLimitText, so the current choice is
     * preselected.
     */
    private fun showClearCycleSelector() {
        val fillNo = (formConfig?.clearCycle ?: 0) * 5 + (formConfig?.clientCount ?: 0)
        val selector = BottomItemSelector.getInstance("", Options.instance.fillLimits, fillNo)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(fillNo: Int) {
                formConfig?.apply {
                    // Index 0 means no limit and clears both fields, which makes
                    // updateCountLimitText blank the label.
                    if (fillNo == 0) {
                        clearCycle = null
                        clientCount = null
                    } else {
                        // This reverses index = clearCycle * 5 + clientCount with clientCount kept
                        // in 1..5. Index 7 gives (6) / 5 = 1 and 7 - 5 = 2; index 5 gives 0 and 5,
                        // and index 10 gives 1 and 5.
                        clearCycle = (fillNo - 1) / 5
                        clientCount = fillNo - clearCycle!! * 5
                    }
                }
                updateCountLimitText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * The list index is the clientType value itself, so option 0 maps to null in the config.
     */
    private fun showClientTypeSelector() {
        val clientType = formConfig?.clientType ?: 0
        val selector = BottomItemSelector.getInstance("", Options.instance.limitTypes, clientType)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(clientType: Int) {
                formConfig?.apply {
                    this.clientType = if (clientType == 0) null else clientType
                    // Picking a device type ensures clientCount is at least 1 and clearCycle is
                    // set, so the count label shows a real option. With both unset, this gives
                    // index 0 * 5 + 1 = 1.
                    if (clientType > 0) {
                        if (clientCount != null) {
                            if (clientCount == 0) {
                                clientCount = 1
                            }
                        } else {
                            clientCount = 1
                        }
                        if (clearCycle == null) {
                            clearCycle = 0
                        }
                    }
                }
                updateDeviceLimitText()
                updateCountLimitText()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * A missing end time opens the picker at 0L, and the current start time bounds the earliest
     * choice.
     */
    private fun showEndTimePicker() {
        val timeLimitStart = formConfig?.timeLimitStart
        val timeLimitEnd = formConfig?.timeLimitEnd
                ?: 0L
        val selector = BottomDateTimeSelector.getInstance("", timeLimitEnd)
        selector.setStartTimeLimit(timeLimitStart)
        selector.setOnDateTimeSelectedListener { dateTime ->
            formConfig?.timeLimitEnd = dateTime
            // Choosing an absolute end clears any daily window, so computeTimeLimitType would
            // still resolve to type 1.
            formConfig?.timeLimitInDay = null
            updateTimeLimitViews()
        }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * Converts the stored "start,duration" into start and end minutes for the range picker, which
     * starts at 0–0 when nothing is set.
     */
    private fun showDailyTimeRangePicker() {
        var timeLimitXMinutes = 0
        var timeLimitYMinutes = 0
        if (formConfig?.timeLimitInDay != null) {
            try {
                val timeLimit = formConfig!!.timeLimitInDay!!.split(",")
                timeLimitXMinutes = timeLimit[0].toInt()
                timeLimitYMinutes = timeLimit[1].toInt() + timeLimitXMinutes
            } catch (e: Exception) {
                Logger.error(e)
                timeLimitYMinutes = 0
            }
        }
        val selector = BottomHourMinuteRangeSelector.getInstance("",
                timeLimitXMinutes, timeLimitYMinutes)
        selector.setOnTimeRangeSelectedListener(object : BottomHourMinuteRangeSelector.OnHourMinuteRangeSelectedListener {
            override fun onHourMinuteRangeSelected(startMinutes: Int, endMinutes: Int) {
                formConfig?.apply {
                    // Stored back as start plus duration; picking 540–600 saves "540,60".
                    timeLimitInDay = "$startMinutes,${endMinutes - startMinutes}"
                    updateTimeLimitViews()
                }
            }
        })
        selector.show(supportFragmentManager, BottomHourMinuteRangeSelector.TAG)
    }

    /**
     * Mirror of showEndTimePicker: it opens at the saved start (or 0L), is bounded by the current
     * end, and clears the daily window on selection.
     */
    private fun showStartTimePicker() {
        val timeLimitStart = formConfig?.timeLimitStart ?: 0L
        val timeLimitEnd = formConfig?.timeLimitEnd
        val selector = BottomDateTimeSelector.getInstance("", timeLimitStart)
        selector.setEndTimeLimit(timeLimitEnd)
        selector.setOnDateTimeSelectedListener { dateTime ->
            formConfig?.timeLimitStart = dateTime
            formConfig?.timeLimitInDay = null
            updateTimeLimitViews()
        }

        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    private fun showTimeLimitTypeSelector() {
        val selector = BottomItemSelector.getInstance("", timeLimitTypeNames, timeLimitType)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(selectedTimeLimitType: Int) {
                // Re-picking the current type returns early, so the saved times survive.
                if (timeLimitType == selectedTimeLimitType) {
                    return
                }
                formConfig?.apply {
                    // Clears the fields of every mode except the new one, so computeTimeLimitType
                    // later picks this same type. Type 1 keeps start and end, type 2 keeps
                    // timeLimitInDay, and 0 clears all three.
                    when (selectedTimeLimitType) {
                        1 ->
                            timeLimitInDay = null
                        2 -> {
                            timeLimitStart = null
                            timeLimitEnd = null
                        }
                        else -> {
                            timeLimitInDay = null
                            timeLimitStart = null
                            timeLimitEnd = null
                        }
                    }
                }
                // This must be set before updateTimeLimitViews, which switches on it.
                timeLimitType = selectedTimeLimitType
                updateTimeLimitViews()
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun showInviteTimePicker() {
        val messageNoticeTime = formConfig?.messageNoticeTime
        val selectTime = Options.instance.hours
        // Index and hour differ by 8 (14 - (22 - h) = h - 8), so hour 9 maps to index 1. Null also
        // preselects index 1, matching the default of 9 set in updateInviteTimeText.
        val fillNo = if (messageNoticeTime != null) {
            14 - (22 - messageNoticeTime)
        } else {
            1
        }
        val selector = BottomItemSelector.getInstance("", selectTime, fillNo)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                formConfig?.apply {
                    // The inverse of the mapping above: position 1 becomes hour 9.
                    this.messageNoticeTime = position + 8
                    updateInviteTimeText()
                }
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Formats minutes since midnight as zero-padded "HH:mm": 90 becomes "01:30" and 605 becomes
     * "10:05". Values of 1440 or more give hours of 24 and above, since nothing wraps.
     */
    private fun formatMinutes(minutes: Int): String {
        val hours = minutes / 60
        val remainder = minutes % 60
        return (if (hours < 10) "0$hours" else "" + hours) + ":" + if (remainder < 10) "0$remainder" else "" + remainder
    }

    /**
     * If red envelopes are already set up, this opens the detail page. Otherwise it opens the
     * setup page for a result, under request code 5501, which onActivityResult matches.
     */
    private fun openTorviLinPage() {
        val hasSet = scene?.isRedpackSwitch == true
        if (hasSet) {
            RouterUtils.buildPostcard("/work/form/red/paper/detail")
                .withString("scene", JsonUtils.toJson(scene))
                .navigation()
        } else {
            RouterUtils.buildPostcard("/work/form/red/paper/setting")
                .withString("scene", JsonUtils.toJson(scene))
                .navigation(this, 5501)
        }
    }

    /**
     * A non-empty daily window takes precedence over start/end times. If either absolute bound
     * exists the type is 1, otherwise 0.
     */
    private fun computeTimeLimitType() {
        timeLimitType = when {
            !TextUtils.isEmpty(formConfig?.timeLimitInDay) //每天可提交时段
            -> 2
            formConfig?.timeLimitStart != null || formConfig?.timeLimitEnd != null //可提交时段
            -> 1
            else -> 0
        }
    }

    companion object {
        /**
         * Its order must match the timeLimitType values 0, 1 and 2, since the selector index is
         * stored directly as the type.
         */
        private val timeLimitTypeNames = arrayOf("请选择", "可提交时段", "每天可提交时段")
    }

    /**
     * Returns false for null or empty text; otherwise the whole string must match the regex. The
     * limit-time watcher uses it before parsing a Float.
     */
    fun isValidNumber(str: String?): Boolean {
        if (StringUtils.isEmpty(str)) {
            return false
        }
        val regex = "-?[0-9]+.?[0-9]*".toRegex()
        return regex.matches(str!!)
    }

    private fun loadFormConfig() {
        // A missing scene id is sent as an empty string instead of skipping the request.
        presenter(this).loadFormConfig(scene?.id ?: "")
    }

    /**
     * The red envelope label and vote rows depend only on the scene, so they are set before the
     * config loads. The presenter's answer then arrives through showFormConfig or showEmpty.
     */
    override fun initData(bundle: Bundle?) {
        scene = intent.getSerializableExtra("scene") as Scene?
        updateRedEnvelopeStatus()
        updateShareVoteVisibility()
        loadingView.setLoading()
        loadFormConfig()
    }

    /**
     * Binds every lateinit view field; any method that touches views must run after this.
     */
    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        loadingView = findViewById(ViewIds.loading_view)
        tvDeviceLimit = findViewById(ViewIds.tv_device_limit)
        tvCntLimit = findViewById(ViewIds.tv_cnt_limit)
        tvTimeLimitType = findViewById(ViewIds.tv_time_limit_type)
        tvStartTime = findViewById(ViewIds.tv_start_time)
        tvEndTime = findViewById(ViewIds.tv_end_time)
        tvStartEndTime = findViewById(ViewIds.tv_start_end_time)
        tvExtraVoteCount = findViewById(ViewIds.tv_extra_vote)
        ivExtraVoteCount = findViewById(ViewIds.iv_extra_vote_question)
        ivTimeLimitHint = findViewById(ViewIds.iv_time_limit_hint)
        llFormSettingDetail = findViewById(ViewIds.ll_form_setting_detail)
        tvRedEnvelopesStatus = findViewById(ViewIds.tv_red_envelopes_status)
        switchWxOnly = findViewById(ViewIds.switch_wx_only)
        switchAutoFill = findViewById(ViewIds.switch_auto_fill)
        switchFormMessageSet = findViewById(ViewIds.switch_form_message_set)
        switchDataReminder = findViewById(ViewIds.switch_data_reminder)
        etTotalLimit = findViewById(ViewIds.et_total_limit)
        llTimeLimitContainer = findViewById(ViewIds.ll_time_limit_container)
        llStartEndTime = findViewById(ViewIds.ll_start_end_time)
        llShareCanVoteCount = findViewById(ViewIds.ll_share_can_vote_count)
        ivShareCanVoteLine = findViewById(ViewIds.view_share_can_vote_line)
        tvShareCanVoteDes = findViewById(ViewIds.tv_share_can_vote_des)
        ivVoteInvite = findViewById(ViewIds.iv_vote_invite)
        switchInvitationVote = findViewById(ViewIds.switch_invitation_vote)
        tvInviteTime = findViewById(ViewIds.tv_invite_time)
        llForSendInvite = findViewById(ViewIds.ll_for_send_invite)
        llSendTimeParent = findViewById(ViewIds.ll_send_time_parent)
        switchFormSubmitModification = findViewById(ViewIds.switch_form_submit_modification)
        llLimitTimeParent = findViewById(ViewIds.ll_limit_time_parent)
        etLimitTime = findViewById(ViewIds.et_limit_time)
        llSubmitFixParent = findViewById(ViewIds.ll_submit_fix_parent)
    }

    /**
     * Also reached through examineFormFail.
     */
    override fun saveFormSubmitSettingFail(errorMsg: String?) {
        showError(errorMsg)
        dismissLoading()
    }

    override fun setListener() {
        // Back leaves without saving; edits held in formConfig are lost.
        titleBar.setBackClickListener { onBackPressed() }

        titleBar.setRightImageButtonClickListener { saveSettings() }

        // Retries the config load after showEmpty has switched the loading view to its failure
        // state.
        loadingView.setReloadListener { loadFormConfig() }

        tvInviteTime.setOnClickListener(this)

        tvExtraVoteCount.setOnClickListener(this)
        ivExtraVoteCount.setOnClickListener(this)

        tvDeviceLimit.setOnClickListener(this)

        tvCntLimit.setOnClickListener(this)

        tvTimeLimitType.setOnClickListener(this)

        tvStartTime.setOnClickListener(this)

        tvEndTime.setOnClickListener(this)

        tvStartEndTime.setOnClickListener(this)

        ivTimeLimitHint.setOnClickListener(this)

        llFormSettingDetail.setOnClickListener(this)

        tvRedEnvelopesStatus.setOnClickListener(this)

        ivVoteInvite.setOnClickListener(this)

        switchInvitationVote.setOnClickListener(this)

        // These four switches copy their state straight into formConfig, with no checks.
        switchWxOnly.setOnCheckedChangeListener { _, isChecked -> formConfig?.wxOnly = isChecked }

        switchAutoFill.setOnCheckedChangeListener { _, isChecked -> formConfig?.autoFill = isChecked }

        switchFormMessageSet.setOnCheckedChangeListener { _, isChecked -> formConfig?.openMsg = isChecked }

        switchDataReminder.setOnCheckedChangeListener { _, isChecked -> formConfig?.formPush = isChecked }
        // Enterprise users toggle the flag freely, and the limit-time row follows the switch. For
        // other users an attempt to turn it on is undone.
        switchFormSubmitModification.setOnCheckedChangeListener { _, isChecked ->
            if (AccountManager.getInstance().isEnterpriseUser()) {
                formConfig?.editorLastSubmitContent = isChecked
                llLimitTimeParent.visibility = if (isChecked) View.VISIBLE else View.GONE
            } else {
                if (isChecked) {
                    // 重置开关会再次触发本回调，提示框只在这里弹出一次
                    switchFormSubmitModification.isChecked = false
                    formConfig?.editorLastSubmitContent = false
                    showVipHintDialog()
                }
            }
        }
        switchInvitationVote.setOnCheckedChangeListener { _, isChecked ->
            formConfig?.voteInvite = isChecked
            llSendTimeParent.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        // Works on the edit time field: onTextChanged corrects the text, and afterTextChanged
        // saves the result as a Float in formConfig.
        etLimitTime.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    val str = s?.toString()
                    if (!StringUtils.isEmpty(str) && isValidNumber(str)) {
                        // A bare "0." is stored as null instead of 0.
                        if (str.equals("0.")) {
                            formConfig?.editorLastSubmitContentTime = null
                        } else {
                            formConfig?.editorLastSubmitContentTime = str?.toFloat()
                        }
                    } else {
                        formConfig?.editorLastSubmitContentTime = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Each setText below fires this watcher again on the corrected text, which then passes
            // the checks unchanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var s = s
                // 最多保留一位小数
                if (s != null && s.toString().contains(".")) {
                    // Example: "12.34" has two digits after the dot and becomes "12.3".
                    if (s.length - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 1 + 1)
                        etLimitTime.setText(s)
                        etLimitTime.setSelection(s.length)
                    }
                }

                // A bare "." becomes "0.", with the cursor after the dot.
                if (s.toString().trim { it <= ' ' } == ".") {
                    s = "0$s"
                    etLimitTime.setText(s)
                    etLimitTime.setSelection(2)
                }

                // 以 0 开头时只允许紧跟小数点
                if (s.toString().startsWith("0")
                        && s.toString().trim { it <= ' ' }.length > 1) {
                    // "05" becomes "0" and returns at once, so the upper-bound check is skipped
                    // for that pass.
                    if (s.toString().substring(1, 2) != ".") {
                        etLimitTime.setText(s?.subSequence(0, 1))
                        etLimitTime.setSelection(1)
                        return
                    }
                }
                // Values above 99999.9 are replaced by 99999.9, with the cursor moved to the end.
                if (!StringUtils.isEmpty(s.toString()) && s.toString().toFloat() > 99999.9f) {
                    etLimitTime.setText("99999.9")
                    val charSequence = etLimitTime.text
                    etLimitTime.setSelection(charSequence.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        // Empty text clears the total limit to null; otherwise the text is parsed as an Int.
        etTotalLimit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val totalLimitStr = s?.toString()
                formConfig?.limit = if (TextUtils.isEmpty(totalLimitStr)) {
                    null
                } else {
                    totalLimitStr!!.toInt()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Called when saving succeeds: shows a toast, clears loading and closes the screen.
     */
    override fun hideLoading() {
        ViewUtils.showToast("保存成功")
        dismissLoading()
        finish()
    }

    /**
     * Shows the message in the illegal-words dialog and dismisses loading, leaving the screen open
     * for edits.
     */
    override fun showMessage(msg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
        dismissLoading()
    }

    override fun showFormConfig(formConfig: FormConfig) {
        // This is assigned before the controls are set, so any checked-change listener fired by
        // the writes below updates this new object.
        this.formConfig = formConfig
        switchWxOnly.isChecked = formConfig.wxOnly
        formConfig.limit?.let {
            val limit = it.toInt()
            // A stored limit of 0 shows as an empty field, which afterTextChanged maps back to
            // null.
            etTotalLimit.setText(if (limit == 0) null else limit.toString(), TextView.BufferType.EDITABLE)
            ViewUtils.moveCursorToEnd(etTotalLimit)
        }
        switchAutoFill.isChecked = formConfig.autoFill == true
        switchFormMessageSet.isChecked = formConfig.openMsg == true
        switchDataReminder.isChecked = formConfig.formPush == true
        if (AccountManager.getInstance().isEnterpriseUser()) {
            switchFormSubmitModification.isChecked = formConfig.editorLastSubmitContent == true
        } else {
            // Non-enterprise users always start with the flag cleared, whatever the server
            // returned.
            formConfig.editorLastSubmitContent = false
            switchFormSubmitModification.isChecked = false
        }
        if (scene?.bizType == 102) {
            switchInvitationVote.isChecked = formConfig.voteInvite == true
        }
        updateDeviceLimitText()
        updateCountLimitText()
        // computeTimeLimitType must run before updateTimeLimitViews, which reads the type it sets.
        computeTimeLimitType()
        updateTimeLimitViews()
        updateExtraVoteText()

        updateInviteTimeText()
        updateLimitTimeText()
        loadingView.setLoadFinish()
    }

    override fun showEmpty() {
        loadingView.setLoadFail()
    }

    /**
     * Only a successful return from the red envelope setup page, under request code 5501, marks
     * the scene as configured; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5501) {
                scene?.isRedpackSwitch = true
                updateRedEnvelopeStatus()
            }
        }
    }

    override fun onClick(v: View) {
        // Clicks that isFastClick rejects are dropped, so a double tap opens only one picker.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == ViewIds.tv_device_limit) {
            showClientTypeSelector()
        } else if (id == ViewIds.tv_cnt_limit) {
            showClearCycleSelector()
        } else if (id == ViewIds.tv_time_limit_type) {
            showTimeLimitTypeSelector()
        } else if (id == ViewIds.tv_start_time) {
            showStartTimePicker()
        } else if (id == ViewIds.tv_end_time) {
            showEndTimePicker()
        } else if (id == ViewIds.tv_start_end_time) {
            showDailyTimeRangePicker()
        } else if (id == ViewIds.iv_time_limit_hint) {
            showTimeLimitHintDialog()
        } else if (id == ViewIds.tv_red_envelopes_status) {
            openTorviLinPage()
        } else if (id == ViewIds.tv_extra_vote) {
            showExtraVotePicker()
        } else if (id == ViewIds.tv_invite_time) {
            showInviteTimePicker()
        } else if (id == ViewIds.iv_extra_vote_question) {
            showExtraVoteQuestionDialog()
        } else if (id == ViewIds.iv_vote_invite) {
            RouterUtils.buildPostcard("/eqxiu/webview/product").withString("title", "功能介绍").withString("url", "https://lps.product.example/ls/ZDj4bpwR?bt=yxy").navigation()
        } else if (id == ViewIds.ll_form_setting_detail) {
            // Tapping the settings background only hides the keyboard for the total limit field.
            KeyboardUtils.hideKeyboard(this, etTotalLimit)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_form_submit_setting
    }

    /**
     * Passes the scene id to the presenter's submit check; a missing id becomes an empty string.
     */
    override fun showScene(scene: Scene) {
        presenter(this).checkSubmit(scene.id ?: "")
    }

    override fun createPresenter(): SubmitSettingPresenter = SubmitSettingPresenter()

    /**
     * A failed check is reported the same way as a failed save.
     */
    override fun examineFormFail(errorMsg: String?) {
        saveFormSubmitSettingFail(errorMsg)
    }
}
