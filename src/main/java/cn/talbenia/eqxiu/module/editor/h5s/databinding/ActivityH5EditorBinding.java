/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root, a nested
 * LayoutHeaderH5EditorBinding, a FrameLayout, three ImageViews, two LinearLayouts, a FadingLayout
 * and an EditorViewPager. inflate and inflateInto build the tree and pass it to bind. bind finds
 * nine children by id and throws at the first missing one. The first child is not stored as a
 * plain view; it is wrapped by the header binding's own bind, so this binding holds a second
 * binding for that subtree. The private constructor runs only after every lookup succeeds.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * activity_h5_editor布局。
 */
public final class ActivityH5EditorBinding implements ViewBinding {
    /**
     * The root RelativeLayout, and the same object as rootLayout, since both come from casting
     * rootView in bind.
     */
    @NonNull
    private final RelativeLayout root;

    /** activity_h5_editor内布局id: edit_aciton_bar */
    @NonNull
    public final LayoutHeaderH5EditorBinding actionBar;
    /** activity_h5_editor内布局id: fl_edit_area */
    @NonNull
    public final FrameLayout editArea;
    /** activity_h5_editor内布局id: iv_flip_mode_curr_page */
    @NonNull
    public final ImageView flipCurrPageImage;
    /** activity_h5_editor内布局id: iv_flip_mode_last_page */
    @NonNull
    public final ImageView flipLastPageImage;
    /** activity_h5_editor内布局id: iv_lp_copy_replace_tips */
    @NonNull
    public final ImageView copyReplaceTipsImage;
    /** activity_h5_editor内布局id: ll_buy_vip_hint */
    @NonNull
    public final LinearLayout buyVipHint;
    /** activity_h5_editor内布局id: ll_lock_tip */
    @NonNull
    public final LinearLayout lockTip;
    /** activity_h5_editor内布局id: my_fading_layout */
    @NonNull
    public final FadingLayout fadingLayout;
    /** activity_h5_editor根布局 */
    @NonNull
    public final RelativeLayout rootLayout;
    /** activity_h5_editor内布局id: vp */
    @NonNull
    public final EditorViewPager viewPager;

    /**
     * Private, so only bind creates instances; it stores the references, including the nested
     * header binding, without checks.
     */
    private ActivityH5EditorBinding(@NonNull RelativeLayout root, @NonNull LayoutHeaderH5EditorBinding actionBar,
            @NonNull FrameLayout editArea, @NonNull ImageView flipCurrPageImage, @NonNull ImageView flipLastPageImage,
            @NonNull ImageView copyReplaceTipsImage, @NonNull LinearLayout buyVipHint, @NonNull LinearLayout lockTip,
            @NonNull FadingLayout fadingLayout, @NonNull RelativeLayout rootLayout,
            @NonNull EditorViewPager viewPager) {
        this.root = root;
        this.actionBar = actionBar;
        this.editArea = editArea;
        this.flipCurrPageImage = flipCurrPageImage;
        this.flipLastPageImage = flipLastPageImage;
        this.copyReplaceTipsImage = copyReplaceTipsImage;
        this.buyVipHint = buyVipHint;
        this.lockTip = lockTip;
        this.fadingLayout = fadingLayout;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the RelativeLayout root captured at bind time, which is also exposed as rootLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityH5EditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; the root is added to it afterwards,
     * and only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ActivityH5EditorBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_h5_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id before each lookup and breaks out of the labeled block on the first null, so the
     * exception names that id. Lookups run in the order shown, so when several views are missing,
     * the message names the earliest one; for example, with both fl_edit_area and vp absent, it
     * names fl_edit_area.
     */
    @NonNull
    public static ActivityH5EditorBinding bind(@NonNull View rootView) {
        // 当前查找的布局id，缺失时用于报错
        int id;
        missingId: {
            LayoutHeaderH5EditorBinding actionBar;
            id = ViewIds.edit_aciton_bar;
            // Found as a plain View because the field holds a binding rather than the view itself;
            // a null here breaks out before the header binding is built.
            View actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }
            // The header subtree is bound immediately, before the remaining ids are searched, and
            // it uses the view found under edit_aciton_bar as its root.
            actionBar = LayoutHeaderH5EditorBinding.bind(actionBarView);

            FrameLayout editArea;
            id = ViewIds.fl_edit_area;
            editArea = ViewBindings.findChildViewById(rootView, id);
            if (editArea == null) {
                break missingId;
            }

            ImageView flipCurrPageImage;
            id = ViewIds.iv_flip_mode_curr_page;
            flipCurrPageImage = ViewBindings.findChildViewById(rootView, id);
            if (flipCurrPageImage == null) {
                break missingId;
            }

            ImageView flipLastPageImage;
            id = ViewIds.iv_flip_mode_last_page;
            flipLastPageImage = ViewBindings.findChildViewById(rootView, id);
            if (flipLastPageImage == null) {
                break missingId;
            }

            ImageView copyReplaceTipsImage;
            id = ViewIds.iv_lp_copy_replace_tips;
            copyReplaceTipsImage = ViewBindings.findChildViewById(rootView, id);
            if (copyReplaceTipsImage == null) {
                break missingId;
            }

            LinearLayout buyVipHint;
            id = ViewIds.ll_buy_vip_hint;
            buyVipHint = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHint == null) {
                break missingId;
            }

            LinearLayout lockTip;
            id = ViewIds.ll_lock_tip;
            lockTip = ViewBindings.findChildViewById(rootView, id);
            if (lockTip == null) {
                break missingId;
            }

            FadingLayout fadingLayout;
            id = ViewIds.my_fading_layout;
            fadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (fadingLayout == null) {
                break missingId;
            }

            // Cast here, before the vp lookup, so a root that is not a RelativeLayout raises
            // ClassCastException even if vp is missing. The result becomes rootLayout.
            RelativeLayout root = (RelativeLayout) rootView;
            EditorViewPager viewPager;
            id = ViewIds.vp;
            viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The private root receives a second cast of the same rootView, so root and rootLayout
            // refer to one view.
            return new ActivityH5EditorBinding((RelativeLayout) rootView, actionBar, editArea, flipCurrPageImage,
                    flipLastPageImage, copyReplaceTipsImage, buyVipHint, lockTip, fadingLayout, root, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
