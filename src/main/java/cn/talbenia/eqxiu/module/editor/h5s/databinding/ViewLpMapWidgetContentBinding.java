/*
 * Wraps a FrameLayout-rooted layout that contains a single map view. inflateAndAttach inflates the
 * resource and optionally attaches it to a parent, bind finds the map view by ID, and inflate is
 * the form with no parent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.map.MapView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewLpMapWidgetContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  private ViewLpMapWidgetContentBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLpMapWidgetContentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens below, and only
    // if attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_lp_map_widget_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLpMapWidgetContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses lp_mapview, whose name differs from the field mapView, so renaming in the
      // layout must keep this ID in step.
      id = ViewIds.lp_mapview;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new ViewLpMapWidgetContentBinding((FrameLayout) rootView, mapView);
    }
    // Runs only after the break above, so id is lp_mapview and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLpMapWidgetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
