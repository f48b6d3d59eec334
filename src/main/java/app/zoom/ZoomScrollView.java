/*
 * Keeps a table's zoom scale and scroll offsets and turns touch gestures into changes to them.
 * onTouch passes events to a ScaleGestureDetector, but only while zoom is enabled, and always to a
 * GestureDetector. Pinches, double taps, scrolls, taps and animated flings update currentScale,
 * offsetX and offsetY, and each change goes out through TableChangeListener.onTableChanged. The
 * owner then calls updateBounds, which clamps the offsets to the scaled layer and stores the
 * resulting rectangle in contentBounds. onDisallowInterceptEvent reads those stored bounds to
 * decide when the parent may take over a drag.
 */
package app.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import app.table.TableConfig;
import widget.BaseTableView;
import widget.TableChangeListener;
import widget.TapListener;

public class ZoomScrollView extends BaseTableView<TapListener>
        implements TouchInterceptListener, ScaleGestureDetector.OnScaleGestureListener  {
    /**
     * Asked on every scroll step with the gesture's down event and the step distance; returning
     * true drops that step, so the offsets stay the same and no listener is told.
     */
    public interface ScrollInterceptor {
        boolean intercept(MotionEvent event, float distanceX, float distanceY);
    }

    /**
     * 缩放比例上限
     */
    private float maxScale = 5;
    /**
     * 1f 缩放比例下限
     */
    private float minScale = 1;
    /**
     * 当前缩放比例
     */
    private float currentScale = minScale;
    /**
     * 是否开启缩放功能，默认不开启
     */
    private boolean zoomEnabled = false;
    /**
     * 抛物线距离乘数
     */
    private float flingScale = 1;
    /**
     * 缩放手势
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * 敲击手势
     */
    private GestureDetector gestureDetector;
    /**
     * 取内容区域的尺寸
     */
    private Rect contentBounds;
    /**
     * 取可视区域的尺寸
     */
    private Rect viewBounds;
    /**
     * 临时矩形
     */
    private Rect tempRect = new Rect();
    /**
     * X 偏移量
     */
    private int offsetX;
    /**
     * Y 偏移量
     */
    private int offsetY;
    /**
     * 抛物线滚动计算器
     */
    private Scroller scroller;
    /**
     * 开始抛物线的位置
     */
    private int flingStartX;
    /**
     * 开始抛物线的位置
     */
    private int flingStartY;
    /**
     * 触摸点数量
     */
    private int pointerCount;
    /**
     * 按下点坐标 X
     */
    private float lastTouchX;
    /**
     * 按下点坐标 Y
     */
    private float lastTouchY;
    /**
     * 最小可被识别的触摸点移动，当小于该数值时，手势将被忽略
     */
    int touchSlop;
    /**
     * 可识别的抛物线最小速度
     */
    private int minFlingVelocity;
    /**
     * 是否处于抛物线滚动中
     */
    private boolean flinging;
    /**
     * 是否处于动画中
     */
    private boolean animating = false;
    /**
     * 开始缩放时的比例
     */
    private float scaleAtGestureStart = minScale;
    /**
     * 处于已缩放到最大倍数
     */
    private boolean atMaxScale;
    /**
     * 处于已缩放到最小倍数
     */
    private boolean atMinScale;
    /**
     * 是否已缩放到极限，用于双击缩放
     */
    private boolean doubleTapZoomedIn;
    /**
     * 抛物线起始位置
     */
    private Point startPoint = new Point(0,0);
    /**
     * 抛物线结束位置
     */
    private Point endPoint = new Point();
    /**
     * 属性动画插值器
     */
    private TimeInterpolator interpolator = new DecelerateInterpolator();
    /**
     * 坐标值估算器
     */
    private PointEvaluator evaluator = new PointEvaluator();
    /**
     * 动画状态监听器
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }
    };
    /**
     * 手指是否处于缩放状态
     */
    private boolean scaling;
    /**
     * 滚动拦截器
     */
    private ScrollInterceptor scrollInterceptor;
    /**
     * 表格改变监听器
     */
    private TableChangeListener tableListener;

    /**
     * scaleDetector reports to this object's onScaleBegin, onScale and onScaleEnd, and
     * gestureDetector reports to the inner GestureListener. Both bounds rectangles start empty
     * until updateBounds fills them.
     */
    public ZoomScrollView(Context context) {
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureListener());
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
        contentBounds = new Rect();
        viewBounds = new Rect();
    }

    /**
     * 当缩放值、X 偏移量、Y 偏移量改变时，调用此方法。
     */
    private void notifyTableChanged() {
        // The table learns of scale and offset changes only through this call, so every change
        // below is followed by it.
        if (tableListener != null){
            tableListener.onTableChanged(currentScale, offsetX, offsetY);
        }
    }

    /**
     * 应用缩放
     * @param newScale 新旧缩放比例之比
     */
    private void applyScale(float newScale){
        // Multiplying by new/old scale keeps the same content point in view. The compound
        // assignment truncates to int: offsetX 101 at ratio 1.5 gives 151.
        offsetX *= newScale;
        offsetY *= newScale;
    }

    /**
     * 启动抛物线动画
     */
    private void startFling(boolean isOverScroll){
        // scroller.fling started from (0,0), so its final positions are the fling distances.
        // Unless isOverScroll is set, only the larger axis moves: finalX 600 and finalY -200 give
        // endPoint (600 * flingScale, 0).
        int distanceX = Math.abs(scroller.getFinalX());
        int distanceY = Math.abs(scroller.getFinalY());
        if (isOverScroll){
            int x = (int)(scroller.getFinalX() * flingScale);
            int y = (int)(scroller.getFinalY() * flingScale);
            endPoint.set(x, y);
        } else if (distanceX > distanceY){
            int x = (int)(scroller.getFinalX() * flingScale);
            endPoint.set(x, 0);
        } else {
            int y = (int)(scroller.getFinalY() * flingScale);
            endPoint.set(0, y);
        }
        // Each frame the animated point is subtracted from the offsets saved when the fling began,
        // so a positive velocity lowers the offset.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // onDown clears flinging when a new touch arrives, and the animator then cancels
                // itself on its next frame.
                if (flinging) {
                    Point p = (Point) animation.getAnimatedValue();
                    offsetX = flingStartX - p.x;
                    offsetY = flingStartY - p.y;
                    notifyTableChanged();
                } else {
                    animation.cancel();
                }
            }
        });
        // The duration is half the longer distance, capped at 300 ms: 400 px gives 200 ms and 600
        // px or more gives 300 ms (with flingScale 1).
        int duration = (int)(Math.max(distanceX, distanceY) * flingScale) / 2;
        int maxDuration = 300;
        animator.setDuration(duration > maxDuration ? maxDuration : duration);
        animator.start();
    }

    /**
     * 判定是否已滚到最底端
     */
    private boolean isAtBottom() {
        // Uses the bounds stored by the last updateBounds: content 1500 high in a view 1000 high
        // is at the bottom once offsetY reaches 500.
        int maxOffsetY = contentBounds.height() - viewBounds.height();
        return offsetY >= maxOffsetY;
    }

    /**
     * 更新边界，返回内容显示区域
     */
    public Rect updateBounds(Rect viewRect, Rect contentRect, TableConfig config) {
        // The view rectangle is stored first because isAtLeft, isAtTop and
        // onDisallowInterceptEvent read it later.
        viewBounds.set(viewRect);
        // Half the extra size the view would have at this scale: a view 1000 wide at scale 1.5
        // gives 250. The offsets are measured from minus this value.
        int viewHalfWidth = (int)(viewRect.width() * (currentScale - 1)) / 2;
        int viewHalfHeight = (int)(viewRect.height() * (currentScale - 1)) / 2;
        // While animating, the offsets are worked back from the given content rectangle and the
        // previous bounds are returned without clamping.
        if (animating) {
            offsetX = contentRect.left - contentBounds.left - viewHalfWidth;
            offsetY = contentRect.top - contentBounds.top - viewHalfHeight;
            tempRect.set(contentBounds);
        } else {
            int contentWidth = contentRect.width();
            int contentHeight = contentRect.height();
            // The layer is the content scaled. When the scale is above 1, getTop() * (scale - 1)
            // comes off the width and getWidth() * (scale - 1) off the height. getLeft() * (scale
            // - 1) then comes off the height when getRight() is 1 or 3, and off the width
            // otherwise. Example: 800 wide, scale 2, getTop() 40 gives 1560.
            int layerWidth = (int) (contentWidth * currentScale);
            int layerHeight = (int) (contentHeight * currentScale);
            if (currentScale > 1) {
                layerWidth -= (int) (config.getTop() * (currentScale - 1));
                layerHeight -= (int) (config.getWidth() * (currentScale - 1));
            }
            if (config.getRight() == 1 || config.getRight() == 3) {
                layerHeight -= (int) (config.getLeft() * (currentScale - 1));
            } else {
                layerWidth -= (int) (config.getLeft() * (currentScale - 1));
            }
            // Allowed offsets: a view 1000 wide at scale 1.5 with a layer 1500 wide gives -250 to
            // 250. A layer no wider than the view gives an empty range and no horizontal
            // scrolling.
            int minOffsetX = -viewHalfWidth;
            int maxOffsetX = layerWidth - viewRect.width() - viewHalfWidth;
            int minOffsetY = -viewHalfHeight;
            int maxOffsetY = layerHeight - viewRect.height() - viewHalfHeight;
            boolean noHorizontalScroll = true;
            boolean noVerticalScroll = true;
            if (maxOffsetX > minOffsetX) {
                noHorizontalScroll = false;
                if (offsetX < minOffsetX) {
                    offsetX = minOffsetX;
                } else if (offsetX > maxOffsetX) {
                    offsetX = maxOffsetX;
                }
            }
            if (maxOffsetY > minOffsetY) {
                noVerticalScroll = false;
                if (offsetY < minOffsetY) {
                    offsetY = minOffsetY;
                } else if (offsetY > maxOffsetY) {
                    offsetY = maxOffsetY;
                }
            }
            // At the minimum offset (-viewHalfWidth) the layer's left edge sits at
            // contentRect.left + viewRect.left.
            int newLeft = contentRect.left - viewHalfWidth - offsetX + viewRect.left;
            int newTop = contentRect.top - viewHalfHeight - offsetY + viewRect.top;
            tempRect.left = newLeft;
            tempRect.top = newTop;
            // A layer that fits inside the view may float during a pinch, with its left edge kept
            // between viewRect.left and viewRect.right - layerWidth. Otherwise it snaps to the
            // left edge and the offset resets to its minimum.
            if (noHorizontalScroll) {
                if (scaling) {
                    if (newLeft < viewRect.left){
                        newLeft = viewRect.left;
                    }
                    tempRect.left = newLeft;
                    if (newLeft > viewRect.right - layerWidth){
                        newLeft = viewRect.right - layerWidth;
                    }
                    tempRect.left = newLeft;
                } else {
                    tempRect.left = viewRect.left;
                    offsetX = minOffsetX;
                }
            }
            if (noVerticalScroll) {
                if (scaling) {
                    if (newTop < viewRect.top){
                        newTop = viewRect.top;
                    }
                    tempRect.top = newTop;
                    if (newTop > viewRect.bottom - layerHeight){
                        newTop = viewRect.bottom - layerHeight;
                    }
                    tempRect.top = newTop;
                } else {
                    tempRect.top = viewRect.top;
                    offsetY = minOffsetY;
                }
            }
            // The stored contentBounds feeds isAtRight, isAtBottom and the next animating pass.
            // The returned Rect is the reused tempRect, so its values change on the next call.
            tempRect.right = tempRect.left + layerWidth;
            tempRect.bottom = tempRect.top + layerHeight;
            contentBounds.set(tempRect);
        }
        return tempRect;
    }

    /**
     * Returning true takes every event, so later events in the gesture keep arriving here.
     */
    public boolean onTouch(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 开启缩放手势
     */
    public void setZoomEnabled(boolean enabled) {
        // Disabling resets the scale to 1 without rescaling the offsets or telling the listener.
        this.zoomEnabled = enabled;
        if (!enabled) {
            currentScale = 1;
        }
    }

    @Override
    public void onDisallowInterceptEvent(View parent, MotionEvent event) {
        // The request goes to the given view's own parent.
        ViewParent viewParent = parent.getParent();
        if(contentBounds == null || viewBounds == null){
            viewParent.requestDisallowInterceptTouchEvent(false);
        } else {
            // Masking drops the pointer index, so second-finger down and up events match their
            // cases.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    pointerCount = 1;
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    // A touch that starts inside the visible table keeps the parent out; one
                    // outside leaves the gesture to the parent.
                    if (viewBounds.contains((int)lastTouchX, (int)lastTouchY)) {
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    } else {
                        viewParent.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                // A second finger means a pinch, so the parent stays blocked for the rest of the
                // gesture.
                case MotionEvent.ACTION_POINTER_DOWN:
                    pointerCount++;
                    viewParent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pointerCount > 1){
                        viewParent.requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                    // lastTouchX and lastTouchY are set only on ACTION_DOWN, so this is the total
                    // movement since the down. The larger axis picks the edge test: (30, -10) is a
                    // rightward drag, checked with isAtLeft.
                    float diffX = event.getX() - this.lastTouchX;
                    float diffY = event.getY() - this.lastTouchY;
                    boolean disallowIntercept;
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        disallowIntercept = diffX > 0 && isAtLeft();
                        disallowIntercept |= diffX < 0 && isAtRight();
                    } else {
                        disallowIntercept = diffY > 0 && isAtTop();
                        disallowIntercept |= diffY < 0 && isAtBottom();
                    }
                    // At the edge being dragged toward, the parent may intercept and take over;
                    // anywhere else it stays blocked.
                    viewParent.requestDisallowInterceptTouchEvent(!disallowIntercept);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pointerCount = 0;
                    viewParent.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of several fingers only lowers the count; the parent's intercept
                    // state stays as it was.
                    pointerCount--;
                    break;
            }
        }
    }

    /**
     * The unclamped path returns false, so the detector keeps adding to the factor from the last
     * handled event. That is why it multiplies scaleAtGestureStart: start 2 and factor 1.25 give
     * 2.5.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean scaleProcessed = false;
        float oldScale = currentScale;
        float sf = detector.getScaleFactor();
        // Pinching further past a limit does nothing. Returning true makes the detector measure
        // later factors from here, and the opposite flag is cleared.
        if (sf > 1 && atMaxScale) {
            atMinScale = false;
            return true;
        } else if (sf < 1 && atMinScale) {
            atMaxScale = false;
            return true;
        } else {
            currentScale = scaleAtGestureStart * sf;
            // Example with maxScale 5: start 4 and factor 1.5 give 6, which is cut to 5 and marks
            // atMaxScale.
            if (currentScale >= maxScale) {
                currentScale = maxScale;
                atMaxScale = true;
                scaleProcessed = true;
            } else if (currentScale <= minScale) {
                currentScale = minScale;
                atMinScale = true;
                scaleProcessed = true;
            } else {
                atMinScale = false;
                atMaxScale = false;
            }
            // The offsets scale by the same ratio: 2 to 2.5 multiplies them by 1.25.
            float ratio = currentScale / oldScale;
            applyScale(ratio);
            notifyTableChanged();
            if (scaleProcessed){
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Sets the base that onScale multiplies. scaling lets updateBounds float a layer that fits
        // inside the view.
        scaleAtGestureStart = currentScale;
        scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }
    /**
     * 是否在最左边
     */
    private boolean isAtLeft() {
        // Edge tests compare against the minimum offset for the current scale and the last stored bounds.
        return offsetX <= -((int)(viewBounds.width() * (currentScale - 1)) / 2);
    }

    /**
     * 是否在最右边
     */
    private boolean isAtRight() {
        // Compares against the stored sizes, not the maxOffsetX range that updateBounds uses.
        return offsetX >= contentBounds.width() - viewBounds.width();
    }

    private boolean isAtTop() {
        // Matches updateBounds' minimum offset: a view 800 high at scale 1.5 is at the top at -200
        // or less.
        return offsetY <= -((int)(viewBounds.height() * (currentScale - 1)) / 2);
    }

    public Rect getViewBounds() {
        return viewBounds;
    }

    public Rect getContentBounds() {
        return contentBounds;
    }

    public void setMaxScale(float maxScale) {
        // Values below 1 become 1; currentScale is left as it is.
        if (maxScale < 1){
            maxScale = 1;
        }
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        // Negative values become 0.1f; other values are used as given.
        if (minScale < 0){
            minScale = 0.1f;
        }
        this.minScale = minScale;
    }

    public void setScrollInterceptor(ScrollInterceptor spectator) {
        this.scrollInterceptor = spectator;
    }

    public void setTableListener(TableChangeListener spectator) {
        this.tableListener = spectator;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * 手指触摸屏幕的时候发生
         *
         * 注：返回 true 表示 onFling 才继续响应
         */
        @Override
        public boolean onDown(MotionEvent e) {
            // Clearing flinging stops a running fling on its next animation frame.
            flinging = false;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 双击按 1.5 倍放大或缩小，到达极限后反向
            if (zoomEnabled) {
                // The scale steps by 1.5 until it is clamped, and only a clamp flips the
                // direction. With limits 1 and 5: 1, 1.5, 2.25, 3.375, then 5.06 is cut to 5; next
                // 3.33, 2.22, 1.48, then 0.99 is cut to 1.
                float oldScale = currentScale;
                if (doubleTapZoomedIn) {
                    currentScale /= 1.5f;
                    if (currentScale < minScale) {
                        currentScale = minScale;
                        doubleTapZoomedIn = false;
                    }
                } else {
                    currentScale *= 1.5f;
                    if (currentScale > maxScale) {
                        currentScale = maxScale;
                        doubleTapZoomedIn = true;
                    }
                }
                float ratio = currentScale / oldScale;
                applyScale(ratio);
                notifyTableChanged();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Either axis above the minimum fling velocity starts a fling. The scroller is reset
            // and flung from the origin within ±50000, so its final position becomes the fling
            // distance.
            if (Math.abs(velocityX) > minFlingVelocity || Math.abs(velocityY) > minFlingVelocity) {
                scroller.setFinalX(0);
                scroller.setFinalY(0);
                int overscrollMax = 50 * 1000;
                flingStartX = offsetX;
                flingStartY = offsetY;
                scroller.fling(0, 0, (int)velocityX, (int)velocityY, -overscrollMax, overscrollMax, -overscrollMax, overscrollMax);
                flinging = true;
                startFling(false);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (scrollInterceptor != null && scrollInterceptor.intercept(e1, distanceX, distanceY)){
                return true;
            }
            // The distance is the previous position minus the current one, so dragging left raises
            // offsetX. Nothing is clamped here; the next updateBounds keeps the offset in range.
            offsetX += distanceX;
            offsetY += distanceY;
            notifyTableChanged();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Each TapListener gets the tap in the event's own coordinates.
            notifyTableChanged();
            for (TapListener listener : listeners) {
                listener.onTap(e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }
}
