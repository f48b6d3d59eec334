/*
 * Binds the four required child views of the fragment_my_scene layout, whose root is a
 * LinearLayout, to final fields. Inflation and lookup follow the same path as in the other
 * bindings: everything ends in bind, which throws with the first missing id.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * 我的作品
 *
 */
public final class FragmentMySceneBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id ctl, which the main channel binding reads as a CollapsingToolbarLayout; here
   * the view found must be a CommonTabLayout.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * loginLayout comes from ll_login and noLoginLayout from ll_no_login. bind requires both, so the
   * layout must contain both views.
   */
  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout noLoginLayout;

  @NonNull
  public final ViewPager pager;

  private FragmentMySceneBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull LinearLayout loginLayout,
      @NonNull LinearLayout noLoginLayout, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.loginLayout = loginLayout;
    this.noLoginLayout = noLoginLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets LayoutParams of parent's type
    // while bind still receives the layout root itself.
    View root = inflater.inflate(LayoutRes.fragment_my_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if ctl and vp_pages are both missing, only ctl is
      // reported.
      id = ViewIds.ctl;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_login;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_no_login;
      LinearLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      id = ViewIds.vp_pages;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new FragmentMySceneBinding((LinearLayout) rootView, tabLayout, loginLayout,
          noLoginLayout, pager);
    }
    // After a break, id still holds the id that failed; getResourceName gives its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
