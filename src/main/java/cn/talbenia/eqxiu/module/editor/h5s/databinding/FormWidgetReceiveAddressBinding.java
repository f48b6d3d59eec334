/*
 * Binds the form_widget_receive_address layout. Either inflate overload builds a new view tree and
 * passes it to bind, and bind can also wrap a tree that already exists. bind looks up nine child
 * views by ID and stores them with the root in final fields. The root is held twice, in the
 * private root returned by getRoot and in the public rootView field, and both refer to the same
 * cast object. The private constructor is called only from bind after every lookup succeeds, so a
 * returned instance has no null fields.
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

public final class FormWidgetReceiveAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout cityContent;

  @NonNull
  public final LinearLayout detailedContent;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout zoneContent;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView detailedText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView zoneText;

  private FormWidgetReceiveAddressBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout cityContent, @NonNull LinearLayout detailedContent,
      @NonNull LinearLayout rootView, @NonNull LinearLayout zoneContent,
      @NonNull TextView cityText, @NonNull TextView detailedText, @NonNull TextView hintText,
      @NonNull TextView provinceText, @NonNull TextView titleText, @NonNull TextView zoneText) {
    this.root = root;
    this.cityContent = cityContent;
    this.detailedContent = detailedContent;
    this.rootView = rootView;
    this.zoneContent = zoneContent;
    this.cityText = cityText;
    this.detailedText = detailedText;
    this.hintText = hintText;
    this.provinceText = provinceText;
    this.titleText = titleText;
    this.zoneText = zoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetReceiveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater creates no layout params for the root from a container,
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormWidgetReceiveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked for attachment, so the inflater returns the layout
    // root rather than the parent; a non-null parent is still used to create the root's layout
    // params.
    View root = inflater.inflate(LayoutIds.form_widget_receive_address, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormWidgetReceiveAddressBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID.
    int id;
    missingId: {
      id = ViewIds.ll_city_content;
      LinearLayout cityContent = ViewBindings.findChildViewById(rootView, id);
      if (cityContent == null) {
        break missingId;
      }

      id = ViewIds.ll_detailed_content;
      LinearLayout detailedContent = ViewBindings.findChildViewById(rootView, id);
      if (detailedContent == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a LinearLayout throws ClassCastException
      // after the first two lookups, and the missing-view message below never covers that case.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = ViewIds.ll_zone_content;
      LinearLayout zoneContent = ViewBindings.findChildViewById(rootView, id);
      if (zoneContent == null) {
        break missingId;
      }

      id = ViewIds.tv_city_content;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = ViewIds.tv_detailed_content;
      TextView detailedText = ViewBindings.findChildViewById(rootView, id);
      if (detailedText == null) {
        break missingId;
      }

      // Example: if the first five views exist but tv_hint does not, the break leaves id at
      // tv_hint, and the exception names tv_hint even if later views are also absent.
      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_province_content;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_zone_content;
      TextView zoneText = ViewBindings.findChildViewById(rootView, id);
      if (zoneText == null) {
        break missingId;
      }

      return new FormWidgetReceiveAddressBinding((LinearLayout) rootView, cityContent,
          detailedContent, rootView1, zoneContent, cityText, detailedText, hintText, provinceText,
          titleText, zoneText);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
