/*
 * Reports each refresh-state transition from oldState to newState, together with the layout it
 * happened on.
 */
package refreshlisteners;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.refresh3.RefreshSettings;

/**
 * 刷新状态切换的监听
 */
public interface StateChangeListener {

    /**
     * RestrictTo limits this callback to the library, its group and subclasses.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshSettings refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
