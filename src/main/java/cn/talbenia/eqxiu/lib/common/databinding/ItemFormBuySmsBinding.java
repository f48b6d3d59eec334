/*
 * Binds the item_form_buy_sms layout, rooted at a RelativeLayout, and exposes nine child views of
 * mixed image, layout and text types as final fields. Control flows from inflate, which builds the
 * tree and optionally attaches it, into bind, which resolves each child by id in declaration
 * order. If every lookup succeeds, bind constructs the binding through the private constructor. On
 * the first lookup that returns null, bind stops and throws with that id's resource name, so later
 * views are not searched.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemFormBuySmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from ViewIds.ic_mail, so this field's name and the id it is bound from differ.
   */
  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final LinearLayout llBuyNumber;

  /**
   * findChildViewById is generic, so the RelativeLayout type is enforced by the cast at assignment
   * in bind; a view of another class under this id throws ClassCastException there rather than the
   * missing-view NPE.
   */
  @NonNull
  public final RelativeLayout llGoodsItem;

  @NonNull
  public final LinearLayout llXdDes;

  @NonNull
  public final TextView tvBuyMsgLabel;

  @NonNull
  public final TextView tvBuyNumber;

  @NonNull
  public final TextView tvXd;

  @NonNull
  public final TextView tvXdDes;

  @NonNull
  public final TextView tvXiuDianOriginPrice;

  private ItemFormBuySmsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMail,
      @NonNull LinearLayout llBuyNumber, @NonNull RelativeLayout llGoodsItem,
      @NonNull LinearLayout llXdDes, @NonNull TextView tvBuyMsgLabel, @NonNull TextView tvBuyNumber,
      @NonNull TextView tvXd, @NonNull TextView tvXdDes, @NonNull TextView tvXiuDianOriginPrice) {
    this.rootView = rootView;
    this.ivMail = ivMail;
    this.llBuyNumber = llBuyNumber;
    this.llGoodsItem = llGoodsItem;
    this.llXdDes = llXdDes;
    this.tvBuyMsgLabel = tvBuyMsgLabel;
    this.tvBuyNumber = tvBuyNumber;
    this.tvXd = tvXd;
    this.tvXdDes = tvXdDes;
    this.tvXiuDianOriginPrice = tvXiuDianOriginPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormBuySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormBuySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from the parent at this point; attaching is a separate step so
    // that bind sees the same tree either way.
    View root = inflater.inflate(LayoutIds.item_form_buy_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormBuySmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the nine lookups assigns id before searching, so after a break id is exactly the
    // first absent one; e.g. if ll_xd_des is missing, tv_buy_msg_label and the later views are
    // never looked up.
    missingId: {
      id = ViewIds.ic_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_number;
      LinearLayout llBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNumber == null) {
        break missingId;
      }

      id = ViewIds.ll_goods_item;
      RelativeLayout llGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsItem == null) {
        break missingId;
      }

      id = ViewIds.ll_xd_des;
      LinearLayout llXdDes = ViewBindings.findChildViewById(rootView, id);
      if (llXdDes == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_msg_label;
      TextView tvBuyMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMsgLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_number;
      TextView tvBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_xd;
      TextView tvXd = ViewBindings.findChildViewById(rootView, id);
      if (tvXd == null) {
        break missingId;
      }

      id = ViewIds.tv_xd_des;
      TextView tvXdDes = ViewBindings.findChildViewById(rootView, id);
      if (tvXdDes == null) {
        break missingId;
      }

      id = ViewIds.tv_xiu_dian_origin_price;
      TextView tvXiuDianOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvXiuDianOriginPrice == null) {
        break missingId;
      }

      // Reached only when all nine views were found, so none of the fields passed here is null.
      return new ItemFormBuySmsBinding((RelativeLayout) rootView, ivMail, llBuyNumber, llGoodsItem,
          llXdDes, tvBuyMsgLabel, tvBuyNumber, tvXd, tvXdDes, tvXiuDianOriginPrice);
    }
    // The numeric id is converted to its package:type/entry name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
