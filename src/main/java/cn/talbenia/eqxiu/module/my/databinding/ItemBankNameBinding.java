/*
 * Binds a layout whose root is a LinearLayout to the one TextView found beneath it. inflate builds
 * the tree and may attach it, then calls bind. bind returns a binding of root and child, or throws
 * an exception naming the child's resource when the child is absent.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemBankNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvItemBankName;

  private ItemBankNameBinding(@NonNull LinearLayout root, @NonNull TextView tvItemBankName) {
    this.root = root;
    this.tvItemBankName = tvItemBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBankNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater builds no parent layout parameters for the root and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, and addView attaches afterward. That call needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_bank_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_item_bank_name;
      // Searches only under rootView; a root that is not a ViewGroup yields null and leads to the
      // exception.
      TextView tvItemBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBankName == null) {
        break missingId;
      }

      // A ViewGroup root of another type passes the lookup and fails on this cast.
      return new ItemBankNameBinding((LinearLayout) rootView, tvItemBankName);
    }
    // getResourceName gives the package:type/name form; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
