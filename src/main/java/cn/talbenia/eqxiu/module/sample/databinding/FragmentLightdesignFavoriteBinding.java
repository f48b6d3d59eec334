/*
 * Binds typed references to the views of the favorite light-design fragment layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind, which can also take a root that is already
 * inflated. bind looks up each required child by ID in a fixed order and wraps the included tip
 * view in LayoutNoFavoriteTipBinding. It then either returns a fully populated instance or throws,
 * naming the first missing ID.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

/**
 * 收藏的轻设计fragment
 */
public final class FragmentLightdesignFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView colletLightDesignRecyclerview;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LayoutNoFavoriteTipBinding noFavoriteTip;

  @NonNull
  public final SmartRefreshLayout ptr;

  /**
   * Same object as the root view. bind gets it by casting, since a child search never matches the
   * root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentLightdesignFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView colletLightDesignRecyclerview, @NonNull ImageView ivScrollTop,
      @NonNull LayoutNoFavoriteTipBinding noFavoriteTip, @NonNull SmartRefreshLayout ptr,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.colletLightDesignRecyclerview = colletLightDesignRecyclerview;
    this.ivScrollTop = ivScrollTop;
    this.noFavoriteTip = noFavoriteTip;
    this.ptr = ptr;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightdesignFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightdesignFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, so bind gets
    // the right view. The parent, if any, still supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_lightdesign_favorite, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. The one-argument overload passes null with false, so it never
      // reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightdesignFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view. If only ptr
    // is absent, the three earlier lookups pass and the message names ptr.
    missingId: {
      id = ViewIds.collet_light_design_recyclerview;
      RecyclerView colletLightDesignRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (colletLightDesignRecyclerview == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.no_favorite_tip;
      View noFavoriteTip = ViewBindings.findChildViewById(rootView, id);
      if (noFavoriteTip == null) {
        break missingId;
      }
      LayoutNoFavoriteTipBinding binding_noFavoriteTip = LayoutNoFavoriteTipBinding.bind(noFavoriteTip);

      id = ViewIds.ptr;
      SmartRefreshLayout ptr = ViewBindings.findChildViewById(rootView, id);
      if (ptr == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentLightdesignFavoriteBinding((LinearLayout) rootView,
          colletLightDesignRecyclerview, ivScrollTop, binding_noFavoriteTip, ptr, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
