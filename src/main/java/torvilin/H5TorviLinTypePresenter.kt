package torvilin

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.RaperTypeBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Loads the red packet types a scene already has, for the type picker.
 */
class H5TorviLinTypePresenter : BasePresenter<H5TorviLinTypeView, BaseModel>() {

    // The one request goes through a plain model, which tracks and cancels it.
    override fun createModel(): BaseModel = object : BaseModel() {}

    fun loadTorviLinTypes(sceneId: String) {
        val call = ApiClient.getService(AppApiService::class.java).getRedpackDataSum(sceneId)
        model.enqueue(call, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val list = JsonConverter.instance.fromJsonType<ArrayList<RaperTypeBean>>(
                            body.optString("list"), RaperTypeListType().type)
                    mView.showTorviLinTypes(list)
                } else {
                    mView.showMessage(body.optString("msg"))
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showTorviLinTypes(null)
            }
        })
    }

    private class RaperTypeListType : TypeToken<ArrayList<RaperTypeBean>>()
}
