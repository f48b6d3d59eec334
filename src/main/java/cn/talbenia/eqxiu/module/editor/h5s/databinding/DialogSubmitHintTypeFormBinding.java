/*
 * Binds the dialog_submit_hint_type_form layout, a LinearLayout root holding a ListView and a
 * cancel text, to typed fields. inflate creates the layout detached, adds it to a parent on
 * request, and passes the root to bind. bind resolves both children in order and throws a
 * NullPointerException naming the first absent id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogSubmitHintTypeFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the same id, lv_form_type, that the set views binding reads as a RecyclerView.
     * Here the view must be a ListView, or the assignment throws a ClassCastException.
     */
    @NonNull
    public final ListView formTypeList;

    @NonNull
    public final TextView tvCancel;

    private DialogSubmitHintTypeFormBinding(@NonNull LinearLayout rootView,
            @NonNull ListView formTypeList, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.formTypeList = formTypeList;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSubmitHintTypeFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSubmitHintTypeFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the root itself. With attachToParent true,
        // parent must not be null.
        View root = inflater.inflate(LayoutIds.dialog_submit_hint_type_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSubmitHintTypeFormBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // Breaking out of this block on a null lookup skips the return and reaches the throw.
        missingId: {
            id = ViewIds.lv_form_type;
            ListView formTypeList = ViewBindings.findChildViewById(rootView, id);
            if (formTypeList == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, and any other root type throws a
            // ClassCastException here.
            return new DialogSubmitHintTypeFormBinding((LinearLayout) rootView, formTypeList,
                    tvCancel);
        }
        // id holds lv_form_type if the list was missing, or tv_cancel if only the cancel text was.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
