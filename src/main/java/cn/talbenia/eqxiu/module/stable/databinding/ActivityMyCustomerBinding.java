/*
 * Binds the customer list and title bar of the activity_my_customer layout to typed fields.
 * inflate creates the layout and passes its root to bind. bind looks up both ids in order and
 * throws a NullPointerException naming the first one missing. It casts the root to LinearLayout
 * only once both children are found.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ActivityMyCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listCustomer;

  /**
   * Uses the project's TitleBar widget, so the view under title_bar must be that class or a
   * subclass.
   */
  @NonNull
  public final TitleBar titleBar;

  private ActivityMyCustomerBinding(@NonNull LinearLayout rootView, @NonNull ListView listCustomer,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.listCustomer = listCustomer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached then adds the root itself when asked, so the binding wraps the layout
    // root; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_my_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.list_customer;
      ListView listCustomer = ViewBindings.findChildViewById(rootView, id);
      if (listCustomer == null) {
        break missingId;
      }

      // Checked after list_customer, so when both ids are absent only list_customer is reported.
      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast happens only here, so a non-LinearLayout root fails with ClassCastException
      // after both lookups succeed.
      return new ActivityMyCustomerBinding((LinearLayout) rootView, listCustomer, titleBar);
    }
    // Reached only by a break; getResourceName turns the missing id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
