/*
 * Inflates or wraps the image-compress editor layout and exposes its root LinearLayout and ten
 * required children: two ImageViews, two LinearLayouts and six TextViews. The inflate overloads
 * delegate to bind, which resolves the children in a fixed order. bind stops at the first child it
 * cannot find and throws with that view's resource name. The constructor is private and called
 * only from bind, so each field of a live instance refers to a view found under the root.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityImageCompressEditorBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the ViewBinding method, whose return type is
   * narrowed here to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llChangeQuality;

  @NonNull
  public final LinearLayout llChangeSize;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileWidthHeight;

  @NonNull
  public final TextView tvQualityType;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSizeType;

  @NonNull
  public final TextView tvTitle;

  private ActivityImageCompressEditorBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull LinearLayout llChangeQuality,
      @NonNull LinearLayout llChangeSize, @NonNull TextView tvFileSize,
      @NonNull TextView tvFileWidthHeight, @NonNull TextView tvQualityType, @NonNull TextView tvSave,
      @NonNull TextView tvSizeType, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llChangeQuality = llChangeQuality;
    this.llChangeSize = llChangeSize;
    this.tvFileSize = tvFileSize;
    this.tvFileWidthHeight = tvFileWidthHeight;
    this.tvQualityType = tvQualityType;
    this.tvSave = tvSave;
    this.tvSizeType = tvSizeType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImageCompressEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCompressEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false and the returned
    // view is the layout's root. Attaching happens on the next lines, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_image_compress_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCompressEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing.
    // Lookups cover only rootView's descendants, not rootView itself.
    missingId: {
      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_image;
      // The generic lookup is cast to the declared type on assignment. A view that has this id but
      // is not an ImageView therefore throws ClassCastException, not the missing-view error.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_quality;
      LinearLayout llChangeQuality = ViewBindings.findChildViewById(rootView, id);
      if (llChangeQuality == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_size;
      LinearLayout llChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSize == null) {
        break missingId;
      }

      id = ResourceIds.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = ResourceIds.tv_file_width_height;
      TextView tvFileWidthHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFileWidthHeight == null) {
        break missingId;
      }

      id = ResourceIds.tv_quality_type;
      TextView tvQualityType = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityType == null) {
        break missingId;
      }

      id = ResourceIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ResourceIds.tv_size_type;
      TextView tvSizeType = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeType == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, and only after
      // all ten lookups have succeeded.
      return new ActivityImageCompressEditorBinding((LinearLayout) rootView, ivClose, ivImage,
          llChangeQuality, llChangeSize, tvFileSize, tvFileWidthHeight, tvQualityType, tvSave,
          tvSizeType, tvTitle);
    }
    // Only the first missing view is reported. For example, if iv_close and iv_image resolve but
    // ll_change_quality does not, id still equals ResourceIds.ll_change_quality and its name goes
    // into the message. tv_file_size and the ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
