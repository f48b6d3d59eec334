/*
 * Binds a layout whose root is a FrameLayout to the single TextView found beneath it. Both inflate
 * overloads end in bind, which checks for that view and either builds the binding or throws an
 * exception with the missing view's resource name.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvBankTitle;

  private ItemBankBinding(@NonNull FrameLayout root, @NonNull TextView tvBankTitle) {
    this.root = root;
    this.tvBankTitle = tvBankTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView does the attaching when asked. A null parent with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(LayoutIds.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_bank_title;
      // The search covers only the descendants of rootView, so a root carrying this id itself
      // would not match.
      TextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      // A root of another ViewGroup type passes the lookup and fails on this cast.
      return new ItemBankBinding((FrameLayout) rootView, tvBankTitle);
    }
    // The resource name comes in package:type/name form; an id unknown to these resources throws
    // Resources.NotFoundException rather than the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
