/*
 * Immutable Serializable value of six optional strings, each defaulting to null, so any subset can
 * be built or deserialized.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class TemplateProductTypeMap(val cover: String? = null,
                                  val tmbPath: String? = null,
                                  val longImagePath: String? = null,
                                  val vedioScreen: String? = null,
                                  val width: String? = null,
                                  val height: String? = null) : Serializable {

    companion object {
        /**
         * Fixed explicitly so Java serialization accepts previously stored instances.
         */
        private const val serialVersionUID = 1L
    }
}
