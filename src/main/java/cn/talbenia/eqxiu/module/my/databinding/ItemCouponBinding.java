/*
 * Binds a layout whose root is a LinearLayout to ten views found beneath it: two ImageViews, a
 * RelativeLayout and seven TextViews. The same root is also exposed through the public field
 * couponRoot. inflate builds the tree and optionally attaches it, then calls bind. bind checks
 * each view in a fixed order and constructs the binding only when all ten are present.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivExpiredTag;

  @NonNull
  public final ImageView ivStamp;

  /**
   * Refers to the same object as root; unlike root, it is a public field rather than reached
   * through getRoot.
   */
  @NonNull
  public final LinearLayout couponRoot;

  @NonNull
  public final RelativeLayout rlAmountContainer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGoUse;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvObtainNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvUnit;

  private ItemCouponBinding(@NonNull LinearLayout root, @NonNull ImageView ivExpiredTag,
      @NonNull ImageView ivStamp, @NonNull LinearLayout couponRoot,
      @NonNull RelativeLayout rlAmountContainer, @NonNull TextView tvAmount,
      @NonNull TextView tvGoUse, @NonNull TextView tvLimit, @NonNull TextView tvObtainNum,
      @NonNull TextView tvTag, @NonNull TextView tvTimeLimit, @NonNull TextView tvUnit) {
    this.root = root;
    this.ivExpiredTag = ivExpiredTag;
    this.ivStamp = ivStamp;
    this.couponRoot = couponRoot;
    this.rlAmountContainer = rlAmountContainer;
    this.tvAmount = tvAmount;
    this.tvGoUse = tvGoUse;
    this.tvLimit = tvLimit;
    this.tvObtainNum = tvObtainNum;
    this.tvTag = tvTag;
    this.tvTimeLimit = tvTimeLimit;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout parameters are built for the root and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and attaching is done below by addView. A null
    // parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(LayoutIds.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The checks run in field order and stop at the first miss. For example, if tv_goUse's view
    // tv_go_use is absent, the two ImageViews, rl_amount_container and tv_amount are found, id
    // stays at tv_go_use, and the five views after it are not searched.
    missingId: {
      id = ViewIds.iv_expired_tag;
      // Only views beneath rootView are searched; a root that is not a ViewGroup makes this first
      // lookup return null.
      ImageView ivExpiredTag = ViewBindings.findChildViewById(rootView, id);
      if (ivExpiredTag == null) {
        break missingId;
      }

      id = ViewIds.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      // couponRoot is taken by casting rootView, because findChildViewById never returns the root
      // itself. The cast follows two lookups, so a ViewGroup root of another type throws a
      // ClassCastException before the remaining eight views are checked.
      LinearLayout couponRoot = (LinearLayout) rootView;

      id = ViewIds.rl_amount_container;
      RelativeLayout rlAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAmountContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_go_use;
      TextView tvGoUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUse == null) {
        break missingId;
      }

      id = ViewIds.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_obtain_num;
      TextView tvObtainNum = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainNum == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tv_time_limit;
      // ItemBenefitCouponBinding uses the same id name, tv_time_limit, but each search is limited
      // to its own rootView.
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // rootView is cast once more for root, so root and couponRoot hold the same LinearLayout.
      return new ItemCouponBinding((LinearLayout) rootView, ivExpiredTag, ivStamp, couponRoot,
          rlAmountContainer, tvAmount, tvGoUse, tvLimit, tvObtainNum, tvTag, tvTimeLimit, tvUnit);
    }
    // getResourceName produces the package:type/name form used in the message; an unknown id
    // throws Resources.NotFoundException from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
