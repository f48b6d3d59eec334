/*
 * Wraps a bottom page-menu layout with a RelativeLayout root and gives typed, final references to
 * its close, copy, delete, insert and sort rows and a page-status button. The inflate overloads
 * create the view tree and pass it to bind, which the caller may also call directly. bind resolves
 * the children by id and calls the private constructor only once all are found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout closePageLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout insertLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final Button pageStatusButton;

  private MenuEditorBottomPageBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout closePageLayout,
      @NonNull LinearLayout copyLayout, @NonNull LinearLayout deleteLayout,
      @NonNull LinearLayout insertLayout, @NonNull LinearLayout sortLayout,
      @NonNull Button pageStatusButton) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.closePageLayout = closePageLayout;
    this.copyLayout = copyLayout;
    this.deleteLayout = deleteLayout;
    this.insertLayout = insertLayout;
    this.sortLayout = sortLayout;
    this.pageStatusButton = pageStatusButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MenuEditorBottomPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and attaching is done by addView
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomPageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails here with ClassCastException
      // even when the children are present.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewIds.ll_close_page_menu;
      // Each null breaks out at once. If both ll_page_del and ll_page_sort are missing, only
      // ll_page_del appears in the message.
      LinearLayout closePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePageLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_page_copy;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_page_del;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_page_insert;
      LinearLayout insertLayout = ViewBindings.findChildViewById(rootView, id);
      if (insertLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_page_sort;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_page_menu_page_status;
      Button pageStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusButton == null) {
        break missingId;
      }

      return new MenuEditorBottomPageBinding((RelativeLayout) rootView, contentLayout,
          closePageLayout, copyLayout, deleteLayout, insertLayout, sortLayout, pageStatusButton);
    }
    // Reached only by a break. id holds the failed lookup's id, and getResourceName makes it
    // readable for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
