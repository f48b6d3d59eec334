/*
 * Binds a menu layout with a FrameLayout root that holds replace and remove entries, each an image
 * view inside a linear layout, plus an editor-type row, a label and an embedded
 * BgSetColorAndImgMenu. Both inflate overloads create the tree and hand it to bind, which resolves
 * seven required children in order and builds the binding only if all seven exist. The embedded
 * menu is just found and exposed here; its own setup is left to the calling code.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.video.menu.background.BgSetColorAndImgMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 *背景替换一级菜单
 */
public final class VideoBgReplaceOneLevelMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgReplace;

  @NonNull
  public final ImageView ivRemoveBg;

  @NonNull
  public final LinearLayout llEditorType;

  @NonNull
  public final LinearLayout llRemoveBg;

  @NonNull
  public final LinearLayout llReplaceBg;

  @NonNull
  public final TextView tvBgReplace;

  /**
   * Typed as BgSetColorAndImgMenu, so the view under video_bg_set_menu must be that class or a
   * subclass; this binding only holds the reference.
   */
  @NonNull
  public final BgSetColorAndImgMenu videoBgSetMenu;

  /**
   * Private and reached only from bind, so every field is non-null once an instance exists.
   */
  private VideoBgReplaceOneLevelMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgReplace, @NonNull ImageView ivRemoveBg,
      @NonNull LinearLayout llEditorType, @NonNull LinearLayout llRemoveBg,
      @NonNull LinearLayout llReplaceBg, @NonNull TextView tvBgReplace,
      @NonNull BgSetColorAndImgMenu videoBgSetMenu) {
    this.rootView = rootView;
    this.ivBgReplace = ivBgReplace;
    this.ivRemoveBg = ivRemoveBg;
    this.llEditorType = llEditorType;
    this.llRemoveBg = llRemoveBg;
    this.llReplaceBg = llReplaceBg;
    this.tvBgReplace = tvBgReplace;
    this.videoBgSetMenu = videoBgSetMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBgReplaceOneLevelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the FrameLayout root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBgReplaceOneLevelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the menu's own FrameLayout; attaching, when asked,
    // happens below.
    View root = inflater.inflate(LayoutIds.video_bg_replace_one_level_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBgReplaceOneLevelMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search, so on a break it holds the id of the first child not
    // found and none after it.
    missingId: {
      id = ResourceIds.iv_bg_replace;
      ImageView ivBgReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivBgReplace == null) {
        break missingId;
      }

      id = ResourceIds.iv_remove_bg;
      ImageView ivRemoveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveBg == null) {
        break missingId;
      }

      id = ResourceIds.ll_editor_type;
      LinearLayout llEditorType = ViewBindings.findChildViewById(rootView, id);
      if (llEditorType == null) {
        break missingId;
      }

      id = ResourceIds.ll_remove_bg;
      LinearLayout llRemoveBg = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveBg == null) {
        break missingId;
      }

      id = ResourceIds.ll_replace_bg;
      LinearLayout llReplaceBg = ViewBindings.findChildViewById(rootView, id);
      if (llReplaceBg == null) {
        break missingId;
      }

      id = ResourceIds.tv_bg_replace;
      TextView tvBgReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvBgReplace == null) {
        break missingId;
      }

      id = ResourceIds.video_bg_set_menu;
      // Last lookup: if only this view is missing, the six views before it are found but
      // discarded, and no binding is built.
      BgSetColorAndImgMenu videoBgSetMenu = ViewBindings.findChildViewById(rootView, id);
      if (videoBgSetMenu == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new VideoBgReplaceOneLevelMenuBinding((FrameLayout) rootView, ivBgReplace, ivRemoveBg,
          llEditorType, llRemoveBg, llReplaceBg, tvBgReplace, videoBgSetMenu);
    }
    // Builds the message from the full resource name of the missing id, such as the one for
    // ll_remove_bg if that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
