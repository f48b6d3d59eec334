/*
 * Holds typed references to the views of the menu_screen_editor_bottom_pic layout, so callers
 * reach each view through a field instead of repeated id lookups. Instances are created only by
 * bind, which both inflate overloads call after inflating the layout. bind resolves every field
 * once, in a fixed order, and either returns a fully populated binding or throws, naming the first
 * id it could not find. The root is a RelativeLayout and is held twice: privately for getRoot and
 * publicly as container.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Every view field is final and non-null once construction succeeds, so users need no null checks.
 * The fields are not refreshed if views are later removed from the hierarchy.
 */
public final class MenuScreenEditorBottomPicBinding implements ViewBinding {
  /**
   * Backing value for getRoot. The public container field points to the same view object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout editorDetailTextMenu;

  @NonNull
  public final ImageView animPic;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView ensureIcon;

  @NonNull
  public final LinearLayout firstPicMenu;

  @NonNull
  public final LinearLayout picMenu;

  @NonNull
  public final LinearLayout flipHorizontal;

  @NonNull
  public final LinearLayout flipVertical;

  @NonNull
  public final LinearLayout picAnim;

  @NonNull
  public final LinearLayout picCut;

  @NonNull
  public final FrameLayout picFilter;

  @NonNull
  public final LinearLayout picReplace;

  @NonNull
  public final FilterMenu filterMenu;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView animText;

  @NonNull
  public final TextView bgPicText;

  @NonNull
  public final TextView filterText;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked that
   * every argument was found.
   */
  private MenuScreenEditorBottomPicBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout editorDetailTextMenu, @NonNull ImageView animPic,
      @NonNull ImageView filterIcon, @NonNull ImageView cancelIcon, @NonNull ImageView ensureIcon,
      @NonNull LinearLayout firstPicMenu, @NonNull LinearLayout picMenu,
      @NonNull LinearLayout flipHorizontal, @NonNull LinearLayout flipVertical,
      @NonNull LinearLayout picAnim, @NonNull LinearLayout picCut,
      @NonNull FrameLayout picFilter, @NonNull LinearLayout picReplace,
      @NonNull FilterMenu filterMenu, @NonNull RelativeLayout container, @NonNull TextView animText,
      @NonNull TextView bgPicText, @NonNull TextView filterText) {
    this.rootLayout = rootLayout;
    this.editorDetailTextMenu = editorDetailTextMenu;
    this.animPic = animPic;
    this.filterIcon = filterIcon;
    this.cancelIcon = cancelIcon;
    this.ensureIcon = ensureIcon;
    this.firstPicMenu = firstPicMenu;
    this.picMenu = picMenu;
    this.flipHorizontal = flipHorizontal;
    this.flipVertical = flipVertical;
    this.picAnim = picAnim;
    this.picCut = picCut;
    this.picFilter = picFilter;
    this.picReplace = picReplace;
    this.filterMenu = filterMenu;
    this.container = container;
    this.animText = animText;
    this.bgPicText = bgPicText;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the layout root's layout_ attributes produce no LayoutParams until the view is
   * added to some container.
   */
  @NonNull
  public static MenuScreenEditorBottomPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuScreenEditorBottomPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false and attaching is done by hand below, because with true the inflater would return
    // the parent and bind would be handed the wrong view.
    View root = inflater.inflate(LayoutIds.menu_screen_editor_bottom_pic, parent, false);
    // When attachToParent is true, parent must be non-null. The root is appended as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any hierarchy containing these ids, not only one produced by inflate. The root must
   * be a RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static MenuScreenEditorBottomPicBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left untouched after a miss, so on leaving the labeled
    // block it holds the id that failed. No break comes before the first assignment, which keeps
    // id definitely assigned for the lookup at the end.
    int id;
    // Any break skips the return and falls through to the throw after the block. The block ends in
    // a return, so the throw runs only after a break.
    missingId: {
      id = ViewIds.fl_editor_detail_text_menu;
      // findChildViewById is generic, so the declared type acts as a cast. A view with this id but
      // of another class throws ClassCastException instead of taking the missing-view path.
      RelativeLayout editorDetailTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (editorDetailTextMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_pic;
      ImageView animPic = ViewBindings.findChildViewById(rootView, id);
      if (animPic == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_pic_cancle_h5;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_pic_ensure_h5;
      ImageView ensureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ensureIcon == null) {
        break missingId;
      }

      // Example: if every view through iv_pic_ensure_h5 is found but ll_editor_first_pic_menu is
      // absent, id holds ViewIds.ll_editor_first_pic_menu. The block is left at the check below,
      // and the exception message ends with that id's resource name.
      id = ViewIds.ll_editor_first_pic_menu;
      LinearLayout firstPicMenu = ViewBindings.findChildViewById(rootView, id);
      if (firstPicMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_pic_menu;
      LinearLayout picMenu = ViewBindings.findChildViewById(rootView, id);
      if (picMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_flip_horizontal;
      LinearLayout flipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontal == null) {
        break missingId;
      }

      id = ViewIds.ll_flip_vertical;
      LinearLayout flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_anim;
      LinearLayout picAnim = ViewBindings.findChildViewById(rootView, id);
      if (picAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_cut;
      LinearLayout picCut = ViewBindings.findChildViewById(rootView, id);
      if (picCut == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_filter;
      FrameLayout picFilter = ViewBindings.findChildViewById(rootView, id);
      if (picFilter == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_replace;
      LinearLayout picReplace = ViewBindings.findChildViewById(rootView, id);
      if (picReplace == null) {
        break missingId;
      }

      id = ViewIds.menu_filter;
      FilterMenu filterMenu = ViewBindings.findChildViewById(rootView, id);
      if (filterMenu == null) {
        break missingId;
      }

      // The root itself is the container, so no id is assigned or looked up here, and this step
      // can never lead to the missing-id path.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_anim;
      TextView animText = ViewBindings.findChildViewById(rootView, id);
      if (animText == null) {
        break missingId;
      }

      id = ViewIds.tv_bg_pic;
      TextView bgPicText = ViewBindings.findChildViewById(rootView, id);
      if (bgPicText == null) {
        break missingId;
      }

      id = ViewIds.tv_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups above returned non-null views.
      return new MenuScreenEditorBottomPicBinding((RelativeLayout) rootView,
          editorDetailTextMenu, animPic, filterIcon, cancelIcon, ensureIcon, firstPicMenu, picMenu,
          flipHorizontal, flipVertical, picAnim, picCut, picFilter, picReplace, filterMenu,
          container, animText, bgPicText, filterText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a layout that lacks any required id fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
