/*
 * Requests the style list from VideoApi with the arguments "video", 1 and 50, passing the response
 * to the caller's JsonCallback through BaseModel.enqueue.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.oneclick

import app.api2.VideoApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class VideoStyleModel : BaseModel() {
    private val api = ApiClient.getService(VideoApi::class.java)

    fun fetchStyles(callback: JsonCallback) {
        enqueue(api.getStyleList("video", 1, 50), callback)
    }
}
