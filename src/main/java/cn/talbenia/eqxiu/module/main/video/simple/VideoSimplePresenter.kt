/*
 * Presenter that sends each request through SimpleVideoModel and turns the JSON reply into a call
 * on VideoTemplateView. Each public method starts one request with a callback built on this
 * presenter, and the view is touched only inside that callback. The success handlers read either
 * the "obj" field, parsed with JsonUtils, or the "code" and "map" fields. Bad codes, missing keys
 * and parse failures mostly end in the same view method as a network error. The presenter keeps no
 * fields of its own, so the methods can be called in any order.
 */
package cn.talbenia.eqxiu.module.main.video.simple

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class VideoSimplePresenter : BasePresenter<VideoTemplateView, SimpleVideoModel>() {

    override fun createModel() = SimpleVideoModel()

    fun fetchTemplateWorkDetail(worksId: Long) {
        model.getVideoTemplateDetail(worksId, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                // The empty TypeToken subclass keeps the generic VideoWorkDetail type at runtime
                // so JsonUtils can deserialize "obj" into it; a null result means the field was
                // absent or unparseable.
                val videoDetail = JsonUtils.fromJsonType<VideoWorkDetail>(
                        response.optString("obj"), object : TypeToken<VideoWorkDetail>() {

                }.type)
                if (videoDetail != null) {
                    // worksId is passed on unchanged, while fetchPublishedWorkDetail and
                    // fetchWorkDetail first clear id and overwrite templateId.
                    view.showVideoDetail(videoDetail, worksId)
                } else {
                    view.showRetry()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showRetry()
            }
        })
    }

    /**
     * This is the only request here that uses LoadingJsonCallback; the sample id is sent as a
     * string.
     */
    fun queryRenderStatus(vs: VideoSample) {
        model.deleteById(vs.id.toString(), object : LoadingJsonCallback(this) {
            override fun onSuccess(resp: JSONObject) {
                val status = JsonUtils.fromJsonType<VideoRenderStatus>(resp.optString("obj"), object : TypeToken<VideoRenderStatus>() {

                }.type)
                // A missing obj, a failed parse or a null get202() all fall through to
                // onLoadFailed(), which is the same fallback a request error gets.
                if (status?.`202` != null) {
                    // The null check above makes the !! assertion hold here.
                    view.showRenderStatus(status.`202`!!, vs)
                    return
                }
                view.onLoadFailed()
            }

            override fun onError(resp: Response<JSONObject>?) {
                super.onError(resp)
                view.onLoadFailed()
            }
        })
    }

    /**
     * Both callbacks are empty apart from the default error handling, so the view never hears the
     * result of this call.
     */
    fun submitStatistics(worksId: Long, publishId: Long, userId: Long) {
        model.logEcologyProduct(worksId, publishId, userId, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    /**
     * Only a reply with code 200, map.status 1 and a "works" key shows the template JSON; every
     * other case falls back to showTemplateList. For example, {"code":200,"map":{"status":0}}
     * shows the list.
     */
    fun fetchVideoWorks(scene: Int) {
        model.verifyProductCallbackType(scene, "video", object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                try {
                    if (response.getInt("code") == 200) {
                        val map = response.getJSONObject("map")
                        val status = map.getInt("status")

                        if (status == 1) {
                            if (map.has("works")) {
                                view.showTemplateJson(map.getJSONObject("works"))
                            } else {
                                view.showTemplateList()
                            }
                        } else {
                            view.showTemplateList()
                        }
                    } else {
                        view.showTemplateList()
                    }
                } catch (e: Exception) {
                    // getInt and getJSONObject throw when a key is missing or has the wrong type,
                    // so a reply without "map" or "status" lands here and still shows the list.
                    Logger.errorTagged("", e.message)
                    view.showTemplateList()
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showTemplateList()
            }
        })
    }

    fun createCallbackTask(scene: Long, mode: Int) {
        model.dealProductByVideoType(scene, mode, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                // optInt returns 0 when "code" is missing, so such a reply goes to showNoTemplate
                // instead of throwing.
                val code = json.optInt("code", 0)
                if (code == 200) {
                    val obj = json.optJSONObject("map")
                    if (obj != null && obj.has("callBackId")) {
                        // optInt yields 0 for a callBackId that is not numeric, and that 0 is
                        // still passed to updateTemplateCount.
                        val taskId = obj.optInt("callBackId")
                        view.updateTemplateCount(taskId)
                    } else {
                        view.showNoTemplate()
                    }
                } else {
                    view.showNoTemplate()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showNoTemplate()
            }
        })
    }

    /**
     * Only a successful reply with a non-empty "obj" updates the view. There is no onError
     * override, so a failure gets only JsonCallback's default handling.
     */
    fun loadVideoLink(vs: VideoSample) {
        model.getCheckErrorMsg(id = vs.id.toString(), source = 3,
                callback = object : JsonCallback(this) {
                    override fun onSuccess(resp: JSONObject) {
                        val uri = resp.optString("obj")

                        if (!StringUtils.isEmpty(uri)) {
                            view.showSampleUrl(vs, uri)
                        }
                    }
                })
    }

    /**
     * The enabled argument is passed through to the view unchanged. The first argument is true
     * only when code is 200 and obj equals 1.
     */
    fun setFavoriteStatus(videoWorkId: Long, enabled: Boolean) {
        model.checkFavorite(videoWorkId, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {

                try {
                    if (result.has("code") && result.getInt("code") == 200) {
                        if (result.has("obj") && result.getInt("obj") == 1) {
                            view.setActionEnabled(true, enabled)
                        } else {
                            // Calling onError(null) runs super.onError and the disabled update
                            // below, so every failure reaches the view the same way as a request
                            // error.
                            onError(null)
                        }
                    } else {
                        onError(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(null)
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.setActionEnabled(false, enabled)
            }
        })
    }

    fun fetchPublishedWorkDetail(tpId: Long) {
        model.getVideoDetail(tpId, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                val videoDetail = JsonUtils.fromJsonType<VideoWorkDetail>(
                        response.optString("obj"), object : TypeToken<VideoWorkDetail>() {

                }.type)
                if (videoDetail != null) {
                    // Clearing id and setting templateId to tpId hands the view a detail keyed by
                    // the template rather than the fetched record.
                    videoDetail.id = null
                    videoDetail.templateId = tpId
                    view.showVideoDetail(videoDetail, tpId)
                } else {
                    view.showRetry()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showRetry()
            }
        })
    }

    fun fetchWorkDetail(editId: Long) {
        // The reply is handled the same way as in fetchPublishedWorkDetail, with editId taking the
        // place of tpId.
        model.getAeTemplateDetail(editId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showRetry()
            }

            override fun onSuccess(resp: JSONObject) {
                val videoDetail = JsonUtils.fromJsonType<VideoWorkDetail>(
                        resp.optString("obj"), object : TypeToken<VideoWorkDetail>() {

                }.type)
                if (videoDetail != null) {
                    videoDetail.id = null
                    videoDetail.templateId = editId
                    view.showVideoDetail(videoDetail, editId)
                } else {
                    view.showRetry()
                }
            }
        })
    }

    /**
     * productIds goes to deleteFavorites as one string. Code 200 sets refreshing to true; any
     * other code, an exception or a request error sets it to false.
     */
    fun deleteProducts(productIds: String) {
        model.deleteFavorites(productIds, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                try {
                    if (result.has("code") && result.getInt("code") == 200) {
                        view.setRefreshing(true)
                    } else {
                        onError(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(null)
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.setRefreshing(false)
            }
        })
    }

    /**
     * 删除模板
     * @param templateId    tpId*/
    fun deleteWork(templateId: Long) {
        // There are three outcomes. Code 200 grants the permission. Otherwise, a non-null "msg"
        // from the server is passed along with false. With neither, onError reports false without
        // a message.
        model.addFavorite(templateId, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                try {
                    if (result.has("code") && result.getInt("code") == 200) {
                        view.updatePermissions(true)
                    } else if (result.has("msg") && !result.isNull("msg")) {
                        view.updatePermissions(false, result.getString("msg"))
                    } else {
                        onError(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(null)
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.updatePermissions(false)
            }
        })
    }
}
