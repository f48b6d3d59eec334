/*
 * Maps the layout referenced by LayoutIds.item_select_page to typed fields: the root
 * RelativeLayout and six child views found by id. Each inflate overload finishes in bind, and the
 * private constructor runs only once all six lookups have found a view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ItemSelectPageBinding implements ViewBinding {
    /**
     * Exposed through getRoot, whose return type is narrowed from View to RelativeLayout so
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flBgParent;

    @NonNull
    public final ImageView ivTemplateBlueBorder;

    @NonNull
    public final LinearLayout llMoreParent;

    @NonNull
    public final EqxRoundImageView templatePage;

    @NonNull
    public final TextView tvBlank;

    @NonNull
    public final TextView tvTag;

    private ItemSelectPageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBgParent,
            @NonNull ImageView ivTemplateBlueBorder, @NonNull LinearLayout llMoreParent,
            @NonNull EqxRoundImageView templatePage, @NonNull TextView tvBlank, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.flBgParent = flBgParent;
        this.ivTemplateBlueBorder = ivTemplateBlueBorder;
        this.llMoreParent = llMoreParent;
        this.templatePage = templatePage;
        this.tvBlank = tvBlank;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is detached and has no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false, so the parent, if any, only shapes the root's layout
        // params. Attaching is done separately below, so bind receives the inflated root and not
        // the parent.
        View root = inflater.inflate(LayoutIds.item_select_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPageBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in field order, and a break on the first null jumps past the return to the
        // throw, so later children are not checked.
        missingId: {
            id = ViewIds.fl_bg_parent;
            FrameLayout flBgParent = ViewBindings.findChildViewById(rootView, id);
            if (flBgParent == null) {
                break missingId;
            }

            id = ViewIds.iv_template_blue_border;
            ImageView ivTemplateBlueBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivTemplateBlueBorder == null) {
                break missingId;
            }

            id = ViewIds.ll_more_parent;
            LinearLayout llMoreParent = ViewBindings.findChildViewById(rootView, id);
            if (llMoreParent == null) {
                break missingId;
            }

            id = ViewIds.template_page;
            EqxRoundImageView templatePage = ViewBindings.findChildViewById(rootView, id);
            if (templatePage == null) {
                break missingId;
            }

            id = ViewIds.tv_blank;
            TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
            if (tvBlank == null) {
                break missingId;
            }

            id = ViewIds.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type would
            // throw ClassCastException here after all lookups succeed.
            return new ItemSelectPageBinding((RelativeLayout) rootView, flBgParent, ivTemplateBlueBorder,
                    llMoreParent, templatePage, tvBlank, tvTag);
        }
        // id still holds the last lookup tried, for example ViewIds.tv_blank when only tv_blank is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
