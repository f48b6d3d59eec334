/*
 * Binds the child views of the layout inflated from LayoutIds.fragment_dialog_export_long_image to
 * typed final fields. Both inflate methods end in bind, which looks up all nine required children
 * in a fixed order, builds the object only when each is found, and otherwise throws naming the
 * first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class FragmentDialogExportLongImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the giv id and typed only as ImageView, so any ImageView subclass with that id
   * satisfies bind.
   */
  @NonNull
  public final ImageView giv;

  @NonNull
  public final View holderTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llExportWithoutWatermark;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDragHint;

  @NonNull
  public final TextView tvExportLpDes;

  @NonNull
  public final TextView tvExportWithWatermark;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private FragmentDialogExportLongImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView giv,
      @NonNull View holderTop, @NonNull ImageView ivClose,
      @NonNull LinearLayout llExportWithoutWatermark, @NonNull ScrollView scrollView,
      @NonNull TextView tvDragHint, @NonNull TextView tvExportLpDes,
      @NonNull TextView tvExportWithWatermark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.giv = giv;
    this.holderTop = holderTop;
    this.ivClose = ivClose;
    this.llExportWithoutWatermark = llExportWithoutWatermark;
    this.scrollView = scrollView;
    this.tvDragHint = tvDragHint;
    this.tvExportLpDes = tvExportLpDes;
    this.tvExportWithWatermark = tvExportWithWatermark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExportLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExportLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given so the root gets layout params suited to it, while attaching is left to the
    // explicit addView below so the returned root is the layout's own.
    View root = inflater.inflate(LayoutIds.fragment_dialog_export_long_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogExportLongImageBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A failed lookup breaks with id still set to the id just tried, so that id is the one
      // reported after the block.
      id = ViewIds.giv;
      ImageView giv = ViewBindings.findChildViewById(rootView, id);
      if (giv == null) {
        break missingId;
      }

      id = ViewIds.holder_top;
      View holderTop = ViewBindings.findChildViewById(rootView, id);
      if (holderTop == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_export_without_watermark;
      LinearLayout llExportWithoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llExportWithoutWatermark == null) {
        break missingId;
      }

      // The layout id is scroll while the field is scrollView; the view carrying it must be a
      // ScrollView or a subclass, or the assignment's implied cast throws.
      id = ViewIds.scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_drag_hint;
      TextView tvDragHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDragHint == null) {
        break missingId;
      }

      id = ViewIds.tv_export_lp_des;
      TextView tvExportLpDes = ViewBindings.findChildViewById(rootView, id);
      if (tvExportLpDes == null) {
        break missingId;
      }

      id = ViewIds.tv_export_with_watermark;
      TextView tvExportWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvExportWithWatermark == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentDialogExportLongImageBinding((LinearLayout) rootView, giv, holderTop,
          ivClose, llExportWithoutWatermark, scrollView, tvDragHint, tvExportLpDes,
          tvExportWithWatermark, tvTitle);
    }
    // Reached only through a break, so the message names the first absent child in lookup order,
    // for example package:id/tv_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
