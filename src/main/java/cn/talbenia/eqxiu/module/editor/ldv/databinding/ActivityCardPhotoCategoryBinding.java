/*
 * Holds typed references to the views of the card photo category layout: an app bar, a coordinator
 * layout, a tab layout, a status bar spacer, a back image, an instruction text and a view pager.
 * inflate passes a null parent to inflateWithParent, which inflates the layout and hands the root
 * view to bind. bind looks up each child by id and calls the private constructor only after all
 * seven are found, so every field of an instance is non-null. Callers keep the instance, read its
 * fields and install getRoot() as the screen content.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.EqxCoordinatorLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityCardPhotoCategoryBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final EqxCoordinatorLayout coordinatorLayout;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final View statusBarHolder;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView photoInstructionText;

    @NonNull
    public final ViewPager categoryPager;

    /**
     * The inflated layout root; bind casts it to LinearLayout, so the layout's top element must be
     * a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityCardPhotoCategoryBinding(@NonNull LinearLayout linearLayout, 
                                             @NonNull AppBarLayout appBarLayout, 
                                             @NonNull EqxCoordinatorLayout coordinatorLayout, 
                                             @NonNull CommonTabLayout tabLayout, 
                                             @NonNull View statusBarHolder, 
                                             @NonNull ImageView backButton, 
                                             @NonNull TextView photoInstructionText, 
                                             @NonNull ViewPager categoryPager) {
        this.rootView = linearLayout;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.statusBarHolder = statusBarHolder;
        this.backButton = backButton;
        this.photoInstructionText = photoInstructionText;
        this.categoryPager = categoryPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardPhotoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is attached nowhere;
        // the caller must place getRoot() itself, for example through setContentView.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityCardPhotoCategoryBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params; attachment is
        // left to addView below, so the returned view is the layout root and not the parent.
        View view = inflater.inflate(LayoutIds.activity_card_photo_category, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind then finds a required child missing, it throws after the view has already been
        // added to parent.
        return bind(view);
    }

    @NonNull
    public static ActivityCardPhotoCategoryBinding bind(@NonNull View rootView) {
        
        // id is declared outside the labelled block so that, after a break, it still holds the
        // resource id of the lookup that failed.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first missing view: if both ctl and
            // vp_category are absent, the error names ctl, because the break happens at the third
            // lookup.
            id = ResourceIds.appbar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ResourceIds.coordinator;
            EqxCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = ResourceIds.ctl;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ResourceIds.holder_status_bar;
            View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = ResourceIds.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.tv_photo_instruction;
            TextView photoInstructionText = ViewBindings.findChildViewById(rootView, id);
            if (photoInstructionText == null) {
                break missingId;
            }

            id = ResourceIds.vp_category;
            ViewPager categoryPager = ViewBindings.findChildViewById(rootView, id);
            if (categoryPager == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new ActivityCardPhotoCategoryBinding((LinearLayout) rootView, appBarLayout,
                    coordinatorLayout, tabLayout, statusBarHolder, backButton, photoInstructionText,
                    categoryPager);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException instead if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
