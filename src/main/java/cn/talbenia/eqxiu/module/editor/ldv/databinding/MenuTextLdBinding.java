/*
 * Binds the menu_text_ld layout, a LinearLayout root holding twenty-one required children, to
 * public final fields. Ten are ImageViews, six are LinearLayouts, and five are menu views from the
 * editor libraries, such as ArtFontMenu, DateTypeMenu and LdFontMenu. Both inflate overloads route
 * into bind, which resolves the children one by one in a fixed order and throws with the first
 * missing id, so every field of a returned binding is non-null. The binding only holds references
 * and sets no listeners or state on the views.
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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu;
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu;
import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.date.DateTypeMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text.font.LdFontMenu;

public final class MenuTextLdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The binding stores no selection among the four alignment icons; each is only a reference to
   * its view.
   */
  @NonNull
  public final ImageView ivAlignmentJustify;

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
   * The five menu fields are declared with their concrete classes, so the layout must place views
   * of those classes, or subclasses, under the matching ids.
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
   * Parameter order mirrors the field order and the lookup order in bind. Adding a view means
   * updating all three together, and adjacent parameters of the same type would still compile if
   * swapped.
   */
  private MenuTextLdBinding(@NonNull LinearLayout root, @NonNull ImageView ivAlignmentJustify,
      @NonNull ImageView ivAlignmentLeft, @NonNull ImageView ivAlignmentMiddle,
      @NonNull ImageView ivAlignmentRight, @NonNull ImageView ivKeyboard,
      @NonNull ImageView ivLineSpace, @NonNull ImageView ivStyleBold,
      @NonNull ImageView ivStyleItalic, @NonNull ImageView ivStyleUnderline,
      @NonNull ImageView ivTextOrientation, @NonNull LinearLayout llArtText,
      @NonNull LinearLayout llBorder, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llDateType, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llFontSize, @NonNull ArtFontMenu menuArtFontView,
      @NonNull ColorFontSpaceMenu menuColorSizeSpace, @NonNull CornerBorderMenu menuCornerBorder,
      @NonNull DateTypeMenu menuDateType, @NonNull LdFontMenu menuFont) {
    // Only plain assignments; no view is changed while binding.
    this.root = root;
    this.ivAlignmentJustify = ivAlignmentJustify;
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
   * Returns the same LinearLayout handed to bind, typed covariantly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuTextLdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTextLdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root itself, which bind
    // requires; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.menu_text_ld, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTextLdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // With twenty-one checks in sequence, a layout missing several ids reports only the earliest
    // in this order. If ll_color and menu_font are both absent, the message names ll_color, and
    // fixing that may then expose menu_font.
    missingId: {
      id = ResourceIds.iv_alignment_justify;
      ImageView ivAlignmentJustify = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignmentJustify == null) {
        break missingId;
      }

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

      // From here on the lookups return custom menu classes; a view of the wrong class under one
      // of these ids throws ClassCastException at the assignment instead of reaching the null
      // check.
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

      // Runs only when every lookup succeeded; the cast requires rootView to be a LinearLayout.
      return new MenuTextLdBinding((LinearLayout) rootView, ivAlignmentJustify, ivAlignmentLeft,
          ivAlignmentMiddle, ivAlignmentRight, ivKeyboard, ivLineSpace, ivStyleBold, ivStyleItalic,
          ivStyleUnderline, ivTextOrientation, llArtText, llBorder, llColor, llDateType, llFont,
          llFontSize, menuArtFontView, menuColorSizeSpace, menuCornerBorder, menuDateType,
          menuFont);
    }
    // Converts the numeric id of the first missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means callers never see a field that is
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
