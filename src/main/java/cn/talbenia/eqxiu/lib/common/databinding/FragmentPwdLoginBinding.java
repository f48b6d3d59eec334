/*
 * Binds the password login layout, a LinearLayout root with a CommonPasswordEditText, an
 * ImageView, a LinearLayout panel, a Button, an EmailAutoCompleteTextView, a TextView and an
 * included title bar. inflate creates the view tree and hands its root to bind. bind finds each
 * required child by ID in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The title bar is not kept as a raw view: it is passed to
 * ViewAccountTitleBarBinding.bind, and callers reach its inner views through the titleBar field.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText;
import cn.talbenia.eqxiu.lib.base.widget.EmailAutoCompleteTextView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 密码登录
 */
public final class FragmentPwdLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonPasswordEditText passwordEditText;

    @NonNull
    public final ImageView deleteUserNameIcon;

    @NonNull
    public final LinearLayout detailPanelLayout;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final EmailAutoCompleteTextView userNameEditText;

    @NonNull
    public final TextView forgetPwdText;

    /**
     * Nested binding built from the included title bar, held in place of the bar's own view.
     */
    @NonNull
    public final ViewAccountTitleBarBinding titleBar;

    private FragmentPwdLoginBinding(@NonNull LinearLayout rootView,
            @NonNull CommonPasswordEditText passwordEditText, @NonNull ImageView deleteUserNameIcon,
            @NonNull LinearLayout detailPanelLayout, @NonNull Button loginButton,
            @NonNull EmailAutoCompleteTextView userNameEditText, @NonNull TextView forgetPwdText,
            @NonNull ViewAccountTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.passwordEditText = passwordEditText;
        this.deleteUserNameIcon = deleteUserNameIcon;
        this.detailPanelLayout = detailPanelLayout;
        this.loginButton = loginButton;
        this.userNameEditText = userNameEditText;
        this.forgetPwdText = forgetPwdText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params during inflation. Attaching happens
        // by hand below, so passing attachToParent true with a null parent would fail at addView.
        View root = inflater.inflate(LayoutIds.fragment_pwd_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when a break leaves the labeled block, id is the ID
        // that was not found. For example, if caet_password through login_btn are present but
        // login_user_name is not, the error names login_user_name.
        int id;
        missingId:
        {
            id = ViewIds.caet_password;
            CommonPasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = ViewIds.delete_login_user_name;
            ImageView deleteUserNameIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteUserNameIcon == null) {
                break missingId;
            }

            id = ViewIds.detail_panel_layout;
            LinearLayout detailPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailPanelLayout == null) {
                break missingId;
            }

            id = ViewIds.login_btn;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = ViewIds.login_user_name;
            EmailAutoCompleteTextView userNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (userNameEditText == null) {
                break missingId;
            }

            id = ViewIds.tv_forget_pwd;
            TextView forgetPwdText = ViewBindings.findChildViewById(rootView, id);
            if (forgetPwdText == null) {
                break missingId;
            }

            id = ViewIds.view_title_bar;
            // The title bar is found and null-checked like the other views before its own binding
            // is built from it. A layout without view_title_bar therefore ends in the same
            // missing-ID error as any other absent child.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewAccountTitleBarBinding binding = ViewAccountTitleBarBinding.bind(titleBar);

            return new FragmentPwdLoginBinding((LinearLayout) rootView, passwordEditText,
                    deleteUserNameIcon, detailPanelLayout, loginButton, userNameEditText, forgetPwdText,
                    binding);
        }
        // getResourceName turns the numeric ID into its full resource name of the form
        // package:id/entry, so the message shows a readable name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
