/*
 * Binds the phone verification code login layout, a LinearLayout root with a Button, a
 * CommonPhoneEditText, an ImageView, a TextView and a VerifySmsCodeEditText. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind may also be called on a view
 * inflated elsewhere. bind looks up the five children in a fixed order and builds the binding only
 * when all are present, so every public field is non-null once construction succeeds.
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

import cn.talbenia.eqxiu.lib.base.widget.CommonPhoneEditText;
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 手机验证码登录
 */
public final class FragmentPhoneVerifyCodeLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final CommonPhoneEditText verifyCodeEditText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView loginByPwdText;

    @NonNull
    public final VerifySmsCodeEditText smsCodeEditText;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private FragmentPhoneVerifyCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
            @NonNull CommonPhoneEditText verifyCodeEditText, @NonNull ImageView backIcon,
            @NonNull TextView loginByPwdText, @NonNull VerifySmsCodeEditText smsCodeEditText) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.verifyCodeEditText = verifyCodeEditText;
        this.backIcon = backIcon;
        this.loginByPwdText = loginByPwdText;
        this.smsCodeEditText = smsCodeEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhoneVerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhoneVerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation but the root is not attached here. It
        // is added by hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_phone_verify_code_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhoneVerifyCodeLoginBinding bind(@NonNull View rootView) {
        // Each step stores the ID before its lookup, so a break leaves id pointing at the view
        // that was not found. For example, a layout lacking iv_back passes btn_login and
        // caet_verify_code, breaks at iv_back, and the error names that resource.
        int id;
        missingId:
        {
            id = ViewIds.btn_login;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = ViewIds.caet_verify_code;
            CommonPhoneEditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeEditText == null) {
                break missingId;
            }

            id = ViewIds.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_login_by_pwd;
            TextView loginByPwdText = ViewBindings.findChildViewById(rootView, id);
            if (loginByPwdText == null) {
                break missingId;
            }

            id = ViewIds.vcet_get_sms_code;
            VerifySmsCodeEditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeEditText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new FragmentPhoneVerifyCodeLoginBinding((LinearLayout) rootView, loginButton,
                    verifyCodeEditText, backIcon, loginByPwdText, smsCodeEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
