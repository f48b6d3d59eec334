/*
 * Answers canRefresh and canLoadMore by walking the view tree under the inherited startPoint. Each
 * check returns false when a visible view on the path can still scroll in its horizontal
 * direction, or when the touched child is tagged "fixed". Otherwise it descends into the topmost
 * child under the point until it reaches a leaf, a scrollable view or a spot with no child.
 * canRefresh uses the leftward check and canLoadMore the rightward one.
 */
package swipe;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh2.NestedScrollChecker;

import com.scwang.smartrefresh.layout.util.SmartUtil;

public class ScrollChildFinder extends NestedScrollChecker {

    public static boolean canScrollAtPoint(@NonNull View v, PointF p, boolean ifLeft) {
        if (canScrollRight(v) && v.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!(v instanceof ViewGroup)) {
            // At a leaf view the answer is true when ifLeft is set, and otherwise whether the view
            // can still scroll left.
            return ifLeft || canScrollLeft(v);
        }
        ViewGroup parent = (ViewGroup) v;
        // A null point, or a view SmartUtil treats as scrollable, ends the descent here.
        if (p == null || SmartUtil.isScrollableView(v)) {
            return ifLeft || canScrollLeft(v);
        }

        int count = parent.getChildCount();
        PointF temp = new PointF();
        // descend into the topmost child under the touch point
        for (int i = count; i > 0; i--) {
            View child = parent.getChildAt(i - 1);
            if (SmartUtil.isTransformedTouchPointInView(parent, child, p.x, p.y, temp)) {
                if ("fixed".equals(child.getTag())) {
                    return false;
                }
                // Shifts p into the child's coordinates for the recursive call and back
                // afterwards, so the caller's PointF is left as it was.
                p.offset(temp.x, temp.y);
                boolean can = canScrollAtPoint(child, p, ifLeft);
                p.offset(-temp.x, -temp.y);
                return can;
            }
        }
        return ifLeft || canScrollLeft(v);
    }


    public static boolean canScrollAtPointReverse(@NonNull View v, PointF p) {
        if (canScrollLeft(v) && v.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Unlike canScrollAtPoint, a leaf or a null point yields true with no further check, and
        // scrollable containers are still descended.
        if (!(v instanceof ViewGroup)) {
            return true;
        }
        ViewGroup parent = (ViewGroup) v;
        if (p == null) {
            return true;
        }
        int count = parent.getChildCount();
        PointF temp = new PointF();
        // descend into the topmost child under the touch point
        for (int i = count; i > 0; i--) {
            View child = parent.getChildAt(i - 1);

            if (SmartUtil.isTransformedTouchPointInView(parent, child, p.x, p.y, temp)) {
                if ("fixed".equals(child.getTag())) {
                    return false;
                }
                p.offset(temp.x, temp.y);
                boolean can = canScrollAtPointReverse(child, p);
                p.offset(-temp.x, -temp.y);
                return can;
            }
        }
        return true;
    }

    public static boolean canScrollLeft(@NonNull View view) {
        return view.canScrollHorizontally(-1);
    }

    public static boolean canScrollRight(@NonNull View view) {
        return view.canScrollHorizontally(1);
    }


    @Override
    public boolean canRefresh(View child) {
        return canScrollAtPointReverse(child, startPoint);
    }

    @Override
    public boolean canLoadMore(View child) {
        return canScrollAtPoint(child, startPoint, checkChildren);
    }
}
