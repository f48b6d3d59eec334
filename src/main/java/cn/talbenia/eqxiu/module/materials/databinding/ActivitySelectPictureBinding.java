/*
 * Binds the select-picture layout, whose one required child is a CustomViewPager, to a typed
 * holder with a RelativeLayout root. inflate and inflateAndAttach both end in bind, which fails
 * fast if the pager is absent.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivitySelectPictureBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomViewPager picturePager;

  private ActivitySelectPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager picturePager) {
    this.rootView = rootView;
    this.picturePager = picturePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPictureBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_select_picture, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPictureBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed. A failed lookup throws right away,
    // naming the pager id's resource.
    int id = ViewIds.pager;
    @Nullable
    CustomViewPager picturePager = ViewBindings.findChildViewById(rootView, id);
    if (picturePager == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root cast runs only after the pager was found, and a root that is not a RelativeLayout
    // throws ClassCastException.
    return new ActivitySelectPictureBinding((RelativeLayout) rootView, picturePager);
  }
}
