/*
 * Binds the order list item layout, a LinearLayout root with twelve required children: one
 * ImageView, one nested LinearLayout and ten TextViews. Inflation and binding are split so a
 * caller can bind a view inflated elsewhere. bind resolves the children one by one in the same
 * order as the constructor parameters. It stops at the first absent id and reports it by resource
 * name, so a binding is only ever built with every field non-null.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class RvItemMyOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOrderType;

    /**
     * Unlike the other children this is a container, so callers can show or hide the whole
     * deduction row while tvXiudianDeduction carries its text.
     */
    @NonNull
    public final LinearLayout llXiudianDeduction;

    @NonNull
    public final TextView tvCancelOrder;

    @NonNull
    public final TextView tvCopyOrderNo;

    @NonNull
    public final TextView tvDiscountAmount;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvOrderTime;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvXiudianDeduction;

    /**
     * Private, so bind is the only way to build an instance. Arguments are positional, and adding
     * a view means keeping this signature, the field list and the call in bind in the same order.
     */
    private RvItemMyOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOrderType,
            @NonNull LinearLayout llXiudianDeduction, @NonNull TextView tvCancelOrder,
            @NonNull TextView tvCopyOrderNo, @NonNull TextView tvDiscountAmount,
            @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus,
            @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType,
            @NonNull TextView tvPayAmount, @NonNull TextView tvPayType,
            @NonNull TextView tvXiudianDeduction) {
        this.rootView = rootView;
        this.ivOrderType = ivOrderType;
        this.llXiudianDeduction = llXiudianDeduction;
        this.tvCancelOrder = tvCancelOrder;
        this.tvCopyOrderNo = tvCopyOrderNo;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderType = tvOrderType;
        this.tvPayAmount = tvPayAmount;
        this.tvPayType = tvPayType;
        this.tvXiudianDeduction = tvXiudianDeduction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMyOrderBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added manually when asked, so bind always gets
        // the item's own root rather than the parent.
        View root = layoutInflater.inflate(LayoutIds.rv_item_my_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twelve lookups are checked in order. A layout missing several views only reports the
     * earliest one in this sequence, so fixing it may surface the next missing id.
     */
    @NonNull
    public static RvItemMyOrderBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the error below can name the missing view.
        int id;
        // Each break leaves the block with id naming the view just looked up. Only when all twelve
        // checks pass does the return at the end run.
        missingId: {
            id = ViewIds.iv_order_type;
            ImageView ivOrderType = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderType == null) {
                break missingId;
            }

            // The generic lookup result is assigned to a LinearLayout. If this id refers to
            // another kind of view, the assignment fails with ClassCastException rather than
            // reaching the null check.
            id = ViewIds.ll_xiudian_deduction;
            LinearLayout llXiudianDeduction = ViewBindings.findChildViewById(rootView, id);
            if (llXiudianDeduction == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel_order;
            TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelOrder == null) {
                break missingId;
            }

            id = ViewIds.tv_copy_order_no;
            TextView tvCopyOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyOrderNo == null) {
                break missingId;
            }

            id = ViewIds.tv_discount_amount;
            TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountAmount == null) {
                break missingId;
            }

            id = ViewIds.tv_order_no;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = ViewIds.tv_order_status;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = ViewIds.tv_order_time;
            TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTime == null) {
                break missingId;
            }

            id = ViewIds.tv_order_type;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = ViewIds.tv_pay_amount;
            TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = ViewIds.tv_pay_type;
            TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
            if (tvPayType == null) {
                break missingId;
            }

            // This is the last required child. Passing this check means every local below is
            // non-null.
            id = ViewIds.tv_xiudian_deduction;
            TextView tvXiudianDeduction = ViewBindings.findChildViewById(rootView, id);
            if (tvXiudianDeduction == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout here, so binding a view whose root is
            // another type throws ClassCastException.
            return new RvItemMyOrderBinding((LinearLayout) rootView, ivOrderType, llXiudianDeduction,
                    tvCancelOrder, tvCopyOrderNo, tvDiscountAmount, tvOrderNo, tvOrderStatus,
                    tvOrderTime, tvOrderType, tvPayAmount, tvPayType, tvXiudianDeduction);
        }
        // Reached only through a break, so id is always the first view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that returns a root with no parent and no attachment, for a caller
        // that positions it itself.
        return inflateWithParent(inflater, null, false);
    }
}
