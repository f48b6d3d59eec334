/*
 * Loads a page of photos, the category tabs and the price tabs for the long-page picture screen
 * through PictureModel, and turns each JSON reply into calls on LongPicturePageView. Each load
 * method starts one request. Its JsonCallback, built with this presenter, sends the reply to
 * onSuccess or onError, and each branch there ends in one view call that either shows data or
 * falls back to an empty or hidden state. Category results collect in pictureTypes, which lives as
 * long as the presenter.
 */
package cn.talbenia.eqxiu.module.materials.picture.longpage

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

class LpPicturePresenter : BasePresenter<LongPicturePageView, PictureModel>() {

    /**
     * loadCategories appends to this list, and the view is handed this same instance rather than a
     * new list.
     */
    private val pictureTypes = LinkedList<PictureType>()

    /**
     * Requests one page of photos for the given type and price filters. The reply is read twice:
     * once as a typed ResultBean for the photo list and page info, and once as raw JSON for the
     * tracking id.
     */
    fun loadPictures(pageNo: Long, pageSize: Int, type: Int?, priceRange: String, priceType: Int) {
        model.fetchPictures(pageNo, pageSize, 30, type, priceRange, priceType, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showEmpty()
            }

            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJson<ResultBean<Photo, PageInfoBean, *>>(body, object : TypeToken<ResultBean<Photo, PageInfoBean, *>>() {}.type)
                // A failed parse, a non-200 code, a missing list or a missing map all end in the
                // empty state. A list that is present but empty still goes to showPhotos.
                if (result != null && result.code == 200 && result.list != null && result.map != null) {
                    // The tracking id comes from the raw body's map object, not from result.map,
                    // whose type is PageInfoBean.
                    val map = body.optJSONObject("map")
                    val sTrackingId = map?.optString("sTrackingId")
                    view.showPhotos(result.list, result.map!!, sTrackingId)
                } else {
                    view.showEmpty()
                }
            }
        })
    }

    /**
     * Turns each entry of the mall category list into a PictureType built from its id and name. A
     * non-200 code, an empty list or a parse failure hides the loading state instead of showing
     * tabs. onError does the same after the base handling.
     */
    fun loadCategories() {
        model.fetchPictureInfo(PictureCategoryIds.MALL_PICTURE_CATEGORY_ID.categoryId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideLoading()
            }

            override fun onSuccess(obj: JSONObject) {
                try {
                    // getInt, getJSONArray and getString throw when a key is missing. The catch
                    // below logs and hides the loading state.
                    val code = obj.getInt("code")
                    if (code == 200) {
                        val jsonArray = obj.getJSONArray("list")
                        if (jsonArray != null) {
                            val count = jsonArray.length()
                            for (i in 0 until count) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val name = jsonObject.getString("name")
                                val id = jsonObject.getInt("id")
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
     * Fetches the price tabs for category "60000004". The view gets null on a network error, a
     * non-200 code, a missing or empty "obj" array, or any exception thrown while parsing.
     */
    fun loadPriceTabs() {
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
                            // Worked example: if the server sends [A, 全部, B], removeAll leaves [A,
                            // B]. The first add gives [全部, A, B] and the second gives [全部, 会员免费,
                            // A, B], and both added tabs carry "0a". A null or empty parse result
                            // reaches showPriceRanges without the two tabs.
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
