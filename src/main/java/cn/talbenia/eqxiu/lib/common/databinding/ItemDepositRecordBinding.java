/*
 * Holds typed references to the views of the item_deposit_record layout so callers can reach them
 * without repeated lookups. The one-argument inflate delegates to the three-argument inflate. That
 * method inflates the layout, optionally attaches it to the given parent, then hands the root to
 * bind. bind resolves each child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Every field is set once in the private constructor, so a
 * binding stays tied to the one view tree it was built from.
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

public final class ItemDepositRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view itself into both slots
   * rather than looking up a child for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvDepositReason;

  @NonNull
  public final ImageView ivDepositRecordIcon;

  @NonNull
  public final TextView tvDepositRecordTime;

  @NonNull
  public final TextView tvDepositRecordTitle;

  private ItemDepositRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvDepositAmount,
      @NonNull TextView tvDepositReason, @NonNull ImageView ivDepositRecordIcon,
      @NonNull TextView tvDepositRecordTime, @NonNull TextView tvDepositRecordTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDepositAmount = tvDepositAmount;
    this.tvDepositReason = tvDepositReason;
    this.ivDepositRecordIcon = ivDepositRecordIcon;
    this.tvDepositRecordTime = tvDepositRecordTime;
    this.tvDepositRecordTitle = tvDepositRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params for the
    // root; attaching, when requested, is done by the addView below, before bind runs.
    View root = inflater.inflate(LayoutIds.item_deposit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the
    // throw, with id still holding the lookup that failed; e.g. if tv_deposit_amount resolves but
    // tv_deposit_reason does not, the message names tv_deposit_reason.
    missingId: {
      // Throws ClassCastException if the layout's root is not a LinearLayout; this happens before
      // any child lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_deposit_amount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_deposit_reason;
      TextView tvDepositReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositReason == null) {
        break missingId;
      }

      id = ViewIds.tv_deposit_record_icon;
      ImageView ivDepositRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDepositRecordIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_deposit_record_time;
      TextView tvDepositRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositRecordTime == null) {
        break missingId;
      }

      id = ViewIds.tv_deposit_record_title;
      TextView tvDepositRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositRecordTitle == null) {
        break missingId;
      }

      return new ItemDepositRecordBinding((LinearLayout) rootView, rootLayout, tvDepositAmount,
          tvDepositReason, ivDepositRecordIcon, tvDepositRecordTime, tvDepositRecordTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
