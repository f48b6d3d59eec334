/*
 * Presenter that loads pages of VideoWork items through SceneModel and changes the status of one
 * item, reporting to VideoWorkView. List replies are parsed from the list field with a Gson
 * TypeToken. A status change counts as done only on code 200.
 */
package app.work2

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * 视频管理模块
 */
class VideoWorkPresenter : BasePresenter<VideoWorkView, SceneModel>() {

    override fun createModel(): SceneModel {
        return SceneModel()
    }

    internal class VideoWorkListType : TypeToken<List<VideoWork?>?>()

    fun loadVideoWorks(page: Int, pageSize: Int, status: Int) {
        /**
         * status fills the third parameter of fetchScenes, the same slot the other presenters use
         * for businessFrom and typeInt.
         */
        model.fetchScenes(page, pageSize, status, object : JsonCallback(this) {
            override fun onSuccess(resultJson: JSONObject) {
                val jsonStr = resultJson.optString("list")
                val list = JsonUtils.fromJsonType<List<VideoWork>>(jsonStr, VideoWorkListType().type)
                // Null or empty results call showLoading(false). Request failures call
                // showLoading(true) and bypass the base onError.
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

    fun publishVideoWork(scene: VideoWork, visibility: Int) {
        // id.toString() is never null, so the request is always sent. The visibility argument
        // becomes the status value, and the view then gets onWorkLoaded with the same object on
        // code 200 and onLoadFailed otherwise.
        model.updateSceneStatus(scene.id.toString(), visibility, object : LoadingJsonCallback(this) {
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
