/*
 * Binds a banner layout whose CardView root contains one ViewFlipper. bind requires the flipper by
 * id and throws a NullPointerException with its resource name if it is absent; otherwise it wraps
 * both views.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ViewFlipperBannerBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ViewFlipperBannerBinding(@NonNull CardView root, @NonNull ViewFlipper viewFlipper) {
    this.root = root;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewFlipperBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, detached inflation: the CardView root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlipperBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that addView below controls attaching. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(LayoutRes.view_flipper_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlipperBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.view_flipper;
      // Yields null if no descendant of rootView carries the view_flipper id.
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new ViewFlipperBannerBinding((CardView) rootView, viewFlipper);
    }
    // Only reachable when the view_flipper lookup returned null, so id always equals view_flipper
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
