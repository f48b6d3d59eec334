/*
 * Loads one page of video entries through WorkRequests and shows them on a VideoView2. The reply's
 * list string is parsed with Gson. The end flag from the reply's map object is passed to the view
 * together with the list and the requested page number.
 */
package video2

import app.net.JsonCallback
import app.util.fromJsonType
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.VideoBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class VideoListPresenter : BasePresenter<VideoView2, WorkRequests>() {

    override fun createModel() = WorkRequests()

    fun loadVideoList(id: Long, device: Int, page: Int) {
        model.loadUserFiles(id, device, page, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val jsonType = object : TypeToken<ArrayList<VideoBean>>() {}.type
                val list = body.optString("list").fromJsonType(jsonType) as ArrayList<VideoBean>?
                val mapping = body.optJSONObject("map")
                // end is null when the reply has no map object, and false when map lacks the flag.
                val end = mapping?.optBoolean("end")
                // A list that fails to parse, and a failed request, both call showPage with the
                // requested page instead of showVideos.
                if (list != null) {
                    mView.showVideos(list, end, page)
                } else {
                    mView.showPage(page)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showPage(page)
            }
        })
    }
}
