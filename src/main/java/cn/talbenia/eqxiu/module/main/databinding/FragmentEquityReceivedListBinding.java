/*
 * Inflates a layout or binds one already inflated, and returns an object with typed references to
 * its FrameLayout root, a LoadingView and a RecyclerView. Both inflate paths end in bind. The
 * constructor is called only from bind, and only after both child lookups succeed, so none of the
 * three fields is ever null.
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

public final class FragmentEquityReceivedListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEquityReceivedListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentEquityReceivedListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params, and the view stays
    // detached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentEquityReceivedListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int layoutId = LayoutRes.fragment_equity_received_list;

    // This call always passes false, so it returns the layout's own root rather than root; root
    // still supplies layout params. Attaching is done by hand below, so root must be non-null
    // whenever attachToRoot is true.
    View result = inflater.inflate(layoutId, root, false);
    if (attachToRoot) {
      root.addView(result);
    }
    return bind(result);
  }

  @NonNull
  public static FragmentEquityReceivedListBinding bind(@NonNull View view) {
    // id holds the resource id of the child view that was looked up last
    int id;
    // A failed lookup breaks out of this block, and control falls through to the throw below.
    missingId: {
      id = ViewIds.equity_received_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_equity_received;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new FragmentEquityReceivedListBinding((FrameLayout) view, loadingView, recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
