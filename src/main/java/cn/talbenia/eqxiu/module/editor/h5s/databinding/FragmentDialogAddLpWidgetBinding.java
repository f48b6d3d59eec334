/*
 * Binds the fragment_dialog_add_lp_widget layout to typed fields: the LinearLayout root plus eight
 * LinearLayout children. The inflate overloads create the view tree and forward its root to bind.
 * bind casts the root and checks the eight children one after another. It builds the holder only
 * if all are present; otherwise it throws with the resource name of the first one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogAddLpWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView and the value returned by getRoot; only the field name differs.
     */
    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Each child field below is non-null, since bind returns an instance only after every lookup
     * succeeded.
     */
    @NonNull
    public final LinearLayout llImage;

    @NonNull
    public final LinearLayout llImageText;

    @NonNull
    public final LinearLayout llLpAddForm;

    @NonNull
    public final LinearLayout llLpAddMap;

    @NonNull
    public final LinearLayout llLpAddQrCode;

    @NonNull
    public final LinearLayout llLpAddVideo;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final LinearLayout llTitle;

    private FragmentDialogAddLpWidgetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull LinearLayout llImage,
            @NonNull LinearLayout llImageText, @NonNull LinearLayout llLpAddForm,
            @NonNull LinearLayout llLpAddMap, @NonNull LinearLayout llLpAddQrCode,
            @NonNull LinearLayout llLpAddVideo, @NonNull LinearLayout llText,
            @NonNull LinearLayout llTitle) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.llImage = llImage;
        this.llImageText = llImageText;
        this.llLpAddForm = llLpAddForm;
        this.llLpAddMap = llLpAddMap;
        this.llLpAddQrCode = llLpAddQrCode;
        this.llLpAddVideo = llLpAddVideo;
        this.llText = llText;
        this.llTitle = llTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type is narrowed to LinearLayout, so callers need no cast to use the root as
        // one.
        return rootView;
    }

    @NonNull
    public static FragmentDialogAddLpWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached tree without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogAddLpWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as true would make inflate return the parent instead of the layout
        // root, so attaching is left to the addView below.
        View root = inflater.inflate(LayoutIds.fragment_dialog_add_lp_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogAddLpWidgetBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view for the error message.
        int id;
        missingId: {
            // Casting first means a root of any other type fails with ClassCastException before
            // the eight lookups start.
            LinearLayout containerLayout = (LinearLayout) rootView;

            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // for each id.
            id = ViewIds.ll_image;
            LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
            if (llImage == null) {
                break missingId;
            }

            id = ViewIds.ll_image_text;
            LinearLayout llImageText = ViewBindings.findChildViewById(rootView, id);
            if (llImageText == null) {
                break missingId;
            }

            id = ViewIds.ll_lp_add_form;
            LinearLayout llLpAddForm = ViewBindings.findChildViewById(rootView, id);
            if (llLpAddForm == null) {
                break missingId;
            }

            id = ViewIds.ll_lp_add_map;
            LinearLayout llLpAddMap = ViewBindings.findChildViewById(rootView, id);
            if (llLpAddMap == null) {
                break missingId;
            }

            id = ViewIds.ll_lp_add_qr_code;
            LinearLayout llLpAddQrCode = ViewBindings.findChildViewById(rootView, id);
            if (llLpAddQrCode == null) {
                break missingId;
            }

            id = ViewIds.ll_lp_add_video;
            LinearLayout llLpAddVideo = ViewBindings.findChildViewById(rootView, id);
            if (llLpAddVideo == null) {
                break missingId;
            }

            id = ViewIds.ll_text;
            LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
            if (llText == null) {
                break missingId;
            }

            // Example: if all seven earlier lookups succeed but ll_title is absent, id is ll_title
            // at the break and the message names that resource.
            id = ViewIds.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            return new FragmentDialogAddLpWidgetBinding((LinearLayout) rootView, containerLayout,
                    llImage, llImageText, llLpAddForm, llLpAddMap, llLpAddQrCode, llLpAddVideo,
                    llText, llTitle);
        }
        // Only reached via a break, so id holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
