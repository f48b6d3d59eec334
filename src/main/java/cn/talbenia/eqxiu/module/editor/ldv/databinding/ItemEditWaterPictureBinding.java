/*
 * Binds the item_edit_water_picture layout: a RelativeLayout root with a required ImageView and a
 * required TextView. inflate creates the tree, optionally attaches it, and passes it to bind. bind
 * checks both views in a fixed order before building the holder, so a holder only exists when
 * every field is non-null.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemEditWaterPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgPicture;

  @NonNull
  public final TextView changePic;

  private ItemEditWaterPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgPicture, @NonNull TextView changePic) {
    this.rootView = rootView;
    this.bgPicture = bgPicture;
    this.changePic = changePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditWaterPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditWaterPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps its layout params for the root. The manual addView
    // then attaches it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(LayoutIds.item_edit_water_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditWaterPictureBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and stop at the first miss. For example, if iv_bg_picture is found
    // but tv_change_pic is not, id was last set to tv_change_pic, so the exception reports that
    // name.
    missingId: {
      id = ResourceIds.iv_bg_picture;
      ImageView bgPicture = ViewBindings.findChildViewById(rootView, id);
      if (bgPicture == null) {
        break missingId;
      }

      id = ResourceIds.tv_change_pic;
      TextView changePic = ViewBindings.findChildViewById(rootView, id);
      if (changePic == null) {
        break missingId;
      }

      // Casting requires the inflated or supplied root to be a RelativeLayout.
      return new ItemEditWaterPictureBinding((RelativeLayout) rootView, bgPicture, changePic);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
