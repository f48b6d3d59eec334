/*
 * Inflates or wraps the vote sample list layout, a FrameLayout root, and exposes its LoadingView,
 * the rv_samples RecyclerView and the SmartRefreshLayout srl as final fields. Both inflate
 * overloads end in bind, which alone creates the binding, and only once all three children are
 * found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentVoteSampleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvSamples;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Only bind calls this, after every child has been found, so none of the fields is ever null.
   */
  private FragmentVoteSampleListBinding(@NonNull FrameLayout root,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvSamples,
      @NonNull SmartRefreshLayout srl) {
    this.root = root;
    this.loadingView = loadingView;
    this.rvSamples = rvSamples;
    this.srl = srl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVoteSampleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteSampleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflated root is what bind receives. Parent,
    // if given, only shapes the root's layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.fragment_vote_sample_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteSampleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_samples;
      RecyclerView rvSamples = ViewBindings.findChildViewById(rootView, id);
      if (rvSamples == null) {
        break missingId;
      }

      id = ViewIds.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentVoteSampleListBinding((FrameLayout) rootView, loadingView, rvSamples, srl);
    }
    // For example, if loading_view is missing, id is still ViewIds.loading_view, so the message
    // names it and neither rv_samples nor srl is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
