/*
 * Wraps the password-setting layout in a holder that gives typed access to its submit Button, its
 * CommonPasswordEditText and its nested account title bar. Either inflate overload builds the view
 * tree and passes its root to bind, which looks up each required child in turn and returns a
 * holder only if all three exist.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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
import cn.talbenia.eqxiu.lib.common.databinding.ViewAccountTitleBarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivitySetPasswordSafeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final CommonPasswordEditText caetPassword;
    /**
     * A nested binding rather than a plain View, so the title bar's own children are reached
     * through it.
     */
    @NonNull
    public final ViewAccountTitleBarBinding viewTitleBar;

    private ActivitySetPasswordSafeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull CommonPasswordEditText caetPassword, @NonNull ViewAccountTitleBarBinding viewTitleBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.caetPassword = caetPassword;
        this.viewTitleBar = viewTitleBar;
    }

    @NonNull
    public static ActivitySetPasswordSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; attaching happens below,
        // and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_set_password_safe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPasswordSafeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so a break names the absent view: with
        // btn_submit present but caet_password missing, the message carries caet_password's
        // resource name.
        missingId: {
            id = ViewIds.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = ViewIds.caet_password;
            CommonPasswordEditText caetPassword = ViewBindings.findChildViewById(rootView, id);
            if (caetPassword == null) {
                break missingId;
            }

            id = ViewIds.view_title_bar;
            View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }
            // Only the wrapper is kept; the raw title bar View is not stored.
            ViewAccountTitleBarBinding binding_viewTitleBar = ViewAccountTitleBarBinding.bind(viewTitleBar);

            // The cast requires the layout's root to be a LinearLayout.
            return new ActivitySetPasswordSafeBinding((LinearLayout) rootView, btnSubmit, caetPassword,
                    binding_viewTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySetPasswordSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
