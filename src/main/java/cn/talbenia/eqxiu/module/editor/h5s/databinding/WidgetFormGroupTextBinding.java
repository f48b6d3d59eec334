/*
 * Binds the widget_form_group_text layout: a RelativeLayout root holding one ScrollTextView under
 * tv_content. inflate creates the tree and passes it to bind. bind returns a binding holding the
 * text view, or throws if that id is absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ScrollTextView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetFormGroupTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollTextView tvContent;

  private WidgetFormGroupTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFormGroupTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params, then attaches with addView when asked,
    // so bind gets the root itself.
    View root = inflater.inflate(LayoutIds.widget_form_group_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFormGroupTextBinding bind(@NonNull View rootView) {
    // There is only one required view, so the check throws directly and needs no labeled block to
    // track which id failed.
    int id = ViewIds.tv_content;
    ScrollTextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root. A layout whose root is not a RelativeLayout fails here with
    // ClassCastException.
    return new WidgetFormGroupTextBinding((RelativeLayout) rootView, tvContent);
  }

  @NonNull
  public static WidgetFormGroupTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }
}
