/*
 * Gives typed access to the views of the ll_cat_draw_child_common layout, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind looks up
 * ll_cat_is_empty, multi_folder_view, tv_confirm and tv_reset in that order and throws, naming the
 * first one missing. rootContainer is not looked up: it is the root itself, so it and getRoot()
 * return the same object.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.wrapper.MultipleRowsFolderParentView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LlCatDrawChildCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCatIsEmpty;

  /**
   * Holds the same LinearLayout instance as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final MultipleRowsFolderParentView multiFolderView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  private LlCatDrawChildCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCatIsEmpty, @NonNull LinearLayout rootContainer,
      @NonNull MultipleRowsFolderParentView multiFolderView, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.llCatIsEmpty = llCatIsEmpty;
    this.rootContainer = rootContainer;
    this.multiFolderView = multiFolderView;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlCatDrawChildCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlCatDrawChildCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, which throws
    // NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(LayoutIds.ll_cat_draw_child_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlCatDrawChildCommonBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.ll_cat_is_empty;
      LinearLayout llCatIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCatIsEmpty == null) {
        break missingId;
      }

      // No lookup is done and id is not changed here, because the root is the container; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ViewIds.multi_folder_view;
      // A view with this id of a type other than MultipleRowsFolderParentView makes the cast on
      // assignment throw ClassCastException.
      MultipleRowsFolderParentView multiFolderView = ViewBindings.findChildViewById(rootView, id);
      if (multiFolderView == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new LlCatDrawChildCommonBinding((LinearLayout) rootView, llCatIsEmpty, rootContainer,
          multiFolderView, tvConfirm, tvReset);
    }
    // Example: if ll_cat_is_empty and multi_folder_view are found but tv_confirm is not, id holds
    // ViewIds.tv_confirm, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
