package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

/**
 * @param coverImg 片段封面
 * @param elements 片段
 * @param id 片段id
 * @param previewUrl 视频预览地址
 * @param resolutionH 分辨率的高
 * @param resolutionW 分辨率的宽
 * @param setting 设置中心的json
 * @param sort 片段索引（客户端自己维护）
 * @param transverse 横竖屏，true为横屏
 * @param videoDuration 视频时长
 * @param settingMap 设置中心的(转为对象,转换逻辑自己写)
 * @param identifyStr 本地标记,不参与序列化
 */
data class Segment(
        var coverImg: String? = null,
        var elements: ArrayList<SegmentElement>? = null,
        var id: Long? = null,
        var previewUrl: String? = null,
        var renderSetting: String? = null,
        var resolutionH: Int? = null,
        var resolutionW: Int? = null,
        var setting: String? = null,
        var sort: Int = 0,
        var segmentSort: Int = 0,
        var speed: Double? = null,
        var title: String? = null,
        var transverse: Boolean = false,
        var videoDuration: Double = 0.0,
        var settingMap: VideoWorkSetting? = null,
        @Transient var identifyStr: Long? = null,
        var materials: ArrayList<MaterialElement>? = null, // 素材列表
        var voiceover: String? = null, // 视频配音
        var voiceoverLoop: Boolean? = null, // 视频配音是否循环播放
        var voiceoverVolume: Int? = null, // 视频配音音量
) : Serializable {
    companion object {
        /**
         * The fixed UID keeps older serialized segments readable after fields are added.
         * identifyStr is transient, so Java serialization skips it and it comes back null. The
         * elements and materials lists serialize only if their items are Serializable.
         */
        private const val serialVersionUID = 1L
    }
}
