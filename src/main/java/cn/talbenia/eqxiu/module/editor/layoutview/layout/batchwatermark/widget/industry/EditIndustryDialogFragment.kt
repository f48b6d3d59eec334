package cn.talbenia.eqxiu.module.editor.layoutview.layout.batchwatermark.widget.industry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoader
import app.router.RouterUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.DialogBatchwaterEditIndustryWaterPageBinding
import util.StringUtils

/**
 * Edits the form elements of an industry watermark: one input per text element (type "7") and a
 * picture pick per picture element (type "4"). Save hands the edited list back to the listener.
 */
class EditIndustryDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {

    interface OnElementsSavedListener {
        fun onElementsChanged(elements: ArrayList<ElementBean>?, type: Int?, ldElement: LdElement)
    }

    private lateinit var binding: DialogBatchwaterEditIndustryWaterPageBinding
    private var listener: OnElementsSavedListener? = null
    private var ldElement: LdElement? = null
    private var elements: ArrayList<ElementBean>? = null
    /** Index of the picture element whose picture is being picked. */
    private var pickingIndex = -1

    fun setOnElementsSavedListener(listener: OnElementsSavedListener?) {
        this.listener = listener
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        ldElement = args?.getSerializable("element_bean") as LdElement?
        @Suppress("UNCHECKED_CAST")
        elements = args?.getSerializable("form_elements") as ArrayList<ElementBean>?
    }

    override fun getRootView(): Int = R.layout.dialog_batchwater_edit_industry_water_page

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        binding = DialogBatchwaterEditIndustryWaterPageBinding.bind(rootView)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
        binding.industryParent.removeAllViews()
        elements?.forEachIndexed { index, bean ->
            if (bean.type == "4") addPictureRow(index, bean) else addTextRow(bean)
        }
    }

    private fun addTextRow(bean: ElementBean) {
        val title = TextView(requireContext())
        title.text = bean.title
        binding.industryParent.addView(title)
        val editText = EditText(requireContext())
        editText.setText(bean.content ?: "")
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                bean.content = s?.toString() ?: ""
            }
        })
        binding.industryParent.addView(editText)
    }

    private fun addPictureRow(index: Int, bean: ElementBean) {
        val title = TextView(requireContext())
        title.text = bean.title
        binding.industryParent.addView(title)
        val size = ViewUtils.dp2px(64)
        val image = ImageView(requireContext())
        image.setBackgroundColor(0xFFDDDDDD.toInt())
        image.tag = index
        showPicture(image, bean.src)
        image.setOnClickListener {
            pickingIndex = index
            startActivityForResult(RouterUtils.buildPostcard("/materials/picture/select"), REQUEST_PICTURE)
        }
        binding.industryParent.addView(image, LinearLayout.LayoutParams(size, size))
    }

    private fun showPicture(image: ImageView, src: String?) {
        if (StringUtils.isEmpty(src)) return
        val path = if (src!!.contains("/storage/")) src else PictureUtil.toCutUrl(src)
        ImageLoader.loadImageIfNotEmpty(requireContext(), path, image)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK) return
        val path = data?.getStringExtra("path") ?: return
        val bean = elements?.getOrNull(pickingIndex) ?: return
        bean.src = path
        binding.industryParent.findViewWithTag<ImageView>(pickingIndex)?.let { showPicture(it, path) }
    }

    override fun setListener() {
        binding.closeIcon.setOnClickListener(this)
        binding.saveIcon.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.iv_close -> dismiss()
            R.id.iv_save -> {
                ldElement?.let { listener?.onElementsChanged(elements, it.type, it) }
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    companion object {
        private const val REQUEST_PICTURE = 163

        fun tag(): String = EditIndustryDialogFragment::class.java.simpleName
    }
}
