/*
 * Wraps the AppApiService requests for a scene's comment component: paging through comments and
 * likes, reading and writing the like, comment and bottom switches, and hiding one comment. Each
 * method only builds the call and hands it, with the caller's callback, to the inherited enqueue,
 * so results come back through JsonCallback rather than as return values.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class CommentModel : BaseModel() {
    private val commonService = ApiClient.getService<AppApiService>(AppApiService::class.java)

    fun loadComments(sceneId: String, pageNo: Int, pageSize: Int, callback: JsonCallback?) {
        val call = commonService.listComponentComments(sceneId, pageNo, pageSize)
        enqueue(call, callback)
    }

    fun loadPraiseStatus(sceneId: String, callback: JsonCallback?) {
        val call = commonService.getComponentSetting(sceneId)
        enqueue(call, callback)
    }

    fun loadPraiseList(sceneId: String, pageNo: Int, pageSize: Int, callback: JsonCallback?) {
        val call = commonService.listComponentLikes(sceneId, pageNo, pageSize)
        enqueue(call, callback)
    }

    fun setCommentHidden(commentId: String, isHide: Boolean, callback: JsonCallback?) {
        val call = commonService.setComponentComment(commentId, isHide)
        enqueue(call, callback)
    }

    /**
     * The argument order here (isLike, isComment, isBottom) differs from the order the view
     * receives in updateButtons (isComment, isLike, isBottom), so swapping them by mistake is
     * easy.
     */
    fun setCommentSettings(sceneId: String, isLike: Boolean, isComment: Boolean, isBottom: Boolean, callback: JsonCallback?) {
        val call = commonService.setSceneComponents(sceneId, isLike, isComment, isBottom)
        enqueue(call, callback)
    }
}
