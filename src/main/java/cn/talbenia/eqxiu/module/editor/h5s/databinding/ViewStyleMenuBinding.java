/*
 * Binds a FrameLayout-rooted menu layout that contains one RecyclerView. inflate creates the tree
 * from LayoutIds.view_style_menu and hands it to bind. bind finds the list by
 * ViewIds.rv_style_menu and either returns the binding or throws, naming that id. The root and the
 * list are stored once in final fields.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewStyleMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView styleMenuList;

    private ViewStyleMenuBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView styleMenuList) {
        this.rootView = rootView;
        this.styleMenuList = styleMenuList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_style_menu, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStyleMenuBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit for the missing-view case. A successful lookup
        // returns inside it, and the only break leads to the throw.
        missingId: {
            id = ViewIds.rv_style_menu;
            // Returns null when no view with this id exists under the root, which sends control to
            // the error path.
            RecyclerView styleMenuList = ViewBindings.findChildViewById(rootView, id);
            if (styleMenuList == null) {
                break missingId;
            }

            // Requires the inflated root to be a FrameLayout, otherwise the cast throws a
            // ClassCastException.
            return new ViewStyleMenuBinding((FrameLayout) rootView, styleMenuList);
        }
        // Here id can only be ViewIds.rv_style_menu, so the message always names the list's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewStyleMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
