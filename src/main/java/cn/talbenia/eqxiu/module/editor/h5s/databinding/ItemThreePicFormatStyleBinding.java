/*
 * Binds the layout referenced by LayoutIds.item_three_pic_format_style to typed fields: a
 * RelativeLayout root, two image views found by id, and contentLayout. Both inflate overloads end
 * in bind, which builds the instance through the private constructor only after both images are
 * found. contentLayout and the private root are the same view.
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

public final class ItemThreePicFormatStyleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFormatPicture;

    @NonNull
    public final ImageView ivStyleStroke;

    /**
     * Another reference to the root, set by a cast in bind.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private ItemThreePicFormatStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFormatPicture,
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
    public static ItemThreePicFormatStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThreePicFormatStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the item root is returned. parent, when given, only supplies
        // layout params, and attaching happens below.
        View root = inflater.inflate(LayoutIds.item_three_pic_format_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThreePicFormatStyleBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this block skips the return and reaches the throw, with id naming the
        // missing child.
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

            // The root is cast rather than looked up, so it must be a RelativeLayout or this line
            // throws ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            return new ItemThreePicFormatStyleBinding((RelativeLayout) rootView, ivFormatPicture, ivStyleStroke,
                    contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
