/*
 * Turns a page's element list into FormInfoBean records for its form fields, and gives sizes
 * scaled from the screen width. toFormInfoList keeps only elements that pass isFormType, copies
 * their ids and type, then adds data for the field's kind: upload kinds, score settings, vote
 * settings as a JSON string, or score options parsed from choices. The four widths are screen
 * width minus fixed dp margins, and the size getters and scaleToWidth divide them by fixed design
 * widths. The parse helpers turn length strings such as "12px" into numbers and give zero on bad
 * input.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common

import android.text.TextUtils
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormInfoBean
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object FormInfoConverter {

    // Callers reach the object as FormInfoConverter.instance (Kotlin and Java alike).
    @JvmField
    val instance: FormInfoConverter = this

    /**
     * These widths are read once, when the object is first used, so a later change in screen width
     * does not change them.
     */
    private val contentWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(80)
    private val innerWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(100)
    private val elementWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(102) - ViewUtils.dp2px(136)
    private val columnWidth = (ViewUtils.getScreenWidth() - ViewUtils.dp2px(92)) / 2 - ViewUtils.dp2px(24)

    fun toFormInfoList(elementList: List<ElementBean>): List<FormInfoBean> {
        val formInfoList = mutableListOf<FormInfoBean>()
        // num counts every element, form or not, so formInfo.num is the 1-based position in the
        // whole list; if a text element comes first and a "501" second, that field gets num 2.
        var num = 0
        elementList.forEach { ele ->
            num++
            if (isFormType(ele.type)) {
                val formInfo = FormInfoBean()
                formInfo.id = ele.id
                formInfo.pageId = ele.pageIdForLp
                formInfo.sceneId = ele.sceneIdForLp
                formInfo.fieldType = ele.type
                if (ele.type == "uploadNew") {
                    val extType = StringBuilder()
                    val types = ele.properties?.uploadType
                    if (types != null) {
                        // Joins one entry per upload kind with commas, e.g. ["image","pdf"] gives
                        // "uploadNew-image,uploadNew-pdf"; any unknown kind maps to the image
                        // entry.
                        for (i in types.indices) {
                            extType.append(
                                when (types[i]) {
                                    "image" -> "uploadNew-image"
                                    "excel" -> "uploadNew-excel"
                                    "word" -> "uploadNew-word"
                                    "ppt" -> "uploadNew-ppt"
                                    "pdf" -> "uploadNew-pdf"
                                    "video" -> "uploadNew-video"
                                    else -> "uploadNew-image"
                                }
                            )
                            if (i < types.size - 1) {
                                extType.append(",")
                            }
                        }
                    }
                    val et = extType.toString()
                    // A null or empty uploadType list leaves et empty, so the type falls back to
                    // "uploadNew-image".
                    formInfo.type = if (!TextUtils.isEmpty(et)) et else "uploadNew-image"
                } else {
                    formInfo.type = ele.type
                }

                // formInfo.type equals ele.type here for every non-upload element, so this matches
                // elements of type "score".
                if (formInfo.type == "score") {
                    val scoreSettings = ele.properties?.formRelevant?.scoreSettings
                    scoreSettings?.let {
                        val scoreBean = formInfo.ScoreBean()
                        scoreBean.baseNum = it.baseNum
                        scoreBean.scoreLevel = it.scoreLevel
                        formInfo.score = scoreBean
                    }
                }

                formInfo.num = num
                if (ele.type == "imageVote" || ele.type == "textVote" || ele.type == "videoVote") {
                    val voteSettings = ele.properties?.formRelevant?.voteSettings
                    voteSettings?.let {
                        // Choices become a JSON object holding seq and an "options" array made by
                        // serializing the vote list; status 1 means results are shown.
                        val json = JSONObject()
                        json.put("seq", it.seq)
                        val optionsArray = JSONArray(JsonUtils.toJson(it.list))
                        json.put("options", optionsArray)
                        formInfo.choices = json.toString()
                        formInfo.status = if (it.isShowResult) 1 else 0
                    }
                } else if (ele.type == "scoreRadio" || ele.type == "scoreCheckbox") {
                    val scoreBean = formInfo.ScoreBean()
                    val scoreListBean = formInfo.ScoreChildListBean()
                    scoreListBean.list = mutableListOf()
                    // ele.choices must be a JSON object with an "options" array; a null or
                    // malformed value makes JSONObject or getJSONArray throw, and nothing here
                    // catches it.
                    val array = JSONObject(ele.choices).getJSONArray("options")
                    for (i in 0 until array.length()) {
                        val obj = array[i] as JSONObject
                        val childBean = JsonUtils.fromJson(obj, object : TypeToken<FormInfoBean.ScoreOptionChildBean?>() {}.type) as FormInfoBean.ScoreOptionChildBean?
                        scoreListBean.list.add(childBean)
                    }
                    scoreBean.list = scoreListBean
                    formInfo.score = scoreBean
                } else if (ele.type != "uploadNew" && ele.type != "5208") {
                    // Upload and "5208" fields get no choices; all other types copy the element's
                    // choices string as is.
                    formInfo.choices = ele.choices
                }
                // Title is taken from formRelevant's title, then the placeholder, then the element
                // title, each only when the earlier one is null or empty.
                ele.properties?.formRelevant?.title?.let {
                    formInfo.title = it.content
                }
                if (TextUtils.isEmpty(formInfo.title)) {
                    formInfo.title = ele.properties?.placeholder
                }
                if (TextUtils.isEmpty(formInfo.title)) {
                    formInfo.title = ele.title
                }
                formInfoList.add(formInfo)
            }
        }
        return formInfoList
    }

    fun getSubtitleTextSize(): Float {
        // Scales a base size by width; with innerWidth 980 px this gives 12 * 980 / 280 = 42.
        return 12f * innerWidth / 280
    }

    fun getContentTextSize(): Float {
        return 14f * innerWidth / 260
    }

    fun getTitleTextSize(): Float {
        return 14f * elementWidth / 160
    }

    fun getSmallTextSize(): Float {
        return 14f * columnWidth / 112
    }

    fun parseFloatPx(origin: String?):Float {
        return try {
            // After lowercasing, "px" and "em" are removed, so "12PX" gives 12f and "1.5em" gives
            // 1.5f; null or unparsable text gives 0f.
            origin?.trim()?.lowercase(Locale.getDefault())?.replace("px","")?.replace("em", "")?.toFloat() ?: 0f
        } catch (e: Exception) {
            0f
        }
    }

    fun parseIntPx(origin: String?):Int {
        return try {
            // Only "px" is removed, and the rest must be a whole number, so "12em" or "1.5" fail
            // and give 0.
            origin?.trim()?.lowercase(Locale.getDefault())?.replace("px","")?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * With contentWidth 1000, "140px" becomes 140 * 1000 / 280 = 500f.
     */
    fun scaleToWidth(origin: String?): Float = parseFloatPx(origin) * contentWidth / 280


    fun isFormType(type: String?): Boolean {
        // toFormInfoList converts only elements whose type is listed here.
        return when (type) {
            "501", "502", "503", "507", "508", "504", "r", "5204", "5215", "5208",
            "c", "z", "506", "505", "5201", "5206", "5205", "5203",
            "5202", "scoreRadio", "scoreCheckbox", "textVote", "imageVote", "uploadNew", "videoVote", "12",
            "score", "5210", "5211", "5214", "5213", "5209", "eqxShop",
            "buyerAddress", "buyerName", "buyerPhone", "buyerRemark" -> true
            else -> false
        }
    }

    fun isCoreFormType(type: String?): Boolean =
        when (type) {
            "501", "502", "503", "506", "505", "507", "508" -> true
            else -> false
        }
}
