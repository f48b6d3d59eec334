/*
 * Drives the sign-up review screen: each method asks SignUpReviewRepository for one network
 * request and turns the JSON reply into a call on SignUpReviewView. A reply counts as success only
 * when its code field is 200. Any other code, and any transport error, goes to that action's
 * failure method on the view, so the view hears back once each request finishes. The presenter
 * keeps no state of its own between calls.
 */
package cn.talbenia.eqxiu.module.work.signupreview

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.domain.SignUpVoteExamineBean
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class SignUpReviewPresenter : BasePresenter<SignUpReviewView, SignUpReviewRepository>() {

    override fun createModel(): SignUpReviewRepository = SignUpReviewRepository()

    fun loadSignUpAuditList(sceneId: String, status: Int, pageNo: Int, pageSize: Int) {
        model.loadSignUpAuditList(sceneId, status, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The list field is read as a string and decoded with the element type carried
                    // by SignUpVoteExamineTypeToken.
                    val list: ArrayList<SignUpVoteExamineBean> = JsonUtils.parse(
                            body.optString("list"), SignUpVoteExamineTypeToken().type)
                    val end = body.optJSONObject("map")?.optBoolean("end", false) ?: false
                    // The page number in the reply's map takes the place of the requested one, and
                    // the view gets the page after it. For example, a request for page 1 answered
                    // with map.pageNo 3 passes 4, and a reply with no map passes 2.
                    val nextInt = body.optJSONObject("map")?.optInt("pageNo", pageNo) ?: pageNo
                    view.showSignUpList(list, nextInt + 1, end)
                } else {
                    view.showSignUpError()
                }
            }

            // Runs the base callback's error handling first, then reports the failure to the view.
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showSignUpError()
            }
        })
    }

    fun deleteVoteForm(sceneId: String, enrollId: Long, count: Int) {
        model.deleteVoteForm(sceneId, enrollId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The count the caller passed in is handed back unchanged; nothing from the
                    // reply body is read.
                    view.showSignUpCount(count)
                } else {
                    view.showSignUpEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showSignUpEmpty()
            }
        })
    }

    fun manageVoteForm(sceneId: String, enrollId: Long, status: Int, resultType: Int, reason: String?) {
        // resultType is never sent to the server; it only travels back to the view together with
        // status when the call succeeds.
        model.manageVoteForm(sceneId, enrollId, status, reason, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.showVoteResult(status, resultType)
                } else {
                    view.hideSignUpLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.hideSignUpLoading()
            }
        })
    }
}
