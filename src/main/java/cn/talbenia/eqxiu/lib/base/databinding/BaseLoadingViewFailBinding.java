/*
 * Binds the load-failure layout, an icon and a text inside a LinearLayout root, to typed fields.
 * inflate expands the layout and passes its root to bind. bind checks both children in order and
 * returns the holder only when both exist, otherwise it throws with the missing id's name.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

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

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseLoadingViewFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView failIcon;

  @NonNull
  public final TextView failText;

  private BaseLoadingViewFailBinding(@NonNull LinearLayout rootView, @NonNull ImageView failIcon,
      @NonNull TextView failText) {
    this.rootView = rootView;
    this.failIcon = failIcon;
    this.failText = failText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingViewFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingViewFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params. The explicit
    // addView below means a true flag with a null parent throws.
    View root = inflater.inflate(LayoutIds.base_loading_view_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingViewFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_load_fail is absent, the break happens before tv_load_fail is looked up, so only the
      // first missing id is ever reported.
      id = ViewIds.iv_load_fail;
      ImageView failIcon = ViewBindings.findChildViewById(rootView, id);
      if (failIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_load_fail;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      return new BaseLoadingViewFailBinding((LinearLayout) rootView, failIcon, failText);
    }
    // The exception is a NullPointerException carrying the resolved resource name, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
