/*
 * Wraps the inflated bottom-control menu layout so callers reach its eighteen child views as typed
 * final fields instead of repeated id lookups. Instances come only from inflate or bind. inflate
 * builds the tree from LayoutIds.menu_ld_bottom_control and hands its root to bind. bind finds
 * every required child, casts the root to LinearLayout and calls the private constructor. The
 * fields are final and only bind looks views up, so views replaced in the tree later are not
 * reflected here.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuLdBottomControlBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLockBottom;

  /**
   * Typed LinearLayout, so the view under fl_page_manager_parent must be one: bind's typed
   * assignment throws ClassCastException for any other view type instead of reporting it missing.
   */
  @NonNull
  public final LinearLayout flPageManagerParent;

  @NonNull
  public final FrameLayout flRevokeBottom;

  @NonNull
  public final FrameLayout flWidgetLayer;

  @NonNull
  public final ImageView ivLockBottom;

  @NonNull
  public final ImageView ivRevokeBottom;

  @NonNull
  public final ImageView ivVipHelpGuide;

  @NonNull
  public final ImageView ivWidgetLayer;

  @NonNull
  public final LinearLayout llAddArtText;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddShape;

  @NonNull
  public final LinearLayout llAddTemplate;

  @NonNull
  public final LinearLayout llAddText;

  @NonNull
  public final LinearLayout llAddVideo;

  @NonNull
  public final LinearLayout llChangeSize;

  @NonNull
  public final LinearLayout llOpenToolBox;

  @NonNull
  public final LinearLayout llRemoveWatermark;

  @NonNull
  public final LinearLayout llSetBg;

  private MenuLdBottomControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLockBottom, @NonNull LinearLayout flPageManagerParent,
      @NonNull FrameLayout flRevokeBottom, @NonNull FrameLayout flWidgetLayer,
      @NonNull ImageView ivLockBottom, @NonNull ImageView ivRevokeBottom,
      @NonNull ImageView ivVipHelpGuide, @NonNull ImageView ivWidgetLayer,
      @NonNull LinearLayout llAddArtText, @NonNull LinearLayout llAddImage,
      @NonNull LinearLayout llAddShape, @NonNull LinearLayout llAddTemplate,
      @NonNull LinearLayout llAddText, @NonNull LinearLayout llAddVideo,
      @NonNull LinearLayout llChangeSize, @NonNull LinearLayout llOpenToolBox,
      @NonNull LinearLayout llRemoveWatermark, @NonNull LinearLayout llSetBg) {
    this.rootView = rootView;
    this.flLockBottom = flLockBottom;
    this.flPageManagerParent = flPageManagerParent;
    this.flRevokeBottom = flRevokeBottom;
    this.flWidgetLayer = flWidgetLayer;
    this.ivLockBottom = ivLockBottom;
    this.ivRevokeBottom = ivRevokeBottom;
    this.ivVipHelpGuide = ivVipHelpGuide;
    this.ivWidgetLayer = ivWidgetLayer;
    this.llAddArtText = llAddArtText;
    this.llAddImage = llAddImage;
    this.llAddShape = llAddShape;
    this.llAddTemplate = llAddTemplate;
    this.llAddText = llAddText;
    this.llAddVideo = llAddVideo;
    this.llChangeSize = llChangeSize;
    this.llOpenToolBox = llOpenToolBox;
    this.llRemoveWatermark = llRemoveWatermark;
    this.llSetBg = llSetBg;
  }

  /**
   * Returns the same view bind received, cast to LinearLayout; it is the view a caller places in
   * the hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build LayoutParams from, so the root's layout
   * attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static MenuLdBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when attachToParent is true. The parent still supplies
   * LayoutParams, and inflate then returns the layout's own root rather than the parent, which is
   * the view bind must receive. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static MenuLdBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_ld_bottom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLdBottomControlBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one leaves the block with its ID.
    int id;
    // No lookup runs after a miss, so only the first missing id is reported even when several
    // children are absent.
    missingId: {
      id = ResourceIds.fl_lock_bottom;
      // The search covers the root's children and their subtrees but not the root itself; with
      // duplicate ids, the match under the earliest child wins.
      FrameLayout flLockBottom = ViewBindings.findChildViewById(rootView, id);
      if (flLockBottom == null) {
        break missingId;
      }

      id = ResourceIds.fl_page_manager_parent;
      LinearLayout flPageManagerParent = ViewBindings.findChildViewById(rootView, id);
      if (flPageManagerParent == null) {
        break missingId;
      }

      id = ResourceIds.fl_revoke_bottom;
      FrameLayout flRevokeBottom = ViewBindings.findChildViewById(rootView, id);
      if (flRevokeBottom == null) {
        break missingId;
      }

      id = ResourceIds.fl_widget_layer;
      FrameLayout flWidgetLayer = ViewBindings.findChildViewById(rootView, id);
      if (flWidgetLayer == null) {
        break missingId;
      }

      id = ResourceIds.iv_lock_bottom;
      ImageView ivLockBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBottom == null) {
        break missingId;
      }

      id = ResourceIds.iv_revoke_bottom;
      ImageView ivRevokeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRevokeBottom == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_help_guide;
      ImageView ivVipHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHelpGuide == null) {
        break missingId;
      }

      id = ResourceIds.iv_widget_layer;
      ImageView ivWidgetLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetLayer == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_art_text;
      LinearLayout llAddArtText = ViewBindings.findChildViewById(rootView, id);
      if (llAddArtText == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_image;
      LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_shape;
      LinearLayout llAddShape = ViewBindings.findChildViewById(rootView, id);
      if (llAddShape == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_template;
      LinearLayout llAddTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llAddTemplate == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_text;
      LinearLayout llAddText = ViewBindings.findChildViewById(rootView, id);
      if (llAddText == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_video;
      LinearLayout llAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (llAddVideo == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_size;
      LinearLayout llChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSize == null) {
        break missingId;
      }

      id = ResourceIds.ll_open_tool_box;
      LinearLayout llOpenToolBox = ViewBindings.findChildViewById(rootView, id);
      if (llOpenToolBox == null) {
        break missingId;
      }

      id = ResourceIds.ll_remove_watermark;
      LinearLayout llRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveWatermark == null) {
        break missingId;
      }

      id = ResourceIds.ll_set_bg;
      LinearLayout llSetBg = ViewBindings.findChildViewById(rootView, id);
      if (llSetBg == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. For example, a FrameLayout root
      // holding every child passes all eighteen checks and then throws ClassCastException.
      return new MenuLdBottomControlBinding((LinearLayout) rootView, flLockBottom,
          flPageManagerParent, flRevokeBottom, flWidgetLayer, ivLockBottom, ivRevokeBottom,
          ivVipHelpGuide, ivWidgetLayer, llAddArtText, llAddImage, llAddShape, llAddTemplate,
          llAddText, llAddVideo, llChangeSize, llOpenToolBox, llRemoveWatermark, llSetBg);
    }
    // Resolves whichever id was assigned last before the break into its full package:type/entry
    // name. For example, it names ResourceIds.ll_set_bg when only the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing child always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
