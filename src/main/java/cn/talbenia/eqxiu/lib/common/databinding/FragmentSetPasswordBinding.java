/*
 * Binds the set-password layout, a LinearLayout root with a Button and a CommonPasswordEditText.
 * inflate produces the view tree and passes it to bind. bind requires both children and stores
 * them in public final fields for the caller, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 设置密码
 */
public final class FragmentSetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button registerButton;

    @NonNull
    public final CommonPasswordEditText passwordEditText;

    /**
     * Reachable only through bind, so both fields are non-null once an instance exists.
     */
    private FragmentSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button registerButton,
            @NonNull CommonPasswordEditText passwordEditText) {
        this.rootView = rootView;
        this.registerButton = registerButton;
        this.passwordEditText = passwordEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params during inflation without attaching it. The
        // manual addView below runs only for attachToParent true, and a non-null parent is needed
        // in that case.
        View root = inflater.inflate(LayoutIds.fragment_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If btn_register is found but caet_password is not,
        // control leaves the block with id still equal to caet_password, and that resource name
        // goes into the error.
        int id;
        missingId:
        {
            id = ViewIds.btn_register;
            Button registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = ViewIds.caet_password;
            CommonPasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            return new FragmentSetPasswordBinding((LinearLayout) rootView, registerButton,
                    passwordEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
