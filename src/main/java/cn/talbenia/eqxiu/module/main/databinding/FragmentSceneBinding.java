/*
 * Binds a layout whose root is a LinearLayout and keeps eleven typed references to its children.
 * One of these, emptyBinding, is itself a binding for a nested layout rather than a single view.
 * inflate and inflateAndAttach build the tree and call bind, or bind can wrap an existing tree.
 * bind checks each id in order, binds the nested layout as soon as its container is found, and
 * throws on the first missing view. A returned binding therefore has every field set, including a
 * fully bound nested layout.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentSceneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootlayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView scrollTopIcon;

    @NonNull
    public final LinearLayout fromTorviLinLayout;

    @NonNull
    public final LinearLayout myWorkParentLayout;

    @NonNull
    public final LinearLayout notWorkLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LayoutSceneEmptyBinding emptyBinding;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView sceneList;

    @NonNull
    public final TextView myWorkContent;

    @NonNull
    public final TextView noWorkTip;

    /**
     * Private, so every instance comes from bind after all lookups and the nested bind have
     * succeeded.
     */
    private FragmentSceneBinding(@NonNull LinearLayout linearlayout,
            @NonNull ImageView closeIcon,
            @NonNull ImageView scrollTopIcon,
            @NonNull LinearLayout fromTorviLinLayout,
            @NonNull LinearLayout myWorkParentLayout,
            @NonNull LinearLayout notWorkLayout,
            @NonNull LoadingView loadingView,
            @NonNull LayoutSceneEmptyBinding emptyBinding,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView sceneList,
            @NonNull TextView myWorkContent,
            @NonNull TextView noWorkTip) {
        this.rootlayout = linearlayout;
        this.closeIcon = closeIcon;
        this.scrollTopIcon = scrollTopIcon;
        this.fromTorviLinLayout = fromTorviLinLayout;
        this.myWorkParentLayout = myWorkParentLayout;
        this.notWorkLayout = notWorkLayout;
        this.loadingView = loadingView;
        this.emptyBinding = emptyBinding;
        this.refreshLayout = refreshLayout;
        this.sceneList = sceneList;
        this.myWorkContent = myWorkContent;
        this.noWorkTip = noWorkTip;
    }

    @NonNull
    public static FragmentSceneBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params, because attachToRoot is false.
        // addView runs only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(LayoutRes.fragment_scene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSceneBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Ten ids are checked in the order below, and a break skips the return. id then holds the
        // first id that was not found, and that is the one the exception reports.
        missingId: {
            id = ViewIds.iv_my_work_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_scroll_top;
            ImageView scrollTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (scrollTopIcon == null) {
                break missingId;
            }

            id = ViewIds.ll_from_red_paper;
            LinearLayout fromTorviLinLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromTorviLinLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_my_work_parent;
            LinearLayout myWorkParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (myWorkParentLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_not_work;
            LinearLayout notWorkLayout = ViewBindings.findChildViewById(rootView, id);
            if (notWorkLayout == null) {
                break missingId;
            }

            id = ViewIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.no_scene_tip;
            // Only the container is looked up here. Its children are checked by
            // LayoutSceneEmptyBinding.bind on the next line, after the null check.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Any exception from the nested bind is not caught here. It propagates as is, without
            // passing through the missing-view message below, and the ids after this point are
            // never checked.
            LayoutSceneEmptyBinding emptyBinding = LayoutSceneEmptyBinding.bind(emptyView);

            id = ViewIds.ptr;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.rv_scene;
            RecyclerView sceneList = ViewBindings.findChildViewById(rootView, id);
            if (sceneList == null) {
                break missingId;
            }

            id = ViewIds.tv_my_work_conent;
            TextView myWorkContent = ViewBindings.findChildViewById(rootView, id);
            if (myWorkContent == null) {
                break missingId;
            }

            id = ViewIds.tv_no_work_tip;
            TextView noWorkTip = ViewBindings.findChildViewById(rootView, id);
            if (noWorkTip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new FragmentSceneBinding((LinearLayout) rootView, closeIcon,
                    scrollTopIcon, fromTorviLinLayout, myWorkParentLayout,
                    notWorkLayout, loadingView, emptyBinding,
                    refreshLayout, sceneList, myWorkContent,
                    noWorkTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root stays detached until the caller adds it somewhere.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootlayout;
    }
}
