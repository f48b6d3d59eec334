/*
 * Binds the views of the dialog_lp_select_editor layout, whose root is a RelativeLayout, to typed
 * fields. inflate creates the layout detached, adds it to a parent on request, and hands the root
 * to bind. bind looks up eight children by id, one at a time, and stops with a
 * NullPointerException naming the first missing one; it builds the binding only when every lookup
 * succeeds. rootView2 is not searched for like the others. It is the root itself, cast, so
 * rootView and rootView2 refer to the same view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.MaxHeightRecyclerView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogLpSelectEditorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as MaxHeightRecyclerView. The lookup result is assigned to this type, so a view of
     * another class under this id fails with a ClassCastException.
     */
    @NonNull
    public final MaxHeightRecyclerView editSelectRecyclerview;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivEditBack;

    @NonNull
    public final ImageView ivEditEnsure;

    @NonNull
    public final LinearLayout llAddSelect;

    /**
     * Holds the same object as rootView, not a separate child.
     */
    @NonNull
    public final RelativeLayout rootView2;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTitleParent;

    @NonNull
    public final TextView tvAddSelect;

    @NonNull
    public final TextView tvEditTitle;

    /**
     * Called only from bind once every child has been found, so none of the arguments is null.
     */
    private DialogLpSelectEditorBinding(@NonNull RelativeLayout rootView,
            @NonNull MaxHeightRecyclerView editSelectRecyclerview, @NonNull EditText etName,
            @NonNull ImageView ivEditBack, @NonNull ImageView ivEditEnsure,
            @NonNull LinearLayout llAddSelect, @NonNull RelativeLayout rootView2,
            @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTitleParent,
            @NonNull TextView tvAddSelect, @NonNull TextView tvEditTitle) {
        this.rootView = rootView;
        this.editSelectRecyclerview = editSelectRecyclerview;
        this.etName = etName;
        this.ivEditBack = ivEditBack;
        this.ivEditEnsure = ivEditEnsure;
        this.llAddSelect = llAddSelect;
        this.rootView2 = rootView2;
        this.rlTitle = rlTitle;
        this.rlTitleParent = rlTitleParent;
        this.tvAddSelect = tvAddSelect;
        this.tvEditTitle = tvEditTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLpSelectEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLpSelectEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the root itself, which bind needs; the parent,
        // when given, only supplies layout params. A true attachToParent then adds the root by
        // hand and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_lp_select_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLpSelectEditorBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // Any break leaves this block for the throw below. Only the return exits it with a result.
        missingId: {
            id = ViewIds.edit_select_recyclerview;
            // findChildViewById searches below rootView, never rootView itself, and returns null
            // when no descendant has the id.
            MaxHeightRecyclerView editSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (editSelectRecyclerview == null) {
                break missingId;
            }

            id = ViewIds.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = ViewIds.iv_edit_back;
            ImageView ivEditBack = ViewBindings.findChildViewById(rootView, id);
            if (ivEditBack == null) {
                break missingId;
            }

            id = ViewIds.iv_edit_ensure;
            ImageView ivEditEnsure = ViewBindings.findChildViewById(rootView, id);
            if (ivEditEnsure == null) {
                break missingId;
            }

            id = ViewIds.ll_add_select;
            LinearLayout llAddSelect = ViewBindings.findChildViewById(rootView, id);
            if (llAddSelect == null) {
                break missingId;
            }

            // The root is taken directly instead of looked up by id, since findChildViewById does
            // not match the root itself. This step cannot fail because a view is absent, only
            // through the cast if the root is not a RelativeLayout.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            id = ViewIds.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = ViewIds.rl_title_parent;
            RelativeLayout rlTitleParent = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleParent == null) {
                break missingId;
            }

            id = ViewIds.tv_add_select;
            TextView tvAddSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvAddSelect == null) {
                break missingId;
            }

            id = ViewIds.tv_edit_title;
            TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEditTitle == null) {
                break missingId;
            }

            // rootView is cast again here, giving the same instance that rootView2 holds.
            return new DialogLpSelectEditorBinding((RelativeLayout) rootView,
                    editSelectRecyclerview, etName, ivEditBack, ivEditEnsure, llAddSelect,
                    rootView2, rlTitle, rlTitleParent, tvAddSelect, tvEditTitle);
        }
        // Reached only through a break. id names the first lookup that returned null: for example,
        // rl_title when the five lookups before it all succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
