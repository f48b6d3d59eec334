/*
 * Builds the pink, clickable agreement text for the login screen and for the agreement dialog, and
 * opens the pages its links lead to. setupAgreementText and showAgreementDialog each wrap a fixed
 * sentence in a SpannableStringBuilder. Each one colours two bracketed titles with
 * ForegroundColorSpan and attaches the matching click spans. A click first passes the
 * ViewUtils.isFastClick check and then calls openHelpDoc or openPrivacyPolicy, which start
 * LinkWebViewActivity with name and url extras. openLimitPage routes to the account-limit page
 * built from a LoginActionBean, and buildSmsToken produces the hash LoginPresenter sends with
 * quick login.
 */
package cn.talbenia.eqxiu.lib.common.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean
import cn.talbenia.eqxiu.lib.common.login.shanyan.UserAgreementDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import app.router.RouterUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * 登录页协议/隐私政策相关的复用逻辑。
 */
object LoginAgreement {

    /**
     * Click span for the service-agreement title in setupAgreementText; it opens the help document
     * page using the Context stored here, not the clicked view's.
     */
    class ServiceClickSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (ViewUtils.isFastClick()) return
            openHelpDoc(context)
        }

        /**
         * Left empty so ClickableSpan's default underline and link colour are not applied; the
         * ForegroundColorSpan on the same range supplies the pink colour instead.
         */
        override fun updateDrawState(ds: TextPaint) {
            // 不绘制默认的链接样式
        }
    }

    class PrivacyClickSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (ViewUtils.isFastClick()) return
            openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            // 不绘制默认的链接样式
        }
    }

    /**
     * 手指抬起后清除 TextView 中的选中状态
     */
    class SelectionClearingMovement : android.text.method.LinkMovementMethod() {
        /**
         * LinkMovementMethod selects the touched link span while the finger is down, which draws a
         * highlight; removing the selection on ACTION_UP clears it, and the super result is still
         * returned so click handling is unchanged.
         */
        override fun onTouchEvent(widget: android.widget.TextView, buffer: android.text.Spannable, event: android.view.MotionEvent): Boolean {
            val handled = super.onTouchEvent(widget, buffer, event)
            if (event.action == android.view.MotionEvent.ACTION_UP) {
                android.text.Selection.removeSelection(buffer)
            }
            return handled
        }
    }

    /**
     * 设置协议文本并绑定点击事件
     */
    fun setupAgreementText(context: Context, tvAgreement: TextView) {
        // The offsets below are counted on this exact string: the first 《 is at index 7 and its 》
        // at 18, and the second title runs from 20 to 31. Editing the text means recounting them,
        // and an end past the text length makes setSpan throw.
        val agreementText = "登录即表示同意《示例产品用户服务协议》、《隐私权政策和权限说明》 "
        val ssb = SpannableStringBuilder(agreementText)
        val serviceColors = ForegroundColorSpan(Color.parseColor("#FF5A89"))
        val privacyColors = ForegroundColorSpan(Color.parseColor("#FF5A89"))
        val serviceClick = ServiceClickSpan(context)
        val privacyClick = PrivacyClickSpan(context)

        // 用户服务协议 start = 7, end = 19
        ssb.setSpan(serviceColors, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(serviceClick, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 隐私权政策和权限说明 start = 20, end = 32
        ssb.setSpan(privacyColors, 20, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(privacyClick, 20, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A movement method is needed for ClickableSpan.onClick to fire on a TextView.
        tvAgreement.movementMethod = SelectionClearingMovement()
        tvAgreement.text = ssb
    }

    fun openUserAgreement(context: Context) {
        val intent = Intent(context, LinkWebViewActivity::class.java)
        intent.putExtra("name", "")
        intent.putExtra("url", "")
        // No FLAG_ACTIVITY_NEW_TASK is added here or in the two methods below, so the context is
        // expected to be an Activity.
        context.startActivity(intent)
    }

    fun openPrivacyPolicy(context: Context) {
        val intent = Intent(context, LinkWebViewActivity::class.java)
        intent.putExtra("name", "隐私权政策和权限说明")
        intent.putExtra("url", "https://lib.vendorcdn.example/app/private_andrChi.html")
        context.startActivity(intent)
    }

    fun openHelpDoc(context: Context) {
        val intent = Intent(context, LinkWebViewActivity::class.java)
        intent.putExtra("name", "")
        intent.putExtra("url", "https://help.vendor.example/doc/3255")
        context.startActivity(intent)
    }

    /**
     * 打开账号受限（解冻）页面
     */
    fun openLimitPage(loginActionBackBean: LoginActionBean?) {
        // The phone parameter is added only when phone is non-empty. With a null bean every field
        // prints as the text null, e.g. loginName=null&userCode=null&selfUnfreezeCount=null.
        val url = if (TextUtils.isEmpty(loginActionBackBean?.phone)) {
            "https://www.vendor.example/usercenter/limit/login?loginName=${loginActionBackBean?.loginName}&userCode=${loginActionBackBean?.userCode}&selfUnfreezeCount=${loginActionBackBean?.selfUnfreezeCount}"
        } else {
            "https://www.vendor.example/usercenter/limit/login?loginName=${loginActionBackBean?.loginName}&phone=${loginActionBackBean?.phone}&userCode=${loginActionBackBean?.userCode}&selfUnfreezeCount=${loginActionBackBean?.selfUnfreezeCount}"
        }
        RouterUtils.buildPostcard("")
            .withString("title", "")
            .withString("url", url)
            .navigation()
    }

    /**
     * 弹出协议确认弹窗
     */
    fun showAgreementDialog(context: Context, callback: () -> Unit) {
        // Same scheme with a longer prefix: 《 at 17 and 》 at 28 bound the first title, and 30 to
        // 41 the second. The string is 42 characters long, so 42 is the largest valid end.
        val agreementText = "为了保障你的合法权益，请阅读并同意《示例产品用户服务协议》、《隐私权政策和权限说明》"
        val ssb = SpannableStringBuilder(agreementText)
        val serviceColors = ForegroundColorSpan(Color.parseColor("#FF5A89"))
        val privacyColors = ForegroundColorSpan(Color.parseColor("#FF5A89"))
        val serviceClick = ServiceDialogClickSpan(context)
        val privacyClick = PrivacyDialogClickSpan(context)

        ssb.setSpan(serviceColors, 17, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(serviceClick, 17, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(privacyColors, 30, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(privacyClick, 30, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val dialog = UserAgreementDialog.create(context, ssb)
        // callback is handed to the dialog's confirm handler rather than run here.
        dialog.setOnConfirm(callback)
        dialog.show()
    }

    class ServiceDialogClickSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (ViewUtils.isFastClick()) return
            openHelpDoc(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            // 不绘制默认的链接样式
        }
    }

    class PrivacyDialogClickSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (ViewUtils.isFastClick()) return
            openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            // 不绘制默认的链接样式
        }
    }

    /**
     * 构建短信验证 token
     */
    fun buildSmsToken(phoneNum: String, smsTokenKey: String, type: String): String {
        // Hashes phone, key, "#", phone again, "#" and type in that order; for example, phone
        // 13800000000, key k and type quickLogin give the input
        // 13800000000k#13800000000#quickLogin.
        return StringUtils.md5Encode(phoneNum + smsTokenKey + "#" + phoneNum + "#" + type)
    }
}
