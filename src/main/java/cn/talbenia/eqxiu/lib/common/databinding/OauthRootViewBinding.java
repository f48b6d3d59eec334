/*
 * Gives typed access to two ImageViews and two TextViews inside the oauth_root_view layout, whose
 * root is a RelativeLayout. inflate creates the tree and hands its root to bind. bind checks
 * cmcc_ouath_image_logo, cmcc_ouath_navi_return, cmcc_ouath_other_way and cmcc_ouath_state_text in
 * that order. It throws a NullPointerException naming the first one missing, so a returned binding
 * never holds a null view.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class OauthRootViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cmccOuathImageLogo;

  @NonNull
  public final ImageView cmccOuathNaviReturn;

  @NonNull
  public final TextView cmccOuathOtherWay;

  @NonNull
  public final TextView cmccOuathStateText;

  private OauthRootViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cmccOuathImageLogo, @NonNull ImageView cmccOuathNaviReturn,
      @NonNull TextView cmccOuathOtherWay, @NonNull TextView cmccOuathStateText) {
    this.rootView = rootView;
    this.cmccOuathImageLogo = cmccOuathImageLogo;
    this.cmccOuathNaviReturn = cmccOuathNaviReturn;
    this.cmccOuathOtherWay = cmccOuathOtherWay;
    this.cmccOuathStateText = cmccOuathStateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutIds.oauth_root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthRootViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.cmcc_ouath_image_logo;
      // findChildViewById looks below the root's children, never at the root itself, and returns
      // null when the id is absent.
      ImageView cmccOuathImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (cmccOuathImageLogo == null) {
        break missingId;
      }

      id = ViewIds.cmcc_ouath_navi_return;
      ImageView cmccOuathNaviReturn = ViewBindings.findChildViewById(rootView, id);
      if (cmccOuathNaviReturn == null) {
        break missingId;
      }

      id = ViewIds.cmcc_ouath_other_way;
      TextView cmccOuathOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (cmccOuathOtherWay == null) {
        break missingId;
      }

      id = ViewIds.cmcc_ouath_state_text;
      TextView cmccOuathStateText = ViewBindings.findChildViewById(rootView, id);
      if (cmccOuathStateText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new OauthRootViewBinding((RelativeLayout) rootView, cmccOuathImageLogo,
          cmccOuathNaviReturn, cmccOuathOtherWay, cmccOuathStateText);
    }
    // Example: with the logo and return views found but cmcc_ouath_other_way missing, id holds
    // ViewIds.cmcc_ouath_other_way, and cmcc_ouath_state_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
