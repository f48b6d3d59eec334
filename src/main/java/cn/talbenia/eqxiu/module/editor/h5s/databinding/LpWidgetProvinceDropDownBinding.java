/*
 * Gives typed access to the province drop-down layout's views: two LinearLayout rows for city and
 * zone, five text views and the root itself. inflate reads the layout and defers to bind. bind
 * looks up each required child in turn and returns a holder only if all are present. The first
 * missing view, in lookup order, aborts with a NullPointerException naming that id. container is
 * the same object as the private root returned by getRoot.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LpWidgetProvinceDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cityContentLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout zoneContentLayout;

  @NonNull
  public final TextView cityContentText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView provinceContentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView zoneContentText;

  private LpWidgetProvinceDropDownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cityContentLayout, @NonNull LinearLayout container,
      @NonNull LinearLayout zoneContentLayout, @NonNull TextView cityContentText,
      @NonNull TextView hintText, @NonNull TextView provinceContentText,
      @NonNull TextView titleText, @NonNull TextView zoneContentText) {
    this.rootView = rootView;
    this.cityContentLayout = cityContentLayout;
    this.container = container;
    this.zoneContentLayout = zoneContentLayout;
    this.cityContentText = cityContentText;
    this.hintText = hintText;
    this.provinceContentText = provinceContentText;
    this.titleText = titleText;
    this.zoneContentText = zoneContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpWidgetProvinceDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpWidgetProvinceDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here, so the inflater only takes layout parameters from parent. The
    // optional addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.lp_widget_province_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpWidgetProvinceDropDownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if both ll_city_content and tv_hint are missing, the
      // exception names ll_city_content.
      id = ViewIds.ll_city_content;
      LinearLayout cityContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityContentLayout == null) {
        break missingId;
      }

      // The root cast comes after the first lookup. A non-LinearLayout root that also lacks
      // ll_city_content therefore fails with the NullPointerException rather than a
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.ll_zone_content;
      LinearLayout zoneContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneContentLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_city_content;
      TextView cityContentText = ViewBindings.findChildViewById(rootView, id);
      if (cityContentText == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_province_content;
      TextView provinceContentText = ViewBindings.findChildViewById(rootView, id);
      if (provinceContentText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_zone_content;
      TextView zoneContentText = ViewBindings.findChildViewById(rootView, id);
      if (zoneContentText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several arguments share the
      // type TextView, so a swap would still compile yet bind the wrong view.
      return new LpWidgetProvinceDropDownBinding((LinearLayout) rootView, cityContentLayout,
          container, zoneContentLayout, cityContentText, hintText, provinceContentText, titleText,
          zoneContentText);
    }
    // getResourceName returns the full name in the form package:id/entry, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
