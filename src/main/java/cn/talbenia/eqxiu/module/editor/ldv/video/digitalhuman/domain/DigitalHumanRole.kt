package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain

import java.io.Serializable

/**
 * A digital-human role the user can pick: its key, look, sample video and the timbres it speaks in.
 * isMine marks roles from the user's own list.
 */
data class DigitalHumanRole(
        var id: Long = 0,
        var virtualManKey: String? = null,
        var virtualManType: Int? = null,
        var headerImage: String? = null,
        var headerImagePath: String? = null,
        var exampleVideoUrl: String? = null,
        var resolution: String? = null,
        var isMine: Boolean = false,
        var timbresList: ArrayList<Timbre>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
