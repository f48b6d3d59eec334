/*
 * Shows a work's audit state as a banner. showStatus records the work's id, cover, status, product
 * type and code, then picks an icon, title, detail text and action label for three groups of
 * status values, and only after that makes the view visible. The stored fields are read later when
 * the action text is tapped, so showStatus must run before any click. The tap then either opens a
 * restore-access web page or routes to the audit screen, while the close icon and hide() set the
 * view back to GONE.
 */
package cn.talbenia.eqxiu.lib.common.audit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import res.DrawableRes
import app.config2.LayoutIds
import app.config2.ViewIds
import app.net.ServerUrls
import app.router.RouterUtils
import util.LinkTextHelper as SensitiveLinkHelper
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus

/**
 * Click handling is shared, since both tv_operate and iv_close report to this view's onClick.
 */
class AuditStatusView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    var ivStatus: ImageView? = null
    var tvStatus: TextView? = null
    var tvDetail: TextView? = null
    var llPs: View? = null
    var tvOperate: TextView? = null
    var ivClose: View? = null

    /**
     * These five fields are written only by showStatus and read by operate when the action is
     * tapped.
     */
    var id = ""
    var cover: String? = null
    var auditStatus = 0
    var checkStatusProductType = 0
    var code: String? = null

    /**
     * Read only inside showStatus for the reject statuses, so it must be set before showStatus is
     * called in order to hide the restore-access action.
     */
    var hideRecoverVisit = false

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.widget_audit_status, this, true)
        ivStatus = view.findViewById(ViewIds.iv_status)
        tvStatus = view.findViewById(ViewIds.tv_status)
        tvDetail = view.findViewById(ViewIds.tv_detail)
        llPs = view.findViewById(ViewIds.ll_ps)
        tvOperate = view.findViewById(ViewIds.tv_operate)
        ivClose = view.findViewById(ViewIds.iv_close)
        tvOperate?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
        // Hidden until showStatus has a status to show.
        visibility = View.GONE
    }

    /**
     * 操作作品，如恢复，审核
     */
    private fun operate() {
        // The machine-rejection and manual-rejection statuses lead to the restore-access page, and
        // the unaudited-after-reject status leads to the audit screen. Any other status does
        // nothing here.
        if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            val currentActivity = context
            // Navigation with a request code needs the view's own context to be a BaseActivity, so
            // inside any other context the tap is ignored.
            if (currentActivity !is BaseActivity<*>) {
                return
            }
            // Query values are appended as they are to ServerUrls.checkUrl. For example, type 2,
            // code abc and id 42 give productId=2&sceneCode=abc&sceneId=42, and a null code is
            // written as the text null.
            val url = "${ServerUrls.checkUrl}productId=$checkStatusProductType&sceneCode=$code&sceneId=$id"
            // Started with request code 6001 so the hosting activity can receive the result when
            // the restore page returns.
            RouterUtils.buildPostcard("/eqxiu/webview/product")
                    .withString("url", url)
                    .withString("title", "恢复访问")
                    .navigation(currentActivity, 6001)
        } else if (auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value) {
            RouterUtils.buildPostcard("/work/audit")
                    .withString("sceneId", id)
                    .withString("cover", cover)
                    .withInt("check_status_product_type", checkStatusProductType)
                    .withBoolean("from_preview", true)
                    .navigation()
        }
    }

    fun showStatus(id: String, cover: String?, auditStatus: Int, checkStatusProductType: Int, code: String?, sensitiveUrl: String?) {
        this.id = id
        this.cover = cover
        this.auditStatus = auditStatus
        this.checkStatusProductType = checkStatusProductType
        this.code = code
        // A status outside the listed values returns before the final line. That leaves visibility
        // unchanged, although the fields above were already overwritten.
        when (auditStatus) {
            WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value, WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                ivStatus?.setImageResource(DrawableRes.ic_audit_status_info)
                tvStatus?.text = "审核驳回"

                // Needed so that the link span placed in the detail text reacts to taps.
                tvDetail?.movementMethod = LinkMovementMethod.getInstance()
                if (!TextUtils.isEmpty(sensitiveUrl)) {
                    val sensitiveLinkHelper = SensitiveLinkHelper(context)
                    sensitiveLinkHelper.setOnLinkClick { url -> openUrl(this, url) }
                    // The link span sits between the angle brackets, and a click on it opens the
                    // URL through openUrl.
                    val builder = SpannableStringBuilder("作品内容涉嫌\n<").append(sensitiveLinkHelper.createLinkSpan(sensitiveUrl)).append(" >\n\n暂时无法访问")
                    tvDetail?.text = builder
                } else {
                    // Cleared so that detail text from an earlier call does not remain.
                    tvDetail?.text = null
                }
                tvOperate?.text = "恢复访问"
                if (hideRecoverVisit) {
                    tvOperate?.visibility = View.GONE
                } else {
                    tvOperate?.visibility = View.VISIBLE
                }
            }
            WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value -> {
                ivStatus?.setImageResource(DrawableRes.ic_audit_status_info)
                tvStatus?.text = "作品信息需要审核，请耐心等待..."
                tvDetail?.text = "审核时间预计2个工作小时"
                llPs?.visibility = View.VISIBLE
                tvOperate?.text = "立即审核"
                tvOperate?.visibility = View.VISIBLE
            }
            WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value -> {
                ivStatus?.setImageResource(DrawableRes.ic_audit_status_auditing)
                tvStatus?.text = "作品加速审核中，请耐心等待..."
                tvDetail?.text = "审核时间预计30分钟"
                tvOperate?.visibility = View.GONE
            }
            else -> return
        }
        visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick reports are dropped before either action runs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_close -> hide()
            ViewIds.tv_operate -> operate()
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown.
     */
    fun isVisible() = visibility == View.VISIBLE

    companion object {
        private fun openUrl(v: AuditStatusView, url: String) {
            val completeUrl = if (!url.startsWith("http")) "https://${url}" else url
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(completeUrl)
            v.context.startActivity(intent)
        }
    }
}
