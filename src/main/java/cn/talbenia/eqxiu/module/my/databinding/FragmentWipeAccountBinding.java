/*
 * Inflates or wraps the account-wiping layout and holds a countdown icon, a countdown text and a
 * nested title-bar binding. inflate passes the new tree to bind. bind finds the children by id in
 * that order, wraps the title-bar child in its own binding, and constructs the instance only when
 * all three are found. Otherwise it throws, naming the first missing id.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import cn.talbenia.eqxiu.lib.common.databinding.ViewAccountTitleBarBinding;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class FragmentWipeAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView countDownIcon;

  @NonNull
  public final TextView countDownText;

  /**
   * Holds the binding made over the view_title_bar child; its subviews are reached through that
   * binding's fields rather than through a view.
   */
  @NonNull
  public final ViewAccountTitleBarBinding titleBar;

  private FragmentWipeAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView countDownIcon, @NonNull TextView countDownText,
      @NonNull ViewAccountTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.countDownIcon = countDownIcon;
    this.countDownText = countDownText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWipeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWipeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. addView attaches
    // afterwards and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_wipe_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWipeAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so if iv_count_down is missing the message names it and the
      // later ids are never searched.
      id = ViewIds.iv_count_down;
      ImageView countDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (countDownIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = ViewIds.view_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built only after the title-bar view was found, so the nested bind is never handed null
      // from here.
      ViewAccountTitleBarBinding binding_titleBar = ViewAccountTitleBarBinding.bind(titleBar);

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentWipeAccountBinding((RelativeLayout) rootView, countDownIcon,
          countDownText, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
