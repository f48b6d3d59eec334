/*
 * Binds the tree inflated from LayoutIds.fragment_one_click_video_page to a FrameLayout root, one
 * FrameLayout container and four ImageViews, each held in a final typed field. inflate hands the
 * inflated root to bind, which checks the five children in order: fl_image_container, iv_bg,
 * iv_dynamic_cover, iv_pic, iv_pic_generated. If one is absent, bind throws naming the first such
 * id; otherwise it returns a binding whose fields are all non-null.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentOneClickVideoPageBinding implements ViewBinding {
    /**
     * The same object bind received, exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flImageContainer;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivDynamicCover;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPicGenerated;

    private FragmentOneClickVideoPageBinding(@NonNull FrameLayout rootView,
                                             @NonNull FrameLayout flImageContainer,
                                             @NonNull ImageView ivBg,
                                             @NonNull ImageView ivDynamicCover,
                                             @NonNull ImageView ivPic,
                                             @NonNull ImageView ivPicGenerated) {
        this.rootView = rootView;
        this.flImageContainer = flImageContainer;
        this.ivBg = ivBg;
        this.ivDynamicCover = ivDynamicCover;
        this.ivPic = ivPic;
        this.ivPicGenerated = ivPicGenerated;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOneClickVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is created without layout params from a parent and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOneClickVideoPageBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the layout's own root, which bind needs;
        // attaching is done below instead.
        View root = inflater.inflate(LayoutIds.fragment_one_click_video_page, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOneClickVideoPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.fl_image_container;
            FrameLayout flImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (flImageContainer == null) {
                break missingId;
            }

            // If only iv_bg is absent, flImageContainer is found, id is left at iv_bg, and the
            // three later ImageViews are never searched.
            id = ResourceIds.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = ResourceIds.iv_dynamic_cover;
            ImageView ivDynamicCover = ViewBindings.findChildViewById(rootView, id);
            if (ivDynamicCover == null) {
                break missingId;
            }

            id = ResourceIds.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = ResourceIds.iv_pic_generated;
            ImageView ivPicGenerated = ViewBindings.findChildViewById(rootView, id);
            if (ivPicGenerated == null) {
                break missingId;
            }

            // The FrameLayout cast comes after all five lookups, so a root of another type with
            // every child present fails with a ClassCastException.
            return new FragmentOneClickVideoPageBinding((FrameLayout) rootView, flImageContainer,
                    ivBg, ivDynamicCover, ivPic, ivPicGenerated);
        }
        // The message uses the resource name rather than the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
