package cn.talbenia.eqxiu.module.stable.aicopywriting

/**
 * Values of AiTextCategoryContent.FieldsBean.type: the input row each field is shown with.
 */
object FieldType {
    const val multiline = "multiline"
    const val single = "single"
    const val ratio = "ratio"
    const val radio = "radio"
}
