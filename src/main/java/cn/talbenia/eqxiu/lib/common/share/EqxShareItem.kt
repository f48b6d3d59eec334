/*
 * Shows one share option as a title above an icon, both read from XML attributes and pushed into
 * the inflated item layout. initData reads the title and icon fields, so they must be filled by
 * initAttributes first; otherwise the defaults, an empty title and icon 0, are shown.
 */
package cn.talbenia.eqxiu.lib.common.share

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseCustomView
import app.config2.LayoutIds
import resources3.StyleableIds
import app.config2.ViewIds

class EqxShareItem : BaseCustomView {

    var title = ""
    var iconResId = 0

    lateinit var tvTitle: TextView
    lateinit var ivIcon: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getStyleable(): IntArray {
        return StyleableIds.EqxShareItem
    }

    /**
     * A null array returns early and leaves both defaults in place.
     */
    override fun initAttributes(array: TypedArray?) {
        if (array == null) {
            return
        }
        // A missing title attribute becomes an empty string, so tvTitle never receives null.
        title = array.getString(StyleableIds.EqxShareItem_item_title) ?: ""
        iconResId = array.getResourceId(StyleableIds.EqxShareItem_item_icon, 0)
    }

    override fun getLayout(): Int {
        return LayoutIds.view_share_item
    }

    override fun initData(context: Context?, view: View) {
        // Both views are lateinit, so reading them before initData throws
        // UninitializedPropertyAccessException.
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)

        tvTitle.text = title
        ivIcon.setImageResource(iconResId)
    }
}
