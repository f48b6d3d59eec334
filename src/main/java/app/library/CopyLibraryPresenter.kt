/*
 * Drives a copy-library screen: each method asks BannerRepository for one request and turns the
 * JSON reply into a CopyLibraryView call. A reply counts as success only when its "code" field is
 * 200, or, for downloads, when "obj" holds a non-empty string. Otherwise the reply's "msg" goes to
 * showError. Transport errors run super.onError first and then call showError with an empty
 * string. List payloads are read from the "list" field as a string and parsed by Gson through the
 * nested TypeToken classes.
 */
package app.library

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.main.library.CopyLibrary
import cn.talbenia.eqxiu.module.main.library.CopyLibraryGroupBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class CopyLibraryPresenter : BasePresenter<CopyLibraryView, BannerRepository>() {
    override fun createModel(): BannerRepository {
        return BannerRepository()
    }

    fun loadLibraryGroups(type: Int, page: Int) {
        model.loadPageList(type, page, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                // optInt returns 0 when "code" is missing or not numeric, so such replies take the
                // error branch.
                if (json.optInt("code") == 200) {
                    // optString gives an empty string when "list" is absent. The parsed list is
                    // declared nullable and is passed to showGroups without a check.
                    val groups: ArrayList<CopyLibraryGroupBean>? = JsonUtils.fromJsonType(json.optString("list"), CopyLibraryGroupListType().type)
                    mView.showGroups(groups)
                } else {
                    val msg = json.optString("msg")
                    mView.showError(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // The view gets an empty string here, and a server reply without "msg" also yields
                // an empty string, so the view cannot tell the two cases apart by text alone.
                mView.showError("")
            }
        })
    }

    fun loadLibraryItems(seriesId: Int, type: Int, page: Int) {
        model.loadPageListByType(seriesId, type, page, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                if (json.optInt("code") == 200) {
                    val groups: ArrayList<CopyLibrary>? = JsonUtils.fromJsonType(json.optString("list"), CopyLibraryListType().type)
                    mView.showItems(groups)
                } else {
                    val msg = json.optString("msg")
                    mView.showError(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showError("")
            }
        })
    }

    fun loadMediaItems(mediaIds: String) {
        // mediaIds is passed as the banner position, and on success the raw reply JSON goes to
        // showMediaItems unparsed.
        model.loadOperateBanners(mediaIds, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                if (json.optInt("code") == 200) {
                    mView.showMediaItems(json)
                } else {
                    val msg = json.optString("msg")
                    mView.showError(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showError("")
            }
        })
    }

    fun downloadLibraryItem(id: String, title: String, downLoadUrl: String) {
        // This is the only LoadingJsonCallback in the class. Success is judged by a non-empty
        // "obj" URL rather than by "code".
        model.loadById(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val url = json.optString("obj")
                if (!StringUtils.isEmpty(url))
                    // title and downLoadUrl are not sent with the request; they are carried
                    // through to the view alongside the fetched URL.
                    mView.showDownloadUrl(url, title, downLoadUrl)
                else {
                    val msg = json.optString("msg")
                    mView.showError(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showError("")
            }
        })
    }

    class CopyLibraryGroupListType : TypeToken<ArrayList<CopyLibraryGroupBean>>()

    class CopyLibraryListType : TypeToken<ArrayList<CopyLibrary>>()
}
