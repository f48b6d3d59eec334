/*
 * Binds a layout whose root is a single RelativeLayout with no children looked up. inflate creates
 * the layout from LayoutIds.view_recycler_view_header_add and hands it to bind, which wraps the
 * root directly. Both fields refer to that same root view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res4.LayoutIds;

public final class ViewRecyclerViewHeaderAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    private ViewRecyclerViewHeaderAddBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout headerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecyclerViewHeaderAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_recycler_view_header_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecyclerViewHeaderAddBinding bind(@NonNull View rootView) {
        // Guards explicitly against a null root despite the annotation, because no child lookup
        // happens here that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup by id is done: the header layout is the root view itself, so a root that is
        // not a RelativeLayout throws a ClassCastException.
        RelativeLayout headerLayout = (RelativeLayout) rootView;

        return new ViewRecyclerViewHeaderAddBinding((RelativeLayout) rootView, headerLayout);
    }

    @NonNull
    public static ViewRecyclerViewHeaderAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes are not turned into LayoutParams,
        // so the container the view is later added to must supply them.
        return inflate(inflater, null, false);
    }
}
