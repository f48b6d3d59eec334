/*
 * Gives typed, final access to every required child view of the text editing menu layout, so
 * callers avoid repeated id lookups. The one-argument inflate passes to the three-argument
 * inflate, which inflates the layout and hands its root to bind. bind can also be called directly
 * on a root inflated elsewhere. bind checks the required children by id in a fixed order, then
 * either builds the binding through the private constructor or throws at the first one it cannot
 * find. An instance holds only these view references and never changes them.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu;
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu;
import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.date.DateTypeMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text.font.LdFontMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * Implementing ViewBinding lets shared code take this object and reach the inflated hierarchy
 * through getRoot without knowing the concrete layout.
 */
public final class MenuTextVideoBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it already typed as the LinearLayout that
   * bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the eight ImageView fields after it are assigned once in the constructor and are
   * never null, because bind refuses to build a binding unless each was found.
   */
  @NonNull
  public final ImageView ivAlignmentLeft;

  @NonNull
  public final ImageView ivAlignmentMiddle;

  @NonNull
  public final ImageView ivAlignmentRight;

  @NonNull
  public final ImageView ivKeyboard;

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

  /**
   * The six LinearLayout fields starting here come from lookups below the root, so none of them is
   * the root view itself even though the root is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout llArtText;

  @NonNull
  public final LinearLayout llBorder;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llDateType;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llFontSize;

  /**
   * The five menu fields hold custom view classes; findChildViewById is generic, so a view with
   * the right id but another class fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ArtFontMenu menuArtFontView;

  @NonNull
  public final ColorFontSpaceMenu menuColorSizeSpace;

  @NonNull
  public final CornerBorderMenu menuCornerBorder;

  @NonNull
  public final DateTypeMenu menuDateType;

  @NonNull
  public final LdFontMenu menuFont;

  /**
   * Private so every instance comes from bind, which has already null-checked each argument; the
   * constructor only stores them in the same order as the fields.
   */
  private MenuTextVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlignmentLeft,
      @NonNull ImageView ivAlignmentMiddle, @NonNull ImageView ivAlignmentRight,
      @NonNull ImageView ivKeyboard, @NonNull ImageView ivLineSpace, @NonNull ImageView ivStyleBold,
      @NonNull ImageView ivStyleItalic, @NonNull ImageView ivStyleUnderline,
      @NonNull ImageView ivTextOrientation, @NonNull LinearLayout llArtText,
      @NonNull LinearLayout llBorder, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llDateType, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llFontSize, @NonNull ArtFontMenu menuArtFontView,
      @NonNull ColorFontSpaceMenu menuColorSizeSpace, @NonNull CornerBorderMenu menuCornerBorder,
      @NonNull DateTypeMenu menuDateType, @NonNull LdFontMenu menuFont) {
    this.rootView = rootView;
    this.ivAlignmentLeft = ivAlignmentLeft;
    this.ivAlignmentMiddle = ivAlignmentMiddle;
    this.ivAlignmentRight = ivAlignmentRight;
    this.ivKeyboard = ivKeyboard;
    this.ivLineSpace = ivLineSpace;
    this.ivStyleBold = ivStyleBold;
    this.ivStyleItalic = ivStyleItalic;
    this.ivStyleUnderline = ivStyleUnderline;
    this.ivTextOrientation = ivTextOrientation;
    this.llArtText = llArtText;
    this.llBorder = llBorder;
    this.llColor = llColor;
    this.llDateType = llDateType;
    this.llFont = llFont;
    this.llFontSize = llFontSize;
    this.menuArtFontView = menuArtFontView;
    this.menuColorSizeSpace = menuColorSizeSpace;
    this.menuCornerBorder = menuCornerBorder;
    this.menuDateType = menuDateType;
    this.menuFont = menuFont;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout through a covariant override, so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's layout
   * attributes are ignored until the caller adds it to a parent with its own params.
   */
  @NonNull
  public static MenuTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params and makes inflate return
    // the layout root instead of the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.menu_text_video, parent, false);
    // The parent must be non-null whenever attachToParent is true, because it is used here without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout; the children are searched beneath it, and the
   * root itself must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static MenuTextVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below, so only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = ResourceIds.iv_alignment_left;
      ImageView ivAlignmentLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentLeft == null) {
        break missingId;
      }

      id = ResourceIds.iv_alignment_middle;
      ImageView ivAlignmentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentMiddle == null) {
        break missingId;
      }

      id = ResourceIds.iv_alignment_right;
      ImageView ivAlignmentRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentRight == null) {
        break missingId;
      }

      id = ResourceIds.iv_keyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = ResourceIds.iv_line_space;
      ImageView ivLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpace == null) {
        break missingId;
      }

      id = ResourceIds.iv_style_bold;
      ImageView ivStyleBold = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleBold == null) {
        break missingId;
      }

      id = ResourceIds.iv_style_italic;
      ImageView ivStyleItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleItalic == null) {
        break missingId;
      }

      id = ResourceIds.iv_style_underline;
      ImageView ivStyleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleUnderline == null) {
        break missingId;
      }

      // For example, if the eight ImageView lookups above succeed and this one fails, id still
      // holds iv_text_orientation when the block is left, so the exception names that view.
      id = ResourceIds.iv_text_orientation;
      ImageView ivTextOrientation = ViewBindings.findChildViewById(rootView, id);
      if (ivTextOrientation == null) {
        break missingId;
      }

      id = ResourceIds.ll_art_text;
      LinearLayout llArtText = ViewBindings.findChildViewById(rootView, id);
      if (llArtText == null) {
        break missingId;
      }

      id = ResourceIds.ll_border;
      LinearLayout llBorder = ViewBindings.findChildViewById(rootView, id);
      if (llBorder == null) {
        break missingId;
      }

      id = ResourceIds.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = ResourceIds.ll_date_type;
      LinearLayout llDateType = ViewBindings.findChildViewById(rootView, id);
      if (llDateType == null) {
        break missingId;
      }

      id = ResourceIds.ll_font;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = ResourceIds.ll_font_size;
      LinearLayout llFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }

      id = ResourceIds.menu_art_font_view;
      ArtFontMenu menuArtFontView = ViewBindings.findChildViewById(rootView, id);
      if (menuArtFontView == null) {
        break missingId;
      }

      id = ResourceIds.menu_color_size_space;
      ColorFontSpaceMenu menuColorSizeSpace = ViewBindings.findChildViewById(rootView, id);
      if (menuColorSizeSpace == null) {
        break missingId;
      }

      id = ResourceIds.menu_corner_border;
      CornerBorderMenu menuCornerBorder = ViewBindings.findChildViewById(rootView, id);
      if (menuCornerBorder == null) {
        break missingId;
      }

      id = ResourceIds.menu_date_type;
      DateTypeMenu menuDateType = ViewBindings.findChildViewById(rootView, id);
      if (menuDateType == null) {
        break missingId;
      }

      id = ResourceIds.menu_font;
      LdFontMenu menuFont = ViewBindings.findChildViewById(rootView, id);
      if (menuFont == null) {
        break missingId;
      }

      // The cast runs only after all twenty children were found; a root of any other class throws
      // ClassCastException here rather than the missing-view error.
      return new MenuTextVideoBinding((LinearLayout) rootView, ivAlignmentLeft, ivAlignmentMiddle,
          ivAlignmentRight, ivKeyboard, ivLineSpace, ivStyleBold, ivStyleItalic, ivStyleUnderline,
          ivTextOrientation, llArtText, llBorder, llColor, llDateType, llFont, llFontSize,
          menuArtFontView, menuColorSizeSpace, menuCornerBorder, menuDateType, menuFont);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods never hand back a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
