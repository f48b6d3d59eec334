/*
 * Binds LayoutIds.widget_text_vote_item to a holder with a RelativeLayout root, a TextView found
 * by ViewIds.content and a View found by ViewIds.divider. inflate builds the tree and calls bind,
 * which throws naming the first of those IDs that is absent.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetTextVoteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView content;

  /**
   * Not a separate child: bind sets it to rootView itself, so container and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  private WidgetTextVoteItemBinding(@NonNull RelativeLayout root, @NonNull TextView content,
      @NonNull RelativeLayout container, @NonNull View divider) {
    this.root = root;
    this.content = content;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetTextVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.widget_text_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextVoteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Set from the root cast without a lookup, so it leaves id unchanged and can never be
      // missing; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new WidgetTextVoteItemBinding((RelativeLayout) rootView, content, container, divider);
    }
    // id is either ViewIds.content or ViewIds.divider here, whichever lookup broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
