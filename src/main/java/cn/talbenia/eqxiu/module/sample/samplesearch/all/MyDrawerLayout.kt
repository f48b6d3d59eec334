/*
 * A DrawerLayout that rewrites both incoming measure specs to EXACTLY, keeping their sizes, before
 * delegating. DrawerLayout requires exact measurement, so it can sit under wrap_content or
 * unspecified parents. Under an unspecified spec whose size is 0, it measures to zero.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.all

import android.content.Context
import android.util.AttributeSet

import androidx.drawerlayout.widget.DrawerLayout

class MyDrawerLayout : DrawerLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 宽高均强制按 EXACTLY 模式测量
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
