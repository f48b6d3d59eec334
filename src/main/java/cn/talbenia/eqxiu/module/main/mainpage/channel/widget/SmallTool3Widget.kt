/*
 * Shows up to three component icons in fixed image slots and opens a component when its slot is
 * tapped. initView pairs the floor's components with iv_cover0 to iv_cover2 by index, so component
 * i lands in slot i and anything past the third is skipped. Each tap first passes the fast-click
 * check, then hands the tapped component to ChannelJumper.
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

class SmallTool3Widget(
    context: Context,
    data: TemplateFloorBean,
) : BaseMainPageWidget(context, data) {

    private fun onComponentClick(
        context: Context?,
        component: MainComponentBean,
        v: View?
    ) {
        if (ViewUtils.isFastClick()) return
        ChannelJumper.openComponent(context, component)
    }

    override fun getLayout(): Int = R.layout.view_small_tool3

    override fun initView(context: Context?, view: View) {
        val iv0 = findViewById<ImageView>(R.id.iv_cover0)
        val iv1 = findViewById<ImageView>(R.id.iv_cover1)
        val iv2 = findViewById<ImageView>(R.id.iv_cover2)
        val imageViews = arrayListOf(iv0, iv1, iv2)
        // A null floor or a null component list binds nothing, leaving all three slots without
        // icons or listeners.
        data?.components?.forEachIndexed { index, bean ->
            // 只保留3个，大于3个无效
            if (index >= imageViews.size) return@forEachIndexed
            val imageView = imageViews[index]
            ImageLoader.loadImageIfNotEmpty(context, bean.icon, imageView)
            imageView.setOnClickListener {
                onComponentClick(context, bean, it)
            }
        }
    }
}
