/*
 * Binds the header_image_materials layout: a LinearLayout root with four ImageViews and three
 * LinearLayouts. inflate builds the layout and hands its root to bind. bind looks the seven
 * children up by id, one after another, and either builds the binding with all of them or throws
 * naming the first id that was not found. The fields are final and set once in the constructor, so
 * after construction they hold the same views for the binding's life.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class HeaderImageMaterialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddFolder;

  @NonNull
  public final ImageView ivAllFolder;

  @NonNull
  public final ImageView ivCollectedFolder;

  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final LinearLayout llAllImage;

  @NonNull
  public final LinearLayout llAlreadyBought;

  @NonNull
  public final LinearLayout llCollected;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private HeaderImageMaterialsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddFolder, @NonNull ImageView ivAllFolder,
      @NonNull ImageView ivCollectedFolder, @NonNull ImageView ivUploadImage,
      @NonNull LinearLayout llAllImage, @NonNull LinearLayout llAlreadyBought,
      @NonNull LinearLayout llCollected) {
    this.rootView = rootView;
    this.ivAddFolder = ivAddFolder;
    this.ivAllFolder = ivAllFolder;
    this.ivCollectedFolder = ivCollectedFolder;
    this.ivUploadImage = ivUploadImage;
    this.llAllImage = llAllImage;
    this.llAlreadyBought = llAlreadyBought;
    this.llCollected = llCollected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root carries no container layout params.
   */
  @NonNull
  public static HeaderImageMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static HeaderImageMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.header_image_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderImageMaterialsBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // Lookups run in field order, ImageViews first and then the LinearLayouts; if iv_upload_image
    // and ll_collected were both missing, iv_upload_image would be reported, because it is the
    // fourth lookup and ll_collected is the seventh.
    missingId: {
      id = ViewIds.iv_add_folder;
      ImageView ivAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFolder == null) {
        break missingId;
      }

      id = ViewIds.iv_all_folder;
      ImageView ivAllFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAllFolder == null) {
        break missingId;
      }

      id = ViewIds.iv_collected_folder;
      ImageView ivCollectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectedFolder == null) {
        break missingId;
      }

      id = ViewIds.iv_upload_image;
      ImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = ViewIds.ll_all_image;
      // The result type comes from the assignment, so a non-LinearLayout view with this id throws
      // ClassCastException here.
      LinearLayout llAllImage = ViewBindings.findChildViewById(rootView, id);
      if (llAllImage == null) {
        break missingId;
      }

      id = ViewIds.ll_already_bought;
      LinearLayout llAlreadyBought = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadyBought == null) {
        break missingId;
      }

      id = ViewIds.ll_collected;
      LinearLayout llCollected = ViewBindings.findChildViewById(rootView, id);
      if (llCollected == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new HeaderImageMaterialsBinding((LinearLayout) rootView, ivAddFolder, ivAllFolder,
          ivCollectedFolder, ivUploadImage, llAllImage, llAlreadyBought, llCollected);
    }
    // The failed id is converted to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
