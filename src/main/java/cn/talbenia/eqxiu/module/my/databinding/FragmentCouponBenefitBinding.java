/*
 * Binds the fragment_coupon_benefit layout: three tab text views for available, expired and used
 * items above a NonScrollableViewPager, all under a LinearLayout root. Callers inflate it or bind
 * an existing view. They get back either an object whose fields point at those four views, or an
 * exception naming the first one missing.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.NonScrollableViewPager;

import res.R;

/**
 * @ClassName: FragmentCouponBenefitBinding.java
 * @Description: 权益优惠券主界面
 */
public final class FragmentCouponBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvTabAvailable;

  @NonNull
  public final TextView tvTabExpired;

  @NonNull
  public final TextView tvTabUsed;

  /**
   * The field name differs from the layout ID: bind fills it from the view with ID vp_content.
   */
  @NonNull
  public final NonScrollableViewPager viewPager;

  private FragmentCouponBenefitBinding(@NonNull LinearLayout root,
      @NonNull TextView tvTabAvailable, @NonNull TextView tvTabExpired,
      @NonNull TextView tvTabUsed, @NonNull NonScrollableViewPager viewPager) {
    this.root = root;
    this.tvTabAvailable = tvTabAvailable;
    this.tvTabExpired = tvTabExpired;
    this.tvTabUsed = tvTabUsed;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCouponBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens only through the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_coupon_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBenefitBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the exception after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.tv_tab_available;
      TextView tvTabAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabAvailable == null) {
        break missingId;
      }

      id = R.id.tv_tab_expired;
      TextView tvTabExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabExpired == null) {
        break missingId;
      }

      // Each step assigns id first, then looks up and checks the view. Keeping that order is what
      // makes the error message point at the right ID.
      id = R.id.tv_tab_used;
      TextView tvTabUsed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabUsed == null) {
        break missingId;
      }

      id = R.id.vp_content;
      NonScrollableViewPager viewPager = (NonScrollableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCouponBenefitBinding((LinearLayout) rootView, tvTabAvailable, tvTabExpired,
          tvTabUsed, viewPager);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package-qualified
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
