/*
 * Fetches a video work detail from one of three sources and reports it to the view, and saves an
 * edited work. Each loader sends a request through the MaterialRequester model, parses the
 * response's "obj" field into a VideoWorkDetail with a Gson TypeToken, and calls
 * onWorkDetailLoaded. It calls onWorkDetailLoadFailed instead when parsing yields null or the
 * request errors. Saving goes through a separate VideoEditorModel and ends in onSaveWorkSuccess or
 * onSaveWorkFailed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class SimpleEditorPresenter : BasePresenter<SimpleEditorView, MaterialRequester>() {

    /**
     * Kept apart from the MaterialRequester that createModel returns; only saveVideoWork uses it.
     */
    private val editorModel = VideoEditorModel()

    override fun createModel() = MaterialRequester()

    fun loadTemplateDetail(templateId: Long) {
        model.queryById(templateId, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val item = JsonConverter.instance.fromJson<VideoWorkDetail>(body.optString("obj"), TemplateDetailType().type)
                if (item == null) {
                    mView.onWorkDetailLoadFailed()
                } else {
                    item.id = null
                    // 记录作品详情的模板来源
                    item.templateId = templateId

                    mView.onWorkDetailLoaded(item, null)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // The base handler runs first, then the view is told of the failure.
                super.onError(response)
                mView.onWorkDetailLoadFailed()
            }
        })
    }

    fun loadPublicTemplateDetail(templateId: Long) {
        // Same flow as loadTemplateDetail, but it reads through queryResourceById.
        model.queryResourceById(templateId, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val item = JsonConverter.instance.fromJson<VideoWorkDetail>(body.optString("obj"), PublicTemplateDetailType().type)
                if (item == null) {
                    mView.onWorkDetailLoadFailed()
                } else {
                    item.id = null
                    // 记录作品详情的模板来源
                    item.templateId = templateId

                    mView.onWorkDetailLoaded(item, null)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onWorkDetailLoadFailed()
            }
        })
    }

    /**
     * 加载作品详情与版权信息
     */
    fun loadWorkDetailWithCopyright(workId: Long) {
        model.queryByKey(workId, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val item = JsonConverter.instance.fromJson<VideoWorkDetail>(body.optString("obj"), WorkDetailType().type)
                val map = body.optJSONObject("map")
                val copyright = JsonConverter.instance.fromJson<Copyright>(map?.optString("offlineProducts"), CopyrightType().type)
                if (item == null) {
                    mView.onWorkDetailLoadFailed()
                } else {
                    mView.onWorkDetailLoaded(item, copyright)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onWorkDetailLoadFailed()
            }
        })
    }

    fun saveVideoWork(
        workId: Long,
        videoWorkDataStr: String
    ) {
        editorModel.submitVideoWork(workId, videoWorkDataStr, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // A reply counts as saved only when its "code" field is 200; optInt yields 0 for a
                // missing field, so such a reply is reported as a failure.
                if (body.optInt("code") == 200) {
                    mView.onSaveWorkSuccess()
                } else {
                    mView.onSaveWorkFailed()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onSaveWorkFailed()
            }
        })
    }

    /**
     * Each subclass captures its generic type for Gson; the three detail tokens describe the same
     * type.
     */
    class TemplateDetailType : TypeToken<VideoWorkDetail>()
    class PublicTemplateDetailType : TypeToken<VideoWorkDetail>()
    class WorkDetailType : TypeToken<VideoWorkDetail>()
    class CopyrightType : TypeToken<Copyright>()
}
