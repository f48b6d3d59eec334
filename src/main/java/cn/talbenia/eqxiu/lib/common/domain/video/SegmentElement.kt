/*
 * Holds one video segment's template, media URLs, placement, size and audio settings as mutable,
 * mostly nullable properties, and supports Java serialization; the videoElement field is
 * transient, so it comes back null after deserialization.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class SegmentElement(
    var bgmOn: Boolean? = null,
    var borderUrl: String? = null,
    var coverImg: String? = null,
    var id: Long? = null,
    var layer: Int = 0,
    var materials: ArrayList<MaterialElement>? = null,
    var positionX: Double? = null,
    var positionY: Double? = null,
    var previewUrl: String? = null,
    var resolutionH: Double? = null,
    var resolutionW: Double? = null,
    var rotate: Any? = null,
    var templateId: Long? = null,
    var templateSystemType: Any? = null,
    var templateType: Int = 0,
    var transverse: Any? = null,
    var url: String? = null,
    var videoDuration: Double? = null,
    var videoMp4Url: String? = null,
    var videoWebmUrl: String? = null,
    var width: Double? = null,
    var height: Double? = null,

    var renderSetting: String? = null,

    var editorCropId: Int? = null,
    var volume: Int? = null,
    @Transient
    var videoElement: VideoElement? = null
) : Serializable {

    companion object {
        /**
         * A fixed serialization version lets stored or sent instances still deserialize after
         * compatible field changes; changing it makes older serialized data unreadable.
         */
        private const val serialVersionUID = 1L
    }
}
