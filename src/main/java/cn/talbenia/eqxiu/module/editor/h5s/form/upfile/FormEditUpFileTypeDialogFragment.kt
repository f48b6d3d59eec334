/*
 * Shows a bottom sheet that lists six upload file types and lets the user toggle which of them the
 * element's uploadType list holds. The element comes from the arguments under "element".
 * FileTypeAdapter binds each FileType row and shows its check icon when the list contains that
 * row's type code. A row tap goes through toggleFileType, which edits the list in place and
 * rebinds every row. Changes are reported only once, through the UploadTypeListener, when the
 * dialog is dismissed, whatever way it closes.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.upfile

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import res.R
import app.util.ViewUtils

/**
 * 选择上传文件类型
 */
class FormEditUpFileTypeDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>() {

    private lateinit var llCancelFormInputSize: View//取消
    private var listener: UploadTypeListener? = null
    private var element: ElementBean? = null
    private lateinit var rvFileType: RecyclerView
    private var adapter: FileTypeAdapter? = null

    /**
     * Display names paired with the codes stored in uploadType. The list order is the row order.
     */
    private val fileTypes = arrayListOf(FileType("图片", "image"),
            FileType("视频", "video"),
            FileType("Word", "word"),
            FileType("Excel", "excel"),
            FileType("PPT", "ppt"),
            FileType("PDF", "pdf")
    )

    override fun getRootView(): Int = R.layout.fragment_upload_file_type

    override fun isNeedLightTitleBar() = false

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llCancelFormInputSize = rootView.findViewById(R.id.ll_cancel_form_input_size)
        rvFileType = rootView.findViewById(R.id.rv_file_type)
    }

    override fun initData() {
        rvFileType.layoutManager = LinearLayoutManager(context)
        adapter = FileTypeAdapter(R.layout.rv_item_upload_file_type, fileTypes)
        rvFileType.adapter = adapter
    }

    override fun setListener() {
        llCancelFormInputSize.setOnClickListener { dismiss() }
        rvFileType.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Returns early when ViewUtils.isFastClick reports a quick repeat tap, so that tap
                // is dropped.
                if (ViewUtils.isFastClick()) {
                    return
                }
                val type = adapter.getItem(position) as FileType?
                if (type != null) {
                    toggleFileType(type)
                }
            }
        })
    }

    /**
     * Adds the code if it is absent and removes it if present, but never removes the last code.
     * With [image, pdf], tapping pdf leaves [image]; with [image], tapping image changes nothing.
     * A null list is first replaced by an empty one, so the first tap adds its code.
     */
    private fun toggleFileType(type: FileType) {
        element?.properties?.let { properties ->
            if (properties.uploadType == null) {
                properties.uploadType = ArrayList()
            }
            var contain = false
            for (s in properties.uploadType!!) {
                if (s == type.type) {
                    contain = true
                }
            }
            if (contain) {
                if (properties.uploadType!!.size > 1) {
                    // removeAll drops every copy of the code, including any duplicates in the
                    // list.
                    properties.uploadType!!.removeAll { it == type.type }
                }
            } else {
                properties.uploadType.add(type.type)
            }
            // Rebinds all rows so each check icon matches the new list.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including cancel and touch outside, so the listener is told
        // even when nothing changed.
        listener?.onTypesChanged(element)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window!!
        // 设置dialog在底部弹出
        window.setWindowAnimations(R.style.animate_dialog)
        val params: WindowManager.LayoutParams? = window.attributes
        if (params != null) {
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = ViewUtils.dp2px(398)
            // Fixed height of 398 dp, shorter than the 558 dp of the count dialog.
            window.attributes = params
        }
    }

    override fun createPresenter(): Nothing? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            element = args.getSerializable("element") as ElementBean?
        }
    }

    fun setTypeListener(listener: UploadTypeListener) {
        this.listener = listener
    }

    interface UploadTypeListener {
        /**
         * 上传文件类型被修改
         * @param element 元素数据
         */
        fun onTypesChanged(element: ElementBean?)
    }

    inner class FileTypeAdapter(layoutResId: Int, data: ArrayList<FileType>)
        : BaseQuickAdapter<FileType, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: FileType) {
            val ivSelect = helper.getView<View>(R.id.iv_select)
            val tvType = helper.getView<TextView>(R.id.tv_type)
            tvType.text = item.name
            // Reset first because RecyclerView reuses row views, which may still show an earlier
            // row's icon.
            ivSelect.visibility = View.GONE
            // A null element, properties or list leaves every icon hidden.
            element?.properties?.uploadType?.let { uploadTypes ->
                for (uploadType in uploadTypes) {
                    if (uploadType == item.type) {
                        ivSelect.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    companion object {
        private val TAG = FormEditUpFileTypeDialogFragment::class.java.simpleName
    }
}
