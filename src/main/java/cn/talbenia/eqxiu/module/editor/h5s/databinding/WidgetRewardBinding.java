/*
 * Binds LayoutIds.widget_reward to a holder with a LinearLayout root and three required children:
 * an ImageView, a TextView and a BgTextView. inflate creates the tree and calls bind, which looks
 * the children up in a fixed order and throws on the first one that is missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward.BgTextView;

/**
 * All three child fields are final and non-null once constructed, since the private constructor is
 * reachable only from bind.
 */
public final class WidgetRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView rewardCount;

  /**
   * Typed as BgTextView, so the view under ViewIds.tv_text must be that class or a subclass,
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final BgTextView text;

  private WidgetRewardBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView rewardCount, @NonNull BgTextView text) {
    this.root = root;
    this.icon = icon;
    this.rewardCount = rewardCount;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get LayoutParams from it; a
    // true attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.widget_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tv_reward_cnt;
      TextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      BgTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new WidgetRewardBinding((LinearLayout) rootView, icon, rewardCount, text);
    }
    // Lookups run icon, then count, then text, so with both tv_reward_cnt and tv_text absent the
    // message names tv_reward_cnt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
