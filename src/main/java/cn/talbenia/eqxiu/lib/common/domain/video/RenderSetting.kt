/*
 * Carries optional render parameters for a video (concatenation, filter, segment duration,
 * background volume and voiceover options), and every field defaults to null.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class RenderSetting(var concatSet: ConcatSet? = null,
          var filter: String? = null,
          //剪辑片段时长
          var segmentPartyDuration: Double? = null,
          //背景音量
          var bgmVolume: Int? = null,

          var voiceover: String? = null, // 视频配音
          var voiceoverLoop: Boolean? = null, // 视频配音是否循环播放
          var voiceoverVolume: Int? = null, // 视频配音音量
        ) : Serializable {
    companion object {
        /**
         * A fixed version id lets Java serialization read saved instances back after compatible
         * field changes.
         */
        private const val serialVersionUID = 1L
    }
}
