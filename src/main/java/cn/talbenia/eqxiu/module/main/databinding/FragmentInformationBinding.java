/*
 * Inflates or binds a FrameLayout-rooted layout and hands back typed references to its LoadingView
 * and RecyclerView. inflate goes through inflateAndAttach to bind. bind is the only caller of the
 * private constructor and reaches it only after both child views are found, so every instance
 * carries non-null views. Otherwise bind throws, naming the first view that was absent.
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

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentInformationBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is neither attached nor given layout params from the
    // root's layout_ attributes.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int layoutId = LayoutRes.fragment_information;

    // Passing false always returns the inflated layout root rather than the parent, while root
    // still shapes its layout params. Attachment happens in the branch below, which needs a
    // non-null root.
    View result = inflater.inflate(layoutId, root, false);
    if (attachToRoot) {
      root.addView(result);
    }
    return bind(result);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View view) {
    // id holds the resource id of the child view that was looked up last
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still set to
    // that lookup.
    missingId: {
      id = ViewIds.information_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_information;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout root has that type, otherwise a
      // ClassCastException results.
      return new FragmentInformationBinding((FrameLayout) view, loadingView, recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
