/*
 * Maps the layout referenced by LayoutIds.layout_action_bar_screen_editor to typed fields: a
 * RelativeLayout root with three LinearLayout children and two text views. Both inflate overloads
 * finish in bind, which looks the five children up by id and calls the private constructor only
 * when all are found. Otherwise it throws, naming the first child that is missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class LayoutActionBarScreenEditorBinding implements ViewBinding {
    /**
     * Private and returned by getRoot with its RelativeLayout type, so callers reach the root
     * without a cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llSaveScreens;

    @NonNull
    public final LinearLayout llScreenBack;

    @NonNull
    public final LinearLayout llScreenPreview;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvTitle;

    private LayoutActionBarScreenEditorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llSaveScreens,
            @NonNull LinearLayout llScreenBack, @NonNull LinearLayout llScreenPreview, @NonNull TextView tvPreview,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llSaveScreens = llSaveScreens;
        this.llScreenBack = llScreenBack;
        this.llScreenPreview = llScreenPreview;
        this.tvPreview = tvPreview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionBarScreenEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back detached
        // and without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionBarScreenEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A fixed attachToRoot of false makes inflate return the root rather than parent.
        // Attaching, when asked for, is done by the addView below and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layout_action_bar_screen_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionBarScreenEditorBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break here jumps over the return to the throw, and id then holds the last lookup
        // tried: with only tv_title missing it equals ViewIds.tv_title.
        missingId: {
            id = ViewIds.ll_save_screens;
            LinearLayout llSaveScreens = ViewBindings.findChildViewById(rootView, id);
            if (llSaveScreens == null) {
                break missingId;
            }

            id = ViewIds.ll_screen_back;
            LinearLayout llScreenBack = ViewBindings.findChildViewById(rootView, id);
            if (llScreenBack == null) {
                break missingId;
            }

            id = ViewIds.ll_screen_preview;
            LinearLayout llScreenPreview = ViewBindings.findChildViewById(rootView, id);
            if (llScreenPreview == null) {
                break missingId;
            }

            id = ViewIds.tv_preview;
            TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast requires the root to be a
            // RelativeLayout.
            return new LayoutActionBarScreenEditorBinding((RelativeLayout) rootView, llSaveScreens, llScreenBack,
                    llScreenPreview, tvPreview, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
