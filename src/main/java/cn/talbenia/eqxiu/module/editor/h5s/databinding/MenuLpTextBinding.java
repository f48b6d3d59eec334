/*
 * Holds typed references to the eighteen child views of the menu_lp_text layout, whose root is a
 * LinearLayout. inflate inflates the layout and always passes its root to bind. bind can also be
 * called on a view inflated elsewhere. bind finds every child by id in a fixed order and fails on
 * the first one it cannot find, so a built instance always has all of its fields set. Two of the
 * fields are custom menu views, ColorFontSpaceMenu and H5FontMenu, which are found the same way as
 * the platform widgets.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu;
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuLpTextBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which ViewBinding requires; its type follows the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAlignmentJustify;

  @NonNull
  public final ImageView ivAlignmentLeft;

  @NonNull
  public final ImageView ivAlignmentMiddle;

  @NonNull
  public final ImageView ivAlignmentRight;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivLineSpace;

  @NonNull
  public final ImageView ivStyleBold;

  @NonNull
  public final ImageView ivStyleItalic;

  @NonNull
  public final ImageView ivStyleUnderline;

  @NonNull
  public final ImageView ivTextOrientation;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final ColorFontSpaceMenu menuColorSizeSpace;

  @NonNull
  public final H5FontMenu menuFont;

  @NonNull
  public final RelativeLayout rlTitle;

  private MenuLpTextBinding(@NonNull LinearLayout root, @NonNull ImageView ivAlignmentJustify,
      @NonNull ImageView ivAlignmentLeft, @NonNull ImageView ivAlignmentMiddle,
      @NonNull ImageView ivAlignmentRight, @NonNull ImageView ivHide, @NonNull ImageView ivLineSpace,
      @NonNull ImageView ivStyleBold, @NonNull ImageView ivStyleItalic,
      @NonNull ImageView ivStyleUnderline, @NonNull ImageView ivTextOrientation,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llFont, @NonNull LinearLayout llFontSize,
      @NonNull LinearLayout llLink, @NonNull LinearLayout llPhone,
      @NonNull ColorFontSpaceMenu menuColorSizeSpace, @NonNull H5FontMenu menuFont,
      @NonNull RelativeLayout rlTitle) {
    this.root = root;
    this.ivAlignmentJustify = ivAlignmentJustify;
    this.ivAlignmentLeft = ivAlignmentLeft;
    this.ivAlignmentMiddle = ivAlignmentMiddle;
    this.ivAlignmentRight = ivAlignmentRight;
    this.ivHide = ivHide;
    this.ivLineSpace = ivLineSpace;
    this.ivStyleBold = ivStyleBold;
    this.ivStyleItalic = ivStyleItalic;
    this.ivStyleUnderline = ivStyleUnderline;
    this.ivTextOrientation = ivTextOrientation;
    this.llColor = llColor;
    this.llFont = llFont;
    this.llFontSize = llFontSize;
    this.llLink = llLink;
    this.llPhone = llPhone;
    this.menuColorSizeSpace = menuColorSizeSpace;
    this.menuFont = menuFont;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuLpTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLpTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the return value must be the layout root so
    // bind can cast it, and passing true would return the parent instead.
    View root = inflater.inflate(LayoutIds.menu_lp_text, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLpTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the view that was missing. For example, if ll_font is absent,
    // the eleven earlier lookups succeed and the thrown message names ll_font, not a later id.
    missingId: {
      id = ViewIds.iv_alignment_justify;
      ImageView ivAlignmentJustify = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentJustify == null) {
        break missingId;
      }

      id = ViewIds.iv_alignment_left;
      ImageView ivAlignmentLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentLeft == null) {
        break missingId;
      }

      id = ViewIds.iv_alignment_middle;
      ImageView ivAlignmentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentMiddle == null) {
        break missingId;
      }

      id = ViewIds.iv_alignment_right;
      ImageView ivAlignmentRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentRight == null) {
        break missingId;
      }

      id = ViewIds.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = ViewIds.iv_line_space;
      ImageView ivLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpace == null) {
        break missingId;
      }

      id = ViewIds.iv_style_bold;
      ImageView ivStyleBold = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleBold == null) {
        break missingId;
      }

      id = ViewIds.iv_style_italic;
      ImageView ivStyleItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleItalic == null) {
        break missingId;
      }

      id = ViewIds.iv_style_underline;
      ImageView ivStyleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleUnderline == null) {
        break missingId;
      }

      id = ViewIds.iv_text_orientation;
      ImageView ivTextOrientation = ViewBindings.findChildViewById(rootView, id);
      if (ivTextOrientation == null) {
        break missingId;
      }

      id = ViewIds.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = ViewIds.ll_font;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = ViewIds.ll_font_size;
      LinearLayout llFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }

      id = ViewIds.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = ViewIds.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment casts the found view to
      // ColorFontSpaceMenu. A view of another class under this id throws ClassCastException, not
      // the missing-view error.
      id = ViewIds.menu_color_size_space;
      ColorFontSpaceMenu menuColorSizeSpace = ViewBindings.findChildViewById(rootView, id);
      if (menuColorSizeSpace == null) {
        break missingId;
      }

      // Same as above for H5FontMenu: a wrong class fails with a cast error, and an absent view
      // breaks out to the missing-id error.
      id = ViewIds.menu_font;
      H5FontMenu menuFont = ViewBindings.findChildViewById(rootView, id);
      if (menuFont == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed; rootView must be a LinearLayout or the cast
      // throws.
      return new MenuLpTextBinding((LinearLayout) rootView, ivAlignmentJustify, ivAlignmentLeft,
          ivAlignmentMiddle, ivAlignmentRight, ivHide, ivLineSpace, ivStyleBold, ivStyleItalic,
          ivStyleUnderline, ivTextOrientation, llColor, llFont, llFontSize, llLink, llPhone,
          menuColorSizeSpace, menuFont, rlTitle);
    }
    // The numeric id is turned into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
