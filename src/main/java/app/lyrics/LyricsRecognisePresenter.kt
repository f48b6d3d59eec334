/*
 * Runs lyric recognition in two requests through WorkRemoteRepository. uploadAudio submits an
 * audio file and reads a job id from the reply's obj field. queryRecogniseStatus takes a job id
 * and parses obj into a RecogniseStatus. Each outcome maps to a success or failure call on the
 * view.
 */
package app.lyrics

import app.net.JsonCallback
import app.util.JsonUtils
import app.work.remote.WorkRemoteRepository
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.RecogniseStatus
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class LyricsRecognisePresenter : BasePresenter<LyricsRecogniseView, WorkRemoteRepository>() {
    class RecogniseStatusType : TypeToken<RecogniseStatus>()

    override fun createModel() = WorkRemoteRepository()

    /**
     * 查询歌词识别状态
     */
    fun queryRecogniseStatus(jobId: String) {
        model.queryTask(jobId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.queryRecogniseStatusFail()
            }

            override fun onSuccess(body: JSONObject) {
                val obj = body.optString("obj")
                // Only ok equal to 0 counts as success. A null parse or any other ok value fails,
                // passing the status's failed value, or null when nothing was parsed.
                val recogniseStatus = JsonUtils.parse(obj, RecogniseStatusType().type) as RecogniseStatus?
                if (null == recogniseStatus || recogniseStatus.ok != 0) {
                    mView.queryRecogniseStatusFail(recogniseStatus?.failed)
                } else {
                    mView.queryRecogniseStatusSuccess(recogniseStatus)
                }
            }
        })
    }

    /**
     * 识别歌词
     */
    fun uploadAudio(filePath: String, bucket: String) {
        model.submitAudio(filePath, bucket, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.recogniseLyricsFail()
            }

            override fun onSuccess(body: JSONObject) {
                val jobId = body.optString("obj", null)
                // With a fallback given, org.json returns null for a missing obj but the text
                // "null" for a JSON null, so both are checked. In either case the view gets the
                // reply's msg, which may itself be null.
                if (null == jobId || "null" == jobId) {
                    val msg = body.optString("msg", null)
                    mView.recogniseLyricsFail(msg)
                } else {
                    mView.recogniseLyricsSuccess(jobId)
                }
            }
        })
    }
}
