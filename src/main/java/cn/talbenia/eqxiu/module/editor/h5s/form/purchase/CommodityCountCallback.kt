/*
 * A callback with no presenter attached that stores the server's commodity count in
 * MemberLimitHelper when the response code is 200.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import app.net.JsonCallback
import org.json.JSONObject

/**
 * 商品数量回调
 */
class CommodityCountCallback : JsonCallback(null) {
    override fun onSuccess(json: JSONObject) {
        if (json.optInt("code") == 200) {
            // A missing "map" stores 0, and a non-200 code leaves the previous count unchanged.
            val count = json.optJSONObject("map")?.optInt("count") ?: 0
            MemberLimitHelper.setCommodityCount(count)
        }
    }
}
