/*
 * When the parent is a CoordinatorLayout, load-more is switched off on the refresh control's
 * footer, and every AppBarLayout child gets an offset listener. Each offset change reports two
 * flags to the status listener: whether the bar is fully expanded and whether it is fully
 * collapsed. Any error during binding is printed and swallowed.
 */
package appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.refresh3.RefreshLayoutControl;
import refreshlisteners.StatusListener;

public class AppBarOffsetHelper {

    public static void bindOffsetListeners(View parent, RefreshLayoutControl refreshLayoutControl, StatusListener
            listener) {
        try {
            if (parent instanceof CoordinatorLayout) {
                refreshLayoutControl.getFooter().setEnableLoadMore(false);
                ViewGroup viewGroup = (ViewGroup) parent;
                // Children are scanned from last to first, and each AppBarLayout found gets its
                // own listener.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View view = viewGroup.getChildAt(i);
                    if (view instanceof AppBarLayout) {
                        ((AppBarLayout) view).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // The first flag is true at offset 0. The second is true once the
                                // range plus the offset reaches 0, e.g. range 200 and offset -200
                                // give 0, so the bar counts as collapsed.
                                listener.onStatusChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() +
                                        verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
