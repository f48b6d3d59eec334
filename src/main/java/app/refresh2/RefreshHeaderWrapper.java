package app.refresh2;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.f_2;

/**
 * Has no XML-inflation constructor, so it is only created in code around an existing view.
 */
@SuppressLint("ViewConstructor")
public class RefreshHeaderWrapper extends com.scwang.smartrefresh.layout.internal.b_2 implements f_2 {

    public RefreshHeaderWrapper(View wrapped) {
        super(wrapped);
    }
}
