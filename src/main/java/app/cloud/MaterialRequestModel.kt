/*
 * Wraps two API services created through ApiClient and turns each folder, file and tag operation
 * into a call enqueued with the caller's callback. Most methods pass their arguments straight to a
 * service method, while addTag builds a JSON request body first. Nothing is returned, so results
 * reach the caller only through the callback.
 */
package app.cloud

import app.api.CommonService
import app.net.ApiClient
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.videoapi.MaterialService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class MaterialRequestModel : BaseModel() {

    // 材料相关
    private val materialService = ApiClient.createCommon(MaterialService::class.java)
    // 图片云盘、音频云盘、视频云盘相关
    private val commonService = ApiClient.createCommon(CommonService::class.java)

    /**
     * 增加标签
     */
    fun addTag(name: String, tagType: Int, teamId: String, callback: LoadingJsonCallback) {
        // The tag fields are sent as a UTF-8 JSON body, unlike the other requests, which pass
        // plain arguments.
        val jsonObject = JSONObject()
        jsonObject.put("tagName", name)
        jsonObject.put("tagType", tagType)
        jsonObject.put("teamId", teamId)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        enqueue(materialService.saveTeamTag(requestBody), callback)
    }

    /**
     * 云盘使用详情
     */
    fun getUserFiles(tagId: Long, page: Int, size: Int, json: JsonCallback?) {
        // The fourth argument is fixed at 30 on every call, and the callback may be null here,
        // unlike in the other methods.
        val call = commonService.getUserFiles(tagId, page ,size, 30)
        enqueue(call, json)
    }

    /**
     * 编辑图片标签
     */
    fun renameItem(tagId: Long, name: String, callback: LoadingJsonCallback) {
        enqueue(commonService.updateFileTag(tagId, name), callback)
    }

    /**
     * 添加图片标签
     */
    fun createFolder(name: String, fileType: Int, callback: LoadingJsonCallback) {
        enqueue(commonService.createFileTag(fileType, name), callback)
    }

    /**
     * 删除标签
     */
    fun deleteFolder(tagId: Long, callback: LoadingJsonCallback) {
        enqueue(commonService.deleteFileTag(tagId), callback)
    }

    /**
     * 删除文件（单个、批量）
     */
    fun deletePhotos(photoIds: String, callback: LoadingJsonCallback) {
        // The ids string is forwarded unchanged, so the caller must build it in the form the
        // service expects.
        enqueue(commonService.deleteFiles(photoIds), callback)
    }

    /**
     * 从标签中移除资源
     */
    fun movePhotos(tagId: Long, photoIds: String, callback: LoadingJsonCallback) {
        enqueue(commonService.removeFilesFromTag(tagId, photoIds), callback)
    }

    /**
     * 获取云盘首页信息
     */
    fun getRootFolders(callback: JsonCallback) {
        enqueue(commonService.getFileStorageInfo(), callback)
    }

    /**
     * 文件标签列表
     */
    fun getFolderList(type: Int, callback: JsonCallback) {
        enqueue(commonService.listFileTags(type), callback)
    }

    /**
     * 获取团队标签
     */
    fun getTags(tagType: Int, callback: JsonCallback) {
        val call = materialService.getTeamTagList(tagType)
        enqueue(call, callback)
    }

    /**
     * 移动图片到指定标签
     */
    fun movePhotosBetweenFolders(moveFrom: Long, moveTo: Long, photoIds: String, callback: LoadingJsonCallback) {
        // The source and target tag ids go in one request together with the file ids.
        enqueue(commonService.moveFiles(moveFrom, moveTo, photoIds), callback)
    }
}
