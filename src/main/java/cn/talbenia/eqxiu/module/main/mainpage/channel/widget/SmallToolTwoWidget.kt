/*
 * Fills two cover images from the floor's components in order, the first into iv_cover0 and the
 * second into iv_cover1. Each image opens its own component through ChannelJumper.openComponent.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.image.ImageLoader
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import cn.talbenia.eqxiu.module.main.mainpage.channel.ChannelJumper

/**
 *  两个小工具
 */
class SmallToolTwoWidget(context: Context, data: TemplateFloorBean) : BaseMainPageWidget(context, data) {
    override fun initView(context: Context?, view: View) {
        val ivCover0 = findViewById<ImageView>(ViewIds.iv_cover0)
        val ivCover1 = findViewById<ImageView>(ViewIds.iv_cover1)
        // Views are paired with components by position, so the size of this list caps how many
        // components can appear.
        val views = arrayListOf(ivCover0, ivCover1)
        data?.let { bean ->
            bean.components?.let { list ->
                list.forEachIndexed{ index, model ->
                    if (index < views.size) {
                        val imageView = views[index]
                        ImageLoader.loadImage(context, model.icon, imageView)
                        // The listener captures this iteration's model, so each image opens the
                        // component it shows and not the last one in the list.
                        imageView.setOnClickListener {
                            if (ViewUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            ChannelJumper.openComponent(context, model)
                        }
                    }
                }
            }
        }
    }

    override fun getLayout(): Int {
        return LayoutRes.view_small_tool2
    }
}
