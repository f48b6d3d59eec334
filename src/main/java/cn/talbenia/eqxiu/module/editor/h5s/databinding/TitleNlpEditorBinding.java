/*
 * Binds title_nlp_editor, a LinearLayout root with eight children found by id. The children are a
 * FrameLayout, an image view, four LinearLayouts, a RelativeLayout and a text view. bind searches
 * them in field order and exposes the root a second time as the rootView field. If any search
 * fails, bind throws with that child's resource name. inflate and inflateWithParent create the
 * tree and then call bind.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class TitleNlpEditorBinding implements ViewBinding {

    /**
     * Same LinearLayout as rootView; kept private for getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout flExportLongImage;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llCopyrightCarefree;

    @NonNull
    public final LinearLayout llCopyrightHint;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final RelativeLayout rlBrandLoadPage;

    /**
     * Set from the root by cast, not by id, so it is always present once bind succeeds.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvCopyrightCnt;

    /**
     * Private; bind passes the root view both as root and as rootView.
     */
    private TitleNlpEditorBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout flExportLongImage, @NonNull ImageView ivLock,
            @NonNull LinearLayout llBack, @NonNull LinearLayout llCopyrightCarefree,
            @NonNull LinearLayout llCopyrightHint, @NonNull LinearLayout llSave,
            @NonNull RelativeLayout rlBrandLoadPage, @NonNull LinearLayout rootView,
            @NonNull TextView tvCopyrightCnt) {
        this.root = root;
        this.flExportLongImage = flExportLongImage;
        this.ivLock = ivLock;
        this.llBack = llBack;
        this.llCopyrightCarefree = llCopyrightCarefree;
        this.llCopyrightHint = llCopyrightHint;
        this.llSave = llSave;
        this.rlBrandLoadPage = rlBrandLoadPage;
        this.rootView = rootView;
        this.tvCopyrightCnt = tvCopyrightCnt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so that parent only supplies LayoutParams. attachToParent
     * true then adds the view through parent.addView, which requires a non-null parent.
     */
    @NonNull
    public static TitleNlpEditorBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.title_nlp_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleNlpEditorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each of the eight lookups sets id first, so when a lookup fails the break leaves the
        // failing id for the message below.
        missingId: {
            id = ViewIds.fl_export_long_image;
            // The cast requires the view with this id to be a FrameLayout; any other type throws
            // ClassCastException rather than the missing-view error.
            FrameLayout flExportLongImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flExportLongImage == null) {
                break missingId;
            }

            id = ViewIds.iv_lock;
            ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = ViewIds.ll_back;
            LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = ViewIds.ll_copyright_carefree;
            LinearLayout llCopyrightCarefree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCopyrightCarefree == null) {
                break missingId;
            }

            id = ViewIds.ll_copyright_hint;
            LinearLayout llCopyrightHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCopyrightHint == null) {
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

            // A cast of the root between two id lookups; it does not change id, so a later miss on
            // tv_copyright_cnt still reports that id.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = ViewIds.tv_copyright_cnt;
            TextView tvCopyrightCnt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCopyrightCnt == null) {
                break missingId;
            }

            // The root is passed twice, as root and rootView_, and both casts target LinearLayout.
            return new TitleNlpEditorBinding((LinearLayout) rootView, flExportLongImage, ivLock,
                    llBack, llCopyrightCarefree, llCopyrightHint, llSave, rlBrandLoadPage,
                    rootView_, tvCopyrightCnt);
        }
        // getResourceName expands the int id, e.g. to "…:id/iv_lock", which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitleNlpEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root has no LayoutParams derived from its
        // XML.
        return inflateWithParent(inflater, null, false);
    }
}
