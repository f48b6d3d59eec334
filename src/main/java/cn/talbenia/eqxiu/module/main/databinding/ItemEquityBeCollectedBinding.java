/*
 * Binds a two-line collected-benefit row, exposing its two text views by field. inflate builds the
 * row from its layout resource and passes the root to bind; bind can also be called directly on a
 * view inflated elsewhere. bind finds both text views by id, in order, and throws if either is
 * missing, so a returned binding always holds both.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemEquityBeCollectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beCollected;

  @NonNull
  public final TextView beCollectedName;

  private ItemEquityBeCollectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beCollected, @NonNull TextView beCollectedName) {
    this.rootView = rootView;
    this.beCollected = beCollected;
    this.beCollectedName = beCollectedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquityBeCollectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquityBeCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params fitted to that
    // parent; addView below performs the attach only when attachToParent is true.
    View root = inflater.inflate(LayoutRes.item_equity_be_collected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquityBeCollectedBinding bind(@NonNull View rootView) {
    // If tv_equity_be_collected is present but tv_equity_be_collected_name is not, the second
    // lookup returns null, the block exits with id holding the name view's id, and the exception
    // names that view.
    int id;
    missingId: {
      id = ViewIds.tv_equity_be_collected;
      TextView beCollected = ViewBindings.findChildViewById(rootView, id);
      if (beCollected == null) {
        break missingId;
      }

      id = ViewIds.tv_equity_be_collected_name;
      TextView beCollectedName = ViewBindings.findChildViewById(rootView, id);
      if (beCollectedName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with a ClassCastException if the row's root is some
      // other view type.
      return new ItemEquityBeCollectedBinding((LinearLayout) rootView, beCollected,
          beCollectedName);
    }
    // getResourceName gives the id's package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
