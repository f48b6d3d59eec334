/*
 * Presenter that sends requests through the GoodsRepository built in createModel and turns the
 * JSON replies into view callbacks. updateSceneProperties posts scene settings and reports success
 * only when the reply code is 200. loadSpecialGoods fetches a benefit goods list, parses its list
 * field with the LinkedList type token and passes the first item with id 10402 to the view. In
 * both flows, a network error, a non-200 code or a missing JSON key leads to the matching failure
 * callback.
 */
package app.goods2

import android.text.TextUtils
import app.goods.GoodsRepository
import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.util.LinkedList

class GoodsPresenter : BasePresenter<GoodsView, GoodsRepository?>() {
    fun updateSceneProperties(
        sceneId: String,
        type: Int,
        properties: String,
        loadingLogo: String
    ) {
        // model is nullable here, so without a repository the request is skipped and no view
        // callback runs.
        model?.postRequest(sceneId, type, properties, loadingLogo, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                view.onSavePropertiesFailed()
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    // getInt throws JSONException when code is missing or not numeric, and the
                    // catch below turns that into a failure.
                    if (body.getInt("code") == 200) {
                        view.onSavePropertiesSuccess()
                    } else {
                        view.onSavePropertiesFailed()
                    }
                } catch (e: JSONException) {
                    view.onSavePropertiesFailed()
                }
            }
        })
    }

    override fun createModel(): GoodsRepository {
        return GoodsRepository()
    }

    fun loadSpecialGoods() {
        // Asks for one category, 197, and the reply is then narrowed to a single item by id.
        model?.getBenefitGoodsList(
            intArrayOf(197),
            object : JsonCallback(this) {
                override fun onError(response: Response<JSONObject?>?) {
                    super.onError(response)
                    view.onGoodsLoadFailed()
                }

                override fun onSuccess(body: JSONObject) {
                    try {
                        if (body.getInt("code") != 200) {
                            view.onGoodsLoadFailed()
                            return
                        }
                        // getString throws when list is absent, so that case ends in the catch; an
                        // empty value is handled by the isEmpty check instead.
                        val data = body.getString("list")
                        if (!TextUtils.isEmpty(data)) {
                            val result = JsonUtils.fromJsonType<LinkedList<GoodsItem>>(
                                data,
                                GoodsItemLinkedListType().type
                            )
                            val filteredList = ArrayList<GoodsItem>()
                            // Keeps only items whose id is 10402, and only the first match reaches
                            // the view; for ids [5, 10402, 10402], the element at index 1 is
                            // shown.
                            for (item in result) {
                                if (item.id == 10402) {
                                    filteredList.add(item)
                                }
                            }
                            if (!filteredList.isEmpty()) {
                                view.onGoodsLoaded(filteredList[0])
                            } else {
                                view.onGoodsLoadFailed()
                            }
                        } else {
                            view.onGoodsLoadFailed()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        view.onGoodsLoadFailed()
                    }
                }
            }
        )
    }
}
