/*
 * Binds the environment creation list layout: a FrameLayout root holding a LoadingView and a
 * RecyclerView. inflate produces the tree and calls bind. bind looks up the loading view and then
 * the list, and returns a binding only when both exist. Otherwise it throws a NullPointerException
 * naming the absent id.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentEnvironmentCreateBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout. bind's cast rejects any other root class with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView environmentCreateLoadingView;

  @NonNull
  public final RecyclerView rvEnvironmentCreate;

  private FragmentEnvironmentCreateBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView environmentCreateLoadingView, @NonNull RecyclerView rvEnvironmentCreate) {
    this.rootView = rootView;
    this.environmentCreateLoadingView = environmentCreateLoadingView;
    this.rvEnvironmentCreate = rvEnvironmentCreate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnvironmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvironmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root parent-specific layout
    // params. The addView below is the only attach step.
    View root = inflater.inflate(LayoutRes.fragment_environment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvironmentCreateBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups are made. A missing loading view stops the search before
    // rv_environment_create is tried.
    missingId: {
      id = ViewIds.environment_create_loading_view;
      LoadingView environmentCreateLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (environmentCreateLoadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_environment_create;
      RecyclerView rvEnvironmentCreate = ViewBindings.findChildViewById(rootView, id);
      if (rvEnvironmentCreate == null) {
        break missingId;
      }

      return new FragmentEnvironmentCreateBinding((FrameLayout) rootView,
          environmentCreateLoadingView, rvEnvironmentCreate);
    }
    // id here is whichever of the two lookups returned null, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
