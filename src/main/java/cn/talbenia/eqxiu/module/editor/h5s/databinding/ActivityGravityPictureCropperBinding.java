/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root, a
 * CropImageView, two ImageViews and an inner LinearLayout. inflate and inflateInto build the tree
 * and pass it to bind. bind finds the four children by id, throws naming the first one it cannot
 * find, and only then calls the private constructor. Every field is final and non-null once an
 * instance exists.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.cropper.CropImageView;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * activity_gravity_picture_cropper布局。
 */
public final class ActivityGravityPictureCropperBinding implements ViewBinding {
    /**
     * The root of the bound tree, captured by casting rootView in bind; the layout has no separate
     * rootLayout field.
     */
    @NonNull
    private final LinearLayout root;

    /** activity_gravity_picture_cropper内布局id: civ_image */
    @NonNull
    public final CropImageView cropImage;
    /** activity_gravity_picture_cropper内布局id: iv_cancel */
    @NonNull
    public final ImageView cancelImage;
    /** activity_gravity_picture_cropper内布局id: iv_ensure */
    @NonNull
    public final ImageView ensureImage;
    /** activity_gravity_picture_cropper内布局id: ll_bottom_menu */
    @NonNull
    public final LinearLayout bottomMenu;

    private ActivityGravityPictureCropperBinding(@NonNull LinearLayout root, @NonNull CropImageView cropImage,
            @NonNull ImageView cancelImage, @NonNull ImageView ensureImage, @NonNull LinearLayout bottomMenu) {
        this.root = root;
        this.cropImage = cropImage;
        this.cancelImage = cancelImage;
        this.ensureImage = ensureImage;
        this.bottomMenu = bottomMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityGravityPictureCropperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation; the tree is added to
     * it afterwards, and only when attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static ActivityGravityPictureCropperBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_gravity_picture_cropper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches civ_image, iv_cancel, iv_ensure and ll_bottom_menu in that order, setting id before
     * each search. The first null breaks out of the labeled block, and the throw reports that id.
     * If both iv_cancel and ll_bottom_menu are missing, the message names iv_cancel, because the
     * search stops there.
     */
    @NonNull
    public static ActivityGravityPictureCropperBinding bind(@NonNull View rootView) {
        // 当前查找的布局id，缺失时用于报错
        int id;
        missingId: {
            CropImageView cropImage;
            id = ViewIds.civ_image;
            cropImage = ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }

            ImageView cancelImage;
            id = ViewIds.iv_cancel;
            cancelImage = ViewBindings.findChildViewById(rootView, id);
            if (cancelImage == null) {
                break missingId;
            }

            ImageView ensureImage;
            id = ViewIds.iv_ensure;
            ensureImage = ViewBindings.findChildViewById(rootView, id);
            if (ensureImage == null) {
                break missingId;
            }

            LinearLayout bottomMenu;
            id = ViewIds.ll_bottom_menu;
            bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups pass, so a non-LinearLayout root
            // fails with ClassCastException only when every child was found.
            return new ActivityGravityPictureCropperBinding((LinearLayout) rootView, cropImage, cancelImage, ensureImage,
                    bottomMenu);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
