/*
 * Wraps the favorites layout and exposes its children as final fields. The layout has a
 * LinearLayout root holding a GridView, a scroll-to-top ImageView, a SmartRefreshLayout and an
 * included tip subtree. inflate and inflateWithParent inflate the resource and hand it to bind.
 * bind finds each child by id, wraps the tip subtree in its own LayoutNoFavoriteTipBinding, and
 * only then calls the private constructor. A missing child ends in a NullPointerException naming
 * that id.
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

public final class FragmentFromFavoriteBinding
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
     * A true flag requires a non-null parent, since the view is added to it after inflation;
     * inflate passes null and false.
     */
    @NonNull
    public static FragmentFromFavoriteBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean fragmentFromFavorite) {
        View view = layoutInflater.inflate(LayoutIds.fragment_from_favorite, parent, false);
        if (fragmentFromFavorite) {
            parent.addView(view);
        }
        return FragmentFromFavoriteBinding.bind(view);
    }

    @NonNull
    public static FragmentFromFavoriteBinding bind(@NonNull View view) {
        // id is set before each lookup so that on failure it holds the first missing child, e.g.
        // ptr when gridview, iv_scroll_top and no_favorite_tip are all present.
        int id = ViewIds.gridview;
        GridView gridview = (GridView)ViewBindings.findChildViewById(view, id);
        if (gridview != null) {
            id = ViewIds.iv_scroll_top;
            ImageView ivScrollTop = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivScrollTop != null) {
                id = ViewIds.no_favorite_tip;
                View noFavoriteTipView = ViewBindings.findChildViewById(view, id);
                if (noFavoriteTipView != null) {
                    // The nested binding is created before ptr is looked up, so whatever it raises
                    // reaches the caller even if ptr is also absent.
                    LayoutNoFavoriteTipBinding noFavoriteTip = LayoutNoFavoriteTipBinding.bind(noFavoriteTipView);
                    id = ViewIds.ptr;
                    SmartRefreshLayout ptr = (SmartRefreshLayout)ViewBindings.findChildViewById(view, id);
                    if (ptr != null) {
                        LinearLayout linearLayout = (LinearLayout)view;
                        // The root LinearLayout is passed twice, so rootView and rootLayout refer
                        // to the same view.
                        return new FragmentFromFavoriteBinding(linearLayout, gridview, ivScrollTop, noFavoriteTip, ptr, linearLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentFromFavoriteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentFromFavoriteBinding.inflateWithParent(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FragmentFromFavoriteBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview, @NonNull ImageView ivScrollTop, @NonNull LayoutNoFavoriteTipBinding noFavoriteTip, @NonNull SmartRefreshLayout ptr, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.gridview = gridview;
        this.ivScrollTop = ivScrollTop;
        this.noFavoriteTip = noFavoriteTip;
        this.ptr = ptr;
        this.rootLayout = rootLayout;
    }
}
