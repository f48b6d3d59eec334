/*
 * Sends mall preview requests and turns their JSON replies into MallPreviewView calls.
 * checkPicture, deletePicture and favoritePicture go through the ProductModel from createModel and
 * pass back the position, so the view can update the matching page. loadMemberDeals uses its own
 * PictureModel and parses the reply into a typed ResultBean.
 */
package cn.talbenia.eqxiu.module.materials.picture.preview.mall

import android.text.TextUtils
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.product.ProductModel
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class MallPicturePreviewPresenter : BasePresenter<MallPreviewView, ProductModel>() {
    private val repository = PictureModel()
    override fun createModel(): ProductModel {
        return ProductModel()
    }

    fun checkPicture(id: String, position: Int) {
        // id.toLong throws NumberFormatException before any request when the id is not numeric. A
        // missing "obj" reads as 0, the same value the error path sends.
        model.loadById(id.toLong(),object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                val code = result.optInt("obj")
                view.updateProgress(code, position)
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.updateProgress(0, position)
            }


        })
    }

    fun loadMemberDeals(id: Long) {
        repository.fetchPictureGroup(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                val result1: ResultBean<*, MemberDealBean, *>? = JsonUtils.fromJsonObjectType(result,object : TypeToken<ResultBean<*, MemberDealBean, *>>(){}.type)
                // Code 200 shows the deal list, 990033 shows the server message, and anything
                // else, including a failed parse, goes to showMemberDealInfo, possibly with null.
                if(result1 != null && result1.code == 200){
                    view.showMemberDealList(result1)
                } else if(result1 != null && result1.code == 990033) {
                    view.showErrorMessage(result1.msg)
                }else{
                    view.showMemberDealInfo(result1)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showMemberDealInfo(null)
            }
        })
    }

    fun deletePicture(id: String, position: Int) {
        model.loadByStringId(id,object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                // Only code 200 counts as success; a failure with an empty msg shows nothing, and
                // transport errors get only JsonCallback's default handling.
                if (result.optInt("code") == 200) {
                    view.showPageCount(position)
                } else {
                    val msg = result.optString("msg")
                    if (!TextUtils.isEmpty(msg)) {
                        view.showInfo(msg)
                    }
                }
            }

        })
    }

    fun favoritePicture(id: String, position: Int) {
        model.loadByCode(id,object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                // Same handling as deletePicture: on success the view is given the position, and
                // otherwise any non-empty msg is shown.
                if (result.optInt("code") == 200) {
                    view.showSelectedIndex(position)
                } else {
                    val msg = result.optString("msg")
                    if (!TextUtils.isEmpty(msg)) {
                        view.showInfo(msg)
                    }
                }
            }
        })
    }
}
