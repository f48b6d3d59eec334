/*
 * Wraps the inflated menu_editor_bottom layout in one object that holds the root FrameLayout and a
 * typed field for each named child view. Callers go through inflate or inflateInto, which inflate
 * the layout resource and pass the resulting view to bind; bind can also be called on a view that
 * already exists. bind looks up the child ids in a fixed order and reaches the private constructor
 * only when every lookup succeeds, so every public field is non-null once an instance exists. The
 * first id that cannot be found stops construction with a NullPointerException naming that view's
 * resource.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomBinding implements ViewBinding {
  /**
   * Same object as bottomMenuRoot; it is kept private and reached through getRoot, which is the
   * method the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout bottomBg;

  @NonNull
  public final LinearLayout bottomComponents;

  @NonNull
  public final LinearLayout bottomEditFlash;

  @NonNull
  public final LinearLayout bottomEffects;

  @NonNull
  public final LinearLayout bottomMusic;

  @NonNull
  public final LinearLayout bottomPic;

  @NonNull
  public final LinearLayout bottomSample;

  @NonNull
  public final LinearLayout bottomText;

  @NonNull
  public final LinearLayout bottomType;

  @NonNull
  public final LinearLayout bottomWxTorviLin;

  @NonNull
  public final FrameLayout flBottomMenuParent;

  @NonNull
  public final FrameLayout flLockBottom;

  /**
   * Typed as LinearLayout despite its prefix, so bind assigns whatever view carries
   * fl_page_manager_parent to a LinearLayout variable and fails with ClassCastException if the
   * layout declares that id on any other view class.
   */
  @NonNull
  public final LinearLayout flPageManagerParent;

  @NonNull
  public final FrameLayout flPreviewCurrentPageBottom;

  @NonNull
  public final FrameLayout flRevokeBottom;

  @NonNull
  public final FrameLayout flWidgetLayer;

  @NonNull
  public final ImageView ivFreeLimitIcon;

  @NonNull
  public final ImageView ivLockBottom;

  @NonNull
  public final ImageView ivPageMenuIcon;

  @NonNull
  public final ImageView ivRevokeBottom;

  @NonNull
  public final ImageView ivVipHelpGuide;

  @NonNull
  public final ImageView ivWidgetLayer;

  @NonNull
  public final LinearLayout llAddVideo;

  @NonNull
  public final LinearLayout llArtText;

  @NonNull
  public final LinearLayout llChangeLogo;

  /**
   * Refers to the root view itself rather than to a child found by id, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout bottomMenuRoot;

  @NonNull
  public final LinearLayout llMenuContainer;

  @NonNull
  public final LinearLayout llOpenPageMenu;

  @NonNull
  public final LinearLayout llRemoveEndPage;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvPageMenuName;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null before calling it.
   */
  private MenuEditorBottomBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout bottomBg, @NonNull LinearLayout bottomComponents,
      @NonNull LinearLayout bottomEditFlash, @NonNull LinearLayout bottomEffects,
      @NonNull LinearLayout bottomMusic, @NonNull LinearLayout bottomPic,
      @NonNull LinearLayout bottomSample, @NonNull LinearLayout bottomText,
      @NonNull LinearLayout bottomType, @NonNull LinearLayout bottomWxTorviLin,
      @NonNull FrameLayout flBottomMenuParent, @NonNull FrameLayout flLockBottom,
      @NonNull LinearLayout flPageManagerParent,
      @NonNull FrameLayout flPreviewCurrentPageBottom, @NonNull FrameLayout flRevokeBottom,
      @NonNull FrameLayout flWidgetLayer, @NonNull ImageView ivFreeLimitIcon,
      @NonNull ImageView ivLockBottom, @NonNull ImageView ivPageMenuIcon,
      @NonNull ImageView ivRevokeBottom, @NonNull ImageView ivVipHelpGuide,
      @NonNull ImageView ivWidgetLayer, @NonNull LinearLayout llAddVideo,
      @NonNull LinearLayout llArtText, @NonNull LinearLayout llChangeLogo,
      @NonNull FrameLayout bottomMenuRoot, @NonNull LinearLayout llMenuContainer,
      @NonNull LinearLayout llOpenPageMenu, @NonNull LinearLayout llRemoveEndPage,
      @NonNull TextView textView3, @NonNull TextView tvPageMenuName) {
    this.rootLayout = rootLayout;
    this.bottomBg = bottomBg;
    this.bottomComponents = bottomComponents;
    this.bottomEditFlash = bottomEditFlash;
    this.bottomEffects = bottomEffects;
    this.bottomMusic = bottomMusic;
    this.bottomPic = bottomPic;
    this.bottomSample = bottomSample;
    this.bottomText = bottomText;
    this.bottomType = bottomType;
    this.bottomWxTorviLin = bottomWxTorviLin;
    this.flBottomMenuParent = flBottomMenuParent;
    this.flLockBottom = flLockBottom;
    this.flPageManagerParent = flPageManagerParent;
    this.flPreviewCurrentPageBottom = flPreviewCurrentPageBottom;
    this.flRevokeBottom = flRevokeBottom;
    this.flWidgetLayer = flWidgetLayer;
    this.ivFreeLimitIcon = ivFreeLimitIcon;
    this.ivLockBottom = ivLockBottom;
    this.ivPageMenuIcon = ivPageMenuIcon;
    this.ivRevokeBottom = ivRevokeBottom;
    this.ivVipHelpGuide = ivVipHelpGuide;
    this.ivWidgetLayer = ivWidgetLayer;
    this.llAddVideo = llAddVideo;
    this.llArtText = llArtText;
    this.llChangeLogo = llChangeLogo;
    this.bottomMenuRoot = bottomMenuRoot;
    this.llMenuContainer = llMenuContainer;
    this.llOpenPageMenu = llOpenPageMenu;
    this.llRemoveEndPage = llRemoveEndPage;
    this.textView3 = textView3;
    this.tvPageMenuName = tvPageMenuName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MenuEditorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent from which to build layout params for
    // the root, and the view stays detached until the caller adds it somewhere.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // suited to that parent and still return the inflated root instead of the parent, which is the
    // view bind needs to search.
    final View view = inflater.inflate(LayoutIds.menu_editor_bottom, parent, false);
    // Attaching is done by hand after inflation, so the view joins parent carrying the params the
    // inflater just generated for it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MenuEditorBottomBinding bind(@NonNull View viewRoot) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the reporting code below, and id
    // still names the view that was not found; a successful pass never falls out of the block
    // because it ends in a return.
    missingId: {
      id = ViewIds.bottom_bg;
      // findChildViewById searches the root's descendants, and its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException here. For
      // example, if bottom_bg is found but bottom_components is not, id holds bottom_components at
      // the break and the exception names it.
      LinearLayout bottomBg = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = ViewIds.bottom_components;
      LinearLayout bottomComponents = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomComponents == null) {
        break missingId;
      }

      id = ViewIds.bottom_edit_flash;
      LinearLayout bottomEditFlash = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomEditFlash == null) {
        break missingId;
      }

      id = ViewIds.bottom_effects;
      LinearLayout bottomEffects = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomEffects == null) {
        break missingId;
      }

      id = ViewIds.bottom_music;
      LinearLayout bottomMusic = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomMusic == null) {
        break missingId;
      }

      id = ViewIds.bottom_pic;
      LinearLayout bottomPic = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomPic == null) {
        break missingId;
      }

      id = ViewIds.bottom_sample;
      LinearLayout bottomSample = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomSample == null) {
        break missingId;
      }

      id = ViewIds.bottom_text;
      LinearLayout bottomText = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomText == null) {
        break missingId;
      }

      id = ViewIds.bottom_type;
      LinearLayout bottomType = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomType == null) {
        break missingId;
      }

      id = ViewIds.bottom_wx_red_paper;
      LinearLayout bottomWxTorviLin = ViewBindings.findChildViewById(viewRoot, id);
      if (bottomWxTorviLin == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom_menu_parent;
      FrameLayout flBottomMenuParent = ViewBindings.findChildViewById(viewRoot, id);
      if (flBottomMenuParent == null) {
        break missingId;
      }

      id = ViewIds.fl_lock_bottom;
      FrameLayout flLockBottom = ViewBindings.findChildViewById(viewRoot, id);
      if (flLockBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_page_manager_parent;
      LinearLayout flPageManagerParent = ViewBindings.findChildViewById(viewRoot, id);
      if (flPageManagerParent == null) {
        break missingId;
      }

      id = ViewIds.fl_preview_current_page_bottom;
      FrameLayout flPreviewCurrentPageBottom = ViewBindings.findChildViewById(viewRoot, id);
      if (flPreviewCurrentPageBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_revoke_bottom;
      FrameLayout flRevokeBottom = ViewBindings.findChildViewById(viewRoot, id);
      if (flRevokeBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_widget_layer;
      FrameLayout flWidgetLayer = ViewBindings.findChildViewById(viewRoot, id);
      if (flWidgetLayer == null) {
        break missingId;
      }

      id = ViewIds.iv_free_limit_icon;
      ImageView ivFreeLimitIcon = ViewBindings.findChildViewById(viewRoot, id);
      if (ivFreeLimitIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_lock_bottom;
      ImageView ivLockBottom = ViewBindings.findChildViewById(viewRoot, id);
      if (ivLockBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_page_menu_icon;
      ImageView ivPageMenuIcon = ViewBindings.findChildViewById(viewRoot, id);
      if (ivPageMenuIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_revoke_bottom;
      ImageView ivRevokeBottom = ViewBindings.findChildViewById(viewRoot, id);
      if (ivRevokeBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_help_guide;
      ImageView ivVipHelpGuide = ViewBindings.findChildViewById(viewRoot, id);
      if (ivVipHelpGuide == null) {
        break missingId;
      }

      id = ViewIds.iv_widget_layer;
      ImageView ivWidgetLayer = ViewBindings.findChildViewById(viewRoot, id);
      if (ivWidgetLayer == null) {
        break missingId;
      }

      id = ViewIds.ll_add_video;
      LinearLayout llAddVideo = ViewBindings.findChildViewById(viewRoot, id);
      if (llAddVideo == null) {
        break missingId;
      }

      id = ViewIds.ll_art_text;
      LinearLayout llArtText = ViewBindings.findChildViewById(viewRoot, id);
      if (llArtText == null) {
        break missingId;
      }

      id = ViewIds.ll_change_logo;
      LinearLayout llChangeLogo = ViewBindings.findChildViewById(viewRoot, id);
      if (llChangeLogo == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById only matches descendants,
      // never the root itself. This cast throws ClassCastException if the layout's top element is
      // not a FrameLayout, and it sits after the earlier lookups, so any of those views that is
      // missing is reported first.
      FrameLayout bottomMenuRoot = (FrameLayout) viewRoot;

      id = ViewIds.ll_menu_container;
      LinearLayout llMenuContainer = ViewBindings.findChildViewById(viewRoot, id);
      if (llMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_open_page_menu;
      LinearLayout llOpenPageMenu = ViewBindings.findChildViewById(viewRoot, id);
      if (llOpenPageMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_remove_end_page;
      LinearLayout llRemoveEndPage = ViewBindings.findChildViewById(viewRoot, id);
      if (llRemoveEndPage == null) {
        break missingId;
      }

      id = ViewIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(viewRoot, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.tv_page_menu_name;
      TextView tvPageMenuName = ViewBindings.findChildViewById(viewRoot, id);
      if (tvPageMenuName == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded; the root is cast again here and is
      // the same object already held in bottomMenuRoot.
      return new MenuEditorBottomBinding((FrameLayout) viewRoot, bottomBg, bottomComponents,
          bottomEditFlash, bottomEffects, bottomMusic, bottomPic, bottomSample, bottomText,
          bottomType, bottomWxTorviLin, flBottomMenuParent, flLockBottom, flPageManagerParent,
          flPreviewCurrentPageBottom, flRevokeBottom, flWidgetLayer, ivFreeLimitIcon, ivLockBottom,
          ivPageMenuIcon, ivRevokeBottom, ivVipHelpGuide, ivWidgetLayer, llAddVideo, llArtText,
          llChangeLogo, bottomMenuRoot, llMenuContainer, llOpenPageMenu, llRemoveEndPage, textView3,
          tvPageMenuName);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the view instead of printing a bare number.
    String missingId = viewRoot.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks one of these ids fails as soon as
    // bind runs, before any of the fields could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
