/*
 * Wraps the layout_shake_create_scene_tip_replacing layout: a loading container and an image
 * inside a LinearLayout root. inflate creates the layout and delegates to bind, which looks up the
 * two children by id. The rootLayout field is the root view itself under a second name, so
 * rootLayout and getRoot return the same object.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class LayoutShakeCreateSceneTipReplacingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView shakeReplacingImg;

  @NonNull
  public final LinearLayout rootLayout;

  private LayoutShakeCreateSceneTipReplacingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull ImageView shakeReplacingImg,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.shakeReplacingImg = shakeReplacingImg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShakeCreateSceneTipReplacingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShakeCreateSceneTipReplacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below does the attaching, so the root
    // returned is this layout's own.
    View root = inflater.inflate(LayoutIds.layout_shake_create_scene_tip_replacing, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShakeCreateSceneTipReplacingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Only ll_loading and shake_replacing_img are looked up, in that order. If ll_loading is
    // absent, id stays at ll_loading and the image lookup never runs.
    missingId: {
      id = ResourceIds.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = ResourceIds.shake_replacing_img;
      ImageView shakeReplacingImg = ViewBindings.findChildViewById(rootView, id);
      if (shakeReplacingImg == null) {
        break missingId;
      }

      // No lookup is needed for rootLayout, because it is the root cast to LinearLayout. This cast
      // comes after both children are found, so a wrong root type is reported as
      // ClassCastException, not as a missing id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new LayoutShakeCreateSceneTipReplacingBinding((LinearLayout) rootView, llLoading,
          shakeReplacingImg, rootLayout);
    }
    // Only reached by a break, with id set to the failed lookup. getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
