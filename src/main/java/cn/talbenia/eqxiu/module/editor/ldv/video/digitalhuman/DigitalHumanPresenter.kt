/*
 * Runs digital human instance creation for a view through the repository, reporting success,
 * failure and loading state back to that view. createInstance saves an instance and, for a
 * positive databaseId, fetches its detail and hands the first list entry to the view.
 * createAndPoll saves an instance and, when a taskId comes back, queries the task state every
 * second until success or another state ends it. Index and flag pass through unchanged to the view
 * callbacks. Request errors run the base callback handling and then hide loading.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman

import app.net.JsonCallback
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class DigitalHumanPresenter : BasePresenter<DigitalHumanView, DigitalHumanRepository>() {
    override fun createModel(): DigitalHumanRepository {
        return DigitalHumanRepository()
    }

    /**
     * Fetches the saved instance by id and gives the first entry of the "list" array to the view;
     * a missing or empty list reports the response msg as a failure.
     */
    private fun loadInstanceDetail(id: Long, index: Int, flag: Boolean) {
        model.getInstanceById(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(data: JSONObject) {
                val list = JsonUtils.fromJsonType(data.optString("list"), object : TypeToken<ArrayList<DigitalHumanInstance>>() {}.type) as ArrayList<DigitalHumanInstance>?
                if (!list.isNullOrEmpty()) {
                    mView.generateDigitalHumanInstanceSuccess(list[0], index, flag)
                } else {
                    val msg = data.optString("msg")
                    mView.generateDigitalHumanInstanceFail(msg)
                }
            }
        })

    }

    /**
     * Blocks the calling thread until the response arrives; no view callback is involved.
     */
    fun requestInstancePage(page: Int): Response<JSONObject> {
        return model.getInstancePage(page)
    }

    fun createInstance(dhi: DigitalHumanInstance, index: Int, flag: Boolean) {
        model.saveInstance(dhi, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(data: JSONObject) {
                val obj = data.optJSONObject("obj")
                // A missing obj yields 0, which is treated like any non-positive id and reported
                // as a failure.
                val id = obj?.optLong("databaseId") ?: 0L
                if (id > 0) {
                    loadInstanceDetail(id, index, flag)
                } else {
                    val msg = data.optString("msg")
                    mView.generateDigitalHumanInstanceFail(msg)
                }
            }
        })
    }

    fun createAndPoll(dhi: DigitalHumanInstance, index: Int, flag: Boolean) {
        model.saveInstance(dhi, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(data: JSONObject) {
                val obj = data.optJSONObject("obj")
                // The md5 value from the same obj travels through polling and becomes the
                // instance's renderFeature on success.
                val taskId = obj?.optString("taskId")
                if (!StringUtils.isEmpty(taskId)) {
                    pollTaskStatus(taskId!!, index, obj?.optString("md5"), flag)
                } else {
                    val msg = data.optString("msg")
                    mView.generateDigitalHumanInstanceFail(msg)
                }
            }
        })
    }

    /**
     * Reads an int from "obj" and passes it to the view as the progress count; a missing value
     * gives 0.
     */
    fun loadInstanceCount() {
        model.getInstanceList(object : JsonCallback(this) {
            override fun onSuccess(data: JSONObject) {
                val count = data.optInt("obj")
                mView.updateGenerateProgress(count)
            }
        })
    }

    // Polls every second while the task is committed or being made
    private fun pollTaskStatus(taskId: String, index: Int, embed: String?, flag: Boolean) {
        model.queryTaskState(taskId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(data: JSONObject) {
                val msg = data.optString("msg")
                val obj = data.optJSONObject("obj")
                // COMMIT and MAKING re-query after 1000 ms with the same arguments. SUCCESS parses
                // virtualManInstance, and a null parse result is reported as a failure. A missing
                // obj or any other state reports the response msg as a failure.
                when (obj?.optString("taskState")) {
                    "COMMIT",
                    "MAKING" -> ViewUtils.postDelayed(1000) { pollTaskStatus(taskId, index, embed, flag) }
                    "SUCCESS" -> {
                        val instance = JsonUtils.fromJsonType(obj.optString("virtualManInstance"), object : TypeToken<DigitalHumanInstance>() {}.type) as DigitalHumanInstance?
                        if (instance != null) {
                            instance.renderFeature = embed
                            mView.onDigitalHumanInstanceLoaded(instance, index, flag)
                        } else {
                            mView.generateDigitalHumanInstanceFail(msg)
                        }
                    }
                    else -> mView.generateDigitalHumanInstanceFail(msg)
                }
            }
        })
    }


}
