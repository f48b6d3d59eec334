/*
 * Builds the header view for a refresh layout from a context and its settings. The result is
 * declared non-null.
 */
package refreshlisteners;

import android.content.Context;

import androidx.annotation.NonNull;

import app.refresh.RefreshHeader;
import app.refresh3.RefreshSettings;

/**
 * Header工厂
 */
public interface HeaderFactory {
    @NonNull
    RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshSettings refreshLayout);
}
