/*
 * Wraps the bottom picture-editing menu layout in a view binding. `inflate` loads the layout
 * resource and passes the resulting root to `bind`, which finds each required child by id and
 * stores them in public final fields. The root must be a `RelativeLayout`, and every listed child
 * must exist beneath it with its declared type. Otherwise `bind` throws before any binding object
 * is built, so callers only ever see a binding whose fields are all set. Callers reach the child
 * views through the fields and the layout's top view through `getRoot`.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterMenu;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class MenuEditorBottomPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flEditorDetailTextMenu;

  @NonNull
  public final ImageView ivAnimPic;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivImgFillet;

  @NonNull
  public final ImageView ivImgFrame;

  @NonNull
  public final ImageView ivPicCancelH5;

  @NonNull
  public final ImageView ivPicEnsureH5;

  @NonNull
  public final LinearLayout llBorder;

  @NonNull
  public final HorizontalScrollView llEditorFirstPicMenu;

  @NonNull
  public final LinearLayout llEditorPicMenu;

  @NonNull
  public final LinearLayout llFlipHorizontal;

  @NonNull
  public final LinearLayout llFlipVertical;

  @NonNull
  public final LinearLayout llImgFillet;

  @NonNull
  public final LinearLayout llImgFrame;

  @NonNull
  public final LinearLayout llPicAnim;

  @NonNull
  public final LinearLayout llPicCut;

  @NonNull
  public final FrameLayout llPicFilter;

  @NonNull
  public final LinearLayout llPicReplace;

  @NonNull
  public final FrameLayout llSketchPic;

  @NonNull
  public final CornerBorderMenu menuCornerBorder;

  @NonNull
  public final FilterMenu menuFilter;

  /**
   * This is the root view itself, not a looked-up child. `bind` casts `rootView` instead of
   * searching for an id, so this field and `getRoot` refer to the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvBgPic;

  @NonNull
  public final TextView tvBorder;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvImgFillet;

  @NonNull
  public final TextView tvImgFrame;

  /**
   * Only `bind` calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the call at the end of `bind` exactly, because many parameters share
   * a type and a swap would still compile.
   */
  private MenuEditorBottomPicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flEditorDetailTextMenu, @NonNull ImageView ivAnimPic,
      @NonNull ImageView ivBorder, @NonNull ImageView ivFilter, @NonNull ImageView ivImgFillet,
      @NonNull ImageView ivImgFrame, @NonNull ImageView ivPicCancelH5,
      @NonNull ImageView ivPicEnsureH5, @NonNull LinearLayout llBorder,
      @NonNull HorizontalScrollView llEditorFirstPicMenu, @NonNull LinearLayout llEditorPicMenu,
      @NonNull LinearLayout llFlipHorizontal, @NonNull LinearLayout llFlipVertical,
      @NonNull LinearLayout llImgFillet, @NonNull LinearLayout llImgFrame,
      @NonNull LinearLayout llPicAnim, @NonNull LinearLayout llPicCut,
      @NonNull FrameLayout llPicFilter, @NonNull LinearLayout llPicReplace,
      @NonNull FrameLayout llSketchPic, @NonNull CornerBorderMenu menuCornerBorder,
      @NonNull FilterMenu menuFilter, @NonNull RelativeLayout rootLayout, @NonNull TextView tvAnim,
      @NonNull TextView tvBgPic, @NonNull TextView tvBorder, @NonNull TextView tvFilter,
      @NonNull TextView tvImgFillet, @NonNull TextView tvImgFrame) {
    this.rootView = rootView;
    this.flEditorDetailTextMenu = flEditorDetailTextMenu;
    this.ivAnimPic = ivAnimPic;
    this.ivBorder = ivBorder;
    this.ivFilter = ivFilter;
    this.ivImgFillet = ivImgFillet;
    this.ivImgFrame = ivImgFrame;
    this.ivPicCancelH5 = ivPicCancelH5;
    this.ivPicEnsureH5 = ivPicEnsureH5;
    this.llBorder = llBorder;
    this.llEditorFirstPicMenu = llEditorFirstPicMenu;
    this.llEditorPicMenu = llEditorPicMenu;
    this.llFlipHorizontal = llFlipHorizontal;
    this.llFlipVertical = llFlipVertical;
    this.llImgFillet = llImgFillet;
    this.llImgFrame = llImgFrame;
    this.llPicAnim = llPicAnim;
    this.llPicCut = llPicCut;
    this.llPicFilter = llPicFilter;
    this.llPicReplace = llPicReplace;
    this.llSketchPic = llSketchPic;
    this.menuCornerBorder = menuCornerBorder;
    this.menuFilter = menuFilter;
    this.rootLayout = rootLayout;
    this.tvAnim = tvAnim;
    this.tvBgPic = tvBgPic;
    this.tvBorder = tvBorder;
    this.tvFilter = tvFilter;
    this.tvImgFillet = tvImgFillet;
    this.tvImgFrame = tvImgFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBottomPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that `inflate` returns the layout's own root
    // rather than the parent. Passing `parent` still lets the inflater build matching layout
    // params for the root.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_pic, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, `parent` must be non-null, or this call throws
      // `NullPointerException`.
      parent.addView(root);
    }
    // `bind` runs on the inflated root whether or not it was attached, so the result is the same
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomPicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // Lookups stop at the first missing child. If both `iv_border` and `tv_anim` were absent, the
    // error would name only `iv_border`, because it is checked earlier.
    missingId: {
      id = ViewIds.fl_editor_detail_text_menu;
      // `findChildViewById` searches the children of `rootView` and their descendants, not
      // `rootView` itself, and returns null when nothing matches. The result is cast to the
      // declared type on assignment.
      RelativeLayout flEditorDetailTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (flEditorDetailTextMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_pic;
      ImageView ivAnimPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimPic == null) {
        break missingId;
      }

      id = ViewIds.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_img_fillet;
      ImageView ivImgFillet = ViewBindings.findChildViewById(rootView, id);
      if (ivImgFillet == null) {
        break missingId;
      }

      id = ViewIds.iv_img_frame;
      ImageView ivImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivImgFrame == null) {
        break missingId;
      }

      id = ViewIds.iv_pic_cancle_h5;
      ImageView ivPicCancelH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPicCancelH5 == null) {
        break missingId;
      }

      id = ViewIds.iv_pic_ensure_h5;
      ImageView ivPicEnsureH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPicEnsureH5 == null) {
        break missingId;
      }

      id = ViewIds.ll_border;
      LinearLayout llBorder = ViewBindings.findChildViewById(rootView, id);
      if (llBorder == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_first_pic_menu;
      HorizontalScrollView llEditorFirstPicMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorFirstPicMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_pic_menu;
      LinearLayout llEditorPicMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorPicMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_flip_horizontal;
      LinearLayout llFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llFlipHorizontal == null) {
        break missingId;
      }

      id = ViewIds.ll_flip_vertical;
      LinearLayout llFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (llFlipVertical == null) {
        break missingId;
      }

      id = ViewIds.ll_img_fillet;
      LinearLayout llImgFillet = ViewBindings.findChildViewById(rootView, id);
      if (llImgFillet == null) {
        break missingId;
      }

      id = ViewIds.ll_img_frame;
      LinearLayout llImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (llImgFrame == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_anim;
      LinearLayout llPicAnim = ViewBindings.findChildViewById(rootView, id);
      if (llPicAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_cut;
      LinearLayout llPicCut = ViewBindings.findChildViewById(rootView, id);
      if (llPicCut == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_filter;
      FrameLayout llPicFilter = ViewBindings.findChildViewById(rootView, id);
      if (llPicFilter == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_replace;
      LinearLayout llPicReplace = ViewBindings.findChildViewById(rootView, id);
      if (llPicReplace == null) {
        break missingId;
      }

      id = ViewIds.ll_sketch_pic;
      FrameLayout llSketchPic = ViewBindings.findChildViewById(rootView, id);
      if (llSketchPic == null) {
        break missingId;
      }

      id = ViewIds.menu_corner_border;
      // `CornerBorderMenu` and `FilterMenu` are project view types. A view that has the right id
      // but a different class makes this assignment throw `ClassCastException` rather than take
      // the missing-view path.
      CornerBorderMenu menuCornerBorder = ViewBindings.findChildViewById(rootView, id);
      if (menuCornerBorder == null) {
        break missingId;
      }

      id = ViewIds.menu_filter;
      FilterMenu menuFilter = ViewBindings.findChildViewById(rootView, id);
      if (menuFilter == null) {
        break missingId;
      }

      // The root needs no lookup and is only cast. This cast sits between the `menu_filter` and
      // `tv_anim` lookups, so a root that is not a `RelativeLayout` throws `ClassCastException`
      // only after all earlier children were found. A missing earlier child is reported first as a
      // `NullPointerException`.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_anim;
      TextView tvAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvAnim == null) {
        break missingId;
      }

      id = ViewIds.tv_bg_pic;
      TextView tvBgPic = ViewBindings.findChildViewById(rootView, id);
      if (tvBgPic == null) {
        break missingId;
      }

      id = ViewIds.tv_border;
      TextView tvBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvBorder == null) {
        break missingId;
      }

      id = ViewIds.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_img_fillet;
      TextView tvImgFillet = ViewBindings.findChildViewById(rootView, id);
      if (tvImgFillet == null) {
        break missingId;
      }

      id = ViewIds.tv_img_frame;
      TextView tvImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvImgFrame == null) {
        break missingId;
      }

      // The first argument and `rootLayout` are the same view, cast twice, which fills both
      // `rootView` and the public `rootLayout` field.
      return new MenuEditorBottomPicBinding((RelativeLayout) rootView, flEditorDetailTextMenu,
          ivAnimPic, ivBorder, ivFilter, ivImgFillet, ivImgFrame, ivPicCancelH5, ivPicEnsureH5,
          llBorder, llEditorFirstPicMenu, llEditorPicMenu, llFlipHorizontal, llFlipVertical,
          llImgFillet, llImgFrame, llPicAnim, llPicCut, llPicFilter, llPicReplace, llSketchPic,
          menuCornerBorder, menuFilter, rootLayout, tvAnim, tvBgPic, tvBorder, tvFilter,
          tvImgFillet, tvImgFrame);
    }
    // `id` holds the last value assigned before the break. `getResourceName` turns it into the
    // package-qualified resource name shown in the message. An id unknown to the resources would
    // make this call throw `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as `NullPointerException`, in line with the non-null contract on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
