/*
 * Sends scene setting changes through SceneRequester and maps each reply to SceneSettingView
 * calls, one request per public method, with the outcome decided in a JsonCallback constructed
 * with this presenter. A reply code of 120313 is handled the same way wherever it is checked: the
 * text in "obj" goes to showMessage instead of a failure callback. Most methods read the code
 * straight from the body, while createScene and uploadScene first parse the whole body into a
 * ResultBean.
 */
package app.scene2

import app.net.JsonCallback
import app.util.JsonConverter
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import org.json.JSONObject
import retrofit2.Response

class SceneSettingPresenter : BasePresenter<SceneSettingView, SceneRequester>() {

    override fun createModel(): SceneRequester = SceneRequester()

    /**
     * 保存场景属性更改
     */
    fun updateScene(scene: Scene) {
        // id and title are always sent; cover, description, bgAudio and bgColor are added only
        // when not null, so a scene with all four null sends two entries.
        val params = HashMap<String, String>()
        params["id"] = scene.id
        params["title"] = scene.title
        if (scene.cover != null) {
            params["cover"] = scene.cover
        }
        if (scene.description != null) {
            params["description"] = scene.description
        }
        if (scene.bgAudio != null) {
            params["bgAudio"] = scene.bgAudio
        }
        if (scene.bgColor != null) {
            params["bgColor"] = scene.bgColor
        }
        // A transport error reports saveSettingFailure with null, while a failed reply passes the
        // server's msg.
        model.queryScenes(params, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.saveSettingFailure(null)
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("msg")
                when (code) {
                    200 -> {
                        // On 200 the "obj" field is read as a JSON string and parsed into Scene;
                        // if parsing gives null it counts as failure and reports msg.
                        val sceneFromServer = JsonUtils.fromJson(body.optString("obj"), Scene::class.java)
                        if (sceneFromServer != null) {
                            mView.showScene(sceneFromServer)
                        } else {
                            mView.saveSettingFailure(msg)
                        }
                    }
                    120313 -> {
                        val m = body.optString("obj")
                        mView.showMessage(m)
                    }
                    else -> mView.saveSettingFailure(msg)
                }
            }
        })
    }

    // 保存设置并更新素材
    fun updateSceneMaterial(scene: Scene) {
        // Builds the same map as updateScene plus sceneMaterial when it is not null, and sends it
        // through queryScenesByMap; reply handling matches updateScene.
        val params = HashMap<String, String>()
        params["id"] = scene.id
        params["title"] = scene.title
        if (scene.cover != null) {
            params["cover"] = scene.cover
        }
        if (scene.description != null) {
            params["description"] = scene.description
        }
        if (scene.bgAudio != null) {
            params["bgAudio"] = scene.bgAudio
        }
        if (scene.bgColor != null) {
            params["bgColor"] = scene.bgColor
        }
        if (scene.sceneMaterial != null) {
            params["sceneMaterial"] = scene.sceneMaterial
        }
        model.queryScenesByMap(params, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.saveSettingFailure(null)
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("msg")
                when (code) {
                    200 -> {
                        val sceneFromServer = JsonUtils.fromJson(body.optString("obj"), Scene::class.java)
                        if (sceneFromServer != null) {
                            mView.showScene(sceneFromServer)
                        } else {
                            mView.saveSettingFailure(msg)
                        }
                    }
                    120313 -> {
                        val m = body.optString("obj")
                        mView.showMessage(m)
                    }
                    else -> mView.saveSettingFailure(msg)
                }
            }
        })
    }

    /**
     * Sends id, title and description through updateSceneMeta; the outcome is chosen from the
     * parsed ResultBean's code rather than the raw body.
     */
    fun createScene(
            id: Long,
            title: String,
            description: String
    ) {
        model.updateSceneMeta(id, title, description, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.saveQuadeVikSettingFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                Logger.info(body.toString())
                val converter = JsonConverter.instance
                // The whole body is parsed as a ResultBean. If it cannot be parsed, null is passed
                // on to saveQuadeVikSettingFail.
                val data: ResultBean<*, *, *>? =
                        JsonUtils.fromJsonObjectType(body, ScenePublishTypeToken().type)
                if (data != null && data.code == 200) {
                    mView.showSettingSuccess(data)
                } else if (data != null && data.code == 120313) {
                    val m = body.optString("obj")
                    mView.showMessage(m)
                } else {
                    mView.saveQuadeVikSettingFail(data)
                }
            }
        })
    }

    /**
     * 保存设置
     */
    fun publishScene(scene: Scene) {
        // Sends the whole Scene through updateScene; a transport error reports saveSettingFailure
        // with null, and codes not matched below report the server's msg.
        model.updateScene(scene, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.saveSettingFailure(null)
            }

            override fun onSuccess(body: JSONObject) {
                val cod = body.optInt("code")
                val m = body.optString("msg")
                when (cod) {
                    200 -> mView.hideLoading()
                    403 -> mView.showSaveSuccess()
                    120313 -> {
                        val msg = body.optString("obj")
                        mView.showMessage(msg)
                    }
                    else -> mView.saveSettingFailure(m)
                }
            }
        })
    }

    /**
     * Sends the given JSON through saveJson and parses the reply as ResultBean via
     * SceneResultTypeToken; doVideoSettingFail receives null on a transport error or unparsable
     * reply, and otherwise the parsed bean whose code was neither 200 nor 120313.
     */
    fun uploadScene(body: JSONObject) {
        model.saveJson(body, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.doVideoSettingFail(null)
            }

            // Inside the callback, body is the reply, shadowing the method's request parameter.
            override fun onSuccess(body: JSONObject) {
                val converter = JsonConverter.instance
                val data: ResultBean<*, *, *>? =
                        JsonUtils.fromJsonObjectType(body, SceneResultTypeToken().type)
                if (data != null && data.code == 200) {
                    mView.onSettingSuccess(data)
                } else if (data != null && data.code == 120313) {
                    val m = body.optString("obj")
                    mView.showMessage(m)
                } else {
                    mView.doVideoSettingFail(data)
                }
            }
        })
    }

    /**
     * 删除h5
     */
    fun deleteScene(id: Long) {
        // The id is sent as a string through loadScene; a 200 reply reports deleteSceneSuccess,
        // while a transport error and any code other than 200 or 120313 both show the empty state.
        model.loadScene(id.toString(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showEmpty()
            }

            override fun onSuccess(body: JSONObject) {
                val resultCode = body.optInt("code")
                when (resultCode) {
                    200 -> mView.deleteSceneSuccess()
                    120313 -> {
                        val m = body.optString("obj")
                        mView.showMessage(m)
                    }
                    else -> mView.showEmpty()
                }
            }
        })
    }

    /**
     * 恢复删除h5
     */
    fun recoverScene(id: Long) {
        // Sends the id as a string through loadSceneAlt; a transport error and any code other than
        // 200 or 120313 both call showSaveFailure.
        model.loadSceneAlt(id.toString(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showSaveFailure()
            }

            override fun onSuccess(body: JSONObject) {
                val resultCode = body.optInt("code")
                when (resultCode) {
                    200 -> mView.showNoNetwork()
                    120313 -> {
                        val m = body.optString("obj")
                        mView.showMessage(m)
                    }
                    else -> mView.showSaveFailure()
                }
            }
        })
    }
}
