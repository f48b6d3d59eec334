/*
 * Binds the group_widget_timer layout: a LinearLayout root, the ll_change_time LinearLayout and
 * the tv_time and tv_title TextViews. inflate builds the tree, attaches it to a parent when asked,
 * and calls bind, which checks the children in order and throws a NullPointerException naming the
 * first missing one, so a returned binding is complete.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * Only bind constructs instances, so a binding never exists with an unresolved child.
 */
public final class GroupWidgetTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangeTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private GroupWidgetTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangeTime, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llChangeTime = llChangeTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupWidgetTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupWidgetTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is left to addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.group_widget_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupWidgetTimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Exiting by break skips the return, leaving id set to the lookup that failed.
    missingId: {
      id = ViewIds.ll_change_time;
      LinearLayout llChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTime == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found; the cast requires the layout root to be a LinearLayout.
      return new GroupWidgetTimerBinding((LinearLayout) rootView, llChangeTime, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
