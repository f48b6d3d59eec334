/*
 * Requests channel data through a SampleDataRequest model and passes the parsed results to a
 * MainChannelView. Each load method hands the model an anonymous JsonCallback bound to this
 * presenter. On success, the callback parses the body's "list" array with Gson type tokens, and
 * for samples also the "map" object as page info. On error, it runs the base JsonCallback handling
 * before notifying the view. A null parsed list is handled like an error: sample loads report
 * empty, and template floor loads report failure.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel

import app.net.JsonCallback
import app.sample.list.SampleDataRequest
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class ChannelPresenter : BasePresenter<MainChannelView, SampleDataRequest>() {
    override fun createModel(): SampleDataRequest {
        return SampleDataRequest()
    }

    /**
     * Forwards every filter to loadSampleList (note that title comes before typeId there). Every
     * completion ends in exactly one view call: onSamplesLoaded or onLoadEmpty.
     */
    fun loadSamples(
        typeId: Int,
        title: String,
        page: Int,
        isTypeChecked: Boolean,
        size: Int,
        color: String,
        price: String,
        sampleSource: Int,
        layout: String
    ) {
        model.loadSampleList(
            title,
            typeId,
            isTypeChecked, page, size, color, price, sampleSource,
            layout, object : JsonCallback(this) {
                override fun onSuccess(body: JSONObject) {
                    // The tracking id is read from "obj" here, whereas position samples read it
                    // from "map". It is null when "obj" is absent, and that null is passed on as
                    // it is.
                    val trackingID = body.optJSONObject("obj")?.optString("sTrackingId")
                    // Page info is nullable and is not checked. Only the sample list decides
                    // whether the view gets data or the empty state.
                    val t1: PageInfoBean? = JsonUtils.parse(
                        body.optString("map"),
                        SamplesTokens.PageInfoTypeToken().type
                    )

                    val t2 =
                        JsonUtils.parse<ArrayList<SampleBean>>(
                            body.optString("list"),
                            SamplesTokens.SampleListTypeToken().type
                        )
                    if (t2 != null) {
                        view.onSamplesLoaded(t2, t1, trackingID)
                    } else {
                        view.onLoadEmpty()
                    }
                }

                override fun onError(response: Response<JSONObject>?) {
                    // Base error handling runs before the view is told, so the view update happens
                    // after it.
                    super.onError(response)
                    view.onLoadEmpty()
                }
            })
    }

    /**
     * Loads the template floors for one page code. A parsed list goes to onTemplateFloorsLoaded; a
     * null parse or an error goes to onLoadFail rather than the empty state.
     */
    fun loadTemplateFloors(pageCode: String) {
        model.loadLastPage(pageCode, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val t =
                    JsonUtils.parse<ArrayList<TemplateFloorBean>>(
                        body.optString("list"),
                        TemplateFloorTypeToken().type
                    )
                if (t != null) {
                    view.onTemplateFloorsLoaded(t)
                } else {
                    view.onLoadFail()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onLoadFail()
            }
        })
    }


    /**
     * Pages through the samples for one tag position. It parses the same way as loadSamples but
     * uses its own token holders, and takes the tracking id from "map".
     */
    fun loadPositionSamples(typeId: Int, positionId: String, page: Int) {
        model.loadSamplesByTag(typeId, positionId, page, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val trackingID = body.optJSONObject("map")?.optString("trackingId")
                val t1: PageInfoBean? = JsonUtils.parse(
                    body.optString("map"),
                    PositionSamplesTokens.PageInfoTypeToken().type
                )

                val t2 =
                    JsonUtils.parse<ArrayList<SampleBean>>(
                        body.optString("list"),
                        PositionSamplesTokens.SampleListTypeToken().type
                    )
                if (t2 != null) {
                    view.onSamplesLoaded(t2, t1, trackingID)
                } else {
                    view.onLoadEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onLoadEmpty()
            }
        })
    }

    /**
     * Gson reads the generic element type from these TypeToken subclasses. The two holders declare
     * identical types, one for each endpoint.
     */
    object SamplesTokens {
        /***样例列表分页信息***/
        class PageInfoTypeToken : TypeToken<PageInfoBean>()

        /***样例列表结果***/
        class SampleListTypeToken : TypeToken<ArrayList<SampleBean>>()
    }

    object PositionSamplesTokens {
        /***分页信息***/
        class PageInfoTypeToken : TypeToken<PageInfoBean>()

        /***产品列表结果***/
        class SampleListTypeToken : TypeToken<ArrayList<SampleBean>>()
    }

    /**
     * Lets Gson build an ArrayList of TemplateFloorBean instead of raw maps.
     */
    class TemplateFloorTypeToken : TypeToken<ArrayList<TemplateFloorBean>>()
}
