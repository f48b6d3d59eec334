/*
 * Binds the phone-binding success layout to a holder with a LinearLayout root and two TextViews.
 * inflate and inflateWithParent inflate the layout detached, attach it only when asked, and pass
 * it to bind. bind looks up both views and throws with the name of the first one missing.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

/**
 * 手机绑定 - 成功
 */
public final class ActivityPhoneBindSucceedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvOk;

    private ActivityPhoneBindSucceedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvMessage, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneBindSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is inflated and left detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneBindSucceedBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts. If
        // attachToParent is true, parent must not be null.
        View view = inflater.inflate(LayoutIds.activity_phone_bind_succeed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityPhoneBindSucceedBinding bind(@NonNull View view) {
        // On the first missing child view, leaves the block with its id set.
        int id;
        missingId: {
            // tv_message is checked before tv_ok, so when both are missing the exception names
            // tv_message.
            id = ViewIds.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(view, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = ViewIds.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(view, id);
            if (tvOk == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new ActivityPhoneBindSucceedBinding((LinearLayout) view, tvMessage, tvOk);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
