/*
 * Binds the item_poster_container layout, a FrameLayout root with one required child llContainer,
 * to a typed object. The inflate overloads create the layout and pass its root to bind. bind
 * returns a binding when ll_container is found and otherwise throws a NullPointerException naming
 * that id.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemPosterContainerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LinearLayout llContainer;

    private ItemPosterContainerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llContainer) {
        this.root = rootView;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPosterContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPosterContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the FrameLayout itself is returned; parent only supplies
        // layout parameters.
        View root = inflater.inflate(LayoutRes.item_poster_container, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPosterContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new ItemPosterContainerBinding((FrameLayout) rootView, llContainer);
        }
        // Reached only via the break, so id is ViewIds.ll_container here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
