package cn.talbenia.eqxiu.lib.common.widget.wrapper;

import android.view.View;

/**
 * View helpers for the wrap layouts.
 */
public final class Compat {

    private Compat() {
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }
}
