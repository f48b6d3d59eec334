/*
 * Presenter that runs the network calls for FolderSelectVideoPresenter's view: loading folder
 * lists and creating folders, in personal or team form, through MaterialRequestModel. Each call
 * passes a callback that turns the response into exactly one view call: showFolders, hideLoading
 * on a successful create, or one of the failure methods. Creates use LoadingJsonCallback and list
 * loads use JsonCallback.
 */
package cn.talbenia.eqxiu.module.materials.my.folder

import app.cloud.MaterialRequestModel
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class FolderSelectVideoPresenter : BasePresenter<FolderView, MaterialRequestModel>() {

    override fun createModel(): MaterialRequestModel {
        return MaterialRequestModel()
    }

    /**
     * 新建文件夹
     */
    fun createFolder(name: String, types: Int) {
        model.createFolder(name, types, object : LoadingJsonCallback(this) {
            override fun onError(t: Response<JSONObject>?) {
                super.onError(t)
                view.showCreateFolderFailed()
            }

            override fun onSuccess(t: JSONObject) {
                // Success depends on the body's "code", not the HTTP result; optInt yields 0 when
                // the field is missing, so that case also falls into the failure branch.
                val code = t.optInt("code")
                when (code) {
                    200 -> {
                        view.hideLoading() //文件夹刷新
                    }
                    else -> {
                        view.showCreateFolderFailed()
                    }
                }
            }
        })
    }

    /**
     * 新建团队文件夹
     */
    fun createTeamFolder(name: String, types: Int, teamId: String) {
        // Team variant of createFolder: same handling, but sent through addTag with the team id.
        model.addTag(name, types, teamId, object : LoadingJsonCallback(this) {
            override fun onError(t: Response<JSONObject>?) {
                super.onError(t)
                view.showCreateFolderFailed()
            }

            override fun onSuccess(t: JSONObject) {
                val code = t.optInt("code")
                when (code) {
                    200 -> {
                        view.hideLoading() //文件夹刷新
                    }
                    else -> {
                        view.showCreateFolderFailed()
                    }
                }
            }
        })
    }

    /**
     * 个人云盘文件夹列表
     */
    fun loadFolders(types: Int) {
        model.getFolderList(types, object : JsonCallback(this) {
            override fun onError(t: Response<JSONObject>?) {
                super.onError(t)
                view.showLoadFoldersFailed()
            }

            override fun onSuccess(t: JSONObject) {
                // The folders come from the "list" field read as a string and parsed by Gson; if
                // parsing returns null, the failure view is shown instead.
                val list = JsonUtils.fromJsonType<ArrayList<FolderBean>>(t.optString("list"), FolderListTypeToken().type)
                if (list != null) {
                    view.showFolders(list)
                } else {
                    view.showLoadFoldersFailed()
                }

            }
        })
    }

    /**
     * 团队云盘文件夹列表
     */
    fun loadTeamFolders(type: Int) {
        model.getTags(type, object : JsonCallback(this) {
            override fun onError(t: Response<JSONObject>?) {
                super.onError(t)
                view.showLoadFoldersFailed()
            }

            override fun onSuccess(t: JSONObject) {
                val list = JsonUtils.fromJsonType<ArrayList<FolderBean>>(t.optString("list"), TeamFolderListTypeToken().type)
                if (list != null) {
                    view.showFolders(list)
                } else {
                    view.showLoadFoldersFailed()
                }

            }
        })

    }


    /**
     * An anonymous TypeToken subclass keeps the ArrayList<FolderBean> generic type at runtime for
     * Gson; both tokens describe the same type.
     */
    class FolderListTypeToken : TypeToken<ArrayList<FolderBean>>()

    class TeamFolderListTypeToken : TypeToken<ArrayList<FolderBean>>()

}
