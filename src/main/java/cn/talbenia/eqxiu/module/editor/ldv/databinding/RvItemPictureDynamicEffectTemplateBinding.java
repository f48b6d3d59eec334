/*
 * Binds the picture dynamic-effect template list row. The row holds cover, download, strokeBg and
 * vipFree images, a RoundProgressBar with a progress TextView, a name TextView, and two nested
 * RelativeLayouts. inflate creates the row from its layout, and bind collects nine children by id
 * in a fixed order, failing on the first one it cannot find. The binding holds only final
 * references, so it stays tied to the single inflated row it was built from.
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

public final class RvItemPictureDynamicEffectTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView strokeBg;

  /**
   * itemLayout (rl_item) and itemParent (rv_item_parent) are found by id below the root.
   * findChildViewById searches only the root's descendants, so neither can be the root itself.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final RelativeLayout itemParent;

  @NonNull
  public final TextView dynamicName;

  @NonNull
  public final TextView progress;

  /**
   * The generic result of findChildViewById is cast when it is assigned. If a layout declares a
   * class other than ImageView under tv_vip_free, bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView vipFree;

  private RvItemPictureDynamicEffectTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cover, @NonNull ImageView download, @NonNull ImageView strokeBg,
      @NonNull RelativeLayout itemLayout, @NonNull RoundProgressBar progressBar,
      @NonNull RelativeLayout itemParent, @NonNull TextView dynamicName,
      @NonNull TextView progress, @NonNull ImageView vipFree) {
    this.rootView = rootView;
    this.cover = cover;
    this.download = download;
    this.strokeBg = strokeBg;
    this.itemLayout = itemLayout;
    this.progressBar = progressBar;
    this.itemParent = itemParent;
    this.dynamicName = dynamicName;
    this.progress = progress;
    this.vipFree = vipFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPictureDynamicEffectTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates detached: the row is added nowhere and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPictureDynamicEffectTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the row root rather than the parent. The root is
    // added below only on request, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.rv_item_picture_dynamic_effect_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPictureDynamicEffectTemplateBinding bind(@NonNull View rootView) {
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

      id = ResourceIds.iv_stroke_bg;
      ImageView strokeBg = ViewBindings.findChildViewById(rootView, id);
      if (strokeBg == null) {
        break missingId;
      }

      id = ResourceIds.rl_item;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Example: a layout without rpb breaks here with id set to rpb, and the three views after it
      // go unchecked.
      id = ResourceIds.rpb;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.rv_item_parent;
      RelativeLayout itemParent = ViewBindings.findChildViewById(rootView, id);
      if (itemParent == null) {
        break missingId;
      }

      id = ResourceIds.tv_dynamic_name;
      TextView dynamicName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicName == null) {
        break missingId;
      }

      id = ResourceIds.tv_progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.tv_vip_free;
      ImageView vipFree = ViewBindings.findChildViewById(rootView, id);
      if (vipFree == null) {
        break missingId;
      }

      // Control reaches this line only when all nine lookups returned non-null. The root cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      return new RvItemPictureDynamicEffectTemplateBinding((RelativeLayout) rootView, cover,
          download, strokeBg, itemLayout, progressBar, itemParent, dynamicName, progress, vipFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
