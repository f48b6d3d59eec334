/*
 * Connects FormEditorView to FormEditorModel: each public method calls one model method with an
 * anonymous JsonCallback bound to this presenter, reads the JSON reply and picks exactly one view
 * method per outcome. Replies are read with org.json opt* getters, so a missing field gives 0, ""
 * or null instead of throwing, and the server's "code" chooses the branch. Only loadScene parses
 * off the main thread, on ThreadPool's executor, and posts its result back through
 * ViewUtils.runOnMainThread after checking that the view still exists. The presenter keeps no
 * fields of its own and uses only the view and model supplied by BasePresenter.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

class FormEditorPresenter : BasePresenter<FormEditorView, FormEditorModel>() {
    /**
     * Every method below reaches the FormEditorModel returned here as model.
     */
    override fun createModel(): FormEditorModel {
        return FormEditorModel()
    }

    fun loadScene(id: Long) {
        val bizType = "form"
        // The scene is fetched with bizType "form", and the reply's data string is parsed into a
        // Scene.
        model.getWorksDetail(id.toString(), bizType, object : JsonCallback(this) {
            override fun onSuccess(jo: JSONObject) {
                val presenter = this@FormEditorPresenter
                // Parsing runs on a pool thread, so each view call is posted back to the main
                // thread and first checks that the view still exists.
                ThreadPool.getExecutor().execute {
                    try {
                        val scene: Scene? = JsonUtils.fromJson(
                            jo.optString("data"),
                            Scene::class.java
                        )
                        if (scene != null) {
                            ViewUtils.runOnMainThread {
                                if (presenter.view == null) {
                                    return@runOnMainThread
                                }
                                presenter.view!!.onSceneLoaded(scene)
                            }
                        } else {
                            ViewUtils.runOnMainThread {
                                if (presenter.view == null) {
                                    return@runOnMainThread
                                }
                                presenter.view!!.dismissDialog()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ViewUtils.runOnMainThread {
                            if (presenter.view == null) {
                                return@runOnMainThread
                            }
                            presenter.view!!.dismissDialog()
                        }
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view.dismissDialog()
            }
        })
    }

    fun examineWork(id: String) {
        model.examineWork(id, object : JsonCallback(this) {
            override fun onSuccess(jo: JSONObject) {
                val code = jo.optInt("code")
                val msg = jo.optString("msg")
                val obj = jo.optJSONObject("obj")
                // checkResult stays null when obj is absent, and showIllegalWordsError then
                // receives null.
                var checkResult: String? = null
                if (obj != null) {
                    checkResult = obj.optString("checkResult")
                }

                val map = jo.optJSONObject("map")
                var type = object : TypeToken<Copyright?>() {

                }.type
                val copyRight: Copyright? = JsonUtils.fromJsonType(
                    map?.optString("offlineProducts"),
                    type
                ) as Copyright?
                when (code) {
                    120313 -> view.showIllegalWordsError(checkResult)
                    200 -> view.showCopyright(copyRight)
                    else -> view.examineWorkFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // A transport failure goes to examineWorkFail with no message.
                view.examineWorkFail(null)
            }
        })
    }

    fun loadPages(id: Long) {
        model.getTemplateDetail(id, object : JsonCallback(this) {
            override fun onSuccess(jsonObj: JSONObject) {
                val obj = jsonObj.optJSONObject("obj")
                var elementsArray: JSONArray? = null
                if (obj != null) {
                    // The page element comes from obj.elements[0]. When that is missing, it falls
                    // back to obj.element, and when both are missing it calls onSaveCancel.
                    elementsArray = obj.optJSONArray("elements")
                }

                var elementObj: JSONObject? = null
                // Example: {"obj":{"elements":[]}} skips the empty array and falls back to
                // obj.element; if that key is absent too, onSaveCancel runs.
                if (elementsArray != null && elementsArray.length() > 0) {
                    elementObj = elementsArray.optJSONObject(0)
                }

                if (elementObj == null) {
                    elementObj = jsonObj.optJSONObject("obj")?.optJSONObject("element")
                }

                if (elementObj != null) {
                    val pageBean = PageBean()
                    pageBean.parsePage(elementObj)
                    view.parsePages(pageBean)
                } else {
                    view.onSaveCancel()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSaveCancel()
            }
        })
    }

    fun loadElement(id: String) {
        model.getLpElement(id, object : JsonCallback(this) {
            override fun onSuccess(jo: JSONObject) {
                val map = jo.optJSONObject("map")
                val element = map?.optJSONObject("element")
                val config = map?.optString("config")
                var formConfig: FormConfig? = JsonUtils.fromJsonType(
                    config,
                    object : TypeToken<FormConfig?>() {

                    }.type
                ) as FormConfig?
                if (formConfig == null) {
                    formConfig = FormConfig()
                }
                val copyRight: Copyright? = JsonUtils.fromJsonType(
                    map?.optString("offlineProducts"),
                    object : TypeToken<Copyright?>() {

                    }.type
                ) as Copyright?
                if (element != null) {
                    val pageBean = PageBean()
                    pageBean.parsePage(element)
                    view.showPageData(pageBean, formConfig, copyRight)
                } else {
                    view.onPageLoadComplete()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onPageLoadComplete()
            }
        })
    }

    fun saveFormPages(id: String, pageListBean: PageListBean) {
        // A non-numeric id builds the page list with scene id 0, and a null page list is sent as
        // an empty string.
        val sceneId = id.toLongOrNull() ?: 0L
        val pageList = pageListBean.getAllPageListJSONArrayString(sceneId) ?: ""
        model.saveFormPageWithSignature(id, pageList, object : JsonCallback(this) {
            override fun onSuccess(jo: JSONObject) {
                val msg = jo.optString("msg")
                val code = jo.optInt("code")
                // Only code 200 clears the form; any other code, including a missing one (0),
                // reports the server's msg.
                if (code == 200) {
                    view.clearForm()
                } else {
                    view.saveFormScenePagesFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.saveFormScenePagesFail(null)
            }
        })
    }

    fun saveFormConfig(scene: Scene?, formConfig: FormConfig, isLoading: Boolean) {
        val query = HashMap<String, String>()
        // A null scene still sends the request, with empty id and title.
        query["id"] = scene?.id ?: ""
        query["title"] = scene?.title ?: ""
        query["config"] = JsonUtils.toJson(formConfig)
        model.saveLpSettings(query, object : JsonCallback(this) {
            override fun onSuccess(jo: JSONObject) {
                val code = jo.optInt("code")

                // Here code 120313 passes obj as a plain string, whereas examineWork reads
                // obj.checkResult. Code 200 forwards the caller's isLoading flag, and every other
                // code refreshes the view, as a transport error does.
                when (code) {
                    120313 -> {
                        val obj = jo.optString("obj")
                        view.showIllegalWordsError(obj)
                    }
                    200 -> view.setLoading(isLoading)
                    else -> view.refreshView()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.refreshView()
            }
        })
    }

    fun createFormScene(titleStr: String, desc: String, coverImgPath: String, bizType: Int, pageListBean: PageListBean) {
        // The whole page list is serialized without a scene id, unlike saveFormPages, and goes as
        // the request body while the metadata goes in the query.
        val pageList = pageListBean.getAllPageListJSONArray().toString()
        val query = HashMap<String, String>()
        query["bizType"] = bizType.toString()
        query["title"] = titleStr
        query["description"] = desc
        query["cover"] = coverImgPath
        model.createPage(query, pageList, object : JsonCallback(this) {
            override fun onSuccess(jsonObject: JSONObject) {
                // SceneTypeToken supplies the Scene type that Gson needs to parse obj.
                val scene: Scene? = JsonUtils.fromJsonType(
                    jsonObject.optString("obj"),
                    SceneTypeToken().type
                ) as Scene?
                val map = jsonObject.optJSONObject("map")

                // A parsed scene goes to showScene with map's showContent text; without a scene,
                // onSceneSaved runs, which is also how a transport error ends.
                if (scene != null) {
                    if (map?.optString("showContent") != null) {
                        val showContent = map.optString("showContent")
                        view.showScene(scene, showContent)
                    } else {
                        view.showScene(scene, "")
                    }
                } else {
                    view.onSceneSaved()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSceneSaved()
            }
        })
    }

    fun saveSceneSettings(scene: Scene) {
        val query = HashMap<String, String>()
        // id and title are always sent, as empty strings when null, while bgAudio and
        // sceneMaterial are added only when set, so unset values are left out instead of sent
        // empty.
        query["id"] = scene.id ?: ""
        query["title"] = scene.title ?: ""
        val bgAudio = scene.bgAudio
        if (bgAudio != null) {
            query["bgAudio"] = bgAudio
        }

        val sceneMaterial = scene.sceneMaterial
        if (sceneMaterial != null) {
            query["sceneMaterial"] = sceneMaterial
        }

        // Only onSuccess is overridden here, and it ignores the reply.
        model.saveLpSettings(query, object : JsonCallback(this) {
            override fun onSuccess(jo: JSONObject) {
                // no-op
            }
        })
    }
}
