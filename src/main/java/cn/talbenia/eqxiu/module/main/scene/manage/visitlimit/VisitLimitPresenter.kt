/*
 * Saves a scene's access setting through H5SceneModel and reports the outcome to VisitLimitView. A
 * reply with code 200 leads to showVisitLimitDialog. Any other code, or a failed request, leads to
 * onVisitLimitSaved.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.visitlimit

import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.main.scene.manage.h5.H5SceneModel
import org.json.JSONObject
import retrofit2.Response

class VisitLimitPresenter : BasePresenter<VisitLimitView, H5SceneModel>() {
    override fun createModel(): H5SceneModel {
        return H5SceneModel()
    }

    fun saveVisitLimit(sceneId: String, sceneStatus: Int, sceneAccesscode: String) {
        // A plain JsonCallback is used here. The activity shows the loading indicator itself
        // before calling this method, and both view methods dismiss it.
        model.requestSceneStatus(sceneId, sceneStatus, sceneAccesscode, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    view.showVisitLimitDialog()
                } else {
                    val msg = body.optString("msg")
                    view.onVisitLimitSaved()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onVisitLimitSaved()
            }
        })
    }
}
