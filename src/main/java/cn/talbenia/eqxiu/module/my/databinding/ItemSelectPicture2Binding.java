/*
 * Binds a layout whose root is a RelativeLayout to the single TextView found beneath it. inflate
 * builds the tree, may attach it to a parent, and calls bind. bind either returns a binding
 * holding the root and that TextView or throws an exception with the missing view's resource name.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemSelectPicture2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView item;

  private ItemSelectPicture2Binding(@NonNull RelativeLayout root, @NonNull TextView item) {
    this.root = root;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPicture2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are built for the root and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPicture2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and leaves attaching to addView below. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_select_picture_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPicture2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.item;
      // Searches only beneath rootView, so a root that itself carries this id would not match; a
      // non-ViewGroup root also yields null.
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // A ViewGroup root that is not a RelativeLayout passes the lookup and fails on this cast
      // with a ClassCastException.
      return new ItemSelectPicture2Binding((RelativeLayout) rootView, item);
    }
    // getResourceName gives the package:type/name form; an unknown id throws
    // Resources.NotFoundException before the exception below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
