/*
 * Turns the h5_menu_text_new layout into one object holding a typed, non-null reference to each of
 * its 27 id'd child views, plus the root LinearLayout. Callers start with either inflate overload,
 * which builds the view tree and hands it to bind; bind can also be called directly on a tree
 * inflated elsewhere. bind looks up every id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. An instance therefore exists only when every view
 * was found. All fields are final and set once in the private constructor, so the binding reflects
 * the tree as it stood at bind time.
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
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.copymenu.CopyTextMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.copymenu.ReplaceTextMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Instances come only from bind, since the constructor is private, so holding one means every
 * public field below is set.
 */
public final class H5MenuTextNewBinding implements ViewBinding {

  /**
   * The top-level view of the layout; rootLayout refers to this same object, because bind passes
   * it for both constructor parameters.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The menu fields are filled from the menu_* ids; the declared classes must match the views the
   * layout places at those ids, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AnimationMenu animationMenu;

  @NonNull
  public final ArtTextMenu artTextMenu;

  @NonNull
  public final ColorFontSpaceMenu colorFontSpaceMenu;

  @NonNull
  public final CopyTextMenu copyTextMenu;

  @NonNull
  public final CornerBorderMenu cornerBorderMenu;

  @NonNull
  public final H5FontMenu fontMenu;

  @NonNull
  public final ReplaceTextMenu replaceTextMenu;

  /**
   * The icon fields are filled from the iv_* ids in bind.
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
   * The container fields are filled from the ll_* ids in bind.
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

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout batchReplaceLayout;

  @NonNull
  public final LinearLayout batchCopyLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Not looked up by id: bind passes the root view itself here, so rootLayout and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only stores references; every null check has already run in bind before this is reached.
   */
  private H5MenuTextNewBinding(@NonNull LinearLayout root, @NonNull AnimationMenu animationMenu,
      @NonNull ArtTextMenu artTextMenu, @NonNull ColorFontSpaceMenu colorFontSpaceMenu,
      @NonNull CopyTextMenu copyTextMenu, @NonNull CornerBorderMenu cornerBorderMenu,
      @NonNull H5FontMenu fontMenu, @NonNull ReplaceTextMenu replaceTextMenu,
      @NonNull ImageView alignmentJustify, @NonNull ImageView alignmentLeft,
      @NonNull ImageView alignmentMiddle, @NonNull ImageView alignmentRight,
      @NonNull ImageView lineSpace, @NonNull ImageView styleBold, @NonNull ImageView styleItalic,
      @NonNull ImageView styleUnderline, @NonNull ImageView textOrientation,
      @NonNull LinearLayout colorLayout, @NonNull LinearLayout dateTypeLayout,
      @NonNull LinearLayout fontLayout, @NonNull LinearLayout fontSizeLayout,
      @NonNull LinearLayout artTextLayout, @NonNull LinearLayout animLayout,
      @NonNull LinearLayout borderLayout, @NonNull LinearLayout linkLayout,
      @NonNull LinearLayout batchReplaceLayout, @NonNull LinearLayout batchCopyLayout,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.animationMenu = animationMenu;
    this.artTextMenu = artTextMenu;
    this.colorFontSpaceMenu = colorFontSpaceMenu;
    this.copyTextMenu = copyTextMenu;
    this.cornerBorderMenu = cornerBorderMenu;
    this.fontMenu = fontMenu;
    this.replaceTextMenu = replaceTextMenu;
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
    this.linkLayout = linkLayout;
    this.batchReplaceLayout = batchReplaceLayout;
    this.batchCopyLayout = batchCopyLayout;
    this.phoneLayout = phoneLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Required by ViewBinding; returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The parent is passed to LayoutInflater.inflate so the root gets layout params suited to that
   * parent, but with attachToRoot false so it is not attached there. Attaching, when asked for, is
   * done by the explicit addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static H5MenuTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.h5_menu_text_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after attachToParent was true, the view has already been added to the parent
    // and stays there.
    return bind(root);
  }

  /**
   * Shorthand with no parent: the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static H5MenuTextNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is cast to LinearLayout before any lookup, so a root of any other type fails with
   * ClassCastException rather than a missing-id error.
   */
  @NonNull
  public static H5MenuTextNewBinding bind(@NonNull View rootView) {
    LinearLayout root = (LinearLayout) rootView;
    // Holds the id being searched; each step sets it before the lookup so that, after a break, it
    // names the first missing view.
    int id;
    // Labeled block: a null lookup breaks out to the throw below it, while full success returns
    // from inside, so the code after the block runs only on failure. For example, if both
    // iv_alignment_left and ll_phone are absent, only iv_alignment_left is reported, because it is
    // checked first.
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

      // Container lookups follow the icon lookups; the order decides which id is reported, not
      // which fields get filled, since any miss aborts the whole binding.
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

      id = ViewIds.ll_batch_copy;
      LinearLayout batchCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchCopyLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_batch_replace;
      LinearLayout batchReplaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchReplaceLayout == null) {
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

      id = ViewIds.ll_link;
      LinearLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_phone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // Menu views are checked last, so a layout lacking both a container and a menu reports the
      // container.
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

      id = ViewIds.menu_copy_text_menu;
      CopyTextMenu copyTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (copyTextMenu == null) {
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

      id = ViewIds.menu_replace_text_menu;
      ReplaceTextMenu replaceTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (replaceTextMenu == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; root fills both the root and the rootLayout
      // parameters.
      return new H5MenuTextNewBinding(root, animationMenu, artTextMenu,
          colorFontSpaceMenu, copyTextMenu, cornerBorderMenu, fontMenu, replaceTextMenu,
          alignmentJustify, alignmentLeft, alignmentMiddle, alignmentRight, lineSpace, styleBold,
          styleItalic, styleUnderline, textOrientation, colorLayout, dateTypeLayout, fontLayout,
          fontSizeLayout, artTextLayout, animLayout, borderLayout, linkLayout, batchReplaceLayout,
          batchCopyLayout, phoneLayout, root);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; the
    // exception is a NullPointerException whichever view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
