/*
 * Shows a modal dialog that links the user service agreement and the privacy policy, and records
 * the user's acceptance. bindViews fills the lateinit views that initData and setListener use, so
 * it must run before them. initData builds body text with bold, pink, clickable ranges over the
 * two titles, and each range opens its page through an ACTION_VIEW intent. Agreeing invokes
 * agreeCallback, dismisses the dialog and stores the permanent user_agreement_shown flag;
 * cancelling asks again through a confirmation dialog.
 */
package cn.talbenia.childlike.splash

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.talbenia.childlike.R
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.util.PreferenceUtils
import app.util.ViewUtils

class UserAgreementDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var tvUserAgreement: TextView
    private lateinit var tvPrivacyAgreement: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvAgreements: TextView
    private lateinit var btnCancel: View
    private lateinit var btnAgree: View
    /**
     * Runs when the user accepts, either from the agree button or from the confirmation dialog; if
     * it is null, accepting only dismisses the dialog and records the flag.
     */
    var agreeCallback: (() -> Unit)? = null
    /**
     * Must be set before initData runs, because the title is switched only there.
     */
    var isUpdate: Boolean = false

    private fun openUrl(title: String, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        startActivity(intent)
    }


    /**
     * Cancel does not close this dialog; it opens a confirmation whose agree path repeats the
     * accept steps. Inside apply, the unqualified dismiss closes the confirmation and the
     * qualified one closes this dialog.
     */
    private fun showConfirmDialog() {
        UserAgreementConfirmDialogFragment().apply {
            setOnAgreeListener {
                agreeCallback?.invoke()
                dismissAllowingStateLoss()
                this@UserAgreementDialogFragment.dismissAllowingStateLoss()
                // Uses the same permanent key as the agree button path, so both ways of accepting
                // leave the same record.
                PreferenceUtils.putPermanentBoolean("user_agreement_shown", true)
            }
            show(mActivity.supportFragmentManager, UserAgreementConfirmDialogFragment.TAG)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvUserAgreement = rootView.findViewById(R.id.tv_user_agreement)
        tvPrivacyAgreement = rootView.findViewById(R.id.tv_privacy_agreement)
        btnCancel = rootView.findViewById(R.id.btn_cancel)
        btnAgree = rootView.findViewById(R.id.btn_agree)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvAgreements = rootView.findViewById(R.id.tv_agreements)
    }

    override fun initData() {
        if (isUpdate) {
            tvTitle.text = "隐私权政策和权限说明更新"
        }
        // The span offsets below count characters of this exact text: the first 《 is at index 14
        // and its 》 at 25, giving the exclusive end 26. Any change to the wording means the
        // offsets must be recounted.
        val involvedText = "欢迎使用幼趣设计，我们将通过《幼趣设计用户服务协议》、《隐私权政策和权限说明》帮助您了解我们为您提供的服务及收集、处理个人信息的方式。"
        val spannable = SpannableStringBuilder(involvedText)
        val userAgreementColorSpan = ForegroundColorSpan(Color.parseColor("#FF5A89"))
        val privacyColorSpan = ForegroundColorSpan(Color.parseColor("#FF5A89"))
        val userAgreementBoldSpan = StyleSpan(Typeface.BOLD)
        val privacyBoldSpan = StyleSpan(Typeface.BOLD)
        val userAgreementClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                openUrl("幼趣设计用户服务协议", "https://help.example/doc/3255")
            }

            // The empty override skips ClickableSpan's default link color and underline, so the
            // pink and bold spans alone set the look.
            override fun updateDrawState(ds: TextPaint) {
            }
        }
        val privacyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                openUrl("隐私权政策和权限说明", "https://lib.example/app/private_andrChi.html")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }
        // The ranges cover the two bracketed agreement titles, brackets included
        spannable.setSpan(userAgreementColorSpan, 14, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(userAgreementBoldSpan, 14, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(userAgreementClickSpan, 14, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacyColorSpan, 27, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacyBoldSpan, 27, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacyClickSpan, 27, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        tvAgreements.movementMethod = LinkMovementMethod.getInstance()
        tvAgreements.text = spannable
    }

    override fun onClick(v: View) {
        // Drops taps that ViewUtils.isFastClick reports as too quick, so a double tap cannot open
        // two pages or two confirmation dialogs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_user_agreement -> {
                openUrl("幼趣设计用户服务协议", "https://help.example/doc/3255")
            }
            R.id.tv_privacy_agreement -> {
                openUrl("隐私权政策和权限说明", "https://lib.example/app/private_andrChi.html")
            }
            R.id.btn_cancel -> showConfirmDialog()
            R.id.btn_agree -> {
                agreeCallback?.invoke()
                dismissAllowingStateLoss()
                PreferenceUtils.putPermanentBoolean("user_agreement_shown", true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.run {
            // Neither outside taps nor the back key dismiss the dialog, so in this class it closes
            // only through an agree path.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.run {
                setWindowAnimations(R.style.dialog_anim_pop_in_out)
                val lp = attributes
                lp?.run {
                    gravity = Gravity.CENTER
                    // Sets a fixed 332 by 500 dp size; the attributes are assigned back so the
                    // window applies the edited params.
                    width = ViewUtils.dp2px(332)
                    height = ViewUtils.dp2px(500)
                }
                attributes = lp
            }
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        // Returns no presenter; all of the dialog's logic lives in this class.
        return null
    }

    override fun setListener() {
        tvUserAgreement.setOnClickListener(this)
        tvPrivacyAgreement.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnAgree.setOnClickListener(this)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_user_agreement
    }

    companion object {
        /**
         * The tag under which callers can show or look up this fragment.
         */
        val TAG: String = UserAgreementDialogFragment::class.java.simpleName
    }
}
