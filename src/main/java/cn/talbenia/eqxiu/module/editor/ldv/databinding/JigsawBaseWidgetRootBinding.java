/*
 * Gives typed access to the seventeen views a jigsaw widget's root layout exposes, including a
 * JigsawWidgetContainer content area, its image indicators and its menu and mute groups. Both
 * inflate overloads inflate jigsaw_base_widget_root and pass it to bind. bind looks up fourteen
 * children and then two text views by id, in a fixed order. It builds the object only if every
 * lookup returns a view, and otherwise throws a NullPointerException naming the first missing id.
 * rootLayout takes no lookup, because it is the root view itself.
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

import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawWidgetContainer;
import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class JigsawBaseWidgetRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as the custom JigsawWidgetContainer, so the view found under fl_content_container must
   * be that class or a subclass.
   */
  @NonNull
  public final JigsawWidgetContainer flContentContainer;

  @NonNull
  public final FrameLayout flWidget;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivDragIndicator;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivMuteTag;

  @NonNull
  public final ImageView ivRemoveWidget;

  @NonNull
  public final ImageView ivRotateIndicator;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivScaleHorizontal;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout rlMute;

  /**
   * Refers to the same RelativeLayout object as root, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMute;

  private JigsawBaseWidgetRootBinding(@NonNull RelativeLayout root,
      @NonNull JigsawWidgetContainer flContentContainer, @NonNull FrameLayout flWidget,
      @NonNull ImageView ivChange, @NonNull ImageView ivDragIndicator, @NonNull ImageView ivMute,
      @NonNull ImageView ivMuteTag, @NonNull ImageView ivRemoveWidget,
      @NonNull ImageView ivRotateIndicator, @NonNull ImageView ivScale,
      @NonNull ImageView ivScaleHorizontal, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llChange, @NonNull LinearLayout llMenu, @NonNull RelativeLayout rlMute,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvChange, @NonNull TextView tvMute) {
    this.root = root;
    this.flContentContainer = flContentContainer;
    this.flWidget = flWidget;
    this.ivChange = ivChange;
    this.ivDragIndicator = ivDragIndicator;
    this.ivMute = ivMute;
    this.ivMuteTag = ivMuteTag;
    this.ivRemoveWidget = ivRemoveWidget;
    this.ivRotateIndicator = ivRotateIndicator;
    this.ivScale = ivScale;
    this.ivScaleHorizontal = ivScaleHorizontal;
    this.ivVideo = ivVideo;
    this.llChange = llChange;
    this.llMenu = llMenu;
    this.rlMute = rlMute;
    this.rootLayout = rootLayout;
    this.tvChange = tvChange;
    this.tvMute = tvMute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static JigsawBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JigsawBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens below only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(LayoutIds.jigsaw_base_widget_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JigsawBaseWidgetRootBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id holding the failing child's id. If
    // iv_mute is missing, the message names iv_mute, and the nine lookups after it never run.
    missingId: {
      id = ResourceIds.fl_content_container;
      // findChildViewById returns its generic type unchecked, so a view of another class under
      // fl_content_container throws ClassCastException at this assignment rather than a
      // missing-view error.
      JigsawWidgetContainer flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.fl_widget;
      FrameLayout flWidget = ViewBindings.findChildViewById(rootView, id);
      if (flWidget == null) {
        break missingId;
      }

      id = ResourceIds.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = ResourceIds.iv_drag_indicator;
      ImageView ivDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivDragIndicator == null) {
        break missingId;
      }

      id = ResourceIds.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = ResourceIds.iv_mute_tag;
      ImageView ivMuteTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteTag == null) {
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

      id = ResourceIds.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = ResourceIds.ll_change;
      LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = ResourceIds.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = ResourceIds.rl_mute;
      RelativeLayout rlMute = ViewBindings.findChildViewById(rootView, id);
      if (rlMute == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by lookup, so this step cannot break out and does not
      // change id. A root that is not a RelativeLayout throws ClassCastException here, before
      // tv_change is searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ResourceIds.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = ResourceIds.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as rootLayout, which matches the order of
      // the constructor parameters.
      return new JigsawBaseWidgetRootBinding((RelativeLayout) rootView, flContentContainer, flWidget,
          ivChange, ivDragIndicator, ivMute, ivMuteTag, ivRemoveWidget, ivRotateIndicator, ivScale,
          ivScaleHorizontal, ivVideo, llChange, llMenu, rlMute, rootLayout, tvChange, tvMute);
    }
    // getResourceName resolves the stored id to its full resource name for the message, for
    // whichever of the sixteen lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
