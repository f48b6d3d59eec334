/*
 * Binds the tree inflated from LayoutIds.item_prize_form_info_detai to an object holding its
 * LinearLayout root and two TextViews, with inflate delegating to bind, which throws a
 * NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemPrizeFormInfoDetaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrizeInfoTitle;

  @NonNull
  public final TextView tvPrizeInfoValue;

  private ItemPrizeFormInfoDetaiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrizeInfoTitle, @NonNull TextView tvPrizeInfoValue) {
    this.rootView = rootView;
    this.tvPrizeInfoTitle = tvPrizeInfoTitle;
    this.tvPrizeInfoValue = tvPrizeInfoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeFormInfoDetaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeFormInfoDetaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself comes back; addView then attaches it only when
    // asked, and that requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_prize_form_info_detai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeFormInfoDetaiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // tv_prize_info_title is checked before tv_prize_info_value, so if both are absent the message
    // names the title id.
    missingId: {
      id = ResourceIds.tv_prize_info_title;
      TextView tvPrizeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeInfoTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_info_value;
      TextView tvPrizeInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeInfoValue == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast to LinearLayout fails with ClassCastException
      // for a root of any other type.
      return new ItemPrizeFormInfoDetaiBinding((LinearLayout) rootView, tvPrizeInfoTitle,
          tvPrizeInfoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
