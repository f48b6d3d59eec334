/*
 * Reads and saves a page's comment settings through ProductApi for a CommentSetView. loadMsgState
 * fetches the current flags and hands them to the view. submitQueries sends a caller-built map of
 * settings and reports success or failure. The two methods share no state, so settings can be
 * loaded and submitted independently.
 */
package app.formdata

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.formdata.view.CommentSetView
import form.model.ProductApi
import org.json.JSONObject
import retrofit2.Response

class MsgBoardPresenter : BasePresenter<CommentSetView, ProductApi>() {
    override fun createModel(): ProductApi {
        return ProductApi()
    }

    fun loadMsgState(id: String) {
        model.fetchProfile(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Any code other than 200, or a failed request, leaves the view without a status
                // update.
                if (body.optInt("code") == 200) {
                    // Both flags come from the reply's map object, and optBoolean reads a missing
                    // flag as false. setCommentSetStatus receives them as (praise, openMsg), the
                    // reverse of the order they are read in.
                    val status = body.optJSONObject("map").optBoolean("openMsg")
                    val like = body.optJSONObject("map").optBoolean("praise")
                    mView.setCommentSetStatus(like, status)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

    fun submitQueries(queries: Map<String, Any>) {
        model.submitForm(queries, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // A non-200 code passes the server's msg; a failed request calls
                // setCommentSetStatusFail with no message instead.
                if (body.optInt("code") == 200) {
                    mView.onCommentSetSuccess()
                } else {
                    val msg = body.optString("msg")
                    mView.setCommentSetStatusFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.setCommentSetStatusFail(null)
            }
        })
    }

    companion object {
        private val TAG = MsgBoardPresenter::class.java.simpleName
    }
}
