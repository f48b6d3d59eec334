package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain

import java.io.Serializable

/**
 * One digital-human video of a work: the role and speech it is driven by, the text sent in and
 * the generated video that comes back.
 */
data class DigitalHumanInstance(
        var id: Long = 0,
        var operate: Int = 0,
        var workType: Int = 0,
        var workId: Long = 0,
        var workCode: String? = null,
        var virtualManKey: String? = null,
        var virtualManType: Int? = null,
        var videoPortrait: Boolean = false,
        var driverType: String? = null,
        var speechParam: SpeechParam? = null,
        var inContent: String? = null,
        var outContent: GenerateContent? = null,
        var renderFeature: String? = null,
        var headerImage: String? = null,
        var oriUrl: String? = null,
        var resolution: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
