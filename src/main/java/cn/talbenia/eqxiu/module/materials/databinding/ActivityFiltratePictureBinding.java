/*
 * Typed access to the activity_filtrate_picture layout: a RelativeLayout root with eleven
 * looked-up children. These include an AppBarLayout, a SmartRefreshLayout, two RecyclerViews, two
 * FilterScreenWrapLayouts and a CenterTextView. bind resolves each child id in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. The inflate methods only
 * produce the root and then delegate to bind.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFiltratePictureBinding implements ViewBinding {

    /**
     * Holds the root view; rootContainer below refers to the same object.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final ImageView ivScrollTop;

    @NonNull public final LinearLayout llFilterWrapParent;

    @NonNull public final SmartRefreshLayout prlFilterImage;

    @NonNull public final RecyclerView prvPhotos;

    @NonNull public final RelativeLayout rlFilterGridListParent;

    /**
     * Not a separate child: bind fills it with the root itself, so rootView and rootContainer are
     * always the same instance.
     */
    @NonNull public final RelativeLayout rootContainer;

    @NonNull public final RecyclerView rvPicFolder;

    @NonNull public final RelativeLayout stub;

    @NonNull public final CenterTextView tvEmptyFilterTip;

    @NonNull public final FilterScreenWrapLayout wrapLayoutPrice;

    @NonNull public final FilterScreenWrapLayout wrapLayoutSort;

    /**
     * Private so instances come only from bind after every required child has been found.
     */
    private ActivityFiltratePictureBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull ImageView ivScrollTop,
            @NonNull LinearLayout llFilterWrapParent, @NonNull SmartRefreshLayout prlFilterImage,
            @NonNull RecyclerView prvPhotos, @NonNull RelativeLayout rlFilterGridListParent,
            @NonNull RelativeLayout rootContainer, @NonNull RecyclerView rvPicFolder,
            @NonNull RelativeLayout stub, @NonNull CenterTextView tvEmptyFilterTip,
            @NonNull FilterScreenWrapLayout wrapLayoutPrice,
            @NonNull FilterScreenWrapLayout wrapLayoutSort) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivScrollTop = ivScrollTop;
        this.llFilterWrapParent = llFilterWrapParent;
        this.prlFilterImage = prlFilterImage;
        this.prvPhotos = prvPhotos;
        this.rlFilterGridListParent = rlFilterGridListParent;
        this.rootContainer = rootContainer;
        this.rvPicFolder = rvPicFolder;
        this.stub = stub;
        this.tvEmptyFilterTip = tvEmptyFilterTip;
        this.wrapLayoutPrice = wrapLayoutPrice;
        this.wrapLayoutSort = wrapLayoutSort;
    }

    @NonNull
    public static ActivityFiltratePictureBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView, boolean attachToParent) {
        // The parent supplies layout params without attaching; attachment happens below only on
        // request, and then parentView must be non-null.
        View root = inflater.inflate(LayoutIds.activity_filtrate_picture, parentView, false);
        if (attachToParent) {
            parentView.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFiltratePictureBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup exits with id still set to the id just tried. Example: if appbar and
        // iv_scroll_top exist but ll_filter_wrap_parent does not, the later ids are never looked
        // up. The message then names ll_filter_wrap_parent.
        missingId: {
            id = ViewIds.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.iv_scroll_top;
            ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
            if (ivScrollTop == null) {
                break missingId;
            }

            id = ViewIds.ll_filter_wrap_parent;
            LinearLayout llFilterWrapParent = ViewBindings.findChildViewById(rootView, id);
            if (llFilterWrapParent == null) {
                break missingId;
            }

            id = ViewIds.prl_filter_image;
            // The found view is cast to SmartRefreshLayout on assignment; a view of another class
            // under prl_filter_image throws ClassCastException rather than the missing-view
            // exception.
            SmartRefreshLayout prlFilterImage = ViewBindings.findChildViewById(rootView, id);
            if (prlFilterImage == null) {
                break missingId;
            }

            id = ViewIds.prv_photos;
            RecyclerView prvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (prvPhotos == null) {
                break missingId;
            }

            id = ViewIds.rl_filter_grid_list_parent;
            RelativeLayout rlFilterGridListParent = ViewBindings.findChildViewById(rootView, id);
            if (rlFilterGridListParent == null) {
                break missingId;
            }

            // The root comes from a cast, not a lookup, and id is left unchanged. A root that is
            // not a RelativeLayout throws ClassCastException here, before rv_pic_folder and the
            // later ids are checked.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = ViewIds.rv_pic_folder;
            RecyclerView rvPicFolder = ViewBindings.findChildViewById(rootView, id);
            if (rvPicFolder == null) {
                break missingId;
            }

            id = ViewIds.stub;
            RelativeLayout stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            id = ViewIds.tv_empty_filter_tip;
            CenterTextView tvEmptyFilterTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyFilterTip == null) {
                break missingId;
            }

            id = ViewIds.wrap_layout_price;
            FilterScreenWrapLayout wrapLayoutPrice = ViewBindings.findChildViewById(rootView, id);
            if (wrapLayoutPrice == null) {
                break missingId;
            }

            // wrap_layout_sort is the last lookup. Both FilterScreenWrapLayout fields share a
            // type, so ids swapped between them in the layout would not be detected here.
            id = ViewIds.wrap_layout_sort;
            FilterScreenWrapLayout wrapLayoutSort = ViewBindings.findChildViewById(rootView, id);
            if (wrapLayoutSort == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same object already stored in rootContainer.
            return new ActivityFiltratePictureBinding((RelativeLayout) rootView, appBar, ivScrollTop,
                    llFilterWrapParent, prlFilterImage, prvPhotos, rlFilterGridListParent,
                    rootContainer, rvPicFolder, stub, tvEmptyFilterTip, wrapLayoutPrice,
                    wrapLayoutSort);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityFiltratePictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and is not attached anywhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
