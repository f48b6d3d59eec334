/*
 * Shows a full-width window at the bottom of the screen where the publisher types a reply to a
 * form record. Sending returns the trimmed text to the caller as the "reply_content" extra with
 * RESULT_OK.
 */
package cn.talbenia.eqxiu.module.work.formdata.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.resource.R
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

/**
 * 表单记录--发布者回复弹框
 */
class ReplyDialogActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvSendMsg: TextView

    private lateinit var etReplyContent: EditText

    override fun initData(bundle: Bundle?) {

        etReplyContent.text.toString()


        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp


        // Touching outside the window finishes the activity without setting a result.
        setFinishOnTouchOutside(true)
    }

    override fun initViews() {
        super.initViews()
        tvSendMsg = findViewById(R.id.tv_send_msg)
        etReplyContent = findViewById(R.id.et_reply_content)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.tv_send_msg -> {
                // The text is trimmed first, so input made only of whitespace counts as empty.
                val content = etReplyContent.text.toString().trim()
                if ("" == content) {
                    ViewUtils.toast("回复内容不能为空")
                    return
                }
                val intent = Intent()
                intent.putExtra("reply_content", content)
                // The result is set before finish so that the calling screen receives it.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_msg_reply
    }

    override fun setListener() {
        tvSendMsg.setOnClickListener(this)
    }

    /**
     * No presenter is created for this screen.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
