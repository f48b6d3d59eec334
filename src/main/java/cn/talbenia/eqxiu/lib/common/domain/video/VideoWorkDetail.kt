/*
 * Holds a video work's details as a mutable, Java-serializable record that can be built empty and
 * filled field by field. Every property defaults to null except templateId (0) and transverse
 * (false).
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property; copy is
 * shallow, so a copy shares the same segments list.
 */
data class VideoWorkDetail(var type: Int? = null,
                           var bgm: String? = null,
                           var bgmVolume: Int? = null,
                           var coverImg: String? = null,
                           var id: Long? = null,
                           var segments: MutableList<Segment>? = null,
                           var templateId: Long = 0,
                           var sourceId: Long? = null,
                           var title: String? = null,
                           var transverse: Boolean = false,
                           var videoDescribe: String? = null,
                           var voiceover: String? = null,
                           var platform: Int? = null,
                           var onlySave: Boolean? = null,
                           var voiceoverVolume: Int? = null,
                           var product: Long? = null,
                           var bgmItemId: String? = null,
                           var playCode: String? = null,
                           var userSettings: String? = null) : Serializable {
    companion object {
        /**
         * A fixed value keeps previously serialized instances readable after recompiling; changing
         * it makes their deserialization fail with InvalidClassException.
         */
        private const val serialVersionUID = 1L
    }
}
