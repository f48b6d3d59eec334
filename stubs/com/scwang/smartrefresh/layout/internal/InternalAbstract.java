// Stand-in for SmartRefreshLayout 1.x internal.InternalAbstract: a header/footer view, optionally wrapping another view.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.refresh.RefreshInternal;
import app.refresh.RefreshLayout;

public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {
    protected View mWrappedView;

    protected InternalAbstract(@NonNull View wrapped) {
        super(wrapped.getContext());
        this.mWrappedView = wrapped;
        addView(wrapped, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return mWrappedView instanceof RefreshInternal ? ((RefreshInternal) mWrappedView).onFinish(refreshLayout, success) : 0;
    }

    /** For footers: passes the flag to a wrapped footer; true when it took effect. */
    public boolean setNoMoreData(boolean noMoreData) {
        return mWrappedView instanceof app.refresh.RefreshFooter && ((app.refresh.RefreshFooter) mWrappedView).setNoMoreData(noMoreData);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mWrappedView instanceof RefreshInternal) {
            ((RefreshInternal) mWrappedView).onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
