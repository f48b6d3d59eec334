/*
 * Binds one settlement product row: a LinearLayout root with seven children. Among them are an
 * EqxRoundImageView, a rotation image, a nested LinearLayout and four text views. The inflate
 * overloads inflate item_settlement_product, optionally attach it, and delegate to bind. bind
 * resolves each child id in order and returns an instance only when all seven are present. A
 * missing child ends bind with a NullPointerException carrying the resource name of the first
 * absent id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemSettlementProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivRotation;

  /**
   * Declared as EqxRoundImageView, so the view under iv_settlement must be that type or a
   * subclass; any other type fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final EqxRoundImageView ivSettlement;

  @NonNull
  public final LinearLayout llUsePurposeParent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvTemplateVipFree;

  @NonNull
  public final TextView tvUsePurpose;

  private ItemSettlementProductBinding(@NonNull LinearLayout root, @NonNull ImageView ivRotation,
      @NonNull EqxRoundImageView ivSettlement, @NonNull LinearLayout llUsePurposeParent,
      @NonNull TextView tvName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvTemplateVipFree, @NonNull TextView tvUsePurpose) {
    this.root = root;
    this.ivRotation = ivRotation;
    this.ivSettlement = ivSettlement;
    this.llUsePurposeParent = llUsePurposeParent;
    this.tvName = tvName;
    this.tvProductPrice = tvProductPrice;
    this.tvTemplateVipFree = tvTemplateVipFree;
    this.tvUsePurpose = tvUsePurpose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSettlementProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettlementProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false. When attachToParent is true, the view is added with
    // addView afterwards, so the method returns the item root either way.
    View root = inflater.inflate(LayoutIds.item_settlement_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettlementProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is not found.
    int id;
    // The order is iv_rotation, iv_settlement, ll_use_purpose_parent, tv_name, tv_product_price,
    // tv_template_vip_free, tv_use_purpose. For example, if only tv_template_vip_free is missing,
    // five lookups succeed, the sixth breaks out and the message names tv_template_vip_free.
    missingId: {
      id = ViewIds.iv_rotation;
      ImageView ivRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivRotation == null) {
        break missingId;
      }

      id = ViewIds.iv_settlement;
      EqxRoundImageView ivSettlement = ViewBindings.findChildViewById(rootView, id);
      if (ivSettlement == null) {
        break missingId;
      }

      id = ViewIds.ll_use_purpose_parent;
      LinearLayout llUsePurposeParent = ViewBindings.findChildViewById(rootView, id);
      if (llUsePurposeParent == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_template_vip_free;
      TextView tvTemplateVipFree = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateVipFree == null) {
        break missingId;
      }

      id = ViewIds.tv_use_purpose;
      TextView tvUsePurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePurpose == null) {
        break missingId;
      }

      // Runs only after all seven children are non-null. The root cast requires a LinearLayout.
      return new ItemSettlementProductBinding((LinearLayout) rootView, ivRotation, ivSettlement,
          llUsePurposeParent, tvName, tvProductPrice, tvTemplateVipFree, tvUsePurpose);
    }
    // The name is looked up only on failure, so a successful bind never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
