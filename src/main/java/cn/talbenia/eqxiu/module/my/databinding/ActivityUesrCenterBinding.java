/*
 * Gives typed access to the many views of the user-center layout: text rows and their
 * RelativeLayout wrappers, image views, containers, a CircleImageView, a ListView and a nested
 * no-power-tip binding. The inflate overloads create the tree and pass its root to bind, the
 * single place where a holder is built. bind resolves 33 children in field order and stops at the
 * first absent one, throwing NullPointerException with that id's resource name. When every lookup
 * succeeds, the private constructor stores each reference in a final field. The holder has no
 * further state, and getRoot hands back the RelativeLayout root.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;
import cn.talbenia.eqxiu.lib.common.databinding.LayoutNoPowerTipBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Every field is final and assigned once, so a holder cannot be pointed at a different view tree
 * after bind returns.
 */
public final class ActivityUesrCenterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Typed as ListView, so callers get list methods on this reference whatever its name suggests.
     */
    @NonNull
    public final ListView addHeadImage;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final LinearLayout detailContent;
    @NonNull
    public final RelativeLayout detailHead;
    @NonNull
    public final TextView detailText;
    /**
     * dex1, dex2, dex4, dex5 and dex6 are five independent ImageView references, each with its own
     * required lookup in bind.
     */
    @NonNull
    public final ImageView dex1;
    @NonNull
    public final ImageView dex2;
    @NonNull
    public final ImageView dex4;
    @NonNull
    public final ImageView dex5;
    @NonNull
    public final ImageView dex6;
    @NonNull
    public final LinearLayout enterpriseContent;
    /**
     * Bound from the id headimg rather than an id spelled after the field, so renaming that layout
     * id means changing the lookup in bind.
     */
    @NonNull
    public final CircleImageView headImage;
    @NonNull
    public final FrameLayout mainContent;
    @NonNull
    public final LinearLayout mask;
    @NonNull
    public final LinearLayout nameContent;
    @NonNull
    public final TextView niceNameTitle;
    /**
     * Holds a binding, not a View, so the included layout's children are reached through this
     * wrapper.
     */
    @NonNull
    public final LayoutNoPowerTipBinding noPowerTip;
    /**
     * paccount, pname and psex are TextViews, each paired with a RelativeLayout field named with a
     * Wrapper suffix; all six are required.
     */
    @NonNull
    public final TextView paccount;
    @NonNull
    public final RelativeLayout paccountWrapper;
    @NonNull
    public final RelativeLayout pimageWrapper;
    @NonNull
    public final TextView pname;
    @NonNull
    public final RelativeLayout pnameWrapper;
    @NonNull
    public final TextView psex;
    @NonNull
    public final RelativeLayout psexWrapper;
    /**
     * rlBirthdayInfo and rlCompanyName are RelativeLayouts, read alongside the TextViews
     * tvBirthday, tvBirthdayInfo, tvCompanyKey and tvCompanyName declared below.
     */
    @NonNull
    public final RelativeLayout rlBirthdayInfo;
    @NonNull
    public final RelativeLayout rlCompanyName;
    @NonNull
    public final RelativeLayout selectHeadImage;
    @NonNull
    public final LinearLayout sexContent;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvBirthdayInfo;
    @NonNull
    public final TextView tvCompanyKey;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvCopy;

    /**
     * Takes 34 references by position; runs of one type, such as the five ImageViews or the
     * closing TextViews, compile even if swapped, so bind must pass them in exactly this order.
     */
    private ActivityUesrCenterBinding(@NonNull RelativeLayout rootView, @NonNull ListView addHeadImage,
            @NonNull ImageView backBtn, @NonNull LinearLayout detailContent, @NonNull RelativeLayout detailHead,
            @NonNull TextView detailText, @NonNull ImageView dex1, @NonNull ImageView dex2, @NonNull ImageView dex4,
            @NonNull ImageView dex5, @NonNull ImageView dex6, @NonNull LinearLayout enterpriseContent,
            @NonNull CircleImageView headImage, @NonNull FrameLayout mainContent, @NonNull LinearLayout mask,
            @NonNull LinearLayout nameContent, @NonNull TextView niceNameTitle,
            @NonNull LayoutNoPowerTipBinding noPowerTip, @NonNull TextView paccount,
            @NonNull RelativeLayout paccountWrapper, @NonNull RelativeLayout pimageWrapper, @NonNull TextView pname,
            @NonNull RelativeLayout pnameWrapper, @NonNull TextView psex, @NonNull RelativeLayout psexWrapper,
            @NonNull RelativeLayout rlBirthdayInfo, @NonNull RelativeLayout rlCompanyName,
            @NonNull RelativeLayout selectHeadImage, @NonNull LinearLayout sexContent, @NonNull TextView tvBirthday,
            @NonNull TextView tvBirthdayInfo, @NonNull TextView tvCompanyKey, @NonNull TextView tvCompanyName,
            @NonNull TextView tvCopy) {
        this.rootView = rootView;
        this.addHeadImage = addHeadImage;
        this.backBtn = backBtn;
        this.detailContent = detailContent;
        this.detailHead = detailHead;
        this.detailText = detailText;
        this.dex1 = dex1;
        this.dex2 = dex2;
        this.dex4 = dex4;
        this.dex5 = dex5;
        this.dex6 = dex6;
        this.enterpriseContent = enterpriseContent;
        this.headImage = headImage;
        this.mainContent = mainContent;
        this.mask = mask;
        this.nameContent = nameContent;
        this.niceNameTitle = niceNameTitle;
        // Stores the wrapper built in bind, not the raw included View.
        this.noPowerTip = noPowerTip;
        this.paccount = paccount;
        this.paccountWrapper = paccountWrapper;
        this.pimageWrapper = pimageWrapper;
        this.pname = pname;
        this.pnameWrapper = pnameWrapper;
        this.psex = psex;
        this.psexWrapper = psexWrapper;
        this.rlBirthdayInfo = rlBirthdayInfo;
        this.rlCompanyName = rlCompanyName;
        this.selectHeadImage = selectHeadImage;
        this.sexContent = sexContent;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayInfo = tvBirthdayInfo;
        this.tvCompanyKey = tvCompanyKey;
        this.tvCompanyName = tvCompanyName;
        this.tvCopy = tvCopy;
    }

    @NonNull
    public static ActivityUesrCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params here; addView below
        // attaches the root only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(LayoutIds.activity_uesr_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so they fail the same way when the layout lacks a
        // required view.
        return bind(root);
    }

    @NonNull
    public static ActivityUesrCenterBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup, so whenever a break fires it holds the resource
        // whose lookup returned null.
        int id;
        // Breaking out of this labeled block skips the constructor and lands on the throw, so a
        // partly found set of views never becomes a holder.
        missingId: {
            // Lookups follow field order, which fixes which id is reported when several are
            // absent: with both detail_text and tv_copy missing, detail_text is checked first and
            // named.
            id = ViewIds.add_head_image;
            ListView addHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (addHeadImage == null) {
                break missingId;
            }

            id = ViewIds.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = ViewIds.detail_content;
            LinearLayout detailContent = ViewBindings.findChildViewById(rootView, id);
            if (detailContent == null) {
                break missingId;
            }

            id = ViewIds.detail_head;
            RelativeLayout detailHead = ViewBindings.findChildViewById(rootView, id);
            if (detailHead == null) {
                break missingId;
            }

            id = ViewIds.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The five image lookups run dex1, dex2, dex4, dex5, dex6; a missing dex4 is reported
            // only after dex1 and dex2 were found.
            id = ViewIds.dex1;
            ImageView dex1 = ViewBindings.findChildViewById(rootView, id);
            if (dex1 == null) {
                break missingId;
            }

            id = ViewIds.dex2;
            ImageView dex2 = ViewBindings.findChildViewById(rootView, id);
            if (dex2 == null) {
                break missingId;
            }

            id = ViewIds.dex4;
            ImageView dex4 = ViewBindings.findChildViewById(rootView, id);
            if (dex4 == null) {
                break missingId;
            }

            id = ViewIds.dex5;
            ImageView dex5 = ViewBindings.findChildViewById(rootView, id);
            if (dex5 == null) {
                break missingId;
            }

            id = ViewIds.dex6;
            ImageView dex6 = ViewBindings.findChildViewById(rootView, id);
            if (dex6 == null) {
                break missingId;
            }

            id = ViewIds.enterprise_content;
            LinearLayout enterpriseContent = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseContent == null) {
                break missingId;
            }

            // The view under headimg must be a CircleImageView for this typed lookup to hold.
            id = ViewIds.headimg;
            CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = ViewIds.main_content;
            FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = ViewIds.mask;
            LinearLayout mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = ViewIds.name_content;
            LinearLayout nameContent = ViewBindings.findChildViewById(rootView, id);
            if (nameContent == null) {
                break missingId;
            }

            id = ViewIds.nice_name_title;
            TextView niceNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (niceNameTitle == null) {
                break missingId;
            }

            id = ViewIds.no_power_tip;
            // Found as a plain View because it is only handed on to the nested binding, not
            // stored.
            View noPowerTip = ViewBindings.findChildViewById(rootView, id);
            if (noPowerTip == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception from this nested bind ends bind
            // before paccount and later views are checked.
            LayoutNoPowerTipBinding binding_noPowerTip = LayoutNoPowerTipBinding.bind(noPowerTip);

            // This and every later lookup run only after the nested binding above has been built.
            id = ViewIds.paccount;
            TextView paccount = ViewBindings.findChildViewById(rootView, id);
            if (paccount == null) {
                break missingId;
            }

            id = ViewIds.paccount_wrapper;
            RelativeLayout paccountWrapper = ViewBindings.findChildViewById(rootView, id);
            if (paccountWrapper == null) {
                break missingId;
            }

            id = ViewIds.pimage_wrapper;
            RelativeLayout pimageWrapper = ViewBindings.findChildViewById(rootView, id);
            if (pimageWrapper == null) {
                break missingId;
            }

            id = ViewIds.pname;
            TextView pname = ViewBindings.findChildViewById(rootView, id);
            if (pname == null) {
                break missingId;
            }

            id = ViewIds.pname_wrapper;
            RelativeLayout pnameWrapper = ViewBindings.findChildViewById(rootView, id);
            if (pnameWrapper == null) {
                break missingId;
            }

            id = ViewIds.psex;
            TextView psex = ViewBindings.findChildViewById(rootView, id);
            if (psex == null) {
                break missingId;
            }

            id = ViewIds.psex_wrapper;
            RelativeLayout psexWrapper = ViewBindings.findChildViewById(rootView, id);
            if (psexWrapper == null) {
                break missingId;
            }

            // The remaining lookups cover the birthday, company, head-image, sex and text rows,
            // again in field order.
            id = ViewIds.rl_birthday_info;
            RelativeLayout rlBirthdayInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlBirthdayInfo == null) {
                break missingId;
            }

            id = ViewIds.rl_company_name;
            RelativeLayout rlCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (rlCompanyName == null) {
                break missingId;
            }

            id = ViewIds.select_head_image;
            RelativeLayout selectHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (selectHeadImage == null) {
                break missingId;
            }

            id = ViewIds.sex_content;
            LinearLayout sexContent = ViewBindings.findChildViewById(rootView, id);
            if (sexContent == null) {
                break missingId;
            }

            id = ViewIds.tv_birthday;
            TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = ViewIds.tv_birthday_info;
            TextView tvBirthdayInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthdayInfo == null) {
                break missingId;
            }

            id = ViewIds.tv_company_key;
            TextView tvCompanyKey = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyKey == null) {
                break missingId;
            }

            id = ViewIds.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = ViewIds.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; binding_noPowerTip fills the
            // noPowerTip slot, so the wrapper, not the raw View, is stored.
            return new ActivityUesrCenterBinding((RelativeLayout) rootView, addHeadImage, backBtn, detailContent,
                    detailHead, detailText, dex1, dex2, dex4, dex5, dex6, enterpriseContent, headImage, mainContent,
                    mask, nameContent, niceNameTitle, binding_noPowerTip, paccount, paccountWrapper, pimageWrapper,
                    pname, pnameWrapper, psex, psexWrapper, rlBirthdayInfo, rlCompanyName, selectHeadImage, sexContent,
                    tvBirthday, tvBirthdayInfo, tvCompanyKey, tvCompanyName, tvCopy);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityUesrCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows the interface's View return to RelativeLayout, so callers can use RelativeLayout
        // methods without a cast.
        return rootView;
    }
}
