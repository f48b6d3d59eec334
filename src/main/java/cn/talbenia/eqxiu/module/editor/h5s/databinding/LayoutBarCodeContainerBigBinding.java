/*
 * Binds the large bar-code container layout: a LinearLayout root with one ImageView and one
 * TextView, both found by id. inflate and inflateWithParent both end in bind. bind checks the two
 * views in order and stops at the first one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutBarCodeContainerBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivQrCode2;

  @NonNull
  public final TextView tvName2;

  private LayoutBarCodeContainerBigBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivQrCode2, @NonNull TextView tvName2) {
    this.root = root;
    this.ivQrCode2 = ivQrCode2;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBarCodeContainerBigBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
    // With attachToParent false the group only shapes the root's layout params. A caller that asks
    // to attach must pass a non-null group, or addView throws.
    View root = inflater.inflate(LayoutIds.layout_bar_code_container_big, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarCodeContainerBigBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first and the text second, and id is overwritten before each lookup.
    // If only tv_name_2 is absent, the exception names tv_name_2 and not the image.
    missingId: {
      id = ViewIds.iv_qr_code_2;
      ImageView ivQrCode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode2 == null) {
        break missingId;
      }

      id = ViewIds.tv_name_2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast assumes the layout's top element is a
      // LinearLayout.
      return new LayoutBarCodeContainerBigBinding((LinearLayout) rootView, ivQrCode2, tvName2);
    }
    // getResourceName gives the full name in the form package:id/entry. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBarCodeContainerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
