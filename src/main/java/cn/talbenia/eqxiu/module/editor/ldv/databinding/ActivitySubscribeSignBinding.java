/*
 * Wraps the inflated subscribe-sign layout and exposes its fourteen required child views as typed
 * final fields, with a LinearLayout as the root. Both inflate methods inflate the layout and then
 * hand the root to bind, which can also be called directly on an existing view. bind searches for
 * each child in a fixed order and constructs the binding only if all are present. Otherwise it
 * throws an exception carrying the resource name of the first missing view.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivitySubscribeSignBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind takes it from the view passed in and casts it to LinearLayout
   * instead of looking it up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText enterpriseAddress;

  @NonNull
  public final EditText enterpriseName;

  @NonNull
  public final EditText enterprisePhone;

  @NonNull
  public final ImageView addLogoIcon;

  @NonNull
  public final ImageView addQrCodeIcon;

  @NonNull
  public final ImageView daySignBack;

  @NonNull
  public final ImageView deleteEnterpriseLogo;

  @NonNull
  public final ImageView deleteQrCode;

  @NonNull
  public final ImageView enterpriseLogo;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout selectEndTimeLayout;

  @NonNull
  public final TextView beginDaySignText;

  @NonNull
  public final TextView cancelDaySignText;

  @NonNull
  public final TextView signTimeText;

  private ActivitySubscribeSignBinding(@NonNull LinearLayout rootView,
      @NonNull EditText enterpriseAddress, @NonNull EditText enterpriseName,
      @NonNull EditText enterprisePhone, @NonNull ImageView addLogoIcon,
      @NonNull ImageView addQrCodeIcon, @NonNull ImageView daySignBack,
      @NonNull ImageView deleteEnterpriseLogo, @NonNull ImageView deleteQrCode,
      @NonNull ImageView enterpriseLogo, @NonNull ImageView qrCode,
      @NonNull LinearLayout selectEndTimeLayout, @NonNull TextView beginDaySignText,
      @NonNull TextView cancelDaySignText, @NonNull TextView signTimeText) {
    this.rootView = rootView;
    this.enterpriseAddress = enterpriseAddress;
    this.enterpriseName = enterpriseName;
    this.enterprisePhone = enterprisePhone;
    this.addLogoIcon = addLogoIcon;
    this.addQrCodeIcon = addQrCodeIcon;
    this.daySignBack = daySignBack;
    this.deleteEnterpriseLogo = deleteEnterpriseLogo;
    this.deleteQrCode = deleteQrCode;
    this.enterpriseLogo = enterpriseLogo;
    this.qrCode = qrCode;
    this.selectEndTimeLayout = selectEndTimeLayout;
    this.beginDaySignText = beginDaySignText;
    this.cancelDaySignText = cancelDaySignText;
    this.signTimeText = signTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params here. If attachment is requested it happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.activity_subscribe_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeSignBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in a fixed order inside this labeled block. The first null breaks out,
    // so only one missing view is ever reported and the views after it are not searched.
    missingId: {
      id = ResourceIds.et_enterprise_address;
      // findChildViewById searches the descendants of rootView. The cast assumes the layout
      // declares this id on an EditText; a view of another type throws ClassCastException.
      EditText enterpriseAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseAddress == null) {
        break missingId;
      }

      id = ResourceIds.et_enterprise_name;
      EditText enterpriseName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseName == null) {
        break missingId;
      }

      id = ResourceIds.et_enterprise_phone;
      EditText enterprisePhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterprisePhone == null) {
        break missingId;
      }

      id = ResourceIds.iv_add_logo_icon;
      ImageView addLogoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addLogoIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_add_qr_code_icon;
      ImageView addQrCodeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addQrCodeIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_day_sign_back;
      ImageView daySignBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (daySignBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_delete_enterprise_logo;
      ImageView deleteEnterpriseLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteEnterpriseLogo == null) {
        break missingId;
      }

      id = ResourceIds.iv_delete_qr_code;
      ImageView deleteQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteQrCode == null) {
        break missingId;
      }

      id = ResourceIds.iv_enterprise_logo;
      ImageView enterpriseLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLogo == null) {
        break missingId;
      }

      id = ResourceIds.iv_qr_code;
      ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // Example: if both this view and tv_sign_time are absent, the break here leaves id at
      // ll_select_end_time, and only that name appears in the exception.
      id = ResourceIds.ll_select_end_time;
      LinearLayout selectEndTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectEndTimeLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_begin_day_sign;
      TextView beginDaySignText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beginDaySignText == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel_day_sign;
      TextView cancelDaySignText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelDaySignText == null) {
        break missingId;
      }

      id = ResourceIds.tv_sign_time;
      TextView signTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signTimeText == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The root cast requires the layout's
      // top-level view to be a LinearLayout.
      return new ActivitySubscribeSignBinding((LinearLayout) rootView, enterpriseAddress,
          enterpriseName, enterprisePhone, addLogoIcon, addQrCodeIcon, daySignBack,
          deleteEnterpriseLogo, deleteQrCode, enterpriseLogo, qrCode, selectEndTimeLayout,
          beginDaySignText, cancelDaySignText, signTimeText);
    }
    // getResourceName turns the int id into a readable name for the message. The thrown type is
    // NullPointerException even though nothing was dereferenced, so callers handling a missing
    // view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
