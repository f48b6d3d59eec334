/*
 * Wraps the image-vote widget layout in a typed holder for its root, item area, roll pager and
 * three text views. inflate loads the layout and defers to bind, which resolves each child by id
 * in a fixed order and stops at the first one not found. That id is then turned into its resource
 * name for the NullPointerException message, so a layout edit that drops or renames one of these
 * views fails at bind time rather than at first use.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.ImgVoteRollPager;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetVoteWithImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlItems;

  @NonNull
  public final ImgVoteRollPager rpvItems;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVote;

  private WidgetVoteWithImgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RelativeLayout rlItems, @NonNull ImgVoteRollPager rpvItems,
      @NonNull TextView tvOption, @NonNull TextView tvTitle, @NonNull TextView tvVote) {
    this.rootView = rootView;
    this.container = container;
    this.rlItems = rlItems;
    this.rpvItems = rpvItems;
    this.tvOption = tvOption;
    this.tvTitle = tvTitle;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVoteWithImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVoteWithImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added by hand after
    // inflating with attach false.
    View root = inflater.inflate(LayoutIds.widget_vote_with_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVoteWithImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is cast, so the layout's top view must be a LinearLayout or this throws
      // ClassCastException before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before each lookup so that when a break fires it still holds the id that failed;
      // for example, a missing tv_option leaves id at ViewIds.tv_option.
      id = ViewIds.rl_items;
      RelativeLayout rlItems = ViewBindings.findChildViewById(rootView, id);
      if (rlItems == null) {
        break missingId;
      }

      id = ViewIds.rpv_items;
      ImgVoteRollPager rpvItems = ViewBindings.findChildViewById(rootView, id);
      if (rpvItems == null) {
        break missingId;
      }

      id = ViewIds.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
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

      return new WidgetVoteWithImgBinding((LinearLayout) rootView, container, rlItems, rpvItems,
          tvOption, tvTitle, tvVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
