/*
 * Drives the mall picture screen by loading a page of photos, the category tabs and the price tabs
 * through PictureModel and reporting each outcome to MallPictureView. Unlike the long-page
 * presenter, photos are built from the raw "list" array with Photo.convertAllMall. Any failure or
 * empty page calls selectChannel with the requested page size instead of an empty state. Category
 * results collect in pictureTypes, which is handed to the view as is.
 */
package cn.talbenia.eqxiu.module.materials.picture.mall

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds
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

class MallPicturePresenter : BasePresenter<MallPictureView, PictureModel>() {
    /**
     * loadCategories appends to this list and passes this same instance to showPictureTypes.
     */
    private val pictureTypes = LinkedList<PictureType>()

    /**
     * Requests one page for the given type and price filters. A network error, a non-200 code, or
     * a page that converts to null or to no photos all call selectChannel(pageSize). A successful
     * page passes the photos, result.map unchecked, and the sTrackingId from the raw map object.
     */
    fun loadPictures(pageNo: Long, pageSize: Int, type: Int?, priceRange: String, priceType: Int) {
        model.fetchPictures(pageNo, pageSize, 15, type, priceRange, priceType, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.selectChannel(pageSize)
            }

            override fun onSuccess(body: JSONObject) {
                // Only code and map are read from this ResultBean. The photos come from the raw
                // array below.
                val result = JsonUtils.fromJson<ResultBean<*, PageInfoBean, *>>(body, object : TypeToken<ResultBean<*, PageInfoBean, *>>() {}.type)
                if (result != null && result.code == 200) {
                    val list = Photo.convertAllMall(body.optJSONArray("list"))
                    if (list != null && list.isNotEmpty()) {
                        val map = body.optJSONObject("map")
                        val sTrackingId = map?.optString("sTrackingId")
                        view.showPhotos(list, result.map, sTrackingId)
                    } else {
                        view.selectChannel(pageSize)
                    }
                } else {
                    view.selectChannel(pageSize)
                }
            }
        })
    }

    /**
     * Follows the same flow as the long-page loadCategories, except that entries are read with
     * optString and optInt. A missing name or id therefore gives a default value instead of
     * throwing. A list element that is not an object still throws from getJSONObject and ends in
     * hideLoading.
     */
    fun loadCategories() {
        model.fetchPictureInfo(PictureCategoryIds.MALL_PICTURE_CATEGORY_ID.categoryId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideLoading()
            }

            override fun onSuccess(obj: JSONObject) {
                try {
                    // A missing code or list throws JSONException. The catch below logs it and
                    // hides the loading state.
                    val code = obj.getInt("code")
                    if (code == 200) {
                        val jsonArray = obj.getJSONArray("list")
                        if (jsonArray != null) {
                            val count = jsonArray.length()
                            for (i in 0 until count) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val name = jsonObject.optString("name")
                                val id = jsonObject.optInt("id")
                                val pictureType = PictureType(id, name, "1")
                                pictureTypes.add(pictureType)
                            }
                            if (!pictureTypes.isEmpty()) {
                                view.showPictureTypes(pictureTypes)
                            } else {
                                view.hideLoading()
                            }
                        } else {
                            view.hideLoading()
                        }
                    } else {
                        view.hideLoading()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    view.hideLoading()
                }
            }
        })
    }

    /**
     * 价格区间标签
     */
    fun loadPriceTabs() {
        // The view gets null on a network error, a non-200 code, a missing or empty "obj" array,
        // or any exception thrown while parsing.
        model.fetchPicturesByCategory("60000004", object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                view.showPriceRanges(null)
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    val code = body.getInt("code")
                    if (code == 200) {
                        val jsonArray = body.getJSONArray("obj")
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            view.showPriceRanges(null)
                            return
                        }
                        val lis = JsonUtils.fromJsonType<ArrayList<PriceRange>>(jsonArray.toString(), object : TypeToken<ArrayList<PriceRange>?>() {}.type)
                        if (lis != null && lis.isNotEmpty()) {
                            // The "all" and "member free" tabs always come first
                            lis.removeAll { it.cKey == "全部" }
                            // Worked example: [A, 全部, B] becomes [A, B] after removeAll, then [全部,
                            // A, B], then [全部, 会员免费, A, B]. Both added tabs carry "0a". A null or
                            // empty parse result reaches showPriceRanges without the two tabs.
                            val allPriceRange = PriceRange()
                            allPriceRange.setcKey("全部")
                            allPriceRange.setcValue("0a")
                            lis.add(0, allPriceRange)
                            val memberFreePriceRange = PriceRange()
                            memberFreePriceRange.setcKey("会员免费")
                            memberFreePriceRange.setcValue("0a")
                            lis.add(1, memberFreePriceRange)
                        }
                        view.showPriceRanges(lis)
                    } else {
                        view.showPriceRanges(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.showPriceRanges(null)
                }
            }
        })
    }

    override fun createModel(): PictureModel {
        return PictureModel()
    }
}
