/*
 * Presenter that loads the list of lyrics styles from the remote config and hands it to
 * LyricsStyleView. The reply's list field is parsed with Gson and a TypeToken. Each path ends in
 * either onLyricsStylesLoaded or onLyricsStylesFailed.
 */
package app.editor.lyrics

import app.net.JsonCallback
import app.util.JsonUtils
import app.work.remote.WorkRemoteRepository
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.LyricsStyle
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class LyricsStylePresenter : BasePresenter<LyricsStyleView, WorkRemoteRepository>() {

    override fun createModel(): WorkRemoteRepository {
        return WorkRemoteRepository()
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList<LyricsStyle> type at runtime, which Gson
     * needs to build typed elements.
     */
    internal class LyricsStyleListType : TypeToken<ArrayList<LyricsStyle?>?>()

    fun loadLyricsStyles() {
        model.fetchConfig(object : JsonCallback(this) {
            override fun onSuccess(resultJson: JSONObject) {
                val jsonStr = resultJson.optString("list")
                val list = JsonUtils.fromJsonType<ArrayList<LyricsStyle>>(jsonStr, LyricsStyleListType().type)
                // Unlike the scene lists, an empty but non-null list still counts as loaded.
                if (list != null) {
                    view!!.onLyricsStylesLoaded(list)
                } else {
                    view!!.onLyricsStylesFailed()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view!!.onLyricsStylesFailed()
            }
        })
    }
}
