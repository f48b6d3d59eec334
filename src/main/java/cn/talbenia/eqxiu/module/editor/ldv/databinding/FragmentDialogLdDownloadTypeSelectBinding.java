/*
 * Gives typed access to the download-type selection dialog, whose root LinearLayout holds a close
 * image, an image option, a video option and a placeholder view. The layout is inflated by inflate
 * or inflateWithParent and handed to bind, which finds the four children in order and builds the
 * binding only when all of them are present. A missing child stops the lookups and raises a
 * NullPointerException naming it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentDialogLdDownloadTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final View viewHolder;

  private FragmentDialogLdDownloadTypeSelectBinding(@NonNull LinearLayout root,
      @NonNull ImageView closeImage, @NonNull LinearLayout imageLayout,
      @NonNull LinearLayout videoLayout, @NonNull View viewHolder) {
    this.root = root;
    this.closeImage = closeImage;
    this.imageLayout = imageLayout;
    this.videoLayout = videoLayout;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogLdDownloadTypeSelectBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens in the addView
    // call when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_ld_download_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLdDownloadTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break from any of the four checks leaves the missing
    // view's ID for the error message after the block.
    missingId: {
      id = ResourceIds.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_image;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_video;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = ResourceIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentDialogLdDownloadTypeSelectBinding((LinearLayout) rootView, closeImage,
          imageLayout, videoLayout, viewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogLdDownloadTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
