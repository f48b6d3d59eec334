/*
 * Holds typed references to the five TextViews of an item_accept_address_info layout whose root is
 * a LinearLayout. Callers either inflate a fresh layout or bind an existing view hierarchy.
 * Inflating always goes through bind, which resolves the children in a fixed order and fails fast
 * on the first missing one. The fields are final and set once in the private constructor, so a
 * binding cannot be repointed at other views.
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

public final class ItemAcceptAddressInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddressDelete;

  @NonNull
  public final TextView tvAddressUpdate;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final TextView tvProvinceAndCityAddress;

  private ItemAcceptAddressInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddressDelete, @NonNull TextView tvAddressUpdate,
      @NonNull TextView tvDetailAddress, @NonNull TextView tvNamePhone,
      @NonNull TextView tvProvinceAndCityAddress) {
    this.rootView = rootView;
    this.tvAddressDelete = tvAddressDelete;
    this.tvAddressUpdate = tvAddressUpdate;
    this.tvDetailAddress = tvDetailAddress;
    this.tvNamePhone = tvNamePhone;
    this.tvProvinceAndCityAddress = tvProvinceAndCityAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceptAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceptAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent. The flag is then honoured by an explicit addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_accept_address_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceptAddressInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run delete, update, detail, name-phone, then province-city. For example, if
    // tv_address_update is absent, tv_address_delete resolves and the next check breaks out with
    // id still set to tv_address_update. The later three are never looked up, and the exception
    // names tv_address_update.
    missingId: {
      id = ViewIds.tv_address_delete;
      TextView tvAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_address_update;
      TextView tvAddressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUpdate == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_address;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = ViewIds.tv_name_phone;
      TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = ViewIds.tv_province_and_city_address;
      TextView tvProvinceAndCityAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceAndCityAddress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemAcceptAddressInfoBinding((LinearLayout) rootView, tvAddressDelete,
          tvAddressUpdate, tvDetailAddress, tvNamePhone, tvProvinceAndCityAddress);
    }
    // getResourceName converts the numeric id into its package:type/name form for a readable
    // message. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
