/*
 * Chainable switches for refresh and load-more, plus access to the underlying layout ViewGroup.
 */
package app.refresh3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshSettings {

    RefreshSettings setEnableRefresh(boolean enable);

    RefreshSettings setEnableLoadMore(boolean enabled);

    @NonNull
    ViewGroup getLayout();
}
