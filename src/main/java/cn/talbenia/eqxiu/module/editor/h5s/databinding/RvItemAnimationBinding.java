/*
 * Binds the rv_item_animation layout into final fields. Its LinearLayout root serves both as
 * getRoot and as the public container field, alongside a FrameLayout mask, two image views and a
 * text view. Instances come only from bind, reached directly or through inflate. bind checks each
 * child id in order and throws, naming the first one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final ImageView animationIcon;

  @NonNull
  public final ImageView configIcon;

  @NonNull
  public final TextView animationText;

  /**
   * Private, so a binding exists only after every lookup in bind succeeded. rootLayout and
   * container are the same object.
   */
  private RvItemAnimationBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
      @NonNull FrameLayout mask, @NonNull ImageView animationIcon, @NonNull ImageView configIcon,
      @NonNull TextView animationText) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.mask = mask;
    this.animationIcon = animationIcon;
    this.configIcon = configIcon;
    this.animationText = animationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RvItemAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's LayoutParams. Attaching is left to the
    // flag check so the result is always the layout root.
    View root = inflater.inflate(LayoutIds.rv_item_animation, parent, false);
    // When true, parent must be non-null. The root becomes its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimationBinding bind(@NonNull View rootView) {
    // id stays unassigned until the first lookup. Every break follows an assignment, so the
    // compiler accepts its use at the end of the method.
    int id;
    missingId: {
      // Read before any id is set. A root that is not a LinearLayout throws ClassCastException
      // here rather than producing a missing-id message.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.fl_mask;
      // The FrameLayout type is enforced by the generic return. A view with id fl_mask of another
      // class fails with ClassCastException.
      FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = ViewIds.iv_animation;
      ImageView animationIcon = ViewBindings.findChildViewById(rootView, id);
      if (animationIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_config;
      ImageView configIcon = ViewBindings.findChildViewById(rootView, id);
      if (configIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_animation;
      TextView animationText = ViewBindings.findChildViewById(rootView, id);
      if (animationText == null) {
        break missingId;
      }

      return new RvItemAnimationBinding((LinearLayout) rootView, container, mask, animationIcon,
          configIcon, animationText);
    }
    // Example: if iv_config is absent, mask and animationIcon have already been found, id equals
    // ViewIds.iv_config, and the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
