/*
 * Turns the h5_screen_menu_text layout into an object holding typed, non-null references to its 21
 * id'd child views plus the root LinearLayout. It follows the same inflate-then-bind path as
 * H5MenuTextNewBinding, but it has no copy or replace text menus and no link, phone or batch
 * containers. bind searches the ids in a fixed order, and the first absent one aborts with its
 * resource name in the message. The private constructor is reached only after every lookup
 * succeeds, so every public field is always set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class H5ScreenMenuTextBinding implements ViewBinding {

  /**
   * The inflated top-level view, the same object that rootLayout holds.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Menu views from the menu_* ids; a view of another class at one of these ids makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final AnimationMenu animationMenu;

  @NonNull
  public final ArtTextMenu artTextMenu;

  @NonNull
  public final ColorFontSpaceMenu colorFontSpaceMenu;

  @NonNull
  public final CornerBorderMenu cornerBorderMenu;

  @NonNull
  public final H5FontMenu fontMenu;

  /**
   * Icon views from the iv_* ids.
   */
  @NonNull
  public final ImageView alignmentJustify;

  @NonNull
  public final ImageView alignmentLeft;

  @NonNull
  public final ImageView alignmentMiddle;

  @NonNull
  public final ImageView alignmentRight;

  @NonNull
  public final ImageView lineSpace;

  @NonNull
  public final ImageView styleBold;

  @NonNull
  public final ImageView styleItalic;

  @NonNull
  public final ImageView styleUnderline;

  @NonNull
  public final ImageView textOrientation;

  /**
   * Containers from the ll_* ids.
   */
  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final LinearLayout dateTypeLayout;

  @NonNull
  public final LinearLayout fontLayout;

  @NonNull
  public final LinearLayout fontSizeLayout;

  @NonNull
  public final LinearLayout artTextLayout;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final LinearLayout borderLayout;

  /**
   * Set to the root view by bind rather than found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stores the references without checks; bind has already rejected any null.
   */
  private H5ScreenMenuTextBinding(@NonNull LinearLayout root, @NonNull AnimationMenu animationMenu,
      @NonNull ArtTextMenu artTextMenu, @NonNull ColorFontSpaceMenu colorFontSpaceMenu,
      @NonNull CornerBorderMenu cornerBorderMenu, @NonNull H5FontMenu fontMenu,
      @NonNull ImageView alignmentJustify, @NonNull ImageView alignmentLeft,
      @NonNull ImageView alignmentMiddle, @NonNull ImageView alignmentRight,
      @NonNull ImageView lineSpace, @NonNull ImageView styleBold, @NonNull ImageView styleItalic,
      @NonNull ImageView styleUnderline, @NonNull ImageView textOrientation,
      @NonNull LinearLayout colorLayout, @NonNull LinearLayout dateTypeLayout,
      @NonNull LinearLayout fontLayout, @NonNull LinearLayout fontSizeLayout,
      @NonNull LinearLayout artTextLayout, @NonNull LinearLayout animLayout,
      @NonNull LinearLayout borderLayout, @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.animationMenu = animationMenu;
    this.artTextMenu = artTextMenu;
    this.colorFontSpaceMenu = colorFontSpaceMenu;
    this.cornerBorderMenu = cornerBorderMenu;
    this.fontMenu = fontMenu;
    this.alignmentJustify = alignmentJustify;
    this.alignmentLeft = alignmentLeft;
    this.alignmentMiddle = alignmentMiddle;
    this.alignmentRight = alignmentRight;
    this.lineSpace = lineSpace;
    this.styleBold = styleBold;
    this.styleItalic = styleItalic;
    this.styleUnderline = styleUnderline;
    this.textOrientation = textOrientation;
    this.colorLayout = colorLayout;
    this.dateTypeLayout = dateTypeLayout;
    this.fontLayout = fontLayout;
    this.fontSizeLayout = fontSizeLayout;
    this.artTextLayout = artTextLayout;
    this.animLayout = animLayout;
    this.borderLayout = borderLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns the view given to bind, as required by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with the parent only for layout params and attachToRoot false, then adds the view to
   * the parent itself when attachToParent is true, which therefore needs a non-null parent. If
   * bind then throws, the view stays attached.
   */
  @NonNull
  public static H5ScreenMenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.h5_screen_menu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No parent: the root is built without parent-derived layout params and is left unattached.
   */
  @NonNull
  public static H5ScreenMenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Casts the root to LinearLayout first, so a root of another type throws ClassCastException
   * before any id is checked.
   */
  @NonNull
  public static H5ScreenMenuTextBinding bind(@NonNull View rootView) {
    LinearLayout root = (LinearLayout) rootView;
    // Updated before each lookup so that it still names the failing id when control leaves the
    // block.
    int id;
    // A null from any lookup jumps past the return to the throw; only a full run through the block
    // returns a binding.
    missingId: {
      id = ViewIds.iv_alignment_justify;
      ImageView alignmentJustify = ViewBindings.findChildViewById(rootView, id);
      if (alignmentJustify == null) {
        break missingId;
      }

      id = ViewIds.iv_alignment_left;
      ImageView alignmentLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignmentLeft == null) {
        break missingId;
      }

      id = ViewIds.iv_alignment_middle;
      ImageView alignmentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (alignmentMiddle == null) {
        break missingId;
      }

      id = ViewIds.iv_alignment_right;
      ImageView alignmentRight = ViewBindings.findChildViewById(rootView, id);
      if (alignmentRight == null) {
        break missingId;
      }

      id = ViewIds.iv_line_space;
      ImageView lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = ViewIds.iv_style_bold;
      ImageView styleBold = ViewBindings.findChildViewById(rootView, id);
      if (styleBold == null) {
        break missingId;
      }

      id = ViewIds.iv_style_italic;
      ImageView styleItalic = ViewBindings.findChildViewById(rootView, id);
      if (styleItalic == null) {
        break missingId;
      }

      id = ViewIds.iv_style_underline;
      ImageView styleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (styleUnderline == null) {
        break missingId;
      }

      id = ViewIds.iv_text_orientation;
      ImageView textOrientation = ViewBindings.findChildViewById(rootView, id);
      if (textOrientation == null) {
        break missingId;
      }

      // Containers are checked after the icons, so when both kinds are missing the icon's id is
      // the one reported.
      id = ViewIds.ll_anim;
      LinearLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_art_text;
      LinearLayout artTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (artTextLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_border;
      LinearLayout borderLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_color;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_date_type;
      LinearLayout dateTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_font;
      LinearLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_font_size;
      LinearLayout fontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      // The five menu views are checked last.
      id = ViewIds.menu_animation;
      AnimationMenu animationMenu = ViewBindings.findChildViewById(rootView, id);
      if (animationMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_art_font;
      ArtTextMenu artTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (artTextMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_color_size_space;
      ColorFontSpaceMenu colorFontSpaceMenu = ViewBindings.findChildViewById(rootView, id);
      if (colorFontSpaceMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_corner_border;
      CornerBorderMenu cornerBorderMenu = ViewBindings.findChildViewById(rootView, id);
      if (cornerBorderMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_font;
      H5FontMenu fontMenu = ViewBindings.findChildViewById(rootView, id);
      if (fontMenu == null) {
        break missingId;
      }

      // All 21 lookups have passed here; root is passed once as the root and again as rootLayout.
      return new H5ScreenMenuTextBinding(root, animationMenu, artTextMenu,
          colorFontSpaceMenu, cornerBorderMenu, fontMenu, alignmentJustify, alignmentLeft,
          alignmentMiddle, alignmentRight, lineSpace, styleBold, styleItalic, styleUnderline,
          textOrientation, colorLayout, dateTypeLayout, fontLayout, fontSizeLayout, artTextLayout,
          animLayout, borderLayout, root);
    }
    // Runs only after a break; the message carries the package:type/entry name of the first id
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
