/*
 * Holds typed references into the lottery list dialog layout: a LinearLayout root with a back
 * image, a RecyclerView, a title and a placeholder view. The inflate overloads create the tree and
 * route it through bind. bind checks the four ids in order and throws when one is absent, so
 * callers can use every field without null checks.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentDialogLotteryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvLottery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under view_placeholder is accepted. The other fields
   * instead need their stated class or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final View viewPlaceholder;

  private FragmentDialogLotteryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvLottery, @NonNull TextView tvTitle,
      @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvLottery = rvLottery;
    this.tvTitle = tvTitle;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLotteryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLotteryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching means the root's layout params suit that
    // parent. Only attachToParent decides whether the view is added, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.fragment_dialog_lottery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLotteryListBinding bind(@NonNull View rootView) {
    int id;
    // The order here sets which id is reported when several are absent. If both rv_lottery and
    // tv_title are missing, only rv_lottery is named, because the first null ends the block.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rv_lottery;
      RecyclerView rvLottery = ViewBindings.findChildViewById(rootView, id);
      if (rvLottery == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      return new FragmentDialogLotteryListBinding((LinearLayout) rootView, ivBack, rvLottery,
          tvTitle, viewPlaceholder);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
