/*
 * Presenter for a mall category screen that asks its ProductSearchPresenter model for a product
 * page, the category list and price ranges, parses each JSON reply and reports to
 * MallCategoryView. Each request ends in exactly one view call: a data method on success, or
 * showMessage, getCategoryFail or showEmpty on a non-200 code, a parse exception or a network
 * error. Price ranges are rewritten so the list always starts with an "all" entry followed by a
 * fixed entry keyed "会员免费". The nested TypeToken subclasses carry the generic list types that Gson
 * needs at runtime.
 */
package app.mall

import android.text.TextUtils
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import search.product.ProductSearchPresenter

class CategoryPresenter : BasePresenter<MallCategoryView, ProductSearchPresenter>() {

    companion object {
        private val TAG = CategoryPresenter::class.java.simpleName
    }

    override fun createModel(): ProductSearchPresenter = ProductSearchPresenter()

    fun searchProducts(
        categoryId: Long,
        page: Int,
        type: String,
        pageSize: Int,
        orderProperty: Int,
        orderType: Int,
        priceRange: String,
        color: String,
        attrs: String
    ) {
        // The model takes pageSize before type, the reverse of this method's parameter order, so
        // keep the two swapped when editing either signature.
        model.loadProductList(
            categoryId,
            page,
            pageSize,
            type,
            orderProperty,
            orderType,
            priceRange,
            color,
            attrs,
            object : JsonCallback(this) {
                override fun onSuccess(body: JSONObject) {
                    try {
                        val code = body.optInt("code")
                        if (code == 200) {
                            // If "map" is missing, optJSONObject returns null and toString throws,
                            // which lands in the catch and shows a message.
                            val pageInfoBean = JsonUtils.fromJson(
                                body.optJSONObject("map").toString(),
                                PageInfoBean::class.java
                            )
                            // getJSONArray throws when "list" is absent or not an array, so that
                            // case also ends in the catch branch rather than in showLdSamples.
                            val jsonArray = body.getJSONArray("list")
                            // optString returns an empty string when the tracking id is missing,
                            // so the view never receives null here.
                            val sTrackingId =
                                body.getJSONObject("map").optString("sTrackingId")
                            if (jsonArray != null) {
                                val str = jsonArray.toString()
                                // An empty array serializes as "[]", which is not empty text, so
                                // it is still parsed and reaches the view as a list.
                                if (!TextUtils.isEmpty(str)) {
                                    val list: ArrayList<NormeTo>? = JsonUtils.fromJsonType(
                                        str,
                                        NormeToType().type
                                    )
                                    view.showLdSamples(list, pageInfoBean, sTrackingId)
                                } else {
                                    view.showLdSamples(
                                        null,
                                        pageInfoBean,
                                        sTrackingId
                                    )
                                }
                            } else {
                                view.showLdSamples(
                                    null,
                                    pageInfoBean,
                                    sTrackingId
                                )
                            }
                        } else {
                            view.showMessage("")
                        }
                    } catch (e: Exception) {
                        Logger.errorTagged(
                            "",
                            e.message
                        )
                        view.showMessage("")
                    }
                }

                override fun onError(response: Response<JSONObject>) {
                    super.onError(response)
                    view.showMessage("")
                }
            })
    }

    class NormeToType : TypeToken<ArrayList<NormeTo>>()

    /** 获取商城分类 */
    fun loadCategories(sampleId: Long) {
        model!!.loadSample(sampleId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // getInt throws when "code" is missing, which sends the reply to
                    // getCategoryFail via the catch.
                    val code = body.getInt("code")
                    if (code == 200) {
                        // optJSONArray returns null for a missing "list"; calling toString on it
                        // throws and also ends in getCategoryFail.
                        val jsonArray = body.optJSONArray("list")
                        val listType = CategoryType().type
                        val mallCategoryBeanList = JsonUtils.fromJsonType<List<MallCategoryBean>>(
                            jsonArray.toString(), listType
                        )
                        view.showCategories(mallCategoryBeanList)
                    } else {
                        view.getCategoryFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.getCategoryFail()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.getCategoryFail()
            }
        })
    }

    class CategoryType : TypeToken<List<MallCategoryBean>>()

    /** 获取价格区间 */
    fun loadPriceRanges() {
        /**
         * The category id is passed as a fixed string, so this always loads the same set of
         * ranges.
         */
        model.loadByCategory("60000006", object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    val code = body.getInt("code")
                    if (code == 200) {
                        val priceRangeList = JsonUtils.fromJsonType<MutableList<PriceRange>>(
                            body.getString("obj"),
                            PriceRangeType().type
                        )
                        // A null or empty list goes to showEmpty without inserting the two fixed
                        // entries.
                        if (priceRangeList != null && priceRangeList.isNotEmpty()) {
                            // An explicit iterator is used so items can be removed while looping
                            // without a ConcurrentModificationException.
                            val iterator = priceRangeList.iterator()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                // Literals are compared first so a null key or value does not
                                // throw; dropping any "0a" value and any 会员免费 key keeps the
                                // entries inserted below from appearing twice.
                                if ("会员免费" == item.getcKey() || "0a" == item.getcValue()) {
                                    iterator.remove()
                                }
                            }

                            val allPriceRange = PriceRange().apply {
                                setcKey("全部")
                                setcValue("0a")
                            }
                            // Example: server list [A, 会员免费, B] becomes [A, B] after removal, then
                            // [全部/0a, 会员免费/8, A, B] after both inserts.
                            priceRangeList.add(0, allPriceRange)
                            val freePriceRange = PriceRange().apply {
                                setcKey("会员免费")
                                setcValue("8")
                            }
                            priceRangeList.add(1, freePriceRange)
                            view.showPriceRanges(priceRangeList)
                        } else {
                            view.showEmpty()
                        }
                    } else {
                        view.showEmpty()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.showEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showEmpty()
            }
        })
    }

    /**
     * Declared as ArrayList so the parsed result supports the removals and inserts above.
     */
    class PriceRangeType : TypeToken<ArrayList<PriceRange>>()
}
