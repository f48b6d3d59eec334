/*
 * Binds the layout title_form_editor, whose RelativeLayout root holds a title container, an image
 * view, two LinearLayouts, a nested RelativeLayout and a segment tab layout. inflateWithParent
 * inflates and optionally attaches the tree, then bind resolves six children by id and throws on
 * the first one missing. The root is exposed twice: privately through getRoot and publicly as the
 * rootView field. Both refer to the same object.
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

import com.flyco.tablayout.SegmentTabLayout;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class TitleFormEditorBinding implements ViewBinding {

    /**
     * Same object as rootView; this private copy backs getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout flTitleParent;

    @NonNull
    public final ImageView ivVipHelpGuide;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final RelativeLayout rlBrandLoadPage;

    /**
     * Not looked up by id: bind fills it with the root itself, so it can never be the cause of a
     * missing-view error.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SegmentTabLayout tabLayout;

    /**
     * Private; bind passes the root view twice, as root and as rootView.
     */
    private TitleFormEditorBinding(@NonNull RelativeLayout root,
            @NonNull FrameLayout flTitleParent, @NonNull ImageView ivVipHelpGuide,
            @NonNull LinearLayout llBack, @NonNull LinearLayout llSave,
            @NonNull RelativeLayout rlBrandLoadPage, @NonNull RelativeLayout rootView,
            @NonNull SegmentTabLayout tabLayout) {
        this.root = root;
        this.flTitleParent = flTitleParent;
        this.ivVipHelpGuide = ivVipHelpGuide;
        this.llBack = llBack;
        this.llSave = llSave;
        this.rlBrandLoadPage = rlBrandLoadPage;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * false keeps the inflater from attaching the view while still using parent for LayoutParams.
     * The explicit addView then attaches it, and it needs a non-null parent when attachToParent is
     * true.
     */
    @NonNull
    public static TitleFormEditorBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.title_form_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleFormEditorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup; on a miss the break carries that id to the error path
        // after the block.
        missingId: {
            id = ViewIds.fl_title_parent;
            FrameLayout flTitleParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTitleParent == null) {
                break missingId;
            }

            id = ViewIds.iv_vip_help_guide;
            ImageView ivVipHelpGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipHelpGuide == null) {
                break missingId;
            }

            id = ViewIds.ll_back;
            LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = ViewIds.ll_save;
            LinearLayout llSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break missingId;
            }

            id = ViewIds.rl_brand_load_page;
            RelativeLayout rlBrandLoadPage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBrandLoadPage == null) {
                break missingId;
            }

            // A cast of the root rather than a lookup, so it sits between two searches without
            // affecting which id is reported on failure.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            // The id stl is stored in the tabLayout field; the cast fails if that id is not a
            // SegmentTabLayout.
            id = ViewIds.stl;
            SegmentTabLayout tabLayout = (SegmentTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // root and rootView_ are the same RelativeLayout, cast twice.
            return new TitleFormEditorBinding((RelativeLayout) rootView, flTitleParent,
                    ivVipHelpGuide, llBack, llSave, rlBrandLoadPage, rootView_, tabLayout);
        }
        // Builds the message from the full resource name of the failing id, e.g. "…:id/ll_save".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitleFormEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the root's layout_ attributes are dropped
        // until the caller adds it somewhere.
        return inflateWithParent(inflater, null, false);
    }
}
