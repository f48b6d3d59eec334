/*
 * Binds a layout whose root is a FrameLayout holding a SmartRefreshLayout and a RecyclerView. It
 * inflates activity_h5_red_paper_get_detail and looks up its children under the red_paper ids,
 * exposing them as torviLinSrl and rvTorviLinGetRecord. bind throws a NullPointerException naming
 * the first id it cannot find.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityH5TorviLinGetDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under the red_paper_srl id; the field name does not follow the resource name.
     */
    @NonNull
    public final SmartRefreshLayout torviLinSrl;

    /**
     * Found under rv_red_paper_get_record.
     */
    @NonNull
    public final RecyclerView rvTorviLinGetRecord;

    private ActivityH5TorviLinGetDetailBinding(@NonNull FrameLayout rootView,
            @NonNull SmartRefreshLayout torviLinSrl, @NonNull RecyclerView rvTorviLinGetRecord) {
        this.rootView = rootView;
        this.torviLinSrl = torviLinSrl;
        this.rvTorviLinGetRecord = rvTorviLinGetRecord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityH5TorviLinGetDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityH5TorviLinGetDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The view is attached by hand so bind gets the layout
        // root, and a true flag needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_h5_red_paper_get_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityH5TorviLinGetDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // red_paper_srl is checked first, so if both views are missing, the error names it.
        missingId: {
            id = ResourceIds.red_paper_srl;
            SmartRefreshLayout torviLinSrl = ViewBindings.findChildViewById(rootView, id);
            if (torviLinSrl == null) {
                break missingId;
            }

            id = ResourceIds.rv_red_paper_get_record;
            RecyclerView rvTorviLinGetRecord = ViewBindings.findChildViewById(rootView, id);
            if (rvTorviLinGetRecord == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after both lookups succeed; any other root type
            // throws a ClassCastException here.
            return new ActivityH5TorviLinGetDetailBinding((FrameLayout) rootView, torviLinSrl,
                    rvTorviLinGetRecord);
        }
        // Names the resource, not the field; for example, a missing list gives a message ending in
        // ":id/rv_red_paper_get_record".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
