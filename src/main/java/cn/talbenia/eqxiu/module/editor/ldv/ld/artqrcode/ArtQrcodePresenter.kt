/*
 * Fetches art QR code data for a view: samples, payment state, categories and a single work. Each
 * method makes one call on `api`, parses the JSON reply into a `ResultBean` and passes it to a
 * matching success or failure method on `mView`. The four loaders are independent of one another
 * and share only `api` and the view. An unparseable body and a transport error both reach the same
 * failure method, with the parsed `obj` or with null.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode

import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class ArtQrcodePresenter : BasePresenter<ArtQrCodeView, BaseModel>() {

    /**
     * `ArtQrCodePresenter` with a capital C is a different type from this class, and every request
     * here goes through it.
     */
    private val api = ArtQrCodePresenter()

    fun loadSamples(id: Long) {
        api.searchArtQrCode(id, 1, 50, 7, "96207", 1, "0a", 0, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val token = object : TypeToken<ResultBean<NormeTo?, *, *>?>() {}.type
                val obj = JsonUtils.fromJsonObjectType<ResultBean<NormeTo?, *, *>>(body, token)
                // A null parse result goes to the fail callback just as a non-success code does,
                // so the view must accept a null argument there.
                if (obj == null || !obj.isSuccessCode) {
                    mView.getArtQrProductListFail(obj)
                } else {
                    mView.getArtQrProductListSuccess(obj)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.getArtQrProductListFail(null)
            }
        })
    }

    override fun createModel(): BaseModel? = null

    fun checkPaid(normeTo: NormeTo) {
        // A work with a null `id` is sent as 0.
        api.getPrintElementForQrCode(normeTo.id ?: 0, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                // `optJSONObject` gives null only when "map" is absent or not an object, so only
                // then does loading get hidden. If "map" exists without "paid", `optInt` yields 0
                // and the view is shown with paid 0.
                val paid = body.optJSONObject("map")?.optInt("paid")
                if (paid != null) {
                    mView.showNormeTo(normeTo, paid)
                } else {
                    mView.hideLoading()
                }
            }
        })
    }

    fun loadCategories(id: Long) {
        api.getArtQrCodeDetail(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val token = object : TypeToken<ResultBean<MallCategoryBean, *, *>?>() {}.type
                val obj = JsonUtils.fromJsonObjectType<ResultBean<MallCategoryBean, *, *>>(body, token)
                if (obj == null || !obj.isSuccessCode) {
                    mView.getMallCategoryFail(obj)
                } else {
                    mView.getMallCategorySuccess(obj)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.getMallCategoryFail(null)
            }
        })
    }

    fun loadWork(id: Long) {
        api.getNormeTo(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val token = object : TypeToken<ResultBean<*, *, QuadeVik?>?>() {}.type
                val obj = JsonUtils.fromJsonObjectType<ResultBean<*, *, QuadeVik?>>(body, token)
                // Unlike `loadSamples` and `loadCategories`, this also treats a success with no
                // `obj` payload as failure, so `getQuadeVikSuccess` never receives a null `obj`.
                if (obj == null || !obj.isSuccessCode || obj.obj == null) {
                    mView.getPrintElementForQrCodeFail(obj)
                } else {
                    mView.getQuadeVikSuccess(obj)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.getPrintElementForQrCodeFail(null)
            }
        })
    }
}
