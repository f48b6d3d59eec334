/*
 * Binds the test account layout: a RecyclerView of accounts and a TitleBar widget from the base
 * library of the project, under a LinearLayout root. Both inflate overloads end in bind, which
 * requires both views and throws a NullPointerException naming the first absent id. rv_accounts is
 * checked before title_bar.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentTestAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final TitleBar titleBar;

  private FragmentTestAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAccounts, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvAccounts = rvAccounts;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; when attachToParent is true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_test_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      // TitleBar is a custom widget found directly by id and stored as the view itself, not
      // wrapped in a nested binding.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTestAccountBinding((LinearLayout) rootView, rvAccounts, titleBar);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
