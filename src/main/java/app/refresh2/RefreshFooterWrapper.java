/*
 * Adapts an arbitrary View into a RefreshFooter through InternalAbstract, passing the wrapped view
 * to its constructor.
 */
package app.refresh2;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.RefreshFooter;

@SuppressLint("ViewConstructor")
public class RefreshFooterWrapper extends com.scwang.smartrefresh.layout.internal.InternalAbstract implements RefreshFooter {

    public RefreshFooterWrapper(View wrapped) {
        super(wrapped);
    }

}
