/*
 * Factory that builds the footer for a given refresh layout and context.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

public interface FooterCreator {
    @NonNull
    RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
