/*
 * Gives typed access to the layout referenced by LayoutIds.item_sort_page: a RelativeLayout root
 * with a delete button, an image, a plain View and a text view. Every inflate call funnels into
 * bind, which finds the four children by id before the private constructor runs.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ItemSortPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton ibDelete;

    @NonNull
    public final ImageView ivPage;

    /**
     * Typed only as View, so callers get just the View API for it, whatever class the layout
     * declares.
     */
    @NonNull
    public final View ivPageSelected;

    @NonNull
    public final TextView tvPage;

    private ItemSortPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibDelete,
            @NonNull ImageView ivPage, @NonNull View ivPageSelected, @NonNull TextView tvPage) {
        this.rootView = rootView;
        this.ibDelete = ibDelete;
        this.ivPage = ivPage;
        this.ivPageSelected = ivPageSelected;
        this.tvPage = tvPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSortPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the item root. When
        // attachToParent is true it is added to parent afterwards, so parent must then be
        // non-null.
        View root = inflater.inflate(LayoutIds.item_sort_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortPageBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block to the throw, leaving id at the id that was not
        // found.
        missingId: {
            id = ViewIds.ib_delete;
            ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
            if (ibDelete == null) {
                break missingId;
            }

            id = ViewIds.iv_page;
            ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
            if (ivPage == null) {
                break missingId;
            }

            id = ViewIds.iv_page_selected;
            View ivPageSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivPageSelected == null) {
                break missingId;
            }

            id = ViewIds.tv_page;
            TextView tvPage = ViewBindings.findChildViewById(rootView, id);
            if (tvPage == null) {
                break missingId;
            }

            // Reached only when all four lookups returned a view; the root is cast to
            // RelativeLayout here.
            return new ItemSortPageBinding((RelativeLayout) rootView, ibDelete, ivPage, ivPageSelected, tvPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
