/*
 * Runs the text-to-image and image-to-image flows for an AiDrawEffectView, using AiDrawRepository
 * for every request. Each submit call reads an int from "data" on code 200 and passes it to the
 * view. The two result queries take a task id of that kind and forward status, output and message
 * to the same view method, using 0 for text-to-image and 1 for image-to-image.
 * queryTextBenefitCount and queryStyleOptions fill the effect panel, with the empty state used on
 * any failure. Every handler branches on the "code" field read with optInt, so a missing code
 * behaves like an unknown one.
 */
package cn.talbenia.eqxiu.module.editor.aidraw

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.SvgaEffectItem
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import org.json.JSONObject
import retrofit2.Response

class TextToImagePresenter : BasePresenter<AiDrawEffectView, AiDrawRepository>() {

    override fun createModel(): AiDrawRepository {
        return AiDrawRepository()
    }

    /**
     * A response such as code 200 with data 57 calls hideEffectTab(57). Code 10002 sends "msg" to
     * showEffectError, and any other code shows it as a toast.
     */
    fun submitTextToImage(keyword: String, style: String, width: String, height: String) {
        model.textToImage(keyword, style, width, height, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val data = body.optInt("data")
                    mView.hideEffectTab(data)
                } else if (body.optInt("code") == 10002) {
                    val msg = body.optString("msg")
                    mView.showEffectError(msg)
                } else {
                    val msg = body.optString("msg")
                    mView.showEffectToast(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // After the base error handling, a fixed message string is shown as a toast.
                mView.showEffectToast("Ai绘画失败,请重试")
            }
        })
    }

    fun queryTextBenefitCount() {
        model.getTextBenefitCount(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val data = body.optInt("data")
                    // The count from "data" is shown only on code 200; any other code and
                    // transport errors both fall back to showEffectEmpty.
                    mView.showEffectTab(data)
                } else {
                    mView.showEffectEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEffectEmpty()
            }
        })
    }

    fun queryStyleOptions() {
        // This is the only request here that uses LoadingJsonCallback rather than JsonCallback.
        model.getProductControlList(object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // A missing "map" becomes an empty object, so each optString below yields an
                    // empty string instead of throwing.
                    val map = body.optJSONObject("map") ?: JSONObject()
                    // Each list arrives as a JSON string nested inside "map", not as a JSON array,
                    // so it is parsed separately; the result may be null.
                    val descriptionList: ArrayList<SvgaEffectItem>? = JsonUtils.fromJson(map.optString("description"), object : TypeToken<ArrayList<SvgaEffectItem>>() {}.type)
                    val scaleList: ArrayList<SvgaEffectItem>? = JsonUtils.fromJson(map.optString("scale"), object : TypeToken<ArrayList<SvgaEffectItem>>() {}.type)
                    val styleList: ArrayList<SvgaEffectItem>? = JsonUtils.fromJson(map.optString("style"), object : TypeToken<ArrayList<SvgaEffectItem>>() {}.type)
                    // hideEffectEmpty is called only when all three lists are null or empty. If
                    // any one list has entries, all three are passed on, and the others may still
                    // be null.
                    if (descriptionList.isNullOrEmpty() && scaleList.isNullOrEmpty() && styleList.isNullOrEmpty()) {
                        mView.hideEffectEmpty()
                    } else {
                        // The argument order is description, style, scale, which differs from the
                        // order in which they were parsed.
                        mView.showEffectLists(descriptionList, styleList, scaleList)
                    }
                } else {
                    mView.hideEffectEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideEffectEmpty()
            }
        })
    }

    /**
     * Code 200 passes the int "data" to selectEffect. Every other code, and any transport error,
     * reaches showEffectError.
     */
    fun submitImageToImage(img: String, text: String) {
        model.imageToImage(img, text, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val data = body.optInt("data")
                    mView.selectEffect(data)
                } else if (body.optInt("code") == 10002) {
                    val msg = body.optString("msg")
                    mView.showEffectError(msg)
                } else {
                    val msg = body.optString("msg")
                    mView.showEffectError(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEffectError("Ai绘画失败,请重试")
            }
        })
    }

    fun queryImageToImageResult(taskId: Int) {
        model.getImageToImageResult(taskId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // If "data" is missing, outContent, msg and status are all passed as null. If
                    // only a key inside it is missing, optString gives an empty string and optInt
                    // gives 0.
                    val data = body.optJSONObject("data")
                    val outContent = data?.optString("outContent")
                    val msg = data?.optString("msg")
                    val status = data?.optInt("status")
                    // The leading 1 marks an image-to-image result; queryTextToImageResult passes
                    // 0 for the same call.
                    mView.onEffectJsonParsed(1, status, outContent, msg, taskId)
                } else {
                    // A non-200 code and a transport error both call showEffectLoading rather than
                    // an error view.
                    mView.showEffectLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEffectLoading()
            }
        })
    }

    fun queryTextToImageResult(taskId: Int) {
        model.getText2ImageResult(taskId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val data = body.optJSONObject("data")
                    val outContent = data?.optString("outContent")
                    val msg = data?.optString("msg")
                    val status = data?.optInt("status")
                    // The leading 0 marks a text-to-image result. Otherwise the parsing matches
                    // queryImageToImageResult, including the null values when "data" is absent.
                    mView.onEffectJsonParsed(0, status, outContent, msg, taskId)
                } else {
                    mView.showEffectLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEffectLoading()
            }
        })
    }


}
