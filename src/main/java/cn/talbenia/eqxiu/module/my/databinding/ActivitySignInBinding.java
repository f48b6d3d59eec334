/*
 * Gives typed access to the sign-in screen's views, among them a ViewPager, a LoadingView, a
 * TitleBar and several LinearLayout containers. An inflate overload builds the layout and hands
 * its root to bind. bind checks eight children one by one and builds the holder only when all are
 * present; otherwise it throws NullPointerException naming the first one missing. The root is a
 * RelativeLayout, and getRoot returns that type.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * All fields are final and set once by the private constructor, so a holder reflects exactly one
 * inflated tree.
 */
public final class ActivitySignInBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Typed as TextView, so callers get TextView methods on it whatever its name suggests.
     */
    @NonNull
    public final TextView btnObtainTemplate;
    @NonNull
    public final ImageView ivGoEditTemplate;
    @NonNull
    public final LinearLayout llMyLevelParent;
    @NonNull
    public final LinearLayout llObtainTemplateParent;
    @NonNull
    public final LinearLayout llOneKeyCollection;
    @NonNull
    public final LoadingView loading;
    @NonNull
    public final TitleBar titleBar;
    /**
     * The ViewPager is only referenced here; its adapter must be attached by the caller.
     */
    @NonNull
    public final ViewPager vpReceiveTemplate;

    /**
     * Three LinearLayout parameters sit side by side and would compile if swapped, so bind must
     * pass them in this order.
     */
    private ActivitySignInBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnObtainTemplate,
            @NonNull ImageView ivGoEditTemplate, @NonNull LinearLayout llMyLevelParent,
            @NonNull LinearLayout llObtainTemplateParent, @NonNull LinearLayout llOneKeyCollection,
            @NonNull LoadingView loading, @NonNull TitleBar titleBar, @NonNull ViewPager vpReceiveTemplate) {
        this.rootView = rootView;
        this.btnObtainTemplate = btnObtainTemplate;
        this.ivGoEditTemplate = ivGoEditTemplate;
        this.llMyLevelParent = llMyLevelParent;
        this.llObtainTemplateParent = llObtainTemplateParent;
        this.llOneKeyCollection = llOneKeyCollection;
        this.loading = loading;
        this.titleBar = titleBar;
        this.vpReceiveTemplate = vpReceiveTemplate;
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes parent only a source of layout params; a true attachToParent
        // then calls addView, which needs parent non-null.
        View root = inflater.inflate(LayoutIds.activity_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignInBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below with id still
        // set to the view that was not found.
        missingId: {
            // Checks run in field order: if both loading and vp_receive_template are absent,
            // loading is reported because it is checked first.
            id = ViewIds.btn_obtain_template;
            TextView btnObtainTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnObtainTemplate == null) {
                break missingId;
            }

            id = ViewIds.iv_go_edit_template;
            ImageView ivGoEditTemplate = ViewBindings.findChildViewById(rootView, id);
            if (ivGoEditTemplate == null) {
                break missingId;
            }

            id = ViewIds.ll_my_level_parent;
            LinearLayout llMyLevelParent = ViewBindings.findChildViewById(rootView, id);
            if (llMyLevelParent == null) {
                break missingId;
            }

            id = ViewIds.ll_obtain_template_parent;
            LinearLayout llObtainTemplateParent = ViewBindings.findChildViewById(rootView, id);
            if (llObtainTemplateParent == null) {
                break missingId;
            }

            id = ViewIds.ll_one_key_collection;
            LinearLayout llOneKeyCollection = ViewBindings.findChildViewById(rootView, id);
            if (llOneKeyCollection == null) {
                break missingId;
            }

            // Typed lookup: the view under this id must be a LoadingView.
            id = ViewIds.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = ViewIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.vp_receive_template;
            ViewPager vpReceiveTemplate = ViewBindings.findChildViewById(rootView, id);
            if (vpReceiveTemplate == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new ActivitySignInBinding((RelativeLayout) rootView, btnObtainTemplate, ivGoEditTemplate,
                    llMyLevelParent, llObtainTemplateParent, llOneKeyCollection, loading, titleBar,
                    vpReceiveTemplate);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
