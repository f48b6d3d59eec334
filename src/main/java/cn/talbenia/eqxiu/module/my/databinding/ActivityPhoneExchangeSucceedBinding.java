/*
 * Binds the phone-rebinding success layout to a holder of its root and five TextViews. The inflate
 * methods inflate the layout detached, attach it on request and pass it to bind. bind collects the
 * views by id and throws with the name of the first missing one. The root is exposed twice: as the
 * private rootView returned by getRoot, and as the public rootContent field, which is the same
 * object.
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
 * 手机换绑 - 成功
 */
public final class ActivityPhoneExchangeSucceedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView. bind takes it straight from the root instead of looking it up,
     * because findChildViewById searches only below the root and would never find the root's own
     * id.
     */
    @NonNull
    public final LinearLayout rootContent;

    @NonNull
    public final TextView tvBtScreenshot;

    @NonNull
    public final TextView tvBtWell;

    @NonNull
    public final TextView tvConfirmOperation;

    @NonNull
    public final TextView tvHintOriginPassword;

    @NonNull
    public final TextView tvOperationDes;

    private ActivityPhoneExchangeSucceedBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootContent, @NonNull TextView tvBtScreenshot,
            @NonNull TextView tvBtWell, @NonNull TextView tvConfirmOperation,
            @NonNull TextView tvHintOriginPassword, @NonNull TextView tvOperationDes) {
        this.rootView = rootView;
        this.rootContent = rootContent;
        this.tvBtScreenshot = tvBtScreenshot;
        this.tvBtWell = tvBtWell;
        this.tvConfirmOperation = tvConfirmOperation;
        this.tvHintOriginPassword = tvHintOriginPassword;
        this.tvOperationDes = tvOperationDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneExchangeSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated and left detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneExchangeSucceedBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. attachToParent set to
        // true needs a non-null parent.
        View view = inflater.inflate(LayoutIds.activity_phone_exchange_succeed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityPhoneExchangeSucceedBinding bind(@NonNull View view) {
        // On the first missing child view, leaves the block with its id set.
        int id;
        missingId: {
            // This cast runs before any id is assigned. A root of the wrong type therefore fails
            // with ClassCastException rather than with the missing-view message.
            LinearLayout rootContent = (LinearLayout) view;

            // Views are checked in field order. For example, with tv_bt_well and tv_operation_des
            // both absent, the exception names tv_bt_well.
            id = ViewIds.tv_bt_screenshot;
            TextView tvBtScreenshot = ViewBindings.findChildViewById(view, id);
            if (tvBtScreenshot == null) {
                break missingId;
            }

            id = ViewIds.tv_bt_well;
            TextView tvBtWell = ViewBindings.findChildViewById(view, id);
            if (tvBtWell == null) {
                break missingId;
            }

            id = ViewIds.tv_confirm_operation;
            TextView tvConfirmOperation = ViewBindings.findChildViewById(view, id);
            if (tvConfirmOperation == null) {
                break missingId;
            }

            id = ViewIds.tv_hint_origin_password;
            TextView tvHintOriginPassword = ViewBindings.findChildViewById(view, id);
            if (tvHintOriginPassword == null) {
                break missingId;
            }

            id = ViewIds.tv_operation_des;
            TextView tvOperationDes = ViewBindings.findChildViewById(view, id);
            if (tvOperationDes == null) {
                break missingId;
            }

            // rootView and rootContent receive the same view, so changes made through either field
            // affect the one root.
            return new ActivityPhoneExchangeSucceedBinding((LinearLayout) view, rootContent,
                    tvBtScreenshot, tvBtWell, tvConfirmOperation, tvHintOriginPassword,
                    tvOperationDes);
        }
        // Only a break reaches this point, so id is always one of the five ids looked up above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
