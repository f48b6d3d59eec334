/*
 * Binds an item_collected_picture layout rooted in a RelativeLayout, giving typed access to a
 * CardView, a GIF view, an ImageView and a TextView. inflate builds the tree and hands it to bind.
 * bind resolves the four ids in order, then either builds the holder or throws on the first
 * missing one. Its shape matches the collected-letter binding, except that the GIF view uses the
 * iv_collect_pic id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemCollectedPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final GifImageView ivCollectPic;

  @NonNull
  public final ImageView ivDeletePic;

  @NonNull
  public final TextView tvMemberFlag;

  private ItemCollectedPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvContainer, @NonNull GifImageView ivCollectPic,
      @NonNull ImageView ivDeletePic, @NonNull TextView tvMemberFlag) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivCollectPic = ivCollectPic;
    this.ivDeletePic = ivDeletePic;
    this.tvMemberFlag = tvMemberFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is left to the explicit addView
    // below. That call throws NullPointerException when parent is null but attaching was
    // requested.
    View root = inflater.inflate(LayoutIds.item_collected_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectedPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so the break carries the failing id to the error
    // path. For example, if cv_container and iv_collect_pic are found but iv_delete_pic is not,
    // tv_member_flag is skipped and the message names iv_delete_pic.
    missingId: {
      id = ViewIds.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_collect_pic;
      GifImageView ivCollectPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectPic == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_pic;
      ImageView ivDeletePic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePic == null) {
        break missingId;
      }

      id = ViewIds.tv_member_flag;
      TextView tvMemberFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFlag == null) {
        break missingId;
      }

      // Built only after every lookup returned non-null. A root of any type other than
      // RelativeLayout throws ClassCastException here.
      return new ItemCollectedPictureBinding((RelativeLayout) rootView, cvContainer, ivCollectPic,
          ivDeletePic, tvMemberFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
