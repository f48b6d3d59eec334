/*
 * Wraps the views of the menu_image_cutout_eraser layout in one object whose fields are set once
 * and never change. Both inflate overloads inflate the layout and pass its root to bind, and
 * callers holding an existing root can call bind directly. bind looks up fourteen child views by
 * id under that root in a fixed order. It stops at the first one absent and turns that id into a
 * resource name for the thrown NullPointerException. The root must be a LinearLayout, since bind
 * casts it before building the binding.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * A view binding class for the layout "menu_image_cutout_eraser.xml".
 *
 * @see #inflate
 * @see #bind
 */
public final class MenuImageCutoutEraserBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout that bind received and cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * eraserLevel1 to eraserLevel5 and flEraserLevel1 to flEraserLevel5 are ten separate lookups
   * with their own ids, and bind fails if any one of the ten is absent.
   */
  @NonNull
  public final View eraserLevel1;

  @NonNull
  public final View eraserLevel2;

  @NonNull
  public final View eraserLevel3;

  @NonNull
  public final View eraserLevel4;

  @NonNull
  public final View eraserLevel5;

  @NonNull
  public final FrameLayout flEraserLevel1;

  @NonNull
  public final FrameLayout flEraserLevel2;

  @NonNull
  public final FrameLayout flEraserLevel3;

  @NonNull
  public final FrameLayout flEraserLevel4;

  @NonNull
  public final FrameLayout flEraserLevel5;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final ImageView ivSave;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private MenuImageCutoutEraserBinding(@NonNull LinearLayout rootView,
      @NonNull View eraserLevel1, @NonNull View eraserLevel2, @NonNull View eraserLevel3,
      @NonNull View eraserLevel4, @NonNull View eraserLevel5, @NonNull FrameLayout flEraserLevel1,
      @NonNull FrameLayout flEraserLevel2, @NonNull FrameLayout flEraserLevel3,
      @NonNull FrameLayout flEraserLevel4, @NonNull FrameLayout flEraserLevel5,
      @NonNull ImageView ivCancel, @NonNull ImageView ivRedo, @NonNull ImageView ivRevoke,
      @NonNull ImageView ivSave) {
    this.rootView = rootView;
    this.eraserLevel1 = eraserLevel1;
    this.eraserLevel2 = eraserLevel2;
    this.eraserLevel3 = eraserLevel3;
    this.eraserLevel4 = eraserLevel4;
    this.eraserLevel5 = eraserLevel5;
    this.flEraserLevel1 = flEraserLevel1;
    this.flEraserLevel2 = flEraserLevel2;
    this.flEraserLevel3 = flEraserLevel3;
    this.flEraserLevel4 = flEraserLevel4;
    this.flEraserLevel5 = flEraserLevel5;
    this.ivCancel = ivCancel;
    this.ivRedo = ivRedo;
    this.ivRevoke = ivRevoke;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuImageCutoutEraserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, with no parent to generate
    // its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuImageCutoutEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching, but passing parent still lets it build
    // layout params for the root; the addView below does any attaching.
    View root = inflater.inflate(LayoutIds.menu_image_cutout_eraser, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuImageCutoutEraserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A missing view breaks out of this labeled block with id still holding that view's id. For
    // example, if eraser_level_1 and eraser_level_2 are found but eraser_level_3 is not, id is
    // left at eraser_level_3 and the remaining eleven lookups never run.
    missingId: {
      id = ResourceIds.eraser_level_1;
      View eraserLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (eraserLevel1 == null) {
        break missingId;
      }

      id = ResourceIds.eraser_level_2;
      View eraserLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (eraserLevel2 == null) {
        break missingId;
      }

      id = ResourceIds.eraser_level_3;
      View eraserLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (eraserLevel3 == null) {
        break missingId;
      }

      id = ResourceIds.eraser_level_4;
      View eraserLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (eraserLevel4 == null) {
        break missingId;
      }

      id = ResourceIds.eraser_level_5;
      View eraserLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (eraserLevel5 == null) {
        break missingId;
      }

      id = ResourceIds.fl_eraser_level_1;
      FrameLayout flEraserLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (flEraserLevel1 == null) {
        break missingId;
      }

      id = ResourceIds.fl_eraser_level_2;
      FrameLayout flEraserLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (flEraserLevel2 == null) {
        break missingId;
      }

      id = ResourceIds.fl_eraser_level_3;
      FrameLayout flEraserLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (flEraserLevel3 == null) {
        break missingId;
      }

      id = ResourceIds.fl_eraser_level_4;
      FrameLayout flEraserLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (flEraserLevel4 == null) {
        break missingId;
      }

      id = ResourceIds.fl_eraser_level_5;
      FrameLayout flEraserLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (flEraserLevel5 == null) {
        break missingId;
      }

      // iv_cancel and iv_save are also resolved by the cutout size binding; each binding searches
      // only beneath its own root, so the shared ids do not clash.
      id = ResourceIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = ResourceIds.iv_revoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Runs only after all fourteen children are found; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new MenuImageCutoutEraserBinding((LinearLayout) rootView, eraserLevel1, eraserLevel2,
          eraserLevel3, eraserLevel4, eraserLevel5, flEraserLevel1, flEraserLevel2, flEraserLevel3,
          flEraserLevel4, flEraserLevel5, ivCancel, ivRedo, ivRevoke, ivSave);
    }
    // Reached only through a break above, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
