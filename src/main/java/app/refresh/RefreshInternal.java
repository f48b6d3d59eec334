package app.refresh;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * What a refresh header or footer shows to its layout: its view, and the state changes it follows.
 */
public interface RefreshInternal {
    @NonNull
    View getView();

    /**
     * Called when a refresh or load ends; shows the result and returns how long (ms) to keep it shown.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
