/*
 * Ties the photo-search screen's layout to typed view fields, one for each of eight required
 * children plus the root. inflate passes the inflated root to bind. bind looks up each child by ID
 * and either builds the binding or throws, naming the first ID it could not find. Callers get a
 * binding only when every listed view exists in the tree.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.CustomCameraPreview;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivitySearchSampleByPhotoBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. Unlike the children, it is taken from the argument to
   * bind rather than looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView cancelRecognising;

  @NonNull
  public final ImageView selectedPic;

  @NonNull
  public final ImageView takePic;

  @NonNull
  public final LinearLayout album;

  @NonNull
  public final RelativeLayout recognizing;

  @NonNull
  public final RelativeLayout takePicContainer;

  /**
   * Bound from sv_camera with the CustomCameraPreview type. A view of a different class at that ID
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final CustomCameraPreview camera;

  /**
   * Only bind calls this constructor, after all eight lookups have succeeded.
   */
  private ActivitySearchSampleByPhotoBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView back, @NonNull ImageView cancelRecognising, @NonNull ImageView selectedPic,
      @NonNull ImageView takePic, @NonNull LinearLayout album, @NonNull RelativeLayout recognizing,
      @NonNull RelativeLayout takePicContainer, @NonNull CustomCameraPreview camera) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.cancelRecognising = cancelRecognising;
    this.selectedPic = selectedPic;
    this.takePic = takePic;
    this.album = album;
    this.recognizing = recognizing;
    this.takePicContainer = takePicContainer;
    this.camera = camera;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchSampleByPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater, so the returned view is the layout root. When
   * attachToParent is true, addView then attaches it, which requires a non-null parent.
   */
  @NonNull
  public static ActivitySearchSampleByPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_search_sample_by_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSampleByPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A break leaves the block with id set to the lookup that failed. A search that finds every
    // view returns inside the block.
    missingId: {
      // The lookups run in this order. If iv_back and sv_camera are both missing, the exception
      // reports iv_back.
      id = ViewIds.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel_recognising;
      ImageView cancelRecognising = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecognising == null) {
        break missingId;
      }

      id = ViewIds.iv_selected_pic;
      ImageView selectedPic = ViewBindings.findChildViewById(rootView, id);
      if (selectedPic == null) {
        break missingId;
      }

      id = ViewIds.iv_take_pic;
      ImageView takePic = ViewBindings.findChildViewById(rootView, id);
      if (takePic == null) {
        break missingId;
      }

      id = ViewIds.ll_album;
      LinearLayout album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = ViewIds.rl_recognizing;
      RelativeLayout recognizing = ViewBindings.findChildViewById(rootView, id);
      if (recognizing == null) {
        break missingId;
      }

      id = ViewIds.rl_take_pic;
      RelativeLayout takePicContainer = ViewBindings.findChildViewById(rootView, id);
      if (takePicContainer == null) {
        break missingId;
      }

      id = ViewIds.sv_camera;
      CustomCameraPreview camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's root is
      // another type.
      return new ActivitySearchSampleByPhotoBinding((RelativeLayout) rootView, back,
          cancelRecognising, selectedPic, takePic, album, recognizing, takePicContainer, camera);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
