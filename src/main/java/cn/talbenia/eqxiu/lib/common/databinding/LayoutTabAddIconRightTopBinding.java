/*
 * Gives typed access to an ImageView and a TextView inside the layout_tab_add_icon_right_top
 * layout, whose root is a RelativeLayout. inflate creates the tree and passes its root to bind.
 * bind looks up iv_tv_slid_tab_arrow and then tv_slid_tab_title, and throws with the name of the
 * first one missing. A returned binding therefore always holds both views.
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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LayoutTabAddIconRightTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTvSlidTabArrow;

  @NonNull
  public final TextView tvSlidTabTitle;

  private LayoutTabAddIconRightTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTvSlidTabArrow, @NonNull TextView tvSlidTabTitle) {
    this.rootView = rootView;
    this.ivTvSlidTabArrow = ivTvSlidTabArrow;
    this.tvSlidTabTitle = tvSlidTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabAddIconRightTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabAddIconRightTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params; a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_tab_add_icon_right_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabAddIconRightTopBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.iv_tv_slid_tab_arrow;
      // The search covers the root's children and their descendants, not the root itself, and
      // yields null when no view has the id.
      ImageView ivTvSlidTabArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTvSlidTabArrow == null) {
        break missingId;
      }

      id = ViewIds.tv_slid_tab_title;
      TextView tvSlidTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlidTabTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new LayoutTabAddIconRightTopBinding((RelativeLayout) rootView, ivTvSlidTabArrow,
          tvSlidTabTitle);
    }
    // Example: if iv_tv_slid_tab_arrow is missing, the block is left before tv_slid_tab_title is
    // tried, so only iv_tv_slid_tab_arrow is named even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
