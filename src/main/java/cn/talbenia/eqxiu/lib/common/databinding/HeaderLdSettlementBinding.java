/*
 * Wraps an inflated header_ld_settlement layout whose root is a LinearLayout, holding typed
 * references to a GIF banner view and a nested LinearLayout so callers need no repeated id
 * lookups. Both inflate overloads end in bind, which finds each child by id in a fixed order. It
 * then either builds the immutable holder or throws, naming the first id it could not find.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class HeaderLdSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView ivSettlementBanner;

  @NonNull
  public final LinearLayout llHintVipFree;

  private HeaderLdSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivSettlementBanner, @NonNull LinearLayout llHintVipFree) {
    this.rootView = rootView;
    this.ivSettlementBanner = ivSettlementBanner;
    this.llHintVipFree = llHintVipFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLdSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLdSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.header_ld_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLdSettlementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so when a view is absent the break leaves id holding
    // exactly that id. With both views absent, only iv_settlement_banner is reported, because it
    // is checked first.
    missingId: {
      id = ViewIds.iv_settlement_banner;
      GifImageView ivSettlementBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSettlementBanner == null) {
        break missingId;
      }

      id = ViewIds.ll_hint_vip_free;
      LinearLayout llHintVipFree = ViewBindings.findChildViewById(rootView, id);
      if (llHintVipFree == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after both
      // children were already found.
      return new HeaderLdSettlementBinding((LinearLayout) rootView, ivSettlementBanner,
          llHintVipFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
