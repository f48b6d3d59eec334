/*
 * Binds the account activity layout to a typed holder. inflate and inflateAttached build the view
 * tree, and bind finds the fragment container child by id and wraps it with the root. The root
 * must be a LinearLayout, and a missing child makes bind throw a NullPointerException naming that
 * resource.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 绑定界面了 {@link View}s。
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flFragmentContainer;

  private ActivityAccountBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flFragmentContainer) {
    this.root = root;
    this.flFragmentContainer = flFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand, makes inflate return the
    // layout's own root rather than the parent, so bind gets the right view. Passing parent still
    // lets the root take layout params from it.
    View root = inflater.inflate(LayoutIds.activity_account, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the id that was not
    // found, so the message below can name it.
    missingId: {
      id = ViewIds.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      return new ActivityAccountBinding((LinearLayout) rootView, flFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
