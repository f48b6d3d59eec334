/*
 * Binds the benefit list item layout, rooted in a FrameLayout, to one flag image and two text
 * views for a count and a name. The inflate paths all end in bind, which resolves the three
 * children in a fixed order. If every child is found it returns an immutable binding; otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class RvItemBenefitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBenefitFlag;

    @NonNull
    public final TextView tvBenefitCnt;

    @NonNull
    public final TextView tvBenefitName;

    private RvItemBenefitBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBenefitFlag,
            @NonNull TextView tvBenefitCnt, @NonNull TextView tvBenefitName) {
        this.rootView = rootView;
        this.ivBenefitFlag = ivBenefitFlag;
        this.tvBenefitCnt = tvBenefitCnt;
        this.tvBenefitName = tvBenefitName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemBenefitBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation. When attachToParent is true it is added to
        // parent afterwards, so bind always receives the inflated root itself.
        View root = layoutInflater.inflate(LayoutIds.rv_item_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout, or the cast on construction throws ClassCastException. Views
     * are checked as flag, count, then name.
     */
    @NonNull
    public static RvItemBenefitBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the error below can name the missing view.
        int id;
        // Each failed lookup breaks out of this block, leaving id set to the view that was absent,
        // so control reaches the error path instead of the constructor.
        missingId: {
            id = ViewIds.iv_benefit_flag;
            ImageView ivBenefitFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitFlag == null) {
                break missingId;
            }

            id = ViewIds.tv_benefit_cnt;
            TextView tvBenefitCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvBenefitCnt == null) {
                break missingId;
            }

            id = ViewIds.tv_benefit_name;
            TextView tvBenefitName = ViewBindings.findChildViewById(rootView, id);
            if (tvBenefitName == null) {
                break missingId;
            }

            return new RvItemBenefitBinding((FrameLayout) rootView, ivBenefitFlag, tvBenefitCnt, tvBenefitName);
        }
        // Converting id to its resource name makes the exception message readable, for example
        // ending in the name of tv_benefit_cnt if only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // A standalone inflate with no parent and no attachment, for example when a list adapter
        // adds the root later.
        return inflateWithParent(inflater, null, false);
    }
}
