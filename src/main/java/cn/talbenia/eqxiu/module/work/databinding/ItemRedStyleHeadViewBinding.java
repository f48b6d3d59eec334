/*
 * Gives typed access to the item_red_style_head_view layout. Either inflate overload builds the
 * tree and hands the root to bind. bind requires five descendants, a FrameLayout, two ImageViews
 * and two TextViews, to be present under their ids, then builds the immutable holder. If any one
 * of them is missing, no holder is made and bind throws, naming the first id it could not find.
 * getRoot returns the LinearLayout the tree starts from, which is what a caller adds to a
 * container or hands to a list item holder.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemRedStyleHeadViewBinding implements ViewBinding {
  /**
   * Only bind can fill this, through the private constructor, after the root has been cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRedStyleTradition;

  @NonNull
  public final ImageView ivFreeLimitIcon;

  @NonNull
  public final ImageView ivRedStyleTradition;

  @NonNull
  public final TextView tvRedStyleTradition;

  @NonNull
  public final TextView tvVipFree;

  private ItemRedStyleHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRedStyleTradition, @NonNull ImageView ivFreeLimitIcon,
      @NonNull ImageView ivRedStyleTradition, @NonNull TextView tvRedStyleTradition,
      @NonNull TextView tvVipFree) {
    this.rootView = rootView;
    this.flRedStyleTradition = flRedStyleTradition;
    this.ivFreeLimitIcon = ivFreeLimitIcon;
    this.ivRedStyleTradition = ivRedStyleTradition;
    this.tvRedStyleTradition = tvRedStyleTradition;
    this.tvVipFree = tvVipFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedStyleHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedStyleHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true the root is added to the
    // parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_red_style_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedStyleHeadViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The five lookups run from fl_red_style_tradition down to tv_vip_free. Because id is
    // overwritten just before each search, on a break it holds exactly the id that failed.
    missingId: {
      id = ResourceIds.fl_red_style_tradition;
      // findChildViewById returns the view under that id cast to the local's type. A view of an
      // unrelated class in the layout therefore throws ClassCastException here instead of taking
      // the missing-view path.
      FrameLayout flRedStyleTradition = ViewBindings.findChildViewById(rootView, id);
      if (flRedStyleTradition == null) {
        break missingId;
      }

      id = ResourceIds.iv_iv_free_limit_icon;
      ImageView ivFreeLimitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeLimitIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_red_style_tradition;
      ImageView ivRedStyleTradition = ViewBindings.findChildViewById(rootView, id);
      if (ivRedStyleTradition == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_style_tradition;
      TextView tvRedStyleTradition = ViewBindings.findChildViewById(rootView, id);
      if (tvRedStyleTradition == null) {
        break missingId;
      }

      id = ResourceIds.tv_vip_free;
      TextView tvVipFree = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFree == null) {
        break missingId;
      }

      // Every argument has already passed its null check, so the constructor receives only
      // non-null views.
      return new ItemRedStyleHeadViewBinding((LinearLayout) rootView, flRedStyleTradition,
          ivFreeLimitIcon, ivRedStyleTradition, tvRedStyleTradition, tvVipFree);
    }
    // The id is turned into its resource name only on failure, so the normal path does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
