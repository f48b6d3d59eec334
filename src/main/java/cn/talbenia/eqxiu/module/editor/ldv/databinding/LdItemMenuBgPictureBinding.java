/*
 * Binds the ld_item_menu_bg_picture layout: a FrameLayout root with an ImageView and a TextView
 * found by ID. inflate loads it detached, adds it to a parent when asked, and hands it to bind.
 * bind resolves iv_bg_picture, then tv_more_pic, and throws naming the first one missing.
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

public final class LdItemMenuBgPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView morePic;

  private LdItemMenuBgPictureBinding(@NonNull FrameLayout root, @NonNull ImageView picture,
      @NonNull TextView morePic) {
    this.root = root;
    this.picture = picture;
    this.morePic = morePic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LdItemMenuBgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdItemMenuBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind always receives the layout root;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.ld_item_menu_bg_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdItemMenuBgPictureBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      id = ResourceIds.iv_bg_picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = ResourceIds.tv_more_pic;
      TextView morePic = ViewBindings.findChildViewById(rootView, id);
      if (morePic == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout, even though both children
      // were found.
      return new LdItemMenuBgPictureBinding((FrameLayout) rootView, picture, morePic);
    }
    // If iv_bg_picture is missing, the block breaks before tv_more_pic is tried, so only
    // iv_bg_picture appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
