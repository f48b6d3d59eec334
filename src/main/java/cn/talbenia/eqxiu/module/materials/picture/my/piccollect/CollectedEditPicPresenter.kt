/*
 * Turns server JSON for the collected-picture list and for un-collecting into calls on
 * PicCollectView, with CollectedPhotoModel sending the requests. Only a response code of 200
 * counts as success.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.piccollect

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class CollectedEditPicPresenter : BasePresenter<PicCollectView, CollectedPhotoModel>() {
    override fun createModel(): CollectedPhotoModel {
        return CollectedPhotoModel()
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList element type available to
     * JsonUtils.fromJsonType.
     */
    private class CollectedPhotoListType : TypeToken<ArrayList<EditPicCollectedPhoto>>()

    /**
     * Parses "list" into photos and reads "end" only when "map" is present, so end stays null
     * otherwise. pageNo is passed back so the view can tell a first page from an appended one.
     */
    fun loadPhotos(type: Int, pageNo: Int, pageSize: Int) {
        model.loadCollectedPhotos(type, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                if (json.optInt("code") == 200) {
                    val photos = JsonUtils.fromJsonType(json.optString("list"), CollectedPhotoListType().type) as ArrayList<EditPicCollectedPhoto>?
                    val map = json.optJSONObject("map")
                    var end : Boolean? = null
                    if(map != null){
                        end = map.optBoolean("end")
                    }
                    if (photos != null) {
                        view.onPicCollectLoaded(photos, end, pageNo)
                    } else {
                        view.onLoadFinished()
                    }
                } else {
                    view.onLoadFinished()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onLoadFinished()
            }
        })
    }

    /**
     * A 200 code triggers showEmpty, any other code shows the server's msg, and a network error
     * shows a fixed failure toast.
     */
    fun cancelCollect(id: String) {
        model.cancelCollect(id, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showError24("取消收藏失败")

            }

            override fun onSuccess(json: JSONObject) {
                val msg = json.optString("msg")
                if (json.optInt("code") == 200) {
                    view.showEmpty()
                } else {
                    view.showError24(msg)
                }
            }
        })
    }
}
