/*
 * Holds typed references to the fragment_delete_manage_picture layout: its LinearLayout root and
 * three TextViews. Inflating goes through bind, which requires the root to be a LinearLayout. bind
 * then finds tv_cancel, tv_delete and tv_team_template_title beneath it in that order, and throws
 * a NullPointerException naming the first id that is absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDeleteManagePictureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a separate view: it is the root again, cast once in bind and stored under both fields.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvTeamTemplateTitle;

    private FragmentDeleteManagePictureBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvDelete, @NonNull TextView tvTeamTemplateTitle) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvTeamTemplateTitle = tvTeamTemplateTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteManagePictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // parameters, and the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteManagePictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_delete_manage_picture, parent, false);
        // attachToParent may only be true when a parent is given, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteManagePictureBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view for the error message.
        int id;
        missingId: {
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when tv_cancel was found; if tv_delete is missing here, id keeps
            // tv_delete's value and the exception message names it.
            id = ViewIds.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = ViewIds.tv_team_template_title;
            TextView tvTeamTemplateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamTemplateTitle == null) {
                break missingId;
            }

            return new FragmentDeleteManagePictureBinding((LinearLayout) rootView, containerLayout,
                    tvCancel, tvDelete, tvTeamTemplateTitle);
        }
        // getResourceName expands the numeric id into its package:type/entry resource name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
