/*
 * Binds the fragment_page_add layout: a RelativeLayout root with one required LinearLayout
 * descendant that serves as the add container. inflate inflates the layout and calls bind, which
 * builds the holder only when that descendant is found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentPageAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAddContainer;

  private FragmentPageAddBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAddContainer) {
    this.rootView = rootView;
    this.llAddContainer = llAddContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root comes back. With attachToParent true the
    // caller must supply a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_page_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // With a single lookup, the only id that can reach the throw is ll_add_container.
    missingId: {
      id = ViewIds.ll_add_container;
      LinearLayout llAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A different root fails with
      // ClassCastException, not the message below.
      return new FragmentPageAddBinding((RelativeLayout) rootView, llAddContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
