/*
 * Turns an operate-banner JSON reply into Banner objects and keeps the latest results in
 * companion-level state. Each parser turns the JSONObject into EqxOperateBannerDomain through
 * JsonUtils and then maps its entries. For each entry, the jsonContent string is parsed as
 * Banner.PropertiesData, and the picture, content, id and media fields are copied across. The
 * title comes from those properties, or from adName when they have none. Exceptions are printed
 * and swallowed, so callers get whatever was built before the failure.
 */
package cn.talbenia.eqxiu.lib.common.util

import android.text.TextUtils
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateBannerDomain
import org.json.JSONObject
import app.util.JsonUtils

class BannerCache {

    companion object {
        /**
         * This state is shared by all callers, and each parse call replaces it. Each list parse
         * starts a new list instance, so a list returned earlier is not changed by the next
         * call.
         */
        private var currentBanner: Banner? = null
        /**
         * Both list parsers return this field object itself, so a caller holds the same instance
         * the cache keeps until the next parse.
         */
        private var bannerList = mutableListOf<Banner>()

        /**
         * Maps only the first entry of the list. It returns null when obj is null, the list is
         * null or empty, or anything throws before the banner is stored.
         */
        fun parseFirstBanner(obj: JSONObject?): Banner? {
            try {
                // Cleared first so that an empty or failed parse returns null rather than the
                // previous call's banner.
                currentBanner = null
                // The safe call hands null, not the text "null", to JsonUtils when obj is null.
                val banner = JsonUtils.fromJson(obj?.toString(), EqxOperateBannerDomain::class.java)
                if (null != banner) {
                    val bannerOperate = banner.list
                    if (null != bannerOperate && bannerOperate.size > 0) {
                        val json = bannerOperate[0].jsonContent
                        val datas = JsonUtils.fromJson(json, Banner.PropertiesData::class.java)
                        val item = Banner()
                        item.properties = datas
                        item.content = bannerOperate[0].content
                        item.id = bannerOperate[0].id
                        item.path = bannerOperate[0].picSrc
                        item.mediaId = bannerOperate[0].mediaId
                        item.materialId = bannerOperate[0].materialId
                        // Unlike the list parsers, an empty title also falls back, so a title of
                        // "" gives the entry's adName.
                        if (!TextUtils.isEmpty(datas?.title)) {
                            item.title = datas?.title
                        } else {
                            item.title = bannerOperate[0].adName
                        }
                        currentBanner = item
                        return currentBanner
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return currentBanner
            }
            return currentBanner
        }

        fun parseBannerList(obj: JSONObject?): MutableList<Banner> {
            try {
                bannerList = mutableListOf()
                // This local shadows the field. Calling toString() on a null obj yields the string
                // "null" rather than throwing.
                val bannerList = JsonUtils.fromJson(obj.toString(), EqxOperateBannerDomain::class.java).list
                // Returns the field, which was just reset to an empty list.
                bannerList ?: return this.bannerList
                (0 until bannerList.size).forEach { index ->
                    val json = bannerList[index].jsonContent
                    val datas = JsonUtils.fromJson(json, Banner.PropertiesData::class.java)
                    val banner = Banner()
                    banner.properties = datas
                    banner.path = bannerList[index].picSrc
                    banner.content = bannerList[index].content
                    banner.id = bannerList[index].id
                    banner.mediaId = bannerList[index].mediaId
                    banner.materialId = bannerList[index].materialId
                    // Only a null title falls back to adName here; an empty title "" is kept as
                    // is.
                    if (datas?.title != null) {
                        banner.title = datas.title
                    } else {
                        banner.title = bannerList[index].adName
                    }
                    this.bannerList.add(banner)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The local from the try block is out of scope here, so this is the field, holding
                // the banners added before the exception.
                return bannerList
            }
            return bannerList
        }

        fun parseBannerListOverThree(obj: JSONObject?): MutableList<Banner> {
            try {
                bannerList = mutableListOf()
                val bannerList = JsonUtils.fromJson(obj.toString(), EqxOperateBannerDomain::class.java).list
                // The list is filled only when there are more than three entries. With 3 entries
                // the result is empty; with 4, all 4 are mapped.
                if (null != bannerList && bannerList.size > 3) {
                    (0 until bannerList.size).forEach { index ->
                        val json = bannerList[index].jsonContent
                        val datas = JsonUtils.fromJson(json, Banner.PropertiesData::class.java)
                        val banner = Banner()
                        banner.properties = datas
                        banner.path = bannerList[index].picSrc
                        banner.id = bannerList[index].id
                        banner.content = bannerList[index].content
                        banner.mediaId = bannerList[index].mediaId
                        banner.materialId = bannerList[index].materialId
                        if (datas?.title != null) {
                            banner.title = datas.title
                        } else {
                            banner.title = bannerList[index].adName
                        }
                        this.bannerList.add(banner)
                    }
                    return this.bannerList
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return bannerList
            }
            // Reached with 3 or fewer entries or a null list, and returns the field, which was
            // emptied above.
            return bannerList
        }

    }
}
