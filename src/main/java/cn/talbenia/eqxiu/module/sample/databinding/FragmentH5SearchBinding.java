/*
 * Binds the H5 search layout, whose root is a MyDrawerLayout. The root holds an empty-result text,
 * a SmartRefreshLayout, a RelativeLayout, a RecyclerView and an empty-state LinearLayout. inflate
 * and inflateWithParent inflate the resource and pass it to bind. bind casts the root, resolves
 * the five children by id in a fixed order and then calls the private constructor. The root object
 * is kept in both rootView and drawer, and getRoot returns it typed as MyDrawerLayout.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.sample.samplesearch.all.MyDrawerLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class FragmentH5SearchBinding
implements ViewBinding {
    @NonNull
    private final MyDrawerLayout rootView;
    @NonNull
    public final MyDrawerLayout drawer;
    @NonNull
    public final TextView noSceneText;
    @NonNull
    public final SmartRefreshLayout prlSamples;
    @NonNull
    public final RelativeLayout rlSearchParent;
    @NonNull
    public final RecyclerView rvData;
    @NonNull
    public final LinearLayout searchSampleEmptyLayout;

    /**
     * If the flag is true, parent has to be non-null because the view is added to it; with false,
     * a null parent is accepted and the view is returned unattached.
     */
    @NonNull
    public static FragmentH5SearchBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean fragmentH5Search) {
        View view = layoutInflater.inflate(LayoutIds.fragment_h5_search, parent, false);
        if (fragmentH5Search) {
            parent.addView(view);
        }
        return FragmentH5SearchBinding.bind(view);
    }

    @NonNull
    public static FragmentH5SearchBinding bind(@NonNull View view) {
        // Casting first means a root that is not a MyDrawerLayout fails with ClassCastException
        // before any child lookup.
        MyDrawerLayout myDrawerLayout = (MyDrawerLayout)view;
        // Each assignment to id precedes its lookup, so a failed check leaves id on that child;
        // with rl_search_parent missing, no_scene_text and prl_samples pass and the exception
        // names rl_search_parent.
        int id = ViewIds.no_scene_text;
        TextView noSceneText = (TextView)ViewBindings.findChildViewById(view, id);
        if (noSceneText != null) {
            id = ViewIds.prl_samples;
            SmartRefreshLayout prlSamples = (SmartRefreshLayout)ViewBindings.findChildViewById(view, id);
            if (prlSamples != null) {
                id = ViewIds.rl_search_parent;
                RelativeLayout rlSearchParent = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                if (rlSearchParent != null) {
                    id = ViewIds.rv_data;
                    RecyclerView rvData = (RecyclerView)ViewBindings.findChildViewById(view, id);
                    if (rvData != null) {
                        id = ViewIds.search_sample_empty_layout;
                        LinearLayout searchSampleEmptyLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (searchSampleEmptyLayout != null) {
                            return new FragmentH5SearchBinding(myDrawerLayout, myDrawerLayout, noSceneText, prlSamples, rlSearchParent, rvData, searchSampleEmptyLayout);
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored numeric id into its resource name so the message
        // identifies the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentH5SearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentH5SearchBinding.inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Returns the same object as the public drawer field.
     */
    @Override
    @NonNull
    public MyDrawerLayout getRoot() {
        return this.rootView;
    }

    private FragmentH5SearchBinding(@NonNull MyDrawerLayout rootView, @NonNull MyDrawerLayout drawer, @NonNull TextView noSceneText, @NonNull SmartRefreshLayout prlSamples, @NonNull RelativeLayout rlSearchParent, @NonNull RecyclerView rvData, @NonNull LinearLayout searchSampleEmptyLayout) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.noSceneText = noSceneText;
        this.prlSamples = prlSamples;
        this.rlSearchParent = rlSearchParent;
        this.rvData = rvData;
        this.searchSampleEmptyLayout = searchSampleEmptyLayout;
    }
}
