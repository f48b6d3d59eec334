package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

/**
 * A work in the cached list of works with form data ("data_scene_pc"): its id and how many
 * submissions it holds.
 */
data class FormData(var id: String? = null,
                    var dataCount: Int = 0) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
