/*
 * Gives typed access to the views of the activity_real_name_remind layout: a title bar and two
 * text views. inflate builds the tree and hands it to bind. bind finds the three children by id
 * and throws on the first absent one; otherwise it builds the object with the root cast to
 * LinearLayout.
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

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityRealNameRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id tb_real_name, not title_bar, so the field name does not match the id it is
   * looked up by.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCompanyAuth;

  @NonNull
  public final TextView tvOwnedAuth;

  private ActivityRealNameRemindBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCompanyAuth, @NonNull TextView tvOwnedAuth) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCompanyAuth = tvCompanyAuth;
    this.tvOwnedAuth = tvOwnedAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_real_name_remind, parent, false);
    // A true attachToParent needs a non-null parent; the view is added here because the inflater
    // was told not to attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameRemindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.tb_real_name;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_company_auth;
      TextView tvCompanyAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAuth == null) {
        break missingId;
      }

      id = ViewIds.tv_owned_auth;
      TextView tvOwnedAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnedAuth == null) {
        break missingId;
      }

      // Runs only after all three lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityRealNameRemindBinding((LinearLayout) rootView, titleBar, tvCompanyAuth,
          tvOwnedAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
