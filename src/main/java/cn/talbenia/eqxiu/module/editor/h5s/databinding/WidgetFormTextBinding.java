/*
 * Binds the widget_form_text layout: a RelativeLayout root with a link-tag image and an
 * AlignTextView. inflate creates the tree and passes its root to bind. bind checks iv_link_tag
 * first, then tv_content. It either returns a binding with both views or throws naming the first
 * id not found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.AlignTextView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetFormTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView linkTag;

  /**
   * The tv_content id is declared here as AlignTextView. The view in this layout must be that
   * class, or the generic lookup throws ClassCastException when it is assigned.
   */
  @NonNull
  public final AlignTextView tvContent;

  private WidgetFormTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView linkTag,
      @NonNull AlignTextView tvContent) {
    this.rootView = rootView;
    this.linkTag = linkTag;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFormTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation with addView, so the value given to bind is always the
    // inflated root.
    View root = inflater.inflate(LayoutIds.widget_form_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFormTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A missing view breaks to the throw below, carrying whichever id was assigned last.
    missingId: {
      id = ViewIds.iv_link_tag;
      ImageView linkTag = ViewBindings.findChildViewById(rootView, id);
      if (linkTag == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AlignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type is reported after
      // the ids are checked.
      return new WidgetFormTextBinding((RelativeLayout) rootView, linkTag, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message identifies the exact id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetFormTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }
}
