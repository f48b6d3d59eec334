/*
 * Drives a message-board view from ProductApi requests: each public method starts one request
 * through the model and turns the JSON reply into view callbacks. Every callback is a JsonCallback
 * built with this presenter, and each onError override calls super.onError before its own view
 * update. List loads parse the body with Gson into a ResultBean and report either a loaded list or
 * an empty state. Action requests check only the code, either from the raw JSON or from an untyped
 * ResultBean. The class adds no mutable state of its own, so the methods need no particular call
 * order.
 */
package app.formdata

import app.net.JsonCallback
import app.util.fromJsonObjectType
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.domain.MsgBoardBean
import cn.talbenia.eqxiu.module.work.formdata.view.MsgBoardView
import com.google.gson.reflect.TypeToken
import form.model.ProductApi
import org.json.JSONObject
import retrofit2.Response

class FormDataPresenter : BasePresenter<MsgBoardView, ProductApi>() {
    /**
     * Builds a new ProductApi each time it is called.
     */
    override fun createModel(): ProductApi {
        return ProductApi()
    }

    /**
     * Requests one page through loadSpan, passing pageId, pageIndex and page in that order. The
     * list is shown only when the body parses, its code is 200 and its list is non-null. A null
     * parse, any other code, a missing list or a failed request all end in onMsgEmpty, so every
     * branch ends in one of the two callbacks.
     */
    fun loadMsgBoard(pageId: String, pageIndex: Int, page: Int) {
        model.loadSpan(pageId, pageIndex, page, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson
                // can build MsgBoardBean and PageInfoBean inside ResultBean; the third argument is
                // left as a wildcard.
                val tokens = object : TypeToken<ResultBean<MsgBoardBean, PageInfoBean, *>>() {}.type
                val bean = body.fromJsonObjectType(tokens) as ResultBean<MsgBoardBean, PageInfoBean, *>?
                if (bean == null) {
                    mView.onMsgEmpty()
                } else {
                    // Example: {code: 200, list: null} still reports empty, and so does code 500
                    // with a full list.
                    if (bean.code != 200 || bean.list == null) {
                        mView.onMsgEmpty()
                    } else {
                        mView.onMsgListLoaded(bean)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // The shared JsonCallback error handling runs first, then the view gets the same
                // empty state as a bad reply.
                super.onError(response)
                mView.onMsgEmpty()
            }
        })
    }

    /**
     * Posts a reply through replyLpMsg, and only two codes reach the view. Code 200 echoes the
     * sent content back through onMsgPosted, and 120313 passes the reply's obj string to
     * onMsgError. Any other code, or a failed request, calls nothing on the view beyond
     * JsonCallback's base handling.
     */
    fun saveMsg(pageId: String, itemId: Int, content: String) {
        model.replyLpMsg(pageId, itemId, content, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> {
                        mView.onMsgPosted(content)
                    }
                    120313 -> {
                        val obj = body.optString("obj")
                        mView.onMsgError(obj)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    fun updateMsg(pageId: String, itemId: Int, content: String) {
        model.replyMsg(pageId, itemId, content, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Same code handling as saveMsg, sent through replyMsg.
                when (body.optInt("code")) {
                    200 -> {
                        mView.onMsgPosted(content)
                    }
                    120313 -> {
                        val obj = body.optString("obj")
                        mView.onMsgError(obj)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    /**
     * Same parsing and view outcomes as loadMsgBoard, but the request goes through loadRange with
     * page and size, so the caller chooses the page length.
     */
    fun loadFormPage(pageId: String, page: Int, size: Int) {
        model.loadRange(pageId, page, size, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val tokens = object : TypeToken<ResultBean<MsgBoardBean, PageInfoBean, *>>() {}.type
                val bean = body.fromJsonObjectType(tokens) as ResultBean<MsgBoardBean, PageInfoBean, *>?
                if (bean == null) {
                    mView.onMsgEmpty()
                } else {
                    if (bean.code != 200 || bean.list == null) {
                        mView.onMsgEmpty()
                    } else {
                        mView.onMsgListLoaded(bean)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onMsgEmpty()
            }
        })
    }

    /**
     * Sends pageId and pid through fetchDetail and parses the body as an untyped ResultBean,
     * checking only its code. Code 200 passes the bean to onMsgLiked, while a null parse, any
     * other code or a failed request calls onMsgCleared.
     */
    fun praiseItem(pageId: String, pid: Long) {
        model.fetchDetail(pageId, pid, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val tokens = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val bean = body.fromJsonObjectType(tokens) as ResultBean<*, *, *>?
                if (bean == null) {
                    mView.onMsgCleared()
                } else {
                    if (bean.code != 200) {
                        mView.onMsgCleared()
                    } else {
                        mView.onMsgLiked(bean)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onMsgCleared()
            }
        })
    }

    /**
     * Same outcome mapping as praiseItem, but over removeRecord: code 200 reports onMsgLiked, and
     * every other outcome calls onMsgCleared.
     */
    fun openMsg(pageId: String, pid: Long) {
        model.removeRecord(pageId, pid, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val tokens = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val bean = body.fromJsonObjectType(tokens) as ResultBean<*, *, *>?
                if (bean == null) {
                    mView.onMsgCleared()
                } else {
                    if (bean.code != 200) {
                        mView.onMsgCleared()
                    } else {
                        mView.onMsgLiked(bean)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onMsgCleared()
            }
        })
    }

    /**
     * Sends the status flag through saveItem. Code 200 hands the bean to onMsgDeleted, while a
     * null parse, any other code or a failed request only calls hideMsgLoading.
     */
    fun setOpenMsg(pageId: String, pid: Long, status: Boolean) {
        model.saveItem(pageId, pid, status, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val tokens = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val bean = body.fromJsonObjectType(tokens) as ResultBean<*, *, *>?
                if (bean == null) {
                    mView.hideMsgLoading()
                } else {
                    if (bean.code != 200) {
                        mView.hideMsgLoading()
                    } else {
                        mView.onMsgDeleted(bean)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideMsgLoading()
            }
        })
    }

    /**
     * Same as setOpenMsg, but through cancelItem, with the same arguments and the same view
     * callbacks.
     */
    fun setPublished(pageId: String, pid: Long, status: Boolean) {
        model.cancelItem(pageId, pid, status, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val tokens = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val bean = body.fromJsonObjectType(tokens) as ResultBean<*, *, *>?
                if (bean == null) {
                    mView.hideMsgLoading()
                } else {
                    if (bean.code != 200) {
                        mView.hideMsgLoading()
                    } else {
                        mView.onMsgDeleted(bean)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideMsgLoading()
            }
        })
    }

    companion object {
        private val TAG = FormDataPresenter::class.java.simpleName
    }
}
