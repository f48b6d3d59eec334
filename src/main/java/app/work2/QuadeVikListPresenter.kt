/*
 * Presenter that pages through QuadeVik items via SceneModel and changes the status of one item,
 * reporting to QuadeVikView. The list request parses the list field with Gson and a TypeToken. The
 * status request uses a LoadingJsonCallback and reports success only on code 200.
 */
package app.work2

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class QuadeVikListPresenter : BasePresenter<QuadeVikView, SceneModel>() {

    override fun createModel(): SceneModel {
        return SceneModel()
    }

    internal class QuadeVikListType : TypeToken<List<QuadeVik?>?>()

    fun loadWorks(page: Int, pageSize: Int, businessFrom: Int) {
        /**
         * Arguments go to fetchScenes by position: page, then pageSize, then businessFrom.
         */
        model.fetchScenes(page, pageSize, businessFrom, object : JsonCallback(this) {
            override fun onSuccess(resultJson: JSONObject) {
                val jsonStr = resultJson.optString("list")
                val list = JsonUtils.fromJsonType<List<QuadeVik>>(jsonStr, QuadeVikListType().type)
                // A null or empty list calls showLoading(false). A failed request calls
                // showLoading(true) and skips the base onError handling.
                if (list != null && list.isNotEmpty()) {
                    view!!.onWorksLoaded(list)
                } else {
                    view!!.showLoading(false)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view!!.showLoading(true)
            }
        })
    }

    fun updateWorkStatus(scene: QuadeVik, status: Int) {
        // id.toString() always yields a String, so updateSceneStatus never drops this request for
        // a null id.
        model.updateSceneStatus(scene.id.toString(), status, object : LoadingJsonCallback(this) {
            override fun onSuccess(resultJson: JSONObject) {
                val code = resultJson.optInt("code", 0)
                if (code == 200) {
                    view!!.onWorkLoaded(scene)
                } else {
                    view!!.onLoadFailed()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view!!.onLoadFailed()
            }
        })
    }
}
