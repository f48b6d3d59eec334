/*
 * Binds the menu_image_container layout, whose root is itself a RecyclerView with no child
 * lookups. bind casts the view once and stores that same object as both root and recyclerView, so
 * getRoot() and recyclerView always refer to one instance.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutIds;

public final class MenuImageContainerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView root;

    @NonNull
    public final RecyclerView recyclerView;

    private MenuImageContainerBinding(
            @NonNull RecyclerView root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static MenuImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuImageContainerBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.menu_image_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuImageContainerBinding bind(@NonNull View view) {
        // With no ID lookup that could fail, the only checks in bind are this null test and the
        // cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a RecyclerView makes this cast throw ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;

        return new MenuImageContainerBinding((RecyclerView) view, recyclerView);
    }
}
