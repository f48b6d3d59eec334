/*
 * Serves TemplateView with three requests made through a ProductSearchPresenter model: a filtered
 * product page, the category list and a single page's detail. Filtered results report the tracking
 * id first, then the SampleBean list with the caller's curpage. Categories get an extra leading
 * entry and two shortened names before reaching the view. Page detail is parsed into a PageBean
 * and refused when "obj" or its elements are missing. Each request reports failure in its own way:
 * showError, getCategoryFail, or showMessage with a fixed text.
 */
package app.template

import android.text.TextUtils
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import search.product.ProductSearchPresenter
import template.TemplateView

class TemplatePresenter : BasePresenter<TemplateView, ProductSearchPresenter>() {
    companion object {
        private val TAG = TemplatePresenter::class.java.simpleName
    }

    override fun createModel() = ProductSearchPresenter()

    /**
     * The arguments are passed on in a different order, with pageSize before type. page goes to
     * the server, while curpage is only echoed back through onWatermarksLoaded.
     */
    fun loadFilteredPages(id: Long, page: Int, type: String, pageSize: Int, attraStatus: Int, sortType: Int, priceRange: String, color: String, attrs: String, curpage: Int) {
        model.loadProductList(id, page, pageSize, type, attraStatus, sortType, priceRange, color, attrs, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showError("")
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.optInt("code") == 200) {
                        JsonUtils.fromJson(body.optJSONObject("map").toString(), PageBean::class.java)
                        // getJSONArray and getJSONObject throw when "list" or "map" is absent or
                        // of the wrong type. The catch below turns that into showError.
                        val jsonArray = body.getJSONArray("list")
                        val sTrackingId = body.getJSONObject("map").optString("sTrackingId")
                        // The tracking id reaches the view before any list. optString gives an
                        // empty string when it is absent.
                        view.onTrackingIdLoaded(sTrackingId)
                        if (jsonArray != null) {
                            val listjson = jsonArray.toString()
                            if (!TextUtils.isEmpty(listjson)) {
                                // Each parsed list is delivered with curpage, so the view can
                                // place it.
                                val list: ArrayList<SampleBean> = JsonUtils.fromJsonType(listjson, object : TypeToken<ArrayList<SampleBean>>() {}.type)
                                view.onWatermarksLoaded(list, curpage)
                            } else {
                                view.onWatermarksLoaded(null, curpage)
                            }
                        } else {
                            view.onWatermarksLoaded(null, curpage)
                        }
                    } else {
                        view.showError("")
                    }
                } catch (e: Exception) {
                    // Any exception thrown while reading the body is logged with an empty tag and
                    // shown as a plain error.
                    Logger.errorTagged("", e.message)
                    view.showError("")
                }

            }
        })
    }

    fun loadCategories(id: Long) {
        // When model is null the request is skipped and no callback fires. Inside run, this is the
        // model, hence the explicit this@TemplatePresenter.
        model?.run {
            loadSample(id, object : JsonCallback(this@TemplatePresenter) {
                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    view.getCategoryFail()
                }

                override fun onSuccess(body: JSONObject) {
                    try {
                        // getInt throws when "code" is missing, which ends in getCategoryFail.
                        if (body.getInt("code") == 200) {
                            val catalogs: JSONArray? = body.optJSONArray("list")
                            val classifyListType = object : TypeToken<ArrayList<MallCategoryBean>>() {}.type
                            // When "list" is absent, catalogs!! throws, and the catch reports
                            // getCategoryFail.
                            val list: ArrayList<MallCategoryBean> = JsonUtils.fromJsonType(catalogs!!.toString(), classifyListType)
                            val allType = MallCategoryBean()
                            allType.id = "-1"
                            allType.name = "行业"
                            // The extra entry with id "-1" is put at index 0, so three server
                            // categories reach the view as four items.
                            list.add(0, allType)
                            // The loop also covers the inserted entry. Only exact matches are
                            // renamed, for example "全屏水印" becomes "全屏".
                            for (sort: MallCategoryBean in list) {
                                if (sort.name == "通用水印") {
                                    sort.name = "通用"
                                } else if (sort.name == "全屏水印") {
                                    sort.name = "全屏"
                                }
                            }
                            view.onCategoriesLoaded(list)
                        } else {
                            view.getCategoryFail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.getCategoryFail()
                    }
                }
            })
        }
    }


    fun loadPageDetail(pageId: Long, fromPreviewBack: Boolean) {
        model?.run {
            // Appending "" to the decimal string leaves it unchanged, so 42 is sent as "42".
            loadDetail(pageId.toString() + "", object : JsonCallback(this@TemplatePresenter) {
                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    // A transport failure shows the same fixed text as a missing page.
                    view.showMessage("页面不存在或已删除")
                }

                override fun onSuccess(body: JSONObject) {
                    // obj is read before the code check but used only when the code is 200.
                    val obj = body.optJSONObject("obj")
                    if (body.optInt("code") == 200) {
                        // The return leaves onSuccess, so no detail is delivered once the message
                        // is shown.
                        obj ?: let {
                            view.showMessage("页面不存在或已删除")
                            return
                        }
                        val pageBean = PageBean()
                        pageBean.parsePage(obj)
                        // parsePage must run first, because elements is checked only after
                        // parsing.
                        pageBean.elements ?: let {
                            view.showMessage("页面不存在或已删除")
                            return
                        }
                        // pageId and fromPreviewBack go back unchanged, so the view can relate the
                        // result to its request.
                        view.onPageDetailLoaded(pageBean, pageId, fromPreviewBack)
                    } else {
                        // The server's "msg" is preferred, and the fixed text is used when it is
                        // empty or absent.
                        val msg = if (!StringUtils.isEmpty(body.optString("msg"))) body.optString("msg") else "页面不存在或已删除"
                        view.showMessage(msg)
                    }
                }
            })
        }
    }
}
