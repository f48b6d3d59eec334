/*
 * Binds a RelativeLayout row that must contain two ImageViews, a FrameLayout and two TextViews,
 * and exposes each as a public field. bind checks the five ids one after another. It creates the
 * holder only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id that is missing. Both inflate overloads route through bind, so both are subject to the
 * same check.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemMsgBordStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView maskIcon;

  @NonNull
  public final FrameLayout picFrame;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  private ItemMsgBordStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filterIcon,
      @NonNull ImageView maskIcon, @NonNull FrameLayout picFrame, @NonNull TextView tagText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.maskIcon = maskIcon;
    this.picFrame = picFrame;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBordStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root keeps only the layout params the inflater gives it without a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBordStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the explicit addView afterward needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_msg_bord_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBordStyleBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: iv_filter, iv_mask, tl_pic, tv_tag, tv_title. If, say, iv_mask and tv_title
    // are both absent, the error names iv_mask and the later ids are never looked up.
    missingId: {
      id = ViewIds.iv_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_mask;
      ImageView maskIcon = ViewBindings.findChildViewById(rootView, id);
      if (maskIcon == null) {
        break missingId;
      }

      id = ViewIds.tl_pic;
      // The lookup result is assigned to FrameLayout, so a view with this id but another class
      // throws ClassCastException.
      FrameLayout picFrame = ViewBindings.findChildViewById(rootView, id);
      if (picFrame == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root must also be a
      // RelativeLayout for the cast to succeed.
      return new ItemMsgBordStyleBinding((RelativeLayout) rootView, filterIcon, maskIcon, picFrame,
          tagText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
