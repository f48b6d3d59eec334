/*
 * Binds the shared root layout that wraps a single editor element: a RelativeLayout holding a
 * content container, image views for remove, scale and horizontal scale, copy and edit buttons
 * with their menus, a frame and a label. Both inflate overloads produce the tree and call bind,
 * which resolves eleven required children in declaration order. It constructs the binding only
 * when every one is present, and otherwise throws a NullPointerException naming the first missing
 * id. The binding holds references only, so showing menus, handling touches and filling the
 * content container are done by the code that holds it.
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

import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.VideoBgBorderContainer;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 *元素根布局类(公共的部分)
 */
public final class VideoBaseWidgetRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its type is VideoBgBorderContainer, not a plain layout, so the view under fl_content_container
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VideoBgBorderContainer flContentContainer;

  @NonNull
  public final ImageView ivRemoveWidget;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivScaleHorizontal;

  @NonNull
  public final ImageView ivVideoCopyWidget;

  @NonNull
  public final ImageView ivVideoEditWidget;

  @NonNull
  public final LinearLayout llVideoCopyMenu;

  @NonNull
  public final LinearLayout llVideoEditMenu;

  @NonNull
  public final LinearLayout llVideoMenu;

  /**
   * Declared as FrameLayout; the view under rl_widget must be a FrameLayout or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout rlWidget;

  @NonNull
  public final TextView tvVideoEditWidget;

  /**
   * Takes all twelve views in the order bind passes them; adding a child means changing this
   * signature, the fields and the call in bind together.
   */
  private VideoBaseWidgetRootBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoBgBorderContainer flContentContainer, @NonNull ImageView ivRemoveWidget,
      @NonNull ImageView ivScale, @NonNull ImageView ivScaleHorizontal,
      @NonNull ImageView ivVideoCopyWidget, @NonNull ImageView ivVideoEditWidget,
      @NonNull LinearLayout llVideoCopyMenu, @NonNull LinearLayout llVideoEditMenu,
      @NonNull LinearLayout llVideoMenu, @NonNull FrameLayout rlWidget,
      @NonNull TextView tvVideoEditWidget) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
    this.ivRemoveWidget = ivRemoveWidget;
    this.ivScale = ivScale;
    this.ivScaleHorizontal = ivScaleHorizontal;
    this.ivVideoCopyWidget = ivVideoCopyWidget;
    this.ivVideoEditWidget = ivVideoEditWidget;
    this.llVideoCopyMenu = llVideoCopyMenu;
    this.llVideoEditMenu = llVideoEditMenu;
    this.llVideoMenu = llVideoMenu;
    this.rlWidget = rlWidget;
    this.tvVideoEditWidget = tvVideoEditWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root without parent layout params and not attached, which suits a caller that adds
    // it later with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the element's RelativeLayout root; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(LayoutIds.video_base_widget_root, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBaseWidgetRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eleven lookups run in a fixed order, each storing its id first, so the first failure stops
    // the rest, and id names that failure and no later one.
    missingId: {
      // Checked first; if it is absent, no other child is searched for and its name is the one
      // reported.
      id = ResourceIds.fl_content_container;
      VideoBgBorderContainer flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.iv_remove_widget;
      ImageView ivRemoveWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWidget == null) {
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

      id = ResourceIds.iv_video_copy_widget;
      ImageView ivVideoCopyWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCopyWidget == null) {
        break missingId;
      }

      id = ResourceIds.iv_video_edit_widget;
      ImageView ivVideoEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoEditWidget == null) {
        break missingId;
      }

      id = ResourceIds.ll_video_copy_menu;
      LinearLayout llVideoCopyMenu = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCopyMenu == null) {
        break missingId;
      }

      id = ResourceIds.ll_video_edit_menu;
      LinearLayout llVideoEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (llVideoEditMenu == null) {
        break missingId;
      }

      id = ResourceIds.ll_video_menu;
      LinearLayout llVideoMenu = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMenu == null) {
        break missingId;
      }

      // A view found here that is not a FrameLayout throws ClassCastException on assignment rather
      // than reaching the missing-view path.
      id = ResourceIds.rl_widget;
      FrameLayout rlWidget = ViewBindings.findChildViewById(rootView, id);
      if (rlWidget == null) {
        break missingId;
      }

      id = ResourceIds.tv_video_edit_widget;
      TextView tvVideoEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEditWidget == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new VideoBaseWidgetRootBinding((RelativeLayout) rootView, flContentContainer,
          ivRemoveWidget, ivScale, ivScaleHorizontal, ivVideoCopyWidget, ivVideoEditWidget,
          llVideoCopyMenu, llVideoEditMenu, llVideoMenu, rlWidget, tvVideoEditWidget);
    }
    // Example: if every view up to ll_video_menu is found but rl_widget is not, id holds
    // rl_widget's id, and the message ends with that id's full name as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
