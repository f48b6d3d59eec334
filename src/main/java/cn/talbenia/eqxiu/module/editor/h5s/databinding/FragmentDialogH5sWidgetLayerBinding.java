/*
 * Binds the widget-layer dialog layout, whose RelativeLayout root also serves as the container
 * field and which holds one required RecyclerView. inflate and inflateWithParent inflate the
 * layout and pass it to bind. bind returns the binding, or throws a NullPointerException naming
 * the list's id if the list is absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogH5sWidgetLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView widgetList;

  private FragmentDialogH5sWidgetLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView widgetList) {
    this.rootView = rootView;
    this.container = container;
    this.widgetList = widgetList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogH5sWidgetLayerBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
    // Inflated detached. With attachParent true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(LayoutIds.fragment_dialog_h5s_widget_layer, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogH5sWidgetLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the list lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;
      id = ViewIds.rv_widgets;
      RecyclerView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      return new FragmentDialogH5sWidgetLayerBinding((RelativeLayout) rootView, container, widgetList);
    }
    // Only one lookup can break, so id here is always ViewIds.rv_widgets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogH5sWidgetLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
