/*
 * Wraps a layout whose root is itself a RecyclerView: inflate creates it, and bind stores that
 * root both as the binding's root and as categoryList, with no child lookups.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutIds;

public final class FragmentCardPhotoCategoryListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView categoryList;

  private FragmentCardPhotoCategoryListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPhotoCategoryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPhotoCategoryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_card_photo_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPhotoCategoryListBinding bind(@NonNull View rootView) {
    // The root is the only view used, so bind checks it directly instead of reporting a missing
    // child id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // categoryList and getRoot() return the same object; a root that is not a RecyclerView fails
    // here with a ClassCastException.
    RecyclerView categoryList = (RecyclerView) rootView;

    return new FragmentCardPhotoCategoryListBinding((RecyclerView) rootView, categoryList);
  }
}
