// Stand-in for RollViewPager's RollPagerView: a ViewPager that turns its pages by itself and shows a hint view.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private static final int PLAY_DELAY = 3000;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
            }
            mHandler.postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(R.id.viewpager_inner);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView && mAdapter != null) {
                    int real = mAdapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) mAdapter).getRealCount() : mAdapter.getCount();
                    ((HintView) mHintView).setCurrent(real == 0 ? 0 : position % real);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            ((LoopPagerAdapter) adapter).setViewPager(mViewPager);
            int real = ((LoopPagerAdapter) adapter).getRealCount();
            if (real > 1) {
                int middle = adapter.getCount() / 2;
                mViewPager.setCurrentItem(middle - middle % real, false);
            }
        }
        initHint();
        mHandler.removeCallbacks(mPlay);
        mHandler.postDelayed(mPlay, PLAY_DELAY);
    }

    /** Shows the hint view (a View that implements HintView) along the bottom. */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView instanceof View ? (View) hintView : null;
        if (mHintView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(mHintView, params);
            initHint();
        }
    }

    private void initHint() {
        if (mHintView instanceof HintView && mAdapter != null) {
            int real = mAdapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) mAdapter).getRealCount() : mAdapter.getCount();
            ((HintView) mHintView).initView(real, Gravity.CENTER);
            ((HintView) mHintView).setCurrent(real == 0 ? 0 : mViewPager.getCurrentItem() % real);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }
}
