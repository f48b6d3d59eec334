/*
 * Holds typed references to the views of the activity_device_over layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and hand its root to bind. bind finds
 * thirteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so no binding is ever built with a view missing.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.HorizontalBar;
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityDeviceOverBinding implements ViewBinding {
    /**
     * Same object as rootLayout; the only way to reach it through the ViewBinding interface is
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView checkTimeTv;

    @NonNull
    public final TextView checkTopTv;

    /**
     * Typed as plain View, so any view class under data_divider_line binds here without a cast
     * failure.
     */
    @NonNull
    public final View dataDividerLine;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final HorizontalBar horizontalBarChart;

    @NonNull
    public final LinearLayout llNewContainer;

    /**
     * Set by bind from the root itself rather than found by id.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout sceneHasData;

    /**
     * The view under tl_tab must be a StatisticsDateTabLayout, or bind fails with a
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final StatisticsDateTabLayout tlTab;

    @NonNull
    public final TextView tvAndroid;

    @NonNull
    public final TextView tvIos;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvPc;

    /**
     * Called only from bind, after every lookup has succeeded.
     */
    private ActivityDeviceOverBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
            @NonNull TextView checkTimeTv, @NonNull TextView checkTopTv, @NonNull View dataDividerLine,
            @NonNull TextView detailText, @NonNull HorizontalBar horizontalBarChart,
            @NonNull LinearLayout llNewContainer, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout sceneHasData, @NonNull StatisticsDateTabLayout tlTab,
            @NonNull TextView tvAndroid, @NonNull TextView tvIos, @NonNull TextView tvOther,
            @NonNull TextView tvPc) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.checkTimeTv = checkTimeTv;
        this.checkTopTv = checkTopTv;
        this.dataDividerLine = dataDividerLine;
        this.detailText = detailText;
        this.horizontalBarChart = horizontalBarChart;
        this.llNewContainer = llNewContainer;
        this.rootLayout = rootLayout;
        this.sceneHasData = sceneHasData;
        this.tlTab = tlTab;
        this.tvAndroid = tvAndroid;
        this.tvIos = tvIos;
        this.tvOther = tvOther;
        this.tvPc = tvPc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceOverBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceOverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params. Attaching is done by hand so bind gets the
        // layout's root and not parent, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.activity_device_over, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceOverBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each id is written before its lookup, so after a break it names the absent view; keep
        // that order when adding views.
        missingId: {
            id = ResourceIds.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = ResourceIds.check_time_tv;
            TextView checkTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (checkTimeTv == null) {
                break missingId;
            }

            id = ResourceIds.check_top_tv;
            TextView checkTopTv = ViewBindings.findChildViewById(rootView, id);
            if (checkTopTv == null) {
                break missingId;
            }

            id = ResourceIds.data_divider_line;
            View dataDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dataDividerLine == null) {
                break missingId;
            }

            id = ResourceIds.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.horizontal_bar_chart;
            HorizontalBar horizontalBarChart = ViewBindings.findChildViewById(rootView, id);
            if (horizontalBarChart == null) {
                break missingId;
            }

            id = ResourceIds.ll_new_container;
            LinearLayout llNewContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNewContainer == null) {
                break missingId;
            }

            // The root needs no lookup. This cast throws a ClassCastException if the root is not a
            // LinearLayout, but only once the first seven views were found.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = ResourceIds.scene_has_data;
            LinearLayout sceneHasData = ViewBindings.findChildViewById(rootView, id);
            if (sceneHasData == null) {
                break missingId;
            }

            id = ResourceIds.tl_tab;
            StatisticsDateTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
            if (tlTab == null) {
                break missingId;
            }

            id = ResourceIds.tv_android;
            TextView tvAndroid = ViewBindings.findChildViewById(rootView, id);
            if (tvAndroid == null) {
                break missingId;
            }

            id = ResourceIds.tv_ios;
            TextView tvIos = ViewBindings.findChildViewById(rootView, id);
            if (tvIos == null) {
                break missingId;
            }

            id = ResourceIds.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = ResourceIds.tv_pc;
            TextView tvPc = ViewBindings.findChildViewById(rootView, id);
            if (tvPc == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so rootView and rootLayout refer
            // to the same LinearLayout.
            return new ActivityDeviceOverBinding((LinearLayout) rootView, backBtn, checkTimeTv,
                    checkTopTv, dataDividerLine, detailText, horizontalBarChart, llNewContainer,
                    rootLayout, sceneHasData, tlTab, tvAndroid, tvIos, tvOther, tvPc);
        }
        // Converts the numeric id to its full resource name; for example, a missing tv_pc gives a
        // message ending in ":id/tv_pc".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
