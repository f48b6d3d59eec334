/*
 * Wraps the form search layout and exposes each of its children as a final field. The root is a
 * DrawerLayout containing an empty-result text, a SmartRefreshLayout, a RecyclerView and an
 * empty-state LinearLayout. inflate and inflateWithParent inflate the resource and pass it to
 * bind, which resolves the children by id and then calls the private constructor. The root is
 * stored twice, as rootView for getRoot and as the public drawer field.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class FragmentFormHdLpSearchBinding
implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final TextView noSceneText;
    @NonNull
    public final SmartRefreshLayout prlSamples;
    @NonNull
    public final RecyclerView rvData;
    @NonNull
    public final LinearLayout searchSampleEmptyLayout;

    /**
     * When the flag is true, parent must not be null, since the inflated view is added to it;
     * inflate passes null and false, giving a detached view.
     */
    @NonNull
    public static FragmentFormHdLpSearchBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean fragmentFormHdLpSearch) {
        View view = layoutInflater.inflate(LayoutIds.fragment_form_hd_lp_search, parent, false);
        if (fragmentFormHdLpSearch) {
            parent.addView(view);
        }
        return FragmentFormHdLpSearchBinding.bind(view);
    }

    @NonNull
    public static FragmentFormHdLpSearchBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException ahead of the child checks.
        DrawerLayout drawerLayout = (DrawerLayout)view;
        // Each id is assigned before its lookup, so on failure id names the first missing child;
        // with rv_data absent, the first two checks pass and the message reports rv_data.
        int id = ViewIds.no_scene_text;
        TextView noSceneText = (TextView)ViewBindings.findChildViewById(view, id);
        if (noSceneText != null) {
            id = ViewIds.prl_samples;
            SmartRefreshLayout prlSamples = (SmartRefreshLayout)ViewBindings.findChildViewById(view, id);
            if (prlSamples != null) {
                id = ViewIds.rv_data;
                RecyclerView rvData = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (rvData != null) {
                    id = ViewIds.search_sample_empty_layout;
                    LinearLayout searchSampleEmptyLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                    if (searchSampleEmptyLayout != null) {
                        // The same DrawerLayout fills both rootView and drawer, so getRoot() and
                        // drawer are one object.
                        return new FragmentFormHdLpSearchBinding(drawerLayout, drawerLayout, noSceneText, prlSamples, rvData, searchSampleEmptyLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentFormHdLpSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentFormHdLpSearchBinding.inflateWithParent(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    private FragmentFormHdLpSearchBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer, @NonNull TextView noSceneText, @NonNull SmartRefreshLayout prlSamples, @NonNull RecyclerView rvData, @NonNull LinearLayout searchSampleEmptyLayout) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.noSceneText = noSceneText;
        this.prlSamples = prlSamples;
        this.rvData = rvData;
        this.searchSampleEmptyLayout = searchSampleEmptyLayout;
    }
}
