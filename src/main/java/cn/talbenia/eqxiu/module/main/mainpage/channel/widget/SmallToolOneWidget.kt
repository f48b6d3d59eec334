/*
 * Shows the floor's first component as one clickable cover image; a click that is not rejected as
 * too fast opens that component through ChannelJumper.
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
 *  单个小工具
 */
class SmallToolOneWidget(context: Context, data: TemplateFloorBean) : BaseMainPageWidget(context, data) {
    override fun initView(context: Context?, view: View) {
        val ivCover = findViewById<ImageView>(ViewIds.iv_cover)
        data?.let { floorBean ->
            floorBean.components?.let { list ->
                if (list.size > 0) {
                    val bean = list[0]
                    ImageLoader.loadImage(context, bean.icon, ivCover)
                    ivCover.setOnClickListener {
                        // When ViewUtils.isFastClick reports true, the tap is dropped without
                        // opening anything.
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        ChannelJumper.openComponent(context, bean)
                    }
                }
            }
        }
    }

    override fun getLayout(): Int {
        return LayoutRes.view_small_tool1
    }
}
