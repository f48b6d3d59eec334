/*
 * Gives typed access to an ImageView, a MsgView and a TextView inside the
 * layout_tab_add_icon_left_top layout, whose root is a RelativeLayout. inflate creates the tree
 * and hands its root to bind. bind checks iv_wedding, rtv_msg_tip and tv_tab_title in that order
 * and stops at the first missing one. It throws a NullPointerException naming that id, so a
 * returned binding holds all three views.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.widget.MsgView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LayoutTabAddIconLeftTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWedding;

  /**
   * The generic result of findChildViewById is cast to MsgView on assignment, so a view with this
   * id of another type throws ClassCastException in bind.
   */
  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutTabAddIconLeftTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWedding, @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivWedding = ivWedding;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabAddIconLeftTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabAddIconLeftTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done separately, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.layout_tab_add_icon_left_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabAddIconLeftTopBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.iv_wedding;
      ImageView ivWedding = ViewBindings.findChildViewById(rootView, id);
      if (ivWedding == null) {
        break missingId;
      }

      id = ViewIds.rtv_msg_tip;
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new LayoutTabAddIconLeftTopBinding((RelativeLayout) rootView, ivWedding, rtvMsgTip,
          tvTabTitle);
    }
    // Example: if iv_wedding and rtv_msg_tip are found but tv_tab_title is not, id holds
    // ViewIds.tv_tab_title, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
