package app.widget.callback;

import android.view.View;

/**
 * Lets the caller set up a picker's custom layout once it is inflated.
 */
public interface LayoutCallback {
    void customLayout(View view);
}
