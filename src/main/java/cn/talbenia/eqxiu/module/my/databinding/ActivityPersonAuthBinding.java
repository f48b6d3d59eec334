/*
 * Turns the personal-authentication layout into a holder for its 22 child views plus the
 * LinearLayout root. inflate delegates to inflateWithParent. That method inflates the layout
 * without attaching it, adds it to the parent only when asked, and hands the new view to bind.
 * bind looks up every child by id in a fixed order. It either builds the holder or throws with the
 * name of the first id it could not find. All fields are final and set once by the private
 * constructor, so a holder keeps the views it was bound with.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.ViewIds;
import app.ids.LayoutIds;

/**
 * 个人认证
 */
public final class ActivityPersonAuthBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the
     * layout's top element must be one or bind fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etIndustry;

    @NonNull
    public final EditText etName;

    /**
     * Looked up under iv_card_reverse_side_of_id_card, whose form differs from this field's name.
     * Renaming either side means keeping the id used in bind in step by hand.
     */
    @NonNull
    public final ImageView ivReverseSideOfIdCard;

    @NonNull
    public final ImageView ivChangeFrontOfIdCard;

    @NonNull
    public final ImageView ivChangeReverseSideOfIdCard;

    @NonNull
    public final ImageView ivFrontOfIdCard;

    @NonNull
    public final LinearLayout llSelectCertificateValidity;

    @NonNull
    public final LinearLayout llSelectEndTime;

    @NonNull
    public final LinearLayout llSelectStartTime;

    @NonNull
    public final RelativeLayout rlFrontBg;

    /**
     * Declared as a LinearLayout and found under rl_name_parent. The declared type, not the name,
     * decides what the view with that id must be for the assignment in bind to succeed.
     */
    @NonNull
    public final LinearLayout rlNameParent;

    @NonNull
    public final RelativeLayout rlReverseBg;

    /**
     * Title bar from the base library, found under the id titleBar, which is camel case unlike the
     * other ids in this layout.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCertificateValidity;

    @NonNull
    public final TextView tvCertificateValidityTitle;

    @NonNull
    public final TextView tvConfirmSubmit;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvEndTimeTitle;

    @NonNull
    public final TextView tvIndustryTitle;

    @NonNull
    public final TextView tvNameTitle;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvStartTimeTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. The argument order must match the call in bind exactly, since many parameters share a
     * type and a swap would still compile.
     */
    private ActivityPersonAuthBinding(@NonNull LinearLayout rootView, @NonNull EditText etIndustry,
            @NonNull EditText etName, @NonNull ImageView ivReverseSideOfIdCard,
            @NonNull ImageView ivChangeFrontOfIdCard, @NonNull ImageView ivChangeReverseSideOfIdCard,
            @NonNull ImageView ivFrontOfIdCard, @NonNull LinearLayout llSelectCertificateValidity,
            @NonNull LinearLayout llSelectEndTime, @NonNull LinearLayout llSelectStartTime,
            @NonNull RelativeLayout rlFrontBg, @NonNull LinearLayout rlNameParent,
            @NonNull RelativeLayout rlReverseBg, @NonNull TitleBar titleBar,
            @NonNull TextView tvCertificateValidity, @NonNull TextView tvCertificateValidityTitle,
            @NonNull TextView tvConfirmSubmit, @NonNull TextView tvEndTime,
            @NonNull TextView tvEndTimeTitle, @NonNull TextView tvIndustryTitle,
            @NonNull TextView tvNameTitle, @NonNull TextView tvStartTime,
            @NonNull TextView tvStartTimeTitle) {
        this.rootView = rootView;
        this.etIndustry = etIndustry;
        this.etName = etName;
        this.ivReverseSideOfIdCard = ivReverseSideOfIdCard;
        this.ivChangeFrontOfIdCard = ivChangeFrontOfIdCard;
        this.ivChangeReverseSideOfIdCard = ivChangeReverseSideOfIdCard;
        this.ivFrontOfIdCard = ivFrontOfIdCard;
        this.llSelectCertificateValidity = llSelectCertificateValidity;
        this.llSelectEndTime = llSelectEndTime;
        this.llSelectStartTime = llSelectStartTime;
        this.rlFrontBg = rlFrontBg;
        this.rlNameParent = rlNameParent;
        this.rlReverseBg = rlReverseBg;
        this.titleBar = titleBar;
        this.tvCertificateValidity = tvCertificateValidity;
        this.tvCertificateValidityTitle = tvCertificateValidityTitle;
        this.tvConfirmSubmit = tvConfirmSubmit;
        this.tvEndTime = tvEndTime;
        this.tvEndTimeTitle = tvEndTimeTitle;
        this.tvIndustryTitle = tvIndustryTitle;
        this.tvNameTitle = tvNameTitle;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeTitle = tvStartTimeTitle;
    }

    /**
     * Returns the same view that bind received, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Case with no parent: the layout is inflated without a parent and stays detached.
     */
    @NonNull
    public static ActivityPersonAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityPersonAuthBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so that inflate returns the layout's own root rather than
        // parent, which is the view bind needs. A non-null parent still supplies the layout
        // params.
        View view = inflater.inflate(LayoutIds.activity_person_auth, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned view the layout root even when it is
            // added to parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view whose tree holds all the required ids, not only one made by inflate. Each
     * lookup searches below the given view, so the root itself never counts as a match.
     */
    @NonNull
    public static ActivityPersonAuthBinding bind(@NonNull View view) {
        // On the first missing child view, leaves the block with its id set.
        int id;
        missingId: {
            id = ViewIds.et_industry;
            // findChildViewById returns null when no descendant has the id or the view is not a
            // ViewGroup. If a view of another type holds the id, this assignment throws
            // ClassCastException instead.
            EditText etIndustry = ViewBindings.findChildViewById(view, id);
            if (etIndustry == null) {
                break missingId;
            }

            id = ViewIds.et_name;
            EditText etName = ViewBindings.findChildViewById(view, id);
            if (etName == null) {
                break missingId;
            }

            // Lookups run in field order, so the exception names the earliest missing view. For
            // example, if et_name and tv_start_time are both absent, id still holds et_name at the
            // break.
            id = ViewIds.iv_card_reverse_side_of_id_card;
            ImageView ivReverseSideOfIdCard = ViewBindings.findChildViewById(view, id);
            if (ivReverseSideOfIdCard == null) {
                break missingId;
            }

            id = ViewIds.iv_change_front_of_id_card;
            ImageView ivChangeFrontOfIdCard = ViewBindings.findChildViewById(view, id);
            if (ivChangeFrontOfIdCard == null) {
                break missingId;
            }

            id = ViewIds.iv_change_reverse_side_of_id_card;
            ImageView ivChangeReverseSideOfIdCard = ViewBindings.findChildViewById(view, id);
            if (ivChangeReverseSideOfIdCard == null) {
                break missingId;
            }

            id = ViewIds.iv_front_of_id_card;
            ImageView ivFrontOfIdCard = ViewBindings.findChildViewById(view, id);
            if (ivFrontOfIdCard == null) {
                break missingId;
            }

            id = ViewIds.ll_select_certificate_validity;
            LinearLayout llSelectCertificateValidity = ViewBindings.findChildViewById(view, id);
            if (llSelectCertificateValidity == null) {
                break missingId;
            }

            id = ViewIds.ll_select_end_time;
            LinearLayout llSelectEndTime = ViewBindings.findChildViewById(view, id);
            if (llSelectEndTime == null) {
                break missingId;
            }

            id = ViewIds.ll_select_start_time;
            LinearLayout llSelectStartTime = ViewBindings.findChildViewById(view, id);
            if (llSelectStartTime == null) {
                break missingId;
            }

            id = ViewIds.rl_front_bg;
            RelativeLayout rlFrontBg = ViewBindings.findChildViewById(view, id);
            if (rlFrontBg == null) {
                break missingId;
            }

            id = ViewIds.rl_name_parent;
            LinearLayout rlNameParent = ViewBindings.findChildViewById(view, id);
            if (rlNameParent == null) {
                break missingId;
            }

            id = ViewIds.rl_reverse_bg;
            RelativeLayout rlReverseBg = ViewBindings.findChildViewById(view, id);
            if (rlReverseBg == null) {
                break missingId;
            }

            id = ViewIds.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.tv_certificate_validity;
            TextView tvCertificateValidity = ViewBindings.findChildViewById(view, id);
            if (tvCertificateValidity == null) {
                break missingId;
            }

            id = ViewIds.tv_certificate_validity_title;
            TextView tvCertificateValidityTitle = ViewBindings.findChildViewById(view, id);
            if (tvCertificateValidityTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_confirm_submit;
            TextView tvConfirmSubmit = ViewBindings.findChildViewById(view, id);
            if (tvConfirmSubmit == null) {
                break missingId;
            }

            id = ViewIds.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(view, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = ViewIds.tv_end_time_title;
            TextView tvEndTimeTitle = ViewBindings.findChildViewById(view, id);
            if (tvEndTimeTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_industry_title;
            TextView tvIndustryTitle = ViewBindings.findChildViewById(view, id);
            if (tvIndustryTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(view, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(view, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = ViewIds.tv_start_time_title;
            TextView tvStartTimeTitle = ViewBindings.findChildViewById(view, id);
            if (tvStartTimeTitle == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeed. The cast requires the root to be a
            // LinearLayout.
            return new ActivityPersonAuthBinding((LinearLayout) view, etIndustry, etName,
                    ivReverseSideOfIdCard, ivChangeFrontOfIdCard, ivChangeReverseSideOfIdCard,
                    ivFrontOfIdCard, llSelectCertificateValidity, llSelectEndTime,
                    llSelectStartTime, rlFrontBg, rlNameParent, rlReverseBg, titleBar,
                    tvCertificateValidity, tvCertificateValidityTitle, tvConfirmSubmit, tvEndTime,
                    tvEndTimeTitle, tvIndustryTitle, tvNameTitle, tvStartTime, tvStartTimeTitle);
        }
        // Only a break reaches this point, so id holds the first lookup that returned null.
        // getResourceName turns it into its full package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        // A NullPointerException naming the resource is thrown rather than returning null, so
        // callers never receive a partly bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
