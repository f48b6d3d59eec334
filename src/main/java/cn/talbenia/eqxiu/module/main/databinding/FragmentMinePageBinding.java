/*
 * Binds the fifteen required child views of the fragment_mine_page layout, whose root is a
 * LinearLayout, to final fields. Both inflate methods inflate that layout and pass its root to
 * bind. bind looks up each view by id in order of id name, throws with the first id it cannot
 * find, and otherwise passes all the views to the private constructor. getRoot returns the view
 * that bind received.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * 我的主页
 *
 */
public final class FragmentMinePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from civ_avatar; the typed lookup means a view of another class at that id throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView autoRenewalText;

  @NonNull
  public final LinearLayout accountInfoLayout;

  @NonNull
  public final LinearLayout accountSettingLayout;

  /**
   * Filled from ll_get_bill.
   */
  @NonNull
  public final LinearLayout billLayout;

  /**
   * Filled from ll_manage_automatic_renewal; autoRenewalText comes from
   * tv_manage_automatic_renewal, a separate view.
   */
  @NonNull
  public final LinearLayout autoRenewalLayout;

  /**
   * Filled from ll_my_material; rightsLayout comes from ll_my_rights and feedbackLayout from
   * ll_opinion_feedback.
   */
  @NonNull
  public final LinearLayout materialLayout;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout rightsLayout;

  /**
   * Filled from holder_status_bar, the same id that the main page binding uses for
   * holderStatusBar; each binding resolves it only within its own root.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final TextView userNameText;

  /**
   * Filled from tv_vip_time_of_expiration.
   */
  @NonNull
  public final TextView vipExpirationText;

  @NonNull
  public final TextView vipLogoText;

  @NonNull
  public final TextView vipNameText;

  /**
   * Parameters follow field order, not the order in which bind looks the views up.
   */
  private FragmentMinePageBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView autoRenewalText, @NonNull LinearLayout accountInfoLayout,
      @NonNull LinearLayout accountSettingLayout, @NonNull LinearLayout billLayout,
      @NonNull LinearLayout autoRenewalLayout, @NonNull LinearLayout materialLayout,
      @NonNull TextView openVipText, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout rightsLayout, @NonNull View statusBarHolder,
      @NonNull TextView userNameText, @NonNull TextView vipExpirationText,
      @NonNull TextView vipLogoText, @NonNull TextView vipNameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.autoRenewalText = autoRenewalText;
    this.accountInfoLayout = accountInfoLayout;
    this.accountSettingLayout = accountSettingLayout;
    this.billLayout = billLayout;
    this.autoRenewalLayout = autoRenewalLayout;
    this.materialLayout = materialLayout;
    this.openVipText = openVipText;
    this.feedbackLayout = feedbackLayout;
    this.rightsLayout = rightsLayout;
    this.statusBarHolder = statusBarHolder;
    this.userNameText = userNameText;
    this.vipExpirationText = vipExpirationText;
    this.vipLogoText = vipLogoText;
    this.vipNameText = vipNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets LayoutParams of parent's type
    // while bind still gets the layout root, which would not be returned if the inflater attached
    // it.
    View root = inflater.inflate(LayoutRes.fragment_mine_page, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step resets id before the lookup, so after a break id names the view that failed.
      id = ViewIds.civ_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // With civ_avatar present and both holder_status_bar and tv_user_name missing, the block
      // exits here and the message names holder_status_bar.
      id = ViewIds.holder_status_bar;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ViewIds.ll_account_info;
      LinearLayout accountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_account_setting;
      LinearLayout accountSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_get_bill;
      LinearLayout billLayout = ViewBindings.findChildViewById(rootView, id);
      if (billLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_manage_automatic_renewal;
      LinearLayout autoRenewalLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_my_material;
      LinearLayout materialLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_my_rights;
      LinearLayout rightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightsLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_opinion_feedback;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_manage_automatic_renewal;
      TextView autoRenewalText = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalText == null) {
        break missingId;
      }

      id = ViewIds.tv_open_vip;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_logo;
      TextView vipLogoText = ViewBindings.findChildViewById(rootView, id);
      if (vipLogoText == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_name;
      TextView vipNameText = ViewBindings.findChildViewById(rootView, id);
      if (vipNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_time_of_expiration;
      TextView vipExpirationText = ViewBindings.findChildViewById(rootView, id);
      if (vipExpirationText == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. Several are TextViews or LinearLayouts of the
      // same type, so swapping two of them would still compile but bind the wrong view to a field.
      return new FragmentMinePageBinding((LinearLayout) rootView, avatar, autoRenewalText,
          accountInfoLayout, accountSettingLayout, billLayout, autoRenewalLayout, materialLayout,
          openVipText, feedbackLayout, rightsLayout, statusBarHolder, userNameText,
          vipExpirationText, vipLogoText, vipNameText);
    }
    // Runs only after a break; getResourceName turns the failed id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a layout or resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
