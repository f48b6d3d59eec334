/*
 * Loads light-design background pictures, their category tabs, price-filter tabs and a paid flag
 * through PictureModel, and reports each result to a BackgroundPictureView. Every request is
 * asynchronous and answers through a JsonCallback. Both success and failure end in a view call, so
 * the view can always leave its loading state. Categories accumulate in a list held by the
 * presenter, and the view is called directly rather than through a null check.
 */
package cn.talbenia.eqxiu.module.materials.picture.background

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

class LdBackgroundPicturePresenter : BasePresenter<BackgroundPictureView, PictureModel>() {

    /**
     * Appended to by loadCategories and never cleared, so each further successful load makes it
     * longer.
     */
    private val pictureTypes = LinkedList<PictureType>()

    fun loadPictures(categoryId: Long, page: Int, sortType: Int?, priceRange: String, type: Int) {
        // Asks for 18 pictures per page, and a null sortType is passed through unchanged.
        model.fetchPictures(categoryId, page, 18, sortType, priceRange, type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<Photo, PageInfoBean, *>>(body, object : TypeToken<ResultBean<Photo, PageInfoBean, *>>() {}.type)
                // A null result, a code other than 200, a missing list or a missing map all lead to
                // loadPhotosFailed.
                if (resultBean != null && resultBean.code == 200 && resultBean.list != null && resultBean.map != null) {
                    // The tracking id is read from the raw body's "map" object instead of the
                    // parsed bean. It is null only when the body has no "map" object, and a
                    // missing key inside that object gives an empty string.
                    view.showPhotos(resultBean.list, resultBean.map!!, body.optJSONObject("map")?.optString("sTrackingId"))
                } else {
                    view.loadPhotosFailed()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.loadPhotosFailed()
            }
        })
    }

    fun loadCategories() {
        model.fetchPictureById(PictureCategoryIds.LIGHT_DESIGN_BG_ID.categoryId, object : JsonCallback(this) {
            override fun onSuccess(obj: JSONObject) {
                try {
                    if (obj.getInt("code") == 200) {
                        // Categories come from a "list" array here. A missing "code", "list",
                        // "name" or "id" throws JSONException and ends in hideLoading, and any
                        // entries added before the failure are kept.
                        val objects = obj.getJSONArray("list")
                        if (objects != null) {
                            val size = objects.length()
                            for (i in 0 until size) {
                                val obj = objects.getJSONObject(i)
                                val cKey = obj.getString("name")
                                val id = obj.getInt("id")
                                val type = PictureType(id, cKey, "1")
                                pictureTypes.add(type)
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

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.hideLoading()
            }
        })
    }

    fun loadPriceTabs() {
        // Price ranges are fetched under a fixed category id and read from the "obj" array of the
        // response.
        model.fetchPicturesByCategory("60000004", object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.getInt("code") == 200) {
                        val arr = body.getJSONArray("obj")
                        if (arr != null && arr.length() > 0) {
                            val list = JsonUtils.fromJsonType<ArrayList<PriceRange>>(arr.toString()
                                    , object : TypeToken<ArrayList<PriceRange>>() {}.type)
                            if (list != null && !list.isEmpty()) {
                                // Removes any server entry with the same key as the synthetic
                                // first tab, then inserts two fixed tabs, both with value "0a", at
                                // positions 0 and 1. For example, server tabs [全部, A, B] become
                                // [全部, 会员免费, A, B].
                                list.removeAll { it.cKey == "全部" }
                                val all = PriceRange()
                                all.setcKey("全部")
                                all.setcValue("0a")
                                list.add(0, all)
                                val member = PriceRange()
                                member.setcKey("会员免费")
                                member.setcValue("0a")
                                list.add(1, member)
                            }
                            // A parsed list that is null or empty is passed on unchanged, so the
                            // view must accept both null and an empty list.
                            view.showPriceRanges(list)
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
                // Any request failure passes null, the same result the view gets for a bad
                // response.
                view.showPriceRanges(null)
            }
        })
    }

    fun checkPaidStatus(id: String) {
        // Loading is shown before the request, and every outcome below ends in either
        // setRefreshing or showEmpty.
        view.showLoading()
        model.searchPictures(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt returns 0 when "code" is missing, which takes the showEmpty branch.
                val code = body.optInt("code")
                if (code == 200) {
                    val map = body.optJSONObject("map")
                    // paid is null when the "map" object is missing and 0 when the key is missing.
                    // Only the value 1 gives setRefreshing(true); every other case gives false.
                    val paid = map?.optInt("paid")
                    if (paid != null && paid == 1) {
                        view.setRefreshing(true)
                    } else {
                        view.setRefreshing(false)
                    }
                } else {
                    view.showEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showEmpty()
            }
        })
    }

    override fun createModel(): PictureModel = PictureModel()
}
