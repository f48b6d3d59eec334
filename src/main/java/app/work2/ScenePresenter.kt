/*
 * Presenter that loads pages of Scene objects through SceneModel and updates one scene's status,
 * reporting results to SceneView. The list flow parses the reply's list field with Gson and a
 * TypeToken. The update flow reports success only when code is 200.
 */
package app.work2

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * 场景列表 Presenter
 */
class ScenePresenter : BasePresenter<SceneView, SceneModel>() {

    override fun createModel(): SceneModel {
        return SceneModel()
    }

    private var sceneType = -1

    internal class SceneListType : TypeToken<List<Scene?>?>()

    fun loadScenesByType(page: Int, pageSize: Int, typeInt: Int) {
        sceneType = typeInt
        model.fetchScenes(page, pageSize, typeInt, object : JsonCallback(this) {
            override fun onSuccess(resultJson: JSONObject) {
                val ja = resultJson.optString("list")
                val ss = JsonUtils.fromJsonType<List<Scene>>(ja, SceneListType().type)
                // An empty list is treated like a missing one and calls showLoading(false). A
                // failed request calls showLoading(true) without the base onError.
                if (ss != null && ss.isNotEmpty()) {
                    view!!.onScenesLoaded(ss)
                } else {
                    view!!.showLoading(false)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view!!.showLoading(true)
            }
        })
    }

    fun publishScene(scene: Scene, contactType: Int) {
        // If scene.id is null, SceneModel sends no request, and neither onSuccess nor onError
        // runs.
        model.updateSceneStatus(scene.id, contactType, object : LoadingJsonCallback(this) {
            override fun onSuccess(resultJson: JSONObject) {
                val code = resultJson.optInt("code", 0)
                // Code 200 calls onSceneLoaded with the same scene. Any other code, including the
                // default of 0 when code is missing, calls onLoadFailed.
                if (code == 200) {
                    view!!.onSceneLoaded(scene)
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
