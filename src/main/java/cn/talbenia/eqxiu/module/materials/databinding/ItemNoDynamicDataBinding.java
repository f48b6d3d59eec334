/*
 * Binds the item_no_dynamic_data layout, whose only looked-up child is the stroll_no_data_bg
 * image. inflate creates the view tree and hands its root to bind. bind either returns a binding
 * holding the root and that image, or throws naming the missing id.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemNoDynamicDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView strollNoDataBg;

  private ItemNoDynamicDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView strollNoDataBg) {
    this.rootView = rootView;
    this.strollNoDataBg = strollNoDataBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoDynamicDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDynamicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this item's root, which is what bind expects,
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.item_no_dynamic_data, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoDynamicDataBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always leaves id at ViewIds.stroll_no_data_bg.
    int id;
    missingId: {
      id = ViewIds.stroll_no_data_bg;
      ImageView strollNoDataBg = ViewBindings.findChildViewById(rootView, id);
      if (strollNoDataBg == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root of another type throws
      // ClassCastException.
      return new ItemNoDynamicDataBinding((RelativeLayout) rootView, strollNoDataBg);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
