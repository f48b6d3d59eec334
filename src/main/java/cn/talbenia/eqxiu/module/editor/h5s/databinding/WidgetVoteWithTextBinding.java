/*
 * Wraps the text-vote widget layout in a typed holder for its root, item list, and title and vote
 * text views. inflate loads the layout and passes it to bind, which looks up each child by id in
 * order and throws a NullPointerException naming the first missing resource.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetVoteWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Held as a LinearLayout here, unlike the RelativeLayout of the image variant, though both are
   * looked up by the same rl_items id.
   */
  @NonNull
  public final LinearLayout rlItems;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVote;

  private WidgetVoteWithTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout rlItems, @NonNull TextView tvTitle, @NonNull TextView tvVote) {
    this.rootView = rootView;
    this.container = container;
    this.rlItems = rlItems;
    this.tvTitle = tvTitle;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVoteWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVoteWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.widget_vote_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVoteWithTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Same object as the root, so container and getRoot() return one view.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.rl_items;
      // findChildViewById is generic, so the expected type is fixed by this declaration; a view of
      // another type under this id fails the implicit cast.
      LinearLayout rlItems = ViewBindings.findChildViewById(rootView, id);
      if (rlItems == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_vote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      return new WidgetVoteWithTextBinding((LinearLayout) rootView, container, rlItems, tvTitle,
          tvVote);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
