/*
 * Binds the fragment_local_video_select layout, whose root is a LinearLayout, to two child views:
 * a LoadingView and a RecyclerView. inflate creates the tree and calls bind. bind looks up both
 * ids in order and constructs the instance only if both are found; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentLocalVideoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Private and called only from bind after both lookups succeeded, so loadingView and
   * videoRecyclerView are never null.
   */
  private FragmentLocalVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false while giving parent, so LayoutParams suit parent. Adding
    // the root is a separate step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_local_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalVideoSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The loading id is checked first, so if both views are absent the message names loading
      // rather than rv_video.
      id = ViewIds.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_video;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentLocalVideoSelectBinding((LinearLayout) rootView, loadingView,
          videoRecyclerView);
    }
    // Reached only through a break. id still holds the failing lookup's value, which
    // getResourceName turns into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
