/*
 * Wraps an inflated group_widget_color layout so callers reach its root LinearLayout and three
 * child views through typed fields instead of repeated id lookups. Both inflate overloads lead
 * into bind, which resolves the children in a fixed order and either builds the binding or throws
 * an exception naming the first id it could not find.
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

import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * Instances come only from bind because the constructor is private, so every field is assigned
 * once and holds a view that was actually found.
 */
public final class GroupWidgetColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangeColor;

  @NonNull
  public final RoundCornerView rcvColor;

  @NonNull
  public final TextView tvTitle;

  private GroupWidgetColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangeColor, @NonNull RoundCornerView rcvColor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llChangeColor = llChangeColor;
    this.rcvColor = rcvColor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupWidgetColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupWidgetColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent without adding the view; attaching happens below instead, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.group_widget_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupWidgetColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.ll_change_color;
      LinearLayout llChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (llChangeColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_color;
      RoundCornerView rcvColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvColor == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new GroupWidgetColorBinding((LinearLayout) rootView, llChangeColor, rcvColor, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so with only rcv_color absent
    // the message names rcv_color and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
