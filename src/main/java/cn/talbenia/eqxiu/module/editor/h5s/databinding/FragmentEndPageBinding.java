/*
 * Binds the fragment_end_page layout, rooted at a RelativeLayout, to a GIF view, a rounded image
 * view, a title TextView and the root itself exposed as container. inflate produces the layout and
 * calls bind. bind resolves three descendants by id in order and throws naming the first that is
 * absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentEndPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView ivGoEndLogo;

  @NonNull
  public final EqxRoundImageView ivLogo;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvTitle;

  private FragmentEndPageBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView ivGoEndLogo, @NonNull EqxRoundImageView ivLogo,
      @NonNull RelativeLayout container, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGoEndLogo = ivGoEndLogo;
    this.ivLogo = ivLogo;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_end_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = ViewIds.iv_go_end_logo;
      // The lookup's result is cast to GifImageView at this assignment, so the layout must declare
      // that class or a subclass under this id.
      GifImageView ivGoEndLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGoEndLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      EqxRoundImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root doubles as container. This cast and the one in the return below both need the
      // layout root to be a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEndPageBinding((RelativeLayout) rootView, ivGoEndLogo, ivLogo, container,
          tvTitle);
    }
    // Reached after a break. id then holds iv_go_end_logo, iv_logo or tv_title, whichever was
    // first found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
