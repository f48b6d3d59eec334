/*
 * Binds typed references to the views of the favorite video fragment layout, whose root is a
 * LinearLayout. The list is found by the ID collet_light_design_recyclerview, so this layout must
 * declare that ID. inflate produces an unattached root and passes it to bind. bind wraps the
 * included tip view in LayoutNoFavoriteTipBinding and either returns a complete instance or
 * throws, naming the first missing ID.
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
 * 收藏的视频fragment
 */
public final class FragmentVideoFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView colletVideoRecyclerview;

  @NonNull
  public final ImageView ivScrollTop;

  /**
   * Holds the included tip layout's binding rather than a raw view. bind builds it from the view
   * found by no_favorite_tip.
   */
  @NonNull
  public final LayoutNoFavoriteTipBinding noFavoriteTip;

  @NonNull
  public final SmartRefreshLayout ptr;

  /**
   * Same object as rootView. The cast in bind fills it, since a child search never returns the
   * root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentVideoFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView colletVideoRecyclerview, @NonNull ImageView ivScrollTop,
      @NonNull LayoutNoFavoriteTipBinding noFavoriteTip, @NonNull SmartRefreshLayout ptr,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.colletVideoRecyclerview = colletVideoRecyclerview;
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
  public static FragmentVideoFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false makes inflate return this layout's root instead of the parent. The
    // parent still supplies layout params and, when requested, receives the root below.
    View root = inflater.inflate(LayoutIds.fragment_video_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id set to the ID being searched. A missing tip view, for
    // instance, leaves id at no_favorite_tip and skips binding the tip and looking up ptr.
    missingId: {
      id = ViewIds.collet_light_design_recyclerview;
      RecyclerView colletVideoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (colletVideoRecyclerview == null) {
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

      return new FragmentVideoFavoriteBinding((LinearLayout) rootView, colletVideoRecyclerview,
          ivScrollTop, binding_noFavoriteTip, ptr, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
