/*
 * Binds an item_ads_goods_new layout rooted in a FrameLayout, exposing its four TextViews as final
 * fields. inflate creates the view tree and hands it to bind. bind resolves the children and
 * either returns the holder or throws NullPointerException with the resource name of the first
 * missing view.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemAdsGoodsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBuyThird;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTitle;

  private ItemAdsGoodsNewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBuyThird,
      @NonNull TextView tvDescription, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.tvBuyThird = tvBuyThird;
    this.tvDescription = tvDescription;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsGoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, leaving the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsGoodsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root itself. A
    // requested attach is done with addView afterwards, which fails on a null parent.
    View root = inflater.inflate(LayoutIds.item_ads_goods_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsGoodsNewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit. Any null lookup breaks out to the error
    // code with id left on the failing view. The checks run buy-third, description, price, then
    // title, so only the first absent one is named.
    missingId: {
      id = ViewIds.tv_buy_third;
      TextView tvBuyThird = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyThird == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout at this point, or the cast throws ClassCastException.
      return new ItemAdsGoodsNewBinding((FrameLayout) rootView, tvBuyThird, tvDescription,
          tvGoodsPrice, tvGoodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
