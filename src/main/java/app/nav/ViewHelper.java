/*
 * Looks up an activity's content view as the first child of its window's decor view. Also reads
 * the screen width once and caches it for later calls.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ViewHelper {

    private static ViewHelper instance;

    private int cachedScreenWidth;

    public static ViewHelper getInstance() {
        if (instance == null) {
            synchronized (ViewHelper.class) {
                instance = new ViewHelper();
            }
        }
        return instance;
    }

    public View getContentView(Activity activity) {
        ViewGroup rootView = getDecorView2(activity);
        if(null != rootView) {
            return rootView.getChildAt(0);
        }
        return null;
    }

    public int getScreenWidth(Context context) {
        // Zero means the width has not been read yet. After the first read, later calls return the
        // cached value whatever context is passed.
        if (cachedScreenWidth == 0) {
            cachedScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return cachedScreenWidth;
    }

    public ViewGroup getDecorView2(Activity activity) {
        // A null activity yields null, which getContentView passes on.
        if(null == activity) {
            return null;
        }
        Window window = activity.getWindow();
        View rootView = window.getDecorView();
        return (ViewGroup)rootView;
    }
}
