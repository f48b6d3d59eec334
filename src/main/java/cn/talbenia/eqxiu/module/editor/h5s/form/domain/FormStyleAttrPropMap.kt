/*
 * A serializable data record of form styling values for title, border, text, text field and
 * button, all nullable strings.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.domain

import java.io.Serializable

data class FormStyleAttrPropMap(
        var title_bold: String?,
        var form_title_color: String?,
        var form_border_color: String?,
        var form_border_radian: String?,
        var form_border_width: String?,
        var form_border_style: String?,
        var text_bg_color: String?,
        var text_color: String?,
        var textField_txt_color: String?,
        var textField_bg_color: String?,
        var btn_bg_color: String?,
        var btn_font_color: String?
) : Serializable {
    companion object {
        /**
         * Set explicitly, so editing the members does not change the serialized version id.
         */
        private const val serialVersionUID = 1L
    }
}
