/*
 * Gives typed access to a floating menu layout: thirteen child views found by ID, plus the root
 * exposed both through getRoot and as rootLayout. inflate and inflateAndAttach produce the view
 * tree, and bind validates it in one pass, either returning a complete binding or throwing on the
 * first child it cannot find. Callers wire listeners to the public fields; the binding itself
 * holds no other state and does not change after construction.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewLpFloatMenuBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from the root view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopySelf;

  @NonNull
  public final ImageView ivMoveDown;

  @NonNull
  public final ImageView ivMoveUp;

  @NonNull
  public final LinearLayout llChangeImage;

  @NonNull
  public final LinearLayout llChangeVideo;

  @NonNull
  public final LinearLayout llCopySelf;

  @NonNull
  public final LinearLayout llCutImage;

  @NonNull
  public final LinearLayout llEditWidget;

  /**
   * Taken from the root by a cast, not by an ID lookup, so a layout can never fail bind for lack
   * of this view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llMoveDown;

  @NonNull
  public final LinearLayout llMoveUp;

  @NonNull
  public final TextView tvCopySelf;

  @NonNull
  public final TextView tvMoveDown;

  @NonNull
  public final TextView tvMoveUp;

  private ViewLpFloatMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopySelf,
      @NonNull ImageView ivMoveDown, @NonNull ImageView ivMoveUp,
      @NonNull LinearLayout llChangeImage, @NonNull LinearLayout llChangeVideo,
      @NonNull LinearLayout llCopySelf, @NonNull LinearLayout llCutImage,
      @NonNull LinearLayout llEditWidget, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llMoveDown, @NonNull LinearLayout llMoveUp,
      @NonNull TextView tvCopySelf, @NonNull TextView tvMoveDown, @NonNull TextView tvMoveUp) {
    this.rootView = rootView;
    this.ivCopySelf = ivCopySelf;
    this.ivMoveDown = ivMoveDown;
    this.ivMoveUp = ivMoveUp;
    this.llChangeImage = llChangeImage;
    this.llChangeVideo = llChangeVideo;
    this.llCopySelf = llCopySelf;
    this.llCutImage = llCutImage;
    this.llEditWidget = llEditWidget;
    this.rootLayout = rootLayout;
    this.llMoveDown = llMoveDown;
    this.llMoveUp = llMoveUp;
    this.tvCopySelf = tvCopySelf;
    this.tvMoveDown = tvMoveDown;
    this.tvMoveUp = tvMoveUp;
  }

  /**
   * Returns the LinearLayout root directly, so callers that add the menu to a container need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds the view only on request, so the returned binding always wraps
   * the menu, not the parent. When attachToParent is true the parent is dereferenced, so one must
   * be given.
   */
  @NonNull
  public static ViewLpFloatMenuBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_lp_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirteen lookups in a fixed order inside a labeled block. The first null result breaks
   * out with id left on that view's ID. Example: if ll_cut_image is missing, the six lookups
   * before it succeed, id stays at ll_cut_image, the six after it never run, and the message names
   * ll_cut_image.
   */
  @NonNull
  public static ViewLpFloatMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_copy_self;
      ImageView ivCopySelf = ViewBindings.findChildViewById(rootView, id);
      if (ivCopySelf == null) {
        break missingId;
      }

      id = ViewIds.iv_move_down;
      ImageView ivMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveDown == null) {
        break missingId;
      }

      id = ViewIds.iv_move_up;
      ImageView ivMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveUp == null) {
        break missingId;
      }

      id = ViewIds.ll_change_image;
      LinearLayout llChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeImage == null) {
        break missingId;
      }

      id = ViewIds.ll_change_video;
      LinearLayout llChangeVideo = ViewBindings.findChildViewById(rootView, id);
      if (llChangeVideo == null) {
        break missingId;
      }

      id = ViewIds.ll_copy_self;
      LinearLayout llCopySelf = ViewBindings.findChildViewById(rootView, id);
      if (llCopySelf == null) {
        break missingId;
      }

      id = ViewIds.ll_cut_image;
      LinearLayout llCutImage = ViewBindings.findChildViewById(rootView, id);
      if (llCutImage == null) {
        break missingId;
      }

      id = ViewIds.ll_edit_widget;
      LinearLayout llEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (llEditWidget == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; it comes before the move
      // lookups, so those are not reached in that case.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.ll_move_down;
      LinearLayout llMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (llMoveDown == null) {
        break missingId;
      }

      id = ViewIds.ll_move_up;
      LinearLayout llMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (llMoveUp == null) {
        break missingId;
      }

      id = ViewIds.tv_copy_self;
      TextView tvCopySelf = ViewBindings.findChildViewById(rootView, id);
      if (tvCopySelf == null) {
        break missingId;
      }

      id = ViewIds.tv_move_down;
      TextView tvMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDown == null) {
        break missingId;
      }

      id = ViewIds.tv_move_up;
      TextView tvMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveUp == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several neighbouring
      // parameters share a type and a swap would still compile.
      return new ViewLpFloatMenuBinding((LinearLayout) rootView, ivCopySelf, ivMoveDown, ivMoveUp,
          llChangeImage, llChangeVideo, llCopySelf, llCutImage, llEditWidget, rootLayout, llMoveDown,
          llMoveUp, tvCopySelf, tvMoveDown, tvMoveUp);
    }
    // Reached only after a break; it converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLpFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the menu is returned detached for the caller to place.
    return inflateAndAttach(inflater, null, false);
  }
}
