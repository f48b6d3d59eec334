/*
 * Holds typed references to the views of one picture item layout rooted in a FrameLayout: two
 * ImageViews and three RelativeLayout containers. inflateInto inflates the layout and passes the
 * root to bind, which finds each child by id in a fixed order and either builds the binding or
 * throws NullPointerException naming the first missing id. inflate is inflateInto with no parent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class WaterScreenItemPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgPicture;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final RelativeLayout rlNoScreenWater;

  @NonNull
  public final RelativeLayout rlScreenParent;

  @NonNull
  public final RelativeLayout rlScreenWaterPicParent;

  private WaterScreenItemPictureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgPicture, @NonNull ImageView ivNo,
      @NonNull RelativeLayout rlNoScreenWater, @NonNull RelativeLayout rlScreenParent,
      @NonNull RelativeLayout rlScreenWaterPicParent) {
    this.rootView = rootView;
    this.ivBgPicture = ivBgPicture;
    this.ivNo = ivNo;
    this.rlNoScreenWater = rlNoScreenWater;
    this.rlScreenParent = rlScreenParent;
    this.rlScreenWaterPicParent = rlScreenWaterPicParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterScreenItemPictureBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees this item's root; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.water_screen_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterScreenItemPictureBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    missingId: {
      // All five children are required: the first null among iv_bg_picture, iv_no_,
      // rl_no_screen_water, rl_screen_parent and rl_screen_water_pic_parent, checked in that
      // order, ends the lookups and becomes the reported id.
      id = ResourceIds.iv_bg_picture;
      ImageView ivBgPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPicture == null) {
        break missingId;
      }

      id = ResourceIds.iv_no_;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = ResourceIds.rl_no_screen_water;
      RelativeLayout rlNoScreenWater = ViewBindings.findChildViewById(rootView, id);
      if (rlNoScreenWater == null) {
        break missingId;
      }

      id = ResourceIds.rl_screen_parent;
      RelativeLayout rlScreenParent = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_screen_water_pic_parent;
      RelativeLayout rlScreenWaterPicParent = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenWaterPicParent == null) {
        break missingId;
      }

      // Only here is the root cast, to FrameLayout, so a root of another type passes every lookup
      // and then throws ClassCastException.
      return new WaterScreenItemPictureBinding((FrameLayout) rootView, ivBgPicture, ivNo,
          rlNoScreenWater, rlScreenParent, rlScreenWaterPicParent);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WaterScreenItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is never attached and the addView branch is skipped.
    return inflateInto(inflater, null, false);
  }
}
