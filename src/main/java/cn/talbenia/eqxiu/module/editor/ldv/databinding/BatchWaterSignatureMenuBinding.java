/*
 * Wraps a layout with a LinearLayout root and five required children: two ImageViews, a
 * RelativeLayout, a RecyclerView and a TextView. inflate and inflateInto inflate the layout and
 * pass the view to bind. bind finds each child by id and either builds the binding or throws
 * naming the first absent id.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class BatchWaterSignatureMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final RelativeLayout rlGetFocus;

  @NonNull
  public final RecyclerView rvSignature;

  @NonNull
  public final TextView tvTitleSignature;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private BatchWaterSignatureMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull RelativeLayout rlGetFocus,
      @NonNull RecyclerView rvSignature, @NonNull TextView tvTitleSignature) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.rlGetFocus = rlGetFocus;
    this.rvSignature = rvSignature;
    this.tvTitleSignature = tvTitleSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchWaterSignatureMenuBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching, so the parent only supplies layout parameters. attachToRoot true
    // with a null parent has no parent to add the view to.
    View root = inflater.inflate(LayoutIds.batch_water_signature_menu, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchWaterSignatureMenuBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, for the error message if that lookup fails.
    int id;
    missingId: {
      // Lookups run in parameter order, so iv_cancel is reported before any later missing view.
      id = ResourceIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ResourceIds.rl_get_focus;
      RelativeLayout rlGetFocus = ViewBindings.findChildViewById(rootView, id);
      if (rlGetFocus == null) {
        break missingId;
      }

      id = ResourceIds.rv_signature;
      // The RecyclerView is only located here; no adapter or layout manager is set, so a caller
      // must supply them before it shows items.
      RecyclerView rvSignature = ViewBindings.findChildViewById(rootView, id);
      if (rvSignature == null) {
        break missingId;
      }

      id = ResourceIds.tv_title_signature;
      TextView tvTitleSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSignature == null) {
        break missingId;
      }

      // Unchecked cast of the root to LinearLayout, done only after all five lookups succeed.
      return new BatchWaterSignatureMenuBinding((LinearLayout) rootView, ivCancel, ivEnsure,
          rlGetFocus, rvSignature, tvTitleSignature);
    }
    // Resolves the failed id to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BatchWaterSignatureMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
