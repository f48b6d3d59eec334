package cn.talbenia.eqxiu.module.sample.samplesearch

import android.content.Context
import cn.talbenia.eqxiu.lib.common.share.WeChatShare
import app.res5.StringResources
import app.router.RouterUtils
import app.util.ViewUtils

/**
 * 处理app页面跳转
 *
 */
object SampleNavigator {
    // Callers reach the object as SampleNavigator.instance (Kotlin and Java alike).
    @JvmField
    val instance: SampleNavigator = this

    fun openTemplateFeedback() {
        RouterUtils.buildPostcard("")
            .withString("url", "")
            .withString("", ViewUtils.getString(StringResources.mall_template_feedback))
            .navigation()
    }

    fun openWebPage() {
        RouterUtils.buildPostcard("")
            .withString("", "")
            .withString("url", "")
            .navigation()
    }

    fun share(context: Context) {
        WeChatShare.launchMiniProgram(context, "", "")
    }
}
