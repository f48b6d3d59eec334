/*
 * Lets the user enter the content of a trigger group whose target state is 7, and returns the
 * edited group to the caller. initData reads an element and a trigger group from the intent
 * extras. If no group was passed, it builds a default one from the element's id. Saving checks the
 * trimmed input, writes it into the group's targetContent and finishes with RESULT_OK, putting the
 * group under "trigger_group". Both closing and saving leave with the slide-out-to-bottom
 * animation. initData and the click handlers use the views that initViews binds.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common.phone

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.module.editor.h5s.R

import app.util.ViewUtils

class TextPhoneEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var ivClose: ImageView
    private lateinit var ivSave: ImageView
    private lateinit var etPhone: EditText
    /**
     * Anyone can read this, but only this activity sets it. Once initData has run it is never
     * null, because a missing extra is replaced with a default group.
     */
    var triggerGroup: TriggerGroupBean? = null
        private set
    private var elementBean: ElementBean? = null

    override fun getLayoutId() = R.layout.activity_lp_phone_edit

    override fun createPresenter() = null

    override fun initViews() {
        super.initViews()
        ivClose = findViewById(R.id.iv_close)
        ivSave = findViewById(R.id.iv_save)
        etPhone = findViewById(R.id.et_phone)
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivSave.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // When ViewUtils.isFastClick reports a rapid repeat, the tap is ignored, so save or close
        // does not run twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_close -> onBackPressed()
            R.id.iv_save -> savePhoneNum()
        }
    }

    /**
     * 保存电话
     */
    private fun savePhoneNum() {
        // The input is trimmed first, so text made only of spaces counts as empty. After that,
        // "12" (length 2) is rejected and "110" is accepted.
        val phoneNum = etPhone.text.toString().trim()
        if (TextUtils.isEmpty(phoneNum)) {
            ViewUtils.showToast("请输入电话号码")
            return
        }
        if (phoneNum.length < 3) {
            ViewUtils.showToast("请输入正确的号码")
            return
        }
        // The safe call always finds a group here, because initData has already filled
        // triggerGroup.
        triggerGroup?.targetContent = phoneNum
        // The edited group goes back under "trigger_group", the same key it was read from in
        // initData.
        finishWithResult(Activity.RESULT_OK) {
            putExtra("trigger_group", triggerGroup)
        }
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        setTransparentStatusBar()
        // The element is used only to give the ids of a default group.
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?
        triggerGroup = intent.getSerializableExtra("trigger_group") as TriggerGroupBean?
        if (triggerGroup == null) {
            // A new group copies the element's id into both sourceId and targetId. With no
            // element, both ids keep the bean's defaults.
            triggerGroup = TriggerGroupBean().apply {
                elementBean?.apply {
                    sourceId = id
                    targetId = id
                }
                eventType = 1
                sourceType = "e"
                targetType = "e"
                targetState = 7
            }
        }
        // A group already in state 7 shows its stored content and focuses the field. Any other
        // state is switched to 7 and its old content is not shown, so saving overwrites it.
        triggerGroup?.apply {
            if (targetState == 7) {
                etPhone.setText(targetContent, TextView.BufferType.NORMAL)
                ViewUtils.focusEditText(etPhone)
            } else {
                targetState = 7
            }
        }
    }
}
