/*
 * Holds the display settings for products and builds a JSONObject from them. Null fields are left
 * out of the JSON, but the list key is always written.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

/**
 * 商品设置模型
 */
data class ProductSettingsBean(

    //商品单复列表展示方式
    var arrayType: Int?,

    //商品显示内容
    var list: ArrayList<Int>?,

    //显示销量
    var showSalesVol: Boolean? = false,

    //展示库存
    var showStock: Boolean? = true,

    //显示原价
    var showSuggestedPrice: Boolean? = true

) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    fun getProductSettingJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            // The arrayType key is written only when arrayType is non-null; inside run, this is
            // the Int value.
            arrayType?.run { jsonObject.put("arrayType", this) }
            val items = list
            // A null list and an empty list both produce an empty array, so a null list gives
            // "list": [].
            if (items != null && items.isNotEmpty()) {
                val jsonArray = JSONArray()
                for (item in items) {
                    jsonArray.put(item)
                }
                jsonObject.put("list", jsonArray)
            } else {
                jsonObject.put("list", JSONArray())
            }
            // A flag set to null is left out of the JSON entirely, so the true/false defaults
            // apply only when the object is constructed.
            showSalesVol?.run { jsonObject.put("showSalesVol", this) }
            showStock?.run { jsonObject.put("showStock", this) }
            showSuggestedPrice?.run { jsonObject.put("showSuggestedPrice", this) }
        } catch (e: java.lang.Exception) {
        }
        return jsonObject
    }
}
