/*
 * Holds typed references to the views of the ll_edit_button_show_form_item layout, whose top
 * element must be a RelativeLayout. inflate creates the tree and bind checks each child id in
 * order. bind builds the binding only when all ids are present and otherwise throws a
 * NullPointerException naming the first missing one. rlContainer and the private root field point
 * to the same root view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LlEditButtonShowFormItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFormSelect;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private LlEditButtonShowFormItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFormSelect, @NonNull ImageView ivLine, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFormSelect = ivFormSelect;
    this.ivLine = ivLine;
    this.rlContainer = rlContainer;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlEditButtonShowFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlEditButtonShowFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root rather than parent. When
    // attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(LayoutIds.ll_edit_button_show_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlEditButtonShowFormItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_form_select;
      ImageView ivFormSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFormSelect == null) {
        break missingId;
      }

      id = ViewIds.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be the missing view. A root
      // that is not a RelativeLayout fails this cast with ClassCastException after the two image
      // lookups have passed.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = ViewIds.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LlEditButtonShowFormItemBinding((RelativeLayout) rootView, ivFormSelect, ivLine,
          rlContainer, tvDes, tvTitle);
    }
    // Example: with tv_des missing, id still holds ViewIds.tv_des here, and the message ends with
    // its name in the form package:id/tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
