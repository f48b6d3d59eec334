/*
 * Serializable holder pairing a scene id with an optional list of field entries, each an id plus a
 * mutable text value.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import java.io.Serializable

data class AiTextGenerateBean(
        var sceneFields: ArrayList<AiTextContent>? = null,
        var sceneId: Int?):Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    data class AiTextContent(val id: Int?, var value: String?):Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
