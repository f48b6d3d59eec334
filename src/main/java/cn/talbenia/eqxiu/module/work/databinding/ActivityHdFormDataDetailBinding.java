/*
 * Binds the activity_hd_form_data_detail layout to public final fields. The layout is a
 * LinearLayout root holding a title bar, a RecyclerView, a rounded avatar image and two text
 * views. Both inflate methods end in bind, which locates each child under the given root. If a
 * child is absent, bind throws before any binding exists, so every field on a returned instance is
 * non-null.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityHdFormDataDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from ResourceIds.tv_data_detail_head. The generic findChildViewById result is cast on
   * assignment, so a view of another type under that id raises ClassCastException.
   */
  @NonNull
  public final SelectableRoundedImageView avatarImage;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sax;

  @NonNull
  public final TitleBar titleBar;

  private ActivityHdFormDataDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRoundedImageView avatarImage, @NonNull TextView nickname,
      @NonNull RecyclerView recyclerView, @NonNull TextView sax, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nickname = nickname;
    this.recyclerView = recyclerView;
    this.sax = sax;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHdFormDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; use the three-argument form to get layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHdFormDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false first makes root the layout's own top view. When attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_hd_form_data_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHdFormDataDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported if several are missing: the title bar
    // is checked first and the sax text view last.
    missingId: {
      id = ResourceIds.hd_form_data_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.rv_hd_form_data_detail;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.tv_data_detail_head;
      SelectableRoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.tv_form_data_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ResourceIds.tv_form_data_sax;
      TextView sax = ViewBindings.findChildViewById(rootView, id);
      if (sax == null) {
        break missingId;
      }

      // The cast needs the root to be the layout's LinearLayout top view; passing a parent of
      // another type throws ClassCastException here, even after all five lookups succeeded.
      return new ActivityHdFormDataDetailBinding((LinearLayout) rootView, avatarImage, nickname,
          recyclerView, sax, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
