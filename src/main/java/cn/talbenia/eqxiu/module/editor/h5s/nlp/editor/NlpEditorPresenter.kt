/*
 * Connects the NLP editor view to LpEditorModel: each request method sends one model call and,
 * through a JsonCallback bound to this presenter, turns the JSON reply into view calls. Replies
 * are read with opt* accessors, so missing fields become 0, empty strings or null instead of
 * throwing. Several methods branch on the reply's "code" field and treat 200 as success. loadScene
 * alone parses on a worker thread and posts its results back with ViewUtils.runOnMain.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.editor.LpEditorModel

import app.net.JsonCallback
import app.net.LoadingJsonCallback

import app.util.JsonUtils
import app.util.Logger
import app.util.ThreadPool
import app.util.ViewUtils

import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Response

/**
 * LP编辑页面的业务逻辑处理
 */
class NlpEditorPresenter : BasePresenter<NlpEditorView, LpEditorModel>() {

    /**
     * Builds a fresh LpEditorModel; every request below goes through model.
     */
    override fun createModel(): LpEditorModel {
        return LpEditorModel()
    }

    /**
     * 同步所有页面内容
     */
    fun syncAllPages(id: Long, pageListBean: PageListBean, enablePrev: Boolean, enableNext: Boolean) {
        // A null serialization becomes an empty string, so the save is still sent with an empty
        // data string.
        var data = pageListBean.getAllPageListJSONArrayString(id) ?: ""
        model.saveSignedPageList(id, data, object : JsonCallback(this) {
            // A transport failure reports a null message, while a server rejection passes the
            // server's msg.
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.saveLpScenePagesFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                // Only code 200 counts as saved; the buttons are then updated with enableNext
                // passed before enablePrev.
                if (body.optInt("code") == 200) {
                    mView.setButtonsEnabled(enableNext, enablePrev)
                } else {
                    mView.saveLpScenePagesFail(msg)
                }
            }
        })
    }

    fun updateScene(scene: Scene) {
        // Only id and title are always sent; each optional field joins the map only when non-null,
        // so absent values are left out of the request.
        var map = HashMap<String, String>()
        map.put("id", scene.id)
        map.put("title", scene.title)
        scene.cover?.let {
            map.put("cover", it)
        }
        scene.description?.let {
            map.put("description", it)
        }
        scene.bgAudio?.let {
            map.put("bgAudio", it)
        }
        scene.bgColor?.let {
            map.put("bgColor", it)
        }
        scene.sceneMaterial?.let {
            map.put("sceneMaterial", it)
        }
        // property is turned into its toString text because the map holds only strings.
        scene.property?.let {
            map.put("property", it.toString())
        }
        // The reply is only logged; failures get the default JsonCallback handling because onError
        // is not overridden here.
        model.updateSceneFields(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                Logger.debug(body.toString())
            }
        })

    }


    fun checkCopyright(id: String, forceShow: Boolean) {
        model.examineWorks(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // Transport errors call examineWorkFail with null, unlike server rejections, which
                // pass the server's msg.
                mView.examineWorkFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("msg")
                val obj = body.optJSONObject("obj")
                val checkResult = obj?.optString("checkResult")
                val copyright = JsonUtils.fromJsonType<Copyright>(body.optJSONObject("map")?.optString("offlineProducts"), object : TypeToken<Copyright>() {}.type)
                //根据状态码提示不同的弹框提示
                when (code) {
                    // Example: code 120313 shows obj.checkResult as a toast, and any code other
                    // than 200 or 120313 hands msg to examineWorkFail.
                    200 -> mView.showCopyright(copyright, forceShow)
                    120313 -> mView.showToast(checkResult)
                    else -> mView.examineWorkFail(msg)
                }
            }
        })
    }

    /**
     * 保存(删除)一个页面
     */
    fun deleteScene(id: String) {
        model.setAgreeComment(id, true, true, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }

            override fun onSuccess(body: JSONObject) {
                // Success only asks the view to refresh its pages; errors get just the base
                // handling.
                mView.refreshPages()
            }
        })
    }

    /**
     * 获取字体列表
     */
    fun loadFontList(id: String?) {
        model.getSimilarFontList(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideProgress()
            }

            override fun onSuccess(body: JSONObject) {
                // Replies with any other code end here without a view call.
                if (body.optInt("code") == 200) {
                    val fonts = JsonUtils.fromJsonType<ArrayList<FontReplaceDomain>>(body.optString("list"), object : TypeToken<ArrayList<FontReplaceDomain>>() {}.type)
                    // A null or empty list only hides the progress indicator, so showFonts never
                    // receives an empty list.
                    if (fonts.isNullOrEmpty()) {
                        mView.hideProgress()
                    } else {
                        mView.showFonts(fonts)
                    }
                }
            }
        })
    }

    fun loadScene(pageId: Long) {
        model.getWorksDetail(pageId.toString(), "lp", object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                mView.showProgress()
            }

            override fun onSuccess(body: JSONObject) {
                // Scene parsing runs on a worker thread; each view call is posted back to the main
                // thread, and the safe call skips it when mView is null by then.
                ThreadPool.executor().execute {
                    try {
                        val pageInfo = body.optString("data")
                        val property = JsonUtils.fromJson(pageInfo, Scene::class.java)
                        // A null parse result and a thrown exception both end in showProgress.
                        if (property != null) {
                            ViewUtils.runOnMain { mView?.onSceneLoaded(property) }
                        } else {
                            ViewUtils.runOnMain { mView?.showProgress() }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ViewUtils.runOnMain { mView?.showProgress() }
                    }
                }
            }
        })
    }

    /**
     * 加载页面详情
     */
    fun loadPage(pageId: String) {
        model.queryScene(pageId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEmptyView()
            }

            override fun onSuccess(body: JSONObject) {
                val map = body.optJSONObject("map")
                val element = map?.optJSONObject("element")
                // With no map, the price defaults to 0, while materialFreeDone stays null and is
                // passed on as null.
                val mallProductPrice = map?.optInt("mallProductPrice") ?: 0
                val materialFreeDone = map?.optBoolean("materialFreeDone")
                val copyright = JsonUtils.fromJsonType<Copyright>(map?.optString("copyright"), object : TypeToken<Copyright>() {}.type)
                val offlineProducts = JsonUtils.fromJsonType<Copyright>(map?.optString("offlineProducts"), object : TypeToken<Copyright>() {}.type)
                // The page is built only when element exists; otherwise the view shows the same
                // empty state as on a request error.
                if (element != null) {
                    val page = PageBean()
                    page.parsePage(element)
                    mView.showPageDetail(page, mallProductPrice, copyright, offlineProducts,materialFreeDone)
                } else {
                    mView.showEmptyView()
                }
            }
        })
    }

    /**
     * 加载页面统计
     */
    fun loadPageCount() {
        model.getSmsBenefitCount(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView?.setPageCount(0)
            }

            override fun onSuccess(body: JSONObject) {
                // optInt turns a missing or non-numeric obj into 0, which is the same count the
                // error path sets.
                val count = body.optInt("obj")
                mView?.setPageCount(count)
            }
        })
    }

}
