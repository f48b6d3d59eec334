/*
 * Issues network requests through VideoRepository instances and turns each JSON reply into calls
 * on the VideoDetailView in mView. Each method passes an anonymous JsonCallback or
 * LoadingJsonCallback built with this presenter; onSuccess reads the body's code and map fields.
 * Each onError override first runs super.onError, and in most methods then moves the view to a
 * failure or empty state. Some requests use the inherited model from createModel, others the
 * repository field; both are VideoRepository instances.
 */
package app.video

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class VideoPresenter : BasePresenter<VideoDetailView, VideoRepository>() {

    // Separate repository instance, used next to the base model
    private val repository = VideoRepository()

    override fun createModel() = VideoRepository()

    /**
     * Code 200 gives showMessage(true). Otherwise a non-null msg is shown with a failure flag. A
     * reply with neither, or one whose fields fail to read, goes through onError(null) and ends in
     * showMessage(false) without text. For example, {code:500,msg:"x"} gives showMessage(false,
     * "x") and skips onError.
     */
    fun checkStatus(id: Long) {
        model.loadCommunity(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.has("code") && body.getInt("code") == 200) {
                        mView.showMessage(true)
                    } else if (body.has("msg") && !body.isNull("msg")) {
                        val msg = body.getString("msg")
                        mView.showMessage(false, msg)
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
                mView.showMessage(false)
            }
        })
    }


    /**
     * Parses the template detail with Gson into a ResultBean typed by WorkDetailResultType. On
     * code 200 with a non-null obj, the id is cleared and templateId is set to the requested
     * template before the view gets it. Any other outcome, including a null parse result, reaches
     * showVideoDetailFail with whatever was parsed; transport errors pass null.
     */
    fun copyWorkTemplate(templateId: Long) {
        repository.loadSummary(templateId, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean: ResultBean<*, *, VideoWorkDetail>? = JsonUtils.fromJsonObject(body, WorkDetailResultType().getType())
                if (resultBean != null && resultBean.code == 200 && resultBean.obj != null) {
                    resultBean.obj!!.id = null
                    resultBean.obj!!.templateId = templateId
                    mView.showVideoDetail(resultBean)
                } else {
                    mView.showVideoDetailFail(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showVideoDetailFail(null)
            }
        })
    }

    /**
     * optInt keeps this free of exceptions: a missing code reads as 0 and goes to showEmpty.
     * showProgress is called only when the map object holds callBackId, and a non-numeric
     * callBackId reads as 0.
     */
    fun fetchCallbackId(id: Long, typeStatus: Int) {
        repository.loadCallbackId(id, typeStatus, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code", 0) == 200) {
                    val jsonobj = body.optJSONObject("map")
                    if (null != jsonobj && jsonobj.has("callBackId")) {
                        val callbackId = jsonobj.optInt("callBackId")
                        mView.showProgress(callbackId)
                    } else {
                        mView.showEmpty()
                    }
                } else {
                    mView.showEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEmpty()
            }
        })
    }

    /**
     * Only code 200 with map.status 1 and a works object reaches showJsonResult. Every other
     * branch ends in hideLoading, including a JSONException from a missing code or map.
     */
    fun loadWorksByType(id: Int) {
        repository.loadByType(id, "video", object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.getInt("code") == 200) {
                        val mapData = body.getJSONObject("map")
                        if (mapData.getInt("status") == 1) {
                            if (mapData.has("works")) {
                                mView.showJsonResult(mapData.getJSONObject("works"))
                            } else {
                                mView.hideLoading()
                            }
                        } else {
                            mView.hideLoading()
                        }
                    } else {
                        mView.hideLoading()
                    }
                } catch (e: Exception) {
                    Logger.errorTagged("", e.message)
                    mView.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading()
            }
        })
    }


    /**
     * The success body is not read, and the view is not updated on either path.
     */
    fun reportEcology(spaceId: Long, id: Long, channelId: Long) {
        model.loadWorkEcology(spaceId, id, channelId,object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    /**
     * The reply only drives the refresh indicator: code 200 sets it to true. Any other code or a
     * read failure routes through onError, which sets it to false.
     */
    fun checkProducts(productIds: String) {
        model.loadProductsByIds(productIds, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.has("code") && body.getInt("code") == 200) {
                        mView.setRefreshing(true)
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
                mView.setRefreshing(false)
            }
        })
    }

    /**
     * newId is null when the reply has no map object. The list string is parsed with
     * TrackedSampleListType, and the view is updated only for a non-null list.
     */
    fun loadTrackedList(id: Int, typeStatus: Long?) {
        model.loadTrackedPage(id, typeStatus, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val map = body.optJSONObject("map")
                val newId = map?.optString("trackingId")
                val list = JsonUtils.fromJsonType<List<VideoSample>>(
                        body.optString("list"),
                        TrackedSampleListType().getType())
                if (null != list) mView.showSamples(list as ArrayList<VideoSample>, newId)
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    /**
     * A non-200 code shows a toast before showLoading40. A JSONException, such as one from a
     * missing map, also ends in showLoading40; other exception types are not caught here.
     */
    fun loadProductSample(id: Long) {
        model.loadDetail(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.getInt("code") == 200) {
                        val mapData = body.getJSONObject("map")
                        if (null != mapData) {
                            val sample = JsonUtils.fromJson(mapData.toString(), VideoSample::class.java)
                            mView.showSample(sample)
                        } else {
                            mView.showLoading40()
                        }
                    } else {
                        ViewUtils.showToast("商品已下架，请选择其他模板")
                        mView.showLoading40()
                    }
                } catch (e: JSONException) {
                    mView.showLoading40()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showLoading40()
            }
        })
    }

    /**
     * These TypeToken subclasses keep the full generic types at runtime, which Gson needs to build
     * List and ResultBean instances despite type erasure.
     */
    private class TrackedSampleListType : TypeToken<List<VideoSample>>() {}
    private class WorkDetailResultType : TypeToken<ResultBean<*, *, VideoWorkDetail>>() {}
}
