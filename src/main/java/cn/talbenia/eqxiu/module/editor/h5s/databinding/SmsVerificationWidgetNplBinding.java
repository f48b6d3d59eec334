/*
 * Binds sms_verification_widget_npl, a LinearLayout whose four text views are the only children it
 * tracks. The flow matches the other view bindings: inflate or inflateWithParent create the tree,
 * and bind looks up each text view by id. bind returns a fully populated instance or throws with
 * the name of the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class SmsVerificationWidgetNplBinding implements ViewBinding {

    /**
     * Top-level LinearLayout; returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvGetVerification;

    @NonNull
    public final TextView tvInputNumber;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVerification;

    /**
     * Only bind calls this constructor, after confirming all four views exist.
     */
    private SmsVerificationWidgetNplBinding(@NonNull LinearLayout root,
            @NonNull TextView tvGetVerification, @NonNull TextView tvInputNumber,
            @NonNull TextView tvTitle, @NonNull TextView tvVerification) {
        this.root = root;
        this.tvGetVerification = tvGetVerification;
        this.tvInputNumber = tvInputNumber;
        this.tvTitle = tvTitle;
        this.tvVerification = tvVerification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater gets parent for LayoutParams but false for attaching; the optional addView
     * afterwards dereferences parent, so attachToParent true needs one.
     */
    @NonNull
    public static SmsVerificationWidgetNplBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sms_verification_widget_npl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsVerificationWidgetNplBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before every search so that the code after the block can report which
        // of the four views was absent; the search stops at the first one missing.
        missingId: {
            id = ViewIds.tv_get_verification;
            TextView tvGetVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGetVerification == null) {
                break missingId;
            }

            id = ViewIds.tv_input_number;
            TextView tvInputNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInputNumber == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_verification;
            TextView tvVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVerification == null) {
                break missingId;
            }

            // The top-level view must be a LinearLayout for this cast to succeed.
            return new SmsVerificationWidgetNplBinding((LinearLayout) rootView, tvGetVerification,
                    tvInputNumber, tvTitle, tvVerification);
        }
        // Turns the failing id into its resource name, e.g. "…:id/tv_verification", for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmsVerificationWidgetNplBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root's XML layout_ attributes are not applied.
        return inflateWithParent(inflater, null, false);
    }
}
