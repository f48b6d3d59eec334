/*
 * Binds the batch-water industry editing page: it inflates or wraps the layout and checks that
 * every required child view (close and save icons, brand, kinder and QR editors, estate type
 * fields, sign-type row) is present, exposing each as a typed field. Both inflate overloads funnel
 * into bind, which finds each child by resource ID, stops at the first one missing and throws a
 * NullPointerException carrying that ID's resource name. The instance only holds references, so
 * callers read and change these views directly after binding.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class DialogBatchwaterEditIndustryWaterPageBinding implements ViewBinding {
  /**
   * Private so callers reach the layout root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomIndustryEditParent;

  @NonNull
  public final ImageView brandLogoIcon;

  @NonNull
  public final LinearLayout brandEditParent;

  @NonNull
  public final RelativeLayout changeBrandLogoParent;

  @NonNull
  public final RelativeLayout changeKinderLogoParent;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView clockTypeText;

  @NonNull
  public final LinearLayout estateManageTypeParent;

  @NonNull
  public final TextView estateNotesText;

  @NonNull
  public final TextView estateTypeNameText;

  @NonNull
  public final TextView estateWorkTypeText;

  @NonNull
  public final LinearLayout industryParent;

  @NonNull
  public final LinearLayout industryWaterShowParent;

  @NonNull
  public final ImageView kinderLogoIcon;

  @NonNull
  public final LinearLayout kinderEditParent;

  @NonNull
  public final TextView kinderContentText;

  @NonNull
  public final TextView kinderNameText;

  @NonNull
  public final TextView qrDesc1Text;

  @NonNull
  public final TextView qrDesc2Text;

  @NonNull
  public final LinearLayout qrEditParent;

  @NonNull
  public final ImageView qrImageIcon;

  @NonNull
  public final ImageView saveIcon;

  /**
   * Bound to the view whose ID is ll_eidt_sign_type.
   */
  @NonNull
  public final LinearLayout signTypeContainer;

  /**
   * Bound to the ID named top, the same ID name DialogBatchwaterEditWaterPageBinding looks up for
   * its own top bar.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView qrTitleText;

  /**
   * Private, so instances come only from bind after every view is found. The arguments are
   * positional and many share a type, so swapping two LinearLayout or TextView arguments here or
   * at the call in bind still compiles but wires the wrong view to a field.
   */
  private DialogBatchwaterEditIndustryWaterPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomIndustryEditParent, @NonNull ImageView brandLogoIcon,
      @NonNull LinearLayout brandEditParent, @NonNull RelativeLayout changeBrandLogoParent,
      @NonNull RelativeLayout changeKinderLogoParent, @NonNull ImageView closeIcon,
      @NonNull TextView clockTypeText, @NonNull LinearLayout estateManageTypeParent,
      @NonNull TextView estateNotesText, @NonNull TextView estateTypeNameText,
      @NonNull TextView estateWorkTypeText, @NonNull LinearLayout industryParent,
      @NonNull LinearLayout industryWaterShowParent, @NonNull ImageView kinderLogoIcon,
      @NonNull LinearLayout kinderEditParent, @NonNull TextView kinderContentText,
      @NonNull TextView kinderNameText, @NonNull TextView qrDesc1Text,
      @NonNull TextView qrDesc2Text, @NonNull LinearLayout qrEditParent,
      @NonNull ImageView qrImageIcon, @NonNull ImageView saveIcon,
      @NonNull LinearLayout signTypeContainer, @NonNull RelativeLayout topBar,
      @NonNull TextView qrTitleText) {
    this.rootView = rootView;
    this.bottomIndustryEditParent = bottomIndustryEditParent;
    this.brandLogoIcon = brandLogoIcon;
    this.brandEditParent = brandEditParent;
    this.changeBrandLogoParent = changeBrandLogoParent;
    this.changeKinderLogoParent = changeKinderLogoParent;
    this.closeIcon = closeIcon;
    this.clockTypeText = clockTypeText;
    this.estateManageTypeParent = estateManageTypeParent;
    this.estateNotesText = estateNotesText;
    this.estateTypeNameText = estateTypeNameText;
    this.estateWorkTypeText = estateWorkTypeText;
    this.industryParent = industryParent;
    this.industryWaterShowParent = industryWaterShowParent;
    this.kinderLogoIcon = kinderLogoIcon;
    this.kinderEditParent = kinderEditParent;
    this.kinderContentText = kinderContentText;
    this.kinderNameText = kinderNameText;
    this.qrDesc1Text = qrDesc1Text;
    this.qrDesc2Text = qrDesc2Text;
    this.qrEditParent = qrEditParent;
    this.qrImageIcon = qrImageIcon;
    this.saveIcon = saveIcon;
    this.signTypeContainer = signTypeContainer;
    this.topBar = topBar;
    this.qrTitleText = qrTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchwaterEditIndustryWaterPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchwaterEditIndustryWaterPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so both overloads reach bind the same way; the parent only supplies layout
    // params. When attachToParent is true, parent must not be null, and the root is then added as
    // the parent's last child.
    View root = inflater.inflate(LayoutIds.dialog_batchwater_edit_industry_water_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a root inflated here or elsewhere, as long as it is a LinearLayout containing every
   * required ID; nothing is partially bound, since the object is built only after all lookups
   * succeed.
   */
  @NonNull
  public static DialogBatchwaterEditIndustryWaterPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name (iv_, ll_, rl_, top, tv_), not field order,
      // so when several views are missing the one reported is the alphabetically first.
      id = ResourceIds.iv_close;
      // The target variable's type fixes the cast inside the generic lookup; a view with this ID
      // but of another class throws ClassCastException instead of reaching the null check.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_edit_brand_logo;
      ImageView brandLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandLogoIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_edit_kinder_logo;
      ImageView kinderLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (kinderLogoIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_edit_qr_image;
      ImageView qrImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrImageIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      // Container rows follow; each is a LinearLayout, and a mismatched class fails the same way
      // as the icons.
      id = ResourceIds.ll_bottom_industry_edit_parent;
      LinearLayout bottomIndustryEditParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndustryEditParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_edit_brand_parent;
      LinearLayout brandEditParent = ViewBindings.findChildViewById(rootView, id);
      if (brandEditParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_edit_estate_manage_type_parent;
      LinearLayout estateManageTypeParent = ViewBindings.findChildViewById(rootView, id);
      if (estateManageTypeParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_edit_industry_water_show_parent;
      LinearLayout industryWaterShowParent = ViewBindings.findChildViewById(rootView, id);
      if (industryWaterShowParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_edit_kinder_parent;
      LinearLayout kinderEditParent = ViewBindings.findChildViewById(rootView, id);
      if (kinderEditParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_edit_qr_parent;
      LinearLayout qrEditParent = ViewBindings.findChildViewById(rootView, id);
      if (qrEditParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_eidt_sign_type;
      LinearLayout signTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (signTypeContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_industry_parent;
      LinearLayout industryParent = ViewBindings.findChildViewById(rootView, id);
      if (industryParent == null) {
        break missingId;
      }

      // Two RelativeLayout holders for the brand and kinder logo change areas.
      id = ResourceIds.rl_edit_change_brand_logo_parent;
      RelativeLayout changeBrandLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (changeBrandLogoParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_edit_change_kinder_logo_parent;
      RelativeLayout changeKinderLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (changeKinderLogoParent == null) {
        break missingId;
      }

      // top is not prefixed like the other IDs, so it falls between the rl_ and tv_ lookups in
      // this order.
      id = ResourceIds.top;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Text fields come last; the first of them missing is reported before any later text field
      // is checked.
      id = ResourceIds.tv_clock_type;
      TextView clockTypeText = ViewBindings.findChildViewById(rootView, id);
      if (clockTypeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_estate_notes;
      TextView estateNotesText = ViewBindings.findChildViewById(rootView, id);
      if (estateNotesText == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_estate_type_name;
      TextView estateTypeNameText = ViewBindings.findChildViewById(rootView, id);
      if (estateTypeNameText == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_estate_work_type;
      TextView estateWorkTypeText = ViewBindings.findChildViewById(rootView, id);
      if (estateWorkTypeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_kinder_content;
      TextView kinderContentText = ViewBindings.findChildViewById(rootView, id);
      if (kinderContentText == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_kinder_name;
      TextView kinderNameText = ViewBindings.findChildViewById(rootView, id);
      if (kinderNameText == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_qr_desc1;
      TextView qrDesc1Text = ViewBindings.findChildViewById(rootView, id);
      if (qrDesc1Text == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_qr_desc2;
      TextView qrDesc2Text = ViewBindings.findChildViewById(rootView, id);
      if (qrDesc2Text == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_qr_title;
      TextView qrTitleText = ViewBindings.findChildViewById(rootView, id);
      if (qrTitleText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root itself to be a
      // LinearLayout, and the arguments follow the constructor's order, not the lookup order.
      return new DialogBatchwaterEditIndustryWaterPageBinding((LinearLayout) rootView,
          bottomIndustryEditParent, brandLogoIcon, brandEditParent, changeBrandLogoParent,
          changeKinderLogoParent, closeIcon, clockTypeText, estateManageTypeParent,
          estateNotesText, estateTypeNameText, estateWorkTypeText, industryParent,
          industryWaterShowParent, kinderLogoIcon, kinderEditParent, kinderContentText,
          kinderNameText, qrDesc1Text, qrDesc2Text, qrEditParent, qrImageIcon, saveIcon,
          signTypeContainer, topBar, qrTitleText);
    }
    // id still holds the last ID tried: if every view up to tv_edit_qr_desc2 is found but
    // tv_edit_qr_title is absent, the message names tv_edit_qr_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
