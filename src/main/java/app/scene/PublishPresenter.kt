/*
 * Saves, loads, previews and publishes a scene through WorksRepository and reports each result to
 * a PublishView. Every request reads the reply's "code", and 200 is the success path. In saveScene
 * and publishScene, code 120313 is routed to getTmpLinkFail with "obj", apart from other failures.
 * Only loadScene moves Gson parsing onto a ThreadPool executor and posts the view call back with
 * runOnUiThread. In most methods a transport error calls super.onError and then either reports a
 * failure or calls dismissLoading3.
 */
package app.scene

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.ViewUtils as AppContextUtils
import app.util.JsonUtils
import util.StringUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import org.json.JSONObject
import retrofit2.Response

class PublishPresenter : BasePresenter<PublishView, WorksRepository>() {
    override fun createModel(): WorksRepository {
        return WorksRepository()
    }

    fun saveScene(scene: Scene, isShowLoading: Boolean) {
        // id and title are always sent, while cover, description, bgAudio and bgColor are added
        // only when non-null, so a null field is left out rather than sent empty. For example, a
        // scene with a cover and no description sends id, title and cover only.
        val params = HashMap<String, String>().apply {
            this["id"] = scene.id
            this["title"] = scene.title
            scene.cover?.let {
                this["cover"] = it
            }
            scene.description?.let {
                this["description"] = it
            }
            scene.bgAudio?.let {
                this["bgAudio"] = it
            }
            scene.bgColor?.let {
                this["bgColor"] = it
            }
        }
        model.updateScene(params, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val code = json.optInt("code")
                val obj = json.optString("obj")
                when (code) {
                    200 -> {
                        // isShowLoading is not part of the request; it only reaches the view here,
                        // on success.
                        mView.setProgressVisible(isShowLoading)
                    }
                    // This code gets its own view method with "obj"; every other non-200 code
                    // falls to onLoadFail.
                    120313 -> {
                        mView.getTmpLinkFail(obj)
                    }
                    else -> {
                        mView.onLoadFail(obj)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onLoadFail(null)
            }
        })
    }

    fun publishPages(id: String, pageListBean: PageListBean, isShowLoading: Boolean) {
        // toLong throws NumberFormatException for a non-numeric id before any request is made. A
        // null page-list JSON becomes an empty string and is still sent.
        val pageListJson = pageListBean.getAllPageListJSONArrayString(id.toLong()) ?: ""
        model.savePageList(id, pageListJson, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val msg = json.optString("msg")
                if (json.optInt("code") == 200) {
                    // isShowLoading is forwarded only on success; a failure reports the reply's
                    // "msg", which is read before the code check.
                    mView.setPublishEnabled(isShowLoading)
                } else {
                    mView.onSaveFormScenePagesFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // A transport error only calls dismissLoading3; the view is not given a failure
                // message.
                mView.dismissLoading3()
            }
        })
    }

    fun loadScene(id: Long) {
        // The type argument is fixed to "form", and the scene is later read from the reply's
        // "data" field.
        model.loadWorksDetail(id.toString(), "form", object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                // Parse off the main thread, then report back on the UI thread
                ThreadPool.getExecutor().execute {
                    try {
                        // A null scene and any parse exception both end in onLoadFail. mView
                        // is read with ?. because it is read later, on the UI thread.
                        val scene = JsonUtils.fromJson(json.optString("data"), Scene::class.java)
                        if (scene != null) {
                            AppContextUtils.runOnUiThread { mView?.onSceneLoaded(scene) }
                        } else {
                            AppContextUtils.runOnUiThread { mView?.onLoadFail(null) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppContextUtils.runOnUiThread { mView?.onLoadFail(null) }
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // Unlike the other methods in this class, this skips super.onError and goes
                // straight to onLoadFail.
                mView.onLoadFail(null)
            }
        })
    }

    fun loadPreviewLink(id: String, type: String) {
        model.loadWorkInfo(id, type, object : LoadingJsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val code = json.optInt("code")
                val link = json.optString("obj")
                // Success needs both code 200 and a non-empty "obj"; a 200 reply with an empty
                // link takes the "msg" branch.
                if (code == 200 && !StringUtils.isEmpty(link))
                    mView.onSaveFail(link)
                else {
                    val msg = json.optString("msg")
                    mView.onTmpLinkFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.dismissLoading3()
            }
        })
    }

    fun publishScene(id: String) {
        model.publishWorks(id, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val code = json.optInt("code")
                val obj = json.optString("obj")
                // Codes are routed as in saveScene: 120313 goes to getTmpLinkFail, and other
                // non-200 codes go to onPublishFail with "obj".
                when (code) {
                    200 -> {
                        mView.onShowError(obj)
                    }
                    120313 -> {
                        mView.getTmpLinkFail(obj)
                    }
                    else -> {
                        mView.onPublishFail(obj)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.dismissLoading3()
            }
        })
    }
}
