/*
 * VideoElement is a serializable model of one element on a video canvas, filled from JSON by Gson;
 * three fields use the nested adapters so numbers sent as strings still parse. Derived properties
 * compare the numeric type against VideoWidgetType to classify the element and to map it to a
 * layer template code. The URL properties resolve url, or coverImg when url is empty, through
 * FileUrlUtil, and can strip the query string. cssJson turns the text styling fields into a
 * CSS-style JSONObject.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import android.text.TextUtils
import app.util.ColorValue
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.AnimateArtJson
import cn.talbenia.eqxiu.lib.common.domain.ElementRenderSetting
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.Serializable
import org.json.JSONObject

/**
 * As a data class, equals, hashCode, copy and toString use only these constructor parameters, so
 * artTextFontUrl and imageInfo declared in the body are ignored by them.
 */
data class VideoElement(
        var aspectRatio: Double = 0.toDouble(),
        var backgroundColor: String? = null,
        var backgroundImg: String? = null,
        var borderColor: String? = null,
        var borderStyle: String? = null,
        var borderWidth: Int? = null,
        var borderRadius: Double?=null,
        var color: String? = null,
        var content: String? = null,
        var coverImg: String? = null,
        var fontFamily: String? = null,
        var fontSize: Double = 0.toDouble(),
        var fontStyle: String? = null,
        var fontWeight: String? = null,
        var height: Double = 0.toDouble(),
        @JsonAdapter(LongTypeAdapter::class)
        var id: Long? = 0L,
        var layerName: String? = null,
        var left: Double = 0.toDouble(),
        var letterSpacing: Double = 0.toDouble(),
        var lineHeight: Double = 0.toDouble(),
        var lock: Boolean = false,
        var materialList: MutableList<MaterialElement>? = null,
        var muted: Boolean? = null,
        var videoWebmUrl: String? = null,
        var videoMp4Url: String? = null,
        var title: String? = null,
        var padding: Int = 0,
        var previewUrl:String?=null,
        var audioUrl: String? = null,
        var oriUrl: String? = null,
        var transcodePath:String?=null,
        var resolutionH: Double = 0.0,
        var resolutionW: Double = 0.0,
        //rotate
        var rotate: Int?=null,
        @JsonAdapter(LongTypeAdapter::class)
        var templateId: Long=0L,
        var templateType: Int = 0,
        var textAlign: String? = null,
        var textAlignLast: String? = null,
        var textDecoration: String? = null,
        var top: Double = 0.toDouble(),
        var type: Int = 0,
        var uuid: String? = null,
        var videoBackgroundPicOpacity: Double = 0.toDouble(),
        var videoDuration: Double = 0.toDouble(),
        var url: String? = null,
        var width: Double = 0.toDouble(),
        var renderSetting: ElementRenderSetting? = null,
        var animate: Animate? = null,
        var animationName: String? = null,
        var animationDuration: Int? = null,
        var animationIteration: Int? = null,
        var artJson: AnimateArtJson? = null,
        @JsonAdapter(NullableIntTypeAdapter::class)
        var cutId: Int? = null,
        var timeType: Int? = null,
        var optionType: Int? = null,
        var visibility: String? = null,
        var pluginParams: PluginParams? = null,
        val subtitle: ArrayList<Subtitle>? = null,
        var opacity: Float? = null //透明度
) : Serializable {
    companion object {
        /**
         * Fixed at 1 so instances written by Java serialization stay readable; changing it makes
         * earlier serialized data fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }

    // The backing field is marked transient, so Java serialization drops it and Gson also skips it
    // by default; it must be set again after either round trip.
    @Transient
    var artTextFontUrl: String? = null

    var imageInfo: ImageInfo? = null

    // Numeric px values use Double's toString, so a fontSize of 16.0 becomes "16.0px", while
    // line-height stays a raw unitless number.
    fun cssJson(): JSONObject {
        return JSONObject().apply {
            put("height", "auto")
            put("color", ColorValue(color).toRgbaString())
            put("font-size", "${fontSize}px")
            put("line-height", lineHeight)
            // The minimum height is fontSize times lineHeight, truncated to an Int, with a floor
            // of 18: 16 × 1.5 gives 24px, and 12 × 1.2 = 14.4 gives 18px.
            val minHeight = (fontSize * lineHeight).let { h -> if (h < 18) 18 else h.toInt() }
            put("min-height", "${minHeight}px")
            put("letter-spacing", "${letterSpacing}px")
            // JSONObject.put with a null value removes the key, so null alignment, weight, style
            // or family fields are left out, while text-decoration always appears because it falls
            // back to "none".
            put("text-align", textAlign)
            put("font-weight", fontWeight)
            put("font-style", fontStyle)
            put("text-decoration", textDecoration ?: "none")
            put("font-family", fontFamily)
        }
    }

    /**
     * 完整地址，url为空时使用封面图
     */
    val fullUrl: String
        get() = FileUrlUtil.instance.resolveUrl(if (TextUtils.isEmpty(url)) coverImg else url)
                ?: ""

    /**
     * 是否背景要素
     */
    val isBackground: Boolean
        get() = type == VideoWidgetType.TYPE_BG.value
    /**
     *是否艺术字要素
     */
    val isArtText :Boolean
        get() = type==1001
    /**
     * 是否文本要素
     */
    val isTextWidget: Boolean
        get() = (type == VideoWidgetType.TYPE_TEXT.value || type == VideoWidgetType.TYPE_ART_TEXT.value
                || type == VideoWidgetType.TYPE_ANIMATE_TEXT.value)

    // True whenever a gradient colors list exists, even an empty one; isTextWidget does not check
    // it.
    val isArtGradientText :Boolean
        get() = artJson?.gradient?.colors!=null
    /**
     * 是否视频要素
     */
    val isVideoLike: Boolean
        get() = (type == VideoWidgetType.TYPE_VIDEO.value || type == VideoWidgetType.TYPE_USER_VIDEO.value
                || type == VideoWidgetType.TYPE_USER_VIDEO_NEW.value || type == VideoWidgetType.TYPE_TEXT_EFFECT.value
                || type == VideoWidgetType.TYPE_IMAGE_EFFECT.value || type == VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value
                || type == VideoWidgetType.TYPE_DECORATION.value
                ||type==VideoWidgetType.TYPE_GIF.value
                ||type==VideoWidgetType.TYPE_DECORATION_BACKGROUND.value
                ||type==VideoWidgetType.TYPE_DIGITAL_HUMAN.value
                || animate?.`in`?.animationName!=null
                || animate?.out?.animationName!=null
                ||animate?.emphasize?.animationName!=null)
    /**
     * 是否线上图片
     */
    val isPictureOnline: Boolean
        get() = !FileUrlUtil.instance.isLocalStoragePath(url)
    /**
     * 是否图片要素
     */
    val isImageLikeWidget:Boolean
        get()=(type == VideoWidgetType.TYPE_IMAGE.value||type==VideoWidgetType.TYPE_ANIMATE_IMAGE.value
                ||type==VideoWidgetType.TYPE_GIF.value)

    // For online pictures this is the resolved URL without its query; for local paths it is url
    // unchanged, or "" when url is null.
    val originUrlOrPath: String
        get() =if (isPictureOnline) getOriginUrl() else  (url) ?: ""//原始链接，不带参数

    /**
     *返回要素模板类型
     */
    val layerTemplateType: Int
        get() {
       // Text and art text give 52 when animate is set and 3 otherwise; image gives 53 or 3 the
       // same way; image effect and dynamic atmosphere share 202; any unlisted type falls back to
       // 3.
       return when(type){
                VideoWidgetType.TYPE_VIDEO.value -> 1
                VideoWidgetType.TYPE_USER_VIDEO.value -> 2
                VideoWidgetType.TYPE_USER_VIDEO_NEW.value -> 55
                VideoWidgetType.TYPE_TEXT_EFFECT.value -> 201
                VideoWidgetType.TYPE_IMAGE_EFFECT.value -> 202
                VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value -> 202
                VideoWidgetType.TYPE_DECORATION_BACKGROUND.value -> 205
                VideoWidgetType.TYPE_DECORATION.value-> 203
                VideoWidgetType.TYPE_GIF.value -> 101
                VideoWidgetType.TYPE_ANIMATE_TEXT.value -> 52
                VideoWidgetType.TYPE_TEXT.value -> {
                    if (animate != null) {
                        52
                    } else{
                        3
                    }
                }
                VideoWidgetType.TYPE_ART_TEXT.value -> {
                    if (animate != null) {
                        52
                    } else{
                        3
                    }
                }
                VideoWidgetType.TYPE_ANIMATE_IMAGE.value -> 53
                VideoWidgetType.TYPE_IMAGE.value -> {
                   if (animate!=null){
                       53
                   }else{
                       3
                   }

                }
                VideoWidgetType.TYPE_DIGITAL_HUMAN.value -> 57
                else -> 3
            }
      }

    // 去掉完整地址中 ? 之后的参数
    fun getOriginUrl(): String {
        // Cuts fullUrl at the first '?', so "a/b.png?w=100" becomes "a/b.png"; a string without
        // '?' or an empty fullUrl comes back unchanged.
        return fullUrl.let {
          it.substring(0 until if (it.contains("?")) it.indexOf("?") else it.length)
      } }

    /**
     * 数字或字符串读成Long，无法解析时为0
     */
    class LongTypeAdapter : TypeAdapter<Long>() {
        /**
         * A null value is written as 0, never as JSON null, so a null id round-trips as 0.
         */
        override fun write(out: JsonWriter, value: Long?) {
            out.value(value ?: 0L)
        }

        /**
         * A numeric token is read with nextLong; a string is parsed, so "123" gives 123 and "abc"
         * gives 0; any other token kind yields 0.
         */
        override fun read(inData: JsonReader):Long{
          return   when (inData.peek() ?: 0) {
                JsonToken.NUMBER -> {
                    inData.nextLong()
                }
                JsonToken.STRING -> {
                    inData.nextString().toLongOrNull() ?: 0
                }
                else ->  0
            }
        }
    }

    // Keeps cutId nullable while still accepting the number written as a string.
    class NullableIntTypeAdapter : TypeAdapter<Int>() {
        /**
         * With an Int? argument this resolves to JsonWriter.value(Number), which writes JSON null
         * for null.
         */
        override fun write(out: JsonWriter, value: Int?) {
            out.value(value)
        }

        /**
         * A number is read with nextInt; a string gives its Int value, so "7" becomes 7, or null
         * when it does not parse, as "" does; any other token kind yields null.
         */
        override fun read(inData: JsonReader): Int? {
            return   when (inData.peek() ?: 0) {
                JsonToken.NUMBER -> {
                    inData.nextInt()
                }
                JsonToken.STRING -> {
                    inData.nextString().toIntOrNull()
                }
                else ->  null
            }
        }
    }

}
