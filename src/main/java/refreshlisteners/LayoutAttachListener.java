/*
 * Callback that tells the listener the refresh layout is attached and ready.
 */
package refreshlisteners;

import androidx.annotation.NonNull;

import app.refresh3.RefreshSettings;

/**
 * 布局准备就绪的监听
 */
public interface LayoutAttachListener {

    void onLayoutAttached(@NonNull RefreshSettings refreshLayout);

}
