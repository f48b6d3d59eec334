/*
 * Wraps the LinearLayout root of LayoutRes.activity_environment_create_pic and its TitleBar,
 * EqxRoundImageView and TextView children in one object, so callers reach each view through a
 * field. Either inflate overload builds the view tree and passes the root to bind. bind looks up
 * the children in a fixed order and either constructs the binding or throws. getRoot returns that
 * same root for the caller to place.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Typed handle to the views of LayoutRes.activity_environment_create_pic. Every field is non-null
 * once built, because bind throws rather than construct a binding with a missing child.
 */
public final class ActivityEnvironmentCreatePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar environmentCreatePicTitleBar;

  @NonNull
  public final EqxRoundImageView ivMaterialPicCoverBg;

  @NonNull
  public final TextView tvDownLoadPic;

  private ActivityEnvironmentCreatePicBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar environmentCreatePicTitleBar, @NonNull EqxRoundImageView ivMaterialPicCoverBg,
      @NonNull TextView tvDownLoadPic) {
    this.rootView = rootView;
    this.environmentCreatePicTitleBar = environmentCreatePicTitleBar;
    this.ivMaterialPicCoverBg = ivMaterialPicCoverBg;
    this.tvDownLoadPic = tvDownLoadPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvironmentCreatePicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvironmentCreatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout root and not the parent, which
    // is what bind needs. When parent is given, it still supplies the layout params.
    View root = inflater.inflate(LayoutRes.activity_environment_create_pic, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvironmentCreatePicBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = ViewIds.environment_create_pic_titleBar;
      TitleBar environmentCreatePicTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (environmentCreatePicTitleBar == null) {
        break missingId;
      }

      id = ViewIds.iv_material_pic_cover_bg;
      EqxRoundImageView ivMaterialPicCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialPicCoverBg == null) {
        break missingId;
      }

      id = ViewIds.tv_down_load_pic;
      TextView tvDownLoadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLoadPic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. It runs only after all three
      // children were found.
      return new ActivityEnvironmentCreatePicBinding((LinearLayout) rootView,
          environmentCreatePicTitleBar, ivMaterialPicCoverBg, tvDownLoadPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
