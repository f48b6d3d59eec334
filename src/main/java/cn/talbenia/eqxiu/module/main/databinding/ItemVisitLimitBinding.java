/*
 * Binds the item_visit_limit layout, a LinearLayout root with two ImageViews and one TextView, to
 * a typed object. inflate builds the layout and passes its root to bind, which looks up
 * iv_limit_free, iv_visit_limit_selected and tv_visit_limit_title in that order. The first id with
 * no view stops the lookups and bind throws a NullPointerException naming it. Otherwise all three
 * views and the root go to the private constructor.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemVisitLimitBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivLimitFree;

    @NonNull
    public final ImageView ivVisitLimitSelected;

    @NonNull
    public final TextView tvVisitLimitTitle;

    /**
     * Only bind calls this, and only with views it has checked for null.
     */
    private ItemVisitLimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLimitFree,
            @NonNull ImageView ivVisitLimitSelected, @NonNull TextView tvVisitLimitTitle) {
        this.root = rootView;
        this.ivLimitFree = ivLimitFree;
        this.ivVisitLimitSelected = ivVisitLimitSelected;
        this.tvVisitLimitTitle = tvVisitLimitTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemVisitLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVisitLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the LinearLayout root, not parent, reaches bind.
        View root = inflater.inflate(LayoutRes.item_visit_limit, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since attachToParent true calls addView on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVisitLimitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.iv_limit_free;
            ImageView ivLimitFree = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitFree == null) {
                break missingId;
            }

            // Reached only when iv_limit_free was found; if both image views are missing, only
            // iv_limit_free is reported.
            id = ViewIds.iv_visit_limit_selected;
            ImageView ivVisitLimitSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivVisitLimitSelected == null) {
                break missingId;
            }

            id = ViewIds.tv_visit_limit_title;
            TextView tvVisitLimitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitLimitTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ItemVisitLimitBinding((LinearLayout) rootView, ivLimitFree,
                    ivVisitLimitSelected, tvVisitLimitTitle);
        }
        // id holds the id whose lookup failed, for example ViewIds.tv_visit_limit_title when only
        // the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
