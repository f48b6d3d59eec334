/*
 * Holds typed references to the views of the item_commodity_order_lib layout: nine required
 * children, including a RecyclerView, under a LinearLayout root. inflate delegates to
 * inflateAndAttach, which inflates without attaching, optionally adds the view to the parent, and
 * passes it to bind. bind checks each id in declaration order and stops at the first absent one,
 * so a layout missing several views reports only the earliest of them. Only views are looked up;
 * no adapter or text is set on any of them.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemCommodityOrderLibBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns the concrete LinearLayout type instead of
   * a plain View.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llRemarksDesParent;

  @NonNull
  public final RelativeLayout rlAddRemarkParent;

  /**
   * Only the view is stored here; giving it a layout manager and adapter is left to the caller.
   */
  @NonNull
  public final RecyclerView rvCommodityData;

  @NonNull
  public final TextView tvAddRemarks;

  @NonNull
  public final TextView tvOrderAlloyAmount;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvRemarksDes;

  /**
   * Reached only from bind once all nine lookups have succeeded, so every field is non-null from
   * construction on.
   */
  private ItemCommodityOrderLibBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llRemarksDesParent, @NonNull RelativeLayout rlAddRemarkParent,
      @NonNull RecyclerView rvCommodityData, @NonNull TextView tvAddRemarks,
      @NonNull TextView tvOrderAlloyAmount, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvRemarksDes) {
    this.root = root;
    this.llRemarksDesParent = llRemarksDesParent;
    this.rlAddRemarkParent = rlAddRemarkParent;
    this.rvCommodityData = rvCommodityData;
    this.tvAddRemarks = tvAddRemarks;
    this.tvOrderAlloyAmount = tvOrderAlloyAmount;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvRemarksDes = tvRemarksDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommodityOrderLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false: the view is returned detached and without parent-derived
    // layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityOrderLibBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // attachToRoot is false so that inflate returns the layout's root itself; passing true would
    // make it return the parent, and bind would then search the wrong tree.
    View view = inflater.inflate(LayoutIds.item_commodity_order_lib, parent, false);
    // A true attach with a null parent fails at addView, so callers must pair attach with a real
    // parent.
    if (attach) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCommodityOrderLibBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is reassigned before every lookup, breaking out leaves it naming the view that
    // was not found. The success path returns from inside the block, so the exception below is
    // reached only through a break.
    missingId: {
      id = ResourceIds.ll_remarks_des_parent;
      LinearLayout llRemarksDesParent = ViewBindings.findChildViewById(rootView, id);
      if (llRemarksDesParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_add_remark_parent;
      RelativeLayout rlAddRemarkParent = ViewBindings.findChildViewById(rootView, id);
      if (rlAddRemarkParent == null) {
        break missingId;
      }

      id = ResourceIds.rv_commodity_data;
      RecyclerView rvCommodityData = ViewBindings.findChildViewById(rootView, id);
      if (rvCommodityData == null) {
        break missingId;
      }

      id = ResourceIds.tv_add_remarks;
      TextView tvAddRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemarks == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_alloy_amount;
      TextView tvOrderAlloyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAlloyAmount == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = ResourceIds.tv_remarks_des;
      TextView tvRemarksDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, before any field is
      // set.
      return new ItemCommodityOrderLibBinding((LinearLayout) rootView, llRemarksDesParent,
          rlAddRemarkParent, rvCommodityData, tvAddRemarks, tvOrderAlloyAmount, tvOrderDate,
          tvOrderNumber, tvOrderStatus, tvRemarksDes);
    }
    // getResourceName turns the numeric id into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
