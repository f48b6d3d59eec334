// Stand-in for SmartRefreshLayout 1.x internal.InternalClassics: arrow, progress image and title of the classic header/footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends InternalAbstract {
    protected final TextView mTitleText;
    protected final ImageView mArrowView;
    protected final ImageView mProgressView;
    protected final LinearLayout mCenterLayout;

    protected InternalClassics(Context context, AttributeSet attrs, int defStyleAttr, int heightDp) {
        super(context, attrs, defStyleAttr);
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setGravity(Gravity.CENTER_VERTICAL);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(0xff666666);
        int size = dp(20);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
        imageParams.rightMargin = dp(10);
        mCenterLayout.addView(mArrowView, imageParams);
        mCenterLayout.addView(mProgressView, new LinearLayout.LayoutParams(imageParams));
        mCenterLayout.addView(mTitleText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, centerParams);
        setMinimumHeight(dp(heightDp));
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private T resize(View view, float dp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = params.height = dp(dp);
        view.setLayoutParams(params);
        return (T) this;
    }

    public T setDrawableArrowSize(float dp) {
        return resize(mArrowView, dp);
    }

    public T setDrawableProgressSize(float dp) {
        return resize(mProgressView, dp);
    }

    public T setDrawableMarginRight(float dp) {
        ((LinearLayout.LayoutParams) mArrowView.getLayoutParams()).rightMargin = dp(dp);
        ((LinearLayout.LayoutParams) mProgressView.getLayoutParams()).rightMargin = dp(dp);
        mCenterLayout.requestLayout();
        return (T) this;
    }

    public T setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
        return (T) this;
    }

    public T setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return (T) this;
    }

    public T setAccentColorId(int colorId) {
        mTitleText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return (T) this;
    }

    protected void showProgress(boolean progress) {
        mProgressView.setVisibility(progress ? VISIBLE : GONE);
        mArrowView.setVisibility(progress ? GONE : VISIBLE);
    }
}
