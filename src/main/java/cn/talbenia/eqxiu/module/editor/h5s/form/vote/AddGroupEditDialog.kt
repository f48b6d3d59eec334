package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.MaxLengthInputFilter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import util.StringUtils

/**
 * 添加分组弹框：输入分组名，确定后把名称交给回调
 */
class AddGroupEditDialog : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button
    private lateinit var etContent: EditText
    private lateinit var tvTitle: TextView
    private var onConfirm: ((String) -> Unit)? = null

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = LayoutIds.fragment_vote_edit_dialog

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnCancel = rootView.findViewById(ViewIds.btn_cancel)
        btnConfirm = rootView.findViewById(ViewIds.btn_confirm)
        etContent = rootView.findViewById(ViewIds.et_content)
        tvTitle = rootView.findViewById(ViewIds.tv_specification_title)
    }

    override fun initData() {
        tvTitle.text = "添加分组"
        etContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
    }

    override fun setListener() {
        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.btn_cancel -> dismiss()
            ViewIds.btn_confirm -> {
                val name = etContent.text.toString()
                if (StringUtils.isEmpty(name)) {
                    ViewUtils.showToast("请输入分组名称")
                } else {
                    onConfirm?.invoke(name)
                    dismiss()
                }
            }
        }
    }

    fun setOnConfirm(onConfirm: ((String) -> Unit)?) {
        this.onConfirm = onConfirm
    }
}
