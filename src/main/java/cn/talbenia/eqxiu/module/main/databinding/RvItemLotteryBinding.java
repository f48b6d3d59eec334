/*
 * Binds the lottery list-item layout, a LinearLayout root holding a rounded cover image and a
 * title text. inflate creates the views and delegates to bind. bind requires both children, throws
 * on the first one that is absent, and otherwise keeps the three references.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class RvItemLotteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EqxRoundImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private RvItemLotteryBinding(@NonNull LinearLayout root, @NonNull EqxRoundImageView ivCover,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RvItemLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is requested, because the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.rv_item_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLotteryBinding bind(@NonNull View rootView) {
    int id;
    // iv_cover is checked before tv_title, so when both are absent the exception names iv_cover.
    missingId: {
      id = ViewIds.iv_cover;
      EqxRoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RvItemLotteryBinding((LinearLayout) rootView, ivCover, tvTitle);
    }
    // id still holds whichever of the two lookups returned null, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
