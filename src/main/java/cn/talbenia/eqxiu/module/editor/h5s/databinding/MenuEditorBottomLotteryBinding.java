/*
 * Wraps one inflated bottom-menu layout with a FrameLayout root and gives typed, final references
 * to its views. A caller either inflates the layout with an inflate overload, which hands the new
 * view to bind, or calls bind on a view it already has. bind finds each required child by id and
 * calls the private constructor only when every one is present.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomLotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final AnimationMenu animationMenu;

  private MenuEditorBottomLotteryBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout animLayout,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout editLayout,
      @NonNull AnimationMenu animationMenu) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.animLayout = animLayout;
    this.deleteLayout = deleteLayout;
    this.editLayout = editLayout;
    this.animationMenu = animationMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MenuEditorBottomLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so the inflater can still build the root's
    // layout params from it, and attaching is then done by hand. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomLotteryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view error.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.ll_lottery_anim;
      // The lookups run in a fixed order and the first null breaks out. If the delete and edit
      // layouts are both absent, only ll_lottery_delete is named.
      LinearLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_lottery_delete;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_lottery_edit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = ViewIds.menu_animation;
      AnimationMenu animationMenu = ViewBindings.findChildViewById(rootView, id);
      if (animationMenu == null) {
        break missingId;
      }

      return new MenuEditorBottomLotteryBinding((FrameLayout) rootView, contentFrame, animLayout,
          deleteLayout, editLayout, animationMenu);
    }
    // This is reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
