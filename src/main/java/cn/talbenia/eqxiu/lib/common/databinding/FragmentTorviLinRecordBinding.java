/*
 * Binds the list layout fragment_red_paper_record, a RelativeLayout root with a LoadingView, a
 * RecyclerView and a SmartRefreshLayout. The class name and the layout name differ, so edits to
 * the views belong in fragment_red_paper_record. inflate produces the view tree and passes it to
 * bind. bind finds the three children by ID in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 红包记录
 */
public final class FragmentTorviLinRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentTorviLinRecordBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loadingView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTorviLinRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTorviLinRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params. Attaching is done by hand
        // when attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_red_paper_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTorviLinRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id, so a break leaves the missing one behind. For
        // example, if red_paper_record_loading_view is found but rv_red_paper_record is not, the
        // error names rv_red_paper_record and srl_red_paper_record is never looked up.
        missingId:
        {
            id = ViewIds.red_paper_record_loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.rv_red_paper_record;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.srl_red_paper_record;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FragmentTorviLinRecordBinding((RelativeLayout) rootView, loadingView,
                    recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
