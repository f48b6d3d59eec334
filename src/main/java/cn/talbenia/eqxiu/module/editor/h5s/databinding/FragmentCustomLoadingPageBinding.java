/*
 * Binds the fragment_custom_loading_page layout, a RelativeLayout root containing eight required
 * views: a CircleProgressBar, two ImageViews, two GifImageViews and three RelativeLayouts. inflate
 * creates the tree and calls bind, which resolves cpb first and rl_loading_page last. bind then
 * returns a binding with every field set, or throws NullPointerException for the first ID it
 * cannot find. The binding stores references only and sets no images, progress or visibility.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleProgressBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCustomLoadingPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView bgImage;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library. The lookup result is cast to that
   * type, so a plain ImageView under iv_load_page_logo throws ClassCastException.
   */
  @NonNull
  public final GifImageView loadPageLogo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final GifImageView updateLoadPageLogo;

  /**
   * The assignment requires the view under ll_add to be a RelativeLayout, whatever its ID prefix
   * suggests.
   */
  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final RelativeLayout addRelativeLayout;

  @NonNull
  public final RelativeLayout loadingPageLayout;

  private FragmentCustomLoadingPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar progressBar, @NonNull ImageView bgImage,
      @NonNull GifImageView loadPageLogo, @NonNull ImageView logoImage,
      @NonNull GifImageView updateLoadPageLogo, @NonNull RelativeLayout addLayout,
      @NonNull RelativeLayout addRelativeLayout, @NonNull RelativeLayout loadingPageLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.bgImage = bgImage;
    this.loadPageLogo = loadPageLogo;
    this.logoImage = logoImage;
    this.updateLoadPageLogo = updateLoadPageLogo;
    this.addLayout = addLayout;
    this.addRelativeLayout = addRelativeLayout;
    this.loadingPageLayout = loadingPageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomLoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no container layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_custom_loading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomLoadingPageBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID.
    int id;
    missingId: {
      id = ViewIds.cpb;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // iv_bg is also an ID in the bullet tip dialog layout. The search stays under this rootView,
      // so each binding finds only its own view.
      id = ViewIds.iv_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = ViewIds.iv_load_page_logo;
      GifImageView loadPageLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadPageLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.iv_update_load_page_logo;
      GifImageView updateLoadPageLogo = ViewBindings.findChildViewById(rootView, id);
      if (updateLoadPageLogo == null) {
        break missingId;
      }

      id = ViewIds.ll_add;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_add;
      RelativeLayout addRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRelativeLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_loading_page;
      RelativeLayout loadingPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast only after all eight lookups have
      // succeeded.
      return new FragmentCustomLoadingPageBinding((RelativeLayout) rootView, progressBar, bgImage,
          loadPageLogo, logoImage, updateLoadPageLogo, addLayout, addRelativeLayout,
          loadingPageLayout);
    }
    // Example: if cpb and iv_bg are found but iv_load_page_logo is absent, id equals
    // iv_load_page_logo here, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
