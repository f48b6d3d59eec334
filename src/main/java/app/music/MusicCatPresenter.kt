/*
 * Fetches music categories through MusicModel and passes the view either the parsed category list
 * or an empty state. The empty state covers network errors as well as unusable replies.
 */
package app.music

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.MusicCatAttrBean
import cn.talbenia.eqxiu.module.materials.music.MusicModel
import org.json.JSONObject
import retrofit2.Response

class MusicCatPresenter : BasePresenter<MusicCategoryView, MusicModel>() {

    override fun createModel(): MusicModel = MusicModel()

    fun loadMusicCategories(categoryId: Long, attrId: Int) {
        model.fetchMusicCategory(773, object : JsonCallback(this) {

            // After the parent callback's error handling runs, the view switches to its empty
            // state.
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showEmpty()
            }

            override fun onSuccess(resultObj: JSONObject) {
                // The whole response object is turned back into a string and parsed as a single
                // MusicCatAttrBean.
                val resultBean = JsonUtils.fromJson(resultObj.toString(), MusicCatAttrBean::class.java)
                // A parse failure, a code other than 200, or a null or empty list all show the
                // empty state.
                if (resultBean != null && resultBean.code == 200 && !resultBean.list.isNullOrEmpty()) {
                    mView.showCategories(resultBean.list)
                } else {
                    mView.showEmpty()
                }
            }
        })
    }

}
