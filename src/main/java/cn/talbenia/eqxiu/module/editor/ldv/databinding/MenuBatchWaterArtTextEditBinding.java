/*
 * Binds the menu_batch_water_art_text_edit layout: inflate and inflateAndAttach build the view
 * tree through LayoutInflater and both hand it to bind, which looks up the one required
 * LinearLayout child and wraps it together with the root. A missing child makes bind throw instead
 * of returning a partial binding, so every public field is non-null once an instance exists.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuBatchWaterArtTextEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llEditArtText;

    private MenuBatchWaterArtTextEditBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout llEditArtText) {
        this.root = root;
        this.llEditArtText = llEditArtText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuBatchWaterArtTextEditBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and stays detached
        // until the caller adds it somewhere.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuBatchWaterArtTextEditBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.menu_batch_water_art_text_edit, parent, false);
        // The inflater is always told not to attach, and attaching happens here instead, so parent
        // must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuBatchWaterArtTextEditBinding bind(@NonNull View view) {
        int id = ResourceIds.ll_edit_art_text;
        LinearLayout llEditArtText = ViewBindings.findChildViewById(view, id);
        if (llEditArtText == null) {
            String idName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName)
);
        }
        return new MenuBatchWaterArtTextEditBinding((LinearLayout) view, llEditArtText);
    }
}
