/*
 * Binds the views of the dialog_head_image_wall_menu layout to typed fields so callers can reach
 * them without doing their own id lookups. Callers either use inflate, which creates the layout
 * and hands its root to bind, or call bind on a root they already hold. bind looks up nine child
 * views by id in a fixed order and builds the binding only when all nine are present. The first
 * one missing ends the search with a NullPointerException that names its resource. Every field is
 * final and set once in the private constructor, so a binding never refreshes its references
 * later.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidgetSingleLine;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogHeadImageWallMenuBinding implements ViewBinding {
    /**
     * The inflated layout root, returned by getRoot. bind casts whatever root it is given to
     * LinearLayout, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColorSelectWidgetSingleLine cswBackground;

    @NonNull
    public final ColorSelectWidgetSingleLine cswBorder;

    @NonNull
    public final TextView editText;

    @NonNull
    public final RelativeLayout editTop;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final TextView tvLine1;

    @NonNull
    public final TextView tvLine2;

    @NonNull
    public final TextView tvLine3;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaching
     * here is null.
     */
    private DialogHeadImageWallMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ColorSelectWidgetSingleLine cswBackground,
            @NonNull ColorSelectWidgetSingleLine cswBorder, @NonNull TextView editText,
            @NonNull RelativeLayout editTop, @NonNull ImageView ivCancel,
            @NonNull ImageView ivSave, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
            @NonNull TextView tvLine3) {
        this.rootView = rootView;
        this.cswBackground = cswBackground;
        this.cswBorder = cswBorder;
        this.editText = editText;
        this.editTop = editTop;
        this.ivCancel = ivCancel;
        this.ivSave = ivSave;
        this.tvLine1 = tvLine1;
        this.tvLine2 = tvLine2;
        this.tvLine3 = tvLine3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHeadImageWallMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHeadImageWallMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root itself rather than the
        // parent, which is the view bind needs. A given parent still supplies layout params. When
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(LayoutIds.dialog_head_image_wall_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHeadImageWallMenuBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // The labeled block is left early by a break on the first lookup that returns null. Its
        // only normal exit is the return, so reaching the code after the block always means a view
        // is missing.
        missingId: {
            id = ViewIds.csw_background;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing has the id.
            ColorSelectWidgetSingleLine cswBackground = ViewBindings.findChildViewById(rootView, id);
            if (cswBackground == null) {
                break missingId;
            }

            id = ViewIds.csw_border;
            ColorSelectWidgetSingleLine cswBorder = ViewBindings.findChildViewById(rootView, id);
            if (cswBorder == null) {
                break missingId;
            }

            id = ViewIds.edit_text;
            TextView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.edit_top;
            RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
            if (editTop == null) {
                break missingId;
            }

            id = ViewIds.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = ViewIds.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = ViewIds.tv_line_1;
            TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine1 == null) {
                break missingId;
            }

            id = ViewIds.tv_line_2;
            TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine2 == null) {
                break missingId;
            }

            id = ViewIds.tv_line_3;
            TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine3 == null) {
                break missingId;
            }

            return new DialogHeadImageWallMenuBinding((LinearLayout) rootView, cswBackground,
                    cswBorder, editText, editTop, ivCancel, ivSave, tvLine1, tvLine2, tvLine3);
        }
        // id still holds the id of the lookup that failed. For example, if csw_background was
        // found but csw_border is absent, id is ViewIds.csw_border, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
