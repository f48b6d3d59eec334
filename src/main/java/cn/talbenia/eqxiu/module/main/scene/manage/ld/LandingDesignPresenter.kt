/*
 * Runs the two work requests for the view. loadPageInfo and deleteWork each hand a
 * LoadingJsonCallback to the repository and parse a successful body into a ResultBean. Code 200
 * goes to the view's success method, and anything else goes to its failure method. On a transport
 * error the base onError runs first, and then the failure method receives null.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.ld

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class LandingDesignPresenter : BasePresenter<QuadeVikView, LandingDesignRepository>() {

    override fun createModel(): LandingDesignRepository {
        return LandingDesignRepository()
    }

    /**
     * 获取详情
     */
    fun loadPageInfo(id: Long, isRefresh: Boolean) {
        // Goes through queryWorkInfo, whose request is copyPrint. isRefresh is never sent to the
        // server and is only passed back along with a successful result.
        mModel.queryWorkInfo(id, object : LoadingJsonCallback(this@LandingDesignPresenter) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onCopyQuadeVikFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(
                    body,
                    object : TypeToken<ResultBean<*, *, *>>() {}.type
                )
                // A body that fails to parse gives a null result. It falls into the else branch,
                // so onCopyQuadeVikFail may receive null.
                if (result?.code == 200) {
                    mView.onQuadeVikRefreshed(result, isRefresh)
                } else {
                    mView.onCopyQuadeVikFail(result)
                }
            }
        })
    }

    fun deleteWork(id: Long) {
        // Goes through queryWorkStatus, whose request is deletePrint.
        mModel.queryWorkStatus(id, object : LoadingJsonCallback(this@LandingDesignPresenter) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onDeleteQuadeVikFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(
                    body,
                    object : TypeToken<ResultBean<*, *, *>>() {}.type
                )
                // Only code 200 counts as success. Any other code, or a null result, is reported
                // through onDeleteQuadeVikFail.
                if (result?.code == 200) {
                    mView.onQuadeVikLoaded(result)
                } else {
                    mView.onDeleteQuadeVikFail(result)
                }
            }
        })
    }
}
