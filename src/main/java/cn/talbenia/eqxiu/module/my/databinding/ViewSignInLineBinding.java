/*
 * Wraps the view_sign_in_line layout, which binds no child views and only exposes its root.
 * inflate and inflateWithParent inflate it detached and optionally add it to a parent. bind then
 * wraps whatever view it is given.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ViewSignInLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewSignInLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSignInLineBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutIds.view_sign_in_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSignInLineBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, a null root is the only error this bind reports. Any view
        // type is accepted because the root is kept as a plain View.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewSignInLineBinding(rootView);
    }

    @NonNull
    public static ViewSignInLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
