package app.refresh2;

import android.graphics.PointF;
import android.view.View;

import app.refresh.k_2;

/**
 * 优先交给delegate判断，否则按起始触点检测内容View
 */
public class NestedScrollChecker implements k_2 {
    public PointF startPoint;
    public k_2 delegate;
    public boolean checkChildren = true;

    /**
     * A set delegate fully replaces the startPoint-based check. checkChildren only affects b.
     */
    @Override
    public boolean a(View content) {
        return delegate != null ? delegate.a(content) : nc.b_2.b(content, startPoint);
    }

    @Override
    public boolean b(View content) {
        return delegate != null ? delegate.b(content) : nc.b_2.a(content, startPoint, checkChildren);
    }

}
