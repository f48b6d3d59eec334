/*
 * Runs the LP preview screen: each public method starts one LpPreviewModel request and turns the
 * JSON reply into calls on LpPreviewView. The save and publish replies are switched on their
 * "code" field, with 200 as success and any other value reported through a fail or toast method. A
 * transport error runs super.onError, except in loadSceneById, and then reports a null message.
 * loadSceneById parses off the main thread and posts the result back to the UI thread. The
 * isSth1On/isSth2On flags given to the save methods are passed unchanged to the view on success.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.preview

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import util.StringUtils
import app.util.ThreadPool
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean

import org.json.JSONObject

import retrofit2.Response

class LpPreviewPresenter : BasePresenter<LpPreviewView, LpPreviewModel>() {
    /**
     * 根据页面id获取页面
     */
    fun loadPage(pageId: Int) {
        // An error reply and a reply without an "obj" object both end in onPreviewReady; only a
        // present obj is parsed into a PageBean and handed to showPage.
        model.loadLpTemplate(pageId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onPreviewReady()
            }

            override fun onSuccess(response: JSONObject) {
                val pageJsonObj = response!!.optJSONObject("obj")
                if (pageJsonObj != null) {
                    val page = PageBean()
                    page.parsePage(pageJsonObj)
                    mView.showPage(page)
                } else {
                    mView.onPreviewReady()
                }
            }
        })
    }

    /**
     * 加载样式
     */
    fun loadSamples(channelCategoryId: Int) {
        model.loadStyleList(1, channelCategoryId, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                // The "list" field arrives as a JSON string and is deserialized with
                // SampleListType to keep the generic element type; a null result, like a failed
                // request, only hides the loading state.
                val list = JsonUtils.fromJsonType<ArrayList<SampleBean>>(response!!.optString("list"), SampleListType().type)
                if (list != null) {
                    mView.showSamples(list as ArrayList<SampleBean>)
                } else {
                    mView.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideLoading()
            }
        })
    }

    fun loadSceneById(sceneId: Long) {
        model.loadWorksDetail(sceneId.toString(), "lp", object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                // 在后台线程解析作品，再回到主线程更新界面
                ThreadPool.getExecutor().execute {
                    try {
                        // A null scene and any exception thrown while parsing both fall back to
                        // showProgress, the same call the network error path makes.
                        val scene = JsonUtils.fromJson(response!!.optString("data"), Scene::class.java)
                        if (scene != null) {
                            ViewUtils.runOnUiThread {
                                if (mView == null) {
                                    return@runOnUiThread
                                }
                                mView.onSceneLoaded(scene)
                            }
                        } else {
                            ViewUtils.runOnUiThread {
                                if (mView == null) {
                                    return@runOnUiThread
                                }
                                mView.showProgress()
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ViewUtils.runOnUiThread {
                            if (mView == null) {
                                return@runOnUiThread
                            }
                            mView.showProgress()
                        }
                    }

                }
            }

            override fun onError(response: Response<JSONObject>) {
                mView.showProgress()
            }
        })
    }

    /**
     * 保存h5s场景
     * @param scene 作品信息
     */
    fun saveScene(scene: Scene, isSth1On: Boolean, isSth2On: Boolean) {
        // id and title are always put; cover, description, bgAudio and bgColor are added only when
        // non-null, so absent fields are left out of the request instead of being sent empty.
        val params = HashMap<String, String>()
        params.put("id", scene.getId())
        params.put("title", scene.getTitle())
        if (scene.getCover() != null) {
            params.put("cover", scene.getCover())
        }
        if (scene.getDescription() != null) {
            params.put("description", scene.getDescription())
        }
        if (scene.getBgAudio() != null) {
            params.put("bgAudio", scene.getBgAudio())
        }
        if (scene.getBgColor() != null) {
            params.put("bgColor", scene.getBgColor())
        }
        model.updateWorks(params, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                val code = response!!.optInt("code")
                val obj = response.optString("obj")
                // 200 passes the caller's two flags to setSaveEnabled; 120313 shows obj as a toast
                // without calling a fail method; any other code, such as 500, sends obj to
                // saveLpSettingFail.
                when (code) {
                    200 -> {
                        mView.setSaveEnabled(isSth1On, isSth2On)
                    }
                    120313 -> mView.showToast(obj)
                    else -> {
                        mView.saveLpSettingFail(obj)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.saveLpSettingFail(null)
            }
        })
    }

    /**
     * 保存页面
     */
    fun savePages(id: String, pageListBean: PageListBean, isSth1On: Boolean, isSth2On: Boolean = false) {
        // id must parse as a Long, or parseLong throws before any request is sent; a null
        // page-list string is replaced by "" so the model always receives text to compress.
        var pageListJsonStr = pageListBean.getAllPageListJSONArrayString(java.lang.Long.parseLong(id))
        if (null == pageListJsonStr) {
            pageListJsonStr = ""
        }
        model.savePageList(id, pageListJsonStr, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                val msg = response!!.optString("msg")
                val code = response!!.optInt("code")
                // Unlike saveScene, this reply reads "msg" rather than "obj" for the failure text,
                // and it has no separate 120313 case.
                if (code == 200) {
                    mView.setButtonsEnabled(isSth1On, isSth2On)
                } else {
                    mView.saveLpScenePagesFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.saveLpScenePagesFail(null)
            }
        })
    }

    /**
     * Each presenter builds its own LpPreviewModel, and with it its own pair of service instances.
     */
    override fun createModel(): LpPreviewModel {
        return LpPreviewModel()
    }

    fun publishWorkStatus(id: String) {
        model.publishWork(id, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                val code = response!!.optInt("code")
                val obj = response.optString("obj")
                // Uses the same code mapping as saveScene, but on 200 it shows obj through
                // showWarning instead of re-enabling buttons.
                when (code) {
                    200 -> mView.showWarning(obj)
                    120313 -> mView.showToast(obj)
                    else -> {
                        mView.publishFail(obj)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.publishFail(null)
            }
        })
    }

    /**
     * 获取临时访问链接
     */
    fun loadPublishLink(id: String, type: String) {
        model.loadWorksPreview(id, type, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.getTmpLinkFail(null)
            }

            override fun onSuccess(response: JSONObject) {
                val code = response!!.optInt("code")
                val url = response.optString("obj")
                // A 200 reply with an empty obj still counts as a failure and reports the reply's
                // "msg" to getTmpLinkFail.
                if (code == 200 && !StringUtils.isEmpty(url)) {
                    mView.getTmpLinkSuccess(url)
                } else {
                    val msg = response.optString("msg")
                    mView.getTmpLinkFail(msg)
                }
            }
        })
    }
}
