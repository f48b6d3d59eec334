/*
 * Fetches one page of the user's video works through WorkRequests and reports the outcome to the
 * view. A response counts as loaded only when its code is 200 and its list is non-null. Anything
 * else, including a body that parses to null, goes to onMyVideosFailed.
 */
package cn.talbenia.eqxiu.module.materials.video.my

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

import app.net.JsonCallback
import app.util.JsonConverter

import org.json.JSONObject

import retrofit2.Response

import video2.WorkRequests

class VideoWorksPresenter : BasePresenter<VideoWorksView, WorkRequests>() {
    override fun createModel(): WorkRequests = WorkRequests()

    fun loadVideos(pageNo: Int, sourceType: Int) {
        model.loadVideoWorks(pageNo, sourceType, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // A transport error has no parsed body, so null is passed.
                view.onMyVideosFailed(null)
            }

            override fun onSuccess(body: JSONObject) {
                // The TypeToken keeps the generic arguments so that list items parse as VideoWork
                // and the map parses as MyVideoPageBean.
                val bean = JsonConverter.instance.fromJson(body, object : TypeToken<ResultBean<VideoWork, MyVideoPageBean, *>>() {}.type) as ResultBean<VideoWork, MyVideoPageBean, *>?
                if (bean?.code == 200 && bean.list != null) {
                    view.onMyVideosLoaded(bean)
                } else {
                    view.onMyVideosFailed(bean)
                }
            }
        })
    }

    companion object

    class MyVideoPageBean : PageInfoBean() {
        var appVideoCount: Int = 0
        var appletVideoCount: Int = 0
        var pcVideoCount: Int = 0
        /**
         * Computed on each read from the three counts; for example, 2 + 3 + 1 gives 6.
         */
        val totalVideoCount: Int
            get() = pcVideoCount + appVideoCount + appletVideoCount
    }
}
