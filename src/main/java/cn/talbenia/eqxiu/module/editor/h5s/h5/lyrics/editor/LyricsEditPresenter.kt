/*
 * Runs the lyrics editor's server calls through WorkRemoteRepository and reports each outcome to
 * LyricsEditorView. Creating a work posts the page list, parses the returned Scene, and then
 * fetches that work by id. Saving posts the pages and then fetches the work to read its review
 * result. In both follow-up fetches, code 200 is success, 120313 carries a checkResult text that
 * is shown as lyrics text, and any other code goes through onError. loadPageList parses a work's
 * pages for the view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.editor

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonConverter
import app.work.remote.WorkRemoteRepository

/**
 * 具体描述：歌词编辑器
 */
class LyricsEditPresenter : BasePresenter<LyricsEditorView, WorkRemoteRepository>() {

    override fun createModel(): WorkRemoteRepository = WorkRemoteRepository()

    /**
     * Second step of createH5Work: fetches the new work by id, and on 200 hands the scene already
     * parsed in createH5Work to the view. Failures report onCreateH5WorkFail(null).
     */
    private fun loadScene(scene: Scene) {
        model.getWorkById(scene.id, object : JsonCallback(this@LyricsEditPresenter) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    mView.showScene(scene)
                } else if (code == 120313) { // 审核失败
                    val obj = body.optJSONObject("obj")
                    // When "obj" is absent, checkResult is null and showLyricsText receives null.
                    val checkResult = obj?.optString("checkResult")
                    mView.showLyricsText(checkResult)
                } else {
                    // Calling onError(null) directly reuses the failure path, so super.onError
                    // runs with a null response before the view is told.
                    onError(null)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onCreateH5WorkFail(null)
            }
        })
    }

    /**
     * 检查作品内容审核结果
     */
    private fun checkLyricsResult(sceneId: String) {
        // Runs only after savePages returned 200. A 200 here only dismisses the progress dialog.
        // Codes other than 200 and 120313 are reported as a save failure, not a create failure.
        model.getWorkById(sceneId, object : JsonCallback(this@LyricsEditPresenter) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    mView.dismissProgressDialog()
                } else if (code == 120313) { // 审核失败
                    val obj = body.optJSONObject("obj")
                    val checkResult = obj?.optString("checkResult")
                    mView.showLyricsText(checkResult)
                } else {
                    onError(null)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onSaveWorkPagesFail(null)
            }
        })
    }

    /**
     * sceneId.toLong() throws NumberFormatException on a non-numeric id before any request is
     * sent. A non-200 save passes the server's msg to the view.
     */
    fun saveWorkPages(sceneId: String, pageListStr: String) {
        model.savePages(sceneId.toLong(), pageListStr, object : JsonCallback(this@LyricsEditPresenter) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("msg")
                if (code == 200) {
                    checkLyricsResult(sceneId)
                } else {
                    mView.onSaveWorkPagesFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onSaveWorkPagesFail(null)
            }
        })
    }

    /**
     * Any valid Scene in "obj" triggers loadScene, whatever the response code. When no Scene can
     * be parsed, the server's msg is shown.
     */
    fun createH5Work(uid: Long, pageListStr: String) {
        model.submitPageList(uid, pageListStr, object : JsonCallback(this@LyricsEditPresenter) {

            override fun onSuccess(body: JSONObject) {
                // The cast to Scene? admits a null result, which selects the else branch.
                val scene = JsonConverter.instance.fromJsonType(body.optString("obj"),
                        SceneTypeToken().type) as Scene?
                if (scene != null) {
                    loadScene(scene)
                } else {
                    val msg = body.optString("msg")
                    mView.onCreateH5WorkFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onCreateH5WorkFail(null)
            }
        })
    }

    /**
     * The response's "list" array is parsed for uid. When that leaves list null, or the request
     * fails, the view only gets showProgressDialog and no error callback.
     */
    fun loadPageList(uid: Long) {
        model.loadWorkDetail(uid, object : JsonCallback(this@LyricsEditPresenter) {

            override fun onSuccess(body: JSONObject) {
                val pageBean = PageListBean()
                pageBean.parsePageList(uid, body.optJSONArray("list"))
                val pageList = pageBean.list
                if (pageList != null) {
                    mView.showPageList(pageBean)
                } else {
                    mView.showProgressDialog()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showProgressDialog()
            }
        })
    }

}
