/*
 * Drives a bottom sheet of management actions for one QuadeVik, which the caller hands in through
 * setWork before the sheet is shown. bindViews looks up the action rows. initData shows or hides
 * them from the account, the team flag, the stored tool type and the review status, and
 * setListener routes every row to onClick. onClick drops rapid repeats and offline taps, then
 * handleClick dispatches on the view id. Copy and delete go through LandingDesignPresenter, and
 * its answers return through the QuadeVikView callbacks, which close the sheet, show a message and
 * post a QuadeVikState on EventBus.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.ld

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.talbenia.eqxiu.lib.base.base.BaseBottomDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.CooperationWork
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.Propertie
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditListenerAdapter
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.main.scene.manage.donation.WorkTransferDialogFragment
import account.AccountManager
import app.config2.AppStateStore
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.router.RouterUtils
import app.util.JsonConverter
import app.util.NetworkUtils
import app.util.ViewUtils
import state.QuadeVikState
import state.PageSelectEvent
import state.TabSwitchEvent
import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet of actions for one QuadeVik: edit, settings, copy, delete, transfer, review and
 * cooperation. Most actions close the sheet afterwards, and delete and copy results come back
 * through the QuadeVikView callbacks.
 */
class QuadeVikManager : BaseBottomDialogFragment<LandingDesignPresenter>(), QuadeVikView, View.OnClickListener, SceneSettingFragment.SaveCallback {
    private lateinit var videoMgrEdit: View
    private lateinit var videoMgrSetting: View
    private lateinit var videoMgrCopy: View
    private lateinit var videoMgrDelete: View
    private lateinit var sceneVideoDonationOther: View
    private lateinit var llWorkReview: View
    private lateinit var llCooperation: View
    private lateinit var videoManageTitle: TextView
    private lateinit var llTransferToFolder: View
    /**
     * Set by setWork and read by every action; while it is null, initData sets no title and
     * handleClick does nothing.
     */
    private var work: QuadeVik? = null
    /**
     * Work title wrapped in curly double quotes, built once in initData and inserted into the copy
     * and delete confirmation messages.
     */
    private var quotedTitle: String? = null

    override fun getRootView(): Int = LayoutRes.dialog_ld_work_manager

    override fun createPresenter(): LandingDesignPresenter = LandingDesignPresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rootView.run {
            videoMgrEdit = findViewById(ViewIds.video_mgr_edit)
            videoMgrSetting = findViewById(ViewIds.video_mgr_setting)
            videoMgrCopy = findViewById(ViewIds.video_mgr_copy)
            videoMgrDelete = findViewById(ViewIds.video_mgr_delete)
            sceneVideoDonationOther = findViewById(ViewIds.scene_video_donation_other)
            llWorkReview = findViewById(ViewIds.ll_work_review)
            llCooperation = findViewById(ViewIds.ll_cooperation)
            videoManageTitle = findViewById(ViewIds.video_manage_title)
            llTransferToFolder = findViewById(ViewIds.ll_transfer_to_folder)
        }
    }

    override fun initData() {
        // The cooperation row is always made visible here, whatever the layout sets.
        llCooperation.visibility = View.VISIBLE
        work?.let {
            quotedTitle = "\u201C" + it.title + "\u201D"
            videoManageTitle.text = "管理：" + work?.title
        }
        // The transfer row shows only for a normal-user account while the app state team flag is
        // set; in every other case it is removed with GONE.
        if (AccountManager.getInstance().isNormalUser && AppStateStore.instance.teamFlag) {
            sceneVideoDonationOther.visibility = View.VISIBLE
        } else {
            sceneVideoDonationOther.visibility = View.GONE
        }
        // Edit and copy stay visible when no tool type is set
        JsonConverter.instance.fromJson<Propertie>(work?.propertyStr, Propertie::class.java)?.appToolType.run {
            // Example: a stored tool type of 140 hides both rows, while 120, 130 or a missing
            // value keeps them; both rows use the same test, so they always match.
            videoMgrEdit.visibility = if (this == null || this == 120 || this == 130) View.VISIBLE else View.GONE
            videoMgrCopy.visibility = if (this == null || this == 120 || this == 130) View.VISIBLE else View.GONE
        }
        // If isShare is null, the alpha is left as the layout sets it.
        updateReviewAlpha()
    }

    /**
     * initData reads work only once, so call this before the sheet's views are initialised; a
     * later call changes what the actions act on but not the title or row visibility.
     */
    fun setWork(work: QuadeVik?) {
        this.work = work
    }

    override fun setListener() {
        videoMgrEdit.setOnClickListener(this)
        videoMgrSetting.setOnClickListener(this)
        videoMgrCopy.setOnClickListener(this)
        videoMgrDelete.setOnClickListener(this)
        sceneVideoDonationOther.setOnClickListener(this)
        llWorkReview.setOnClickListener(this)
        llCooperation.setOnClickListener(this)
        llTransferToFolder.setOnClickListener(this)
    }

    /**
     * Guards run in order: a fast repeat tap is ignored silently, then with no network an
     * audit-style dialog shows the poor-network message and no action starts.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()){
            return
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            showAuditMessage(getString(StringIds.promot_terrible_network))
            return
        }

        handleClick(v)
    }

    /**
     * Uses AuditDialog with an empty listener adapter only to display a message, shown on this
     * fragment's fragmentManager.
     */
    private fun showAuditMessage(message: String) {
        AuditDialog.AuditDialogBuilder().run {
            setMessage(message)
            setListener(object : AuditListenerAdapter() {})
            build().showDialog(fragmentManager)
        }
    }

    /**
     * Unlike onClick, it runs no fast-click or network check, and it returns at once when no work
     * is set. Copy and delete only open a confirmation here; the request waits for
     * onConfirmClicked.
     */
    fun handleClick(v: View) {
        work?: run {
            return
        }
        when (v.id) {
            ViewIds.video_mgr_edit -> {
                openEditor()
            }

            ViewIds.video_mgr_setting -> {
                openSetting()
            }

            ViewIds.video_mgr_copy -> {
                // View.GONE hides the quit button, and View.VISIBLE shows the middle button.
                showCommonDialog(ViewIds.video_mgr_copy, View.GONE, View.VISIBLE, ViewUtils.getString(StringIds.confirm), ViewUtils.getString(StringIds.customer_ensure_start) + ViewUtils.getString(StringIds.pages_copy) + quotedTitle + "?")
            }

            ViewIds.video_mgr_delete -> {
                showDeleteConfirm()
            }
            ViewIds.scene_video_donation_other -> {
                // Transfer passes the work id as a string under sceneId, with the fixed type
                // print, then closes this sheet.
                val donation = WorkTransferDialogFragment()
                donation.arguments = Bundle().apply {
                    putString("sceneId", work?.id.toString())
                    putString("sceneType", "print")
                }
                // Shown on the activity's fragment manager, so the dismiss right after it does not
                // take the transfer dialog with this sheet.
                donation.show(mActivity.supportFragmentManager, "workTransfer")
                dismiss()
            }
            ViewIds.ll_work_review -> {
                openAudit()
            }

            ViewIds.ll_cooperation -> {
                openCooperation()
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved, where plain dismiss would throw.
                dismissAllowingStateLoss()
            }

        }
    }

    /**
     * Dims the review row to 0.4 for the passed, rejected and in-review statuses, the same five
     * statuses openAudit answers with a toast; any other value gets full opacity.
     */
    private fun updateReviewAlpha() {
        work?.isShare?.let { status ->
            when (status) {
                WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value,
                WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value,
                WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value,
                WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value,
                WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value -> {
                    llWorkReview.alpha = 0.4f
                }
                else -> {
                    llWorkReview.alpha = 1.0f
                }
            }
        }
    }

    private fun showDeleteConfirm() {
        showCommonDialog(
            ViewIds.video_mgr_delete,
            View.GONE,
            View.VISIBLE,
            ViewUtils.getString(StringIds.confirm),
            ViewUtils.getString(StringIds.customer_ensure_start) + ViewUtils.getString(StringIds.pages_del) + quotedTitle + "?"
        )
    }

    /**
     * clickType is compared with the copy and delete view ids inside onConfirmClicked to choose
     * the request, so any other id makes confirm do nothing; cancel and the middle button do
     * nothing.
     */
    private fun showCommonDialog(clickType: Int, quitButtonVisibility: Int, betweenButtonVisibility: Int, confirmButtonText: String, message: String) {
        EqxiuCommonDialog().run {
            setCancelable3(false)
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                }

                override fun onConfirmClicked() {
                    if (clickType == ViewIds.video_mgr_copy) {
                        this@QuadeVikManager.copyWork()
                    } else if (clickType == ViewIds.video_mgr_delete) {
                        this@QuadeVikManager.deleteWork()
                    }
                }

                override fun onBetweenClicked() {
                }
            })
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    message.text = this@run.let { _ -> messageText(message) }
                    rightBtn.text = confirmButtonText
                }

                private fun messageText(view: TextView): String = dialogMessage
            }.also { dialogMessage = message })
            show(this@QuadeVikManager.requireFragmentManager(), "CommonDialog")
        }
    }

    /**
     * Holds the message of the latest showCommonDialog call until its binder reads it.
     */
    private var dialogMessage: String = ""

    /**
     * While the work is in either active-audit status, an AuditDialog says editing is blocked;
     * otherwise the editor route opens with the work id as a long. The sheet closes in both cases.
     */
    private fun openEditor() {
        val s = work ?: return
        val status = s.isShare
        if (status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            AuditDialog.AuditDialogBuilder().run {
                setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-12345678")
                setTitle("审核中")
                build().showDialog(fragmentManager)
            }
        } else {
            RouterUtils.buildPostcard("/ldv/ld/editor").withLong("ld_work_id", s.id).navigation()
        }
        dismiss()
    }

    private fun openSetting() {
        val s = work ?: return
        val status = s.isShare
        if (status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            AuditDialog.AuditDialogBuilder().run {
                setMessage("您的作品正在审核中，暂不支持设置")
                build().showDialog(fragmentManager)
            }
        } else {
            // This manager is passed as the SaveCallback, so a successful save in the settings
            // fragment reaches onSaved; the fragment is shown only while an activity is attached.
            val fragment = SceneSettingFragment.newInstance(s, this)
            if (activity != null) {
                fragment.show(requireFragmentManager(), "SettingSceneFragment3")
            }
        }
        dismiss()
    }

    /**
     * Shows a loading message and asks the presenter to delete by id; the outcome comes back
     * through onQuadeVikLoaded, which reports success, or through onDeleteQuadeVikFail.
     */
    private fun deleteWork() {
        work?.let {
            showLoading("正在删除作品...")
            presenter(this).deleteWork(it.id)
        }
    }

    /**
     * Closes the sheet, shows the delete success message and posts QuadeVikState with loading
     * false for subscribers of that event.
     */
    override fun onQuadeVikLoaded(result: ResultBean<*,*, *>) {
        dismiss()
        showInfo("删除成功")
        EventBus.getDefault().post(QuadeVikState(loading = false))
    }

    override fun onDeleteQuadeVikFail(result: ResultBean<*,*, *>?) {
        dismiss()
        // Shows the result's own message when it is present and non-empty; a null result or a null
        // or empty msg falls back to the fixed delete-failed text.
        showInfo(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "删除失败")
    }

    override fun onCopyQuadeVikFail(result: ResultBean<*,*, *>?) {
        dismiss()
        showInfo(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "复制失败")
    }

    /**
     * The sheet is dismissed and the state event posted before either message; isCopy true opens
     * the follow-up dialog, otherwise only a short copy-success notice appears.
     */
    override fun onQuadeVikRefreshed(result: ResultBean<*,*, *>, isCopy: Boolean) {
        dismiss()
        EventBus.getDefault().post(QuadeVikState(loading = false))
        if (isCopy) {
            showCopySucceedDialog()
        } else {
            showInfo("复制成功")
        }
    }

    /**
     * Built on the activity's fragment manager because this sheet has just been dismissed in
     * onQuadeVikRefreshed. Confirm posts TabSwitchEvent(3) and then PageSelectEvent(0) to whatever
     * subscribes; cancel and the middle button do nothing here.
     */
    private fun showCopySucceedDialog() {
        mActivity.supportFragmentManager.run {
            createEqxCommonDialog {

                setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                        message.text = "作品复制成功，可至【作品-全部】查看或编辑作品"
                        leftBtn.text = "暂不前往"
                        rightBtn.text = "立即前往"
                    }
                })

                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onCancelClicked() {

                    }

                    override fun onConfirmClicked() {
                        EventBus.getDefault().post(TabSwitchEvent(3))
                        EventBus.getDefault().post(PageSelectEvent(0))
                    }

                    override fun onBetweenClicked() {

                    }
                })

            }.show(this, EqxiuCommonDialog.TAG)
        }
    }

    /**
     * Shows a loading message and calls loadPageInfo with the id and false; the result returns
     * through onQuadeVikRefreshed or onCopyQuadeVikFail.
     */
    private fun copyWork() {
        work?.let {
            showLoading("正在复制作品...")
            presenter(this).loadPageInfo(it.id, false)
        }
    }

    /**
     * After super.onStart the dialog and its window exist, so the non-null assertions hold here.
     * Outside taps and back then dismiss the sheet, the animate_dialog style animates it, and the
     * window background and status bar turn transparent, so only the layout's own background
     * shows.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window!!.run{
                setWindowAnimations(StyleIds.animate_dialog)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setStatusBarColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Called by the settings fragment opened in openSetting; only a successful save posts the
     * refresh event, and the other arguments are not used.
     */
    override fun onSaved(success: Boolean, scene: Scene?, videoWork: VideoWork?, result: QuadeVik?) {
        if (success) {
            postRefreshEvent()
        }
    }

    /**
     * Posts QuadeVikState(false) only while a work is set.
     */
    private fun postRefreshEvent() {
        work ?: return
        EventBus.getDefault().post(QuadeVikState(false))
    }

    private fun openCooperation() {
        // The route's result is cast to DialogFragment, so the route must resolve to a
        // DialogFragment instance or the cast fails.
        val dialogFragment = RouterUtils.buildPostcard("/work/cooperation/management").navigation() as DialogFragment
        val bundle = Bundle().also {
            // A missing work gives the id "0" and a null title and cover; the type is fixed to h2
            // and the last argument to 0.
            val cooperationWork = CooperationWork((work?.id ?: 0L).toString(), "h2", work?.title, work?.cover, 0)
            it.putSerializable("cooperation_work", cooperationWork)
        }
        dialogFragment.arguments = bundle
        dialogFragment.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Refuses with a toast for the passed, in-review and rejected statuses; any other status, null
     * included, opens the audit route with the id, the cover and product type 13. The sheet closes
     * every time, except when work is null.
     */
    private fun openAudit() {
        val s = work ?: return
        val status = s.isShare
        when (status) {
            WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value -> {
                ViewUtils.showToast("作品已审核成功，暂不能再次审核")
            }

            WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value,
            WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value -> {
                ViewUtils.showToast("作品审核中，请等待审核结果")
            }
            WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value,
            WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value -> {
                ViewUtils.showToast("审核失败，请修改内容后再审核")
            }
            else -> {
                RouterUtils.buildPostcard("/work/audit").run {
                    withString("sceneId", s.id.toString())
                    withString("cover", s.cover)
                    withInt("check_status_product_type", 13)

                    navigation()
                }
            }
        }
        dismiss()
    }

}
