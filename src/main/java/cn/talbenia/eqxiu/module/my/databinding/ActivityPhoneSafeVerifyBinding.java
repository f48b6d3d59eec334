/*
 * Binds the phone-security verification layout to a holder with a FrameLayout root, a Button, the
 * base library's TitleBar and VerifySmsCodeEditText, and two TextViews. inflate delegates to
 * inflateWithParent, which inflates the layout detached, optionally attaches it to parent and
 * passes the view to bind. bind finds the five children by id and throws with the name of the
 * first missing one.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText;

import app.ids.ViewIds;
import app.ids.LayoutIds;

/**
 * 手机安全 - 验证码
 */
public final class ActivityPhoneSafeVerifyBinding implements ViewBinding {
    /**
     * Unlike the other layouts in this package, the root here is a FrameLayout. bind casts to that
     * type and getRoot returns it as that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvNotReceived;

    @NonNull
    public final TextView tvPhoneNum;

    /**
     * Found under the id vs_get_sms_code, while the field name carries an extra suffix, so the two
     * must be kept matched in bind by hand.
     */
    @NonNull
    public final VerifySmsCodeEditText vsGetSmsCodeEditText;

    private ActivityPhoneSafeVerifyBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
            @NonNull TitleBar titleBar, @NonNull TextView tvNotReceived,
            @NonNull TextView tvPhoneNum, @NonNull VerifySmsCodeEditText vsGetSmsCodeEditText) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.titleBar = titleBar;
        this.tvNotReceived = tvNotReceived;
        this.tvPhoneNum = tvPhoneNum;
        this.vsGetSmsCodeEditText = vsGetSmsCodeEditText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneSafeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneSafeVerifyBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot returns the layout root. parent must be non-null if
        // attachToParent is true.
        View view = inflater.inflate(LayoutIds.activity_phone_safe_verify, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityPhoneSafeVerifyBinding bind(@NonNull View view) {
        // On the first missing child view, leaves the block with its id set.
        int id;
        missingId: {
            id = ViewIds.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(view, id);
            if (btnLogin == null) {
                break missingId;
            }

            // The id here is title_bar, not the titleBar id used by the personal-authentication
            // layout. The view with this id must be a TitleBar for the assignment to succeed.
            id = ViewIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.tv_not_received;
            TextView tvNotReceived = ViewBindings.findChildViewById(view, id);
            if (tvNotReceived == null) {
                break missingId;
            }

            id = ViewIds.tv_phone_num;
            TextView tvPhoneNum = ViewBindings.findChildViewById(view, id);
            if (tvPhoneNum == null) {
                break missingId;
            }

            id = ViewIds.vs_get_sms_code;
            VerifySmsCodeEditText vsGetSmsCodeEditText = ViewBindings.findChildViewById(view, id);
            if (vsGetSmsCodeEditText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root must be a FrameLayout for this
            // cast.
            return new ActivityPhoneSafeVerifyBinding((FrameLayout) view, btnLogin, titleBar,
                    tvNotReceived, tvPhoneNum, vsGetSmsCodeEditText);
        }
        // id holds the failing lookup. For example, it is vs_get_sms_code when only the code input
        // is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
