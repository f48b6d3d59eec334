/*
 * Gathers the video editor's network calls. Most methods pass a call from one of two API services,
 * with the caller's JsonCallback, to the inherited enqueue, so results arrive only through that
 * callback. Saving compresses the work JSON to hex, wraps it in a JSON body and adds a random
 * ruleType with a matching signature. Downloads land in the video directory under timestamped
 * names ending in tmp.mp4. Each download first deletes any such file older than a day.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import app.api2.AppApiService
import app.api2.VideoApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import storage.StoragePaths
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class VideoEditorModel : BaseModel() {
    private val videoService = ApiClient.getService(VideoApi::class.java)
    private val videoInfoService = ApiClient.getService(AppApiService::class.java)

    /**
     * Deletes plain files in dir whose name contains tempFileName and that were last changed more
     * than 24 * 60 * 60 * 1000 = 86,400,000 ms ago. A missing or unreadable dir gives a null
     * listing, so nothing is deleted.
     */
    private fun removeOldFiles(dir: String) {
        val files = File(dir).listFiles()
        val current = System.currentTimeMillis()
        files?.asSequence()?.filter { it.isFile }?.filter { it.name.contains(tempFileName) }?.filter { (current - it.lastModified()) > 24 * 60 * 60 * 1000 }?.forEach { it.delete() }
    }

    fun downloadVideo(url: String, callback: ApiClient.DownloadListener) {
        // Failures in setup or cleanup are only logged, so the download below still starts.
        try {
            ThreadPool.initialize()
            removeOldFiles(StoragePaths.VIDEO_FILE_DIR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The name is the current millis followed by tmp.mp4, for example 123tmp.mp4. The cleanup
        // in later calls therefore matches this file once it is a day old.
        ApiClient.downloadFile(url, StoragePaths.VIDEO_FILE_DIR, "${System.currentTimeMillis()}$tempFileName", callback)
    }

    fun submitVideoWork(id: Long, videoWorkDataStr: String, callback: JsonCallback) {
        val requestBodyStr = GzipHexEncoder.compressToHex(videoWorkDataStr)
        val json = JSONObject()
        try {
            json.put("requestBody", requestBodyStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        // A fresh ruleType is drawn for each submit and goes into the signature along with the id
        // and the fixed tag video. The ruleType and the signature made from it must travel
        // together in the parameter map.
        val ruleType = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(id, "video", ruleType)
        val params = HashMap<String, String>()
        params["id"] = id.toString()
        params["ruleType"] = ruleType.toString()
        params["signature"] = signature

        enqueue(videoService.saveVideo(params, requestBody), callback)
    }

    fun getVideoById(id: String, callback: JsonCallback) {
        enqueue(videoService.checkVirtualManGenerate(id), callback)
    }

    fun getVideoPage(id: Long, page: Int, callback: JsonCallback) {
        enqueue(videoService.getUserVideoDetail(id, page), callback)
    }

    fun getVideoInfo(id: Long, callback: JsonCallback) {
        enqueue(videoInfoService.getVideoTemplateDetail(id), callback)
    }

    fun getVideoListByType(type: Int, callback: JsonCallback) {
        enqueue(videoService.getVideoByType(type), callback)
    }

    fun getVideoDetail(id: Long, callback: JsonCallback) {
        enqueue(videoService.getVideoDetail(id), callback)
    }

    fun getVideoByCode(id: String, callback: JsonCallback) {
        enqueue(videoService.getVirtualManDetail(id), callback)
    }

    fun getVideoTypes(callback: JsonCallback) {
        enqueue(videoService.getVirtualManBenefit(), callback)
    }

    private val tempFileName = "tmp.mp4"

}
