/*
 * Holds direct references to the child views of the menu_nlp_text layout so callers reach each one
 * without repeated id lookups. An inflate overload inflates the layout and hands its root to bind.
 * bind resolves every child by id in a fixed order, then either passes all of them to the private
 * constructor or throws, naming the first id it could not find. The resulting object never
 * changes: each view field is set once in the constructor. getRoot returns the same LinearLayout
 * object that rootLayout holds.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuNlpTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root, exposed under its layout name; bind fills it by casting the
   * root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivAlignmentJustify;

  @NonNull
  public final ImageView ivAlignmentLeft;

  @NonNull
  public final ImageView ivAlignmentMiddle;

  @NonNull
  public final ImageView ivAlignmentRight;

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
  public final LinearLayout llAnim;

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

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * bind assigns the lookup result to this type, so the view under menu_animation must be an
   * AnimationMenu or a subclass, otherwise a ClassCastException is thrown at that assignment.
   */
  @NonNull
  public final AnimationMenu menuAnimation;

  @NonNull
  public final ColorFontSpaceMenu menuColorSizeSpace;

  @NonNull
  public final CornerBorderMenu menuCornerBorder;

  @NonNull
  public final H5FontMenu menuFont;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private MenuNlpTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull ImageView ivAlignmentJustify, @NonNull ImageView ivAlignmentLeft,
      @NonNull ImageView ivAlignmentMiddle, @NonNull ImageView ivAlignmentRight,
      @NonNull ImageView ivLineSpace, @NonNull ImageView ivStyleBold,
      @NonNull ImageView ivStyleItalic, @NonNull ImageView ivStyleUnderline,
      @NonNull ImageView ivTextOrientation, @NonNull LinearLayout llAnim,
      @NonNull LinearLayout llArtText, @NonNull LinearLayout llBorder, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llDateType, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llFontSize, @NonNull LinearLayout llLink, @NonNull LinearLayout llPhone,
      @NonNull AnimationMenu menuAnimation, @NonNull ColorFontSpaceMenu menuColorSizeSpace,
      @NonNull CornerBorderMenu menuCornerBorder, @NonNull H5FontMenu menuFont) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivAlignmentJustify = ivAlignmentJustify;
    this.ivAlignmentLeft = ivAlignmentLeft;
    this.ivAlignmentMiddle = ivAlignmentMiddle;
    this.ivAlignmentRight = ivAlignmentRight;
    this.ivLineSpace = ivLineSpace;
    this.ivStyleBold = ivStyleBold;
    this.ivStyleItalic = ivStyleItalic;
    this.ivStyleUnderline = ivStyleUnderline;
    this.ivTextOrientation = ivTextOrientation;
    this.llAnim = llAnim;
    this.llArtText = llArtText;
    this.llBorder = llBorder;
    this.llColor = llColor;
    this.llDateType = llDateType;
    this.llFont = llFont;
    this.llFontSize = llFontSize;
    this.llLink = llLink;
    this.llPhone = llPhone;
    this.menuAnimation = menuAnimation;
    this.menuColorSizeSpace = menuColorSizeSpace;
    this.menuCornerBorder = menuCornerBorder;
    this.menuFont = menuFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, and a non-null parent only supplies the
   * LayoutParams type the root is built with. Attaching is done afterwards by hand because
   * LayoutInflater returns the parent instead of the new root when it attaches. Doing it this way,
   * bind always receives the inflated root itself.
   */
  @NonNull
  public static MenuNlpTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_nlp_text, parent, false);
    // addView is called on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose class matches the root; each child is found with
   * findChildViewById, which searches below rootView. Lookups run top to bottom and stop at the
   * first null. For example, if both iv_alignment_left and ll_font are absent, only
   * iv_alignment_left is reported.
   */
  @NonNull
  public static MenuNlpTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The labeled block stands in for deeply nested ifs. Every failure leaves through break with
    // id still holding the id just tried, and only a complete set of views reaches the return
    // inside the block.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before any missing-child check. The root is taken by cast because
      // findChildViewById looks only among the root's descendants.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id is assigned before each search so that a break leaves it pointing at the view that
      // failed.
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

      id = ViewIds.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_art_text;
      LinearLayout llArtText = ViewBindings.findChildViewById(rootView, id);
      if (llArtText == null) {
        break missingId;
      }

      id = ViewIds.ll_border;
      LinearLayout llBorder = ViewBindings.findChildViewById(rootView, id);
      if (llBorder == null) {
        break missingId;
      }

      id = ViewIds.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = ViewIds.ll_date_type;
      LinearLayout llDateType = ViewBindings.findChildViewById(rootView, id);
      if (llDateType == null) {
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

      // The last four lookups yield custom menu classes; the variable's declared type fixes the
      // class, so the inflated view under each id must be of that class or a subclass.
      id = ViewIds.menu_animation;
      AnimationMenu menuAnimation = ViewBindings.findChildViewById(rootView, id);
      if (menuAnimation == null) {
        break missingId;
      }

      id = ViewIds.menu_color_size_space;
      ColorFontSpaceMenu menuColorSizeSpace = ViewBindings.findChildViewById(rootView, id);
      if (menuColorSizeSpace == null) {
        break missingId;
      }

      id = ViewIds.menu_corner_border;
      CornerBorderMenu menuCornerBorder = ViewBindings.findChildViewById(rootView, id);
      if (menuCornerBorder == null) {
        break missingId;
      }

      id = ViewIds.menu_font;
      H5FontMenu menuFont = ViewBindings.findChildViewById(rootView, id);
      if (menuFont == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and rootLayout end up
      // as the same object.
      return new MenuNlpTextBinding((LinearLayout) rootView, rootLayout, ivAlignmentJustify,
          ivAlignmentLeft, ivAlignmentMiddle, ivAlignmentRight, ivLineSpace, ivStyleBold,
          ivStyleItalic, ivStyleUnderline, ivTextOrientation, llAnim, llArtText, llBorder, llColor,
          llDateType, llFont, llFontSize, llLink, llPhone, menuAnimation, menuColorSizeSpace,
          menuCornerBorder, menuFont);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message;
    // an id these resources do not know would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning a partial binding, since
    // every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the root gets no container-specific LayoutParams and is not attached;
   * the caller adds getRoot() itself.
   */
  @NonNull
  public static MenuNlpTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
