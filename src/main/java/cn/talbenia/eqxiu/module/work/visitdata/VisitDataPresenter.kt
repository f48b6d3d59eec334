/*
 * Fetches the total visit figures for one scene and routes the outcome to VisitDataView. Only a
 * reply with code 200 reaches showVisitTotal, and every other outcome goes to showVisitData.
 */
package cn.talbenia.eqxiu.module.work.visitdata

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import org.json.JSONObject
import retrofit2.Response

class VisitDataPresenter : BasePresenter<VisitDataView, VisitDataModel>() {
    override fun createModel() = VisitDataModel()

    fun fetchTotalVisits(sceneId: String, worksType: String) {
        model.loadVisitStatus(sceneId, worksType, object : JsonCallback(this@VisitDataPresenter) {
            override fun onSuccess(body: JSONObject) {
                val type = VisitTotalBeanToken().type
                // Parses with the type from the TotalBean token. A null result fails the 200
                // check, so it reaches showVisitData just like a non-200 reply.
                val resultBean = JsonUtils.fromJsonObjectType(body, type) as ResultBean<*, TotalBean, *>?
                if (resultBean?.code == 200) {
                    view.showVisitTotal(resultBean)
                } else {
                    view.showVisitData(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // A transport error carries no parsed bean, so the view receives null.
                view.showVisitData(null)
            }
        })
    }
}
