/*
 * Turns channel page entries into Banner objects and hands them to BannerUtils to navigate, then
 * records a tap through the banner tracker. It also builds exposure reports and search requests
 * keyed on a sample's attrGroupId. openComponent and openSample differ only in where the Banner's
 * fields come from: a component's title and JSON properties, or a sample's id, name, mediaId and
 * JSON content. reportSamples and searchSamples each have their own attrGroupId mapping, so
 * changing one does not change the other.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel

import android.app.Activity
import android.content.Context
import app.api2.AppApiService
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.common.constants.EnumChannelSearchCode
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.MainComponentBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import com.google.gson.reflect.TypeToken
import app.net.ApiClient
import app.net.JsonCallback
import app.statistics.StatisticsTracker as BannerTracker
import app.util.JsonUtils

object ChannelJumper {
    /**
     * 跳转到作品
     */
    fun openComponent(context: Context?, component: MainComponentBean) {
        val banner = Banner()
        banner.title = component.title
        // The properties JSON is parsed into Banner.PropertiesData before the id step below,
        // because that step reads it.
        banner.properties = JsonUtils.fromJsonType(component.properties, object : TypeToken<Banner.PropertiesData>(){}.type)
        banner.mediaId = 199
        // The id is taken from the properties only when it parses as a Long; otherwise the Banner
        // keeps the id it was created with.
        banner.properties?.id?.toLongOrNull()?.let {
            banner.id = it
        }
        BannerUtils.openBanner(context, banner, 0)
        // The context must be an Activity or null here, because the cast throws for any other
        // Context.
        BannerTracker.getInstance().trackBannerTap(context as Activity?, banner, 0)
    }

    fun openSample(context: Context?, sampleBean: SampleBean) {
        val banner = Banner()
        banner.id = sampleBean.id  // sampleId
        banner.title = sampleBean.adName
        banner.mediaId = sampleBean.mediaId
        banner.properties = JsonUtils.fromJsonType(sampleBean.jsonContent, object : TypeToken<Banner.PropertiesData>(){}.type)
        BannerUtils.openBanner(context, banner, 0)
        BannerTracker.getInstance().trackBannerTap(context as Activity?, banner, 0)
    }

    /**
     * 曝光统计
     */
    fun reportSamples(sampleBeans: List<SampleBean>, reportType: String, title: String?) {
        // An empty list sends no report at all. Each sample becomes id:channelCode, joined by
        // commas with none after the last; for example ids 5 (group 7) and 9 (group 3) give
        // "5:print,9:h5".
        if (sampleBeans.isNotEmpty()) {
            var sb = StringBuilder()
            for (i in sampleBeans.indices) {
                val id = sampleBeans[i].id
                val channelCode = when (sampleBeans[i].attrGroupId) {
                    7 -> "print"
                    10 -> "ls"
                    11 -> "form"
                    14 -> "hd"
                    15 -> "video"
                    18 -> "ebook"
                    else -> "h5"
                }
                if (i == sampleBeans.size - 1) {
                    sb.append(id).append(":").append(channelCode)
                } else {
                    sb.append(id).append(":").append(channelCode).append(",")
                }
            }
            StatisticsTracker.reportProductMixExposure(sb.toString(), reportType, title)
        }
    }

    fun searchSamples(sampleName: String?, attrGroupId: Int, categoryId: Long, callback: JsonCallback){
        var searchCode = EnumChannelSearchCode.H5.searchCode
        var sampleCategoryId = SampleCategoryIds.FIRST_LEVEL_H5.categoryId
        // Any attrGroupId other than 7, 10, 11, 14 and 15 keeps the H5 defaults set above,
        // including 18, which reportSamples maps to ebook.
        if (7 == attrGroupId) {
            searchCode = EnumChannelSearchCode.LD.searchCode
            sampleCategoryId = SampleCategoryIds.FIRST_LEVEL_LD.categoryId
        } else if (11 == attrGroupId) {
            searchCode = EnumChannelSearchCode.FORM.searchCode
            sampleCategoryId = SampleCategoryIds.FIRST_LEVEL_FORM.categoryId
        } else if (10 == attrGroupId) {
            searchCode = EnumChannelSearchCode.LP.searchCode
            sampleCategoryId = SampleCategoryIds.FIRST_LEVEL_LP.categoryId
        } else if (15 == attrGroupId) {
            searchCode = EnumChannelSearchCode.VIDEO.searchCode
            sampleCategoryId = SampleCategoryIds.FIRST_LEVEL_VIDEO.categoryId
        } else if (14 == attrGroupId) {
            searchCode = EnumChannelSearchCode.HD.searchCode
            sampleCategoryId = SampleCategoryIds.FIRST_LEVEL_HD.categoryId
        }
        // A categoryId of 0 falls back to the group's first-level category; for example group 11
        // with 0 searches FIRST_LEVEL_FORM's category id.
        val categoryId1 = if (categoryId != 0L) categoryId else sampleCategoryId
        // The request runs asynchronously, and its result reaches only the caller's callback.
        ApiClient.getService(AppApiService::class.java)
            .searchProductsByAttrs(sampleName, "0a", 1,
                "", 0, categoryId1, 1, 18, 2,
                attrGroupId, searchCode, "")
            .enqueue(callback)
    }
}
