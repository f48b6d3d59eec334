/*
 * Wraps the activity_comment_set layout, a LinearLayout root holding a title bar and two switches,
 * in typed fields. inflate inflates the layout and passes it to bind. bind looks up the three
 * children in order and throws naming the first one it cannot find.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

public final class ActivityCommentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound from the id comment_title_bar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound from the id st_lp_agree.
   */
  @NonNull
  public final Switch agreeSwitch;

  /**
   * Bound from the id st_lp_comment.
   */
  @NonNull
  public final Switch commentSwitch;

  private ActivityCommentSetBinding(@NonNull LinearLayout rootLayout, @NonNull TitleBar titleBar,
      @NonNull Switch agreeSwitch, @NonNull Switch commentSwitch) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.agreeSwitch = agreeSwitch;
    this.commentSwitch = commentSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCommentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching is done explicitly below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_comment_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentSetBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block and reaches the exception. For example, if
    // st_lp_agree is absent, id still holds it and the message names it.
    missingId: {
      id = ResourceIds.comment_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.st_lp_agree;
      Switch agreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (agreeSwitch == null) {
        break missingId;
      }

      id = ResourceIds.st_lp_comment;
      Switch commentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentSwitch == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityCommentSetBinding((LinearLayout) rootView, titleBar, agreeSwitch,
          commentSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
