package cn.talbenia.eqxiu.module.main.work

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.image.ImageLoader
import app.resources.LayoutRes
import app.resources.ViewIds
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.ViewUtils
import account.AccountManager
import state.QuadeVikState
import state.PageSelectEvent
import state.TabSwitchEvent

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView
import cn.talbenia.eqxiu.lib.common.buy.ld.download.LdImageDownloader
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.Propertie
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.PublishUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus

@Route(path = "/main/ld/work/preview")
class QuadeVikPreviewActivity : BaseActivity<QuadeVikPreviewPresenter>(),
    WorkTipView, View.OnClickListener {

    companion object

    /**
     * Read from the intent. While null, the title, cover and audit status stay untouched, and the
     * edit, rename and share clicks do nothing.
     */
    private var quadeVik: QuadeVik? = null

    /**
     * A value of 1 selects the finish-button layout in initData; any other value uses the
     * edit/share layout.
     */
    private var previewType = 0

    /**
     * When true, the edit and share icons are hidden unless the current account created the work.
     */
    private var isFolderWork = false

    private lateinit var ivBack: ImageView
    private lateinit var ivEdit: ImageView
    private lateinit var ivCover: ImageView
    private lateinit var tvChangeTitle: TextView
    private lateinit var tvTitle: TextView
    private lateinit var btnShare: View
    private lateinit var tvFinish: View
    private lateinit var ivShare: View
    private lateinit var tvTeamManage: View
    private lateinit var llBtnContainer: View
    private lateinit var pbLoading: ProgressBar

    private lateinit var asv: AuditStatusView

    override fun getLayoutId(): Int = LayoutRes.activity_ld_work_preview

    override fun createPresenter(): QuadeVikPreviewPresenter {
        return QuadeVikPreviewPresenter()
    }

    /**
     * Called by the presenter with the fetched reject message, which is then shown in the audit
     * view.
     */
    override fun showTip(msg: String?) {
        showAuditStatus(msg)
    }

    private fun showAuditStatus(msg: String?) {
        // The message can arrive from a network callback after the screen has started closing.
        if (isFinishing) {
            return
        }
        quadeVik?.run {
            // A null share status is passed as 0.
            asv.showStatus(this.id.toString(), this.cover, this.isShare ?: 0, 13, this.code, msg)
        }
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)

        previewType = intent.getIntExtra("preview_type", 0)
        // A missing extra leaves the work null.
        quadeVik = intent.getSerializableExtra("ld_work") as QuadeVik?
        isFolderWork = intent.getBooleanExtra("is_folder_work", false)

        if (previewType == 1) {
            ivEdit.visibility = View.GONE
            llBtnContainer.visibility = View.VISIBLE
            tvFinish.visibility = View.VISIBLE
            tvTitle.visibility = View.GONE
            ivShare.visibility = View.GONE
        } else {
            // The work's property JSON decides whether it can be edited. No property or no tool
            // type, or tool type 120 or 130, keeps the edit icon; for example, 110 hides it.
            val propertie: Propertie? = JsonUtils.fromJsonType(quadeVik?.propertyStr,
                object : TypeToken<Propertie?>() {}.type)
            ivEdit.visibility = if (
                propertie?.appToolType == null
                        || propertie.appToolType == 120
                        || propertie.appToolType == 130
            ) View.VISIBLE else View.GONE
            // Even when the tool type allows editing, folder works hide both edit and share for
            // anyone but their creator.
            if (isFolderWork) {
                val isValidEditor = isCreatedByCurrentUser(quadeVik)
                if (!isValidEditor) {
                    ivEdit.visibility = View.GONE
                    ivShare.visibility = View.GONE
                }
            }
        }
        quadeVik?.run {
            tvTitle.text = this.title
            // The loading bar is hidden whenever the callback fires, even when no bitmap came
            // back.
            ImageLoader.loadBitmapCallback(this@QuadeVikPreviewActivity, PictureUtil.toCutUrl(this.cover)) { bitmap ->
                pbLoading.visibility = View.GONE
                bitmap?.run { ivCover.setImageBitmap(this) }
            }
        }

        refreshAuditStatus()
    }

    private fun refreshAuditStatus() {
        quadeVik?.let {
            // Rejected works first fetch the reject reason; every other status is shown at once
            // with no message.
            when (it.isShare) {
                WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value, WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                    (presenter(this) as QuadeVikPreviewPresenter).fetchAuditStatus(it.id)
                }
                else -> {
                    showAuditStatus(null)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(ViewIds.iv_back)
        ivEdit = findViewById(ViewIds.iv_edit)
        tvChangeTitle = findViewById(ViewIds.tv_change_title)
        btnShare = findViewById(ViewIds.btn_share)
        tvFinish = findViewById(ViewIds.tv_finish)
        ivShare = findViewById(ViewIds.iv_share)
        tvTeamManage = findViewById(ViewIds.tv_team_manage)
        ivCover = findViewById(ViewIds.iv_cover)
        llBtnContainer = findViewById(ViewIds.ll_btn_container)
        tvTitle = findViewById(ViewIds.tv_title)
        pbLoading = findViewById(ViewIds.pb_loading)
        asv = findViewById(ViewIds.asv)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        ivEdit.setOnClickListener(this)
        tvChangeTitle.setOnClickListener(this)
        btnShare.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        tvTeamManage.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // For request 6001, the work is marked as re-auditing after rejection and the audit view
        // is hidden. Later edit clicks then show the auditing dialog, and the work returned on
        // back carries the new status.
        if (requestCode == 6001) {
            val quadeVik = this.quadeVik ?: return
            quadeVik.isShare = WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value
            asv.hide()
        }
    }

    override fun onBackPressed() {
        // While the audit view is showing, back only dismisses it.
        if (asv.isVisible()) {
            asv.hide()
            return
        }
        // The held work goes back as the result, so title or status changes made here reach the
        // caller.
        val intent = Intent()
        intent.putExtra("ld_work", quadeVik)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Clicks within 500 ms of the previous one are dropped.
        if (ViewUtils.isFastClick(500)) return
        val id = v.id
        when (id) {
            ViewIds.iv_back -> onBackPressed()
            ViewIds.iv_edit -> {
                handleEditClick()
            }
            ViewIds.tv_change_title -> {
                openSceneSetting()
            }
            ViewIds.tv_finish -> {
                navigateToMain(false)
            }
            ViewIds.btn_share -> {
                navigateToMain(true)
            }
            ViewIds.iv_share -> {
                quadeVik?.let { shareOrDownloadWork(it) }
            }
        }
    }

    private fun handleEditClick() {
        quadeVik?.let {
            val isShare = it.isShare
            // While the work is being audited, editing is blocked with a dialog; otherwise the
            // editor opens with the work's id.
            if (isShare == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value ||
                isShare == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
                val builder = AuditDialog.AuditDialogBuilder()
                builder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-55550123")
                builder.setTitle("审核中")
                builder.build().showDialog(supportFragmentManager)
            } else {
                RouterUtils.buildPostcard("/ldv/ld/editor")
                    .withLong("ld_work_id", it.id)
                    .navigation()
            }
        }
    }

    private fun openSceneSetting() {
        quadeVik?.let { work ->
            SceneSettingFragment.newInstance(work) { changed, _, _, newWork ->
                if (newWork != null) {
                    work.title = newWork.title
                    work.description = newWork.description
                    tvTitle.text = newWork.title
                }
            }.show(supportFragmentManager, SceneSettingFragment.TAG)
        }
    }

    /**
     * Opens the main screen, then posts the tab and page selection followed by the work itself
     * with a flag telling share from finish.
     */
    private fun navigateToMain(isShareAction: Boolean) {
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(QuadeVikState(isShareAction, quadeVik))
    }

    private fun shareOrDownloadWork(work: QuadeVik) {
        // Stops here when the account still has to bind a phone.
        if (PhoneUtils.needBindPhone(this)) return
        when (work.isShare) {
            WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value, WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                showInfo("作品审核失败，请修改后再下载/分享")
                return
            }
            WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value -> {
                showInfo("作品审核中，暂不支持下载，请稍后再试")
                return
            }
            else -> {
                showLoading()
                PublishUtils.requestCopyrightCheck(work.id.toString(), 13) { hasRisk ->
                    dismissLoading()
                    if (hasRisk) {
                        PublishUtils.showOfflineMaterialWarning(supportFragmentManager) {
                            this@QuadeVikPreviewActivity.handleEditClick()
                        }
                    } else {
                        LdImageDownloader(this@QuadeVikPreviewActivity, work).start()
                    }
                }
            }
        }
    }

    /**
     * A null work compares a null creator with the account id.
     */
    private fun isCreatedByCurrentUser(quadeVik: QuadeVik?): Boolean {
        return quadeVik?.createUser == AccountManager.getInstance().accountId
    }
}
