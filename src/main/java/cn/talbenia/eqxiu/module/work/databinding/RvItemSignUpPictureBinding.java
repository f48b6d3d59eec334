/*
 * Binds the rv_item_sign_up_picture layout, whose LinearLayout root must contain a RoundImageView
 * with id iv_sign_up_picture. inflate builds the tree and passes it to bind. bind either returns a
 * binding holding that image view or throws an exception naming the id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class RvItemSignUpPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivSignUpPicture;

  private RvItemSignUpPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivSignUpPicture) {
    this.rootView = rootView;
    this.ivSignUpPicture = ivSignUpPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSignUpPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSignUpPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. parent, if given, supplies
    // only layout params until the addView below, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.rv_item_sign_up_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSignUpPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, a failed lookup always reports iv_sign_up_picture.
      id = ResourceIds.iv_sign_up_picture;
      RoundImageView ivSignUpPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSignUpPicture == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RvItemSignUpPictureBinding((LinearLayout) rootView, ivSignUpPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
