/*
 * Binds a layout whose root is a LinearLayout to the one RecyclerView found beneath it. inflate
 * builds the tree, may add it to a parent, and hands it to bind. bind either returns a binding
 * that holds both views or throws an exception that names the missing child.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderHotBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvOpenBank;

  private HeaderHotBankBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvOpenBank) {
    this.root = root;
    this.rvOpenBank = rvOpenBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderHotBankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters are built and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHotBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters, and attaching is done by addView below. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.header_hot_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHotBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.rv_open_bank;
      // Only the views under rootView are searched. A root that is not a ViewGroup also yields
      // null here and leads to the exception.
      RecyclerView rvOpenBank = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenBank == null) {
        break missingId;
      }

      // A ViewGroup root that is not a LinearLayout passes the lookup and then fails on this cast
      // with a ClassCastException.
      return new HeaderHotBankBinding((LinearLayout) rootView, rvOpenBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
