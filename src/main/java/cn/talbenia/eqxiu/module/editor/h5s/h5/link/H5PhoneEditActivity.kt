/*
 * Screen for editing a phone-number link. It prefills the phone field and, unless the title is
 * hidden, a button-name field from intent extras. While the user types, it caps the name at 12
 * characters. On save it checks both fields and finishes with RESULT_OK, sending them back under
 * the same extra keys it read.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.link

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.res4.AnimRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.intentExtra

class H5PhoneEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Each delegate falls back to a default, so a caller that sends no extras gets an empty phone,
     * an empty name and a visible title row.
     */
    val phoneNum by intentExtra("phone_num", "")
    val buttonName by intentExtra("button_name", "")
    val hideLinkTitle by intentExtra("hide_link_title", false)

    private lateinit var ivClose: ImageView
    private lateinit var ivSave: ImageView
    private lateinit var etName: EditText
    private lateinit var etPhone: EditText
    private lateinit var llName: View

    override fun getLayoutId(): Int {
        return LayoutIds.activity_edit_phone
    }

    /**
     * This reads the lateinit views, so it depends on initViews having assigned them first;
     * otherwise access throws UninitializedPropertyAccessException.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        setTransparentStatusBar()
        etPhone.setText(phoneNum, TextView.BufferType.NORMAL)
        // With the title hidden, the name row is removed and the phone field takes focus;
        // otherwise the name is prefilled and the name field gets the soft input.
        if (hideLinkTitle) {
            llName.visibility = View.GONE
            ViewUtils.showSoftInput(etPhone)
            etPhone.requestFocus()
        } else {
            etName.setText(buttonName, TextView.BufferType.NORMAL)
            ViewUtils.showSoftInput(etName)
        }
    }

    override fun initViews() {
        super.initViews()
        ivClose = findViewById(ViewIds.iv_close)
        ivSave = findViewById(ViewIds.iv_save)
        etName = findViewById(ViewIds.et_name)
        etPhone = findViewById(ViewIds.et_phone)
        llName = findViewById(ViewIds.ll_name)
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivSave.setOnClickListener(this)
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Input over 12 characters, such as a 13-character paste, is cut back to its first
                // 12; the setText call re-enters this callback at length 12, which passes through
                // untouched.
                if (charSequence.length > 12) {
                    val s = charSequence.subSequence(0, 12)
                    etName.setText(s)
                    ViewUtils.showToast("按钮最多可添加12个字")
                    ViewUtils.showSoftInput(etName)
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    /**
     * The close button also routes here, so both ways out play the slide-out-to-bottom transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }

    override fun onClick(view: View?) {
        // A click that ViewUtils.isFastClick() flags is dropped and does nothing.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = view?.id
        if (id == ViewIds.iv_close) {
            onBackPressed()
        } else if (id == ViewIds.iv_save) {
            savePhoneNum()
        }
    }

    private fun savePhoneNum() {
        val name = etName.text.toString().trim()
        // The name is required only while its row is shown; with hideLinkTitle the result carries
        // whatever trimmed text the field holds, possibly empty.
        if (!hideLinkTitle && TextUtils.isEmpty(name)) {
            ViewUtils.showToast("请输入按钮名称")
            return
        }
        val phoneStr = etPhone.text.toString().trim()
        if (TextUtils.isEmpty(phoneStr)) {
            ViewUtils.showToast("请输入电话号码")
            return
        }
        // The trimmed phone needs at least 3 characters, so "12" is rejected and "110" passes; no
        // other format check is made.
        if (phoneStr.length < 3) {
            ViewUtils.showToast("请输入正确的号码")
            return
        }
        // Both values go back under the same keys the screen read its extras from.
        finishWithResult(Activity.RESULT_OK) {
            putExtra("phone_num", phoneStr)
            putExtra("button_name", name)
        }
    }

    /**
     * No presenter is created; all logic for this screen lives in the activity.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
