/*
 * Binds the view_small_tool2 layout, a LinearLayout root with two required ImageViews. inflate
 * builds the tree and defers to bind. bind looks up iv_cover0 and then iv_cover1, and either
 * creates the binding or throws, naming the first one absent.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ViewSmallTool2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv_cover0
   */
  @NonNull
  public final ImageView coverFirst;

  /**
   * iv_cover1
   */
  @NonNull
  public final ImageView coverSecond;

  private ViewSmallTool2Binding(@NonNull LinearLayout rootView, @NonNull ImageView coverFirst,
      @NonNull ImageView coverSecond) {
    this.rootView = rootView;
    this.coverFirst = coverFirst;
    this.coverSecond = coverSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallTool2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallTool2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView below.
    View root = inflater.inflate(LayoutRes.view_small_tool2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallTool2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first. If both covers are missing, only iv_cover0 is reported, because the break
      // happens before iv_cover1 is tried.
      id = ViewIds.iv_cover0;
      ImageView coverFirst = ViewBindings.findChildViewById(rootView, id);
      if (coverFirst == null) {
        break missingId;
      }

      id = ViewIds.iv_cover1;
      ImageView coverSecond = ViewBindings.findChildViewById(rootView, id);
      if (coverSecond == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // even after both lookups succeed.
      return new ViewSmallTool2Binding((LinearLayout) rootView, coverFirst, coverSecond);
    }
    // Resolves the failing id to its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
