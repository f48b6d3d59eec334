/*
 * Orders VideoInfo by modifyTime descending: compare(time 5, time 9) returns 1, so the later time
 * 9 sorts first.
 */
package video.list

import cn.talbenia.eqxiu.lib.common.domain.VideoInfo

/**
 * 修改时间降序
 */
class VideoModifyTimeComparator : Comparator<VideoInfo> {

    override fun compare(video1: VideoInfo, video2: VideoInfo): Int {
        return if (video1.modifyTime == video2.modifyTime) {
            0
        } else if (video1.modifyTime < video2.modifyTime) {
            1
        } else {
            -1
        }
    }
}
