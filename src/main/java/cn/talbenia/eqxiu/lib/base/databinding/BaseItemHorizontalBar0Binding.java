/*
 * Binds a horizontal bar item layout whose LinearLayout root holds a BarItem and a label TextView.
 * bind casts the root first, exposing it both through getRoot and as the public layout field. It
 * then looks up the bar and label ids, throwing NullPointerException for the first one absent.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.BarItem;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseItemHorizontalBar0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child view; changes through either reference affect one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final BarItem bar;

  @NonNull
  public final TextView label;

  private BaseItemHorizontalBar0Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull BarItem bar, @NonNull TextView label) {
    this.rootView = rootView;
    this.layout = layout;
    this.bar = bar;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemHorizontalBar0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemHorizontalBar0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(LayoutIds.base_item_horizontal_bar0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemHorizontalBar0Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast precedes every id check, so a root of the wrong type fails with
      // ClassCastException before any missing child is reported.
      LinearLayout layout = (LinearLayout) rootView;

      id = ViewIds.bar;
      BarItem bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = ViewIds.lable;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast repeats the one above on the same root, so it cannot fail at this point.
      return new BaseItemHorizontalBar0Binding((LinearLayout) rootView, layout, bar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
