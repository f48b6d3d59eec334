/*
 * Helpers for the legacy Camera API: they pick the widest 4:3 size from a list and open a camera
 * by id, returning null instead of throwing.
 */
package cn.talbenia.eqxiu.lib.common.widget

import android.hardware.Camera

object CamParaUtil {
    /**
     * 获取宽高比为4:3的最大尺寸
     */
    fun getBestSize(sizes: List<Camera.Size>): Camera.Size? {
        var bestSize: Camera.Size? = null
        for (s in sizes) {
            // This is an exact float comparison. 640x480 and 1280x960 pass and 1280x720 fails; the
            // widest match wins, and the result is null when nothing matches.
            if (s.width.toFloat() / s.height == 1f * 4 / 3) {
                if (bestSize == null || s.width > bestSize.width) {
                    bestSize = s
                }
            }
        }
        return bestSize
    }

    fun openCamera(id: Int): Camera? {
        var camera: Camera? = null
        try {
            // Any failure to open, for example a camera in use or a missing id, is swallowed and
            // returns null.
            camera = Camera.open(id)
        } catch (e: Exception) {
        }
        return camera
    }
}
