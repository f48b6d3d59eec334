/*
 * Binds the menu_change_image_ld layout, a LinearLayout root with one required LinearLayout child
 * found under ll_change_image. inflate delegates to inflateAndAttach, which inflates, optionally
 * attaches to parent and then calls bind; bind throws if the child is missing, so every instance
 * holds non-null views.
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

public final class MenuChangeImageLdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llChangeImage;

    private MenuChangeImageLdBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout llChangeImage) {
        this.root = root;
        this.llChangeImage = llChangeImage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuChangeImageLdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuChangeImageLdBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater derive the root's layout
        // params from parent without adding it.
        View view = inflater.inflate(LayoutIds.menu_change_image_ld, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuChangeImageLdBinding bind(@NonNull View view) {
        int id = ResourceIds.ll_change_image;
        LinearLayout llChangeImage = ViewBindings.findChildViewById(view, id);
        if (llChangeImage == null) {
            String idName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName)
);
        }
        // Casting the root requires the layout's top element to be a LinearLayout; the cast runs
        // only after the child check has passed.
        return new MenuChangeImageLdBinding((LinearLayout) view, llChangeImage);
    }
}
