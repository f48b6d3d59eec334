/*
 * Factory that builds the header for a given refresh layout and context.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

public interface HeaderCreator {
    @NonNull
    RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
