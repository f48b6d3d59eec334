/*
 * Binds the item_recycled_scene layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up six required descendants by resource id and wraps them,
 * with the root, in a holder whose fields are set once. Callers can inflate a new tree or call
 * bind on a view that was inflated elsewhere. The holder never looks views up again, so it stays
 * tied to the one tree it was built from.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemRecycledSceneBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot(); bind casts the given view to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxRoundImageView ivCover;

  @NonNull
  public final EqxRoundImageView ivCoverBlur;

  @NonNull
  public final TextView tvReserveDays;

  @NonNull
  public final TextView tvRetrieve;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvUnit;

  private ItemRecycledSceneBinding(@NonNull LinearLayout rootView,
      @NonNull EqxRoundImageView ivCover, @NonNull EqxRoundImageView ivCoverBlur,
      @NonNull TextView tvReserveDays, @NonNull TextView tvRetrieve,
      @NonNull TextView tvSceneName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverBlur = ivCoverBlur;
    this.tvReserveDays = tvReserveDays;
    this.tvRetrieve = tvRetrieve;
    this.tvSceneName = tvSceneName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemRecycledSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycledSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always done by hand below, so attachToParent true with a null parent fails on addView with a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_recycled_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycledSceneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order and stop at the first miss: if both tv_retrieve and tv_unit are
    // absent, the error names tv_retrieve. Each id is stored before its search so that the code
    // after the block can report it.
    missingId: {
      id = ResourceIds.iv_cover;
      EqxRoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.iv_cover_blur1;
      EqxRoundImageView ivCoverBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBlur == null) {
        break missingId;
      }

      id = ResourceIds.tv_reserve_days;
      TextView tvReserveDays = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveDays == null) {
        break missingId;
      }

      id = ResourceIds.tv_retrieve;
      TextView tvRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrieve == null) {
        break missingId;
      }

      id = ResourceIds.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = ResourceIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, which keeps every @NonNull field true. A
      // root that is not a LinearLayout fails here with a ClassCastException.
      return new ItemRecycledSceneBinding((LinearLayout) rootView, ivCover, ivCoverBlur,
          tvReserveDays, tvRetrieve, tvSceneName, tvUnit);
    }
    // getResourceName gives the full package:type/entry name of the missing id. The method throws
    // rather than returning null, so callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
