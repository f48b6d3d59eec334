/*
 * Sends scene, group and media requests through the SceneApi model and turns each JSON reply into
 * exactly one call on the SceneGroupView. Each public method starts one request with a
 * JsonCallback built on this presenter: onError runs the base handler and then reports a failure
 * to the view, while onSuccess reads the reply's "code" and picks a view callback per outcome.
 * Typed replies are parsed with the TypeToken subclasses, so the generic ResultBean arguments
 * reach the JSON parser intact. The nested page beans add per-platform counts to PageInfoBean and
 * sum them into a total. The presenter declares no fields, so each call stands alone.
 */
package cn.talbenia.eqxiu.module.main.scene.h5

import android.text.TextUtils
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.module.main.scene.SceneApi
import cn.talbenia.eqxiu.module.main.scene.SceneGroup
import cn.talbenia.eqxiu.module.main.scene.SceneGroupBean
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Generic over SceneGroupView and SceneApi, so view and mModel in the methods below have those
 * types.
 */
class ScenePresenter : BasePresenter<SceneGroupView, SceneApi>() {
    override fun createModel(): SceneApi {
        return SceneApi()
    }

    /**
     * 查询场景分组
     */
    fun loadSceneGroups(userId: String) {
        // Code 403 only hides loading; any other code goes on to parse "list". Every failure path
        // ends in hideLoading, so the view is never left loading.
        mModel.queryUser(userId, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                // The base JsonCallback handling runs first, then the view hides its loading
                // state.
                super.onError(response)
                view.hideLoading()
            }

            override fun onSuccess(obj: JSONObject) {
                try {
                    // getInt throws when "code" is missing or not numeric; the catch below turns
                    // that into hideLoading.
                    val code = obj.getInt("code")
                    if (code == 403) {
                        view.hideLoading()
                        return
                    }
                    // The list is read as text and parsed again through SceneGroupListToken.
                    // getString throws when "list" is absent, which lands in the catch; an empty
                    // string skips parsing and yields null.
                    val arr = obj.getString("list")
                    val sceneGroups: List<SceneGroup>? = if (!TextUtils.isEmpty(arr)) {
                        JsonUtils.fromJsonType(arr, SceneGroupListToken().type)
                    } else {
                        null
                    }
                    // A null result, from an empty "list" or from the parser, hides loading
                    // instead of showing groups.
                    if (sceneGroups != null) {
                        view.showSceneGroups(sceneGroups)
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

    fun deleteScene(scene: Scene, add: Boolean) {
        // Code 200 calls onSceneStatusChanged with the caller's add flag; 120313 calls
        // showError19; any other code, an unparsed body or a network error calls
        // onSceneGroupDeleted.
        mModel.queryFavorites(scene.id, object :JsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSceneGroupDeleted()
            }

            override fun onSuccess(obj: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType(obj, PlainResultToken().type) as ResultBean<Any?, Any?, Any?>?
                if (resultBean != null && resultBean.code == 200) {
                    view.onSceneStatusChanged(scene, add)
                    // The toast shows only for a non-empty string; a null obj counts as empty
                    // under TextUtils.isEmpty.
                    if (!TextUtils.isEmpty(resultBean.obj as CharSequence?)) {
                        ViewUtils.showToast(resultBean.obj.toString())
                    }
                } else if (resultBean != null && resultBean.code == 120313) {
                    // The error text is read from the raw JSON rather than the parsed bean;
                    // optString gives "" when "obj" is absent.
                    val error = obj.optString("obj")
                    view.showError19(error)
                } else {
                    view.onSceneGroupDeleted()
                }
            }
        })
    }

    fun restoreScene(scene: Scene, delete: Boolean) {
        // Routes by code: 200 copies, 120313 shows an error, 403 asks for login, and any other
        // code calls onSceneMoved.
        mModel.queryMyScenes(scene.id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSceneMoved()
            }

            override fun onSuccess(obj: JSONObject) {
                try {
                    val code = obj.getInt("code")
                    // getString throws when "obj" is absent, so a reply lacking it goes to the
                    // catch and onSceneMoved even when code is 200.
                    val msg = obj.getString("obj")
                    when (code) {
                        200 -> {
                            view.onSceneCopied(scene, delete)
                            // A JSON null in "obj" reads back as the text "null". So
                            // {"code":200,"obj":null} calls onSceneCopied but shows no toast.
                            if (TextUtils.equals(msg, "null") || TextUtils.isEmpty(msg)) {
                                return
                            }
                            ViewUtils.showToast(msg)
                            return
                        }
                        120313 -> {
                            val error = obj.optString("obj")
                            view.showError19(error)
                            return
                        }
                        403 -> {
                            view.onLoginRequired()
                            return
                        }
                        else -> {
                            view.onSceneMoved()
                            return
                        }
                    }
                } catch (e: JSONException) {
                    Logger.error(e)
                    view.onSceneMoved()
                }
            }
        })
    }

    fun loadFavoriteGroups(userId: String) {
        // Always asks for page 1. A 200 reply with a non-null list goes to onSceneGroupCreated;
        // any other reply goes to onSceneGroupUpdated with the parsed bean, which may be null, and
        // a network error passes null.
        mModel.queryTemplatePage(userId, 1, object:JsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSceneGroupUpdated(null)
            }

            override fun onSuccess(obj: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType(obj, SceneGroupResultToken().type) as ResultBean<SceneGroupBean?, Any?, Any?>?
                if (resultBean != null && resultBean.code == 200 && resultBean.list != null) {
                    view.onSceneGroupCreated(resultBean)
                } else {
                    view.onSceneGroupUpdated(resultBean)
                }
            }
        })
    }

    fun loadDeviceScenes(device: String, page: Int, userId: String, shade: Boolean, groupId: String) {
        // The page number decides what an empty or missing list means: a first page shows the
        // whole page bean, a later page only ends the refresh.
        mModel.queryHistory(device, page, userId, groupId, object:JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onNetworkError()
            }

            override fun onSuccess(obj: JSONObject) {
                try {
                    val code = obj.getInt("code")
                    // Any code other than 200 is reported as a network error before the body is
                    // parsed.
                    if (code != 200) {
                        view.onNetworkError()
                        return
                    }
                    val pageBean = JsonUtils.fromJsonObjectType(obj, H5ScenePageResultToken().type) as ResultBean<Scene?, H5ScenePageBean?, Any?>?
                    if (pageBean != null) {
                        val list = pageBean.list
                        if (list != null) {
                            // Worked cases: page 1 with [] calls showH5ScenePage, and page 3 with
                            // [] calls onRefreshDone. Page 0 with [] matches neither test and
                            // falls to showH5Scenes.
                            if (page == 1 && list.isEmpty()) {
                                view.showH5ScenePage(pageBean)
                            } else if (page > 1 && list.isEmpty()) {
                                view.onRefreshDone()
                            } else {
                                // obj1 stays "" unless the reply has a non-empty "obj", which is
                                // passed to the view along with the shade flag.
                                var obj1 = ""
                                if (obj.has("obj") && !TextUtils.isEmpty(obj.optString("obj"))) {
                                    obj1 = obj.optString("obj")
                                }
                                view.showH5Scenes(pageBean, shade, obj1)
                            }
                        } else if (page == 1) {
                            view.showH5ScenePage(pageBean)
                        } else {
                            view.onRefreshDone()
                        }
                    } else {
                        view.onNetworkError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.onNetworkError()
                }
            }
        })
    }

    /**
     * 加载文件夹中的场景
     */
    fun loadFormScenes(type: Int, page: Int, groupId: String) {
        // A groupId of "0" sends no groupId parameter; any other value is sent as is.
        val map = HashMap<String, String>()
        if ("0" != groupId) {
            map["groupId"] = groupId
        }
        // Page size is fixed at 20. A network error passes null to showFormScenes.
        mModel.queryScenePage(type, 20, page, map, object:JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showFormScenes(null)
            }

            override fun onSuccess(obj: JSONObject) {
                val data = JsonUtils.fromJsonObjectType(obj, SceneFormPageResultToken().type) as ResultBean<Scene?, FormListPageBean?, Any?>?
                if (data == null) {
                    view.showFormScenes(null)
                    return
                }
                // Only code 200 with a non-null list goes to showFormScenePage. Other codes pass
                // the non-null bean to showFormScenes, so there a null argument means a failed
                // parse or a network error.
                if (data.code == 200 && data.list != null) {
                    view.showFormScenePage(data)
                } else {
                    view.showFormScenes(data)
                }
            }
        })
    }

    /**
     * 加载文件夹中的场景
     */
    fun loadFormSceneList(type: Int, page: Int, groupId: String) {
        val map = HashMap<String, String>()
        if ("0" != groupId) {
            map["groupId"] = groupId
        }
        // Same flow as loadFormScenes, except that it calls querySceneList and parses with
        // SceneFormListResultToken.
        mModel.querySceneList(type, 20, page, map, object:JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showFormScenes(null)
            }

            override fun onSuccess(obj: JSONObject) {
                val data = JsonUtils.fromJsonObjectType(obj, SceneFormListResultToken().type) as ResultBean<Scene?, FormListPageBean?, Any?>?
                if (data == null) {
                    view.showFormScenes(null)
                    return
                }
                if (data.code == 200 && data.list != null) {
                    view.showFormScenePage(data)
                } else {
                    view.showFormScenes(data)
                }
            }
        })
    }

    fun moveScene(scene: Scene, del: Boolean) {
        // Same outcomes as deleteScene, but it calls queryDrafts and passes the del flag to
        // onSceneStatusChanged.
        mModel.queryDrafts(scene.id, object :JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSceneGroupDeleted()
            }

            override fun onSuccess(obj: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType(obj, PlainResultTokenAlt().type) as ResultBean<Any?, Any?, Any?>?
                if (resultBean != null && resultBean.code == 200) {
                    view.onSceneStatusChanged(scene, del)
                    if (!TextUtils.isEmpty(resultBean.obj as CharSequence?)) {
                        ViewUtils.showToast(resultBean.obj.toString())
                    }
                } else if (resultBean != null && resultBean.code == 120313) {
                    val error = obj.optString("obj")
                    view.showError19(error)
                } else {
                    view.onSceneGroupDeleted()
                }
            }
        })
    }

    /**
     * 加载用户场景分组
     */
    fun loadUserSceneGroups(userId: String) {
        // Same handling as loadFavoriteGroups, but it calls queryTemplate with no page argument.
        mModel.queryTemplate(userId, object :JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSceneGroupUpdated(null)
            }

            override fun onSuccess(obj: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType(obj, SceneGroupPageResultToken().type) as ResultBean<SceneGroupBean?, Any?, Any?>?
                if (resultBean != null && resultBean.code == 200 && resultBean.list != null) {
                    view.onSceneGroupCreated(resultBean)
                } else {
                    view.onSceneGroupUpdated(resultBean)
                }
            }
        })
    }

    fun publishScene(scene: Scene) {
        // A network error and a reply with no numeric code both call onScenesDeleted, the same
        // view call as an unknown code.
        mModel.queryLatest(scene.id, object :JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onScenesDeleted()
            }

            override fun onSuccess(obj: JSONObject) {
                try {
                    val code = obj.getInt("code")
                    // Codes 200 and 403 have their own view calls. Any other code is reported
                    // as a failure.
                    if (code == 200) {
                        view.showEmptyScenes()
                    } else if (code == 403) {
                        view.onSceneDeleted()
                    } else {
                        view.onScenesDeleted()
                    }
                } catch (e: JSONException) {
                    // Logs with an empty tag before reporting the failure.
                    Logger.errorTagged("", e.toString())
                    view.onScenesDeleted()
                }
            }
        })
    }

    fun removeMedia(mediaIds: String) {
        // optInt gives 0 when "code" is missing, so that reply calls onLoadFailed. A 200 reply
        // passes the whole raw JSONObject to onJsonResult, with no typed parsing.
        mModel.queryScene(mediaIds, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onLoadFailed()
            }

            override fun onSuccess(obj: JSONObject) {
                if (obj.optInt("code") == 200) {
                    view.onJsonResult(obj)
                } else {
                    view.onLoadFailed()
                }
            }
        })
    }

    /**
     * H5场景分页
     */
    class H5ScenePageBean : PageInfoBean() {

        /**
         * pc场景总数
         */
        var pcSceneCount: Int = 0

        /**
         * app场景总数
         */
        var appSceneCount: Int = 0

        /**
         * 小程序场景总数
         */
        var appletSceneCount: Int = 0

        /**
         * 已收藏数量
         */
        var favoriteCount: Int = 0

        /**
         * 已购买数量
         */
        var orderCount: Int = 0

        /**
         * Adds only the three platform counts; favoriteCount and orderCount are left out. For
         * example pc 2, app 3 and applet 1 give 6.
         */
        val totalCount get() = appSceneCount + pcSceneCount + appletSceneCount
    }

    /**
     * 表单列表分页
     */
    class FormListPageBean : PageInfoBean() {

        /**
         * pc场景总数
         */
        var pcSceneCount: Int = 0

        /**
         * app场景总数
         */
        var appSceneCount: Int = 0

        /**
         * 小程序场景总数
         */
        var appletSceneCount: Int = 0

        /**
         * 所有数总数
         */
        val totalSceneCount get() = appSceneCount + pcSceneCount + appletSceneCount
    }

    /**
     * 视频分页
     */
    class MyVideoPageBean : PageInfoBean() {

        /**
         * pc视频总数
         */
        var pcVideoCount: Int = 0

        /**
         * app视频总数
         */
        var appVideoCount: Int = 0

        /**
         * 小程序视频总数
         */
        var appletVideoCount: Int = 0

        /**
         * 所有数总数
         */
        val totalVideoCount get() = pcVideoCount + appVideoCount + appletVideoCount
    }
}
