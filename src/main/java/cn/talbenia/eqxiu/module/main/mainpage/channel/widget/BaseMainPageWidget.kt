/*
 * Base for main-page floor widgets: every constructor inflates getLayout() into the widget itself
 * and then calls initView with the inflated view. Only the TemplateFloorBean constructor sets data
 * before that, so initView sees null data when the widget is built from XML. initView also runs
 * inside the base constructor, before a subclass's own property initializers.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean

abstract class BaseMainPageWidget: FrameLayout {

    var data: TemplateFloorBean? = null

    constructor(context: Context, data: TemplateFloorBean) : super(context) {
        this.data = data
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val layoutView = View.inflate(this.context, this.getLayout(), this)
        initView(context, layoutView)
    }

    protected abstract fun initView(context: Context?, view: View)

    protected abstract fun getLayout(): Int
}
