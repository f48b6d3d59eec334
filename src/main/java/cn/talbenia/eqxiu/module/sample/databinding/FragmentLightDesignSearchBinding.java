/*
 * Binds the light-design search layout, whose root is a DrawerLayout with fifteen children. These
 * are four RecyclerViews, a GridView, five ImageViews, a TextView, a SmartRefreshLayout, a
 * RelativeLayout and two LinearLayouts. inflate and inflateWithParent inflate the resource and
 * hand the view to bind. bind casts the root, checks all fifteen children by id in a fixed order
 * and calls the private constructor only when every one is found. Any missing child stops the
 * chain and throws a NullPointerException naming the first absent id, so a returned binding holds
 * no null fields. The root DrawerLayout is stored as both rootView and drawer.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FragmentLightDesignSearchBinding
implements ViewBinding {
    /**
     * Private and exposed only through getRoot; holds the same DrawerLayout instance as the public
     * drawer field.
     */
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final RecyclerView gridCat;
    @NonNull
    public final GridView gridColor;
    @NonNull
    public final RecyclerView gridPrice;
    @NonNull
    public final ImageView ivLocationLineFive;
    @NonNull
    public final ImageView ivLocationLineFour;
    @NonNull
    public final ImageView ivLocationLineOne;
    @NonNull
    public final ImageView ivLocationLineThree;
    @NonNull
    public final ImageView ivLocationLineTwo;
    @NonNull
    public final RecyclerView listSort;
    @NonNull
    public final TextView noSceneText;
    @NonNull
    public final SmartRefreshLayout prlSamples;
    @NonNull
    public final RelativeLayout rlFilterGridListParent;
    @NonNull
    public final RecyclerView rvData;
    @NonNull
    public final LinearLayout searchSampleEmptyLayout;
    @NonNull
    public final LinearLayout searchTabSelectList;

    /**
     * parent must be non-null when the flag is true, since the view is added with addView; the
     * inflater is told not to attach, so that add is the only one.
     */
    @NonNull
    public static FragmentLightDesignSearchBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean fragmentLightDesignSearch) {
        // Passing parent while leaving attachToRoot false lets the inflater build the root's
        // layout params for that parent without adding it.
        View view = layoutInflater.inflate(LayoutIds.fragment_light_design_search, parent, false);
        if (fragmentLightDesignSearch) {
            parent.addView(view);
        }
        return FragmentLightDesignSearchBinding.bind(view);
    }

    /**
     * view must be a DrawerLayout whose descendants carry all fifteen ids; otherwise the cast
     * throws ClassCastException or the lookup chain throws NullPointerException.
     */
    @NonNull
    public static FragmentLightDesignSearchBinding bind(@NonNull View view) {
        // Cast happens before any lookup, so a wrong root type is reported ahead of missing
        // children.
        DrawerLayout drawerLayout = (DrawerLayout)view;
        // Every id assignment comes just before its lookup, so when a null breaks the chain, id
        // still holds that child; for example, if list_sort is absent, the eight checks before it
        // pass, id equals ViewIds.list_sort, and the later ids are never looked up.
        int id = ViewIds.grid_cat;
        RecyclerView gridCat = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (gridCat != null) {
            id = ViewIds.grid_color;
            GridView gridColor = (GridView)ViewBindings.findChildViewById(view, id);
            if (gridColor != null) {
                id = ViewIds.grid_price;
                RecyclerView gridPrice = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (gridPrice != null) {
                    // The ImageViews are resolved in the order five, four, one, three, two, which
                    // decides which one a failure message names when several are missing.
                    id = ViewIds.iv_location_line_five;
                    ImageView ivLocationLineFive = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (ivLocationLineFive != null) {
                        id = ViewIds.iv_location_line_four;
                        ImageView ivLocationLineFour = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (ivLocationLineFour != null) {
                            id = ViewIds.iv_location_line_one;
                            ImageView ivLocationLineOne = (ImageView)ViewBindings.findChildViewById(view, id);
                            if (ivLocationLineOne != null) {
                                id = ViewIds.iv_location_line_three;
                                ImageView ivLocationLineThree = (ImageView)ViewBindings.findChildViewById(view, id);
                                if (ivLocationLineThree != null) {
                                    id = ViewIds.iv_location_line_two;
                                    ImageView ivLocationLineTwo = (ImageView)ViewBindings.findChildViewById(view, id);
                                    if (ivLocationLineTwo != null) {
                                        id = ViewIds.list_sort;
                                        RecyclerView listSort = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                        if (listSort != null) {
                                            id = ViewIds.no_scene_text;
                                            TextView noSceneText = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (noSceneText != null) {
                                                id = ViewIds.prl_samples;
                                                SmartRefreshLayout prlSamples = (SmartRefreshLayout)ViewBindings.findChildViewById(view, id);
                                                if (prlSamples != null) {
                                                    id = ViewIds.rl_filter_grid_list_parent;
                                                    RelativeLayout rlFilterGridListParent = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                    if (rlFilterGridListParent != null) {
                                                        id = ViewIds.rv_data;
                                                        RecyclerView rvData = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                        if (rvData != null) {
                                                            id = ViewIds.search_sample_empty_layout;
                                                            LinearLayout searchSampleEmptyLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                            if (searchSampleEmptyLayout != null) {
                                                                // search_tab_select_list is the last check; only
                                                                // when it too resolves is the binding built.
                                                                id = ViewIds.search_tab_select_list;
                                                                LinearLayout searchTabSelectList = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                if (searchTabSelectList != null) {
                                                                    // All fifteen children were non-null to reach here;
                                                                    // drawerLayout is passed twice, filling rootView and
                                                                    // drawer.
                                                                    return new FragmentLightDesignSearchBinding(drawerLayout, drawerLayout, gridCat, gridColor, gridPrice, ivLocationLineFive, ivLocationLineFour, ivLocationLineOne, ivLocationLineThree, ivLocationLineTwo, listSort, noSceneText, prlSamples, rlFilterGridListParent, rvData, searchSampleEmptyLayout, searchTabSelectList);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check; getResourceName turns the id left over from the chain
        // into a resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shorthand for inflateWithParent with no parent and no attach, returning a detached root.
     */
    @NonNull
    public static FragmentLightDesignSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentLightDesignSearchBinding.inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Satisfies ViewBinding with the narrower DrawerLayout type, so callers get drawer methods
     * without a cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     */
    private FragmentLightDesignSearchBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer, @NonNull RecyclerView gridCat, @NonNull GridView gridColor, @NonNull RecyclerView gridPrice, @NonNull ImageView ivLocationLineFive, @NonNull ImageView ivLocationLineFour, @NonNull ImageView ivLocationLineOne, @NonNull ImageView ivLocationLineThree, @NonNull ImageView ivLocationLineTwo, @NonNull RecyclerView listSort, @NonNull TextView noSceneText, @NonNull SmartRefreshLayout prlSamples, @NonNull RelativeLayout rlFilterGridListParent, @NonNull RecyclerView rvData, @NonNull LinearLayout searchSampleEmptyLayout, @NonNull LinearLayout searchTabSelectList) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.gridCat = gridCat;
        this.gridColor = gridColor;
        this.gridPrice = gridPrice;
        this.ivLocationLineFive = ivLocationLineFive;
        this.ivLocationLineFour = ivLocationLineFour;
        this.ivLocationLineOne = ivLocationLineOne;
        this.ivLocationLineThree = ivLocationLineThree;
        this.ivLocationLineTwo = ivLocationLineTwo;
        this.listSort = listSort;
        this.noSceneText = noSceneText;
        this.prlSamples = prlSamples;
        this.rlFilterGridListParent = rlFilterGridListParent;
        this.rvData = rvData;
        this.searchSampleEmptyLayout = searchSampleEmptyLayout;
        this.searchTabSelectList = searchTabSelectList;
    }
}
