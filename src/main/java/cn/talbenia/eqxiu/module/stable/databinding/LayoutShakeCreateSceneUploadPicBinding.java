/*
 * Binds the layout_shake_create_scene_upload_pic layout: a progress bar and a description text
 * inside a LinearLayout root. inflate creates the layout and hands it to bind, which casts the
 * root and then finds the two children by id. rootLayout is the same object as the root returned
 * by getRoot.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class LayoutShakeCreateSceneUploadPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar pbUploading;

  @NonNull
  public final TextView tvDesc;

  private LayoutShakeCreateSceneUploadPicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ProgressBar pbUploading,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.pbUploading = pbUploading;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShakeCreateSceneUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShakeCreateSceneUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root fitting layout params. Attaching is left to addView
    // below.
    View root = inflater.inflate(LayoutIds.layout_shake_create_scene_upload_pic, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShakeCreateSceneUploadPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either child is searched for.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // For example, if pb_uploading is present but tv_desc is not, id is left at tv_desc and the
      // exception names it.
      id = ResourceIds.pb_uploading;
      ProgressBar pbUploading = ViewBindings.findChildViewById(rootView, id);
      if (pbUploading == null) {
        break missingId;
      }

      id = ResourceIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LayoutShakeCreateSceneUploadPicBinding((LinearLayout) rootView, rootLayout,
          pbUploading, tvDesc);
    }
    // Reached only through a break. The id is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
