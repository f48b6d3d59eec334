/*
 * Holds one AI copywriting category entry as a Serializable data class whose nullable defaults let
 * any property be omitted. Nested FieldsBean objects define fields, and ExampleBean objects carry
 * sample values in a string-keyed map.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import java.io.Serializable

data class AiTextCategoryContent(
    var id: Int? = null,
    var icon: String? = null,
    var bizType: Int? = null,
    var name: String? = null,
    var desc: String? = null,
    var fields: ArrayList<FieldsBean>? = null,
    var categoryId: Int? = null,
    var examples: ArrayList<ExampleBean>? = null,
    var sort: Int? = null,
    var status: Int? = null,
    var createTime: Long? = null,
    var createUser: String? = null
) : Serializable {
    /**
     * Unlike the outer class, id and required are non-null with no default, so each constructor
     * call must supply them; only defaultContent may be left out.
     */
    class FieldsBean(
        var id: Int,
        var title: String?,
        var type: String?,
        var maxLength: String?,
        var required: Boolean,
        var placeholder: String?,
        var options: ArrayList<String>?,
        var defaultContent: String? = null,
        var addToGenerate: String?,
        var addressFlag: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    class ExampleBean(
        var title: String?,
        var fieldValues: HashMap<String, String>?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
