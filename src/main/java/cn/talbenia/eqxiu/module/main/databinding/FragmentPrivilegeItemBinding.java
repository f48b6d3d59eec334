/*
 * Binds a small layout whose root is a CardView holding two text views: a title and an
 * introduction. Creation follows the same path as the other bindings. inflate and inflateAndAttach
 * build the tree and hand it to bind, which checks both ids and throws if either is missing.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentPrivilegeItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootview;

    @NonNull
    public final TextView introductionText;

    @NonNull
    public final TextView titleText;

    private FragmentPrivilegeItemBinding(@NonNull CardView cardview,
            @NonNull TextView introductionText,
            @NonNull TextView titleText) {
        this.rootview = cardview;
        this.introductionText = introductionText;
        this.titleText = titleText;
    }

    @NonNull
    public static FragmentPrivilegeItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.fragment_privilege_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivilegeItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // tv_introduction is checked before tv_title. If both are missing, the exception names
        // tv_introduction, because the break happens before id is reassigned.
        missingId: {
            id = ViewIds.tv_introduction;
            TextView introductionText = ViewBindings.findChildViewById(rootView, id);
            if (introductionText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FragmentPrivilegeItemBinding((CardView) rootView, introductionText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false is the only safe way to call
        // inflateAndAttach without a parent. With true, addView would be called on null.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootview;
    }
}
