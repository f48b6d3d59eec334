/*
 * Binds the activity_form_analyse layout, a LinearLayout root holding a TitleBar and a WebView.
 * Code can inflate it through the inflate overloads or bind an existing root. bind finds both
 * children by id and throws a NullPointerException naming the first one that is missing.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityFormAnalyseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The platform WebView; the view under wv_content must be one, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final WebView wvContent;

    private ActivityFormAnalyseBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFormAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormAnalyseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The root is attached by hand below when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_form_analyse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFormAnalyseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // title_bar is checked before wv_content, so if both are missing, the error names
        // title_bar.
        missingId: {
            id = ResourceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.wv_content;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a LinearLayout
            // throws a ClassCastException here.
            return new ActivityFormAnalyseBinding((LinearLayout) rootView, titleBar, wvContent);
        }
        // The message carries the full resource name; for example, a missing wv_content ends in
        // ":id/wv_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
