/*
 * Binds the layout_no_favorite_tip layout, a RelativeLayout root containing a LinearLayout wrapper
 * and a TextView. inflate builds the view and hands it to bind, which resolves both children by id
 * and returns an instance only if neither is missing, so both public fields are non-null.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class LayoutNoFavoriteTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout noSceneWrapper;

  @NonNull
  public final TextView previewSamples;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private LayoutNoFavoriteTipBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout noSceneWrapper, @NonNull TextView previewSamples) {
    this.rootLayout = rootLayout;
    this.noSceneWrapper = noSceneWrapper;
    this.previewSamples = previewSamples;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutNoFavoriteTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoFavoriteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root comes back. When attachToParent is true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(LayoutIds.layout_no_favorite_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoFavoriteTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // no_scene_wrapper is checked first, so it is the one reported when both ids are absent.
    missingId: {
      id = ViewIds.no_scene_wrapper;
      LinearLayout noSceneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noSceneWrapper == null) {
        break missingId;
      }

      id = ViewIds.preview_samples;
      TextView previewSamples = ViewBindings.findChildViewById(rootView, id);
      if (previewSamples == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new LayoutNoFavoriteTipBinding((RelativeLayout) rootView, noSceneWrapper,
          previewSamples);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
