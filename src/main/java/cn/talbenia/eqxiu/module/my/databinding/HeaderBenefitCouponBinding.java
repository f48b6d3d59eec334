/*
 * Wraps an inflated layout whose root is a LinearLayout and holds seven of the views beneath it in
 * final typed fields: one ImageView, two LinearLayouts, one RecyclerView and three TextViews. Both
 * inflate overloads build the view tree and pass it to bind. bind is the only caller of the
 * constructor, so an instance exists only once every one of those views has been found. Callers
 * reach the tree itself through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderBenefitCouponBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, whose return type is narrowed here from the View that
   * ViewBinding declares to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llNoCoupon;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMoreCoupon;

  @NonNull
  public final TextView tvNoBenefit;

  /**
   * Only stores references that bind has already found and checked; it does no lookups of its own.
   */
  private HeaderBenefitCouponBinding(@NonNull LinearLayout root, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llNoCoupon,
      @NonNull RecyclerView rvCoupon, @NonNull TextView tvLabel, @NonNull TextView tvMoreCoupon,
      @NonNull TextView tvNoBenefit) {
    this.root = root;
    this.ivEmpty = ivEmpty;
    this.llCoupon = llCoupon;
    this.llNoCoupon = llNoCoupon;
    this.rvCoupon = rvCoupon;
    this.tvLabel = tvLabel;
    this.tvMoreCoupon = tvMoreCoupon;
    this.tvNoBenefit = tvNoBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderBenefitCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing from which to build layout parameters for the root
    // view, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBenefitCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build matching layout parameters, and attach is
    // always false here; attaching happens in the next step instead. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.header_benefit_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBenefitCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each lookup sets id before it searches, so at a break id still names the view just missed.
    // For example, if tv_label is absent, the first four lookups succeed, the fifth breaks out,
    // and the exception names tv_label; views after it are never searched.
    missingId: {
      id = ViewIds.iv_empty;
      // findChildViewById searches only beneath rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. A match of another view class fails with a
      // ClassCastException on assignment.
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = ViewIds.ll_no_coupon;
      LinearLayout llNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llNoCoupon == null) {
        break missingId;
      }

      id = ViewIds.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_more_coupon;
      TextView tvMoreCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCoupon == null) {
        break missingId;
      }

      id = ViewIds.tv_no_benefit;
      TextView tvNoBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBenefit == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a ViewGroup root of another type
      // gets past them and fails here with a ClassCastException.
      return new HeaderBenefitCouponBinding((LinearLayout) rootView, ivEmpty, llCoupon, llNoCoupon,
          rvCoupon, tvLabel, tvMoreCoupon, tvNoBenefit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // these resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
