/*
 * Presenter for the light-design picture screen, with three independent loads that each end in one
 * LightDesignPictureView call. loadPhotos requests 18 items per page with an order type and builds
 * Photo objects from the raw "list" array. loadPictureTypes reads categories under a fixed
 * category id into a list the presenter keeps. loadPriceTabs parses price ranges and puts two
 * fixed tabs in front of the server's entries. Every failure path in loadPriceTabs calls
 * showPriceRanges(null), so the view must accept null.
 */
package cn.talbenia.eqxiu.module.materials.picture.lightdesign

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.util.ArrayList
import java.util.LinkedList

class LdPicturePresenter : BasePresenter<LightDesignPictureView, PictureModel>() {
    override fun createModel(): PictureModel {
        return PictureModel()
    }

    /**
     * Grows with each successful loadPictureTypes call and is passed to the view whole.
     */
    private val pictureTypes: LinkedList<PictureType> = LinkedList()
    /**
     * 获取图片列表
     */
    fun loadPhotos(typeId: Long, page: Int, price: Int?, priceRange: String, orderType: Int) {
        // Page size here is 18, and orderType is passed straight through to the model.
        model.fetchPictures(typeId, page, 18, price, priceRange, orderType, object : JsonCallback(this@LdPicturePresenter) {
            override fun onSuccess(body: JSONObject) {
                // The element type is a wildcard because the typed result is used only to check
                // the code, list and map; the photos themselves come from the raw JSON array.
                val result = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<*, PageInfoBean, *>>() {}.type) as ResultBean<*, PageInfoBean, *>?
                if (result?.code == 200 && result.list != null && result.map != null) {
                    // Photo.convertAllMall builds the items from the raw "list" array instead of
                    // from the typed list.
                    val photos = Photo.convertAllMall(body.optJSONArray("list"))
                    val map = body.optJSONObject("map")
                    // optString returns an empty string rather than throwing when sTrackingId is
                    // absent.
                    val trackingId = map?.optString("sTrackingId")
                    // A response without "map" goes to loadPhotosFailed above.
                    this@LdPicturePresenter.view.showPhotos(photos, result.map!!, trackingId)
                } else {
                    this@LdPicturePresenter.view.loadPhotosFailed()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                this@LdPicturePresenter.view.loadPhotosFailed()
            }
        })
    }

    fun loadPictureTypes() {
        model.fetchPictureInfo(PictureCategoryIds.LIGHT_DESIGN_CATEGORY_ID.categoryId, object : JsonCallback(this@LdPicturePresenter) {
            override fun onSuccess(obj: JSONObject) {
                try {
                    val code = obj.getInt("code")
                    // Any code other than 200 only hides the loading state.
                    if (code == 200) {
                        val array = obj.getJSONArray("list")
                        if (array != null) {
                            val len = array.length()
                            for (i in 0 until len) {
                                val `object` = array.getJSONObject(i)
                                val name = `object`.getString("name")
                                val typeId = `object`.getInt("id")
                                // Unlike the gallery presenter, this builds PictureType without a
                                // level or path.
                                val pictureType = PictureType(typeId, name, "1")
                                pictureTypes.add(pictureType)
                            }
                            // A list still empty after parsing is not shown; only the loading
                            // state is hidden.
                            if (!pictureTypes.isEmpty()) {
                                this@LdPicturePresenter.view.showPictureTypes(pictureTypes)
                            } else {
                                this@LdPicturePresenter.view.hideLoading()
                            }
                        } else {
                            this@LdPicturePresenter.view.hideLoading()
                        }
                    } else {
                        this@LdPicturePresenter.view.hideLoading()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    this@LdPicturePresenter.view.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                this@LdPicturePresenter.view.hideLoading()
            }
        })
    }

    /**
     * 加载价格区间
     */
    fun loadPriceTabs() {
        // The category key is a fixed string passed unchanged to the model.
        model.fetchPicturesByCategory("60000004", object : JsonCallback(this@LdPicturePresenter) {
            override fun onSuccess(body: JSONObject) {
                try {
                    val code = body.getInt("code")
                    if (code == 200) {
                        val array = body.getJSONArray("obj")
                        // A missing, empty or unparsable "obj" array ends in
                        // showPriceRanges(null).
                        if (array != null && array.length() > 0) {
                            val json = array.toString()
                            val ranges = JsonUtils.fromJsonType(json, (object : TypeToken<ArrayList<PriceRange>>() {

                            }).type) as ArrayList<PriceRange>?
                            if (ranges != null && !ranges.isEmpty()) {
                                // Server entries named "全部" are removed first, so the prepended
                                // default tab appears only once.
                                ranges.removeAll { it.cKey == "全部" }
                                val defaultRange = PriceRange()
                                defaultRange.setcKey("全部")
                                defaultRange.setcValue("0a")
                                // Example: the server returns [A, 全部, B] and the view gets [全部,
                                // 会员免费, A, B], with both added tabs carrying the value "0a".
                                ranges.add(0, defaultRange)
                                val freeRange = PriceRange()
                                freeRange.setcKey("会员免费")
                                freeRange.setcValue("0a")
                                ranges.add(1, freeRange)
                            }
                            // Can pass null when JSON parsing gives no list; a non-empty list
                            // always comes out with the two added tabs first.
                            this@LdPicturePresenter.view.showPriceRanges(ranges)
                        } else {
                            this@LdPicturePresenter.view.showPriceRanges(null)
                        }
                    } else {
                        this@LdPicturePresenter.view.showPriceRanges(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    this@LdPicturePresenter.view.showPriceRanges(null)
                }

            }

            // Unlike the other callbacks in this file, this does not call super.onError; it only
            // reports that there are no ranges.
            override fun onError(response: Response<JSONObject>) {
                this@LdPicturePresenter.view.showPriceRanges(null)
            }
        })
    }

}
