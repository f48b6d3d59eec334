/*
 * Exposes the status image and the two text views of the item_sign_in layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and hand the root to bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemSignInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvStatus;

    private ItemSignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus, @NonNull TextView tvDay, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.tvDay = tvDay;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignInBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
        // returned view is the layout's own root, and the optional attach is done separately with
        // addView.
        View root = layoutInflater.inflate(LayoutIds.item_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order (iv_status, tv_day, tv_status) and stop at the first miss, so
     * only that one id is reported. The root must be a LinearLayout, or the cast on construction
     * throws ClassCastException.
     */
    @NonNull
    public static ItemSignInBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the error below can name the missing view.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw, with
        // id still holding the view that was not found.
        missingId: {
            id = ViewIds.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = ViewIds.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = ViewIds.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new ItemSignInBinding((LinearLayout) rootView, ivStatus, tvDay, tvStatus);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and the caller must add
        // it to a hierarchy itself.
        return inflateWithParent(inflater, null, false);
    }
}
