/*
 * Connects a CommentView to CommentModel: each public method starts one request and turns its
 * JSONObject reply into a single view call. A reply counts as successful only when its code field
 * is 200. List replies carry the items as a JSON string under list, with end and count under map.
 * Failures go to a different view method for each request, so a view must implement all of them
 * even if some do nothing. Because model is reached through a safe call, nothing is sent while it
 * is null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PraiseCommentBean

import org.json.JSONObject

import retrofit2.Response

class CommentPresenter : BasePresenter<CommentView, CommentModel>() {

    override fun createModel() = CommentModel()

    fun loadComments(sceneId: String, pageNo: Int, pageSize: Int) {
        model?.loadComments(sceneId, pageNo, pageSize, object : JsonCallback(this) {
            // super.onError runs before the view update, so the base callback's own error handling
            // always happens first.
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoadFailed()
            }

            override fun onSuccess(body: JSONObject) {
                // A non-200 code reaches no view method at all, so any loading indicator the
                // caller started stays as it is.
                if (body.optInt("code") == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<PraiseCommentBean>>(body.optString("list"),
                            CommentListType().type)
                    // end is null only when map is absent; a map without an end key gives false,
                    // and count falls back to 0 either way.
                    val end = body.optJSONObject("map")?.optBoolean("end")
                    val count = body.optJSONObject("map")?.optInt("count") ?: 0
                    if (list != null) {
                        view.showComments(list, end, pageNo, count)
                    } else {
                        view.showLoadFailed()
                    }
                }
            }
        })
    }

    fun loadPraiseStatus(sceneId: String) {
        model?.loadPraiseStatus(sceneId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoading10()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // Each switch defaults to false when map or its key is missing, e.g. a body of
                    // just {"code":200} leads to updateButtons(false, false, false).
                    val isComment = body.optJSONObject("map")?.optBoolean("isComment")?:false
                    val isLike = body.optJSONObject("map")?.optBoolean("isLike")?:false
                    val isBottom = body.optJSONObject("map")?.optBoolean("isBottom")?:false
                    view.updateButtons(isComment, isLike, isBottom)
                } else {
                    view.showLoading10()
                }
            }
        })
    }

    /**
     * Uses the same reply shape as loadComments, but parses with PraiseListType and delivers to
     * appendComments; pageNo is passed through so the view can reset on page 1. A non-200 code
     * again reaches no view method.
     */
    fun loadPraiseList(sceneId: String, pageNo: Int, pageSize: Int) {
        model?.loadPraiseList(sceneId, pageNo, pageSize, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onLoadMoreDone()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<PraiseCommentBean>>(body.optString("list"),
                            PraiseListType().type)
                    val end = body.optJSONObject("map")?.optBoolean("end")
                    val count = body.optJSONObject("map")?.optInt("count") ?: 0
                    if (list != null) {
                        view.appendComments(list, end, pageNo, count)
                    } else {
                        view.onLoadMoreDone()
                    }
                }
            }
        })
    }

    /**
     * position is never sent to the server; it is only handed back through updatePraiseState so
     * the view knows which row changed.
     */
    fun setCommentHidden(commentId: String, isHide: Boolean, position: Int) {
        model?.setCommentHidden(commentId, isHide, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideLoadingMore()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.updatePraiseState(isHide, position)
                } else {
                    view.hideLoadingMore()
                }
            }
        })
    }

    /**
     * A 200 reply leads to showEmpty; any other code, or a transport error, leads to
     * onRefreshDone.
     */
    fun setCommentSettings(sceneId: String, isLike: Boolean, isComment: Boolean, isBottom: Boolean) {
        model?.setCommentSettings(sceneId, isLike, isComment, isBottom, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onRefreshDone()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.showEmpty()
                } else {
                    view.onRefreshDone()
                }
            }
        })
    }
}
