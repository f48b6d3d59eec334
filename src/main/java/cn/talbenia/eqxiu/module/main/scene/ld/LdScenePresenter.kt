package cn.talbenia.eqxiu.module.main.scene.ld

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class LdScenePresenter : BasePresenter<LdSceneView, LdSceneModel>() {

    override fun createModel() = LdSceneModel()

    fun loadLdWorks(pageNum: Int, pageSize: Int, siteId: Int) {
        model.fetchLdPages(pageNum, pageSize, siteId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showLdPage(null)
            }

            override fun onSuccess(body: JSONObject) {
                // The TypeToken subclass keeps ResultBean's generic arguments at runtime, so Gson
                // can build the page info as LdPageBean and not as the base PageInfoBean.
                val result = JsonUtils.fromJsonObjectType<ResultBean<QuadeVik, LdPageBean, *>>(body, LdResultTypeToken().type)
                // A body that can't be parsed, a code other than 200 or a missing list all go to
                // showLdPage, and the result passed there may be null. Only a full success reaches
                // showQuadeVik.
                if (result == null || result.code != 200 || result.list == null) {
                    mView.showLdPage(result)
                    return
                }
                // Blank titles and descriptions are filled with fixed text on the same objects
                // passed to showQuadeVik. Non-empty values are kept as they are.
                result.list?.forEach {
                    if (it.title.isNullOrEmpty()) {
                        it.title = "幼趣设计海报制作"
                    }
                    if (it.description.isNullOrEmpty()) {
                        it.description = "手机海报、邀请函、微信公号等各类营销图，幼趣设计海报一键制作"
                    }
                }
                mView.showQuadeVik(result)
            }
        })
    }


    fun loadMediaInfo(mediaIds: String) {
        model.fetchMediaByIds(mediaIds, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when "code" is missing or not a number, so such a body is treated
                // as a failure and only hides loading.
                val code = body.optInt("code")
                if (code == 200) {
                    mView.onJsonResult(body)
                } else {
                    mView.hideLoading()
                }
            }
        })
    }

    class LdPageBean : PageInfoBean() {
        var totalCountNew = 0
        var pcPrintCount = 0
        var appPrintCount = 0
        var appletPrintCount = 0
        /**
         * Sum of the three platform counts, e.g. 2 + 3 + 1 = 6. totalCountNew is not part of it.
         */
        fun getTotalPrintCount(): Int {
            return pcPrintCount + appPrintCount + appletPrintCount
        }
    }


}
