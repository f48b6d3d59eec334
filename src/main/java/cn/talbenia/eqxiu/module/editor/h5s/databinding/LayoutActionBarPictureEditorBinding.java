/*
 * Binds the layout referenced by LayoutIds.layout_action_bar_picture_editor to typed fields: a
 * RelativeLayout root with two LinearLayout children and a text view. Either inflate overload ends
 * in bind, which finds the three children by id in turn and builds the instance through the
 * private constructor only when none is missing.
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

public final class LayoutActionBarPictureEditorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llNextStep;

    @NonNull
    public final TextView tvPreview;

    /**
     * Called only from bind after every lookup succeeded, so each final field is set and non-null.
     */
    private LayoutActionBarPictureEditorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
            @NonNull LinearLayout llNextStep, @NonNull TextView tvPreview) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.llNextStep = llNextStep;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionBarPictureEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionBarPictureEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root. A given parent
        // only sets its layout params until the explicit addView below.
        View root = inflater.inflate(LayoutIds.layout_action_bar_picture_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionBarPictureEditorBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The first null lookup breaks out of this block to the throw, with id left at the lookup
        // that failed, for example ViewIds.ll_next_step if only that child is missing.
        missingId: {
            id = ViewIds.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = ViewIds.ll_next_step;
            LinearLayout llNextStep = ViewBindings.findChildViewById(rootView, id);
            if (llNextStep == null) {
                break missingId;
            }

            id = ViewIds.tv_preview;
            TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            return new LayoutActionBarPictureEditorBinding((RelativeLayout) rootView, llBack, llNextStep, tvPreview);
        }
        // Turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
