/*
 * Displays a lyrics element from a fixed layout and lets a caller merge another element's settings
 * into the bound one.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lyrics

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

class LyricsWidget(context: Context, element: ElementBean) : BaseWidget(context, element) {

    override fun getContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.widget_lyrics, null)
    }

    override fun onElementBound() {
        setIcons(0, -1, -1, 0)
    }

    /**
     * Copies only a non-null background colour into the existing css and replaces properties
     * outright. Nothing happens without a bound element, and the colour is skipped when the bound
     * element has no css.
     */
    fun applyElement(ele: ElementBean) {
        element?.let { e ->
            e.css?.let { css ->
                ele?.css?.apply {
                    if (backgroundColor != null)
                        css.backgroundColor = backgroundColor
                }
            }
            e.properties = ele.properties
        }
    }

}
