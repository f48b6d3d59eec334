/*
 * Joins the init, attach and state-change callbacks with header and footer movement events. The
 * moving callbacks report drag state, percent, offset, height and maximum drag height. The
 * released, start-animator and finish callbacks follow as the gesture proceeds.
 */
package refreshlisteners;

import app.refresh.RefreshFooter;
import app.refresh.RefreshHeader;

/**
 * 刷新或者加载更多的监听
 */
public interface RefreshEventListener extends InitListener, LayoutAttachListener, StateChangeListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, boolean delay);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, int headerHeight, int extendHeight);

    void onHeaderReleased(RefreshHeader header, boolean delay);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);

    void onHeaderFinish(RefreshHeader header, int headerHeight, int extendHeight);
}
