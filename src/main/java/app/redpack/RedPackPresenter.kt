/*
 * Loads and saves the red-pack settings of a scene through TorviLinRepository and hands parsed
 * results to RedPackView. Each request method passes an anonymous JsonCallback bound to this
 * presenter. Success handlers check for code 200, unpack the JSON and call the view only when
 * every parsing step succeeded, so a bad response ends without any view call. The TypeToken
 * subclasses carry the generic list types that JsonUtils needs to build typed lists.
 */
package app.redpack

import app.net.JsonCallback
import app.torvilin.TorviLinRepository
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.RedPackRewardStyle
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class RedPackPresenter : BasePresenter<RedPackView, TorviLinRepository>() {
    override fun createModel(): TorviLinRepository {
        return TorviLinRepository()
    }

    /**
     * Subclassing keeps ArrayList<String> readable at runtime through .type, which a plain class
     * literal would erase.
     */
    class StringListTypeToken : TypeToken<ArrayList<String>>()

    class RedPackStyleTypeToken : TypeToken<ArrayList<RedPackRewardStyle>>()

    fun loadRedPackDetail(scene_id: Int, flag: Int) {
        /**
         * Inside apply, this is the repository, so the callback is given this@RedPackPresenter;
         * when model is null no request is made.
         */
        model?.apply {
            getTorviLinList(scene_id, flag, object : JsonCallback(this@RedPackPresenter) {
                override fun onSuccess(respJo: JSONObject) {
                    val code = respJo.optInt("code")
                    if (code == 200) {
                        //获取红包明细成功
                        val objJsonStr = respJo.optJSONObject("obj") ?: return
                        // Example: id 5, animationType 2, redpackageStyleType 1 and
                        // congratulations holding the text ["a","b"] reach showRedPackDetail(5, 2,
                        // 1, [a, b]); a missing numeric field becomes 0 through optInt.
                        if (objJsonStr.has("id")) {
                            val torviLinId = objJsonStr.optInt("id")
                            val animationType = objJsonStr.optInt("animationType")
                            val redpackageStyleType = objJsonStr.optInt("redpackageStyleType")
                            // congratulations is read as a string and then parsed again as a JSON
                            // array; if that parse returns null, nothing is shown.
                            val congratulationsJson = objJsonStr.optString("congratulations")
                            val wishes = JsonUtils.fromJsonType<ArrayList<String>>(congratulationsJson, StringListTypeToken().type)
                                    ?: return
                            view?.showRedPackDetail(torviLinId, animationType, redpackageStyleType, wishes)
                        }
                    }
                }

                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                }

            })
        }
    }

    fun submitRedPack(scene_id: Int, animationType: Int, zhufuNum: Int, id: Int, congratulations: String, flag: Int) {
        model?.apply {
            // The repository takes id first, so the arguments are reordered rather than passed in
            // this method's order.
            saveTorviLinStyle(id, scene_id, animationType, zhufuNum, congratulations, flag, object : JsonCallback(this@RedPackPresenter) {
                override fun onSuccess(respJo: JSONObject) {
                }

                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                }
            })
        }
    }

    fun loadRewardStyles() {
        model?.apply {
            getCommonConfig(object : JsonCallback(this@RedPackPresenter) {
                override fun onSuccess(respJo: JSONObject) {
                    val code = respJo.optInt("code")
                    if (code == 200) {
                        //获取全部奖励样式列表
                        val listJson = respJo.optString("list") ?: return
                        // The list field is read as text and parsed into style objects; a null
                        // parse skips showRewardStyles.
                        JsonUtils.fromJsonType<ArrayList<RedPackRewardStyle>>(listJson, RedPackStyleTypeToken().type)?.let {
                            view?.showRewardStyles(it)
                        }
                    }
                }

                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                }

            })
        }
    }


}
