/*
 * Binds a LinearLayout corner menu that holds a single ButtonIndicatorSeekbar. inflate loads the
 * layout and delegates to bind, which finds the one child and wraps it with the root.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewLdCornerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisCorner;

  private ViewLdCornerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar bisCorner) {
    this.rootView = rootView;
    this.bisCorner = bisCorner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdCornerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdCornerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params. The root is added by addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_ld_corner_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdCornerMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, the block has a single exit to the throw, so any failure message
      // names bis_corner.
      id = ViewIds.bis_corner;
      ButtonIndicatorSeekbar bisCorner = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisCorner == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewLdCornerMenuBinding((LinearLayout) rootView, bisCorner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
