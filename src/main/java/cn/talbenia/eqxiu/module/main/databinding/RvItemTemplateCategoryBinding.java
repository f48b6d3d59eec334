/*
 * Binds a template-category item: a LinearLayout root with a category icon and a name label. bind
 * requires both children by id, stops at the first missing one with a NullPointerException naming
 * it, and otherwise builds a binding that exposes the root twice, as root and as rootLayout.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class RvItemTemplateCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCategoryIcon;

  /**
   * The root view of RvItemTemplateCategoryBinding.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * root and rootLayout receive the same object from bind, so either field reaches the same
   * LinearLayout.
   */
  private RvItemTemplateCategoryBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivCategoryIcon, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvCategoryName) {
    this.root = root;
    this.ivCategoryIcon = ivCategoryIcon;
    this.rootLayout = rootLayout;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RvItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent. The actual
    // attach happens only through addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutRes.rv_item_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTemplateCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_category_icon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      // The root itself needs no id lookup, so this step never breaks out. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new RvItemTemplateCategoryBinding((LinearLayout) rootView, ivCategoryIcon, rootLayout,
          tvCategoryName);
    }
    // id holds iv_category_icon or tv_category_name, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
