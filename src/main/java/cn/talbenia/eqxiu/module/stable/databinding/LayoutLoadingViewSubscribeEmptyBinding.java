/*
 * Gives typed access to the empty-state layout used for subscriptions: an image, a message text
 * and a go-subscribe text under a LinearLayout root. inflate creates the layout and calls bind.
 * bind finds the three children by id and builds the binding only when all are present. Callers
 * can fill or style these views, and can attach a click listener to tvGoSubscribe, without their
 * own lookups.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class LayoutLoadingViewSubscribeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGoSubscribe;

  private LayoutLoadingViewSubscribeEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty, @NonNull TextView tvGoSubscribe) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvGoSubscribe = tvGoSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewSubscribeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewSubscribeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params. Attaching, when
    // requested, happens on the next line.
    View root = inflater.inflate(LayoutIds.layout_loading_view_subscribe_empty, parent, false);
    // Requesting attachment with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewSubscribeEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Children are checked in order: iv_empty, tv_empty, tv_go_subscribe. If only tv_go_subscribe
    // is absent, the first two lookups succeed, id is left at tv_go_subscribe, and the thrown
    // message names that id.
    missingId: {
      id = ResourceIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ResourceIds.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_subscribe;
      TextView tvGoSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSubscribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all three children are found, so
      // a wrong root type fails here rather than earlier.
      return new LayoutLoadingViewSubscribeEmptyBinding((LinearLayout) rootView, ivEmpty, tvEmpty,
          tvGoSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
