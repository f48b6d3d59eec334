/*
 * Wraps the layout referenced by LayoutIds.item_two_pic_format_style in typed fields: its
 * RelativeLayout root, two image views found by id, and contentLayout, which is the root itself.
 * Every entry point ends in bind, and the private constructor is reached only once both lookups
 * succeed, so no instance exists with a null field.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ItemTwoPicFormatStyleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFormatPicture;

    @NonNull
    public final ImageView ivStyleStroke;

    /**
     * Points at the same RelativeLayout as rootView; bind assigns it by casting the root.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private ItemTwoPicFormatStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFormatPicture,
            @NonNull ImageView ivStyleStroke, @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.ivFormatPicture = ivFormatPicture;
        this.ivStyleStroke = ivStyleStroke;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTwoPicFormatStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent without attaching, so the root is returned detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTwoPicFormatStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_two_pic_format_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTwoPicFormatStyleBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups stop at the first null: the break skips the rest and the return, landing on the
        // throw with id set to the failed lookup.
        missingId: {
            id = ViewIds.iv_format_picture;
            ImageView ivFormatPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivFormatPicture == null) {
                break missingId;
            }

            id = ViewIds.iv_style_stroke;
            ImageView ivStyleStroke = ViewBindings.findChildViewById(rootView, id);
            if (ivStyleStroke == null) {
                break missingId;
            }

            RelativeLayout contentLayout = (RelativeLayout) rootView;

            return new ItemTwoPicFormatStyleBinding((RelativeLayout) rootView, ivFormatPicture, ivStyleStroke,
                    contentLayout);
        }
        // Example: if only iv_style_stroke is missing, ivFormatPicture is found first and id here
        // is ViewIds.iv_style_stroke.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
