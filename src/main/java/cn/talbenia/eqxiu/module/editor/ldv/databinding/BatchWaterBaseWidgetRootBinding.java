/*
 * Wraps a layout whose RelativeLayout root holds thirteen required views: a
 * BatchWaterBgBorderContainer, a FrameLayout, seven ImageViews, three LinearLayouts and a
 * TextView. inflate and inflateInto inflate the layout, optionally add it to a parent, and hand
 * the view to bind. bind checks each id in turn, reports the first one it cannot find through a
 * NullPointerException, and otherwise passes every view to the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBgBorderContainer;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class BatchWaterBaseWidgetRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id fl_content_container, not an id matching this field's name. Renaming either
   * one means updating the lookup in bind to keep the pair together.
   */
  @NonNull
  public final BatchWaterBgBorderContainer container;

  @NonNull
  public final FrameLayout flWidget;

  @NonNull
  public final ImageView ivCopyWidget;

  @NonNull
  public final ImageView ivDragIndicator;

  @NonNull
  public final ImageView ivEditWidget;

  @NonNull
  public final ImageView ivRemoveWidget;

  @NonNull
  public final ImageView ivRotateIndicator;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivScaleHorizontal;

  @NonNull
  public final LinearLayout llCopyMenu;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Typed LinearLayout, so the view under rl_edit_menu must be a LinearLayout or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout rlEditMenu;

  @NonNull
  public final TextView tvEditWidget;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private BatchWaterBaseWidgetRootBinding(@NonNull RelativeLayout rootView,
      @NonNull BatchWaterBgBorderContainer container, @NonNull FrameLayout flWidget,
      @NonNull ImageView ivCopyWidget, @NonNull ImageView ivDragIndicator,
      @NonNull ImageView ivEditWidget, @NonNull ImageView ivRemoveWidget,
      @NonNull ImageView ivRotateIndicator, @NonNull ImageView ivScale,
      @NonNull ImageView ivScaleHorizontal, @NonNull LinearLayout llCopyMenu,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout rlEditMenu,
      @NonNull TextView tvEditWidget) {
    this.rootView = rootView;
    this.container = container;
    this.flWidget = flWidget;
    this.ivCopyWidget = ivCopyWidget;
    this.ivDragIndicator = ivDragIndicator;
    this.ivEditWidget = ivEditWidget;
    this.ivRemoveWidget = ivRemoveWidget;
    this.ivRotateIndicator = ivRotateIndicator;
    this.ivScale = ivScale;
    this.ivScaleHorizontal = ivScaleHorizontal;
    this.llCopyMenu = llCopyMenu;
    this.llMenu = llMenu;
    this.rlEditMenu = rlEditMenu;
    this.tvEditWidget = tvEditWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchWaterBaseWidgetRootBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent is used only for layout parameters; attaching happens separately below, and only when
    // a non-null parent is given with attachToRoot true.
    View root = inflater.inflate(LayoutIds.batch_water_base_widget_root, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchWaterBaseWidgetRootBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after an early exit from the block it names the view that
    // was absent.
    int id;
    missingId: {
      // The first lookup uses fl_content_container for the container field; lookups then proceed
      // in parameter order, so if several views are missing the earliest one is reported.
      id = ResourceIds.fl_content_container;
      // The result is cast to BatchWaterBgBorderContainer on assignment, so the view with this id
      // must be that class or a subclass of it.
      BatchWaterBgBorderContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.fl_widget;
      FrameLayout flWidget = ViewBindings.findChildViewById(rootView, id);
      if (flWidget == null) {
        break missingId;
      }

      id = ResourceIds.iv_copy_widget;
      ImageView ivCopyWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyWidget == null) {
        break missingId;
      }

      id = ResourceIds.iv_drag_indicator;
      ImageView ivDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivDragIndicator == null) {
        break missingId;
      }

      id = ResourceIds.iv_edit_widget;
      ImageView ivEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivEditWidget == null) {
        break missingId;
      }

      id = ResourceIds.iv_remove_widget;
      ImageView ivRemoveWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWidget == null) {
        break missingId;
      }

      id = ResourceIds.iv_rotate_indicator;
      ImageView ivRotateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateIndicator == null) {
        break missingId;
      }

      id = ResourceIds.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = ResourceIds.iv_scale_horizontal;
      ImageView ivScaleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.ll_copy_menu;
      LinearLayout llCopyMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCopyMenu == null) {
        break missingId;
      }

      id = ResourceIds.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      // The view with this id must be a LinearLayout, because of the field type.
      id = ResourceIds.rl_edit_menu;
      LinearLayout rlEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlEditMenu == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_widget;
      TextView tvEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvEditWidget == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, after all thirteen lookups have
      // succeeded.
      return new BatchWaterBaseWidgetRootBinding((RelativeLayout) rootView, container, flWidget,
          ivCopyWidget, ivDragIndicator, ivEditWidget, ivRemoveWidget, ivRotateIndicator, ivScale,
          ivScaleHorizontal, llCopyMenu, llMenu, rlEditMenu, tvEditWidget);
    }
    // Turns the failed numeric id into its resource name, so the message reads like
    // package:id/iv_scale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root is inflated without container layout parameters and is not attached.
   */
  @NonNull
  public static BatchWaterBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
