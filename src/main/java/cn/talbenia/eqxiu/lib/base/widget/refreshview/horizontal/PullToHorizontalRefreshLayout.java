package cn.talbenia.eqxiu.lib.base.widget.refreshview.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.talbenia.eqxiu.lib.base.widget.refreshview.PullableViewPager;

/**
 * Horizontal pull layout around a PullableViewPager: pulling right past the first page refreshes
 * (header on the left), pulling left past the last page loads more (footer on the right).
 * setMode: 0 none, 1 refresh only, 2 load more only, 3 both.
 */
public class PullToHorizontalRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private HorizontalRefreshHeaderLayout header;
    private HorizontalRefreshFooterLayout footer;
    private PullableViewPager content;
    private OnRefreshListener onRefreshListener;
    private int mode = MODE_REFRESH | MODE_LOAD_MORE;
    private float downX;
    private float pull;
    private boolean pulling;
    private boolean pullingRefresh;
    private boolean busy;

    public PullToHorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToHorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToHorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PullableViewPager) {
                content = (PullableViewPager) getChildAt(i);
            }
        }
        header = new HorizontalRefreshHeaderLayout(getContext());
        footer = new HorizontalRefreshFooterLayout(getContext());
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void onRefreshSuccess() {
        header.refreshSuccess();
        footer.refreshSuccess();
        finish();
    }

    public void onRefreshFail() {
        header.refreshFailed();
        footer.refreshFailed();
        finish();
    }

    private void finish() {
        busy = false;
        setPull(0);
    }

    private void setPull(float value) {
        pull = value;
        if (content != null) {
            content.setTranslationX(value);
        }
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                boolean refresh = dx > touchSlop && (mode & MODE_REFRESH) != 0 && content.isAtFirstPage();
                boolean loadMore = dx < -touchSlop && (mode & MODE_LOAD_MORE) != 0 && content.isAtLastPage();
                if (refresh || loadMore) {
                    pulling = true;
                    pullingRefresh = refresh;
                    downX = ev.getX();
                    if (refresh) {
                        header.refreshInit();
                    } else {
                        footer.refreshInit();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Resistance: the content moves half as far as the finger.
                float value = pullingRefresh ? Math.max(0, (ev.getX() - downX) / 2) : Math.min(0, (ev.getX() - downX) / 2);
                setPull(value);
                if (Math.abs(value) > triggerDistance) {
                    if (value > 0) {
                        header.refreshBefore();
                    } else {
                        footer.refreshBefore();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (Math.abs(pull) > triggerDistance && onRefreshListener != null) {
                    busy = true;
                    if (pull > 0) {
                        setPull(triggerDistance);
                        header.refreshIng();
                        onRefreshListener.onRefresh();
                    } else {
                        setPull(-triggerDistance);
                        footer.refreshIng();
                        onRefreshListener.onLoadMore();
                    }
                } else {
                    setPull(0);
                }
                return true;
            default:
                return true;
        }
    }
}
