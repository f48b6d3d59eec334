/*
 * Binds the view_third_login_types layout: bind resolves one ImageView, four child LinearLayouts
 * and one TextView in a fixed order, and also exposes the root LinearLayout itself as rootLayout.
 * The first child that cannot be found stops the lookups and raises an exception naming that ID.
 * All fields are final and set only by the private constructor, so callers get either a fully
 * resolved holder or an exception.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ViewThirdLoginTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final LinearLayout guestLoginType;

  @NonNull
  public final LinearLayout qqLoginType;

  @NonNull
  public final LinearLayout weixinLoginType;

  @NonNull
  public final LinearLayout otherLoginContainer;

  /**
   * Refers to the same object as rootView. It is public, while rootView is reachable only through
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView canNotLoginText;

  private ViewThirdLoginTypesBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull LinearLayout guestLoginType, @NonNull LinearLayout qqLoginType,
      @NonNull LinearLayout weixinLoginType, @NonNull LinearLayout otherLoginContainer,
      @NonNull LinearLayout rootLayout, @NonNull TextView canNotLoginText) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.guestLoginType = guestLoginType;
    this.qqLoginType = qqLoginType;
    this.weixinLoginType = weixinLoginType;
    this.otherLoginContainer = otherLoginContainer;
    this.rootLayout = rootLayout;
    this.canNotLoginText = canNotLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdLoginTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdLoginTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_third_login_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdLoginTypesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Six lookups run in this order. If ll_login_type_qq is absent, for example, arrowDown and
    // guestLoginType have already been found, id now holds ll_login_type_qq, and the later IDs are
    // never searched.
    missingId: {
      id = ViewIds.iv_arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = ViewIds.ll_login_type_guest;
      LinearLayout guestLoginType = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginType == null) {
        break missingId;
      }

      id = ViewIds.ll_login_type_qq;
      LinearLayout qqLoginType = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginType == null) {
        break missingId;
      }

      id = ViewIds.ll_login_type_wei_xin;
      LinearLayout weixinLoginType = ViewBindings.findChildViewById(rootView, id);
      if (weixinLoginType == null) {
        break missingId;
      }

      id = ViewIds.ll_other_login_type_container;
      LinearLayout otherLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginContainer == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById cannot return the root. Its
      // position between lookups does not change the error path, since a cast never breaks out of
      // the block.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_can_not_login;
      TextView canNotLoginText = ViewBindings.findChildViewById(rootView, id);
      if (canNotLoginText == null) {
        break missingId;
      }

      // The cast here and the one above both require a LinearLayout root; a different root type
      // throws ClassCastException before any holder is built.
      return new ViewThirdLoginTypesBinding((LinearLayout) rootView, arrowDown, guestLoginType,
          qqLoginType, weixinLoginType, otherLoginContainer, rootLayout, canNotLoginText);
    }
    // Reached only through a break, when id holds the first ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
