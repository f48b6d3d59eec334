/*
 * Wraps QueryApi: each method builds one call and passes it with the callback to the inherited
 * enqueue, so results arrive only through that callback.
 */
package app.push

import app.net.ApiClient
import app.net.JsonCallback
import app.query.QueryApi
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class QueryRepository : BaseModel() {

    private val service = ApiClient.getService(QueryApi::class.java)

    fun loadCategories(callback: JsonCallback) {
        enqueue(service.getCategories(), callback)
    }

    fun searchTemplates(query: Map<String, Int>, callback: JsonCallback) {
        enqueue(service.search(query), callback)
    }
}
