/*
 * Binds an item_collected_letter layout rooted in a RelativeLayout, giving typed access to a
 * CardView, a GIF view, a plain ImageView and a TextView. Both inflate overloads produce the view
 * tree and pass it to bind. bind checks each required child in declaration order and either
 * constructs the final-field holder or throws naming the first absent id.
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

public final class ItemCollectedLetterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final GifImageView ivCollect;

  @NonNull
  public final ImageView ivDeletePic;

  @NonNull
  public final TextView tvMemberFlag;

  private ItemCollectedLetterBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvContainer, @NonNull GifImageView ivCollect,
      @NonNull ImageView ivDeletePic, @NonNull TextView tvMemberFlag) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivCollect = ivCollect;
    this.ivDeletePic = ivDeletePic;
    this.tvMemberFlag = tvMemberFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectedLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, so the root has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectedLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's own root. Attachment is
    // then done explicitly, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(LayoutIds.item_collected_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectedLetterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, GIF, delete icon, member flag. A miss at any step breaks out with id
    // holding that step's id, so with both iv_collect and tv_member_flag absent only iv_collect is
    // reported.
    missingId: {
      id = ViewIds.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_collect;
      GifImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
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

      // All four children were found before this point. The cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ItemCollectedLetterBinding((RelativeLayout) rootView, cvContainer, ivCollect,
          ivDeletePic, tvMemberFlag);
    }
    // Converting the id to its resource name can itself throw Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
