package cn.talbenia.eqxiu.module.sample.samplesearch

import java.io.Serializable

/**
 * One search suggestion of the keyword auto-complete list.
 */
data class Hint(@JvmField var word: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
