/*
 * Binds the guide screen layout, whose root is a RelativeLayout holding a login-or-register
 * button, a skip text, a go view and a ViewPager. Either inflate overload builds the tree from
 * R.layout.activity_guide and passes it to bind. bind can also be called alone on a tree that
 * already exists. bind finds the four child views by id and stores them in final fields, so the
 * object holds no other state.
 */
package cn.talbenia.childlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.childlike.R;

/**
 * @desc: 引导页的布局
 */
@SuppressWarnings("all")
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnLoginOrRegister;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewGo;

  @NonNull
  public final ViewPager vpGuide;

  private ActivityGuideBinding(@NonNull RelativeLayout root,
      @NonNull Button btnLoginOrRegister, @NonNull TextView tvSkip, @NonNull View viewGo,
      @NonNull ViewPager vpGuide) {
    this.root = root;
    this.btnLoginOrRegister = btnLoginOrRegister;
    this.tvSkip = tvSkip;
    this.viewGo = viewGo;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout params from any parent and is never attached, so
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params that
    // suit parent, while attaching is left to the next step. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.btn_login_or_register;
      Button btnLoginOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOrRegister == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_go;
      View viewGo = ViewBindings.findChildViewById(rootView, id);
      if (viewGo == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. rootView must itself be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new ActivityGuideBinding((RelativeLayout) rootView, btnLoginOrRegister, tvSkip,
          viewGo, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
