/*
 * Four-slot version of the icon floor: each of the floor's first four components gets its icon
 * loaded into iv_cover0 to iv_cover3 by position and a click handler that opens it through
 * ChannelJumper, unless the tap falls inside the fast-click window.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.common.domain.MainComponentBean
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.mainpage.channel.ChannelJumper
import app.image.ImageLoader
import app.util.ViewUtils

class SmallTool4Widget(
    context: Context,
    data: TemplateFloorBean,
) : BaseMainPageWidget(context, data) {
    private fun onComponentClick(
        context: Context?,
        component: MainComponentBean,
        v: View
    ) {
        if (ViewUtils.isFastClick()) return
        ChannelJumper.openComponent(context, component)
    }

    override fun getLayout(): Int = R.layout.view_small_tool4

    override fun initView(context: Context?, view: View) {
        val iv0 = findViewById<ImageView>(R.id.iv_cover0)
        val iv1 = findViewById<ImageView>(R.id.iv_cover1)
        val iv2 = findViewById<ImageView>(R.id.iv_cover2)
        val iv3 = findViewById<ImageView>(R.id.iv_cover3)
        val imageViews = arrayListOf(iv0, iv1, iv2, iv3)
        data?.components?.forEachIndexed { index, bean ->
            // 只保留4个，大于4个无效
            if (index >= imageViews.size) return@forEachIndexed
            val imageView = imageViews[index]
            ImageLoader.loadImageIfNotEmpty(context, bean.icon, imageView)
            imageView.setOnClickListener {
                onComponentClick(context, bean, it)
            }
        }
    }
}
