/*
 * Connects a NormeToView screen to SampleRepository for sample, print-work, favourite and
 * work-creation requests. Each public method passes the repository an anonymous JsonCallback or
 * LoadingJsonCallback built with this presenter. That callback turns the JSON reply into a single
 * view call, or none. Most replies are checked for a code of 200 before their map, list or data
 * fields are parsed through JsonUtils with the nested TypeToken classes. Failures usually end in
 * an error, empty-state or stop method after super.onError runs. The presenter holds no fields of
 * its own, only the inherited model and view.
 */
package app.sample5

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ActivityDetailBean
import cn.talbenia.eqxiu.lib.common.domain.FilterParameter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.module.sample.ldpreview.TagBean
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class SamplePresenter : BasePresenter<NormeToView, SampleRepository>() {


    /**
     * Builds a new SampleRepository on every call; no instance is cached here.
     */
    override fun createModel(): SampleRepository {
        return SampleRepository()
    }

    /**
     * Asks for the status of one print work and hands it, with the parsed works, to showWorkItem.
     * Every other outcome ends the refresh, including an error or a code other than 200.
     */
    fun queryWorkStatus(productId: Int, print: String) {
        model.loadPrintWork(productId, print, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.stopRefresh()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val status = body.optJSONObject("map")?.optInt("status")
                    // works can be null, for example when "map" is absent or the JSON fails to
                    // parse; it is passed on to showWorkItem unchecked.
                    val works = JsonUtils.fromJson<QuadeVik>(
                            body.optJSONObject("map")?.optString("works"), WorkType().type)
                    // status is null only when "map" is absent. A present map without "status"
                    // yields 0, which still reaches showWorkItem.
                    if (status != null) {
                        view.showWorkItem(status, works, productId)
                    } else {
                        view.stopRefresh()
                    }
                } else {
                    view.stopRefresh()
                }
            }
        })
    }

    /**
     * Passes productId as the repository's status argument and the literal "print" as its type.
     */
    fun queryBatchWorkStatus(productId: Int) {
        model.loadPrintTask(productId, "print", object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showEmptyView()
            }

            override fun onSuccess(body: JSONObject) {
                // Uses the throwing getters, so a missing or mistyped code, map, status or works
                // ends in the catch block and shows the empty view.
                try {
                    if (body.getInt("code") == 200) {
                        val commonMap = body.getJSONObject("map")
                        val status = commonMap.getInt("status")
                        // Only status 1 with a "works" object shows the JSON; status 0 or 2, or a
                        // missing "works" key, gives the empty view.
                        if (status == 1) {
                            if (commonMap.has("works")) {
                                view.showJson(commonMap.getJSONObject("works"))
                            } else {
                                view.showEmptyView()
                            }
                        } else {
                            view.showEmptyView()
                        }
                    } else {
                        view.showEmptyView()
                    }
                } catch (e: Exception) {
                    Logger.errorTagged("", e.message)
                    view.showEmptyView()
                }
            }
        })
    }

    /**
     * No onError override is given, so a failed request only runs JsonCallback's own handling and
     * the view gets no call.
     */
    fun checkSampleBought(productId: Int, workType: Long) {
        model.loadWorkList(productId, workType, object : JsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                // The response code is not checked here; the list alone decides whether the view
                // is updated.
                val list = JsonUtils
                        .fromJson<ArrayList<NormeTo>>(body.optString("list"), RecommendSampleListType().type)
                val attrList = JsonUtils
                        .fromJson<ArrayList<TagBean>>(body.optJSONObject("map")?.optString("attrList"), TagListType().type)
                val trackingId = body.optJSONObject("map")?.optString("trackingId")
                // attrList and trackingId may be null and are passed through as they are; a null
                // list leaves the view untouched.
                if (list != null) {
                    view.showSampleList(list, attrList, workType, trackingId)
                }
            }
        })
    }

    fun addFavorite(id: Long) {
        model.loadCommunityInfo(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // A "code" that is present but not an int makes getInt throw, which the catch
                    // turns into onError(null).
                    if (body.has("code") && body.getInt("code") == 200) {
                        view.setRefreshing(true)
                    } else if (body.has("msg") && !body.isNull("msg")) {
                        view.setRefreshing(false, body.getString("msg"))
                    } else {
                        // Routing through onError(null) makes a failed reply without a message
                        // behave like a network error, so the view receives setRefreshing(false).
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

    fun getSampleDetail(id: Long) {
        // Uses LoadingJsonCallback here rather than JsonCallback.
        model.loadSample(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The code field is not checked; the result depends only on whether "map" parses
                // into a NormeTo.
                val sample = JsonUtils.fromJson<NormeTo>(body.optString("map"), SampleType().type)
                if (sample != null) {
                    view.showSampleDetail(sample)
                } else {
                    view.showSampleDetailError()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showSampleDetailError()
            }
        })
    }

    fun getActivityDetail() {
        model.loadActivityDetail(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val activityDetailBean = JsonUtils.fromJson<ActivityDetailBean>(body.optString("data"), ActivityDetailType().type)
                // Both checks must pass to show anything: a 200 whose data fails to parse, or a
                // parsed body with another code, updates nothing. Errors have no override.
                if (body.optInt("code") == 200 && activityDetailBean != null) {
                    view.showActivityDetail(activityDetailBean)
                }
            }
        })
    }

    fun useMemberFreeSample(id: Long) {
        model.loadRecord(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideLoadMore()
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    // getInt throws when "code" is missing or not an int. That JSONException is
                    // caught below and ends in hideLoadMore; other exception types are not caught.
                    val logicCode = body.getInt("code")
                    val msg = body.optString("msg")
                    when (logicCode) {
                        200 -> {
                            val o = body.optJSONObject("map")
                            if (o != null) {
                                if (o.has("callBackId")) {
                                    // A callBackId that is present but not an int also throws here
                                    // and reaches the catch.
                                    val callbackId = o.getInt("callBackId")
                                    view.showProgress(callbackId)
                                } else {
                                    view.hideLoadMore()
                                }
                            } else {
                                view.hideLoadMore()
                            }
                        }
                        // This code is the only one that shows the server's msg text; msg may be
                        // absent, in which case optString supplies its default.
                        990032 -> {
                            view.showErrorMessage(msg)
                        }
                        else -> {
                            view.hideLoadMore()
                        }
                    }
                } catch (e: JSONException) {
                    Logger.errorTagged("", e.toString())
                    view.hideLoadMore()
                }
            }
        })
    }

    fun createWork(fieldMap: Map<String, String>) {
        model.submitCallback(fieldMap, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // A missing or non-numeric code defaults to 0, which falls into the else branch
                // and shows showNoNetwork.
                val logicCode = body.optInt("code", 0)
                when (logicCode) {
                    200 -> {
                        val o = body.optJSONObject("map")
                        // A 200 reply without a callBackId is treated like any other failure, so
                        // the view shows showNoNetwork.
                        if (o != null && o.has("callBackId")) {
                            val callbackId = o.optInt("callBackId")
                            view.setPageIndex(callbackId)
                        } else {
                            view.showNoNetwork()
                        }
                    }
                    else -> {
                        view.showNoNetwork()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showNoNetwork()
            }
        })
    }

    fun createMultiWorks(fieldMap: Map<String, String>) {
        model.submitForm(fieldMap, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val logicCode = body.optInt("code", 0)
                when (logicCode) {
                    200 -> {
                        // A missing "obj" gives optInt's default of 0, so a reply of {"code":200}
                        // scrolls to position 0.
                        val position = body.optInt("obj")
                        view.scrollToPosition(position)
                    }
                    else -> {
                        view.showNoNetwork()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showNoNetwork()
            }
        })
    }

    /**
     * Does nothing with the reply: success is ignored and errors only run the base handling, so
     * the view never hears about this request.
     */
    fun recordEcologyUsage(id: Long, sceneId: Long, caseId: Long) {
        model.loadCommunityWork(id, sceneId, caseId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    fun loadSamplesByFilter(fp: FilterParameter) {
        // fp.sourceType is sent as the repository's pageFrom argument. The other filter fields
        // keep their order.
        model.loadMallFilteredProducts(fp.id, fp.pageNo, fp.pageSize,fp.type, fp.sort,
            fp.sourceType, fp.priceRange, fp.color, fp.attrs, object : JsonCallback(this) {
                override fun onSuccess(body: JSONObject) {
                    val list = JsonUtils.fromJson<ArrayList<NormeTo>>(body.optString("list"), SampleListType().type)
                    val mapBean = JsonUtils.fromJson<PageInfoBean>(body.optString("map"), PageInfoType().type)
                    // mapBean may be null and is still passed along; only a null list counts as a
                    // filter error.
                    if (list != null) {
                        view.showSamplePage(list, mapBean)
                    } else {
                        view.showFilterError()
                    }
                }

                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    view.showFilterError()
                }
            })
    }

    fun cancelFavorite(productIds: String) {
        model.loadProductsByIds(productIds, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // Any reply other than code 200 goes through onError, including a non-int
                    // code, which reaches the catch.
                    if (body.has("code") && body.getInt("code") == 200) {
                        view.setLoadingVisible(true)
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
                view.setLoadingVisible(false)
            }
        })
    }

    /**
     * Each named TypeToken subclass keeps its generic type at runtime for Gson, for example
     * ArrayList<NormeTo> instead of a raw list. SampleListType and RecommendSampleListType
     * describe the same type.
     */
    class ActivityDetailType : TypeToken<ActivityDetailBean>()

    class SampleListType : TypeToken<ArrayList<NormeTo>>()

    class RecommendSampleListType : TypeToken<ArrayList<NormeTo>>()

    class TagListType : TypeToken<ArrayList<TagBean>>()

    class WorkType : TypeToken<QuadeVik>()

    class SampleType : TypeToken<NormeTo>()

    class PageInfoType : TypeToken<PageInfoBean>()
}
