/*
 * Binds the layout sms_verification_widget, a LinearLayout holding three LinearLayout groups and
 * four text views. inflateWithParent inflates the layout and optionally adds it to a parent, then
 * defers to bind. bind looks up all seven children by id, in field order, and builds the binding
 * only when every one is found. A missing child ends in a NullPointerException that carries the
 * resource name of that id. The result is immutable: each reference is final and fixed at bind
 * time.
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

public final class SmsVerificationWidgetBinding implements ViewBinding {

    /**
     * Top-level LinearLayout of the inflated tree, returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llGetVerificationParent;

    @NonNull
    public final LinearLayout llPhoneParent;

    @NonNull
    public final LinearLayout llVerificationParent;

    @NonNull
    public final TextView tvGetVerification;

    @NonNull
    public final TextView tvInputNumber;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVerification;

    /**
     * Reachable only from bind, which guarantees that none of the arguments is null.
     */
    private SmsVerificationWidgetBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout llGetVerificationParent, @NonNull LinearLayout llPhoneParent,
            @NonNull LinearLayout llVerificationParent, @NonNull TextView tvGetVerification,
            @NonNull TextView tvInputNumber, @NonNull TextView tvTitle,
            @NonNull TextView tvVerification) {
        this.root = root;
        this.llGetVerificationParent = llGetVerificationParent;
        this.llPhoneParent = llPhoneParent;
        this.llVerificationParent = llVerificationParent;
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
     * Inflation never attaches the view by itself (false is passed), even with a parent. Attaching
     * happens in the addView step below, which requires parent to be non-null when attachToParent
     * is true.
     */
    @NonNull
    public static SmsVerificationWidgetBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sms_verification_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsVerificationWidgetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block: any failed lookup breaks out to the error path with id still set to the
        // id that was not found, so the assignment must precede each search.
        missingId: {
            id = ViewIds.ll_get_verification_parent;
            // The search starts from rootView and covers its descendants; a child that exists but
            // is not a LinearLayout makes this cast throw.
            LinearLayout llGetVerificationParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGetVerificationParent == null) {
                break missingId;
            }

            id = ViewIds.ll_phone_parent;
            LinearLayout llPhoneParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPhoneParent == null) {
                break missingId;
            }

            id = ViewIds.ll_verification_parent;
            LinearLayout llVerificationParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVerificationParent == null) {
                break missingId;
            }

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

            // Every lookup succeeded. rootView is cast to LinearLayout, so binding a view whose
            // top level is another type throws ClassCastException here.
            return new SmsVerificationWidgetBinding((LinearLayout) rootView, llGetVerificationParent,
                    llPhoneParent, llVerificationParent, tvGetVerification, tvInputNumber, tvTitle,
                    tvVerification);
        }
        // getResourceName maps the failing id to its full name, for example "…:id/tv_title" when
        // the title is missing, and that name is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmsVerificationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment; the root keeps no XML layout_ parameters until
        // the caller places it in a container.
        return inflateWithParent(inflater, null, false);
    }
}
