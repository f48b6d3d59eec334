/*
 * Binds the menu_image_cutout_bg_img layout, a FrameLayout root holding one RecyclerView found
 * under rv_bg_image. inflate delegates to inflateAndAttach, which inflates, optionally attaches to
 * parent and calls bind; bind throws if the RecyclerView is missing, so a returned binding never
 * has a null field.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuImageCutoutBgImgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView rvBgImage;

    private MenuImageCutoutBgImgBinding(
            @NonNull FrameLayout root,
            @NonNull RecyclerView rvBgImage) {
        this.root = root;
        this.rvBgImage = rvBgImage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuImageCutoutBgImgBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the returned root has no layout params from a
        // parent and must be added by the caller.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuImageCutoutBgImgBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.menu_image_cutout_bg_img, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuImageCutoutBgImgBinding bind(@NonNull View view) {
        // rv_bg_image is the only required child; if it is missing, getResourceName turns the int
        // ID into its full resource name for the exception message.
        int id = ResourceIds.rv_bg_image;
        RecyclerView rvBgImage = ViewBindings.findChildViewById(view, id);
        if (rvBgImage == null) {
            String idName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName)
);
        }
        return new MenuImageCutoutBgImgBinding((FrameLayout) view, rvBgImage);
    }
}
