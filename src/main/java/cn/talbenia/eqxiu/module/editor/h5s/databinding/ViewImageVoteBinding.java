/*
 * Holds the root LinearLayout and the option ImageView of one inflated layout. inflate or
 * inflateAndAttach produce the view tree, and bind checks that the image is present before
 * building the binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewImageVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOption;

  private ViewImageVoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOption) {
    this.rootView = rootView;
    this.ivOption = ivOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageVoteBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first; when attachToParent is true the parent is dereferenced, so a parent
    // must be supplied in that case.
    View root = inflater.inflate(LayoutIds.view_image_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If iv_option is absent, the block is left by break, and the error message carries that ID's
   * resource name rather than the raw integer.
   */
  @NonNull
  public static ViewImageVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // Both the cast and the lookup have passed here, so the constructor never receives null.
      return new ViewImageVoteBinding((LinearLayout) rootView, ivOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewImageVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller attaches the returned root itself.
    return inflateAndAttach(inflater, null, false);
  }
}
