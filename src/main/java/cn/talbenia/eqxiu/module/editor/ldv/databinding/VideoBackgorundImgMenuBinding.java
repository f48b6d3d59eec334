/*
 * Binds a layout with a LinearLayout root that contains a text view and a RecyclerView, and
 * exposes the root a second time under its own field name. Both inflate overloads inflate the tree
 * and pass it to bind, which resolves the two children and fails with the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 *视频背景-图片
 */
public final class VideoBackgorundImgMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBgMall;

  /**
   * Refers to the same object as rootView and getRoot; it comes from the root cast in bind, not
   * from an id lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * bind only finds this list; setting its adapter and layout manager is left to the code that
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rvBgImage;

  private VideoBackgorundImgMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBgMall, @NonNull LinearLayout rootContainer,
      @NonNull RecyclerView rvBgImage) {
    this.rootView = rootView;
    this.tvBgMall = tvBgMall;
    this.rootContainer = rootContainer;
    this.rvBgImage = rvBgImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBackgorundImgMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBackgorundImgMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the menu's own LinearLayout even when a
    // parent is passed.
    View root = inflater.inflate(LayoutIds.video_backgorund_img_menu, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBackgorundImgMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is iv_bg_mall, but the view is typed as a TextView; the view under that id must be
      // a TextView or the assignment throws ClassCastException.
      id = ResourceIds.iv_bg_mall;
      TextView tvBgMall = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMall == null) {
        break missingId;
      }

      // No lookup and no null check are needed here: the root is the container, so this cast
      // cannot be missing, though it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ResourceIds.rv_bg_image;
      RecyclerView rvBgImage = ViewBindings.findChildViewById(rootView, id);
      if (rvBgImage == null) {
        break missingId;
      }

      return new VideoBackgorundImgMenuBinding((LinearLayout) rootView, tvBgMall, rootContainer,
          rvBgImage);
    }
    // id is never the root's id, because the root itself is never looked up; the message names
    // bg-mall or bg-image only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
