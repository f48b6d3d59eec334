/*
 * Gives typed handles to the views of one file row: a download icon, a rounded cover image, a
 * title and a description. Callers either inflate the row through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all four are found;
 * otherwise it throws. getRoot exposes the outer LinearLayout so a list adapter can use it as the
 * item view.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemEnvironmentCreateFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final EqxRoundImageView coverBg;

  @NonNull
  public final TextView detailDes;

  @NonNull
  public final TextView detailTitle;

  private ItemEnvironmentCreateFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadIcon, @NonNull EqxRoundImageView coverBg,
      @NonNull TextView detailDes, @NonNull TextView detailTitle) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.coverBg = coverBg;
    this.detailDes = detailDes;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnvironmentCreateFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the row's root
    // layout attributes may not apply until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnvironmentCreateFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can size the root from the
    // parent's layout params; attaching is done separately with addView, and only when asked.
    View root = inflater.inflate(LayoutRes.item_environment_create_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnvironmentCreateFileBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress: a failed lookup leaves the labelled block with id
    // still set, so the exception below names the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_environment_create_download;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_material_list_cover_bg;
      EqxRoundImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = ViewIds.tv_environment_create_detail_des;
      TextView detailDes = ViewBindings.findChildViewById(rootView, id);
      if (detailDes == null) {
        break missingId;
      }

      id = ViewIds.tv_environment_create_detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ItemEnvironmentCreateFileBinding((LinearLayout) rootView, downloadIcon, coverBg,
          detailDes, detailTitle);
    }
    // Reached only through a break; getResourceName turns the int id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
