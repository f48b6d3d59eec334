/*
 * Serializable record of a recognition status; every field is nullable and defaults to null, so
 * any subset may be absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics

import java.io.Serializable

data class RecogniseStatus(
        val data: String? = null,
        val desc: String? = null,
        val err_no: Int? = null,
        val failed: String? = null,
        val ok: Int? = null,
        val status: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
