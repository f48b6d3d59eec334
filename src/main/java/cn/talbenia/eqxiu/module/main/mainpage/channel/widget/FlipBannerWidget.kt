/*
 * Builds a rotating banner floor: initView inflates one child view per product into the
 * ViewFlipper and loads each product's picture as a GIF into it. One click listener on the whole
 * flipper maps the child currently shown back to its product and opens that product through
 * ChannelJumper.openSample. Automatic flipping starts only when there is more than one product.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ViewFlipper
import app.image.ImageLoader
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import cn.talbenia.eqxiu.module.main.mainpage.channel.ChannelJumper
import pl.droidsonroids.gif.GifImageView

class FlipBannerWidget(context: Context, data: TemplateFloorBean) : BaseMainPageWidget(context, data){
    private lateinit var viewFlipper: ViewFlipper
    override fun initView(context: Context?, view: View) {
        viewFlipper = findViewById(ViewIds.view_flipper)
        data?.products?.forEach { bean ->
            val childView = ViewUtils.inflate(context, LayoutRes.fragement_recomend_header_flapper_view)
            val imageView = childView.findViewById<GifImageView>(ViewIds.iv_photo_style_banner)
            viewFlipper.addView(childView)
            ImageLoader.loadGif(context as Activity?, bean.picSrc, imageView)
        }

        viewFlipper.setOnClickListener {
            if(ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            val list = data?.products?: return@setOnClickListener
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            // Children were added in the same order as the products list, so the child index of
            // the view shown now is also that product's position in the list.
            val index =  viewFlipper.indexOfChild(viewFlipper.currentView)
            val sampleBean = list[index]
            ChannelJumper.openSample(context, sampleBean)
        }
        val size = data?.products?.size ?: 0
        if(size > 1) {
            // Each page stays for 4000 ms before the flipper moves on; with zero or one product,
            // flipping is never started.
            viewFlipper.flipInterval = 4000
            viewFlipper.startFlipping()
        }
    }

    override fun getLayout(): Int {
        return LayoutRes.view_flipper_banner
    }
}
