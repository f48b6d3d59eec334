/*
 * Binds menu_screen_editor_bottom_only_anim, a RelativeLayout root holding a GridView inside a
 * HorizontalScrollView together with image, text and layout views. inflateAttached inflates the
 * layout, adds it to a parent if asked, and passes the root to bind. bind looks up each child in a
 * fixed order and returns a binding only when every one is present. A missing view ends the
 * lookups with a NullPointerException naming that view's resource id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/** Binding class for layout {@code @layout/menu_screen_editor_bottom_only_anim}. */
public final class MenuScreenEditorBottomOnlyAnimBinding implements ViewBinding {
  /**
   * Backs getRoot; identical to rootLayout, since bind passes the cast root to both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flEditorDetailTextMenu;

  @NonNull
  public final GridView gvAnim;

  @NonNull
  public final HorizontalScrollView hsAnim;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final LinearLayout llEditorFirstPicMenu;

  /**
   * Set from the root cast in bind rather than an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAnim;

  private MenuScreenEditorBottomOnlyAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flEditorDetailTextMenu, @NonNull GridView gvAnim,
      @NonNull HorizontalScrollView hsAnim, @NonNull ImageView ivAnim,
      @NonNull LinearLayout llAnim, @NonNull LinearLayout llEditorFirstPicMenu,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvAnim) {
    this.rootView = rootView;
    this.flEditorDetailTextMenu = flEditorDetailTextMenu;
    this.gvAnim = gvAnim;
    this.hsAnim = hsAnim;
    this.ivAnim = ivAnim;
    this.llAnim = llAnim;
    this.llEditorFirstPicMenu = llEditorFirstPicMenu;
    this.rootLayout = rootLayout;
    this.tvAnim = tvAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScreenEditorBottomOnlyAnimBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the layout's root as the inflate result, so bind always searches
    // under it.
    View root = inflater.inflate(LayoutIds.menu_screen_editor_bottom_only_anim, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuScreenEditorBottomOnlyAnimBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early by break whenever a lookup is null. id is assigned before each
    // search, so after a break it names the view that failed.
    missingId: {
      id = ViewIds.fl_editor_detail_text_menu;
      // findChildViewById looks only beneath rootView; if rootView is not a ViewGroup, this first
      // lookup is null and fl_editor_detail_text_menu is reported.
      RelativeLayout flEditorDetailTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (flEditorDetailTextMenu == null) {
        break missingId;
      }

      id = ViewIds.gv_anim;
      GridView gvAnim = ViewBindings.findChildViewById(rootView, id);
      if (gvAnim == null) {
        break missingId;
      }

      id = ViewIds.hs_anim;
      HorizontalScrollView hsAnim = ViewBindings.findChildViewById(rootView, id);
      if (hsAnim == null) {
        break missingId;
      }

      id = ViewIds.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_first_pic_menu;
      LinearLayout llEditorFirstPicMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorFirstPicMenu == null) {
        break missingId;
      }

      // Cast, not searched. A non-RelativeLayout root reaches this line only if the six lookups
      // above succeeded, and then throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Last required child; if it alone is absent, the message names tv_anim.
      id = ViewIds.tv_anim;
      TextView tvAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvAnim == null) {
        break missingId;
      }

      return new MenuScreenEditorBottomOnlyAnimBinding((RelativeLayout) rootView,
          flEditorDetailTextMenu, gvAnim, hsAnim, ivAnim, llAnim, llEditorFirstPicMenu, rootLayout,
          tvAnim);
    }
    // getResourceName maps the failing id to package:id/entry; for example, a layout lacking
    // gv_anim stops at the second lookup and reports gv_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuScreenEditorBottomOnlyAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root built without a parent, so its layout_ attributes are not yet
    // resolved against a container.
    return inflateAttached(inflater, null, false);
  }
}
