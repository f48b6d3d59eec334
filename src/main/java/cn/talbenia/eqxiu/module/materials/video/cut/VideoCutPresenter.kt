/*
 * Submits a video cut job and then polls for its result, reporting back to a CutVideoView.
 * submitCut resets pollCount, converts the millisecond range to seconds and posts the JSON through
 * VideoCutRepository.postRequest. When the server returns a positive task id in obj, submitCut
 * starts pollCutResult. Each poll fetches the task detail: status 4 hands the parsed item to
 * showEditVideoItem, status 3 or a non-200 code reports a message through showVideoPath, and any
 * other status schedules another poll on the main handler. pollCount is state shared by both
 * methods, so a new submission restarts the retry budget.
 */
package cn.talbenia.eqxiu.module.materials.video.cut

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.video.EditVideoItem
import com.google.gson.Gson
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.ViewUtils as AppContextUtils

class VideoCutPresenter : BasePresenter<CutVideoView, VideoCutRepository>() {

    /**
     * Sets the next retry delay and is checked against mMaxPollCount. Reset at each new
     * submission.
     */
    private var pollCount = 0
    private val mPollDuration = 1000L
    private val mMaxPollCount = 15
    private val statusFailed = 3
    private val statusSuccess = 4
    private var defaultType = 1

    override fun createModel(): VideoCutRepository? {
        return VideoCutRepository()
    }

    fun submitCut(id: Int, startTime: Long, endTime: Long, width: Int, height: Int, positionX: Int, positionY: Int, type: Int) {
        pollCount = 0
        val jsonObj = JSONObject()
        // Times arrive in milliseconds and are sent as float seconds, e.g. 4500 ms becomes 4.5.
        jsonObj.put("startTime", startTime / 1000f)
        jsonObj.put("endTime", endTime / 1000f)
        jsonObj.put("id", id)
        jsonObj.put("width", width)
        jsonObj.put("height", height)
        jsonObj.put("positionX", positionX)
        jsonObj.put("positionY", positionY)
        jsonObj.put("type", type)
        val request = jsonObj.toString()
        model.postRequest(request, type, object : JsonCallback(this) {

            override fun onError(respone: Response<JSONObject>) {
                super.onError(respone)
                view.showVideoPath("裁剪失败")
            }

            override fun onSuccess(jsonObject: JSONObject) {
                if (jsonObject.optInt("code") == 200) {
                    val videoId = jsonObject.optLong("obj")
                    // A missing or non-numeric obj reads as 0 through optLong, so it is reported
                    // as a failure instead of being polled.
                    if (videoId > 0) {
                        pollCutResult(videoId, type)
                    } else {
                        view.showVideoPath("裁剪失败")
                    }
                } else {
                    view.showVideoPath(jsonObject.optString("msg"))
                }
            }
        })
    }

    // Polls the cut task with a growing delay until it succeeds, fails or runs out of attempts.
    fun pollCutResult(id: Long, type: Int) {
        // Inside run the receiver is the repository, which is why the callback owner and pollCount
        // are qualified with this@VideoCutPresenter.
        model.run {
            getVideoInfo(id, type, object : JsonCallback(this@VideoCutPresenter) {

                override fun onSuccess(jsonObject: JSONObject) {
                    if (jsonObject.optInt("code") == 200) {
                        val item = try {
                            Gson().fromJson<EditVideoItem>(
                                    jsonObject.optString("obj"),
                                    EditVideoItem::class.java)
                        } catch (e: Exception) {
                            view.showVideoPath("操作失败,请稍后再试")
                            return
                        }
                        // A null item has no status, so it falls through to the retry branch like
                        // an unfinished task.
                        if (item?.status == statusFailed) {
                            view.showVideoPath("操作失败,请稍后再试")
                        } else {
                            if (item?.status == statusSuccess) {
                                view.showEditVideoItem(item)
                            } else {
                                if (pollCount >= mMaxPollCount) {
                                    view.showVideoPath("操作失败,请稍后再试")
                                    return
                                }
                                val handler = AppContextUtils.getMainHandler()
                                // The delay grows by one second per attempt: the first retry is
                                // immediate, then 1 s, 2 s and so on up to 14 s. Once pollCount
                                // reaches 15, the next unfinished response fails, giving 16
                                // requests over about 105 s of waiting.
                                handler.postDelayed(
                                        {
                                            // Skips the next poll if the view has been detached in
                                            // the meantime, which ends the chain.
                                            if (this@VideoCutPresenter.isViewAttached()) {
                                                this@VideoCutPresenter.pollCutResult(id, type)
                                            }
                                        },
                                        pollCount * mPollDuration)
                                this@VideoCutPresenter.pollCount++
                            }
                        }
                    } else {
                        view.showVideoPath(jsonObject.optString("msg"))
                    }
                }
            })

        }

    }

}
