/*
 * Serializable counts of image, audio and video items, each defaulting to zero.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class FolderMaterialCnt(val image: Int = 0, val audio: Int = 0, val video: Int = 0) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
