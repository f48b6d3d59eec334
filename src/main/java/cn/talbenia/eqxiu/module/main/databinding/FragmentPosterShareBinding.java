/*
 * Binds a layout whose root is a LinearLayout and keeps ten typed child references: two icons,
 * three linear layouts, a relative layout, a recycler list and three text views. Every creation
 * path ends in bind. inflate passes no parent, inflateAndAttach can use a parent and can add the
 * root to it, and bind alone wraps a view tree that already exists. bind checks all ten ids in a
 * fixed order and throws on the first one that is missing. Because of that, every public field of
 * a returned binding refers to a real view, and callers can use them without null checks.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentPosterShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootlayout;

    @NonNull
    public final ImageView authorInfoIcon;

    @NonNull
    public final ImageView vipBuyTipTagIcon;

    @NonNull
    public final LinearLayout posterBuyVipLayout;

    @NonNull
    public final LinearLayout showAuthorInfoLayout;

    @NonNull
    public final LinearLayout vipBuyTipTitleLayout;

    @NonNull
    public final RelativeLayout vipBuyTipLayout;

    @NonNull
    public final RecyclerView posterTemplateList;

    @NonNull
    public final TextView posterBuyVipTitle;

    @NonNull
    public final TextView vipBuyTipSubTitle;

    @NonNull
    public final TextView vipBuyTipTitle;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument is non-null.
     */
    private FragmentPosterShareBinding(@NonNull LinearLayout linearlayout,
            @NonNull ImageView authorInfoIcon,
            @NonNull ImageView vipBuyTipTagIcon,
            @NonNull LinearLayout posterBuyVipLayout,
            @NonNull LinearLayout showAuthorInfoLayout,
            @NonNull LinearLayout vipBuyTipTitleLayout,
            @NonNull RelativeLayout vipBuyTipLayout,
            @NonNull RecyclerView posterTemplateList,
            @NonNull TextView posterBuyVipTitle,
            @NonNull TextView vipBuyTipSubTitle,
            @NonNull TextView vipBuyTipTitle) {
        this.rootlayout = linearlayout;
        this.authorInfoIcon = authorInfoIcon;
        this.vipBuyTipTagIcon = vipBuyTipTagIcon;
        this.posterBuyVipLayout = posterBuyVipLayout;
        this.showAuthorInfoLayout = showAuthorInfoLayout;
        this.vipBuyTipTitleLayout = vipBuyTipTitleLayout;
        this.vipBuyTipLayout = vipBuyTipLayout;
        this.posterTemplateList = posterTemplateList;
        this.posterBuyVipTitle = posterBuyVipTitle;
        this.vipBuyTipSubTitle = vipBuyTipSubTitle;
        this.vipBuyTipTitle = vipBuyTipTitle;
    }

    @NonNull
    public static FragmentPosterShareBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, and the parent, if any, only shapes the root's layout params. The
        // root is added to parent only when attachToParent is true, which needs a non-null parent.
        // Otherwise addView is called on null and throws.
        View root = inflater.inflate(LayoutRes.fragment_poster_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPosterShareBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // The ten lookups run in the order below. For example, if both rl_vip_buy_tip and
        // rv_poster_template are absent, the break after rl_vip_buy_tip runs first. id still holds
        // that value, so the exception names rl_vip_buy_tip and rv_poster_template is never
        // checked.
        missingId: {
            id = ViewIds.iv_show_author_info;
            ImageView authorInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (authorInfoIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_vip_buy_tip_tag;
            ImageView vipBuyTipTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyTipTagIcon == null) {
                break missingId;
            }

            id = ViewIds.ll_poster_buy_vip;
            LinearLayout posterBuyVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (posterBuyVipLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_show_author_info;
            LinearLayout showAuthorInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (showAuthorInfoLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_vip_buy_tip_title;
            LinearLayout vipBuyTipTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyTipTitleLayout == null) {
                break missingId;
            }

            id = ViewIds.rl_vip_buy_tip;
            RelativeLayout vipBuyTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyTipLayout == null) {
                break missingId;
            }

            id = ViewIds.rv_poster_template;
            RecyclerView posterTemplateList = ViewBindings.findChildViewById(rootView, id);
            if (posterTemplateList == null) {
                break missingId;
            }

            id = ViewIds.tv_poster_buy_vip_title;
            TextView posterBuyVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (posterBuyVipTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_vip_buy_tip_sub_title;
            TextView vipBuyTipSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyTipSubTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_vip_buy_tip_title;
            TextView vipBuyTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyTipTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast requires the layout root itself
            // to be a LinearLayout; any other root type throws ClassCastException here instead of
            // the missing-view exception.
            return new FragmentPosterShareBinding((LinearLayout) rootView, authorInfoIcon,
                    vipBuyTipTagIcon, posterBuyVipLayout, showAuthorInfoLayout, vipBuyTipTitleLayout, vipBuyTipLayout,
                    posterTemplateList, posterBuyVipTitle, vipBuyTipSubTitle, vipBuyTipTitle);
        }
        // getResourceName throws Resources.NotFoundException when id has no name in these
        // resources, and that exception would then replace the missing-view message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-derived layout params and stays detached until
        // the caller adds it somewhere.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root view that was passed to bind, not a copy.
        return rootlayout;
    }
}
