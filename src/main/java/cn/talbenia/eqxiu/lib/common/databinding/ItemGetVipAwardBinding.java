/*
 * Provides typed access to the item_get_vip_award layout, a FrameLayout root with four child
 * views. inflate produces the tree, adds it to the parent only on request, and delegates to bind.
 * bind searches the root's descendants for each id in order and either assembles the binding from
 * all four views or throws, naming the first id it could not find.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemGetVipAwardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAwardIcon;

  @NonNull
  public final LinearLayout llVipContainer;

  @NonNull
  public final TextView tvAwardName;

  @NonNull
  public final TextView tvAwardStatus;

  private ItemGetVipAwardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAwardIcon,
      @NonNull LinearLayout llVipContainer, @NonNull TextView tvAwardName,
      @NonNull TextView tvAwardStatus) {
    this.rootView = rootView;
    this.ivAwardIcon = ivAwardIcon;
    this.llVipContainer = llVipContainer;
    this.tvAwardName = tvAwardName;
    this.tvAwardStatus = tvAwardStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetVipAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetVipAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets matching layout params; attaching
    // is done below.
    View root = inflater.inflate(LayoutIds.item_get_vip_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetVipAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go icon, container, name, status; the block is left at the first null so id names
    // exactly that view in the exception.
    missingId: {
      id = ViewIds.iv_award_icon;
      ImageView ivAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_container;
      LinearLayout llVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_award_name;
      TextView tvAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardName == null) {
        break missingId;
      }

      id = ViewIds.tv_award_status;
      TextView tvAwardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardStatus == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child lookup succeeds; a root of another type
      // throws ClassCastException here.
      return new ItemGetVipAwardBinding((FrameLayout) rootView, ivAwardIcon, llVipContainer,
          tvAwardName, tvAwardStatus);
    }
    // Resolves the failing id to its resource name; the message always reflects the single lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
