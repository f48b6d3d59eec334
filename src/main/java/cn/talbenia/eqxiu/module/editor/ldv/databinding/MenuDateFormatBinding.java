/*
 * Binds the menu_date_format layout, a FrameLayout root holding one RecyclerView found under the
 * rv_date_format ID. inflate and inflateAndAttach both finish in bind, which throws if the
 * RecyclerView is absent, so a returned binding never has a null field.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuDateFormatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView rvDateFormat;

    private MenuDateFormatBinding(
            @NonNull FrameLayout root,
            @NonNull RecyclerView rvDateFormat) {
        this.root = root;
        this.rvDateFormat = rvDateFormat;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuDateFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuDateFormatBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.menu_date_format, parent, false);
        // The inflater never attaches on its own, so this line is the only place the root joins
        // parent, and parent must be non-null here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuDateFormatBinding bind(@NonNull View view) {
        int id = ResourceIds.rv_date_format;
        // findChildViewById searches the root's descendants and its generic result is cast to the
        // assigned type, so a view of another class under this ID fails here with
        // ClassCastException.
        RecyclerView rvDateFormat = ViewBindings.findChildViewById(view, id);
        if (rvDateFormat == null) {
            String idName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName)
);
        }
        return new MenuDateFormatBinding((FrameLayout) view, rvDateFormat);
    }
}
