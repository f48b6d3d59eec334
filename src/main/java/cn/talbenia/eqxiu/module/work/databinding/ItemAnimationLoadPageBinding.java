/*
 * Binds the item_animation_load_page layout, whose LinearLayout root doubles as the container
 * field and holds two ImageViews, an inner LinearLayout and a TextView. The inflate overloads
 * inflate the layout unattached and pass its root to bind. bind casts the root first, then
 * resolves iv_animation, iv_textanim_blue_border, ll_animation and tv_animate in order. It throws
 * a NullPointerException for the first one that is missing.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ItemAnimationLoadPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same LinearLayout as rootView, so changes made through container and
   * through getRoot() act on one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivTextanimBlueBorder;

  @NonNull
  public final LinearLayout llAnimation;

  @NonNull
  public final TextView tvAnimate;

  private ItemAnimationLoadPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivAnimation,
      @NonNull ImageView ivTextanimBlueBorder, @NonNull LinearLayout llAnimation,
      @NonNull TextView tvAnimate) {
    this.rootView = rootView;
    this.container = container;
    this.ivAnimation = ivAnimation;
    this.ivTextanimBlueBorder = ivTextanimBlueBorder;
    this.llAnimation = llAnimation;
    this.tvAnimate = tvAnimate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimationLoadPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimationLoadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_animation_load_page, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimationLoadPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked. No break can happen here, which is why id
      // needs no value yet.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = ResourceIds.iv_textanim_blue_border;
      ImageView ivTextanimBlueBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivTextanimBlueBorder == null) {
        break missingId;
      }

      id = ResourceIds.ll_animation;
      LinearLayout llAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llAnimation == null) {
        break missingId;
      }

      id = ResourceIds.tv_animate;
      TextView tvAnimate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimate == null) {
        break missingId;
      }

      return new ItemAnimationLoadPageBinding((LinearLayout) rootView, container, ivAnimation,
          ivTextanimBlueBorder, llAnimation, tvAnimate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
