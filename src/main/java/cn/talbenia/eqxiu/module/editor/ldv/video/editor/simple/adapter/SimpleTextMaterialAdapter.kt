/*
 * Binds each MaterialElement to a list row, showing its content and making the delete icon a
 * child-click target. A length counter appears only when the element has a maxLength.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter

import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.video.MaterialElement

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.res2.ResourceIds

/**
 *  texts adapter
 */
class SimpleTextMaterialAdapter(layoutResId: Int, data: ArrayList<MaterialElement>) : BaseQuickAdapter<MaterialElement, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MaterialElement) {
        helper.addOnClickListener(ResourceIds.iv_delete)
        helper.setText(ResourceIds.tv_text, item.content)

        val lengthTV = helper.getView<TextView>(ResourceIds.tv_length_limit)
        if (item.maxLength != null) {
            // Shows the current length over the limit. For example, content "abc" with maxLength
            // 10 shows 3/10, and null content counts as 0.
            lengthTV.text = "${item.content?.length ?: 0}/${item.maxLength}"
            lengthTV.visibility = View.VISIBLE
        } else {
            lengthTV.visibility = View.GONE
        }
    }
}
