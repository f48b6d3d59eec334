/*
 * Binds the menu_batch_water_replace_stickers layout, a LinearLayout root with one required
 * LinearLayout child. inflate and inflateAndAttach both end in bind, which finds the child by ID
 * and throws if it is absent, so a returned binding always holds non-null views.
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

public final class MenuBatchWaterReplaceStickersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llEditArtText;

    private MenuBatchWaterReplaceStickersBinding(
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
    public static MenuBatchWaterReplaceStickersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuBatchWaterReplaceStickersBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.menu_batch_water_replace_stickers, parent, false);
        // Attaching is done here rather than by the inflater, so a true attachToParent needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuBatchWaterReplaceStickersBinding bind(@NonNull View view) {
        // The child is looked up under ll_edit_art_text, the same ID that
        // MenuBatchWaterArtTextEditBinding uses, so both bindings expose it as llEditArtText.
        int id = ResourceIds.ll_edit_art_text;
        LinearLayout llEditArtText = ViewBindings.findChildViewById(view, id);
        if (llEditArtText == null) {
            String idName = view.getResources().getResourceName(id);
            // The message carries the full resource name returned by getResourceName, of the form
            // package:id/ll_edit_art_text, to identify the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(idName)
);
        }
        return new MenuBatchWaterReplaceStickersBinding((LinearLayout) view, llEditArtText);
    }
}
