/*
 * Binds the load_page_progress_header layout, a RelativeLayout root with one required ImageView
 * looked up by id. inflate builds the tree and calls bind, which throws, naming stroke_blue, if
 * that view is absent.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LoadPageProgressHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the one cast; getRoot() and
   * layout therefore always return the same view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView ivStrokeBlue;

  private LoadPageProgressHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull ImageView ivStrokeBlue) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivStrokeBlue = ivStrokeBlue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadPageProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadPageProgressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate addView
    // that requires a non-null parent.
    View root = inflater.inflate(LayoutIds.load_page_progress_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadPageProgressHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class throws ClassCastException
      // before the missing-view check is reached.
      RelativeLayout layout = (RelativeLayout) rootView;

      // The id stored here is the only one that can reach the error path below.
      id = ResourceIds.stroke_blue;
      ImageView ivStrokeBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeBlue == null) {
        break missingId;
      }

      // Passes the root twice: once as the private root and once as the public layout field.
      return new LoadPageProgressHeaderBinding((RelativeLayout) rootView, layout, ivStrokeBlue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
