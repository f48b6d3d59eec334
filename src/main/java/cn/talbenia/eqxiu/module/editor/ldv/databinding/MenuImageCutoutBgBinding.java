/*
 * Binds the menu_image_cutout_bg layout: a FrameLayout root with two ImageViews, three
 * LinearLayouts, one TextView and an ImageCutoutBgColorImgMenu, all required. inflate delegates to
 * inflateAndAttach, which inflates with attachToRoot false, optionally adds the root to parent and
 * then calls bind. bind looks the seven children up one after another in a fixed order and builds
 * the binding only when every lookup succeeds; otherwise it throws naming the first missing ID.
 * The custom menu view is found like any other child, so its class must match the view declared
 * under menu_bg_color_image.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ImageCutoutBgColorImgMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuImageCutoutBgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView ivBgReplace;

    @NonNull
    public final ImageView ivRemoveBg;

    @NonNull
    public final LinearLayout llRemoveBg;

    @NonNull
    public final LinearLayout llReplaceBg;

    @NonNull
    public final LinearLayout llReplaceRemove;

    /**
     * Holds the custom menu found under menu_bg_color_image; this class only stores the reference
     * and calls nothing on it.
     */
    @NonNull
    public final ImageCutoutBgColorImgMenu menuBgColorImage;

    @NonNull
    public final TextView tvBgReplace;

    private MenuImageCutoutBgBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView ivBgReplace,
            @NonNull ImageView ivRemoveBg,
            @NonNull LinearLayout llRemoveBg,
            @NonNull LinearLayout llReplaceBg,
            @NonNull LinearLayout llReplaceRemove,
            @NonNull ImageCutoutBgColorImgMenu menuBgColorImage,
            @NonNull TextView tvBgReplace) {
        this.root = root;
        this.ivBgReplace = ivBgReplace;
        this.ivRemoveBg = ivRemoveBg;
        this.llRemoveBg = llRemoveBg;
        this.llReplaceBg = llReplaceBg;
        this.llReplaceRemove = llReplaceRemove;
        this.menuBgColorImage = menuBgColorImage;
        this.tvBgReplace = tvBgReplace;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuImageCutoutBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuImageCutoutBgBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.menu_image_cutout_bg, parent, false);
        // Attaching happens here rather than in the inflater, so a true attachToParent requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuImageCutoutBgBinding bind(@NonNull View view) {
        // The lookup order is iv_bg_replace, iv_remove_bg, ll_remove_bg, ll_replace_bg,
        // ll_replace_remove, menu_bg_color_image, tv_bg_replace, with id reassigned before each
        // search; if, say, the first five are found and menu_bg_color_image is not, the exception
        // names menu_bg_color_image and tv_bg_replace is never looked up.
        int id = ResourceIds.iv_bg_replace;
        ImageView ivBgReplace = ViewBindings.findChildViewById(view, id);
        if (ivBgReplace != null) {
            id = ResourceIds.iv_remove_bg;
            ImageView ivRemoveBg = ViewBindings.findChildViewById(view, id);
            if (ivRemoveBg != null) {
                id = ResourceIds.ll_remove_bg;
                LinearLayout llRemoveBg = ViewBindings.findChildViewById(view, id);
                if (llRemoveBg != null) {
                    id = ResourceIds.ll_replace_bg;
                    LinearLayout llReplaceBg = ViewBindings.findChildViewById(view, id);
                    if (llReplaceBg != null) {
                        id = ResourceIds.ll_replace_remove;
                        LinearLayout llReplaceRemove = ViewBindings.findChildViewById(view, id);
                        if (llReplaceRemove != null) {
                            id = ResourceIds.menu_bg_color_image;
                            // The generic lookup returns whatever view carries this ID, so a view
                            // of another class under menu_bg_color_image fails at this assignment
                            // with ClassCastException.
                            ImageCutoutBgColorImgMenu menuBgColorImage = ViewBindings.findChildViewById(view, id);
                            if (menuBgColorImage != null) {
                                id = ResourceIds.tv_bg_replace;
                                TextView tvBgReplace = ViewBindings.findChildViewById(view, id);
                                if (tvBgReplace != null) {
                                    // Reached only after all seven lookups succeed; the root cast
                                    // requires the layout's top element to be a FrameLayout.
                                    return new MenuImageCutoutBgBinding((FrameLayout) view, ivBgReplace, ivRemoveBg,
                                            llRemoveBg, llReplaceBg, llReplaceRemove, menuBgColorImage, tvBgReplace);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first view that could not be found
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
