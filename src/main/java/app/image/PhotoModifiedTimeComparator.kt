/*
 * Orders photos newest first by modifieTime: compare returns -1 when photo1 is newer, 1 when older
 * and 0 when equal.
 */
package app.image

import cn.talbenia.eqxiu.lib.common.domain.Photo
import java.util.Comparator

/**
 * 图片列表时间比较器,按修改时间倒序排列.
 */
class PhotoModifiedTimeComparator : Comparator<Photo> {

    override fun compare(photo1: Photo, photo2: Photo): Int {
        return if (photo1.modifieTime == photo2.modifieTime) {
            0
        } else if (photo1.modifieTime < photo2.modifieTime) {
            1
        } else {
            -1
        }
    }
}
