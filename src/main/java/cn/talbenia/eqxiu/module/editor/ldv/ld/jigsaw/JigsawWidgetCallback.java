/*
 * Callback through which a JigsawJoinImageWidget is handed over for binding.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw;

import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawJoinImageWidget;

public interface JigsawWidgetCallback {

    void bindWidget(JigsawJoinImageWidget widget);
}
