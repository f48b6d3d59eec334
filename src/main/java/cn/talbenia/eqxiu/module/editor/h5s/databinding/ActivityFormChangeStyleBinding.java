/*
 * Binds the three views of the form change-style layout (a loading view, a RecyclerView of styles
 * and a title bar) to typed fields. It works the same way as the other binding: inflate builds the
 * tree, and bind looks up each child or throws on the first one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityFormChangeStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView stylesList;

    @NonNull
    public final TitleBar titleBar;

    private ActivityFormChangeStyleBinding(@NonNull LinearLayout rootLayout, @NonNull LoadingView loadingView,
                                          @NonNull RecyclerView stylesList, @NonNull TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.stylesList = stylesList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFormChangeStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormChangeStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Attaching is done by hand below so that bind gets the inflated root rather than the
        // parent. A true flag needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_form_change_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFormChangeStyleBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with its id, which is reported below.
        do {
        // The title bar is found under title_bar here, so a layout using another id fails at that
        // lookup.
        id = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            break;
        }

        id = ViewIds.rv_styles;
        RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
        if (rvStyles == null) {
            break;
        }

        id = ViewIds.title_bar;
        TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            break;
        }

        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // lookups have succeeded.
        return new ActivityFormChangeStyleBinding((LinearLayout) rootView, loadingView, rvStyles, titleBar);
        } while (false);
        // Turns the failing id into its resource name for the message, for example one ending in
        // "id/rv_styles".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
