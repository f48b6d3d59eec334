/*
 * Turns server replies into calls on the collected-photo view. A page request succeeds only when
 * the body's code is 200 and its list parses; otherwise, and on a network error, the view shows
 * its failure state. The page number passed to showPhotos is the one the request was made with,
 * which lets the view tell a first page from later ones. Deletion reports success through
 * hideLoading and failure through showMessage.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.collected

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class CollectedPicPresenter : BasePresenter<CollectedPhotoView, CollectedPicModel>() {
    override fun createModel(): CollectedPicModel {
        return CollectedPicModel()
    }

    fun loadPhotoPage(type: Int, pageNo: Int, pageSize: Int) {
        model.fetchCollectPhotos(type, pageNo, pageSize, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showEmpty()
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    val results = JsonUtils.fromJsonType<ArrayList<CollectedPhoto>>(body.optString("list"),
                            object : TypeToken<ArrayList<CollectedPhoto>>() {}.type)
                    val map = body.optJSONObject("map")
                    // A missing map object gives a null end flag, which the view treats as more
                    // pages to come.
                    val isEnd = map?.optBoolean("end")
                    if (results != null) {
                        view.showPhotos(results, isEnd, pageNo)
                    } else {
                        view.showEmpty()
                    }
                } else {
                    view.showEmpty()
                }
            }
        })
    }

    fun deleteCollectedPhotos(ids: String) {
        model.deleteCollectPhotos(ids, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showMessage("取消收藏失败")
            }

            override fun onSuccess(body: JSONObject) {
                // The server's msg is shown as is when the code is not 200; a transport error
                // shows a fixed message instead.
                val msg = body.optString("msg")
                val code = body.optInt("code")
                if (code == 200) {
                    view.hideLoading()
                } else {
                    view.showMessage(msg)
                }
            }
        })
    }
}
