package app.refresh2;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.g_2;

/**
 * Has no XML-inflation constructor, so it is only created in code around an existing view.
 */
@SuppressLint("ViewConstructor")
public class RefreshFooterWrapper extends com.scwang.smartrefresh.layout.internal.b_2 implements g_2 {

    public RefreshFooterWrapper(View wrapped) {
        super(wrapped);
    }

}
