/*
 * Wraps the privilege introduction dialog layout: a LinearLayout root holding a close image and a
 * ViewPager. inflate and bind work together as in the other bindings here. The tree is inflated,
 * both ids are looked up in turn, and a NullPointerException naming the absent id is thrown if
 * either lookup fails.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentDialogPrivilegeIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager vpItems;

  /**
   * Reached only from bind after both lookups succeed, so neither view field is ever null.
   */
  private FragmentDialogPrivilegeIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ViewPager vpItems) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vpItems = vpItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPrivilegeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPrivilegeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding to it is left to the explicit
    // addView below.
    View root = inflater.inflate(LayoutRes.fragment_dialog_privilege_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPrivilegeIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups there are just two failure cases. A missing iv_close stops before vp_items
    // is searched, so the report names iv_close even when both are gone.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.vp_items;
      ViewPager vpItems = ViewBindings.findChildViewById(rootView, id);
      if (vpItems == null) {
        break missingId;
      }

      return new FragmentDialogPrivilegeIntroduceBinding((LinearLayout) rootView, ivClose,
          vpItems);
    }
    // id still holds the value of the failed lookup when control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
