/*
 * Treats a photo as cached only when its picPath is non-empty and an id-named .gif exists in the
 * full-picture folder, which is the name PhotoDownloader gives a finished download.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu

import android.text.TextUtils
import cn.talbenia.eqxiu.lib.common.domain.Photo
import storage.StoragePaths
import java.io.File

object GifCacheChecker {
    fun isCached(photo: Photo): Boolean {
        val staticFile = File(StoragePaths.FILE_PHOTO_FULL_PIC_PATH, "${photo.id}.gif")
        return if (!TextUtils.isEmpty(photo.picPath)) {
            staticFile.exists()
        } else false
    }
}
