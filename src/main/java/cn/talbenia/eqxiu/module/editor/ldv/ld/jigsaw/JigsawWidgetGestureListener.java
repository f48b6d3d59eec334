/*
 * Receives gesture events from jigsaw widgets. Each method gets the BaseJigsawWidget involved, and
 * drag start and drag end arrive as a pair.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw;

import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.BaseJigsawWidget;

/**
 * 对Jigsaw中Widget拖拽、点击、缩放等操作监听
 */
public interface JigsawWidgetGestureListener {
    void onWidgetTap(BaseJigsawWidget widget);

    void onWidgetLongPress(BaseJigsawWidget widget);

    void onWidgetDragStart(BaseJigsawWidget widget);

    void onWidgetDragEnd(BaseJigsawWidget widget);

    void onWidgetScale(BaseJigsawWidget widget);

    void onWidgetRotate(BaseJigsawWidget widget);

    void onWidgetSwap(BaseJigsawWidget widget);

    void onWidgetDelete(BaseJigsawWidget widget);

    void onWidgetCornerTap(BaseJigsawWidget widget);
}
