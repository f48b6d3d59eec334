/*
 * Binds the commodity master picture item layout, whose root is a RelativeLayout, exposing six
 * looked-up children plus the root itself as typed fields. Either inflate overload builds the
 * layout and forwards its root to bind. bind checks every required ID in order and constructs the
 * binding only when none is missing; otherwise it throws naming the first missing ID.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommodityMasterPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout addPicParentLayout;

  @NonNull
  public final LinearLayout cropPictureLayout;

  @NonNull
  public final RelativeLayout picParentLayout;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView editPicText;

  @NonNull
  public final RoundImageView picContentImage;

  /**
   * Private; reached only from bind after every lookup returned a view.
   */
  private ItemCommodityMasterPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteButton,
      @NonNull LinearLayout addPicParentLayout, @NonNull LinearLayout cropPictureLayout,
      @NonNull RelativeLayout picParentLayout, @NonNull RelativeLayout rootContainer,
      @NonNull TextView editPicText, @NonNull RoundImageView picContentImage) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.addPicParentLayout = addPicParentLayout;
    this.cropPictureLayout = cropPictureLayout;
    this.picParentLayout = picParentLayout;
    this.rootContainer = rootContainer;
    this.editPicText = editPicText;
    this.picContentImage = picContentImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityMasterPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityMasterPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root, but attaching is done separately so the
    // returned view is the layout root that bind needs.
    View root = inflater.inflate(LayoutIds.item_commodity_master_pic, parent, false);
    // A true attachToParent requires a non-null parent, which addView is called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityMasterPicBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that ID. Falling through means all six
    // children exist.
    missingId: {
      id = ViewIds.iv_delete_current_content;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.ll_add_pic_parent;
      LinearLayout addPicParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPicParentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_crop_picture;
      LinearLayout cropPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropPictureLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_parent;
      RelativeLayout picParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (picParentLayout == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a RelativeLayout throws ClassCastException here,
      // before tv_edit_pic and tv_pic_content are checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ViewIds.tv_edit_pic;
      TextView editPicText = ViewBindings.findChildViewById(rootView, id);
      if (editPicText == null) {
        break missingId;
      }

      id = ViewIds.tv_pic_content;
      // Assigned to RoundImageView, so the view under this ID must be that class or a subclass, or
      // the assignment throws ClassCastException.
      RoundImageView picContentImage = ViewBindings.findChildViewById(rootView, id);
      if (picContentImage == null) {
        break missingId;
      }

      return new ItemCommodityMasterPicBinding((RelativeLayout) rootView, deleteButton,
          addPicParentLayout, cropPictureLayout, picParentLayout, rootContainer, editPicText,
          picContentImage);
    }
    // Converts the failed ID into its resource name, so the exception identifies the layout entry
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
