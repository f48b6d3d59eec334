/*
 * Binds a layout made of a single TextView, exposing it both as root and as textView. With no
 * children to find, bind only rejects a null view and casts it.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutRes;

public final class RvItemTemplateFloorCategoryTwoBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView textView;

  private RvItemTemplateFloorCategoryTwoBinding(@NonNull TextView root,
      @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static RvItemTemplateFloorCategoryTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTemplateFloorCategoryTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes.rv_item_template_floor_category_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTemplateFloorCategoryTwoBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime, so this explicit check fails
    // early with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root. Throws ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;

    return new RvItemTemplateFloorCategoryTwoBinding((TextView) rootView, textView);
  }
}
