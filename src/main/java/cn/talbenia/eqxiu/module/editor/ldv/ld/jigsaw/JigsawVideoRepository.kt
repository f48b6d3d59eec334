/*
 * Wraps the network calls of the jigsaw video editor. Each method builds path arguments or a JSON
 * body and passes the resulting call, together with the caller's JsonCallback, to enqueue2 from
 * BaseModel. The three service proxies are obtained from ApiClient when the repository is created,
 * and every method shares them. The save methods send application/json UTF-8 bodies, while the
 * load methods pass ids, paging values and fixed codes straight to the service.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils

import app.net.ApiClient
import app.net.JsonCallback
import app.api2.AppApiService
import app.api2.PrintApi
import app.api2.VideoApi
import app.util.GzipHexEncoder
import app.util.JsonUtils

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class JigsawVideoRepository : BaseModel() {

    private val editorService = ApiClient.getService(PrintApi::class.java)

    private val commonService = ApiClient.getService(AppApiService::class.java)

    private val videoService: VideoApi = ApiClient.getService(VideoApi::class.java)

    /**
     * 保存设计信息到接口
     *
     * @param property            作品设计对应的属性
     * @param title               设计标题
     * @param worksType
     * @param callback
     */
    fun saveProperty(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String, chanelCode: Int, callback: JsonCallback) {
        val jsonObject = JSONObject()
        jsonObject.put("type", property.type)
        jsonObject.put("width", property.width)
        jsonObject.put("height", property.height)
        jsonObject.put("unit", property.unit)
        jsonObject.put("sourceId", property.sourceId)
        jsonObject.put("title", title)
        val propertyStr = JSONObject()
        // A chanelCode of -1 means no channel, so appToolType is left out and propertyStr is sent
        // as an empty JSON object. Any other value, for example 5, gives {"appToolType":5}.
        if(chanelCode != -1) {
            propertyStr.put("appToolType", chanelCode)
        }
        // propertyStr is nested as a JSON object inside the outer body, not as a string.
        jsonObject.put("propertyStr", propertyStr)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        // 非空的 worksType 对应 "1"
        val trialType = if ("" != worksType) "1" else ""
        enqueue2(commonService.createPrint(trialType, worksType, body), callback)
    }

    /**
     * 加载图片产品列表
     *
     * @param jsonCallback
     */
    fun loadPictureProducts(productTypeOfficial: Long, productTypeFree: Int, channelCode: Int, type: Int?, sortType: String?, sourceType: Int, jsonCallback: JsonCallback?) {
        // The product type and search code are fixed to the PICTURE enums. type is unwrapped with
        // !!, so callers must pass a non-null type, or a NullPointerException is thrown before any
        // request is made.
        enqueue2(commonService.listFilteredProducts(productTypeOfficial, productTypeFree, channelCode, EnumProductTypeCode.PICTURE.productType, EnumSearchCode.PICTURE.searchCode, type!!, sortType, sourceType), jsonCallback)
    }


    /**
     * 加载作品信息
     *
     * @param id
     * @param callback
     */
    fun loadWorksById(id: String, callback: JsonCallback) {
        enqueue2(commonService.publishWorksWithRender(id, 3, false), callback)
    }


    /**
     * 提交保存印刷品页面
     *
     * @param templateId 模板id
     * @param dataStr   作品页的数据信息
     * @param callback
     */
    fun requestPrint(templateId: Long, dataStr: String, callback: JsonCallback) {
        // The page data is gzip-compressed and hex-encoded, then sent as the single requestBody
        // field of the JSON body.
        val compressToHex = GzipHexEncoder.compressToHex(dataStr)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("requestBody", compressToHex)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        // One random value is drawn and used twice: as ruleType and as an input to the cache
        // signature, so the two parameters sent for a request always match each other.
        val random = WorkCacheKeyUtils.randomInt()
        val cacheSignature = WorkCacheKeyUtils.buildCacheKey(templateId, "print", random)
        val otherParams = HashMap<String, String>()
        // The template id is sent both as the id query value and inside the signature.
        otherParams["id"] = templateId.toString()
        otherParams["ruleType"] = random.toString()
        otherParams["signature"] = cacheSignature
        enqueue2(editorService.savePrintPage(otherParams, body), callback)
    }


    /**
     * 作品转换视频
     *
     * @param selfVideoInfo 对应视频作品的保存信息
     * @param worksType
     * @param callback
     */
    fun saveSelfVideo(selfVideoInfo: SelfVideoInfo, worksType: String, callback: JsonCallback) {
        // The whole SelfVideoInfo is serialized by JsonUtils as the raw body, while its templateId
        // is also passed to the service as a separate argument.
        val selfVideoInfoStr = JsonUtils.toJson(selfVideoInfo)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), selfVideoInfoStr)
        // "210" is a fixed argument sent on every save.
        enqueue2(videoService.saveAsSelfie(body, selfVideoInfo.templateId, worksType, "210"), callback)
    }

    /**
     * 加载印刷品作品对应的页信息
     *
     * @param worksId     作品id
     * @param callback
     */
    fun loadEditorWorks(worksId: Long, callback: JsonCallback) {
        // Fetches the elements of a print work by its numeric id.
        enqueue2(editorService.getElementsForTemplate(worksId), callback)
    }

    /**
     * 加载打印产品模板信息
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param callback
     */
    fun loadEditorList(pageNo: Int, pageSize: Int, callback: JsonCallback) {
        enqueue2(editorService.listPosterProducts(pageNo, pageSize), callback)
    }

    /**
     * 模板id 从指定的编辑环境加载出来
     * @param id 作品id
     * @param callback
     */
    fun loadTemplateById(id: String, callback: JsonCallback) {
        // Unlike loadWorksById, this uses publishWorks with the fixed value 13 and no render flag.
        enqueue2(commonService.publishWorks(id, 13), callback)
    }

}
