/*
 * Binds a small FrameLayout-rooted layout with one image view and one text view, built through
 * either inflate overload and resolved in bind, which throws naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class VideoItemMenuBgPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgPicture;

  @NonNull
  public final TextView tvMorePic;

  /**
   * Private; only bind creates instances, and only after both children are found.
   */
  private VideoItemMenuBgPictureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgPicture, @NonNull TextView tvMorePic) {
    this.rootView = rootView;
    this.ivBgPicture = ivBgPicture;
    this.tvMorePic = tvMorePic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemMenuBgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemMenuBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches it when asked, and
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.video_item_menu_bg_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemMenuBgPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If iv_bg_picture is absent, tv_more_pic is never searched for and the error names
    // iv_bg_picture.
    missingId: {
      id = ResourceIds.iv_bg_picture;
      ImageView ivBgPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPicture == null) {
        break missingId;
      }

      id = ResourceIds.tv_more_pic;
      TextView tvMorePic = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new VideoItemMenuBgPictureBinding((FrameLayout) rootView, ivBgPicture, tvMorePic);
    }
    // id holds the id of the lookup that failed; getResourceName turns it into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
