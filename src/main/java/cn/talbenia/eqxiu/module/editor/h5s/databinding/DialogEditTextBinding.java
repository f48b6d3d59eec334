/*
 * Binds the views of the dialog_edit_text layout, a RelativeLayout root with three buttons, a
 * close icon, title and message texts and two plain views, to typed final fields. inflate inflates
 * the layout and hands the root to bind, which checks nine child IDs in turn and throws on the
 * first one missing. The root view is stored twice, as the private root returned by getRoot and as
 * the public rootContainer field, so both refer to the same object.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class DialogEditTextBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootLayout;

    /**
     * Holds the same RelativeLayout as getRoot; it is listed first among the fields but arrives as
     * the ninth constructor argument.
     */
    @NonNull public final RelativeLayout rootContainer;
    @NonNull public final Button btnBetween;
    @NonNull public final Button btnCancel;
    @NonNull public final Button btnConfirm;
    @NonNull public final TextView deliverDownMessage;
    @NonNull public final ImageView ivClose;
    @NonNull public final View leftDeliver;
    @NonNull public final TextView tvMessage;
    @NonNull public final View rightDeliver;
    @NonNull public final TextView tvTitle;

    /**
     * Parameter order differs from field order: root comes first and rootContainer ninth. bind
     * passes the same view for both.
     */
    private DialogEditTextBinding(@NonNull RelativeLayout root, @NonNull Button btnBetween, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView deliverDownMessage, @NonNull ImageView ivClose, @NonNull View leftDeliver, @NonNull TextView tvMessage, @NonNull RelativeLayout rootContainer, @NonNull View rightDeliver, @NonNull TextView tvTitle) {
        this.rootLayout = root;
        this.btnBetween = btnBetween;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.deliverDownMessage = deliverDownMessage;
        this.ivClose = ivClose;
        this.leftDeliver = leftDeliver;
        this.tvMessage = tvMessage;
        this.rootContainer = rootContainer;
        this.rightDeliver = rightDeliver;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but never lets the inflater attach, so root is
        // always the layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.dialog_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditTextBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the ID of the failed lookup is still available after
        // a break.
        int id;
        missingId: {
            // Checks run in a fixed order, and the first null ends the chain; IDs after it go
            // unchecked.
            id = ViewIds.between;
            Button btnBetween = ViewBindings.findChildViewById(rootView, id);
            if (btnBetween == null) {
                break missingId;
            }

            id = ViewIds.cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ViewIds.confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The resource ID name differs in spelling from the field name, so searching the
            // layout for the field name will not find it.
            id = ViewIds.delever_down_message;
            TextView deliverDownMessage = ViewBindings.findChildViewById(rootView, id);
            if (deliverDownMessage == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.leftdeliver;
            View leftDeliver = ViewBindings.findChildViewById(rootView, id);
            if (leftDeliver == null) {
                break missingId;
            }

            id = ViewIds.message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast comes after seven lookups, so a missing view among those reports
            // NullPointerException before a wrong root class could raise ClassCastException.
            RelativeLayout rootRelative = (RelativeLayout) rootView;

            id = ViewIds.rightdeliver;
            View rightDeliver = ViewBindings.findChildViewById(rootView, id);
            if (rightDeliver == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootRelative is passed twice, becoming both the private root and rootContainer.
            return new DialogEditTextBinding(rootRelative, btnBetween, btnCancel, btnConfirm, deliverDownMessage, ivClose, leftDeliver, tvMessage, rootRelative, rightDeliver, tvTitle);
        }
        // Turns the failing ID into its package:type/entry name, so the message says which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
