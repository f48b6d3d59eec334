/*
 * Binds the layout LayoutIds.fragment_dialog_upgrade_benefit to seven typed children of a
 * LinearLayout root: two ImageViews, four TextViews and one plain View. Either inflate overload
 * inflates the layout and passes the root to bind. bind checks the ids in order and constructs the
 * binding only when every child exists. The private constructor means no instance can exist with a
 * null field, and getRoot hands back the root that bind received.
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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogUpgradeBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefitIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvPs;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewHolder;

  private FragmentDialogUpgradeBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBenefitIcon, @NonNull ImageView ivClose, @NonNull TextView tvDesc,
      @NonNull TextView tvPlanTitle, @NonNull TextView tvPs, @NonNull TextView tvTitle,
      @NonNull View viewHolder) {
    this.rootView = rootView;
    this.ivBenefitIcon = ivBenefitIcon;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPs = tvPs;
    this.tvTitle = tvTitle;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpgradeBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params against, so the
    // root's own layout attributes are not applied until a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUpgradeBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens in the branch below, which calls addView on
    // parent and so needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_upgrade_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUpgradeBenefitBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order: iv_benefit_icon, iv_close, tv_desc, tv_plan_title, tv_ps,
    // tv_title, view_holder. The first one that returns null breaks out of the block, so only that
    // id is reported. If tv_desc is absent, for instance, the exception names tv_desc even when
    // later ids are also absent.
    missingId: {
      id = ViewIds.iv_benefit_icon;
      ImageView ivBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_plan_title;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_ps;
      TextView tvPs = ViewBindings.findChildViewById(rootView, id);
      if (tvPs == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a LinearLayout.
      return new FragmentDialogUpgradeBenefitBinding((LinearLayout) rootView, ivBenefitIcon, ivClose,
          tvDesc, tvPlanTitle, tvPs, tvTitle, viewHolder);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
