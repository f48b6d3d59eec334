/*
 * Holds typed references to the views of the fragment_video_select layout: a LinearLayout root
 * with two LinearLayout children, a LoadingView, a RecyclerView and two TextViews. An instance
 * comes either from inflate, which builds the layout and hands its root to bind, or from bind
 * called directly on a view tree the caller already holds. bind resolves each child by id once and
 * throws if any is absent, so every public field is non-null once the object exists.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentVideoSelectBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot so callers see it as the ViewBinding
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelfVideo;

  @NonNull
  public final LinearLayout llUpgradeCapacity;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvUpgradeCapacityText;

  @NonNull
  public final TextView tvUsedMaterialSpace;

  /**
   * Private, so bind is the only source of instances, and it passes views it has already checked
   * to be non-null.
   */
  private FragmentVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelfVideo, @NonNull LinearLayout llUpgradeCapacity,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvVideo,
      @NonNull TextView tvUpgradeCapacityText, @NonNull TextView tvUsedMaterialSpace) {
    this.rootView = rootView;
    this.llSelfVideo = llSelfVideo;
    this.llUpgradeCapacity = llUpgradeCapacity;
    this.loadingView = loadingView;
    this.rvVideo = rvVideo;
    this.tvUpgradeCapacityText = tvUpgradeCapacityText;
    this.tvUsedMaterialSpace = tvUsedMaterialSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can supply layout params, since attach is
   * always false there; attaching is done by addView, and only when attachToParent is true, which
   * then needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSelectBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed. Lookups run in field order, so if rv_video and tv_used_material_space were
    // both absent, the message would name rv_video.
    missingId: {
      id = ViewIds.ll_self_video;
      LinearLayout llSelfVideo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfVideo == null) {
        break missingId;
      }

      id = ViewIds.ll_upgrade_capacity;
      LinearLayout llUpgradeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeCapacity == null) {
        break missingId;
      }

      id = ViewIds.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_capacity_text;
      TextView tvUpgradeCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeCapacityText == null) {
        break missingId;
      }

      id = ViewIds.tv_used_material_space;
      TextView tvUsedMaterialSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMaterialSpace == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentVideoSelectBinding((LinearLayout) rootView, llSelfVideo,
          llUpgradeCapacity, loadingView, rvVideo, tvUpgradeCapacityText, tvUsedMaterialSpace);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
