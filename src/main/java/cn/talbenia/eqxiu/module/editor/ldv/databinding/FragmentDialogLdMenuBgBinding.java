/*
 * Binds the fragment_dialog_ld_menu_bg layout to typed view references. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up twenty-six child views by
 * resource id and passes them, with the root, to a private constructor that stores them in final
 * fields. Callers then reach the seek bars, color selectors, image views, containers, list and
 * labels through those fields, and the whole tree through getRoot. bind either finds every view or
 * throws a NullPointerException naming the first id it could not find, so a returned binding never
 * has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * Holds the root LinearLayout and one reference per bound child view; instances come only from
 * bind, because the constructor is private.
 */
public final class FragmentDialogLdMenuBgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ButtonIndicatorSeekbar bisBgColorAlpha;

    @NonNull
    public final ButtonIndicatorSeekbar bisBgCoverAlpha;

    @NonNull
    public final FrameLayout flEditorDetailSinglePageMenu;

    @NonNull
    public final ImageView ivBgCut;

    @NonNull
    public final ImageView ivBgReplace;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivRemoveBg;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final ColorSelectWidget lcswBgColor;

    @NonNull
    public final ColorSelectWidget lcswBgCover;

    @NonNull
    public final LinearLayout llBgCut;

    @NonNull
    public final LinearLayout llBgImage;

    @NonNull
    public final LinearLayout llBgMall;

    @NonNull
    public final LinearLayout llBisBgColorAlpha;

    @NonNull
    public final LinearLayout llBisBgCoverAlpha;

    @NonNull
    public final LinearLayout llChangeBg;

    @NonNull
    public final LinearLayout llEditorBgEnsureMenu;

    @NonNull
    public final LinearLayout llEditorType;

    @NonNull
    public final LinearLayout llRemoveBg;

    @NonNull
    public final LinearLayout llReplaceBg;

    @NonNull
    public final RecyclerView rvBgImage;

    @NonNull
    public final TextView tvBgColor;

    @NonNull
    public final TextView tvBgCover;

    @NonNull
    public final TextView tvBgCut;

    @NonNull
    public final TextView tvBgPic;

    @NonNull
    public final TextView tvBgReplace;

    private FragmentDialogLdMenuBgBinding(@NonNull LinearLayout rootView,
            @NonNull ButtonIndicatorSeekbar bisBgColorAlpha,
            @NonNull ButtonIndicatorSeekbar bisBgCoverAlpha,
            @NonNull FrameLayout flEditorDetailSinglePageMenu, @NonNull ImageView ivBgCut,
            @NonNull ImageView ivBgReplace, @NonNull ImageView ivCancel,
            @NonNull ImageView ivRemoveBg, @NonNull ImageView ivSave,
            @NonNull ColorSelectWidget lcswBgColor, @NonNull ColorSelectWidget lcswBgCover,
            @NonNull LinearLayout llBgCut, @NonNull LinearLayout llBgImage,
            @NonNull LinearLayout llBgMall, @NonNull LinearLayout llBisBgColorAlpha,
            @NonNull LinearLayout llBisBgCoverAlpha, @NonNull LinearLayout llChangeBg,
            @NonNull LinearLayout llEditorBgEnsureMenu, @NonNull LinearLayout llEditorType,
            @NonNull LinearLayout llRemoveBg, @NonNull LinearLayout llReplaceBg,
            @NonNull RecyclerView rvBgImage, @NonNull TextView tvBgColor,
            @NonNull TextView tvBgCover, @NonNull TextView tvBgCut, @NonNull TextView tvBgPic,
            @NonNull TextView tvBgReplace) {
        this.root = rootView;
        this.bisBgColorAlpha = bisBgColorAlpha;
        this.bisBgCoverAlpha = bisBgCoverAlpha;
        this.flEditorDetailSinglePageMenu = flEditorDetailSinglePageMenu;
        this.ivBgCut = ivBgCut;
        this.ivBgReplace = ivBgReplace;
        this.ivCancel = ivCancel;
        this.ivRemoveBg = ivRemoveBg;
        this.ivSave = ivSave;
        this.lcswBgColor = lcswBgColor;
        this.lcswBgCover = lcswBgCover;
        this.llBgCut = llBgCut;
        this.llBgImage = llBgImage;
        this.llBgMall = llBgMall;
        this.llBisBgColorAlpha = llBisBgColorAlpha;
        this.llBisBgCoverAlpha = llBisBgCoverAlpha;
        this.llChangeBg = llChangeBg;
        this.llEditorBgEnsureMenu = llEditorBgEnsureMenu;
        this.llEditorType = llEditorType;
        this.llRemoveBg = llRemoveBg;
        this.llReplaceBg = llReplaceBg;
        this.rvBgImage = rvBgImage;
        this.tvBgColor = tvBgColor;
        this.tvBgCover = tvBgCover;
        this.tvBgCut = tvBgCut;
        this.tvBgPic = tvBgPic;
        this.tvBgReplace = tvBgReplace;
    }

    /**
     * Returns the same view that bind was given, so callers can place the whole tree in a window
     * or parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; with a null parent, LayoutInflater
     * does not apply the root's XML layout parameters.
     */
    @NonNull
    public static FragmentDialogLdMenuBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it to parent if asked, and binds it; attachToParent true needs
     * a non-null parent, because the add is done here directly on parent.
     */
    @NonNull
    public static FragmentDialogLdMenuBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply the root's layout parameters, and keeps the
        // returned view the layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(LayoutIds.fragment_dialog_ld_menu_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order and builds the binding;
     * rootView must be the root of this layout, and the first absent id stops the lookups at once.
     */
    @NonNull
    public static FragmentDialogLdMenuBgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each step writes id before searching, so a break leaves id set to the view that was not
        // found. For example, if bis_bg_color_alpha and bis_bg_cover_alpha resolve but
        // fl_editor_detail_single_page_menu does not, the third step breaks with id holding that
        // third id, and no later id is checked.
        missingId: {
            id = ResourceIds.bis_bg_color_alpha;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself; the result is cast to the declared type through
            // generic inference.
            final ButtonIndicatorSeekbar bisBgColorAlpha = ViewBindings.findChildViewById(rootView, id);
            if (bisBgColorAlpha == null) {
                break missingId;
            }

            id = ResourceIds.bis_bg_cover_alpha;
            final ButtonIndicatorSeekbar bisBgCoverAlpha = ViewBindings.findChildViewById(rootView, id);
            if (bisBgCoverAlpha == null) {
                break missingId;
            }

            id = ResourceIds.fl_editor_detail_single_page_menu;
            final FrameLayout flEditorDetailSinglePageMenu = ViewBindings.findChildViewById(rootView, id);
            if (flEditorDetailSinglePageMenu == null) {
                break missingId;
            }

            id = ResourceIds.iv_bg_cut;
            final ImageView ivBgCut = ViewBindings.findChildViewById(rootView, id);
            if (ivBgCut == null) {
                break missingId;
            }

            id = ResourceIds.iv_bg_replace;
            final ImageView ivBgReplace = ViewBindings.findChildViewById(rootView, id);
            if (ivBgReplace == null) {
                break missingId;
            }

            id = ResourceIds.iv_cancel;
            final ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = ResourceIds.iv_remove_bg;
            final ImageView ivRemoveBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveBg == null) {
                break missingId;
            }

            id = ResourceIds.iv_save;
            final ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = ResourceIds.lcsw_bg_color;
            final ColorSelectWidget lcswBgColor = ViewBindings.findChildViewById(rootView, id);
            if (lcswBgColor == null) {
                break missingId;
            }

            id = ResourceIds.lcsw_bg_cover;
            final ColorSelectWidget lcswBgCover = ViewBindings.findChildViewById(rootView, id);
            if (lcswBgCover == null) {
                break missingId;
            }

            id = ResourceIds.ll_bg_cut;
            final LinearLayout llBgCut = ViewBindings.findChildViewById(rootView, id);
            if (llBgCut == null) {
                break missingId;
            }

            id = ResourceIds.ll_bg_image;
            final LinearLayout llBgImage = ViewBindings.findChildViewById(rootView, id);
            if (llBgImage == null) {
                break missingId;
            }

            id = ResourceIds.ll_bg_mall;
            final LinearLayout llBgMall = ViewBindings.findChildViewById(rootView, id);
            if (llBgMall == null) {
                break missingId;
            }

            id = ResourceIds.ll_bis_bg_color_alpha;
            final LinearLayout llBisBgColorAlpha = ViewBindings.findChildViewById(rootView, id);
            if (llBisBgColorAlpha == null) {
                break missingId;
            }

            id = ResourceIds.ll_bis_bg_cover_alpha;
            final LinearLayout llBisBgCoverAlpha = ViewBindings.findChildViewById(rootView, id);
            if (llBisBgCoverAlpha == null) {
                break missingId;
            }

            id = ResourceIds.ll_change_bg;
            final LinearLayout llChangeBg = ViewBindings.findChildViewById(rootView, id);
            if (llChangeBg == null) {
                break missingId;
            }

            id = ResourceIds.ll_editor_bg_ensure_menu;
            final LinearLayout llEditorBgEnsureMenu = ViewBindings.findChildViewById(rootView, id);
            if (llEditorBgEnsureMenu == null) {
                break missingId;
            }

            id = ResourceIds.ll_editor_type;
            final LinearLayout llEditorType = ViewBindings.findChildViewById(rootView, id);
            if (llEditorType == null) {
                break missingId;
            }

            id = ResourceIds.ll_remove_bg;
            final LinearLayout llRemoveBg = ViewBindings.findChildViewById(rootView, id);
            if (llRemoveBg == null) {
                break missingId;
            }

            id = ResourceIds.ll_replace_bg;
            final LinearLayout llReplaceBg = ViewBindings.findChildViewById(rootView, id);
            if (llReplaceBg == null) {
                break missingId;
            }

            id = ResourceIds.rv_bg_image;
            final RecyclerView rvBgImage = ViewBindings.findChildViewById(rootView, id);
            if (rvBgImage == null) {
                break missingId;
            }

            id = ResourceIds.tv_bg_color;
            final TextView tvBgColor = ViewBindings.findChildViewById(rootView, id);
            if (tvBgColor == null) {
                break missingId;
            }

            id = ResourceIds.tv_bg_cover;
            final TextView tvBgCover = ViewBindings.findChildViewById(rootView, id);
            if (tvBgCover == null) {
                break missingId;
            }

            id = ResourceIds.tv_bg_cut;
            final TextView tvBgCut = ViewBindings.findChildViewById(rootView, id);
            if (tvBgCut == null) {
                break missingId;
            }

            id = ResourceIds.tv_bg_pic;
            final TextView tvBgPic = ViewBindings.findChildViewById(rootView, id);
            if (tvBgPic == null) {
                break missingId;
            }

            id = ResourceIds.tv_bg_replace;
            final TextView tvBgReplace = ViewBindings.findChildViewById(rootView, id);
            if (tvBgReplace == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups found a view; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new FragmentDialogLdMenuBgBinding((LinearLayout) rootView, bisBgColorAlpha,
                    bisBgCoverAlpha, flEditorDetailSinglePageMenu, ivBgCut, ivBgReplace, ivCancel,
                    ivRemoveBg, ivSave, lcswBgColor, lcswBgCover, llBgCut, llBgImage, llBgMall,
                    llBisBgColorAlpha, llBisBgCoverAlpha, llChangeBg, llEditorBgEnsureMenu,
                    llEditorType, llRemoveBg, llReplaceBg, rvBgImage, tvBgColor, tvBgCover,
                    tvBgCut, tvBgPic, tvBgReplace);
        }
        // Turns the numeric id into its full resource name for the message; this line is reached
        // only through a break, so id always holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
