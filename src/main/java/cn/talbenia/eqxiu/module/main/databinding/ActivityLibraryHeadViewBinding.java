package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Binding for LayoutRes.activity_library_head_view, with a single required child, ivLibraryCover,
 * under a LinearLayout root.
 */
public final class ActivityLibraryHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxRoundImageView ivLibraryCover;

  private ActivityLibraryHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull EqxRoundImageView ivLibraryCover) {
    this.rootView = rootView;
    this.ivLibraryCover = ivLibraryCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until a caller places it in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root. The addView below attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_library_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryHeadViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lone lookup either yields the binding or breaks to the throw with id left at
    // ViewIds.iv_library_cover.
    missingId: {
      id = ViewIds.iv_library_cover;
      EqxRoundImageView ivLibraryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLibraryCover == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityLibraryHeadViewBinding((LinearLayout) rootView, ivLibraryCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
