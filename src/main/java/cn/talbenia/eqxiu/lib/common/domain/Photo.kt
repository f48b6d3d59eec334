/*
 * Holds one picture or material item, built from JSON by the companion's helpers, and turns its
 * stored paths into full URLs for display. The path getters pick the first non-empty value among
 * path, tmpPath and authedPath, in different orders. Transient fields hold per-session state such
 * as download progress and purchase flags.
 */
package cn.talbenia.eqxiu.lib.common.domain

import android.net.Uri
import android.text.TextUtils

import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Photo : Serializable {
    //photo id
	var id: String = ""
	var name: String = ""
    //文件类型
	var fileType: String = ""
    //业务类型
	private var bizType: String = ""
    //图片路径
	var path: String = ""
    //标题
	var title: String = ""
    //商品
	var product: String = ""
    /**
     * Read from and written to JSON under the key tmbPath, not under the property name.
     */
    @SerializedName(value = "tmbPath")
	var tmpPath: String = ""
    //图片 uri
	var uri: String = ""
    //来源id
	var sourceId: String? = null
    //图片宽
	var width: Int? = null
    //图片高
	var height: Int? = null
    //业务码
	var code: String? = null
    //是否收藏
	@Transient
	var collected: Int = 0
    //状态，3 表示已下架
	var status: Int? = null

    //授权后拿到新的path
	private var authedPath: String? = null

	var localVideoPath: String? = null
	var localVideoUri: String? = null
	var localVideoDuration: Long? = null

	var hasCopyright: Boolean? = false

	var modifieTime: Long = 0

	//当前用户是否已购买此图片
	@Transient
	var pictureBought = false

	var brand: MaterialBrand? = null

	/*价格*/
	var price: Int = 0

	var discountFlag = false
	var discountPrice: Int = 0

	var memberDiscountFlag = false
	var memberPrice: Int = 0

	var memberFreeFlag = false

	/**
	 * Transient fields are skipped by Java serialization and, by default, by Gson, so parsed
	 * photos start with these fields at their defaults.
	 */
	@Transient
	var isDownloading: Boolean = false//是否正在下载

	@Transient
	var downloadProgress: Float? = null

	/**
	 * Two photos are equal when their ids match, whatever their other fields hold; hashCode uses
	 * the same id, so equal photos always share a hash in sets and maps.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is Photo) {
			other.id == this.id
		} else super.equals(other)

	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	var mall = false//是否从素材商城拿来的

    //添加水印前的路径
	val pathWithoutWatermark: String
		get() {
			// Prefers authedPath, then path, then tmpPath.
			var url: String? = authedPath
			if (TextUtils.isEmpty(url)) {
				url = path
			}
			if (TextUtils.isEmpty(url)) {
				url = tmpPath
			}
			return url ?: ""
		}

	val fullPicPath: String
		get() = picPath?.let { PictureUtil.toFullUrl(StringUtils.normalizePath(it)) } ?: ""

	/**
	 * Appends a resize query of 60 dp in pixels for both width and height at quality 75 before
	 * building the full URL; an empty picPath gives "".
	 */
	val imageUrl: String
		get() = if (TextUtils.isEmpty(picPath)) "" else PictureUtil.toFullUrl(picPath+String.format("?imageView2/0/w/%s/h/%s/q/75|imageslim",ViewUtils.dp2px(60),ViewUtils.dp2px(60)))
	/**
	 * Order here is path, tmpPath, authedPath, the reverse of pathWithoutWatermark's priority:
	 * with path empty, tmpPath "a" and authedPath "b" this gives "a" while pathWithoutWatermark
	 * gives "b".
	 */
	val picPath: String?
		get() = when {
			!TextUtils.isEmpty(path) -> path
			!TextUtils.isEmpty(tmpPath) -> tmpPath
			else -> authedPath
		}

	val picUrl: String
		get() = PictureUtil.toFullUrl(picPath)

	val picUri: Uri
		get() = Uri.parse(uri)

	val isUnshelved: Boolean
		get() = status != null && status==3

	/**
	 * The discount price wins whenever discountFlag is set; member prices are not considered here.
	 */
	val salePrice: Int
		get() = if (discountFlag) discountPrice else price

	fun getAuthedPath(): String? {
		return authedPath
	}

	fun setAuthedPath(authedPath: String?) {
		this.authedPath = authedPath
	}

	fun getBizType(): String {
		return bizType
	}

	fun setBizType(bizType: String) {
		this.bizType = bizType
	}

	companion object {
		private const val serialVersionUID = -5049150063628904574L

		/**
		 * Never returns null: a null result or a JSONException both yield an empty Photo.
		 */
		fun parse(json: JSONObject): Photo {
			var photo: Photo?
			try {
				photo = JsonUtils.fromJson(json, object : TypeToken<Photo>() {}.type) as Photo?
				if (photo == null) {
					photo = Photo()
				}
			} catch (e: JSONException) {
				e.printStackTrace()
				photo = Photo()
			}

			return photo ?: Photo()
		}

		/**
		 * A null array gives null and an empty array an empty list; otherwise there is one Photo
		 * per index, in order.
		 */
		fun parseAll(array: JSONArray?): List<Photo>? {
			if (array == null) {
				return null
			}
			val photos = ArrayList<Photo>()
			val count = array.length()
			for (i in 0 until count) {
				val photoJson = array.optJSONObject(i)
				val photo = Photo.parse(photoJson)
				photos.add(photo)
			}
			return photos
		}

		fun convertMall(json: JSONObject): Photo {
			var photo: Photo?
			try {
				photo = JsonUtils.fromJson(json, object : TypeToken<Photo>() {}.type) as Photo?
				if (photo != null) {
					// Overwrites any parsed path with the mid_pic value, or with an empty string
					// when that key is missing.
					val picUrl = json.optString("mid_pic", "")
					photo.path = picUrl
				}
				if (photo == null) {
					photo = Photo()
				}
			} catch (e: JSONException) {
				e.printStackTrace()
				photo = Photo()
			}

			return photo ?: Photo()
		}

		fun convertAllMall(array: JSONArray?): List<Photo>? {
			if (array == null) {
				return null
			}
			val photos = ArrayList<Photo>()
			val count = array.length()
			for (i in 0 until count) {
				val photoJson = array.optJSONObject(i)
				val photo = Photo.convertMall(photoJson)
				photos.add(photo)
			}
			return photos
		}
	}
}
