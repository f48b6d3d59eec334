/*
 * Binds the views of the dialog_illegal_word_hint layout to typed fields. inflate builds the
 * layout detached, optionally adds it to a parent, and passes the root to bind; bind can also be
 * called on its own with a root that is already inflated. It checks seven child ids in order and
 * constructs the binding only if each one is found. Otherwise it throws a NullPointerException
 * naming the first absent id. The fields are final and set once in the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogIllegalWordHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the id cancel, not tv_cancel; likewise, tvConfirm comes from the id confirm.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final RelativeLayout llDialogContent;

    @NonNull
    public final TextView title;

    /**
     * Filled from an id whose name differs from this field's name. The lookup in bind, not the
     * field name, decides which view lands here.
     */
    @NonNull
    public final TextView tvPlatformRule;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvWxRule;

    private DialogIllegalWordHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull RelativeLayout llDialogContent,
            @NonNull TextView title, @NonNull TextView tvPlatformRule, @NonNull TextView tvMessage,
            @NonNull TextView tvWxRule) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.llDialogContent = llDialogContent;
        this.title = title;
        this.tvPlatformRule = tvPlatformRule;
        this.tvMessage = tvMessage;
        this.tvWxRule = tvWxRule;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIllegalWordHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIllegalWordHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root rather than the
        // parent. When attachToParent is true, the root is added by hand, which requires a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_illegal_word_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIllegalWordHintBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // A break out of this block skips the return and reaches the throw below, with id set to
        // the lookup that failed.
        missingId: {
            id = ViewIds.cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = ViewIds.ll_dialog_content;
            RelativeLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (llDialogContent == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.tv_eqxiu_rule;
            TextView tvPlatformRule = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformRule == null) {
                break missingId;
            }

            id = ViewIds.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = ViewIds.tv_wx_rule;
            TextView tvWxRule = ViewBindings.findChildViewById(rootView, id);
            if (tvWxRule == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A root of another type throws a ClassCastException
            // here even when all seven children exist.
            return new DialogIllegalWordHintBinding((LinearLayout) rootView, tvCancel, tvConfirm,
                    llDialogContent, title, tvPlatformRule, tvMessage, tvWxRule);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
