/*
 * Wraps the option-editing form layout, a title bar, a list and an add-option text, in a binding
 * with typed final fields. inflate builds the tree from the layout and passes its root to bind.
 * bind resolves three children by id and takes a fourth field directly from the root, throwing if
 * any lookup fails.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityFormBlankEditOptionBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  /**
   * The same object as rootView, exposed under this name rather than found by an id lookup.
   */
  @NonNull public final RelativeLayout container;

  @NonNull public final TitleBar titleBar;

  @NonNull public final TextView addSelectText;

  private ActivityFormBlankEditOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout container,
      @NonNull TitleBar titleBar, @NonNull TextView addSelectText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.titleBar = titleBar;
    this.addSelectText = addSelectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormBlankEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormBlankEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_form_blank_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormBlankEditOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.edit_select_recycleview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and never matches the root itself, so the
      // root's own view is taken by cast; this step cannot fail, so id is left unchanged.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_add_select;
      TextView addSelectText = ViewBindings.findChildViewById(rootView, id);
      if (addSelectText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields refer to
      // one view.
      return new ActivityFormBlankEditOptionBinding((RelativeLayout) rootView, recyclerView,
          container, titleBar, addSelectText);
    }
    // Only the three id lookups can lead here, and id holds the first of them that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
