/*
 * Binds the gv_item_single_template_category layout, whose root is a RelativeLayout holding the
 * tv_category TextView and the view_selected_indicator view. inflate creates the tree and calls
 * bind, which finds the two children in that order and throws with the resource name of the first
 * one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * Unlike the other bindings here, the root type is RelativeLayout, so getRoot returns that type.
 */
public final class GvItemSingleTemplateCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCategory;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewSelectedIndicator;

  private GvItemSingleTemplateCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCategory, @NonNull View viewSelectedIndicator) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.viewSelectedIndicator = viewSelectedIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvItemSingleTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvItemSingleTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; adding to it is done explicitly
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.gv_item_single_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvItemSingleTemplateCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.view_selected_indicator;
      // Reached only when tv_category exists, so a layout missing both children reports
      // tv_category.
      View viewSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new GvItemSingleTemplateCategoryBinding((RelativeLayout) rootView, tvCategory,
          viewSelectedIndicator);
    }
    // id holds the failed lookup's value, for example ViewIds.view_selected_indicator when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
