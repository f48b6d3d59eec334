package cn.talbenia.eqxiu.module.main.environment.create

import java.io.Serializable

data class EnvironmentCreateBean(
    var id: Int = -1,
    var sid: String? = null,
    var name: String? = null,
    var folders: ArrayList<Folder>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
