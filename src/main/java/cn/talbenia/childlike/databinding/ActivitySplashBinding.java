/*
 * Binds the splash screen layout, whose root is a FrameLayout holding a jump view, a banner image
 * inside a banner RelativeLayout, one more plain view and a jump text. The inflate overloads build
 * the tree from R.layout.activity_splash and hand it to bind. bind can also wrap a tree inflated
 * elsewhere. bind looks up the five children by id and keeps them in final fields. It throws
 * instead of returning a partial object.
 */
package cn.talbenia.childlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.childlike.R;

/**
 * @desc: 启动页布局
 */
@SuppressWarnings("all")
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View jumpThird;

  @NonNull
  public final ImageView splashBannerImage;

  @NonNull
  public final RelativeLayout splashBannerRl;

  @NonNull
  public final View splashEqxV;

  @NonNull
  public final TextView splashJumpText;

  private ActivitySplashBinding(@NonNull FrameLayout root, @NonNull View jumpThird,
      @NonNull ImageView splashBannerImage, @NonNull RelativeLayout splashBannerRl,
      @NonNull View splashEqxV, @NonNull TextView splashJumpText) {
    this.root = root;
    this.jumpThird = jumpThird;
    this.splashBannerImage = splashBannerImage;
    this.splashBannerRl = splashBannerRl;
    this.splashEqxV = splashEqxV;
    this.splashJumpText = splashJumpText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets matching layout params. The
    // addView call below does the actual attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Views are checked in field order. For example, if jump_third and splash_jump_text are both
      // absent, id still holds R.id.jump_third at the break, so the error names only jump_third.
      id = R.id.jump_third;
      View jumpThird = ViewBindings.findChildViewById(rootView, id);
      if (jumpThird == null) {
        break missingId;
      }

      id = R.id.splash_banner_image;
      ImageView splashBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (splashBannerImage == null) {
        break missingId;
      }

      id = R.id.splash_banner_rl;
      RelativeLayout splashBannerRl = ViewBindings.findChildViewById(rootView, id);
      if (splashBannerRl == null) {
        break missingId;
      }

      id = R.id.splash_eqx_v;
      View splashEqxV = ViewBindings.findChildViewById(rootView, id);
      if (splashEqxV == null) {
        break missingId;
      }

      id = R.id.splash_jump_text;
      TextView splashJumpText = ViewBindings.findChildViewById(rootView, id);
      if (splashJumpText == null) {
        break missingId;
      }

      // All five views were found. The root passed in must be a FrameLayout, otherwise this cast
      // throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, jumpThird, splashBannerImage,
          splashBannerRl, splashEqxV, splashJumpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
