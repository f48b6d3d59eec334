/*
 * Reports whether a sample's media already sits in the storage cache dir, as files named by the
 * sample id with .gif and .mp3 endings; only the parts the sample has a URL or bgm value for are
 * required.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.utils

import android.text.TextUtils
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import storage.StoragePaths
import java.io.File

object VideoCacheChecker {

    fun isCached(videoSample: VideoSample): Boolean {
        val cachePath: String = StoragePaths.cacheDir

        val gifFile = File(cachePath, "${videoSample.id}.gif")
        val audioFile = File(cachePath, "${videoSample.id}.mp3")

        val noPreviewSource = TextUtils.isEmpty(videoSample.previewUrl)

        if (!noPreviewSource && !TextUtils.isEmpty(videoSample.bgm)) {
            return gifFile.exists() && audioFile.exists()
        } else if (!TextUtils.isEmpty(videoSample.previewUrl)) {
            return gifFile.exists()
        } else if (!TextUtils.isEmpty(videoSample.bgm)) {
            return audioFile.exists()
        }

        // Neither a preview URL nor bgm: nothing to look for, so never cached.
        return false
    }
}
