/*
 * Binds the menu_edit_widget_ld layout, a LinearLayout root with three required children: an
 * ImageView, a LinearLayout and a TextView. inflate delegates to inflateAndAttach, which inflates
 * without attaching, optionally adds the root to parent, then calls bind. bind looks the children
 * up one after another and only builds the binding when every lookup succeeds; otherwise it throws
 * naming the ID it could not find.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuEditWidgetLdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final TextView tvTitle;

    private MenuEditWidgetLdBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView ivIcon,
            @NonNull LinearLayout llEdit,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.llEdit = llEdit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuEditWidgetLdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuEditWidgetLdBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent while
        // leaving attachment to the step below.
        View view = inflater.inflate(LayoutIds.menu_edit_widget_ld, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuEditWidgetLdBinding bind(@NonNull View view) {
        // The order is iv_icon, ll_edit, tv_title, with id reassigned before each search; if
        // iv_icon is found but ll_edit is not, the exception names ll_edit and tv_title is never
        // looked up.
        int id = ResourceIds.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, id);
        if (ivIcon != null) {
            id = ResourceIds.ll_edit;
            LinearLayout llEdit = ViewBindings.findChildViewById(view, id);
            if (llEdit != null) {
                id = ResourceIds.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    // This constructor call is reached only after all three lookups return views,
                    // so the binding never holds a null field; the root cast requires a
                    // LinearLayout top element.
                    return new MenuEditWidgetLdBinding((LinearLayout) view, ivIcon, llEdit, tvTitle);
                }
            }
        }
        // id still holds the first view that could not be found
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
