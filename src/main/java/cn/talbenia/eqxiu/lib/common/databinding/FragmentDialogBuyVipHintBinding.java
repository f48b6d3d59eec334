/*
 * Provides typed references to a VIP purchase hint dialog's title, description, button text, buy
 * container and two icons. The inflate overloads create the layout and pass its root to bind. bind
 * resolves the six required children in order, building the binding only when all exist. Otherwise
 * it throws a NullPointerException with the missing resource's name.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogBuyVipHintBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; the other fields are public and final.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout llBuyVip;

  @NonNull
  public final TextView tvBtnTxt;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path that builds an instance, after all six lookups succeed.
   */
  private FragmentDialogBuyVipHintBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull LinearLayout llBuyVip,
      @NonNull TextView tvBtnTxt, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.llBuyVip = llBuyVip;
    this.tvBtnTxt = tvBtnTxt;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDialogBuyVipHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuyVipHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, goes to bind.
    View root = inflater.inflate(LayoutIds.fragment_dialog_buy_vip_hint, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuyVipHintBinding bind(@NonNull View rootView) {
    // Keeps the id under test so a break leaves the first absent one here for the message.
    int id;
    missingId: {
      id = ViewIds.iv_close;
      // Returns null when no descendant of rootView has this id, which triggers the break.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip;
      LinearLayout llBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVip == null) {
        break missingId;
      }

      id = ViewIds.tv_btn_txt;
      TextView tvBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTxt == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentDialogBuyVipHintBinding((LinearLayout) rootView, ivClose, ivConfirm,
          llBuyVip, tvBtnTxt, tvDesc, tvTitle);
    }
    // Example: if only tv_desc is missing, four lookups pass, id remains tv_desc, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
