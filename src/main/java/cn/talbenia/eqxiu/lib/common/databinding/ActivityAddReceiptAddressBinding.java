/*
 * Binds the add-receipt-address layout to typed fields: a title bar, three text inputs, a region
 * row with its label, and a submit view. inflate delegates to inflateAttached with no parent, and
 * inflateAttached inflates and then calls bind. bind resolves the seven children in a fixed order
 * before building the instance. The first child not found stops the search and is named in a
 * NullPointerException.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 绑定界面了 {@link View}s。
 */
public final class ActivityAddReceiptAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etInputDetailAddress;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final LinearLayout llProvinceCityArea;

  @NonNull
  public final TextView tvProvinceCityArea;

  @NonNull
  public final TextView tvSubmitSaveAddress;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has returned non-null.
   */
  private ActivityAddReceiptAddressBinding(@NonNull LinearLayout root,
      @NonNull TitleBar titleBar, @NonNull EditText etInputDetailAddress,
      @NonNull EditText etInputName, @NonNull EditText etInputPhone,
      @NonNull LinearLayout llProvinceCityArea, @NonNull TextView tvProvinceCityArea,
      @NonNull TextView tvSubmitSaveAddress) {
    this.root = root;
    this.titleBar = titleBar;
    this.etInputDetailAddress = etInputDetailAddress;
    this.etInputName = etInputName;
    this.etInputPhone = etInputPhone;
    this.llProvinceCityArea = llProvinceCityArea;
    this.tvProvinceCityArea = tvProvinceCityArea;
    this.tvSubmitSaveAddress = tvSubmitSaveAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddReceiptAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params from the layout are not applied. Use
    // inflateAttached with the intended container when those params matter.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReceiptAddressBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_add_receipt_address, parent, false);
    // A null parent is accepted only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReceiptAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is looked up under add_receipt_address_title_bar, not a generic title id, so
      // the layout must use exactly that id for it.
      id = ViewIds.add_receipt_address_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.et_input_detail_address;
      EditText etInputDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etInputDetailAddress == null) {
        break missingId;
      }

      id = ViewIds.et_input_name;
      EditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = ViewIds.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = ViewIds.ll_province_city_area;
      LinearLayout llProvinceCityArea = ViewBindings.findChildViewById(rootView, id);
      if (llProvinceCityArea == null) {
        break missingId;
      }

      id = ViewIds.tv_province_city_area;
      TextView tvProvinceCityArea = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceCityArea == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_save_address;
      TextView tvSubmitSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitSaveAddress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding any other view fails with
      // ClassCastException, and only after all seven lookups have succeeded.
      return new ActivityAddReceiptAddressBinding((LinearLayout) rootView, titleBar,
          etInputDetailAddress, etInputName, etInputPhone, llProvinceCityArea, tvProvinceCityArea,
          tvSubmitSaveAddress);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns that id into a readable name. For example, if et_input_phone is absent, the message
    // ends in et_input_phone, and the three lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
