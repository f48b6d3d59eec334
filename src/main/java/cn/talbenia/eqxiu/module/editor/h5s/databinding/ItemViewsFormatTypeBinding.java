/*
 * Binds the layout referenced by LayoutIds.item_views_format_type to typed fields: a
 * RelativeLayout root holding two text views and an image view. The inflate overloads and bind
 * form one path ending in the private constructor, which runs only after all three children are
 * found by id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ItemViewsFormatTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView customerFormType;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvNumber;

    private ItemViewsFormatTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView customerFormType,
            @NonNull ImageView ivSelect, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.customerFormType = customerFormType;
        this.ivSelect = ivSelect;
        this.tvNumber = tvNumber;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, returning the root that bind
     * received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewsFormatTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewsFormatTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated root rather than
        // parent. Attaching is then done explicitly and requires a non-null parent.
        View root = inflater.inflate(LayoutIds.item_views_format_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewsFormatTypeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each null lookup breaks here to the throw, so id names the first of the three children
        // not present, in the order customer_form_type, iv_select, tv_number.
        missingId: {
            id = ViewIds.customer_form_type;
            TextView customerFormType = ViewBindings.findChildViewById(rootView, id);
            if (customerFormType == null) {
                break missingId;
            }

            id = ViewIds.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = ViewIds.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // Reached only with all three children found; the root must be a RelativeLayout for
            // the cast to succeed.
            return new ItemViewsFormatTypeBinding((RelativeLayout) rootView, customerFormType, ivSelect, tvNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
