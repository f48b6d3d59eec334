/*
 * Binds the activity_examine layout: a LinearLayout root holding a CommonTabLayout, a plain View,
 * a TitleBar and a ViewPager. The inflate overloads inflate the layout and call bind. bind looks
 * up the four children by id and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding always has all four.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.flyco.tablayout.CommonTabLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityExamineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTabLayout ctl;

    /**
     * Typed as plain View, so no cast can fail for it, whatever class the layout uses.
     */
    @NonNull
    public final View holderStatusBar;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager vpPages;

    /**
     * Reached only from bind, with all four views found.
     */
    private ActivityExamineBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout ctl,
            @NonNull View holderStatusBar, @NonNull TitleBar titleBar, @NonNull ViewPager vpPages) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.holderStatusBar = holderStatusBar;
        this.titleBar = titleBar;
        this.vpPages = vpPages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExamineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExamineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached by the inflater, so bind
        // receives the layout root; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.activity_examine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExamineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The lookup order is ctl, holder_status_bar, title_bar, vp_pages; this decides which id
        // is reported when several are absent.
        missingId: {
            id = ResourceIds.ctl;
            CommonTabLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = ResourceIds.holder_status_bar;
            View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (holderStatusBar == null) {
                break missingId;
            }

            id = ResourceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.vp_pages;
            ViewPager vpPages = ViewBindings.findChildViewById(rootView, id);
            if (vpPages == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a non-LinearLayout root shows up
            // as a ClassCastException rather than the missing-view error.
            return new ActivityExamineBinding((LinearLayout) rootView, ctl, holderStatusBar, titleBar,
                    vpPages);
        }
        // For example, a missing vp_pages gives a message ending in ":id/vp_pages".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
