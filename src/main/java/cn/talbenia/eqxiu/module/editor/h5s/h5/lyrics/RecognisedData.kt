/*
 * Serializable holder of four nullable strings for one recognised item; the var fields let callers
 * fill them after construction.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics

import java.io.Serializable

data class RecognisedData(var bg: String? = null,
                          var ed: String? = null,
                          var onebest: String? = null,
                          var speaker: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
