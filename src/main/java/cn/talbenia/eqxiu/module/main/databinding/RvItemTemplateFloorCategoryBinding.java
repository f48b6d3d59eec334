/*
 * Binds a floor-category item laid out as a LinearLayout root holding an icon and a category name.
 * inflate builds the tree and calls bind. bind checks the icon, then the name, and fails with a
 * NullPointerException naming the first missing id; otherwise it returns a binding in which root
 * and rootLayout are the same view.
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

public final class RvItemTemplateFloorCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCategoryIcon;

  /**
   * The root view of RvItemTemplateFloorCategoryBinding.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Both the root and rootLayout parameters are passed rootView by bind, so the two fields always
   * alias one LinearLayout.
   */
  private RvItemTemplateFloorCategoryBinding(@NonNull LinearLayout root,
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
  public static RvItemTemplateFloorCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attach, so the root keeps only its own layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTemplateFloorCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose. When attachToParent is true, addView attaches the root, and
    // a null parent would then throw.
    View root = inflater.inflate(LayoutRes.rv_item_template_floor_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTemplateFloorCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides the message: if both children are absent, iv_category_icon is
      // reported.
      id = ViewIds.iv_category_icon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot trigger the missing-id path. A non-LinearLayout
      // root throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new RvItemTemplateFloorCategoryBinding((LinearLayout) rootView, ivCategoryIcon,
          rootLayout, tvCategoryName);
    }
    // Reached only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
