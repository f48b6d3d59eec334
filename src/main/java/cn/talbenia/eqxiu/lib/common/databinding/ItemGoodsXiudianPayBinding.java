/*
 * Binds the item_goods_xiudian_pay layout, a RelativeLayout root with seven child views: two
 * images, a LinearLayout container and four text views. inflate creates the view tree, optionally
 * attaches it, and passes the root to bind. bind resolves each child in declaration order and
 * builds the binding only if every one is present; otherwise it throws with the resource name of
 * the first missing id. Fields are final and set only by the private constructor.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemGoodsXiudianPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivHot;

  /**
   * Bound from ViewIds.ll_goods_item, the same id that ItemFormBuySmsBinding binds as a
   * RelativeLayout. Because each lookup searches only its own root, each layout decides the view
   * type under that id.
   */
  @NonNull
  public final LinearLayout llGoodsItem;

  @NonNull
  public final TextView tvDiscountFlag;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOriginXd;

  @NonNull
  public final TextView tvXd;

  private ItemGoodsXiudianPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivHot, @NonNull LinearLayout llGoodsItem,
      @NonNull TextView tvDiscountFlag, @NonNull TextView tvMoney, @NonNull TextView tvOriginXd,
      @NonNull TextView tvXd) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivHot = ivHot;
    this.llGoodsItem = llGoodsItem;
    this.tvDiscountFlag = tvDiscountFlag;
    this.tvMoney = tvMoney;
    this.tvOriginXd = tvOriginXd;
    this.tvXd = tvXd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsXiudianPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsXiudianPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here; attachment is the separate addView step,
    // which runs before bind.
    View root = inflater.inflate(LayoutIds.item_goods_xiudian_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsXiudianPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The seven lookups run in a fixed order, and a break at the first null skips the rest and
    // leaves id on that view for the error message.
    missingId: {
      id = ViewIds.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = ViewIds.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      // findChildViewById infers LinearLayout from this assignment, so a view of another class
      // under this id throws ClassCastException rather than taking the missing-view path.
      id = ViewIds.ll_goods_item;
      LinearLayout llGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsItem == null) {
        break missingId;
      }

      id = ViewIds.tv_discount_flag;
      TextView tvDiscountFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = ViewIds.tv_origin_xd;
      TextView tvOriginXd = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginXd == null) {
        break missingId;
      }

      id = ViewIds.tv_xd;
      TextView tvXd = ViewBindings.findChildViewById(rootView, id);
      if (tvXd == null) {
        break missingId;
      }

      // Only reached with all seven views non-null, which is what lets every public field carry
      // @NonNull.
      return new ItemGoodsXiudianPayBinding((RelativeLayout) rootView, ivGift, ivHot, llGoodsItem,
          tvDiscountFlag, tvMoney, tvOriginXd, tvXd);
    }
    // Converts the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
