/*
 * Inflates or wraps the image-cutout activity layout and holds typed references to its
 * RelativeLayout root and sixteen children looked up by id. The children include CutoutImageView,
 * MagnifierView and three menu widgets. The root appears twice, as the private root returned by
 * getRoot and as the public rootLayout, because bind passes the same cast view for both. Both
 * inflate overloads lead to bind, which resolves the children in a fixed order and throws on the
 * first missing id. An instance therefore exists only when all sixteen lookups succeed and the
 * root is a RelativeLayout.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.module.editor.imagecutout.CutoutImageView;
import cn.talbenia.eqxiu.module.editor.imagecutout.MagnifierView;
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ImageCutoutBgMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ImageCutoutEraserMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ImageCutoutSizeMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityImageCutoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final FrameLayout flImageContainer;

  @NonNull
  public final FrameLayout flImageDrawer;

  @NonNull
  public final FrameLayout flScrollRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CutoutImageView ivImage;

  @NonNull
  public final MagnifierView ivShowMagnifier;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llEraser;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final ImageCutoutBgMenu menuBg;

  @NonNull
  public final ImageCutoutEraserMenu menuEraser;

  @NonNull
  public final ImageCutoutSizeMenu menuSize;

  @NonNull
  public final RelativeLayout rlConstraint;

  /**
   * Refers to the same object as root, so layout changes made through either field affect the one
   * view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHint;

  private ActivityImageCutoutBinding(@NonNull RelativeLayout root, @NonNull CardView cardview,
      @NonNull FrameLayout flImageContainer, @NonNull FrameLayout flImageDrawer,
      @NonNull FrameLayout flScrollRoot, @NonNull ImageView ivBg, @NonNull CutoutImageView ivImage,
      @NonNull MagnifierView ivShowMagnifier, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llEraser, @NonNull LinearLayout llSize, @NonNull ImageCutoutBgMenu menuBg,
      @NonNull ImageCutoutEraserMenu menuEraser, @NonNull ImageCutoutSizeMenu menuSize,
      @NonNull RelativeLayout rlConstraint, @NonNull RelativeLayout rootLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvHint) {
    this.root = root;
    this.cardview = cardview;
    this.flImageContainer = flImageContainer;
    this.flImageDrawer = flImageDrawer;
    this.flScrollRoot = flScrollRoot;
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.ivShowMagnifier = ivShowMagnifier;
    this.llBg = llBg;
    this.llEraser = llEraser;
    this.llSize = llSize;
    this.menuBg = menuBg;
    this.menuEraser = menuEraser;
    this.menuSize = menuSize;
    this.rlConstraint = rlConstraint;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImageCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses the parent only for layout params and returns the
    // layout's own root. That root is what bind needs. When attachToParent is true, the root is
    // added by hand below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_image_cutout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCutoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it names the missing view.
    // findChildViewById searches only the root's descendants.
    missingId: {
      id = ResourceIds.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = ResourceIds.fl_image_container;
      FrameLayout flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }

      id = ResourceIds.fl_image_drawer;
      FrameLayout flImageDrawer = ViewBindings.findChildViewById(rootView, id);
      if (flImageDrawer == null) {
        break missingId;
      }

      id = ResourceIds.fl_scroll_root;
      FrameLayout flScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (flScrollRoot == null) {
        break missingId;
      }

      id = ResourceIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.iv_image;
      // The lookup's generic result is cast to CutoutImageView on assignment. A view with iv_image
      // that is a plain ImageView throws ClassCastException here, not the missing-view error.
      CutoutImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_show_magnifier;
      MagnifierView ivShowMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMagnifier == null) {
        break missingId;
      }

      id = ResourceIds.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = ResourceIds.ll_eraser;
      LinearLayout llEraser = ViewBindings.findChildViewById(rootView, id);
      if (llEraser == null) {
        break missingId;
      }

      id = ResourceIds.ll_size;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = ResourceIds.menu_bg;
      // The three menu widgets are looked up like plain views. Each must exist with its exact
      // custom class, or bind fails at this point.
      ImageCutoutBgMenu menuBg = ViewBindings.findChildViewById(rootView, id);
      if (menuBg == null) {
        break missingId;
      }

      id = ResourceIds.menu_eraser;
      ImageCutoutEraserMenu menuEraser = ViewBindings.findChildViewById(rootView, id);
      if (menuEraser == null) {
        break missingId;
      }

      id = ResourceIds.menu_size;
      ImageCutoutSizeMenu menuSize = ViewBindings.findChildViewById(rootView, id);
      if (menuSize == null) {
        break missingId;
      }

      id = ResourceIds.rl_constraint;
      RelativeLayout rlConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rlConstraint == null) {
        break missingId;
      }

      // rootLayout is not searched for, because findChildViewById never matches rootView itself;
      // the root is cast directly. This step cannot break out of the block. If the root is not a
      // RelativeLayout, ClassCastException occurs here, after fourteen lookups have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as rootLayout.
      return new ActivityImageCutoutBinding((RelativeLayout) rootView, cardview,
          flImageContainer, flImageDrawer, flScrollRoot, ivBg, ivImage, ivShowMagnifier, llBg,
          llEraser, llSize, menuBg, menuEraser, menuSize, rlConstraint, rootLayout, titleBar,
          tvHint);
    }
    // For example, if every lookup through menu_size succeeds but rl_constraint is missing, id
    // holds ResourceIds.rl_constraint and the message carries its resource name. title_bar and
    // tv_hint are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
