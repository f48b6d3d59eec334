/*
 * Binds the H5 favorites layout, a LinearLayout root with a GridView, a scroll-to-top ImageView, a
 * SmartRefreshLayout and an included tip view. The tip view gets its own
 * LayoutNoFavoriteTipBinding. Both inflate paths inflate the resource and end in bind, which
 * checks the children in a fixed order. It builds the object only when all are found; otherwise it
 * throws a NullPointerException with the missing resource name.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class FragmentH5FavoriteBinding
implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final GridView gridview;
    @NonNull
    public final ImageView ivScrollTop;
    @NonNull
    public final LayoutNoFavoriteTipBinding noFavoriteTip;
    @NonNull
    public final SmartRefreshLayout ptr;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * With the flag set, parent is dereferenced by addView and so must be non-null; the inflater
     * itself never attaches, so the view is added only once.
     */
    @NonNull
    public static FragmentH5FavoriteBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean fragmentH5Favorite) {
        View view = layoutInflater.inflate(LayoutIds.fragment_h5_favorite, parent, false);
        if (fragmentH5Favorite) {
            parent.addView(view);
        }
        return FragmentH5FavoriteBinding.bind(view);
    }

    @NonNull
    public static FragmentH5FavoriteBinding bind(@NonNull View view) {
        // Because id is overwritten just before every lookup, the failure path below reads the id
        // of the first view that came back null; if iv_scroll_top is missing, the message names it
        // and later ids are never checked.
        int id = ViewIds.gridview;
        GridView gridview = (GridView)ViewBindings.findChildViewById(view, id);
        if (gridview != null) {
            id = ViewIds.iv_scroll_top;
            ImageView ivScrollTop = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivScrollTop != null) {
                id = ViewIds.no_favorite_tip;
                View noFavoriteTipView = ViewBindings.findChildViewById(view, id);
                if (noFavoriteTipView != null) {
                    // Binding the included subtree here, ahead of the ptr check, means its errors
                    // surface first.
                    LayoutNoFavoriteTipBinding noFavoriteTip = LayoutNoFavoriteTipBinding.bind(noFavoriteTipView);
                    id = ViewIds.ptr;
                    SmartRefreshLayout ptr = (SmartRefreshLayout)ViewBindings.findChildViewById(view, id);
                    if (ptr != null) {
                        // The root is cast only after every child is found and is then passed as
                        // both rootView and rootLayout.
                        LinearLayout linearLayout = (LinearLayout)view;
                        return new FragmentH5FavoriteBinding(linearLayout, gridview, ivScrollTop, noFavoriteTip, ptr, linearLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentH5FavoriteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentH5FavoriteBinding.inflateWithParent(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FragmentH5FavoriteBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview, @NonNull ImageView ivScrollTop, @NonNull LayoutNoFavoriteTipBinding noFavoriteTip, @NonNull SmartRefreshLayout ptr, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.gridview = gridview;
        this.ivScrollTop = ivScrollTop;
        this.noFavoriteTip = noFavoriteTip;
        this.ptr = ptr;
        this.rootLayout = rootLayout;
    }
}
