/*
 * Backs the shape-picture screen. Each public load method sends one request through PictureModel,
 * and its JsonCallback turns the JSON reply into calls on PictureShapeView. A reply's content
 * reaches the view only when its code is 200. Other codes and network errors end loading or
 * refreshing, show an empty state, or pass null to the view. The only state kept between calls is
 * the pictureTypes list that loadCategories fills, and createModel supplies the PictureModel
 * behind model.
 */
package cn.talbenia.eqxiu.module.materials.picture.shape

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils
import java.util.LinkedList

class PictureShapePresenter : BasePresenter<PictureShapeView, PictureModel>() {

    /**
     * Category entries built by loadCategories. Each successful reply appends to this list, and
     * the whole accumulated list is handed to the view.
     */
    private val pictureTypes = LinkedList<PictureType>()

    fun queryPaidStatus(id: String) {
        view.showLoading()
        model.searchPictures(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onLoadMoreEnd()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val map = body.optJSONObject("map")
                    // With no map the value is null, which is not 1, so VIP stays hidden. Only
                    // paid exactly 1 shows it: {code:200,map:{paid:1}} shows, and
                    // {code:200,map:{paid:0}} hides.
                    val paid = map?.optInt("paid")
                    if (paid == 1) {
                        view.setVipVisible(true)
                    } else {
                        view.setVipVisible(false)
                    }
                } else {
                    view.onLoadMoreEnd()
                }
            }
        })
    }

    /**
     * Only a parsed result with code 200, a non-null list and a non-null map reaches showPhotos. A
     * network error, a failed parse, another code, a null list or a null map all end the refresh.
     */
    fun loadShapePage(
        userId: Long,
        page: Int,
        priceRangeId: Int?,
        priceRange: String,
        pageSize: Int
    ) {
        model.fetchShapes(userId, page, 18, "shape", priceRangeId, priceRange, pageSize, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onRefreshFinish()
            }

            override fun onSuccess(body: JSONObject) {
                // The reply is parsed into a ResultBean with Photo items and a PageInfoBean map. A
                // failed parse gives null, which falls into the else branch.
                val result = JsonUtils.fromJsonObjectType<ResultBean<Photo, PageInfoBean, *>>(body, object : TypeToken<ResultBean<Photo, PageInfoBean, *>>() {}.type)
                if (result != null && result.code == 200 && result.list != null && result.map != null) {
                    // The tracking id is read from the raw JSON because the parsed map is typed as
                    // PageInfoBean.
                    val sTrackingId = body.optJSONObject("map")?.optString("sTrackingId")
                    view.showPhotos(result.list, result.map!!, sTrackingId)
                } else {
                    view.onRefreshFinish()
                }
            }
        })
    }

    fun loadCategories() {
        model.fetchPictureInfo(PictureCategoryIds.SHAPE_CATEGORY_ID.categoryId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showEmptyState()
            }

            override fun onSuccess(obj: JSONObject) {
                try {
                    // getInt and getJSONArray throw JSONException when a key is missing or has the
                    // wrong type. The catch below only prints it, and the view gets no call.
                    if (obj.getInt("code") == 200) {
                        val arr = obj.getJSONArray("list")
                        if (arr != null) {
                            val size = arr.length()
                            for (i in 0 until size) {
                                val item = arr.getJSONObject(i)
                                val name = item.optString("name")
                                val id = item.optInt("id")
                                // optInt and optString fill in defaults for absent fields, so a
                                // malformed entry still adds a type.
                                val pictureType = PictureType(id, name, "1")
                                pictureTypes.add(pictureType)
                            }
                            // Because the list accumulates, this test covers every entry gathered
                            // so far, not just this reply's.
                            if (!pictureTypes.isEmpty()) {
                                view.showPictureTypes(pictureTypes)
                            } else {
                                view.showEmptyState()
                            }
                        } else {
                            view.showEmptyState()
                        }
                    } else {
                        view.showEmptyState()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun createModel(): PictureModel = PictureModel()

    fun loadPriceRanges() {
        model.fetchPicturesByCategory("60000004", object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.getInt("code") == 200) {
                        // The array is parsed from its string form. An empty array skips parsing
                        // and reports null.
                        val dataArray = body.getJSONArray("obj")
                        if (dataArray != null && dataArray.length() > 0) {
                            val dataString = dataArray.toString()
                            val priceRanges = JsonUtils.fromJsonType<ArrayList<PriceRange>>(dataString, object : TypeToken<ArrayList<PriceRange>>() {}.type)
                            if (priceRanges != null && !priceRanges.isEmpty()) {
                                // Drop the server's own "全部" entry so a single one is always first
                                for (range in priceRanges) {
                                    if (range.getcKey() == "全部") {
                                        // The break right after remove ends the for-each. Going on
                                        // iterating after a removal would make the iterator throw
                                        // ConcurrentModificationException.
                                        priceRanges.remove(range)
                                        break
                                    }
                                }
                                // Worked example: a reply [全部, A, B] becomes [A, B] after the
                                // removal, then [全部, A, B] with the local entry first. A reply [A,
                                // B] also becomes [全部, A, B].
                                val all = PriceRange()
                                all.setcKey("全部")
                                all.setcValue("0a")
                                priceRanges.add(0, all)
                            }
                            // This line is also reached when parsing gave null or an empty list,
                            // which is passed on unchanged.
                            view.showPriceRanges(priceRanges)
                        } else {
                            view.showPriceRanges(null)
                        }
                    } else {
                        view.showPriceRanges(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.showPriceRanges(null)
                }

            }

            override fun onError(response: Response<JSONObject>) {
                view.showPriceRanges(null)
            }
        })
    }

    fun loadMemberDeal(pictureId: Long, memberDealFlag: Boolean) {
        model.fetchPictureGroup(pictureId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showMemberDealDetail(null)
            }

            override fun onSuccess(body: JSONObject) {
                // There are three outcomes. Code 200 shows the deal status together with
                // memberDealFlag, and code 990033 shows the server's msg. Anything else, including
                // a failed parse that gives null, goes to showMemberDealDetail with that bundle,
                // which may be null.
                val bundle = JsonUtils.fromJsonObjectType<ResultBean<*, MemberDealBean, *>>(body, object : TypeToken<ResultBean<*, MemberDealBean, *>>() {}.type)
                when {
                    bundle != null && bundle.code == 200 -> view.showMemberDealStatus(bundle, memberDealFlag)
                    bundle != null && bundle.code == 990033 -> view.showErrorMessage(bundle.msg)
                    else -> view.showMemberDealDetail(bundle)
                }
            }
        })
    }
}
