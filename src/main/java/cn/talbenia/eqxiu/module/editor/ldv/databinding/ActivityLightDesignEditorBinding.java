/*
 * Binds the views of the activity_light_design_editor layout to typed final fields, including a
 * nested binding for the included header layout. inflate inflates the layout and hands its root to
 * bind, and bind can also be called directly on an existing tree. bind looks up each required
 * child by id in a fixed order and binds the header through EditorTitleLightDesignBinding.bind. It
 * throws a NullPointerException naming the first missing id. The root must be a RelativeLayout,
 * exposed both by getRoot and by the rootLayout field.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdDpadView;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdVideoLayerRenderWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.LdChangeImageMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.LdEditWidgetMenu;
import cn.talbenia.eqxiu.module.editor.menu.artfont.LdArtFontMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.bottom.LdBottomMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.image.LdImageMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.shape.LdShapeMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template.LdTemplateMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text.LdTextMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.toolbox.ToolBoxMenu;

import app.res2.ResourceIds;
import app.res2.LayoutIds;

/**
 * Instances come only from bind through the private constructor, and every field is final, so the
 * set of views is fixed once bound.
 */
public final class ActivityLightDesignEditorBinding implements ViewBinding {
  /**
   * The same object as rootLayout below; this field backs getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id asv, which differs from the field name.
   */
  @NonNull
  public final AuditStatusView asvView;

  @NonNull
  public final FrameLayout flEditContainer;

  @NonNull
  public final FrameLayout flEditorRoot;

  @NonNull
  public final FrameLayout flPagePlaceholder;

  @NonNull
  public final ImageView ivSaveText;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final LdDpadView ldDpadView;

  /**
   * A nested binding rather than a view. bind finds the ld_header view and binds it with
   * EditorTitleLightDesignBinding, so the header's children are reached through this field.
   */
  @NonNull
  public final EditorTitleLightDesignBinding ldHeader;

  @NonNull
  public final LinearLayout llLockTip;

  @NonNull
  public final LinearLayout llPadDirectionAftTips;

  @NonNull
  public final LdArtFontMenu menuArtFont;

  @NonNull
  public final LdBottomMenu menuBottom;

  @NonNull
  public final LdChangeImageMenu menuChangeImage;

  @NonNull
  public final LdEditWidgetMenu menuEditWidget;

  @NonNull
  public final LdImageMenu menuImage;

  @NonNull
  public final LdShapeMenu menuShape;

  /**
   * Bound from the id menu_template_menu.
   */
  @NonNull
  public final LdTemplateMenu menuTemplateMenu;

  @NonNull
  public final LdTextMenu menuText;

  @NonNull
  public final ToolBoxMenu menuToolBox;

  @NonNull
  public final FadingLayout myFadingLayout;

  /**
   * Declared as FrameLayout, so the layout must use a FrameLayout or subclass for
   * rl_menu_container.
   */
  @NonNull
  public final FrameLayout rlMenuContainer;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Last of 23 fields after the root; 22 of them are found by id lookup, and rootLayout is the
   * only one that is not.
   */
  @NonNull
  public final LdVideoLayerRenderWidget videoRenderWidget;

  /**
   * Parameter order matches field order. It takes rootView and rootLayout separately, although
   * bind passes the same object for both.
   */
  private ActivityLightDesignEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull AuditStatusView asvView, @NonNull FrameLayout flEditContainer,
      @NonNull FrameLayout flEditorRoot, @NonNull FrameLayout flPagePlaceholder,
      @NonNull ImageView ivSaveText, @NonNull ImageView ivTemplate,
      @NonNull LdDpadView ldDpadView, @NonNull EditorTitleLightDesignBinding ldHeader,
      @NonNull LinearLayout llLockTip, @NonNull LinearLayout llPadDirectionAftTips,
      @NonNull LdArtFontMenu menuArtFont, @NonNull LdBottomMenu menuBottom,
      @NonNull LdChangeImageMenu menuChangeImage, @NonNull LdEditWidgetMenu menuEditWidget,
      @NonNull LdImageMenu menuImage, @NonNull LdShapeMenu menuShape,
      @NonNull LdTemplateMenu menuTemplateMenu, @NonNull LdTextMenu menuText,
      @NonNull ToolBoxMenu menuToolBox, @NonNull FadingLayout myFadingLayout,
      @NonNull FrameLayout rlMenuContainer, @NonNull RelativeLayout rootLayout,
      @NonNull LdVideoLayerRenderWidget videoRenderWidget) {
    this.rootView = rootView;
    this.asvView = asvView;
    this.flEditContainer = flEditContainer;
    this.flEditorRoot = flEditorRoot;
    this.flPagePlaceholder = flPagePlaceholder;
    this.ivSaveText = ivSaveText;
    this.ivTemplate = ivTemplate;
    this.ldDpadView = ldDpadView;
    this.ldHeader = ldHeader;
    this.llLockTip = llLockTip;
    this.llPadDirectionAftTips = llPadDirectionAftTips;
    this.menuArtFont = menuArtFont;
    this.menuBottom = menuBottom;
    this.menuChangeImage = menuChangeImage;
    this.menuEditWidget = menuEditWidget;
    this.menuImage = menuImage;
    this.menuShape = menuShape;
    this.menuTemplateMenu = menuTemplateMenu;
    this.menuText = menuText;
    this.menuToolBox = menuToolBox;
    this.myFadingLayout = myFadingLayout;
    this.rlMenuContainer = rlMenuContainer;
    this.rootLayout = rootLayout;
    this.videoRenderWidget = videoRenderWidget;
  }

  /**
   * Returns the root narrowed to RelativeLayout, the class bind casts it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightDesignEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightDesignEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent.
    // Attaching, if asked for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_light_design_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as bind's NullPointerException.
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout whose descendants include every id below, each with
   * the declared class. The lookups search only below the root.
   */
  @NonNull
  public static ActivityLightDesignEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so at a break it holds the failing id. For example, it
    // holds ResourceIds.menu_shape when that menu is absent and every earlier lookup succeeded.
    missingId: {
      id = ResourceIds.asv;
      AuditStatusView asvView = ViewBindings.findChildViewById(rootView, id);
      if (asvView == null) {
        break missingId;
      }

      id = ResourceIds.fl_edit_container;
      FrameLayout flEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEditContainer == null) {
        break missingId;
      }

      id = ResourceIds.fl_editor_root;
      FrameLayout flEditorRoot = ViewBindings.findChildViewById(rootView, id);
      if (flEditorRoot == null) {
        break missingId;
      }

      id = ResourceIds.fl_page_placeholder;
      FrameLayout flPagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flPagePlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.iv_save_text;
      ImageView ivSaveText = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveText == null) {
        break missingId;
      }

      id = ResourceIds.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = ResourceIds.ld_dpad_view;
      LdDpadView ldDpadView = ViewBindings.findChildViewById(rootView, id);
      if (ldDpadView == null) {
        break missingId;
      }

      id = ResourceIds.ld_header;
      // Looked up as a plain View because it is the root of an included layout, which its own
      // binding class binds next.
      View ldHeader = ViewBindings.findChildViewById(rootView, id);
      if (ldHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the null check. It can throw its own NullPointerException
      // for an id missing inside the header, naming that id rather than ld_header, and the lookups
      // after this point are then never reached.
      EditorTitleLightDesignBinding binding_ldHeader = EditorTitleLightDesignBinding.bind(ldHeader);

      id = ResourceIds.ll_lock_tip;
      LinearLayout llLockTip = ViewBindings.findChildViewById(rootView, id);
      if (llLockTip == null) {
        break missingId;
      }

      id = ResourceIds.ll_pad_direction_aft_tips;
      LinearLayout llPadDirectionAftTips = ViewBindings.findChildViewById(rootView, id);
      if (llPadDirectionAftTips == null) {
        break missingId;
      }

      id = ResourceIds.menu_art_font;
      LdArtFontMenu menuArtFont = ViewBindings.findChildViewById(rootView, id);
      if (menuArtFont == null) {
        break missingId;
      }

      id = ResourceIds.menu_bottom;
      LdBottomMenu menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = ResourceIds.menu_change_image;
      LdChangeImageMenu menuChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (menuChangeImage == null) {
        break missingId;
      }

      id = ResourceIds.menu_edit_widget;
      LdEditWidgetMenu menuEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (menuEditWidget == null) {
        break missingId;
      }

      id = ResourceIds.menu_image;
      LdImageMenu menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ResourceIds.menu_shape;
      LdShapeMenu menuShape = ViewBindings.findChildViewById(rootView, id);
      if (menuShape == null) {
        break missingId;
      }

      id = ResourceIds.menu_template_menu;
      LdTemplateMenu menuTemplateMenu = ViewBindings.findChildViewById(rootView, id);
      if (menuTemplateMenu == null) {
        break missingId;
      }

      id = ResourceIds.menu_text;
      LdTextMenu menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = ResourceIds.menu_tool_box;
      ToolBoxMenu menuToolBox = ViewBindings.findChildViewById(rootView, id);
      if (menuToolBox == null) {
        break missingId;
      }

      id = ResourceIds.my_fading_layout;
      FadingLayout myFadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFadingLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_menu_container;
      FrameLayout rlMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, because child lookups never return the root. A root that is
      // not a RelativeLayout throws ClassCastException here, before video_render_widget is
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ResourceIds.video_render_widget;
      LdVideoLayerRenderWidget videoRenderWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoRenderWidget == null) {
        break missingId;
      }

      // Passes the root twice, cast again as rootView and as rootLayout, so both fields hold the
      // same object.
      return new ActivityLightDesignEditorBinding((RelativeLayout) rootView, asvView,
          flEditContainer, flEditorRoot, flPagePlaceholder, ivSaveText, ivTemplate, ldDpadView,
          binding_ldHeader, llLockTip, llPadDirectionAftTips, menuArtFont, menuBottom,
          menuChangeImage, menuEditWidget, menuImage, menuShape, menuTemplateMenu, menuText,
          menuToolBox, myFadingLayout, rlMenuContainer, rootLayout, videoRenderWidget);
    }
    // Converts the failing id to its resource name for the message, so when the first lookup fails
    // the message ends in id/asv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
