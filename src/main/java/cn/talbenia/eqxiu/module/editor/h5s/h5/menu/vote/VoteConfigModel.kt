/*
 * Builds the network calls that read and save one page component's configuration, identified by
 * scene, page and element ids. It hands each call and its callback to executeRequest.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class VoteConfigModel : BaseModel() {

    /**
     * One service instance is created per model and shared by both requests.
     */
    private val commonService = ApiClient.getService(AppApiService::class.java)

    /**
     * 获取投票配置信息
     */
    fun loadVoteConfig(sceneId: String?, pageId: String?, elementId: String?, callback: JsonCallback?) {
        val call = commonService.getPageComponentConfig(sceneId, pageId, elementId)
        executeRequest(call, callback)
    }

    /**
     * 保存投票配置信息
     */
    fun saveVoteConfig(sceneId: String?, pageId: String?, elementId: String?, config: String, callback: JsonCallback?) {
        // config is passed on as a string, so callers must serialize it before calling.
        val call = commonService.setPageComponentConfig(sceneId, pageId, elementId, config)
        executeRequest(call, callback)
    }
}
