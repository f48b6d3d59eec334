/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root, two ImageViews
 * and an inner LinearLayout. inflate and inflateInto build the tree and pass it to bind. bind
 * finds the three children by id and either throws, naming the first missing one, or builds the
 * binding through the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * activity_group_editor布局。
 */
public final class ActivityGroupEditorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /** activity_group_editor内布局id: iv_close */
    @NonNull
    public final ImageView closeImage;
    /** activity_group_editor内布局id: iv_save */
    @NonNull
    public final ImageView saveImage;
    /** activity_group_editor内布局id: ll_container */
    @NonNull
    public final LinearLayout container;

    private ActivityGroupEditorBinding(@NonNull LinearLayout root, @NonNull ImageView closeImage,
            @NonNull ImageView saveImage, @NonNull LinearLayout container) {
        this.root = root;
        this.closeImage = closeImage;
        this.saveImage = saveImage;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityGroupEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation, and the tree is added to it only when
     * attachToParent is true, so that flag needs a non-null parent.
     */
    @NonNull
    public static ActivityGroupEditorBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_group_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up iv_close, iv_save and ll_container in order, setting id before each search so that
     * a break out of the labeled block leaves the missing id for the exception. For example, with
     * only ll_container absent, the first two lookups pass and the message names ll_container.
     */
    @NonNull
    public static ActivityGroupEditorBinding bind(@NonNull View rootView) {
        // 当前查找的布局id，缺失时用于报错
        int id;
        missingId: {
            ImageView closeImage;
            id = ViewIds.iv_close;
            closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            ImageView saveImage;
            id = ViewIds.iv_save;
            saveImage = ViewBindings.findChildViewById(rootView, id);
            if (saveImage == null) {
                break missingId;
            }

            LinearLayout container;
            id = ViewIds.ll_container;
            container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views; the cast of rootView to
            // LinearLayout happens here.
            return new ActivityGroupEditorBinding((LinearLayout) rootView, closeImage, saveImage, container);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
