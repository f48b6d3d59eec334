/*
 * Implements an edge swipe-back gesture over the two activities ActivityTracker reports. A touch
 * that goes down within 30 px of the left edge drags the top activity's content view to the right,
 * while the previous activity's content view slides in from a partly hidden offset. On release,
 * speed or position decides whether both views animate to close the top activity or return to
 * their start. handleTouch drives the drag; the two shared animators finish the move, and their
 * listeners re-read the views from ActivityTracker on every frame.
 */
package app.nav;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SwipeBackHelper {

    /**
     * Width in pixels of the left edge zone; a touch that goes down further right is not handled.
     */
    private final int slopPx = 30;
    private static SwipeBackHelper instance;
    private float touchDownX;
    private boolean dragging = false;
    private long downTime;
    private float lastX;
    private float maxX;
    /**
     * Fraction of the screen width by which the previous page starts off to the left.
     */
    private float swipeRatio = 0.3f;

    // 上一个页面开始滑动时所在的位置
    private float previousStartX;
    /**
     * Stays zero until the first handled touch, then is set once from ViewHelper together with
     * previousStartX.
     */
    private float screenWidth;
    /**
     * Each animator is created once and retargeted with setFloatValues for every gesture.
     */
    private ValueAnimator previousViewAnimator = ValueAnimator.ofFloat(0.0f, 0.0f);
    private ValueAnimator topViewAnimator = ValueAnimator.ofFloat(0.0f, 0.0f);

    private void animateTopViewOut(float start, float end, int duration) {
        topViewAnimator.setFloatValues(start, end);
        topViewAnimator.setDuration(duration >= 0 ? duration : 0);
        topViewAnimator.start();
    }

    private void animatePreviousView(float start, float end, int duration) {
        previousViewAnimator.setFloatValues(start, end);
        previousViewAnimator.setDuration(duration >= 0 ? duration : 0);
        previousViewAnimator.start();
    }

    private View getTopView() {
        Activity current = ActivityTracker.getInstance().getTopActivity();
        if (null != current) {
            return ViewHelper.getInstance().getContentView(current);
        } else {
            return null;
        }
    }

    private View getPreviousView() {
        Activity previous = ActivityTracker.getInstance().getPreviousActivity();

        if (null != previous) {
            return ViewHelper.getInstance().getContentView(previous);
        } else {
            return null;
        }
    }

    private SwipeBackHelper() {
        previousViewAnimator.setInterpolator(new LinearInterpolator());
        previousViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                View view = getPreviousView();
                if (value instanceof Float && null != view) {
                    float x = Float.parseFloat(value.toString());
                    // Positions left of previousStartX are clamped to it. Landing exactly on it
                    // places the view at 0, so a restore that ends at previousStartX leaves the
                    // previous page at x = 0.
                    if (x < previousStartX) {
                        x = previousStartX;
                    } else if (x == previousStartX) {
                        x = 0.0f;
                    }
                    view.setX(x);
                }
            }
        });

        topViewAnimator.setInterpolator(new LinearInterpolator());
        topViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                View view = getTopView();
                if (value instanceof Float && null != view) {
                    float x = Float.parseFloat(value.toString());
                    view.setX(x);
                    // Reaching the screen width finishes the top activity, which is how a closing
                    // animation ends the page.
                    if (x >= screenWidth) {
                        Activity activity = ActivityTracker.getInstance().getTopActivity();
                        if (null != activity) {
                            activity.finish();
                        }
                    }
                }
            }
        });
    }

    public static SwipeBackHelper getInstance() {
        if (instance == null) {
            synchronized (SwipeBackHelper.class) {
                instance = new SwipeBackHelper();
            }
        }
        return instance;
    }

    /**
     * 处理滑动返回
     */
    public boolean handleTouch(MotionEvent event) {

        // Touches during either animation are ignored and reported as not handled.
        if (topViewAnimator.isRunning() || previousViewAnimator.isRunning()) {
            return false;
        }

        View topView = getTopView();
        View previousView = getPreviousView();

        if (null != topView && null != previousView) {
            Activity current = ActivityTracker.getInstance().getTopActivity();
            // Example: a width of 1080 gives previousStartX = -1080 * 0.3 = -324.
            if (screenWidth <= 0.0f) {
                screenWidth = ViewHelper.getInstance().getScreenWidth(current);
                previousStartX = -screenWidth * swipeRatio;
            }
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    dragging = false;
                    // A gesture that went down outside the edge zone never animates.
                    if (touchDownX > slopPx) {
                        return false;
                    }
                    float duration = 300.0f;

                    float endX = event.getX();
                    float remain = screenWidth - endX;
                    // The remaining distance is scaled to 300 ms: releasing at 540 on a 1080-wide
                    // screen gives 540 / 1080 * 300 = 150 ms.
                    int animatorDuration = (int) (duration * remain / screenWidth);
                    // Speed in px per ms since the down event. For example, 300 px in 400 ms is
                    // 0.75, which is above 0.5, so both views close in half the time.
                    if (((endX - touchDownX) / (System.currentTimeMillis() - downTime)) > 0.5) {
                        // 从滑动的速度认为是应该关闭当前的activity
                        animateTopViewOut(topView.getX(), screenWidth, animatorDuration / 2);
                        animatePreviousView(previousView.getX(), 0.0F, animatorDuration / 2);
                    } else if (endX > screenWidth / 2.0f) {
                        // 从位置认为用户想关闭当前的activity
                        animateTopViewOut(topView.getX(), screenWidth, animatorDuration);
                        animatePreviousView(previousView.getX(), 0.0f, animatorDuration);
                    } else {
                        // 认为用户不想关闭当前activity，还原原来的位置
                        int animDuration = (int) duration - animatorDuration;
                        animateTopViewOut(topView.getX(), 0.0f, animDuration > 0 ? animDuration : 0);
                        animatePreviousView(previousView.getX(), previousStartX, animDuration > 0 ? animDuration : 0);
                    }
                    maxX = 0.0f;
                }
                break;
                case MotionEvent.ACTION_DOWN: {
                    dragging = true;
                    // The down position is stored before the edge check, so later MOVE and UP
                    // events of the same gesture are rejected as well.
                    touchDownX = event.getX();
                    if (touchDownX > slopPx) {
                        return false;
                    }
                    downTime = System.currentTimeMillis();
                    // Puts the previous page at its hidden offset before any drag starts.
                    previousView.setX(previousStartX);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // A move with no preceding down is consumed without moving anything.
                    if (!dragging) {
                        return true;
                    }
                    if (touchDownX > slopPx) {
                        return false;
                    }
                    float x = event.getX();
                    lastX = x;
                    if (lastX > maxX) {
                        maxX = lastX;
                    }
                    // Dragging to within 15 px of the right edge finishes the top activity at
                    // once, without animation.
                    if (lastX > screenWidth - 15.0f) {
                        previousView.setX(0.0f);
                        current.finish();
                        return true;
                    } else {
                        float offsetX = x - touchDownX;
                        if (offsetX < 0.0f) {
                            offsetX = 0.0f;
                        }
                        topView.setX(offsetX);
                        // 上一个页面以三分之一的距离跟随移动
                        float newPreviousX = previousStartX + offsetX / 3.0f;
                        if (newPreviousX > 0.0f) {
                            newPreviousX = 0.0f;
                        }
                        previousView.setX(newPreviousX);
                    }
                }
                default:
                    break;
            }
            return true;
        }

        // With no top view or no previous content view, for example when only one activity is
        // tracked, the event is not handled.
        return false;
    }
}
