/*
 * Turns the inflated item_commodity_order_child_commodity layout into typed fields, so callers can
 * reach each child without repeated lookups. Both inflate methods end in bind. bind looks up eight
 * children under the root in a fixed order and either builds the holder or throws, naming the
 * first id it could not find. The layout's root must be a LinearLayout because bind casts it. The
 * private constructor fills every field once, and no field is reassigned afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemCommodityOrderChildCommodityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EqxRoundImageView cover;

  @NonNull
  public final EqxRoundImageView coverMantle;

  @NonNull
  public final RelativeLayout coverParent;

  @NonNull
  public final LinearLayout llSpecificationParent;

  @NonNull
  public final TextView tvCommodityPrice;

  @NonNull
  public final TextView tvSpecificationCount;

  @NonNull
  public final TextView tvSpecificationDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of these
   * fields can hold null.
   */
  private ItemCommodityOrderChildCommodityBinding(@NonNull LinearLayout root,
      @NonNull EqxRoundImageView cover, @NonNull EqxRoundImageView coverMantle,
      @NonNull RelativeLayout coverParent, @NonNull LinearLayout llSpecificationParent,
      @NonNull TextView tvCommodityPrice, @NonNull TextView tvSpecificationCount,
      @NonNull TextView tvSpecificationDes, @NonNull TextView tvTitle) {
    this.root = root;
    this.cover = cover;
    this.coverMantle = coverMantle;
    this.coverParent = coverParent;
    this.llSpecificationParent = llSpecificationParent;
    this.tvCommodityPrice = tvCommodityPrice;
    this.tvSpecificationCount = tvSpecificationCount;
    this.tvSpecificationDes = tvSpecificationDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommodityOrderChildCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout params from a parent, and nothing is
    // attached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityOrderChildCommodityBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
    // Inflates with attachToRoot false so the parent only supplies layout params; inflate then
    // returns the layout's own root rather than the parent, which is what bind needs.
    View view = inflater.inflate(LayoutIds.item_commodity_order_child_commodity, parent, false);
    // If attach is true, the parent must be non-null, because addView is called on it directly.
    if (attach) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCommodityOrderChildCommodityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching. When a check breaks out, id still holds the failing id.
    // The block ends in a return, so the lines after it run only on a break.
    missingId: {
      id = ResourceIds.cover;
      EqxRoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.cover_mantle;
      EqxRoundImageView coverMantle = ViewBindings.findChildViewById(rootView, id);
      if (coverMantle == null) {
        break missingId;
      }

      id = ResourceIds.cover_parent;
      RelativeLayout coverParent = ViewBindings.findChildViewById(rootView, id);
      if (coverParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_specification_parent;
      LinearLayout llSpecificationParent = ViewBindings.findChildViewById(rootView, id);
      if (llSpecificationParent == null) {
        break missingId;
      }

      id = ResourceIds.tv_commodity_price;
      TextView tvCommodityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityPrice == null) {
        break missingId;
      }

      id = ResourceIds.tv_specification_count;
      TextView tvSpecificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationCount == null) {
        break missingId;
      }

      id = ResourceIds.tv_specification_des;
      TextView tvSpecificationDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationDes == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemCommodityOrderChildCommodityBinding((LinearLayout) rootView, cover,
          coverMantle, coverParent, llSpecificationParent, tvCommodityPrice, tvSpecificationCount,
          tvSpecificationDes, tvTitle);
    }
    // The message carries the full resource name in package:type/entry form. For example, a
    // missing tv_title ends with :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
