package app.editor.listener;

/**
 * Editor gesture callbacks. The selection rectangle callbacks also carry the page number the
 * rectangle belongs to.
 */
public interface EditorTouchListener {

    /**
     * @param deltaX 滑动距离x
     * @param deltaY 滑动距离y
     */
    void onMove(int deltaX, int deltaY);

    void onResize(int resizeType, int deltaX, int deltaY, int scope);

    /**
     * 框选，绘制矩形
     */
    void onDrawRect(int startX, int startY, int width, int height, int pageNo);

    /**
     * 拖动已经选定的区域
     * @param deltaX 拖动距离x
     * @param deltaY 拖动距离y
     */
    void onDragRect(int deltaX, int deltaY, int width, int height, int pageNo);

    /**
     * 取消选中
     */
    void onCancel();

    /**
     * 勾选完成
     */
    void onRelease();
}
