/*
 * Binds the reset-password email success layout, a RelativeLayout root with a Button, a TextView
 * and an included title bar held as a nested ViewAccountTitleBarBinding. Both inflate overloads
 * end in bind. bind looks up the three children in order and builds the binding only when all of
 * them exist. The first missing child raises a NullPointerException carrying its resource name.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 重置密码-发送邮箱成功
 */
public final class FragmentResetPasswordEmailSuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final ViewAccountTitleBarBinding titleBar;

    private FragmentResetPasswordEmailSuccessBinding(@NonNull RelativeLayout rootView,
            @NonNull Button okButton, @NonNull TextView emailText,
            @NonNull ViewAccountTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.emailText = emailText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetPasswordEmailSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params while inflating. The root is added to it by hand
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_reset_password_email_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetPasswordEmailSuccessBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If btn_ok and tv_email are found but view_title_bar is
        // not, the break leaves id equal to view_title_bar, and that name goes into the error.
        missingId:
        {
            id = ViewIds.btn_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = ViewIds.tv_email;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = ViewIds.view_title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewAccountTitleBarBinding binding = ViewAccountTitleBarBinding.bind(titleBar);

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws a ClassCastException here.
            return new FragmentResetPasswordEmailSuccessBinding((RelativeLayout) rootView, okButton,
                    emailText, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
