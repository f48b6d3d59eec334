/*
 * Builds the network requests for creating works and for loading or saving nine-block data,
 * handing each one with its JsonCallback to the inherited enqueue2. Two API services are obtained
 * from ApiClient once per model and shared by its calls. Request bodies are sent as UTF-8 JSON.
 */
package app.view

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean

import app.api2.AppApiService
import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.Logger

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * @Description : 作品编辑
 */
class WorkBenchModel : BaseModel() {

    private val nineBlockApi = ApiClient.getService(PrintApi::class.java)

    private val workApi = ApiClient.getService(AppApiService::class.java)

    fun createWork(property: LightDesignWorkBenchBean.PropertyMapBean,title:String,worksType:String,appToolType:Int,callback: JsonCallback) {
        val params: JSONObject = JSONObject()
        params.put("type", property.type)
        params.put("width", property.width)
        params.put("height", property.height)
        params.put("unit", property.unit)
        params.put("title", title)
        // Logged before propertyStr is added, so the log leaves out appToolType.
        Logger.debugTagged("request", "模板创建数据：$params")

        val propertyStr: JSONObject = JSONObject()
        // appToolType travels as a nested object under propertyStr, for example {"appToolType":3}.
        propertyStr.putOpt("appToolType", appToolType)

        params.put("propertyStr", propertyStr)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params.toString())
        // The first argument is "2" whenever a works type is given and empty otherwise.
        enqueue2(workApi.createPrint(if (worksType != "") "2" else "",worksType, body),callback)
    }

    fun loadNineBlockTemplate(appToolType:Int,callback: JsonCallback){
        enqueue2(nineBlockApi.getNineImageTemplate(appToolType),callback)
    }

    fun saveNineBlockWork(entity:Any,callback: JsonCallback){
        // Any entity is serialised with a new Gson instance, so the body follows that object's
        // Gson field mapping.
        val dataStr = Gson().toJson(entity)
        Logger.debugTagged("requst", "九宫格作品保存数据：" + dataStr)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                dataStr.toString())
        enqueue2(nineBlockApi.saveNineImage(body),callback)
    }
    fun loadWorkList(id:Long,callback: JsonCallback){
        // Sends the id as text together with the fixed values 2 and 0.
        enqueue2(workApi.verifyMallProduct(id.toString(),2,0),callback)
    }

    fun loadNineBlockList(callback: JsonCallback){
        enqueue2(nineBlockApi.getChangeText(),callback)
    }

    fun loadWorkDetail(id:Long,callback: JsonCallback){
        enqueue2(workApi.getPrintQrcodeElement(id),callback)
    }

    fun loadWorkInfo(id:String,callback: JsonCallback){
        enqueue2(workApi.publishWorks(id,13),callback)
    }
}
