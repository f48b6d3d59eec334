/*
 * Callback that receives the refresh layout once it has been initialized.
 */
package refreshlisteners;

import androidx.annotation.NonNull;

import app.refresh3.RefreshSettings;

/**
 * 初始化布局的监听
 */
public interface InitListener {
    void onInitialized(@NonNull RefreshSettings refreshLayout);
}
