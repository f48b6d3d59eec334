/*
 * Holds the views of the item_channel_over layout under a RelativeLayout root: three TextViews for
 * a channel's count, name and percent, plus a CircleView dot. inflate inflates the layout without
 * attaching it and passes the root to bind. bind resolves channel_count_tv, channel_dot_iv,
 * channel_name_tv and channel_percent_tv in that order. The private constructor is called only
 * when all four are present, so each instance holds four non-null views.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleView;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ItemChannelOverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView channelCountTv;

  @NonNull
  public final CircleView channelDotIv;

  @NonNull
  public final TextView channelNameTv;

  @NonNull
  public final TextView channelPercentTv;

  private ItemChannelOverBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView channelCountTv, @NonNull CircleView channelDotIv,
      @NonNull TextView channelNameTv, @NonNull TextView channelPercentTv) {
    this.rootView = rootView;
    this.channelCountTv = channelCountTv;
    this.channelDotIv = channelDotIv;
    this.channelNameTv = channelNameTv;
    this.channelPercentTv = channelPercentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent adds it here and requires parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.item_channel_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelOverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.channel_count_tv;
      TextView channelCountTv = ViewBindings.findChildViewById(rootView, id);
      if (channelCountTv == null) {
        break missingId;
      }

      // findChildViewById returns the found view as the assigned type, so a view with this id that
      // is not a CircleView fails with ClassCastException at this assignment.
      id = ResourceIds.channel_dot_iv;
      CircleView channelDotIv = ViewBindings.findChildViewById(rootView, id);
      if (channelDotIv == null) {
        break missingId;
      }

      id = ResourceIds.channel_name_tv;
      TextView channelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTv == null) {
        break missingId;
      }

      id = ResourceIds.channel_percent_tv;
      TextView channelPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (channelPercentTv == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ItemChannelOverBinding((RelativeLayout) rootView, channelCountTv, channelDotIv,
          channelNameTv, channelPercentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
