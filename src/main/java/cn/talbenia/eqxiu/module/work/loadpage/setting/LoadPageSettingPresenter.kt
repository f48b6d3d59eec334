/*
 * Loads data for the loading-page settings screen through GoodsRepository and reports it to
 * PageSettingView. loadPromoGoods looks for one promo goods item. The three page loaders fetch a
 * scene's pages by scene kind and pass their first flag on as needOpen. On missing data or errors
 * they call the matching failure callback with createRecord, which the activity uses to decide
 * whether to show a toast. loadPageList parses on a ThreadPool thread and returns to the UI thread
 * before calling the view, checking first that a view is still attached.
 */
package cn.talbenia.eqxiu.module.work.loadpage.setting

import android.text.TextUtils
import app.goods.GoodsRepository
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * 加载页设置
 */
class LoadPageSettingPresenter : BasePresenter<PageSettingView, GoodsRepository>() {
    /**
     * Supplies the repository the base class exposes as model; each request below is skipped when
     * model is null.
     */
    override fun createModel(): GoodsRepository {
        return GoodsRepository()
    }

    /**
     * 加载指定商品
     */
    fun loadPromoGoods() {
        // Every path that finds no matching item ends in showPageLoading: a failed request, a code
        // other than 200, an empty list or bad JSON.
        model?.getBenefitGoodsList(intArrayOf(197), object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                // super runs the shared JsonCallback error handling before the view is notified.
                super.onError(response)
                mvpView?.showPageLoading()
            }

            override fun onSuccess(resp: JSONObject) {
                try {
                    val code = resp.getInt("code")
                    if (code == 200) {
                        // getString throws JSONException when "list" is absent, which ends in the
                        // catch below.
                        val list = resp.getString("list")
                        if (!TextUtils.isEmpty(list)) {
                            val gsList = JsonUtils.fromJsonType<LinkedList<GoodsItem>>(list, GoodsItemListTypeToken().type)
                                    .filter { it.id == 10402 }

                            // Only the first item with the matching id is passed on.
                            if (gsList.isNotEmpty()) {
                                mvpView?.showGoodsItem(gsList[0])
                            } else {
                                mvpView?.showPageLoading()
                            }
                        } else {
                            mvpView?.showPageLoading()
                        }
                    } else {
                        mvpView?.showPageLoading()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    mvpView?.showPageLoading()
                }
            }
        })
    }

    /**
     * The page is read from map.element of the response; when it is missing, or the request fails,
     * setSaveEnabled gets createRecord so the view can decide whether to show an error.
     */
    fun loadPage(sceneId: String, allowUpdate: Boolean, createRecord: Boolean) {
        model?.getGoodsDetail(sceneId, object : JsonCallback(this) {
            override fun onSuccess(resp: JSONObject) {
                val map = resp.optJSONObject("map")
                val element = map?.optJSONObject("element")
                if (element != null) {
                    val pageBean = PageBean()
                    pageBean.parsePage(element)
                    mvpView?.showPageDetail(pageBean, allowUpdate)
                } else {
                    mvpView?.setSaveEnabled(createRecord)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mvpView?.setSaveEnabled(createRecord)
            }
        })
    }

    /**
     * Same shape as loadPage but with the record-detail request, and it reports to showPageBean or
     * setPublishEnabled.
     */
    fun loadTemplatePage(templatePageId: String, allowResize: Boolean, createRecord: Boolean) {
        model?.getRecordDetail(templatePageId, object : JsonCallback(this) {
            override fun onSuccess(resp: JSONObject) {
                val map = resp.optJSONObject("map")
                val element = map?.optJSONObject("element")
                if (element != null) {
                    val pageBean = PageBean()
                    pageBean.parsePage(element)
                    mvpView?.showPageBean(pageBean, allowResize)
                } else {
                    mvpView?.setPublishEnabled(createRecord)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mvpView?.setPublishEnabled(createRecord)
            }
        })
    }

    fun loadPageList(listPageId: Long, allowResize: Boolean, createRecord: Boolean) {
        model?.getScenePageList(listPageId, object : JsonCallback(this) {
            override fun onSuccess(resp: JSONObject) {
                // 后台线程解析，结果回到主线程处理
                ThreadPool.getExecutor().execute {
                    try {
                        val pageListBean = PageListBean()
                        // getJSONArray throws JSONException when "list" is absent, and that is
                        // reported as a failure.
                        pageListBean.parsePageList(listPageId, resp.getJSONArray("list"))

                        ViewUtils.runOnUiThread {
                            // The view may have detached while parsing ran on the background
                            // thread, so the result is dropped then.
                            if (mvpView == null) {
                                return@runOnUiThread
                            }

                            // A null list after parsing counts as a failure.
                            if (pageListBean.list != null) {
                                mvpView?.showPageList(pageListBean, allowResize)
                            } else {
                                mvpView?.setPageRefreshing(createRecord)
                            }
                        }
                    } catch (e: JSONException) {
                        ViewUtils.runOnUiThread {
                            if (mvpView == null) {
                                return@runOnUiThread
                            }

                            mvpView?.setPageRefreshing(createRecord)
                        }
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // A failed request reports failure directly, without trying to parse anything.
                mvpView?.setPageRefreshing(createRecord)
            }
        })
    }
}
