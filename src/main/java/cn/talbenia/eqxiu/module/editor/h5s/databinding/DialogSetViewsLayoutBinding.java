/*
 * Binds the dialog_set_views_layout layout, a LinearLayout root holding a RecyclerView and a
 * cancel text, to typed fields. inflate builds the layout detached, optionally adds it to a
 * parent, and hands the root to bind. bind looks up both children in order and throws a
 * NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogSetViewsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from lv_form_type. The submit hint binding reads the same id as a ListView, so this
     * layout must give that id a RecyclerView, or the assignment throws a ClassCastException.
     */
    @NonNull
    public final RecyclerView formTypeList;

    @NonNull
    public final TextView tvCancel;

    private DialogSetViewsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView formTypeList, @NonNull TextView tvCancel) {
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
    public static DialogSetViewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetViewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the root rather than the parent. A true
        // attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.dialog_set_views_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetViewsLayoutBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // Either null lookup breaks to the throw below. Only the return leaves with a binding.
        missingId: {
            id = ViewIds.lv_form_type;
            RecyclerView formTypeList = ViewBindings.findChildViewById(rootView, id);
            if (formTypeList == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            return new DialogSetViewsLayoutBinding((LinearLayout) rootView, formTypeList, tvCancel);
        }
        // id names whichever lookup failed first: lv_form_type, or tv_cancel if the list was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
