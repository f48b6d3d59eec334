/*
 * Binds the view_upgrade_benefit_items layout: inflate builds the tree under a LinearLayout root,
 * and bind resolves two LinearLayouts and twelve TextViews by ID, one after another, before
 * calling the private constructor. Every lookup writes its ID into the shared id variable before
 * searching, so if a view is absent the exception names exactly that ID, and no holder is built.
 * The holder keeps only final references, so callers read and change the views themselves but
 * cannot replace any of them.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ViewUpgradeBenefitItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two LinearLayout fields are resolved first in bind, ahead of every TextView.
   */
  @NonNull
  public final LinearLayout buyAppVipLayout;

  @NonNull
  public final LinearLayout buyLdVipLayout;

  /**
   * The five fields named benefit plus an edition or user type are resolved in the order they are
   * declared.
   */
  @NonNull
  public final TextView benefitBasicEdition;

  @NonNull
  public final TextView benefitCommonUser;

  @NonNull
  public final TextView benefitLdVipEdition;

  @NonNull
  public final TextView benefitProfessionEdition;

  @NonNull
  public final TextView benefitUltimateEdition;

  /**
   * The benefitUnit fields follow the same five suffixes as the benefit fields above, and each has
   * its own ID in ViewIds.
   */
  @NonNull
  public final TextView benefitUnitBasicEdition;

  @NonNull
  public final TextView benefitUnitCommonUser;

  @NonNull
  public final TextView benefitUnitLdVipEdition;

  @NonNull
  public final TextView benefitUnitProfessionEdition;

  @NonNull
  public final TextView benefitUnitUltimateEdition;

  /**
   * The three buy TextViews are the last lookups, so a fault reported for them means every earlier
   * view was found.
   */
  @NonNull
  public final TextView buyBasicEdition;

  @NonNull
  public final TextView buyLdVipEdition;

  @NonNull
  public final TextView buyProfessionEdition;

  /**
   * Arguments follow the order of the lookups in bind; swapping two TextView arguments would
   * compile but bind each field to the wrong view, since they share a type.
   */
  private ViewUpgradeBenefitItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyAppVipLayout, @NonNull LinearLayout buyLdVipLayout,
      @NonNull TextView benefitBasicEdition, @NonNull TextView benefitCommonUser,
      @NonNull TextView benefitLdVipEdition, @NonNull TextView benefitProfessionEdition,
      @NonNull TextView benefitUltimateEdition, @NonNull TextView benefitUnitBasicEdition,
      @NonNull TextView benefitUnitCommonUser, @NonNull TextView benefitUnitLdVipEdition,
      @NonNull TextView benefitUnitProfessionEdition, @NonNull TextView benefitUnitUltimateEdition,
      @NonNull TextView buyBasicEdition, @NonNull TextView buyLdVipEdition,
      @NonNull TextView buyProfessionEdition) {
    this.rootView = rootView;
    this.buyAppVipLayout = buyAppVipLayout;
    this.buyLdVipLayout = buyLdVipLayout;
    this.benefitBasicEdition = benefitBasicEdition;
    this.benefitCommonUser = benefitCommonUser;
    this.benefitLdVipEdition = benefitLdVipEdition;
    this.benefitProfessionEdition = benefitProfessionEdition;
    this.benefitUltimateEdition = benefitUltimateEdition;
    this.benefitUnitBasicEdition = benefitUnitBasicEdition;
    this.benefitUnitCommonUser = benefitUnitCommonUser;
    this.benefitUnitLdVipEdition = benefitUnitLdVipEdition;
    this.benefitUnitProfessionEdition = benefitUnitProfessionEdition;
    this.benefitUnitUltimateEdition = benefitUnitUltimateEdition;
    this.buyBasicEdition = buyBasicEdition;
    this.buyLdVipEdition = buyLdVipEdition;
    this.buyProfessionEdition = buyProfessionEdition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpgradeBenefitItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpgradeBenefitItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params; attaching is done
    // separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_upgrade_benefit_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpgradeBenefitItemsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Fourteen lookups, each followed by a null check. For example, if
    // tv_benefit_unit_basic_edition is missing, the seven views before it have been found, id
    // holds that ID, and the remaining six are never searched.
    missingId: {
      id = ViewIds.ll_buy_app_vip;
      LinearLayout buyAppVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyAppVipLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_ld_vip;
      LinearLayout buyLdVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLdVipLayout == null) {
        break missingId;
      }

      // Every TextView lookup is cast to TextView; a view with a matching ID but another class
      // throws ClassCastException rather than the missing-view exception.
      id = ViewIds.tv_benefit_basic_edition;
      TextView benefitBasicEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitBasicEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_common_user;
      TextView benefitCommonUser = ViewBindings.findChildViewById(rootView, id);
      if (benefitCommonUser == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_ld_vip_edition;
      TextView benefitLdVipEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitLdVipEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_profession_edition;
      TextView benefitProfessionEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitProfessionEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_ultimate_edition;
      TextView benefitUltimateEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitUltimateEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_unit_basic_edition;
      TextView benefitUnitBasicEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitUnitBasicEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_unit_common_user;
      TextView benefitUnitCommonUser = ViewBindings.findChildViewById(rootView, id);
      if (benefitUnitCommonUser == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_unit_ld_vip_edition;
      TextView benefitUnitLdVipEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitUnitLdVipEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_unit_profession_edition;
      TextView benefitUnitProfessionEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitUnitProfessionEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_unit_ultimate_edition;
      TextView benefitUnitUltimateEdition = ViewBindings.findChildViewById(rootView, id);
      if (benefitUnitUltimateEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_basic_edition;
      TextView buyBasicEdition = ViewBindings.findChildViewById(rootView, id);
      if (buyBasicEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_ld_vip_edition;
      TextView buyLdVipEdition = ViewBindings.findChildViewById(rootView, id);
      if (buyLdVipEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_profession_edition;
      TextView buyProfessionEdition = ViewBindings.findChildViewById(rootView, id);
      if (buyProfessionEdition == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ViewUpgradeBenefitItemsBinding((LinearLayout) rootView, buyAppVipLayout,
          buyLdVipLayout, benefitBasicEdition, benefitCommonUser, benefitLdVipEdition,
          benefitProfessionEdition, benefitUltimateEdition, benefitUnitBasicEdition,
          benefitUnitCommonUser, benefitUnitLdVipEdition, benefitUnitProfessionEdition,
          benefitUnitUltimateEdition, buyBasicEdition, buyLdVipEdition, buyProfessionEdition);
    }
    // getResourceName turns the failed ID into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
