/*
 * Shows a bottom-sheet menu of actions for one video work: edit, settings, copy, delete, transfer,
 * ad flow, review and HD download. The caller must pass the work to setVideoWork before the dialog
 * builds its views, because initData reads it to dim and disable entries by platform, product,
 * render status and audit status. Every click passes the fast-click and network checks in onClick,
 * then handleMenuClick opens another page, opens a follow-up dialog, or asks the presenter to act.
 * Presenter results come back through the VideoWorkView callbacks, which close this menu, show a
 * message and post a VideoWorkState event on EventBus so a work list can refresh.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.video

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config2.AppStateStore
import resources.R
import app.router.RouterUtils
import app.util.NetworkUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseBottomDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditListenerAdapter
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.main.scene.manage.donation.WorkTransferDialogFragment
import org.greenrobot.eventbus.EventBus
import state.PageSelectEvent
import state.TabSwitchEvent
import state.VideoWorkState

/**
 * Implements SaveCallback so that the settings fragment opened from this menu can report back
 * through onSaved.
 */
class VideoWorkManager : BaseBottomDialogFragment<VideoRenderPresenter>(), VideoWorkView, View.OnClickListener, SceneSettingFragment.SaveCallback {

    /**
     * Set in onAttach and only checked in the ad-flow branch before routing.
     */
    private var mContext: Context? = null
    /**
     * Stays null until setVideoWork is called; most handlers return early on null, but the edit
     * check in onClick dereferences it with !!.
     */
    private var videoWork: VideoWork? = null
    private lateinit var editButton: View//编辑按钮
    private lateinit var settingButton: View//设置按钮
    private lateinit var copyButton: View//复制按钮
    private lateinit var deleteButton: View//删除按钮
    private lateinit var donationButton: View//移交作品
    private lateinit var adsFlowButton: View//上线信息流
    private lateinit var reviewButton: View//作品审核
    private lateinit var hdDownloadButton: View//高清下载按钮
    /**
     * Built once in initData and put into the copy and delete confirmation messages.
     */
    private var quotedTitle: String? = null//带引号的作品标题，用于提示信息
    private lateinit var manageTitle: TextView//作品管理标题

    override fun getRootView(): Int {
        return R.layout.dialog_video_work_manager
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        editButton = rootView.findViewById(R.id.video_mgr_edit)
        settingButton = rootView.findViewById(R.id.video_mgr_setting)
        copyButton = rootView.findViewById(R.id.video_mgr_copy)
        deleteButton = rootView.findViewById(R.id.video_mgr_delete)
        donationButton = rootView.findViewById(R.id.scene_video_donation_other)
        adsFlowButton = rootView.findViewById(R.id.ll_video_to_the_ads_flow)
        reviewButton = rootView.findViewById(R.id.ll_work_review)
        manageTitle = rootView.findViewById(R.id.video_manage_title)
        hdDownloadButton = rootView.findViewById(R.id.ll_hd_download)
    }

    override fun initData() {
        if (videoWork != null) {
            // Example: a title of 视频A becomes “视频A” with Chinese quotation marks.
            quotedTitle = "“" + videoWork!!.title + "”"
            // The !! on title throws if the work has no title.
            manageTitle.text = "管理：${videoWork!!.title!!}"
            // The first branch covers works that are neither platform 1 nor product 211; the else
            // branch covers either of those two cases.
            if (videoWork!!.platform != 1 && (videoWork?.product != 211L)) {
                //已完成
                if (videoWork!!.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                    //只有视频的状态为已完成的时候进行复制
                } else {
                    // Copy stays usable only when rendering has succeeded; a disabled View does
                    // not deliver clicks to its listener.
                    disableView(copyButton)
                }
                //如果还在提交渲染或者渲染的状态
                if (videoWork!!.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || videoWork!!.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
                    // Editing is blocked while the render is submitted or still running; other
                    // unfinished states keep edit enabled.
                    disableView(editButton)
                }
            } else {
                //已完成
                if (videoWork!!.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                    disableView(editButton)
                    // Edit is dimmed but enabled again, so a tap still reaches onClick and
                    // openEditPage, which show the unsupported-edit message for platform 1 or
                    // product 211.
                    editButton.isEnabled = true
                } else {
                    // An unfinished work in this branch loses edit, settings and copy; delete,
                    // transfer, review and download stay active.
                    disableView(editButton)
                    disableView(settingButton)
                    disableView(copyButton)
                }
            }
        }
        // The transfer entry is shown only when the account is a normal user and the app-wide team
        // flag is set.
        if (AccountManager.getInstance().isNormalUser && AppStateStore.instance.teamFlag) {
            donationButton.visibility = View.VISIBLE
        } else {
            donationButton.visibility = View.GONE
        }
        updateReviewAlpha()
    }

    override fun setListener() {
        editButton.setOnClickListener(this)
        settingButton.setOnClickListener(this)
        copyButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        donationButton.setOnClickListener(this)
        adsFlowButton.setOnClickListener(this)
        reviewButton.setOnClickListener(this)
        hdDownloadButton.setOnClickListener(this)
    }

    override fun createPresenter(): VideoRenderPresenter? {
        return VideoRenderPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start so that an outside touch or back press closes the sheet, with a
        // transparent background and status bar.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window!!.setWindowAnimations(R.style.animate_dialog)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 设置要管理的视频作品
     */
    fun setVideoWork(videoWork: VideoWork?) {
        this.videoWork = videoWork
    }

    override fun onClick(v: View) {
        // Drops repeated taps that come too quickly, so one action does not start twice.
        if (ViewUtils.isFastClick()) return
        // When offline, no menu action runs; an info dialog with the network message is shown and
        // the menu stays open.
        if (!NetworkUtils.isNetworkAvailable()) {
            val msg = getString(R.string.promot_terrible_network)
            showAuditDialog(msg)
            return
        }
        if (v == editButton) {
            // Platform 1 works are rejected here before handleMenuClick, so openEditPage is never
            // reached for them.
            if (videoWork!!.platform == 1) {
                showInfo("暂不支持编辑，请到电脑端编辑视频")
                return
            }
        }
        handleMenuClick(v)
    }

    /**
     * 提示对话框
     */
    private fun showAuditDialog(msg: String) {
        AuditDialog.AuditDialogBuilder().apply {
            setMessage(msg)
            setListener(AuditListener())
        }.build().showDialog(fragmentManager)
    }

    /**
     * 处理菜单点击
     */
    private fun handleMenuClick(v: View?) {
        if (videoWork == null) return
        // Dispatches on view id; copy and delete first go through a confirmation dialog, while the
        // other entries act at once.
        when (v!!.id) {
            R.id.view_placeholder -> dismissAllowingStateLoss()
            R.id.video_mgr_edit -> openEditPage()
            R.id.video_mgr_setting -> openSceneSetting()
            // The view id is passed on so that the dialog's confirm handler knows whether to copy
            // or delete.
            R.id.video_mgr_copy -> showCommonDialog(v.id, 8, 0, ViewUtils.getResString(R.string.confirm), "${ViewUtils.getResString(R.string.customer_ensure_start)}${ViewUtils.getResString(R.string.pages_copy)}$quotedTitle?")
            R.id.video_mgr_delete -> confirmDelete()
            R.id.scene_video_donation_other -> {
                val workTransferDialogFragment =
                        WorkTransferDialogFragment()
                // The transfer dialog receives the work id as a string and the type "video".
                val bundle = Bundle()
                bundle.putString("sceneId", videoWork?.id.toString())
                bundle.putString("sceneType", "video")
                workTransferDialogFragment.arguments = bundle
                // Shown on the activity's fragment manager so that it survives this sheet's
                // dismiss on the next line.
                workTransferDialogFragment.show(
                        mActivity.supportFragmentManager,
                        "workTransfer"
                )
                dismiss()
            }
            R.id.ll_video_to_the_ads_flow -> {
                if (mContext != null && videoWork != null) {
                    //信息流的跳转
                    RouterUtils.buildPostcard("/work/remove/new/ad")
                        .withLong("video_id", videoWork!!.id)
                        .navigation()
                }
                // The sheet closes even when the context or work is missing and no routing
                // happened.
                dismiss()
            }
            R.id.ll_work_review ->
                //作品审核
                startReview()
            R.id.ll_hd_download ->   //高清下载
                openHdDownload()
        }
    }

    /**
     * 删除
     */
    private fun confirmDelete() {
        showCommonDialog(R.id.video_mgr_delete, 8, 0, ViewUtils.getResString(R.string.confirm), "${ViewUtils.getResString(R.string.customer_ensure_start)}${ViewUtils.getResString(R.string.pages_del)}${quotedTitle}?")
    }

    /**
     * 确认弹窗
     * @param id 视图的id
     */
    private fun showCommonDialog(id: Int, flag: Int, flagUsedByCount: Int, ensureTitle: String, title: String) {
        // The dialog cannot be closed by an outside touch; only the confirm button triggers an
        // action, and cancel and the middle button do nothing.
        EqxiuCommonDialog().apply {
            setCanceledOnTouchOutside(false)
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {

                override fun onConfirmClicked() {
                    // Example: a tap on copy passes R.id.video_mgr_copy here, so confirming runs
                    // copyWork.
                    when (id) {
                        R.id.video_mgr_copy -> copyWork()
                        R.id.video_mgr_delete -> deleteWork()
                    }
                }

                override fun onBetweenClicked() {
                }

                override fun onCancelClicked() {
                }

            })
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(tvTitle: TextView, tvMsg: TextView, btnLeft: Button, btnBetween: Button, btnRight: Button) {
                    tvMsg.text = title
                    btnRight.text = ensureTitle
                }
            })
        }.show(requireFragmentManager(), "CommonDialog")
    }

    /**
     * 高清下载
     */
    private fun openHdDownload() {
        // Opens the HD download web page in the in-app web view, then closes the menu.
        RouterUtils.buildPostcard("/eqxiu/webview/product")
            .withString("title", "视频高清下载")
            .withString(
                "url",
                "https://pages.example/ls/ddrLzbxf?bt=yxy&eip=true"
            ).navigation()
        dismiss()
    }

    /**
     * 编辑
     */
    private fun openEditPage() {
        videoWork?.let {
            // Only platforms 2, 3 and 6 can be edited in the app; for example, platform 4 shows
            // the unsupported toast and closes the menu.
            if (it.platform == 3 || it.platform == 2 || it.platform == 6) {
            } else {
                ViewUtils.showToast("暂不支持编辑，请到电脑端编辑视频")
                dismiss()
                return
            }

            // Product 211 is refused even on a supported platform.
            if (it.product == 211L) {
                ViewUtils.showToast("暂不支持编辑")
                dismiss()
                return
            }
            // A work under audit, first time or after a rejection, shows an info dialog instead of
            // opening the editor.
            if (it.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value || it.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
                val auditDialogBuilder = AuditDialog.AuditDialogBuilder()
                auditDialogBuilder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-00000000")
                auditDialogBuilder.setTitle("审核中")
                val auditDialog = auditDialogBuilder.build()
                auditDialog.showDialog(fragmentManager)
                dismiss()
            } else {
                // Enterprise users and product 210 open the editor at once; everyone else waits
                // for checkRenderStatus, whose result comes back through showRenderStatus.
                if (AccountManager.getInstance().isEnterpriseUser || it.product == 210L) {
                    openEditor(it)
                    return
                }
                //先查询渲染状态再决定是否打开编辑页
                presenter(this).checkRenderStatus(it)
            }
        }
    }

    /**
     * 打开编辑页
     */
    private fun openEditor(videoWork: VideoWork) {
        // The route is picked from the field's product, not the parameter's: products 202 and 203
        // go to the simple editor, and all others go to the full editor with platform and product.
        if (203L == this.videoWork!!.product || 202L == this.videoWork!!.product) {
            RouterUtils.buildPostcard("/ldv/video/simple")
                .withLong("video_id", videoWork.id)
                .withInt("edit_type", 0)
                .navigation()
            dismiss()
        } else {
            RouterUtils.buildPostcard("/ldv/video/editor")
                .withLong("video_id", videoWork.id)
                .withInt("edit_type", 0)
                .withInt("work_platform", videoWork.platform)
                .withLong("work_product", videoWork?.product ?: 0)
                .navigation()
            dismiss()
        }
    }

    /**
     * 删除作品
     */
    private fun deleteWork() {
        if (videoWork != null) {
            // The loading text stays until one of the presenter callbacks below runs and closes
            // the menu.
            showLoading("正在删除作品...")
            presenter(this).loadVideoInfo(videoWork!!.id)
        }
    }

    /**
     * 复制作品
     */
    private fun copyWork() {
        if (videoWork != null) {
            showLoading("正在复制作品...")
            // The false argument is passed on to the presenter unchanged; the outcome comes back
            // through the callbacks below.
            presenter(this).loadVideoState(videoWork!!.id, false)
        }
    }

    override fun showRenderStatus(videoRenderStatusDetail: VideoRenderStatusDetail, videoWork: VideoWork) {
        // Success with a non-empty URL means a finished video exists, so the user is warned that a
        // new watermark-free download must be paid for again; otherwise the editor opens straight
        // away.
        if (videoRenderStatusDetail.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value && !TextUtils.isEmpty(videoRenderStatusDetail.url)) {
            AlertDialog.Builder(context)
                .setMessage("此视频已生成，若要对内容进行修改，重新下载无水印视频时需再次付费。")
                .setPositiveButton(
                    "取消"
                ) { dialog: DialogInterface?, which: Int -> dismiss() }
                .setNegativeButton(
                    "继续编辑"
                ) { dialog: DialogInterface?, which: Int -> openEditor(videoWork) }
                .setOnCancelListener {
                    dismiss()
                }.show()
        } else {
            openEditor(videoWork)
        }
    }

    /**
     * Shows the server message when there is one, otherwise a generic copy-failure text.
     */
    override fun onCopyVideoFail(bean: ResultBean<*, *, *>?) {
        dismiss()
        if (bean != null && !TextUtils.isEmpty(bean.msg)) {
            showInfo(bean.msg)
        } else {
            showInfo("复制失败")
        }
    }

    override fun onDeleteVideoFail(result: ResultBean<*, *, *>) {
        dismiss()
        showInfo("删除成功")
        // Posts the refresh event so that the work list reloads.
        EventBus.getDefault().post(VideoWorkState(loading = false))
    }

    override fun onVideoListLoaded(result: ResultBean<*, *, *>, showCopySucceedDialog: Boolean) {
        // Closes the menu first, then posts the refresh event, then shows either the navigation
        // dialog or a short success message, chosen by the flag.
        dismiss()
        //这里是刷新作品页面
        EventBus.getDefault().post(VideoWorkState(loading = false))
        if (showCopySucceedDialog) {
            showCopySucceedDialog()
        } else {
            showInfo("复制成功")
        }
    }

    override fun onVideoLoadFail(bean: ResultBean<*, *, *>?) {
        dismiss()
        // Falls back to a generic delete-failure text when the result has no message.
        if (bean != null && !TextUtils.isEmpty(bean.msg)) {
            showInfo(bean.msg)
        } else {
            showInfo("删除失败")
        }
    }

    override fun onVideoRefreshFinished() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * 复制成功后的提示对话框
     */
    private fun showCopySucceedDialog() {
        // The right button posts TabSwitchEvent(3) and PageSelectEvent(0), which together point
        // the app to where the copied work can be found; the left and middle handlers do nothing.
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    tvTitle: TextView,
                    tvMsg: TextView,
                    btnLeft: Button,
                    btnBetween: Button,
                    btnRight: Button
                ) {
                    tvMsg.text = "作品复制成功，可至【作品-全部】查看或编辑作品"
                    btnLeft.text = "暂不前往"
                    btnRight.text = "立即前往"
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    EventBus.getDefault().post(TabSwitchEvent(3))
                    EventBus.getDefault().post(PageSelectEvent(0))
                }

                override fun onBetweenClicked() {
                }

                override fun onCancelClicked() {
                }
            })
        }.show(
            mActivity.supportFragmentManager,
            EqxiuCommonDialog.getTag()
        )
    }

    /**
     * No-op listener for dialogs that only show information.
     */
    private class AuditListener : AuditListenerAdapter() {
        override fun confirm() {
        }

        override fun cancel() {
        }
    }

    /**
     * 点击设置按钮
     */
    private fun openSceneSetting() {
        if (videoWork == null) {
            return
        } else {
            // A work under audit gets an info dialog; otherwise the settings fragment opens with
            // this menu as its save callback, but only while an activity is attached.
            if (videoWork!!.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value || videoWork!!.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
                AuditDialog.AuditDialogBuilder().apply {
                    setMessage("您的作品正在审核中，暂不支持设置")
                }.build()
                    .showDialog(fragmentManager)
            } else {
                val f: BaseDialogFragment<*> = SceneSettingFragment.newInstance(videoWork!!, this)
                if (!(activity == null)) f.show(requireFragmentManager(), "SettingSceneFragment3")
            }
        }
        // Reached on every path where a work is set, so the menu closes whether or not settings
        // opened.
        dismiss()
    }

    /**
     * 作品审核
     */
    private fun startReview() {
        if (videoWork == null) return
        // Render success is checked before audit status, so an unfinished work always gets the
        // not-finished toast.
        if (videoWork!!.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
            ViewUtils.showToast("作品未完成，请完成后再审核")
            dismiss()
            return
        }

        val auditStatus = videoWork!!.auditStatus
        if (auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            ViewUtils.showToast("作品审核中，请等待审核结果")
        } else if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value) {
            ViewUtils.showToast("审核失败，请修改内容后再审核")
        } else if (auditStatus == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value) {
            ViewUtils.showToast("作品已审核成功，暂不能再次审核")
        } else {
            // Any other audit status, such as not yet audited, opens the audit page with the work
            // id, cover and product type 3.
            RouterUtils.buildPostcard("/work/audit")
                .withString("sceneId", videoWork!!.id.toString())
                .withString("cover", videoWork!!.coverImg)
                .withInt(
                    "check_status_product_type",
                    3
                )
                .navigation()
        }
        dismiss()
    }

    /**
     * 更新作品列表
     */
    private fun postRefreshEvent() {
        // Posts nothing when no work is set, so a save does not trigger a needless refresh.
        if (videoWork != null) {
            EventBus.getDefault().post(VideoWorkState(loading = false))
        }
    }

    /**
     * Dims to 40% and disables clicks; callers that need taps to go through turn isEnabled back on
     * afterwards.
     */
    private fun disableView(view: View) {
        view.alpha = 0.4f
        view.isEnabled = false
    }

    /**
     * 作品审核状态
     */
    private fun updateReviewAlpha() {
        if (videoWork == null) return
        val auditStatus = videoWork!!.auditStatus
        // Dims the review entry in exactly the cases where startReview only shows a toast; it
        // changes alpha alone, so taps still reach startReview, which explains why.
        if (videoWork!!.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value || auditStatus == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) reviewButton.alpha =
            0.4f else reviewButton.alpha = 1f
    }

    /**
     * Only the needReload flag is used; the scene, work and other arguments are ignored.
     */
    override fun onSaved(needReload: Boolean, scene: Scene?, videoWork: VideoWork?, quadeVik: QuadeVik?) {
        if (needReload) {
            postRefreshEvent()
        }
    }

}
