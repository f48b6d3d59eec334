/*
 * Gives typed access to an ImageView and two TextViews inside the operator_item layout, whose root
 * is a LinearLayout. inflate creates the tree and passes its root to bind. bind looks up
 * iv_go_ahead, tv_current_account and tv_title in order and throws, naming the first one missing.
 * A returned binding holds all three.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class OperatorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoAhead;

  @NonNull
  public final TextView tvCurrentAccount;

  @NonNull
  public final TextView tvTitle;

  private OperatorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoAhead,
      @NonNull TextView tvCurrentAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGoAhead = ivGoAhead;
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params; attaching
    // follows, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.operator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.iv_go_ahead;
      ImageView ivGoAhead = ViewBindings.findChildViewById(rootView, id);
      if (ivGoAhead == null) {
        break missingId;
      }

      id = ViewIds.tv_current_account;
      TextView tvCurrentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccount == null) {
        break missingId;
      }

      // tv_title is also the id used by LlCatFolderHeaderBinding; each binding searches only under
      // its own root, so the two do not interfere.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new OperatorItemBinding((LinearLayout) rootView, ivGoAhead, tvCurrentAccount, tvTitle);
    }
    // Example: if iv_go_ahead is found but tv_current_account is not, id holds
    // ViewIds.tv_current_account, so its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
