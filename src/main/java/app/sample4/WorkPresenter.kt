/*
 * Presenter for a scene-sample screen that sends three requests through VoteRepository and turns
 * each reply into one SceneSampleView call. loadSampleList shows a page of samples or, when
 * nothing parses or the request fails, only reports the page number. submitForm and loadWork both
 * read the reply's "map" object and succeed only when its fields pass their checks; otherwise they
 * fall back to showEmptyState and onWorkNotReady.
 */
package app.sample4

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.VoteRepository
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class WorkPresenter : BasePresenter<SceneSampleView, VoteRepository>() {

    override fun createModel(): VoteRepository = VoteRepository()

    /**
     * 查询相关的样例
     */
    fun loadSampleList(sampleId: Long, currentPage: Int) {
        // Page size is fixed at 30 per request.
        model.listWorks(sampleId, currentPage, 30, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // When "list" is missing or does not parse, the view still gets showPageCount with
                // the requested page, the same call used on network errors.
                val list: List<SampleBean>? = JsonUtils.fromJsonType(body.optString("list"), SampleListType().type)
                if (list != null) {
                    view.showSamples(list, currentPage)
                } else {
                    view.showPageCount(currentPage)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showPageCount(currentPage)
            }
        })
    }

    class SampleListType : TypeToken<List<SampleBean>>()

    fun submitForm(scanResult: Map<String, String>) {
        model.queryForms(scanResult, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val map = body.optJSONObject("map")
                // A missing map or callBackId gives 0, which fails the positive check, e.g. code
                // 200 with callBackId 0 still shows the empty state.
                val callBackId = map?.optInt("callBackId") ?: 0
                if (code == 200 && callBackId > 0) {
                    view.onPageChanged(callBackId)
                } else {
                    view.showEmptyState()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showEmptyState()
            }
        })
    }

    /**
     * The id and type are sent to the model's changeStatus call; the reply then decides between
     * showScene and onWorkNotReady.
     */
    fun loadWork(id: Int, type: String) {
        model.changeStatus(id, type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val map = body.optJSONObject("map")
                val status = map?.optInt("status") ?: 0
                val sample = if (map != null) {
                    JsonUtils.fromJsonType<Scene>(map.optString("works"), SceneType().type)
                } else {
                    null
                }
                // Success needs all three: code 200, status exactly 1 and a parsed "works" scene.
                // Anything else, including a missing map, ends in onWorkNotReady.
                if (code == 200 && status == 1 && sample != null) {
                    view.showScene(sample)
                } else {
                    view.onWorkNotReady()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onWorkNotReady()
            }
        })
    }

    class SceneType : TypeToken<Scene>()
}
