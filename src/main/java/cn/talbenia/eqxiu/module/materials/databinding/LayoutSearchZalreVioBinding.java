/*
 * Wraps the view inflated from layout_search_music_history, exposing its LinearLayout root, the
 * same root as container, a required ListView and a required TextView. Both inflate methods feed
 * the new root to bind. bind checks lv_search_history, casts the root, then checks
 * tv_clear_history. It throws NullPointerException naming the first child it cannot find.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class LayoutSearchZalreVioBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView lvSearchHistory;

  /**
   * Same object as root; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvClearHistory;

  private LayoutSearchZalreVioBinding(@NonNull LinearLayout root,
      @NonNull ListView lvSearchHistory, @NonNull LinearLayout container,
      @NonNull TextView tvClearHistory) {
    this.root = root;
    this.lvSearchHistory = lvSearchHistory;
    this.container = container;
    this.tvClearHistory = tvClearHistory;
  }

  @NonNull
  public static LayoutSearchZalreVioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchZalreVioBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates LayoutIds.layout_search_music_history, never attaching here, so the returned view
    // is that layout's root.
    View root = inflater.inflate(LayoutIds.layout_search_music_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchZalreVioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked before the cast, so a missing lv_search_history is reported regardless of the
      // root's type.
      id = ViewIds.lv_search_history;
      ListView lvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchHistory == null) {
        break missingId;
      }

      // Throws ClassCastException for a non-LinearLayout root once lv_search_history exists.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and container are one view.
      return new LayoutSearchZalreVioBinding((LinearLayout) rootView, lvSearchHistory,
          container, tvClearHistory);
    }
    // id holds lv_search_history or tv_clear_history, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
