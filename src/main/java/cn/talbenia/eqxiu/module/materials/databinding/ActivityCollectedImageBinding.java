/*
 * Typed access to the activity_collected_image layout: a LinearLayout root holding a FrameLayout
 * container and a TitleBar. Both inflate methods end in bind. bind looks up each child by id and,
 * if one is absent, throws an exception naming its resource, so a constructed binding has both
 * fields set.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

public final class ActivityCollectedImageBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout flContainer;

    @NonNull public final TitleBar titleBar;

    private ActivityCollectedImageBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityCollectedImageBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView, boolean attachToParent) {
        // The parent is passed only so the root can take layout params from it; attaching happens
        // separately below. parentView must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_collected_image, parentView, false);
        if (attachToParent) {
            parentView.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectedImageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so breaking out of the block leaves the id of the first
        // absent view for the message. Example: with fl_container missing, title_bar is never
        // searched.
        missingId: {
            id = ViewIds.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = ViewIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, otherwise this cast throws
            // ClassCastException instead of the missing-view exception.
            return new ActivityCollectedImageBinding((LinearLayout) rootView, flContainer,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCollectedImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
