/*
 * Wraps the layout_search_view layout, exposing its LinearLayout root, the same root as container,
 * and one required child rl_stv_text. The inflate methods inflate and pass the root to bind. bind
 * casts the root, then looks up rl_stv_text, and throws NullPointerException naming it if absent.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class LayoutSearchViewBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root; bind sets it from the cast rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlStvText;

  private LayoutSearchViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull RelativeLayout rlStvText) {
    this.root = root;
    this.container = container;
    this.rlStvText = rlStvText;
  }

  @NonNull
  public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind requires.
    View root = inflater.inflate(LayoutIds.layout_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchViewBinding bind(@NonNull View rootView) {
    // Cast runs first, so a root that is not a LinearLayout fails with ClassCastException before
    // the child check.
    LinearLayout container = (LinearLayout) rootView;
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The only lookup, so a failure always names rl_stv_text.
      id = ViewIds.rl_stv_text;
      RelativeLayout rlStvText = ViewBindings.findChildViewById(rootView, id);
      if (rlStvText == null) {
        break missingId;
      }

      // root and container both come from rootView.
      return new LayoutSearchViewBinding((LinearLayout) rootView, container, rlStvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
