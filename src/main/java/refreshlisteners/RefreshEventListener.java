package refreshlisteners;

import refresh.FooterView;
import refresh.HeaderView;

/**
 * 刷新或者加载更多的监听
 */
public interface RefreshEventListener extends InitListener, LayoutAttachListener, StateChangeListener {
    /**
     * Header and footer callbacks come in matching sets: moving, released, start animator and
     * finish.
     */
    void onHeaderMoving(HeaderView header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterReleased(FooterView footer, boolean delay);

    /**
     * Mirrors onHeaderMoving, with footerHeight in place of headerHeight.
     */
    void onFooterMoving(FooterView footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(FooterView footer, int headerHeight, int extendHeight);

    void onFooterFinish(FooterView footer, int headerHeight, int extendHeight);

    void onHeaderReleased(HeaderView header, boolean delay);

    void onHeaderStartAnimator(HeaderView header, int headerHeight, int extendHeight);

    void onHeaderFinish(HeaderView header, int headerHeight, int extendHeight);
}
