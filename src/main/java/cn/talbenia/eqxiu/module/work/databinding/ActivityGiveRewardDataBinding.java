/*
 * Binds the activity_give_reward_data layout: a LinearLayout root holding a plain View, a
 * LoadingView, a SmartTable, a TitleBar and a TextView. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves the five children by id in a fixed order and builds the
 * binding only when all five exist; otherwise it throws a NullPointerException naming the first
 * missing resource. The object keeps only these final references.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.bin.david.form.core.SmartTable;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityGiveRewardDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View holderStatusBar;

    @NonNull
    public final LoadingView loadingView;

    /**
     * The view under st_reward must be a SmartTable, or bind fails with a ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public final SmartTable stReward;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTotal;

    /**
     * Private so that every instance comes from bind with all five views checked.
     */
    private ActivityGiveRewardDataBinding(@NonNull LinearLayout rootView,
            @NonNull View holderStatusBar, @NonNull LoadingView loadingView,
            @NonNull SmartTable stReward, @NonNull TitleBar titleBar, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.holderStatusBar = holderStatusBar;
        this.loadingView = loadingView;
        this.stReward = stReward;
        this.titleBar = titleBar;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGiveRewardDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGiveRewardDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; attaching by hand keeps the layout's own root
        // for bind. A true flag with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.activity_give_reward_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGiveRewardDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The order is holder_status_bar, loading_view, st_reward, title_bar, tv_total. Each id is
        // stored before its lookup, so a break leaves the absent view's id behind.
        missingId: {
            id = ResourceIds.holder_status_bar;
            View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (holderStatusBar == null) {
                break missingId;
            }

            id = ResourceIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ResourceIds.st_reward;
            SmartTable stReward = ViewBindings.findChildViewById(rootView, id);
            if (stReward == null) {
                break missingId;
            }

            id = ResourceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup succeeded.
            return new ActivityGiveRewardDataBinding((LinearLayout) rootView, holderStatusBar,
                    loadingView, stReward, titleBar, tvTotal);
        }
        // For example, a missing tv_total gives a message ending in ":id/tv_total".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
