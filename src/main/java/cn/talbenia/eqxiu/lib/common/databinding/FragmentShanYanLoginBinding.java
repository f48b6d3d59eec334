/*
 * Binds the login layout, whose only required child is an included title bar that is exposed as
 * its own ViewAccountTitleBarBinding rather than as a plain view. Both inflate overloads end in
 * bind. bind finds the title bar by id, hands that view to ViewAccountTitleBarBinding.bind for its
 * inner views, and wraps the result here; an absent title bar throws a NullPointerException naming
 * the id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentShanYanLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar; the views of the bar are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final ViewAccountTitleBarBinding titleBar;

  private FragmentShanYanLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAccountTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShanYanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShanYanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.fragment_shan_yan_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShanYanLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.view_title_bar;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, so the children of the title bar
      // are looked up only inside it.
      ViewAccountTitleBarBinding titleBar = ViewAccountTitleBarBinding.bind(viewTitleBar);

      return new FragmentShanYanLoginBinding((LinearLayout) rootView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
