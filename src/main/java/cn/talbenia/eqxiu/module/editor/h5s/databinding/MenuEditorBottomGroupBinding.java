/*
 * Binds the layout LayoutIds.menu_editor_bottom_group to its two required children, an ImageView
 * and a LinearLayout, plus the root RelativeLayout; inflate passes the inflated root to bind,
 * which throws naming the first child id it cannot find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * The root view cast in bind, so it is the same instance as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private MenuEditorBottomGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llEdit, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llEdit = llEdit;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBottomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return this layout's root instead of the parent; the
    // parent, if any, only shapes the LayoutParams. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id set to the failing id; if iv_edit is missing, ll_edit is
    // never looked up and the message names iv_edit.
    missingId: {
      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new MenuEditorBottomGroupBinding((RelativeLayout) rootView, ivEdit, llEdit, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
