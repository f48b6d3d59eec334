/*
 * Binds the views of the LayoutIds.item_font_lib_filter layout to typed final fields. Each inflate
 * overload builds the view tree and hands its root to bind. bind looks up seven child views by id
 * and passes them, with the root, to the private constructor. bind throws a NullPointerException
 * naming the first id it cannot find, so it never returns an instance with a missing view.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemFendaRenFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), so callers reach the root by the ViewBinding
   * contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fontDownloadIcon;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView buyFontText;

  @NonNull
  public final TextView memberPriceText;

  @NonNull
  public final TextView fontNameText;

  @NonNull
  public final TextView haveBuyText;

  @NonNull
  public final TextView vipFreeText;

  private ItemFendaRenFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fontDownloadIcon, @NonNull ProgressBar downloadProgress,
      @NonNull TextView buyFontText, @NonNull TextView memberPriceText,
      @NonNull TextView fontNameText, @NonNull TextView haveBuyText,
      @NonNull TextView vipFreeText) {
    this.rootView = rootView;
    this.fontDownloadIcon = fontDownloadIcon;
    this.downloadProgress = downloadProgress;
    this.buyFontText = buyFontText;
    this.memberPriceText = memberPriceText;
    this.fontNameText = fontNameText;
    this.haveBuyText = haveBuyText;
    this.vipFreeText = vipFreeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's XML layout parameters are not resolved against any
   * container. Callers that need them should use the three-argument overload.
   */
  @NonNull
  public static ItemFendaRenFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFendaRenFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Here parent
    // only supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(LayoutIds.item_font_lib_filter, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFendaRenFilterBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup just failed.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If several views are absent, only
    // the first in this order is reported.
    missingId: {
      id = ViewIds.iv_font_download;
      ImageView fontDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontDownloadIcon == null) {
        break missingId;
      }

      id = ViewIds.pb_download;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_font;
      TextView buyFontText = ViewBindings.findChildViewById(rootView, id);
      if (buyFontText == null) {
        break missingId;
      }

      id = ViewIds.tv_font_member_price;
      TextView memberPriceText = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceText == null) {
        break missingId;
      }

      id = ViewIds.tv_font_name;
      TextView fontNameText = ViewBindings.findChildViewById(rootView, id);
      if (fontNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_have_buy;
      TextView haveBuyText = ViewBindings.findChildViewById(rootView, id);
      if (haveBuyText == null) {
        break missingId;
      }

      id = ViewIds.vip_free;
      TextView vipFreeText = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemFendaRenFilterBinding((RelativeLayout) rootView, fontDownloadIcon,
          downloadProgress, buyFontText, memberPriceText, fontNameText, haveBuyText, vipFreeText);
    }
    // Reached only through a break. For example, if fontNameText is absent, id still equals
    // ViewIds.tv_font_name, and getResourceName turns it into that entry's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
