/*
 * Fetches folder details, environment templates and group folders through a BannerRepository model
 * and passes the parsed results to the EnvironmentView. Each loader hands the model a JsonCallback
 * bound to this presenter. On success a body code of 200 leads to Gson parsing of the "obj" or
 * "list" field with a TypeToken, and any other code sends the body's "msg" text to showError. On a
 * request failure the base onError runs first, then showError receives an empty message.
 */
package app.environment

import app.library.BannerRepository
import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.main.environment.create.EnvironmentCreateBean
import cn.talbenia.eqxiu.module.main.environment.create.Folder
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreateDetailBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class EnvironmentPresenter(): BasePresenter<EnvironmentView, BannerRepository>() {
    /**
     * The loaders below reach this BannerRepository through model.
     */
    override fun createModel() = BannerRepository()
    fun loadFolderDetail(folderId: String) {
        model.loadFolderItems(folderId, object : JsonCallback(this) {
            // 成功时回调
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    // Only this loader reads a single object from "obj"; the other two parse an
                    // array from "list". optString yields an empty string when "obj" is absent.
                    val detailBean = JsonUtils.fromJsonType<EnvironmentCreateDetailBean>(body.optString("obj"), object : TypeToken<EnvironmentCreateDetailBean>() {}.type)
                    view.showFolderDetail(detailBean)
                } else {
                    val errInfo = body.optString("msg")
                    view.showError(errInfo)
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                // The base handler runs before the view is told. The empty text marks a failure
                // that has no server message.
                super.onError(response)
                view.showError("")
            }
        })
    }

    fun loadEnvironmentList(type: Int) {
        // type is forwarded unchanged to loadTemplateList.
        model.loadTemplateList(type, object : JsonCallback(this) {
            // 成功时回调
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<EnvironmentCreateBean>>(body.optString("list"), object : TypeToken<ArrayList<EnvironmentCreateBean>>() {}.type)
                    view.showEnvironmentList(list)
                } else {
                    val errInfo = body.optString("msg")
                    view.showError(errInfo)
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showError("")
            }
        })
    }

    fun loadGroupFolders(groupId: String, page: Int) {
        // page is only forwarded to the model; showGroupFolders receives the list without it.
        model.loadGroupItems(groupId, page, object : JsonCallback(this) {
            // 成功时回调
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<Folder>>(body.optString("list"), object : TypeToken<ArrayList<Folder>>() {}.type)
                    view.showGroupFolders(list)
                } else {
                    val errInfo = body.optString("msg")
                    view.showError(errInfo)
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showError("")
            }
        })
    }
}
