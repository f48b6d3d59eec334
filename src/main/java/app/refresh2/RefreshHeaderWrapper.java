/*
 * Adapts an arbitrary View into a RefreshHeader through InternalAbstract, passing the wrapped view
 * to its constructor.
 */
package app.refresh2;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.RefreshHeader;

@SuppressLint("ViewConstructor")
public class RefreshHeaderWrapper extends com.scwang.smartrefresh.layout.internal.InternalAbstract implements RefreshHeader {

    public RefreshHeaderWrapper(View wrapped) {
        super(wrapped);
    }
}
