/*
 * Shows a bottom sheet of ten rows, for upload counts 1 to 10, and writes the tapped count into
 * the element's uploadLimit. The element arrives in the arguments under "element". initData
 * inflates one row per count, keeps each row's check icon in selectIcons by index, and marks the
 * row that matches the current limit. A tap updates the limit, leaves only that row's icon
 * showing, tells the UploadCountListener, then dismisses. The element must be set through
 * setArguments before initData runs; otherwise no row is preselected and taps change no limit.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.upfile

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import res.R
import app.util.ViewUtils

/**
 * 填写上传文件数量
 */
class FormEditUpFileCountDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>() {

    private lateinit var llCancelFormInputSize: View//取消
    private var listener: UploadCountListener? = null
    private lateinit var llChildParent: LinearLayout
    private var element: ElementBean? = null

    private val datas = ArrayList<String>()
    /**
     * Check icons in row order, so icon j belongs to the row whose count is j + 1.
     */
    private val selectIcons = ArrayList<ImageView>()

    override fun getRootView(): Int = R.layout.form_fragment_edit_up_file_type

    override fun isNeedLightTitleBar() = false

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llCancelFormInputSize = rootView.findViewById(R.id.ll_cancel_form_input_size)
        llChildParent = rootView.findViewById(R.id.ll_child_parent)

    }

    override fun initData() {
        datas.add("1")
        datas.add("2")
        datas.add("3")
        datas.add("4")
        datas.add("5")
        datas.add("6")
        datas.add("7")
        datas.add("8")
        datas.add("9")
        datas.add("10")

        for (index in datas.indices) {
            val data = datas[index]

            val childRoot = ViewUtils.inflate(R.layout.item_edit_up_file_type)
            val tvType = childRoot.findViewById<TextView>(R.id.tv_type)
            val ivSelect = childRoot.findViewById<ImageView>(R.id.iv_select)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(50))
            childRoot.layoutParams = lp
            tvType.text = data
            selectIcons.add(ivSelect)
            // The row index is kept as the tag, and the click handler turns it into the count: tag
            // 4 stores uploadLimit 5.
            childRoot.tag = index
            childRoot.setOnClickListener {
                val tag = childRoot.tag as Int
                val position = tag + 1
                element?.properties?.uploadLimit = position
                // Only the tapped row's icon stays visible, which also clears the preselection
                // made by showCurrentCount.
                for (j in selectIcons.indices) {
                    val selectIcon = selectIcons[j]
                    if (tag != j) {
                        selectIcon.visibility = View.INVISIBLE
                    } else {
                        selectIcon.visibility = View.VISIBLE
                    }
                }
                // The listener gets the element that was just changed in place, and it is called
                // before the dialog closes. Closing with cancel notifies nothing.
                listener?.onUploadCountChanged(element)
                dismiss()
            }
            llChildParent.addView(childRoot)
        }

        showCurrentCount()
    }

    /**
     * Maps the stored limit back to a row. uploadLimit 3 gives position 2 and shows the third
     * icon. A limit above 10 fails the size check and shows no icon.
     */
    private fun showCurrentCount() {
        val current = element?.properties?.uploadLimit
        if (current != null) {
            val position = current - 1
            if (position < selectIcons.size) {
                val icon = selectIcons[position]
                icon.visibility = View.VISIBLE
            }
        }
    }

    override fun setListener() {
        llCancelFormInputSize.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // A back press or a touch outside closes the dialog without writing a count.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window!!
        // 设置dialog在底部弹出
        window.setWindowAnimations(R.style.animate_dialog)
        val params: WindowManager.LayoutParams? = window.attributes
        if (params != null) {
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = ViewUtils.dp2px(558)
            // The changed attributes are assigned back so the window applies bottom gravity, full
            // width and the fixed height.
            window.attributes = params
        }
    }

    override fun createPresenter(): Nothing? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            // The element is read as soon as arguments are set, so it is ready for initData and
            // the click handlers.
            element = args.getSerializable("element") as ElementBean?
        }
    }

    fun setCountListener(listener: UploadCountListener) {
        this.listener = listener
    }

    interface UploadCountListener {
        /**
         * 上传个数发生变化
         * @param element ElementBean 数据bean
         */
        fun onUploadCountChanged(element: ElementBean?)
    }

    companion object {
        private val TAG = FormEditUpFileCountDialogFragment::class.java.simpleName

        fun getTag2(): String = TAG
    }
}
