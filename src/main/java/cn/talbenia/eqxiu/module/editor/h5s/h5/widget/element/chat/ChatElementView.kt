/*
 * Shows a chat element as one ImageView that fills its parent. The picture depends on
 * properties.styleType. Style 0 loads a custom image from customerImg, and styles 2 and 3 use
 * their own large drawables. Any other value, including a missing style, falls back to the
 * type-one large drawable.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.chat

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import app.image.ImageLoader
import res.R

class ChatElementView(context: Context, bean: ElementBean?) : BaseWidget(context, bean) {

    private lateinit var ivIcon: ImageView

    override fun getContentView(): View {
        ivIcon = ImageView(activity)
        ivIcon.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        applyStyleIcon()
        return ivIcon
    }

    override fun onElementBound() {
        setIcons(0, -1, -1, 0)
    }

    private fun applyStyleIcon() {
        // A null element, null properties or null styleType all count as style 1.
        val style = element?.properties?.styleType ?: 1
        when (style) {
            0 -> loadCustomIcon()
            2 -> ivIcon.setImageResource(R.drawable.ic_h5_chat_type2_large)
            3 -> ivIcon.setImageResource(R.drawable.ic_h5_chat_type3_large)
            else -> ivIcon.setImageResource(R.drawable.ic_h5_chat_type1_large)
        }
    }

    private fun loadCustomIcon() {
        val imageUrl = element?.properties?.customerImg?.src
        // A null or empty src falls back to the small ic_h5_chat_type1, not the large one used for
        // style 1.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The src goes through PictureUtil.toCutUrl before it is loaded, with a placeholder.
            val cutUrl = PictureUtil.toCutUrl(imageUrl)
            ImageLoader.loadImageWithPlaceholder(activity, cutUrl, ivIcon)
        } else {
            ivIcon.setImageResource(R.drawable.ic_h5_chat_type1)
        }
    }
}
