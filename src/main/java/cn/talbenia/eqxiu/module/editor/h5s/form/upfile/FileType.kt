/*
 * Pairs a display label with the type code that the type dialog stores in an element's upload
 * types.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.upfile

import java.io.Serializable

data class FileType(var name: String, var type: String) : Serializable {
    companion object {
        /**
         * 序列化版本号
         */
        private val serialVersionUID = 1L
    }
}
