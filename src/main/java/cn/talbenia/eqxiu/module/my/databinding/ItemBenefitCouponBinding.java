/*
 * Binds a layout whose root is a LinearLayout to seven views found beneath it: two FrameLayouts,
 * two ImageViews and three TextViews. It also exposes the root a second time through the public
 * field rootLayout. Both inflate overloads hand the new tree to bind, which checks every view in a
 * fixed order before building the binding. root and rootLayout always refer to the same object.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemBenefitCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flBenefitContainer;

  @NonNull
  public final FrameLayout flExchangeContainer;

  @NonNull
  public final ImageView ivBenefitFlag;

  @NonNull
  public final ImageView ivExchanged;

  /**
   * Holds the same object as root, but is public, so callers can reach it without getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvBenefitName;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvTimeLimit;

  private ItemBenefitCouponBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flBenefitContainer, @NonNull FrameLayout flExchangeContainer,
      @NonNull ImageView ivBenefitFlag, @NonNull ImageView ivExchanged,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvBenefitName,
      @NonNull TextView tvExchange, @NonNull TextView tvTimeLimit) {
    this.root = root;
    this.flBenefitContainer = flBenefitContainer;
    this.flExchangeContainer = flExchangeContainer;
    this.ivBenefitFlag = ivBenefitFlag;
    this.ivExchanged = ivExchanged;
    this.rootLayout = rootLayout;
    this.tvBenefitName = tvBenefitName;
    this.tvExchange = tvExchange;
    this.tvTimeLimit = tvTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBenefitCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView attaches afterward. attachToParent true with a null
    // parent throws a NullPointerException at that call.
    View root = inflater.inflate(LayoutIds.item_benefit_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. For example, with iv_exchanged
    // absent, the two FrameLayouts and iv_benefit_flag are found, the break leaves id at
    // iv_exchanged, and the three TextViews are never searched.
    missingId: {
      id = ViewIds.fl_benefit_container;
      // findChildViewById searches only beneath rootView. A non-ViewGroup root yields null here,
      // and a match of another class throws ClassCastException on assignment.
      FrameLayout flBenefitContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBenefitContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_exchange_container;
      FrameLayout flExchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flExchangeContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_benefit_flag;
      ImageView ivBenefitFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitFlag == null) {
        break missingId;
      }

      id = ViewIds.iv_exchanged;
      ImageView ivExchanged = ViewBindings.findChildViewById(rootView, id);
      if (ivExchanged == null) {
        break missingId;
      }

      // rootLayout is cast from rootView itself, not looked up, because findChildViewById never
      // matches the root. The cast comes after four lookups, so a ViewGroup root of another type
      // fails here with a ClassCastException before the TextViews are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_benefit_name;
      TextView tvBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitName == null) {
        break missingId;
      }

      id = ViewIds.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = ViewIds.tv_time_limit;
      // The id name tv_time_limit also appears in ItemCouponBinding, but each lookup searches only
      // its own rootView, so the two layouts do not interfere.
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      // The root is cast again and passed as root, alongside rootLayout, so both fields receive
      // the same object.
      return new ItemBenefitCouponBinding((LinearLayout) rootView, flBenefitContainer,
          flExchangeContainer, ivBenefitFlag, ivExchanged, rootLayout, tvBenefitName, tvExchange,
          tvTimeLimit);
    }
    // The name comes in package:type/name form; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
