/*
 * Gives typed access to the views of the fragment_delete_group_manage layout: a LinearLayout root,
 * a RecyclerView and two TextViews. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id and either builds the holder from all of them or
 * throws, naming the first id it could not find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDeleteGroupManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the one cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTeamTemplateTitle;

    private FragmentDeleteGroupManageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvCancel, @NonNull TextView tvTeamTemplateTitle) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvTeamTemplateTitle = tvTeamTemplateTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteGroupManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so inflate returns the layout's own root rather than the
        // parent; the explicit addView below does the attaching instead.
        View root = inflater.inflate(LayoutIds.fragment_delete_group_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteGroupManageBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view for the error message.
        int id;
        missingId: {
            // The root itself must be a LinearLayout; any other view fails this cast before any
            // child is searched.
            LinearLayout containerLayout = (LinearLayout) rootView;

            // Children are searched in a fixed order: if the RecyclerView is found but tv_cancel
            // is not, id holds tv_cancel when the block is left, and tv_team_template_title is
            // never looked up.
            id = ViewIds.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.tv_team_template_title;
            TextView tvTeamTemplateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamTemplateTitle == null) {
                break missingId;
            }

            return new FragmentDeleteGroupManageBinding((LinearLayout) rootView, containerLayout,
                    recyclerView, tvCancel, tvTeamTemplateTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
