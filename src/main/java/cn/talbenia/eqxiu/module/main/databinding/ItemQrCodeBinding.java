/*
 * Binds the item_qr_code layout, a FrameLayout root holding one ImageView, ivQrCode, to a typed
 * object. inflate builds the layout and calls bind. bind returns the binding if iv_qr_code is
 * found below the root and throws a NullPointerException naming that id if not.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemQrCodeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView ivQrCode;

    private ItemQrCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivQrCode) {
        this.root = rootView;
        this.ivQrCode = ivQrCode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The FrameLayout root is returned rather than parent because attachToRoot is false;
        // attaching happens next, only on request.
        View root = inflater.inflate(LayoutRes.item_qr_code, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQrCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            // rootView must be a FrameLayout or the cast throws ClassCastException.
            return new ItemQrCodeBinding((FrameLayout) rootView, ivQrCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
