/*
 * Binds the recent-colors row layout to typed fields. Either inflate overload expands
 * LayoutIds.base_ld_item_color_select_recent_use and hands the root to bind. bind looks up the
 * RecyclerView child and either builds the holder or throws, naming the missing id. The root
 * RelativeLayout is exposed twice, through getRoot() and through container, which are the same
 * object.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseLdItemColorSelectRecentUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recentColors;

  /**
   * Private, so instances come only from bind, after every required child has been found non-null.
   */
  private BaseLdItemColorSelectRecentUseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView recentColors) {
    this.rootView = rootView;
    this.container = container;
    this.recentColors = recentColors;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLdItemColorSelectRecentUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLdItemColorSelectRecentUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below. A null parent is accepted when attachToParent is false
    // but must not be null when it is true.
    View root = inflater.inflate(LayoutIds.base_ld_item_color_select_recent_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLdItemColorSelectRecentUseBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump to the shared error path while id still holds the id
    // that was not found.
    missingId: {
      // Casts the root itself rather than looking up a child, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;
      id = ViewIds.rv_recent_colors;
      RecyclerView recentColors = ViewBindings.findChildViewById(rootView, id);
      if (recentColors == null) {
        break missingId;
      }

      return new BaseLdItemColorSelectRecentUseBinding((RelativeLayout) rootView, container,
          recentColors);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the
    // layout's id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
