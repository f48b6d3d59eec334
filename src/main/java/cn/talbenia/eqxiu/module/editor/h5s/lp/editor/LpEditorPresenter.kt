/*
 * Drives the landing-page editor screen. Each public method asks LpEditorModel for one server call
 * and, in the JsonCallback it passes, reads the response's code, msg, obj, map or data fields and
 * reports the outcome to LpEditorView through mView. Creating a new page (createScene) and saving
 * edits (savePageList) use different model methods: the first sends a plain body with title,
 * description and cover in the query, the second sends the signed, encoded body. loadScene parses
 * on a ThreadPool worker and returns results through ViewUtils.post, checking mView for null
 * inside each posted block.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class LpEditorPresenter : BasePresenter<LpEditorView, LpEditorModel>() {

    override fun createModel(): LpEditorModel? {
        return LpEditorModel()
    }

    /**
     * A null page-list string becomes an empty string, so the save request is still sent. A body
     * code of 200 makes the view refresh its pages. Any other code passes the server's msg to
     * saveLpScenePagesFail, and a transport error passes null instead.
     */
    fun savePageList(id: Long, pageListBean: PageListBean) {
        val s = pageListBean.getAllPageListJSONArrayString(id) ?: ""
        model.saveSignedPageList(id, s, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.saveLpScenePagesFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    mView.refreshPages()
                } else {
                    mView.saveLpScenePagesFail(msg)
                }
            }
        })
    }

    fun createScene(titleStr: String, desc: String, coverImgPath: String, pageListBean: PageListBean) {
        val pageListStr = pageListBean.allPageListJSONArray.toString()
        val map = HashMap<String, String>()
        map["bizType"] = "302"
        map["title"] = titleStr
        map["description"] = desc
        map["cover"] = coverImgPath
        model.savePageList(map, pageListStr, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onLoadFailed()
            }

            // If fromJsonType returns null for obj, the result is onLoadFailed, the same as a
            // transport error. When map is missing, showContent is null and an empty string is
            // sent; a key missing from map already yields an empty string from optString.
            override fun onSuccess(body: JSONObject) {
                val scene = JsonUtils.fromJsonType<Scene>(body.optString("obj"), object : TypeToken<Scene>() {

                }.type)
                val mapJson = body.optJSONObject("map")
                if (scene != null) {
                    val showContent = mapJson?.optString("showContent")
                    if (showContent != null) {
                        mView.onSceneSaved(scene, showContent)
                    } else {
                        mView.onSceneSaved(scene, "")
                    }
                } else {
                    mView.onLoadFailed()
                }
            }
        })
    }

    /**
     * Only id and title are always put in the map. Each nullable field is added only when it is
     * set, so a null field is left out of the request instead of being sent empty. The response is
     * only logged, and no view method is called on success or failure.
     */
    fun updateScene(scene: Scene) {
        val map = HashMap<String, String>()
        map["id"] = scene.id
        map["title"] = scene.title
        scene.cover?.let {
            map["cover"] = it
        }
        scene.description?.let {
            map["description"] = it
        }
        scene.bgAudio?.let {
            map["bgAudio"] = it
        }
        scene.bgColor?.let {
            map["bgColor"] = it
        }
        scene.sceneMaterial?.let {
            map["sceneMaterial"] = it
        }
        model.updateSceneFields(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                Logger.debug(body.toString())
            }
        })
    }

    /**
     * praise and openMsg are both sent as true, and neither outcome reaches the view.
     */
    fun agreeComment(id: String) {
        model.setAgreeComment(id, true, true, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)

            }

            override fun onSuccess(body: JSONObject) {

            }
        })
    }

    fun checkCopyright(id: String) {
        model.examineWorks(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.examineWorkFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val optInt = body.optInt("code")
                val msg = body.optString("msg")
                val objJson = body.optJSONObject("obj")
                val checkResult = objJson?.optString("checkResult")
                var copyright: Copyright? = null

                val mapJson = body.optJSONObject("map")
                val fromJsonType = JsonUtils.fromJsonType<Copyright>(mapJson?.optString("offlineProducts"), object : TypeToken<Copyright>() {

                }.type)
                if (fromJsonType != null) {
                    copyright = fromJsonType
                }
                when (optInt) {
                    200 -> mView.showCopyright(copyright)
                    // Check failed: show the check result
                    120313 -> mView.showToast(checkResult)
                    else -> mView.examineWorkFail(msg)
                }
            }
        })
    }

    fun loadPageDetail(id: String) {
        model.queryScene(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                val mapJson = body.optJSONObject("map")
                // Only map.element is turned into a page. Without it, or on a transport error, the
                // view just hides its loading state.
                val elementJson = mapJson?.optJSONObject("element")
                var copyright: Copyright? = null

                val fromJsonType = JsonUtils.fromJsonType<Copyright>(mapJson?.optString("offlineProducts"), object : TypeToken<Copyright>() {

                }.type)
                if (fromJsonType != null) {
                    copyright = fromJsonType
                }
                if (elementJson != null) {
                    val pageBean = PageBean()
                    pageBean.parsePage(elementJson)
                    mView.showPageCopyright(pageBean, copyright)
                } else {
                    mView.hideLoading()
                }
            }
        })
    }

    fun loadScene(id: Long) {
        // The numeric id is sent as a string with type "lp". This onError skips super.onError and
        // only hides progress.
        model.getWorksDetail(id.toString(), "lp", object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                mView.hideProgress()
            }

            override fun onSuccess(body: JSONObject) {
                // Parse off the main thread, then post the result back to the view
                ThreadPool.executor().execute {
                    try {
                        // A null Scene and any exception thrown while parsing both end in
                        // hideProgress, so progress is cleared on every path except success, which
                        // hands the Scene to onSceneLoaded.
                        val data = body.optString("data")
                        val scene = JsonUtils.fromJson(data, Scene::class.java)
                        if (scene != null) {
                            ViewUtils.post {
                                if (mView == null) {
                                    return@post
                                }
                                mView.onSceneLoaded(scene)
                            }
                        } else {
                            ViewUtils.post {
                                if (mView == null) {
                                    return@post
                                }
                                mView.hideProgress()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ViewUtils.post {
                            if (mView == null) {
                                return@post
                            }
                            mView.hideProgress()
                        }
                    }
                }
            }
        })
    }
}
