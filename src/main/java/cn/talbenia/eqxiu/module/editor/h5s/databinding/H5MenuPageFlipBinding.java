/*
 * Binds the h5_menu_page_flip layout, exposing its LinearLayout root and seven children, among
 * them a RecyclerView and a Switch. inflate builds the tree and hands it to bind, which treats the
 * root itself as the container and looks up each child id in a fixed order. The first child that
 * cannot be found ends the lookups, and its resource name goes into a NullPointerException, so a
 * returned binding has every field set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class H5MenuPageFlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; it is not found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivSavePageFlip;

  @NonNull
  public final LinearLayout llFlipTime;

  /**
   * Refers to the RecyclerView found under rv_flip_mode.
   */
  @NonNull
  public final RecyclerView rvFlipMode;

  /**
   * Uses the platform Switch class, so a view with this id must be an android.widget.Switch or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchAutoFlip;

  @NonNull
  public final TextView tvApplyToAll;

  @NonNull
  public final TextView tvFlipTime;

  @NonNull
  public final TextView tvPageFlipCancel;

  /**
   * Private; bind calls it only after all seven lookups succeed.
   */
  private H5MenuPageFlipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivSavePageFlip,
      @NonNull LinearLayout llFlipTime, @NonNull RecyclerView rvFlipMode,
      @NonNull Switch switchAutoFlip, @NonNull TextView tvApplyToAll, @NonNull TextView tvFlipTime,
      @NonNull TextView tvPageFlipCancel) {
    this.rootView = rootView;
    this.container = container;
    this.ivSavePageFlip = ivSavePageFlip;
    this.llFlipTime = llFlipTime;
    this.rvFlipMode = rvFlipMode;
    this.switchAutoFlip = switchAutoFlip;
    this.tvApplyToAll = tvApplyToAll;
    this.tvFlipTime = tvFlipTime;
    this.tvPageFlipCancel = tvPageFlipCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as container on every call.
    return rootView;
  }

  @NonNull
  public static H5MenuPageFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5MenuPageFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false returns the layout's own root for bind; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.h5_menu_page_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5MenuPageFlipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child is present.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.iv_save_page_flip;
      // Children are searched below rootView, and each result is cast to its declared type on
      // assignment.
      ImageView ivSavePageFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSavePageFlip == null) {
        break missingId;
      }

      id = ViewIds.ll_flip_time;
      LinearLayout llFlipTime = ViewBindings.findChildViewById(rootView, id);
      if (llFlipTime == null) {
        break missingId;
      }

      id = ViewIds.rv_flip_mode;
      RecyclerView rvFlipMode = ViewBindings.findChildViewById(rootView, id);
      if (rvFlipMode == null) {
        break missingId;
      }

      id = ViewIds.switch_auto_flip;
      Switch switchAutoFlip = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoFlip == null) {
        break missingId;
      }

      id = ViewIds.tv_apply_to_all;
      TextView tvApplyToAll = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyToAll == null) {
        break missingId;
      }

      id = ViewIds.tv_flip_time;
      TextView tvFlipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlipTime == null) {
        break missingId;
      }

      id = ViewIds.tv_page_flip_cancel;
      TextView tvPageFlipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageFlipCancel == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, so getRoot and container give
      // identical references.
      return new H5MenuPageFlipBinding((LinearLayout) rootView, container, ivSavePageFlip,
          llFlipTime, rvFlipMode, switchAutoFlip, tvApplyToAll, tvFlipTime, tvPageFlipCancel);
    }
    // Lookups run in a fixed order, so with both ll_flip_time and tv_flip_time absent, id equals
    // ViewIds.ll_flip_time and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
