package normeto

import app.net.JsonCallback
import app.normeto.NormeToLoader
import app.normeto.NormeToView
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Loads the LD samples recommended for a work, page by page (channel type 71, as the template menu).
 */
class NormeToPresenter : BasePresenter<NormeToView, NormeToLoader>() {

    override fun createModel(): NormeToLoader = NormeToLoader()

    fun getLdSamples(worksId: Long, pageNo: Int, pageSize: Int) {
        model.loadSampleDetail(71, worksId, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val map = body.optJSONObject("map")
                val trackId = map?.optString("sTrackingId") ?: ""
                if (body.optInt("code") != 200) {
                    mView.showError16(trackId)
                    return
                }
                val pageInfo = JsonUtils.fromJson(map?.toString(), PageInfoBean::class.java)
                val list: ArrayList<NormeTo>? = JsonUtils.fromJsonType(
                    body.optJSONArray("list")?.toString(), object : TypeToken<ArrayList<NormeTo>>() {}.type
                )
                mView.showLdSamples(list, pageInfo, trackId)
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.showError16("")
            }
        })
    }
}
