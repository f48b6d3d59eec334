/*
 * Binds a bottom bar layout: a LinearLayout root with two FrameLayouts, three ImageViews and nine
 * LinearLayouts, fourteen children in all, each exposed as a public final field. Creation runs
 * from inflate to bind and then to the private constructor. bind accepts the binding only when all
 * fourteen ids resolve, so callers can use any field without a null check. The layout id used by
 * inflate and the fourteen view ids used by bind must match the layout resource. If one child
 * there is removed or renamed, bind throws for every caller.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuLpBottomControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLockBottom;

  @NonNull
  public final FrameLayout flRevokeBottom;

  @NonNull
  public final ImageView ivLockBottom;

  @NonNull
  public final ImageView ivRevokeBottom;

  @NonNull
  public final ImageView ivVipHelpGuide;

  @NonNull
  public final LinearLayout llAddElement;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddImageText;

  @NonNull
  public final LinearLayout llAddText;

  @NonNull
  public final LinearLayout llAddTitle;

  @NonNull
  public final LinearLayout llBottomEffects;

  @NonNull
  public final LinearLayout llMenuTop;

  @NonNull
  public final LinearLayout llRemoveWatermark;

  @NonNull
  public final LinearLayout llSetBg;

  /**
   * Nine parameters are LinearLayouts, so a swap between them would compile but bind the wrong
   * view; this order must match the argument order in bind.
   */
  private MenuLpBottomControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLockBottom, @NonNull FrameLayout flRevokeBottom,
      @NonNull ImageView ivLockBottom, @NonNull ImageView ivRevokeBottom,
      @NonNull ImageView ivVipHelpGuide, @NonNull LinearLayout llAddElement,
      @NonNull LinearLayout llAddImage, @NonNull LinearLayout llAddImageText,
      @NonNull LinearLayout llAddText, @NonNull LinearLayout llAddTitle,
      @NonNull LinearLayout llBottomEffects, @NonNull LinearLayout llMenuTop,
      @NonNull LinearLayout llRemoveWatermark, @NonNull LinearLayout llSetBg) {
    this.rootView = rootView;
    this.flLockBottom = flLockBottom;
    this.flRevokeBottom = flRevokeBottom;
    this.ivLockBottom = ivLockBottom;
    this.ivRevokeBottom = ivRevokeBottom;
    this.ivVipHelpGuide = ivVipHelpGuide;
    this.llAddElement = llAddElement;
    this.llAddImage = llAddImage;
    this.llAddImageText = llAddImageText;
    this.llAddText = llAddText;
    this.llAddTitle = llAddTitle;
    this.llBottomEffects = llBottomEffects;
    this.llMenuTop = llMenuTop;
    this.llRemoveWatermark = llRemoveWatermark;
    this.llSetBg = llSetBg;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached, using the parent only for layout parameters, then added
   * explicitly when attachToParent is true; that branch needs a non-null parent.
   */
  @NonNull
  public static MenuLpBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_lp_bottom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLpBottomControlBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow the field order: the two frames, then the three icons, then the nine rows.
    missingId: {
      id = ViewIds.fl_lock_bottom;
      FrameLayout flLockBottom = ViewBindings.findChildViewById(rootView, id);
      if (flLockBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_revoke_bottom;
      FrameLayout flRevokeBottom = ViewBindings.findChildViewById(rootView, id);
      if (flRevokeBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_lock_bottom;
      ImageView ivLockBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_revoke_bottom;
      ImageView ivRevokeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRevokeBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_help_guide;
      ImageView ivVipHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHelpGuide == null) {
        break missingId;
      }

      // All remaining lookups return LinearLayouts, so a mix-up between these ids would still
      // type-check; each result has to reach its matching constructor argument.
      id = ViewIds.ll_add_element;
      LinearLayout llAddElement = ViewBindings.findChildViewById(rootView, id);
      if (llAddElement == null) {
        break missingId;
      }

      id = ViewIds.ll_add_image;
      LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddImage == null) {
        break missingId;
      }

      id = ViewIds.ll_add_image_text;
      LinearLayout llAddImageText = ViewBindings.findChildViewById(rootView, id);
      if (llAddImageText == null) {
        break missingId;
      }

      id = ViewIds.ll_add_text;
      LinearLayout llAddText = ViewBindings.findChildViewById(rootView, id);
      if (llAddText == null) {
        break missingId;
      }

      id = ViewIds.ll_add_title;
      LinearLayout llAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAddTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_effects;
      LinearLayout llBottomEffects = ViewBindings.findChildViewById(rootView, id);
      if (llBottomEffects == null) {
        break missingId;
      }

      id = ViewIds.ll_menu_top;
      LinearLayout llMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTop == null) {
        break missingId;
      }

      id = ViewIds.ll_remove_watermark;
      LinearLayout llRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveWatermark == null) {
        break missingId;
      }

      id = ViewIds.ll_set_bg;
      LinearLayout llSetBg = ViewBindings.findChildViewById(rootView, id);
      if (llSetBg == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new MenuLpBottomControlBinding((LinearLayout) rootView, flLockBottom, flRevokeBottom,
          ivLockBottom, ivRevokeBottom, ivVipHelpGuide, llAddElement, llAddImage, llAddImageText,
          llAddText, llAddTitle, llBottomEffects, llMenuTop, llRemoveWatermark, llSetBg);
    }
    // For example, if ll_add_text is missing but every earlier child exists, id was last set to
    // ViewIds.ll_add_text. The message then ends with a name of the form package:id/ll_add_text,
    // and the five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as inflate with a null parent, so the root is returned unattached.
   */
  @NonNull
  public static MenuLpBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
