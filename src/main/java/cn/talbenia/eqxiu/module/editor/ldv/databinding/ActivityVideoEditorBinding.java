/*
 * Holds typed references to the views of the activity_video_editor layout, whose root is a
 * RelativeLayout. inflate builds the tree and always ends in bind. bind finds twenty-three
 * children by id in the order the fields are declared, and wraps the header view in its own
 * EditorTitleVideoBinding. Only after all of that does it call the private constructor, so a
 * binding exists only when every required view was found. Fields are final and set once. rootCopy
 * is the root itself, and videoHeader is a nested binding rather than a view, so the header's
 * children are reached through that binding.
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
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.VideoWidgetEditMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.background.BgReplaceClearMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.bottom.VideoBottomMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.image.QuickEditVideoPicMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.image.VideoImageMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.pagemanager.VideoPageManagerMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.text.VideoQuickEditTextMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.text.VideoTextMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.transition.TransitionMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.video.VideoVideoMenu;
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.videoarttext.VideoArtTextMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * {@link ViewBinding} for the layout file activity_video_editor.xml.
 */
public final class ActivityVideoEditorBinding implements ViewBinding {
  /**
   * The root view, and the same object as rootCopy, because bind casts the one rootView for both
   * fields.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AuditStatusView asv;

  /**
   * Found under the id bg_replace_menu.
   */
  @NonNull
  public final BgReplaceClearMenu bgReplaceMenu;

  @NonNull
  public final FrameLayout flEditArea;

  @NonNull
  public final FrameLayout flEditorRoot;

  @NonNull
  public final ImageView ivSaveText;

  @NonNull
  public final ImageView ivTransLeft;

  @NonNull
  public final ImageView ivTransRight;

  @NonNull
  public final LinearLayout llBuyVipHint;

  @NonNull
  public final LinearLayout llLockTip;

  /**
   * Found under the id menu_art_font, so the field name and the id differ.
   */
  @NonNull
  public final VideoArtTextMenu menuArtFont;

  @NonNull
  public final VideoBottomMenu menuBottom;

  @NonNull
  public final VideoImageMenu menuImage;

  @NonNull
  public final VideoPageManagerMenu menuPage;

  @NonNull
  public final QuickEditVideoPicMenu menuPicQuickEdit;

  @NonNull
  public final VideoTextMenu menuText;

  @NonNull
  public final VideoQuickEditTextMenu menuTextQuickEdit;

  @NonNull
  public final VideoVideoMenu menuVideo;

  @NonNull
  public final VideoWidgetEditMenu menuWidgetEdit;

  @NonNull
  public final FadingLayout myFadingLayout;

  /**
   * Typed as a FrameLayout despite the rl prefix; the cast during lookup follows this declared
   * type.
   */
  @NonNull
  public final FrameLayout rlMenuContainer;

  /**
   * Not looked up by id: bind fills it with rootView itself, so it is the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootCopy;

  @NonNull
  public final TransitionMenu transMenu;

  /**
   * A binding, not a view, so the header's own child views are reached through its fields. It is
   * built from the view found under video_header.
   */
  @NonNull
  public final EditorTitleVideoBinding videoHeader;

  @NonNull
  public final ViewPager vpEditor;

  /**
   * Private, so instances come only from bind. By the time it runs, every argument has passed its
   * null check and the header has already been wrapped in its own binding.
   */
  private ActivityVideoEditorBinding(@NonNull RelativeLayout root, @NonNull AuditStatusView asv,
      @NonNull BgReplaceClearMenu bgReplaceMenu, @NonNull FrameLayout flEditArea,
      @NonNull FrameLayout flEditorRoot, @NonNull ImageView ivSaveText,
      @NonNull ImageView ivTransLeft, @NonNull ImageView ivTransRight,
      @NonNull LinearLayout llBuyVipHint, @NonNull LinearLayout llLockTip,
      @NonNull VideoArtTextMenu menuArtFont, @NonNull VideoBottomMenu menuBottom,
      @NonNull VideoImageMenu menuImage, @NonNull VideoPageManagerMenu menuPage,
      @NonNull QuickEditVideoPicMenu menuPicQuickEdit, @NonNull VideoTextMenu menuText,
      @NonNull VideoQuickEditTextMenu menuTextQuickEdit, @NonNull VideoVideoMenu menuVideo,
      @NonNull VideoWidgetEditMenu menuWidgetEdit, @NonNull FadingLayout myFadingLayout,
      @NonNull FrameLayout rlMenuContainer, @NonNull RelativeLayout rootCopy,
      @NonNull TransitionMenu transMenu, @NonNull EditorTitleVideoBinding videoHeader,
      @NonNull ViewPager vpEditor) {
    this.root = root;
    this.asv = asv;
    this.bgReplaceMenu = bgReplaceMenu;
    this.flEditArea = flEditArea;
    this.flEditorRoot = flEditorRoot;
    this.ivSaveText = ivSaveText;
    this.ivTransLeft = ivTransLeft;
    this.ivTransRight = ivTransRight;
    this.llBuyVipHint = llBuyVipHint;
    this.llLockTip = llLockTip;
    this.menuArtFont = menuArtFont;
    this.menuBottom = menuBottom;
    this.menuImage = menuImage;
    this.menuPage = menuPage;
    this.menuPicQuickEdit = menuPicQuickEdit;
    this.menuText = menuText;
    this.menuTextQuickEdit = menuTextQuickEdit;
    this.menuVideo = menuVideo;
    this.menuWidgetEdit = menuWidgetEdit;
    this.myFadingLayout = myFadingLayout;
    this.rlMenuContainer = rlMenuContainer;
    this.rootCopy = rootCopy;
    this.transMenu = transMenu;
    this.videoHeader = videoHeader;
    this.vpEditor = vpEditor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout params; attaching is done by hand with addView.
   * When attachToParent is true, parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added at most once, by the addView
    // below.
    View root = inflater.inflate(LayoutIds.activity_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be attached here, so if bind throws, the view stays in parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing view. Throws ClassCastException when a view under an
   * id, or rootView itself, has a different type than declared, because findChildViewById's
   * generic result is cast when it is assigned.
   */
  @NonNull
  public static ActivityVideoEditorBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first id not found is reported.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view. Lookups run
    // in field order: if both asv and vp_editor are missing, asv is reported, because it is tried
    // first.
    missingId: {
      id = ResourceIds.asv;
      AuditStatusView asv = ViewBindings.findChildViewById(rootView, id);
      if (asv == null) {
        break missingId;
      }

      id = ResourceIds.bg_replace_menu;
      BgReplaceClearMenu bgReplaceMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgReplaceMenu == null) {
        break missingId;
      }

      id = ResourceIds.fl_edit_area;
      FrameLayout flEditArea = ViewBindings.findChildViewById(rootView, id);
      if (flEditArea == null) {
        break missingId;
      }

      id = ResourceIds.fl_editor_root;
      FrameLayout flEditorRoot = ViewBindings.findChildViewById(rootView, id);
      if (flEditorRoot == null) {
        break missingId;
      }

      id = ResourceIds.iv_save_text;
      ImageView ivSaveText = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveText == null) {
        break missingId;
      }

      id = ResourceIds.iv_trans_left;
      ImageView ivTransLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTransLeft == null) {
        break missingId;
      }

      id = ResourceIds.iv_trans_right;
      ImageView ivTransRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTransRight == null) {
        break missingId;
      }

      id = ResourceIds.ll_buy_vip_hint;
      LinearLayout llBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipHint == null) {
        break missingId;
      }

      id = ResourceIds.ll_lock_tip;
      LinearLayout llLockTip = ViewBindings.findChildViewById(rootView, id);
      if (llLockTip == null) {
        break missingId;
      }

      id = ResourceIds.menu_art_font;
      VideoArtTextMenu menuArtFont = ViewBindings.findChildViewById(rootView, id);
      if (menuArtFont == null) {
        break missingId;
      }

      id = ResourceIds.menu_bottom;
      VideoBottomMenu menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = ResourceIds.menu_image;
      VideoImageMenu menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ResourceIds.menu_page;
      VideoPageManagerMenu menuPage = ViewBindings.findChildViewById(rootView, id);
      if (menuPage == null) {
        break missingId;
      }

      id = ResourceIds.menu_pic_quick_edit;
      QuickEditVideoPicMenu menuPicQuickEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuPicQuickEdit == null) {
        break missingId;
      }

      id = ResourceIds.menu_text;
      VideoTextMenu menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = ResourceIds.menu_text_quick_edit;
      VideoQuickEditTextMenu menuTextQuickEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuTextQuickEdit == null) {
        break missingId;
      }

      id = ResourceIds.menu_video;
      VideoVideoMenu menuVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuVideo == null) {
        break missingId;
      }

      id = ResourceIds.menu_widget_edit;
      VideoWidgetEditMenu menuWidgetEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuWidgetEdit == null) {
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

      // The root is cast here, not looked up. A rootView that is not a RelativeLayout fails with
      // ClassCastException only after the twenty lookups above have succeeded.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      id = ResourceIds.trans_menu;
      TransitionMenu transMenu = ViewBindings.findChildViewById(rootView, id);
      if (transMenu == null) {
        break missingId;
      }

      // Looked up as a plain View, because only its presence matters here; typed access to the
      // header's contents comes from the nested binding below.
      id = ResourceIds.video_header;
      // Kept as a View so it can be handed to EditorTitleVideoBinding.bind, which expects the
      // header's root view.
      View videoHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a non-null view.
      // Anything it throws happens before vp_editor is looked up, so a problem inside the header
      // is reported ahead of a missing vp_editor.
      EditorTitleVideoBinding binding_videoHeader = EditorTitleVideoBinding.bind(videoHeader);

      id = ResourceIds.vp_editor;
      ViewPager vpEditor = ViewBindings.findChildViewById(rootView, id);
      if (vpEditor == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The nested header binding is passed
      // in place of the raw header view, and rootView is passed twice, as root and as rootCopy.
      return new ActivityVideoEditorBinding((RelativeLayout) rootView, asv, bgReplaceMenu,
          flEditArea, flEditorRoot, ivSaveText, ivTransLeft, ivTransRight, llBuyVipHint, llLockTip,
          menuArtFont, menuBottom, menuImage, menuPage, menuPicQuickEdit, menuText, menuTextQuickEdit,
          menuVideo, menuWidgetEdit, myFadingLayout, rlMenuContainer, rootCopy, transMenu,
          binding_videoHeader, vpEditor);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing menu_bottom is
    // reported ending in :id/menu_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never gets a binding with any null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
