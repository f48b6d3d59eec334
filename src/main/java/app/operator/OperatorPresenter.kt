/*
 * Loads and creates operator entries for an OperatorView through H5SceneModel. loadOperators
 * parses the reply's list string with Gson and shows it, dropping a leading entry that has no
 * parentId. saveOperator submits a new entry and passes either the whole reply or the server's msg
 * to the view.
 */
package app.operator

import android.text.TextUtils
import app.net.JsonCallback
import app.util.fromJsonType
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean
import cn.talbenia.eqxiu.module.main.scene.manage.h5.H5SceneModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class OperatorPresenter : BasePresenter<OperatorView, H5SceneModel>() {
    override fun createModel(): H5SceneModel {
        return H5SceneModel()
    }

    fun loadOperators() {
        model.requestUserScenes(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val arrayType = object : TypeToken<ArrayList<OperatorBean>>() {}.type
                var operatorList = body.optString("list").fromJsonType(arrayType) as ArrayList<OperatorBean>?
                if (operatorList == null || operatorList?.size ?: 0 <= 0) {
                    mView.hideLoading()
                } else {
                    // Only index 0 is checked. Example: [root with empty parentId, A, B] becomes
                    // [A, B], while a list holding just that root reaches showOperators empty.
                    if (TextUtils.isEmpty(operatorList[0].parentId)) {
                        operatorList?.removeAt(0)
                    }
                    mView.showOperators(operatorList)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                mView.hideLoading()
            }
        })
    }

    fun saveOperator(name: String, parent: String, code: String) {
        model.requestSceneCreate(name, parent, code, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.showResult(body)
                } else {
                    val msg = body.optString("msg")
                    mView.showError20(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // A failed request also ends in showError20, but with no server message.
                mView.showError20("")
            }
        })
    }
}
