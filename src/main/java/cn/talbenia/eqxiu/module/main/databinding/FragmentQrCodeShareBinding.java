/*
 * Binds a layout whose root is a LinearLayout and keeps eight typed child references: an icon, two
 * linear layouts, a relative layout, a recycler list and three text views. inflate and
 * inflateAndAttach inflate the tree and call bind, or bind can wrap a tree inflated elsewhere.
 * bind checks each id in turn and either returns a binding with all fields set or throws a
 * NullPointerException naming the first missing id. As a result, no field of a returned binding is
 * ever null.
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

public final class FragmentQrCodeShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootlayout;

    @NonNull
    public final ImageView vipBuyTipTagIcon;

    @NonNull
    public final LinearLayout posterBuyVipLayout;

    @NonNull
    public final LinearLayout vipBuyTipTitleLayout;

    @NonNull
    public final RelativeLayout vipBuyTipLayout;

    @NonNull
    public final RecyclerView qrCodeList;

    @NonNull
    public final TextView posterBuyVipTitle;

    @NonNull
    public final TextView vipBuyTipSubTitle;

    @NonNull
    public final TextView vipBuyTipTitle;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private FragmentQrCodeShareBinding(@NonNull LinearLayout linearlayout,
            @NonNull ImageView vipBuyTipTagIcon,
            @NonNull LinearLayout posterBuyVipLayout,
            @NonNull LinearLayout vipBuyTipTitleLayout,
            @NonNull RelativeLayout vipBuyTipLayout,
            @NonNull RecyclerView qrCodeList,
            @NonNull TextView posterBuyVipTitle,
            @NonNull TextView vipBuyTipSubTitle,
            @NonNull TextView vipBuyTipTitle) {
        this.rootlayout = linearlayout;
        this.vipBuyTipTagIcon = vipBuyTipTagIcon;
        this.posterBuyVipLayout = posterBuyVipLayout;
        this.vipBuyTipTitleLayout = vipBuyTipTitleLayout;
        this.vipBuyTipLayout = vipBuyTipLayout;
        this.qrCodeList = qrCodeList;
        this.posterBuyVipTitle = posterBuyVipTitle;
        this.vipBuyTipSubTitle = vipBuyTipSubTitle;
        this.vipBuyTipTitle = vipBuyTipTitle;
    }

    @NonNull
    public static FragmentQrCodeShareBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only provides layout params. Attaching,
        // when requested, is a separate addView call, which throws if parent is null.
        View root = inflater.inflate(LayoutRes.fragment_qr_code_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQrCodeShareBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Eight lookups run in the order below, and the first missing one wins. For example, a
        // layout without iv_vip_buy_tip_tag fails on the first check, even if other ids are also
        // absent.
        missingId: {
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

            id = ViewIds.rv_qr_code;
            RecyclerView qrCodeList = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeList == null) {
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

            // Runs only when all eight lookups have succeeded. The cast needs the root to be a
            // LinearLayout; otherwise it throws ClassCastException rather than the missing-view
            // message.
            return new FragmentQrCodeShareBinding((LinearLayout) rootView, vipBuyTipTagIcon,
                    posterBuyVipLayout, vipBuyTipTitleLayout, vipBuyTipLayout,
                    qrCodeList, posterBuyVipTitle, vipBuyTipSubTitle,
                    vipBuyTipTitle);
        }
        // id is the last value assigned before the break, so the name printed is the view that
        // failed. If the id cannot be resolved, getResourceName throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentQrCodeShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no parent-derived layout params.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootlayout;
    }
}
