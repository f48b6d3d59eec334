/*
 * Exposes the views of the fragment_dialog_edit_chat layout as typed final fields: an EditText,
 * five ImageViews, a RecyclerView, a Switch and a TextView beneath a LinearLayout root. The two
 * inflate overloads build the view tree and pass its root to bind, the sole path to an instance.
 * bind resolves the nine children in declaration order, stops at the first one not found and
 * reports it by resource name. Only when all nine resolve is the root cast and the holder
 * constructed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogEditChatBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCustomServiceLink;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHintGetCustomerServiceLink;

    @NonNull
    public final ImageView ivHintShowAtAllPage;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final RecyclerView rvStyles;

    @NonNull
    public final Switch switchShowAtAllPage;

    @NonNull
    public final TextView tvHintGetEnterpriseWx;

    /**
     * Private, so instances come only from bind, which ensures every argument is non-null.
     */
    private FragmentDialogEditChatBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etCustomServiceLink, @NonNull ImageView ivClear,
            @NonNull ImageView ivClose, @NonNull ImageView ivHintGetCustomerServiceLink,
            @NonNull ImageView ivHintShowAtAllPage, @NonNull ImageView ivSave,
            @NonNull RecyclerView rvStyles, @NonNull Switch switchShowAtAllPage,
            @NonNull TextView tvHintGetEnterpriseWx) {
        this.rootView = rootView;
        this.etCustomServiceLink = etCustomServiceLink;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.ivHintGetCustomerServiceLink = ivHintGetCustomerServiceLink;
        this.ivHintShowAtAllPage = ivHintShowAtAllPage;
        this.ivSave = ivSave;
        this.rvStyles = rvStyles;
        this.switchShowAtAllPage = switchShowAtAllPage;
        this.tvHintGetEnterpriseWx = tvHintGetEnterpriseWx;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogEditChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching; the root's layout_ attributes
        // then yield no layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogEditChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so this call returns the layout root, not the parent;
        // attaching is done separately below.
        View root = inflater.inflate(LayoutIds.fragment_dialog_edit_chat, parent, false);
        // A parent must be supplied when attachToParent is true, because addView is invoked on it
        // without a null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogEditChatBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view for the error message.
        int id;
        missingId: {
            id = ViewIds.et_custom_service_link;
            EditText etCustomServiceLink = ViewBindings.findChildViewById(rootView, id);
            if (etCustomServiceLink == null) {
                break missingId;
            }

            id = ViewIds.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.iv_hint_get_customer_service_link;
            // findChildViewById checks the root's descendants and returns null when the id is
            // absent, which is what triggers the break.
            ImageView ivHintGetCustomerServiceLink = ViewBindings.findChildViewById(rootView, id);
            if (ivHintGetCustomerServiceLink == null) {
                break missingId;
            }

            id = ViewIds.iv_hint_show_at_all_page;
            ImageView ivHintShowAtAllPage = ViewBindings.findChildViewById(rootView, id);
            if (ivHintShowAtAllPage == null) {
                break missingId;
            }

            id = ViewIds.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = ViewIds.rv_styles;
            RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
            if (rvStyles == null) {
                break missingId;
            }

            // Example: if the first seven children resolve but switch_show_at_all_page is missing,
            // id is that resource at the break and tv_hint_get_enterprise_wx is never searched.
            id = ViewIds.switch_show_at_all_page;
            Switch switchShowAtAllPage = ViewBindings.findChildViewById(rootView, id);
            if (switchShowAtAllPage == null) {
                break missingId;
            }

            id = ViewIds.tv_hint_get_enterprise_wx;
            TextView tvHintGetEnterpriseWx = ViewBindings.findChildViewById(rootView, id);
            if (tvHintGetEnterpriseWx == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups, so a root of another type that
            // contains every child fails here with ClassCastException instead of the missing-view
            // message.
            return new FragmentDialogEditChatBinding((LinearLayout) rootView, etCustomServiceLink,
                    ivClear, ivClose, ivHintGetCustomerServiceLink, ivHintShowAtAllPage, ivSave,
                    rvStyles, switchShowAtAllPage, tvHintGetEnterpriseWx);
        }
        // getResourceName gives the full package:type/entry name of the missing id, which is
        // appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
