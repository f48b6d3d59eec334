/*
 * Drives the work editor screen. Each method starts a WorkBenchModel request and turns the JSON
 * reply into calls on the NineBlockView. Except for the tag list, it checks a success code before
 * using obj. Works and lists are parsed through the Gson type tokens. saveAndReload chains two
 * requests, calling deleteWork only after the save reports code 200, so the view's loading state
 * spans both.
 */
package app.view

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain.NineBlockTemplate

import app.net.JsonCallback
import app.util.JsonUtils

import org.json.JSONObject

import retrofit2.Response

/**
 * @Description : 作品创建/编辑
 */
class WorkBenchPresenter : BasePresenter<NineBlockView, WorkBenchModel>() {
    /**
     * 创建模板创建空白作品
     */
    fun createWorkFromProperty(property: LightDesignWorkBenchBean.PropertyMapBean, title:String) {
        // Passes an empty works type and tool type 3, so the create request's first argument is
        // also empty.
        model.createWork(property,title,"",3,object : JsonCallback(this@WorkBenchPresenter) {
            override fun onSuccess(jsonObject: JSONObject) {
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, QuadeVik>>(jsonObject, ResultWorkTypeToken().type)
                // A parsed but unsuccessful result, or one without obj, is treated the same as a
                // network failure.
                if (result != null && result.isSuccessCode && result.obj != null) {
                    view.showWork(result)
                }else{
                    view.showRetry()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.showRetry()
            }
        })
    }

    /**
     * BasePresenter gets its model from here.
     */
    override fun createModel(): WorkBenchModel {
        return WorkBenchModel()
    }

    fun loadTemplates(type:Int){
        model.loadNineBlockTemplate(type,object : JsonCallback(this@WorkBenchPresenter){
            override fun onSuccess(body: JSONObject) {
                try {
                    // getInt throws when code is missing or is not a number, and the catch turns
                    // that into onRequestFinished.
                    val code = body.getInt("code")
                    if(code==200){
                        val dataArray =body.optJSONArray("obj")
                        val listType = NineBlockListTypeToken().type
                        val data = JsonUtils.fromJsonType<List<NineBlockTemplate>>(dataArray.toString(),listType)
                        view.showTemplates(data)
                    }else{
                        view.onRequestFinished()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.onRequestFinished()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onRequestFinished()
            }
        })
    }

    fun loadAllTemplates() {
        model.loadNineBlockList(object :JsonCallback(this@WorkBenchPresenter){
            override fun onSuccess(body: JSONObject) {
                // A null or empty tag list leaves the view untouched, and failures go only to the
                // base callback.
                val data = JsonUtils.fromJsonType<List<String>>(body.optString("obj"),StringListTypeToken().type)
                if (data != null && data.isNotEmpty()) {
                    view.showTags(data)
                }
            }
        })
    }

    fun saveAndReload(workId:Long,entity: Any){
        model.saveNineBlockWork(entity,object :JsonCallback(this@WorkBenchPresenter){
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                // A missing code reads as 0 and counts as a failed save.
                if (body.optInt("code") == 200) {
                    // Loading stays shown into the follow-up request, whose error path hides it.
                    deleteWork(workId)
                }else{
                    view.hideLoading()
                }
            }
        })
    }


    fun deleteWork(workId:Long){
        model.loadWorkInfo(workId.toString(),object :JsonCallback(this@WorkBenchPresenter){

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject) {
                val code = jsonObject.optInt("code")
                // Any code other than 200 and 120313, including a missing one read as 0, goes to
                // this callback's own onError with null, which also hides loading.
                when (code) {
                    200 -> {
                        view.showEmptyState()
                    }
                    120313 -> {
                        // 服务端在 obj 中返回提示信息
                        val errorMsg = jsonObject.optString("obj")
                        view.showIllegalWordsError(errorMsg)
                    }
                    else -> onError(null)
                }
            }
        })
    }
}
