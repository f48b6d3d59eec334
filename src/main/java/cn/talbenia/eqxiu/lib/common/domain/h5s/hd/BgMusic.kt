/*
 * Holds serializable background music data; audioUrl is fixed once constructed, while url, id and
 * name stay mutable.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

data class BgMusic(

    /**
     * audioUrl : 背景音乐
     * url : 背景音乐播放地址
     */

    val audioUrl: String? = null,
    var url: String? = null,
    var id: String? = null,
    var name: String? = null
) : Serializable {

    companion object {

        private const val serialVersionUID = 1L
    }
}
