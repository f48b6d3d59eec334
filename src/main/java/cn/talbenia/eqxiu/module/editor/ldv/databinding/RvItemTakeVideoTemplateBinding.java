/*
 * Binds the take-video template list row. inflate builds the row from its layout and passes the
 * root to bind. bind finds six children below the RelativeLayout root (cover and download images,
 * the rl_item layout, a RoundProgressBar, and progress and vipFree texts) and keeps them in final
 * fields. Lookups run in declaration order, and the first id that cannot be found ends binding
 * with a NullPointerException that names it. A binding is created only by bind, so every exposed
 * field refers to a view that was found.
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

import cn.talbenia.eqxiu.lib.base.widget.RoundProgressBar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class RvItemTakeVideoTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView download;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView progress;

  /**
   * The generic result of findChildViewById is cast when it is assigned. If a layout declares a
   * class other than TextView under tv_vip_free, bind fails with ClassCastException.
   */
  @NonNull
  public final TextView vipFree;

  private RvItemTakeVideoTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cover, @NonNull ImageView download, @NonNull RelativeLayout item,
      @NonNull RoundProgressBar progressBar, @NonNull TextView progress,
      @NonNull TextView vipFree) {
    this.rootView = rootView;
    this.cover = cover;
    this.download = download;
    this.item = item;
    this.progressBar = progressBar;
    this.progress = progress;
    this.vipFree = vipFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTakeVideoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates detached, with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTakeVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the row root is returned and added by hand only on request. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.rv_item_take_video_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTakeVideoTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.iv_download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The item is found under rl_item below the root. It is a separate RelativeLayout from
      // rootView, because the search never matches the root.
      id = ResourceIds.rl_item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = ResourceIds.rpb;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This is the last of the six lookups. Example: a missing tv_vip_free breaks out with id
      // still equal to tv_vip_free, so the message names that view.
      id = ResourceIds.tv_vip_free;
      TextView vipFree = ViewBindings.findChildViewById(rootView, id);
      if (vipFree == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new RvItemTakeVideoTemplateBinding((RelativeLayout) rootView, cover, download, item,
          progressBar, progress, vipFree);
    }
    // getResourceName gives the full package:type/name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
