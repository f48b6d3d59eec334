/*
 * Binds the ld_base_widget_root layout: a RelativeLayout holding an LdBgBorderContainer, a
 * FrameLayout and seven ImageViews found by ID. inflate loads the layout detached, optionally
 * attaches it, and calls bind. bind resolves the nine children one after another in declaration
 * order and stops at the first absent one with a NullPointerException naming its ID. Both root and
 * rootLayout refer to the same RelativeLayout, so either one reaches the outer view.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBgBorderContainer;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LdBaseWidgetRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Found by ID fl_content_container; the field's type is LdBgBorderContainer, so the layout must
   * use that class for this ID.
   */
  @NonNull
  public final LdBgBorderContainer contentContainer;

  @NonNull
  public final FrameLayout widgetFrame;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final ImageView rotateIndicator;

  @NonNull
  public final ImageView scaleIcon;

  @NonNull
  public final ImageView scaleHorizontalIcon;

  @NonNull
  public final ImageView scaleVerticalIcon;

  /**
   * Same object as root: bind casts rootView once for each, so this field has no separate child
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private LdBaseWidgetRootBinding(@NonNull RelativeLayout root,
      @NonNull LdBgBorderContainer contentContainer, @NonNull FrameLayout widgetFrame,
      @NonNull ImageView copyIcon, @NonNull ImageView dragIndicator, @NonNull ImageView removeIcon,
      @NonNull ImageView rotateIndicator, @NonNull ImageView scaleIcon,
      @NonNull ImageView scaleHorizontalIcon, @NonNull ImageView scaleVerticalIcon,
      @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.widgetFrame = widgetFrame;
    this.copyIcon = copyIcon;
    this.dragIndicator = dragIndicator;
    this.removeIcon = removeIcon;
    this.rotateIndicator = rotateIndicator;
    this.scaleIcon = scaleIcon;
    this.scaleHorizontalIcon = scaleHorizontalIcon;
    this.scaleVerticalIcon = scaleVerticalIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LdBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root, not the parent;
    // a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.ld_base_widget_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdBaseWidgetRootBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both fl_widget and iv_scale are absent, the
      // block breaks at fl_widget and the message names only that ID.
      id = ResourceIds.fl_content_container;
      LdBgBorderContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.fl_widget;
      FrameLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      id = ResourceIds.iv_copy_widget;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_drag_indicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = ResourceIds.iv_remove_widget;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_rotate_indicator;
      ImageView rotateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rotateIndicator == null) {
        break missingId;
      }

      id = ResourceIds.iv_scale;
      ImageView scaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scaleIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_scale_horizontal;
      ImageView scaleHorizontalIcon = ViewBindings.findChildViewById(rootView, id);
      if (scaleHorizontalIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_scale_vertical;
      ImageView scaleVerticalIcon = ViewBindings.findChildViewById(rootView, id);
      if (scaleVerticalIcon == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast fails with ClassCastException unless
      // the root is a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LdBaseWidgetRootBinding((RelativeLayout) rootView, contentContainer, widgetFrame,
          copyIcon, dragIndicator, removeIcon, rotateIndicator, scaleIcon, scaleHorizontalIcon,
          scaleVerticalIcon, rootLayout);
    }
    // id is the last ID assigned before the break, and getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
