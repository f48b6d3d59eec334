/*
 * Turns editor requests into model calls and routes each JSON reply to one view method, either a
 * result or an error callback. Most calls read a "list" or "obj" field from the body and parse it
 * with Gson type tokens into video domain objects before handing them on. Several calls report
 * failure not only in onError but also when the body is parsed as empty or carries a non-200 code.
 * The download call uses a plain listener and checks isViewAttached itself before touching the
 * view.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.video.EditVideoItem
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanStatus
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import app.net.ApiClient
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import java.io.File

class VideoEditorPresenter : BasePresenter<VideoEditorView, VideoEditorModel>() {

    /**
     * The presenter obtains every request through this model instance.
     */
    override fun createModel(): VideoEditorModel = VideoEditorModel()

    /**
     * The type is passed to the model as given; the reply is checked for code 200 before the list
     * is parsed.
     */
    fun loadTransitions(type: Int) {
        model.getVideoListByType(type,
            object : JsonCallback(this) {
                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    view.showTransitionsFailed()
                }

                override fun onSuccess(body: JSONObject) {
                    if (body.optInt("code") == 200) {
                        val list = JsonUtils.fromJsonType<ArrayList<VideoTransItem>>(
                            body.optJSONArray("list")?.toString() ?: return view.showTransitionsFailed(),
                            object : TypeToken<ArrayList<VideoTransItem>>() {}.type
                        )
                        view.showTransitions(list)
                    } else {
                        view.showTransitionsFailed()
                    }
                }
            })
    }

    fun loadDigitalHumanInstance(widget: BaseVideoWidget) {
        // A widget with no element or plugin params still sends a request, with id 0 as the code.
        val id = widget.videoElement?.pluginParams?.id ?: 0
        model.getVideoByCode(id.toString(), object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val instanceList = JsonUtils.fromJsonType<ArrayList<DigitalHumanInstance>>(
                    body.optString("list"),
                    object : TypeToken<ArrayList<DigitalHumanInstance>>() {}.type
                )
                // An empty or unparsable list shows the server's "msg" text; otherwise only the
                // first instance is used.
                if (instanceList.isNullOrEmpty()) {
                    view.showError(body.optString("msg"))
                } else {
                    view.showDigitalHumanInstance(widget, instanceList[0])
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // onSuccess makes no dismissLoading call of its own, while this error path does.
                view.dismissLoading()
            }
        })
    }

    fun queryDigitalHumanDuration(elements: ArrayList<VideoElement>) {
        val sb = StringBuilder()
        // Elements without plugin params add nothing; the comma is decided by position in the full
        // list. For example, ids 5, 7 and a final null build "5,7,", which the trim below turns
        // into "5,7". An empty list sends an empty string.
        for ((index, element) in elements.withIndex()) {
            val id = element.pluginParams?.id ?: continue
            sb.append(id)
            if (index < elements.size - 1) {
                sb.append(",")
            }
        }
        val ids = sb.toString().trimEnd(',')
        model.getVideoById(ids, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val statusList = JsonUtils.fromJsonType<ArrayList<DigitalHumanStatus>>(
                    body.optString("list"),
                    object : TypeToken<ArrayList<DigitalHumanStatus>>() {}.type
                )
                var sum = 0
                statusList?.forEach { status ->
                    if (status.code == 10005) {
                        // A matching status without an instance id skips to the next status.
                        val id = status.virtualManInstance?.id ?: return@forEach
                        elements.forEach { element ->
                            val instanceId = element.pluginParams?.id ?: return@forEach
                            if (id == instanceId) {
                                // Each element whose id matches adds its duration, converted with
                                // toInt, so two elements sharing one instance id are both counted.
                                sum += element.videoDuration.toInt()
                            }
                        }
                    }
                }
                // The view receives the sum even when nothing matched, in which case it is 0.
                view.showDigitalHumanDuration(sum)
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // A failed request also reports 0, so the view gets a duration on every path.
                view.showDigitalHumanDuration(0)
            }
        })
    }

    fun fetchVideoCount() {
        model.getVideoTypes(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt yields 0 when "obj" is absent or not numeric, and that 0 is shown as the
                // count.
                val count = body.optInt("obj")
                view.showVideoCount(count)
            }
        })
    }

    fun saveVideoWork(workId: Long, videoWorkDataStr: String) {
        model.submitVideoWork(workId, videoWorkDataStr, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideSaveProgress()
            }

            override fun onSuccess(body: JSONObject) {
                // Any code other than 200 is treated as a save error; optString gives an empty
                // message when "msg" is missing.
                if (body.optInt("code") == 200) {
                    view.onVideoSaved()
                } else {
                    val msg = body.optString("msg")
                    view.showSaveError(msg)
                }
            }
        })
    }

    fun downloadVideo(url: String, element: VideoElement?) {
        model.downloadVideo(url, object : ApiClient.DownloadListener {
            override fun onFailure() {
                // This listener does not go through JsonCallback, so each callback checks that the
                // view is still attached before using it.
                if (isViewAttached) {
                    view.onDownloadFailed()
                }
            }

            override fun onSuccess(file: File?) {
                if (isViewAttached) {
                    // The element passed in is returned unchanged alongside the file, so the view
                    // can tell which element the download belongs to.
                    view.onDownloadSuccess(file, element)
                }
            }
        })
    }

    fun loadEditVideoItem(id: Long, pageNum: Int) {
        model.getVideoPage(id, pageNum, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showEditItemError()
            }

            override fun onSuccess(body: JSONObject) {
                val item = JsonUtils.fromJsonType<EditVideoItem>(
                    body.optString("obj"),
                    object : TypeToken<EditVideoItem>() {}.type
                )
                // A missing or unparsable "obj" is reported the same way as a failed request.
                if (item != null) {
                    view.showEditVideoItem(item)
                } else {
                    view.showEditItemError()
                }
            }
        })
    }

    fun loadTemplateDetail(templateId: Long) {
        model.getVideoInfo(templateId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showDetailError()
            }

            override fun onSuccess(body: JSONObject) {
                val workDetail = JsonUtils.fromJsonType<VideoWorkDetail>(
                    body.optString("obj"),
                    object : TypeToken<VideoWorkDetail>() {}.type
                )
                if (workDetail != null) {
                    // The parsed detail has its id cleared and gets the requested template id
                    // before the view sees it.
                    workDetail.id = null
                    workDetail.templateId = templateId
                    view.showWorkDetail(workDetail)
                } else {
                    view.showDetailError()
                }
            }
        })
    }

    fun loadWorkDetailWithCopyright(workId: Long) {
        model.getVideoDetail(workId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showDetailError()
            }

            override fun onSuccess(body: JSONObject) {
                val workDetail = JsonUtils.fromJsonType<VideoWorkDetail>(
                    body.optString("obj"),
                    object : TypeToken<VideoWorkDetail>() {}.type
                )
                val copyright = JsonUtils.fromJsonType<Copyright>(
                    body.optJSONObject("map")?.optString("offlineProducts"),
                    object : TypeToken<Copyright>() {}.type
                )
                if (workDetail != null) {
                    view.showWorkDetailWithCopyright(workDetail, copyright)
                } else {
                    view.showDetailError()
                }
            }
        })
    }
}
