/*
 * Displays a magic cube element from a fixed layout with no data binding, and sets its corner
 * icons once the element is bound.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.magiccube

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

class MagicCubeWidget(context: Context, element: ElementBean) : BaseWidget(context, element) {


    override fun getContentView(): View {
        // With a null parent, the layout root's layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(R.layout.widget_magic_cube, null)
    }

    override fun onElementBound() {
        setIcons(0, -1, -1, 0)
    }

    companion object

}
