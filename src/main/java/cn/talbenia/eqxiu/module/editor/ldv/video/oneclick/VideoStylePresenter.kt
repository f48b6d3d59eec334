/*
 * Loads video styles through VideoStyleModel and reports the outcome to OneClickVideoView. A
 * request error ends with onStylesLoadFailed and a null message. A successful response is parsed
 * and is passed on only when it yields at least one style.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.oneclick

import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class VideoStylePresenter : BasePresenter<OneClickVideoView, VideoStyleModel>() {

    override fun createModel(): VideoStyleModel {
        return VideoStyleModel()
    }

    fun loadVideoStyles() {
        model.fetchStyles(object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onStylesLoadFailed(null)
            }

            override fun onSuccess(body: JSONObject) {
                // The "list" field is a JSON string parsed with VideoStyleListType; a null or
                // empty result reports the body's "msg" as a failure.
                val jsonStyles = body.optString("list")
                val styles = JsonUtils.fromJsonType(jsonStyles, VideoStyleListType().type) as ArrayList<VideoStyle>?
                if (styles.isNullOrEmpty()) {
                    mView.onStylesLoadFailed(body.optString("msg"))
                } else {
                    mView.onStylesLoaded(styles)
                }
            }
        })
    }
}
