/*
 * Binds a layout whose LinearLayout root holds three LinearLayout children. A binding is built
 * only after bind has found all three by id, whether the root comes from inflate or from the
 * caller.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuLpImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEditorFirstPicMenu;

  @NonNull
  public final LinearLayout llPicCut;

  @NonNull
  public final LinearLayout llPicReplace;

  /**
   * All three children share the LinearLayout type, so only the argument order in bind keeps each
   * field tied to its own view.
   */
  private MenuLpImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEditorFirstPicMenu, @NonNull LinearLayout llPicCut,
      @NonNull LinearLayout llPicReplace) {
    this.rootView = rootView;
    this.llEditorFirstPicMenu = llEditorFirstPicMenu;
    this.llPicCut = llPicCut;
    this.llPicReplace = llPicReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used only for layout parameters during inflation; when attachToParent is true
   * the root is added by hand, which needs a non-null parent.
   */
  @NonNull
  public static MenuLpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_lp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLpImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.ll_editor_first_pic_menu;
      LinearLayout llEditorFirstPicMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorFirstPicMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_cut;
      LinearLayout llPicCut = ViewBindings.findChildViewById(rootView, id);
      if (llPicCut == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_replace;
      LinearLayout llPicReplace = ViewBindings.findChildViewById(rootView, id);
      if (llPicReplace == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other type throws ClassCastException.
      return new MenuLpImageBinding((LinearLayout) rootView, llEditorFirstPicMenu, llPicCut,
          llPicReplace);
    }
    // If ll_pic_cut is missing, id still holds ViewIds.ll_pic_cut, the message names it, and
    // ll_pic_replace is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuLpImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the caller gets a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }
}
