/*
 * Deletes a work through TakeVideoModel for PreviewActivity and reports the result to PreviewView.
 * The request uses LoadingJsonCallback. Success needs both a successful response and a body code
 * of 200; any other code, or a network error, counts as failure.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.preview

import app.net.LoadingJsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.TakeVideoModel
import org.json.JSONObject
import retrofit2.Response

class PreviewPresenter : BasePresenter<PreviewView, TakeVideoModel>() {
    override fun createModel(): TakeVideoModel {
        return TakeVideoModel()
    }

    fun deleteWork(videoId: Long) {
        model.deleteWork(videoId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onDeleteFailed()
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    view.onDeleteSuccess()
                } else {
                    view.onDeleteFailed()
                }
            }
        })
    }
}
