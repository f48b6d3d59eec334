/*
 * Gives typed access to the views of the activity_nlp_editor layout: the editor frame, the page
 * widgets and the Nlp menu views. inflate and inflateWithAttach inflate the layout and pass its
 * root to bind, which can also be called on a root that already exists. bind resolves each
 * required id in order and binds the included header through TitleNlpEditorBinding.bind. It throws
 * for the first id it cannot find. The root RelativeLayout is reachable both through getRoot and
 * through the public rootView field, which hold the same object.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.NlpEditorFrameLayout;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBgMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBottomMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpContainerMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpEditWithAnimMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMultiSelectMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * ViewBinding whose getRoot returns a RelativeLayout; apart from the nested header binding, the
 * fields are views found under that root.
 */
public final class ActivityNlpEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final NlpEditorFrameLayout flEditorRoot;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivMultiSelect;

  @NonNull
  public final LinearLayout llDrag;

  @NonNull
  public final LinearLayout llExportLongPictureTip;

  @NonNull
  public final LinearLayout llLockTip;

  @NonNull
  public final LongPageLayout longPageLayout;

  @NonNull
  public final NlpBgMenu menuBg;

  @NonNull
  public final NlpBottomMenu menuBottom;

  @NonNull
  public final NlpContainerMenu menuContainer;

  @NonNull
  public final NlpEditWithAnimMenu menuEditWithAnim;

  @NonNull
  public final NlpImageMenu menuImage;

  @NonNull
  public final NlpLinkMenu menuLinkAnim;

  @NonNull
  public final NlpMultiSelectMenu menuMultiSelect;

  @NonNull
  public final NlpTextMenu menuText;

  @NonNull
  public final FadingLayout myFadingLayout;

  @NonNull
  public final H5PageWidget pageWidget;

  @NonNull
  public final RelativeLayout rlEditorContainer;

  /**
   * Same object as rootLayout: bind passes rootView_ for both constructor parameters, so this
   * public field gives direct access to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDragHint;

  @NonNull
  public final TextView tvNlpEffect;

  /**
   * A nested binding rather than a view, built from the view_nlp_header child; its own fields
   * reach into that included header.
   */
  @NonNull
  public final TitleNlpEditorBinding titleNlpEditor;

  /**
   * Private, so instances come only from bind; the arguments are stored as given, with no checks
   * here.
   */
  private ActivityNlpEditorBinding(@NonNull RelativeLayout rootLayout,
      @NonNull NlpEditorFrameLayout flEditorRoot, @NonNull ImageView ivDrag,
      @NonNull ImageView ivMultiSelect, @NonNull LinearLayout llDrag,
      @NonNull LinearLayout llExportLongPictureTip, @NonNull LinearLayout llLockTip,
      @NonNull LongPageLayout longPageLayout, @NonNull NlpBgMenu menuBg,
      @NonNull NlpBottomMenu menuBottom, @NonNull NlpContainerMenu menuContainer,
      @NonNull NlpEditWithAnimMenu menuEditWithAnim, @NonNull NlpImageMenu menuImage,
      @NonNull NlpLinkMenu menuLinkAnim, @NonNull NlpMultiSelectMenu menuMultiSelect,
      @NonNull NlpTextMenu menuText, @NonNull FadingLayout myFadingLayout,
      @NonNull H5PageWidget pageWidget, @NonNull RelativeLayout rlEditorContainer,
      @NonNull RelativeLayout rootView, @NonNull TextView tvDragHint, @NonNull TextView tvNlpEffect,
      @NonNull TitleNlpEditorBinding titleNlpEditor) {
    this.rootLayout = rootLayout;
    this.flEditorRoot = flEditorRoot;
    this.ivDrag = ivDrag;
    this.ivMultiSelect = ivMultiSelect;
    this.llDrag = llDrag;
    this.llExportLongPictureTip = llExportLongPictureTip;
    this.llLockTip = llLockTip;
    this.longPageLayout = longPageLayout;
    this.menuBg = menuBg;
    this.menuBottom = menuBottom;
    this.menuContainer = menuContainer;
    this.menuEditWithAnim = menuEditWithAnim;
    this.menuImage = menuImage;
    this.menuLinkAnim = menuLinkAnim;
    this.menuMultiSelect = menuMultiSelect;
    this.menuText = menuText;
    this.myFadingLayout = myFadingLayout;
    this.pageWidget = pageWidget;
    this.rlEditorContainer = rlEditorContainer;
    this.rootView = rootView;
    this.tvDragHint = tvDragHint;
    this.tvNlpEffect = tvNlpEffect;
    this.titleNlpEditor = titleNlpEditor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNlpEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // view hierarchy.
    return inflateWithAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityNlpEditorBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is kept false in the inflate call, so root is always the layout's own
    // RelativeLayout and never parent, which inflate would return if it did the attaching.
    View root = inflater.inflate(LayoutIds.activity_nlp_editor, parent, false);
    // parent must be non-null whenever attachToRoot is true, since addView is called on it
    // directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNlpEditorBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      // The custom view classes are type-checked on assignment, so a view of another class under
      // fl_editor_root throws ClassCastException rather than the missing-view exception.
      viewId = ViewIds.fl_editor_root;
      NlpEditorFrameLayout flEditorRoot = ViewBindings.findChildViewById(rootView, viewId);
      if (flEditorRoot == null) {
        break missingId;
      }

      viewId = ViewIds.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, viewId);
      if (ivDrag == null) {
        break missingId;
      }

      viewId = ViewIds.iv_multi_select;
      ImageView ivMultiSelect = ViewBindings.findChildViewById(rootView, viewId);
      if (ivMultiSelect == null) {
        break missingId;
      }

      viewId = ViewIds.ll_drag;
      LinearLayout llDrag = ViewBindings.findChildViewById(rootView, viewId);
      if (llDrag == null) {
        break missingId;
      }

      viewId = ViewIds.ll_export_long_picture_tip;
      LinearLayout llExportLongPictureTip = ViewBindings.findChildViewById(rootView, viewId);
      if (llExportLongPictureTip == null) {
        break missingId;
      }

      viewId = ViewIds.ll_lock_tip;
      LinearLayout llLockTip = ViewBindings.findChildViewById(rootView, viewId);
      if (llLockTip == null) {
        break missingId;
      }

      // Field name and id differ here: longPageLayout is looked up under ViewIds.lpl, so changing
      // that id in the layout must be matched here.
      viewId = ViewIds.lpl;
      LongPageLayout longPageLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (longPageLayout == null) {
        break missingId;
      }

      viewId = ViewIds.menu_bg;
      NlpBgMenu menuBg = ViewBindings.findChildViewById(rootView, viewId);
      if (menuBg == null) {
        break missingId;
      }

      viewId = ViewIds.menu_bottom;
      NlpBottomMenu menuBottom = ViewBindings.findChildViewById(rootView, viewId);
      if (menuBottom == null) {
        break missingId;
      }

      viewId = ViewIds.menu_container;
      NlpContainerMenu menuContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (menuContainer == null) {
        break missingId;
      }

      viewId = ViewIds.menu_edit_with_anim;
      NlpEditWithAnimMenu menuEditWithAnim = ViewBindings.findChildViewById(rootView, viewId);
      if (menuEditWithAnim == null) {
        break missingId;
      }

      viewId = ViewIds.menu_image;
      NlpImageMenu menuImage = ViewBindings.findChildViewById(rootView, viewId);
      if (menuImage == null) {
        break missingId;
      }

      // menuLinkAnim is found under menu_link_anim and holds an NlpLinkMenu.
      viewId = ViewIds.menu_link_anim;
      NlpLinkMenu menuLinkAnim = ViewBindings.findChildViewById(rootView, viewId);
      if (menuLinkAnim == null) {
        break missingId;
      }

      viewId = ViewIds.menu_multi_select;
      NlpMultiSelectMenu menuMultiSelect = ViewBindings.findChildViewById(rootView, viewId);
      if (menuMultiSelect == null) {
        break missingId;
      }

      viewId = ViewIds.menu_text;
      NlpTextMenu menuText = ViewBindings.findChildViewById(rootView, viewId);
      if (menuText == null) {
        break missingId;
      }

      viewId = ViewIds.my_fading_layout;
      FadingLayout myFadingLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (myFadingLayout == null) {
        break missingId;
      }

      viewId = ViewIds.page_widget;
      H5PageWidget pageWidget = ViewBindings.findChildViewById(rootView, viewId);
      if (pageWidget == null) {
        break missingId;
      }

      viewId = ViewIds.rl_editor_container;
      RelativeLayout rlEditorContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (rlEditorContainer == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a RelativeLayout throws
      // ClassCastException once the earlier lookups succeed, before tv_drag_hint and the later ids
      // are checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      viewId = ViewIds.tv_drag_hint;
      TextView tvDragHint = ViewBindings.findChildViewById(rootView, viewId);
      if (tvDragHint == null) {
        break missingId;
      }

      viewId = ViewIds.tv_nlp_effect;
      TextView tvNlpEffect = ViewBindings.findChildViewById(rootView, viewId);
      if (tvNlpEffect == null) {
        break missingId;
      }

      // The header is fetched as a plain View because only the binding built from it is stored,
      // not the view itself.
      viewId = ViewIds.view_nlp_header;
      View viewNlpHeader = ViewBindings.findChildViewById(rootView, viewId);
      if (viewNlpHeader == null) {
        break missingId;
      }
      // TitleNlpEditorBinding.bind runs outside the break path, so any exception it throws leaves
      // this method directly and not through the throw below.
      TitleNlpEditorBinding titleNlpEditor = TitleNlpEditorBinding.bind(viewNlpHeader);

      // rootView_ is passed twice, once as rootLayout and once as the public rootView field; the
      // argument order must match the constructor's parameters.
      return new ActivityNlpEditorBinding(rootView_, flEditorRoot, ivDrag,
          ivMultiSelect, llDrag, llExportLongPictureTip, llLockTip, longPageLayout, menuBg, menuBottom,
          menuContainer, menuEditWithAnim, menuImage, menuLinkAnim, menuMultiSelect, menuText,
          myFadingLayout, pageWidget, rlEditorContainer, rootView_, tvDragHint, tvNlpEffect,
          titleNlpEditor);
    }

    // Reached after any of the 21 failed lookups, including view_nlp_header; getResourceName turns
    // viewId into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
