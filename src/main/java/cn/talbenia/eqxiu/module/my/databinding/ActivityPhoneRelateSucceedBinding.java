/*
 * Binds the phone-linking success layout to a holder of its LinearLayout root and three TextViews.
 * inflate passes no parent to inflateWithParent. That method inflates the layout detached, adds
 * the view to parent only when asked, and hands it to bind. bind looks up each child by id and
 * either returns the holder or throws with the name of the first missing id.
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
 * 手机关联-成功
 */
public final class ActivityPhoneRelateSucceedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvConfirmOperation;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvOk;

    private ActivityPhoneRelateSucceedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvConfirmOperation, @NonNull TextView tvHint, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.tvConfirmOperation = tvConfirmOperation;
        this.tvHint = tvHint;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneRelateSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated and stays detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneRelateSucceedBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(LayoutIds.activity_phone_relate_succeed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityPhoneRelateSucceedBinding bind(@NonNull View view) {
        // On the first missing child view, leaves the block with its id set.
        int id;
        missingId: {
            // tv_confirm_operation is also used by the phone-rebinding layout. Each bind searches
            // only the view it is given, so the shared id does not clash.
            id = ViewIds.tv_confirm_operation;
            TextView tvConfirmOperation = ViewBindings.findChildViewById(view, id);
            if (tvConfirmOperation == null) {
                break missingId;
            }

            id = ViewIds.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(view, id);
            if (tvHint == null) {
                break missingId;
            }

            id = ViewIds.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(view, id);
            if (tvOk == null) {
                break missingId;
            }

            // Reached only when all three views exist. A root that is not a LinearLayout throws
            // here.
            return new ActivityPhoneRelateSucceedBinding((LinearLayout) view, tvConfirmOperation,
                    tvHint, tvOk);
        }
        // id names the first lookup that returned null. For example, it is tv_hint when that view
        // is absent but tv_confirm_operation was found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
