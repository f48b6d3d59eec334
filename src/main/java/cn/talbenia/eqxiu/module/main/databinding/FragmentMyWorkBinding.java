/*
 * Wraps the root of an inflated layout and keeps typed references to five of its child views: a
 * status bar holder, a search icon, a segment tab bar, a title and a view pager. inflate and
 * inflateAndAttach create the view tree and then call bind, and bind can also be called on a tree
 * that already exists. bind looks up each child by id and either returns a binding with every
 * field filled or throws, so a constructed binding never holds a null view.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentMyWorkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootlayout;

    @NonNull
    public final View statusBarHolder;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final SegmentTabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    private FragmentMyWorkBinding(@NonNull LinearLayout linEarlayout,
            @NonNull View statusBarHolder,
            @NonNull ImageView searchIcon,
            @NonNull SegmentTabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull ViewPager viewPager) {
        this.rootlayout = linEarlayout;
        this.statusBarHolder = statusBarHolder;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentMyWorkBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a given parent only supplies layout params and
        // attaching is done just below. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(LayoutRes.fragment_my_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyWorkBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so the code
        // after the block runs only when a view is missing. At that point id holds the first id
        // that failed, in the order checked here.
        missingId: {
            id = ViewIds.holder_status_bar;
            View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = ViewIds.iv_work_search;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = ViewIds.stl;
            SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.vp_work;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentMyWorkBinding((LinearLayout) rootView, statusBarHolder, searchIcon, tabLayout, titleText, viewPager);
        }
        // Converts the numeric id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootlayout;
    }
}
