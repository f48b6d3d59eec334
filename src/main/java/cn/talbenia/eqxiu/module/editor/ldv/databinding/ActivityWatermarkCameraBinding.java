/*
 * Wraps the watermark camera layout in one object that holds typed references to its
 * RelativeLayout root and eighteen required child views. inflate and inflateInto both inflate the
 * layout and hand the result to bind, and a caller can also pass an already-inflated view to bind
 * directly. bind looks each id up in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws on the first id it could not find. All references are final and
 * set once in the private constructor, so a binding keeps pointing at the views found when bind
 * ran.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.CustomCameraPreview;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterPageWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water.BatchWaterSetWaterMainMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityWatermarkCameraBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, cast to RelativeLayout in bind and returned by getRoot;
   * every public field below is a descendant of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCameraPreview cameraPreview;

  @NonNull
  public final FrameLayout flEditorParent;

  @NonNull
  public final FrameLayout flPictureContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSelectPhoto;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llWatermark;

  @NonNull
  public final BatchWaterSetWaterMainMenu menuWatermark;

  @NonNull
  public final RelativeLayout rlSavePhotoRoot;

  @NonNull
  public final RelativeLayout rlTakePhotoRoot;

  @NonNull
  public final View viewPreviewBg;

  @NonNull
  public final BatchWaterPageWidget waterPageWidget;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityWatermarkCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCameraPreview cameraPreview, @NonNull FrameLayout flEditorParent,
      @NonNull FrameLayout flPictureContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivPicture, @NonNull ImageView ivSelectPhoto,
      @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivTakePicture,
      @NonNull ImageView ivWatermark, @NonNull LinearLayout llBack, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llWatermark,
      @NonNull BatchWaterSetWaterMainMenu menuWatermark, @NonNull RelativeLayout rlSavePhotoRoot,
      @NonNull RelativeLayout rlTakePhotoRoot, @NonNull View viewPreviewBg,
      @NonNull BatchWaterPageWidget waterPageWidget) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.flEditorParent = flEditorParent;
    this.flPictureContainer = flPictureContainer;
    this.ivClose = ivClose;
    this.ivPicture = ivPicture;
    this.ivSelectPhoto = ivSelectPhoto;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivTakePicture = ivTakePicture;
    this.ivWatermark = ivWatermark;
    this.llBack = llBack;
    this.llRoot = llRoot;
    this.llSave = llSave;
    this.llWatermark = llWatermark;
    this.menuWatermark = menuWatermark;
    this.rlSavePhotoRoot = rlSavePhotoRoot;
    this.rlTakePhotoRoot = rlTakePhotoRoot;
    this.viewPreviewBg = viewPreviewBg;
    this.waterPageWidget = waterPageWidget;
  }

  /**
   * Returns the exact view that was passed to bind, with no lookup or copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and attaches by hand. When attachToRoot is true, parent must be non-null,
   * because the view is added to it directly.
   */
  @NonNull
  public static ActivityWatermarkCameraBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters for the
    // root. inflate then returns the layout's own root instead of the parent, which bind needs so
    // it can cast and search it.
    View root = inflater.inflate(LayoutIds.activity_watermark_camera, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkCameraBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when control leaves the block early it holds the id that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. Only the path
    // where all lookups succeed returns from inside it.
    missingId: {
      // Lookups follow the constructor's parameter order. If several views are missing, only the
      // first is reported; for example, camera_preview is reported before fl_editor_parent.
      id = ResourceIds.camera_preview;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id. The result is cast to the declared type at this assignment,
      // so a view of another class under this id throws ClassCastException here rather than the
      // missing-view error.
      CustomCameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = ResourceIds.fl_editor_parent;
      FrameLayout flEditorParent = ViewBindings.findChildViewById(rootView, id);
      if (flEditorParent == null) {
        break missingId;
      }

      id = ResourceIds.fl_picture_container;
      FrameLayout flPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPictureContainer == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = ResourceIds.iv_select_photo;
      ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = ResourceIds.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = ResourceIds.iv_take_picture;
      ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePicture == null) {
        break missingId;
      }

      id = ResourceIds.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ResourceIds.ll_watermark;
      LinearLayout llWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llWatermark == null) {
        break missingId;
      }

      id = ResourceIds.menu_watermark;
      BatchWaterSetWaterMainMenu menuWatermark = ViewBindings.findChildViewById(rootView, id);
      if (menuWatermark == null) {
        break missingId;
      }

      id = ResourceIds.rl_save_photo_root;
      RelativeLayout rlSavePhotoRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSavePhotoRoot == null) {
        break missingId;
      }

      id = ResourceIds.rl_take_photo_root;
      RelativeLayout rlTakePhotoRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhotoRoot == null) {
        break missingId;
      }

      id = ResourceIds.view_preview_bg;
      View viewPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviewBg == null) {
        break missingId;
      }

      id = ResourceIds.water_page_widget;
      BatchWaterPageWidget waterPageWidget = ViewBindings.findChildViewById(rootView, id);
      if (waterPageWidget == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException even after
      // every child was found.
      return new ActivityWatermarkCameraBinding((RelativeLayout) rootView, cameraPreview,
          flEditorParent, flPictureContainer, ivClose, ivPicture, ivSelectPhoto, ivSwitchCamera,
          ivTakePicture, ivWatermark, llBack, llRoot, llSave, llWatermark, menuWatermark,
          rlSavePhotoRoot, rlTakePhotoRoot, viewPreviewBg, waterPageWidget);
    }
    // Turns the numeric id left over from the failed lookup into its full resource name, such as
    // package:id/camera_preview, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, so a binding that exists never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityWatermarkCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
