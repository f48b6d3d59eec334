/*
 * Callback that configures a refresh layout, given its context.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

public interface RefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
