/*
 * Compound view for one tile of the QR type grid: initAttributes reads a title, an icon and a tag
 * resource from the view's XML attributes, and initData looks up the layout's title text and two
 * images and fills them from those fields. Because initData only copies the stored fields, it
 * shows whatever initAttributes left there; absent attributes leave an empty title and resource id
 * 0.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res2.LayoutIds
import app.res2.ResourceIds
import res.StyleableIds
import cn.talbenia.eqxiu.lib.base.base.BaseCustomView

class ArtQrCodeTypeItem : BaseCustomView {
    var title = ""
    var iconResId = 0
    var tagResId = 0
    private lateinit var tvTitle: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var ivTag: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int {
        return LayoutIds.item_art_qr_code_type
    }

    override fun getStyleable(): IntArray {
        return StyleableIds.ArtQrCodeTypeItem
    }

    override fun initAttributes(a: TypedArray?) {
        // With no attribute array the three fields keep their defaults of an empty title and ids
        // of 0.
        if (a == null) return
        title = a.getString(StyleableIds.ArtQrCodeTypeItem_item_title) ?: ""
        iconResId = a.getResourceId(StyleableIds.ArtQrCodeTypeItem_item_icon, 0)
        tagResId = a.getResourceId(StyleableIds.ArtQrCodeTypeItem_item_tag, 0)
    }

    override fun initData(context: Context?, view: View) {
        tvTitle = findViewById(ResourceIds.tv_title)
        ivIcon = findViewById(ResourceIds.iv_icon)
        ivTag = findViewById(ResourceIds.iv_tag)

        tvTitle.text = title
        ivIcon.setImageResource(iconResId)
        ivTag.setImageResource(tagResId)
    }
}
